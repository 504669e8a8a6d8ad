/*
 * View binding for the gallery layout. inflate builds the view tree and passes its root to bind.
 * bind looks up the pager, the top bar and four buttons by id and stores them in final public
 * fields. The root must be a ConstraintLayout and every listed child must exist. Otherwise bind
 * fails, and for a missing child it names the first id it could not find.
 */
package views;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.zenvotro.zunucamera.R;

/**
 * View binding for the gallery layout: the pager of captures, its top bar and its four buttons.
 */
public final class GalleryBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ViewPager2 pager;

    @NonNull
    public final LinearLayout topBar;

    @NonNull
    public final Button backButton;

    @NonNull
    public final Button editButton;

    @NonNull
    public final Button detailsButton;

    @NonNull
    public final Button openButton;

    private GalleryBinding(@NonNull ConstraintLayout rootView, @NonNull ViewPager2 pager,
            @NonNull LinearLayout topBar, @NonNull Button backButton, @NonNull Button editButton,
            @NonNull Button detailsButton, @NonNull Button openButton) {
        this.rootView = rootView;
        this.pager = pager;
        this.topBar = topBar;
        this.backButton = backButton;
        this.editButton = editButton;
        this.detailsButton = detailsButton;
        this.openButton = openButton;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static GalleryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The layout is always inflated with attach false, so the call returns the layout's own
        // root. It is added below instead, which means parent must be non-null whenever
        // attachToParent is true.
        View root = inflater.inflate(R.layout.gallery, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GalleryBinding bind(@NonNull View rootView) {
        // id always holds the id currently being looked up, so after a break the error names
        // exactly the missing view.
        int id;
        // Each failed lookup breaks out of this labelled block to the single error path below; a
        // complete set returns from inside the block.
        missingId: {
            id = R.id.pager;
            // findChildViewById searches below rootView, so the views may sit at any depth under
            // the root.
            ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
            if (pager == null) {
                break missingId;
            }
            id = R.id.top_bar;
            LinearLayout topBar = ViewBindings.findChildViewById(rootView, id);
            if (topBar == null) {
                break missingId;
            }
            id = R.id.back_button;
            Button backButton = ViewBindings.findChildViewById(rootView, id);
            if (backButton == null) {
                break missingId;
            }
            id = R.id.edit_button;
            Button editButton = ViewBindings.findChildViewById(rootView, id);
            if (editButton == null) {
                break missingId;
            }
            id = R.id.details_button;
            Button detailsButton = ViewBindings.findChildViewById(rootView, id);
            if (detailsButton == null) {
                break missingId;
            }
            id = R.id.open_button;
            Button openButton = ViewBindings.findChildViewById(rootView, id);
            if (openButton == null) {
                break missingId;
            }
            // The cast fails with ClassCastException if the layout's root is not a
            // ConstraintLayout.
            return new GalleryBinding((ConstraintLayout) rootView, pager, topBar, backButton, editButton,
                    detailsButton, openButton);
        }
        // getResourceName returns the full package:id/entry name, so a missing top bar yields a
        // message ending in "id/top_bar".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

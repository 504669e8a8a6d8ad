/*
 * Gives typed access to a small inflated layout, a ConstraintLayout root with six descendants,
 * through final fields set by the constructor. The inflate overloads inflate the layout and pass
 * the root to bind, which looks up each descendant by id in a fixed order. If all six are found it
 * returns a new binding; otherwise it throws a NullPointerException naming the first missing
 * resource. getRoot and getRootLayout return the same root layout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * View binding for the thumbnail container layout.
 */
public final class ThumbnailBinding implements ViewBinding {

    /**
     * The root, cast from the view passed to bind; the other six fields are found beneath it.
     */
    @NonNull
    public final ConstraintLayout rootLayout;
    /**
     * Typed only as View, so any view class under its id satisfies the lookup.
     */
    @NonNull
    public final View divider;
    @NonNull
    public final ImageView leadingImage;
    @NonNull
    public final ImageView trailingImage;
    @NonNull
    public final ConstraintLayout layoutStart;
    @NonNull
    public final ConstraintLayout layoutEnd;
    @NonNull
    public final TextView titleText;

    /**
     * Stores the views as given without checks; bind ensures each is non-null before calling this.
     */
    public ThumbnailBinding(
            @NonNull ConstraintLayout rootLayout,
            @NonNull View divider,
            @NonNull ImageView leadingImage,
            @NonNull ImageView trailingImage,
            @NonNull ConstraintLayout layoutStart,
            @NonNull ConstraintLayout layoutEnd,
            @NonNull TextView titleText) {
        this.rootLayout = rootLayout;
        this.divider = divider;
        this.leadingImage = leadingImage;
        this.trailingImage = trailingImage;
        this.layoutStart = layoutStart;
        this.layoutEnd = layoutEnd;
        this.titleText = titleText;
    }

    /**
     * Returns the root layout, the same object getRootLayout returns.
     */
    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }

    @NonNull
    public ConstraintLayout getRootLayout() {
        return rootLayout;
    }

    /**
     * Inflates with no parent, so the root gets no container layout params and stays detached.
     */
    @NonNull
    public static ThumbnailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * A null parent is allowed only when attachToParent is false, since addView is called on it
     * otherwise.
     */
    @NonNull
    public static ThumbnailBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot false makes the inflater return the root itself, which bind needs, while
        // the parent still supplies layout params.
        View root = inflater.inflate(2131558465, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * rootView must be a ConstraintLayout, or the final cast throws ClassCastException. Lookups
     * run in declaration order and stop at the first null.
     */
    @NonNull
    public static ThumbnailBinding bind(@NonNull View rootView) {
        // Each lookup records its id so the first missing view can be reported
        int id;
        // A break skips the return. Example: if divider is found but leadingImage is not, id holds
        // leadingImage's id and the message names that resource.
        missingId: {
            id = 2131362151;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }
            id = 2131362271;
            ImageView leadingImage = ViewBindings.findChildViewById(rootView, id);
            if (leadingImage == null) {
                break missingId;
            }
            id = 2131362288;
            ImageView trailingImage = ViewBindings.findChildViewById(rootView, id);
            if (trailingImage == null) {
                break missingId;
            }
            id = 2131362375;
            ConstraintLayout layoutStart = ViewBindings.findChildViewById(rootView, id);
            if (layoutStart == null) {
                break missingId;
            }
            id = 2131362382;
            ConstraintLayout layoutEnd = ViewBindings.findChildViewById(rootView, id);
            if (layoutEnd == null) {
                break missingId;
            }
            id = 2131362745;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            // Reached only when all six lookups have returned views.
            return new ThumbnailBinding((ConstraintLayout) rootView, divider, leadingImage,
                    trailingImage, layoutStart, layoutEnd, titleText);
        }
        // Resolves the id left by the failed lookup into the resource name used in the exception
        // message.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}

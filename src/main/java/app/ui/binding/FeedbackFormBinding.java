/*
 * Holds typed references to the views of one inflated layout whose root is a MaterialCardView, in
 * ten final fields set once by the constructor. Both inflate overloads inflate the layout and pass
 * its root to bind. bind looks up nine child views by id in a fixed order and builds the instance
 * only if every one is found; otherwise it throws a NullPointerException naming the first missing
 * resource. getRoot and getRootCard return the same card, which callers place on screen.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.chip.ChipGroup;
import com.zenvotro.zunucamera.ui.feedback.StarRatingBar;

/**
 * View binding for the feedback form input container.
 */
public final class FeedbackFormBinding implements ViewBinding {

    /**
     * The root of the tree, obtained by casting the view given to bind; every other field is a
     * view found beneath it.
     */
    @NonNull
    public final MaterialCardView rootCard;
    @NonNull
    public final ChipGroup chipGroup;
    @NonNull
    public final EditText commentInput;
    @NonNull
    public final ImageView attachImage;
    @NonNull
    public final TextView ratingLabel;
    @NonNull
    public final ConstraintLayout ratingLayout;
    @NonNull
    public final TextView headerText;
    /**
     * Typed as the app's own StarRatingBar, so the view under this id in the layout must be of
     * that class for bind to succeed.
     */
    @NonNull
    public final StarRatingBar ratingBar;
    @NonNull
    public final TextView submitText;
    @NonNull
    public final TextView cancelText;

    /**
     * Stores the given views without any checks; bind is the path that ensures each one is
     * non-null before calling this.
     */
    public FeedbackFormBinding(
            @NonNull MaterialCardView rootCard,
            @NonNull ChipGroup chipGroup,
            @NonNull EditText commentInput,
            @NonNull ImageView attachImage,
            @NonNull TextView ratingLabel,
            @NonNull ConstraintLayout ratingLayout,
            @NonNull TextView headerText,
            @NonNull StarRatingBar ratingBar,
            @NonNull TextView submitText,
            @NonNull TextView cancelText) {
        this.rootCard = rootCard;
        this.chipGroup = chipGroup;
        this.commentInput = commentInput;
        this.attachImage = attachImage;
        this.ratingLabel = ratingLabel;
        this.ratingLayout = ratingLayout;
        this.headerText = headerText;
        this.ratingBar = ratingBar;
        this.submitText = submitText;
        this.cancelText = cancelText;
    }

    /**
     * Meets the ViewBinding contract by returning the card itself, the same object getRootCard
     * returns.
     */
    @Override
    @NonNull
    public View getRoot() {
        return rootCard;
    }

    @NonNull
    public MaterialCardView getRootCard() {
        return rootCard;
    }

    /**
     * Inflates with no parent, so the root gets no container layout params and is left detached
     * for the caller to add.
     */
    @NonNull
    public static FeedbackFormBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent is given to the inflater only so it can build layout params for the root;
     * attaching is done separately, so attachToParent true requires a non-null parent.
     */
    @NonNull
    public static FeedbackFormBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing false keeps the inflater from attaching and makes it return the layout root
        // itself rather than the parent, which is the view bind needs.
        View root = inflater.inflate(2131558468, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * rootView must be the MaterialCardView root of this layout, or the final cast throws
     * ClassCastException. Lookups stop at the first null, so only one missing view is reported
     * even when several are absent.
     */
    @NonNull
    public static FeedbackFormBinding bind(@NonNull View rootView) {
        // Each lookup records its id so the first missing view can be reported
        int id;
        // A break skips the return and falls through to the error path with id still set. Example:
        // if chipGroup is found but commentInput is not, id is left at commentInput's id and the
        // message names that resource.
        missingId: {
            id = 2131362200;
            // The generic lookup result is cast on assignment, so a view of the wrong class under
            // this id throws ClassCastException instead of reaching the missing-view path.
            ChipGroup chipGroup = ViewBindings.findChildViewById(rootView, id);
            if (chipGroup == null) {
                break missingId;
            }
            id = 2131362201;
            EditText commentInput = ViewBindings.findChildViewById(rootView, id);
            if (commentInput == null) {
                break missingId;
            }
            id = 2131362311;
            ImageView attachImage = ViewBindings.findChildViewById(rootView, id);
            if (attachImage == null) {
                break missingId;
            }
            id = 2131362481;
            TextView ratingLabel = ViewBindings.findChildViewById(rootView, id);
            if (ratingLabel == null) {
                break missingId;
            }
            id = 2131362561;
            ConstraintLayout ratingLayout = ViewBindings.findChildViewById(rootView, id);
            if (ratingLayout == null) {
                break missingId;
            }
            id = 2131362564;
            TextView headerText = ViewBindings.findChildViewById(rootView, id);
            if (headerText == null) {
                break missingId;
            }
            id = 2131362573;
            StarRatingBar ratingBar = ViewBindings.findChildViewById(rootView, id);
            if (ratingBar == null) {
                break missingId;
            }
            id = 2131362574;
            TextView submitText = ViewBindings.findChildViewById(rootView, id);
            if (submitText == null) {
                break missingId;
            }
            id = 2131362864;
            TextView cancelText = ViewBindings.findChildViewById(rootView, id);
            if (cancelText == null) {
                break missingId;
            }

            // Reached only when all nine lookups returned views.
            return new FeedbackFormBinding((MaterialCardView) rootView, chipGroup, commentInput,
                    attachImage, ratingLabel, ratingLayout, headerText, ratingBar,
                    submitText, cancelText);
        }
        // Turns the recorded id into its full resource name for the message; this runs only after
        // a break.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}

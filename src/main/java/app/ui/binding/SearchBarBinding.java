/*
 * Holds typed references to the views of one inflated layout, a ConstraintLayout root and ten
 * descendants, in final fields set once by the constructor. The inflate overloads inflate the
 * layout without attaching it, optionally add it to a parent, then call bind. bind finds each
 * descendant by id in a fixed order and returns a binding only if all are present; a missing view
 * ends the search and is reported by resource name in a NullPointerException. The root layout is
 * exposed through both getRoot and getRootLayout.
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

import com.airbnb.lottie.LottieAnimationView;

/**
 * View binding for the search bar input container.
 */
public final class SearchBarBinding implements ViewBinding {

    /**
     * The root layout, cast from the view given to bind and used as the root for every lookup.
     */
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final EditText inputText;
    @NonNull
    public final ImageView leadingIcon;
    @NonNull
    public final ImageView trailingIcon;
    @NonNull
    public final ImageView clearIcon;
    /**
     * A ConstraintLayout distinct from rootLayout, found beneath it by its own id.
     */
    @NonNull
    public final ConstraintLayout contentLayout;
    /**
     * An animation view; bind requires it like any other field, so a layout without it cannot be
     * bound.
     */
    @NonNull
    public final LottieAnimationView progressAnimation;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final TextView captionText;
    @NonNull
    public final TextView actionText;

    /**
     * Assigns the views as given with no checks; only bind guarantees they are non-null.
     */
    public SearchBarBinding(
            @NonNull ConstraintLayout rootLayout,
            @NonNull EditText inputText,
            @NonNull ImageView leadingIcon,
            @NonNull ImageView trailingIcon,
            @NonNull ImageView clearIcon,
            @NonNull ConstraintLayout contentLayout,
            @NonNull LottieAnimationView progressAnimation,
            @NonNull TextView titleText,
            @NonNull TextView subtitleText,
            @NonNull TextView captionText,
            @NonNull TextView actionText) {
        this.rootLayout = rootLayout;
        this.inputText = inputText;
        this.leadingIcon = leadingIcon;
        this.trailingIcon = trailingIcon;
        this.clearIcon = clearIcon;
        this.contentLayout = contentLayout;
        this.progressAnimation = progressAnimation;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.captionText = captionText;
        this.actionText = actionText;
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
     * Inflates with no parent, so the root has no container layout params and is not attached.
     */
    @NonNull
    public static SearchBarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * If attachToParent is true, parent must be non-null because addView is called on it directly.
     */
    @NonNull
    public static SearchBarBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot false makes the inflater return the root itself while still letting the
        // parent supply layout params; attaching, if asked for, follows as a separate step.
        View root = inflater.inflate(2131558467, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * rootView must be a ConstraintLayout, or the cast at the end throws ClassCastException.
     * Lookups run in declaration order and stop at the first failure, so at most one missing view
     * is reported.
     */
    @NonNull
    public static SearchBarBinding bind(@NonNull View rootView) {
        // Each lookup records its id so the first missing view can be reported
        int id;
        // A break skips the return and leaves id at the failed lookup. Example: if inputText and
        // leadingIcon are found but trailingIcon is null, the exception names trailingIcon's
        // resource.
        missingId: {
            id = 2131362173;
            // The generic lookup result is cast on assignment, so a view of the wrong class under
            // this id throws ClassCastException, not the missing-view exception.
            EditText inputText = ViewBindings.findChildViewById(rootView, id);
            if (inputText == null) {
                break missingId;
            }
            id = 2131362283;
            ImageView leadingIcon = ViewBindings.findChildViewById(rootView, id);
            if (leadingIcon == null) {
                break missingId;
            }
            id = 2131362308;
            ImageView trailingIcon = ViewBindings.findChildViewById(rootView, id);
            if (trailingIcon == null) {
                break missingId;
            }
            id = 2131362325;
            ImageView clearIcon = ViewBindings.findChildViewById(rootView, id);
            if (clearIcon == null) {
                break missingId;
            }
            id = 2131362388;
            ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }
            id = 2131362562;
            LottieAnimationView progressAnimation = ViewBindings.findChildViewById(rootView, id);
            if (progressAnimation == null) {
                break missingId;
            }
            id = 2131362735;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }
            id = 2131362822;
            TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }
            id = 2131362823;
            TextView captionText = ViewBindings.findChildViewById(rootView, id);
            if (captionText == null) {
                break missingId;
            }
            id = 2131362834;
            TextView actionText = ViewBindings.findChildViewById(rootView, id);
            if (actionText == null) {
                break missingId;
            }

            // Reached only after all ten lookups have returned views.
            return new SearchBarBinding((ConstraintLayout) rootView, inputText, leadingIcon,
                    trailingIcon, clearIcon, contentLayout, progressAnimation, titleText,
                    subtitleText, captionText, actionText);
        }
        // Uses the id left by the failed lookup, so the name always matches the view that was
        // missing.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}

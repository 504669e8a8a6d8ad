/*
 * Collects typed references to the views of one inflated form layout, a ConstraintLayout root plus
 * twenty-one descendants, in final fields that the constructor fills once. Callers either inflate
 * the layout through one of the two inflate overloads or pass an already inflated root to bind.
 * bind searches for each descendant by id in a fixed order; if every lookup succeeds it builds the
 * binding, and if any fails it stops at that one and throws a NullPointerException carrying its
 * resource name. getRoot and getRootLayout return the same root layout.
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
import com.hbb20.CountryCodePicker;

/**
 * View binding for the phone authentication container.
 */
public final class PhoneInputBinding2 implements ViewBinding {

    /**
     * The root ConstraintLayout, produced by casting the view given to bind; all other fields are
     * found beneath it.
     */
    @NonNull
    public final ConstraintLayout rootLayout;
    /**
     * The first view bind looks up, so if it is missing, that is the view reported, whatever else
     * is also absent.
     */
    @NonNull
    public final CountryCodePicker countryPicker;
    /**
     * One of three ConstraintLayout fields besides the root; each is a separate descendant found
     * by its own id.
     */
    @NonNull
    public final ConstraintLayout formLayout;
    @NonNull
    public final EditText nameInput;
    @NonNull
    public final EditText emailInput;
    @NonNull
    public final EditText phoneInput;
    @NonNull
    public final EditText passwordInput;
    /**
     * An animation view; this binding holds two, loadingAnimation and successAnimation, each
     * looked up by its own id.
     */
    @NonNull
    public final LottieAnimationView loadingAnimation;
    /**
     * Typed only as View, so a view of any class under its id satisfies the lookup.
     */
    @NonNull
    public final View overlay;
    @NonNull
    public final ImageView flagImage;
    @NonNull
    public final ImageView checkImage;
    @NonNull
    public final ImageView clearImage;
    @NonNull
    public final ImageView eyeImage;
    @NonNull
    public final ConstraintLayout footerLayout;
    @NonNull
    public final LottieAnimationView successAnimation;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final TextView errorText;
    @NonNull
    public final TextView hintText;
    @NonNull
    public final TextView buttonText;
    @NonNull
    public final TextView linkText;
    @NonNull
    public final TextView footerText;

    /**
     * Keeps each argument as given without checks; callers outside bind must supply non-null views
     * themselves.
     */
    public PhoneInputBinding2(
            @NonNull ConstraintLayout rootLayout,
            @NonNull CountryCodePicker countryPicker,
            @NonNull ConstraintLayout formLayout,
            @NonNull EditText nameInput,
            @NonNull EditText emailInput,
            @NonNull EditText phoneInput,
            @NonNull EditText passwordInput,
            @NonNull LottieAnimationView loadingAnimation,
            @NonNull View overlay,
            @NonNull ImageView flagImage,
            @NonNull ImageView checkImage,
            @NonNull ImageView clearImage,
            @NonNull ImageView eyeImage,
            @NonNull ConstraintLayout footerLayout,
            @NonNull LottieAnimationView successAnimation,
            @NonNull TextView titleText,
            @NonNull TextView subtitleText,
            @NonNull TextView errorText,
            @NonNull TextView hintText,
            @NonNull TextView buttonText,
            @NonNull TextView linkText,
            @NonNull TextView footerText) {
        this.rootLayout = rootLayout;
        this.countryPicker = countryPicker;
        this.formLayout = formLayout;
        this.nameInput = nameInput;
        this.emailInput = emailInput;
        this.phoneInput = phoneInput;
        this.passwordInput = passwordInput;
        this.loadingAnimation = loadingAnimation;
        this.overlay = overlay;
        this.flagImage = flagImage;
        this.checkImage = checkImage;
        this.clearImage = clearImage;
        this.eyeImage = eyeImage;
        this.footerLayout = footerLayout;
        this.successAnimation = successAnimation;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.errorText = errorText;
        this.hintText = hintText;
        this.buttonText = buttonText;
        this.linkText = linkText;
        this.footerText = footerText;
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
    public static PhoneInputBinding2 inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent serves the inflater for layout params and, when attachToParent is true, receives
     * the root through addView; in that case it must not be null.
     */
    @NonNull
    public static PhoneInputBinding2 inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot false makes the inflater return the root view itself rather than the
        // parent, which is what bind has to receive.
        View root = inflater.inflate(2131558466, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * rootView must be a ConstraintLayout, or the final cast throws ClassCastException. The
     * twenty-one lookups run in declaration order and stop at the first null, so one failure is
     * reported even if later views are also missing.
     */
    @NonNull
    public static PhoneInputBinding2 bind(@NonNull View rootView) {
        // Each lookup records its id so the first missing view can be reported
        int id;
        // Breaking out skips the return and leaves id at the value of the failed lookup. Example:
        // if nameInput and emailInput are found but phoneInput is not, the exception names
        // phoneInput's resource and nothing after it is checked.
        missingId: {
            id = 2131362057;
            // The generic result is cast on assignment, so a view of the wrong class under this id
            // throws ClassCastException rather than taking the missing-view path.
            CountryCodePicker countryPicker = ViewBindings.findChildViewById(rootView, id);
            if (countryPicker == null) {
                break missingId;
            }
            id = 2131362093;
            ConstraintLayout formLayout = ViewBindings.findChildViewById(rootView, id);
            if (formLayout == null) {
                break missingId;
            }
            id = 2131362170;
            EditText nameInput = ViewBindings.findChildViewById(rootView, id);
            if (nameInput == null) {
                break missingId;
            }
            id = 2131362171;
            EditText emailInput = ViewBindings.findChildViewById(rootView, id);
            if (emailInput == null) {
                break missingId;
            }
            id = 2131362172;
            EditText phoneInput = ViewBindings.findChildViewById(rootView, id);
            if (phoneInput == null) {
                break missingId;
            }
            id = 2131362174;
            EditText passwordInput = ViewBindings.findChildViewById(rootView, id);
            if (passwordInput == null) {
                break missingId;
            }
            id = 2131362267;
            LottieAnimationView loadingAnimation = ViewBindings.findChildViewById(rootView, id);
            if (loadingAnimation == null) {
                break missingId;
            }
            id = 2131362277;
            // Because overlay is a plain View, this lookup fails only if the id is absent, never
            // over the view's class.
            View overlay = ViewBindings.findChildViewById(rootView, id);
            if (overlay == null) {
                break missingId;
            }
            id = 2131362306;
            ImageView flagImage = ViewBindings.findChildViewById(rootView, id);
            if (flagImage == null) {
                break missingId;
            }
            id = 2131362308;
            ImageView checkImage = ViewBindings.findChildViewById(rootView, id);
            if (checkImage == null) {
                break missingId;
            }
            id = 2131362315;
            ImageView clearImage = ViewBindings.findChildViewById(rootView, id);
            if (clearImage == null) {
                break missingId;
            }
            id = 2131362328;
            // Every typed lookup in this chain, including this one, casts on assignment, so a view
            // of the wrong class stops bind with a ClassCastException.
            ImageView eyeImage = ViewBindings.findChildViewById(rootView, id);
            if (eyeImage == null) {
                break missingId;
            }
            id = 2131362346;
            ConstraintLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
            if (footerLayout == null) {
                break missingId;
            }
            id = 2131362562;
            LottieAnimationView successAnimation = ViewBindings.findChildViewById(rootView, id);
            if (successAnimation == null) {
                break missingId;
            }
            id = 2131362564;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }
            id = 2131362788;
            TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }
            id = 2131362794;
            TextView errorText = ViewBindings.findChildViewById(rootView, id);
            if (errorText == null) {
                break missingId;
            }
            id = 2131362797;
            TextView hintText = ViewBindings.findChildViewById(rootView, id);
            if (hintText == null) {
                break missingId;
            }
            id = 2131362801;
            TextView buttonText = ViewBindings.findChildViewById(rootView, id);
            if (buttonText == null) {
                break missingId;
            }
            id = 2131362805;
            TextView linkText = ViewBindings.findChildViewById(rootView, id);
            if (linkText == null) {
                break missingId;
            }
            id = 2131362826;
            TextView footerText = ViewBindings.findChildViewById(rootView, id);
            if (footerText == null) {
                break missingId;
            }

            // Reached only when all twenty-one lookups have returned views.
            return new PhoneInputBinding2((ConstraintLayout) rootView, countryPicker, formLayout,
                    nameInput, emailInput, phoneInput, passwordInput, loadingAnimation, overlay,
                    flagImage, checkImage, clearImage, eyeImage, footerLayout, successAnimation,
                    titleText, subtitleText, errorText, hintText, buttonText, linkText, footerText);
        }
        // Looks up the name of the id left by the failed lookup; this runs only after a break.
        String resourceName = rootView.getResources().getResourceName(id);
        // NullPointerException serves as the signal that a required view was absent, with the
        // resource name appended to a fixed prefix.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}

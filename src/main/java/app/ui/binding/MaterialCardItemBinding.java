/*
 * Gives typed access to the views of one inflated card layout: a MaterialCardView root plus eleven
 * descendants, held in final fields set by the constructor. The inflate overloads inflate the
 * layout and hand its root to bind. bind finds each descendant by id in a fixed order and returns
 * a new binding only when none is missing; the first absent view stops the search and is reported
 * by resource name in a NullPointerException. The root card is exposed through getRoot and
 * getRootCard.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

/**
 * View binding for the card item layout.
 */
public final class MaterialCardItemBinding implements ViewBinding {

    /**
     * The outer card, taken by casting the view passed to bind; it also serves as the root for
     * every lookup.
     */
    @NonNull
    public final MaterialCardView rootCard;
    /**
     * A CardView nested under rootCard and separate from it; it is the first view bind looks up,
     * so its absence is reported before that of any other.
     */
    @NonNull
    public final CardView card;
    /**
     * The single ConstraintLayout looked up in this binding, found second in bind.
     */
    @NonNull
    public final ConstraintLayout layout;
    @NonNull
    public final ImageView image;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final TextView detailText;
    @NonNull
    public final TextView priceText;
    @NonNull
    public final TextView dateText;
    @NonNull
    public final TextView statusText;
    @NonNull
    public final TextView countText;
    @NonNull
    public final TextView timeText;

    /**
     * Assigns the views as given without checks; bind guarantees each is non-null before it calls
     * this.
     */
    public MaterialCardItemBinding(
            @NonNull MaterialCardView rootCard,
            @NonNull CardView card,
            @NonNull ConstraintLayout layout,
            @NonNull ImageView image,
            @NonNull TextView titleText,
            @NonNull TextView subtitleText,
            @NonNull TextView detailText,
            @NonNull TextView priceText,
            @NonNull TextView dateText,
            @NonNull TextView statusText,
            @NonNull TextView countText,
            @NonNull TextView timeText) {
        this.rootCard = rootCard;
        this.card = card;
        this.layout = layout;
        this.image = image;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.detailText = detailText;
        this.priceText = priceText;
        this.dateText = dateText;
        this.statusText = statusText;
        this.countText = countText;
        this.timeText = timeText;
    }

    /**
     * Returns the outer card so that the ViewBinding contract and getRootCard refer to the same
     * object.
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
     * Inflates without a parent, so the card has no container layout params and is not attached.
     */
    @NonNull
    public static MaterialCardItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToParent true requires a non-null parent, because addView is called on it directly.
     */
    @NonNull
    public static MaterialCardItemBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating with attachToRoot false makes the inflater return the card itself while still
        // using the parent for layout params; the optional attach follows as its own step.
        View root = inflater.inflate(2131558464, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * rootView must be a MaterialCardView, or the cast at the end throws ClassCastException. The
     * eleven lookups run in declaration order, and only the first failure is reported.
     */
    @NonNull
    public static MaterialCardItemBinding bind(@NonNull View rootView) {
        // Each lookup records its id so the first missing view can be reported
        int id;
        // Leaving this labeled block by break bypasses the return. Example: if card, layout and
        // image are found but titleText is null, id still holds titleText's id when the error path
        // runs.
        missingId: {
            id = 2131362097;
            // The generic result is cast on assignment, so a view of another class under this id
            // raises ClassCastException, not the missing-view exception.
            CardView card = ViewBindings.findChildViewById(rootView, id);
            if (card == null) {
                break missingId;
            }
            id = 2131362101;
            ConstraintLayout layout = ViewBindings.findChildViewById(rootView, id);
            if (layout == null) {
                break missingId;
            }
            id = 2131362328;
            ImageView image = ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }
            id = 2131362715;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }
            id = 2131362786;
            TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }
            id = 2131362788;
            TextView detailText = ViewBindings.findChildViewById(rootView, id);
            if (detailText == null) {
                break missingId;
            }
            id = 2131362789;
            TextView priceText = ViewBindings.findChildViewById(rootView, id);
            if (priceText == null) {
                break missingId;
            }
            id = 2131362799;
            TextView dateText = ViewBindings.findChildViewById(rootView, id);
            if (dateText == null) {
                break missingId;
            }
            id = 2131362804;
            TextView statusText = ViewBindings.findChildViewById(rootView, id);
            if (statusText == null) {
                break missingId;
            }
            id = 2131362806;
            TextView countText = ViewBindings.findChildViewById(rootView, id);
            if (countText == null) {
                break missingId;
            }
            id = 2131362856;
            TextView timeText = ViewBindings.findChildViewById(rootView, id);
            if (timeText == null) {
                break missingId;
            }

            // Reached only once all eleven lookups have returned views.
            return new MaterialCardItemBinding((MaterialCardView) rootView,
                    card, layout, image, titleText, subtitleText,
                    detailText, priceText, dateText, statusText, countText, timeText);
        }
        // The name comes from the id left by the failed lookup, so it always matches the view that
        // was missing.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}

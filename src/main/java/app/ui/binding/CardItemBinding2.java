/*
 * Binds the views of the card_item layout, whose root is a CardView, to typed final fields.
 * inflate inflates the layout and may attach it, bind checks ten child ids in order and throws
 * naming the first one missing, and only then does the constructor store the views; getRoot
 * returns the CardView.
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

import com.zenvotro.zunucamera.R;

public final class CardItemBinding2 implements ViewBinding {

    @NonNull
    public final CardView rootView;

    @NonNull
    public final ImageView imageOne;

    @NonNull
    public final ImageView imageTwo;

    @NonNull
    public final ImageView imageThree;

    @NonNull
    public final ConstraintLayout layoutLeft;

    @NonNull
    public final ConstraintLayout layoutRight;

    @NonNull
    public final TextView textOne;

    @NonNull
    public final TextView textTwo;

    @NonNull
    public final TextView textThree;

    @NonNull
    public final TextView textFour;

    /**
     * Comes from R.id.card_divider, not an id named after the field, so searching the layout for
     * view_divider will not find it.
     */
    @NonNull
    public final View viewDivider;

    /**
     * Parameters are positional and textOne through textFour are four consecutive TextViews, so a
     * swapped argument compiles yet stores the wrong view; bind's call must keep this order.
     */
    public CardItemBinding2(@NonNull CardView rootView, @NonNull ImageView imageOne,
            @NonNull ImageView imageTwo, @NonNull ImageView imageThree,
            @NonNull ConstraintLayout layoutLeft, @NonNull ConstraintLayout layoutRight,
            @NonNull TextView textOne, @NonNull TextView textTwo, @NonNull TextView textThree,
            @NonNull TextView textFour, @NonNull View viewDivider) {
        this.rootView = rootView;
        this.imageOne = imageOne;
        this.imageTwo = imageTwo;
        this.imageThree = imageThree;
        this.layoutLeft = layoutLeft;
        this.layoutRight = layoutRight;
        this.textOne = textOne;
        this.textTwo = textTwo;
        this.textThree = textThree;
        this.textFour = textFour;
        this.viewDivider = viewDivider;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static CardItemBinding2 inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CardItemBinding2 inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.card_item, parent, false);
        if (attachToParent) {
            // Requires a non-null parent when attachToParent is true, otherwise
            // NullPointerException; inflation itself passed false, so the parent only supplied
            // layout params.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Id is set before each lookup, the first null breaks out of the labelled block, and the throw
     * below names that id, so only the first absent view is reported.
     */
    @NonNull
    public static CardItemBinding2 bind(@NonNull View rootView) {
        int id;
        missingId: {
        id = R.id.image_one;
        ImageView imageOne = ViewBindings.findChildViewById(rootView, id);
        if (imageOne == null) {
            break missingId;
        }

        id = R.id.image_two;
        ImageView imageTwo = ViewBindings.findChildViewById(rootView, id);
        if (imageTwo == null) {
            break missingId;
        }

        id = R.id.image_three;
        ImageView imageThree = ViewBindings.findChildViewById(rootView, id);
        if (imageThree == null) {
            break missingId;
        }

        id = R.id.layout_left;
        ConstraintLayout layoutLeft = ViewBindings.findChildViewById(rootView, id);
        if (layoutLeft == null) {
            break missingId;
        }

        id = R.id.layout_right;
        ConstraintLayout layoutRight = ViewBindings.findChildViewById(rootView, id);
        if (layoutRight == null) {
            break missingId;
        }

        id = R.id.text_one;
        TextView textOne = ViewBindings.findChildViewById(rootView, id);
        if (textOne == null) {
            break missingId;
        }

        id = R.id.text_two;
        TextView textTwo = ViewBindings.findChildViewById(rootView, id);
        if (textTwo == null) {
            break missingId;
        }

        id = R.id.text_three;
        TextView textThree = ViewBindings.findChildViewById(rootView, id);
        if (textThree == null) {
            break missingId;
        }

        id = R.id.text_four;
        TextView textFour = ViewBindings.findChildViewById(rootView, id);
        if (textFour == null) {
            break missingId;
        }

        id = R.id.card_divider;
        View viewDivider = ViewBindings.findChildViewById(rootView, id);
        if (viewDivider == null) {
            break missingId;
        }

        // The root is cast only now, after all ten lookups succeed; a root that is not a CardView
        // fails with ClassCastException rather than the missing-view message.
        return new CardItemBinding2((CardView) rootView, imageOne, imageTwo, imageThree, layoutLeft,
                layoutRight, textOne, textTwo, textThree, textFour, viewDivider);
        }
        // getResourceName gives the full package:id/entry name, so a missing image_two yields a
        // message ending in id/image_two.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}

/*
 * Sizes a blank list cell from a SpaceItem: its size becomes the height in a vertical list or the
 * width in a horizontal one. The cell takes no touches and has no selected look.
 */
package ly.img.android.pesdk.ui.viewholder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.Keep;

import androidx.annotation.NonNull;

import ly.img.android.pesdk.ui.adapter.DataSourceListAdapter;
import ly.img.android.pesdk.ui.panels.item.SpaceItem;

@Keep
public class SpaceFillViewHolder extends DataSourceListAdapter.DataSourceViewHolder<SpaceItem, Void> {


    @Override
    public void bindData(SpaceItem item) {
        ViewGroup.LayoutParams layoutParams;
        int size = item.getSize();
        if (isInVerticalLayout) {
            // Example: size 40 in a vertical list gives a MATCH_PARENT by 40 pixel cell.
            layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size);
        } else {
            layoutParams = new RelativeLayout.LayoutParams(size, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        itemView.setLayoutParams(layoutParams);
    }

    @Keep
    public SpaceFillViewHolder(@NonNull View itemView) {
        super(itemView);
        // Clears the inherited receiveTouches flag for this holder.
        receiveTouches = false;
    }

    /**
     * Left empty because a spacer has no selected appearance.
     */
    @Override
    public void setSelectedState(boolean isSelected) {
    }
}

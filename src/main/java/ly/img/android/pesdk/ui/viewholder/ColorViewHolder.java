/*
 * Shows a color swatch and label for a ColorItem and, for a selected pipette item, keeps that item
 * in step with ColorPipetteState. The event accessor calls onPositionChanged and
 * onColorValueChanged on the main thread for the POSITION and SMOOTH_COLOR events, and also at
 * init time when the event set asks for it. Both handlers act only while the content holder is
 * selected, the holder is attached, and the bound item is a ColorPipetteItem.
 */
package ly.img.android.pesdk.ui.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Keep;

import annotation.EventHandler;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ly.img.android.pesdk.annotations.OnEvent;
import ly.img.android.pesdk.backend.model.state.ColorPipetteState;
import ly.img.android.pesdk.ui.ResourceIds;
import ly.img.android.pesdk.ui.adapter.DataSourceListAdapter;
import ly.img.android.pesdk.ui.panels.item.ColorItem;
import ly.img.android.pesdk.ui.panels.item.ColorPipetteItem;

@Keep
public class ColorViewHolder extends DataSourceListAdapter.DataSourceViewHolder<ColorItem, Void>
    implements View.OnClickListener {

  @Nullable
  private final TextView textView;
  @Nullable
  private final View colorView;
  public final View contentHolder;
  @Nullable
  private final View itemOptionIcon;
  /**
   * Field initialisers run after the superclass constructor returns, so getStateHandler() is
   * called on an already constructed base.
   */
  private ColorPipetteState colorPipetteState = getStateHandler().getStateModel(ColorPipetteState.class);
  /**
   * Set by bindData so the event handlers can reach the bound item; null until the first bind.
   */
  private ColorItem currentItem;

  @Keep
  public ColorViewHolder(@NonNull View itemView) {
    super(itemView);
    textView = itemView.findViewById(ResourceIds.IdResources.label);
    colorView = itemView.findViewById(ResourceIds.IdResources.colorView);
    contentHolder = itemView.findViewById(ResourceIds.IdResources.contentHolder);
    itemOptionIcon = itemView.findViewById(ResourceIds.IdResources.itemOptionIcon);
    contentHolder.setOnClickListener(this);
  }

  @EventHandler
  @Override
  public void bindData(ColorItem data) {
    currentItem = data;
    itemView.setContentDescription(data.getName());

    if (textView != null) {
      textView.setText(data.getName());
    }

    if (colorView != null) {
      colorView.setBackgroundColor(data.getData().getColor());
    }
  }

  @Override
  public void onClick(View v) {
    dispatchSelection();
    dispatchOnItemClick();
  }

  @EventHandler
  @OnEvent("ColorPipetteState.SMOOTH_COLOR")
  public void onColorValueChanged() {
    if (contentHolder.isSelected() && isAttached) {
      if (currentItem instanceof ColorPipetteItem) {
        ((ColorPipetteItem) currentItem).setColor(colorPipetteState.getSmoothColor());
        // Only a color change is followed by dispatchInvalidate; position updates just store
        // coordinates on the item.
        dispatchInvalidate();
      }
    }
  }

  @EventHandler
  @OnEvent("ColorPipetteState.POSITION")
  public void onPositionChanged() {
    if (contentHolder.isSelected() && isAttached) {
      if (currentItem instanceof ColorPipetteItem) {
        ColorPipetteItem item = (ColorPipetteItem) currentItem;
        item.setPipettePositionX(colorPipetteState.getPositionX());
        item.setPipettePositionY(colorPipetteState.getPositionY());
      }
    }
  }

  @Override
  public void setSelectedState(boolean selected) {
    if (itemOptionIcon != null) {
      // The option icon shows only on the selected item; GONE also removes it from layout when
      // deselected.
      itemOptionIcon.setVisibility(selected ? View.VISIBLE : View.GONE);
    }
    contentHolder.setSelected(selected);
  }
}

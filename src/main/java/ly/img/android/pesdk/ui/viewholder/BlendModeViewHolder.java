/*
 * Shows a blend mode entry as a label and content description, and marks selection by scaling the
 * whole item view. A click on the content holder first dispatches selection, then the item click.
 */
package ly.img.android.pesdk.ui.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Keep;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ly.img.android.pesdk.ui.ResourceIds;
import ly.img.android.pesdk.ui.adapter.DataSourceListAdapter;
import ly.img.android.pesdk.ui.panels.item.AbstractItem;

@Keep
public class BlendModeViewHolder extends DataSourceListAdapter.DataSourceViewHolder<AbstractItem, Void>
    implements View.OnClickListener {

  /**
   * Scale factor applied to both axes of a deselected item; selected items use
   * SELECTED_SCALE_VALUE, so switching toggles between this reduced size and full size.
   */
  public static float DESELECTED_SCALE_VALUE = 0.7777778f;
  public static float SELECTED_SCALE_VALUE = 1f;

  @Nullable
  private final TextView textView;
  public final View contentHolder;

  @Keep
  public BlendModeViewHolder(@NonNull View itemView) {
    super(itemView);
    textView = itemView.findViewById(ResourceIds.IdResources.label);
    contentHolder = itemView.findViewById(ResourceIds.IdResources.contentHolder);
    contentHolder.setOnClickListener(this);
  }

  @Override
  public void bindData(AbstractItem data) {
    itemView.setContentDescription(data.getName());

    // The label view is optional in the layout; the content description is set either way.
    if (textView != null) {
      textView.setText(data.getName());
    }
  }

  @Override
  public void onClick(View v) {
    dispatchSelection();
    dispatchOnItemClick();
  }

  @Override
  public void setSelectedState(boolean selected) {
    contentHolder.setSelected(selected);
    float scaleTarget = selected ? SELECTED_SCALE_VALUE : DESELECTED_SCALE_VALUE;
    itemView.setScaleX(scaleTarget);
    itemView.setScaleY(scaleTarget);
  }
}

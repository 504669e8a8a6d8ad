package ly.img.android.pesdk.ui.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ly.img.android.pesdk.ui.ResourceIds;
import ly.img.android.pesdk.ui.adapter.DataSourceListAdapter;
import ly.img.android.pesdk.ui.panels.item.ActivatableOption;
import ly.img.android.pesdk.ui.panels.item.HistoryOption;
import ly.img.android.pesdk.ui.panels.item.OptionItem;
import ly.img.android.pesdk.ui.panels.item.QuickOptionItem;
import ly.img.android.pesdk.ui.panels.item.SpaceFillItem;
import ly.img.android.pesdk.ui.panels.item.StickerColorOption;
import ly.img.android.pesdk.ui.panels.item.StickerOption;
import ly.img.android.pesdk.ui.panels.item.ToggleOption;

/**
 * A button of a tool's option bar: its name (the item's, an undo or redo word for a history button), shown
 * dimmed while a toggle or history button is off; a colour option shows its colour. A gap takes no touches.
 */
@Keep
public class OptionViewHolder extends DataSourceListAdapter.DataSourceViewHolder<OptionItem, Void>
    implements View.OnClickListener {

  @Nullable
  private final TextView textView;
  public final View contentHolder;

  @Keep
  public OptionViewHolder(@NonNull View itemView) {
    super(itemView);
    textView = itemView.findViewById(ResourceIds.IdResources.label);
    contentHolder = itemView.findViewById(ResourceIds.IdResources.contentHolder);
    contentHolder.setOnClickListener(this);
  }

  @Override
  public void bindData(OptionItem data) {
    int nameRes = 0;
    boolean on = true;
    if (data instanceof QuickOptionItem) {
      nameRes = ((QuickOptionItem) data).getNameRes();
    } else if (data instanceof ToggleOption) {
      nameRes = ((ToggleOption) data).getNameRes();
      on = ((ToggleOption) data).isEnabled();
    } else if (data instanceof ActivatableOption) {
      nameRes = ((ActivatableOption) data).getNameRes();
    } else if (data instanceof HistoryOption) {
      HistoryOption history = (HistoryOption) data;
      nameRes = history.getIconRes() == ResourceIds.drawable.imgly_icon_undo
          ? ResourceIds.string.pesdk_common_button_undo : ResourceIds.string.pesdk_common_button_redo;
      on = history.isActiv();
    } else if (data instanceof StickerOption) {
      nameRes = ((StickerOption) data).getNameRes();
    } else if (data instanceof StickerColorOption) {
      nameRes = ((StickerColorOption) data).getNameRes();
      contentHolder.setBackgroundColor(((StickerColorOption) data).getColor());
    }
    String name = nameRes != 0 ? itemView.getResources().getString(nameRes) : null;
    itemView.setContentDescription(name);
    if (textView != null) {
      textView.setText(name);
    }
    contentHolder.setAlpha(on ? 1f : 0.4f);
    receiveTouches = !(data instanceof SpaceFillItem);
    contentHolder.setClickable(receiveTouches);
  }

  @Override
  public void onClick(View v) {
    if (receiveTouches) {
      dispatchOnItemClick();
    }
  }

  @Override
  public void setSelectedState(boolean selected) {
    contentHolder.setSelected(selected);
  }
}

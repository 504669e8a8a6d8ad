/*
 * Binds one tool option to a list row. bindData sets the label, icon, background colour and
 * selected look from the item, and it stores whether the option is enabled. A tap on the content
 * holder reaches the adapter's item-click dispatch only while that stored flag is true. The
 * listener sits on the content holder, not on the whole item view, so taps outside the holder do
 * nothing.
 */
package ly.img.android.pesdk.ui.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import ly.img.android.pesdk.ui.ResourceIds;
import ly.img.android.pesdk.ui.adapter.DataSourceListAdapter;
import ly.img.android.pesdk.ui.panels.item.OptionItem;
import ly.img.android.pesdk.ui.panels.item.StickerColorOption;
import ly.img.android.pesdk.ui.panels.item.TextDesignColorOptionItem;
import ly.img.android.pesdk.ui.panels.item.TextDesignInvertOption;
import ly.img.android.pesdk.ui.widgets.ImageSourceView;

/**
 * A button of a tool's option bar: its icon and name, greyed while it can't be used. A tap on a
 * usable button goes to the list's click listener.
 */
@Keep
public class OptionViewHolder extends DataSourceListAdapter.DataSourceViewHolder<OptionItem, Void> implements View.OnClickListener {

  private final TextView labelView;
  private final ImageSourceView imageView;
  private final View contentHolder;
  /**
   * Written on every bind and read by onClick, so a tap on a disabled option is dropped here even
   * apart from the holder's own enabled state.
   */
  private boolean enabled;

  @Keep
  public OptionViewHolder(@NonNull View itemView) {
    super(itemView);
    labelView = itemView.findViewById(ResourceIds.IdResources.label);
    imageView = itemView.findViewById(ResourceIds.IdResources.image);
    contentHolder = itemView.findViewById(ResourceIds.IdResources.contentHolder);
    contentHolder.setOnClickListener(this);
  }

  @Override
  public void bindData(OptionItem data) {
    String name = data.getName();
    itemView.setContentDescription(name);
    labelView.setText(name);
    // A null name hides the label with GONE, so the icon takes its room; the content description
    // is then null too.
    labelView.setVisibility(name != null ? View.VISIBLE : View.GONE);
    imageView.setImageSource(data.getThumbnailSource());
    // A colour option shows its colour (the design's or the sticker's), the invert option whether the design is inverted.
    imageView.setBackgroundColor(data instanceof TextDesignColorOptionItem ? ((TextDesignColorOptionItem) data).getColor()
        : data instanceof StickerColorOption ? ((StickerColorOption) data).getColor() : 0);
    // Every item that is not the invert option is bound unselected, which resets a recycled
    // holder.
    contentHolder.setSelected(data instanceof TextDesignInvertOption && ((TextDesignInvertOption) data).isInverted());
    enabled = data.isOptionEnabled();
    contentHolder.setEnabled(enabled);
    // Disabled options are drawn at 30% opacity.
    contentHolder.setAlpha(enabled ? 1f : 0.3f);
  }

  @Override
  public void onClick(View v) {
    if (enabled) {
      dispatchOnItemClick();
    }
  }
}

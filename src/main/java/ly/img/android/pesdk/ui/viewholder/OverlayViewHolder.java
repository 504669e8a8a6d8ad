/*
 * Shows one overlay in a list row. bindData fills the name and thumbnail. A click first marks this
 * holder as the selection and then reports the click. setSelectedState shows the intensity text
 * only on the selected row. onValueChanged writes that text whenever the overlay intensity event
 * arrives, separately from binding.
 */
package ly.img.android.pesdk.ui.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ly.img.android.PESDK;
import ly.img.android.pesdk.annotations.OnEvent;
import ly.img.android.pesdk.backend.model.state.OverlaySettings;
import ly.img.android.pesdk.ui.adapter.DataSourceListAdapter;
import ly.img.android.pesdk.ui.overlay.R;
import ly.img.android.pesdk.ui.panels.item.OverlayItem;
import ly.img.android.pesdk.ui.widgets.ImageSourceView;

/**
 * Binds an OverlayItem: its thumbnail and name; the selected entry shows the overlay's intensity.
 */
@Keep
public class OverlayViewHolder extends DataSourceListAdapter.DataSourceViewHolder<OverlayItem, Void> implements View.OnClickListener {

  /**
   * The image, label and value views may be missing from the layout, so every use checks them for
   * null; only the content holder is required.
   */
  @Nullable
  protected final ImageSourceView imageView;
  @Nullable
  protected final TextView labelTextView;
  @Nullable
  protected final TextView valueTextView;
  @NonNull
  public final View contentHolder;

  @Keep
  public OverlayViewHolder(@NonNull View itemView) {
    super(itemView);
    imageView = itemView.findViewById(R.id.image);
    labelTextView = itemView.findViewById(R.id.label);
    valueTextView = itemView.findViewById(R.id.value);
    contentHolder = itemView.findViewById(R.id.contentHolder);
    contentHolder.setOnClickListener(this);
  }

  @Override
  public void bindData(OverlayItem item) {
    if (labelTextView != null) {
      labelTextView.setText(item.getName());
    }
    if (imageView != null) {
      imageView.setContentDescription(item.getName());
      imageView.setImageSource(item.getThumbnailSource());
    }
  }

  @Override
  public void onClick(View v) {
    // Selection is dispatched before the click, so selection handling runs ahead of the item-click
    // listeners.
    dispatchSelection();
    dispatchOnItemClick();
  }

  /** The overlay's intensity as a rounded percentage: 0.756 gives 76. */
  @OnEvent("OverlaySettings.INTENSITY")
  public void onValueChanged(OverlaySettings overlaySettings) {
    // The text is updated even while the row is unselected; it stays hidden until setSelectedState
    // shows it.
    if (valueTextView != null) {
      valueTextView.setText(PESDK.getAppResource().getString(R.string.pesdk_overlay_text_intensityValue,
          Math.round(overlaySettings.getIntensity() * 100)));
    }
  }

  @Override
  public void setSelectedState(boolean selected) {
    if (valueTextView != null) {
      // INVISIBLE rather than GONE keeps the value's space, so the row does not change size when
      // the selection moves to another row.
      valueTextView.setVisibility(selected ? View.VISIBLE : View.INVISIBLE);
    }
    contentHolder.setSelected(selected);
  }
}

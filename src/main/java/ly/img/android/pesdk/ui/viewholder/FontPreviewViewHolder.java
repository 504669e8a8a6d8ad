/*
 * Previews a font by rendering the shared preview text in that font, with the font's name as the
 * label. The FontAsset is looked up in the AssetConfig map taken from the state handler in the
 * constructor; its typeface is loaded in createAsyncData and applied in the two-argument bindData.
 */
package ly.img.android.pesdk.ui.viewholder;

import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Keep;

import androidx.annotation.NonNull;

import ly.img.android.pesdk.backend.model.config.FontAsset;
import ly.img.android.pesdk.backend.model.state.AssetConfig;
import ly.img.android.pesdk.ui.adapter.DataSourceListAdapter;
import ly.img.android.pesdk.ui.panels.item.FontPreviewItem;
import ly.img.android.pesdk.ui.text.TextResourceIds;

@Keep
public class FontPreviewViewHolder extends DataSourceListAdapter.DataSourceViewHolder<FontPreviewItem, Typeface>
    implements View.OnClickListener {

  @NonNull
  private final TextView textView;
  @NonNull
  private final TextView labelView;
  private final View contentHolder;
  private AssetConfig assetConfig;

  @Keep
  public FontPreviewViewHolder(@NonNull View itemView) {
    super(itemView);
    textView = itemView.findViewById(TextResourceIds.IdResources.text);
    labelView = itemView.findViewById(TextResourceIds.IdResources.label);
    contentHolder = itemView.findViewById(TextResourceIds.IdResources.contentHolder);
    contentHolder.setOnClickListener(this);
    assetConfig = stateHandler.getSettingsModel(AssetConfig.class);
  }

  @Override
  public Typeface createAsyncData(FontPreviewItem data) {
    return data.getData(assetConfig.getAssetMap(FontAsset.class)).getTypeface();
  }

  @Override
  public void bindData(FontPreviewItem data) {
    FontAsset fontAsset = data.getData(assetConfig.getAssetMap(FontAsset.class));
    // Only local assets get their typeface at once; others keep the view's current typeface until
    // the async result is bound.
    if (fontAsset.isLocalAsset()) {
      textView.setTypeface(fontAsset.getTypeface());
    }
    // FontAsset.currentPreviewText is static, so every holder shows the same sample text.
    textView.setText(FontAsset.currentPreviewText);
    labelView.setText(data.getName());
  }

  @Override
  public void bindData(FontPreviewItem data, Typeface result) {
    super.bindData(data, result);
    textView.setTypeface(result);
  }

  @Override
  public void onClick(View v) {
    // The item click is dispatched before the selection here, the reverse of ColorViewHolder and
    // DefaultViewHolder.
    dispatchOnItemClick();
    dispatchSelection();
  }

  @Override
  public void setSelectedState(boolean selected) {
    contentHolder.setSelected(selected);
  }
}

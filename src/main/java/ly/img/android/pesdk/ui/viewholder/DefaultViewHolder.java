/*
 * Shows an item's label and thumbnail, loading non-static thumbnails in createAsyncData and
 * applying them in the two-argument bindData. ThumbnailResult carries either a bitmap or a
 * drawable, so one path covers both GIF drawables and plain bitmaps. Clicks dispatch selection,
 * then the item click, and selection only toggles the content holder's selected state.
 */
package ly.img.android.pesdk.ui.viewholder;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Keep;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ly.img.android.IMGLYProduct;
import ly.img.android.pesdk.backend.decoder.ImageFileFormat;
import ly.img.android.pesdk.backend.decoder.ImageSource;
import ly.img.android.pesdk.ui.ResourceIds;
import ly.img.android.pesdk.ui.adapter.DataSourceListAdapter;
import ly.img.android.pesdk.ui.panels.item.AbstractItem;
import ly.img.android.pesdk.ui.widgets.ImageSourceView;

@Keep
public class DefaultViewHolder extends DataSourceListAdapter.DataSourceViewHolder<AbstractItem, DefaultViewHolder.ThumbnailResult>
    implements View.OnClickListener {

  @Nullable
  private final TextView textView;
  @Nullable
  private final ImageSourceView imageView;
  public final View contentHolder;
  private final Context context;

  @Keep
  public DefaultViewHolder(@NonNull View itemView) {
    super(itemView);
    textView = itemView.findViewById(ResourceIds.IdResources.label);
    imageView = itemView.findViewById(ResourceIds.IdResources.image);
    contentHolder = itemView.findViewById(ResourceIds.IdResources.contentHolder);
    contentHolder.setOnClickListener(this);
    context = itemView.getContext();
  }

  @Override
  public ThumbnailResult createAsyncData(AbstractItem data) {
    // No background work is needed without an image view, or when bindData already sets a static
    // thumbnail source.
    if (imageView == null || data.hasStaticThumbnail()) {
      return null;
    }

    ImageSource imageSource = data.getThumbnailSource();
    // Only in the VESDK product context is a GIF source passed on as its drawable; every other
    // case, including a null source, takes the bitmap branch.
    if (imageSource != null && imageSource.getImageFormat() == ImageFileFormat.GIF && IMGLYProduct.getProductOfContext(context) == IMGLYProduct.VESDK) {
      return new ThumbnailResult(imageSource.getDrawable());
    } else {
      // Requests a thumbnail of 64 density-scaled units; for example uiDensity 2.625 gives
      // Math.round(168.0) = 168.
      return new ThumbnailResult(data.getThumbnailBitmap(Math.round(uiDensity * 64)));
    }
  }

  @Override
  public void bindData(AbstractItem data) {
    itemView.setContentDescription(data.getName());
    if (textView != null) {
      textView.setText(data.getName());
    }
    if (imageView != null) {
      if (data.hasStaticThumbnail()) {
        imageView.setImageSource(data.getThumbnailSource());
      } else {
        // Clears the image for non-static thumbnails, leaving it to the two-argument bindData that
        // receives the createAsyncData result.
        imageView.setImageBitmap(null);
      }
    }
  }

  @Override
  public void bindData(AbstractItem data, ThumbnailResult result) {
    if (imageView != null && result != null) {
      // A bitmap wins over the drawable; if the bitmap came back null, the drawable field is null
      // too and the image is cleared.
      if (result.bitmap != null) {
        imageView.setImageBitmap(result.bitmap);
      } else {
        imageView.setImageDrawable(result.drawable);
      }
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
  }

  public static class ThumbnailResult {
    private Bitmap bitmap;
    private Drawable drawable;

    public ThumbnailResult(Bitmap bitmap) {
      this.bitmap = bitmap;
    }

    public ThumbnailResult(Drawable drawable) {
      this.drawable = drawable;
    }
  }
}

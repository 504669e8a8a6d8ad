/*
 * Shows a folder item's name and thumbnail, and reflects whether the folder is open through the
 * item view's selected state. A non-static thumbnail stays invisible at alpha 0 until the
 * two-argument bindData applies the bitmap from createAsyncData and restores alpha 1.
 */
package ly.img.android.pesdk.ui.viewholder;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Keep;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ly.img.android.pesdk.ui.ResourceIds;
import ly.img.android.pesdk.ui.adapter.DataSourceListAdapter;
import ly.img.android.pesdk.ui.panels.item.FolderItem;
import ly.img.android.pesdk.ui.widgets.ImageSourceView;

@Keep
public class FolderViewHolder extends DataSourceListAdapter.DataSourceViewHolder<FolderItem, Bitmap>
    implements View.OnClickListener {

  @Nullable
  private final TextView textView;
  @Nullable
  private final ImageSourceView imageView;
  public final View contentHolder;

  @Keep
  public FolderViewHolder(@NonNull View itemView) {
    super(itemView);
    textView = itemView.findViewById(ResourceIds.IdResources.label);
    imageView = itemView.findViewById(ResourceIds.IdResources.image);
    contentHolder = itemView.findViewById(ResourceIds.IdResources.contentHolder);
    contentHolder.setOnClickListener(this);
    receiveTouches = true;
  }

  @Override
  public Bitmap createAsyncData(FolderItem data) {
    // Static thumbnails need no background work, so null is returned; otherwise the bitmap is 64
    // density-scaled units, e.g. uiDensity 3 gives 192.
    return data.hasStaticThumbnail() ? null : data.getThumbnailBitmap(Math.round(uiDensity * 64));
  }

  @Override
  public void bindData(FolderItem data) {
    itemView.setContentDescription(data.getName());

    itemView.setSelected(data.isOpen());

    if (textView != null) {
      textView.setText(data.getName());
    }
    if (imageView != null) {
      if (data.hasStaticThumbnail()) {
        imageView.setAlpha(1.0f);
        imageView.setImageSource(data.getThumbnailSource());
      } else {
        imageView.setAlpha(0.0f);
      }
    }
  }

  @Override
  public void bindData(FolderItem data, Bitmap result) {
    if (imageView != null) {
      imageView.setAlpha(1.0f);
      imageView.setImageBitmap(result);
    }
  }

  @Override
  public void onClick(View v) {
    // A click here dispatches no selection and setSelectedState is empty, so the open state set in
    // bindData is the only highlight.
    dispatchOnItemClick();
  }

  @Override
  public void setSelectedState(boolean selected) {
  }
}

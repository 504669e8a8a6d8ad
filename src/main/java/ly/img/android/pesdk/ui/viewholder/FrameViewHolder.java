/*
 * Binds a FrameItem to a list cell in two steps. bindData(item) sets the name and shows a static
 * thumbnail at once, or hides the image with alpha 0 until one exists. createAsyncData renders a
 * bitmap for items without a static thumbnail, and bindData(item, bitmap) then shows it. The
 * isNoneFrameItem flag is written in the first step and read in the second, so the one-argument
 * bind must run first for the same item. A click on contentHolder dispatches selection and then
 * the item click.
 */
package ly.img.android.pesdk.ui.viewholder;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Keep;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ly.img.android.pesdk.ui.adapter.DataSourceListAdapter;
import ly.img.android.pesdk.ui.frame.FrameResources;
import ly.img.android.pesdk.ui.panels.item.FrameItem;
import ly.img.android.pesdk.ui.widgets.ImageSourceView;

@Keep
public class FrameViewHolder extends DataSourceListAdapter.DataSourceViewHolder<FrameItem, Bitmap> implements View.OnClickListener {

    @Nullable
    protected final ImageSourceView imageView;
    @Nullable
    protected final TextView labelTextView;
    @NonNull
    public final View contentHolder;

    /**
     * Set by bindData(item) and read by bindData(item, bitmap).
     */
    private boolean isNoneFrameItem = false;

    @Override
    public Bitmap createAsyncData(FrameItem item) {
        Bitmap asyncData = null;
        if (!item.hasStaticThumbnail()) {
            // Thumbnail edge in pixels is 64 scaled by density: with uiDensity 1.5 this asks for
            // round(96.0) = 96.
            asyncData = item.getThumbnailBitmap(Math.round(uiDensity * 64));
        }
        return asyncData;
    }

    @Override
    public void bindData(FrameItem item) {
        isNoneFrameItem = "imgly_frame_none".equals(item.getId());
        if (labelTextView != null) {
            labelTextView.setText(item.getName());
            // Only the "none" frame shows its label; other items keep the label INVISIBLE, so it
            // still takes its layout space.
            labelTextView.setVisibility(isNoneFrameItem ? View.VISIBLE : View.INVISIBLE);
        }

        if (imageView != null) {
            imageView.setContentDescription(item.getName());

            if (item.hasStaticThumbnail()) {
                imageView.setAlpha(1f);
                imageView.setImageSource(item.getThumbnailSource());
            } else {
                // Alpha 0 rather than a visibility change keeps the image laid out while the
                // bitmap is still pending.
                imageView.setAlpha(0f);
            }
        }
    }

    @Override
    public void bindData(FrameItem data, Bitmap bitmap) {
        super.bindData(data, bitmap);
        if (imageView != null) {
            imageView.setAlpha(1f);
            imageView.setImageBitmap(bitmap);
            // The "none" frame hides its image even after a bitmap arrives, leaving only its label
            // visible.
            imageView.setVisibility(isNoneFrameItem ? View.INVISIBLE : View.VISIBLE);
        }
    }

    @Keep
    public FrameViewHolder(@NonNull View itemView) {
        super(itemView);
        imageView = itemView.findViewById(FrameResources.IdResources.image);
        labelTextView = itemView.findViewById(FrameResources.IdResources.label);
        contentHolder = itemView.findViewById(FrameResources.IdResources.contentHolder);

        //noinspection ConstantConditions
        contentHolder.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        dispatchSelection();
        dispatchOnItemClick();
    }

    @Override
    public void setSelectedState(boolean isSelected) {
        contentHolder.setSelected(isSelected);
    }
}

/*
 * Shows a text design thumbnail drawn through a hardware layer whose paint greys the image and
 * then tints it with the theme's icon color. The constructor builds that paint once from
 * UiConfigTheme, and every bind reuses it. A click on contentHolder dispatches selection and then
 * the item click, and selection state is mirrored onto contentHolder.
 */
package ly.img.android.pesdk.ui.viewholder;

import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.view.View;

import androidx.annotation.Keep;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ly.img.android.pesdk.backend.decoder.ImageSource;
import ly.img.android.pesdk.ui.ResourceIds;
import ly.img.android.pesdk.ui.adapter.DataSourceListAdapter;
import ly.img.android.pesdk.ui.model.state.UiConfigTheme;
import ly.img.android.pesdk.ui.panels.item.TextDesignItem;
import ly.img.android.pesdk.ui.text_design.TextDesignResources;
import ly.img.android.pesdk.ui.widgets.ImageSourceView;

@Keep
public class TextDesignViewHolder extends DataSourceListAdapter.DataSourceViewHolder<TextDesignItem, Void> implements View.OnClickListener {


    @Nullable
    protected final ImageSourceView imageView;
    @NonNull
    public final View contentHolder;

    /**
     * Built once in the constructor and shared by every bind of this holder.
     */
    private Paint paint = new Paint();

    @Override
    public void bindData(TextDesignItem data) {
        ImageSource thumbSource = data.getThumbnailSource();
        if (imageView != null) {
            imageView.setImageSource(thumbSource);
            // The layer paint's color filter applies the grey-and-tint matrix to the whole drawn
            // thumbnail.
            imageView.setLayerType(View.LAYER_TYPE_HARDWARE, paint);
        }
    }


    @Keep
    public TextDesignViewHolder(@NonNull View itemView) {
        super(itemView);
        imageView = itemView.findViewById(TextDesignResources.IdResources.image);
        contentHolder = itemView.findViewById(TextDesignResources.IdResources.contentHolder);
        contentHolder.setOnClickListener(this);

        // Style resource read to look up the icon color attribute.
        int theme = getStateHandler().getSettingsModel(UiConfigTheme.class).getTheme();
        TypedArray theme1 = itemView.getContext().obtainStyledAttributes(theme, new int[]{
                ResourceIds.attr.imgly_icon_color
        });
        // Falls back to white when the theme lacks the attribute; a white tint leaves the
        // desaturated thumbnail plain grey.
        int color = theme1.getColor(0, Color.WHITE);
        // TypedArray must be recycled once its value has been read.
        theme1.recycle();

        // Desaturate the thumbnail, then tint it with the theme's icon color
        ColorMatrix colorMatrixBrightness = new ColorMatrix();
        ColorMatrix colorMatrixColor = new ColorMatrix();
        // Saturation 0 turns each pixel into a grey of its luminance.
        colorMatrixColor.setSaturation(0);
        int R = Color.red(color);
        int G = Color.green(color);
        int B = Color.blue(color);
        int A = Color.alpha(color);
        // Example: icon color 0xFFFF0000 gives diagonal 1, 0, 0, 1, so a grey pixel of value 200
        // becomes red 200, green 0, blue 0 with its alpha unchanged.
        float[] colorMatrixValues = new float[]{
                R / 255f, 0, 0, 0, 0,
                0, G / 255f, 0, 0, 0,
                0, 0, B / 255f, 0, 0,
                0, 0, 0, A / 255f, 0
        };
        ColorMatrix m2 = new ColorMatrix(colorMatrixValues);
        // postConcat applies the tint after desaturation, so the tint acts on grey values rather
        // than on the original colors.
        colorMatrixColor.postConcat(m2);
        // colorMatrixBrightness is still a fresh identity matrix, so this step leaves the result
        // unchanged.
        colorMatrixColor.postConcat(colorMatrixBrightness);
        paint.setAntiAlias(true);
        // Anti-aliasing and bitmap filtering smooth the thumbnail when it is scaled to fit.
        paint.setFilterBitmap(true);
        paint.setColorFilter(new ColorMatrixColorFilter(colorMatrixColor));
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

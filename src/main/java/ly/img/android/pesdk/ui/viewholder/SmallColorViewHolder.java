/*
 * Shows a ColorItem as a swatch by drawing colorView through a hardware layer whose paint carries
 * a color-matrix filter built from the item's color. Each holder reuses one paint and one matrix
 * array and overwrites them on every bind. A click on contentHolder dispatches selection and then
 * the item click. setSelectedState shows the option icon only while the item is selected and
 * mirrors the state onto contentHolder.
 */
package ly.img.android.pesdk.ui.viewholder;

import android.graphics.Color;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Keep;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ly.img.android.pesdk.ui.ResourceIds;
import ly.img.android.pesdk.ui.adapter.DataSourceListAdapter;
import ly.img.android.pesdk.ui.panels.item.ColorItem;

@Keep
public class SmallColorViewHolder extends DataSourceListAdapter.DataSourceViewHolder<ColorItem, Void> implements View.OnClickListener {
    private final Paint paint = new Paint();
    /**
     * A 4x5 row-major color matrix that starts as identity; entry row*5+col. Binding rewrites only
     * the four diagonal entries, so every other entry stays as shown here.
     */
    private final float[] colorMatrixValues = new float[]{
            1, 0, 0, 0, 0,
            0, 1, 0, 0, 0,
            0, 0, 1, 0, 0,
            0, 0, 0, 1, 0
    };

    @Nullable
    private final TextView textView;
    @Nullable
    private final View colorView, itemOptionIcon;
    /**
     * Has no null check: the constructor calls a method on it, so the layout must contain this
     * view.
     */
    public final View contentHolder;

    @Override
    public void bindData(ColorItem data) {
        itemView.setContentDescription(data.getName());
        if (textView != null) {
            textView.setText(data.getName());
        }

        if (colorView != null) {
            int color = data.getData().getColor();

            // Example: color 0x80FF8000 gives R 255, G 128, B 0, A 128, so the diagonal becomes
            // 1.0, about 0.502, 0.0 and about 0.502.
            int R = Color.red(color);
            int G = Color.green(color);
            int B = Color.blue(color);
            int A = Color.alpha(color);

            // Scale each channel on the matrix diagonal by the item's color
            colorMatrixValues[0 + 5 * 0] = R / 255f;
            colorMatrixValues[1 + 5 * 1] = G / 255f;
            colorMatrixValues[2 + 5 * 2] = B / 255f;
            colorMatrixValues[3 + 5 * 3] = A / 255f;

            // A new filter is built from the freshly written array on every bind.
            paint.setColorFilter(new ColorMatrixColorFilter(colorMatrixValues));
            // Drawing through a layer with this paint multiplies each channel of everything
            // colorView draws, so a white view shows exactly the item color.
            colorView.setLayerType(View.LAYER_TYPE_HARDWARE, paint);
        }
    }

    @Keep
    public SmallColorViewHolder(@NonNull View itemView) {
        super(itemView);
        textView = itemView.findViewById(ResourceIds.IdResources.label);
        colorView = itemView.findViewById(ResourceIds.IdResources.colorView);
        contentHolder = itemView.findViewById(ResourceIds.IdResources.contentHolder);
        itemOptionIcon = itemView.findViewById(ResourceIds.IdResources.itemOptionIcon);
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
        if (itemOptionIcon != null) {
            // GONE also frees the icon's layout space while the item is unselected.
            itemOptionIcon.setVisibility(isSelected ? View.VISIBLE : View.GONE);
        }
        contentHolder.setSelected(isSelected);
    }
}

/*
 * Shows a ColorItem as a plain background color next to its name. A click on contentHolder
 * dispatches the item click and then selection, the reverse of the order used by the other holders
 * here. Selection state is mirrored onto contentHolder.
 */
package ly.img.android.pesdk.ui.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Keep;

import androidx.annotation.NonNull;

import ly.img.android.pesdk.backend.model.state.AssetConfig;
import ly.img.android.pesdk.ui.ResourceIds;
import ly.img.android.pesdk.ui.adapter.DataSourceListAdapter;
import ly.img.android.pesdk.ui.panels.item.ColorItem;
import ly.img.android.pesdk.ui.text_design.TextDesignResources;

@Keep
public class TextDesignColorViewHolder extends DataSourceListAdapter.DataSourceViewHolder<ColorItem, Void> implements View.OnClickListener {

    @NonNull
    private final View colorView;
    @NonNull
    private final TextView labelView;
    private final View contentHolder;
    private AssetConfig assetConfig;

    @Override
    public void bindData(ColorItem data) {
        // The color is set directly as the background, so any alpha it carries shows as-is.
        colorView.setBackgroundColor(data.getData().getColor());
        labelView.setText(data.getName());
    }

    @Keep
    public TextDesignColorViewHolder(@NonNull View itemView) {
        super(itemView);
        colorView = itemView.findViewById(TextDesignResources.IdResources.colorView);
        labelView = itemView.findViewById(ResourceIds.IdResources.label);
        contentHolder = itemView.findViewById(TextDesignResources.IdResources.contentHolder);
        // There is no null check, so the layout must contain the content holder view.
        contentHolder.setOnClickListener(this);
        assetConfig = stateHandler.getSettingsModel(AssetConfig.class);
    }

    @Override
    public void onClick(View v) {
        // Item click is dispatched before selection; swapping the two changes which state click
        // listeners see.
        dispatchOnItemClick();
        dispatchSelection();
    }

    @Override
    public void setSelectedState(boolean isSelected) {
        contentHolder.setSelected(isSelected);
    }
}

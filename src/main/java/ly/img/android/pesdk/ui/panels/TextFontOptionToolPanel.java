/*
 * Lets the user choose the font of the selected text layer from two lists that share one
 * selection: a horizontal strip and a vertical preview list inside an expandable view. onAttached
 * fills both adapters from UiConfigText, marks the layer's current font and sets the text shown in
 * previews. A click in either list comes to onItemClick, which closes the expand view, syncs both
 * selections, records the font id in UiStateText and, if a text layer is selected, applies the
 * matching FontAsset to it. The panel reports LayerListSettings as its history settings, at
 * history level 2.
 */
package ly.img.android.pesdk.ui.panels;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.View;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ly.img.android.pesdk.backend.model.config.FontAsset;
import ly.img.android.pesdk.backend.model.state.AbsLayerSettings;
import ly.img.android.pesdk.backend.model.state.AssetConfig;
import ly.img.android.pesdk.backend.model.state.LayerListSettings;
import ly.img.android.pesdk.backend.model.state.layer.TextLayerSettings;
import ly.img.android.pesdk.backend.model.state.manager.Settings;
import ly.img.android.pesdk.backend.model.state.manager.StateHandler;
import ly.img.android.pesdk.ui.adapter.DataSourceListAdapter;
import ly.img.android.pesdk.ui.model.state.UiConfigText;
import ly.img.android.pesdk.ui.model.state.UiStateText;
import ly.img.android.pesdk.ui.panels.item.FontItem;
import ly.img.android.pesdk.ui.text.R;
import ly.img.android.pesdk.ui.widgets.DraggableExpandView;
import ly.img.android.pesdk.ui.widgets.HorizontalListView;
import ly.img.android.pesdk.ui.widgets.VerticalListView;
import ly.img.android.pesdk.utils.SetHardwareAnimatedViews;

/**
 * Option Panel to select the text font
 */
public class TextFontOptionToolPanel extends AbstractToolPanel implements DataSourceListAdapter.OnItemClickListener<FontItem> {
    /**
     * The id of this tool.
     */
    public static final String TOOL_ID = "imgly_tool_text_font";

    private static final int LAYOUT = R.layout.imgly_panel_tool_font;

    /**
     * The preview list that lives inside expandView; its adapter holds getFontPreviewList rather
     * than getFontList.
     */
    private VerticalListView bigListView;
    private HorizontalListView listView;
    private DraggableExpandView expandView;
    private DataSourceListAdapter bigListAdapter;
    private DataSourceListAdapter listAdapter;

    private UiStateText uiStateText;
    private AssetConfig assetConfig;
    private UiConfigText uiConfigText;
    private LayerListSettings layerListSettings;

    /**
     * Create new object of this tool panel
     *
     * @param stateHandler of the current transformations
     */
    @Keep
    public TextFontOptionToolPanel(@NonNull StateHandler stateHandler) {
        super(stateHandler);
        uiStateText = stateHandler.getStateModel(UiStateText.class);
        assetConfig = stateHandler.getSettingsModel(AssetConfig.class);
        uiConfigText = stateHandler.getSettingsModel(UiConfigText.class);
        layerListSettings = stateHandler.getSettingsModel(LayerListSettings.class);
    }

    @Override
    public int getLayoutResource() {
        return LAYOUT;
    }

    @Override
    public void onAttached(Context context, @NonNull View view) {
        super.onAttached(context, view);

        listView = view.findViewById(ly.img.android.pesdk.ui.R.id.optionList);
        expandView = view.findViewById(R.id.expandView);
        bigListView = view.findViewById(R.id.bigFontList);

        TextLayerSettings textLayerSettings = getTextLayerSettings();
        FontItem selectedFont = null;
        bigListAdapter = new DataSourceListAdapter();
        listAdapter = new DataSourceListAdapter();

        // The strip and the preview list read different lists from UiConfigText, but both adapters
        // are given the same FontItem as their selection.
        listAdapter.setData(uiConfigText.getFontList());
        bigListAdapter.setData(uiConfigText.getFontPreviewList());

        if (textLayerSettings != null) {
            // The selected item is found in the strip's font list by the id of the layer's current
            // font.
            selectedFont = (FontItem) uiConfigText.getFontList().findById(textLayerSettings.getStickerConfig().getFont().getId());
            listAdapter.setSelection(selectedFont);
            bigListAdapter.setSelection(selectedFont);

            // currentPreviewText is a static field on FontAsset, so previews show the layer's
            // text; when no text layer is selected it keeps whatever value it had before.
            FontAsset.currentPreviewText = textLayerSettings.getStickerConfig().getText();
        }

        listAdapter.setOnItemClickListener(this);
        bigListAdapter.setOnItemClickListener(this);

        listAdapter.setUseVerticalLayout(false);
        bigListAdapter.setUseVerticalLayout(true);

        listView.setAdapter(listAdapter);
        bigListView.setAdapter(bigListAdapter);

        if (selectedFont != null) {
            // The index comes from the strip's font list, so only the strip is scrolled to it.
            int position = uiConfigText.getFontList().indexOf(selectedFont);
            listView.scrollToPosition(position);
        }
    }

    /**
     * Returns null when nothing or a non-text layer is selected, and callers then skip the layer
     * update.
     */
    private TextLayerSettings getTextLayerSettings() {
        AbsLayerSettings layer = layerListSettings.getSelected();
        return layer instanceof TextLayerSettings ? (TextLayerSettings) layer : null;
    }

    @Override
    public void onDetached(){}

    @Override
    public int onBeforeDetach(@NonNull View view, boolean detachedFromUi) {
        int retVal = super.onBeforeDetach(view, detachedFromUi);
        // Closes the preview list before leaving while passing on the base class's delay
        // unchanged.
        expandView.close();
        return retVal;
    }

    @Override
    @Nullable
    public Class<? extends Settings>[] getHistorySettings() {
        // LayerListSettings holds the layer whose font onItemClick changes.
        return new Class[]{LayerListSettings.class};
    }

    @Override
    public int getHistoryLevel() {
        return 2;
    }

    @NonNull
    @Override
    public Animator createShowAnimator(@NonNull View panelView) {
        // Both lists fade in, the strip also slides up by its height and the expand view rises
        // from half its height; hardware layers are set only for the two lists.
        final AnimatorSet set = new AnimatorSet();
        ObjectAnimator lAnima = ObjectAnimator.ofFloat(listView, "alpha", 0f, 1f);
        ObjectAnimator bAnima = ObjectAnimator.ofFloat(bigListView, "alpha", 0f, 1f);
        set.playTogether(
                lAnima,
                bAnima,
                ObjectAnimator.ofFloat(listView, "translationY", listView.getHeight(), 0),
                ObjectAnimator.ofFloat(expandView, "alpha", 0f, 1f),
                ObjectAnimator.ofFloat(expandView, "translationY", expandView.getHeight() / 2f, 0)
        );
        set.addListener(new SetHardwareAnimatedViews(listView, bigListView));
        set.setDuration(300);
        return set;
    }

    @NonNull
    @Override
    public Animator createExitAnimator(@NonNull View panelView) {
        final AnimatorSet set = new AnimatorSet();
        // Slides the panel down by the strip's height, not the panel's own height.
        set.playTogether(ObjectAnimator.ofFloat(panelView, "alpha", 1f, 0f), ObjectAnimator.ofFloat(panelView, "translationY", 0, listView.getHeight()));
        set.addListener(new SetHardwareAnimatedViews(panelView));
        set.setDuration(300);
        return set;
    }

    @Override
    public void onItemClick(FontItem item) {
        // Closing the preview list first returns the user to the strip, which is then scrolled to
        // show the chosen item.
        expandView.close();
        listAdapter.setSelection(item);
        bigListAdapter.setSelection(item);
        listView.scrollItemToVisibleArea(item);
        // The font id is recorded even when no text layer is selected.
        uiStateText.setFontId(item.getId());
        TextLayerSettings textLayerSettings = getTextLayerSettings();
        if (textLayerSettings != null) {
            // The item yields its FontAsset from AssetConfig's font map, and refreshConfig applies
            // the changed sticker config to the layer.
            FontAsset font = item.getData(assetConfig.getAssetMap(FontAsset.class));
            textLayerSettings.getStickerConfig().setFont(font);
            textLayerSettings.refreshConfig();
        }
    }
}

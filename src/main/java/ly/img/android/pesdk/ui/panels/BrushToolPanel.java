/*
 * Lets the user paint strokes on the image. Attaching puts BrushSettings into the layer list as a
 * layer and selects it, and detaching only deselects it, so the strokes remain. The option list
 * decides which control is visible: one slider shared by size and hardness, or the colour list.
 * Each change is first written to BrushSettings. Then updateBrush hands the paint layer a brush
 * built from those settings, if that layer exists.
 */
package ly.img.android.pesdk.ui.panels;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.view.View;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;

import ly.img.android.pesdk.backend.layer.PaintGlLayer;
import ly.img.android.pesdk.backend.layer.base.LayerI;
import ly.img.android.pesdk.backend.model.config.ColorAsset;
import ly.img.android.pesdk.backend.model.state.BrushSettings;
import ly.img.android.pesdk.backend.model.state.LayerListSettings;
import ly.img.android.pesdk.backend.model.state.manager.Settings;
import ly.img.android.pesdk.backend.model.state.manager.StateHandler;
import ly.img.android.pesdk.ui.R;
import ly.img.android.pesdk.ui.ResourceIds;
import ly.img.android.pesdk.ui.adapter.DataSourceListAdapter;
import ly.img.android.pesdk.ui.brush.BrushResources;
import ly.img.android.pesdk.ui.panels.item.ActivatableOption;
import ly.img.android.pesdk.ui.panels.item.ColorItem;
import ly.img.android.pesdk.ui.panels.item.OptionItem;
import ly.img.android.pesdk.ui.widgets.HorizontalListView;
import ly.img.android.pesdk.ui.widgets.SeekSlider;
import ly.img.android.pesdk.utils.SetHardwareAnimatedViews;

/**
 * The brush tool: while it is open the brush layer (BrushSettings in the layer list) is selected, so a finger paints
 * strokes on the image; its options set the brush's size and hardness (with the slider) and its colour (from a row of
 * colours).
 */
public class BrushToolPanel extends AbstractToolPanel implements SeekSlider.OnSeekBarChangeListener {
  /**
   * The id of this tool
   */
  public static final String TOOL_ID = "imgly_tool_brush";

  /**
   * Ids of the three option entries. shownOption holds one of them or -1, and both showOption and
   * the slider listener branch on it.
   */
  public static final int OPTION_SIZE = 0;
  public static final int OPTION_HARDNESS = 1;
  public static final int OPTION_COLOR = 2;

  /** The brush radius the slider offers, relative to the image's longer side. */
  private static final float MIN_SIZE = 0.005f;
  private static final float MAX_SIZE = 0.25f;

  private final LayerListSettings layerSettings;
  private final BrushSettings brushSettings;
  private final ArrayList<OptionItem> optionList = new ArrayList<>();
  private final ArrayList<ColorItem> colorList = new ArrayList<>();
  /**
   * The view fields are set in onAttached and used by showOption and the slider listener, so those
   * cannot run before attach.
   */
  private HorizontalListView optionListView;
  private HorizontalListView colorListView;
  private SeekSlider seekSlider;
  /**
   * Kept so that showOption can mark the entry of the brush's current colour.
   */
  private DataSourceListAdapter<ColorItem> colorAdapter;
  /** The option whose control is shown, -1 for none. */
  private int shownOption = -1;

  @Keep
  public BrushToolPanel(@NonNull StateHandler stateHandler) {
    super(stateHandler);
    layerSettings = stateHandler.getSettingsModel(LayerListSettings.class);
    // Both models are read once here and kept for the panel's whole life.
    brushSettings = stateHandler.getSettingsModel(BrushSettings.class);
  }

  @Override
  public int getLayoutResource() {
    return R.layout.imgly_panel_tool_brush;
  }

  @Nullable
  @Override
  public Class<? extends Settings>[] getHistorySettings() {
    // The strokes and the brush are kept in BrushSettings, the brush layer's place in the layer list.
    return new Class[]{BrushSettings.class, LayerListSettings.class};
  }

  @Override
  public void onAttached(Context context, @NonNull View view) {
    super.onAttached(context, view);
    optionListView = view.findViewById(R.id.optionList);
    colorListView = view.findViewById(R.id.colorList);
    seekSlider = view.findViewById(R.id.seekBar);
    seekSlider.setOnSeekBarChangeListener(this);

    // Cleared first, so attaching the panel again does not append a second set of entries.
    optionList.clear();
    optionList.add(new ActivatableOption(OPTION_SIZE, BrushResources.string.pesdk_brush_button_size, ResourceIds.drawable.imgly_icon_tool_brush));
    optionList.add(new ActivatableOption(OPTION_HARDNESS, BrushResources.string.pesdk_brush_button_hardness, BrushResources.drawable.imgly_icon_option_hardness));
    optionList.add(new ActivatableOption(OPTION_COLOR, BrushResources.string.pesdk_brush_button_color, ResourceIds.drawable.imgly_icon_option_selected_brush_color_fill));
    DataSourceListAdapter<OptionItem> optionAdapter = new DataSourceListAdapter<>();
    optionAdapter.setData(optionList);
    optionAdapter.setOnItemClickListener(new DataSourceListAdapter.OnItemClickListener<OptionItem>() {
      @Override
      public void onItemClick(OptionItem item) {
        // Tapping the open option passes -1 and closes it, and any other tap opens that option.
        // For example, with size open (0), a tap on size gives -1 and a tap on colour gives 2.
        showOption(shownOption == item.getId() ? -1 : item.getId());
      }
    });
    optionListView.setAdapter(optionAdapter);

    // Cleared for the same reason as the option list, so a repeated attach starts again from these
    // six colours.
    colorList.clear();
    colorList.add(new ColorItem(ResourceIds.string.pesdk_common_title_whiteColor, new ColorAsset(Color.WHITE)));
    colorList.add(new ColorItem(ResourceIds.string.pesdk_common_title_blackColor, new ColorAsset(Color.BLACK)));
    colorList.add(new ColorItem(ResourceIds.string.pesdk_common_title_redColor, new ColorAsset(0xFFE75050)));
    colorList.add(new ColorItem(ResourceIds.string.pesdk_common_title_yellowColor, new ColorAsset(0xFFFFF763)));
    colorList.add(new ColorItem(ResourceIds.string.pesdk_common_title_greenColor, new ColorAsset(0xFF9CEF96)));
    colorList.add(new ColorItem(ResourceIds.string.pesdk_common_title_blueColor, new ColorAsset(0xFF6686FF)));
    colorAdapter = new DataSourceListAdapter<>();
    colorAdapter.setData(colorList);
    colorAdapter.setOnItemClickListener(new DataSourceListAdapter.OnItemClickListener<ColorItem>() {
      @Override
      public void onItemClick(ColorItem item) {
        // Stored before updateBrush, since the brush it builds reads the colour from the settings.
        brushSettings.setBrushColor(item.getData().getColor());
        updateBrush();
      }
    });
    colorListView.setAdapter(colorAdapter);

    // The brush layer goes on top and is selected: the finger now paints on it.
    layerSettings.addLayer(brushSettings);
    layerSettings.setSelected(brushSettings);
    // Resets shownOption, which may still hold the option from an earlier attach, and hides both
    // controls.
    showOption(-1);
  }

  @Override
  public int onBeforeDetach(@NonNull View view, boolean canceled) {
    // The strokes stay in the image; the layer stops painting.
    layerSettings.deselect(brushSettings);
    return super.onBeforeDetach(view, canceled);
  }

  @Override
  public void onDetached() {
  }

  /** Shows the slider of the size or hardness option, or the colours of the colour option; -1 shows none. */
  private void showOption(int option) {
    shownOption = option;
    // Size and hardness share one slider, and only its range and starting value differ between
    // them.
    seekSlider.setVisibility(option == OPTION_SIZE || option == OPTION_HARDNESS ? View.VISIBLE : View.GONE);
    colorListView.setVisibility(option == OPTION_COLOR ? View.VISIBLE : View.GONE);
    if (option == OPTION_SIZE) {
      // The range is set before the value, so the stored size is shown within this option's own
      // range and not the range left over from hardness.
      seekSlider.setAbsoluteMinMaxValue(MIN_SIZE, MAX_SIZE);
      seekSlider.setValue((float) brushSettings.getBrushSize());
    } else if (option == OPTION_HARDNESS) {
      seekSlider.setAbsoluteMinMaxValue(0f, 1f);
      seekSlider.setValue((float) brushSettings.getBrushHardness());
    } else if (option == OPTION_COLOR) {
      ColorItem selected = null;
      // There is no break, so if two entries had the same colour the last one wins. A colour that
      // is not in the list leaves selected null, and no entry is marked.
      for (ColorItem color : colorList) {
        if (color.getData().getColor() == brushSettings.getBrushColor()) {
          selected = color;
        }
      }
      colorAdapter.setSelection(selected);
    }
  }

  /** The brush layer paints its next stroke with the brush of the current settings. */
  private void updateBrush() {
    // The layer is looked up on each call. While it does not exist, or is not a PaintGlLayer, only
    // the settings hold the change.
    LayerI layer = brushSettings.getLayerIfExist();
    if (layer instanceof PaintGlLayer) {
      ((PaintGlLayer) layer).setBrush(brushSettings.createBrush());
    }
  }

  @Override
  public void onOnSeekBarValueChange(@NonNull SeekSlider bar, float value) {
    // The slider reports a bare value, and shownOption says which setting it belongs to. With
    // neither size nor hardness shown nothing is stored, but the brush is still rebuilt.
    if (shownOption == OPTION_SIZE) {
      brushSettings.setBrushSize(value);
    } else if (shownOption == OPTION_HARDNESS) {
      brushSettings.setBrushHardness(value);
    }
    updateBrush();
  }

  @Override
  public void onOnSeekBarThumbLeaved(@NonNull SeekSlider bar, float value) {
  }

  @NonNull
  @Override
  public Animator createShowAnimator(@NonNull View view) {
    // Fades the panel in while it rises from one panel height below its resting place.
    AnimatorSet animatorSet = new AnimatorSet();
    animatorSet.playTogether(
        ObjectAnimator.ofFloat(view, "alpha", 0f, 1f),
        ObjectAnimator.ofFloat(view, "translationY", view.getHeight(), 0f)
    );
    animatorSet.addListener(new SetHardwareAnimatedViews(view));
    animatorSet.setDuration(ANIMATION_DURATION);
    return animatorSet;
  }

  @NonNull
  @Override
  public Animator createExitAnimator(@NonNull View view) {
    // The reverse of the show animation: the panel fades out while sinking by its own height.
    AnimatorSet animatorSet = new AnimatorSet();
    animatorSet.playTogether(
        ObjectAnimator.ofFloat(view, "alpha", 1f, 0f),
        ObjectAnimator.ofFloat(view, "translationY", 0f, view.getHeight())
    );
    animatorSet.addListener(new SetHardwareAnimatedViews(view));
    animatorSet.setDuration(ANIMATION_DURATION);
    return animatorSet;
  }
}

/*
 * Drives the crop and rotation tool panel. The constructor fetches AssetConfig, UiConfigAspect and
 * TransformSettings from the StateHandler, and onAttached binds the slider, aspect list and flip
 * and rotate buttons to them. Input flows from clicks, list selections and slider drags into
 * TransformSettings, while event handlers updateUi and onAspectChanged bring the widgets back in
 * step. TransformSettings stays in edit mode from onAttached until onBeforeDetach, and both event
 * handlers use fields that onAttached sets.
 */
package ly.img.android.pesdk.ui.panels;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.View;

import androidx.annotation.Keep;
import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ly.img.android.pesdk.annotations.OnEvent;
import ly.img.android.pesdk.backend.decoder.ImageSource;
import ly.img.android.pesdk.backend.model.config.AbstractAsset;
import ly.img.android.pesdk.backend.model.config.CropAspectAsset;
import ly.img.android.pesdk.backend.model.state.AssetConfig;
import ly.img.android.pesdk.backend.model.state.TransformSettings;
import ly.img.android.pesdk.backend.model.state.manager.Settings;
import ly.img.android.pesdk.backend.model.state.manager.StateHandler;
import ly.img.android.pesdk.ui.adapter.DataSourceListAdapter;
import ly.img.android.pesdk.ui.model.state.UiConfigAspect;
import ly.img.android.pesdk.ui.model.state.UiStateMenu;
import ly.img.android.pesdk.ui.panels.item.AbstractIdItem;
import ly.img.android.pesdk.ui.panels.item.CropAspectItem;
import ly.img.android.pesdk.ui.panels.item.ToggleableItem;
import ly.img.android.pesdk.ui.transform.R;
import ly.img.android.pesdk.ui.widgets.AdjustSlider;
import ly.img.android.pesdk.ui.widgets.HorizontalListView;
import ly.img.android.pesdk.ui.widgets.ImageSourceView;
import ly.img.android.pesdk.utils.SetHardwareAnimatedViews;

/**
 * Panel to change Crop and Orientation
 */
public class TransformToolPanel extends AbstractToolPanel
  implements DataSourceListAdapter.OnItemClickListener<AbstractIdItem>, View.OnClickListener, AdjustSlider.AdjustBarChangeListener {
  /**
   * Slider bounds, and so the range of offset rotation it can write: -45 to 45 either way, since a
   * mirrored image only flips the sign.
   */
  private static final float MAX_OFFSET_ROTATION = 45;
  private static final float MIN_OFFSET_ROTATION = -45;
  private static final int LAYOUT = R.layout.imgly_panel_tool_transform;
  /**
   * The Id of this Panel.
   */
  public static final String TOOL_ID = "imgly_tool_transform";
  /**
   * Views looked up in onAttached; any may be null when the layout lacks that id, and onAttached
   * guards each use.
   */
  private HorizontalListView listView;
  private AdjustSlider slider;
  private ImageSourceView flipButton;
  private ImageSourceView rotateButton;

  /**
   * Created in onAttached only when the list view exists.
   */
  private DataSourceListAdapter listAdapter;

  private TransformSettings transformSettings;
  private AssetConfig assetConfig;
  private UiConfigAspect uiConfigAspect;

  /**
   * The Constructor and used State models
   * <ul>
   * <li> {@link AssetConfig}</li>
   * <li> {@link UiConfigAspect}</li>
   * <li> {@link TransformSettings}</li>
   * </ul>
   *
   * @param stateHandler instance
   */
  @Keep
  public TransformToolPanel(@NonNull StateHandler stateHandler) {
    super(stateHandler);
    // State Setup
    assetConfig = stateHandler.getSettingsModel(AssetConfig.class);
    uiConfigAspect = stateHandler.getSettingsModel(UiConfigAspect.class);
    transformSettings = stateHandler.getSettingsModel(TransformSettings.class);
  }

  @Override
  public int getLayoutResource() {
    return LAYOUT;
  }

  @NonNull
  @Override
  public Animator createShowAnimator(@NonNull View panel) {
    AnimatorSet animatorSet = new AnimatorSet();
    animatorSet.playTogether(
      ObjectAnimator.ofFloat(panel, "alpha", 0f, 1f),
      ObjectAnimator.ofFloat(panel, "translationY", panel.getHeight(), 0)
    );
    animatorSet.addListener(new SetHardwareAnimatedViews(panel));
    // Zero duration when this panel is the single tool, so it appears at once; otherwise it fades
    // in and slides up from its own height over 300 ms.
    animatorSet.setDuration(TOOL_ID.equals(getStateHandler().getStateModel(UiStateMenu.class).getSingleToolId()) ? 0 : 300);
    return animatorSet;
  }

  @NonNull
  @Override
  public Animator createExitAnimator(@NonNull View panel) {
    AnimatorSet animatorSet = new AnimatorSet();
    animatorSet.playTogether(
      ObjectAnimator.ofFloat(panel, "alpha", 1f, 0f),
      ObjectAnimator.ofFloat(panel, "translationY", 0, panel.getHeight())
    );
    animatorSet.addListener(new SetHardwareAnimatedViews(panel));
    animatorSet.setDuration(300);
    return animatorSet;
  }

  @Override
  public void onAttached(Context uiContext, @NonNull View panel) {
    super.onAttached(uiContext, panel);
    // Paired with setInEditMode(false) in onBeforeDetach, so edit mode spans the time the panel is
    // shown.
    transformSettings.setInEditMode(true);

    slider = panel.findViewById(R.id.slider);
    listView = panel.findViewById(ly.img.android.pesdk.ui.R.id.optionList);
    flipButton = panel.findViewById(R.id.buttonHorizontalFlip);
    rotateButton = panel.findViewById(R.id.buttonRotateCCW);

    if (flipButton != null) {
      flipButton.setImageSource(ImageSource.create(R.drawable.imgly_icon_horizontal_flip_transform));
      flipButton.setOnClickListener(this);
    }
    if (rotateButton != null) {
      rotateButton.setImageSource(ImageSource.create(R.drawable.imgly_icon_rotate));
      rotateButton.setOnClickListener(this);
    }
    if (slider != null) {
      slider.setMin(MIN_OFFSET_ROTATION);
      slider.setMax(MAX_OFFSET_ROTATION);
      // Runs before setChangeListener, so setting the slider to the stored rotation cannot come
      // back through onProgressChanged.
      updateUi();
      slider.setChangeListener(this);
    }
    if (listView != null) {
      listAdapter = new DataSourceListAdapter();
      listAdapter.setData(uiConfigAspect.getAspectList());
      // Preselects the list entry whose id matches the aspect currently held in TransformSettings.
      listAdapter.setSelection(uiConfigAspect.getAspectList().findById(transformSettings.getAspectConfig().getId()));

      listAdapter.setOnItemClickListener(this);
      listView.setAdapter(listAdapter);
    }
    if (slider != null) {
      int[] location = new int[2];
      slider.getLocationOnScreen(location);
      // Reports the slider's top on-screen y position to updateStageOverlapping.
      updateStageOverlapping(location[1]);
    }
  }

  @Override
  public int onBeforeDetach(@NonNull View panel, boolean asOverlayDetach) {
    transformSettings.setInEditMode(false);
    return super.onBeforeDetach(panel, asOverlayDetach);
  }

  @Override
  public void onDetached() {

  }

  @Override
  public void onItemClick(AbstractIdItem item) {
    // getData resolves the item against the crop aspect assets; a null result means the item is no
    // aspect, and then only the reset id triggers resetAll while other items do nothing.
    CropAspectAsset aspectAsset = item.getData(assetConfig.getAssetMap(CropAspectAsset.class));
    if (aspectAsset != null) {
      transformSettings.setAspect(aspectAsset);
    } else if ("imgly_crop_reset".equals(item.getId())) {
      transformSettings.resetAll();
    }
  }

  @Override
  public void onClick(View v) {
    if (v.getId() == R.id.buttonRotateCCW) {
      transformSettings.changeOrientationCCW();
    } else if (v.getId() == R.id.buttonHorizontalFlip) {
      transformSettings.flipHorizontal();
    }
  }

  @Override
  public void onProgressChanged(AdjustSlider adjustSlider, float value, boolean firstValue) {
    // Negates the slider value while the image is horizontally flipped; updateUi applies the same
    // negation when reading back. Example: slider at 10 with flip on stores -10, and updateUi
    // shows -(-10) = 10.
    if (transformSettings.isHorizontalFlipped()) {
      transformSettings.setOrientationOffsetRotation(-value);
    } else {
      transformSettings.setOrientationOffsetRotation(value);
    }
  }

  @MainThread
  @OnEvent("TransformSettings.HORIZONTAL_FLIP")
  public void updateUi() {
    // Reruns on each horizontal flip event, so the slider's sign matches the current flip state.
    if (transformSettings.isHorizontalFlipped()) {
      slider.setValue(-transformSettings.getOrientationOffsetRotation());
    } else {
      slider.setValue(transformSettings.getOrientationOffsetRotation());
    }
  }

  @Override
  @Nullable
  public Class<? extends Settings>[] getHistorySettings() {
    // Names TransformSettings as the one settings class tied to this panel's history.
    return new Class[]{TransformSettings.class};
  }

  @MainThread
  @OnEvent("TransformSettings.ASPECT")
  public void onAspectChanged() {
    AbstractAsset currentAspect = transformSettings.getAspectConfig();
    // Looks up the list item for the new aspect id; the cast expects each entry found in the
    // aspect list to be a CropAspectItem.
    CropAspectItem cropAspectItem = (CropAspectItem) uiConfigAspect.getAspectList().findById(currentAspect.getId());

    if (cropAspectItem instanceof ToggleableItem) {
      ((ToggleableItem) cropAspectItem).setById(currentAspect.getId());
      listAdapter.invalidateItem(cropAspectItem);
    }

    listAdapter.setSelection(cropAspectItem);
    // Scrolls so the selection has up to two entries before it: position 5 scrolls to 3, while
    // position 1 clamps to 0.
    listView.scrollToPosition(Math.max(listAdapter.getSelectedPosition() - 2, 0));
  }
}

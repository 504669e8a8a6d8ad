/*
 * Runs a full-screen text entry panel that creates or edits a text design layer. onAttached wires
 * up the views, loads the text and color of a selected text design layer (or the last used color),
 * and registers a global layout listener. onGlobalLayout then moves the action bar, color list and
 * content view and sizes the edit field to the space the keyboard leaves free. Picking a color
 * only updates selectedColor; nothing reaches the layer until a non-animated onBeforeDetach passes
 * the trimmed text to onTextChanged, which adds, updates or removes the layer. onDetached keeps
 * uncommitted text so the next attach restores it.
 */
package ly.img.android.pesdk.ui.panels;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.text.InputFilter;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import ly.img.android.PESDK;
import ly.img.android.pesdk.backend.model.chunk.RectRecycler;
import ly.img.android.pesdk.backend.model.state.AbsLayerSettings;
import ly.img.android.pesdk.backend.model.state.AssetConfig;
import ly.img.android.pesdk.backend.model.state.CanvasSettings;
import ly.img.android.pesdk.backend.model.state.LayerListSettings;
import ly.img.android.pesdk.backend.model.state.layer.TextDesignLayerSettings;
import ly.img.android.pesdk.backend.model.state.manager.StateHandler;
import ly.img.android.pesdk.backend.text.TextInBoundsDrawer;
import ly.img.android.pesdk.backend.text_design.layout.TextDesign;
import ly.img.android.pesdk.ui.adapter.DataSourceListAdapter;
import ly.img.android.pesdk.ui.model.state.UiConfigTextDesign;
import ly.img.android.pesdk.ui.model.state.UiStateMenu;
import ly.img.android.pesdk.ui.model.state.UiStateTextDesign;
import ly.img.android.pesdk.ui.panels.item.ColorItem;
import ly.img.android.pesdk.ui.ResourceIds;
import ly.img.android.pesdk.ui.utils.ViewUtils;
import ly.img.android.pesdk.utils.SetHardwareAnimatedViews;
import ly.img.android.pesdk.utils.VectorUtils;

public class LegacyTextDesignToolPanel extends AbstractToolPanel
  implements ViewTreeObserver.OnGlobalLayoutListener,
TextView.OnEditorActionListener {

  public static final String TOOL_ID = "imgly_tool_text_design_legacy";
  private static final int LAYOUT = ResourceIds.layout.imgly_panel_tool_text_design;
  private EditText editText;
  private RecyclerView colorList;
  private DataSourceListAdapter colorAdapter;
  private View actionBar = null;
  private View contentView = null;
  private View panelView;
  private UiConfigTextDesign uiConfig;
  /**
   * Color picked in the list; stored in UiStateTextDesign and on the layer only during
   * onBeforeDetach.
   */
  private int selectedColor = Color.TRANSPARENT;
  /**
   * Layer being edited, taken from the selection in onAttached; null means a commit creates a new
   * layer.
   */
  private TextDesignLayerSettings currentDesignSettings;
  private View blurView;
  private LayerListSettings layerSettings;
  /**
   * Use this instance for measurements if needed.
   */
  private TextInBoundsDrawer textMeasure;
  /**
   * Text typed before a detach that did not commit; onAttached prefers it over the layer's text
   * when it is non-empty.
   */
  private String currentText = "";
  /**
   * Set in onBeforeDetach and read in onDetached to decide whether the typed text is dropped.
   */
  private boolean textCommitted = false;

  /**
   * Set the state of the Editor.
   *
   * @param stateModel the State of the Editor
   */
  @Keep
  public LegacyTextDesignToolPanel(@NonNull StateHandler stateModel) {
    super(stateModel);
    uiConfig = stateModel.getStateModel(UiConfigTextDesign.class);
    layerSettings = stateModel.getSettingsModel(LayerListSettings.class);
  }

  /**
   * Blank text (only whitespace) removes the edited layer, or does nothing when there is none.
   * Otherwise a new layer is built from the last used text design layout, or the existing layer
   * gets the new text and color and is selected again.
   */
  private void onTextChanged(@NonNull final String text, final int color) {
    if (!text.trim().isEmpty()) {
      if (currentDesignSettings == null) {
        StateHandler stateHandler = getStateHandler();
        TextDesignLayerSettings settings = stateHandler
          .createLayerSettingsModel(
            TextDesignLayerSettings.class,
            stateHandler.getStateModel(AssetConfig.class).requireAssetById(TextDesign.class, stateHandler
              .getStateModel(UiStateTextDesign.class).getLatestUsedLayoutId())
        );
        settings.setText(text);
        settings.setColor(color);

        // Without auto selection the new layer is only added, not selected, and the end state is
        // saved right after adding it.
        boolean enableAutoSelectAndClose = stateHandler.getStateModel(CanvasSettings.class).getAutoSelectSprites();
        if (enableAutoSelectAndClose) {
          layerSettings.addAndSelectLayer(settings);
        } else {
          layerSettings.addLayer(settings);
          saveEndState();
        }
      } else {
        currentDesignSettings.setText(text);
        currentDesignSettings.setColor(color);
        layerSettings.setSelected(currentDesignSettings);
      }
    } else if (currentDesignSettings != null) {
      layerSettings.removeLayer(currentDesignSettings);
    }
  }

  /**
   * Does nothing until onAttached has set editText.
   */
  private void switchKeyboardVisibility(boolean visible) {
    if (editText != null) {
      InputMethodManager imm = (InputMethodManager) PESDK.getAppSystemService(Context.INPUT_METHOD_SERVICE);
      if (visible) {
        // showSoftInput acts on a focused view, so the field takes focus first.
        editText.requestFocusFromTouch();
        imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
      } else {
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
      }
    }
  }

  /**
   * Register or unregister a Keyboard shift detection.
   *
   * @param visible false to unregister registration
   */
  public void checkKeyboardHeight(boolean visible) {
    if (panelView != null) {
      // Removing first means repeated calls with true never register the listener twice.
      panelView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
      if (visible) {
        panelView.getViewTreeObserver().addOnGlobalLayoutListener(this);
      } else {
        // Undoes the offsets that onGlobalLayout applied.
        editText.setTranslationY(0);
        if (actionBar != null) {
          actionBar.setTranslationY(0);
        }
      }
    }
  }

  @NonNull
  @Override
  public Animator createExitAnimator(@NonNull View panelView) {
    // Fades the whole panel out while sliding it down by its own height over 300 ms.
    AnimatorSet animatorSet = new AnimatorSet();
    animatorSet.playTogether(
      ObjectAnimator.ofFloat(panelView, View.ALPHA, 1, 0),
      ObjectAnimator.ofFloat(panelView, View.TRANSLATION_Y, 0, panelView.getHeight())
    );
    animatorSet.addListener(new SetHardwareAnimatedViews(panelView));
    animatorSet.setDuration(300);
    return animatorSet;
  }

  @NonNull
  @Override
  public Animator createShowAnimator(@NonNull View panelView) {
    // Animates blurView rather than the panel itself, then opens the keyboard once the animation
    // ends.
    AnimatorSet animatorSet = new AnimatorSet();
    animatorSet.playTogether(
      ObjectAnimator.ofFloat(blurView, View.ALPHA, 0, 1),
      ObjectAnimator.ofFloat(blurView, View.TRANSLATION_Y, blurView.getHeight(), 0)
    );
    animatorSet.addListener(new SetHardwareAnimatedViews(blurView));
    animatorSet.setDuration(300);
    animatorSet.addListener(new Animator.AnimatorListener() {
      // Android also calls onAnimationEnd after a cancel, so this flag keeps a cancelled show from
      // opening the keyboard and hides it instead.
      boolean isCanceled = false;

      @Override
      public void onAnimationStart(Animator animator) {

      }

      @Override
      public void onAnimationEnd(Animator animator) {
        switchKeyboardVisibility(!isCanceled);
      }

      @Override
      public void onAnimationCancel(Animator animator) {
        isCanceled = true;
      }

      @Override
      public void onAnimationRepeat(Animator animator) {

      }
    });
    return animatorSet;
  }

  @Override
  public int getLayoutResource() {
    return LAYOUT;
  }

  @Override
  public void onAttached(Context context, @NonNull View panelView) {
    super.onAttached(context, panelView);
    this.panelView = panelView;
    // The action bar is outside this panel's layout, so it is looked up from the root view and may
    // be null.
    actionBar = this.panelView.getRootView().findViewById(ly.img.android.pesdk.ui.ResourceIds.IdResources.imglyActionBar);

    editText = (EditText) panelView.findViewById(ResourceIds.IdResources.textInputField);
    editText.setOnEditorActionListener(this);
    blurView = panelView.findViewById(ResourceIds.IdResources.rootView);
    colorList = (RecyclerView) panelView.findViewById(ResourceIds.IdResources.rv_text_colors);
    contentView = panelView.findViewById(ResourceIds.IdResources.contentView);
    // Starts with five lines; onGlobalLayout later sets the minimum and maximum lines to fit the
    // visible area.
    editText.setSingleLine(false);
    editText.setLines(5);

    // Replaces any filters on the field with the single emoji filter from TextInBoundsDrawer.
    InputFilter[] filter = {TextInBoundsDrawer.getEditTextFilterEmoji()};
    editText.setFilters(filter);
    String text = "";
    // A selected text design layer puts the panel in edit mode with that layer's color and text;
    // otherwise a commit creates a new layer using the last used color.
    AbsLayerSettings layerSettings = this.layerSettings.getSelected();
    if (layerSettings instanceof TextDesignLayerSettings) {
      currentDesignSettings = (TextDesignLayerSettings) layerSettings;
      selectedColor = currentDesignSettings.getColor();
      text = currentDesignSettings.getText();
    } else {
      currentDesignSettings = null;
      selectedColor = getStateHandler().getStateModel(UiStateTextDesign.class).getLatestUsedTextColor();
    }

    // Text left from an uncommitted detach wins: typing "Hi" and leaving by an animated detach
    // shows "Hi" again on the next attach.
    if (!currentText.isEmpty()) {
      text = currentText;
    }

    editText.setText(text);
    // Places the cursor after the last character.
    editText.setSelection(editText.getText().length());

    checkKeyboardHeight(true);

    /**
     * Measure the text measures before animation.
     * To ensure that the editText lines
     * don't change in its height.
     */
    textMeasure = new TextInBoundsDrawer();
    // Set the typeface and size
    textMeasure.getPaint().setTypeface(editText.getTypeface());
    // The paint mirrors the field's typeface and size so the line height used in onGlobalLayout
    // matches the field.
    textMeasure.getPaint().setTextSize(editText.getTextSize());

    colorAdapter = new DataSourceListAdapter();
    colorAdapter.setData(uiConfig.getTextColorList());

    // Selects and scrolls to the first list color equal to selectedColor; if none matches, nothing
    // is selected.
    for (ColorItem colorItem : uiConfig.getTextColorList()) {
      if (colorItem.getData().getColor() == selectedColor) {
        colorAdapter.setSelection(colorItem);
        colorList.scrollToPosition(colorAdapter.getPosition(colorItem));

        break;
      }
    }

    colorList.setAdapter(colorAdapter);

    // A tap only records the color; the layer is updated when the text is committed on detach.
    colorAdapter.setOnItemClickListener((DataSourceListAdapter.OnItemClickListener<ColorItem>) item -> {
      selectedColor = item.getData().getColor();
    });
  }

  @Override
  public int onBeforeDetach(@NonNull View panelView, boolean withAnimation) {
    super.onBeforeDetach(panelView, withAnimation);
    // An animated detach does not commit: the selection is cleared and the typed text is kept for
    // the next attach.
    if (withAnimation) {
      layerSettings.setSelected(null);
    }

    // Slides blurView down from its current offset by its measured height.
    if (blurView != null) {
      AnimatorSet animatorSet = new AnimatorSet();

      animatorSet.playTogether(
        ObjectAnimator.ofFloat(blurView, View.TRANSLATION_Y, blurView.getTranslationY(), blurView.getMeasuredHeight())
      );
      animatorSet.addListener(new SetHardwareAnimatedViews(panelView));
      animatorSet.setDuration(300);
      animatorSet.start();
    }
    checkKeyboardHeight(false);
    switchKeyboardVisibility(false);
    // The picked color is stored whether or not the text is committed.
    getStateHandler().getStateModel(UiStateTextDesign.class).setTextColor(selectedColor);
    // Commits only on a non-animated detach and only once the field exists.
    textCommitted = !withAnimation && editText != null;
    if (textCommitted) {
      onTextChanged(editText.getText().toString().trim(), selectedColor);
    }
    // 300 matches the duration of the animations started here.
    return 300;
  }

  @Override
  public void onDetached() {
    // Kept so that re-attaching restores what was typed; committed text is not kept.
    currentText = editText != null && !textCommitted ? editText.getText().toString() : "";
    // Looks the action bar up again from the root view, so its offset is reset even when the
    // cached field is null.
    final View rootView = panelView != null ? panelView.getRootView() : null;
    final View actionBar = rootView != null ? rootView.findViewById(ly.img.android.pesdk.ui.ResourceIds.IdResources.imglyActionBar) : null;

    if (actionBar != null) {
      actionBar.setTranslationY(0);
    }
  }

  @Override
  public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
    // Any editor action, such as the keyboard's done key, steps back in the menu and consumes the
    // event by returning true.
    getStateHandler().getStateModel(UiStateMenu.class).goBackwards(false);
    return true;
  }

  /**
   * This method shifts the Action bar over the bottom of the visible area.
   * And it also is changing size depending on the keyboard size.
   * If the Action bar lies in the upper half of the visible area,
   * the content view is moved below it.
   */
  @Override
  public void onGlobalLayout() {
    if (panelView != null) {
      // The visible frame shrinks when the keyboard opens, so this listener recomputes the layout
      // on every keyboard change.
      Rect visibleDisplayRect = ViewUtils.obtainScreenVisibleDisplayFrame(panelView.getRootView());

      int[] loc = new int[2];
      panelView.getLocationOnScreen(loc);
      if (loc[1] < visibleDisplayRect.top) {
        loc[1] += visibleDisplayRect.top;
      }

      if (editText != null && actionBar != null && contentView != null) {
        // The content view fills the visible height minus the action bar.
        contentView.getLayoutParams().height = visibleDisplayRect.height() - actionBar.getHeight();
        contentView.invalidate();
        float actionBarTop = ViewUtils.getOriginScreenViewY(actionBar);
        float actionBarBottom = actionBar.getHeight() + actionBarTop;
        // Example: an action bar spanning 1700 to 1850 with a visible bottom of 1200 overlaps by
        // 650, so it moves up 650 to sit on the keyboard; a negative overlap leaves it in place.
        float actionBarOverlap = actionBarBottom - visibleDisplayRect.bottom;
        actionBar.setTranslationY(-Math.max(0, actionBarOverlap));

        // Passes the shifted action bar's band to cutVerticalIntersection, which adjusts
        // visibleDisplayRect in place, so the color list check below uses the adjusted bottom.
        VectorUtils.cutVerticalIntersection(
          visibleDisplayRect,
          actionBarTop + actionBar.getTranslationY(),
          actionBarBottom + actionBar.getTranslationY()
        );

        float listTop = ViewUtils.getOriginScreenViewY(colorList);
        float listBottom = colorList.getHeight() + listTop;
        float listOverlap = listBottom - visibleDisplayRect.bottom;
        // Lifts the color list the same way when its bottom runs past the remaining visible area.
        colorList.setTranslationY(-Math.max(0, listOverlap));

        VectorUtils.cutVerticalIntersection(
          visibleDisplayRect,
          listTop + colorList.getTranslationY(),
          listBottom + colorList.getTranslationY()
        );

        float contentViewTop = ViewUtils.getOriginScreenViewY(contentView);

        // When the action bar lies in the upper half of what remains visible, the content view is
        // pushed down below the bar.
        if (actionBarTop < visibleDisplayRect.centerY()) {
          contentView.setTranslationY(Math.max(0, actionBarBottom - contentViewTop));
        }

        // Modify only on changes
        int lines = Math.max(1, (int) ((visibleDisplayRect.height() - actionBar.getHeight()) / textMeasure.getUnsafeLineHeight()));
        if (lines != editText.getMaxLines()) {
          editText.setMinLines(lines);
          editText.setMaxLines(lines);
        }
      }
      // Hands the rectangle from ViewUtils back to RectRecycler's pool, so it must not be used
      // after this line.
      RectRecycler.recycle(visibleDisplayRect);
    }
  }
}

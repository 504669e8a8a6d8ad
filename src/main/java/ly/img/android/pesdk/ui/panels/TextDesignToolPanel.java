/*
 * Lets the user type the text of a text-design layer in a multi-line field that stays fitted to
 * the screen area above the soft keyboard. onAttached fills the field from the selected
 * TextDesignLayerSettings, or from unfinished text kept by the previous onDetached, and starts a
 * global layout listener that resizes the field and moves the action bar out of the keyboard's
 * way. When the panel leaves, onBeforeDetach stops that listener, hides the keyboard and commits
 * the trimmed text through onTextChanged, which creates, updates or removes the layer. The show
 * animator opens the keyboard only after the slide-in ends uncancelled.
 */
package ly.img.android.pesdk.ui.panels;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Paint;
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
import ly.img.android.pesdk.ui.model.state.UiConfigTextDesign;
import ly.img.android.pesdk.ui.model.state.UiStateMenu;
import ly.img.android.pesdk.ui.model.state.UiStateTextDesign;
import ly.img.android.pesdk.ui.text_design.R;
import ly.img.android.pesdk.ui.utils.ViewUtils;
import ly.img.android.pesdk.utils.SetHardwareAnimatedViews;
import ly.img.android.pesdk.utils.VectorUtils;

/**
 * UI Panel to edit the TextDesign Tool.
 */
public class TextDesignToolPanel extends AbstractToolPanel implements ViewTreeObserver.OnGlobalLayoutListener, TextView.OnEditorActionListener {

    /**
     * The id of this tool.
     */
    public static final String TOOL_ID = "imgly_tool_text_design";
    private static final int LAYOUT = R.layout.imgly_panel_tool_text_design;

    private UiStateTextDesign uiStateConfig;
    private UiConfigTextDesign uiConfig;
    private EditText editText;
    private View panelView;
    /**
     * Text typed but not committed, carried from onDetached to the next onAttached; when empty,
     * onAttached uses the selected layer's text instead.
     */
    private String currentText = "";
    /**
     * Written in onBeforeDetach and read in onDetached, so it must be set before onDetached runs;
     * true means the text went to the layer and should not be kept.
     */
    private boolean textCommitted = false;
    private View actionBar = null;
    private View contentView = null;
    /**
     * Null when the selected layer is not a text-design layer; onTextChanged then creates a new
     * layer instead of editing this one.
     */
    private TextDesignLayerSettings currentDesignSettings;
    /**
     * Its paint copies the field's typeface and size, so its line height tells onGlobalLayout how
     * many lines of the field fit on screen.
     */
    private TextInBoundsDrawer textMeasure;
    private LayerListSettings layerSettings;
    private View blurView;

    @Keep
    public TextDesignToolPanel(@NonNull StateHandler stateHandler) {
        super(stateHandler);
        uiConfig = stateHandler.get(UiConfigTextDesign.class);
        uiStateConfig = stateHandler.get(UiStateTextDesign.class);
        layerSettings = stateHandler.get(LayerListSettings.class);
    }

    @Override
    public int getLayoutResource() {
        return LAYOUT;
    }

    @Override
    public void onAttached(Context context, @NonNull View panelView) {
        super.onAttached(context, panelView);
        this.panelView = panelView;

        // The action bar sits outside this panel's layout, so it is looked up from the root view.
        actionBar = panelView.getRootView().findViewById(ly.img.android.pesdk.ui.R.id.imglyActionBar);
        editText = panelView.findViewById(R.id.textInputField);
        editText.setOnEditorActionListener(this);

        blurView = panelView.findViewById(R.id.rootView);
        contentView = panelView.findViewById(R.id.contentView);

        editText.setSingleLine(false);
        // A starting height only; onGlobalLayout later sets min and max lines to whatever fits the
        // visible area.
        editText.setLines(5);

        // Replaces any filters on the field with just the emoji filter that TextInBoundsDrawer
        // supplies.
        editText.setFilters(new InputFilter[]{
                TextInBoundsDrawer.getEditTextFilterEmoji()
        });

        AbsLayerSettings selected = layerSettings.getSelected();
        String text = "";
        if (selected instanceof TextDesignLayerSettings) {
            currentDesignSettings = (TextDesignLayerSettings) selected;
            text = currentDesignSettings.getText();
        } else {
            currentDesignSettings = null;
        }

        // Saved unfinished text wins over the layer's text: if currentText is "Hel" and the layer
        // holds "Hello", the field shows "Hel".
        editText.setText(currentText.isEmpty() ? text : currentText);
        // Puts the cursor after the last character.
        editText.setSelection(editText.getText().toString().length());

        // Registers the listener before textMeasure exists; the later global layout callbacks read
        // textMeasure.
        checkKeyboardHeight(true);

        textMeasure = new TextInBoundsDrawer();
        Paint paint = textMeasure.getPaint();
        paint.setTypeface(editText.getTypeface());
        paint.setTextSize(editText.getTextSize());
    }

    @Override
    public int onBeforeDetach(@NonNull View view, boolean detachedFromUi) {
        super.onBeforeDetach(view, detachedFromUi);

        // Slides the content down from its current offset by its measured height over 300 ms.
        if (blurView != null) {
            final AnimatorSet set = new AnimatorSet();
            set.playTogether(
                    ObjectAnimator.ofFloat(blurView, "translationY", blurView.getTranslationY(), blurView.getMeasuredHeight())
            );
            set.addListener(new SetHardwareAnimatedViews(view));
            set.setDuration(300);
            set.start();
        }

        // Stops the layout listener first, so hiding the keyboard does not trigger another resize,
        // and resets the field and action bar offsets.
        checkKeyboardHeight(false);

        switchKeyboardVisibility(false);

        // Text is committed only when the panel is not being torn down with the UI and the field
        // exists; trimming turns "  hi \n" into "hi".
        textCommitted = !detachedFromUi && editText != null;
        if (textCommitted)
            onTextChanged(editText.getText().toString().trim());

        // Reports the 300 ms that the slide-out above runs.
        return 300;
    }

    @Override
    public void onDetached() {
        // Saved here so the next onAttached restores the unfinished text; committed text is not kept.
        currentText = editText != null && !textCommitted ? editText.getText().toString() : "";
        // Looks the action bar up again from the root and clears the offset that onGlobalLayout
        // gave it.
        View rootView = panelView != null ? panelView.getRootView() : null;
        View actionbar = rootView != null ? rootView.findViewById(ly.img.android.pesdk.ui.R.id.imglyActionBar) : null;
        if (actionbar != null)
            actionbar.setTranslationY(0);
    }

    /**
     * Called if a user presses the keyboard enter button.
     *
     * @param v        the click view
     * @param actionId the pressed enter/send action
     * @param event    the keyEvent
     * @return true if this is handled
     */
    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Any editor action, whatever its id, steps the menu back once; that step leads to
        // onBeforeDetach, which commits the text.
        StateHandler stateHandler = getStateHandler();
        stateHandler.getStateModel(UiStateMenu.class).goBackwards(false);
        return true;
    }

    /**
     * Called if we get informed of a Softkeyboard change.
     */
    @Override
    public void onGlobalLayout() {
        View panelView = this.panelView;

        if (panelView != null) {
            // The visible display frame is the part of the screen not covered by the keyboard;
            // this Rect comes from RectRecycler and is handed back on both exit paths below.
            Rect act = ViewUtils.obtainScreenVisibleDisplayFrame(panelView.getRootView());
            int spaceOnScreen[] = new int[2];
            panelView.getLocationOnScreen(spaceOnScreen);

            // If the panel's screen Y lies above the frame top, the frame's top offset is added;
            // for example, 0 becomes 72 when act.top is 72.
            if (spaceOnScreen[1] < act.top) {
                spaceOnScreen[1] += act.top;
            }

            if (editText == null || actionBar == null || contentView == null) {
                RectRecycler.recycle(act);
                return;
            }

            // The content gets the visible height minus the action bar, for example 1200 - 150 =
            // 1050 px.
            contentView.getLayoutParams().height = act.height() - actionBar.getHeight();
            contentView.invalidate();

            float originScreenViewYTop = ViewUtils.getOriginScreenViewY(actionBar);
            float originScreenViewYBottom = originScreenViewYTop + (float) actionBar.getHeight();
            // How far the action bar's bottom, before any offset, falls below the visible area;
            // for example, bottom 1950 against act.bottom 1200 gives 750, so the bar moves up 750
            // px, and 0 when it is fully visible.
            float bottomOverlay = Math.max(0, originScreenViewYBottom - act.bottom);
            actionBar.setTranslationY(-bottomOverlay);

            // Passes the bar's shifted top and bottom to cutVerticalIntersection with act, so the
            // centre and height read below use act after that cut.
            VectorUtils.cutVerticalIntersection(act, originScreenViewYTop + actionBar.getTranslationY(), originScreenViewYBottom + actionBar.getTranslationY());

            float contentViewOriginScreenViewYTop = ViewUtils.getOriginScreenViewY(contentView);
            // Only when the action bar's top is above the frame centre is the content pushed down
            // by the amount the bar's bottom overlaps the content's top.
            if (originScreenViewYTop < act.centerY()) {
                float contentBottomOverlay = Math.max(0, originScreenViewYBottom - contentViewOriginScreenViewYTop);
                contentView.setTranslationY(contentBottomOverlay);
            }
            // Lines that fit are the floor of the free height over the line height, for example
            // (1050 - 150) / 60 = 15; at least one line is kept.
            int blockedStringLines = (int) ((act.height() - actionBar.getHeight()) / textMeasure.getUnsafeLineHeight());
            blockedStringLines = Math.max(1, blockedStringLines);
            // Setting the line counts starts a new layout pass and so another call here, so they
            // are only set when the count changes.
            if (blockedStringLines != editText.getMaxLines()) {
                editText.setMinLines(blockedStringLines);
                editText.setMaxLines(blockedStringLines);
            }
            RectRecycler.recycle(act);
        }
    }

    /**
     * This method is called if a user changes the text.
     *
     * @param newTextString the final String
     */
    private void onTextChanged(@NonNull String newTextString) {
        StateHandler stateHandler = getStateHandler();

        // Four cases: text with no layer creates one, text with a layer updates and selects it,
        // empty text with a layer removes it, and empty text with no layer does nothing.
        if (!newTextString.trim().isEmpty()) {
            if (currentDesignSettings == null) {
                UiStateTextDesign uiStateTextDesign = stateHandler.getStateModel(UiStateTextDesign.class);
                // The new layer uses the layout asset whose id is the latest used layout in
                // UiStateTextDesign; requireAssetById looks that asset up in AssetConfig.
                TextDesignLayerSettings newDesignSettings = stateHandler.createLayerSettingsModel(TextDesignLayerSettings.class,
                        stateHandler.getStateModel(AssetConfig.class)
                                .requireAssetById(TextDesign.class, uiStateTextDesign.getLatestUsedLayoutId())
                );
                newDesignSettings.setText(newTextString);
                newDesignSettings.setColor(getColor());
                CanvasSettings canvasSettings = stateHandler.getStateModel(CanvasSettings.class);
                // With auto-select on, the new layer is added and selected; otherwise it is added
                // and saveEndState is called.
                if (canvasSettings.getAutoSelectSprites()) {
                    layerSettings.addAndSelectLayer(newDesignSettings);
                } else {
                    layerSettings.addLayer(newDesignSettings);
                    saveEndState();
                }
            } else {
                currentDesignSettings.setText(newTextString);
                currentDesignSettings.setColor(getColor());
                layerSettings.setSelected(currentDesignSettings);
            }
        } else if (currentDesignSettings != null) {
            layerSettings.removeLayer(currentDesignSettings);
        }
    }


    /**
     * Hides and show the open/close the Keyboard.
     *
     * @param showKeyboard true to show it
     */
    private void switchKeyboardVisibility(boolean showKeyboard) {
        // Does nothing if the panel was never attached and so has no field.
        if (editText != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) PESDK.getAppSystemService(Context.INPUT_METHOD_SERVICE);
            if (showKeyboard) {
                // Focus goes to the field before showSoftInput, so the keyboard opens for it.
                editText.requestFocusFromTouch();
                inputMethodManager.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
            } else {
                inputMethodManager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
            }
        }
    }

    /**
     * Creates the Animator for this panel and return it.
     *
     * @param panelView the panel view
     * @return your animator
     */
    @NonNull
    @Override
    public Animator createShowAnimator(@NonNull View panelView) {
        // Fades the content in while it slides up by its own height; when the animation ends the
        // keyboard opens, or is hidden if the animation was cancelled.
        final AnimatorSet set = new AnimatorSet();
        set.playTogether(
                ObjectAnimator.ofFloat(blurView, "alpha", 0f, 1f),
                ObjectAnimator.ofFloat(blurView, "translationY", blurView.getHeight(), 0)
        );
        set.addListener(new SetHardwareAnimatedViews(blurView));
        set.setDuration(300);
        set.addListener(new Animator.AnimatorListener() {
            // Each listener instance has its own flag, so one cancelled animation does not affect
            // later ones.
            boolean isCanceled = false;

            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                switchKeyboardVisibility(!isCanceled);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                isCanceled = true;
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        return set;
    }

    /**
     * Creates the Animator for this panel and return it.
     *
     * @param panelView the panel view to animate
     * @return your animator
     */
    @NonNull
    @Override
    public Animator createExitAnimator(@NonNull View panelView) {
        // Fades the whole panel out while it slides down by its own height over 300 ms.
        final AnimatorSet set = new AnimatorSet();
        set.playTogether(
                ObjectAnimator.ofFloat(panelView, "alpha", 1f, 0f),
                ObjectAnimator.ofFloat(panelView, "translationY",0, panelView.getHeight())
        );
        set.addListener(new SetHardwareAnimatedViews(panelView));
        set.setDuration(300);
        return set;
    }


    /**
     * Starts or stops following the keyboard height through the global layout listener.
     * When stopped, the translations of the text field and the action bar are reset.
     *
     * @param enable true to follow the keyboard height, else false
     */
    public void checkKeyboardHeight(boolean enable) {
        if (panelView != null) {
            // Removing first means repeated enable calls leave at most one registration.
            panelView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            if (enable) {
                panelView.getViewTreeObserver().addOnGlobalLayoutListener(this);
            } else {
                // Clears the offsets that keyboard tracking applied, so the next panel sees the
                // views in place.
                editText.setTranslationY(0);
                if (actionBar != null)
                    actionBar.setTranslationY(0);
            }
        }
    }

    /**
     * Get current color to draw into the editText of the text tool.
     *
     * @return the latest used text color
     */
    public int getColor() {
        // The same colour is given to new and edited layers in onTextChanged.
        return uiStateConfig.getLatestUsedTextColor();
    }
}

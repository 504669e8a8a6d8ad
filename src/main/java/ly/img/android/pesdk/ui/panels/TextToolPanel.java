/*
 * Lets the user type the text of a text layer and writes it into the layer list when the panel
 * closes. On attach, a selected text layer becomes the one being edited and its text fills a
 * five-line field; otherwise the field starts empty and committing creates a new layer. The show
 * animator slides the rootView view in and opens the keyboard only if the animation ran to its
 * end, while the keyboard's action key only goes back in the menu. onBeforeDetach hides the
 * keyboard and passes the trimmed text to onTextChanged, which adds, updates or removes the layer.
 */
package ly.img.android.pesdk.ui.panels;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import ly.img.android.PESDK;
import ly.img.android.pesdk.backend.model.config.FontAsset;
import ly.img.android.pesdk.backend.model.config.TextStickerConfig;
import ly.img.android.pesdk.backend.model.state.AbsLayerSettings;
import ly.img.android.pesdk.backend.model.state.AssetConfig;
import ly.img.android.pesdk.backend.model.state.CanvasSettings;
import ly.img.android.pesdk.backend.model.state.LayerListSettings;
import ly.img.android.pesdk.backend.model.state.layer.TextLayerSettings;
import ly.img.android.pesdk.backend.model.state.manager.StateHandler;
import ly.img.android.pesdk.backend.text.TextInBoundsDrawer;
import ly.img.android.pesdk.ui.model.state.UiStateMenu;
import ly.img.android.pesdk.ui.model.state.UiStateText;
import ly.img.android.pesdk.ui.text.R;
import ly.img.android.pesdk.utils.SetHardwareAnimatedViews;

/**
 * UI Panel to type the text of a text layer: a new one, or the selected one.
 */
public class TextToolPanel extends AbstractToolPanel implements TextView.OnEditorActionListener {

    /**
     * The id of this tool.
     */
    public static final String TOOL_ID = "imgly_tool_text";
    /**
     * The layout must hold the views with ids textInputField and rootView that onAttached looks
     * up.
     */
    private static final int LAYOUT = R.layout.imgly_panel_tool_text;

    /**
     * Supplies the font id that a newly created text layer gets.
     */
    private UiStateText uiStateText;
    /**
     * Set in onAttached and null until then, which is why the keyboard and detach code check it.
     */
    private EditText editText;
    private View blurView;
    /**
     * The text layer being edited, or null when the typed text will become a new layer; decided
     * anew on every attach.
     */
    private TextLayerSettings currentTextSettings;
    private LayerListSettings layerSettings;

    @Keep
    public TextToolPanel(@NonNull StateHandler stateHandler) {
        super(stateHandler);
        uiStateText = stateHandler.getStateModel(UiStateText.class);
        layerSettings = stateHandler.getSettingsModel(LayerListSettings.class);
    }

    @Override
    public int getLayoutResource() {
        return LAYOUT;
    }

    @Override
    public void onAttached(Context context, @NonNull View panelView) {
        super.onAttached(context, panelView);

        editText = panelView.findViewById(R.id.textInputField);
        blurView = panelView.findViewById(R.id.rootView);

        // The field allows several lines and is sized to exactly five of them.
        editText.setSingleLine(false);
        editText.setLines(5);
        editText.setOnEditorActionListener(this);

        // The same emoji filter as the text-design tool, so both tools accept the same characters.
        editText.setFilters(new android.text.InputFilter[]{
                TextInBoundsDrawer.getEditTextFilterEmoji()
        });

        // A null selection or a non-text layer leaves currentTextSettings null and the field
        // empty, so committing adds a new layer.
        AbsLayerSettings selected = layerSettings.getSelected();
        String text = "";
        currentTextSettings = null;
        if (selected instanceof TextLayerSettings) {
            currentTextSettings = (TextLayerSettings) selected;
            text = currentTextSettings.getStickerConfig().getText();
        }
        editText.setText(text);
        // Places the cursor after the last character.
        editText.setSelection(editText.getText().toString().length());
    }

    @Override
    public int onBeforeDetach(@NonNull View view, boolean detachedFromUi) {
        super.onBeforeDetach(view, detachedFromUi);

        // The keyboard is hidden even when the panel is detached from the UI, where no text is
        // committed.
        switchKeyboardVisibility(false);

        // The text is committed only when the panel leaves normally; whitespace-only input removes
        // an existing layer.
        if (!detachedFromUi && editText != null)
            onTextChanged(editText.getText().toString().trim());

        // Same 300 as the duration of both animators below.
        return 300;
    }

    @Override
    public void onDetached() {
    }

    /**
     * Called if a user presses the keyboard enter button: closes the panel by going back.
     */
    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Leaving the panel is what commits the text, in onBeforeDetach; this handler writes
        // nothing itself.
        getStateHandler().getStateModel(UiStateMenu.class).goBackwards(false);
        // Returning true tells the TextView the action was handled, whatever its actionId.
        return true;
    }

    /**
     * Adds a text layer with the typed text, or writes the text into the layer being edited.
     *
     * @param newTextString the final String
     */
    private void onTextChanged(@NonNull String newTextString) {
        StateHandler stateHandler = getStateHandler();

        // Four cases: text and no edited layer adds a layer; text and an edited layer updates it;
        // empty text removes the edited layer; empty text and no edited layer does nothing, so
        // input of only spaces, trimmed to an empty string, leaves the list unchanged.
        if (!newTextString.isEmpty()) {
            if (currentTextSettings == null) {
                // A new text starts from the empty config, in the font picked last in the font tool.
                TextStickerConfig config = TextStickerConfig.NO_CONFIG.clone();
                config.setText(newTextString);
                // The font is looked up in the asset config as a FontAsset with the id UiStateText
                // holds.
                config.setFont(stateHandler.getStateModel(AssetConfig.class).getAssetById(FontAsset.class, uiStateText.getFontId()));
                TextLayerSettings newTextSettings = stateHandler.createLayerSettingsModel(TextLayerSettings.class, config);
                CanvasSettings canvasSettings = stateHandler.getStateModel(CanvasSettings.class);
                // Without auto selection the new layer is not selected, and the end state is saved
                // right here.
                if (canvasSettings.getAutoSelectSprites()) {
                    layerSettings.addAndSelectLayer(newTextSettings);
                } else {
                    layerSettings.addLayer(newTextSettings);
                    saveEndState();
                }
            } else {
                // The layer gets a changed copy of its config, through its (licensed) setter.
                TextStickerConfig config = currentTextSettings.getStickerConfig().clone();
                config.setText(newTextString);
                currentTextSettings.setStickerConfig(config);
                // Reselects the edited layer.
                layerSettings.setSelected(currentTextSettings);
            }
        } else if (currentTextSettings != null) {
            layerSettings.removeLayer(currentTextSettings);
        }
    }

    /**
     * Hides and show the open/close the Keyboard.
     *
     * @param showKeyboard true to show it
     */
    private void switchKeyboardVisibility(boolean showKeyboard) {
        // Before onAttached there is no field, so nothing is done.
        if (editText != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) PESDK.getAppSystemService(Context.INPUT_METHOD_SERVICE);
            if (showKeyboard) {
                // Focus is requested first because the soft input is shown for the focused field.
                editText.requestFocusFromTouch();
                inputMethodManager.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
            } else {
                // Hiding needs only the field's window token; flag 0 does not limit hiding to a
                // keyboard that was shown implicitly.
                inputMethodManager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
            }
        }
    }

    @NonNull
    @Override
    public Animator createShowAnimator(@NonNull View panelView) {
        // Fades rootView in while it slides up from one view height below to its place, e.g.
        // translationY from 600 to 0 for a view 600 pixels high, over 300 ms.
        final AnimatorSet set = new AnimatorSet();
        set.playTogether(
                ObjectAnimator.ofFloat(blurView, "alpha", 0f, 1f),
                ObjectAnimator.ofFloat(blurView, "translationY", blurView.getHeight(), 0)
        );
        set.addListener(new SetHardwareAnimatedViews(blurView));
        set.setDuration(300);
        // The keyboard is shown only when the show animation finished, and hidden otherwise.
        set.addListener(new Animator.AnimatorListener() {
            // Android calls onAnimationEnd after a cancel as well, so this flag tells a cancelled
            // run from a finished one; each animator set gets its own flag.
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

    @NonNull
    @Override
    public Animator createExitAnimator(@NonNull View panelView) {
        // Fades the whole panel out while it slides down by its own height over 300 ms, mirroring
        // the show animation but on panelView instead of rootView.
        final AnimatorSet set = new AnimatorSet();
        set.playTogether(
                ObjectAnimator.ofFloat(panelView, "alpha", 1f, 0f),
                ObjectAnimator.ofFloat(panelView, "translationY", 0, panelView.getHeight())
        );
        set.addListener(new SetHardwareAnimatedViews(panelView));
        set.setDuration(300);
        return set;
    }
}

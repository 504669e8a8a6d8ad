package ly.img.android.pesdk.ui.panels;

import android.animation.Animator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.IntRange;
import androidx.annotation.Keep;
import androidx.annotation.LayoutRes;
import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;
import androidx.annotation.UiThread;
import androidx.asynclayoutinflater.view.AsyncLayoutInflater;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import ly.img.android.Feature;
import ly.img.android.pesdk.backend.model.constant.ERROR;
import ly.img.android.pesdk.backend.model.state.AssetConfig;
import ly.img.android.pesdk.backend.model.state.EditorShowState;
import ly.img.android.pesdk.backend.model.state.HistoryState;
import ly.img.android.pesdk.backend.model.state.manager.Settings;
import ly.img.android.pesdk.backend.model.state.manager.StateHandler;
import ly.img.android.pesdk.ui.activity.ImgLyActivity;
import ly.img.android.pesdk.ui.model.state.UiStateMenu;

/**
 * Panel that can be shown in the editor.
 */
public abstract class AbstractToolPanel {
    /**
     * Show history level: Use the same level as the parent tool.
     */
    protected static final int USE_PARENT_HISTORY = -1;
    /**
     * Show history level: Use one level higher then the parent.
     */
    protected static final int HIGHER_THEN_CHILD_HISTORY = -2;

    protected static final int ANIMATION_DURATION = 300;
    private final StateHandler stateHandler;
    private EditorShowState showState;

    /**
     * The currents showing view of the tool
     */
    protected ToolView toolView;
    /**
     * The parent view holding the {@link AbstractToolPanel#toolView}
     */
    protected ViewGroup parentView;

    /**
     * This is the actual density of the inflate display.
     */
    protected float uiDensity;

    /**
     * The history level requested by this tool, see {@link #getHistoryLevel()}.
     */
    @IntRange(from = HIGHER_THEN_CHILD_HISTORY)
    protected int toolHistoryLevel = getHistoryLevel();

    /**
     * A negative value marks the level as not yet computed. Once a parent-relative level is
     * stored, it is kept for the lifetime of the panel.
     */
    private int calculatedHistoryLevel = -999;

    protected final Class<? extends Settings>[] historySettings;

    /**
     * True while the panel is attached.
     */
    private boolean isActivated = false;
    /**
     * True after onAttached was called; only then an exit animation is played.
     */
    private boolean isInitiated = false;
    private Animator currentAnimator;

    /**
     * The AbstractToolPanel can use the constructor to init larger data.
     * It will call before the Layout is ready.
     * Do not call frequently, if the panel has a non static state.
     *
     * @param stateHandler {@link StateHandler}
     */
    @Keep
    public AbstractToolPanel(@NonNull StateHandler stateHandler) {
        this.stateHandler = stateHandler;
        showState = stateHandler.getStateModel(EditorShowState.class);
        // This virtual call runs during the base constructor, so subclass fields are not yet set.
        // A null result becomes an empty array, so historySettings is never null.
        final Class[] historySettings = getHistorySettings();
        if (historySettings != null) {
            this.historySettings = historySettings;
        } else {
            this.historySettings = new Class[0];
        }
    }

    /**
     * Calculates the history level relative to the parent and caches it for the lifetime of the panel.
     */
    private
    @IntRange(from = 0)
    int calculatedHistoryLevel() {
        // Parent-relative levels are computed once and cached. For example, a parent at level 1
        // gives HIGHER_THEN_CHILD_HISTORY a level of 2.
        if (calculatedHistoryLevel < 0) {
            final int historyLvl = getHistoryLevel();
            if (historyLvl == HIGHER_THEN_CHILD_HISTORY) {
                calculatedHistoryLevel = parentHistoryLevel() + 1;
                return calculatedHistoryLevel;
            } else if (historyLvl == USE_PARENT_HISTORY) {
                calculatedHistoryLevel = parentHistoryLevel();
            } else {
                // An explicit level of 0 or more is returned directly and is not cached.
                return historyLvl;
            }
        }

        return calculatedHistoryLevel;
    }

    /**
     * Walks up the menu stack recursively. A panel with no parent counts as level 0, so a root
     * panel with the default level ends up at 1.
     */
    private int parentHistoryLevel() {
        UiStateMenu.StackData parentStackData = stateHandler.getStateModel(UiStateMenu.class).getParentStackData(this);
        if (parentStackData != null) {
            return parentStackData.toolPanel.calculatedHistoryLevel();
        }
        return 0;
    }

    /**
     * This method indicates if the license of this Tool is valid.
     *
     * @return true if the tool is allowed by the license
     */
    public final boolean allowedByLicense() {
        // A null feature means no license check is needed.
        final Feature feature = feature();
        if (feature == null) {
            return true;
        } else {
            return stateHandler.hasFeature(feature());
        }
    }

    /**
     * This will inject the tool to the view.
     *
     * @param parentView attach the panel as child on this view
     * @return the tool view
     */
    @MainThread
    public final View attach(@NonNull ViewGroup parentView) {
        // Throws when the feature is not licensed, before any view state is changed.
        if (!allowedByLicense()) {
            ERROR.throwIfNotAvailableFeature(this.feature());
        }

        uiDensity = parentView.getResources().getDisplayMetrics().density;

        this.isActivated = true;
        this.parentView = parentView;
        // The ToolView and its asynchronous inflation are created only once. Later attaches reuse
        // the same view while it still exists.
        if (toolView == null) {
            final ToolView toolView = new ToolView(this, parentView.getContext(), getLayoutResource());
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            toolView.setLayoutParams(layoutParams);
            this.toolView = toolView;
        }

        // Android rejects adding a child that already has a parent, so the view is first removed
        // from any earlier parent.
        if (toolView.getParent() instanceof ViewGroup) {
            ((ViewGroup) toolView.getParent()).removeView(toolView);
        }

        parentView.addView(toolView);
        // Stays hidden until callAttached has run onAttached and started the show animation.
        toolView.setVisibility(View.INVISIBLE);

        return toolView;
    }

    @MainThread
    public boolean isReady() {
        return isAttached() && isInitiated();
    }

    public abstract void onDetached();

    /**
     * This method is called when the {@link ToolView} is attached and fully inflated
     * Warn: Not all methods of this class will be valid, before this method is not called.
     * The tool view will be invisible until this method was called.
     *
     * @param context    the context of the activity
     * @param view       the View witch is the holder of the ToolLayout
     */
    @CallSuper
    public void onAttached(Context context, @NonNull final View view) {
    }

    public void refresh() {
    }

    @Override
    public String toString() {
        return getClass().getName();
    }

    /**
     * Compares two AbstractToolPanels. Return true if they are the same class.
     *
     * @param o the compare element
     * @return true on same class
     */
    @Override
    public boolean equals(Object o) {
        // Equality is by class only, so two instances of the same panel class are equal. hashCode
        // matches this.
        return o != null && getClass() == o.getClass();
    }

    @Override
    public int hashCode() {
        return getClass().hashCode();
    }

    /**
     * Detaches the panel from its parent view.
     *
     * @param canceled if the method called by clicking cancel or save
     */
    @MainThread
    public final void detach(boolean canceled) {
        if (isAttached()) {
            // unregister settings event listener
            if (stateHandler != null) {
                // Listeners are unregistered immediately, even though the view stays until the
                // exit animation ends.
                stateHandler.unregisterSettingsEventListener(AbstractToolPanel.this);
            }

            isActivated = false;
            if (parentView != null) {
                // Removal is delayed by the exit animation length returned by onBeforeDetach. The
                // isActivated check keeps a panel that was attached again in the meantime from
                // being removed from its parent.
                toolView.postDelayed(() -> {
                    if (!isActivated) {
                        if (parentView != null) {
                            parentView.removeView(toolView);
                        }
                        parentView = null;
                        toolView = null;
                    }
                }, onBeforeDetach(toolView, canceled));
            }
            // Runs right away, before the delayed removal of the view.
            onDetach();
        }
    }

    public void onDetach() {
    }

    /**
     * Tells if the panel can be detached, or not by user interaction.
     *
     * @return false, if the user should not be able to detach
     */
    public boolean canDetach() {
        return true;
    }

    /**
     * This Method will be called when the Panel should detached by user interaction.
     * You can use this method to show for example an dialog.
     *
     * @param targetDropPanel the target panel to drop
     */
    public void onDetachPrevented(Boolean targetDropPanel) {
    }

    @UiThread
    public View getPanelView() {
        return toolView;
    }

    /**
     * Returns the activity of the tool view.
     *
     * @return the activity
     */
    public ImgLyActivity getActivity() {
        // Only valid while toolView exists, that is, from attach until the view is released.
        return (ImgLyActivity) toolView.getContext();
    }

    public FragmentManager getSupportFragmentManager() {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            return activity.getSupportFragmentManager();
        }
        return null;
    }

    /**
     * @return if the user is allowed to save the current state of the panel
     */
    public boolean isAcceptable() {
        return true;
    }

    /**
     * This method is to check if a user can cancel the panel.
     */
    public boolean isCancelable() {
        return true;
    }


    /**
     * This is a the id of the resource layout file witch will used.
     *
     * @return a valid resource id
     */
    @LayoutRes
    public abstract int getLayoutResource();

    /**
     * @return whether the Panel is initiated
     * @deprecated use isInitiated instead
     */
    @Deprecated
    public boolean isInited() {
        return isInitiated();
    }

    public boolean isInitiated() {
        // Requires both a live toolView and a completed callAttached.
        return toolView != null && isInitiated;
    }

    public boolean isAttached() {
        final boolean attached = toolView != null;
        return attached && isActivated;
    }

    /**
     * This method create a show animation. The animation should show the panel and the overlapping of the stage.
     *
     * @param toolLayout the layout created by {@link #getLayoutResource()}
     * @return a {@link Animator} witch could be a {@link android.animation.AnimatorSet}
     */
    @MainThread
    @NonNull
    public abstract Animator createShowAnimator(@NonNull View toolLayout);

    /**
     * This method create a exit animation. The animation should remove the panel
     * and reset the overlapping of the stage.
     *
     * @param toolLayout the layout created by {@link #getLayoutResource()}
     * @return a {@link Animator} witch could be a {@link android.animation.AnimatorSet}
     */
    @MainThread
    @NonNull
    public abstract Animator createExitAnimator(@NonNull View toolLayout);

    /**
     * Saves or reverts the changes and starts the exit animation.
     *
     * @return the delay in milliseconds before the view is removed
     */
    @MainThread
    @CallSuper
    public int onBeforeDetach(@NonNull View toolLayout, boolean cancel) {
        // The history order matters. The end state is saved into the level below, or the changes
        // are reverted, before this tool's level is cleared.
        if (!cancel) {
            saveEndState();
        } else {
            revertChanges();
        }
        resetLevelHistory();
        updateStageOverlapping(-1);

        // Stops a show animation that may still be running, so it cannot fight with the exit
        // animation.
        if (currentAnimator != null) {
            currentAnimator.cancel();
        }
        // If the panel never finished initiating, or if createExitAnimator throws, the previous,
        // already cancelled animator is kept. Its duration then still sets the removal delay.
        Animator exitAnimator = currentAnimator;
        if (isInitiated) {
            try {
                exitAnimator = createExitAnimator(toolLayout);
                exitAnimator.start();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        currentAnimator = exitAnimator;
        isInitiated = false;
        // The duration is returned in milliseconds. With no animator the delay is 0, so the view
        // is removed on the next message.
        return exitAnimator != null ? (int) exitAnimator.getDuration() : 0;
    }

    @SuppressLint("ViewConstructor")
    public static class ToolView extends RelativeLayout implements AsyncLayoutInflater.OnInflateFinishedListener {
        private final AbstractToolPanel abstractToolPanel;

        public ToolView(AbstractToolPanel abstractToolPanel, Context context, @LayoutRes int layoutResource) {
            super(context);
            this.abstractToolPanel = abstractToolPanel;
            // Inflation happens off the main thread. The result comes back through
            // onInflateFinished.
            AsyncLayoutInflater inflater = new AsyncLayoutInflater(ImgLyActivity.getStyledContext(getContext()));

            inflater.inflate(layoutResource, this, this);
        }

        @Override
        public void onDetachedFromWindow() {
            // When the view leaves the window, the panel drops its view references, so isAttached
            // and isInitiated become false.
            super.onDetachedFromWindow();
            abstractToolPanel.onDetached();
            abstractToolPanel.toolView = null;
            abstractToolPanel.parentView = null;
        }

        public AbstractToolPanel getPanel() {
            return abstractToolPanel;
        }

        @Override
        @MainThread
        public void onInflateFinished(View ToolLayout, @LayoutRes int resid, ViewGroup parent) {
            // preAttach sees the inflated layout before it is added. callAttached runs after it
            // has been added.
            abstractToolPanel.preAttach(getContext(), ToolLayout);
            parent.addView(ToolLayout);
            abstractToolPanel.callAttached(getContext(), this);
        }

        public void detachPanel() {
            abstractToolPanel.detach(false);
        }
    }

    public final void callAttached(final Context context, @NonNull final View view) {
        // Posted so that onAttached runs after the layout has been added. The view is kept GONE
        // while the subclass sets it up.
        view.post(() -> {
            view.setVisibility(View.GONE);

            onAttached(context, view);

            // The initial history state must be registered before isInitiated is set and before
            // refresh, so the first refresh already works on tracked settings.
            saveInitialState();
            isInitiated = true;

            refresh();

            // A second post delays showing and animating until after refresh has been applied.
            // Settings events are delivered only from this point on.
            view.post(() -> {
                if (currentAnimator != null) {
                    currentAnimator.cancel();
                }
                view.setVisibility(View.VISIBLE);
                Animator enterAnimator = createShowAnimator(view);
                enterAnimator.start();
                currentAnimator = enterAnimator;

                if (stateHandler != null) {
                    stateHandler.registerSettingsEventListener(AbstractToolPanel.this);
                }
            });
        });
    }

    public void preAttach(Context context, @NonNull View view) {
    }

    /**
     * Returns the history level of this tool.
     * {@link #HIGHER_THEN_CHILD_HISTORY} uses one level above the parent,
     * {@link #USE_PARENT_HISTORY} the level of the parent.
     *
     * @return the level saved by the controller
     */
    @IntRange(from = HIGHER_THEN_CHILD_HISTORY)
    public int getHistoryLevel() {
        // Called from a field initializer during the base constructor, before subclass fields are
        // set. Overrides should therefore return a constant.
        return HIGHER_THEN_CHILD_HISTORY;
    }

    /**
     * This method is called to get a list of history supported settings.
     * Each by the controller(this instance) changed or registered settings,
     * that are listed in the return array, will effect the history of the controller.
     * For more information see {@link HistoryState}
     *
     * @return list of settings classes to track the history of.
     */
    @Nullable
    public Class[] getHistorySettings() {
        return new Class[0];
    }

    /**
     * Resets the history state of the level of this tool.
     */
    public final void resetLevelHistory() {
        // Panels that share their parent's level leave that level alone, so the parent's history
        // is kept.
        if (toolHistoryLevel != USE_PARENT_HISTORY) {
            final int calculatedHistoryLevel = calculatedHistoryLevel();
            final HistoryState historyState = getHistoryState();
            historyState.removeAll(calculatedHistoryLevel);
            historyState.unregisterHistoryClasses(calculatedHistoryLevel);
        }
    }

    /**
     * Reverts the level of this tool to the initial saved state.
     */
    public void revertToInitialState() {
        if (historySettings == null) {
            return;
        }
        if (toolHistoryLevel != USE_PARENT_HISTORY) {
            final int calculatedHistoryLevel = calculatedHistoryLevel();
            getHistoryState().revertToInitial(calculatedHistoryLevel);
        }
    }

    /**
     * Undo the last change inside the controller
     */
    public void undoLocalState() {
        final int calculatedHistoryLevel = calculatedHistoryLevel();
        HistoryState historyState = getHistoryState();
        // The level's history is updated with the current settings before stepping back.
        historyState.update(calculatedHistoryLevel, historySettings);
        historyState.undo(calculatedHistoryLevel);
    }


    /**
     * This method get called if the controller was dropped to undo all changes
     */
    public void revertChanges() {
        revertToInitialState();
    }

    /**
     * Redo the last change inside the controller
     */
    public void redoLocalState() {
        getHistoryState().redo(calculatedHistoryLevel());
    }

    /**
     * Saves the current state on the level of this tool.
     */
    public void saveLocalState() {
        getHistoryState().save(calculatedHistoryLevel(), historySettings);
    }

    /**
     * Saves the end state of this tool into the level below.
     */
    public void saveEndState() {
        if (historySettings == null) {
            return;
        }
        if (toolHistoryLevel != USE_PARENT_HISTORY) {
            final int calculatedHistoryLevel = calculatedHistoryLevel();
            // Level 0 has no level below it, so nothing is saved there. For example, a tool at
            // level 2 saves into level 1.
            if (calculatedHistoryLevel >= 1) {
                getHistoryState().save(calculatedHistoryLevel - 1, historySettings);
            }
        }
    }

    /**
     * Updates the missing states of the level below and registers the history classes on the level of this tool.
     */
    public void saveInitialState() {
        if (toolHistoryLevel != USE_PARENT_HISTORY) {
            final int calculatedHistoryLevel = calculatedHistoryLevel();
            if (calculatedHistoryLevel >= 1) {
                final HistoryState historyState = getHistoryState();

                // Fills in states missing from the level below before this level starts tracking
                // the same settings classes.
                historyState.updateMissingStates(calculatedHistoryLevel - 1, historySettings);
                historyState.registerHistoryClasses(calculatedHistoryLevel, historySettings);
            }
        }
    }

    @NonNull
    public HistoryState getHistoryState() {
        return stateHandler.getStateModel(HistoryState.class);
    }

    /**
     * Returns the AssetConfig of the editor state.
     *
     * @return AssetConfig
     */
    public AssetConfig getConfig() {
        return stateHandler.getStateModel(AssetConfig.class);
    }

    public StateHandler getStateHandler() {
        return stateHandler;
    }

    /**
     * The min needed feature to execute this Tool
     *
     * @return null if no license check needed, else the Feature that must be licensed
     */
    @RestrictTo(RestrictTo.Scope.SUBCLASSES)
    public Feature feature() {
        return null;
    }

    public void updateStageOverlapping(int overlap) {
        if (showState != null) {
            showState.setStageBottomCut(overlap);
        }
    }
}

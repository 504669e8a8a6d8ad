package ly.img.android.pesdk.backend.model.state;

import android.graphics.Rect;
import android.os.Parcel;

import java.lang.reflect.InvocationTargetException;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import org.jetbrains.annotations.NotNull;

import ly.img.android.pesdk.backend.layer.base.LayerI;
import ly.img.android.pesdk.backend.model.state.manager.ImglySettings;
import ly.img.android.pesdk.backend.model.state.manager.SettingsHolderInterface;
import ly.img.android.pesdk.backend.model.state.manager.StateHandler;
import ly.img.android.pesdk.backend.model.state.manager.StateObservable;
import ly.img.android.pesdk.utils.TransformedMotionEvent;

/**
 * This class represents a layer as a part of the configuration model.
 */
public abstract class AbsLayerSettings extends ImglySettings {

    /**
     * No-op layer returned by getLayer when no layer exists or creation fails. All of its boolean
     * methods return false.
     */
    protected static final LayerI DUMMY_LAYER = new LayerI() {
        @Override
        public void setImageRect(@NonNull Rect newRect) { }

        @Override
        public void onSizeChanged(int w, int h) { }

        @Override
        public void onMotionEvent(@NonNull TransformedMotionEvent event) { }

        @Override
        public void onActivated() { }

        @Override
        public void onDeactivated() { }

        @Override
        public boolean onAttached() { return false; }

        @Override
        public boolean onDetached() { return false; }

        @Override
        public boolean doRespondOnClick(@NonNull TransformedMotionEvent event) { return false; }

        @Override
        public boolean isRelativeToCrop() { return false; }

        @Override
        public boolean isSelectable() { return false; }
    };
    /**
     * Layer list holding this layer.
     */
    private LayerListSettings layerListSettings = null;
    /**
     * Actual layer representation.
     */
    protected LayerI layerI = null;
    /**
     * Lock instance to prevent creation of multiple layers.
     */
    public Lock layerCreationLock = new ReentrantLock(true);
    private boolean tempMoveMode = false;

    /**
     * Indicates if this layer is the current one in edit mode.
     */
    public boolean isInEditMode = false;

    /**
     * The class argument is ignored, so this constructor behaves like the no-argument one.
     */
    @Deprecated
    public AbsLayerSettings(Class<? extends Enum> cpuHandledClass) {
    }

    public AbsLayerSettings() {
    }


    public AbsLayerSettings(Parcel in) {
        super(in);
    }

    /**
     * Changes the order of this instance above included in the list.
     */
    public void bringToFront() {
        getSettingsModel(LayerListSettings.class).bringLayerToFront(this);
    }


    /**
     * Create a layer representation to this LayerSettings instance.
     *
     * @return the new layer
     */
    @NonNull
    public abstract LayerI createLayer() throws IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException;

    /**
     * Call preview dirty
     */
    public void callPreviewDirty() {
        getLayerListSettings().callPreviewDirty();
    }

    /**
     * Binds this settings instance to the given holder, using the state handler binding if possible.
     */
    public void crossBind(@NonNull SettingsHolderInterface settingsHolder) {
        // A StateHandler goes to its own onBind overload. Other non-null holders use the general
        // overload, and null is ignored.
        if (settingsHolder instanceof StateHandler) {
            super.onBind((StateHandler) settingsHolder);
        } else if (settingsHolder != null) {
            super.onBind(settingsHolder);
        }
    }

    public void resetLayer() {
        layerI = null;
    }

    /**
     * The identification id of the tool witch use the same layer.
     *
     * @return a string to link the layer to
     */
    @Nullable
    public abstract String getLayerToolId();

    /**
     * Returns the layer or create a new Layer and return them if the layer don't exist.
     *
     * @return the current instance of the layer
     */
    @NonNull
    public final LayerI getLayer() {
        // The field is read once into a local, then checked again under the lock, so concurrent
        // callers create at most one layer.
        LayerI layerI = this.layerI;
        if (layerI == null && hasStateHandler()) {
            try {
                // The rects are read before the lock is taken. If the state is unbound, this
                // throws StateUnboundedException and the no-op layer is returned.
                EditorShowState showState = getStateModel(EditorShowState.class);
                Rect r = showState.getImageRect();
                Rect stageRect = showState.getRealStageRect();
                layerCreationLock.lock();
                if (this.layerI == null) {
                    // A failed creation leaves the field null, so a later call tries again.
                    try {
                        layerI = createLayer();
                        this.layerI = layerI;
                    } catch (StateObservable.StateUnboundedException e) {
                        return DUMMY_LAYER;
                    } catch (Exception e) {
                        e.printStackTrace();
                        return DUMMY_LAYER;
                    } finally {
                        // The lock is released here, so the sizing below runs outside it.
                        layerCreationLock.unlock();
                    }

                    // A new layer is sized only when the image rect is wider than one pixel; a
                    // width of 0 or 1 leaves it unsized.
                    if (r.width() > 1) {
                        layerI.onSizeChanged(stageRect.width(), stageRect.height());
                        layerI.setImageRect(r);
                    }
                    return layerI;
                } else {
                    // Another thread set the layer between the first check and the lock, so its
                    // instance is returned.
                    layerCreationLock.unlock();
                    return this.layerI;
                }
            } catch (StateObservable.StateUnboundedException e) {
                return DUMMY_LAYER;
            }
        }

        // Without a state handler no layer is created, and the no-op layer is returned until one
        // exists.
        return layerI == null ? DUMMY_LAYER : layerI;
    }

    /**
     * Returns the current instance of the layer or null if not exist.
     *
     * @return The current instance of the layer or null if not exist.
     */
    public LayerI getLayerIfExist() {
        return layerI;
    }

    /**
     * Get LayerListSettings instance from the settings model.
     *
     * @return layerListSettings instance
     */
    public LayerListSettings getLayerListSettings() {
        // Looked up on first use and cached in the field for later calls.
        return layerListSettings == null ? layerListSettings = getSettingsModel(LayerListSettings.class) : layerListSettings;
    }

    /**
     * Scale down factor of the motion events to the stage size
     *
     * @return the stage size factor by this LayerSettings
     */
    public float getScaleDownFactor() {
        return 1f;
    }

    /**
     * Sets the edit mode of this layer.
     *
     * @param direct if true, also update the selection in the layer list
     */
    public void internalSetInEditMode(boolean newMode, boolean direct) {
        // A call with the current mode does nothing, so activation and deactivation fire only on a
        // change.
        if (isInEditMode != newMode) {
            isInEditMode = newMode;
            if (newMode) {
                // The canvas mode is applied before the layer list is updated and the layer is
                // activated.
                Integer layerCanvasMode = layerCanvasMode();
                if (layerCanvasMode != null) {
                    getStateModel(EditorShowState.class).setCanvasMode(layerCanvasMode);
                }

                // With direct false, only the flag changes and the layer is notified; the layer
                // list is left as is.
                if (direct) {
                    getLayerListSettings().setSelected(this);
                }

                getLayer().onActivated();
            } else {
                if (direct) {
                    getLayerListSettings().deselect(this);
                }

                getLayer().onDeactivated();
            }
        }
    }

    /**
     * Answers from the layer list's active entry, not from the isInEditMode field set in
     * internalSetInEditMode.
     */
    public final boolean isInEditMode() {
        LayerListSettings settingsModel = getLayerListSettings();
        return settingsModel.getActive() == this;
    }

    /**
     * Checks if the layer is in temporally move mode
     *
     * @return if the layer is in temporally move mode
     */
    public final boolean isInTempMoveMode() {
        return tempMoveMode;
    }

    /**
     * To make this settings instance unable to add twice to the model, set this method
     * to a `return true` implementation;
     *
     * @return if the settings are single instances and not addable more than one time
     */
    public abstract boolean isSingleton();

    /**
     * Returns null or a specified layer canvas mode to show this layer correct
     *
     * @return the specified canvas mode or null
     */
    @Nullable
    public Integer layerCanvasMode() {
        return null;
    }

    /**
     * Make sure to call {@link LayerI#onAttached()} on the Layer representation.
     */
    public void onAttached() {
        // Forwarded only once bound to a state handler.
        if (hasStateHandler()) {
            getLayer().onAttached();
        }
    }

    /**
     * Make sure to call {@link LayerI#onDetached()} on the Layer representation.
     */
    public void onDetached() {
        if (hasStateHandler()) {
            getLayer().onDetached();
        }
    }

    /**
     * This sets the current instance to an active or not active state.
     *
     * @param newMode if the current instance shall be set to active or not active
     * @see #internalSetInEditMode(boolean, boolean)
     */
    public void setInEditMode(boolean newMode) {
        internalSetInEditMode(newMode, true);
    }

    /**
     * Set layer to temporally move mode.
     */
    public void setInTempMoveMode(boolean onOff) {
        tempMoveMode = onOff;
    }

    /**
     * Whether this settings instance is left out when writing to a parcel.
     * @return true if it is left out
     */
    public boolean excludeInParcel(){
        return false;
    }

    /**
     * @return if the layer can be dumped or not
     */
    public boolean canDumpValue() {
        return true;
    }

    @Override
    public void writeToParcel(@NotNull Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }
}

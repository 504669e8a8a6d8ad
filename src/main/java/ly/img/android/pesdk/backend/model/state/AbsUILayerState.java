/*
 * Base for layer settings that are left out of parcels and that, when entering edit mode, mark
 * themselves active in the layer list instead of selected. Apart from that, it repeats the
 * parent's edit-mode switch: apply the canvas mode if one is given, update the list when direct is
 * true, then notify the layer.
 */
package ly.img.android.pesdk.backend.model.state;

import android.os.Parcel;

/**
 * This class represents a layer as a part of the configuration model.
 */
public abstract class AbsUILayerState extends AbsLayerSettings {

    public AbsUILayerState() {
        // Passes Enum.class to the deprecated parent constructor, whose body does nothing with it.
        super(Enum.class);
    }

    public AbsUILayerState(Class<? extends Enum> cpuHandledClass) {
        super(cpuHandledClass);
    }

    public AbsUILayerState(Parcel in) {
        super(in);
    }

    @Override
    public boolean excludeInParcel() {
        // Marks every UI layer state to be left out when the settings are written to a parcel.
        return true;
    }

    @Override
    public void internalSetInEditMode(boolean newMode, boolean direct) {
        // This guard turns a repeated call with the same mode into a no-op, so the layer gets
        // onActivated or onDeactivated only on a real change.
        if (isInEditMode != newMode) {
            isInEditMode = newMode;
            if (newMode) {
                Integer layerCanvasMode = layerCanvasMode();
                if (layerCanvasMode != null) {
                    getStateModel(EditorShowState.class).setCanvasMode(layerCanvasMode);
                }

                if (direct) {
                    // The one difference from the parent: it calls setActive here where the parent
                    // calls setSelected, and leaving edit mode still uses deselect.
                    getLayerListSettings().setActive(this);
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

    @Override
    public void setInEditMode(boolean newMode) {
        internalSetInEditMode(newMode, true);
    }
}

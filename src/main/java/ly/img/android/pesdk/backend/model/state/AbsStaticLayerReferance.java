/*
 * Stands in for another settings object by keeping only its class, and resolves that object on
 * demand through getStatic, which asks a settings holder for the model of that class. In a Parcel,
 * the class is stored as a Serializable after the parent's data, so the reading constructor must
 * keep that order. The layer-related overrides return fixed values and create no layer of their
 * own.
 */
package ly.img.android.pesdk.backend.model.state;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ly.img.android.pesdk.backend.layer.base.LayerI;
import ly.img.android.pesdk.backend.model.state.manager.Settings;
import ly.img.android.pesdk.backend.model.state.manager.SettingsHolderInterface;

/**
 * Layer settings that refer to another settings class by its type.
 */
public class AbsStaticLayerReferance extends AbsLayerSettings {

    private Class<? extends Settings> classRef;

    public AbsStaticLayerReferance(Settings object) {
        // Only the runtime class is kept, not the object, so passing a subclass instance stores
        // the subclass type.
        classRef = object.getClass();
    }

    public AbsStaticLayerReferance(Parcel in) {
        super(in);
        // Reads in the same order writeToParcel writes: parent data first, then the class.
        classRef = (Class<? extends Settings>) in.readSerializable();
    }

    public static final Parcelable.Creator<AbsStaticLayerReferance> CREATOR = new Parcelable.Creator<AbsStaticLayerReferance>() {
        @Override
        public AbsStaticLayerReferance createFromParcel(Parcel in) {
            return new AbsStaticLayerReferance(in);
        }

        @Override
        public AbsStaticLayerReferance[] newArray(int size) {
            return new AbsStaticLayerReferance[size];
        }
    };

    /**
     * The empty body means calling bringToFront on this reference leaves the layer list order
     * unchanged.
     */
    @Override
    public void bringToFront() { }

    @NonNull
    @Override
    public LayerI createLayer() {
        return null;
    }

    @Override
    public boolean isSingleton() {
        return false;
    }

    @Nullable
    @Override
    public String getLayerToolId() {
        return null;
    }

    @Override
    public float getScaleDownFactor() {
        return 1f;
    }

    /**
     * The result depends on the holder passed in, which returns its own model for classRef. The
     * cast throws ClassCastException if that model is not an AbsLayerSettings.
     */
    public AbsLayerSettings getStatic(SettingsHolderInterface settingsHandler) {
        return (AbsLayerSettings) settingsHandler.getSettingsModel(classRef);
    }

    @Override
    public boolean hasNonDefaults() {
        // Reports no non-default values, since the reference carries only a class.
        return false;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Written after the parent's data so the Parcel constructor can read it back last.
        dest.writeSerializable(classRef);
    }
}

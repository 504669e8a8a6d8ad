/*
 * Keeps one state object per state-model class key, creating each lazily by reflection and binding
 * it to this list before handing it out. Parceling writes the product, the path of a temp file
 * holding the marshalled Settings entries, the URI-permission flag and the recorded URIs; the
 * Parcel constructor reads them in that same order, rebuilds the map from the file, binds every
 * state and then snapshots each Settings' initial state. A reference count starting at 1 gates
 * release, which frees the persistent URI permissions and deletes the temp file; close delegates
 * to release, and finalize calls it if it never ran.
 */
package ly.img.android.pesdk.backend.model.state.manager;



import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import kotlin.jvm.JvmClassMappingKt;

import androidx.annotation.NonNull;
import org.jetbrains.annotations.NotNull;

import ly.img.android.Feature;
import ly.img.android.IMGLYProduct;
import ly.img.android.pesdk.backend.model.state.AssetConfig;
import ly.img.android.pesdk.utils.Trace;
import ly.img.android.pesdk.utils.UriHelper;

import kotlin.reflect.KClass;

public class SettingsList implements Parcelable, SettingsHolderInterface, Closeable {
    /**
     * Set this variable to true, if you want to find the place of the creation of this class.
     */
    public static boolean DEBUG_SETTINGS_LIST_CREATOR = false;

    /**
     * Static and fair, so writeToParcel, the Parcel constructor and the permission part of release
     * are serialized across every SettingsList instance, not just this one.
     */
    protected static final Lock settingListParcelLock = new ReentrantLock(true);
    private final IMGLYProduct product;
    /**
     * Replaced by a full stack trace only when DEBUG_SETTINGS_LIST_CREATOR is set before
     * construction; finalize appends it to its warning.
     */
    public String settingsListCreator = "Set SettingsList.DEBUG_SETTINGS_LIST_CREATOR = true, to get a creator StackTrace.";
    /**
     * Starts at 1 for the creator. Example: one acquireReference makes it 2, the first release
     * drops it to 1 and does nothing, the second drops it to 0 and performs the real release.
     */
    private final AtomicInteger acquires = new AtomicInteger(1);

    /**
     * Once true, release and finalize skip all work, so the count is no longer decremented.
     */
    private boolean isReleased = false;

    @Override
    public synchronized <StateClass extends StateObservable<?>> StateClass get(Class<StateClass> classType) {
        return getStateModel(classType);
    }

    @Override
    public synchronized <StateClass extends StateObservable<?>> StateClass get(KClass<StateClass> classType) {
        return getStateModel(JvmClassMappingKt.getJavaClass(classType));
    }

    // container variable
    protected Map<Class<? extends StateObservable<?>>, StateObservable<?>> settingsList;

    /**
     * Filled from the parcel and handed back to UriHelper in release, then cleared.
     */
    protected final HashSet<String> persistentPermissionUris = new HashSet<>();

    /**
     * When true, writeToParcel records the URI permissions touched while the settings are written
     * and stores them in the parcel.
     */
    private boolean doSaveUriPermissions = false;

    @Override
    public <StateClass extends Settings<?>> StateClass getSettingsModel(KClass<StateClass> classType) {
        return (StateClass) getStateModel(JvmClassMappingKt.getJavaClass(classType));
    }

    @Override
    public <StateClass extends Settings<?>> StateClass getSettingsModel(Class<StateClass> classType) {
        return getStateModel(classType);
    }

    public SettingsList(IMGLYProduct product) {
        if (DEBUG_SETTINGS_LIST_CREATOR) {
            settingsListCreator = Trace.stackAll();
        }
        this.product = product;
        settingsList = new ConcurrentHashMap<>();
        // Only this constructor registers with ImglyEventDispatcher; the map-based and Parcel
        // constructors do not.
        ImglyEventDispatcher.init(this);
    }

    @NonNull
    public synchronized <StateClass extends StateObservable<?>> StateClass getStateModel(@NonNull KClass<StateClass> classType) {
        return getStateModel(JvmClassMappingKt.getJavaClass(classType));
    }

    @NonNull
    public synchronized <StateClass extends StateObservable<?>> StateClass getStateModel(@NonNull Class<StateClass> classType) {
        // The instance is built from the product-specific translated class, but stored and looked
        // up under the key derived from the requested class.
        Class<StateClass> stateClassTranslation = StateHandler.translateClass(product, classType);
        Class<StateClass> key = StateHandler.translateToClassKey(classType);
        StateClass stateObject = (StateClass) settingsList.get(key);
        if (stateObject == null) {
            Constructor<StateClass> stateClassConstructor;
            try {
                // Requires a public no-argument constructor; without one the failure is wrapped
                // with a message naming the translated class.
                stateClassConstructor = stateClassTranslation.getConstructor();
            } catch (Exception e) {
                throw new RuntimeException("Error while instance settings class",
                        new RuntimeException("StateClass: \"" + stateClassTranslation + "\" has no default constructor"));
            }
            try {
                stateObject = stateClassConstructor.newInstance();
                // Stored before onBind, so if binding asks this list for the same class again
                // (synchronized is reentrant) it gets this instance instead of creating a second
                // one.
                settingsList.put(key, stateObject);
                stateObject.onBind(this);
                // The snapshot is taken after onBind, so values set in onCreate or afterCreate
                // count as the initial state.
                if (stateObject instanceof Settings) {
                    ((Settings) stateObject).saveInitState();
                }
                return stateObject;
            } catch (Exception e) {
                // Since the put already happened, an exception from onBind or saveInitState leaves
                // the partly bound object in the map.
                throw new RuntimeException("Error while instance settings class", e);
            }
        } else {
            return stateObject;
        }
    }

    /**
     * Create the SettingList from a preinitialed List of SettingsModels.
     *
     * @param product      the product of this list
     * @param settingsList the preset list
     */
    public SettingsList(IMGLYProduct product, Map<Class<? extends StateObservable<?>>, StateObservable<?>> settingsList) {
        if (DEBUG_SETTINGS_LIST_CREATOR) {
            settingsListCreator = Trace.stackAll();
        }
        this.product = product;
        // The given map is used as-is: no object gets onBind or saveInitState here.
        this.settingsList = settingsList;
    }

    public SettingsList(Parcel in) {
        if (DEBUG_SETTINGS_LIST_CREATOR) {
            settingsListCreator = Trace.stackAll();
        }
        // Reads must follow the order writeToParcel used: product, file, flag, URI count, then
        // each URI.
        product = (IMGLYProduct) in.readSerializable();

        Parcel writtenSettings = Parcel.obtain();

        settingListParcelLock.lock();
        try {
            // Kept in marshallFile so release can delete the dump; only lists created from a
            // parcel ever set it.
            File file = marshallFile = (File) in.readSerializable();
            doSaveUriPermissions = in.readInt() == 1;

            int persistentPermissionUrisSize = in.readInt();
            for (int i = 0; i < persistentPermissionUrisSize; i++) {
                persistentPermissionUris.add(in.readString());
            }

            FileInputStream inputStream = null;
            try {
                inputStream = new FileInputStream(file);
                ByteArrayOutputStream buffer = new ByteArrayOutputStream();

                int read = 0;
                byte[] bytes = new byte[16384];

                // Copies the whole file into memory in 16 KiB chunks.
                while ((read = inputStream.read(bytes, 0, bytes.length)) != -1) {
                    buffer.write(bytes, 0, read);
                }

                buffer.flush();
                byte[] byteArray = buffer.toByteArray();

                // unmarshall leaves the position at the end, so it is reset to 0 before the count
                // is read.
                writtenSettings.unmarshall(byteArray, 0, (byteArray.length));
                writtenSettings.setDataPosition(0);

                int size = writtenSettings.readInt();
                Map<Class<? extends StateObservable<?>>, StateObservable<?>> settings = new HashMap<>(size);

                for (int i = 0; i < size; i++) {
                    Class<? extends StateObservable<?>> type = (Class<? extends StateObservable<?>>) writtenSettings.readSerializable();
                    // Entries whose class reads as null are skipped rather than stored.
                    if (type != null) {
                        StateObservable<?> readState = (Settings<?>) writtenSettings.readParcelable(type.getClassLoader());
                        settings.put(type, readState);
                    }
                }

                // Replaces the default with a plain HashMap copy.
                settingsList = new HashMap<>(settings);

                // Every state is bound before any snapshot, so a state changed by another state's
                // onBind is snapshotted after that change.
                for (StateObservable<?> state : settings.values()) {
                    state.onBind(this);
                }

                for (StateObservable<?> state : settings.values()) {
                    if (state instanceof Settings) {
                        ((Settings) state).saveInitState();
                    }
                }
                inputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (IOException ignored) {
                        // already failed, nothing left to do
                    }
                }
                // On any read failure the list ends up empty instead of half-filled.
                settingsList = new HashMap<>();
                writtenSettings.recycle();
            }
        } finally {
            settingListParcelLock.unlock();
        }
    }

    @kotlin.Deprecated(message = "Please use `new PhotoEditorSettingsList()` instead.")
    @Deprecated
    public SettingsList() {
        this(IMGLYProduct.PESDK);
    }

    @Override
    public void finalize() throws Throwable {
        // Only reached when release was never called or the reference count never reached zero.
        if (!isReleased) {
            Log.e("IMGLY", "Unreleased SettingsList detected. You need to call SettingsList.release() to release the junk files.\n" + settingsListCreator);
            release();
        }
        super.finalize();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    private File marshallFile = null;

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        settingListParcelLock.lock();

        // The settings go into this separate parcel, so dest ends up holding only the file path,
        // not the settings bytes.
        Parcel writtenSettings = Parcel.obtain();
        HashSet<String> permissionUris = new HashSet<>();
        if (doSaveUriPermissions) {
            UriHelper.internal_registerUriPermissionKeepRecorder(permissionUris);
        }

        try {
            // Write Product
            dest.writeSerializable(product);

            // Write settings
            writtenSettings.writeInt(settingsList.size());
            // Only Settings values with a non-null key are written; any other state object in the
            // map is left out.
            for (Map.Entry<Class<? extends StateObservable<?>>, StateObservable<?>> entry : settingsList.entrySet()) {
                if (entry.getValue() instanceof Settings && entry.getKey() != null) {
                    writtenSettings.writeSerializable(entry.getKey());
                    writtenSettings.writeParcelable((Settings<?>) entry.getValue(), flags);
                }
            }
            byte[] bytes = writtenSettings.marshall();

            try {
                // This file is not stored in marshallFile, so on the writing side only
                // deleteOnExit removes it.
                File file = File.createTempFile("settingsFile", "dump");
                file.deleteOnExit();

                OutputStream outputStream = new BufferedOutputStream(new FileOutputStream(file));

                outputStream.write(bytes);
                outputStream.close();

                // write settings file for later delete
                dest.writeSerializable(file);
                // Written only after the file succeeds; on IOException dest holds just the
                // product, which the Parcel constructor cannot fully read.
                dest.writeInt(doSaveUriPermissions ? 1 : 0);
                dest.writeInt(permissionUris.size());
                for (String uri : permissionUris) {
                    dest.writeString(uri);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        } finally {
            // Unregisters the recorder in every case, including write failures.
            UriHelper.internal_registerUriPermissionKeepRecorder(null);
            settingListParcelLock.unlock();
            writtenSettings.recycle();
        }
    }

    @Override
    @NonNull
    public Map<Class<? extends StateObservable<?>>, StateObservable<?>> getAsMap() {
        // Returns the live backing map, so changes to it act on this list directly.
        return settingsList;
    }

    @NotNull
    @Override
    public IMGLYProduct getProduct() {
        return product;
    }

    public static final Parcelable.Creator<SettingsList> CREATOR = new Parcelable.Creator<SettingsList>() {
        @Override
        public SettingsList createFromParcel(Parcel in) {
            return new SettingsList(in);
        }

        @Override
        public SettingsList[] newArray(int size) {
            return new SettingsList[size];
        }
    };

    @Override
    public boolean hasFeature(Feature feature) {
        return product.hasFeature(feature);
    }

    /**
     * Reset a SettingsModel by Class
     *
     * @param configClass the settings SettingsModel type
     */
    @Override
    public void reset(@NonNull Class<? extends Settings<?>> configClass) {
        // Looks up the given class directly, without key translation, and creates nothing; an
        // absent model is silently ignored.
        Settings<?> currentSettings =
                (Settings<?>) settingsList.get(configClass);

        if (currentSettings != null) {
            currentSettings.reset();
        }

    }

    public SettingsList setEventTracker(EventTracker tracker) {
        // Keyed by the tracker's runtime class, so a tracker of the same class replaces the
        // earlier one.
        settingsList.put(tracker.getClass(), tracker);
        tracker.onBind(this);
        return this;
    }

    public AssetConfig getConfig() {
        return getSettingsModel(AssetConfig.class);
    }

    @Override
    public void close() throws IOException {
        release();
    }

    /**
     * Use this to tell us, that you don't need the config list anymore.
     * You should always close the SettingsList, to release the uris made persistent and delete the junk file.
     */
    @Override
    public void release() {
        // The isReleased check comes first, so calls after a real release do not decrement the
        // count.
        if (!isReleased && acquires.decrementAndGet() <= 0) {
            isReleased = true;
            // Holding the shared lock keeps the permission release from running while any list is
            // being parceled or read.
            settingListParcelLock.lock();
            try {
                UriHelper.internal_releasePermissionsUris(persistentPermissionUris);
                persistentPermissionUris.clear();
            } finally {
                settingListParcelLock.unlock();
            }
            try {
                if (marshallFile != null) {
                    // The boolean result is ignored; a failed delete is not reported.
                    marshallFile.delete();
                }
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
        }
    }

    @Override
    @NonNull
    public SettingsList acquireReference() {
        // Does not check isReleased, so acquiring after a real release does not bring the list
        // back.
        acquires.incrementAndGet();
        return this;
    }

    @Override
    public void setSaveUriPermissions(boolean doSaveUriPermissions) {
        this.doSaveUriPermissions = doSaveUriPermissions;
    }

    @Override
    public boolean getSaveUriPermissions() {
        return doSaveUriPermissions;
    }
}

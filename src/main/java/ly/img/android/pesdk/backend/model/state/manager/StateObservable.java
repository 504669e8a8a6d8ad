package ly.img.android.pesdk.backend.model.state.manager;

import android.os.Parcel;
import android.util.Log;

import java.lang.ref.WeakReference;

import kotlin.jvm.JvmClassMappingKt;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.CallSuper;

import ly.img.android.Feature;
import ly.img.android.IMGLYProduct;
import ly.img.android.pesdk.utils.WeakCallSet;
import ly.img.android.utils.ParcelGuard;

import kotlin.reflect.KClass;

/**
 * <p>
 * A StateObservable instance is a <b>state model object</b>.<br>
 * It gets bound to a {@link SettingsHolderInterface} like a {@link SettingsList} or a {@link StateHandler}.
 * A bound <b>state model</b> can request other <b>state model</b>:s through
 * {@link #getStateModel(Class)} or {@link #getStateModel(String)} and dispatch events
 * to the registered {@link EventListenerInterface} instances.
 * </p>
 *
 * @see SettingsList
 * @see StateHandler
 * @see Settings
 * @see #getStateModel(String)
 * @see #getStateModel(Class)
 */

public abstract class StateObservable<EventEnum extends Enum<?>> {

    /**
     * The called set of Listener for events.
     */
    private EventCallSet eventCallSet = new EventCallSet();

    /**
     * Weak reference to the bound Settings list or owner
     */
    @NonNull
    private WeakReference<SettingsHolderInterface> settingsHolderWeakReference = new WeakReference<SettingsHolderInterface>(null);

    /**
     * To keep informed, if this class got bound to a {@link StateHandler} or {@link SettingsList}
     * before.
     */
    private boolean wasBoundToStateHandler = false;
    /**
     * Set only by onBind(SettingsHolderInterface), never by onBind(StateHandler).
     */
    protected boolean isConfigObject = false;
    /**
     * Stays UNKNOWN until the first bind or a parcel read. After that, binding to a holder of
     * another product throws.
     */
    private IMGLYProduct product = IMGLYProduct.UNKNOWN;

    @Deprecated
    public StateObservable(Class<? extends Enum> enumClass) {
    }

    public StateObservable() {

    }

    /**
     * Dispatch the event with the name {@code eventName} if nothing else happens to it,
     * the event will be send to all {@link EventListenerInterface} instances by
     * {@link EventListenerInterface#onStateChangeEvent(String)}
     * <p>
     * <p>
     * <p>
     *
     * @param eventName should be the name of the event
     * @see EventListenerInterface
     * @see #dispatchEvent(String, boolean)
     */
    public void dispatchEvent(String eventName) {
        dispatchEvent(eventName, false);
    }

    /**
     * Dispatch the event with the name {@code eventName} and {@code mergeEventToCycle} value;
     * if {@code mergeEventToCycle} is {@code true} then this event will be merged with all other
     * events with the same evenName, and the same {@code mergeEventToCycle} to one single
     * events in one rending cycle and all {@link EventListenerInterface} instances will now be
     * informed trough {@link EventListenerInterface#onStateChangeEvent(String)}
     * <p>
     * <p>
     * <p>
     *
     * @param eventName         should be the name of the event
     * @param mergeEventToCycle if {@code true} then this event will be merged with all other
     *                          events to one single events in one rending cycle
     * @see EventListenerInterface
     */
    public void dispatchEvent(String eventName, boolean mergeEventToCycle) {
        // Frozen objects dispatch nothing. Without a StateHandler as holder, only the local
        // listeners are notified.
        if (!isFrozen()) {
            StateHandler stateHandler = getSettingsHandler();
            if (stateHandler != null) {
                // The handler is notified before the local listeners.
                stateHandler.dispatchEvent(eventName, mergeEventToCycle);
            }
            eventCallSet.notifyPropertyChanged(eventName);
        }
    }

    /**
     * Weak set of event listeners, that get informed about changed properties.
     */
    public static final class EventCallSet extends WeakCallSet<EventListenerInterface> {
        /**
         * Private, so only StateObservable creates these sets.
         */
        private EventCallSet() {
        }

        public void notifyPropertyChanged(String property) {
            for (EventListenerInterface cb : this) {
                cb.onStateChangeEvent(property);
            }
        }
    }

    /**
     * The base class is never frozen. Subclasses override this to block dispatch and callbacks.
     */
    public boolean isFrozen() {
        return false;
    }

    /**
     * A {@link StateUnbindedException} will be thrown, if you call a action they needs a bind
     * to a StateHandler but it is not yet set.
     */
    @Deprecated
    public static class StateUnbindedException extends RuntimeException {
        public StateUnbindedException() {
            super("This stateClass model must be attached to a StateHandler before you can call this action");
        }
    }

    /**
     * Extends the deprecated type, so callers that catch either class still catch it.
     */
    public static class StateUnboundedException extends StateUnbindedException {
    }

    /**
     * Get the stateClass model that the StateHandler of this stateClass model holds for you by the string
     * of the Classname,
     * the state model needs to be bound to a StateHandler atm.
     *
     * @param className is the string of the state model class name
     * @return Return the state model or null if there isn't one
     * @see #getStateModel(Class)
     */
    @Nullable
    public StateObservable<?> getStateModel(@NonNull String className) throws StateUnboundedException {
        // Without a live handler, an object that was bound before gets a fresh instance. A
        // never-bound object throws.
        StateHandler stateHandler = getSettingsHandler();

        // This condition is for creators of config model state model, cause the config model can use a
        // stateClass model. But the config have no state handler. so @className has to be a exact string of a class.
        // for example from this code line
        // @code getStateModel(AppConfig.class.getName());  @endcode
        if (stateHandler != null) {
            return stateHandler.getStateModel(className);
        } else if (wasBoundToStateHandler) {
            try {
                // The result is a new instance that is not stored anywhere. Its class needs a
                // public no-arg constructor.
                return (StateObservable<?>) Class.forName(className).newInstance();
            } catch (IllegalAccessException e) {
                throw new RuntimeException(e);
            } catch (InstantiationException e) {
                throw new RuntimeException(e);
            } catch (ClassNotFoundException e) {
                throw new RuntimeException(e);
            }
        } else {
            throw new StateUnboundedException();
        }
    }

    /**
     * Get the stateClass model that the StateHandler of this stateClass model holds for you by class,
     * the stateClass model needs to be bound to a StateHandler atm.
     *
     * @param classType is the Class of the stateClass model type
     * @return Return the stateClass model
     * @throws StateUnbindedException There is no Bounding configurated.
     * @see #getStateModel(String)
     * @see SettingsList#get(Class)
     * @see StateHandler#get(Class)
     */
    @NonNull
    public <StateClass extends StateObservable<?>> StateClass getStateModel(@NonNull Class<StateClass> classType)
            throws StateUnboundedException {
        SettingsHolderInterface settingsHolder = settingsHolderWeakReference.get();
        // Passes if the holder is alive or the object was bound at least once.
        // presetStateHandlerReference clears that flag.
        if (settingsHolder != null || wasBoundToStateHandler) {
            if (settingsHolder instanceof StateHandler) {
                return ((StateHandler) settingsHolder).getStateModel(classType);
            } else {
                // Settings types go through the holder's settings lookup. Other types are created
                // only by a StateHandler or SettingsList holder.
                if (Settings.class.isAssignableFrom(classType)) {
                    return (StateClass) settingsHolder.getSettingsModel((Class) classType);
                } else if (settingsHolder instanceof SettingsList) {
                    return ((SettingsList) settingsHolder).getStateModel(classType);
                } else {
                    // In this case createt an unbound object of this class
                    try {
                        // Neither holder kind applies, so the caller gets a fresh instance that
                        // nothing else shares.
                        return classType.newInstance();
                    } catch (IllegalAccessException e) {
                        throw new RuntimeException(e);
                    } catch (InstantiationException e) {
                        throw new RuntimeException(e);
                    }
                }
            }
        } else {
            throw new StateUnboundedException();
        }
    }

    /**
     * Get the stateClass model that the StateHandler of this stateClass model holds for you by class,
     * the stateClass model needs to be bound to a StateHandler atm.
     *
     * @param classType is the Class of the stateClass model type
     * @return Return the stateClass model
     * @throws StateUnbindedException There is no Bounding configurated.
     * @see #getStateModel(String)
     * @see StateHandler#get(KClass)
     * @see SettingsList#get(KClass)
     */
    public <StateClass extends StateObservable<?>> StateClass getStateModel(@NonNull KClass<StateClass> classType) {
        return getStateModel(JvmClassMappingKt.getJavaClass(classType));
    }


    /**
     * Holders other than a StateHandler always report false.
     */
    public boolean hasModelNonDefaultValue(@NonNull String className) throws StateUnboundedException {
        SettingsHolderInterface settingsHolder = settingsHolderWeakReference.get();
        if (settingsHolder != null || wasBoundToStateHandler) {
            if (settingsHolder instanceof StateHandler) {
                return ((StateHandler) settingsHolder).hasModelNonDefaultValues(className);
            } else {
                return false;
            }
        } else {
            throw new StateUnboundedException();
        }
    }

    /**
     * Returns if the {@link StateHandler} reports non default values for the settings model of the given class.
     * Returns false, if this object is not bound to a {@link StateHandler}.
     */
    public boolean hasModelNonDefaultValue(@NonNull Class<? extends Settings<?>> settingsModelClass) {
        SettingsHolderInterface settingsList = settingsHolderWeakReference.get();

        if (settingsList != null || wasBoundToStateHandler) {
            if (settingsList instanceof StateHandler) {
                return ((StateHandler) settingsList).hasModelNonDefaultValues(settingsModelClass);
            } else {
                return false;
            }
        } else {
            throw new StateUnboundedException();
        }
    }

    /**
     * The method is called after creating by one of the constructors (or create by parcel).
     * You can override this to change stuff after the StateObservable has got bound to a {@link SettingsHolderInterface}.
     *
     * @param settingsHolder is the {@link SettingsHolderInterface} that handles {@code this}.
     */
    @CallSuper
    public void onBind(@NonNull SettingsHolderInterface settingsHolder) {
        // An object bound once keeps its product. UNKNOWN, meaning never bound or parcelled,
        // accepts any holder.
        IMGLYProduct previousProduct = product;
        product = settingsHolder.getProduct();
        if (previousProduct != IMGLYProduct.UNKNOWN && product != previousProduct) {
            throw new IllegalArgumentException(
                    "Mixed Settings, found " + previousProduct + " Settings in " +
                            product + " config"
            );
        }
        isConfigObject = true;
        // Held weakly, so the model does not keep its holder alive.
        settingsHolderWeakReference = new WeakReference<SettingsHolderInterface>(settingsHolder);
        wasBoundToStateHandler = true;
        // The hooks run on every bind, so overrides must tolerate being called again on rebind.
        onCreate();
        afterCreate();

    }

    /**
     * The method is called on bind, before {@link StateObservable#afterCreate()}.
     */
    @CallSuper
    public void onCreate() {
    }

    /**
     * This method is called after the bind and after the {@link StateObservable#onCreate()} action.
     */
    @CallSuper
    public void afterCreate() {
    }

    /**
     * The method is called after this object gets bind to the {@link StateHandler}.
     * You can override this to change stuff after the {@link StateObservable} has got bound
     * to a {@link StateHandler}.
     *
     * @param stateHandler is the {@link StateHandler} that handles {@code this}.
     */
    public void onBind(@NonNull StateHandler stateHandler) {
        IMGLYProduct previousProduct = product;
        product = stateHandler.getProduct();
        if (previousProduct != IMGLYProduct.UNKNOWN && product != previousProduct) {
            throw new IllegalArgumentException(
                    "Mixed Settings, found " + previousProduct + " Settings in " +
                            product + " config"
            );
        }
        settingsHolderWeakReference = new WeakReference<SettingsHolderInterface>(stateHandler);
        wasBoundToStateHandler = true;
        onCreate();
        afterCreate();

        // Registered last, so onCreate and afterCreate finish before the handler sees this object
        // as a listener.
        stateHandler.registerSettingsEventListener(this);
    }

    /**
     * Unregisters this {@link StateObservable} from a previously bound other {@link StateHandler}
     * and presets the {@link StateHandler} reference, without marking it as bound.
     */
    public void presetStateHandlerReference(@Nullable StateHandler bindLifeCycle) {
        SettingsHolderInterface oldCase = settingsHolderWeakReference.get();

        if (oldCase instanceof StateHandler) {
            // Presetting the same handler again keeps its listener registration.
            if (oldCase != bindLifeCycle) {
                ((StateHandler) oldCase).unregisterSettingsEventListener(this);
            }
        }
        // Clears the bound flag. Until the next onBind, an unbound object throws from
        // getStateModel and hasModelNonDefaultValue.
        wasBoundToStateHandler = false;
        settingsHolderWeakReference = new WeakReference<SettingsHolderInterface>(bindLifeCycle);
    }

    /**
     * Constructor for {@link android.os.Parcelable}
     * You can use this as {@code super(in); }
     * from your child {@link android.os.Parcelable} constructor
     *
     * @param in the parcel to read from, may be null
     */
    public StateObservable(Parcel in) {
        // A null parcel leaves the product as UNKNOWN.
        if (in != null) {
            // Subclasses must call this first. The guard and product are read in the same order
            // that writeToParcel writes them.
            ParcelGuard.startReadOf(getClass(), in);
            product = (IMGLYProduct) in.readSerializable();
        }
    }

    @CallSuper
    public void writeToParcel(Parcel dest, int flags) {
        ParcelGuard.startWriteOf(getClass(), dest);
        dest.writeSerializable(product);
    }

    public int describeContents() {
        return 0;
    }

    public StateHandler getSettingsHandler() {
        SettingsHolderInterface settingsHolderInterface = getSettingsHolder();
        return settingsHolderInterface instanceof StateHandler
                ? (StateHandler) settingsHolderInterface
                : null;
    }

    public SettingsHolderInterface getSettingsHolder() {
        return settingsHolderWeakReference.get();
    }

    public boolean hasStateHandler() {
        return getSettingsHolder() instanceof StateHandler;
    }

    /**
     * Remove the bound to a {@link StateHandler}. This {@link StateObservable} will act like after
     * {@link #presetStateHandlerReference(StateHandler)} was called.<br>
     *
     * @see #presetStateHandlerReference(StateHandler)
     */
    public void unBind() {
        presetStateHandlerReference(null);
    }

    public final IMGLYProduct getProduct() {
        // Falls back to the holder's product only while this object's own product is UNKNOWN.
        return product != IMGLYProduct.UNKNOWN ? product : getSettingsHolder().getProduct();
    }

    public boolean isUnbound() {
        return settingsHolderWeakReference.get() == null;
    }

    public final boolean hasFeature(Feature feature) {
        return getProduct().hasFeature(feature);
    }

    public synchronized void addCallback(EventListenerInterface eventCallback) {
        // Adding to a frozen object only logs a warning, but removing throws.
        if (isFrozen()) {
            Log.w("Settings", this.getClass().getName() + " Object is frozen and can not have an callback");
        } else {
            eventCallSet.add(eventCallback);
        }
    }

    public synchronized void removeCallback(EventListenerInterface eventCallback) {
        if (isFrozen()) {
            throw new RuntimeException(this.getClass().getName() + " is frozen and can not have an callback");
        } else {
            eventCallSet.remove(eventCallback);
        }
    }
}

/*
 * Owns one editor session's models in the map it shares with its SettingsList, creates missing
 * models on demand, and passes events on to accessors and callbacks. getStateModel maps a
 * requested class to its storage key and, for an abstract class, to the product's concrete
 * subclass. It then creates the model through its public no-argument constructor, stores it, binds
 * it and snapshots its initial settings. Parcelling and reference counting are handed to the
 * SettingsList.
 */
package ly.img.android.pesdk.backend.model.state.manager;

import android.content.Context;
import android.content.ContextWrapper;
import android.os.Parcel;

import androidx.annotation.NonNull;

import java.lang.ref.WeakReference;
import java.lang.reflect.Modifier;
import java.util.Map;

import kotlin.jvm.JvmClassMappingKt;
import kotlin.reflect.KClass;
import ly.img.android.Feature;
import ly.img.android.IMGLYProduct;
import ly.img.android.pesdk.backend.model.state.AbsLayerSettings;
import ly.img.internal.sdk_init.SDK_INIT_UI_STATE;

/**
 * The editor session's state holder: it owns the settings of its settings list and the
 * non-persistent states, binds each model on first use, and dispatches the models' events to the
 * registered accessors and callbacks.
 */
public class StateHandler implements SettingsHolderInterface {

  /** Told of every event, or of the events it was added for. */
  public interface EventCallback {
    void onStateChanged(String event, boolean isRevert);
  }

  /** Thrown when a context belongs to no editor session. */
  public static class StateHandlerNotFoundException extends Exception {
    public StateHandlerNotFoundException(String message) {
      super(message);
    }
  }

  /** The StateHandler of the editor session that the context (or a context it wraps) belongs to. */
  @NonNull
  public static StateHandler findInViewContext(Context context) throws StateHandlerNotFoundException {
    // Walks the chain of base contexts. A null context, or the first context that isn't a
    // ContextWrapper, ends the search with the exception.
    Context current = context;
    while (current != null) {
      if (current instanceof StateHandlerContext) {
        return ((StateHandlerContext) current).getStateHandler();
      }
      current = current instanceof ContextWrapper ? ((ContextWrapper) current).getBaseContext() : null;
    }
    throw new StateHandlerNotFoundException("The context " + context + " belongs to no editor session");
  }

  /**
   * Held weakly, so the handler doesn't keep the context alive, and getContext can return null
   * once the context is gone.
   */
  private final WeakReference<Context> context;
  private final SettingsList settingsList;
  private final IMGLYProduct product;
  private final Map<Class<? extends StateObservable<?>>, StateObservable<?>> stateModels;
  private final ImglyEventDispatcher eventDispatcher = new ImglyEventDispatcher(this);
  private final EventCallbackHolder eventCallbacks = new EventCallbackHolder();

  public StateHandler(Context context, SettingsList settingsList) {
    this.context = new WeakReference<>(context);
    this.settingsList = settingsList;
    this.product = settingsList.getProduct();
    // The handler shares the list's map, so settings made here are part of the list too.
    this.stateModels = settingsList.getAsMap();
    // Binding a model can create others through getStateModel, which puts them into this same map
    // and binds them itself. Looping over a snapshot keeps those additions out of this loop.
    java.util.List<StateObservable<?>> listed = new java.util.ArrayList<>(stateModels.values());
    // The tools register as their classes load; the list keeps the settings the app gave it (SDK_INIT
    // ran when it was made, and would refill its lists with the defaults).
    SDK_INIT_UI_STATE.init();
    for (StateObservable<?> model : listed) {
      model.onBind(this);
    }
  }

  public Context getContext() {
    return context.get();
  }

  /** The class to create for a requested class: an abstract settings class gets the product's own one. */
  @SuppressWarnings("unchecked")
  public static <T> Class<T> translateClass(IMGLYProduct product, Class<T> classType) {
    // Only abstract classes are looked up; interfaces and concrete classes come back unchanged.
    if (Modifier.isAbstract(classType.getModifiers()) && !classType.isInterface()) {
      String prefix = product == IMGLYProduct.VESDK ? "VideoEditor" : "PhotoEditor";
      String packagePrefix = classType.getPackage() != null ? classType.getPackage().getName() + "." : "";
      try {
        // Looks in the same package with a product prefix: for an abstract p.X, VESDK looks for
        // p.VideoEditorX and other products for p.PhotoEditorX. Loading initializes the class
        // found, and a class that isn't a subclass of X is ignored.
        Class<?> translated = Class.forName(packagePrefix + prefix + classType.getSimpleName(), true, classType.getClassLoader());
        if (classType.isAssignableFrom(translated)) {
          return (Class<T>) translated;
        }
      } catch (ClassNotFoundException ignored) {
        // no product class, the class itself is used
      }
    }
    return classType;
  }

  /** The key a class is stored under: a product's own settings class is kept under its abstract base. */
  @SuppressWarnings("unchecked")
  public static <T> Class<T> translateToClassKey(Class<T> classType) {
    Class<?> superclass = classType.getSuperclass();
    String name = classType.getSimpleName();
    // The reverse of translateClass: PhotoEditorX or VideoEditorX whose abstract superclass is X
    // is stored under X, so asking for either class finds the same model.
    if (superclass != null && Modifier.isAbstract(superclass.getModifiers())
        && (name.equals("PhotoEditor" + superclass.getSimpleName()) || name.equals("VideoEditor" + superclass.getSimpleName()))) {
      return (Class<T>) superclass;
    }
    return classType;
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public <StateClass extends StateObservable<?>> StateClass getStateModel(@NonNull Class<StateClass> classType) {
    Class<StateClass> key = translateToClassKey(classType);
    StateClass model;
    // Lookup, creation and storing happen under this handler's lock, so two threads asking for a
    // missing class get one instance.
    synchronized (this) {
      model = (StateClass) stateModels.get(key);
      if (model != null) {
        return model;
      }
      Class<StateClass> translated = translateClass(product, classType);
      try {
        // Needs a public no-argument constructor. Any failure, including a missing constructor,
        // surfaces as a RuntimeException naming the class.
        model = translated.getConstructor().newInstance();
      } catch (Exception e) {
        throw new RuntimeException("Error while instance state class \"" + translated + "\"", e);
      }
      // Stored before binding, so a lookup of the same class during onBind finds this instance.
      stateModels.put(key, model);
    }
    // Bound outside this handler's lock: binding registers the model with the event dispatcher, whose
    // lock a main-thread registration holds while its init calls ask this handler for models.
    model.onBind(this);
    // The initial state for reset is taken after binding, so it holds the values as binding leaves
    // them.
    if (model instanceof Settings) {
      ((Settings<?>) model).saveInitState();
    }
    return model;
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public StateObservable<?> getStateModel(@NonNull String className) {
    try {
      // The name must be fully qualified. An unknown class throws a RuntimeException here, while
      // hasModelNonDefaultValues(String) answers false instead.
      return getStateModel((Class<StateObservable<?>>) Class.forName(className));
    } catch (ClassNotFoundException e) {
      throw new RuntimeException(e);
    }
  }

  public <StateClass extends StateObservable<?>> StateClass getStateModel(@NonNull KClass<StateClass> classType) {
    return getStateModel(JvmClassMappingKt.getJavaClass(classType));
  }

  @Override
  public <StateClass extends StateObservable<?>> StateClass get(Class<StateClass> stateClass) {
    return getStateModel(stateClass);
  }

  @Override
  public <StateClass extends StateObservable<?>> StateClass get(KClass<StateClass> stateClass) {
    return getStateModel(JvmClassMappingKt.getJavaClass(stateClass));
  }

  @Override
  public <StateClass extends Settings<?>> StateClass getSettingsModel(Class<StateClass> stateClass) {
    return getStateModel(stateClass);
  }

  @Override
  public <StateClass extends Settings<?>> StateClass getSettingsModel(KClass<StateClass> stateClass) {
    return getStateModel(JvmClassMappingKt.getJavaClass(stateClass));
  }

  /**
   * A new layer's settings of this editor's product, made by the constructor that takes the given arguments (an
   * asset, a design, ...). It is bound when it is added to the layer list.
   */
  @NonNull
  @SuppressWarnings("unchecked")
  public <T extends AbsLayerSettings> T createLayerSettingsModel(@NonNull Class<T> layerClass, Object... args) {
    Class<T> translated = translateClass(product, layerClass);
    // Picks the first public constructor, in reflection order, whose parameter count matches and
    // whose every parameter accepts its argument. Null fits any reference type, while a primitive
    // parameter fits neither null nor a boxed argument, since Class.isInstance is false for
    // primitive types. With no arguments, this selects the no-argument constructor.
    for (java.lang.reflect.Constructor<?> constructor : translated.getConstructors()) {
      Class<?>[] types = constructor.getParameterTypes();
      boolean fits = types.length == args.length;
      for (int i = 0; fits && i < types.length; i++) {
        fits = args[i] == null ? !types[i].isPrimitive() : types[i].isInstance(args[i]);
      }
      if (fits) {
        try {
          return (T) constructor.newInstance(args);
        } catch (Exception e) {
          throw new RuntimeException("Error while creating layer settings \"" + translated + "\"", e);
        }
      }
    }
    // Reached only when no constructor fits; a constructor that throws is instead wrapped as a
    // RuntimeException above.
    throw new IllegalArgumentException("No constructor of " + translated + " takes these arguments");
  }

  public boolean hasModelNonDefaultValues(Class<? extends Settings<?>> settingsClass) {
    // Looks only at models already created and never creates one. A missing or non-Settings model
    // counts as all defaults.
    StateObservable<?> model = stateModels.get(translateToClassKey(settingsClass));
    return model instanceof Settings && ((Settings<?>) model).hasNonDefaults();
  }

  @SuppressWarnings("unchecked")
  public boolean hasModelNonDefaultValues(String className) {
    try {
      return hasModelNonDefaultValues((Class<? extends Settings<?>>) Class.forName(className));
    } catch (ClassNotFoundException e) {
      return false;
    }
  }

  /** Registers the object's event handlers ($X_EventAccessor of its class and superclasses). */
  public void registerSettingsEventListener(Object listener) {
    eventDispatcher.register(listener);
  }

  public void unregisterSettingsEventListener(Object listener) {
    eventDispatcher.unregister(listener);
  }

  /** Adds a callback for the given events, or for all events when none are given. */
  public void registerEventCallback(EventCallback callback, String... events) {
    eventCallbacks.addCallback(callback, events);
  }

  public void unregisterEventCallback(EventCallback callback) {
    eventCallbacks.removeCallback(callback);
  }

  public void dispatchEvent(String event) {
    dispatchEvent(event, false);
  }

  /** Dispatches the event to the handlers and callbacks; a merged event is dispatched the same way. */
  public void dispatchEvent(String event, boolean mergeEventToCycle) {
    // Accessor handlers get the event before the registered callbacks.
    eventDispatcher.triggerEventCall(event, false);
    eventCallbacks.triggerEventCall(event, false);
  }

  /** Dispatches an event that a revert (undo, redo, reset) caused. */
  public void dispatchRevertEvent(String event) {
    // Uses the same order as dispatchEvent, with isRevert true so receivers can tell history moves
    // from new edits.
    eventDispatcher.triggerEventCall(event, true);
    eventCallbacks.triggerEventCall(event, true);
  }

  @Override
  public void reset(Class<? extends Settings<?>> settingsClass) {
    // As with hasModelNonDefaultValues, resetting a model that was never created does nothing.
    StateObservable<?> model = stateModels.get(translateToClassKey(settingsClass));
    if (model instanceof Settings) {
      ((Settings<?>) model).reset();
    }
  }

  @Override
  public IMGLYProduct getProduct() {
    return product;
  }

  @Override
  public boolean hasFeature(Feature feature) {
    // The licensed features depend on the product alone.
    return product.hasFeature(feature);
  }

  @Override
  public SettingsHolderInterface acquireReference() {
    // The reference count lives in the settings list. The handler itself is returned, and release
    // gives the reference back.
    settingsList.acquireReference();
    return this;
  }

  @Override
  public Map<Class<? extends StateObservable<?>>, StateObservable<?>> getAsMap() {
    // This is the live map, not a copy, so changes made through it affect this session.
    return stateModels;
  }

  @Override
  public void release() {
    settingsList.release();
  }

  @Override
  public boolean getSaveUriPermissions() {
    return settingsList.getSaveUriPermissions();
  }

  @Override
  public void setSaveUriPermissions(boolean saveUriPermissions) {
    settingsList.setSaveUriPermissions(saveUriPermissions);
  }

  public SettingsList getSettingsList() {
    return settingsList;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  /** Parcelled as its settings list. */
  @Override
  public void writeToParcel(Parcel dest, int flags) {
    settingsList.writeToParcel(dest, flags);
  }

  /** A copy of this session's settings (through their parcel) to hand on to another screen or a result. */
  public SettingsList createSettingsListDump() {
    // Writes the list, rewinds to position 0 so reading starts at the beginning, then reads it
    // back through the list's CREATOR. The parcel is recycled even when reading throws.
    Parcel parcel = Parcel.obtain();
    try {
      settingsList.writeToParcel(parcel, 0);
      parcel.setDataPosition(0);
      return SettingsList.CREATOR.createFromParcel(parcel);
    } finally {
      parcel.recycle();
    }
  }
}

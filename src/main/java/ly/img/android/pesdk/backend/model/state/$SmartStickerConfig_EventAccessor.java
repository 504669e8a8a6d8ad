/*
 * Registers one event key, "SmartStickerConfig.WEATHER_PROVIDER_UPDATE", in the synchronous table
 * for SmartStickerConfig, and exposes the three per-thread tables and an init call through the
 * EventAccessorInterface getters. The public static entry points cast the untyped instance to
 * SmartStickerConfig and pass it to private helpers. Those helpers call onWeatherProviderUpdate
 * either every time or only when the event set reports an init call for that key.
 */
package ly.img.android.pesdk.backend.model.state;

import java.util.Map;
import java.util.TreeMap;

import androidx.annotation.NonNull;

import ly.img.android.pesdk.backend.model.EventAccessorInterface;
import ly.img.android.pesdk.backend.model.EventSetInterface;

public class $SmartStickerConfig_EventAccessor implements EventAccessorInterface {

    /**
     * Keyed by event name, and a TreeMap keeps those keys sorted. The getters return these static
     * maps themselves, so every instance of this accessor shares them.
     */
    private final static TreeMap<String, Call> synchronyCalls = new TreeMap<>();
    private final static TreeMap<String, Call> mainThreadCalls = new TreeMap<>();
    private final static TreeMap<String, Call> workerThreadCalls = new TreeMap<>();
    /**
     * The one call object returned by getInitCall for this type. Unlike the maps it is not final,
     * but nothing in this class reassigns it.
     */
    private static Call initCall = new SmartStickerConfigEventCallB(0);

    static {
        // Registered only in the synchronous table, so the main-thread and worker-thread tables
        // stay empty for this type.
        synchronyCalls.put("SmartStickerConfig.WEATHER_PROVIDER_UPDATE", new SmartStickerConfigEventCallA(0));
    }


    @NonNull
    @Override
    public Map<String, Call> getSynchronyCalls() {
        return synchronyCalls;
    }

    @NonNull
    @Override
    public Map<String, Call> getMainThreadCalls() {
        return mainThreadCalls;
    }

    @NonNull
    @Override
    public Map<String, Call> getWorkerThreadCalls() {
        return workerThreadCalls;
    }

    @NonNull
    @Override
    public Call getInitCall() {
        return initCall;
    }

    public static void callWeatherProviderUpdate(EventSetInterface eventSet, Object instance, boolean direkt) {
        SmartStickerConfig o = ((SmartStickerConfig)instance);
        weatherProviderUpdate(eventSet, o, direkt);
    }

    /**
     * Init-path variant: it runs the handler only if the event set has an init call recorded for
     * the weather key.
     */
    public static void callWeatherProviderUpdateIfInit(EventSetInterface eventSet, Object instance, boolean direkt) {
        SmartStickerConfig o = ((SmartStickerConfig)instance);
        weatherProviderUpdateIfInit(eventSet, o, direkt);
    }

    private static void weatherProviderUpdate(EventSetInterface eventSetInterface, Object instance, boolean direkt) {
        SmartStickerConfig o = ((SmartStickerConfig)instance);
        o.onWeatherProviderUpdate();
    }

    private static void weatherProviderUpdateIfInit(EventSetInterface eventSetInterface, Object instance, boolean direkt) {
        SmartStickerConfig o = ((SmartStickerConfig)instance);
        SmartStickerConfig holder = o;
        // Uses the same key string as the static block, so keep both strings in step when renaming
        // the event.
        if (eventSetInterface.hasInitCall("SmartStickerConfig.WEATHER_PROVIDER_UPDATE")) {
            holder.onWeatherProviderUpdate();
        }
    }
}

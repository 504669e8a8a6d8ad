/*
 * Maps watermark setting keys to call objects and routes each call to a RoxWatermarkOperation. The
 * static block fills synchronyCalls with four entries, and each entry's call class invokes one of
 * the public apply methods. Each apply method hands off to a private method that casts the
 * instance and invalidates the position, the image source or the image size. Nothing here puts
 * entries into the main-thread or worker-thread maps, so they stay empty. The getters give every
 * accessor instance the same static maps and the same init call.
 */
package ly.img.android.pesdk.backend.operator.rox;

import java.util.Map;
import java.util.TreeMap;

import ly.img.android.pesdk.backend.model.EventAccessorInterface;
import ly.img.android.pesdk.backend.model.EventSetInterface;

/**
 * Event accessor for {@link RoxWatermarkOperation}.
 */
public class $RoxWatermarkOperation_EventAccessor implements EventAccessorInterface {
    /**
     * Keyed by setting name; as a TreeMap it iterates keys in String order, so ALIGNMENT, IMAGE,
     * INSET, SIZE.
     */
    private static final TreeMap<String, Call> synchronyCalls = new TreeMap<String, Call>();
    private static final TreeMap<String, Call> mainThreadCalls = new TreeMap<String, Call>();
    private static final TreeMap<String, Call> workerThreadCalls = new TreeMap<String, Call>();
    /**
     * Returned by getInitCall; its call reaches initOperation and then initWatermark.
     */
    private static Call initCall = new WatermarkInitCall(0);

    // Entry points used by the watermark event call classes.
    public static void applyAlignment(EventSetInterface eventSet, Object instance, boolean hasError){
      invalidateAlignment(eventSet, instance, hasError);
    }

    public static void applyImageSource(EventSetInterface eventSet, Object instance, boolean hasError){
      invalidateImageSource(eventSet, instance, hasError);
    }

    public static void applyInset(EventSetInterface eventSet, Object instance, boolean hasError){
      invalidateInset(eventSet, instance, hasError);
    }

    public static void applyImageSize(EventSetInterface eventSet, Object instance, boolean hasError){
      invalidateImageSize(eventSet, instance, hasError);
    }

    public static void initOperation(EventSetInterface eventSet, Object instance, boolean hasError){
      initWatermark(eventSet, instance, hasError);
    }

    /**
     * Casts the instance, so anything other than a RoxWatermarkOperation throws ClassCastException
     * and null throws NullPointerException; hasError is not read.
     */
    private static void invalidateAlignment(EventSetInterface eventSet, Object $instance, boolean $hasError) {
      ((RoxWatermarkOperation)$instance).invalidatePosition();
    }

    private static void invalidateImageSource(EventSetInterface eventSet, Object $instance, boolean $hasError) {
      ((RoxWatermarkOperation)$instance).invalidateImageSource();
    }

    /**
     * Inset changes end in the same invalidatePosition call as alignment changes.
     */
    private static void invalidateInset(EventSetInterface eventSet, Object $instance, boolean $hasError) {
      ((RoxWatermarkOperation)$instance).invalidatePosition();
    }

    private static void invalidateImageSize(EventSetInterface eventSet, Object $instance, boolean $hasError) {
      ((RoxWatermarkOperation)$instance).invalidateImageSize();
    }

    private static void initWatermark(EventSetInterface eventSet, Object $instance, boolean $hasError) {
      RoxWatermarkOperation i = ((RoxWatermarkOperation)$instance);
    }

    static {
      // Runs after the field initializers because static initialization follows source order, so
      // the map exists here.
      synchronyCalls.put("WatermarkSettings.ALIGNMENT", new WatermarkAlignmentCall(0));
      synchronyCalls.put("WatermarkSettings.IMAGE", new WatermarkImageSourceCall(0));
      synchronyCalls.put("WatermarkSettings.INSET", new WatermarkInsetCall(0));
      synchronyCalls.put("WatermarkSettings.SIZE", new WatermarkImageSizeCall(0));
    }

    @androidx.annotation.NonNull
    @Override
    public Map<String, Call> getSynchronyCalls() {
      return synchronyCalls;
    }

    @androidx.annotation.NonNull
    @Override
    public Map<String, Call> getMainThreadCalls() {
      return mainThreadCalls;
    }

    @androidx.annotation.NonNull
    @Override
    public Map<String, Call> getWorkerThreadCalls() {
      return workerThreadCalls;
    }

    @androidx.annotation.NonNull
    @Override
    public Call getInitCall() {
      return initCall;
    }

}

package ly.img.android.pesdk.backend.layer;

import ly.img.android.pesdk.backend.model.EventAccessorInterface;
import ly.img.android.pesdk.backend.model.EventSetInterface;

/**
 * Entry for TransformSettings.ASPECT in the transform UI accessor, kept in its main-thread table.
 */
public final class TransformUIAspectCall implements EventAccessorInterface.Call {
    public TransformUIAspectCall() {}

    // Constructor used by the accessor's static call tables; the argument is ignored.
    public TransformUIAspectCall(int i) {}

    @Override
    public final void call(EventSetInterface eventSet, Object instance, boolean notification) {
        // Forwards its arguments unchanged. The handler reached through the accessor ignores
        // eventSet.
        $TransformUILayer_EventAccessor.dispatchAspect(eventSet, instance,  notification);
    }
}

package ly.img.android.pesdk.backend.layer;

import ly.img.android.pesdk.backend.model.EventAccessorInterface;
import ly.img.android.pesdk.backend.model.EventSetInterface;

/**
 * Start-up call for TransformUILayer. It is stateless, so the accessor shares one static instance.
 */
public final class TransformUIInitCall implements EventAccessorInterface.Call {
    public TransformUIInitCall() {}

    // Constructor used by the accessor's static call tables; the argument is ignored.
    public TransformUIInitCall(int i) {}

    @Override
    public final void call(EventSetInterface eventSet, Object instance, boolean notification) {
        // Replays the transformation, aspect and rotation events that the event set lists.
        $TransformUILayer_EventAccessor.dispatchInitCall(eventSet, instance,  notification);
    }
}

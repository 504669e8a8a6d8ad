package ly.img.android.pesdk.backend.layer;

import ly.img.android.pesdk.backend.model.EventAccessorInterface;
import ly.img.android.pesdk.backend.model.EventSetInterface;

/**
 * Start-up call for TextGlLayer. It is stateless, so one shared static instance suffices.
 */
public final class TextInitCall implements EventAccessorInterface.Call {
    public TextInitCall() {}

    // Constructor used by the accessor's static call tables; the argument is ignored.
    public TextInitCall(int i) {}

    @Override
    public final void call(EventSetInterface eventSet, Object instance, boolean notification) {
        // Replays the transformation and flip events that the event set lists.
        $TextGlLayer_EventAccessor.dispatchInitCall(eventSet, instance,  notification);
    }
}

package ly.img.android.pesdk.backend.layer;

import ly.img.android.pesdk.backend.model.EventAccessorInterface;
import ly.img.android.pesdk.backend.model.EventSetInterface;

/**
 * Start-up call for TextDesignGlLayer. It is stateless, so the accessor shares one static
 * instance.
 */
public final class TextDesignInitCall implements EventAccessorInterface.Call {
    public TextDesignInitCall() {}

    // Constructor used by the accessor's static call tables; the argument is ignored.
    public TextDesignInitCall(int i) {}

    @Override
    public final void call(EventSetInterface eventSet, Object instance, boolean notification) {
        // Replays the transformation and flip events that the event set lists.
        $TextDesignGlLayer_EventAccessor.dispatchInitCall(eventSet, instance,  notification);
    }
}

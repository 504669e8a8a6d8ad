package ly.img.android.pesdk.backend.layer;

import ly.img.android.pesdk.backend.model.EventAccessorInterface;
import ly.img.android.pesdk.backend.model.EventSetInterface;

/**
 * Start-up call for StickerGlLayer. It is stateless, so the accessor keeps a single static
 * instance.
 */
public final class StickerInitCall implements EventAccessorInterface.Call {
    public StickerInitCall() {}

    // Constructor used by the accessor's static call tables; the argument is ignored.
    public StickerInitCall(int i) {}

    @Override
    public final void call(EventSetInterface eventSet, Object instance, boolean notification) {
        // Replays the transformation event if the event set lists it.
        $StickerGlLayer_EventAccessor.dispatchInitCall(eventSet, instance,  notification);
    }
}

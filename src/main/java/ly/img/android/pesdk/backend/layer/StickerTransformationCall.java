package ly.img.android.pesdk.backend.layer;

import ly.img.android.pesdk.backend.model.EventAccessorInterface;
import ly.img.android.pesdk.backend.model.EventSetInterface;

/**
 * Table entry for EditorShowState.TRANSFORMATION in the sticker accessor. It is stateless, so one
 * static instance serves every layer.
 */
public final class StickerTransformationCall implements EventAccessorInterface.Call {
    public StickerTransformationCall() {}

    // Constructor used by the accessor's static call tables; the argument is ignored.
    public StickerTransformationCall(int i) {}

    @Override
    public final void call(EventSetInterface eventSet, Object instance, boolean notification) {
        // Forwards its arguments unchanged. The accessor does the cast and reads the state model.
        $StickerGlLayer_EventAccessor.dispatchWorldTransformation(eventSet, instance,  notification);
    }
}

package ly.img.android.pesdk.backend.layer;

import ly.img.android.pesdk.backend.model.EventAccessorInterface;
import ly.img.android.pesdk.backend.model.EventSetInterface;

/**
 * Entry for TransformSettings.HORIZONTAL_FLIP in the text accessor. It runs on the dispatching
 * thread.
 */
public final class TextFlipCall implements EventAccessorInterface.Call {
    public TextFlipCall() {}

    // Constructor used by the accessor's static call tables; the argument is ignored.
    public TextFlipCall(int i) {}

    @Override
    public final void call(EventSetInterface eventSet, Object instance, boolean notification) {
        // Forwards its arguments unchanged. The accessor does the TextGlLayer cast.
        $TextGlLayer_EventAccessor.dispatchFlip(eventSet, instance,  notification);
    }
}

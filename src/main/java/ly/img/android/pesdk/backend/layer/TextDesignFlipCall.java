package ly.img.android.pesdk.backend.layer;

import ly.img.android.pesdk.backend.model.EventAccessorInterface;
import ly.img.android.pesdk.backend.model.EventSetInterface;

/**
 * Entry for TransformSettings.HORIZONTAL_FLIP in the text design accessor. It runs synchronously
 * on the dispatching thread.
 */
public final class TextDesignFlipCall implements EventAccessorInterface.Call {
    public TextDesignFlipCall() {}

    // Constructor used by the accessor's static call tables; the argument is ignored.
    public TextDesignFlipCall(int i) {}

    @Override
    public final void call(EventSetInterface eventSet, Object instance, boolean notification) {
        // Forwards its arguments unchanged. The cast to TextDesignGlLayer happens in the accessor.
        $TextDesignGlLayer_EventAccessor.dispatchFlip(eventSet, instance,  notification);
    }
}

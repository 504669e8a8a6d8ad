/*
 * Adapts the EditorShowState transformation event to the Call interface by forwarding the event
 * set, instance and flag unchanged to
 * $TextDesignGlLayer_EventAccessor.dispatchWorldTransformation, which casts the instance to
 * TextDesignGlLayer.
 */
package ly.img.android.pesdk.backend.layer;

import ly.img.android.pesdk.backend.model.EventAccessorInterface;
import ly.img.android.pesdk.backend.model.EventSetInterface;

public final class TextDesignTransformationCall implements EventAccessorInterface.Call {
    public TextDesignTransformationCall() {}

    // Constructor used by the accessor's static call tables; the argument is ignored.
    public TextDesignTransformationCall(int i) {}

    @Override
    public final void call(EventSetInterface eventSet, Object instance, boolean notification) {
        $TextDesignGlLayer_EventAccessor.dispatchWorldTransformation(eventSet, instance,  notification);
    }
}

package ly.img.android.pesdk.backend.layer;

import ly.img.android.pesdk.backend.model.EventAccessorInterface;
import ly.img.android.pesdk.backend.model.EventSetInterface;

/**
 * Entry for EditorShowState.TRANSFORMATION in the transform UI accessor. Unlike the GL layers, it
 * is synchronous.
 */
public final class TransformUITransformationCall implements EventAccessorInterface.Call {
    public TransformUITransformationCall() {}

    // Constructor used by the accessor's static call tables; the argument is ignored.
    public TransformUITransformationCall(int i) {}

    @Override
    public final void call(EventSetInterface eventSet, Object instance, boolean notification) {
        // Forwards its arguments unchanged. The accessor casts the instance and reads
        // EditorShowState.
        $TransformUILayer_EventAccessor.dispatchTransformation(eventSet, instance,  notification);
    }
}

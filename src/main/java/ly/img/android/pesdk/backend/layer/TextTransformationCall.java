package ly.img.android.pesdk.backend.layer;

import ly.img.android.pesdk.backend.model.EventAccessorInterface;
import ly.img.android.pesdk.backend.model.EventSetInterface;

/**
 * Entry for EditorShowState.TRANSFORMATION in the text accessor, kept in its main-thread table.
 */
public final class TextTransformationCall implements EventAccessorInterface.Call {
    public TextTransformationCall() {}

    // Constructor used by the accessor's static call tables; the argument is ignored.
    public TextTransformationCall(int i) {}

    @Override
    public final void call(EventSetInterface eventSet, Object instance, boolean notification) {
        // Forwards its arguments unchanged. The accessor reads EditorShowState for the layer.
        $TextGlLayer_EventAccessor.dispatchWorldTransformation(eventSet, instance,  notification);
    }
}

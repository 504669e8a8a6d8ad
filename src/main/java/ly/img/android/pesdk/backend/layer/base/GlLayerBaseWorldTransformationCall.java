/*
 * Forwards call, with set, target and flag unchanged, to
 * $GlLayerBase_EventAccessor.dispatchWorldTransformation; registered under
 * "EditorShowState.TRANSFORMATION".
 */
package ly.img.android.pesdk.backend.layer.base;

import ly.img.android.pesdk.backend.model.EventAccessorInterface;
import ly.img.android.pesdk.backend.model.EventSetInterface;

/**
 * @see EventAccessorInterface
 */
public final class GlLayerBaseWorldTransformationCall implements EventAccessorInterface.Call {
    public GlLayerBaseWorldTransformationCall() {}

    /**
     * The int argument is ignored; instances hold no state.
     */
    public GlLayerBaseWorldTransformationCall(int i) {}

    @Override
    public final void call(EventSetInterface set, Object c, boolean z) {
        $GlLayerBase_EventAccessor.dispatchWorldTransformation(set, c, z);
    }
}

/*
 * Forwards call, with set, target and flag unchanged, to
 * $UILayer_EventAccessor.dispatchTransformationUpdate; registered under
 * "EditorShowState.TRANSFORMATION".
 */
package ly.img.android.pesdk.backend.layer.base;

import ly.img.android.pesdk.backend.model.EventAccessorInterface;
import ly.img.android.pesdk.backend.model.EventSetInterface;

/**
 * @see EventAccessorInterface
 */
public final class UILayerTransformationCall implements EventAccessorInterface.Call {
    public UILayerTransformationCall() {}

    /**
     * The int argument is ignored; instances hold no state.
     */
    public UILayerTransformationCall(int i) {}

    @Override
    public final void call(EventSetInterface set, Object c, boolean z) {
        $UILayer_EventAccessor.dispatchTransformationUpdate(set, c, z);
    }
}

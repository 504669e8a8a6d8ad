/*
 * Forwards call, with set, target and flag unchanged, to
 * $UILayer_EventAccessor.dispatchInitTransformation; it is the accessor's init call.
 */
package ly.img.android.pesdk.backend.layer.base;

import ly.img.android.pesdk.backend.model.EventAccessorInterface;
import ly.img.android.pesdk.backend.model.EventSetInterface;

/**
 * @see EventAccessorInterface
 */
public final class UILayerInitCall implements EventAccessorInterface.Call {
    public UILayerInitCall() {}

    /**
     * The int argument is ignored; instances hold no state.
     */
    public UILayerInitCall(int i) {}

    @Override
    public final void call(EventSetInterface set, Object c, boolean z) {
        $UILayer_EventAccessor.dispatchInitTransformation(set, c, z);
    }
}

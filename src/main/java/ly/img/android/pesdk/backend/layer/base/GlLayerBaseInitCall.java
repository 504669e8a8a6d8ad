/*
 * Forwards call, with set, target and flag unchanged, to
 * $GlLayerBase_EventAccessor.dispatchInitTransformationOnMainThread; it is the accessor's init
 * call.
 */
package ly.img.android.pesdk.backend.layer.base;

import ly.img.android.pesdk.backend.model.EventAccessorInterface;
import ly.img.android.pesdk.backend.model.EventSetInterface;

/**
 * @see EventAccessorInterface
 */
public final class GlLayerBaseInitCall implements EventAccessorInterface.Call {
    public GlLayerBaseInitCall() {}

    /**
     * The int argument is ignored; instances hold no state.
     */
    public GlLayerBaseInitCall(int i) {}

    @Override
    public final void call(EventSetInterface set, Object c, boolean z) {
        $GlLayerBase_EventAccessor.dispatchInitTransformationOnMainThread(set, c, z);
    }
}

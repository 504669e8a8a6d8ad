/*
 * Forwards call, with set, target and flag unchanged, to
 * $PaintGlLayer_EventAccessor.dispatchInitCall as an EventAccessorInterface.Call.
 */
package ly.img.android.pesdk.backend.layer;

import ly.img.android.pesdk.backend.model.EventAccessorInterface;
import ly.img.android.pesdk.backend.model.EventSetInterface;

/**
 * @see EventAccessorInterface
 */
public final class PaintGlLayerInitCall implements EventAccessorInterface.Call {
    public PaintGlLayerInitCall() {}

    /**
     * The int argument is ignored; instances hold no state.
     */
    public PaintGlLayerInitCall(int i) {}

    @Override
    public final void call(EventSetInterface set, Object c, boolean z) {
        $PaintGlLayer_EventAccessor.dispatchInitCall(set, c, z);
    }
}

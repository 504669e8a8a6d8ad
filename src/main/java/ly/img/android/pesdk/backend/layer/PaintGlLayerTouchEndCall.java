/*
 * Forwards call, with set, target and flag unchanged, to
 * $PaintGlLayer_EventAccessor.dispatchTouchEnd as an EventAccessorInterface.Call.
 */
package ly.img.android.pesdk.backend.layer;

import ly.img.android.pesdk.backend.model.EventAccessorInterface;
import ly.img.android.pesdk.backend.model.EventSetInterface;

/**
 * @see EventAccessorInterface
 */
public final class PaintGlLayerTouchEndCall implements EventAccessorInterface.Call {
    public PaintGlLayerTouchEndCall() {}

    /**
     * The int argument is ignored; instances hold no state, so both constructors give equal
     * objects.
     */
    public PaintGlLayerTouchEndCall(int i) {}

    @Override
    public final void call(EventSetInterface set, Object c, boolean z) {
        $PaintGlLayer_EventAccessor.dispatchTouchEnd(set, c, z);
    }
}

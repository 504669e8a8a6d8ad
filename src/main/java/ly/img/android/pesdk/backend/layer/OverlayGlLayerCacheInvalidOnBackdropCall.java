/*
 * Forwards call, with set, target and flag unchanged, to
 * $OverlayGlLayer_EventAccessor.dispatchCacheInvalidOnBackdrop as an EventAccessorInterface.Call.
 */
package ly.img.android.pesdk.backend.layer;

import ly.img.android.pesdk.backend.model.EventAccessorInterface;
import ly.img.android.pesdk.backend.model.EventSetInterface;

/**
 * @see EventAccessorInterface
 */
public final class OverlayGlLayerCacheInvalidOnBackdropCall implements EventAccessorInterface.Call {
    public OverlayGlLayerCacheInvalidOnBackdropCall() {}

    /**
     * The int argument is ignored; instances hold no state, so both constructors give equal
     * objects.
     */
    public OverlayGlLayerCacheInvalidOnBackdropCall(int i) {}

    @Override
    public final void call(EventSetInterface set, Object c, boolean z) {
        $OverlayGlLayer_EventAccessor.dispatchCacheInvalidOnBackdrop(set, c, z);
    }
}

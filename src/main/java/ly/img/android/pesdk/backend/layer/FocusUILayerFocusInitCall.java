/*
 * Forwards call, with set, target and flag unchanged, to
 * $FocusUILayer_EventAccessor.dispatchFocusInit as an EventAccessorInterface.Call.
 */
package ly.img.android.pesdk.backend.layer;

import ly.img.android.pesdk.backend.model.EventAccessorInterface;
import ly.img.android.pesdk.backend.model.EventSetInterface;

/**
 * @see EventAccessorInterface
 */
public final class FocusUILayerFocusInitCall implements EventAccessorInterface.Call {
    public FocusUILayerFocusInitCall() {}

    /**
     * The int argument is ignored; instances hold no state, so both constructors give equal
     * objects.
     */
    public FocusUILayerFocusInitCall(int i) {}

    @Override
    public final void call(EventSetInterface set, Object c, boolean z) {
        $FocusUILayer_EventAccessor.dispatchFocusInit(set, c, z);
    }
}

/*
 * Registered in mainThreadCalls under EditorShowState.UI_OVERLAY_INVALID; it forwards to
 * invalidateGround, which calls invalidate() on the GlGround given as objRef.
 */
package ly.img.android.pesdk.backend.views;

import ly.img.android.pesdk.backend.model.EventAccessorInterface;
import ly.img.android.pesdk.backend.model.EventSetInterface;

public final class InvalidateCall implements EventAccessorInterface.Call {

    public InvalidateCall() {
    }

    @Override
    public final void call(EventSetInterface esi, Object objRef, boolean nextBuffer) {
        $GlGround_EventAccessor.invalidateGround(esi, objRef, nextBuffer);
    }
}

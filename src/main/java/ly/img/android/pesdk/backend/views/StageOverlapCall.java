/*
 * Registered in mainThreadCalls under EditorShowState.STAGE_OVERLAP; it forwards to
 * updateStageOverlap2, which calls updateStageOverlap on the GlGround given as objRef.
 */
package ly.img.android.pesdk.backend.views;

import ly.img.android.pesdk.backend.model.EventAccessorInterface;
import ly.img.android.pesdk.backend.model.EventSetInterface;

public final class StageOverlapCall implements EventAccessorInterface.Call {

    public StageOverlapCall() {
    }

    @Override
    public final void call(EventSetInterface esi, Object objRef, boolean nextBuffer) {
        $GlGround_EventAccessor.updateStageOverlap2(esi, objRef, nextBuffer);
    }
}

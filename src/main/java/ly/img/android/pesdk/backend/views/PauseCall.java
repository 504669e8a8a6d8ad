/*
 * Synchronous handler for EditorShowState.PAUSE that forwards to pause; pause calls onPauseEvent2
 * only when nextBuffer is false.
 */
package ly.img.android.pesdk.backend.views;

import ly.img.android.pesdk.backend.model.EventAccessorInterface;
import ly.img.android.pesdk.backend.model.EventSetInterface;

public final class PauseCall implements EventAccessorInterface.Call {

    public PauseCall() {
    }

    @Override
    public final void call(EventSetInterface esi, Object objRef, boolean nextBuffer) {
        $GlGround_EventAccessor.pause(esi, objRef, nextBuffer);
    }
}

/*
 * Synchronous handler for EditorShowState.RESUME that forwards to resume; resume calls
 * onResumeEvent2 only when nextBuffer is false.
 */
package ly.img.android.pesdk.backend.views;

import ly.img.android.pesdk.backend.model.EventAccessorInterface;
import ly.img.android.pesdk.backend.model.EventSetInterface;

public final class ResumeCall implements EventAccessorInterface.Call {

    public ResumeCall() {
    }

    @Override
    public final void call(EventSetInterface esi, Object objRef, boolean nextBuffer) {
        $GlGround_EventAccessor.resume(esi, objRef, nextBuffer);
    }
}

/*
 * Synchronous handler for LoadState.SOURCE_INFO that forwards to sourceLoaded, which passes the
 * LoadState model to the GlGround's onSourceLoaded.
 */
package ly.img.android.pesdk.backend.views;

import ly.img.android.pesdk.backend.model.EventAccessorInterface;
import ly.img.android.pesdk.backend.model.EventSetInterface;

public final class SourceInfoCall implements EventAccessorInterface.Call {

    public SourceInfoCall() {
    }

    @Override
    public final void call(EventSetInterface esi, Object objRef, boolean nextBuffer) {
        $GlGround_EventAccessor.sourceLoaded(esi, objRef, nextBuffer);
    }
}

/*
 * Registered in mainThreadCalls under EditorShowState.PREVIEW_IS_READY; it forwards to
 * previewRendered, which calls onPreviewRendered on the GlGround given as objRef.
 */
package ly.img.android.pesdk.backend.views;

import ly.img.android.pesdk.backend.model.EventAccessorInterface;
import ly.img.android.pesdk.backend.model.EventSetInterface;

public final class PreviewReadyCall implements EventAccessorInterface.Call {

    public PreviewReadyCall() {
    }

    @Override
    public final void call(EventSetInterface esi, Object objRef, boolean nextBuffer) {
        $GlGround_EventAccessor.previewRendered(esi, objRef, nextBuffer);
    }
}

/*
 * Synchronous handler for EditorShowState.PREVIEW_DIRTY that forwards to renderPreview, which
 * calls previewForceRendering on the GlGround given as objRef.
 */
package ly.img.android.pesdk.backend.views;

import ly.img.android.pesdk.backend.model.EventAccessorInterface;
import ly.img.android.pesdk.backend.model.EventSetInterface;

public final class PreviewDirtyCall implements EventAccessorInterface.Call {

    public PreviewDirtyCall() {
    }

    @Override
    public final void call(EventSetInterface esi, Object objRef, boolean nextBuffer) {
        $GlGround_EventAccessor.renderPreview(esi, objRef, nextBuffer);
    }
}

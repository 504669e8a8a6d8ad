/*
 * Synchronous handler for LayerListSettings.PREVIEW_DIRTY that forwards to
 * renderPreviewOnLayerChange, which casts objRef to GlGround and forces a preview render.
 */
package ly.img.android.pesdk.backend.views;

import ly.img.android.pesdk.backend.model.EventAccessorInterface;
import ly.img.android.pesdk.backend.model.EventSetInterface;

public final class LayerPreviewDirtyCall implements EventAccessorInterface.Call {

    public LayerPreviewDirtyCall() {
    }

    @Override
    public final void call(EventSetInterface esi, Object objRef, boolean nextBuffer) {
        $GlGround_EventAccessor.renderPreviewOnLayerChange(esi, objRef, nextBuffer);
    }
}

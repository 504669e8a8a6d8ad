/*
 * Synchronous handler for EditorShowState.TRANSFORMATION that forces a preview render. The same
 * key also maps to TransformationCall in mainThreadCalls, so one event triggers both.
 */
package ly.img.android.pesdk.backend.views;

import ly.img.android.pesdk.backend.model.EventAccessorInterface;
import ly.img.android.pesdk.backend.model.EventSetInterface;

public final class PreviewRenderCall implements EventAccessorInterface.Call {

    public PreviewRenderCall() {
    }

    @Override
    public final void call(EventSetInterface esi, Object objRef, boolean nextBuffer) {
        $GlGround_EventAccessor.renderPreviewOnTransform(esi, objRef, nextBuffer);
    }
}

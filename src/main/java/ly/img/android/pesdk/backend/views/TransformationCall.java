/*
 * Registered in mainThreadCalls under EditorShowState.TRANSFORMATION; it passes the
 * EditorShowState model to onTransformationChanges, while PreviewRenderCall handles the
 * synchronous side.
 */
package ly.img.android.pesdk.backend.views;

import ly.img.android.pesdk.backend.model.EventAccessorInterface;
import ly.img.android.pesdk.backend.model.EventSetInterface;

public final class TransformationCall implements EventAccessorInterface.Call {

    public TransformationCall() {
    }

    @Override
    public final void call(EventSetInterface esi, Object objRef, boolean nextBuffer) {
        $GlGround_EventAccessor.transformationChanged(esi, objRef, nextBuffer);
    }
}

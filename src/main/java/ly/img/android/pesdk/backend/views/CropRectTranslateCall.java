/*
 * Synchronous handler for TransformSettings.CROP_RECT_TRANSLATE that forwards to
 * renderPreviewOnCropTranslate, which casts objRef to GlGround and forces a preview render.
 */
package ly.img.android.pesdk.backend.views;

import ly.img.android.pesdk.backend.model.EventAccessorInterface;
import ly.img.android.pesdk.backend.model.EventSetInterface;

public final class CropRectTranslateCall implements EventAccessorInterface.Call {

    public CropRectTranslateCall() {
    }

    @Override
    public final void call(EventSetInterface esi, Object objRef, boolean nextBuffer) {
        $GlGround_EventAccessor.renderPreviewOnCropTranslate(esi, objRef, nextBuffer);
    }
}

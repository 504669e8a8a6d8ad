/*
 * Passes each call unchanged to $GlGround_EventAccessor.backgroundColorChanged with the same event
 * set, target object and buffer flag. It has no fields, so one instance can serve every call.
 */
package ly.img.android.pesdk.backend.views;

import ly.img.android.pesdk.backend.model.EventAccessorInterface;
import ly.img.android.pesdk.backend.model.EventSetInterface;

/** Handler for "LayerListSettings.BACKGROUND_COLOR"; forwards to backgroundColorChanged. */
public final class LayerListSettingsInitCall implements EventAccessorInterface.Call {

    public LayerListSettingsInitCall() {
    }

    @Override
    public final void call(EventSetInterface esi, Object objRef, boolean nextBuffer) {
        $GlGround_EventAccessor.backgroundColorChanged(esi, objRef, nextBuffer);
    }
}

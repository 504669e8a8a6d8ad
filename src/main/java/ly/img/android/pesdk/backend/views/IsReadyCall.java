/*
 * Passes each call unchanged to $GlGround_EventAccessor.attachLayer with the same event set,
 * object and buffer flag; it keeps no state of its own.
 */
package ly.img.android.pesdk.backend.views;

import ly.img.android.pesdk.backend.model.EventAccessorInterface;
import ly.img.android.pesdk.backend.model.EventSetInterface;

/** Handler for "LayerListSettings.LAYER_LIST"; forwards to attachLayer. */
public final class IsReadyCall implements EventAccessorInterface.Call {

    public IsReadyCall() {
    }

    @Override
    public final void call(EventSetInterface esi, Object objRef, boolean nextBuffer) {
        $GlGround_EventAccessor.attachLayer(esi, objRef, nextBuffer);
    }
}

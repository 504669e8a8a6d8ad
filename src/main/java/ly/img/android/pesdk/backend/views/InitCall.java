/*
 * Returned by the accessor's getInitCall; it forwards to init, which replays each pending init
 * event on the GlGround and posts view updates to the main thread.
 */
package ly.img.android.pesdk.backend.views;

import ly.img.android.pesdk.backend.model.EventAccessorInterface;
import ly.img.android.pesdk.backend.model.EventSetInterface;

public final class InitCall implements EventAccessorInterface.Call {

    public InitCall() {
    }

    @Override
    public final void call(EventSetInterface esi, Object objRef, boolean nextBuffer) {
        $GlGround_EventAccessor.init(esi, objRef, nextBuffer);
    }
}

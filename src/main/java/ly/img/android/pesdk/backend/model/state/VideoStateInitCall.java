/*
 * A call object without state that runs VideoState's init handling through
 * $VideoState_EventAccessor.
 */
package ly.img.android.pesdk.backend.model.state;

import ly.img.android.pesdk.backend.model.EventAccessorInterface;
import ly.img.android.pesdk.backend.model.EventSetInterface;

/**
 * The init call of VideoState: it replays the handlers whose events were already dispatched.
 */
public final class VideoStateInitCall implements EventAccessorInterface.Call {
    public VideoStateInitCall() {}

    /**
     * Passes its three arguments on unchanged and holds no state, so one instance serves every
     * call.
     */
    @Override
    public final void call(EventSetInterface eventSet, Object instance, boolean direct) {
        $VideoState_EventAccessor.callInitChanged(eventSet, instance, direct);
    }

    /**
     * The int argument is ignored. The accessor's static table creates instances with 0.
     */
    public VideoStateInitCall(int i) {}
}

/*
 * Wraps $OverlayViewHolder_EventAccessor.dispatchInitCall as an EventAccessorInterface.Call
 * object, so code that holds only a Call can trigger that dispatch for an event set and a target.
 */
package ly.img.android.pesdk.ui.viewholder;

import ly.img.android.pesdk.backend.model.EventAccessorInterface;
import ly.img.android.pesdk.backend.model.EventSetInterface;

public final class OverlayViewHolderAccessorCallA implements EventAccessorInterface.Call {
    public OverlayViewHolderAccessorCallA() {}

    @Override
    public final void call(final EventSetInterface eventSet, final Object target, final boolean isEventFromXml) {
        $OverlayViewHolder_EventAccessor.dispatchInitCall(eventSet, target, isEventFromXml);
    }

    /**
     * The int argument is never read; this constructor builds the same stateless object as the
     * no-argument one.
     */
    public OverlayViewHolderAccessorCallA(int ignored) {}
}

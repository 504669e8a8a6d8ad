/*
 * Wraps $ImageFilterViewHolder_EventAccessor.dispatchValueChanged as an
 * EventAccessorInterface.Call object, so code that holds only a Call can trigger that dispatch for
 * an event set and a target object.
 */
package ly.img.android.pesdk.ui.viewholder;

import ly.img.android.pesdk.backend.model.EventAccessorInterface;
import ly.img.android.pesdk.backend.model.EventSetInterface;

public final class ImageFilterViewHolderAccessorCallB implements EventAccessorInterface.Call {
    public ImageFilterViewHolderAccessorCallB() {}

    @Override
    public final void call(final EventSetInterface eventSet, final Object target, final boolean isEventFromXml) {
        $ImageFilterViewHolder_EventAccessor.dispatchValueChanged(eventSet, target, isEventFromXml);
    }

    /**
     * The int argument is never read; this constructor builds the same stateless object as the
     * no-argument one.
     */
    public ImageFilterViewHolderAccessorCallB(int ignored) {}
}

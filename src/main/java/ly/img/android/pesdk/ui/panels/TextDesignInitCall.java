/*
 * Stateless adapter turning an EventAccessorInterface.Call into a static call on
 * $TextDesignOptionToolPanel_EventAccessor.
 */
package ly.img.android.pesdk.ui.panels;

import ly.img.android.pesdk.backend.model.EventAccessorInterface;
import ly.img.android.pesdk.backend.model.EventSetInterface;

/** Start-up call of TextDesignOptionToolPanel: replays the events the event set lists. */
public final class TextDesignInitCall implements EventAccessorInterface.Call {
    public TextDesignInitCall() {}

    // Constructor used by the accessor's static call tables; the argument is ignored.
    public TextDesignInitCall(int i) {}

    @Override
    public final void call(EventSetInterface eventSet, Object instance, boolean notification) {
        // dispatchInitCalls receives the arguments in the order call got them; nothing is done
        // before or after.
        $TextDesignOptionToolPanel_EventAccessor.dispatchInitCalls(eventSet, instance, notification);
    }
}

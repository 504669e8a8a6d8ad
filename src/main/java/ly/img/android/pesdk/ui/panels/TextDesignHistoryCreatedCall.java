/*
 * Keeps no state; call passes the event set, instance and notification flag on to one static
 * accessor method.
 */
package ly.img.android.pesdk.ui.panels;

import ly.img.android.pesdk.backend.model.EventAccessorInterface;
import ly.img.android.pesdk.backend.model.EventSetInterface;

/** A history was created: TextDesignOptionToolPanel.onHistoryChanged. */
public final class TextDesignHistoryCreatedCall implements EventAccessorInterface.Call {
    public TextDesignHistoryCreatedCall() {}

    // Constructor used by the accessor's static call tables; the argument is ignored.
    public TextDesignHistoryCreatedCall(int i) {}

    @Override
    public final void call(EventSetInterface eventSet, Object instance, boolean notification) {
        // Uses onHistoryChanged3 on the text design accessor; the flag named notification is
        // passed through without being read here.
        $TextDesignOptionToolPanel_EventAccessor.onHistoryChanged3(eventSet, instance, notification);
    }
}

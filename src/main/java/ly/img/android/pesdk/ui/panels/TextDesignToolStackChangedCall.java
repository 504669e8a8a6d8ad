/*
 * Event call that holds no state. Its call method passes the event set, the panel instance and the
 * flag unchanged to $TextDesignOptionToolPanel_EventAccessor.scheduleQuickOptionVisibility,
 * whatever the flag's value.
 */
package ly.img.android.pesdk.ui.panels;

import ly.img.android.pesdk.backend.model.EventAccessorInterface;
import ly.img.android.pesdk.backend.model.EventSetInterface;

/** The tool stack changed: schedules TextDesignOptionToolPanel.changeQuickOptionVisibility. */
public final class TextDesignToolStackChangedCall implements EventAccessorInterface.Call {
    /**
     * The no-argument constructor and the int constructor build the same stateless object.
     */
    public TextDesignToolStackChangedCall() {}

    // Constructor used by the accessor's static call tables; the argument is ignored.
    public TextDesignToolStackChangedCall(int i) {}

    @Override
    public final void call(EventSetInterface eventSet, Object instance, boolean notification) {
        $TextDesignOptionToolPanel_EventAccessor.scheduleQuickOptionVisibility(eventSet, instance, notification);
    }
}

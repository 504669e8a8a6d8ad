/*
 * Implements a time-out callback that passes the event set and target object to
 * $TextDesignOptionToolPanel_EventAccessor.applyQuickOptionVisibility.
 */
package ly.img.android.pesdk.ui.panels;

import ly.img.android.pesdk.backend.model.EventSetInterface;

public final class TextDesignOptionTimeOutCallback implements EventSetInterface.TimeOutCallback {
    public TextDesignOptionTimeOutCallback() {
    }

    @Override
    public final void onTimeOut(EventSetInterface eventSet, Object object) {
        $TextDesignOptionToolPanel_EventAccessor.applyQuickOptionVisibility(eventSet, object);
    }

    /**
     * The int argument is ignored.
     */
    public TextDesignOptionTimeOutCallback(int i) {
    }
}

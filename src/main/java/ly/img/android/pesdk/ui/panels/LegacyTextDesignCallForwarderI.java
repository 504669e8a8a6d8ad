/*
 * Implements the event-accessor Call interface by passing the event set, target object and revert
 * flag unchanged to the panel accessor's static method i; both constructors do nothing.
 */
package ly.img.android.pesdk.ui.panels;

import ly.img.android.pesdk.backend.model.EventAccessorInterface;
import ly.img.android.pesdk.backend.model.EventSetInterface;

public final class LegacyTextDesignCallForwarderI implements EventAccessorInterface.Call {
	public LegacyTextDesignCallForwarderI() {}

	@Override
	public final void call(EventSetInterface esi, Object target, boolean fromRevert) {
		$LegacyTextDesignOptionToolPanel_EventAccessor.i(esi, target, fromRevert);
	}

	public LegacyTextDesignCallForwarderI(int i) {}
}

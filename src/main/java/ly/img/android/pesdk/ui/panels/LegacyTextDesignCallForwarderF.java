/*
 * Implements the event-accessor Call interface by passing the event set, target object and revert
 * flag unchanged to the panel accessor's static method f; both constructors do nothing.
 */
package ly.img.android.pesdk.ui.panels;

import ly.img.android.pesdk.backend.model.EventAccessorInterface;
import ly.img.android.pesdk.backend.model.EventSetInterface;

public final class LegacyTextDesignCallForwarderF implements EventAccessorInterface.Call {
	public LegacyTextDesignCallForwarderF() {}

	@Override
	public final void call(EventSetInterface esi, Object target, boolean fromRevert) {
		$LegacyTextDesignOptionToolPanel_EventAccessor.f(esi, target, fromRevert);
	}

	public LegacyTextDesignCallForwarderF(int i) {}
}

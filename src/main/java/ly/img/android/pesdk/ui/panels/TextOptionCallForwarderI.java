/*
 * Implements the event-accessor Call interface by handing the event set, target and revert flag
 * unchanged to the text option accessor's static method i.
 */
package ly.img.android.pesdk.ui.panels;

import ly.img.android.pesdk.backend.model.EventAccessorInterface;
import ly.img.android.pesdk.backend.model.EventSetInterface;

public final class TextOptionCallForwarderI implements EventAccessorInterface.Call {
	public TextOptionCallForwarderI() {}

	@Override
	public final void call(EventSetInterface esi, Object target, boolean fromRevert) {
		$TextOptionToolPanel_EventAccessor.i(esi, target, fromRevert);
	}

	public TextOptionCallForwarderI(int i) {}
}

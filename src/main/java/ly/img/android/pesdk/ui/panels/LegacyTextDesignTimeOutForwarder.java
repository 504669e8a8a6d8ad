/*
 * Implements the event-set timeout callback by passing the event set and target unchanged to the
 * panel accessor's static method a; neither constructor does anything.
 */
package ly.img.android.pesdk.ui.panels;

import ly.img.android.pesdk.backend.model.EventSetInterface;

public final class LegacyTextDesignTimeOutForwarder implements EventSetInterface.TimeOutCallback {
	public LegacyTextDesignTimeOutForwarder() {}

	@Override
	public final void onTimeOut(EventSetInterface esi, Object target) {
		$LegacyTextDesignOptionToolPanel_EventAccessor.a(esi, target);
	}

	public LegacyTextDesignTimeOutForwarder(int i) {}
}

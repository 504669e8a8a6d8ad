/*
 * Implements the event-set timeout callback by passing the event set and target to the text option
 * accessor's static runChangeQuickOptionVisibility; neither constructor does anything.
 */
package ly.img.android.pesdk.ui.panels;

import ly.img.android.pesdk.backend.model.EventSetInterface;

public final class TextOptionTimeOutForwarder implements EventSetInterface.TimeOutCallback {
	public TextOptionTimeOutForwarder() {}

	@Override
	public final void onTimeOut(EventSetInterface esi, Object target) {
		$TextOptionToolPanel_EventAccessor.runChangeQuickOptionVisibility(esi, target);
	}

	public TextOptionTimeOutForwarder(int i) {}
}

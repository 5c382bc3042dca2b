/*
 * Sends an application-wide broadcast whose intent action is picked by the stopped flag, with two
 * distinct actions for each of the enable and disable methods.
 */
package app.analytics.report;

import android.app.Application;
import android.content.Intent;

import ad.support.AppContext;
import codec.text.StringDecoder;

/**
 * Sends broadcasts through the application.
 */
public class BroadcastSender {

	/**
	 * @param stopped selects which broadcast action is sent
	 */
	public static void sendEnableBroadcast(boolean stopped) {
		Application application;
		Intent intent;
		// Both branches fetch the same Application and differ only in the intent action, so
		// AppContext must hold an application first.
		if (stopped) {
			application = AppContext.getApplication();
			intent = new Intent(StringDecoder.decode(new byte[]{}, 220));
		} else {
			application = AppContext.getApplication();
			intent = new Intent(StringDecoder.decode(new byte[]{}, 221));
		}
		application.sendBroadcast(intent);
	}

	/**
	 * @param stopped selects which broadcast action is sent
	 */
	public static void sendDisableBroadcast(boolean stopped) {
		Application application;
		Intent intent;
		// Mirrors sendEnableBroadcast, but uses its own pair of intent actions.
		if (stopped) {
			application = AppContext.getApplication();
			intent = new Intent(StringDecoder.decode(new byte[]{}, 85));
		} else {
			application = AppContext.getApplication();
			intent = new Intent(StringDecoder.decode(new byte[]{}, 255));
		}
		application.sendBroadcast(intent);
	}

}

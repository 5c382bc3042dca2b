/*
 * Forwards a host activity's lifecycle callbacks into a LifecycleRegistry, so observers of
 * getLifecycle() see the same create, start, resume, pause, stop and destroy events. It also
 * relays create, resume, pause, new-intent and activity-result calls to ActivityEventBridge. On
 * each new intent and on every resume, handleDeeplink merges the intent's extras and URI query
 * parameters and hands them to SdkFacade. The registry's state only follows the calls the host
 * makes, so the host must call each method from its matching activity callback.
 */
package sdk.api;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import ads.reward.slot.AdController;
import app.util.LogUtils;
import app.event.config.ActivityEventBridge;
import app.event.config.EventReporter;
import app.sdk.core.main.config.AppConfig;
import sdk.text.codec.strings.decoding.StringDecoder;
import sdk.text.codec.strings.decoding.StringDecoder2;

import java.util.HashMap;
import java.util.Set;

public class ActivityLifecycleDelegate {
	/**
	 * Owned by this delegate and returned by getLifecycle(); its state changes only when the
	 * forwarding methods below are called.
	 */
	public LifecycleRegistry lifecycleRegistry;
	public ActivityLifecycleDelegate(LifecycleOwner lifecycleOwner) {
		lifecycleRegistry = new LifecycleRegistry(lifecycleOwner);
	}

	public void onNewIntent(Activity activity, Intent intent) {
		ActivityEventBridge.onNewIntent(activity, intent);
		LogUtils.logDebug(StringDecoder.decode(new byte[]{}, 15),
				StringDecoder2.decode(new byte[]{}, 124) + intent);
		// The incoming intent is parsed directly, and onResume later parses activity.getIntent(),
		// so the same parameters can be delivered more than once.
		handleDeeplink(intent);
	}

	public void onStart() {

		lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_START);

		LogUtils.logDebug(StringDecoder2.decode(new byte[]{}, 115),
				StringDecoder2.decode(new byte[]{}, 155));
	}

	public void onResume(Activity activity) {
		lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);

		ActivityEventBridge.onResume(activity);

		LogUtils.logDebug(StringDecoder.decode(new byte[]{}, 245),
				StringDecoder2.decode(new byte[]{}, 11));

		// Runs on every resume, so returning to the activity sends the current intent's parameters
		// again each time.
		handleDeeplink(activity.getIntent());

	}

	public Lifecycle getLifecycle() {
		return lifecycleRegistry;
	}

	public void onCreate(Bundle savedInstanceState, Activity context) {

		lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE);

		ActivityEventBridge.onCreate(context);
		// Passes the fixed level 4 to EventReporter on every create.
		EventReporter.updateLevel(4);

		AppConfig.getInstance().applyImmersiveMode(context);

	}

	// Collects intent extras and URI query parameters when the intent targets the configured activity.
	public final void handleDeeplink(Intent intent) {

		if (intent == null) return;

		ComponentName c = intent.getComponent();
		// Only intents whose explicit component class name contains the string from AppConfig's
		// showCloseIcon() are handled; intents with no component are ignored.
		if (c == null || !c.getClassName().contains(AppConfig.getInstance().showCloseIcon()))
			return;

		Bundle extras = intent.getExtras();
		// With no extras the method returns before reading URI query parameters, so an intent that
		// carries only a URI yields nothing.
		if (extras == null) return;

		HashMap<String, String> params = new HashMap<>();
		for (String key : extras.keySet()) {
			LogUtils.logDebug(StringDecoder2.decode(new byte[]{}, 197),
					StringDecoder.decode(new byte[]{}, 143) + key + StringDecoder.decode(new byte[]{}, 143) + extras.get(key));
			// Values are read with getString, so an extra stored under a non-String type is put
			// into the map as null.
			params.put(key, extras.getString(key));
		}

		Uri data = intent.getData();
		if (data != null) {
			Set<String> queryParameterNames = data.getQueryParameterNames();
			for (String key : queryParameterNames) {
				String val = data.getQueryParameter(key);
				// Query parameters are put after extras, so a URI value wins for a shared key; for
				// example, extra id=1 with URI ?id=2 leaves id=2.
				params.put(key, val);
				LogUtils.logDebug(StringDecoder.decode(new byte[]{}, 167),
						StringDecoder2.decode(new byte[]{}, 129) + key + StringDecoder.decode(new byte[]{}, 2) + val);
			}
		}

		// SdkFacade is only updated when at least one parameter was collected.
		if (params.size() > 0)
			SdkFacade.getInstance().setDeeplinkParams(params);
	}

	public void showInterstitialIfAllowed(boolean unlocked) {
		int hideFlag = SdkFacade.getInstance().getHideAdFlag();
		// Refreshes only when the caller reports unlocked and the hide flag is anything but 1; for
		// example, unlocked with flag 0 refreshes, while flag 1 does not.
		if(unlocked && hideFlag!=1) {
			AdController.getInstance5().refreshState();

		}
	}

	public void onPause(Activity activity) {
		lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE);

		ActivityEventBridge.onPause(activity);

	}


	public void onStop() {
		lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_STOP);


	}

	public void onDestroy() {
		lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY);

	}

	public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
		ActivityEventBridge.onActivityResult(activity, requestCode, resultCode, data);
	}

	/**
	 * Does nothing; the registry reaches DESTROYED only through onDestroy.
	 */
	public void release() {
	}

}

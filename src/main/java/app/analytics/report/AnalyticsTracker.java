/*
 * Builds custom analytics actions that carry event fields plus shared context params (package
 * name, network type, device id) and hands them to the Analytics SDK on a background executor.
 * Both trackEvent and trackAdEvent go through buildAction, which measures elapsed time and then
 * calls addCommonParams, before sendAction queues the action. The static Analytics instance is
 * created once when the class loads, with debug output following AppContext's debug mode. The
 * enabled flag is checked only at send time, so setEnabled(false) drops later actions but not
 * tasks already handed to the executor.
 */
package app.analytics.report;

import android.content.Context;
import android.text.TextUtils;

import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.xiaomi.analytics.Action;
import com.xiaomi.analytics.Actions;
import com.xiaomi.analytics.Analytics;
import com.xiaomi.analytics.LogEvent;
import com.xiaomi.analytics.Tracker;

import ad.support.AppContext;
import ad.support.DeviceIdUtils;
import ad.support.Logger2;
import ad.support.ThreadUtils;
import app.network.util.NetworkUtils;
import app.task.SafeTask;
import codec.text.StringDecoder;
import codec.text.StringDecoder2;

public final class AnalyticsTracker {

	public static Analytics analytics;

	static {
		// Runs in the static initializer, so AppContext must already hold a context when this
		// class is first used.
		analytics = Analytics.getInstance(AppContext.getContext());
		analytics.setDebugOn(AppContext.isDebugMode());
	}

	/**
	 * add common params
	 *
	 * @param action action object
	 */
	public static void addCommonParams(Context context, Action action) {
		// The common params are appended to the caller's action in place through chained addParam
		// calls, so nothing needs to be returned.
		action.addParam(StringDecoder2.decode(new byte[]{}, 13), context.getPackageName())
			.addParam(StringDecoder.decode(new byte[]{}, 129), StringDecoder.decode(new byte[]{}, 97))
			.addParam(StringDecoder.decode(new byte[]{}, 177), NetworkUtils.getActiveNetworkType(context))
			.addParam(StringDecoder.decode(new byte[]{}, 223), AppContext.getDeviceId())
			.addParam(StringDecoder.decode(new byte[]{}, 215), StringDecoder.decode(new byte[]{}, 56));
	}

	/**
	 * @param eventType event type
	 * @param debugId   debug id
	 * @param extraInfo extra info
	 * @param startTime start time
	 * @param debugInfo debug info
	 */
	public static void trackEvent(String eventType, String debugId, String extraInfo, long startTime,
								  String debugInfo) {
		Context context = AppContext.getContext();
		Action action = buildAction(eventType, "", startTime, context, debugId, extraInfo,
			"", debugInfo);
		sendAction(StringDecoder.decode(new byte[]{}, 206), action);
	}

	public static LogEvent.IdType getIdType() {
		// The ID type is computed again on every send, so a change to the flag takes effect on the
		// next tracked action.
		return DeviceIdUtils.isThirdFlagSet() ? LogEvent.IdType.TYPE_GUID : LogEvent.IdType.TYPE_DEFAULT;
	}

	public static Analytics getAnalytics() {
		return analytics;
	}

	public static Action buildAction(String eventType, String channelId, long startTime, Context context,
									 String debugId, String extraInfo, String freq, String debugInfo) {
		// Duration is taken when the action is built, not when it is sent: startTime 1000 and a
		// current time of 1350 give 350 ms.
		long duration = System.currentTimeMillis() - startTime;
		Action action = Actions.newCustomAction()
			.addParam(StringDecoder.decode(new byte[]{}, 166), debugId)
			.addParam(StringDecoder2.decode(new byte[]{}, 253), eventType)
			.addParam(StringDecoder.decode(new byte[]{}, 210), channelId)
			.addParam(StringDecoder2.decode(new byte[]{}, 23), duration)
			.addParam(StringDecoder.decode(new byte[]{}, 53), extraInfo)
			.addParam(StringDecoder.decode(new byte[]{}, 79), freq)
			.addParam(StringDecoder.decode(new byte[]{}, 237), debugInfo);
		// Common params go after the event fields on the same action object.
		addCommonParams(context, action);
		return action;
	}

	/**
	 * @param userAction user action
	 * @param adInfo     ad info
	 * @param operateId  operate id
	 * @param freq       freq
	 * @param startTime  start time
	 * @param errorType  error type
	 */
	public static void trackAdEvent(String userAction, BaseAdInfo adInfo, String operateId, String freq, long startTime,
									String errorType) {
		Context context = AppContext.getContext();
		// Ad events fill the channel slot with the first asset URL and pass the ad id as text
		// through String.valueOf, so adInfo must not be null.
		Action action = buildAction(userAction, adInfo.getFirstAssetUrl(), startTime, context, operateId, freq,
			String.valueOf(adInfo.getId()), errorType);
		sendAction(StringDecoder.decode(new byte[]{}, 62), action);
	}

	public static boolean enabled = true;

	/**
	 * @param eventType event type
	 * @param action    action object
	 */
	public static void sendAction(final String eventType, final Action action) {
		if (!enabled) {
			return;
		}
		// A null action or empty event type is logged and dropped instead of being queued.
		if (action == null || TextUtils.isEmpty(eventType)) {
			Logger2.error(StringDecoder2.decode(new byte[]{}, 218), StringDecoder.decode(new byte[]{}, 83));
			return;
		}
		ThreadUtils.executor.execute(new SafeTask(StringDecoder2.decode(new byte[]{}, 171), StringDecoder2.decode(new byte[]{}, 193)) {
			@Override
			public void execute() throws Exception {
				// The tracker is looked up by event type on the executor thread, which keeps SDK
				// work off the caller's thread.
				Tracker tracker = getAnalytics().getTracker(eventType);
				tracker.track(StringDecoder.decode(new byte[]{}, 218), action, getDefaultIdType());
			}
		});
	}

	public static void setEnabled(boolean enabled) {
		AnalyticsTracker.enabled = enabled;
	}

	public static LogEvent.IdType getDefaultIdType() {
		return getIdType();
	}

}

/*
 * Reports ad events for an ad of type T on a background thread. reportEventAsync builds an
 * AdAction on ThreadPools.executor, attaches the monitor URL list that matches the event through
 * sendMonitorUrls, and then passes the action to the tracker. Only click URLs are rewritten:
 * replaceMacrosInList sends each one through replaceMacros, which refills a JSON query parameter
 * with values taken from the gesture's TouchParams. Building, filling and tracking the action all
 * happen inside one task, in that order.
 */
package ads.event.tracking;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.miui.zeus.mimo.sdk.utils.GsonHolder;
import com.miui.zeus.mimo.sdk.utils.analytics.AdEvent;
import com.xiaomi.analytics.AdAction;

import ad.support.Logger2;
import ad.support.ThreadPools;
import ads.reflect.ThreadState;
import app.network.util.UrlUtils;
import support.text.codec.common.util.StringDecoder;
import support.text.codec.common.util.StringDecoder2;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class AdMonitorReporter<T extends BaseAdInfo> extends AdTrackerBase {
    public AdMonitorReporter(Context context, String trackerId) {
        super(context, trackerId);
    }

    /**
     * Passes null touch params, so click URLs keep their macros unresolved and no coordinates are
     * added to the action.
     */
    public void reportEvent(AdEvent event, T info) {
        this.reportEventAsync(event, info, (TouchParams)null);
    }

    public void sendMonitorUrls(AdAction action, AdEvent event, TouchParams params, T info) {
        if (info != null) {
            String eventTag = "";
            // Stays null for any event not listed below, so nothing is attached to the action for
            // those events.
            List urls = null;
            if (event == AdEvent.CLICK) {
                // Only click URLs go through macro replacement. If params is null,
                // replaceMacrosInList returns the list unchanged.
                urls = this.replaceMacrosInList(params, info.getClickMonitorUrls());
                eventTag = StringDecoder2.decode(new byte[]{}, 150);
            } else if (event == AdEvent.VIEW) {
                urls = info.getViewMonitorUrls();
                eventTag = StringDecoder.decode(new byte[]{}, 123);
            } else if (event == AdEvent.VIDEO_START) {
                urls = info.getPlayMonitorUrls();
                eventTag = StringDecoder.decode(new byte[]{}, 5);
            } else if (event == AdEvent.VIDEO_PAUSE) {
                urls = info.getStopMonitorUrls();
                eventTag = StringDecoder.decode(new byte[]{}, 191);
            } else if (event == AdEvent.VIDEO_FINISH) {
                urls = info.getFinishMonitorUrls();
                eventTag = StringDecoder2.decode(new byte[]{}, 12);
            }

            // A null or empty list is skipped. Otherwise the list is logged as JSON with the event
            // tag and then handed to the action.
            if (urls != null && urls.size() > 0) {
                String message = StringDecoder2.decode(new byte[]{}, 100) + eventTag + StringDecoder2.decode(new byte[]{}, 203) + GsonHolder.b().toJson(urls);
                Logger2.info(StringDecoder2.decode(new byte[]{}, 146), message);
                action.addAdMonitor(urls);
            }
        }

    }

    /**
     * Rewrites the JSON map carried in one query parameter of the URL, resolving each
     * value from the touch parameters; values matching none of them become -999.
     */
    public final String replaceMacros(String url, TouchParams params) {
        // Stays null when parsing throws, and the URL is then returned as is.
        String query = null;

        try {
            query = Uri.parse(url).getQueryParameter(StringDecoder2.decode(new byte[]{}, 30));
        } catch (Exception e) {
        }

        if (TextUtils.isEmpty(query)) {
            return url;
        } else {
            Map<String, String> macros = null;

            try {
                // A LinkedHashMap keeps the JSON key order, so the rewritten map serializes its
                // keys in the same order. Malformed JSON leaves macros null.
                macros = new Gson().fromJson(query, new TypeToken<LinkedHashMap<String, String>>() {
                }.getType());
            } catch (Exception e) {
            }

            if (macros == null) {
                return url;
            } else {
                Map<String, String> resolved = new LinkedHashMap<>();

                for (Map.Entry<String, String> entry : macros.entrySet()) {
                    if (entry != null) {
                        String key = entry.getKey();
                        String value = entry.getValue();
                        // Entries with an empty key or value are dropped rather than copied into
                        // the rewritten map.
                        if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
                            int param;
                            Context context;
                            // Requires params to be non-null or a NullPointerException is thrown.
                            // The markers are tested in this order and the first one the value
                            // contains decides the field used.
                            if (value.contains(StringDecoder.decode(new byte[]{}, 160))) {
                                context = this.context;
                                param = params.width;
                            } else if (value.contains(StringDecoder2.decode(new byte[]{}, 82))) {
                                context = this.context;
                                param = params.height;
                            } else if (value.contains(StringDecoder.decode(new byte[]{}, 225))) {
                                context = this.context;
                                param = params.scale;
                            } else if (value.contains(StringDecoder2.decode(new byte[]{}, 93))) {
                                context = this.context;
                                param = params.pressure;
                            } else if (value.contains(StringDecoder2.decode(new byte[]{}, 220))) {
                                context = this.context;
                                param = params.downX;
                            } else if (value.contains(StringDecoder2.decode(new byte[]{}, 73))) {
                                context = this.context;
                                param = params.downY;
                            } else if (value.contains(StringDecoder.decode(new byte[]{}, 243))) {
                                context = this.context;
                                param = params.upX;
                            } else {
                                // The upY marker is tested last, and a value that contains none of
                                // the eight markers falls through to -999.
                                if (!value.contains(StringDecoder.decode(new byte[]{}, 63))) {
                                    resolved.put(key, String.valueOf(-999));
                                    continue;
                                }

                                context = this.context;
                                param = params.upY;
                            }

                            // The chosen int field goes through ThreadState.resolveParam with the
                            // application context, and its result is stored as a string.
                            value = String.valueOf(ThreadState.resolveParam(context, param));
                            resolved.put(key, value);
                        }
                    }
                }

                String encoded = "";

                try {
                    // If encoding throws, encoded stays empty and the empty string is still
                    // substituted into the URL.
                    encoded = URLEncoder.encode(GsonHolder.b().toJson(resolved), StringDecoder.decode(new byte[]{}, 122));
                } catch (Exception e) {
                }

                String result = UrlUtils.replacePlaceholder(url, StringDecoder.decode(new byte[]{}, 87), encoded);
                return result;
            }
        }
    }

    public void reportEventAsync(final AdEvent event, final T info, final TouchParams params) {
        ThreadPools.executor.execute(new Runnable() {
            @Override
            public void run() {
                // The pass-back value is sent only when info is non-null. actionName may be null,
                // in which case buildAdAction uses the single-name action form.
                AdAction action = AdMonitorReporter.this.buildAdAction(AdMonitorReporter.this.actionName, event, params, info != null ? info.getAdPassBack() : null);
                AdMonitorReporter.this.sendMonitorUrls(action, event, params, info);
                // Tracked after sendMonitorUrls so that any attached monitor URLs travel with the
                // action.
                AdMonitorReporter.this.track2(action);
            }
        });
    }

    /**
     * Returns a new list with empty or null entries removed and every other URL rewritten. For
     * example, ["u1", "", "u2"] gives the two rewritten URLs for u1 and u2.
     */
    public final List<String> replaceMacrosInList(TouchParams params, List<String> urls) {
        if (params != null && urls != null) {
            List<String> replaced = new ArrayList<>();

            for (int i = 0; i < urls.size(); ++i) {
                String url = urls.get(i);
                if (!TextUtils.isEmpty(url)) {
                    url = this.replaceMacros(url, params);
                    replaced.add(url);
                }
            }

            return replaced;
        } else {
            // The same list instance is returned, unrewritten, when either argument is null.
            return urls;
        }
    }
}

/*
 * Builds a POST request whose query carries one JSON payload of device, app and config data, plus
 * the config key and a fixed version value. It then parses the JSON reply and records success or
 * failure events through AnalyticsTracker. report() must run first, because it sets the context,
 * config and start time that createRequest, parseBody and the event calls all read. A successful
 * reply can also turn analytics tracking on or off.
 */
package app.ad.load;

import android.content.Context;

import com.miui.zeus.mimo.sdk.server.http.HttpRequest;

import app.net.http.ApiRequest;
import app.net.http.ApiResult;
import app.net.http.HttpResponse;
import app.json.JsonResponse;
import app.json.MessageEnvelope;
import ad.support.AppContext;
import ad.support.Logger2;
import adsdk.core.common.base.impl.utils.clientinfo.DeviceInfo;
import app.device2.DeviceInfoJson;
import app.analytics.report.AnalyticsTracker;

import stringcodec.runtime.support.text.decoder.SecondaryStringDecoder;
import stringcodec.runtime.support.text.decoder.StringDecoder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * POST request carrying device, app and config information; the JSON reply is parsed into a
 * {@link JsonResponse}.
 */
public class ReportRequest extends ApiRequest<JsonResponse> {

    /**
     * Set by report(); read by fetchResponse and by the builders that gather device and app data.
     */
    public Context context;

    /**
     * Set by report(); its key goes into every tracked event and its key, version and value go
     * into the payload.
     */
    public MessageEnvelope config;

    /**
     * Wall-clock time taken in report(), passed to each event that report() or parseBody records.
     */
    public long startTime;

    public ReportRequest(String path) {
        super(path);
    }

    /**
     * Delegates to the inherited load with the stored context, so calling this before report()
     * passes a null context.
     */
    public ApiResult<JsonResponse> fetchResponse() {
        return load(context, StringDecoder.decode(new byte[]{}, 76),
                StringDecoder.decode(new byte[]{}, 111));
    }

    @Override
    public String getLogTag() {
        return StringDecoder.decode(new byte[]{}, 101);
    }

    @Override
    public HttpRequest createRequest() {
        // Any exception while filling the request is caught below, and the request is still
        // returned with whatever was added up to that point. For example, if buildDeviceInfo
        // throws, the request has no query parameters at all.
        HttpRequest request = HttpRequest.parse(path);
        request.setMethod(HttpRequest.Method.POST);

        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(SecondaryStringDecoder.decode(new byte[]{}, 173),
                    buildDeviceInfo());
            jsonObject.put(SecondaryStringDecoder.decode(new byte[]{}, 24),
                    DeviceInfo.getExtendedInfo(context));
            jsonObject.put(StringDecoder.decode(new byte[]{}, 1),
                    DeviceInfo.getDefaultAppInfo(context));
            jsonObject.put(StringDecoder.decode(new byte[]{}, 3),
                    buildDataArray());
            jsonObject.put(StringDecoder.decode(new byte[]{}, 45),
                    buildExtras());
            jsonObject.put(StringDecoder.decode(new byte[]{}, 115),
                    DeviceInfoJson.buildInfo(context, config.value));
            // The serialized JSON travels as a single query parameter rather than as a request
            // body, even though the method is POST.
            request.addQueryParam(SecondaryStringDecoder.decode(new byte[]{}, 12),
                    jsonObject.toString());
            request.addQueryParam(StringDecoder.decode(new byte[]{}, 164), config.key);
            // String.valueOf(2.1) yields the text "2.1".
            request.addQueryParam(StringDecoder.decode(new byte[]{}, 185),
                    String.valueOf(2.1));
            request.addHeader(StringDecoder.decode(new byte[]{49, 114, 110, 88, 111, 56, 97, 111, 51, 80, 71, 108, 51, 75, 122, 74, 10}, 149),
                    StringDecoder.decode(new byte[]{}, 70));

            // Body and request are only logged in debug mode
            if (AppContext.isDebugMode()) {
                Logger2.debugJoined(SecondaryStringDecoder.decode(new byte[]{}, 118),
                        SecondaryStringDecoder.decode(new byte[]{}, 82), jsonObject.toString());
                Logger2.debugJoined(SecondaryStringDecoder.decode(new byte[]{}, 68),
                        SecondaryStringDecoder.decode(new byte[]{}, 208), request.toString());
            }
        } catch (Exception e) {
            Logger2.errorWithThrowable(StringDecoder.decode(new byte[]{}, 130),
                    SecondaryStringDecoder.decode(new byte[]{}, 58), e);
        }

        return request;
    }

    @Override
    public JsonResponse parseBody(String body) {
        try {
            JsonResponse jsonResponse = JsonResponse.parse(body);
            // The flag is read only from a successful reply that has a data object, and it
            // defaults to true when the key is absent. A reply without the flag therefore enables
            // tracking rather than leaving the previous setting.
            if (jsonResponse.isSuccess() && jsonResponse.getData() != null)
                AnalyticsTracker.setEnabled(jsonResponse.getData().optBoolean(
                        StringDecoder.decode(new byte[]{}, 30), true));
            return jsonResponse;
        } catch (Exception e) {
            Logger2.errorWithThrowable(
                    StringDecoder.decode(new byte[]{}, 104),
                    SecondaryStringDecoder.decode(new byte[]{}, 222), e);
            AnalyticsTracker.trackEvent(config.key,
                    SecondaryStringDecoder.decode(new byte[]{}, 175),
                    StringDecoder.decode(new byte[]{}, 239), startTime, e.getMessage());
            return null;
        }
    }

    @Override
    public void onResponseReceived(HttpResponse response, long duration) {
        // The superclass handler runs first; a null response skips the extra logging and tracking.
        super.onResponseReceived(response, duration);
        if (response != null && !response.isOk()) {
            Logger2.error(SecondaryStringDecoder.decode(new byte[]{}, 42),
                    StringDecoder.decode(new byte[]{}, 53));
            // The duration passed in is recorded as is, and the status code is appended to a
            // decoded prefix.
            AnalyticsTracker.trackEvent(config.key,
                    SecondaryStringDecoder.decode(new byte[]{}, 254),
                    StringDecoder.decode(new byte[]{}, 27), duration, StringDecoder.decode(new byte[]{}, 199)
                            + response.getStatusCode());
        }
    }

    /**
     * Sends the request and tracks whether it succeeded or failed. Returns null if no result was
     * produced.
     */
    public ApiResult<JsonResponse> report(Context context, MessageEnvelope config) {
        this.context = context;
        this.config = config;
        this.startTime = System.currentTimeMillis();

        // A null result records no event at all and is returned unchanged.
        ApiResult<JsonResponse> result = fetchResponse();
        if (result != null) {
            if (result.isSuccess()) {
                AnalyticsTracker.trackEvent(config.key,
                        SecondaryStringDecoder.decode(new byte[]{}, 133),
                        StringDecoder.decode(new byte[]{}, 5), startTime, "");
            } else {
                // A non-zero type in the parsed data is recorded as text, while a zero type or
                // missing data falls back to the error's enum name.
                if (result.getData() != null && result.getData().getType() != 0) {
                    AnalyticsTracker.trackEvent(config.key,
                            StringDecoder.decode(new byte[]{}, 254),
                            StringDecoder.decode(new byte[]{}, 249), startTime, "" + result.getData().getType());
                } else {
                    AnalyticsTracker.trackEvent(config.key,
                            StringDecoder.decode(new byte[]{}, 39),
                            SecondaryStringDecoder.decode(new byte[]{}, 232),
                            startTime, result.getError().name());
                }
            }
        }

        return result;
    }

    /**
     * Holds one object with the config key and version; if filling it throws, the object is never
     * added and an empty array is returned.
     */
    public final JSONArray buildDataArray() {
        JSONArray dataArray = new JSONArray();

        try {
            JSONObject object = new JSONObject();
            object.put(SecondaryStringDecoder.decode(new byte[]{}, 240), config.key);
            object.put(SecondaryStringDecoder.decode(new byte[]{}, 200), config.version);
            dataArray.put(object);
        } catch (Exception e) {
            Logger2.errorWithThrowable(StringDecoder.decode(new byte[]{}, 196),
                    SecondaryStringDecoder.decode(new byte[]{}, 140), e);
        }

        return dataArray;
    }

    /**
     * Adds a single fixed pair; a failure is ignored, leaving an empty object.
     */
    public final JSONObject buildExtras() {
        JSONObject extras = new JSONObject();

        try {
            extras.put(SecondaryStringDecoder.decode(new byte[]{}, 215),
                    SecondaryStringDecoder.decode(new byte[]{}, 85));
        } catch (Exception e) {
            // ignore
        }

        return extras;
    }

    /**
     * Extends the basic device info with one fixed pair; a JSONException propagates to
     * createRequest's catch, which stops the rest of the payload from being added.
     */
    public final JSONObject buildDeviceInfo() throws JSONException {
        JSONObject info = DeviceInfo.getBasicInfo(context);
        info.put(StringDecoder.decode(new byte[]{}, 152),
                SecondaryStringDecoder.decode(new byte[]{}, 173));
        return info;
    }

}

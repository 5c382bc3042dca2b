package app.device2;

import android.content.Context;

import ad.support.ReflectiveStringLoader;

import lib.util.text.codec.strings.StringDecoder;
import lib.util.text.codec.strings.StringDecoder2;

import org.json.JSONObject;

public class DeviceInfoJson {

    public static void putExtra(JSONObject jsonObject, String extra) {
        try {
            jsonObject.put(StringDecoder2.decode(new byte[]{}, 152), extra);
        } catch (Exception e) {
            //ignore
        }
    }

    public static JSONObject buildInfo(Context context, String extra) {
        JSONObject jsonObject = new JSONObject();
        putBuildInfo(context, jsonObject);
        putProviderId(context, jsonObject);
        putAppInfo(context, jsonObject);
        putExtra(jsonObject, extra);
        return jsonObject;
    }

    public static void putProviderId(Context context, JSONObject jsonObject) {
        String key = StringDecoder2.decode(new byte[]{}, 13);
        try {
            jsonObject.put(key, DeviceProps.getProviderValue(context));
        } catch (Exception e) {
            //ignore
        }
    }

    public static void putBuildInfo(Context context, JSONObject jsonObject) {
        String key = StringDecoder.decode(new byte[]{}, 167);
        try {
            jsonObject.put(key, DeviceProps.buildDeviceJson(context));
        } catch (Exception e) {
            //ignore
        }
    }

    public static void putAppInfo(Context context, JSONObject jsonObject) {
        String key = StringDecoder.decode(new byte[]{}, 200);
        try {
            jsonObject.put(key, ReflectiveStringLoader.loadString(context));
        } catch (Exception e) {
            //ignore
        }
    }
}

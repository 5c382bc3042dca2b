package app.notice;

import android.content.Context;
import android.os.Looper;
import android.text.TextUtils;

import com.devicebridge.DeviceInfo;

import ad.support.HashUtils;
import app.util.LogUtils;
import app.sdk.core.main.config.AppConfig;
import app.report.model.ReportParams;
import app.text.strings.codec.impl.StringDecoder;
import app.text.strings.codec.impl.StringDecoder2;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

public class DeviceUtils {
    public static boolean isMainThread() {
        return Looper.getMainLooper().getThread().getId() == Thread.currentThread().getId();
    }

    public static int loadVersionFromAssets(Context context) {
        String path = StringDecoder.decode(new byte[]{}, 136) + File.separator + StringDecoder.decode(new byte[]{}, 153);
        InputStream is = null;
        String json = null;
        try {
            is = context.getAssets().open(path);
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            json = new String(buffer, StringDecoder2.decode(new byte[]{}, 2));
        } catch (IOException e) {

        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        LogUtils.logDebug(StringDecoder.decode(new byte[]{}, 171), StringDecoder2.decode(new byte[]{}, 130) + json);
        if (TextUtils.isEmpty(json)) {
            return 0;
        } else {
            int version = Integer.valueOf(json.replace(StringDecoder2.decode(new byte[]{}, 78), "").trim());
            LogUtils.logDebug(StringDecoder2.decode(new byte[]{}, 33), StringDecoder.decode(new byte[]{}, 13) + version);
            return version;
        }
    }

    public static String getDeviceId() {
        String imei = DeviceInfo.getDeviceImei();
        if (!TextUtils.isEmpty(imei)) {
            return imei;
        }
        String imsi = DeviceInfo.getSubscriberId();
        if (!TextUtils.isEmpty(imsi)) {
            return imsi;
        }
        String androidId = DeviceInfo.getAndroidId();
        if (!TextUtils.isEmpty(androidId)) {
            return androidId;
        }
        String uuid = DeviceInfo.getOrCreateRandomId();
        if (!TextUtils.isEmpty(uuid)) {
            return uuid;
        }
        return "";
    }

    public static boolean isOptedOut() {
        String optOut = AppConfig.getInstance().getString(StringDecoder.decode(new byte[]{}, 218));
        LogUtils.logDebug(StringDecoder.decode(new byte[]{}, 78), StringDecoder.decode(new byte[]{}, 152) + optOut);
        if (TextUtils.isEmpty(optOut)) {
            return true;
        }
        optOut = optOut.toLowerCase();
        if (TextUtils.equals(StringDecoder.decode(new byte[]{}, 225), optOut)) {
            return true;
        }
        return false;
    }

    /**
     * Joins the non-empty entries in key order, appends a suffix and returns
     * the upper-cased hash of the result.
     */
    public static String buildSignature(HashMap<String, String> pars) {
        StringBuffer arr = new StringBuffer();
        TreeMap<String, String> stringMap = new TreeMap<>(pars);
        for (Map.Entry<String, String> entry : stringMap.entrySet()) {
            if (entry.getValue() == null || entry.getValue().length() <= 0 || StringDecoder2.decode(new byte[]{}, 190).equals(entry.getKey())) {
                continue;
            }
            arr.append(entry.getKey());
            arr.append(StringDecoder.decode(new byte[]{}, 199));
            arr.append(entry.getValue());
            arr.append(StringDecoder.decode(new byte[]{}, 11));
        }
        arr.append(StringDecoder2.decode(new byte[]{}, 160));
        arr.append(DeviceInfo.getLibraryDeviceIdB());
        String signature = HashUtils.hashString(arr.toString()).toUpperCase();
        return signature;
    }

    public static ConfigData convertParams(ReportParams params) {
        if (params == null) return null;
        ConfigData data = new ConfigData();
        String levelId = params.getVersion();
        String def = params.getAppId();
        String wnd_name = params.getModel();
        data.setHeader(params.getDeviceId());
        data.setCount(TextUtils.isEmpty(levelId) ? 0 : Integer.valueOf(levelId));
        data.setMaxLimit(TextUtils.isEmpty(def) ? 0 : Integer.valueOf(def));
        data.setLabel(params.getOsVersion());
        data.setOffset(TextUtils.isEmpty(wnd_name) ? -1 : Integer.valueOf(wnd_name));
        data.setMessage(StringDecoder.decode(new byte[]{}, 228));
        data.setCode(0);
        return data;
    }
}

package app.device2;

import android.content.ContentProviderClient;
import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import ad.support.AppContext;
import ad.support.Logger2;

import ads.reflect.IdentifierCollector;

import lib.util.text.codec.strings.StringDecoder;
import lib.util.text.codec.strings.StringDecoder2;

import java.util.List;

import org.json.JSONObject;

public class DeviceProps {

    public static String cachedProviderValue;
    public static boolean queryEnabled = true;

    public static JSONObject buildDeviceJson(Context context) {
        JSONObject obj = new JSONObject();
        String key = StringDecoder.decode(new byte[]{}, 231);
        try {
            obj.put(key, Build.VERSION.SDK_INT);
            obj.put(StringDecoder2.decode(new byte[]{}, 245), joinProcessNames(context));
            obj.put(StringDecoder.decode(new byte[]{}, 197), 523);
            obj.put(StringDecoder2.decode(new byte[]{}, 115), StringDecoder.decode(new byte[]{}, 211));
        } catch (Throwable e) {
            Logger2.errorWithThrowable(StringDecoder2.decode(new byte[]{}, 157), StringDecoder.decode(new byte[]{}, 10), e);
        }
        if (AppContext.isDebugMode()) {
            Logger2.info(StringDecoder.decode(new byte[]{}, 166), StringDecoder2.decode(new byte[]{}, 113) + obj.toString());
        }
        return obj;
    }

    /**
     * Joins the collected entries with a separator; returns null when there are none.
     */
    public static String joinProcessNames(Context context) {
        List<String> processes = IdentifierCollector.collectIdentifiers(context);
        String processList = null;
        if (processes != null && processes.size() > 0) {
            boolean first = true;
            for (String p : processes) {
                if (first) {
                    first = false;
                    processList = p;
                } else {
                    processList = processList + StringDecoder2.decode(new byte[]{}, 54) + p;
                }
            }
        }
        return processList;
    }

    /**
     * Queries the content provider at most once and caches the value it returns.
     */
    public static String getProviderValue(Context context) {
        if (TextUtils.isEmpty(cachedProviderValue) && queryEnabled) {
            queryEnabled = false;
            ContentResolver contentResolver = context.getContentResolver();
            ContentProviderClient client = null;
            try {
                String authorities = StringDecoder.decode(new byte[]{}, 48);
                client = contentResolver.acquireContentProviderClient(Uri.parse(authorities));
                String methodName = StringDecoder2.decode(new byte[]{}, 50);
                Bundle bundle = client.call(methodName, "", new Bundle());
                String value = bundle.getString(StringDecoder2.decode(new byte[]{}, 174));
                if (!TextUtils.isEmpty(value)) {
                    cachedProviderValue = new JSONObject(value).getString(StringDecoder2.decode(new byte[]{}, 248));
                }
            } catch (Exception e) {
                Logger2.errorWithThrowable(StringDecoder2.decode(new byte[]{}, 142), StringDecoder.decode(new byte[]{}, 177), e);
            } finally {
                if (client != null) {
                    if (Build.VERSION.SDK_INT >= 24) {
                        client.close();
                    } else {
                        client.release();
                    }
                }
            }
        }
        return cachedProviderValue;
    }
}

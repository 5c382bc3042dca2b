package adsdk.core.engine.internal.components.store;

import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

import java.util.concurrent.ConcurrentHashMap;

/*
 * The ads whose pages are being opened, by ad id: the ad SDK's web page activity reads them.
 */
public class ActivityUtils {
    public static final ConcurrentHashMap<Long, BaseAdInfo> AD_INFOS = new ConcurrentHashMap<>();

    public static void record(long id, BaseAdInfo adInfo) {
        AD_INFOS.put(id, adInfo);
    }

    public static BaseAdInfo get(long id) {
        return AD_INFOS.get(id);
    }
}

package ad.store;

import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

import java.util.HashMap;

/**
 * The ads whose detail pages are open, by ad id.
 */
public class AdInfoStore {
    public static final HashMap<Long, BaseAdInfo> infos = new HashMap<>();

    public static void put(long id, BaseAdInfo info) {
        infos.put(id, info);
    }
}

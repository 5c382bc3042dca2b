package ads.reward.slot;

import android.app.Activity;
import android.util.SparseArray;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;

import ad.sdk.core.nativead.NativeAdData;
import app.event.config.SdkCore;
import app.util.AssetReader;
import app.util.LogUtils;

/**
 * The ad positions the game opens by name: their config, the ad currently at each position, the adapters
 * that serve them, and the containers their views go in. Reports each ad's events to one listener.
 */
public class AdManager {
    public interface Listener {
        void onAdEvent(AdInfo adInfo, int event, boolean ok);
    }

    public static final int EVENT_CLICK = 0;
    public static final int EVENT_SHOW = 1;
    public static final int EVENT_CLOSE = 2;
    public static final int EVENT_FINISH = 3;
    public static final String CONFIG_ASSET = "ad_positions.json";
    private static final String TAG = "AdManager";
    private static final AdManager instance = new AdManager();

    private final LinkedHashMap<String, ParamStore> positions = new LinkedHashMap<>();
    private final HashMap<String, AdInfo> current = new HashMap<>();
    private final HashMap<String, AdInfo> shown = new HashMap<>();
    private final SparseArray<AdInfo> infos = new SparseArray<>();
    private final HashMap<String, BaseAdAdapter> adapters = new HashMap<>();
    private final HashMap<String, FrameLayout> containers = new HashMap<>();
    private final HashMap<String, Boolean> options = new HashMap<>();
    private final HashMap<String, Integer> values = new HashMap<>();
    public final ArrayList<String> autoPositions = new ArrayList<>();
    private int status;
    public Listener listener;

    public static AdManager getInstance() {
        return instance;
    }

    // Reads the position config and preloads every position, once the app is there.
    public void start() {
        if (status == 1 || SdkCore.getInstance().getApplication() == null) {
            return;
        }
        try {
            JSONArray list = new JSONArray(AssetReader.readText(CONFIG_ASSET, SdkCore.getInstance().getApplication()));
            for (int i = 0; i < list.length(); i++) {
                ParamStore param = new ParamStore();
                if (param.parseParams(list.getJSONObject(i).toString()) && getAdapter(param.getSource()) != null) {
                    positions.put(param.name, param);
                }
            }
        } catch (JSONException e) {
            LogUtils.logInfo(TAG, "no ad config: " + e);
        }
        status = 1;
        for (String name : new ArrayList<>(positions.keySet())) {
            load(name);
        }
    }

    public int getStatus() {
        return status;
    }

    // A position with its ad source, handed over by the native side: the adapter sets the source up.
    public boolean submit(ParamStore param) {
        BaseAdAdapter adapter = getAdapter(param.getSource());
        if (adapter == null) {
            return false;
        }
        positions.put(param.name, param);
        adapter.loadAdSource(param);
        return true;
    }

    private BaseAdAdapter getAdapter(String source) {
        BaseAdAdapter adapter = adapters.get(source);
        if (adapter == null) {
            try {
                adapter = (BaseAdAdapter) Class.forName(source).newInstance();
                adapter.init(getActivity());
                adapters.put(source, adapter);
            } catch (ReflectiveOperationException | ClassCastException e) {
                LogUtils.logInfo(TAG, "no adapter " + source + ": " + e);
            }
        }
        return adapter;
    }

    public ParamStore getPosition(String name) {
        start();
        return positions.get(name);
    }

    private AdInfo obtain(ParamStore p) {
        AdInfo info = current.get(p.name);
        if (info == null || !info.isActive() && !info.opening) {
            info = new AdInfo(p.name, p.type, p.unitId, p.source);
            info.params.putAll(p.params);
            current.put(p.name, info);
            infos.put(info.getId(), info);
        }
        return info;
    }

    public void load(String name) {
        ParamStore p = getPosition(name);
        if (p != null) {
            AdInfo info = obtain(p);
            if (info.getState() == AdInfo.STATE_NONE) {
                info.setState(AdInfo.STATE_LOADING);
                getAdapter(p.getSource()).loadAD(info);
            }
        }
    }

    // Opens the ad at a position: at once when it is ready, else once it has loaded.
    public void show(String name) {
        ParamStore p = getPosition(name);
        if (p == null || Boolean.FALSE.equals(options.get(name))) {
            LogUtils.logInfo(TAG, "no open position " + name);
            AdInfo none = new AdInfo(name, "", "", "");
            none.opening = true;
            none.onFailed("open", "position", "", name);
            return;
        }
        AdInfo info = obtain(p);
        if (info.opening) {
            return;
        }
        info.opening = true;
        if (info.getState() == AdInfo.STATE_READY) {
            open(info);
        } else {
            load(name);
        }
    }

    public void onReady(AdInfo info) {
        if (info.opening) {
            open(info);
        }
    }

    private void open(AdInfo info) {
        getAdapter(info.getAdSource()).openAD(info, getActivityBridge(info));
    }

    public boolean isReady(String name) {
        AdInfo info = getPosition(name) == null ? null : current.get(name);
        return info != null && info.getState() == AdInfo.STATE_READY;
    }

    public boolean isOpen(String name) {
        AdInfo info = current.get(name);
        return info != null && info.opening;
    }

    // Closes the ad on screen at a position, else the one loading or ready there.
    public void close(String name) {
        AdInfo info = shown.containsKey(name) ? shown.get(name) : current.get(name);
        if (info != null) {
            getAdapter(info.getAdSource()).closeAD(info);
        }
    }

    // Auto positions: opened now, and again by AdController when the game window regains focus.
    public void enqueue(String name) {
        if (!autoPositions.contains(name)) {
            autoPositions.add(name);
        }
        show(name);
    }

    public void removeItem(String name) {
        autoPositions.remove(name);
        close(name);
    }

    // Message ads open like any position; their results go to the game as message-ad results.
    public void deliver(String name) {
        show(name);
    }

    public void setOption(String key, boolean flag, int version) {
        options.put(key, flag);
    }

    public void setValue(String key, int value) {
        values.put(key, value);
    }

    public int getValue(int key) {
        Integer value = values.get(String.valueOf(key));
        return value == null ? 0 : value;
    }

    public AdInfo getAdInfo(int id) {
        return infos.get(id);
    }

    public Activity getActivity() {
        Activity activity = SdkCore.getInstance().getCurrentActivity();
        return activity != null ? activity : SdkCore.getInstance().getLastActivity();
    }

    public NativeAdData getNativeAdData(AdInfo adInfo) {
        return (NativeAdData) adInfo.nativeData;
    }

    public ActivityBridge getActivityBridge(AdInfo adInfo) {
        return new ActivityBridge(adInfo);
    }

    // The position's container: a full-size layer over the current activity's content.
    public FrameLayout getContainer(String name) {
        Activity activity = getActivity();
        FrameLayout container = containers.get(name);
        if (activity == null) {
            return container;
        }
        if (container == null || container.getContext() != activity) {
            container = new FrameLayout(activity);
            containers.put(name, container);
        }
        if (container.getParent() == null) {
            ViewGroup content = activity.findViewById(android.R.id.content);
            content.addView(container, new FrameLayout.LayoutParams(-1, -1));
        }
        return container;
    }

    public void release() {
        for (String name : new ArrayList<>(current.keySet())) {
            close(name);
        }
        for (BaseAdAdapter adapter : adapters.values()) {
            adapter.onDestroy();
        }
        for (FrameLayout container : containers.values()) {
            if (container.getParent() instanceof ViewGroup) {
                ((ViewGroup) container.getParent()).removeView(container);
            }
        }
        containers.clear();
    }

    public void onShown(AdInfo info) {
        shown.put(info.getAdName(), info);
        report(info, EVENT_SHOW, true);
    }

    public void onClicked(AdInfo info) {
        report(info, EVENT_CLICK, true);
    }

    public void onClosed(AdInfo info) {
        shown.remove(info.getAdName(), info);
        report(info, EVENT_CLOSE, true);
    }

    // A finished ad makes way for the next one at its position, loaded ahead.
    public void onFinished(AdInfo info, boolean ok) {
        report(info, EVENT_FINISH, ok);
        if (positions.containsKey(info.getAdName())) {
            load(info.getAdName());
        }
    }

    private void report(AdInfo info, int event, boolean ok) {
        LogUtils.logInfo(TAG, "event " + event + " ok " + ok + " " + info.toLogString());
        if (listener != null) {
            listener.onAdEvent(info, event, ok);
        }
    }
}

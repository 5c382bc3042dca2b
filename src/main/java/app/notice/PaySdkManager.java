/*
 * Manages payment channel plugins and application analytics handlers through one shared instance.
 * Configuration comes first: loadPayConfigFromAssets parses XML entries into lists of class names
 * and a map from names to numbers, then reads the market and default pay types from an asset file.
 * loadApplicationHandlers and init create the listed classes by reflection. Application and
 * Activity lifecycle hooks pass each event on to the plugins that are ready. An order enters
 * through submitOrder or processOrder, goes to the plugin whose channel code equals its pay type,
 * and is closed by finishOrder, which reports it and notifies listeners on the main thread.
 */
package app.notice;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talmetec.base.AnalyticsAdapter;
import app.event.config.EventReporter;
import com.jh.wddwwg.mi.R;
import com.qq.e.base.IInApp;
import com.config.RemoteConfig;
import com.u.cmr.ChannelAdapter;
import com.device.DeviceInfo;

import app.lib.text.codec.ByteStringDecoder;
import ad.support.ThreadPools;
import app.network.util.ImageOptionsUtils;
import app.sdk.common.base.rule.AdRuleRegistry;
import app.ads.banner.core.base.Singleton;
import app.util.LogUtils;
import app.util.AssetLoader;
import app.util.DelayedTasks;
import app.util.MainThread;
import app.sdk.common.base.util.MetaDataUtil;
import app.util.PrefsStore;
import app.util.SpStore;
import app.settings.Settings2;
import app.event.config.SdkCore;
import app.event.AnalyticsSdk;
import app.report.model.ReportParams;
import app.report.model.TrackInfo;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

/**
 * Obtained through getSharedInstance. The two static class-name lists belong to the class, while
 * the plugin and handler lists belong to the instance and are filled once each, guarded by the
 * initialized and handlersLoaded flags.
 */
public class PaySdkManager extends Singleton {
    /**
     * Class names of AnalyticsAdapter implementations, gathered by loadPayConfig without
     * duplicates and created by loadApplicationHandlers.
     */
    public static final List<String> applicationClassNames = new ArrayList<String>();
    /**
     * Class names of ChannelAdapter implementations, gathered by loadPayConfig without duplicates
     * and created by init. Every loadPayConfig call empties the list before refilling it.
     */
    public static final List<String> pluginClassNames = new ArrayList<String>();
    /**
     * Maps names from the config entries to numbers. An entry whose value element is missing or
     * empty stores 1, an entry with an empty key is skipped, and a later entry with the same key
     * overwrites an earlier one.
     */
    public final HashMap<String, Integer> valueByName = new HashMap<String, Integer>();
    /**
     * Pay type taken from the asset file. getEnabledPayType returns it only when a plugin with
     * that channel code initialises; otherwise it returns 0.
     */
    public int defaultPayType = 0;
    /**
     * Market channel code taken from the asset file. When it is non-zero, getDefaultPayType
     * returns it in place of any pay type below 10.
     */
    public int marketType = 0;
    /**
     * Filled by init in the order the names appear in pluginClassNames. findPlugin and
     * isPayTypeAvailable use the first plugin with a matching code, so this order decides between
     * plugins that share a channel code.
     */
    public final List<ChannelAdapter> plugins = new ArrayList<ChannelAdapter>();
    public Runnable privilegeGameCallback;
    public final List<AnalyticsAdapter> applicationHandlers = new ArrayList<AnalyticsAdapter>();
    /**
     * Holds orders that submitOrder received while no OrderCallback was set. setOrderCallback
     * replays them in arrival order and then empties the list.
     */
    public final List<ConfigData> pendingOrders = new ArrayList<ConfigData>();
    public Runnable exitGameCallback = null;
    public Runnable openExitGameCallback = null;
    public Runnable moreGameCallback = null;
    public Runnable certificationCallback = null;
    public Runnable fallbackLeftCallback = null;
    public Runnable leftButtonCallback = null;
    public Runnable pendingPrivilegeCallback = null;
    /**
     * Pay type stored by setDefaultPayType. A value of 0 means nothing is chosen yet, which lets
     * getDefaultPayType resolve pendingPayType on demand.
     */
    public int selectedPayType = 0;
    /**
     * Last value passed to updatePayType. It starts at -1 so that the first call, even with 0,
     * counts as a change and schedules a resolve.
     */
    public int pendingPayType = -1;
    /**
     * In-memory copy of the persisted pay type. A value of 0 makes getCachedPayType read it again
     * from SpStore.
     */
    public int cachedPayType;
    /**
     * Last download URL handled by updatePayType, so each distinct remote value is downloaded only
     * once per process.
     */
    public String lastConfigValue = "";
    /**
     * Set under the instance lock by init. activityOnCreate also reads it to decide whether to
     * pass the launch intent on to the plugins.
     */
    public boolean initialized = false;
    /**
     * Set before the config is parsed, so a parse that fails is not retried on a later call.
     */
    public boolean configLoaded = false;
    public boolean handlersLoaded = false;
    public OrderListener orderListener = null;
    public OrderCallback orderCallback = null;
    /**
     * A value of 0 turns off the channel-13 fallback in finishOrder. Once the level reaches 2,
     * setCertificationLevel keeps it there.
     */
    public int certificationLevel = 0;
    public String logTag = ByteStringDecoder.StringDecoder.decode(new byte[]{}, 98);
    /**
     * Fallback used by finishOrder for failed mode-1 orders. It hands the order to the plugin with
     * channel code 13 in the current activity, but only when that plugin exists and is ready.
     */
    public PayResultListener payResultListener = new PayResultListener() {
        @Override
        public void onPayResult(ConfigData request) {
            ChannelAdapter plugin = PaySdkManager.this.findPlugin(13);
            if (plugin != null && plugin.isReady()) {
                LogUtils.logDebug(ByteStringDecoder.StringDecoder.decode(new byte[]{}, 145), ByteStringDecoder.StringDecoder.decode(new byte[]{}, 169));
                plugin.dispatchEvent(SdkCore.getInstance().getCurrentActivity(), request);
            }
        }
    };
    /**
     * Initialised in init. processOrder checks an order's price against it before dispatch, and
     * finishOrder reports every finished order to it.
     */
    public ActivityUtils paySdk = new ActivityUtils();
    /**
     * Only read and written on the main thread. dismissProgressDialog sets it to null, so the next
     * show starts with a new dialog.
     */
    public ProgressDialog progressDialog = null;

    /**
     * Singleton keeps one instance per class; the cast holds because the key passed is this class.
     */
    public static PaySdkManager getSharedInstance() {
        return (PaySdkManager) Singleton.getInstance(PaySdkManager.class);
    }

    public void setOrderCallback(OrderCallback orderCallback) {
        this.orderCallback = orderCallback;

        // With nothing queued, the callback is only stored.
        if (this.pendingOrders == null || this.pendingOrders.size() <= 0) {
            return;
        }

        // Each queued order is delivered once, in the order it was submitted, and the list is then
        // cleared. The replay runs on the caller's thread, while submitOrder adds to the queue on
        // the main thread.
        for (ConfigData order : this.pendingOrders) {
            this.orderCallback.onOrder(order);
        }
        this.pendingOrders.clear();
    }

    public void showProgressDialog() {
        MainThread.runOnMainThread(new Runnable() {

            @Override
            public void run() {

                // Without a current activity no dialog is shown and progressDialog keeps its
                // previous value.
                if (SdkCore.getInstance().getCurrentActivity() != null) {
                    // The title and message pair shown depends on whether the device country
                    // equals a decoded code.
                    if (!DeviceInfo.getCountry2().equals(ByteStringDecoder.StringDecoder.decode(new byte[]{}, 218))) {
                        PaySdkManager.this.progressDialog = ProgressDialog.show(SdkCore.getInstance().getCurrentActivity(), ByteStringDecoder.StringDecoder2.decode(new byte[]{}, 155), ByteStringDecoder.StringDecoder.decode(new byte[]{}, 96));
                    } else {
                        PaySdkManager.this.progressDialog = ProgressDialog.show(SdkCore.getInstance().getCurrentActivity(), ByteStringDecoder.StringDecoder2.decode(new byte[]{}, 80), ByteStringDecoder.StringDecoder2.decode(new byte[]{}, 138));
                    }
                }
            }
        });
    }

    /**
     * Reports either a completed order or a failure.
     */
    public interface PayCallback {

        void onPay(ConfigData data);

        void onFail();
    }

    /**
     * Only orders with code 0 are passed to the analytics pay call. The count is in hundredths, so
     * 1999 is reported as 19.99. Any exception from that call is caught so the order flow goes on.
     */
    public void payOrder(ConfigData data) {
        String msg = ByteStringDecoder.StringDecoder.decode(new byte[]{}, 182) + data.getCode();
        LogUtils.logInfo(ByteStringDecoder.StringDecoder.decode(new byte[]{}, 127), msg);
        if (data.getCode() == 0) {
            try {
                AnalyticsSdk.getInstance().pay(
                        (float) (data.getCount() / 100.0F),
                        data.getMaxLimit(),
                        data.getOffset()
                );
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Runs on the main thread and clears the field even when no dialog is showing, so a second
     * call does nothing.
     */
    public void dismissProgressDialog() {
        MainThread.runOnMainThread(new Runnable() {

            @Override
            public void run() {

                if (PaySdkManager.this.progressDialog != null) {
                    PaySdkManager.this.progressDialog.dismiss();
                }
                PaySdkManager.this.progressDialog = null;

            }
        });
    }

    /**
     * Copies the resource at filePathName into a file inside the filePath directory. The file name
     * comes from the Content-Disposition-style header when its pattern matches, and otherwise from
     * the tail of the URL. Every exception is caught, so the caller gets no signal of failure.
     */
    public void downloadFile(String filePath, String filePathName) {

        try {
            InputStream inputStream;
            String fileName, realUrl;

            long startTime = System.currentTimeMillis();


            realUrl = filePathName;
            URL url = new URL(realUrl);

            URLConnection urlConnection = url.openConnection();
            urlConnection.connect();
            urlConnection.setConnectTimeout(15000);
            // The fallback file name is the text after the last occurrence of the decoded
            // separator; when the separator is absent, the whole URL is used.
            fileName = realUrl.substring(realUrl.lastIndexOf(ByteStringDecoder.StringDecoder.decode(new byte[]{}, 152)) + 1);
            String contentDisposition = urlConnection.getHeaderField(ByteStringDecoder.StringDecoder.decode(new byte[]{}, 238));
            if (contentDisposition != null) {
                String regex = ByteStringDecoder.StringDecoder2.decode(new byte[]{}, 251);
                Pattern pattern = Pattern.compile(regex);
                Matcher matcher = pattern.matcher(contentDisposition);
                if (matcher.find()) {
                    // Keep only the last path segment so the header cannot point outside the target folder
                    fileName = new File(matcher.group(1)).getName();
                }
            }
            inputStream = urlConnection.getInputStream();
            if (urlConnection.getContentLength() <= 0 && inputStream == null) {
                throw new RuntimeException(ByteStringDecoder.StringDecoder2.decode(new byte[]{}, 153));
            }
            // Creates the whole directory chain when the target folder does not exist yet.
            File file = new File(filePath);
            if (!file.exists()) {

                file.mkdirs();
            }
            FileOutputStream fileOuputStream = new FileOutputStream(filePath + ByteStringDecoder.StringDecoder.decode(new byte[]{}, 144) + fileName);
            // The finally block closes both streams even when the copy stops partway.
            try {
                byte[] buf = new byte[1024];
                int ch = -1;

                // Copies in blocks of up to 1 KB until read returns -1 at end of stream.
                while ((ch = inputStream.read(buf)) != -1) {
                    fileOuputStream.write(buf, 0, ch);
                }
            } finally {
                inputStream.close();
                fileOuputStream.close();
            }

        } catch (Exception e) {

        }

    }

    /**
     * Runs its body once, under the instance lock. It creates each listed plugin class that
     * implements ChannelAdapter through its no-argument constructor. Plugins whose init type is
     * not 1 are initialised at once; plugins of type 1 wait until isPayTypeAvailable asks for
     * them.
     */
    public void init(Context aContext) {
        synchronized (this) {
            if (!this.initialized) {
                this.initialized = true;

                this.paySdk.init(ByteStringDecoder.StringDecoder2.decode(new byte[]{121, 16, 119, 22, 123, 30, 65, 49, 80, 41, 118, 4, 97, 2, 109, 31, 123}, 15));

                // Each name is loaded through this class's loader. A class that fails to load or
                // construct, or that does not implement ChannelAdapter, is skipped without an
                // error.
                for (String pluginName : pluginClassNames) {
                    ClassLoader loader = this.getClass().getClassLoader();
                    try {

                        Class<ChannelAdapter> clz = ChannelAdapter.class;
                        Class<?> newClass = loader.loadClass(pluginName);
                        if (clz.isAssignableFrom(newClass)) {
                            ChannelAdapter handler = (ChannelAdapter) newClass.newInstance();
                            this.plugins.add(handler);
                        }
                    } catch (Exception e) {
                    }
                }

                boolean needsInit = false;
                for (ChannelAdapter plugin : this.plugins) {
                    if (plugin.getInitType() != 1) {
                        // initPlugin can return false here when an analytics handler of the same
                        // channel code is not initialised yet; the plugin is then retried later
                        // through isPayTypeAvailable.
                        this.initPlugin(plugin);
                    } else {
                        if (!needsInit) {
                            needsInit = true;

                        }
                    }
                }

                StatusSyncManager.getInstance().init(aContext);
                PrefsStore.init(this.getContext());
                // The rule registry is told about real-name channels only when it exists; the flag
                // is computed from the plugins loaded just above.
                if (AdRuleRegistry.instance != null) {
                    boolean realName = hasRealNameRequired(this.plugins);
                    AdRuleRegistry.instance.apply(realName);
                }

            }
        }
    }

    /**
     * Returns true at the first plugin whose channel code is 104, 106, 107 or 113; a null or empty
     * list gives false. For example, codes [3, 106] return true at the second plugin.
     */
    public final boolean hasRealNameRequired(List<ChannelAdapter> plugins) {
        if (plugins == null) {
            return false;
        }
        if (plugins.size() == 0) {
            return false;
        }
        for (int i = 0; i < plugins.size(); i++) {
            ChannelAdapter p = plugins.get(i);
            int code = p.getChannelCode();
            if (code == 104) {
                return true;
            }
            if (code == 106) {
                return true;
            }
            if (code == 107) {
                return true;
            }
            if (code == 113) {
                return true;
            }
        }
        return false;
    }

    /**
     * Reports every plugin that is already ready to the new listener at once, so it also learns of
     * plugins that became ready before it was attached. A null listener only clears the field.
     */
    public void setOrderListener(OrderListener listener) {
        this.orderListener = listener;
        if (this.orderListener != null) {
            for (ChannelAdapter p : this.plugins) {
                if (p != null && p.isReady()) {
                    this.orderListener.onPluginSelected(p);
                }
            }
        }
    }

    /**
     * Runs once under the instance lock and creates each listed class that implements
     * AnalyticsAdapter. Classes that fail are skipped without an error.
     */
    public void loadApplicationHandlers() {
        synchronized (this) {
            if (!this.handlersLoaded) {
                this.handlersLoaded = true;

                for (String className : applicationClassNames) {
                    ClassLoader loader = this.getClass().getClassLoader();
                    try {
                        Class<AnalyticsAdapter> clz = AnalyticsAdapter.class;
                        Class<?> newClass = loader.loadClass(className);
                        if (clz.isAssignableFrom(newClass)) {
                            AnalyticsAdapter obj = (AnalyticsAdapter) newClass.newInstance();
                            this.applicationHandlers.add(obj);
                        }
                    } catch (Exception e) {
                    }
                }
            }
        }
    }

    /**
     * Rebuilds both class-name lists and the value map from the XML entries that AssetLoader
     * returns under a name read from Settings2. Each entry adds at most its first plugin element,
     * its first handler element and one key/value pair. Because the try encloses the loop, an I/O,
     * parse or number error stops the remaining entries but keeps what was already gathered.
     */
    public final void loadPayConfig(Context context) {
        // Clearing first makes a reload replace the earlier data instead of merging with it.
        PaySdkManager.applicationClassNames.clear();
        PaySdkManager.pluginClassNames.clear();
        this.valueByName.clear();

        try {

            List<String> xmlList = AssetLoader.loadEntries(context, Settings2.shared().getValue(ByteStringDecoder.StringDecoder.decode(new byte[]{}, 140)));
            // With no entries, the lists and the map stay empty, and getValueByName returns 0 for
            // every name.
            if (xmlList == null || xmlList.size() == 0) {
                return;
            }

            LogUtils.logDebug(this.logTag, ByteStringDecoder.StringDecoder2.decode(new byte[]{}, 113) + xmlList.size());


            for (String xmlItem : xmlList) {

                DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
                try {
                    // Turns off external entity resolution on each factory. When the parser does
                    // not support one of these features, the exception is ignored and parsing goes
                    // on.
                    factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
                    factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
                } catch (ParserConfigurationException ignored) {
                }
                DocumentBuilder builder = factory.newDocumentBuilder();
                // getBytes uses the platform's default charset to turn the entry into bytes.
                ByteArrayInputStream input = new ByteArrayInputStream(xmlItem.getBytes());
                org.w3c.dom.Document doc = builder.parse(input);
                org.w3c.dom.Element root = doc.getDocumentElement();
                if (root == null) {
                    continue;
                }

                org.w3c.dom.NodeList plugins = root.getElementsByTagName(ByteStringDecoder.StringDecoder.decode(new byte[]{}, 188));
                Element node = (Element) plugins.item(0);
                if (node != null && !PaySdkManager.pluginClassNames.contains(node.getTextContent())) {
                    PaySdkManager.pluginClassNames.add(node.getTextContent());
                }

                NodeList appHandlers = root.getElementsByTagName(ByteStringDecoder.StringDecoder2.decode(new byte[]{}, 235));
                node = (Element) appHandlers.item(0);
                if (node != null && !PaySdkManager.applicationClassNames.contains(node.getTextContent())) {
                    PaySdkManager.applicationClassNames.add(node.getTextContent());
                }
                // Defaults for this entry: with no key element the pair is dropped; with no value
                // element, an entry with key A stores A → 1.
                String key = "";
                int value = 1;

                NodeList keys = root.getElementsByTagName(ByteStringDecoder.StringDecoder.decode(new byte[]{}, 147));
                node = (Element) keys.item(0);
                if (node != null) {
                    key = node.getTextContent();
                }

                NodeList values = root.getElementsByTagName(ByteStringDecoder.StringDecoder.decode(new byte[]{}, 103));
                node = (Element) values.item(0);
                if (node != null && node.getTextContent() != null && node.getTextContent().length() > 0) {
                    // Non-numeric text throws NumberFormatException, which ends the whole loop,
                    // not just this entry.
                    value = Integer.parseInt(node.getTextContent());
                }

                if (key.length() > 0) {
                    this.valueByName.put(key, value);
                }

            }

        } catch (IOException e) {
            e.printStackTrace();
        } catch (ParserConfigurationException e) {
            e.printStackTrace();
        } catch (SAXException e) {
            e.printStackTrace();
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

    }

    /**
     * Runs once per instance. It first rebuilds the value map through loadPayConfig, because the
     * asset file names its pay types by text that getValueByName turns into numbers. Any failure
     * or early return leaves defaultPayType unchanged, while marketType may already be set.
     */
    public void loadPayConfigFromAssets(Context aContext) {
        synchronized (this) {
            if (!this.configLoaded) {
                this.configLoaded = true;
                this.loadPayConfig(aContext);

                try {

                    // The asset stream is passed straight to the parser, and no close call is made
                    // on it in this method.
                    InputStream stream = aContext.getAssets().open(ByteStringDecoder.StringDecoder.decode(new byte[]{}, 83));
                    DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
                    try {
                        factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
                        factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
                    } catch (ParserConfigurationException ignored) {
                    }
                    DocumentBuilder builder = factory.newDocumentBuilder();
                    org.w3c.dom.Document doc = builder.parse(stream);
                    org.w3c.dom.Element root = doc.getDocumentElement();
                    if (root == null) {
                        return;
                    }

                    org.w3c.dom.NodeList marketPayType = root.getElementsByTagName(ByteStringDecoder.StringDecoder.decode(new byte[]{}, 130));
                    org.w3c.dom.Element payTypeNode = (Element) marketPayType.item(0);
                    if (payTypeNode != null) {
                        // A market name that is not in the map gives 0, which turns off the market
                        // substitution in getDefaultPayType.
                        this.marketType = this.getValueByName(payTypeNode.getTextContent());
                    }

                    org.w3c.dom.NodeList payTypes = root.getElementsByTagName(ByteStringDecoder.StringDecoder2.decode(new byte[]{}, 49));
                    org.w3c.dom.Element payTypeAttr = (Element) payTypes.item(0);
                    String typeAttr;
                    // Two layouts are accepted: a container with a child element whose attribute
                    // holds the pay type, or else an alternate container with a child of its own.
                    // In either layout a missing element returns early without setting
                    // defaultPayType.
                    if (payTypeAttr != null) {
                        org.w3c.dom.NodeList availablePayTypes = payTypeAttr.getElementsByTagName(ByteStringDecoder.StringDecoder.decode(new byte[]{}, 124));
                        org.w3c.dom.Element availableAttr = (Element) availablePayTypes.item(0);
                        if (availableAttr == null) {
                            return;
                        }

                        // By the DOM rules getAttribute returns an empty string when the attribute
                        // is absent. Empty keys are never stored in the map, so that case resolves
                        // to 0.
                        typeAttr = availableAttr.getAttribute(ByteStringDecoder.StringDecoder2.decode(new byte[]{}, 237));
                    } else {
                        org.w3c.dom.NodeList payTypeSupport = root.getElementsByTagName(ByteStringDecoder.StringDecoder.decode(new byte[]{}, 206));
                        org.w3c.dom.Element payTypeSupportNode = (Element) payTypeSupport.item(0);
                        if (payTypeSupportNode == null) {
                            return;
                        }
                        org.w3c.dom.NodeList payTypeList = payTypeSupportNode.getElementsByTagName(ByteStringDecoder.StringDecoder2.decode(new byte[]{}, 133));
                        org.w3c.dom.Element payTypeListAttr = (Element) payTypeList.item(0);
                        if (payTypeListAttr == null) {
                            return;
                        }
                        typeAttr = payTypeListAttr.getAttribute(ByteStringDecoder.StringDecoder2.decode(new byte[]{}, 211));
                    }

                    // For example, a name that the config entries mapped to 11 sets defaultPayType
                    // to 11.
                    int payType = this.getValueByName(typeAttr);
                    this.defaultPayType = payType;

                } catch (Exception e) {
                }
            }
        }
    }

    // Looks up a value read from the pay config entries; 0 when the name is unknown
    public int getValueByName(String name) {
        HashMap<String, Integer> values = this.valueByName;
        // A stored value of 0 cannot be told apart from a name that is missing.
        if (values != null && values.size() > 0 && this.valueByName.get(name) != null) {
            return this.valueByName.get(name).intValue();
        }
        return 0;
    }

    /**
     * Reads a manifest meta-data string through the display context and drops its first three
     * characters when it is longer than three. For example, "abc123" becomes "123", while a value
     * of three characters or fewer, or an empty one, is returned unchanged.
     */
    public String getConfigValue(String key) {
        String value = "";

        value = MetaDataUtil.getMetaDataString(SdkCore.getInstance().getDisplayContext(), key);

        if (!TextUtils.isEmpty(value) && value.length() > 3) {
            value = value.substring(3);
        }

        return value;
    }

    /**
     * Does two independent jobs. It schedules a resolve of the requested pay type when that type
     * has changed, and it starts a background download when remote config holds a new URL.
     */
    public void updatePayType(int payType) {
        // pendingPayType is updated at once, so repeated calls with the same value queue no more
        // work, even before the posted resolve has run.
        if (this.pendingPayType != payType) {
            this.pendingPayType = payType;
            MainThread.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    int resolvedType = PaySdkManager.this.resolvePayType(payType);
                    // selectedPayType is overwritten only when the resolved type differs from what
                    // getDefaultPayType currently returns.
                    if (resolvedType != PaySdkManager.this.getDefaultPayType()) {
                        PaySdkManager.this.setDefaultPayType(resolvedType);
                    }
                }
            });
        }

        final String downloadUrl = RemoteConfig.getConfigValue(ByteStringDecoder.StringDecoder.decode(new byte[]{}, 29));
        // lastConfigValue is set before the download starts, so a download that fails is not tried
        // again for the same URL.
        if (downloadUrl.length() > 0 && !this.lastConfigValue.equals(downloadUrl)) {
            this.lastConfigValue = downloadUrl;

            ThreadPools.executor.execute(new Runnable() {
                @Override
                public void run() {
                    // Runs on the shared executor and saves into the application's files
                    // directory.
                    PaySdkManager.this.downloadFile(PaySdkManager.this.getApplication()
                            .getFilesDir().getAbsolutePath(), downloadUrl);
                }
            });
        }
    }

    /**
     * Writes the pay type to preferences when the stored value is 0 or different, then caches it
     * in memory. Types 10 and 11 also raise the status-sync retry count.
     */
    public void savePayType(int payType) {
        int lastPayType = SpStore.getInt(ByteStringDecoder.StringDecoder.decode(new byte[]{}, 249), 0);
        if (lastPayType == 0 || lastPayType != payType) {
            SpStore.putInt(ByteStringDecoder.StringDecoder2.decode(new byte[]{}, 62), payType);
        }
        this.cachedPayType = payType;

        if (11 == payType || 10 == payType) {
            StatusSyncManager.getInstance().incrementRetry();
        }
    }

    /**
     * Loads the value from SpStore on demand. Because 0 means both "unset" and the default, a
     * stored 0 is read again on every call.
     */
    public int getCachedPayType() {
        if (this.cachedPayType == 0) {
            this.cachedPayType = SpStore.getInt(ByteStringDecoder.StringDecoder.decode(new byte[]{}, 94), 0);
        }
        return this.cachedPayType;
    }

    /**
     * The order matters: the config has to be parsed before loadApplicationHandlers, because the
     * handler class names come from it. Each handler is then initialised with both contexts.
     */
    public void applicationAttachBaseContext(Application base, Context context) {
        this.loadPayConfigFromAssets(base);
        this.loadApplicationHandlers();

        for (AnalyticsAdapter handler : this.applicationHandlers) {
            handler.initialize(base, context);
        }
    }

    /**
     * Reaches only the handlers that applicationAttachBaseContext loaded; before that call the
     * list is empty.
     */
    public void applicationOnCreate(Application aClass) {
        for (AnalyticsAdapter handler : this.applicationHandlers) {
            handler.applicationOnCreate(aClass);
        }
    }

    /**
     * When the manager is already initialised, an activity that implements IInApp has its launch
     * intent passed on as a new intent, and the init call that follows does nothing. On the first
     * call, init runs with this activity as its context.
     */
    public void activityOnCreate(Activity aClass) {
        if (this.initialized && aClass.getIntent() != null && aClass instanceof IInApp) {
            this.activityOnNewIntent(aClass.getIntent());
        }
        this.init(aClass);
    }

    public void activityOnNewIntent(Intent intent) {
        // Only plugins that report ready receive lifecycle events; the others are skipped without
        // being initialised.
        for (ChannelAdapter plugin : this.plugins) {
            if (plugin.isReady()) {
                plugin.onNewIntent(intent);
            }
        }
    }

    public void activityOnStart(Activity activity) {
        for (ChannelAdapter plugin : this.plugins) {
            if (plugin.isReady()) {
                plugin.onActivityStart(activity);
            }
        }
    }

    public void activityOnPause(Activity activity) {
        for (ChannelAdapter plugin : this.plugins) {
            if (plugin.isReady()) {
                plugin.onActivityPause(activity);
            }
        }
        // Status sync is released after every ready plugin has handled the pause.
        StatusSyncManager.getInstance().release();
    }

    public void activityOnResume(Activity activity) {
        for (ChannelAdapter plugin : this.plugins) {
            if (plugin.isReady()) {
                plugin.onActivityResume(activity);
            }
        }
        // Status sync retries after the plugins have resumed, so it runs with the plugins already
        // active.
        StatusSyncManager.getInstance().retryIfPossible();
    }

    public void activityOnDestroy(Activity activity) {
        for (ChannelAdapter plugin : this.plugins) {
            if (plugin.isReady()) {
                plugin.onActivityDestroy(activity);
            }
        }
    }

    public void activityOnActivityResult(Activity activity, int requestCode, int resultCode, Intent intent) {
        for (ChannelAdapter plugin : this.plugins) {
            if (plugin.isReady()) {
                plugin.onActivityResult(activity, requestCode, resultCode, intent);
            }
        }
    }

    /**
     * True when the cached app id contains a decoded marker, or when an exit callback is
     * registered.
     */
    public boolean isExitGame() {
        if (DeviceInfo.getCachedAppId().contains(ByteStringDecoder.StringDecoder.decode(new byte[]{}, 212))) {
            return true;
        }

        return (this.openExitGameCallback != null || this.exitGameCallback != null || this.openExitGameCallback != null);
    }

    public boolean isMoreGame() {
        return this.moreGameCallback != null;
    }

    /**
     * True while no certification callback is registered.
     */
    public boolean isCertificationed() {
        return this.certificationCallback == null;
    }

    /**
     * Runs on the main thread. openExitGameCallback comes first, then exitGameCallback, and only
     * when neither is set does it show the built-in dialog.
     */
    public void openExitGame() {
        MainThread.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                if (PaySdkManager.this.openExitGameCallback == null) {
                    if (PaySdkManager.this.exitGameCallback == null) {
                        PaySdkManager.this.showExitDialog();
                    } else {
                        PaySdkManager.this.exitGameCallback.run();
                    }
                    return;

                }
                PaySdkManager.this.openExitGameCallback.run();
            }
        });
    }

    public void openMoreGame() {
        MainThread.runOnMainThread(new Runnable() {

            @Override
            public void run() {
                if (PaySdkManager.this.moreGameCallback != null) {
                    PaySdkManager.this.moreGameCallback.run();
                }

            }
        });
    }

    /**
     * The listener goes to setCCertificationListener first; the registered callback, if any, then
     * runs on the main thread.
     */
    public void openCertification(CertificationListener listener) {
        this.setCCertificationListener(listener);
        MainThread.runOnMainThread(new Runnable() {

            @Override
            public void run() {
                if (PaySdkManager.this.certificationCallback != null) {
                    PaySdkManager.this.certificationCallback.run();
                }

            }
        });
    }

    public void setLeftButtonCallback(Runnable callback) {
        this.leftButtonCallback = callback;
    }

    public void setFallbackLeftCallback(Runnable callback) {
        this.fallbackLeftCallback = callback;
    }

    /**
     * Ignores the call when either argument is null. Otherwise, when the device id is already
     * recorded in the status-sync preferences, an entry is removed and the request is dropped;
     * else, if the track info is enabled, the params become an order sent to submitOrder.
     */
    public void onPayRequest(final TrackInfo info, ReportParams params) {
        if (info == null || params == null) {
            return;
        }

        if (StatusSyncManager.getInstance().isPreferenceContaining(ByteStringDecoder.StringDecoder2.decode(new byte[]{}, 169), params.getDeviceId())) {

            StatusSyncManager.getInstance().removeEntry(ByteStringDecoder.StringDecoder2.decode(new byte[]{}, 4), params.getDeviceId());
            return;
        }

        if (info.isEnabled()) {

            ConfigData request = DeviceUtils.convertParams(params);
            PaySdkManager.getSharedInstance().submitOrder(request);
            LogUtils.logDebug(this.logTag, ByteStringDecoder.StringDecoder2.decode(new byte[]{}, 180));
        }

    }

    /**
     * Sends the session details only to plugins that are ready.
     */
    public void dispatchPayParams(String orderId, String productId,
                                  int price, String productName, String productDes,
                                  String extra, int payType, int status, String payLevel) {
        for (ChannelAdapter plugin : plugins) {
            if (!plugin.isReady()) {
                continue;
            }
            plugin.onSessionInfo(orderId, productId, price, productName, productDes, extra, payType, status, payLevel);

        }
    }

    /**
     * For a ready plugin it reports the channel code, with the channel id when the plugin is
     * enabled or an empty id otherwise, and returns true. For a plugin that is not ready, an
     * uninitialised analytics handler of the same type blocks it with false; otherwise the result
     * of initSdk is returned.
     */
    public final boolean initPlugin(final ChannelAdapter plugin) {
        if (plugin.isReady()) {
            if (plugin.isEnabled()) {

                EventReporter.reportChannel(plugin.getChannelCode(), plugin.getChannelId());

            } else {

                EventReporter.reportChannel(plugin.getChannelCode(), "");

            }
            return true;
        }

        // Removes initialised handlers from applicationHandlers as it scans, using the iterator so
        // the list can change during the loop. For example, with handlers [A initialised, B of
        // type 5 not initialised] and a plugin of code 5, A is removed and the call returns false.
        Iterator<AnalyticsAdapter> iter = this.applicationHandlers.iterator();
        while (iter.hasNext()) {
            AnalyticsAdapter next = iter.next();
            if (next.isInitialized()) {
                iter.remove();
                continue;
            }
            if (next.getSdkType() != plugin.getChannelCode()) {
                continue;
            }
            return false;
        }

        return plugin.initSdk(SdkCore.getInstance().getDisplayContext());
    }

    /**
     * The first plugin with the matching code decides the result and is initialised as a side
     * effect. A code that no plugin has gives false.
     */
    public boolean isPayTypeAvailable(int payType) {
        for (ChannelAdapter plugin : this.plugins) {
            if (plugin.getChannelCode() != payType) {
                continue;
            }
            return this.initPlugin(plugin);
        }
        return false;
    }

    public final int getEnabledPayType() {
        if (this.isPayTypeAvailable(this.defaultPayType)) {
            return this.defaultPayType;
        }
        return 0;
    }

    /**
     * When nothing is selected and a positive pending type exists, it resolves that type and
     * stores the result. A non-zero marketType then replaces any result below 10. For example,
     * with selected 0, pending 3, plugin 3 available and marketType 7, it stores 3 and returns 7.
     * When the resolve gives 0, nothing changes and the resolve runs again on the next call.
     */
    public int getDefaultPayType() {

        int payType = this.selectedPayType;
        if (payType == 0 && this.pendingPayType > 0) {
            payType = this.resolvePayType(this.pendingPayType);
            this.setDefaultPayType(payType);
        }

        if (this.getMarketType() != 0 && payType < 10) {
            return this.getMarketType();
        }

        return payType;
    }

    public void setDefaultPayType(int payType) {
        this.selectedPayType = payType;
    }

    /**
     * On the main thread it saves the order's pay type and then rejects the order with code 1 when
     * the limit check fails, the price is 0 or less, no plugin matches, or the plugin is not
     * ready. Each rejection goes through finishOrder. An accepted order is only dispatched to its
     * plugin; this method does not call finishOrder for it.
     */
    public void processOrder(final ConfigData data) {
        MainThread.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                int price = data.getCount();
                // The order's offset holds the pay type, and its count holds the price in
                // hundredths, as in payOrder.
                int payType = data.getOffset();
                PaySdkManager.this.savePayType(payType);

                String limitInfo = ByteStringDecoder.StringDecoder2.decode(new byte[]{}, 131) + PaySdkManager.this.paySdk
                        + ByteStringDecoder.StringDecoder.decode(new byte[]{}, 90) + price;
                LogUtils.logVerbose(ByteStringDecoder.StringDecoder.decode(new byte[]{}, 157), limitInfo);

                // The limit check comes before the price check, so an order that hits the limit
                // gets the limit message even when its price is 0.
                if (PaySdkManager.this.paySdk != null && PaySdkManager.this.paySdk.checkLimit(price)) {
                    data.setCode(1);
                    data.setMessage(ByteStringDecoder.StringDecoder.decode(new byte[]{}, 217));
                    PaySdkManager.this.finishOrder(data);
                    return;
                }
                if (price <= 0) {
                    data.setCode(1);
                    data.setMessage(ByteStringDecoder.StringDecoder2.decode(new byte[]{}, 200));
                    PaySdkManager.this.finishOrder(data);
                    return;
                }

                ChannelAdapter plugin = PaySdkManager.this.findPlugin(payType);
                if (plugin == null || plugin.getChannelCode() == 0) {
                    data.setCode(1);
                    data.setMessage(ByteStringDecoder.StringDecoder2.decode(new byte[]{}, 96));
                    PaySdkManager.this.finishOrder(data);
                    return;
                }

                // The order is filled from the plugin before the readiness check, so the not-ready
                // rejection also carries the plugin's data.
                data.copyFrom(plugin);
                if (!plugin.isReady()) {
                    // Starts the plugin's SDK so that a later attempt may find it ready; this
                    // order still fails.
                    plugin.initSdk(SdkCore.getInstance().getDisplayContext());
                    data.setCode(1);
                    data.setMessage(ByteStringDecoder.StringDecoder.decode(new byte[]{}, 181));
                    PaySdkManager.this.finishOrder(data);
                    return;
                }

                plugin.dispatchEvent(SdkCore.getInstance().getCurrentActivity(), data);
            }
        });
    }

    /**
     * Reports successful orders through payOrder, then notifies orderListener on the main thread
     * for modes 1 and 2; other modes notify no listener. paySdk receives every finished order on
     * the caller's thread.
     */
    public void finishOrder(final ConfigData data) {
        LogUtils.logInfo(ByteStringDecoder.StringDecoder2.decode(new byte[]{}, 175), ByteStringDecoder.StringDecoder.decode(new byte[]{}, 167));
        this.payOrder(data);

        Runnable callback = null;
        final ConfigData finalData = data;
        if (data.getMode() == 1) {
            callback = new Runnable() {
                @Override
                public void run() {
                    if (PaySdkManager.this.orderListener != null) {
                        PaySdkManager.this.orderListener.onOrder(finalData);
                    }

                    // Mode-1 extra step: when the certification level is above 0 and the order
                    // failed with min limit 1, the channel-13 fallback gets the order.
                    if (PaySdkManager.this.hasCertificationLevel()) {
                        if (finalData.getCode() != 0 && finalData.getMinLimit() == 1) {
                            PaySdkManager.this.payResultListener.onPayResult(finalData);
                        }
                    }
                }
            };
            MainThread.runOnMainThread(callback);
        } else if (data.getMode() == 2) {
            callback = new Runnable() {
                @Override
                public void run() {
                    if (PaySdkManager.this.orderListener != null) {
                        PaySdkManager.this.orderListener.onOrder(finalData);
                    }
                }
            };
            MainThread.runOnMainThread(callback);
        }

        if (this.paySdk != null) {
            this.paySdk.onReport(data);
        }
    }

    public Context getContext() {
        return SdkCore.getInstance().getDisplayContext();
    }

    public Application getApplication() {
        return SdkCore.getInstance().getApplication();
    }

    /**
     * Schedules payOrder four seconds later. On the main thread it then delivers the order to
     * orderCallback, or queues it until one is set, and reports the order's fields as a string map
     * in either case.
     */
    public void submitOrder(final ConfigData data) {
        LogUtils.logInfo(ByteStringDecoder.StringDecoder.decode(new byte[]{}, 138), ByteStringDecoder.StringDecoder.decode(new byte[]{}, 63));
        DelayedTasks.postDelayed(new Runnable() {
            @Override
            public void run() {
                PaySdkManager.this.payOrder(data);
            }
        }, 4000L);

        MainThread.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                if (PaySdkManager.this.orderCallback != null) {
                    PaySdkManager.this.orderCallback.onOrder(data);
                } else {

                    PaySdkManager.this.pendingOrders.add(data);
                }

                HashMap<String, String> params = ConfigData.toMap(data);

                EventReporter.reportParams(params);

            }
        });
    }

    // Maps a requested pay type to the channel code that serves it; 0 when none is available
    public int resolvePayType(int payType) {
        int resolvedType = 0;

        // Some requested types map to other channel codes: 2→1, 4→5, 5→6, 6→7 and 8→2, each only
        // when that channel initialises. 3, 10, 11 and 13 map to themselves. 12 tries marketType.
        // 0, 1, and a failed 12 or 13 fall back to getEnabledPayType, and any other value gives 0.
        switch (payType) {
            case 2:
                if (this.isPayTypeAvailable(1)) {

                    return 1;
                }
                break;
            case 0:
            case 1:
                return this.getEnabledPayType();

            case 3:
                if (this.isPayTypeAvailable(3)) {
                    resolvedType = 3;
                }
                break;
            case 4:
                if (this.isPayTypeAvailable(5)) {
                    resolvedType = 5;
                }

                break;
            case 5:
                if (this.isPayTypeAvailable(6)) {
                    resolvedType = 6;
                }

                break;
            case 6:
                if (this.isPayTypeAvailable(7)) {
                    resolvedType = 7;
                }

                break;

            case 10:
                if (!this.isPayTypeAvailable(10)) {
                    return 0;
                }

                resolvedType = 10;
                break;
            case 11:
                if (this.isPayTypeAvailable(11)) {
                    return 11;
                }
                return 0;

            case 12:
                if (this.isPayTypeAvailable(this.marketType)) {
                    resolvedType = this.marketType;

                } else {
                    return this.getEnabledPayType();
                }
                break;
            case 13:
                if (this.isPayTypeAvailable(13)) {
                    resolvedType = 13;
                } else {
                    return this.getEnabledPayType();
                }
                break;
            case 14:
                // 14 maps to 10 without checking whether channel 10 is available.
                resolvedType = 10;
                break;

            case 8:
                if (this.isPayTypeAvailable(2)) {

                    return 2;
                }
                break;
        }
        return resolvedType;
    }

    public int getMarketType() {
        return this.marketType;
    }

    /**
     * Returns the first plugin with this channel code whether it is ready or not, and null when
     * there is none.
     */
    public ChannelAdapter findPlugin(int payType) {
        for (ChannelAdapter plugin : this.plugins) {
            if (plugin.getChannelCode() == payType) {
                return plugin;
            }
        }

        return null;
    }

    /**
     * Passes the plugin on to the listener only when one is attached.
     */
    public void notifyPlugin(ChannelAdapter order) {
        if (this.orderListener != null) {
            this.orderListener.onPluginSelected(order);
        }
    }

    /**
     * Opens the market page for this app's own package.
     */
    public boolean openAppraise() {
        String pkg = DeviceInfo.getPackageName();
        return this.openMarket(pkg);
    }

    public boolean openMarket(String packageName) {
        return DeviceInfo.shareToApp(SdkCore.getInstance().getCurrentActivity(), packageName);
    }

    public boolean hasCertificationLevel() {
        return this.certificationLevel > 0;
    }

    public void setCCertificationListener(CertificationListener listener) {
    }

    /**
     * Level 2 stays fixed once stored, and later calls are ignored; any other level can be
     * replaced. For example, setting 1, then 2, then 0 leaves 2.
     */
    public void setCertificationLevel(int admin) {
        if (this.certificationLevel != 2) {
            this.certificationLevel = admin;
        }
    }

    public void setOpenExitGameCallback(Runnable callback) {
        this.openExitGameCallback = callback;
    }

    /**
     * Stores the callback and then runs pendingPrivilegeCallback when it is set. The pending
     * callback is not cleared here, so each call runs it again.
     */
    public void setvivoPrivilegeGame(Runnable callback) {
        this.privilegeGameCallback = callback;
        Runnable pending = this.pendingPrivilegeCallback;
        if (pending != null) {
            pending.run();
        }
    }

    public interface OrderListener {

        void onOrder(ConfigData data);

        void onPluginSelected(ChannelAdapter plugin);
    }

    public interface OrderCallback {
        void onOrder(ConfigData data);
    }

    public interface CertificationListener {

    }

    public interface PayResultListener {
        void onPayResult(ConfigData data);
    }

    /**
     * Has to run on the main thread, as openExitGame arranges. It inflates the exit layout, fills
     * it with the app icon and texts, and uses a second set of texts when the default locale's
     * language is Chinese.
     */
    public void showExitDialog() {
        LayoutInflater li = LayoutInflater.from(SdkCore.getInstance().getDisplayContext());
        LinearLayout myDialog = (LinearLayout) li.inflate(R.layout.exit_dialog, null);
        ImageView imageLogo = (ImageView) myDialog.findViewById(R.id.iv_app_icon);
        TextView tittle = (TextView) myDialog.findViewById(R.id.tv_tittle);
        TextView desc = (TextView) myDialog
                .findViewById(R.id.tv_desc);
        TextView leftButton = (TextView) myDialog.findViewById(R.id.tv_left_btn);
        TextView rightButton = (TextView) myDialog.findViewById(R.id.tv_right_btn);

        final Dialog dialog = new Dialog(SdkCore.getInstance().getDisplayContext());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The dialog cannot be cancelled, so only the right button closes it; the left button runs
        // its callbacks without dismissing the dialog.
        dialog.setCancelable(false);
        android.view.WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
        layoutParams.systemUiVisibility = 4098;
        dialog.getWindow().setAttributes(layoutParams);
        // The width is 300 dp, capped at nine tenths of the screen width when wider. For example,
        // 900 px on a 720 px screen becomes 648 px.
        int todismisswidth = 300;
        todismisswidth = ImageOptionsUtils.dpToPx(SdkCore.getInstance().getDisplayContext(), todismisswidth);
        if (dialog.getWindow() != null) {
            DisplayMetrics metrics = new DisplayMetrics();
            dialog.getWindow().getWindowManager().getDefaultDisplay().getMetrics(metrics);
            if (todismisswidth > metrics.widthPixels) {
                todismisswidth = metrics.widthPixels * 9 / 10;
            }
        }
        LinearLayout.LayoutParams diaslp = new LinearLayout.LayoutParams(todismisswidth, LinearLayout.LayoutParams.WRAP_CONTENT);
        diaslp.gravity = Gravity.CENTER;

        dialog.setContentView(myDialog, diaslp);
        PackageManager pm = (PackageManager) this.getApplication().getPackageManager();
        Drawable logo = pm
                .getApplicationIcon(getApplication().getApplicationInfo());
        imageLogo.setImageDrawable(logo);

        tittle.setText(ByteStringDecoder.StringDecoder.decode(new byte[]{}, 240));
        desc.setText(ByteStringDecoder.StringDecoder.decode(new byte[]{}, 110));
        leftButton.setText(ByteStringDecoder.StringDecoder2.decode(new byte[]{}, 234));
        rightButton.setText(ByteStringDecoder.StringDecoder2.decode(new byte[]{}, 215));
        if (Locale.getDefault().getLanguage().equals(Locale.CHINESE.getLanguage())) {
            tittle.setText(ByteStringDecoder.StringDecoder.decode(new byte[]{}, 64));
            desc.setText(ByteStringDecoder.StringDecoder.decode(new byte[]{}, 55));
            leftButton.setText(ByteStringDecoder.StringDecoder.decode(new byte[]{}, 65));
            rightButton.setText(ByteStringDecoder.StringDecoder2.decode(new byte[]{}, 179));
        }

        leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // leftButtonCallback comes before fallbackLeftCallback; when neither is set, the
                // click does nothing.
                if (PaySdkManager.this.leftButtonCallback != null) {
                    PaySdkManager.this.leftButtonCallback.run();
                } else {
                    if (PaySdkManager.this.fallbackLeftCallback == null) {
                        return;
                    }
                    PaySdkManager.this.fallbackLeftCallback.run();
                }

            }
        });
        rightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // The logout row is shown only when the cached app id contains a decoded marker.
        if (DeviceInfo.getCachedAppId().contains(ByteStringDecoder.StringDecoder.decode(new byte[]{}, 170))) {
            TextView logout = (TextView) myDialog.findViewById(R.id.tv_logout);
            logout.setVisibility(View.VISIBLE);
            logout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SdkCore.getInstance().logout();
                }
            });
        }

        dialog.show();
    }

}

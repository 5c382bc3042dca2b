/*
 * Holds the splash-screen settings for the process in one shared AppConfig object, which
 * getInstance creates on first use. loadConfig fills that object once from an XML document: it
 * reads the document's root elements into resourceMap and then copies each value into a typed
 * field, with a default for each. buildView and createView read these fields through getInstance,
 * so loadConfig has to run first for the view to reflect the document. The view is either a plain
 * black image or a splash layout with a cover area of text lines and an indicator image; tapping
 * the indicator runs resolveText and then showNoticeDialog. applyImmersiveMode, applyCutoutMode
 * and hideStatusBar change the activity window, and the alias methods at the end forward to the
 * main getters.
 */
package app.sdk.core.main.config;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.os.Build;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.device.DeviceInfo;
import com.jh.wddwwg.mi.R;
import com.config.RemoteConfig;

import app.launcher.Launcher;
import app.sdk.lib.feature.config.ConfigManager;
import app.event.config.SdkCore;
import app.settings.Settings2;
import app.ui.text.AutoFitTextView;
import app.sdk.core.util.common.AppUtil;
import app.util.AssetLoader;
import app.util.ActivityUtils;
import app.util.LogUtils;
import ads.reflect.DeviceUtils;
import app.text.codec.decode.impl.StringDecoder;
import app.text.codec.decode.impl.StringDecoder2;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class AppConfig {
    /**
     * The shared object behind getInstance and getConfig; every view-building path reads settings
     * from here rather than from this.
     */
    public static AppConfig instance;
    /**
     * ARGB colour applied to every cover text line. loadConfig sets it through parseHexOrDefault,
     * and it falls back to -16777216 (opaque black) when the key is missing.
     */
    public int textColor;
    public String title;
    public String bannerId;
    /**
     * Used as a default by loadConfig: when the key is missing, the current value is kept.
     */
    public int topMargin;
    public String appName;
    public int bottomMargin;
    /**
     * Splash delay in milliseconds, set by loadConfig with 3000 as the fallback when the key is
     * missing.
     */
    public int delayMs;
    public String linkAddress;
    /**
     * Set to -1 by loadConfig when the key is absent.
     */
    public int requestedOrientation;
    public boolean clickable;
    public String imageUrl;
    public String[] tags;
    public String linkText;
    public String splashImagePath;
    /**
     * In raw pixels, not dp. The value -1, which loadConfig uses when the key is missing, makes
     * buildView use a 30dp bottom margin instead.
     */
    public int coverBottomMargin;
    public int screenType;
    /**
     * Raw tag-name to text pairs taken from the config XML's root children. A later element with
     * the same tag overwrites an earlier one.
     */
    public ArrayMap<String, String> resourceMap = new ArrayMap<>();
    public boolean useDefaultStyle = false;
    public boolean showTopImage = true;
    public boolean showLogo = true;
    public boolean showBottomImage = true;
    public boolean splashDisabled = false;
    public boolean copyEnabled = false;
    public boolean adaptCutout = true;
    public boolean debugMode = false;
    public boolean fullscreen = true;
    public boolean showSplashInfo = false;
    public boolean showPrompt = true;
    /**
     * Set at the start of loadConfig, before any parsing, so a second call does nothing even if
     * the first one failed partway.
     */
    public boolean loaded = false;
    public boolean forceFullscreen = false;
    public String footerText = "";
    public String headerText = "";
    public boolean withSubtitle = false;
    public boolean hideStatusBarFlag = false;
    public boolean titleVisible = false;
    public String noticeText = "";
    public boolean useCustomFont = false;

    public static AppConfig getInstance() {
        // Lazily creates the single object on first call and returns that same object afterwards.
        if (instance == null) {
            instance = new AppConfig();
        }
        return instance;
    }

    public void setRequestedOrientation(int requestedOrientation) {
        this.requestedOrientation = requestedOrientation;
    }

    public boolean isShowSplashInfo() {
        return showSplashInfo;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isShowLogo() {
        return showLogo;
    }

    public String getResourceValue(String key) {
        // Returns the empty string, not null, for a key that was never loaded.
        if (resourceMap != null && resourceMap.containsKey(key)) {
            return resourceMap.get(key);
        }
        return "";
    }

    public boolean isUseCustomFont() {
        return this.useCustomFont;
    }

    public void setUseDefaultStyle(boolean use) {
        this.useDefaultStyle = use;
    }

    public boolean isShowTopImage() {
        return this.showTopImage;
    }

    public void setBottomMargin(int bottomMargin) {
        this.bottomMargin = bottomMargin;
    }

    public void setNoticeText(String text) {
        this.noticeText = text;
    }

    public boolean isAdaptCutout() {
        return this.adaptCutout;
    }

    public boolean isClickable() {
        return this.clickable;
    }

    public String getBannerId() {
        return this.bannerId;
    }

    public void setBannerId(String bid) {
        this.bannerId = bid;
    }

    public void setHasSubtitle(boolean has) {
        this.withSubtitle = has;
    }

    public void showNoticeDialog(Context context, String text) {
        // Builds a modal notice dialog from the notice_dialog layout. The content area scrolls
        // when the text is longer than half the screen height.
        final Dialog dialog = new Dialog(context, R.style.notice_dialog_style);
        View view = LayoutInflater.from(context).inflate(R.layout.notice_dialog, null);
        TextView indTitle = (TextView) view.findViewById(R.id.notice_title);
        indTitle.setText(context.getResources().getString(R.string.notice_heading));
        TextView indContent = (TextView) view.findViewById(R.id.notice_content);
        indContent.setScrollbarFadingEnabled(false);
        // Caps the content at 50% of the screen height; on a 2340px-tall screen this is 1170px,
        // and longer text scrolls inside that box.
        int height = (int) (((double) context.getResources().getDisplayMetrics().heightPixels) * 0.5d);
        indContent.setMaxHeight(height);
        indContent.setMovementMethod(ScrollingMovementMethod.getInstance());
        indContent.setText(text);
        ((TextView) view.findViewById(R.id.notice_confirm)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ObjectAnimator.ofFloat(v, View.ALPHA, new float[]{0.0f, 1.0f, 300.0f}).start();
                // Confirm is the only way to close the dialog, because both back-key cancel and
                // outside-touch cancel are turned off below.
                dialog.dismiss();
            }
        });
        dialog.setContentView(view);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        // The window attributes are changed after show(). Width becomes 80% of the screen width
        // (864px on a 1080px-wide screen) and height becomes WRAP_CONTENT (-2).
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = (int) (((double) context.getResources().getDisplayMetrics().widthPixels) * 0.8d);
        lp.height = -2;
        dialogWindow.setAttributes(lp);
    }

    public String getFooterText() {
        return this.footerText;
    }

    public void setScreenType(int type) {
        this.screenType = type;
    }

    public int getCoverBottomMargin() {
        return this.coverBottomMargin;
    }

    public String getHeaderText() {
        return this.headerText;
    }

    public int getTopMargin() {
        return this.topMargin;
    }

    // android.util.ArrayMap needs API 19.
    public final String getStringOrDefault(String key, String defaultValue) {
        // Returns defaultValue when the key is absent or mapped to null. On API levels below 19 it
        // returns defaultValue for every key, so all fields get their defaults there.
        if (Build.VERSION.SDK_INT < 19 || !getResourceMap().containsKey(key) || getResourceMap().get(key) == null) {
            return defaultValue;
        }
        return (String) getResourceMap().get(key);
    }

    public void setTextColor(int color) {
        this.textColor = color;
    }

    public void setShowSplashInfo(boolean show) {
        this.showSplashInfo = show;
    }

    public String getSplashImagePath() {
        return this.splashImagePath;
    }

    public void setExtraText(String text) {
    }

    public void setShowBottomImage(boolean show) {
        this.showBottomImage = show;
    }

    public void setShowPrompt(boolean show) {
        this.showPrompt = show;
    }

    public View createView(Context context, boolean plainBackground) {
        // Same as buildView with showButton true, so the indicator image stays visible whenever a
        // request type of 1 to 3 selects it.
        return buildView(context, plainBackground, true);
    }

    public int getBottomMargin() {
        return this.bottomMargin;
    }

    public void setLinkAddress(String linkAddr) {
        this.linkAddress = linkAddr;
    }

    public void applyCutoutMode(Activity activity) {
        // Only API 28 and above have layoutInDisplayCutoutMode; on older systems the method does
        // nothing.
        if (Build.VERSION.SDK_INT >= 28) {
            int screenWidth = activity.getResources().getDisplayMetrics().widthPixels;
            int screenHeight = activity.getResources().getDisplayMetrics().heightPixels;
            LogUtils.logInfo(StringDecoder.decode(new byte[]{}, 132), StringDecoder2.decode(new byte[]{}, 141) + screenWidth + StringDecoder2.decode(new byte[]{}, 144) + screenHeight);
            // Ratio of the shorter screen side to the longer one, computed by AppUtil.divide2, so
            // it does not depend on orientation. For example, 1080x2340 gives about 0.46.
            double rate = AppUtil.divide2(screenWidth <= screenHeight ? (double) screenWidth : (double) screenHeight, screenWidth >= screenHeight ? (double) screenWidth : (double) screenHeight, 1);
            LogUtils.logInfo(StringDecoder2.decode(new byte[]{}, 20), StringDecoder.decode(new byte[]{}, 63) + rate);
            // Elongated screens (ratio below 0.8, such as the 0.46 above) get mode 1, which lets
            // content extend into the short-edge cutout area. Squarer screens, such as 1800x2000
            // at 0.9, keep the system default.
            if (rate < 0.8d) {
                WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
                lp.layoutInDisplayCutoutMode = 1;
                activity.getWindow().setAttributes(lp);
            }
        }
    }

    public void hideStatusBar(Activity activity) {
        if (Build.VERSION.SDK_INT >= 19) {
            // 5894 is 0x1706, the standard flags LAYOUT_STABLE, LAYOUT_HIDE_NAVIGATION,
            // LAYOUT_FULLSCREEN, HIDE_NAVIGATION, FULLSCREEN and IMMERSIVE_STICKY. Together they
            // hide both system bars, and the bars return only briefly after a swipe.
            activity.getWindow().getDecorView().setSystemUiVisibility(5894);
        }
    }

    public void setClickable(boolean clickable) {
        this.clickable = clickable;
    }

    public String getNoticeText() {
        return this.noticeText;
    }

    public boolean hasSubtitle() {
        return this.withSubtitle;
    }

    public void setImageUrl(String url) {
        this.imageUrl = url;
    }

    public void setSpare(int spare) {
    }

    public String getImageUrl() {
        return this.imageUrl;
    }

    public boolean isTitleVisible() {
        return this.titleVisible;
    }

    public boolean isCopyEnabled() {
        return this.copyEnabled;
    }

    public void loadConfig(Context context) {
        // Runs at most once per object; after the flag is set, later calls return without reading
        // anything.
        if (!this.loaded) {
            this.loaded = true;
            InputStream stream;
            try {
                Document document;
                // A settings value naming the config source. It picks between the text from
                // AssetLoader, the fixed default asset, and a named asset file.
                String val = Settings2.shared().getValue(StringDecoder2.decode(new byte[]{}, 226));
                String content = AssetLoader.readConfigText(context, val);
                // A non-empty text from AssetLoader takes priority over asset files. It is decoded
                // twice with ActivityUtils.decodeBytes, and any Throwable during decoding falls
                // back to parsing the text as it is.
                if (!TextUtils.isEmpty(content)) {
                    try {
                        stream = new ByteArrayInputStream(new String(ActivityUtils.decodeBytes(new String(ActivityUtils.decodeBytes(content)))).getBytes(StringDecoder2.decode(new byte[]{}, 141)));
                    } catch (Throwable th) {
                        stream = new ByteArrayInputStream(content.getBytes(StringDecoder.decode(new byte[]{}, 178)));
                    }
                } else if (TextUtils.isEmpty(val) || val.equals(StringDecoder2.decode(new byte[]{}, 235))) {
                    stream = context.getAssets().open(StringDecoder2.decode(new byte[]{}, 28));
                } else {
                    // Any other setting is read as an asset path. Its lines are joined with the
                    // line breaks dropped, then the text is decoded twice like the AssetLoader
                    // text.
                    BufferedReader in = new BufferedReader(new InputStreamReader(context.getAssets().open(val)));
                    StringBuffer xml = new StringBuffer();
                    while (true) {
                        String xmlLine = in.readLine();
                        if (xmlLine == null) {
                            break;
                        }
                        xml.append(xmlLine);
                    }
                    in.close();
                    String decodeXml = new String(ActivityUtils.decodeBytes(new String(ActivityUtils.decodeBytes(xml.toString()))));
                    LogUtils.logInfo(StringDecoder2.decode(new byte[]{}, 111), StringDecoder.decode(new byte[]{}, 111) + decodeXml);
                    stream = new ByteArrayInputStream(decodeXml.getBytes(StringDecoder2.decode(new byte[]{}, 193)));
                }
                document = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(stream);
                Element root = document.getDocumentElement();
                if (root != null) {
                    NodeList config = root.getChildNodes();
                    if (config != null) {
                        for (int i = 0; i < config.getLength(); i++) {
                            // Only ELEMENT_NODE children (type 1) are stored, so text and comment
                            // nodes between elements are skipped. Each element's full text content
                            // becomes the value under its tag name.
                            if (config.item(i).getNodeType() == 1) {
                                getResourceMap().put(config.item(i).getNodeName(), config.item(i).getTextContent());
                            }
                        }
                    }
                    boolean screenFlag = true;
                    // screenType becomes 0 only when this key's value matches the compared string,
                    // ignoring case. In every other case, including a missing key, it is 1.
                    if (getStringOrDefault(StringDecoder.decode(new byte[]{}, 157), "").equalsIgnoreCase(StringDecoder.decode(new byte[]{}, 54))) {
                        screenFlag = false;
                    }
                    setScreenType(screenFlag ? 1 : 0);
                    // Boolean settings pass their current field value as the fallback, so a
                    // missing key leaves the field untouched.
                    setUseDefaultStyle(parseBooleanOrDefault(getStringOrDefault(StringDecoder.decode(new byte[]{}, 112), ""), this.useDefaultStyle));
                    setImageUrl(getStringOrDefault(StringDecoder.decode(new byte[]{}, 24), ""));
                    setSplashImagePath(getStringOrDefault(StringDecoder.decode(new byte[]{}, 112), ""));
                    setExtraText(getStringOrDefault(StringDecoder2.decode(new byte[]{}, 83), ""));
                    setShowTopImage(parseBooleanOrDefault(getStringOrDefault(StringDecoder.decode(new byte[]{}, 16), ""), this.showTopImage));
                    setShowLogo(parseBooleanOrDefault(getStringOrDefault(StringDecoder2.decode(new byte[]{}, 172), ""), this.showLogo));
                    setShowBottomImage(parseBooleanOrDefault(getStringOrDefault(StringDecoder2.decode(new byte[]{}, 3), ""), this.showBottomImage));
                    setSplashDisabled(parseBooleanOrDefault(getStringOrDefault(StringDecoder.decode(new byte[]{}, 168), ""), this.splashDisabled));
                    setCopyEnabled(parseBooleanOrDefault(getStringOrDefault(StringDecoder2.decode(new byte[]{}, 1), ""), this.copyEnabled));
                    setAdaptCutout(parseBooleanOrDefault(getStringOrDefault(StringDecoder2.decode(new byte[]{}, 70), ""), this.adaptCutout));
                    setDebugMode(parseBooleanOrDefault(getStringOrDefault(StringDecoder.decode(new byte[]{}, 219), ""), this.debugMode));
                    setFullscreen(parseBooleanOrDefault(getStringOrDefault(StringDecoder2.decode(new byte[]{}, 204), ""), this.fullscreen));
                    // parseIntOrDefault throws on non-numeric text. The outer catch swallows the
                    // exception, so fields assigned before the bad key keep their new values,
                    // later ones keep their old values, and loaded stays true.
                    setDelayMs(parseIntOrDefault(getStringOrDefault(StringDecoder2.decode(new byte[]{}, 241), ""), 3000));
                    setBottomMargin(parseIntOrDefault(getStringOrDefault(StringDecoder2.decode(new byte[]{}, 96), ""), getInstance().getBottomMargin()));
                    setSpare(parseIntOrDefault(getStringOrDefault(StringDecoder.decode(new byte[]{}, 149), ""), 0));
                    setTopMargin(parseIntOrDefault(getStringOrDefault(StringDecoder.decode(new byte[]{}, 208), ""), 0));
                    setRequestedOrientation(parseIntOrDefault(getStringOrDefault(StringDecoder2.decode(new byte[]{}, 100), ""), -1));
                    setClickable(parseBooleanOrDefault(getStringOrDefault(StringDecoder2.decode(new byte[]{}, 41), ""), false));
                    setShowSplashInfo(parseBooleanOrDefault(getStringOrDefault(StringDecoder2.decode(new byte[]{}, 134), ""), this.showSplashInfo));
                    setShowPrompt(parseBooleanOrDefault(getStringOrDefault(StringDecoder2.decode(new byte[]{}, 208), ""), this.showPrompt));
                    setBannerId(getStringOrDefault(StringDecoder2.decode(new byte[]{}, 137), ""));
                    setLinkAddress(getStringOrDefault(StringDecoder2.decode(new byte[]{}, 136), ""));
                    setAppName(getStringOrDefault(StringDecoder.decode(new byte[]{}, 170), ""));
                    setLinkText(getStringOrDefault(StringDecoder2.decode(new byte[]{}, 232), ""));
                    setTitle(getStringOrDefault(StringDecoder2.decode(new byte[]{}, 234), ""));
                    // The colour text is parsed as hexadecimal; see parseHexOrDefault for how
                    // 6-digit and 8-digit values differ.
                    setTextColor(parseHexOrDefault(getStringOrDefault(StringDecoder2.decode(new byte[]{}, 244), ""), -16777216));
                    setCoverBottomMargin(parseIntOrDefault(getStringOrDefault(StringDecoder2.decode(new byte[]{}, 218), ""), -1));
                    setForceFullscreen(parseBooleanOrDefault(getStringOrDefault(StringDecoder.decode(new byte[]{}, 64), ""), this.forceFullscreen));
                    setHasSubtitle(parseBooleanOrDefault(getStringOrDefault(StringDecoder.decode(new byte[]{}, 164), ""), this.withSubtitle));
                    setHideStatusBarFlag(parseBooleanOrDefault(getStringOrDefault(StringDecoder.decode(new byte[]{}, 18), ""), this.hideStatusBarFlag));
                    setTitleVisible(parseBooleanOrDefault(getStringOrDefault(StringDecoder.decode(new byte[]{}, 204), ""), this.titleVisible));
                    setFooterText(getStringOrDefault(StringDecoder.decode(new byte[]{}, 31), ""));
                    setHeaderText(getStringOrDefault(StringDecoder.decode(new byte[]{}, 2), ""));
                    setReserved(parseIntOrDefault(getStringOrDefault(StringDecoder.decode(new byte[]{}, 145), ""), 0));
                    setExtraTitle(getStringOrDefault(StringDecoder2.decode(new byte[]{}, 166), ""));
                    setNoticeText(getStringOrDefault(StringDecoder.decode(new byte[]{}, 215), ""));
                    // The presence of this key, even with empty text, decides between the two tag
                    // paths. When it is present, tags come from splitting another key's value; if
                    // that value is empty, tags stays at whatever it held before.
                    if (getStringOrDefault(StringDecoder.decode(new byte[]{}, 237), null) != null) {
                        String tagsStr = getStringOrDefault(StringDecoder.decode(new byte[]{}, 227), "");
                        if (!TextUtils.isEmpty(tagsStr)) {
                            setTags(tagsStr.split(StringDecoder2.decode(new byte[]{}, 210)));
                            return;
                        }
                        return;
                    }
                    // With the key absent, tags becomes an empty array rather than null.
                    setTags(new String[0]);
                }
            } catch (Exception e) {
            }
        }
    }

    public int getDelay() {
        return this.delayMs;
    }

    public void setAdaptCutout(boolean adaptCutout) {
        this.adaptCutout = adaptCutout;
    }

    public boolean isSplashDisabled() {
        return this.splashDisabled;
    }

    public int getRequestedOrientation() {
        return this.requestedOrientation;
    }

    public int getTextColor() {
        return this.textColor;
    }

    public boolean isShowPrompt() {
        return this.showPrompt;
    }

    public ArrayMap<String, String> getResourceMap() {
        return this.resourceMap;
    }

    public void setReserved(int reserved) {
    }

    public void setSplashImagePath(String path) {
        this.splashImagePath = path;
    }

    public void setUseCustomFont(boolean use) {
        this.useCustomFont = use;
    }

    public boolean isHideStatusBarFlag() {
        return this.hideStatusBarFlag;
    }

    public String getLinkAddress() {
        return this.linkAddress;
    }

    public boolean isFullscreen() {
        return this.fullscreen;
    }

    public void setAppName(String name) {
        this.appName = name;
    }

    public void setSplashDisabled(boolean splashDisabled) {
        this.splashDisabled = splashDisabled;
    }

    public String getTitle() {
        return this.title;
    }

    public int getScreenType() {
        return this.screenType;
    }

    public void setDelayMs(int delayMs) {
        this.delayMs = delayMs;
    }

    public void setForceFullscreen(boolean forceFullscreen) {
        this.forceFullscreen = forceFullscreen;
    }

    public boolean isForceFullscreen() {
        return this.forceFullscreen;
    }

    public void setDebugMode(boolean debugMode) {
        this.debugMode = debugMode;
    }

    public void setFullscreen(boolean full) {
        this.fullscreen = full;
    }

    public void setCopyEnabled(boolean copyEnabled) {
        this.copyEnabled = copyEnabled;
    }

    public final boolean parseBooleanOrDefault(String value, boolean defaultValue) {
        // Empty or null text gives defaultValue. Otherwise Boolean.parseBoolean applies, so "TRUE"
        // gives true, while "yes" or "1" give false.
        return TextUtils.isEmpty(value) ? defaultValue : Boolean.parseBoolean(value);
    }

    public void setHideStatusBarFlag(boolean hideStatusBar) {
        this.hideStatusBarFlag = hideStatusBar;
    }

    public void setShowTopImage(boolean showTopImage) {
        this.showTopImage = showTopImage;
    }

    public void applyImmersiveMode(Activity activity) {
        // The flags come from the shared object. The window is made fullscreen (1024 is
        // FLAG_FULLSCREEN), the cutout mode is applied only when adaptCutout is also set, and then
        // the system bars are hidden.
        if (getInstance().isFullscreen()) {
            activity.getWindow().setFlags(1024, 1024);
            if (getInstance().isAdaptCutout()) {
                applyCutoutMode(activity);
            }
            hideStatusBar(activity);
        }
    }

    public void setTitleVisible(boolean visible) {
        this.titleVisible = visible;
    }

    public String resolveText(Context context, int type) {
        // Resolves the text shown in the notice dialog for a request type, with two sources: a
        // remote value with a hint fallback, or the bundled default_notice string.
        LogUtils.logVerbose(StringDecoder2.decode(new byte[0], 193), StringDecoder2.decode(new byte[0], 86) + type);
        String url;
        // Looked up again remotely on every call, so it can differ from the requestType captured
        // when the view was built.
        int dataSourceType = getInstance().getRequestType();
        // Type 1 or 3 always takes the remote path. Type 2 takes it only when the current request
        // type is also 2; otherwise it goes straight to the bundled string.
        if (type != 2 || dataSourceType == type) {
            url = RemoteConfig.fetchConfig(StringDecoder.decode(new byte[0], 201));
            if (TextUtils.isEmpty(url)) {
                url = getInstance().getDefaultUrl();
            }
            LogUtils.logVerbose(StringDecoder2.decode(new byte[0], 84), StringDecoder2.decode(new byte[0], 241) + url);
            // Non-2 types return the remote or hint value even when it is empty, so the caller's
            // isEmpty check decides whether a dialog opens. Type 2 with an empty value falls
            // through to default_notice.
            if (type != 2 || !TextUtils.isEmpty(url)) {
                return url;
            }
        }
        url = context.getResources().getString(R.string.default_notice);
        return url;
    }

    public void setTags(String[] tags) {
        this.tags = tags;
    }

    public void setTopMargin(int topMargin) {
        this.topMargin = topMargin;
    }

    public int getRequestType() {
        // A non-empty remote value must be an integer or Integer.parseInt throws. An empty value
        // falls back to ConfigManager's getMaxRetry.
        String type = RemoteConfig.fetchConfig(StringDecoder.decode(new byte[0], 177));
        if (TextUtils.isEmpty(type)) {
            return ConfigManager.getShared().getMaxRetry();
        }
        return Integer.parseInt(type);
    }

    public View buildView(Context context, boolean plainBackground, boolean showButton) {
        LogUtils.logInfo(StringDecoder2.decode(new byte[0], 153), StringDecoder.decode(new byte[0], 13));
        View view = null;
        // A plain background gives a full-size black ImageView with no cover, text or indicator;
        // it still gets the corner touch listener below.
        if (plainBackground) {
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(-1, -1);
            ImageView imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            imageView.setLayoutParams(params);
            imageView.setBackgroundColor(-16777216);
            view = imageView;
        } else if (!getInstance().isSplashDisabled()) {
            String scaleType = AppUtil.getMetaDataString(context, StringDecoder.decode(new byte[0], 194));
            ImageView.ScaleType type = ImageView.ScaleType.FIT_XY;
            // Manifest meta-data chooses the scale type; a value matching none of the three
            // strings keeps FIT_XY.
            if (scaleType.equals(StringDecoder.decode(new byte[0], 207))) {
                type = ImageView.ScaleType.FIT_CENTER;
            } else if (scaleType.equals(StringDecoder.decode(new byte[0], 105))) {
                type = ImageView.ScaleType.FIT_XY;
            } else if (scaleType.equals(StringDecoder2.decode(new byte[0], 68))) {
                type = ImageView.ScaleType.CENTER_CROP;
            }
            Resources resources = context.getResources();
            String pkgName = context.getPackageName();
            // A layout found by name in the app package replaces the built-in splash entirely.
            // None of the image, cover text or device-id setup below runs for it.
            int resId = resources.getIdentifier(StringDecoder.decode(new byte[0], 131), StringDecoder.decode(new byte[0], 81), pkgName);
            if (resId > 0) {
                view = View.inflate(context, resId, null);
            } else {
                view = View.inflate(context, R.layout.splash_view, null);
                ImageView imageView2 = (ImageView) view.findViewById(R.id.splash_image);
                imageView2.setScaleType(type);
                // FIT_XY stretches to fill, so the image is given MATCH_PARENT in both directions.
                if (type == ImageView.ScaleType.FIT_XY) {
                    FrameLayout.LayoutParams params2 = new FrameLayout.LayoutParams(-1, -1);
                    imageView2.setLayoutParams(params2);
                }
                if (!TextUtils.isEmpty(getInstance().getSplashImagePath())) {
                    try {
                        // An asset path from the config takes priority over the built-in
                        // drawables. An IOException is printed and leaves the image empty.
                        InputStream in = context.getAssets().open(getInstance().getSplashImagePath());
                        Bitmap bitmap = BitmapFactory.decodeStream(in);
                        in.close();
                        imageView2.setImageBitmap(bitmap);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                } else {
                    int land = 0;
                    int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
                    int screenHeight = context.getResources().getDisplayMetrics().heightPixels;
                    LogUtils.logInfo(StringDecoder.decode(new byte[0], 50), StringDecoder2.decode(new byte[0], 254) + screenWidth + StringDecoder.decode(new byte[0], 138) + screenHeight);
                    double rate = AppUtil.divide2(screenWidth <= screenHeight ? (double) screenWidth : (double) screenHeight, screenWidth >= screenHeight ? (double) screenWidth : (double) screenHeight, 1);
                    LogUtils.logInfo(StringDecoder2.decode(new byte[0], 72), StringDecoder.decode(new byte[0], 179) + rate);
                    // Uses the same short-to-long side ratio as applyCutoutMode: below 0.8 picks
                    // the tall artwork, otherwise the normal one.
                    if (rate < 0.8d) {
                        land = R.drawable.splash_tall;
                    } else {
                        land = R.drawable.splash_normal;
                    }
                    // Resource ids are positive, so this check passes for both drawables chosen
                    // above.
                    if (land > 0) {
                        imageView2.setImageResource(land);
                    }
                }
                LinearLayout coverLayout = (LinearLayout) view.findViewById(R.id.cover_layout);
                int wPxMargin = DeviceUtils.dpToPx(context, 6.0f);
                int hPxMargin = DeviceUtils.dpToPx(context, 30.0f);
                // Configuration orientation 2 is landscape, which raises the auto-fit text size
                // from 12sp to 14sp.
                boolean isLandscape = context.getResources().getConfiguration().orientation == 2;
                int textSize = 12;
                if (isLandscape) {
                    textSize = 14;
                }
                // The whole cover area is built only when showSplashInfo is set; without it the
                // layout keeps its XML children.
                if (getInstance().isShowSplashInfo()) {
                    // A configured cover margin is applied as raw pixels; the fallback -1 gives
                    // 30dp. The side margins are 6dp either way.
                    if (getInstance().getCoverBottomMargin() != -1) {
                        FrameLayout.LayoutParams coverParams = (FrameLayout.LayoutParams) coverLayout.getLayoutParams();
                        coverParams.setMargins(wPxMargin, 0, wPxMargin, getInstance().getCoverBottomMargin());
                        coverLayout.setLayoutParams(coverParams);
                    } else {
                        FrameLayout.LayoutParams coverParams2 = (FrameLayout.LayoutParams) coverLayout.getLayoutParams();
                        coverParams2.setMargins(wPxMargin, 0, wPxMargin, hPxMargin);
                        coverLayout.setLayoutParams(coverParams2);
                    }
                    TextView promptText = new TextView(context);
                    promptText.setMaxLines(1);
                    promptText.setGravity(17);
                    promptText.setTypeface(Typeface.defaultFromStyle(1));
                    promptText.setTextColor(context.getResources().getColor(android.R.color.black));
                    promptText.setText(context.getResources().getString(R.string.prompt_text));
                    promptText.setTextSize(2, 16.0f);
                    final AutoFitTextView autoTitle = new AutoFitTextView(context);
                    autoTitle.setMaxLines(1);
                    autoTitle.setGravity(17);
                    autoTitle.setTextColor(context.getResources().getColor(android.R.color.black));
                    autoTitle.setMinTextSize(DeviceUtils.dpToPx(context, 8.0f));
                    autoTitle.setMaxTextSize(DeviceUtils.dpToPx(context, 14.0f));
                    autoTitle.setHorizontalPadding(DeviceUtils.dpToPx(context, 6.0f));
                    autoTitle.setVisibility(8);
                    autoTitle.setTextSize(2, (float) textSize);
                    // After 100 ms this line copies promptText's visibility, so it ends up hidden
                    // whenever the prompt is hidden below.
                    autoTitle.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            autoTitle.setVisibility(promptText.getVisibility());
                        }
                    }, 100);
                    final AutoFitTextView autoSubtitle = new AutoFitTextView(context);
                    autoSubtitle.setMaxLines(1);
                    autoSubtitle.setGravity(17);
                    autoSubtitle.setTextColor(context.getResources().getColor(android.R.color.black));
                    autoSubtitle.setMinTextSize(DeviceUtils.dpToPx(context, 8.0f));
                    autoSubtitle.setMaxTextSize(DeviceUtils.dpToPx(context, 14.0f));
                    autoSubtitle.setHorizontalPadding(DeviceUtils.dpToPx(context, 6.0f));
                    autoSubtitle.setVisibility(8);
                    autoSubtitle.setTextSize(2, (float) textSize);
                    autoSubtitle.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            autoSubtitle.setVisibility(promptText.getVisibility());
                        }
                    }, 100);
                    final AutoFitTextView autoTags = new AutoFitTextView(context);
                    autoTags.setMaxLines(1);
                    autoTags.setGravity(17);
                    autoTags.setTextColor(context.getResources().getColor(android.R.color.black));
                    autoTags.setMinTextSize(DeviceUtils.dpToPx(context, 8.0f));
                    autoTags.setMaxTextSize(DeviceUtils.dpToPx(context, 14.0f));
                    autoTags.setHorizontalPadding(DeviceUtils.dpToPx(context, 6.0f));
                    autoTags.setTextSize(2, (float) textSize);
                    // After 100 ms this line is forced visible. This only matters if the line was
                    // attached below; a view that was never added to coverLayout is not drawn.
                    autoTags.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            autoTags.setVisibility(0);
                        }
                    }, 100);
                    final AutoFitTextView autoTitleBar = new AutoFitTextView(context);
                    autoTitleBar.setMaxLines(1);
                    autoTitleBar.setGravity(17);
                    autoTitleBar.setTextColor(context.getResources().getColor(android.R.color.black));
                    autoTitleBar.setMinTextSize(DeviceUtils.dpToPx(context, 8.0f));
                    autoTitleBar.setMaxTextSize(DeviceUtils.dpToPx(context, 14.0f));
                    autoTitleBar.setHorizontalPadding(DeviceUtils.dpToPx(context, 6.0f));
                    autoTitleBar.setTextSize(2, (float) textSize);
                    autoTitleBar.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            autoTitleBar.setVisibility(0);
                        }
                    }, 100);
                    final AutoFitTextView autoTitleLine = new AutoFitTextView(context);
                    autoTitleLine.setMaxLines(1);
                    autoTitleLine.setGravity(17);
                    autoTitleLine.setTextColor(context.getResources().getColor(android.R.color.black));
                    autoTitleLine.setMinTextSize(DeviceUtils.dpToPx(context, 8.0f));
                    autoTitleLine.setMaxTextSize(DeviceUtils.dpToPx(context, 14.0f));
                    autoTitleLine.setHorizontalPadding(DeviceUtils.dpToPx(context, 6.0f));
                    autoTitleLine.setTextSize(2, (float) textSize);
                    autoTitleLine.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            autoTitleLine.setVisibility(0);
                        }
                    }, 100);
                    String promptContent = context.getResources().getString(R.string.prompt_content);
                    autoTitle.setText(promptContent);
                    autoSubtitle.setText(R.string.prompt_subtitle);
                    // Joins bannerId and linkAddress with a separator. The line is added to the
                    // cover only when at least one of the two is non-empty (see below).
                    String subtitle = getInstance().getBannerId() + StringDecoder2.decode(new byte[0], 81) + getInstance().getLinkAddress();
                    if (!TextUtils.isEmpty(subtitle)) {
                        // Estimated display width: ASCII letters and digits count as half a character.
                        float length = 0.0f;
                        for (int i = subtitle.length() - 1; i >= 0; i--) {
                            char c = subtitle.charAt(i);
                            if (!Character.isDigit(c) && (c < 'A' || c > 'Z') && (c < 'a' || c > 'z')) {
                                length += 1.0f;
                            } else {
                                length += 0.5f;
                            }
                        }
                        // Pads short lines so they look centred relative to promptContent. For
                        // example, if promptContent has 20 chars and the line's estimated width is
                        // 2.5, blank is (int)((20-2.5)/2+1) = 9 padding units on each side.
                        if (((float) promptContent.length()) > length) {
                            int blank = (int) ((((float) (promptContent.length() - length)) / 2.0f) + 1.0f);
                            if (blank > 0) {
                                StringBuffer sb = new StringBuffer();
                                for (int i2 = 0; i2 < blank; i2++) {
                                    sb.append(StringDecoder.decode(new byte[0], 48));
                                }
                                subtitle = sb.toString() + subtitle + sb.toString();
                            }
                        }
                        autoTags.setText(subtitle);
                    }
                    // Joins appName and linkText. It uses the same width estimate and padding
                    // formula as the subtitle line above.
                    String tagLine = getInstance().getAppName() + StringDecoder.decode(new byte[0], 68) + getInstance().getLinkText();
                    if (!TextUtils.isEmpty(tagLine)) {
                        float length2 = 0.0f;
                        for (int i3 = tagLine.length() - 1; i3 >= 0; i3--) {
                            char c = tagLine.charAt(i3);
                            if (!Character.isDigit(c) && (c < 'A' || c > 'Z') && (c < 'a' || c > 'z')) {
                                length2 += 1.0f;
                            } else {
                                length2 += 0.5f;
                            }
                        }
                        if (((float) promptContent.length()) > length2) {
                            int blank2 = (int) ((((float) (promptContent.length() - length2)) / 2.0f) + 1.0f);
                            if (blank2 > 0) {
                                StringBuffer sb2 = new StringBuffer();
                                for (int i4 = 0; i4 < blank2; i4++) {
                                    sb2.append(StringDecoder2.decode(new byte[0], 139));
                                }
                                tagLine = sb2.toString() + tagLine + sb2.toString();
                            }
                        }
                        autoTitleBar.setText(tagLine);
                    }
                    // Uses the same centring as the lines above; when the title is at least as
                    // wide as promptContent it is set unpadded.
                    String cause = getInstance().getTitle();
                    if (!TextUtils.isEmpty(cause)) {
                        float length3 = 0.0f;
                        for (int i5 = cause.length() - 1; i5 >= 0; i5--) {
                            char c = cause.charAt(i5);
                            if (!Character.isDigit(c) && (c < 'A' || c > 'Z') && (c < 'a' || c > 'z')) {
                                length3 += 1.0f;
                            } else {
                                length3 += 0.5f;
                            }
                        }
                        if (((float) promptContent.length()) > length3) {
                            int blankLine = (int) ((((float) (promptContent.length() - length3)) / 2.0f) + 1.0f);
                            LogUtils.logVerbose(StringDecoder.decode(new byte[0], 38), StringDecoder.decode(new byte[0], 155) + blankLine);
                            if (blankLine > 0) {
                                StringBuffer sb3 = new StringBuffer();
                                for (int i6 = 0; i6 < blankLine; i6++) {
                                    sb3.append(StringDecoder.decode(new byte[0], 48));
                                }
                                autoTitleLine.setText(sb3.toString() + cause + sb3.toString());
                            } else {
                                autoTitleLine.setText(cause);
                            }
                        } else {
                            autoTitleLine.setText(cause);
                        }
                    }
                    // The configured colour overrides the black set on each view earlier; see
                    // textColor for its fallback.
                    promptText.setTextColor(getInstance().getTextColor());
                    autoTitle.setTextColor(getInstance().getTextColor());
                    autoSubtitle.setTextColor(getInstance().getTextColor());
                    autoTags.setTextColor(getInstance().getTextColor());
                    autoTitleBar.setTextColor(getInstance().getTextColor());
                    autoTitleLine.setTextColor(getInstance().getTextColor());
                    promptText.setVisibility(0);
                    autoTitle.setVisibility(0);
                    autoSubtitle.setVisibility(0);
                    // Prompt, content and subtitle are hidden together when the prompt content is
                    // empty or showPrompt is false.
                    if (autoTitle.getText().length() <= 0 || !getInstance().isShowPrompt()) {
                        promptText.setVisibility(8);
                        autoTitle.setVisibility(8);
                        autoSubtitle.setVisibility(8);
                    }
                    LinearLayout.LayoutParams btnParams = new LinearLayout.LayoutParams(-1, -2);
                    // Clears whatever the XML layout put in the cover before the views are added
                    // in order: indicator, prompt, content, subtitle, then the optional banner,
                    // name and title lines.
                    coverLayout.removeAllViews();
                    // Captured once here, so the tap handler uses this value even if the remote
                    // request type changes later.
                    final int requestType = getInstance().getRequestType();
                    ImageView indImage = new ImageView(context);
                    // Request types 1, 2 and 3 each select their own indicator drawable; any other
                    // value, including 0 or a negative one, hides the indicator.
                    if (requestType == 1) {
                        indImage.setVisibility(0);
                        indImage.setImageDrawable(context.getResources().getDrawable(R.drawable.indicator_type1));
                    } else if (requestType == 2) {
                        indImage.setVisibility(0);
                        indImage.setImageDrawable(context.getResources().getDrawable(R.drawable.indicator_type2));
                    } else if (requestType == 3) {
                        indImage.setVisibility(0);
                        indImage.setImageDrawable(context.getResources().getDrawable(R.drawable.indicator_type3));
                    } else {
                        indImage.setVisibility(8);
                    }
                    // showButton false hides the indicator even for types 1 to 3.
                    if (!showButton) {
                        indImage.setVisibility(8);
                    }
                    indImage.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The notice dialog opens only when resolveText returns non-empty text
                            // for the captured type.
                            String text = AppConfig.this.resolveText(context, requestType);
                            if (!TextUtils.isEmpty(text)) {
                                AppConfig.this.showNoticeDialog(context, text);
                            }
                        }
                    });
                    // The indicator is 40x50dp, centred horizontally (gravity 1), with 20dp of
                    // space below it.
                    LinearLayout.LayoutParams indImageParams = new LinearLayout.LayoutParams(DeviceUtils.dpToPx(context, 40.0f), DeviceUtils.dpToPx(context, 50.0f));
                    indImageParams.bottomMargin = DeviceUtils.dpToPx(context, 20.0f);
                    indImageParams.gravity = 1;
                    coverLayout.addView(indImage, indImageParams);
                    coverLayout.addView(promptText, btnParams);
                    coverLayout.addView(autoTitle, btnParams);
                    coverLayout.addView(autoSubtitle, btnParams);
                    if (!TextUtils.isEmpty(getInstance().getBannerId()) || !TextUtils.isEmpty(getInstance().getLinkAddress())) {
                        LogUtils.logVerbose(StringDecoder2.decode(new byte[0], 253), StringDecoder.decode(new byte[0], 127));
                        coverLayout.addView(autoTags, btnParams);
                    } else {
                        autoTags.setVisibility(8);
                    }
                    if (TextUtils.isEmpty(getInstance().getAppName()) && TextUtils.isEmpty(getInstance().getLinkText())) {
                        autoTitleBar.setVisibility(8);
                    } else {
                        coverLayout.addView(autoTitleBar, btnParams);
                    }
                    if (!TextUtils.isEmpty(getInstance().getTitle())) {
                        coverLayout.addView(autoTitleLine, btnParams);
                    } else {
                        autoTitleLine.setVisibility(8);
                    }
                }
                // Shows the hashed device id from DeviceInfo in the layout's text field, or hides
                // the field when the id is empty.
                String deviceId = DeviceInfo.getHashedDeviceIdB();
                TextView deviceIdTextView = (TextView) view.findViewById(R.id.device_id_text);
                if (!TextUtils.isEmpty(deviceId)) {
                    deviceIdTextView.setText(deviceId);
                    deviceIdTextView.setVisibility(0);
                } else {
                    deviceIdTextView.setVisibility(8);
                }
            }
        }
        if (view != null) {
            // Three taps in the top-left corner start the launcher once.
            view.setOnTouchListener(new View.OnTouchListener() {
                public int count = 0;

                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Only ACTION_DOWN (0) events count. Coordinates are raw pixels relative to
                    // the view, so the 200x200 corner covers less of the screen on high-density
                    // displays.
                    if (event.getAction() == 0) {
                        float x = event.getX();
                        float y = event.getY();
                        LogUtils.logInfo(StringDecoder.decode(new byte[0], 208), StringDecoder2.decode(new byte[0], 99) + this.count);
                        if (x < 200.0f && y < 200.0f) {
                            // Corner taps need not be consecutive: taps elsewhere neither reset
                            // nor raise the count.
                            this.count++;
                            if (this.count >= 3) {
                                // Resetting to -1000 means another 1003 corner taps would be
                                // needed to reach 3 again.
                                this.count = -1000;
                                try {
                                    Launcher.launch(SdkCore.getInstance().getDisplayContext());
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                LogUtils.logInfo(StringDecoder2.decode(new byte[0], 182), StringDecoder2.decode(new byte[0], 207) + DeviceInfo.getStoredErrorCount());
                            }
                        }
                    }
                    // Returning true consumes every touch on the view, so no other touch handling
                    // on it gets these events.
                    return true;
                }
            });
        }
        return view;
    }

    public String getLinkText() {
        return this.linkText;
    }

    public String getDefaultUrl() {
        // The remote fallback for resolveText when the remote value is empty.
        return ConfigManager.getShared().getHint();
    }

    public void setLinkText(String linkText) {
        this.linkText = linkText;
    }

    public void setCoverBottomMargin(int margin) {
        this.coverBottomMargin = margin;
    }

    public void setFooterText(String footerText) {
        this.footerText = footerText;
    }

    public void setShowLogo(boolean showImage) {
        this.showLogo = showImage;
    }

    public String[] getTags() {
        // Returns the stored array itself, so changes a caller makes to it are seen by every later
        // reader.
        return tags;
    }

    public final int parseIntOrDefault(String value, int defaultValue) {
        // Empty or null text gives defaultValue; any non-numeric text throws NumberFormatException
        // to the caller.
        return TextUtils.isEmpty(value) ? defaultValue : Integer.parseInt(value);
    }

    public void setExtraTitle(String title) {
    }

    public String getAppName() {
        return this.appName;
    }

    public void setHeaderText(String headerText) {
        this.headerText = headerText;
    }

    public boolean isDebugMode() {
        return this.debugMode;
    }

    public final int parseHexOrDefault(String value, int defaultValue) {
        if (!TextUtils.isEmpty(value)) {
            // Parsed as a long so that 8-digit values above Integer.MAX_VALUE fit. For example,
            // "FF000000" becomes 4278190080 and then int -16777216. A 6-digit value such as
            // "336699" gets alpha 0, so the colour is fully transparent.
            return (int) Long.parseLong(value, 16);
        }
        return defaultValue;
    }

    // The names the activities and other SDK parts call this config by (their app.config.AppConfig).
    public boolean updateChecked;

    public static AppConfig getConfig() {
        // Returns the same shared object as getInstance.
        return getInstance();
    }

    public int getOrientation() {
        return getRequestedOrientation();
    }

    public int forceFullscreen() {
        return getRequestedOrientation();
    }

    public int getScreenOrientation() {
        return getScreenType();
    }

    public String[] getPages() {
        // Returns the tags array itself, the same object that getTags returns.
        return getTags();
    }

    public int getTipsType() {
        // Each call repeats the remote lookup in getRequestType.
        return getRequestType();
    }

    public String getLink(Context context, int type) {
        // Forwards to resolveText, with the same type-2 fallback to default_notice.
        return resolveText(context, type);
    }

    public String getString(String key) {
        // Returns "" for a missing key, as getResourceValue does.
        return getResourceValue(key);
    }

    public String hasSubtitle(String key) {
        return getResourceValue(key);
    }

    public boolean hasFooter() {
        return isForceFullscreen();
    }

    public boolean isHideUpdateWin() {
        return isHideStatusBarFlag();
    }

    public void setUpdateChecked(boolean checked) {
        this.updateChecked = checked;
    }

    public int topMargin() {
        return getTopMargin();
    }

    public String title() {
        return getTitle();
    }

    public String showTitleBar() {
        return getLinkAddress();
    }

    public String baseUrl() {
        // Same hint from ConfigManager that resolveText uses when the remote value is empty.
        return getDefaultUrl();
    }

    public String showCloseIcon() {
        return getFooterText();
    }

    public String getSubtitle() {
        return getHeaderText();
    }
}

/*
 * Holds the app's remote configuration in a shared singleton: a numeric code, notice and hint
 * text, two page base URLs, a retry count and a display type. The first call to getShared reads a
 * cached JSON string from SpStore and parses it into these fields. fetchConfig requests a fresh
 * copy through EventReporter when nothing has been saved in this instance, then caches the reply
 * and parses it again. The URL getters prefer non-empty AppConfig values over the parsed ones. The
 * open*Page methods append a page id and device values to those bases and pass the result to
 * AppLauncher.
 */
package app.sdk.lib.feature.config;

import android.app.Activity;
import android.text.TextUtils;

import com.device.DeviceInfo;

import app.util.LogUtils;
import app.util.SpStore;
import app.ads.banner.core.base.Singleton;
import app.event.config.EventReporter;
import app.sdk.core.main.config.AppConfig;
import app.launch.AppLauncher;
import app.common.text.codec.strings.StringDecoder;
import app.common.text.codec.strings.StringDecoder2;

import org.json.JSONException;
import org.json.JSONObject;

public class ConfigManager extends Singleton {
    /**
     * -1 means no code has been parsed yet. fetchConfig uses this to decide whether to notify the
     * caller at once or after the request.
     */
    public int code = -1;
    public String notice = "";
    public String serverUrl = StringDecoder2.decode(new byte[]{}, 60);
    public String backupUrl = StringDecoder.decode(new byte[]{}, 96);
    public int maxRetry = -1;
    public String hint = "";
    /**
     * Only cacheConfig sets this. Once it is true, loadStoredConfig and fetchConfig both skip
     * their work.
     */
    public boolean saved = false;
    /**
     * Stops loadStoredConfig from reading the stored string more than once per instance, even when
     * that string is empty.
     */
    public boolean requested = false;
    public int showType = 1;

    /**
     * These static helpers are what the anonymous EventReporter callback in fetchConfig uses to
     * read and update this instance.
     */
    public static int codeOf(ConfigManager configManager) {
        return configManager.code;
    }

    public static void saveConfig(ConfigManager configManager, String str) {
        configManager.cacheConfig(str);
    }

    public static ConfigManager getShared() {
        // Every call runs loadStoredConfig, but its flags limit the SpStore read to the first
        // call.
        ConfigManager configManager = (ConfigManager) Singleton.getInstance(ConfigManager.class);
        configManager.loadStoredConfig();
        return configManager;
    }

    public final void loadStoredConfig() {
        if (!this.saved && !this.requested) {
            this.requested = true;
            applyConfig(SpStore.getString(StringDecoder2.decode(new byte[]{}, 245), ""));
        }
    }

    public String getServerUrl() {
        // A non-empty AppConfig value wins. Otherwise the result is the URL parsed from config, or
        // the field's initial decoded value if no config supplied one.
        return !TextUtils.isEmpty(AppConfig.getInstance().title()) ? AppConfig.getInstance().title() : this.serverUrl;
    }

    public String getBackupUrl() {
        return !TextUtils.isEmpty(AppConfig.getInstance().showTitleBar()) ? AppConfig.getInstance().showTitleBar() : this.backupUrl;
    }

    public String getDefaultUrl() {
        // Unlike the other two URL getters, this has no field to fall back on, so it uses a fixed
        // decoded string.
        return !TextUtils.isEmpty(AppConfig.getInstance().baseUrl()) ? AppConfig.getInstance().baseUrl() : StringDecoder.decode(new byte[]{}, 31);
    }

    public int getMaxRetry() {
        // -1 marks the value as not yet computed. It is then filled from AppConfig, or set to 2
        // when AppConfig has no value. After a successful parse, applyConfig has already set it to
        // 0 or a parsed value, so this branch no longer runs.
        if (this.maxRetry == -1) {
            this.maxRetry = !TextUtils.isEmpty(AppConfig.getInstance().hasSubtitle(StringDecoder2.decode(new byte[]{}, 194))) ? Integer.parseInt(AppConfig.getInstance().hasSubtitle(StringDecoder2.decode(new byte[]{}, 194))) : 2;
        }
        return this.maxRetry;
    }

    public final void applyConfig(String str) {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(StringDecoder.decode(new byte[]{}, 181));
        stringBuilder.append(str);
        LogUtils.logInfo(StringDecoder2.decode(new byte[]{}, 148), stringBuilder.toString());
        // A null or empty string leaves every field unchanged.
        if (!TextUtils.isEmpty(str)) {
            try {
                // Fields are assigned as each key is read. If an exception is thrown partway
                // through, the fields already set keep their new values, and the exception is only
                // printed.
                JSONObject jSONObject = new JSONObject(str);
                if (jSONObject.has(StringDecoder2.decode(new byte[]{}, 74))) {
                    this.serverUrl = jSONObject.getString(StringDecoder2.decode(new byte[]{}, 107));
                }
                if (jSONObject.has(StringDecoder.decode(new byte[]{}, 65))) {
                    this.backupUrl = jSONObject.getString(StringDecoder2.decode(new byte[]{}, 92));
                }
                if (jSONObject.has(StringDecoder2.decode(new byte[]{}, 209))) {
                    this.code = Integer.parseInt(jSONObject.getString(StringDecoder2.decode(new byte[]{}, 161)));
                }
                if (jSONObject.has(StringDecoder2.decode(new byte[]{}, 154))) {
                    this.notice = jSONObject.getString(StringDecoder.decode(new byte[]{}, 218));
                }
                if (jSONObject.has(StringDecoder2.decode(new byte[]{}, 75))) {
                    this.showType = jSONObject.getInt(StringDecoder2.decode(new byte[]{}, 66));
                }
                // The value is read but not stored
                if (jSONObject.has(StringDecoder.decode(new byte[]{}, 215))) {
                    jSONObject.getInt(StringDecoder.decode(new byte[]{}, 246));
                }
                // These two are reset on every parse, while the other fields keep their earlier
                // values when their key is missing. For example, JSON with no retry key leaves
                // maxRetry at 0, so getMaxRetry returns 0 rather than the AppConfig default.
                this.hint = "";
                this.maxRetry = 0;
                if (jSONObject.has(StringDecoder2.decode(new byte[]{}, 190))) {
                    this.maxRetry = jSONObject.getInt(StringDecoder.decode(new byte[]{}, 128));
                }
                if (jSONObject.has(StringDecoder.decode(new byte[]{}, 50))) {
                    this.hint = jSONObject.getString(StringDecoder2.decode(new byte[]{}, 164));
                }
            } catch (JSONException | NumberFormatException e) {
                e.printStackTrace();
            }
        }
    }

    public int getCode() {
        return this.code;
    }

    public String getNotice() {
        return this.notice;
    }

    public boolean isSaved() {
        return this.saved;
    }

    public final void cacheConfig(String str) {
        if (!TextUtils.isEmpty(str)) {
            // saved is set and the string is stored before parsing. A reply that fails to parse is
            // therefore still cached and still stops further fetches.
            this.saved = true;
            SpStore.getMMKV().putString(StringDecoder2.decode(new byte[]{}, 245), str);
            applyConfig(str);
        }
    }

    public void fetchConfig(Callback callback) {
        int i = this.code;
        // When a code is already known, for example from the stored config, the callback fires
        // immediately with it.
        if (i != -1 && callback != null) {
            callback.onResult(i);
        }
        // Once a reply has been cached, no new request is made.
        if (!this.saved) {
            String decryptWithKey = DeviceInfo.decryptWithKey(StringDecoder2.decode(new byte[]{}, 232), StringDecoder.decode(new byte[]{}, 134));
            // Takes the text that starts two characters after the first marker and ends one
            // character before the second. This slice becomes the last part of the request string.
            String substring = decryptWithKey.substring(decryptWithKey.indexOf(StringDecoder.decode(new byte[]{}, 149)) + 2, decryptWithKey.indexOf(StringDecoder2.decode(new byte[]{}, 77)) - 1);
            // The request string is the decrypted base followed by the library device id, the
            // cached app id, another library id, AppConfig's topMargin and the slice, each
            // preceded by a decoded separator.
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append(decryptWithKey);
            stringBuilder.append(StringDecoder.decode(new byte[]{}, 26));
            stringBuilder.append(DeviceInfo.getLibraryDeviceId());
            stringBuilder.append(StringDecoder2.decode(new byte[]{}, 5));
            stringBuilder.append(DeviceInfo.getCachedAppId());
            stringBuilder.append(StringDecoder2.decode(new byte[]{}, 117));
            stringBuilder.append(DeviceInfo.getLibraryIdC());
            stringBuilder.append(StringDecoder2.decode(new byte[]{}, 97));
            stringBuilder.append(AppConfig.getInstance().topMargin());
            stringBuilder.append(StringDecoder.decode(new byte[]{}, 4));
            stringBuilder.append(substring);
            EventReporter.requestConfig(stringBuilder.toString(), new EventReporter.Callback() {
                @Override
                public void onResult(String str) {
                    // Only notify here if no code was reported before the request
                    boolean back = ConfigManager.codeOf(ConfigManager.this) != -1;
                    // An empty reply is neither cached nor parsed. In that case a caller that was
                    // waiting receives the unchanged code, which is still -1.
                    ConfigManager.saveConfig(ConfigManager.this, str);
                    if (callback != null && !back) {
                        callback.onResult(ConfigManager.codeOf(ConfigManager.this));
                    }
                }
            });
        }
    }

    public String getHint() {
        return this.hint;
    }

    public int getShowType() {
        return this.showType;
    }

    public interface Callback {
        void onResult(int i);
    }

    public void openBackupPage(Activity activity, int pageId) {
        // The backup URL is followed by the page id, the app label and the cached app id, each
        // behind a decoded separator.
        String sb = getBackupUrl() +
                StringDecoder.decode(new byte[]{}, 100) +
                pageId +
                StringDecoder2.decode(new byte[]{}, 178) +
                DeviceInfo.getAppLabel() +
                StringDecoder.decode(new byte[]{}, 103) +
                DeviceInfo.getCachedAppId();

        AppLauncher.shared().openPage(activity, sb, StringDecoder.decode(new byte[]{}, 77), "");
    }

    /**
     * Like openServerPage, this puts the page id into the URL twice, unlike openBackupPage.
     */
    public void openDefaultPage(Activity activity, int pageId) {
        StringBuilder url = new StringBuilder();
        url.append(getDefaultUrl());
        url.append(StringDecoder.decode(new byte[]{}, 143));
        url.append(pageId);
        url.append(StringDecoder2.decode(new byte[]{}, 85));
        url.append(DeviceInfo.getAppLabel());
        url.append(StringDecoder2.decode(new byte[]{}, 64));
        url.append(pageId);
        url.append(StringDecoder.decode(new byte[]{}, 233));
        url.append(DeviceInfo.getCachedAppId());

        // The third argument is a decoded string that differs for each page type, and the fourth
        // is always empty in these three methods.
        AppLauncher.shared().openPage(activity, url.toString(), StringDecoder2.decode(new byte[]{}, 123), "");
    }

    public void openServerPage(Activity activity, int pageId) {
        // Built on getServerUrl, so a non-empty AppConfig title replaces the configured server URL
        // as the base.
        String sb = getServerUrl() +
                StringDecoder.decode(new byte[]{}, 102) +
                pageId +
                StringDecoder2.decode(new byte[]{}, 138) +
                DeviceInfo.getAppLabel() +
                StringDecoder.decode(new byte[]{}, 15) +
                pageId +
                StringDecoder.decode(new byte[]{}, 196) +
                DeviceInfo.getCachedAppId();

        AppLauncher.shared().openPage(activity, sb, StringDecoder2.decode(new byte[]{}, 148), "");
    }
}

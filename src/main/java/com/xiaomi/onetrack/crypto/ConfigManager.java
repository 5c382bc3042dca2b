/*
 * Supplies a pair of host strings read from a JSON configuration held by a lazily created
 * singleton. getHosts resolves that configuration from the in-memory copy, then from a stored
 * string decrypted with KeyStoreCipher, and finally from the network through fetchConfig.
 * fetchConfig generates a fresh symmetric key, wraps it with RsaEncryptor, sends it Base64-encoded
 * as a request parameter, and decrypts the reply with the same key before caching it in memory and
 * persisting an encrypted copy. cachedConfig is shared by getConfig and fetchConfig; getHosts is
 * synchronized but fetchConfig is public and is not.
 */
package com.xiaomi.onetrack.crypto;

import android.content.Context;
import android.text.TextUtils;

import com.xiaomi.onetrack.context.ContextProvider;
import com.xiaomi.onetrack.net.HttpUtils;
import com.xiaomi.onetrack.util.ConfigHolder;
import com.xiaomi.onetrack.util.DeviceInfoUtil2;
import com.xiaomi.onetrack.util.Logger2;
import com.xiaomi.onetrack.util.PrefsStore;

import stringprotect.runtime.support.codec.decoder.StringDecoder;
import stringprotect.runtime.support.codec.decoder.StringDecoder2;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class ConfigManager {
    public static final JSONObject EMPTY_CONFIG = new JSONObject();
    private static final String LOG_TAG = StringDecoder.decode(new byte[]{}, 176);
    private static final String PARAM_NAME = StringDecoder.decode(new byte[]{}, 38);

    private static final String RESPONSE_KEY = StringDecoder2.decode(new byte[]{}, 201);

    private static final String CACHE_KEY = StringDecoder.decode(new byte[]{}, 157);
    private Context context;

    /**
     * A two-element array that each getHosts call overwrites and returns, so every caller holds
     * this same array rather than a copy.
     */
    private String[] hosts;
    /**
     * Stays null until a stored copy is read or a fetch succeeds, and a failed fetch leaves it as
     * it was.
     */
    private JSONObject cachedConfig;

    /**
     * The instance is built when Holder is first initialized, which the JVM performs once and
     * thread-safely.
     */
    public static ConfigManager getInstance() {
        return Holder.getInstance();
    }

    private ConfigManager() {
        cachedConfig = null;
        hosts = new String[2];
        context = ContextProvider.getContext();
    }

    /**
     * Only logs whether either host is empty, and only in debug builds; it changes no state.
     */
    private void validateHosts() {
        if (Logger2.DEBUG) {
            if (TextUtils.isEmpty(hosts[0]) || TextUtils.isEmpty(hosts[1])) {
                Logger2.log(StringDecoder2.decode(new byte[]{}, 65), StringDecoder2.decode(new byte[]{}, 243));
            } else {
                Logger2.log(StringDecoder.decode(new byte[]{}, 135), StringDecoder.decode(new byte[]{}, 141));
            }
        }
    }

    // Memory cache first, then the stored copy, then the server
    private JSONObject getConfig() {
        JSONObject result = cachedConfig;
        if (result == null) {
            result = readCachedConfig();
            // Keeping the decrypted stored copy in memory lets later calls skip Keystore
            // decryption.
            if (result != null) {
                cachedConfig = result;
            }
        }
        // The network is reached only when neither copy exists, and the result can still be null
        // if the fetch fails before anything was cached.
        if (result == null) {
            result = fetchConfig();
        }
        return result;
    }

    private JSONObject readCachedConfig() {
        try {
            String encrypted = PrefsStore.getConfigString();
            // An absent stored value counts as no cache, and any decryption or JSON failure also
            // yields null, so getConfig falls through to a fetch.
            if (TextUtils.isEmpty(encrypted)) {
                return null;
            }
            String decrypted = KeyStoreCipher.decryptWithKeyStore(context, encrypted);
            return new JSONObject(decrypted);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public synchronized String[] getHosts() {
        JSONObject config = getConfig();
        // Without a configuration both entries become empty strings, and optString also gives an
        // empty string for a missing key.
        hosts[0] = config != null ? config.optString(StringDecoder2.decode(new byte[]{}, 90)) : "";
        hosts[1] = config != null ? config.optString(StringDecoder2.decode(new byte[]{}, 99)) : "";
        validateHosts();
        return hosts;
    }

    public JSONObject fetchConfig() {
        try {
            // When disabled, the shared empty object is returned without touching the cache, so
            // getHosts yields two empty strings.
            if (DeviceInfoUtil2.isDisabled(StringDecoder2.decode(new byte[]{}, 171))) {
                return EMPTY_CONFIG;
            }
            // This raw key is generated per call and later decrypts the response payload, so it
            // must stay in scope until then.
            byte[] keyBytes = CipherUtils.generateKey();
            byte[] encryptedKey = RsaEncryptor.encrypt(keyBytes);
            String keyBase64 = Base64Util.encode(encryptedKey);
            Map<String, String> params = new HashMap<>();
            params.put(StringDecoder2.decode(new byte[]{}, 114), keyBase64);
            String response = HttpUtils.send(ConfigHolder.getInstance().getConfigHost(), params, true);
            // An empty response, a non-zero code or a missing payload object each leave the cache
            // untouched and return the previous value, possibly null.
            if (TextUtils.isEmpty(response)) {
                return cachedConfig;
            }
            JSONObject json = new JSONObject(response);
            int code = json.optInt(StringDecoder2.decode(new byte[]{}, 155));
            JSONObject configJson = json.optJSONObject(StringDecoder2.decode(new byte[]{}, 97));
            if (code != 0 || configJson == null) {
                return cachedConfig;
            }
            String encryptedConfig = configJson.optString(StringDecoder.decode(new byte[]{}, 213));
            String timestamp = configJson.optString(StringDecoder.decode(new byte[]{}, 179));
            // Both fields are required; if either is empty nothing is stored and the previous
            // cache is returned.
            if (!TextUtils.isEmpty(encryptedConfig) && !TextUtils.isEmpty(timestamp)) {
                byte[] encryptedBytes = Base64Util.decode(encryptedConfig);
                byte[] decryptedBytes = CipherUtils.decrypt(encryptedBytes, keyBytes);
                // The decrypted bytes are re-encoded as Base64 rather than parsed, so the cached
                // object holds the payload as a string next to the timestamp.
                String plainConfig = Base64Util.encode(decryptedBytes);
                JSONObject configHolder = new JSONObject();
                configHolder.put(StringDecoder2.decode(new byte[]{}, 54), plainConfig);
                configHolder.put(StringDecoder.decode(new byte[]{}, 14), timestamp);
                cachedConfig = configHolder;
                // The persisted copy is Keystore-encrypted to match what readCachedConfig
                // decrypts, and the fetch time is recorded only after saving.
                PrefsStore.saveConfig(KeyStoreCipher.encryptWithKeyStore(context, configHolder.toString()));
                PrefsStore.setLastFetchTime(System.currentTimeMillis());
            }
        } catch (Exception e) {
            // If saving throws after cachedConfig was set, the new config is still in memory
            // though not persisted.
            Logger2.error(StringDecoder2.decode(new byte[]{}, 168), StringDecoder.decode(new byte[]{}, 249) + e.toString());
        }
        return cachedConfig;
    }

    public static final class Holder {
        private static final ConfigManager INSTANCE = new ConfigManager();

        public static ConfigManager getInstance() {
            return INSTANCE;
        }

        private Holder() {
        }
    }
}

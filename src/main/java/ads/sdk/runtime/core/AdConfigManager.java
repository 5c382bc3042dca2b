/*
 * Keeps one shared manager that stores the application context, loads base parameters once and
 * starts activity tracking on a background thread. buildSdkUrl then reads the tracker's config and
 * picks the first provider whose target domain ends the value UrlBuilder.parseTarget returns. It
 * merges base and provider parameters and appends one prefix, name, suffix and value segment for
 * each enabled item. It can also append a digest segment. Until init has loaded cacheMap,
 * buildSdkUrl returns null, and every failure is swallowed or turned into null.
 */
package ads.sdk.runtime.core;

import android.content.Context;
import android.text.TextUtils;

import com.qq.e.comm.plugin.i0.v;

import ads.sdk.logging.StringDecoderHelper;
import ads.sdk.runtime.model.AdEvent2;
import ads.sdk.runtime.model.AdItem;
import ads.sdk.runtime.model.RewardVideoLoader;
import ads.sdk.runtime.tracker.ActivityTracker;
import ads.sdk.runtime.tracker.ConfigLoader;
import ads.sdk.runtime.tracker.UrlBuilder;
import ads.strings.StringDecoder;
import ads.strings.StringDecoder2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AdConfigManager {
    /**
     * Created eagerly, and getInstance returns this same object, so every caller shares its state.
     */
    public static AdConfigManager INSTANCE = new AdConfigManager();
    public static Context appContext;
    /**
     * Set only after the base parameters and tracker init succeed, so a failed init leaves it
     * false and a later call tries again.
     */
    public boolean initialized;
    public Map<String, String> cacheMap;

    public static AdConfigManager getInstance() {
        return INSTANCE;
    }
    
    public final void init(final Context context, final String appKey) {
        // The lock together with the flag check makes repeated or concurrent calls run the setup
        // only once.
        synchronized (this) {
            if (initialized) return;
            
            try {
                appContext = context.getApplicationContext();
                if (cacheMap == null) {
                    cacheMap = ConfigLoader.loadBaseParams(appContext);
                }
                
                ActivityTracker.init(appContext);
                initialized = true;
                
                // Tracker start runs after initialized is set and is not awaited, so buildSdkUrl
                // can run before ActivityTracker.start finishes.
                new Thread(new Runnable() {
                    public void run() {
                        try {
                            // Receives the caller's context rather than the application context
                            // stored above.
                            ActivityTracker.start(context, appKey);
                        } catch (Exception e) {}
                    }
                }).start();
                
            } catch (Exception e) {}
        }
    }

    public void initIfNeeded(Context context, String appKey) {
        // The flag is read without the lock here, but init checks it again under the lock, so a
        // race only costs a wasted call.
        if (!initialized && context != null) {
            init(context, appKey);
        }
    }

    public String buildSdkUrl(String sdkPrefix) {
        StringDecoderHelper.log(StringDecoder.decode(new byte[] {}, 61) + sdkPrefix);
        try {
            // A null cacheMap means init has not completed, so no URL can be built.
            if (TextUtils.isEmpty(sdkPrefix) || cacheMap == null) return null;
            
            String baseUrl = UrlBuilder.parseTarget(sdkPrefix);
            if (TextUtils.isEmpty(baseUrl)) return null;

            StringBuilder urlBuilder = new StringBuilder();
            
            AdEvent2 adInfo = ActivityTracker.getConfig();
            if (adInfo == null || adInfo.providers == null || 
                adInfo.providers.size() == 0) {
                return null;
            }

            // Copying keeps provider parameters from leaking into cacheMap across calls.
            Map<String, String> mergedConfig = new HashMap<String, String>(cacheMap);
            // Taken once, so every timestamp-type item in one URL carries the same value.
            long timestamp = System.currentTimeMillis();

            // Only the first provider whose target matches the URL is used
            for (RewardVideoLoader provider : adInfo.providers) {
                // Suffix match, so a baseUrl of a.b.c matches a provider domain of b.c.
                if (provider.target == null || 
                    TextUtils.isEmpty(provider.target.domain) ||
                    !baseUrl.endsWith(provider.target.domain)) {
                    continue;
                }

                // Provider values replace base values that have the same key.
                mergedConfig.putAll(ConfigLoader.loadProviderParams(
                    appContext, provider.sourceId, provider.sourceType));
                
                List<String> flagParts = new ArrayList<String>();
                String pkgPrefix = "";
                String pkgSuffix = "";
                
                // pkgPrefix and pkgSuffix stay empty unless at least one item is enabled, and
                // flagParts keeps the enabled names in item order.
                if (provider.itemGroup != null && provider.itemGroup.items != null) {
                    for (AdItem item : provider.itemGroup.items) {
                        if (item == null || !item.enabled) continue;
                        
                        pkgPrefix = provider.prefix;
                        pkgSuffix = provider.suffix;
                        flagParts.add(item.name);
                    }
                }

                Map<String, String> urlParams = UrlBuilder.buildParams(
                    sdkPrefix, flagParts, pkgPrefix, pkgSuffix, "");
                // The URL starts with this one entry from the buildParams result.
                urlBuilder.append(urlParams.get(StringDecoder.decode(new byte[] {}, 69)));

                if (provider.itemGroup != null && provider.itemGroup.items != null) {
                    for (AdItem item : provider.itemGroup.items) {
                        // Uses the same filter as the first pass, so the segments follow the same
                        // order as flagParts.
                        if (item == null || !item.enabled) continue;

                        StringBuilder segment = new StringBuilder();
                        
                        if (StringDecoder.decode(new byte[] {}, 173).equals(item.type)) {
                            segment.append(provider.prefix)
                                   .append(item.name)
                                   .append(provider.suffix != null ? provider.suffix : "")
                                   .append(timestamp);
                                   
                        } else if (StringDecoder.decode(new byte[] {}, 217).equals(item.type)) {
                            segment.append(provider.prefix)
                                   .append(item.name)
                                   .append(provider.suffix != null ? provider.suffix : "")
                                   .append(UrlBuilder.formatValue("", item, provider));
                                   
                        } else {
                            // The item type works as a key into mergedConfig, and a missing key
                            // passes null to formatValue; for example, prefix "&", name "n" and
                            // suffix "=" give "&n=" followed by the formatted value.
                            segment.append(provider.prefix)
                                   .append(item.name)
                                   .append(provider.suffix != null ? provider.suffix : "")
                                   .append(UrlBuilder.formatValue(mergedConfig.get(item.type), item, provider));
                        }
                        
                        urlBuilder.append(segment.toString());
                    }
                }

                // Passed empty, so assemble gets no flags through this list.
                List<String> usedFlags = new ArrayList<String>();
                StringBuilder fullUrl = new StringBuilder(
                    UrlBuilder.assemble(urlBuilder.toString(), usedFlags, pkgPrefix, pkgSuffix));

                // The digest must come after every item segment, because it is computed over the
                // whole URL built so far.
                if (provider.signSlot != null && provider.signSlot.key != null) {
                    String baseEncrypt = UrlBuilder.computeDigest(appContext, fullUrl.toString());
                    fullUrl.append(provider.prefix)
                           .append(provider.signSlot.key)
                           .append(provider.suffix != null ? provider.suffix : "")
                           .append(UrlBuilder.encode(baseEncrypt));
                }

                StringDecoderHelper.log(
                    StringDecoder2.decode(new byte[] {}, 179) + fullUrl.toString());
                // Returns at the first matching provider, and any later providers are never
                // examined.
                return fullUrl.toString();
            }
            
            // Reached when no provider has a domain that matches.
            return null;
            
        } catch (Throwable e) {
            // Any Throwable, including errors, is logged and turns into a null result.
            StringDecoderHelper.logError(
                StringDecoder.decode(new byte[] {}, 188),
                StringDecoder.decode(new byte[] {}, 160),
                e
            );
            v.a(100182, null);
            return null;
        }
    }
}

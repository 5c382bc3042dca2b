/*
 * Opens a link from the app context by one of three routes chosen by its prefix: the in-app
 * WebViewActivity, an explicit intent to one decoded package, or an intent URI parsed and passed
 * to startIntentSafely. startIntentSafely narrows a link with several handlers to one package,
 * choosing by package name, then by declared host, then by fallback. If launching the narrowed
 * copy throws, it retries with the unmodified intent. Each path reports success as a boolean and
 * logs failures instead of throwing.
 */
package app.core2;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.miui.zeus.landingpage.sdk.activity.WebViewActivity;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import text.codec.internal.decode.impl.StringDecoder;
import text.codec.internal.decode.impl.StringDecoder2;

public class ActivityTracker {

    /**
     * Returns true only when startActivity completed without an exception, and false for a missing
     * context, an empty url or any failure. openNewTask and flags are only forwarded as extras to
     * WebViewActivity and are not applied to the other intents.
     */
    public static boolean openLink(String url, boolean openNewTask, int flags) {
        Context context = AppContextHolder.appContext;

        if (context == null) {
            LogHelper.logDebug(StringDecoder2.decode(new byte[]{}, 187), StringDecoder.decode(new byte[]{}, 102));
            return false;
        }

        if (TextUtils.isEmpty(url)) {
            LogHelper.logDebug(StringDecoder.decode(new byte[]{}, 48), StringDecoder.decode(new byte[]{}, 214));
            return false;
        }

        String tag = StringDecoder2.decode(new byte[]{}, 159);
        try {
            LogHelper.logDebugArgs(tag, StringDecoder2.decode(new byte[]{}, 8), url, StringDecoder.decode(new byte[]{}, 156), openNewTask + StringDecoder.decode(new byte[]{}, 72) + flags);

            // The web-view route depends on two decoded prefixes alone. A url matching neither
            // falls through to isIntentUrl.
            boolean isHttpUrl = (!TextUtils.isEmpty(url) && (url.startsWith(StringDecoder2.decode(new byte[]{}, 149)) || url.startsWith(StringDecoder2.decode(new byte[]{}, 186))));

            if (isHttpUrl) {
                LogHelper.logDebug(StringDecoder2.decode(new byte[]{}, 14), StringDecoder.decode(new byte[]{}, 122));

                try {
                    Context appContext = AppContextHolder.getContext();
                    Intent webViewIntent = new Intent(appContext, WebViewActivity.class);
                    // This flag is needed because the launch is made from an application context,
                    // which has no task of its own; without it startActivity throws.
                    webViewIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                    // The url, openNewTask and flags travel only as extras under decoded keys. The
                    // intent's own flags stay FLAG_ACTIVITY_NEW_TASK whatever flags holds.
                    Bundle bundle = new Bundle();
                    bundle.putString(StringDecoder2.decode(new byte[]{}, 226), url);
                    bundle.putBoolean(StringDecoder.decode(new byte[]{}, 251), openNewTask);
                    bundle.putInt(StringDecoder.decode(new byte[]{}, 199), flags);
                    webViewIntent.putExtras(bundle);

                    appContext.startActivity(webViewIntent);
                    return true;

                } catch (Exception ex) {
                    LogHelper.logError(StringDecoder.decode(new byte[]{68, 109, 56, 66, 90, 81, 120, 105,
                            66, 86, 85, 48, 85, 122, 90, 106, 70, 51, 52, 83, 89, 81, 61, 61, 10}, 66), StringDecoder.decode(new byte[]{}, 75), ex);
                    return false;
                }
            }

            // Reached only when the url matched neither web prefix. isIntentUrl needs a non-null
            // url, which the emptiness check above guarantees.
            if (isIntentUrl(url)) {
                LogHelper.logDebug(StringDecoder2.decode(new byte[]{}, 93), StringDecoder2.decode(new byte[]{}, 106));
                Context appContext = AppContextHolder.getContext();

                if (!TextUtils.isEmpty(url) && isIntentUrl(url)) {
                    try {
                        Intent intent = new Intent();
                        intent.setData(Uri.parse(url));
                        // Restricting the intent to one package means only that package's
                        // activities can resolve it; if none does, startActivity throws and the
                        // catch below leads to false.
                        intent.setPackage(StringDecoder2.decode(new byte[]{}, 195));

                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                        intent.addFlags(Intent.FLAG_ACTIVITY_MULTIPLE_TASK);

                        appContext.startActivity(intent);
                        return true;

                    } catch (Exception ex) {
                        LogHelper.logError(StringDecoder.decode(new byte[]{}, 71), StringDecoder.decode(new byte[]{}, 136), ex);
                    }
                }

                return false;
            } else {
                LogHelper.logDebug(StringDecoder2.decode(new byte[]{}, 186), StringDecoder2.decode(new byte[]{}, 215));
                Intent intent = null;

                if (!TextUtils.isEmpty(url)) {
                    try {
                        // URI_INTENT_SCHEME lets the string carry a full intent, including action,
                        // extras and an explicit component.
                        intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                        // Adding the browsable category and clearing component and selector means
                        // only activities whose filters accept browsable links can resolve the
                        // intent, whatever the string named.
                        intent.addCategory(Intent.CATEGORY_BROWSABLE);
                        intent.setComponent(null);
                        intent.setSelector(null);
                    } catch (Exception ex) {
                        LogHelper.logError(StringDecoder.decode(new byte[]{}, 14), StringDecoder.decode(new byte[]{}, 222), ex);
                    }
                }

                // intent stays null when parsing threw, so a malformed string ends with false
                // rather than an exception.
                if (intent != null) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    return startIntentSafely(intent);
                }

                return false;
            }

        } catch (Exception ex) {
            LogHelper.logError(StringDecoder.decode(new byte[]{}, 242), StringDecoder.decode(new byte[]{}, 42), ex);
            return false;
        }
    }

    /**
     * Launches intent after first narrowing it to one handler package when it names none. Returns
     * false for a null context or intent; otherwise it tries the narrowed copy and, if that
     * throws, the original intent as given.
     */
    public static boolean startIntentSafely(Intent intent) {
        Context context = AppContextHolder.getContext();

        if (context != null && intent != null) {
            boolean success = false;

            // An intent that already names a package skips resolution entirely. success stays
            // false, so the fallback block below launches it unchanged.
            if (TextUtils.isEmpty(intent.getPackage())) {
                // Works on a copy so the caller's intent stays unmodified for the fallback launch.
                Intent safeIntent = new Intent(intent);

                if (safeIntent.getScheme() != null) {
                    PackageManager pm = context.getPackageManager();
                    // GET_RESOLVED_FILTER fills in each ResolveInfo.filter, which the host
                    // matching below reads.
                    List<ResolveInfo> resolveInfos = pm.queryIntentActivities(safeIntent, PackageManager.GET_RESOLVED_FILTER);

                    ResolveInfo selectedResolve = null;

                    if (resolveInfos != null) {
                        if (resolveInfos.size() == 1) {
                            selectedResolve = resolveInfos.get(0);
                        } else if (resolveInfos.size() > 1) {
                            // Sorting by display name fixes the order, so "first" in the fallbacks
                            // below means the handler with the alphabetically first label.
                            Collections.sort(resolveInfos, new ResolveInfo.DisplayNameComparator(pm));
                            ResolveInfo googleChrome = null;
                            ResolveInfo preferredResolve = null;

                            // One pass records the last handler from each of two decoded package
                            // names. A match for the second name outranks every other choice.
                            for (ResolveInfo info : resolveInfos) {
                                if (TextUtils.equals(info.activityInfo.packageName, StringDecoder.decode(new byte[]{}, 8))) {
                                    googleChrome = info;
                                } else if (TextUtils.equals(info.activityInfo.packageName, StringDecoder.decode(new byte[]{}, 61))) {
                                    preferredResolve = info;
                                }
                            }

                            if (preferredResolve != null) {
                                selectedResolve = preferredResolve;
                            } else {
                                // Otherwise pick the first handler whose filter declares the link's host
                                boolean hasHostMatch = false;

                                // Example: with handlers A, B and C sorted in that order, none
                                // from the named packages, and only B's filter listing the link's
                                // host, the loop stops at B and selects it.
                                for (ResolveInfo info : resolveInfos) {
                                    Uri data = safeIntent.getData();
                                    if (data != null && info.filter.hasDataAuthority(data)) {
                                        Iterator<IntentFilter.AuthorityEntry> iterator = info.filter.authoritiesIterator();

                                        while (iterator != null && iterator.hasNext()) {
                                            IntentFilter.AuthorityEntry entry = iterator.next();
                                            if (TextUtils.equals(entry.getHost(), data.getHost())) {
                                                hasHostMatch = true;
                                                break;
                                            }
                                        }
                                    }

                                    if (hasHostMatch) {
                                        selectedResolve = info;
                                        break;
                                    }
                                }

                                // Last resort: the googleChrome entry if one was seen, else the
                                // alphabetically first handler.
                                if (selectedResolve == null) {
                                    selectedResolve = (googleChrome == null) ? resolveInfos.get(0) : googleChrome;
                                }
                            }
                        }
                    }

                    if (selectedResolve != null) {
                        safeIntent.setPackage(selectedResolve.activityInfo.packageName);
                    }
                }

                try {
                    context.startActivity(safeIntent);
                    success = true;
                } catch (Exception ex) {
                    LogHelper.logError(StringDecoder2.decode(new byte[]{}, 220), StringDecoder.decode(new byte[]{}, 223), ex);
                    success = false;
                }
            }

            // Runs when narrowing was skipped or the narrowed launch threw; it starts the original
            // intent exactly as passed.
            if (!success) {
                try {
                    context.startActivity(intent);
                    return true;
                } catch (Exception ex) {
                    LogHelper.logError(StringDecoder.decode(new byte[]{}, 123), StringDecoder2.decode(new byte[]{}, 38), ex);
                    return false;
                }
            }

            return success;
        } else {
            LogHelper.logDebug(StringDecoder.decode(new byte[]{}, 73), StringDecoder.decode(new byte[]{}, 61));
            return false;
        }
    }

    /**
     * True when url starts with either of two decoded prefixes; a null url throws
     * NullPointerException.
     */
    public static boolean isIntentUrl(String url) {
        return url.startsWith(StringDecoder2.decode(new byte[]{}, 185)) || url.startsWith(StringDecoder2.decode(new byte[]{}, 194));
    }

    /**
     * True only when the parsed scheme equals one decoded value and the host is non-empty and ends
     * with one of three decoded suffixes. Parse failures are logged and yield false.
     */
    public static boolean isTrustedUrl(String url) {
        try {
            Uri uri = Uri.parse(url);
            if (TextUtils.equals(uri.getScheme(), StringDecoder.decode(new byte[]{}, 59))) {
                String host = uri.getHost();
                return !TextUtils.isEmpty(host) && (host.endsWith(StringDecoder.decode(new byte[]{}, 7)) || host.endsWith(StringDecoder.decode(new byte[]{}, 16)) || host.endsWith(StringDecoder2.decode(new byte[]{}, 195)));
            }
        } catch (Exception ex) {
            LogHelper.logError(StringDecoder2.decode(new byte[]{}, 74), StringDecoder.decode(new byte[]{}, 6), ex);
        }

        return false;
    }
}

/*
 * Chooses one activity among those matching an intent and writes its package onto the intent.
 * resolveActivity queries with GET_RESOLVED_FILTER so that each result carries its matched filter,
 * which matchesDataAuthority reads. A single match is returned as is. Several matches are sorted
 * by display label and picked by priority: the second known package, then the first filter whose
 * host equals the data host, then the first known package, then the first in label order.
 * applyResolvedPackage uses this choice to set the package in place.
 */
package app.intent;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.text.TextUtils;

import util.codec.StringDecoder2;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class IntentResolver {

    public static ResolveInfo resolveActivity(Intent intent, Context context) {
        PackageManager pm = context.getPackageManager();
        List<ResolveInfo> resolveInfo = null;
        resolveInfo = pm.queryIntentActivities(intent, PackageManager.GET_RESOLVED_FILTER);
        // An empty list skips both branches and also yields null.
        if (resolveInfo == null) return null;

        if (resolveInfo.size() == 1) {
            return resolveInfo.get(0);
        } else if (resolveInfo.size() > 1) {
            // Sorting makes the host scan and the final get(0) fallback depend on label order.
            Collections.sort(resolveInfo, new ResolveInfo.DisplayNameComparator(pm));
            ResolveInfo goodI = null;
            ResolveInfo WebI = null;
            ResolveInfo preferI = null;
            // If a known package appears more than once, the last entry in sorted order is kept.
            for (ResolveInfo i : resolveInfo) {
                if (TextUtils.equals(i.activityInfo.packageName, StringDecoder2.decode(new byte[]{}, 132))) {
                    goodI = i;
                } else if (TextUtils.equals(i.activityInfo.packageName, StringDecoder2.decode(new byte[]{}, 16))) {
                    WebI = i;
                }
            }
            // Preference order: second known package, then a filter matching the data host, then first known package
            if (WebI != null) {
                return WebI;
            }
            for (ResolveInfo i : resolveInfo) {
                if (matchesDataAuthority(intent, i)) {
                    preferI = i;
                    break;
                }
            }
            if (preferI != null) {
                return preferI;
            }
            if (goodI != null) {
                return goodI;
            }
            ResolveInfo resolveInfo2 = resolveInfo.get(0);
            return resolveInfo2;
        }
        return null;
    }

    public static void applyResolvedPackage(Intent intent, Context context) {
        // Intents without a scheme are left untouched, and an unresolved intent keeps no package.
        if (intent != null && intent.getScheme() != null) {
            ResolveInfo resolveInfo = resolveActivity(intent, context);
            if (resolveInfo == null) {
                return;
            }
            intent.setPackage(resolveInfo.activityInfo.packageName);
        }
    }

    /**
     * Relies on resolveInfo.filter being filled, as the GET_RESOLVED_FILTER query requests.
     */
    public static boolean matchesDataAuthority(Intent intent, ResolveInfo resolveInfo) {
        Uri intentUri = intent.getData();
        if (intentUri == null) return false;

        // hasDataAuthority also checks the port, so a filter with the same host but another port
        // fails here before the host loop runs.
        if (resolveInfo.filter.hasDataAuthority(intentUri)) {
            Iterator<IntentFilter.AuthorityEntry> authorityI = resolveInfo.filter.authoritiesIterator();
            if (authorityI != null) {
                while (authorityI.hasNext()) {
                    IntentFilter.AuthorityEntry authorityEntry = authorityI.next();
                    if (TextUtils.equals(authorityEntry.getHost(), intentUri.getHost())) {
                        return true;
                    }
                }
            }
        }
        return false;
    }
}

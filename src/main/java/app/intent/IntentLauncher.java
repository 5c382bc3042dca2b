/*
 * Opens a deep link or an installed package's activity. launch parses the link into an Intent,
 * clears its explicit component, its selector and any URI-grant flags, and then either pins it to
 * the given package or falls back to that package's launch intent. startIntent runs the launch in
 * up to two attempts. When no package is set, it first tries a copy bound to the package
 * IntentResolver chooses, and then tries the unmodified intent. startActivitySafely turns any
 * start failure into false.
 */
package app.intent;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import ad.support.Logger2;
import ads.reflect.ThreadState;
import util.codec.StringDecoder;
import util.codec.StringDecoder2;

import java.net.URISyntaxException;

public class IntentLauncher implements Launcher {
    @Override
    public boolean launch(Context context, String deepLink, String packageName) {
        Intent intent = null;
        if (!TextUtils.isEmpty(deepLink)) {
            try {
                // A malformed link leaves intent null, so the package-only path below can still
                // launch something.
                intent = Intent.parseUri(deepLink, 0);
                // Clearing the component and selector makes the link resolve through normal filter
                // matching, and dropping the grant flags stops URI permissions passing to the
                // target.
                intent.setComponent(null);
                intent.setSelector(null);
                intent.setFlags(intent.getFlags() & ~(Intent.FLAG_GRANT_READ_URI_PERMISSION
                        | Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                        | Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION
                        | Intent.FLAG_GRANT_PREFIX_URI_PERMISSION));
            } catch (URISyntaxException e) {
                Logger2.errorWithThrowable(StringDecoder2.decode(new byte[]{}, 97), StringDecoder.decode(new byte[]{}, 36), e);
            }
        }

        if (!TextUtils.isEmpty(packageName)
                && ThreadState.isPackageInstalled(context, packageName)) {
            // Example: an empty link with an installed package gives that package's launcher
            // intent, which may be null if it has none.
            if (intent == null) {
                intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
            } else {
                intent.setPackage(packageName);
            }
        }

        // Reached with null when both inputs are empty, or when the link fails to parse and the
        // package is absent or not installed.
        if (intent != null) {
            intent.addFlags(268435456);
            return startIntent(context, intent);
        }
        return false;
    }

    public boolean startIntent(Context context, Intent intent) {
        boolean started = false;
        if (context != null && intent != null) {
            // Without an explicit package, first try a copy bound to the preferred resolved activity
            if (TextUtils.isEmpty(intent.getPackage())) {
                // A copy, so the package set by applyResolvedPackage does not carry into the
                // fallback attempt on the original intent.
                Intent resolvedIntent = new Intent(intent);
                IntentResolver.applyResolvedPackage(resolvedIntent, context);
                started = startActivitySafely(resolvedIntent, context);
            }
            // Runs when the resolved copy failed to start or when the intent already named a
            // package.
            if (!started) {
                return startActivitySafely(intent, context);
            }
            return started;
        }
        Logger2.error(StringDecoder2.decode(new byte[]{}, 175), StringDecoder2.decode(new byte[]{}, 74));
        return false;
    }

    /**
     * Catches every exception from startActivity, such as a missing activity or a permission
     * error, and reports it as false.
     */
    public final boolean startActivitySafely(Intent intent, Context context) {
        try {
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}

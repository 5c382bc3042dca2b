/*
 * Starts another installed app through its launch Intent. It returns true only when an Intent was
 * found and startActivity did not throw; a missing launch entry or any logged exception gives
 * false.
 */
package app.core.launch;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import app.core2.LogHelper;
import base.strings.StringDecoder;
import base.strings.StringDecoder2;

public final class AppLauncher {

    public static boolean launchApp(Context context, String pkg) {
        try {
            PackageManager pm = context.getPackageManager();
            Intent launch = pm.getLaunchIntentForPackage(pkg);//获取目标应用的启动 Intent
            // getLaunchIntentForPackage returns null when the package is not installed or has no
            // launcher activity.
            if (launch != null) {
                context.startActivity(launch);
                return true;
            }
        } catch (Exception e) {
            LogHelper.logError(StringDecoder2.decode(new byte[]{}, 138), StringDecoder.decode(new byte[]{}, 117), e);
        }
        return false;
    }
}

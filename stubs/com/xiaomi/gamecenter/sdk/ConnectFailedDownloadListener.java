// Stand-in for the game-center SDK's "get the game center" button (vendor code absent): opens the app store page.
package com.xiaomi.gamecenter.sdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

public class ConnectFailedDownloadListener implements View.OnClickListener {
    private final Activity activity;
    private final AlertDialog dialog;

    public ConnectFailedDownloadListener(SdkConnectionListener owner, Activity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + AppInfo.sdkPackageName));
        if (intent.resolveActivity(activity.getPackageManager()) != null) {
            activity.startActivity(intent);
        }
    }
}

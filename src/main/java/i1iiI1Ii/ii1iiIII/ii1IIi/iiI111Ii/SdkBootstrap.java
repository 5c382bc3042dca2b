package i1iiI1Ii.ii1iiIII.ii1IIi.iiI111Ii;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.miui.zeus.mimo.sdk.MimoSdk;

import ad.support.Logger2;
import app.util.LogUtils;

/** Boots the SDK layers for the game activity before the facade is used. */
public class SdkBootstrap {
    private static final String TAG = "SdkBootstrap";
    private static final SdkBootstrap instance = new SdkBootstrap();
    private Activity activity;

    public static SdkBootstrap getInstance() {
        return instance;
    }

    public void init(Activity activity) {
        this.activity = activity;
        LogUtils.logInfo(TAG, "init " + activity.getClass().getName());
        MimoSdk.init(activity);
    }

    // Lets a tester turn the SDK's debug log on or off.
    public void showDebugDialog() {
        if (activity == null) return;
        new AlertDialog.Builder(activity)
                .setTitle("Debug log")
                .setPositiveButton("On", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Logger2.setDebugEnabled(true);
                    }
                })
                .setNegativeButton("Off", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Logger2.setDebugEnabled(false);
                    }
                })
                .show();
    }
}

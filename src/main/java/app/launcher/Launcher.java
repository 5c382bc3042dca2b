package app.launcher;

import android.content.Context;

import i1iiI1Ii.ii1iiIII.ii1IIi.iiI111Ii.SdkBootstrap;

// The hidden tester entry of the splash view: opens the SDK's debug dialog.
public class Launcher {
    public static void launch(Context context) {
        SdkBootstrap.getInstance().showDebugDialog();
    }
}

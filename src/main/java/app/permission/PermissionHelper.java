package app.permission;

import android.content.Context;
import android.content.SharedPreferences;

// Keeps the player's answer to the privacy agreement and tells the waiting caller.
public class PermissionHelper {
    public interface Callback {
        void onGranted();

        void onDenied();
    }

    private static PermissionHelper instance;
    private SharedPreferences prefs;
    public Callback callback;

    public static synchronized PermissionHelper getInstance(Context context) {
        if (instance == null) {
            instance = new PermissionHelper();
        }
        instance.prefs = context.getApplicationContext().getSharedPreferences("privacy_consent", Context.MODE_PRIVATE);
        return instance;
    }

    public void markGranted() {
        prefs.edit().putBoolean("granted", true).apply();
    }

    public void clearGranted() {
        prefs.edit().remove("granted").apply();
    }
}

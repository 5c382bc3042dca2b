// Stand-in for the game-center SDK's real-name page (vendor code absent): runs the tree's VerifyIdTask for the
// signed-in account and closes once the account is verified.
package com.xiaomi.gamecenter.sdk.ui;

import android.app.Activity;
import android.os.Bundle;
import android.widget.EditText;

import com.xiaomi.gamecenter.sdk.anti.MiAntiSDK;
import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;
import com.xiaomi.gamecenter.sdk.thread.AppExecutors;

public class MiVerifyActivity extends Activity {
    public static final String EXTRA_ACCOUNT = "account";
    private MiAccountInfo account;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        account = getIntent().getParcelableExtra(EXTRA_ACCOUNT);
        EditText idCard = new EditText(this);
        idCard.setOnFocusChangeListener(new VerifyFocusListener(this));
        setContentView(idCard);
        AppExecutors.getInstance().backgroundExecutor().execute(() -> {
            new VerifyIdTask(this).run();
            runOnUiThread(() -> {
                if (MiAntiSDK.isVerified()) {
                    finish();
                }
            });
        });
    }

    public static String getServiceToken(MiVerifyActivity a) {
        return a.account.getSessionId();
    }

    public static long getUid(MiVerifyActivity a) {
        return Long.parseLong(a.account.getUid());
    }

    public static String getSession(MiVerifyActivity a) {
        return a.account.getSessionId();
    }

    public static int getAccountType(MiVerifyActivity a) {
        return 0;
    }
}

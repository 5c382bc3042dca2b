// Stand-in for the game-center SDK's crash-notice page (vendor code absent): shows the notice and keeps the player
// out of the game while it stands.
package com.xiaomi.gamecenter.sdk.ui;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.xiaomi.gamecenter.sdk.protocol.result.SdkInitResult;

public class ForceInterceptActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SdkInitResult.CrashNotice notice = (SdkInitResult.CrashNotice)
                getIntent().getSerializableExtra(SdkInitResult.CrashNotice.class.getName());
        TextView text = new TextView(this);
        if (notice != null) {
            setTitle(notice.getTitle());
            text.setText(notice.getContent());
        }
        setContentView(text);
    }

    @Override
    public void onBackPressed() {
        moveTaskToBack(true);
    }
}

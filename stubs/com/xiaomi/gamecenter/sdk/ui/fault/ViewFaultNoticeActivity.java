// Stand-in for the game-center SDK's fault-notice page (vendor code absent): shows the announced fault.
package com.xiaomi.gamecenter.sdk.ui.fault;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.xiaomi.gamecenter.sdk.protocol.login.FaultInfo;

import java.io.Serializable;

public class ViewFaultNoticeActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        for (String key : getIntent().getExtras().keySet()) {
            Serializable extra = getIntent().getSerializableExtra(key);
            if (extra instanceof FaultInfo) {
                setTitle(((FaultInfo) extra).getTitle());
                text.setText(((FaultInfo) extra).getContent());
            }
        }
        setContentView(text);
    }
}

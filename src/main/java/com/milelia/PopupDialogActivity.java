/*
 * Shows a centred, dialog-style screen that closes only when one of its two buttons is tapped,
 * because back presses are ignored and touches are left unhandled. Orientation and immersive mode
 * come from the shared config before the layout is inflated.
 */
package com.milelia;

import android.os.Bundle;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;

import com.jh.wddwwg.mi.R;

import app.sdk.core.main.config.AppConfig;

import core.ui.activity.AdConfig;

public class PopupDialogActivity extends AdConfig implements View.OnClickListener {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setRequestedOrientation(AppConfig.getInstance().getOrientation());
        AppConfig.getInstance().applyImmersiveMode(this);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.hmt);
        findViewById(R.id.v_g).setOnClickListener(this);
        findViewById(R.id.xq3).setOnClickListener(this);
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the window is full width and only as
        // tall as its content.
        getWindow().setLayout(-1,-2);
        getWindow().setGravity(Gravity.CENTER);
    }

    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.v_g || v.getId() == R.id.xq3) {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return false;
    }
}

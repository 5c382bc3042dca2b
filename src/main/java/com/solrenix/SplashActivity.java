package com.solrenix;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jh.wddwwg.mi.R;

import app.sdk.core.main.config.AppConfig;
import ads.reflect.DeviceUtils;
import app.util.LogUtils;
import app.util.PrefsStore;
import sdk.lib.text.codec.strings.SecondaryStringDecoder;
import sdk.lib.text.codec.strings.StringDecoder;

public class SplashActivity extends Activity {
    public TextView messageView;
    public String message;

    public int getStatusBarHeight() {
        int result = 0;
        try {
            int resourceId = getResources().getIdentifier(StringDecoder.decode(new byte[]{}, 192), StringDecoder.decode(new byte[]{}, 116), SecondaryStringDecoder.decode(new byte[]{}, 55));
            if (resourceId > 0) {
                result = getResources().getDimensionPixelSize(resourceId);
            }
        } catch (Exception e) {
            result = DeviceUtils.dpToPx(this, 30.0f);
        }
        return result;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        int allow = getApplicationInfo().targetSdkVersion;
        int screenType = AppConfig.getInstance().getScreenOrientation();
        // When targeting API 28 or higher, the orientation is not requested on API 26 and 27.
        if (allow < Build.VERSION_CODES.P || Build.VERSION.SDK_INT < Build.VERSION_CODES.O || Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            setRequestedOrientation(screenType);
        } else {
            LogUtils.logVerbose(StringDecoder.decode(new byte[]{}, 11), StringDecoder.decode(new byte[]{}, 186));
        }

        // Let outside touches pass through and report them as ACTION_OUTSIDE.
        getWindow().setFlags(32, 32);
        getWindow().setFlags(262144, 262144);
        Window window = getWindow();
        View d = window.getDecorView();
        d.setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.gravity = 48;
        attributes.horizontalMargin = 0.0f;
        if (screenType == 0) {
            attributes.width = -1;
            attributes.verticalMargin = 0.0f;
        }
        if (screenType == 0) {
            attributes.y = 0;
        } else {
            attributes.y = getStatusBarHeight();
        }
        window.setAttributes(attributes);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.u5l);
        findViewById(R.id.faf).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SplashActivity.this.finish();
            }
        });
        Intent intent = getIntent();
        message = intent.getStringExtra(StringDecoder.decode(new byte[]{}, 24));
        messageView = (TextView) findViewById(R.id.g3e);
        if (screenType == 0) {
            LogUtils.logInfo(StringDecoder.decode(new byte[]{}, 230), SecondaryStringDecoder.decode(new byte[]{}, 35));
            messageView.setTextSize(2, 10);
            messageView.setGravity(3);
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(-1, -2);
            lp.leftMargin = DeviceUtils.dpToPx(this, 10.0f);
            lp.rightMargin = DeviceUtils.dpToPx(this, 10.0f);
            lp.topMargin = DeviceUtils.dpToPx(this, 2.0f);
            messageView.setLayoutParams(lp);
        }
        messageView.setText(message);
        PrefsStore.putBoolean2(StringDecoder.decode(new byte[]{}, 190), SecondaryStringDecoder.decode(new byte[]{}, 97), true);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            // MotionEvent.ACTION_OUTSIDE
            case 4:
                finish();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}

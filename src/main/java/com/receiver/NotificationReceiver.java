package com.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import java.io.File;

import app.base.util.text.codec.StringDecoder2;
import app.util.FileOpener;

// A tap on a download notification: opens the downloaded file it names, once it is there.
public class NotificationReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        String path = intent.getStringExtra(StringDecoder2.decode(new byte[]{}, 77));
        if (!TextUtils.isEmpty(path) && new File(path).exists()) {
            FileOpener.openFile(context, new File(path));
        }
    }
}

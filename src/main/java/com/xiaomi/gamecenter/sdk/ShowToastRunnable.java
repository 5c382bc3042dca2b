/*
 * Shows a fixed decoded message as a short toast on the given activity when run. Toast.makeText
 * needs a thread with a Looper.
 */
package com.xiaomi.gamecenter.sdk;

import android.app.Activity;
import android.widget.Toast;

import encrypted.strings.runtime.codec.ByteStringDecoder.StringDecoder2;

public class ShowToastRunnable implements Runnable {
	public final Activity activity;

	public ShowToastRunnable(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		Toast.makeText(activity, StringDecoder2.decode(new byte[]{}, 133), 0).show();
	}
}

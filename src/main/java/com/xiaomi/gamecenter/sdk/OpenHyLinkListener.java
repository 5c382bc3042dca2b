/*
 * Handles a click by recording tracking event 2206 and opening a URI made from HyUtils.baseUrl and
 * the query from HyUtils.getQuery. It falls back to a short toast when nothing resolves the
 * intent. SdkConnectionListener binds it to the year button of the timeout dialog.
 */
package com.xiaomi.gamecenter.sdk;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.xiaomi.gamecenter.sdk.statistics.DataCollectFactory;
import com.xiaomi.gamecenter.sdk.statistics.OneTrackNumBean;
import com.xiaomi.gamecenter.sdk.utils.HyUtils;

import encrypted.strings.runtime.codec.ByteStringDecoder.StringDecoder2;

public class OpenHyLinkListener implements View.OnClickListener {
    public final Context context;
    public final SdkConnectionListener owner;

    public OpenHyLinkListener(SdkConnectionListener owner, Context context) {
        this.owner = owner;
        this.context = context;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        OneTrackNumBean oneTrackNumBean = new OneTrackNumBean.Builder().num(2206).build();
        DataCollectFactory.getInstance().trackNum(oneTrackNumBean);
        Intent hyIntent = new Intent(StringDecoder2.decode(new byte[]{}, 116), Uri.parse(HyUtils.baseUrl + HyUtils.getQuery(this.context)));
        // The new-task flag (268435456) is needed to start an activity from a non-Activity
        // context.
        hyIntent.addFlags(268435456);
        if (hyIntent.resolveActivity(this.context.getPackageManager()) != null) {
            this.context.startActivity(hyIntent);
        } else {
            // A duration of 0 is Toast.LENGTH_SHORT. The message is a decoded string shown when no
            // handler was found.
            Toast.makeText(this.context, StringDecoder2.decode(new byte[]{}, 72), 0).show();
        }
    }
}

/*
 * Handles a click by recording tracking event 2206 and then opening a URI built from
 * HyUtils.baseUrl plus a query that depends on the context. It shows a short toast when no
 * activity can take the intent. SdkConnectionListener attaches it to the close button of the
 * connection-failed dialog.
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

public class OpenHyLinkFallbackListener implements View.OnClickListener {
    public final Context context;
    public final SdkConnectionListener owner;

    public OpenHyLinkFallbackListener(SdkConnectionListener owner, Context context) {
        this.owner = owner;
        this.context = context;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        OneTrackNumBean oneTrackNumBean = new OneTrackNumBean.Builder().num(2206).build();
        DataCollectFactory.getInstance().trackNum(oneTrackNumBean);
        Intent intent = new Intent(StringDecoder2.decode(new byte[]{}, 23), Uri.parse(HyUtils.baseUrl + HyUtils.getQuery(this.context)));
        // 268435456 is Intent.FLAG_ACTIVITY_NEW_TASK. It lets startActivity work when the context
        // is not an Activity.
        intent.addFlags(268435456);
        // Checking resolveActivity first means startActivity is called only when some activity can
        // handle the intent, so no ActivityNotFoundException is raised here.
        if (intent.resolveActivity(this.context.getPackageManager()) != null) {
            this.context.startActivity(intent);
        } else {
            Toast.makeText(this.context, StringDecoder2.decode(new byte[]{}, 101), 0).show();
        }
    }
}

// Stand-in for the game-center SDK's own pay page (vendor code absent), used when the game-center app is not
// connected: real-name gate, minors' spending notice, then the HY payment with the tree's pay callbacks.
package com.xiaomi.gamecenter.sdk.ui;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;

import com.xiaomi.gamecenter.sdk.entry.CallModel;
import com.xiaomi.gamecenter.sdk.verifyid.PayLimitNoticeDialog;
import com.xiaomi.gamecenter.service.GameCenterService;
import com.xiaomi.hy.dj.HyDJ;

public class PayListActivity extends Activity {
    public static final String EXTRA_CALL_ID = "callId";
    // the notice's tag, as PayLimitNoticeListener reads it
    public static final String LIMIT_TAG = strings.codec.codec.decode.decode.StringDecoder2.decode(new byte[]{}, 221);
    private String callId;
    private CallModel call;

    public static class PayListNoticeHost {
        public final PayListActivity activity;

        PayListNoticeHost(PayListActivity activity) {
            this.activity = activity;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        callId = getIntent().getStringExtra(EXTRA_CALL_ID);
        call = CallModel.get(callId);
        if (call == null) {
            finish();
            return;
        }
        PayListRealNameCallback realName = new PayListRealNameCallback(this);
        realName.closeProgress();
        if ("none".equals(GameCenterService.get().realNameStatus())) {
            realName.onFailure();
        } else {
            realName.onSuccess();
        }
    }

    public static String getCallId(PayListActivity activity) {
        return activity.callId;
    }

    /** Real name given: minors see the spending notice first. */
    public static void onRealNameVerified(PayListActivity activity) {
        if ("minor".equals(GameCenterService.get().realNameStatus())) {
            PayLimitNoticeDialog.show(activity, new PayLimitNoticeListener(new PayListNoticeHost(activity), LIMIT_TAG));
        } else {
            onLimitNoticeConfirmed(activity);
        }
    }

    /** Shows the two payment channels. */
    public static void onLimitNoticeConfirmed(Activity activity) {
        PayListActivity page = (PayListActivity) activity;
        LinearLayout list = new LinearLayout(page);
        list.setOrientation(LinearLayout.VERTICAL);
        Button first = new Button(page);
        first.setText("Pay (channel 1)");
        first.setOnClickListener(v -> HyDJ.pay(page.call.buyInfo, new PayListResultCallback(page)));
        Button second = new Button(page);
        second.setText("Pay (channel 2)");
        second.setOnClickListener(v -> HyDJ.pay(page.call.buyInfo, new PayListTrackCallback(page)));
        list.addView(first);
        list.addView(second);
        page.setContentView(list);
    }

    public static void notifyPayError(Activity activity, int code, String msg) {
        PayListActivity page = (PayListActivity) activity;
        CallModel.remove(page.callId);
        page.call.receiver.onPayError(code, msg);
        page.finish();
    }

    public static void notifyPaySuccess(PayListActivity page, String orderId) {
        CallModel.remove(page.callId);
        page.call.receiver.onLoginSuccess(orderId);
        page.finish();
    }

    @Override
    public void onBackPressed() {
        notifyPayError(this, -18004, "canceled");
    }
}

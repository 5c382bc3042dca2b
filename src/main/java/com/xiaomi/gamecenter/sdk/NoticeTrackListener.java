/*
 * Turns user actions on notice dialogs into analytics events. Each callback builds a
 * OneTrackEventBean with a page name, the notice id as page id and, for some actions, an event
 * name, and sends it through DataCollectFactory.trackClick. Show, confirm, cancel and notice
 * clicks also send a OneTrackNumBean whose num encodes the action and the type from
 * DialogUtils.getNoticeType, with the notice id as step. Close, link and back clicks send only the
 * click event, and no callback changes dialog state.
 */
package com.xiaomi.gamecenter.sdk;

import com.xiaomi.gamecenter.sdk.log.Logger;
import com.xiaomi.gamecenter.sdk.protocol.result.NoticeConfig;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.statistics.DataCollectFactory;
import com.xiaomi.gamecenter.sdk.statistics.OneTrackEventBean;
import com.xiaomi.gamecenter.sdk.statistics.OneTrackNumBean;
import com.xiaomi.gamecenter.sdk.ui.notice.dialog.DialogUtils;
import com.xiaomi.gamecenter.sdk.utils.ReportData;

import guard.text.runtime.codec.decoder.StringDecoder;
import guard.text.runtime.codec.decoder.StringDecoder2;

public class NoticeTrackListener implements com.xiaomi.gamecenter.sdk.ui.notice.listener.NoticeDialogListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final MiCommplatform commplatform;

    public NoticeTrackListener(MiCommplatform commplatform) {
        this.commplatform = commplatform;
    }

    @Override // com.xiaomi.gamecenter.sdk.ui.notice.listener.NoticeDialogListener
    public void onConfirmClick(NoticeConfig noticeConfig, boolean z) {
        // The boolean is boxed as a Byte of 1 or 0 for the patch dispatcher; if it reports the
        // call handled, nothing is tracked.
        if (PatchProxy.a(new Object[]{noticeConfig, new Byte(z ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 204, new Class[]{NoticeConfig.class, Boolean.TYPE}, Void.TYPE).a) {
            return;
        }
        // z chooses between two page and event name pairs for the same notice id; either one is
        // sent as a click.
        OneTrackEventBean build = z ? new OneTrackEventBean.Builder().curpageName(StringDecoder2.decode(new byte[0], 250)).curpageId(noticeConfig.getNoticeId()).curpageEventName(StringDecoder2.decode(new byte[0], 133)).build() : new OneTrackEventBean.Builder().curpageName(StringDecoder.decode(new byte[0], 177)).curpageId(noticeConfig.getNoticeId()).curpageEventName(StringDecoder2.decode(new byte[0], 248)).build();
        DataCollectFactory.getInstance().trackClick(build);
        int noticeType = DialogUtils.getNoticeType(noticeConfig);
        // A negative type sends no numeric event. The tens digit follows the type and the units
        // digit marks confirm: type 0 gives 201, type 1 gives 211, type 2 gives 221, and any other
        // non-negative type sends -1; e.g. confirming a type-2 notice records 221 with its id as
        // step.
        if (noticeType > -1) {
            DataCollectFactory.getInstance().trackNum(new OneTrackNumBean.Builder().num(noticeType == 0 ? 201 : noticeType == 2 ? 221 : noticeType == 1 ? 211 : -1).step(noticeConfig.getNoticeId()).build());
        }
    }

    @Override // com.xiaomi.gamecenter.sdk.ui.notice.listener.NoticeDialogListener
    public void onNoticeClick(NoticeConfig noticeConfig) {
        if (PatchProxy.a(new Object[]{noticeConfig}, this, changeQuickRedirect, false, 206, new Class[]{NoticeConfig.class}, Void.TYPE).a) {
            return;
        }
        OneTrackEventBean build = new OneTrackEventBean.Builder().curpageName(StringDecoder2.decode(new byte[0], 180)).curpageId(noticeConfig.getNoticeId()).curpageEventName(StringDecoder.decode(new byte[0], 107)).build();
        DataCollectFactory.getInstance().trackClick(build);
        // Any non-negative type records the same code 2020, unlike confirm and cancel, whose codes
        // depend on the type.
        if (DialogUtils.getNoticeType(noticeConfig) > -1) {
            DataCollectFactory.getInstance().trackNum(new OneTrackNumBean.Builder().num(2020).step(noticeConfig.getNoticeId()).build());
        }
    }

    @Override // com.xiaomi.gamecenter.sdk.ui.notice.listener.NoticeDialogListener
    public void onCloseClick(NoticeConfig noticeConfig) {
        if (PatchProxy.a(new Object[]{noticeConfig}, this, changeQuickRedirect, false, 208, new Class[]{NoticeConfig.class}, Void.TYPE).a) {
            return;
        }
        // Close, link and back events set no event name and send no numeric event.
        DataCollectFactory.getInstance().trackClick(new OneTrackEventBean.Builder().curpageName(StringDecoder2.decode(new byte[0], 152)).curpageId(noticeConfig.getNoticeId()).build());
    }

    @Override // com.xiaomi.gamecenter.sdk.ui.notice.listener.NoticeDialogListener
    public void onLinkClick(NoticeConfig noticeConfig) {
        if (PatchProxy.a(new Object[]{noticeConfig}, this, changeQuickRedirect, false, 209, new Class[]{NoticeConfig.class}, Void.TYPE).a) {
            return;
        }
        DataCollectFactory.getInstance().trackClick(new OneTrackEventBean.Builder().curpageName(StringDecoder2.decode(new byte[0], 132)).curpageId(noticeConfig.getNoticeId()).build());
    }

    @Override // com.xiaomi.gamecenter.sdk.ui.notice.listener.NoticeDialogListener
    public void onBackClick(NoticeConfig noticeConfig) {
        if (PatchProxy.a(new Object[]{noticeConfig}, this, changeQuickRedirect, false, 210, new Class[]{NoticeConfig.class}, Void.TYPE).a) {
            return;
        }
        DataCollectFactory.getInstance().trackClick(new OneTrackEventBean.Builder().curpageName(StringDecoder2.decode(new byte[0], 6)).curpageId(noticeConfig.getNoticeId()).build());
    }

    @Override // com.xiaomi.gamecenter.sdk.ui.notice.listener.NoticeDialogListener
    public void onNoticeShow(NoticeConfig noticeConfig) {
        if (PatchProxy.a(new Object[]{noticeConfig}, this, changeQuickRedirect, false, 205, new Class[]{NoticeConfig.class}, Void.TYPE).a) {
            return;
        }
        // Unlike the other callbacks, a negative type is not filtered out here.
        int noticeType = DialogUtils.getNoticeType(noticeConfig);
        Logger.d(MiCommplatform.TAG, StringDecoder.decode(new byte[0], 201) + noticeConfig);
        ReportData.startEvent();
        String str = null;
        int i = -1;
        // Maps type to code and event name: 0 gives 200, 1 gives 210, 2 gives 220; any other type
        // leaves str null and i at -1, and both events are still sent with those values.
        if (noticeType != 0) {
            if (noticeType != 1) {
                if (noticeType == 2) {
                    i = 220;
                    str = StringDecoder2.decode(new byte[0], 32);
                }
            } else {
                i = 210;
                str = StringDecoder2.decode(new byte[0], 133);
            }
        } else {
            i = 200;
            str = StringDecoder.decode(new byte[0], 73);
        }
        DataCollectFactory.getInstance().trackClick(new OneTrackEventBean.Builder().curpageName(StringDecoder.decode(new byte[0], 142)).curpageId(noticeConfig.getNoticeId()).curpageEventName(str).build());
        // The show code is the base that confirm adds 1 to and cancel adds 2 to, e.g. for type 1:
        // shown 210, confirmed 211, cancelled 212.
        DataCollectFactory.getInstance().trackNum(new OneTrackNumBean.Builder().num(i).step(noticeConfig.getNoticeId()).build());
    }

    @Override // com.xiaomi.gamecenter.sdk.ui.notice.listener.NoticeDialogListener
    public void onCancelClick(NoticeConfig noticeConfig, boolean z) {
        if (PatchProxy.a(new Object[]{noticeConfig, new Byte(z ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 207, new Class[]{NoticeConfig.class, Boolean.TYPE}, Void.TYPE).a) {
            return;
        }
        // Mirrors onConfirmClick, with its own page and event names for each value of z.
        OneTrackEventBean build = z ? new OneTrackEventBean.Builder().curpageName(StringDecoder2.decode(new byte[0], 177)).curpageId(noticeConfig.getNoticeId()).curpageEventName(StringDecoder.decode(new byte[0], 10)).build() : new OneTrackEventBean.Builder().curpageName(StringDecoder2.decode(new byte[0], 107)).curpageId(noticeConfig.getNoticeId()).curpageEventName(StringDecoder.decode(new byte[0], 24)).build();
        DataCollectFactory.getInstance().trackClick(build);
        int noticeType = DialogUtils.getNoticeType(noticeConfig);
        // Types 0, 1 and 2 map to 202, 212 and 222; any other non-negative type sends -1.
        if (noticeType > -1) {
            DataCollectFactory.getInstance().trackNum(new OneTrackNumBean.Builder().num(noticeType == 0 ? 202 : noticeType == 2 ? 222 : noticeType == 1 ? 212 : -1).step(noticeConfig.getNoticeId()).build());
        }
    }
}

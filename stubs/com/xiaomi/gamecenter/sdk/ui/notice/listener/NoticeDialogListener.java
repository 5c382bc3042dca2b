// Stand-in for the game-center SDK's notice-dialog listener (vendor code absent).
package com.xiaomi.gamecenter.sdk.ui.notice.listener;

import com.xiaomi.gamecenter.sdk.protocol.result.NoticeConfig;

public interface NoticeDialogListener {
    void onConfirmClick(NoticeConfig config, boolean checked);

    void onNoticeClick(NoticeConfig config);

    void onCloseClick(NoticeConfig config);

    void onLinkClick(NoticeConfig config);

    void onBackClick(NoticeConfig config);

    void onNoticeShow(NoticeConfig config);

    void onCancelClick(NoticeConfig config, boolean checked);
}

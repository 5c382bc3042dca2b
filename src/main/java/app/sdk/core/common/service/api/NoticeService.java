package app.sdk.core.common.service.api;

import android.content.Context;

/**
 * The real-name notice service: its state and its notice dialog.
 */
public interface NoticeService {

    int getState();

    void setState(int state);

    void showNotice(Context context) throws InterruptedException;
}

package app.sdk.core.common.service.api;

import android.content.Context;

public interface NoticeService {
    int getState();

    void setState(int state);

    void showNotice(Context context) throws InterruptedException;
}

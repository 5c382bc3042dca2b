/*
 * Implements NoticeService by passing state reads and writes to the ReportClient singleton and
 * notice display to NoticeManager2.
 */
package app.idcard;

import android.content.Context;

import com.razerdp.annotations.modules.ServiceImpl;

import app.sdk.core.common.service.api.NoticeService;

@ServiceImpl
public class ServiceBridge implements NoticeService {

    @Override
    public int getState() {
        return ReportClient.getInstance().state;
    }

    @Override
    public void setState(int state) {
        ReportClient.getInstance().updateState(state, null);
    }

    @Override
    public void showNotice(Context context) throws InterruptedException {
        // When peekInstance returns null, no notice is shown and the call simply returns.
        NoticeManager2 manager = NoticeManager2.peekInstance();
        if (manager != null) {
            manager.showNoticeDialog(context);
        }
    }
}

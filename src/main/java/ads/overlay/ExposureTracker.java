/*
 * Polls a view on a Handler to decide when an ad has been seen. Each run checks whether at least
 * half the view's measured height is visible on screen, then posts itself again after a tenth of
 * ONE_SECOND_MILLIS. Once the view has stayed that visible for exposureDuration without a break,
 * it calls onAdShow. visibleSince holds the start of the current visible streak and is reset to
 * zero whenever the view drops below the threshold. reported makes every later run return at once,
 * so the callback fires at most once; nothing here posts the first run.
 */
package ads.overlay;

import android.graphics.Rect;
import android.os.Build;
import android.os.Handler;
import android.view.View;

import ad.support.TimeUtils;

public class ExposureTracker implements Runnable{

    /**
     * 曝光时长要求为，有曝光面积大于50%的出现时长累积达到一定时长
     */
    public final int exposureDuration = TimeUtils.ONE_SECOND_MILLIS / 2;
    public Handler handler;
    public ExposureListener listener;
    public View view;

    /**
     * 累计处于曝光状态的起始时间，为0时表示未处于曝光状态
     */
    public long visibleSince = 0;
    /**
     * 标记是否已经触发了曝光回调
     */
    public boolean reported = false;

    public ExposureTracker(Handler handler, View target, ExposureListener exposureListener) {
        this.handler = handler;
        this.listener = exposureListener;
        this.view = target;
    }

    /**
     * Only vertical extent is compared and width is ignored; for example, a measured height of 400
     * with exposedSize 0.5 needs a visible rect at least 200 tall.
     */
    public final boolean isExposed(View view, double exposedSize) {
        if (view == null) {
            return false;
        }

        boolean nonExposed;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            nonExposed = (view.getWindowVisibility() != View.VISIBLE || !view.isAttachedToWindow());
        } else {
            nonExposed = (view.getWindowVisibility() != View.VISIBLE || !isAttached(view));
        }

        if (nonExposed) {
            return false;
        }

        Rect globalRect = new Rect();
        if (!view.getGlobalVisibleRect(globalRect)) {
            // 可见区域为空
            return false;
        } else {
            // 可见区域不为空，判断曝光比例
            int selfMeasuredWidth = view.getMeasuredWidth();
            int selfMeasuredHeight = view.getMeasuredHeight();
            // An unmeasured or zero-sized view counts as not exposed, rather than passing the
            // comparison against a zero height.
            if (selfMeasuredHeight > 0 && selfMeasuredWidth > 0) {
                return (double) (globalRect.bottom - globalRect.top) >= (double) selfMeasuredHeight * exposedSize;
            } else {
                return false; //曝光区域为0
            }
        }
    }

    public final boolean isAttached(View view) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            return view.isAttachedToWindow();
        } else {
            return view.getWindowToken() != null;
        }
    }

    @Override
    public void run() {
        if (reported) {
            return;
        }
        View exposureView = this.view;
        if (exposureView == null) {
            // view为空时重置曝光检测
            visibleSince = 0;
            return;
        }

        boolean isExposed = isExposed(this.view, 0.5);
        if (!isExposed) {
            // Any gap in visibility restarts the streak, so the required time must be continuous
            // rather than summed across gaps.
            handler.postDelayed(this, TimeUtils.ONE_SECOND_MILLIS / 10);
            visibleSince = 0;
            reported = false;
        } else {
            long now = System.currentTimeMillis();
            if (visibleSince == 0) {
                visibleSince = now;
            }

            // When the streak reaches exposureDuration, this removes any queued copy of this
            // runnable so no further checks run after the report.
            if (TimeUtils.isTimeExpired(visibleSince, exposureDuration)) {
                // 曝光时长已达到要求
                handler.removeCallbacks(this);
                reported = true;

                notifyShow();
            } else {
                // 延时后再次进行检测
                handler.postDelayed(this, TimeUtils.ONE_SECOND_MILLIS / 10);
            }
        }
    }

    public final void notifyShow() {
        listener.onAdShow();
    }

    public interface ExposureListener {
        void onAdShow();
    }
}

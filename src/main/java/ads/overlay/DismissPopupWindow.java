/*
 * A PopupWindow whose dismiss can be taken over by a listener. When dismiss is called from one
 * particular method and a listener is set, the listener's onDismiss runs and the window stays
 * open. Otherwise the window closes, and dismissSuper always closes it directly.
 */
package ads.overlay;

import android.content.Context;
import android.widget.PopupWindow;

import strcodec.runtime.core.bytes.decode.StringDecoder;

public class DismissPopupWindow extends PopupWindow {
    public DismissListener dismissListener;


    public DismissPopupWindow(Context context) {
        super(context);
    }

    public DismissPopupWindow(android.view.View contentView) {
        super(contentView);
    }

    @Override
    public void dismiss() {
        // 来自特定调用方的dismiss交给监听器处理，其余情况正常关闭
        boolean intercept = false;
        // Index 0 of a freshly built exception's trace is this dismiss method, so index 1 is its
        // direct caller; the length check guards against a trace shorter than two frames.
        StackTraceElement[] stackTraceElements = new Exception().getStackTrace();
        if (stackTraceElements.length >= 2) {
            String methodName = stackTraceElements[1].getMethodName();
            if (StringDecoder.decode(new byte[]{}, 187).equals(methodName)) {
                // With no listener, even the matching caller falls through to a normal close, so
                // the window is never left open without someone being told.
                if (null != dismissListener) {
                    intercept = true;
                    dismissListener.onDismiss();
                }
            }
        }
        if (!intercept) {
            dismissSuper();
        }
    }

    /**
     * The only path that closes the window regardless of caller; a listener that took over a
     * dismiss can call this to finish closing.
     */
    public final void dismissSuper() {
        super.dismiss();
    }

    public void setDismissListener(DismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    public interface DismissListener {
        void onDismiss();
    }
}

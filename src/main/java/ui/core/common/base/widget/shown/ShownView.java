package ui.core.common.base.widget.shown;

import android.view.View;
import android.view.ViewGroup;

/** An empty view a banner puts in its container to learn when its window is shown (onResume) or hidden or gone (onPause). */
public class ShownView extends View {
    public interface OnShownListener {
        void onResume();

        void onPause();
    }

    public OnShownListener listener;

    public ShownView(ViewGroup container) {
        super(container.getContext());
    }

    public void setOnShownListener(OnShownListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        if (listener != null) {
            if (visibility == VISIBLE) {
                listener.onResume();
            } else {
                listener.onPause();
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (listener != null) {
            listener.onPause();
        }
    }
}

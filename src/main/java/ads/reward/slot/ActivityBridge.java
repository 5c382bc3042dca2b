package ads.reward.slot;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

/**
 * Where an ad's views go: the position's container over the activity that opened it.
 */
public class ActivityBridge {
    public final AdInfo adInfo;

    public ActivityBridge(AdInfo adInfo) {
        this.adInfo = adInfo;
    }

    public Activity getActivity() {
        return AdManager.getInstance().getActivity();
    }

    // Puts the adapter's view into the position's container (action: the adapter's name for the view).
    public void handleAction(View view, String action) {
        ViewGroup container = AdManager.getInstance().getContainer(adInfo.getAdName());
        if (container != null) {
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            container.addView(view);
        }
    }
}

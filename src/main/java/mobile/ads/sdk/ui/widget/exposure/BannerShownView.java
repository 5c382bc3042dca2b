package mobile.ads.sdk.ui.widget.exposure;

import android.view.ViewGroup;

import ui.core.common.base.widget.shown.ShownView;

/** The template banner's name for ShownView. */
public class BannerShownView extends ShownView {
    public BannerShownView(ViewGroup container) {
        super(container);
    }
}

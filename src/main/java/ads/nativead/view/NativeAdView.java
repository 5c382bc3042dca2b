package ads.nativead.view;

import android.content.Context;

import ad.sdk.core.nativead.FeedAdItem;

/**
 * A native ad view the manager picks by ad type and layout; its own layout is not in the tree.
 */
public class NativeAdView extends PlainAdView {
    public NativeAdView(Context context, FeedAdItem item) {
        super(context, item);
    }
}

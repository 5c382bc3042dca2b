package ads.nativead.view;

import android.content.Context;

import ad.sdk.core.nativead.FeedAdItem;

/**
 * A native ad view the manager picks by ad type and layout; its own layout is not in the tree.
 */
public class NativeFeedView extends PlainAdView {
    public NativeFeedView(Context context, FeedAdItem item) {
        super(context, item);
    }
}

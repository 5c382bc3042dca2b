package app.sdk.ad.nativead.view;

import android.content.Context;

import ad.sdk.core.nativead.FeedAdItem;
import ads.nativead.view.PlainAdView;

/**
 * The native splash view; its own layout is not in the tree.
 */
public class AdConfig extends PlainAdView {
    public AdConfig(Context context, FeedAdItem item) {
        super(context, item);
    }
}

package ads.nativead.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import ad.sdk.core.nativead.FeedAdItem;
import ad.sdk.core.nativead.NativeAdFactory;
import ui.overlay.view.BaseOverlayView;

/**
 * The native views whose own layout is not in the tree: the ad's content in one frame, all of it clickable.
 */
public class PlainAdView extends BaseOverlayView {
    public FrameLayout content;

    public PlainAdView(Context context, FeedAdItem item) {
        super(context, item);
    }

    @Override
    public void initialize() {
        content = new FrameLayout(getContext());
        addView(content, new FrameLayout.LayoutParams(-1, -1));
        views.add(content);
        data = new NativeAdFactory.Builder(content);
    }

    @Override
    public boolean canAttach() {
        return true;
    }

    @Override
    public void addChildView(View view) {
        content.addView(view, new FrameLayout.LayoutParams(-1, -1));
    }

    @Override
    public void setBitmap(Bitmap bitmap) {
        ImageView image = createImageView(getContext(), bitmap);
        content.addView(image, new FrameLayout.LayoutParams(-1, -1));
    }

    @Override
    public String getSlotName() {
        return getClass().getSimpleName();
    }
}

/*
 * Holds the content and callbacks of one native ad and ties them to its AdInfo. Display goes
 * through attachToGroup or attachFrameToGroup, or through dispatchAttach: each first hands layout
 * to the ClickHandler or Renderer if one is set. Then, when an AdInfo is present and its index is
 * not -1, each records one parameter pair chosen by isActive() and commits it. release() detaches
 * the AdInfo, drops the held references and destroys the AdInfo, so the object should not be used
 * afterwards.
 */
package ad.sdk.core.nativead;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import ad.guard.strings.codec.decode.StringDecoder;
import ad.guard.strings.codec.decode.StringDecoder2;
import ads.reward.slot.AdInfo;
import app.util.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class NativeAdData {
    public String title;
    public String description;
    public String callToAction;
    public Bitmap iconImage;
    public Bitmap mainImage;
    public AdInfo adContext;
    public Host host;
    public Marker marker;
    public Object tag;
    public String label;
    public View mainView;
    public String headline;
    public String advertiser;
    public ClickHandler clickHandler;
    public Renderer renderer;
    public VideoAdListener videoAdListener;
    /**
     * Starts as an empty list so addTags and getTags work before release(), which sets it to null.
     */
    public List<String> tags = new ArrayList<>();

    public void setMainImage(Bitmap mainImage) {
        this.mainImage = mainImage;
    }

    public Bitmap getIconImage() {
        return this.iconImage;
    }

    public List<String> getTags() {
        return this.tags;
    }

    public String getLabel() {
        return label;
    }

    public String getHeadline() {
        return this.headline;
    }

    /**
     * Casts the params to FrameLayout.LayoutParams, so any other LayoutParams subclass throws
     * ClassCastException here.
     */
    public void attachToGroup(ViewGroup viewGroup, List<View> clickableViews, ViewGroup.LayoutParams layoutParams) {
        attachFrameToGroup(viewGroup, clickableViews, (FrameLayout.LayoutParams) layoutParams);
    }

    public void attachFrameToGroup(ViewGroup viewGroup, List<View> clickableViews, FrameLayout.LayoutParams layoutParams) {
        if (clickHandler != null) {
            clickHandler.onHandle(viewGroup, clickableViews, layoutParams);
        }
        // An index of -1 skips parameter recording entirely, though the click handler has already
        // run.
        if (adContext != null && adContext.getIndex() != -1) {
            if (adContext.isActive()) {
                adContext.putParam(StringDecoder2.decode(new byte[]{}, 99), StringDecoder2.decode(new byte[]{}, 95));
            } else {
                adContext.putParam(StringDecoder.decode(new byte[]{}, 82), StringDecoder2.decode(new byte[]{}, 240));
            }
            // commitParams runs once, after whichever putParam branch was taken.
            adContext.commitParams();
        }
    }

    /**
     * Follows the same steps as attachFrameToGroup, but through the Renderer, which receives the
     * NativeAdFactory that holds the ad view.
     */
    public void dispatchAttach(ad.sdk.core.nativead.NativeAdFactory nativeAdFactory, List<View> clickableViews, FrameLayout.LayoutParams layoutParams) {
        if (renderer != null) {
            renderer.render(nativeAdFactory, clickableViews, layoutParams);
        }

        if (adContext != null && adContext.getIndex() != -1) {
            if (adContext.isActive()) {
                adContext.putParam(StringDecoder.decode(new byte[]{}, 2), StringDecoder2.decode(new byte[]{}, 89));
            } else {
                adContext.putParam(StringDecoder.decode(new byte[]{}, 185), StringDecoder2.decode(new byte[]{}, 194));
            }
            adContext.commitParams();
        }
    }

    /**
     * detach() runs before any field is cleared and destroy() runs after, both on the same
     * adContext, which release() itself keeps; iconImage is only dropped, never recycled.
     */
    public void release() {
        if (adContext != null) {
            adContext.detach();
        }
        LogUtils.logInfo(StringDecoder.decode(new byte[]{}, 9), StringDecoder2.decode(new byte[]{}, 85));
        // The isRecycled check skips a bitmap that has already been recycled, so a second
        // release() call leaves it alone.
        if (mainImage != null && !mainImage.isRecycled()) {
            mainImage.recycle();
        }
        mainImage = null;
        iconImage = null;
        if (tag != null) {
            tag = null;
        }
        if (tags != null) {
            tags.clear();
            // With tags null, later getTags returns null and addTags throws.
            tags = null;
        }
        if (marker != null) {
            marker = null;
        }
        if (clickHandler != null) {
            clickHandler = null;
        }
        if (host != null) {
            host = null;
        }
        if (videoAdListener != null) {
            videoAdListener = null;
        }
        if (adContext != null) {
            adContext.destroy();
        }
        if (mainView != null) {
            mainView = null;
        }
    }

    public void setHost(Host host) {
        this.host = host;
    }

    public interface Host {

    }

    public interface Marker {

    }

    public interface ClickHandler {
        void onHandle(ViewGroup viewGroup, List<View> list, FrameLayout.LayoutParams layoutParams);
    }

    public interface Renderer {
        void render(ad.sdk.core.nativead.NativeAdFactory nativeAdFactory, List<View> list, FrameLayout.LayoutParams layoutParams);
    }

    public interface VideoAdListener {

        void onVideoError(int code, String message);

        void onVideoLoad();

        void onVideoAdComplete();

        void onVideoAdPaused();

        void onVideoAdContinuePlay();

        void onVideoAdStartPlay();
    }

    /**
     * Leaves adContext null, so the attach methods skip parameter recording and release() only
     * clears fields.
     */
    public NativeAdData() {
    }

    /**
     * The context argument is not stored; only the AdInfo is kept.
     */
    public NativeAdData(Context context, AdInfo adContext) {
        this.adContext = adContext;
    }

    public String getTitle() {
        return title;
    }

    public String getCallToAction() {
        return callToAction;
    }

    public String getDescription() {
        return description;
    }

    public String getAdvertiser() {
        return advertiser;
    }

    public View getMainView() {
        return mainView;
    }

    public Bitmap getMainImage() {
        return mainImage;
    }

    public AdInfo getAdContext() {
        return adContext;
    }


}

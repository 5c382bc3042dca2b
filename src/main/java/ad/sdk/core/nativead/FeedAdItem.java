/*
 * Mutable native feed ad built on NativeAdData: whoever creates it fills the inherited public
 * fields through these setters, and readers get them back through getters, some of which override
 * the base getters with the same field reads. The AdInfo passed to the constructor is stored as
 * the base adContext, which getManager returns.
 */
package ad.sdk.core.nativead;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

import ads.reward.slot.AdInfo;

import java.util.List;

public class FeedAdItem extends NativeAdData {
    public String adType;

    public FeedAdItem(Context context, AdInfo adInfo) {
        super(context, adInfo);
    }

    public AdInfo getManager() {
        return adContext;
    }

    public void setAdType(String adType) {
        this.adType = adType;
    }

    public void setMainView(View mainView) {
        this.mainView = mainView;
    }

    public void setHeadline(String headline) {
        this.headline = headline;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    public void setCallToAction(String callToAction) {
        this.callToAction = callToAction;
    }

    public void setAdvertiser(String advertiser) {

        this.advertiser = advertiser;
    }

    public void setRenderer(Renderer renderer) {
        this.renderer = renderer;
    }

    public void setIconImage(Bitmap iconImage) {
        this.iconImage = iconImage;
    }

    /**
     * Appends to the existing list rather than replacing it; after the base release() tags is
     * null, so a later call throws a NullPointerException.
     */
    public void addTags(List<String> tags) {

        this.tags.addAll(tags);
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public Object getTag() {
        return tag;
    }

    @Override
    public String getAdvertiser() {
        return advertiser;
    }

    @Override
    public View getMainView() {
        return this.mainView;
    }

    @Override
    public String getHeadline() {
        return headline;
    }

    @Override
    public String getCallToAction() {
        return callToAction;
    }

    /**
     * Returns the base videoAdListener field, which no setter in this class assigns.
     */
    public VideoAdListener getVideoListener() {
        return videoAdListener;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setClickHandler(ClickHandler clickHandler) {
        this.clickHandler = clickHandler;
    }
}

/*
 * Wraps a native ad's root view. A fluent Builder configures it and records the view ids for
 * title, body, icon, media, advertiser, price and call to action. The constructor reads each id
 * through the Builder's static accessors but keeps only the root view, which getAdView exposes. A
 * NativeAdData.Renderer receives an instance when the ad is dispatched.
 */
package ad.sdk.core.nativead;

import android.view.View;

import java.util.Collections;

public class NativeAdFactory {
    public View adView;

    public NativeAdFactory(Builder builder) {
        Builder.getUnusedId(builder);
        Builder.getTitleId(builder);
        Builder.getMediaId(builder);
        Builder.getPriceId(builder);
        Builder.getBodyId(builder);
        Builder.getAdvertiserId(builder);
        Builder.getIconId(builder);
        Builder.getCallToActionId(builder);
        this.adView = Builder.getRootView(builder);
    }

    public View getAdView() {
        return adView;
    }

    public static final class Builder {
        public int titleId;
        public int bodyId;
        public int iconId;
        /**
         * No setter assigns callToActionId, so it stays 0 unless the public field is written
         * directly.
         */
        public int callToActionId;
        public int advertiserId;
        public int priceId;
        public int mediaId;
        public View rootView;
        public final int unusedId;

        /**
         * Stores the view as the root; every id starts at 0 and unusedId is fixed at 0.
         */
        public Builder(final View view) {
            Collections.emptyMap();
            this.unusedId = 0;
            rootView = view;
        }

        /**
         * Each setter returns this so calls can chain, as in new
         * Builder(v).setTitleId(t).setBodyId(b).build().
         */
        public final Builder setTitleId(int titleId) {
            this.titleId = titleId;
            return this;
        }

        public final Builder setBodyId(int bodyId) {
            this.bodyId = bodyId;
            return this;
        }

        public final Builder setMediaId(int mediaId) {
            this.mediaId = mediaId;
            return this;
        }

        public final Builder setIconId(int iconId) {
            this.iconId = iconId;
            return this;
        }

        public final Builder setAdvertiserId(int advertiserId) {

            this.advertiserId = advertiserId;
            return this;
        }

        public final Builder setPriceId(int priceId) {

            this.priceId = priceId;
            return this;
        }

        /**
         * Each call creates a new NativeAdFactory that shares this builder's root view.
         */
        public final NativeAdFactory build() {
            return new NativeAdFactory(this);
        }

        /**
         * These static accessors read the fields of the given builder; the NativeAdFactory
         * constructor calls them one after another.
         */
        public static int getUnusedId(Builder builder) {
            return builder.unusedId;
        }

        public static View getRootView(Builder builder) {
            return builder.rootView;
        }

        public static int getMediaId(Builder builder) {
            return builder.mediaId;
        }

        public static int getIconId(Builder builder) {
            return builder.iconId;
        }

        public static int getCallToActionId(Builder builder) {
            return builder.callToActionId;
        }

        public static int getTitleId(Builder builder) {
            return builder.titleId;
        }

        public static int getBodyId(Builder builder) {
            return builder.bodyId;
        }

        public static int getAdvertiserId(Builder builder) {
            return builder.advertiserId;
        }

        public static int getPriceId(Builder builder) {
            return builder.priceId;
        }
    }
}

/*
 * Picks the splash ad layout from an activity's screen orientation, and each constant looks up its
 * own layout resource id through ResourceIds.
 */
package com.miui.zeus.mimo.sdk.ad.splash;

import android.app.Activity;
import android.content.res.Configuration;
import android.graphics.Color;

import ad.support.ResourceIds;
import ad.support.ViewActivities;

public enum SplashAdTemplateType {
    TEMPLATE {
        public int getAppElementsTextColor() {
            return Color.parseColor("");
        }

        @Override
        public int getLayoutId() {
            return ResourceIds.getResourceIdKindF("mimo_splash_view_ad_template");
        }
    },
    TEMPLATE_HORIZONTAL {
        @Override
        public int getLayoutId() {
            return ResourceIds.getResourceIdKindF("mimo_splash_view_ad_template_horizontal");
        }
    },
    ;

    public abstract int getLayoutId();

    public static SplashAdTemplateType typeOf(Activity activity) {
        // A null or dead activity falls back to the horizontal layout.
        if (activity == null || ViewActivities.isActivityDead(activity)) {
            return TEMPLATE_HORIZONTAL;
        }
        // Only landscape selects TEMPLATE_HORIZONTAL; portrait, square and undefined orientations
        // all map to TEMPLATE.
        return activity.getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE ? TEMPLATE : TEMPLATE_HORIZONTAL;
    }
}

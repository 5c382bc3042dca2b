// Stand-in for the landing-page SDK's app-launch listener type (com.miui.zeus.landingpage.sdk.OnAppLaunchListener); only the type is used.
package com.miui.zeus.landingpage.sdk;

public interface OnAppLaunchListener {
}

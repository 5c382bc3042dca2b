/*
 * Callbacks through which a video player reports playback stages and clicks, including clicks that
 * carry a URL or deep link.
 */
package ad.splash.view;

import android.view.View;

/**
 * @description: status listener of video player
 */
public interface VideoStateListener {

    void onVideoStart();

    void onVideoPause();

    void onVideoResume();

    void onVideoEnd();

    void onVideoReady();

    void onViewClicked(View view);

    void onUrlClicked(View view, String url);

    void onDeepLinkClicked(View view, String deeplink);
}

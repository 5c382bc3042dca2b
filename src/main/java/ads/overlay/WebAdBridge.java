/*
 * Exposes four methods to JavaScript in a WebView through JavascriptInterface; each only writes a
 * debug log entry, and onClick ignores its argument.
 */
package ads.overlay;

import android.webkit.JavascriptInterface;

import ad.support.Logger2;
import strcodec.runtime.core.bytes.decode.StringDecoder;
import strcodec.runtime.core.bytes.decode.StringDecoder2;

public class WebAdBridge {

    /**
     * JavaScript calls these methods on a WebView background thread, not the main thread, so any
     * UI work added here must be posted to the main thread.
     */
    @JavascriptInterface
    public void onClick(String arg) {
        Logger2.debug(StringDecoder.decode(new byte[]{}, 29), StringDecoder2.decode(new byte[]{}, 64));
    }

    @JavascriptInterface
    public void clickAppPermission() {
        Logger2.debug(StringDecoder2.decode(new byte[]{}, 162), StringDecoder.decode(new byte[]{}, 207));
    }

    @JavascriptInterface
    public void clickAppPrivacy() {
        Logger2.debug(StringDecoder.decode(new byte[]{}, 183), StringDecoder.decode(new byte[]{}, 78));
    }

    @JavascriptInterface
    public void onClose() {
        Logger2.debug(StringDecoder2.decode(new byte[]{}, 21), StringDecoder2.decode(new byte[]{}, 170));
    }
}

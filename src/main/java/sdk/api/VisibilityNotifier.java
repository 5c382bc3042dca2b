/*
 * Holds one process-wide VisibilityNotifier, created lazily by getInstance(), that relays
 * visibility changes to a single registered VisibilityCallback.
 */
package sdk.api;

import sdk.text.codec.strings.decoding.StringDecoder;

public class VisibilityNotifier {

	public VisibilityNotifier(){
		StringDecoder.decode(new byte[]{}, 213);
		callback = null;
	}

	public static VisibilityNotifier instance;

	public static VisibilityNotifier getInstance() {

		if(instance==null){
			instance = new VisibilityNotifier();
		}
		return instance;
	}

	public VisibilityCallback callback;

	/**
	 * setCallback must run first; a later setCallback replaces the previous receiver rather than
	 * adding one.
	 */
	public void notifyVisibilityChanged(boolean visibility){
		callback.onVisibilityChanged(visibility);
	}

	public void setCallback(VisibilityCallback callback){
		this.callback = callback;
	}

	public interface VisibilityCallback {
		void onVisibilityChanged(boolean shouldShowAd);
	}
}

package imageloader.cache;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * Loads an ad's image by URL into a bitmap (Glide's caches) and hands it to the caller.
 */
public class BitmapCache {
    public interface Callback {
        void onBitmap(String url, Bitmap bitmap);

        void onError(String url, String error);
    }

    private static final BitmapCache instance = new BitmapCache();

    public static BitmapCache getInstance() {
        return instance;
    }

    public void loadBitmap(Context context, final String url, final Callback callback) {
        Glide.with(context.getApplicationContext()).asBitmap().load(url).into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                callback.onBitmap(url, resource);
            }

            @Override
            public void onLoadFailed(Drawable errorDrawable) {
                callback.onError(url, "load failed: " + url);
            }

            @Override
            public void onLoadCleared(Drawable placeholder) {
            }
        });
    }
}

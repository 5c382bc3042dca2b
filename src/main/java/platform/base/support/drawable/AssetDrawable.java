package platform.base.support.drawable;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;

import java.io.IOException;
import java.io.InputStream;

/** A picture read from the app's assets (empty when the asset is absent). */
public class AssetDrawable extends BitmapDrawable {

    public AssetDrawable(Activity activity, String assetName) {
        super(activity.getResources(), load(activity, assetName));
    }

    private static Bitmap load(Activity activity, String assetName) {
        try (InputStream in = activity.getAssets().open(assetName)) {
            return BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            return null;
        }
    }
}

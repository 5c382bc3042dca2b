/*
 * Fills the AnalyticsAdapter callbacks without doing any setup of its own: both lifecycle hooks
 * only write a debug line under the tag decoded at construction, and the SDK type is the fixed
 * value 0.
 */
package com.quabeno;

import android.app.Application;
import android.content.Context;

import com.talmetec.base.AnalyticsAdapter;

import app.text.codec.core.strings.StringDecoder;
import app.text.codec.core.strings.StringDecoder2;
import app.util.LogUtils;

public class AppInitializer extends AnalyticsAdapter {
    public String tag = StringDecoder2.decode(new byte[] {  }, 116);

    @Override
    public int getSdkType() {
        return 0;
    }

    @Override
    public void initialize(Application application, Context context) {
        LogUtils.logDebug(tag, StringDecoder.decode(new byte[] {  }, 191));
    }

    @Override
    public void applicationOnCreate(Application application) {
        LogUtils.logDebug(tag, StringDecoder2.decode(new byte[] {  }, 191));
    }
}

/*
 * Registers a PackageAddedReceiver from a background thread for two package actions. The filter is
 * limited to one data scheme, so only intents whose data URI uses that scheme reach the receiver.
 */
package app.init;

import android.app.Application;
import android.content.IntentFilter;

import ad.popup.info.PackageAddedReceiver;
import app.util.StringDecoder2;

public class PackageReceiverInitializer implements Initializer {

    /**
     * Set before registering, so a repeated init on this instance adds no second receiver.
     */
    public boolean registered;

    @Override
    public boolean isMainThread() {
        return false;
    }

    @Override
    public void init(Application application) {
        if(!registered){
            registered = true;
            IntentFilter installFilter = new IntentFilter();
            installFilter.addAction(StringDecoder2.decode(new byte[]{}, 8));
            installFilter.addAction(StringDecoder2.decode(new byte[]{}, 135));
            installFilter.addDataScheme(StringDecoder2.decode(new byte[]{}, 210));
            application.registerReceiver(new PackageAddedReceiver(), installFilter);
        }
    }
}

/*
 * Declares the contract an analytics back end must fill in. Its abstract hooks cover setup, custom
 * events with a label or a string map, level start, finish and fail, currency and item records,
 * payments, and player profile sign-in and sign-off. Other hooks forward application and activity
 * lifecycle calls and activity results. The class holds no state, so any order between init and
 * the other calls is left to each subclass.
 */
package app.analytics;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.microedition.khronos.opengles.GL10;

public abstract class AnalyticsProvider {

    /**
     * The result is a boolean whose meaning each subclass defines; nothing here reads it.
     */
    public abstract boolean init(Context context);

    public abstract void event(Context context, String eventName);

    public abstract void event(Context context, String eventName, String label);

    public abstract void event(Context context, String eventId, HashMap<String, String> map);

    public abstract void eventValue(Context context, String eventName, HashMap<String, String> map, int duration);

    public abstract void startLevel(String levelName);

    public abstract void finishLevel(String levelName, String result);

    public abstract void failLevel(String levelName, String resultId);

    public abstract void onPause(Activity activity);

    public abstract void onResume(Activity activity);

    public abstract void setDebugMode(boolean debugMode);

    public abstract void bonus(String cardNo, int coin, double worldCupCoin, int cardType);

    public abstract void bonus(double worldCupCoin, int cardType);

    public abstract void use(String item, int count, double worldCupCoin);

    public abstract void buy(String cardNo, int count, double worldCupCoin);

    /**
     * The default body does nothing, so a subclass can skip page tracking without overriding it.
     * The same holds for onPageEnd and the four hooks from setAccountId on.
     */
    public void onPageStart(String name) {
    }

    public void onPageEnd(String name) {
    }

    /**
     * Lets an implementation see results handed back to an activity, with the request and result
     * codes passed on as given.
     */
    public abstract void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);

    public abstract void applicationOnCreate(Application application);

    public abstract void applicationAttachBaseContext(Application application);

    public abstract void onCreate(Activity activity);

    public abstract void onDestroy(Activity activity);

    public abstract void pay(double worldCupCoin, String what, int count, double worldCupCoin1, int cardType);

    public abstract void pay(double worldCupCoin, double worldCupCoin1, int handCount);

    public abstract void setPlayerLevel(int level);

    public abstract void setOpenGLContext(GL10 gl);

    public abstract void profileSignIn(String playerId);

    public abstract void profileSignIn(String provider, String playerId);

    public abstract void profileSignOff();

    public void setAccountId(String accountId) {
    }

    public void trackCommonParameter(Map<String, Object> commonParameter) {
    }

    public void trackCustomParameter(String o) {
    }

    public void setFirstLaunchEvent(Context context, List<String> variableNames) {
    }

}

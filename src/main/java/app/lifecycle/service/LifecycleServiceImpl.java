/*
 * Forwards process and activity lifecycle callbacks from ActivityLifecycleListener to the shared
 * AdController instance, so ad handling follows the app's lifecycle. Every method fetches the
 * controller through getInstance5 and passes its arguments on unchanged.
 */
package app.lifecycle.service;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.razerdp.annotations.modules.ServiceImpl;

import ads.reward.slot.AdController;
import app.ads.banner.ignored.lifecycle.listener.ActivityLifecycleListener;

@ServiceImpl
public class LifecycleServiceImpl implements ActivityLifecycleListener {

  /**
   * Only fetches the controller and does not call init, which happens only in init5.
   */
  @Override public void warmUp() {
    AdController.getInstance5();
  }

  /**
   * The given context is not passed on; init takes no arguments.
   */
  @Override public void init5(Context context) {
    AdController.getInstance5().init();
  }

  @Override public void attachApplicationBaseContext(Application app, Context baseContext) {
    AdController.getInstance5().applicationAttachBaseContext(app, baseContext);
  }

  @Override public void onApplicationCreate(Application app) {
    AdController.getInstance5().applicationOnCreate(app);
  }

  @Override public void onActivityCreate(Activity act) {
    AdController.getInstance5().activityOnCreate(act);
  }

  @Override public void onActivityStart(Activity act) {
    AdController.getInstance5().activityOnStart(act);
  }

  @Override public void onActivityResume(Activity act) {
    AdController.getInstance5().activityOnResume(act);
  }

  @Override public void onActivityPause(Activity act) {
    AdController.getInstance5().activityOnPause(act);
  }
}

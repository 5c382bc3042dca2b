// Stand-in for the game-center SDK's float-ball manager (vendor code absent): puts the ball on the game's activity
// after sign-in and runs the tree's float tasks (FloatInitTask, ShowFloatTask, HideFloatTask, ...) for it.
package com.xiaomi.gamecenter.sdk.ui.mifloat.floatwindow;

import android.app.Activity;
import android.content.Context;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.hardware.Sensor;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.xiaomi.gamecenter.sdk.ui.mifloat.utils.FloatPreferences;
import com.xiaomi.gamecenter.sdk.ui.mifloat.utils.ScreenUtils;
import com.xiaomi.gamecenter.sdk.ui.mifloat.utils.ViewUtils;

public class MiFloatManager {
    private static final String TAG = "MiFloatManager";
    private static final MiFloatManager INSTANCE = new MiFloatManager();
    public static MiFloatView mFloatView;

    public interface DismissListener {
        void onDismiss();
    }

    public final FloatRect floatRect = new FloatRect();
    public final FloatRect screenRect = new FloatRect();
    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            handle(msg.what);
        }
    };
    private final SensorEventListener sensorListener = new SensorEventListener() {
        @Override
        public void onSensorChanged(SensorEvent event) {
            float x = event.values[0], y = event.values[1], z = event.values[2];
            if (Math.sqrt(x * x + y * y + z * z) > 2.5f * SensorManager.GRAVITY_EARTH) {
                FloatPreferences.setShowEnabled(context, true);
                show();
            }
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {
        }
    };
    private Context context;
    private ViewGroup container;
    private FloatLayout floatLayout;
    private View panelView;
    private View maskView;
    private View hideAreaView;
    private View dialogView;
    private SensorManager sensorManager;
    private boolean loggedIn;
    private boolean floatShowing;
    private boolean hideAreaShowing;
    private boolean menuVisible;

    public static MiFloatManager getInstance() {
        return INSTANCE;
    }

    private void handle(int what) {
        if (mFloatView == null) {
            return;
        }
        if (what == 1003) {
            mFloatView.hideToEdge();
        } else if (what == 1011) {
            if (mFloatView.status == MiFloatView.STATUS.LEFT_HIDE) {
                mFloatView.showFromLeft();
            } else {
                mFloatView.showFromRight();
            }
        } else if (what == 1008 && floatShowing) {
            new CheckShowFloatTask(this).run();
        }
    }

    public void attach(Activity activity) {
        if (context == activity) {
            return;
        }
        context = activity;
        container = activity.findViewById(android.R.id.content);
        handler.post(new FloatInitTask(this));
    }

    public void init(Context context) {
        floatLayout = new FloatLayout(context, new FloatConfigListener(this, context));
        mFloatView = new MiFloatView(context, new FloatViewController(this));
        maskView = new View(context);
        maskView.setOnClickListener(v -> hidePanel());
        panelView = new FrameLayout(context);
        updateScreenInfo(this, context);
        new RelayoutRunnable(this).run();
    }

    public void start() {
        show();
    }

    public void show() {
        if (loggedIn && mFloatView != null && FloatPreferences.isShowEnabled(context)) {
            handler.post(new ShowFloatTask(this, FloatPreferences.getPosition(context)));
        }
    }

    public void hide() {
        hidePanel();
        handler.post(new HideFloatTask(this));
    }

    public void pause() {
        handler.removeMessages(1003);
    }

    public void release() {
        handler.post(new FloatCleanupTask(this, false));
        handler.post(new HideFloatTask(this));
        if (floatLayout != null) {
            ViewUtils.removeFromParent(floatLayout);
        }
        context = null;
    }

    public void showPoint() {
        if (mFloatView != null) {
            mFloatView.setPoint(true);
        }
    }

    public void hidePoint() {
        if (mFloatView != null) {
            mFloatView.setPoint(false);
        }
    }

    public void onLoginSucceeded() {
        loggedIn = true;
        show();
    }

    public void onLoginFailed() {
        loggedIn = false;
        if (mFloatView != null) {
            handler.post(() -> mFloatView.showDisabled());
        }
    }

    public void hidePanel() {
        ViewUtils.removeFromParent(maskView);
        ViewUtils.removeFromParent(panelView);
        menuVisible = false;
    }

    public static String getTag() {
        return TAG;
    }

    public static Context getContext(MiFloatManager m) {
        return m.context;
    }

    public static Handler getHandler(MiFloatManager m) {
        return m.handler;
    }

    public static FloatLayout getFloatLayout(MiFloatManager m) {
        return m.floatLayout;
    }

    public static FloatRect getLayoutState(MiFloatManager m) {
        return m.screenRect;
    }

    public static ViewGroup getContainer(MiFloatManager m) {
        return m.container;
    }

    public static View getContentView(MiFloatManager m) {
        return m.floatLayout;
    }

    public static View getPanelView(MiFloatManager m) {
        return m.panelView;
    }

    public static View getMaskView(MiFloatManager m) {
        return m.maskView;
    }

    public static View getHideAreaView(MiFloatManager m) {
        return m.hideAreaView;
    }

    public static void setHideAreaView(MiFloatManager m, View v) {
        m.hideAreaView = v;
    }

    public static View getDialogView(MiFloatManager m) {
        return m.dialogView;
    }

    public static void setDialogView(MiFloatManager m, View v) {
        m.dialogView = v;
    }

    public static SensorManager getSensorManager(MiFloatManager m) {
        return m.sensorManager;
    }

    public static void setSensorManager(MiFloatManager m, SensorManager sm) {
        m.sensorManager = sm;
    }

    public static SensorEventListener getSensorListener(MiFloatManager m) {
        return m.sensorListener;
    }

    public static void setHideAreaShowing(MiFloatManager m, boolean showing) {
        m.hideAreaShowing = showing;
    }

    public static void setFloatShowing(MiFloatManager m, boolean showing) {
        m.floatShowing = showing;
    }

    public static void setMenuVisible(MiFloatManager m, boolean visible) {
        m.menuVisible = visible;
    }

    public static void updateFloatView(MiFloatManager m) {
        if (mFloatView != null) {
            mFloatView.updateLayout();
        }
    }

    public static void updateScreenInfo(MiFloatManager m, Context context) {
        m.screenRect.width = ScreenUtils.getScreenWidth(context);
        m.screenRect.height = ScreenUtils.getScreenHeight(context);
    }

    public static void updatePanelLayout(MiFloatManager m) {
        m.hidePanel();
        showPanel(m);
    }

    public static boolean isFloatViewAdded(MiFloatManager m) {
        return mFloatView != null && mFloatView.getParent() != null;
    }

    public static boolean isFloatViewShowing(MiFloatManager m) {
        return m.floatShowing;
    }

    public static boolean isPanelAdded(MiFloatManager m) {
        return m.panelView != null && m.panelView.getParent() != null;
    }

    /** The hide area is the bottom fifth of the screen. */
    public static boolean isInHideArea(MiFloatManager m) {
        return mFloatView != null && mFloatView.getBallTop() + mFloatView.getBallHeight() / 2 > m.screenRect.height * 4 / 5;
    }

    public static void showHideArea(MiFloatManager m) {
        if (m.hideAreaView == null) {
            m.hideAreaView = new View(m.context);
        }
        ViewUtils.removeFromParent(m.hideAreaView);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, m.screenRect.height / 5);
        lp.topMargin = m.screenRect.height * 4 / 5;
        m.container.addView(m.hideAreaView, lp);
        m.hideAreaShowing = true;
    }

    public static void dismissHideArea(MiFloatManager m) {
        ViewUtils.removeFromParent(m.hideAreaView);
        m.hideAreaShowing = false;
    }

    public static void showPanel(MiFloatManager m) {
        m.handler.post(new ShowFloatRunnable(m, mFloatView, m.panelView));
    }

    /** The player hid the ball: it stays hidden until shaken back. */
    public static void hideFloat(MiFloatManager m) {
        FloatPreferences.setShowEnabled(m.context, false);
        m.handler.post(new HideFloatTask(m));
        m.handler.post(new FloatToastTask(m));
    }

    public static void showHideDialog(MiFloatManager m) {
        m.handler.post(new InitViewRunnable(m));
    }

    public static void onFloatShown(MiFloatManager m) {
        m.handler.removeMessages(1003);
        m.handler.sendEmptyMessageDelayed(1003, 3000L);
    }
}

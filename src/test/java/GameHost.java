import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.work.Configuration;
import androidx.work.WorkManager;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host: plays Android and the game's scripts. Boots the manifest's launcher activity, calls its
 * public methods named in -Dcalls (as Unity's AndroidJavaObject.Call does), and prints what a player
 * would see. Run: mvn -q test -Dtest=GameHost -Dcalls='login(1);TJCustomEvent("level_1")'
 */
@RunWith(RobolectricTestRunner.class)
public class GameHost {
    private final List<Dialog> seenDialogs = new ArrayList<>();
    private int seenToasts;
    private final List<Notification> seenNotifications = new ArrayList<>();

    @Test
    public void run() throws Exception {
        if (Boolean.parseBoolean(System.getProperty("log", "true"))) {
            ShadowLog.stream = System.out;
        }
        Application app = RuntimeEnvironment.getApplication();
        WorkManager.initialize(app, new Configuration.Builder().setDefaultProcessName(Application.getProcessName()).build());
        // The game's server stand-in, on the loopback port the manifest's game_server_url names.
        gameserver.GameServerStub gameServer = new gameserver.GameServerStub(18081, System.getProperty("words", "darn").split(","));
        // The game-center app's service this app binds to (sign-in and billing stand-in)
        org.robolectric.Shadows.shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(new Intent().setComponent(com.xiaomi.gamecenter.sdk.SDKConnection.serviceComponent()),
                com.xiaomi.gamecenter.sdk.SDKConnection.serviceComponent(), com.xiaomi.gamecenter.service.GameCenterService.get());
        // Android's part: the launcher icon the manifest names (Robolectric's package manager only hands out icons it is given)
        shadowOf(app.getPackageManager()).setApplicationIcon(app.getPackageName(), app.getDrawable(app.getApplicationInfo().icon));
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(launch, 0);
        String launcher = found.get(0).activityInfo.name;
        say("start " + launcher);
        Activity activity = start(Class.forName(launcher), launch);
        report(app);
        for (String call : split(System.getProperty("calls", ""), ';')) {
            if (call.trim().isEmpty()) continue;
            say("call " + call.trim());
            Object result = invoke(activity, call.trim());
            if (result != null) say("returned " + str(result));
            report(app);
        }
        gameServer.stop();
    }

    private Activity start(Class<?> cls, Intent intent) {
        @SuppressWarnings("unchecked")
        Activity a = Robolectric.buildActivity((Class<Activity>) cls, intent).setup().get();
        idle();
        return a;
    }

    // Runs the main looper with its clock moving (-Dwait ms of app time, default 4000), giving
    // background threads real time between steps.
    private void idle() {
        long waitMs = Long.parseLong(System.getProperty("wait", "4000"));
        for (long t = 0; t < waitMs; t += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    private void report(Application app) throws Exception {
        idle();
        if (ShadowToast.shownToastCount() > seenToasts) say("toast: " + ShadowToast.getTextOfLatestToast());
        seenToasts = ShadowToast.shownToastCount();
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (seenDialogs.contains(d)) continue;
            seenDialogs.add(d);
            StringBuilder sb = new StringBuilder();
            if (d instanceof AlertDialog) {
                sb.append(" title=").append(shadowOf((AlertDialog) d).getTitle());
                sb.append(" message=").append(shadowOf((AlertDialog) d).getMessage());
            }
            if (d.getWindow() != null) texts(d.getWindow().getDecorView(), sb);
            say("dialog " + d.getClass().getName() + ":" + sb);
        }
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        for (Notification n : shadowOf(nm).getAllNotifications()) {
            if (seenNotifications.contains(n)) continue;
            seenNotifications.add(n);
            say("notification: " + n.extras.getCharSequence(Notification.EXTRA_TITLE) + " / " + n.extras.getCharSequence(Notification.EXTRA_TEXT));
        }
        Intent next;
        while ((next = shadowOf(app).getNextStartedActivity()) != null) {
            say("activity started: " + next);
            if (next.getComponent() == null) continue;
            try {
                Class<?> cls = Class.forName(next.getComponent().getClassName());
                Activity a = start(cls, next);
                StringBuilder sb = new StringBuilder();
                texts(a.getWindow().getDecorView(), sb);
                say("shown " + cls.getName() + ":" + sb);
            } catch (ClassNotFoundException e) {
                say("not in this app: " + next.getComponent());
            }
        }
    }

    private static void texts(View v, StringBuilder sb) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            sb.append(" [").append(((TextView) v).getText()).append(']');
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), sb);
        }
    }

    private Object invoke(Activity activity, String call) throws Exception {
        int open = call.indexOf('(');
        String name = open < 0 ? call : call.substring(0, open).trim();
        List<String> args = open < 0 ? new ArrayList<String>()
                : split(call.substring(open + 1, call.lastIndexOf(')')), ',');
        if (args.size() == 1 && args.get(0).trim().isEmpty()) args.clear();
        for (Method m : activity.getClass().getMethods()) {
            if (!m.getName().equals(name) || m.getParameterCount() != args.size()) continue;
            Object[] values = new Object[args.size()];
            boolean fits = true;
            for (int i = 0; i < values.length && fits; i++) {
                values[i] = convert(args.get(i).trim(), m.getParameterTypes()[i]);
                fits = values[i] != null;
            }
            if (!fits) continue;
            Object result = m.invoke(activity, values);
            idle();
            return result;
        }
        throw new NoSuchMethodException(name + " with " + args.size() + " argument(s)");
    }

    private static Object convert(String arg, Class<?> type) {
        boolean quoted = arg.length() >= 2 && arg.startsWith("\"") && arg.endsWith("\"");
        String text = quoted ? arg.substring(1, arg.length() - 1) : arg;
        try {
            if (type == String.class) return text;
            if (quoted) return null;
            if (type == int.class) return Integer.parseInt(text);
            if (type == long.class) return Long.parseLong(text);
            if (type == float.class) return Float.parseFloat(text);
            if (type == double.class) return Double.parseDouble(text);
            if (type == boolean.class && (text.equals("true") || text.equals("false"))) return Boolean.parseBoolean(text);
            if (type == HashMap.class && text.startsWith("{")) {
                HashMap<String, String> map = new HashMap<>();
                JSONObject json = new JSONObject(text);
                for (Iterator<String> it = json.keys(); it.hasNext(); ) {
                    String k = it.next();
                    map.put(k, json.getString(k));
                }
                return map;
            }
        } catch (Exception e) {
            return null;
        }
        return null;
    }

    // Splits on sep outside quotes, brackets and braces.
    private static List<String> split(String s, char sep) {
        List<String> out = new ArrayList<>();
        int depth = 0;
        boolean quoted = false;
        StringBuilder cur = new StringBuilder();
        for (char c : s.toCharArray()) {
            if (c == '"') quoted = !quoted;
            if (!quoted && (c == '(' || c == '{' || c == '[')) depth++;
            if (!quoted && (c == ')' || c == '}' || c == ']')) depth--;
            if (c == sep && depth == 0 && !quoted) {
                out.add(cur.toString());
                cur.setLength(0);
            } else {
                cur.append(c);
            }
        }
        out.add(cur.toString());
        return out;
    }

    private static String str(Object o) {
        if (o instanceof int[]) return java.util.Arrays.toString((int[]) o);
        if (o instanceof Object[]) return java.util.Arrays.toString((Object[]) o);
        return String.valueOf(o);
    }

    private static void say(String s) {
        System.out.println("[host] " + s);
    }
}

/*
 * Each create call returns a new IntentLauncher.
 */
package app.intent;

public class LauncherFactory {
    public static Launcher create() {
        return new IntentLauncher();
    }
}

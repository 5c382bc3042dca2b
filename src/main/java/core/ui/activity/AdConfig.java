package core.ui.activity;

import android.app.Activity;

// Base Activity of the popup dialog.
public class AdConfig extends Activity {
}

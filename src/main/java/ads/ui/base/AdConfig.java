package ads.ui.base;

import android.app.Activity;

// Base Activity of the consent dialog.
public class AdConfig extends Activity {
}

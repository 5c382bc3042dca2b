package sdk.permission.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.view.WindowManager;

// A dialog of a given width (dp), height and layout, in a given style.
public class CustomDialog extends Dialog {
    public CustomDialog(Context context, int width, int height, int layoutRes, int styleRes) {
        super(context, styleRes);
        setContentView(layoutRes);
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = (int) (width * context.getResources().getDisplayMetrics().density);
        params.height = height;
        window.setAttributes(params);
    }
}

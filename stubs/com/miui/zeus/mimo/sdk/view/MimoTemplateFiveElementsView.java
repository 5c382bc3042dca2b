// Stand-in for the ad SDK's row of the app's five facts (com.miui.zeus.mimo.sdk.view.MimoTemplateFiveElementsView): name,
// developer and version as text, privacy and permission as links handed to the item listener.
package com.miui.zeus.mimo.sdk.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class MimoTemplateFiveElementsView extends LinearLayout {
    public interface g {
        void a(View view, String privacyUrl);

        void b(View view, String permissionUrl);
    }

    private int textColor = Color.GRAY;
    private g listener;

    public MimoTemplateFiveElementsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTextColor(int color) {
        textColor = color;
    }

    public void setOnItemClickListener(g listener) {
        this.listener = listener;
    }

    public void a(String appName, String developer, String version, String privacyUrl, String permissionUrl,
                  boolean showLinks, boolean shadow) {
        removeAllViews();
        for (String text : new String[]{appName, developer, version}) {
            if (text != null) {
                item(text, shadow);
            }
        }
        if (showLinks) {
            item("Privacy", shadow).setOnClickListener(v -> {
                if (listener != null) {
                    listener.a(v, privacyUrl);
                }
            });
            item("Permissions", shadow).setOnClickListener(v -> {
                if (listener != null) {
                    listener.b(v, permissionUrl);
                }
            });
        }
    }

    private TextView item(String text, boolean shadow) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setTextColor(textColor);
        if (shadow) {
            view.setShadowLayer(1, 1, 1, Color.BLACK);
        }
        addView(view);
        return view;
    }
}

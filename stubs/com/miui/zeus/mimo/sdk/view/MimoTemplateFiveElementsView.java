// Stand-in for the ad SDK's row of the app's five facts (com.miui.zeus.mimo.sdk.view.MimoTemplateFiveElementsView): a plain row
// of the app's name, developer and version, and its privacy and permission links, which go to the item-click listener.
package com.miui.zeus.mimo.sdk.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class MimoTemplateFiveElementsView extends LinearLayout {
    public interface g {
        void a(View view, String privacyUrl);

        void b(View view, String permissionUrl);
    }

    private int textColor;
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

    public void a(String name, String developer, String version, final String privacy, final String permission,
                  boolean showLinks, boolean shadow) {
        removeAllViews();
        for (String text : new String[]{name, developer, version}) {
            if (text != null) {
                addText(text);
            }
        }
        if (showLinks) {
            addText(privacy).setOnClickListener(v -> listener.a(v, privacy));
            addText(permission).setOnClickListener(v -> listener.b(v, permission));
        }
    }

    private TextView addText(String text) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setTextColor(textColor);
        addView(view);
        return view;
    }
}

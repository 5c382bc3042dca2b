/*
 * Builds a progress notice dialog whose views come from layouts looked up by name at runtime. The
 * constructor runs setupViews once. If the main layout exists, it is inflated, its views are
 * positioned by screen orientation and a stored layout mode, and the window is made transparent
 * and full screen. Otherwise a smaller fallback layout is shown in a centered window sized to its
 * content. setConfirmListener and setCancelListener store actions and toggle button visibility,
 * while the inner click handlers read those listener fields at click time. setProgress and
 * setTitle only affect views that the fallback path looks up.
 */
package app.notice;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jh.wddwwg.mi.R;

import ads.reflect.DeviceUtils;
import app.util.LogUtils;
import app.util.PrefsStore;
import app.shared.text.codec.strings.SecondaryStringDecoder;
import app.shared.text.codec.strings.StringDecoder;

import java.text.DecimalFormat;

/**
 * Fields are public and filled by setupViews. Any view field stays null when its id is absent from
 * the inflated layout, and the percent and title views are assigned only on the fallback path.
 */
public class NoticeDialog extends Dialog {
    /**
     * Read inside the button click handlers each time they fire, so replacing it after
     * construction changes the action without registering anything again; null makes a click do
     * nothing.
     */
    public View.OnClickListener confirmListener = null;
    public View.OnClickListener cancelListener = null;
    /**
     * 0 places the footer under the header and 1 places the header under the footer; any other
     * stored value keeps the positions from the layout. Loaded from PrefsStore with a default of 0
     * during setupViews.
     */
    public int layoutMode = 0;
    /**
     * These are resource ids, not views: they are used to find the header and footer and also as
     * anchors for the RelativeLayout BELOW rules.
     */
    public int footerId;
    public int headerId;
    public TextView titleText;
    public TextView messageText;
    public TextView descriptionText;
    public TextView percentText;
    public ImageView percentIcon;
    public ImageView closeIcon;
    public ImageView bannerImage;
    public View confirmButton;
    public View cancelButton;
    public LinearLayout contentLayout;
    public LinearLayout headerLayout;
    public LinearLayout footerLayout;

    /**
     * percent is in hundredths and shown only when greater than zero. message must not be null,
     * because setupViews calls length() on it; an empty message leaves the layout's own text.
     */
    public NoticeDialog(Context context, int percent, String message) {
        super(context);
        setupViews(context, percent, message);
    }

    /**
     * A non-null listener shows the confirm button and a null one hides it, so this is also how
     * the button that the fallback layout starts hidden is revealed. confirmButton must already
     * have been found by setupViews.
     */
    public void setConfirmListener(View.OnClickListener listener) {
        int state = View.GONE;
        if(listener != null) {
            state = View.VISIBLE;
        }

        confirmButton.setVisibility(state);
        confirmListener = listener;
    }

    /**
     * Same rule as setConfirmListener, applied to the cancel button: visibility follows whether a
     * listener is given.
     */
    public void setCancelListener(View.OnClickListener listener) {
        int state = View.GONE;
        if(listener != null) {
            state = View.VISIBLE;
        }
        cancelButton.setVisibility(state);
        cancelListener = listener;
    }

    /**
     * progress is a fraction, and the cast truncates, so 0.456 shows 45 and 1.0 shows 100. Zero or
     * negative values leave the percent views as they are, and nothing here hides them again.
     */
    public void setProgress(float progress) {
        // the custom layout shows the percent in its description and has no percent views
        if(progress > 0 && percentText != null && percentIcon != null) {
            // 進度
            String text = StringDecoder.decode(new byte[]{}, 77) + (int)(progress * 100)+SecondaryStringDecoder.decode(new byte[]{}, 56);
            percentText.setText(text);
            percentText.setVisibility(View.VISIBLE);
            percentIcon.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Runs once from the constructor and picks one of two paths by whether the main layout exists.
     * loadSuccess becomes true only after the main path completes, and that decides whether the
     * fallback block at the end runs.
     */
    public void setupViews(Context context, int percent, String message) {
        View rootView = null;
        ViewGroup rootLayout = null;

        int resId = 0;
        int contentId = 0;
        int bannerId = 0;

        boolean loadSuccess = false;

        int height;

        Resources res = getContext().getResources();
        String pkg = getContext().getPackageName();
        // getIdentifier returns 0 when no resource matches the name and type, which is the case
        // the switch below treats as a missing layout.
        resId = res.getIdentifier(StringDecoder.decode(new byte[]{}, 206), SecondaryStringDecoder.decode(new byte[]{}, 245), pkg);

        // Read before the switch so the header and footer ordering below and the first log line
        // can use it.
        layoutMode = (PrefsStore.getInt(StringDecoder.decode(new byte[]{}, 71), StringDecoder.decode(new byte[]{}, 77), 0));

        // pkg is reused here as a scratch string holding log text; it is reset to the package name
        // before each later resource lookup.
        pkg = SecondaryStringDecoder.decode(new byte[]{}, 57) + layoutMode + StringDecoder.decode(new byte[]{}, 148) + percent;
        LogUtils.logVerbose(SecondaryStringDecoder.decode(new byte[]{}, 192), pkg);

        switch(resId) {
            case 0:
                break;
            default: {
                {
                    // The cast requires the layout's root to be a RelativeLayout, which the
                    // RelativeLayout params and rules set below depend on.
                    rootLayout = (RelativeLayout) LayoutInflater.from(getContext()).inflate(resId, null);
                    rootView = rootLayout;

                    // content layout
                    res = getContext().getResources();
                    pkg = getContext().getPackageName();
                    contentId = res.getIdentifier(SecondaryStringDecoder.decode(new byte[]{}, 74), SecondaryStringDecoder.decode(new byte[]{}, 1), pkg);

                    // banner image
                    res = getContext().getResources();
                    pkg = getContext().getPackageName();
                    bannerId = res.getIdentifier(StringDecoder.decode(new byte[]{}, 49), StringDecoder.decode(new byte[]{}, 204), pkg);

                    // contentId and bannerId are kept in locals because later rules place the
                    // banner ABOVE the content and the close icon RIGHT_OF the banner.
                    contentLayout = (LinearLayout)rootView.findViewById(contentId);
                    bannerImage = (ImageView)rootView.findViewById(bannerId);

                    res = getContext().getResources();
                    pkg = getContext().getPackageName();
                    messageText = (TextView)rootView.findViewById(res.getIdentifier(SecondaryStringDecoder.decode(new byte[]{}, 191), SecondaryStringDecoder.decode(new byte[]{}, 8), pkg));

                    res = getContext().getResources();
                    pkg = getContext().getPackageName();
                    descriptionText = (TextView)rootView.findViewById(res.getIdentifier(SecondaryStringDecoder.decode(new byte[]{}, 44), SecondaryStringDecoder.decode(new byte[]{}, 182), pkg));

                    res = getContext().getResources();
                    pkg = getContext().getPackageName();
                    confirmButton = (View)rootView.findViewById(res.getIdentifier(StringDecoder.decode(new byte[]{}, 193), StringDecoder.decode(new byte[]{}, 255), pkg));

                    res = getContext().getResources();
                    pkg = getContext().getPackageName();
                    cancelButton = rootView.findViewById(res.getIdentifier(SecondaryStringDecoder.decode(new byte[]{}, 22), StringDecoder.decode(new byte[]{}, 134), pkg));

                    res = getContext().getResources();
                    pkg = getContext().getPackageName();
                    closeIcon = (ImageView)rootView.findViewById(res.getIdentifier(SecondaryStringDecoder.decode(new byte[]{}, 226), StringDecoder.decode(new byte[]{}, 170), pkg));

                    res = getContext().getResources();
                    pkg = getContext().getPackageName();
                    headerId = res.getIdentifier(SecondaryStringDecoder.decode(new byte[]{}, 106), SecondaryStringDecoder.decode(new byte[]{}, 65), pkg);
                    res = getContext().getResources();
                    pkg = getContext().getPackageName();
                    footerId = res.getIdentifier(SecondaryStringDecoder.decode(new byte[]{}, 222), SecondaryStringDecoder.decode(new byte[]{}, 177), pkg);

                    headerLayout = (LinearLayout)rootView.findViewById(headerId);
                    footerLayout = (LinearLayout)rootView.findViewById(footerId);
                    RelativeLayout.LayoutParams lineLayoutParams;
                    // Only one of the two layouts gets new params: mode 0 puts the footer 10 dp
                    // under the header, and mode 1 puts the header 10 dp under the footer.
                    if(layoutMode == 0) {
                        lineLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        lineLayoutParams.addRule(RelativeLayout.BELOW, headerId);
                        lineLayoutParams.topMargin = DeviceUtils.dpToPx(context, 10);
                        footerLayout.setLayoutParams(lineLayoutParams);
                    } else if(layoutMode == 1) {
                        lineLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        lineLayoutParams.addRule(RelativeLayout.BELOW, footerId);
                        lineLayoutParams.topMargin = DeviceUtils.dpToPx(context, 10);
                        headerLayout.setLayoutParams(lineLayoutParams);
                    }

                    // percent is divided by 100.0 before formatting, so 45 becomes 0.45 and 250
                    // becomes 2.5; the format pattern decides how that number is printed. A value
                    // of zero or less leaves descriptionText untouched.
                    if(percent > 0) {
                        DecimalFormat format = new DecimalFormat(StringDecoder.decode(new byte[]{}, 28));
                        if(descriptionText != null) {
                            descriptionText.setText(format.format(percent / 100.d) + StringDecoder.decode(new byte[]{}, 37));
                        }
                    }

                    // Horizontal scrolling with a repeat limit of -1 lets a long message scroll as
                    // a marquee without end. A TextView marquee runs only while the view is
                    // focused or selected, which is why focus is requested.
                    if(message.length() > 0) {
                        if (messageText != null) {
                            messageText.setText(message);
                            messageText.setHorizontallyScrolling(true);
                            messageText.setMarqueeRepeatLimit(-1);
                            messageText.setClickable(true);
                            messageText.setFocusableInTouchMode(true);
                            messageText.requestFocus();

                            // Tapping the message requests focus again, which restores the
                            // scrolling if focus has moved to another view.
                            messageText.setOnClickListener(new View.OnClickListener() {
                                public void onClick(View v) {
                                    messageText.setClickable(true);
                                    messageText.setFocusableInTouchMode(true);
                                    messageText.requestFocus();
                                }
                            });
                        }
                    }
                    // The close icon and both buttons are used without null checks, so the main
                    // layout must contain all three ids.
                    closeIcon.setOnClickListener(new View.OnClickListener(){
                        public void onClick(View v) {
                            dismiss();
                        }
                    });
                    // These wrappers forward to whatever listener field is current, which lets
                    // setConfirmListener and setCancelListener change the actions later.
                    confirmButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if(confirmListener != null) {
                                confirmListener.onClick(view);
                            }
                        }
                    });
                    cancelButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if(cancelListener != null) {
                                cancelListener.onClick(view);
                            }
                        }
                    });

                    // Metrics come from the window's default display before any content is set.
                    // Width greater than height counts as landscape, and an exactly square screen
                    // takes the portrait branch.
                    DisplayMetrics metrics = new DisplayMetrics();
                    getWindow().getWindowManager().getDefaultDisplay().getMetrics(metrics);
                    int TMP_SCREEN_WIDTH = metrics.widthPixels;
                    int TMP_SCREEN_HEIGHT = metrics.heightPixels;
                    // bSize (60 dp) is both the banner height and the amount the content shrinks
                    // by in landscape. height is the 350 dp target content height.
                    int bSize = DeviceUtils.dpToPx(getContext(), 60);
                    height = DeviceUtils.dpToPx(getContext(), 350);

                    pkg = StringDecoder.decode(new byte[]{}, 111) + height + SecondaryStringDecoder.decode(new byte[]{}, 54) + TMP_SCREEN_WIDTH + StringDecoder.decode(new byte[]{}, 250) + TMP_SCREEN_HEIGHT;
                    LogUtils.logVerbose(SecondaryStringDecoder.decode(new byte[]{}, 115), pkg);

                    // Example with height 700 px, bSize 120 px and a 1080 px tall screen:
                    // contentHeight is 700, and the content is 580 px wide and 580 px minus 10 dp
                    // tall, with a bottom margin of -120 px. On a screen shorter than 700 px, the
                    // screen height is used instead.
                    if(TMP_SCREEN_WIDTH > TMP_SCREEN_HEIGHT) {
                        // landscape: size the content from the (capped) screen height
                        int contentHeight = TMP_SCREEN_HEIGHT;
                        if(height <= TMP_SCREEN_HEIGHT) {
                            contentHeight = height;
                        }
                        int contentWidth = contentHeight - bSize;
                        lineLayoutParams = new RelativeLayout.LayoutParams(contentWidth, contentWidth - DeviceUtils.dpToPx(getContext(), 10));
                        lineLayoutParams.bottomMargin = (bSize * -1);
                        lineLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);

                        contentLayout.setLayoutParams(lineLayoutParams);

                        pkg = StringDecoder.decode(new byte[]{}, 40) + contentHeight;
                        LogUtils.logVerbose(SecondaryStringDecoder.decode(new byte[]{}, 0), pkg);

                        pkg = SecondaryStringDecoder.decode(new byte[]{}, 195) + bSize;
                        LogUtils.logVerbose(SecondaryStringDecoder.decode(new byte[]{}, 88), pkg);

                        // The banner is contentHeight minus 140 dp wide and centered above the
                        // content. Its -34 dp bottom margin pulls it down so it overlaps the top
                        // edge of the content.
                        int pixelsT = DeviceUtils.dpToPx(getContext(), 70);

                        lineLayoutParams = new RelativeLayout.LayoutParams(contentHeight - pixelsT * 2, bSize);
                        lineLayoutParams.bottomMargin = DeviceUtils.dpToPx(getContext(), -34);
                        lineLayoutParams.topMargin = DeviceUtils.dpToPx(getContext(), 10);
                        lineLayoutParams.addRule(RelativeLayout.ABOVE, contentId);
                        lineLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);

                        bannerImage.setLayoutParams(lineLayoutParams);

                        // The close icon is a 40 dp square placed to the right of the banner, with
                        // a 10 dp gap and an 18 dp top margin. Only landscape repositions it;
                        // portrait keeps the params from the layout.
                        pixelsT = DeviceUtils.dpToPx(getContext(), 40);

                        lineLayoutParams = new RelativeLayout.LayoutParams(pixelsT, pixelsT);
                        lineLayoutParams.addRule(RelativeLayout.RIGHT_OF, bannerId);
                        lineLayoutParams.leftMargin = DeviceUtils.dpToPx(getContext(), 10);
                        lineLayoutParams.topMargin = DeviceUtils.dpToPx(getContext(), 18);

                        closeIcon.setLayoutParams(lineLayoutParams);
                    }else
                    {
                        // In portrait the content spans the width minus 30 dp on each side at the
                        // full 350 dp height, which is not capped to the screen as it is in
                        // landscape.
                        int pixels = DeviceUtils.dpToPx(getContext(), 30);
                        lineLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
                        lineLayoutParams.rightMargin = pixels;
                        lineLayoutParams.leftMargin = pixels;
                        lineLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                        contentLayout.setLayoutParams(lineLayoutParams);

                        // The banner spans the width minus 70 dp on each side at bSize tall, and
                        // its -22 dp bottom margin makes it overlap the content.
                        pixels = DeviceUtils.dpToPx(getContext(), 70);

                        lineLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, bSize);
                        lineLayoutParams.rightMargin = pixels;
                        lineLayoutParams.leftMargin = pixels;
                        lineLayoutParams.bottomMargin = DeviceUtils.dpToPx(getContext(), -22);
                        lineLayoutParams.addRule(RelativeLayout.ABOVE, contentId);
                        lineLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);

                        bannerImage.setLayoutParams(lineLayoutParams);
                    }

                    // requestWindowFeature must run before setContentView, because Android rejects
                    // window features once content has been added, so these two calls cannot be
                    // swapped.
                    requestWindowFeature(Window.FEATURE_NO_TITLE);
                    // -1 is MATCH_PARENT for both dimensions, so the root fills the window.
                    ViewGroup.LayoutParams params = new FrameLayout.LayoutParams(-1, -1);

                    setContentView(rootView, params);
                    Window window = getWindow();
                    if(window != null) {
                        // Together these calls make the window full screen, transparent and
                        // undimmed, leaving all visuals to the inflated layout.
                        window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

                        //clear the decor view padding
                        window.getDecorView().setPadding(0, 0, 0, 0);

                        //set window background
                        window.setBackgroundDrawable(new ColorDrawable(0x00000000));
                        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                        window.setDimAmount(0f);
                    }
                    loadSuccess = true;
                }
                break;
            }
        }

        // The fallback path uses a centered window sized to its content (-2 is WRAP_CONTENT), a
        // second layout found by name, and a background drawable taken from resources.
        if(loadSuccess == false) {
            int defBackgroundId = 0;
            pkg = context.getPackageName();
            Window window = getWindow();
            WindowManager.LayoutParams lp = window.getAttributes();
            window.setGravity(Gravity.CENTER);
            lp.width = -2;
            lp.height = -2;
            window.setAttributes(lp);

            res = context.getResources();
            pkg = context.getPackageName();
            resId = res.getIdentifier(SecondaryStringDecoder.decode(new byte[]{}, 240), StringDecoder.decode(new byte[]{}, 185), pkg);
            rootLayout = (ViewGroup)LayoutInflater.from(context).inflate(resId, null);
            // R.id.mh2 is used without a null check, so the fallback layout must contain it.
            TextView msgView = (TextView)rootLayout.findViewById(R.id.mh2);
            msgView.setText(StringDecoder.decode(new byte[]{}, 82));
            setContentView(rootLayout);
            defBackgroundId = context.getResources().getIdentifier(StringDecoder.decode(new byte[]{}, 113), StringDecoder.decode(new byte[]{}, 180), pkg);
            getWindow().setBackgroundDrawableResource(defBackgroundId);

            // This uses the same percent / 100.0 conversion as the main path, written to a
            // separate text view.
            if(percent > 0) {
                DecimalFormat format = new DecimalFormat(SecondaryStringDecoder.decode(new byte[]{}, 231));
                res = context.getResources();
                pkg = context.getPackageName();
                msgView = (TextView) findViewById(res.getIdentifier(SecondaryStringDecoder.decode(new byte[]{}, 146), StringDecoder.decode(new byte[]{}, 186), pkg));
                if (msgView != null) {
                    msgView.setText(format.format(percent / 100.d) + SecondaryStringDecoder.decode(new byte[]{}, 136));
                }
            }
            if(message.length() > 0) {
                res = context.getResources();
                pkg = context.getPackageName();
                msgView = (TextView) findViewById(res.getIdentifier(StringDecoder.decode(new byte[]{}, 102), StringDecoder.decode(new byte[]{}, 50), pkg));
                if (msgView != null) {
                    msgView.setHorizontallyScrolling(true);
                    msgView.setMarqueeRepeatLimit(-1);
                    msgView.setClickable(true);
                    msgView.setFocusableInTouchMode(true);
                    msgView.requestFocus();
                    msgView.setText(message);
                }
            }

            res = context.getResources();
            pkg = context.getPackageName();
            // percentText and percentIcon are assigned only here, which is why setProgress has an
            // effect only on this path.
            percentText = (TextView)findViewById(res.getIdentifier(StringDecoder.decode(new byte[]{}, 64), SecondaryStringDecoder.decode(new byte[]{}, 226), pkg));

            res = context.getResources();
            pkg = context.getPackageName();
            percentIcon = (ImageView)findViewById(res.getIdentifier(SecondaryStringDecoder.decode(new byte[]{}, 131), SecondaryStringDecoder.decode(new byte[]{}, 11), pkg));

            res = context.getResources();
            pkg = context.getPackageName();
            // Here the close control is an ImageButton found by name; if it is absent, no dismiss
            // listener is attached.
            ImageButton tempButton = (ImageButton) findViewById(res.getIdentifier(StringDecoder.decode(new byte[]{}, 170), SecondaryStringDecoder.decode(new byte[]{}, 75), pkg));
            if(tempButton != null) {
                tempButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dismiss();
                    }
                });
            }

            res = context.getResources();
            pkg = context.getPackageName();
            confirmButton = findViewById(res.getIdentifier(StringDecoder.decode(new byte[]{}, 252), StringDecoder.decode(new byte[]{}, 93), pkg));
            if(confirmButton != null) {
                confirmButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if(confirmListener != null) {
                            confirmListener.onClick(view);
                        }
                    }
                });
            }
            // Both buttons start hidden on this path and become visible only when
            // setConfirmListener or setCancelListener receives a non-null listener.
            confirmButton.setVisibility(View.GONE);

            res = context.getResources();
            pkg = context.getPackageName();
            cancelButton = findViewById(res.getIdentifier(StringDecoder.decode(new byte[]{}, 178), StringDecoder.decode(new byte[]{}, 27), pkg));
            if(cancelButton != null) {
                cancelButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if(cancelListener != null) {
                            cancelListener.onClick(view);
                        }
                    }
                });
            }
            cancelButton.setVisibility(View.GONE);

            res = context.getResources();
            pkg = context.getPackageName();
            // titleText is assigned only here, so setTitle has no visible effect when the main
            // layout loaded.
            titleText = (TextView)findViewById(res.getIdentifier(SecondaryStringDecoder.decode(new byte[]{}, 112), StringDecoder.decode(new byte[]{}, 196), pkg));
        }
    }

    /**
     * Replaces the Dialog title handling: super is not called, an empty title is ignored, and the
     * text goes only to titleText when that view exists. A non-null argument is expected, since
     * length() is called on it.
     */
    @Override
    public void setTitle(CharSequence charSequence) {
        if(charSequence.length() > 0) {
            if (titleText != null) {
                titleText.setText(charSequence);
            }
        }
    }
}

/*
 * Shows a consent screen as a centered, full-width window whose body text carries tappable links,
 * and reports the user's choice through the shared PermissionHelper. onCreate fills the views from
 * AppConfig values, tags the three buttons 1, 2 and 3, and sends their clicks and the tip image's
 * clicks to onClick. The agreement code from getAgreementFlag decides whether the negative button
 * shows, and whether declining ends the screen at once through closeDialog or first opens a
 * confirmation dialog from showCancelDialog. Accepting calls markGranted and onGranted before
 * finish, while closeDialog calls clearGranted and onDenied. The back key is swallowed, so only
 * these controls close the screen.
 */
package com.pelrirel;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.jh.wddwwg.mi.R;

import app.util.DeviceInfo;
import app.util.LogUtils;
import app.event.config.EventReporter;
import app.sdk.core.main.config.AppConfig;
import app.permission.PermissionHelper;
import app.sdk.lib.feature.config.ConfigManager;
import sdk.permission.widget.CustomDialog;
import sdk.text.codec.string.impl.StringDecoder;
import sdk.text.codec.string.impl.StringDecoder2;

import ads.ui.base.AdConfig;

public class PelriRelActivity extends AdConfig implements android.view.View.OnClickListener {
    /**
     * Set to INVISIBLE while the cancel dialog is showing, and set back to VISIBLE when that
     * dialog returns the user to the main screen.
     */
    private View rootView = null;
    private Button closeBtn;
    private Button nagativeBtn;
    private Button positiveBtn;
    private ImageView ageAppropriateTips;
    /**
     * Holds the tips type from AppConfig: it picks the tip image in onCreate and is passed to
     * getLink when that image is tapped.
     */
    public int flag = 0;
    /**
     * Assigned in showCancelDialog and read inside that dialog's own listeners, which can only run
     * after the assignment, so they can cancel it.
     */
    private Dialog cancelDialog;
    /**
     * Read from the launching intent, 0 when the extra is absent, and handed to every link page
     * opened from the spans.
     */
    public int companyIndex = 0;

    private final String TAG = StringDecoder.decode(new byte[]{}, 156);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // On API 26 or 27 with a target SDK of 28 or higher, no orientation is requested and only
        // a log line is written; every other pairing takes its orientation from AppConfig.
        if (this.getApplicationInfo().targetSdkVersion >= 28
                && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                && Build.VERSION.SDK_INT < Build.VERSION_CODES.P
        ) {
            LogUtils.logVerbose(StringDecoder.decode(new byte[]{}, 63), StringDecoder.decode(new byte[]{}, 186));
        } else {
            this.setRequestedOrientation(AppConfig.getInstance().getOrientation());
        }
        AppConfig.getInstance().applyImmersiveMode(this);
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.clu);
        rootView = this.findViewById(R.id.eb9);
        // Applied after setContentView: the window fills the screen width, wraps its content
        // height and is centered, so the screen shows as a panel over whatever is behind it.
        Window w = this.getWindow();
        w.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        w.setGravity(Gravity.CENTER);
        TextView login = this.findViewById(R.id.jdo);
        TextView register = this.findViewById(R.id.oky);
        TextView hintKey = this.findViewById(R.id.nnh);
        // All three hint lines start hidden, and each becomes visible only when some entry of
        // pages contains its marker string; a later matching entry just sets the same text again.
        login.setVisibility(View.GONE);
        register.setVisibility(View.GONE);
        hintKey.setVisibility(View.GONE);
        String[] pages = AppConfig.getInstance().getPages();
        if (pages != null && pages.length > 0) {
            for (int i = 0; i < AppConfig.getInstance().getPages().length; i++) {
                String pages1 = AppConfig.getInstance().getPages()[i];
                if (pages1.contains(StringDecoder.decode(new byte[]{}, 246))) {
                    register.setVisibility(View.VISIBLE);
                    register.setText(this.getResources().getString(R.string.p6z) + this.getResources().getString(R.string.fql));
                }
                if (pages1.contains(StringDecoder2.decode(new byte[]{}, 164))) {
                    login.setVisibility(View.VISIBLE);
                    login.setText(this.getResources().getString(R.string.rnn) + this.getResources().getString(R.string.xrs));
                }
                if (pages1.contains(StringDecoder.decode(new byte[]{}, 15))) {
                    hintKey.setVisibility(View.VISIBLE);
                    hintKey.setText(this.getResources().getString(R.string.g69) + this.getResources().getString(R.string.ybj));
                }
            }
        } else {
            // With a null or empty pages array, only the register line is shown, with the same
            // text its match branch would set.
            register.setVisibility(View.VISIBLE);
            register.setText(this.getResources().getString(R.string.p6z) + this.getResources().getString(R.string.fql));
        }
        companyIndex = getIntent().getIntExtra(StringDecoder2.decode(new byte[]{}, 238), 0);
        TextView txt = this.findViewById(R.id.k2x);
        txt.setMovementMethod(LinkMovementMethod.getInstance());
        // Type 0 selects the long text of the main page; LinkMovementMethod is what lets the
        // ClickableSpans in it receive taps.
        txt.setText(createSpannableString(0), TextView.BufferType.SPANNABLE);
        closeBtn = this.findViewById(R.id.nmt);
        // These tags are the values onClick switches on: 1 is close, 2 is positive, 3 is negative.
        // The tip image gets no tag, so its clicks reach the id branch instead.
        closeBtn.setTag(1);
        nagativeBtn = this.findViewById(R.id.j8p);
        nagativeBtn.setTag(3);
        positiveBtn = this.findViewById(R.id.gl7);
        positiveBtn.setTag(2);
        ageAppropriateTips = this.findViewById(R.id.tp3);
        LogUtils.logVerbose(StringDecoder2.decode(new byte[]{}, 85), StringDecoder2.decode(new byte[]{}, 48) + AppConfig.getInstance().getTipsType());
        this.flag = AppConfig.getInstance().getTipsType();
        // Tips types 1, 2 and 3 each show a different drawable; any other value, 0 included, hides
        // the image.
        switch (this.flag) {
            case 1:
                ageAppropriateTips.setVisibility(View.VISIBLE);
                ageAppropriateTips.setImageDrawable(this.getResources().getDrawable(R.drawable.wdv));
                break;
            case 2:
                ageAppropriateTips.setVisibility(View.VISIBLE);
                ageAppropriateTips.setImageDrawable(this.getResources().getDrawable(R.drawable.xin));
                break;
            case 3:
                ageAppropriateTips.setVisibility(View.VISIBLE);
                ageAppropriateTips.setImageDrawable(this.getResources().getDrawable(R.drawable.ur_));
                break;
            default:
                ageAppropriateTips.setVisibility(View.GONE);
                break;
        }
        closeBtn.setOnClickListener(this);
        nagativeBtn.setOnClickListener(this);
        positiveBtn.setOnClickListener(this);
        ageAppropriateTips.setOnClickListener(this);
        int code = this.getAgreementFlag();
        // The negative button shows only for codes 4, 5 and 6; since getAgreementFlag maps -1 to
        // 6, it also shows when the config returns -1.
        switch (code) {
            case 4:
            case 5:
            case 6:
                nagativeBtn.setVisibility(View.VISIBLE);
                break;
            default:
                nagativeBtn.setVisibility(View.GONE);
                break;
        }
        DeviceInfo.hideSystemUi(this);
        EventReporter.trackEvent(StringDecoder.decode(new byte[]{}, 96));
    }

    // type 1 builds the shorter text of the cancel dialog, any other type the text of the main page
    private SpannableStringBuilder createSpannableString(int type) {
        // An empty subtitle selects a text with two links, login and privacy, and a non-empty one
        // selects a text with a third, password link. The indices are fixed offsets into those
        // strings: for type 0 the spans cover 7 to 13, 14 to 20 and 21 to 29; for type 1 they
        // cover 2 to 6, 7 to 11 and 12 to 18. setSpan throws IndexOutOfBoundsException if a chosen
        // string is shorter than the span's end.
        String subTitle = AppConfig.getInstance().getSubtitle();
        String str = TextUtils.isEmpty(subTitle) ? this.getResources().getString(R.string.hln) : this.getResources().getString(R.string.g9e);

        int loginIndex = 7;
        int loginStrLen = 6;
        int privacyIndex = 14;
        int privacyStrLen = 6;
        int passwordIndex = 21;
        int passwordStrLen = 8;
        if (type == 1) {
            loginIndex = 2;
            loginStrLen = 4;
            privacyIndex = 7;
            privacyStrLen = 4;
            passwordIndex = 12;
            passwordStrLen = 6;
            str = TextUtils.isEmpty(subTitle) ? this.getResources().getString(R.string.wh6) : this.getResources().getString(R.string.b4w);
        }
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append(str);
        // With no subtitle, only the first two ranges are colored, and the password range stays
        // plain text with no link.
        if(TextUtils.isEmpty(subTitle)){
            builder.setSpan(new ForegroundColorSpan(Color.parseColor(StringDecoder.decode(new byte[]{}, 120))), loginIndex, loginIndex + loginStrLen, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            builder.setSpan(new ForegroundColorSpan(Color.parseColor(StringDecoder2.decode(new byte[]{}, 19))), privacyIndex, privacyIndex + privacyStrLen, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        }else {
            builder.setSpan(new ForegroundColorSpan(Color.parseColor(StringDecoder.decode(new byte[]{}, 58))), loginIndex, loginIndex + loginStrLen, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            builder.setSpan(new ForegroundColorSpan(Color.parseColor(StringDecoder.decode(new byte[]{}, 179))), privacyIndex, privacyIndex + privacyStrLen, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            builder.setSpan(new ForegroundColorSpan(Color.parseColor(StringDecoder.decode(new byte[]{}, 177))), passwordIndex, passwordIndex + passwordStrLen, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        }
        // The clickable span lies over the same range as the color span; its updateDrawState sets
        // the link color and drops the default underline when the text is drawn.
        builder.setSpan(new ClickableSpan() {

            @Override
            public void onClick(View widget) {
                EventReporter.trackEvent(StringDecoder2.decode(new byte[]{}, 125));
                // The event is tracked before the page opens here, while the privacy link below
                // opens its page first and tracks afterwards.
                ConfigManager.getShared().openBackupPage(PelriRelActivity.this,companyIndex);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.parseColor(StringDecoder2.decode(new byte[]{}, 159)));
                ds.setUnderlineText(false);
            }
        }, loginIndex, loginIndex + loginStrLen, 0);
        builder.setSpan(new ClickableSpan() {

            @Override
            public void onClick(View widget) {
                ConfigManager.getShared().openServerPage(PelriRelActivity.this,companyIndex);
                EventReporter.trackEvent(StringDecoder.decode(new byte[]{}, 76));
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.parseColor(StringDecoder2.decode(new byte[]{}, 161)));
                ds.setUnderlineText(false);
            }
        }, privacyIndex, privacyIndex + privacyStrLen, 0);
        // The third link is added only with a subtitle, matching the third color span, so with an
        // empty subtitle nothing in the password range reacts to taps.
        if(!TextUtils.isEmpty(subTitle)){
            builder.setSpan(new ClickableSpan() {

                @Override
                public void onClick(View widget) {
                    ConfigManager.getShared().openDefaultPage(PelriRelActivity.this,companyIndex);
                    EventReporter.trackEvent(StringDecoder.decode(new byte[]{}, 242));

                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(Color.parseColor(StringDecoder2.decode(new byte[]{}, 66)));
                    ds.setUnderlineText(false);
                }
            }, passwordIndex, passwordIndex + passwordStrLen, 0);
        }
        return builder;
    }

    private int getAgreementFlag() {
        // A code of -1 is treated as 6, the code that shows the negative button and makes both
        // close and negative go through the cancel dialog.
        int code = ConfigManager.getShared().getCode();
        if(code ==-1){
            code = 6;
        }
        return code;
    }

    private void closeDialog() {
        // Clears the grant, notifies the callback only if one is set, and finishes; with no
        // callback the screen simply closes.
        PermissionHelper.getInstance(this).clearGranted();
        if (PermissionHelper.getInstance(this).callback != null) {
            PermissionHelper.getInstance(this).callback.onDenied();
        }
        finish();
    }

    /**
     * The code from the caller fixes what the right button does. The left button always accepts,
     * and the dismiss icon always returns to the main screen.
     */
    private void showCancelDialog(final int code) {
        EventReporter.trackEvent(StringDecoder2.decode(new byte[]{}, 54));
        cancelDialog = createMyDialog(this, "", getString(R.string.ixp), getString(R.string.b9x),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        EventReporter.trackEvent(StringDecoder.decode(new byte[]{}, 28));
                        // The dialog is cancelled before finish so it is not left attached to a
                        // finishing activity.
                        cancelDialog.cancel();
                        PermissionHelper.getInstance(PelriRelActivity.this).markGranted();
                        if (PermissionHelper.getInstance(PelriRelActivity.this).callback != null) {
                            PermissionHelper.getInstance(PelriRelActivity.this).callback.onGranted();
                        }
                        finish();
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        EventReporter.trackEvent(StringDecoder2.decode(new byte[]{}, 165));
                        // For codes 3 and 6 the right button declines outright. For the other
                        // codes that reach here, 2 and 5, it only returns to the main screen; for
                        // example, code 2 from the close button opens this dialog, and tapping
                        // right shows the main screen again.
                        if (code == 3 || code == 6) {
                            closeDialog();
                        } else {
                            cancelDialog.cancel();
                            rootView.setVisibility(View.VISIBLE);
                        }
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        EventReporter.trackEvent(StringDecoder2.decode(new byte[]{}, 47));
                        cancelDialog.cancel();
                        rootView.setVisibility(View.VISIBLE);

                    }
                });
        // Neither back nor a touch outside closes the dialog, so one of its three controls has to
        // be used.
        cancelDialog.setCancelable(false);
        cancelDialog.setCanceledOnTouchOutside(false);
        cancelDialog.show();
        // The main content is hidden while the dialog is up, so only the dialog is visible.
        rootView.setVisibility(View.INVISIBLE);

    }

    private Dialog createMyDialog(Context context, String title1, String left_text, String right_text,
                                  android.view.View.OnClickListener left, android.view.View.OnClickListener right, android.view.View.OnClickListener dismiss) {
        // Builds a CustomDialog with width 330 and wrap-content height from the given layout and
        // style.
        Dialog dialog = new CustomDialog(context, 330, WindowManager.LayoutParams.WRAP_CONTENT, R.layout.k1a, R.style.rvy);
        dialog.setContentView(R.layout.k1a);
        TextView title = dialog.findViewById(R.id.dn9);
        Button wxRemindAuthorize = dialog.findViewById(R.id.bs8);
        Button cancel = dialog.findViewById(R.id.z8x);
        ImageView dismissDialog = (AppCompatImageView) dialog.findViewById(R.id.g69);
        title.setMovementMethod(LinkMovementMethod.getInstance());
        // The title gets the short type-1 text, with the same clickable links as the main page.
        title.setText(createSpannableString(1), TextView.BufferType.SPANNABLE);
        wxRemindAuthorize.setText(left_text);
        cancel.setText(right_text);
        // Each listener is attached only when it is non-null; a null listener leaves that control
        // with no handler.
        if (left != null) {
            wxRemindAuthorize.setOnClickListener(left);
        }
        if (right != null) {
            cancel.setOnClickListener(right);
        }
        if (dismiss != null) {
            dismissDialog.setOnClickListener(dismiss);
        }
        return dialog;
    }

    @Override
    public void onClick(View v) {
        // Tagged views are dispatched by tag, and untagged views fall through to the id check for
        // the tip image.
        if (v.getTag() != null) {
            int clickId = (int) v.getTag();
            switch (clickId) {
                case 1:
                    EventReporter.trackEvent(StringDecoder.decode(new byte[]{}, 93));
                    // The close button shows the confirmation for codes 2, 3, 5 and 6 and declines
                    // at once for any other code, such as 4; a config code of -1 becomes 6 and so
                    // opens the dialog.
                    int code = getAgreementFlag();
                    switch (code) {
                        case 2:
                        case 3:
                        case 5:
                        case 6:
                            showCancelDialog(code);
                            break;
                        default:
                            closeDialog();
                            break;
                    }
                    break;
                case 2:
                    EventReporter.trackEvent(StringDecoder2.decode(new byte[]{}, 28));

                    // Accepting records the grant and notifies the callback, if there is one,
                    // before the screen finishes.
                    PermissionHelper.getInstance(this).markGranted();
                    if (PermissionHelper.getInstance(this).callback != null) {
                        PermissionHelper.getInstance(this).callback.onGranted();
                    }
                    finish();
                    break;
                case 3:
                    EventReporter.trackEvent(StringDecoder.decode(new byte[]{}, 39));

                    int code2 = getAgreementFlag();
                    // Only codes 5 and 6 confirm first. The button is visible for 4, 5 and 6, so a
                    // code of 4 declines here without the dialog.
                    if (code2 == 6 || code2 == 5) {
                        showCancelDialog(code2);
                    } else {
                        closeDialog();
                    }

                    break;
                default:
                    break;
            }
         }else if (v.getId() == R.id.tp3) {
             // TextUtils.isEmpty is also true for null, so a missing or empty link leaves the tap
             // with no effect.
             String link = AppConfig.getInstance().getLink(PelriRelActivity.this,flag);
             if (!TextUtils.isEmpty(link)) {
               AppConfig.getInstance().showNoticeDialog(this, link);
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed and never reaches the default handling, so it cannot close the screen;
        // every other key takes the default path.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false without calling super skips Activity's default touch handling, including
        // finishing on a touch outside the window, so outside taps do not close the screen.
        return false;
    }
}

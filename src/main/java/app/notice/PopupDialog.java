/*
 * Builds a full-screen, transparent Android dialog from a layout resource looked up by name. It
 * then positions the content panel, banner image, close icon and two optional buttons in code,
 * according to screen orientation. The constructor runs initView, which resolves every view and id
 * through Resources.getIdentifier, reads a stored mode to order two inner layouts, wires the click
 * handlers and sizes the views. The handlers read the listener fields through the static getters
 * on each click, so listeners may be set after construction. The button setters depend on initView
 * having found the button views.
 */
package app.notice;

import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import app.protect.text.codec.decoder.StringDecoder;
import app.protect.text.codec.decoder.StringDecoder2;
import ads.reflect.DeviceUtils;
import app.util.LogUtils;
import app.util.PrefsStore;

public class PopupDialog extends Dialog {

    /**
     * Views found in the inflated layout by initView and then given new layout params there for
     * the current orientation.
     */
    public LinearLayout contentContainer;
    public ImageView bannerImage;
    public View primaryButton;
    public View secondaryButton;
    public ImageView closeIcon;

    /**
     * Ids resolved at run time; topViewId and bottomLayoutId also serve as anchors for the
     * RelativeLayout BELOW rules that order the two inner layouts.
     */
    public int topViewId;
    public int bottomLayoutId;
    /**
     * Ordering choice: 0 puts bottomLayout under topLayout, 1 puts topLayout under bottomLayout,
     * and any other value keeps the order given by the layout XML.
     */
    public int layoutMode;

    public LinearLayout topLayout;
    public LinearLayout bottomLayout;

    /**
     * Caller callbacks, null until set; the handlers installed in initView check them for null on
     * every click instead of capturing them once.
     */
    public View.OnClickListener primaryListener = null;
    public View.OnClickListener secondaryListener = null;
    public View.OnClickListener closeListener = null;

    public PopupDialog(Context context) {
        super(context);
        initView(context);
    }

    /**
     * A null listener hides the primary button with GONE so it takes no space; a non-null one
     * makes it visible again.
     */
    public void setPrimaryListener(View.OnClickListener l) {

        int vis = (l == null) ? View.GONE : View.VISIBLE;

        primaryButton.setVisibility(vis);

        this.primaryListener = l;
    }

    /**
     * Same rule as the primary setter: null hides the secondary button, non-null shows it.
     */
    public void setSecondaryListener(View.OnClickListener l) {

        int vis = (l == null) ? View.GONE : View.VISIBLE;

        secondaryButton.setVisibility(vis);

        this.secondaryListener = l;
    }

    /**
     * Unlike the button setters, this leaves the close icon visible either way, since clicking the
     * icon dismisses the dialog even with no listener.
     */
    public void setCloseListener(View.OnClickListener l) {

        this.closeListener = l;
    }



    /**
     * Called once from the constructor, before the dialog is shown. Every layout, view and id is
     * resolved by name, so a renamed resource shows up only at run time rather than at compile
     * time.
     */
    public void initView(Context context) {

        int layoutResId = context.getResources()
                .getIdentifier(StringDecoder2.decode(new byte[] {}, 18),
                        StringDecoder2.decode(new byte[] {}, 157), context.getPackageName());
        // The mode is read before inflating so the ordering rules below can be applied to the
        // freshly inflated views.
        layoutMode = PrefsStore.getInt(StringDecoder2.decode(new byte[] {}, 86), StringDecoder.decode(new byte[] {}, 127), 0);

        if (layoutResId != -1) {

            RelativeLayout dialogView = (RelativeLayout) LayoutInflater.from(context)
                    .inflate(layoutResId, null);

            int contentId = context.getResources()
                    .getIdentifier(StringDecoder.decode(new byte[] {}, 248),
                            StringDecoder2.decode(new byte[] {}, 20), context.getPackageName());

            int bannerId = context.getResources()
                    .getIdentifier(StringDecoder2.decode(new byte[] {}, 139),
                            StringDecoder2.decode(new byte[] {}, 59), context.getPackageName());

            // contentId and bannerId stay in locals because the sizing code reuses them as
            // anchors: the banner goes ABOVE the content, and in landscape the close icon goes
            // RIGHT_OF the banner.
            contentContainer = (LinearLayout) dialogView.findViewById(contentId);
            bannerImage = (ImageView) dialogView.findViewById(bannerId);

            primaryButton = dialogView.findViewById(
                    context.getResources()
                            .getIdentifier(StringDecoder.decode(new byte[] {}, 190),
                                    StringDecoder2.decode(new byte[] {}, 195), context.getPackageName())
            );
            secondaryButton = dialogView.findViewById(
                    context.getResources()
                            .getIdentifier(StringDecoder.decode(new byte[] {}, 199),
                                    StringDecoder.decode(new byte[] {}, 47), context.getPackageName())
            );

            closeIcon = (ImageView) dialogView.findViewById(
                    context.getResources()
                            .getIdentifier(StringDecoder2.decode(new byte[] {}, 49),
                                    StringDecoder.decode(new byte[] {}, 225), context.getPackageName())
            );

            topViewId = getContext().getResources()
                    .getIdentifier(StringDecoder2.decode(new byte[] {}, 111),
                            StringDecoder.decode(new byte[] {}, 192), getContext().getPackageName());

            bottomLayoutId = getContext().getResources()
                    .getIdentifier(StringDecoder.decode(new byte[] {}, 249),
                            StringDecoder.decode(new byte[] {}, 127), getContext().getPackageName());

            topLayout = (LinearLayout) dialogView.findViewById(topViewId);
            bottomLayout = (LinearLayout) dialogView.findViewById(bottomLayoutId);

            // The stored mode decides which of the two layouts is placed below the other
            if (layoutMode == 0) {
                // New params replace those from XML, so full width and the 20dp top margin come
                // from here; in mode 0 bottomLayout sits under the view with topViewId.
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT
                );
                layoutParams.addRule(RelativeLayout.BELOW, topViewId);
                layoutParams.topMargin = DeviceUtils.dpToPx(context, 20);
                bottomLayout.setLayoutParams(layoutParams);
            } else if (layoutMode == 1) {
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT
                );
                // Mode 1 reverses the chain, anchoring topLayout under bottomLayoutId with the
                // same width and margin.
                layoutParams.addRule(RelativeLayout.BELOW, bottomLayoutId);
                layoutParams.topMargin = DeviceUtils.dpToPx(context, 20);
                topLayout.setLayoutParams(layoutParams);
            }

            closeIcon.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {

                    // Alpha animation on the clicked icon from 0 to 1 over 300 ms, started before
                    // the callback and the dismiss.
                    ObjectAnimator.ofFloat(v,
                            View.ALPHA,
                            new float[] { 0F, 1.0F }).setDuration(300L).start();

                    // The caller's close callback runs before dismiss, and dismiss happens whether
                    // or not a callback is set.
                    if (getCloseListener(PopupDialog.this) != null) {

                        getCloseListener(PopupDialog.this).onClick(v);

                    }

                    PopupDialog.this.dismiss();
                }
            });

            // Button clicks only forward to the caller's listener and never dismiss, so the caller
            // must dismiss if needed.
            primaryButton.setOnClickListener(new View.OnClickListener() {

                public void onClick(View v) {

                    if (getPrimaryListener(PopupDialog.this) != null) {

                        getPrimaryListener(PopupDialog.this).onClick(v);

                    }

                }

            });

            secondaryButton.setOnClickListener(new View.OnClickListener() {

                public void onClick(View v) {

                    if (getSecondaryListener(PopupDialog.this) != null) {

                        getSecondaryListener(PopupDialog.this).onClick(v);

                    }

                }

            });

            // Screen size in pixels from the window's default display; comparing width with height
            // below picks landscape or portrait sizing.
            DisplayMetrics displayMetrics = new DisplayMetrics();
            getWindow().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

            int screenWidth = displayMetrics.widthPixels;
            int screenHeight = displayMetrics.heightPixels;

            // btnH is the banner height and conH the target content height, both given in dp and
            // converted with DeviceUtils.dpToPx.
            int btnH = DeviceUtils.dpToPx(context, 60);
            int conH = DeviceUtils.dpToPx(context, 340);

            // Sizes are logged at verbose level only; the messages do not affect layout.
            String log = StringDecoder.decode(new byte[] {}, 63) + conH +
                    StringDecoder.decode(new byte[] {}, 85) + screenWidth +
                    StringDecoder.decode(new byte[] {}, 146) + screenHeight;

            LogUtils.logVerbose(StringDecoder2.decode(new byte[] {}, 38), log);

            // Landscape: conH is capped at the screen height. For example, with screenHeight 720
            // and conH 1020, conH becomes 720. The container is then (720 - btnH) wide and 10dp
            // less tall, centred, with a bottom margin of minus btnH.
            if (screenWidth > screenHeight) {

                conH = (conH > screenHeight) ? screenHeight : conH;

                RelativeLayout.LayoutParams conParams = new RelativeLayout.LayoutParams(
                        (conH - btnH),
                        (conH - btnH) - DeviceUtils.dpToPx(context, 10)
                );

                conParams.bottomMargin = -btnH;
                conParams.addRule(RelativeLayout.CENTER_IN_PARENT);

                contentContainer.setLayoutParams(conParams);

                String logId = StringDecoder2.decode(new byte[] {}, 138) + conH;
                LogUtils.logVerbose(StringDecoder2.decode(new byte[] {}, 160), logId);

                String logId2 = StringDecoder2.decode(new byte[] {}, 153) + btnH;
                LogUtils.logVerbose(StringDecoder.decode(new byte[] {}, 129), logId2);

                // Banner width is conH minus 70dp on each side, e.g. 720 - 2*bMargin. Anchored
                // ABOVE contentId, its bottom margin of -34dp makes it overlap the top of the
                // content panel.
                int bMargin = DeviceUtils.dpToPx(context, 70);
                RelativeLayout.LayoutParams bRparams = new RelativeLayout.LayoutParams(
                        conH - (bMargin * 2), btnH
                );

                bRparams.bottomMargin = DeviceUtils.dpToPx(context, -34);
                bRparams.topMargin = DeviceUtils.dpToPx(context, 10);
                bRparams.addRule(RelativeLayout.ABOVE, contentId);
                bRparams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                bannerImage.setLayoutParams(bRparams);

                // Close icon, 40dp square, placed right of the banner with a 10dp gap and 18dp
                // from the top of the layout.
                int closeSize = DeviceUtils.dpToPx(context, 40);
                RelativeLayout.LayoutParams closeParams = new RelativeLayout.LayoutParams(
                        closeSize, closeSize
                );
                closeParams.addRule(RelativeLayout.RIGHT_OF, bannerId);
                closeParams.leftMargin = DeviceUtils.dpToPx(context, 10);
                closeParams.topMargin = DeviceUtils.dpToPx(context, 18);
                closeIcon.setLayoutParams(closeParams);

            } else {

                // Portrait: content spans the width minus 30dp per side at the uncapped conH
                // height, centred. The banner spans the width minus 70dp per side and overlaps the
                // content top by 22dp. The close icon keeps its XML params here.
                int CMargin = DeviceUtils.dpToPx(context, 30);
                RelativeLayout.LayoutParams conParams = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT,
                        conH
                );
                conParams.rightMargin = CMargin;
                conParams.leftMargin = CMargin;
                conParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                contentContainer.setLayoutParams(conParams);

                int bMargin = DeviceUtils.dpToPx(context, 70);
                RelativeLayout.LayoutParams bRparams = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT,
                        btnH
                );
                bRparams.rightMargin = bMargin;
                bRparams.leftMargin = bMargin;
                bRparams.bottomMargin = DeviceUtils.dpToPx(context, -22);
                bRparams.addRule(RelativeLayout.ABOVE, contentId);
                bRparams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                bannerImage.setLayoutParams(bRparams);

            }

            // Android requires window features to be requested before content is set, so this must
            // stay ahead of setContentView.
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            setContentView(dialogView, new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT
            ));

            // No dimming, a transparent background, zero decor padding and a full-size window mean
            // the positions computed above are laid out over the whole window instead of a default
            // dialog frame.
            Window dialogWindow = getWindow();

            if (dialogWindow != null) {
                dialogWindow.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
                dialogWindow.setBackgroundDrawable(new ColorDrawable(
                        Color.TRANSPARENT));

                dialogWindow.setLayout(
                        WindowManager.LayoutParams.MATCH_PARENT,
                        WindowManager.LayoutParams.MATCH_PARENT);

                dialogWindow.setDimAmount(0F);
            }

        }

    }

    /**
     * These accessors read the fields at click time, so the anonymous handlers pick up listeners
     * set or cleared after construction.
     */
    public static View.OnClickListener getPrimaryListener(PopupDialog d) {
        return d.primaryListener;
    }

    public static View.OnClickListener getCloseListener(PopupDialog d) {
        return d.closeListener;
    }

    public static View.OnClickListener getSecondaryListener(PopupDialog d) {
        return d.secondaryListener;
    }
}

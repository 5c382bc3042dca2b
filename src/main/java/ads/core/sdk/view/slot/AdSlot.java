/*
 * AdSlot is an ad overlay view. In initialize it builds its view tree: one slot type gets a bare
 * white FrameLayout holding a BannerContainer, and every other type inflates a layout with close,
 * info, arrow and logo icons. canAttach reads size and position extras from the inherited manager
 * and picks one of three layout branches by slot type and sub_type. It then sizes the content and
 * icons, writes the adjusted geometry back to the manager and sets this view's layout params; a
 * failure is reported and returns false. setBitmap and addChildView put creative content into
 * bannerView, and onClick may enlarge the logo. initialize sets slotType and canAttach sets
 * imageShown, and onClick reads both, so the calls must run in that order.
 */
package ads.core.sdk.view.slot;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bannerview.BannerContainer;
import com.jh.wddwwg.mi.R;

import ads.core.common.app.config.AdConfigManager;
import app.event.config.SdkCore;
import app.util.AdCacheLimits;
import app.util.LogUtils;
import app.util.DeviceInfo3;
import ad.support.ViewActivities;
import ads.reflect.DeviceUtils;
import ads.core.sdk.measure.ViewMeasureHelper;
import com.device.DeviceInfo;
import ad.sdk.core.nativead.FeedAdItem;
import ui.overlay.view.BaseOverlayView;
import ad.sdk.core.nativead.NativeAdFactory;
import ads.res.text.obf.decode.StringDecoder;
import ads.res.text.obf.decode.StringDecoderAlt;

public class AdSlot extends BaseOverlayView {
    /**
     * The top-level child added to this overlay: either the FrameLayout created in initialize or
     * the inflated layout.
     */
    public ViewGroup rootGroup;
    /**
     * These icon and content fields stay null when initialize takes the plain-banner branch, so
     * bindClickListeners checks each one before attaching a listener.
     */
    public ImageView closeButton;
    public ImageView closeButtonTop;
    public ImageView logoIcon;
    public RelativeLayout contentLayout;
    public ImageView infoIcon;
    public ImageView arrowIcon;
    /**
     * Host for creative content: found by id in the inflated layout, or created directly in the
     * plain-banner branch.
     */
    public BannerContainer bannerView;
    /**
     * Read from the manager in initialize; canAttach's default branch may overwrite it, and
     * onClick compares against the current value.
     */
    public String slotType;

    /**
     * Set true only in canAttach when the close-icon size extra is positive; onClick requires it
     * before enlarging the logo.
     */
    public boolean imageShown = false;
    public String logTag = StringDecoderAlt.decode(new byte[]{}, 157);

    /**
     * BaseOverlayView supplies the manager, data and views members used throughout this class.
     */
    public AdSlot(Context context, FeedAdItem adSdkBridge) {
        super(context, adSdkBridge);
    }

    @Override
    public void initialize() {
        FrameLayout.LayoutParams layoutParams;
        slotType = manager.getType();
        // This slot type gets no icons or content layout, so only bannerView is set here.
        if (TextUtils.equals(slotType, StringDecoder.decode(new byte[]{}, 235))) {
            rootGroup = new FrameLayout(getContext());
            rootGroup.setBackgroundColor(Color.WHITE);
            bannerView = new BannerContainer(getContext());
            rootGroup.addView(bannerView);
            layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        } else {
            // The view is inflated with a null parent, so its layout params come from the addView
            // call at the end of this method.
            rootGroup = (ViewGroup) LayoutInflater.from(getContext()).inflate(R.layout.native_ad_slot, null);
            contentLayout = rootGroup.findViewById(R.id.ad_content_layout);
            bannerView = rootGroup.findViewById(R.id.ad_banner_container);
            closeButtonTop = rootGroup.findViewById(R.id.ad_close_top);
            closeButton = rootGroup.findViewById(R.id.ad_close);
            infoIcon = rootGroup.findViewById(R.id.ad_info_icon);
            arrowIcon = rootGroup.findViewById(R.id.ad_arrow_icon);
            logoIcon = rootGroup.findViewById(R.id.ad_logo_icon);

            layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        }

        // The builder wraps rootGroup, marks ad_banner_container as the body view and is stored in
        // the inherited data field.
        NativeAdFactory.Builder holder = new NativeAdFactory.Builder(rootGroup);
        holder.setBodyId(R.id.ad_banner_container);
        data = holder;
        // Must run after the findViewById lookups, because it attaches listeners only to the icons
        // that were found.
        bindClickListeners();
        // Both views go into the inherited views list; contentLayout is null here in the
        // plain-banner branch.
        views.add(contentLayout);
        views.add(bannerView);

        layoutParams.gravity = Gravity.CENTER;
        addView(rootGroup, layoutParams);
    }

    /**
     * The top close, bottom close and logo icons all call destroy. The info icon consumes its
     * touches instead of producing a click.
     */
    public final void bindClickListeners() {
        if (closeButtonTop != null) {
            closeButtonTop.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    destroy();
                }
            });
        }
        if (closeButton != null) {
            closeButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    destroy();
                }
            });
        }
        if (infoIcon != null) {
            infoIcon.setOnTouchListener(new OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    LogUtils.logDebug(AdSlot.this.logTag, StringDecoderAlt.decode(new byte[]{}, 113));
                    // Returning true consumes every touch on the info icon, so it never reaches a
                    // click handler and only logs.
                    return true;
                }
            });
        }
        if (logoIcon != null) {
            logoIcon.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    LogUtils.logDebug(AdSlot.this.logTag, StringDecoderAlt.decode(new byte[]{}, 19));
                    destroy();
                }
            });
        }
        // An empty listener still makes the overlay clickable, so taps on its background are
        // consumed here rather than reaching views beneath it.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }

    @Override
    public void setBitmap(Bitmap bitmap) {
        ImageView bannerImageView = new ImageView(getContext());
        bannerImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        bannerImageView.setImageBitmap(bitmap);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER;
        bannerView.addView(bannerImageView, layoutParams);
    }

    @Override
    public String getSlotName() {
        // Reads the manager directly, so the result is unaffected by canAttach overwriting
        // slotType.
        return manager.getType();
    }

    @Override
    public boolean canAttach() {
        // Screen dimensions used to clamp and centre the overlay below.
        AdCacheLimits dh = DeviceInfo3.getScreenSize(SdkCore.getInstance().getApplication());

        try {
            // Integer.parseInt throws NumberFormatException on a missing or non-numeric extra; the
            // catch below then reports the error and returns false.
            int dWidth = Integer.parseInt(manager.getExtra(StringDecoder.decode(new byte[]{}, 45)));
            int dHeight = Integer.parseInt(manager.getExtra(StringDecoderAlt.decode(new byte[]{}, 131)));
            int moveXTo = Integer.parseInt(manager.getExtra(StringDecoder.decode(new byte[]{}, 250)));
            int moveYTo = Integer.parseInt(manager.getExtra(StringDecoder.decode(new byte[]{}, 249)));

            // The default is full width and wrap-content height. The second branch replaces it,
            // and the third sets explicit size and margins.
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            LogUtils.logInfo(logTag, StringDecoderAlt.decode(new byte[]{}, 152) + manager.getAdUnitId());
            // The extra is lower-cased so sub_type matching is case-insensitive; an absent or
            // empty extra becomes "".
            String sub_type = !TextUtils.isEmpty(manager.getExtra("sub_type")) ? manager.getExtra("sub_type").toLowerCase() : "";
            // This branch fills the whole overlay height over a parsed background colour, then
            // reshapes contentLayout by sub_type.
            if (slotType.equals(StringDecoder.decode(new byte[]{}, 83))) {
                int margin = DeviceUtils.dpToPx(AdSlot.this.getContext(), 10);
                layoutParams.height = FrameLayout.LayoutParams.MATCH_PARENT;
                setBackgroundColor(Color.parseColor(StringDecoder.decode(new byte[]{}, 165)));
                if (TextUtils.equals(sub_type, StringDecoderAlt.decode(new byte[]{}, 244))) {
                    ViewGroup.LayoutParams params = contentLayout.getLayoutParams();
                    // Makes the content square at the screen width, for example 1080 by 1080 on a
                    // 1080-pixel-wide screen.
                    params.height = params.width = dh.getWidth();
                    contentLayout.setLayoutParams(params);
                }

                String deviceModel = DeviceInfo.getDeviceModel();
                int orientation = SdkCore.getInstance().getCurrentActivity().getResources().getConfiguration().orientation;
                if (TextUtils.equals(sub_type, StringDecoderAlt.decode(new byte[]{}, 66)) && deviceModel.contains(StringDecoderAlt.decode(new byte[]{}, 133)) && orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    ViewGroup.LayoutParams params = contentLayout.getLayoutParams();
                    // Width becomes three quarters of the screen width and height three quarters
                    // of that, for example 2400 becomes 1800 by 1350.
                    params.width = 3 * dh.getWidth() / 4;
                    params.height = 3 * params.width / 4;
                    contentLayout.setLayoutParams(params);
                }

                if (TextUtils.equals(sub_type, StringDecoder.decode(new byte[]{}, 204)) || TextUtils.equals(sub_type, StringDecoder.decode(new byte[]{}, 169)) || TextUtils.equals(sub_type, StringDecoder.decode(new byte[]{}, 157))) {
                    contentLayout.setPadding(margin, margin, margin, margin);
                    contentLayout.setBackgroundResource(R.drawable.ad_slot_background);
                    // Close style 0 shows the bottom close button; any other style shows the top
                    // bar and the top close button.
                    if (AdConfigManager.getInstance().getCloseStyle() == 0) {
                        closeButton.setVisibility(View.VISIBLE);
                    } else {
                        rootGroup.findViewById(R.id.ad_close_top_bar).setVisibility(VISIBLE);
                        closeButtonTop.setVisibility(View.VISIBLE);
                    }
                }

                if (TextUtils.equals(sub_type, StringDecoder.decode(new byte[]{}, 91))) {
                    // If this extra is missing, the parse throws and the whole of canAttach fails,
                    // not only the icon setup.
                    int showCloseIcon = Integer.parseInt(manager.getExtra(StringDecoder.decode(new byte[]{}, 85)));
                    LogUtils.logDebug(logTag, StringDecoderAlt.decode(new byte[]{}, 195) + showCloseIcon);
                    if (showCloseIcon > 0) {
                        imageShown = true;
                        infoIcon.setVisibility(View.VISIBLE);
                        arrowIcon.setVisibility(View.VISIBLE);
                        logoIcon.setVisibility(View.VISIBLE);
                        // Icon size is kept between 10 and 20 dp
                        if (showCloseIcon >= 20) {
                            showCloseIcon = 20;
                        } else if (showCloseIcon < 10) {
                            showCloseIcon = 10;
                        }
                        resizeIcon((float) showCloseIcon);
                    }
                }
            } else if (slotType.equals(StringDecoder.decode(new byte[]{}, 149))) {
                layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.gravity = Gravity.CENTER;
            } else {
                // Overwrites slotType with a constant that onClick compares against later.
                slotType = StringDecoder.decode(new byte[]{}, 222);
                // If the overlay would extend past the bottom of the screen, width shrinks to the
                // remaining height and x is recentred. On a 1080 by 2000 screen with moveYTo 1500
                // and dHeight 800, 2300 exceeds 2000, so dWidth becomes 500 and moveXTo becomes
                // 290.
                if (moveYTo + dHeight > dh.getHeight()) {
                    dWidth = dh.getHeight() - moveYTo;
                    moveXTo = (dh.getWidth() - dWidth) / 2;
                } else if (moveYTo > dh.getHeight()) {
                    // Reports to the manager and returns before any layout params are applied to
                    // this view.
                    manager.reportError(
                            StringDecoder.decode(new byte[]{}, 218),
                            StringDecoderAlt.decode(new byte[]{}, 218),
                            "",
                            "");
                    return false;
                }
                if (TextUtils.equals(sub_type, StringDecoderAlt.decode(new byte[]{}, 87))
                        && dWidth < DeviceUtils.dpToPx(SdkCore.getInstance().getContext(), 240f)) {
                    // Width and height both become the DeviceUtils.dpToPx result for 240.
                    dHeight = dWidth = DeviceUtils.dpToPx(SdkCore.getInstance().getContext(), 240f);
                }
                layoutParams.width = dWidth;
                layoutParams.height = dHeight;
                layoutParams.topMargin = moveYTo;
                layoutParams.leftMargin = moveXTo;
                if (TextUtils.equals(sub_type, StringDecoder.decode(new byte[]{}, 125))) {
                    FrameLayout.LayoutParams rootLayoutParam = (FrameLayout.LayoutParams) rootGroup.getLayoutParams();
                    // Height becomes 90 percent of the width for both this view and rootGroup, for
                    // example 500 gives 450; dHeight itself is not changed.
                    layoutParams.height = rootLayoutParam.height = (int) (dWidth * 0.9);
                    rootGroup.setLayoutParams(rootLayoutParam);
                }

                // Writes the possibly adjusted geometry back as string extras, so later readers
                // see the clamped width and recentred x.
                manager.putExtra(StringDecoderAlt.decode(new byte[]{}, 21), dWidth + "");
                manager.putExtra(StringDecoderAlt.decode(new byte[]{}, 59), dHeight + "");
                manager.putExtra(StringDecoderAlt.decode(new byte[]{}, 120), moveXTo + "");
                manager.putExtra(StringDecoder.decode(new byte[]{}, 80), moveYTo + "");
                if (TextUtils.equals(sub_type, StringDecoderAlt.decode(new byte[]{}, 140)) || TextUtils.equals(sub_type, StringDecoder.decode(new byte[]{}, 21))) {
                    // These sub_types get a 5-unit padded frame, the slot background and a visible
                    // bottom close button.
                    int margin = DeviceUtils.dpToPx(AdSlot.this.getContext(), 5);
                    contentLayout.setPadding(margin, margin, margin, margin);
                    contentLayout.setBackgroundResource(R.drawable.ad_slot_background);
                    closeButton.setVisibility(VISIBLE);
                }
                ViewGroup.LayoutParams layoutParams1 = bannerView.getLayoutParams();
                // Both cases give the banner full width; only when the current activity is dead
                // are its scale reset to 1.0 and its scale mode set to 0.
                if (ViewActivities.isActivityDead(SdkCore.getInstance().getCurrentActivity())) {
                    layoutParams1.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    bannerView.setScale(1.0f);
                    bannerView.setScaleMode(0);
                } else {
                    layoutParams1.width = ViewGroup.LayoutParams.MATCH_PARENT;
                }
                bannerView.setLayoutParams(layoutParams1);
            }
            // Applied only after every branch step succeeds, so a failed attach leaves this view's
            // own params untouched.
            setLayoutParams(layoutParams);
            return true;
        } catch (Exception e) {
            // Any exception in the block, from parsing, a null view or the cast, is reported and
            // logged with the ad unit id. Changes already made to child views are not rolled back.
            manager.reportError(StringDecoder.decode(new byte[]{}, 2), StringDecoder.decode(new byte[]{}, 160), "", "");
            LogUtils.logDebugThrowable(logTag, StringDecoderAlt.decode(new byte[]{}, 180) + manager.getAdUnitId() + StringDecoder.decode(new byte[]{}, 117), e);
            return false;
        }
    }

    @Override
    public void addChildView(View view) {
        // Centres the child at its wrap-content size inside bannerView, then asks
        // ViewMeasureHelper to measure it once laid out.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER;
        bannerView.addView(view, layoutParams);
        ViewMeasureHelper.measureOnLayout(view);
    }

    /**
     * Sets the logo to size dp squared. canAttach passes a value between 10 and 20, and onClick
     * passes 20.
     */
    public final void resizeIcon(float size) {
        if (size <= 10) {
            RelativeLayout.LayoutParams tempParams = new RelativeLayout.LayoutParams(logoIcon.getLayoutParams());
            // setMargins takes pixels, so these 22-pixel top and left offsets do not scale with
            // density.
            tempParams.setMargins(22, 22, 0, 0);
            logoIcon.setLayoutParams(tempParams);
        }
        logoIcon.getLayoutParams().width = DeviceUtils.dpToPx(SdkCore.getInstance().getApplication(), size);
        logoIcon.getLayoutParams().height = DeviceUtils.dpToPx(SdkCore.getInstance().getApplication(), size);
        // Mutating the existing params object does not trigger a layout pass by itself, so
        // requestLayout applies the new size.
        logoIcon.requestLayout();
    }

    @Override
    public void onClick() {
        String sub_type = !TextUtils.isEmpty(manager.getExtra("sub_type")) ? manager.getExtra("sub_type").toLowerCase() : "";
        // The logo grows to 20 only when the sub_type matches, canAttach has set imageShown, and
        // slotType equals this constant, which canAttach's default branch may have assigned.
        if (TextUtils.equals(sub_type, StringDecoderAlt.decode(new byte[]{}, 100)) && imageShown && StringDecoderAlt.decode(new byte[]{}, 116).equals(slotType)) {
            LogUtils.logDebug(logTag, StringDecoder.decode(new byte[]{}, 155));
            resizeIcon(20);
        }
    }
}

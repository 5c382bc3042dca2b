/*
 * Shows one banner ad in a layout chosen from the ad info. bind() picks the template, inflates it
 * into this frame, wires its views, then either reports a load failure or loads the local image
 * off a pool thread and back on the main thread before show(). onInterceptTouchEvent fills a
 * shared TouchParams on each gesture, and every area click listener hands that object to the
 * BannerViewListener. The listener must be set before bind() to hear a synchronous onLoadFailed.
 * release() stops flipping and the button animation.
 */
package app.ad.banner;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.bumptech.glide.Glide;
import com.miui.zeus.mimo.sdk.ad.banner.BannerAdTemplateType;
import com.miui.zeus.mimo.sdk.click.ClickAreaType;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.miui.zeus.mimo.sdk.view.MimoTemplateFiveElementsView;
import com.miui.zeus.mimo.sdk.view.WebViewActivity;

import adsdk.core.engine.internal.components.store.ActivityUtils;
import ads.reflect.DeviceUtils;
import ad.support.ResourceIds;
import ad.support.RoundOutlineProvider;
import ad.support.ThreadPools;
import ad.support.ThreadUtils;
import ad.support.ViewActivities;
import ad.support.ViewUtils;
import ad.support.Logger2;
import ads.event.tracking.TouchParams;
import app.ads.animation.PulseAnimator;
import strings.decoder.StringDecoder;
import strings.decoder.StringDecoder2;

public final class BannerAdView2 extends FrameLayout {

    /**
     * Kept separately from the View's own context; bind() and bindViews() inflate and resolve
     * resources with it.
     */
    public Context context;
    public Activity activity;
    /**
     * Set by bind(); bindViews() and openWebView() read it, so neither may run before bind().
     */
    public BaseAdInfo adInfo;
    /**
     * Wall-clock time of the last ACTION_DOWN, used to time the tap check when the finger lifts.
     */
    public long touchDownTime;
    public BannerViewListener viewListener;
    public ViewGroup contentView;
    public TextView summaryView;
    public ViewFlipper flipper;
    public TextView downloadView;
    public ImageView bannerImage;
    public ViewGroup bannerRoot;
    public TextView adMarkView;
    public ImageView closeView;
    public ImageView forwardView;
    public MimoTemplateFiveElementsView fiveElementsView;
    /**
     * Chosen from adInfo in bind(); it gives the layout id and the five-elements text color and
     * shadow setting, and decides whether setImage uses the flipper or the single image.
     */
    public BannerAdTemplateType templateType;
    /**
     * Created on first use by startCountDown() and reused after that; release() cancels it and
     * sets it to null, so the next start builds a new one.
     */
    public PulseAnimator countDown;

    public BannerAdView2(Context context) {
        this(context, null);
    }

    public BannerAdView2(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BannerAdView2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }


    /**
     * Fields are set before anything else because bindViews() reads adInfo and templateType. An
     * empty image path reports failure at once, inside this call; a present path loads and shows
     * later, on the main thread.
     */
    public void bind(Activity activity, BaseAdInfo adInfo) {
        this.adInfo = adInfo;
        this.activity = activity;
        templateType = BannerAdTemplateType.typeOf(adInfo);
        // The layout id depends on both the template and whether app elements are used, so one
        // template can inflate two different layouts.
        contentView = (ViewGroup) ViewUtils.inflateIntoGroup(context, templateType.getLayoutId(adInfo.isUseAppElements()), this);
        bindViews();

        String imgLocalPath = adInfo.getImgLocalPath();
        if (TextUtils.isEmpty(imgLocalPath)) {
            showFallback();
        } else {
            setImage(imgLocalPath);
        }
    }

    /**
     * A new listener is built on each call. It reads touchInfo when the click fires, not when it
     * is built, so it passes the params of the gesture that caused the click.
     */
    private View.OnClickListener getBannerViewClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != viewListener) {
                    viewListener.onAreaClick(v, touchInfo);
                }
            }
        };
    }

    /**
     * The work is submitted to the pool and then posted back to the main thread. Views are touched
     * only there, and show() runs after bind() has returned.
     */
    private void setImage(final String imgLocalPath) {
        ThreadPools.scheduledExecutor.submit(new Runnable() {
            @Override
            public void run() {
                ThreadUtils.runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        if (templateType == BannerAdTemplateType.TEMPLATE_2) {
                            // Two copies of the image are flipped in turn.
                            flipper.setOnClickListener(getBannerViewClickListener());
                            flipper.removeAllViews();
                            // The same image is loaded into two new ImageViews, so the flipper
                            // always has two children after removeAllViews().
                            for (int i = 0; i < 2; i++) {
                                ImageView flipperImageView = new ImageView(getContext());
                                Glide.with(getContext()).load(imgLocalPath).centerCrop()
                                        .error(ResourceIds.getResourceIdKindA(StringDecoder2.decode(new byte[]{},77)))
                                        .placeholder(ResourceIds.getResourceIdKindA(StringDecoder.decode(new byte[]{}, 85)))
                                        .into(flipperImageView);
                                flipper.addView(flipperImageView, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
                            }
                            // Outline clipping exists from API 21 on. On older devices the images
                            // keep square corners.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                flipper.setOutlineProvider(new RoundOutlineProvider(DeviceUtils.dpToPx(getContext(), 2.18f)));
                                flipper.setClipToOutline(true);
                            }
                            // Each child stays for 3000 ms, so the two copies alternate every
                            // three seconds. The button pulse starts at the same time.
                            flipper.setFlipInterval(3000);
                            flipper.startFlipping();
                            startCountDown();
                        } else {
                            Glide.with(getContext()).load(imgLocalPath).into(bannerImage);
                            bannerImage.setOnClickListener(getBannerViewClickListener());
                        }
                        // Called in both template branches, so onShown fires once per image path,
                        // whichever view got the image.
                        show();
                    }
                });
            }
        });
    }

    // Restarts the animation on the download button.
    public final void startCountDown() {
        if (downloadView != null) {
            // A running pulse is cancelled first, so repeated calls restart it rather than
            // stacking runs on the same view.
            if (countDown != null && countDown.isRunning()) {
                countDown.cancel();
            }
            if (countDown == null) {
                countDown = new PulseAnimator(false);
            }
            countDown.animate(downloadView);
            countDown.start();
        }
    }

    /**
     * Any of the looked-up views may be missing from a given layout, so every listener goes
     * through this null check.
     */
    public final void setClickListenerSafe(View view, OnClickListener l) {
        if (view != null) {
            view.setOnClickListener(l);
        }
    }

    /**
     * Does nothing for an empty url or a dead activity. The ad is recorded under its id before the
     * activity starts, and FLAG_ACTIVITY_NEW_TASK is set on the intent. Any exception is logged
     * and swallowed, so a failed launch never reaches the click callback that called it.
     */
    public final void openWebView(String packageName) {
        try {
            if (TextUtils.isEmpty(packageName)) return;
            if (ViewActivities.isActivityDead(activity)) {
                return;
            }

            ActivityUtils.record(adInfo.getId(),adInfo);
            Intent detailIntent = new Intent(activity, WebViewActivity.class);
            detailIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            detailIntent.putExtra(StringDecoder.decode(new byte[]{}, 241), adInfo.getId());
            detailIntent.putExtra(StringDecoder.decode(new byte[]{}, 5), packageName);
            detailIntent.putExtra(StringDecoder.decode(new byte[]{}, 135), StringDecoder2.decode(new byte[]{},110));

            activity.startActivity(detailIntent);
            Logger2.info(StringDecoder.decode(new byte[]{}, 186), StringDecoder2.decode(new byte[]{},153));
        } catch (Exception e) {
            Logger2.errorWithThrowable(StringDecoder.decode(new byte[]{}, 75), StringDecoder2.decode(new byte[]{},77), e);
        }
    }


    /**
     * Safe to call more than once: each step checks for null, and the animator is dropped after it
     * is cancelled.
     */
    public void release() {
        Logger2.debug(StringDecoder2.decode(new byte[]{},129), StringDecoder.decode(new byte[]{}, 104));
        if (flipper != null) {
            flipper.stopFlipping();
        }
        if (downloadView != null) {
            downloadView.clearAnimation();
        }
        if (countDown != null) {
            countDown.cancel();
            countDown = null;
        }
    }

    /**
     * Each view is looked up by resource id within contentView, and every one may be null when the
     * template lacks it. Most lookups also tag the view with a click area type. The close view is
     * looked up without one, and its click goes to onClose rather than onAreaClick.
     */
    public final void bindViews() {
        summaryView = (TextView) ViewUtils.findClickView(contentView, ResourceIds.getResourceIdKindC(StringDecoder2.decode(new byte[]{},190)), ClickAreaType.TYPE_SUMMARY);
        flipper = (ViewFlipper) ViewUtils.findClickView(contentView, ResourceIds.getResourceIdKindC(StringDecoder.decode(new byte[]{}, 79)), ClickAreaType.TYPE_PICTURE);
        downloadView = (TextView) ViewUtils.findClickView(contentView, ResourceIds.getResourceIdKindC(StringDecoder.decode(new byte[]{}, 21)), ClickAreaType.TYPE_BUTTON);
        bannerImage = (ImageView) ViewUtils.findClickView(contentView, ResourceIds.getResourceIdKindC(StringDecoder2.decode(new byte[]{},158)), ClickAreaType.TYPE_PICTURE);
        bannerRoot = (ViewGroup) ViewUtils.findClickView(contentView, ResourceIds.getResourceIdKindC(StringDecoder.decode(new byte[]{}, 184)), ClickAreaType.TYPE_OTHER);
        adMarkView = (TextView) ViewUtils.findClickView(contentView, ResourceIds.getResourceIdKindC(StringDecoder.decode(new byte[]{}, 118)), ClickAreaType.TYPE_ADMARK);
        closeView = (ImageView) ViewUtils.findChildView(contentView, ResourceIds.getResourceIdKindC(StringDecoder2.decode(new byte[]{},121)));
        forwardView = (ImageView) ViewUtils.findClickView(contentView, ResourceIds.getResourceIdKindC(StringDecoder.decode(new byte[]{}, 48)), ClickAreaType.TYPE_FORWARD);
        fiveElementsView = (MimoTemplateFiveElementsView) ViewUtils.findClickView(contentView, ResourceIds.getResourceIdKindC(StringDecoder.decode(new byte[]{}, 40)), ClickAreaType.TYPE_OTHER);

        setClickListenerSafe(summaryView, getBannerViewClickListener());
        setClickListenerSafe(downloadView, getBannerViewClickListener());
        // bannerRoot gets the area click too, so taps outside the named views still report a click
        // with touch params.
        setClickListenerSafe(bannerRoot, getBannerViewClickListener());
        setClickListenerSafe(adMarkView, getBannerViewClickListener());
        setClickListenerSafe(forwardView, getBannerViewClickListener());

        setClickListenerSafe(closeView, new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (viewListener != null) {
                    viewListener.onClose();
                }
            }
        });

        // Texts come from adInfo and are set only on views the layout actually has.
        if (downloadView != null) {
            downloadView.setText(adInfo.getBannerText());
        }

        if (adMarkView != null) {
            adMarkView.setText(adInfo.getAdMarkSpannable());
        }

        if (summaryView != null) {
            summaryView.setText(adInfo.getSummary());
        }

        if (fiveElementsView != null) {
            // The color and shadow setting come from the template, while the app name, developer,
            // version, privacy and permission values come from adInfo.
            fiveElementsView.setTextColor(templateType.getFiveElementsTextColor());
            fiveElementsView.a(adInfo.getAppName(), adInfo.getAppDeveloper(), adInfo.getAppVersion(),
                    adInfo.getAppPrivacy(), adInfo.getAppPermission(),
                    true, templateType.isFiveElementsHasShadowLayer());
            // Both overridden callbacks send their url to openWebView, so either item opens the
            // same web view activity.
            fiveElementsView.setOnItemClickListener(new MimoTemplateFiveElementsView.g() {
                @Override
                public void a(View view, String url) {
                    openWebView(url);
                }

                @Override
                public void b(View view, String url) {
                    openWebView(url);
                }
            });
        }
    }


    /**
     * Reached only when the image path is empty. Without a listener the failure is logged and
     * nothing else happens, and the view is not made visible.
     */
    public void showFallback() {
        Logger2.error(StringDecoder.decode(new byte[]{},46), StringDecoder2.decode(new byte[]{},175));
        if (viewListener != null) {
            viewListener.onLoadFailed();
        }
    }

    /**
     * The view becomes VISIBLE here; onShown receives this view.
     */
    public void show() {
        Logger2.debug(StringDecoder.decode(new byte[]{},53), StringDecoder2.decode(new byte[]{},144));
        setVisibility(VISIBLE);
        if (viewListener != null) {
            viewListener.onShown(this);
        }
    }

    public ViewGroup getBannerRoot() {
        return bannerRoot;
    }

    public TextView getDownLoadView() {
        return downloadView;
    }


    /**
     * Replaced with a new object on every ACTION_DOWN, so values from an earlier gesture never
     * carry over.
     */
    public TouchParams touchInfo = new TouchParams();
    /**
     * -1 marks "not read yet"; the first intercepted event loads the scaled slop from
     * ViewConfiguration.
     */
    public int touchSlop = -1;

    // Records touch positions and view size; the screen location is kept only for taps.
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (touchSlop < 0) {
            touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
        }

        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            touchDownTime = System.currentTimeMillis();
            touchInfo = new TouchParams();
            touchInfo.downX = (int) ev.getX();
            touchInfo.downY = (int) ev.getY();
        } else if (ev.getAction() == MotionEvent.ACTION_UP) {
            touchInfo.upX = (int) ev.getX();
            touchInfo.upY = (int) ev.getY();
            touchInfo.width = (getWidth());
            touchInfo.height = (getHeight());

            // Tap check: with a slop of 16 px, down at (10,10) and up at (20,15) moves 10 and 5,
            // both under 16. If the lift also comes within the tap timeout, the screen location is
            // stored. Up at (40,10) moves 30 and skips the store.
            float moveX = Math.abs(touchInfo.upX - touchInfo.downX);
            float moveY = Math.abs(touchInfo.upY - touchInfo.downY);
            float time = Math.abs(System.currentTimeMillis() - touchDownTime);
            if (moveX < touchSlop
                    && moveY < touchSlop
                    && time < ViewConfiguration.getTapTimeout()) {
                int[] screenLocation = new int[2];
                getLocationOnScreen(screenLocation);
                // The view's screen x and y are stored in the scale and pressure fields of
                // TouchParams.
                touchInfo.scale = (screenLocation[0]);
                touchInfo.pressure = (screenLocation[1]);
            }
        }
        // The event is only observed, never consumed, so the child views still receive it and fire
        // their click listeners.
        return super.onInterceptTouchEvent(ev);
    }

    public void setViewListener(BannerViewListener viewListener) {
        this.viewListener = viewListener;
    }

    /**
     * Callbacks run on the main thread when they come from clicks or show(). onLoadFailed,
     * however, runs inside bind() on the caller's thread.
     */
    public interface BannerViewListener {
        void onLoadFailed();

        void onClose();

        void onShown(BannerAdView2 bannerAdView2);

        void onAreaClick(View v, TouchParams touchParams);
    }

}

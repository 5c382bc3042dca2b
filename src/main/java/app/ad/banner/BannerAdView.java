package app.ad.banner;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.bumptech.glide.Glide;
import com.miui.zeus.mimo.sdk.click.ClickAreaType;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

import text.codec.runtime.core.util.StringDecoder;
import text.codec.runtime.core.util.StringDecoder2;

import ad.support.ThreadPools;
import ad.support.AppContext;
import ad.support.ThreadUtils;
import ad.support.ViewUtils;
import ad.support.ResourceIds;
import ad.support.SizeResolver;
import ad.support.Logger2;
import app.network.util.ImageOptionsUtils;
import ads.reflect.DeviceUtils;
import ads.event.tracking.TouchParams;

public final class BannerAdView extends FrameLayout {
    public TextView summary;
    public ViewFlipper flipper;
    public TextView button;
    public ImageView logo, picture;
    public int touchSlop = -1;

    public TouchParams touchRecord = new TouchParams();
    public Context context;
    public BaseAdInfo adInfo;
    public int viewState = 0;
    public BannerAdView.BannerListener bannerListener;
    public long pressTime;
    public ViewGroup primaryLayout;
    public ViewGroup bannerRoot;
    public TextView adMark;
    public ImageView closeButton, forward;

    public BannerAdView(Context context) {
        this(context, null);
    }

    public BannerAdView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BannerAdView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    private View.OnClickListener getBannerViewClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bannerListener != null) {
                    bannerListener.onBannerClick(v, touchRecord);
                }
            }
        };
    }

    private void setImage(final String imagePath) {
        ThreadPools.executor.submit(new Runnable() {
            @Override
            public void run() {
                final Bitmap thumbnail = BitmapFactory.decodeFile(imagePath,
                        ImageOptionsUtils.getDecodeOptions());
                ThreadUtils.runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        if (isPictureMode()) {
                            Logger2.debug(StringDecoder2.decode(new byte[]{}, 5), StringDecoder2.decode(new byte[]{}, 64));
                            picture.setImageBitmap(thumbnail);
                            adMark.setText(adInfo.getAdMark());
                        } else {
                            Logger2.debug(StringDecoder.decode(new byte[]{}, 230), StringDecoder.decode(new byte[]{}, 1));
                            flipper.removeAllViews();

                            for (int i = 0; i < 2; i++) {
                                ImageView imgView = (ImageView) ViewUtils.inflateClickable(context,
                                        ResourceIds.getLayoutId(StringDecoder.decode(new byte[]{}, 170)),
                                        ClickAreaType.TYPE_PICTURE);
                                imgView.setImageBitmap(thumbnail);
                                imgView.setOnClickListener(getBannerViewClickListener());
                                flipper.addView(imgView);
                            }
                            flipper.setFlipInterval(3000);
                            flipper.startFlipping();

                            adMark.setText(adInfo.getAdMark());

                            summary.setTextColor(getResources().getColor(
                                    ResourceIds.getColorId(DeviceUtils.isNightMode(getContext()) ?
                                            StringDecoder.decode(new byte[]{}, 142) :
                                            StringDecoder2.decode(new byte[]{}, 218))));
                            summary.setText(adInfo.getSummary());
                            refreshButton();
                            showDelayedHighlight();
                            animateButton();
                        }
                        show();
                    }
                });
            }
        });
    }

    public final void refreshButton() {
        if (isCardMode()) {
            updateButtonText();
        }
    }

    public final void bindClickListener(View view, OnClickListener listener) {
        if (view != null) {
            view.setOnClickListener(listener);
        }
    }

    public final void showDelayedHighlight() {
        if (isCarouselMode()) {
            updateButtonText();
            AppContext.getMainHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    button.setTextColor(Color.WHITE);
                    button.setBackgroundResource(ResourceIds
                            .getDrawableId(StringDecoder2.decode(new byte[]{}, 133)));
                }
            }, 1000L);
        }
    }

    public final void animateButton() {
        if (isVideoTemplate()) {
            logo.setVisibility(View.GONE);
            Animation shakeAnimation = AnimationUtils.loadAnimation(getContext(),
                    ResourceIds.getAnimId(StringDecoder.decode(new byte[]{}, 59)));
            button.startAnimation(shakeAnimation);
        }
    }

    public void stopAnimations() {
        Logger2.debug(StringDecoder2.decode(new byte[]{}, 3), StringDecoder2.decode(new byte[]{}, 16));
        if (flipper != null) {
            flipper.stopFlipping();
        }
        if (button != null) {
            button.clearAnimation();
        }
    }

    public final void initViews() {
        if (!isPictureMode()) {
            summary = (TextView) ViewUtils.findClickView(primaryLayout,
                    ResourceIds.getId(StringDecoder2.decode(new byte[]{}, 31)),
                    ClickAreaType.TYPE_SUMMARY);
            flipper = (ViewFlipper) ViewUtils.findChildView(primaryLayout, ResourceIds.getId(StringDecoder.decode(new byte[]{}, 196)));

            button = (TextView) ViewUtils.findClickView(primaryLayout,
                    ResourceIds.getId(StringDecoder2.decode(new byte[]{}, 166)),
                    ClickAreaType.TYPE_BUTTON);
            logo = (ImageView) ViewUtils.findChildView(primaryLayout, ResourceIds.getId(StringDecoder.decode(new byte[]{}, 194)));
            Glide.with(context).load(
                    ResourceIds.getDrawableId(StringDecoder2.decode(new byte[]{}, 106)))
                    .into(logo);
            bindClickListener(summary, getBannerViewClickListener());
            bindClickListener(button, getBannerViewClickListener());
        } else {
            picture = (ImageView) ViewUtils.findClickView(primaryLayout,
                    ResourceIds.getId(StringDecoder2.decode(new byte[]{}, 243)),
                    ClickAreaType.TYPE_PICTURE);
            bindClickListener(picture, getBannerViewClickListener());
        }
        bannerRoot = (ViewGroup) ViewUtils.findClickView(primaryLayout, ResourceIds.getId(StringDecoder.decode(new byte[]{}, 166)), ClickAreaType.TYPE_OTHER);
        adMark = (TextView) ViewUtils.findClickView(primaryLayout,
                ResourceIds.getId(StringDecoder2.decode(new byte[]{}, 38)),
                ClickAreaType.TYPE_ADMARK);
        closeButton = (ImageView) ViewUtils.findChildView(primaryLayout, ResourceIds.getId(StringDecoder.decode(new byte[]{}, 71)));
        forward = (ImageView) ViewUtils.findClickView(primaryLayout,
                ResourceIds.getId(StringDecoder2.decode(new byte[]{}, 91)),
                ClickAreaType.TYPE_FORWARD);
        bindClickListener(bannerRoot, getBannerViewClickListener());
        bindClickListener(adMark, getBannerViewClickListener());
        bindClickListener(forward, getBannerViewClickListener());
        bindClickListener(closeButton, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (bannerListener != null) {
                    bannerListener.onButtonClick();
                }
            }
        });
    }

    public final boolean isPictureMode() {
        return viewState == ResourceIds.getLayoutId(StringDecoder.decode(new byte[]{}, 82));
    }

    public final boolean isCardMode() {
        return viewState == ResourceIds.getLayoutId(StringDecoder2.decode(new byte[]{}, 179));
    }

    public ViewGroup getBannerRoot() {
        return bannerRoot;
    }

    public final boolean isCarouselMode() {
        return viewState == ResourceIds.getLayoutId(StringDecoder2.decode(new byte[]{}, 86));
    }

    public final boolean isVideoTemplate() {
        return adInfo.getTemplateType().equals(StringDecoder2.decode(new byte[]{}, 212));
    }

    public void onImageMissing() {
        Logger2.error(StringDecoder2.decode(new byte[]{}, 5), StringDecoder2.decode(new byte[]{}, 175));
        if (bannerListener != null) {
            bannerListener.onClose();
        }
    }

    public void show() {
        Logger2.debug(StringDecoder.decode(new byte[]{}, 239), StringDecoder.decode(new byte[]{}, 80));
        setVisibility(VISIBLE);
        if (bannerListener != null) {
            bannerListener.onBannerShown(this);
        }
    }

    public final void updateButtonText() {
        TextView buttonTextView = (TextView) ViewUtils.findClickView(primaryLayout,
                ResourceIds.getId(StringDecoder2.decode(new byte[]{}, 16)),
                ClickAreaType.TYPE_BUTTON);
        if (buttonTextView != null) {
            buttonTextView.setText(adInfo.getBannerText());
            buttonTextView.setOnClickListener(getBannerViewClickListener());
            ViewUtils.ellipsizeOnLayout(buttonTextView);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (touchSlop < 0) {
            touchSlop = ViewConfiguration.get((getContext())).getScaledTouchSlop();
        }
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            pressTime = System.currentTimeMillis();
            touchRecord = new TouchParams();

            touchRecord.downX = (int) ev.getX();
            touchRecord.downY = (int) ev.getY();
        } else if (ev.getAction() == MotionEvent.ACTION_UP) {
            touchRecord.upX = (int) ev.getX();
            touchRecord.upY = (int) ev.getY();

            touchRecord.width = getWidth();
            touchRecord.height = getHeight();
            float xDeltas = Math.abs(touchRecord.upX - touchRecord.downX);
            float yDeltas = Math.abs(touchRecord.upY - touchRecord.downY);
            float pressDeltas = Math.abs(System.currentTimeMillis() - pressTime);
            // on a tap, also record where this view sits on screen
            if (xDeltas < touchSlop && yDeltas < touchSlop && pressDeltas < ViewConfiguration.getTapTimeout()) {
                int[] location = new int[2];
                getLocationOnScreen(location);
                touchRecord.scale = location[0];
                touchRecord.pressure = location[1];
            }
        }
        return super.onInterceptTouchEvent(ev);
    }

    public void setAdInfo(BaseAdInfo info) {
        adInfo = info;
        viewState = SizeResolver.getSpacingCode(info.getTemplateType());
        primaryLayout = (ViewGroup) ViewUtils.inflateIntoGroup(context, viewState, this);
        initViews();
        String imgPath = info.getImgLocalPath();
        if (TextUtils.isEmpty(imgPath)) {
            onImageMissing();
        } else {
            setImage(imgPath);
        }
    }

    public void setViewListener(BannerAdView.BannerListener bannerListener) {
        this.bannerListener = bannerListener;
    }

    public interface BannerListener {
        void onBannerClick(View view, TouchParams touchRecord);

        void onButtonClick();

        void onClose();

        void onBannerShown(BannerAdView bannerAdView);
    }
}

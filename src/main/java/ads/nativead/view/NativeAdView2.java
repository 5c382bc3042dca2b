/*
 * Renders a native ad as an in-app overlay in one of two shapes, chosen by the manager's layout
 * type. Types 9, 10 and 11 build a small frame in code that holds only the ad's main view and a
 * close icon; every other type inflates a full card with title, body, call-to-action and a media
 * area. The sequence runs initialize() to build views and listeners, then attach(), where
 * canAttach() sets the height and picks between attachModel() and showAd(). Media arrives through
 * setBitmap() or addChildView(), and both call setupMediaView() to lay a blurred background behind
 * it. destroy() recycles the background bitmap this view keeps.
 */
package ads.nativead.view;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bzrhpq.siuoor;
import com.jh.wddwwg.mi.R;

import ad.sdk.core.nativead.FeedAdItem;
import ad.sdk.core.nativead.NativeAdFactory;
import ui.overlay.view.BaseOverlayView;
import ads.reward.slot.ActivityBridge;
import ads.reflect.DeviceUtils;
import imageloader.cache.BitmapCache;
import app.util.LogUtils;
import sdk.shield.text.codec.impl.StringDecoder;
import sdk.shield.text.codec.impl.StringDecoder2;

public class NativeAdView2 extends BaseOverlayView {
    /**
     * Read once in initialize() and used again by canAttach() and inflateDefaultLayout(), so it
     * must be set before either of them runs.
     */
    public int layoutType;
    public TextView titleView;
    public TextView bodyView;
    public ImageView closeButton;
    public TextView ctaView;
    public LinearLayout actionBar;
    public siuoor mediaContainer;
    /**
     * Holds either this view's own RGB_565 copy or a bitmap loaded from the background URL;
     * destroy() recycles whichever is held last.
     */
    public Bitmap backgroundBitmap;
    public ViewGroup container; //总布局
    /**
     * Pixel height that canAttach() sets from the layout type, for example 120 dp for type 3.
     */
    public int adHeight;

    public NativeAdView2(Context context, FeedAdItem feedAdItem) {
        super(context, feedAdItem);
        StringDecoder2.decode(new byte[]{}, 28);
    }

    @Override
    public void attach(ActivityBridge bridge) {
        if (getParent() != null) {
            // A view can have only one parent, so a second attach is logged and reported instead
            // of adding the view again.
            LogUtils.logVerbose(StringDecoder.decode(new byte[]{}, 69), StringDecoder.decode(new byte[]{}, 115) + NativeAdView2.this);
            manager.reportEvent(StringDecoder.decode(new byte[]{}, 158), StringDecoder.decode(new byte[]{}, 37), "", "");
            return;
        }
        // canAttach() sizes this view as well as choosing the path, so it has to run before either
        // branch.
        boolean isInterstitial = canAttach();
        if (isInterstitial) {
            attachModel(bridge);
        } else {
            active = true;
            // In icon layouts data is a builder on the plain frame, so it is non-null here for
            // both layout kinds.
            if (data != null) {
                applyAdFactory(data.build());
            }
            showAd(bridge, this.getSlotName());
        }
    }


    @Override
    public void initialize() {
        // Must be read before building views, because the icon layout never creates the title,
        // body, call-to-action or media views.
        layoutType = manager.getLayoutType();

        if (layoutType == 9 || layoutType == 10 || layoutType == 11){
            setupIconLayout();
        }else {
            inflateDefaultLayout();
        }
        // Listeners are bound only after the views exist; in icon layouts ctaView stays null, so
        // no text click is bound.
        views.add(this);
        bindClickListeners();

    }

    public final void inflateDefaultLayout() {
        container = (ViewGroup) LayoutInflater.from(getContext()).inflate(R.layout.dav, null);
        this.addView(container, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        titleView = findViewById(R.id.uyh);
        bodyView = findViewById(R.id.j2g);
        closeButton = findViewById(R.id.sn0);
        actionBar = findViewById(R.id.gbs);
        mediaContainer = findViewById(R.id.jyb);
        View convertView = findViewById(R.id.uc5);
        // The builder is told which child ids are the body and icon, so those ids must match the
        // inflated layout.
        data = new NativeAdFactory.Builder(container);
        data.setBodyId(R.id.jyb);
        data.setIconId(R.id.gbs);

        String headline = StringDecoder.decode(new byte[]{}, 71);
        if (!TextUtils.isEmpty(params.getHeadline())) {
            headline = params.getHeadline();
        }

        // The title shows the call-to-action text and the body shows the advertiser, each hidden
        // when its text is empty.
        if (!TextUtils.isEmpty(params.getCallToAction())) {
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(params.getCallToAction());
        } else {
            titleView.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(params.getAdvertiser())) {
            bodyView.setVisibility(View.VISIBLE);
            bodyView.setText(params.getAdvertiser());
        } else {
            bodyView.setVisibility(View.GONE);
        }
        // Runs after the block above, so with no call-to-action the title is shown again with
        // fixed text and is never left hidden.
        if (TextUtils.isEmpty(params.getCallToAction())) {
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(StringDecoder2.decode(new byte[]{}, 44));
        }
        ViewGroup.LayoutParams layoutParams = convertView.getLayoutParams();
        // Layout 4 uses a different call-to-action view stretched to full width; all other types
        // use one that wraps its content.
        if (layoutType == 4) {
            ctaView = (TextView) findViewById(R.id.swy);
            data.setPriceId(R.id.swy);
            layoutParams.width = LayoutParams.MATCH_PARENT;
        } else {
            ctaView = (TextView) findViewById(R.id.e1u);
            data.setPriceId(R.id.e1u);
            layoutParams.width = LayoutParams.WRAP_CONTENT;
        }
        ctaView.setVisibility(View.VISIBLE);
        // The call-to-action view shows the headline, or the decoded default when the headline is
        // empty.
        ctaView.setText(headline);

        convertView.setLayoutParams(layoutParams);
        String adAlignment = manager.getExtra("alignment");
        // Right alignment of the close button applies only when the "alignment" extra matches one
        // exact value; otherwise the inflated rules stay as they are.
        if (!TextUtils.isEmpty(adAlignment) && StringDecoder.decode(new byte[]{}, 157).equals(adAlignment)) {
            RelativeLayout.LayoutParams closeBtnParams = (RelativeLayout.LayoutParams) closeButton.getLayoutParams();
            closeBtnParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, closeButton.getId());
        }
    }

    public final void bindClickListeners() {
        if (closeButton != null) {
            // Tapping close tears the ad down through destroy().
            closeButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    destroy();
                }
            });
        }
        // An empty listener still makes the root clickable, so taps on blank areas are consumed
        // here and do not reach the views behind the overlay.
        this.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        if (ctaView != null) {
            bindTextClick(ctaView);
        }
    }

    /**
     * Builds the icon layout in code, so titleView, bodyView, mediaContainer and ctaView all stay
     * null in this mode.
     */
    public final void setupIconLayout() {
        container = new FrameLayout(getContext());
        this.addView(container, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        data = new NativeAdFactory.Builder(container);
        data.setBodyId(R.id.jyb);

        // Edge length of the close icon, 18 dp; half of it (9 dp) is also the main view's top and
        // left margin.
        int w = DeviceUtils.dpToPx(getContext(), 18);

        if (params.getMainView() != null) {

            View iconView = params.getMainView();
            // The supplied view may still sit in another parent, and addView would throw for a
            // view that already has one, so it is detached first.
            try {
                // 从原父容器中移除（若原本已经被添加过）
                if (iconView.getParent() != null) {
                    ((ViewGroup) iconView.getParent()).removeView(iconView);
                }
            } catch (Throwable t) {
                t.printStackTrace();
            }

            FrameLayout container2 = new FrameLayout(getContext());
            // The same id registered as the builder's body id, so the builder resolves the body to
            // this frame.
            container2.setId(R.id.jyb);
            int iconSize = DeviceUtils.dpToPx(getContext(), 2);
            FrameLayout.LayoutParams iconParams = new FrameLayout.LayoutParams(iconSize, iconSize);
            iconParams.gravity = Gravity.TOP | Gravity.LEFT;
            iconParams.topMargin = w / 2;
            iconParams.leftMargin = w / 2;
            container2.addView(iconView);
            container.addView(container2, iconParams);
        }

        // Added after the main view, so it draws above it at the top-left corner.
        closeButton = new ImageView(getContext());
        closeButton.setImageResource(R.drawable.native_close);
        FrameLayout.LayoutParams clParams = new FrameLayout.LayoutParams(w, w);
        clParams.gravity = Gravity.TOP | Gravity.LEFT;
        container.addView(closeButton, clParams);
    }

    @Override
    public String getSlotName() {
        return StringDecoder.decode(new byte[]{}, 126);
    }

    @Override
    public void setBitmap(final Bitmap bitmap) {
        ImageView imageView = new ImageView(getContext());
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setImageBitmap(bitmap);
        imageView.setId(R.id.ed5);

        // The media area takes the bitmap's shape, for example 1200×628 gives a ratio of about
        // 1.91.
        int imageWidth = bitmap.getWidth();
        int imageHeight = bitmap.getHeight();
        float bitmapAspectRatio = (float) imageWidth / imageHeight;
        // 设置宽高比
        mediaContainer.setAspectRatio(bitmapAspectRatio);
        // 创建布局参数
        FrameLayout.LayoutParams imageParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        imageParams.gravity = Gravity.CENTER;

        // Keeps a separate mutable RGB_565 copy as the background, so destroy() recycles this copy
        // and not the caller's bitmap.
        backgroundBitmap = bitmap.copy(Bitmap.Config.RGB_565, true);

        // Background layers go in first, so the sharp image added next draws on top of them.
        setupMediaView(mediaContainer, backgroundBitmap);
        // 添加到容器
        mediaContainer.addView(imageView, imageParams);
        int childCount = mediaContainer.getChildCount();
        LogUtils.logDebug(StringDecoder.decode(new byte[]{}, 185), StringDecoder2.decode(new byte[]{}, 93) + childCount);

        attachRow(actionBar);
    }


    @Override
    public void showAd(ActivityBridge bridge, String reason) {
        // The base class runs first; ctaView is null in icon layouts, so those get no animation.
        super.showAd(bridge,reason);
        if (ctaView == null) return;

        // 创建动画集合
        final AnimatorSet animatorSet = new AnimatorSet();

        // Both animators move the call-to-action from 1 down to 0.8 and back, on two properties,
        // repeating without end.
        ObjectAnimator animator = ObjectAnimator.ofFloat(ctaView, StringDecoder.decode(new byte[]{}, 222), 1f, 0.8f, 1f);
        ObjectAnimator companionAnimator = ObjectAnimator.ofFloat(ctaView, StringDecoder2.decode(new byte[]{}, 99), 1f, 0.8f, 1f);

        // 配置动画参数
        animator.setRepeatCount(android.animation.ValueAnimator.INFINITE);
        companionAnimator.setRepeatCount(android.animation.ValueAnimator.INFINITE);
        // Duration set on the AnimatorSet applies to each child, so one pulse takes 1000 ms.
        animatorSet.setDuration(1000); // 1秒周期

        // 组合动画
        animatorSet.play(animator).with(companionAnimator);
        // Stored in the inherited animator field, so the animation stays reachable after this
        // method returns.
        this.animator = animatorSet;
        // 启动动画
        animatorSet.start();
    }


    /**
     * Stacks a full-size image and an overlay drawable behind the media. It uses the given bitmap,
     * falls back to the background URL loaded asynchronously, and uses a flat colour when neither
     * exists.
     */
    public final void setupMediaView(siuoor mediaContainer, Bitmap bitmap) {
        if (bitmap != null) {
            LogUtils.logDebug(StringDecoder2.decode(new byte[]{}, 19), StringDecoder.decode(new byte[]{}, 30));

            int videoWidth = bitmap.getWidth();
            int videoHeight = bitmap.getHeight();

            ImageView backgroundVideo = createImageView(getContext(), bitmap);
            backgroundVideo.setScaleType(ImageView.ScaleType.CENTER_CROP);
            FrameLayout.LayoutParams bgLp = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT
            );
            mediaContainer.addView(backgroundVideo, bgLp);

            // The FIT_XY overlay stretches over the cropped image to give the blurred look.
            ImageView blurOverlay = new ImageView(getContext());
            blurOverlay.setScaleType(ImageView.ScaleType.FIT_XY);
            blurOverlay.setImageResource(R.drawable.bj8);
            mediaContainer.addView(blurOverlay, new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT
            ));
        } else {
            String imagePath = getBackgroundUrl();
            if (!TextUtils.isEmpty(imagePath)) {
                LogUtils.logDebug(StringDecoder2.decode(new byte[]{}, 4), StringDecoder.decode(new byte[]{}, 185));
                // 创建背景图片
                ImageView backgroundImage = createImageView(getContext(), null);
                FrameLayout.LayoutParams bgLp = new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.MATCH_PARENT
                );
                bgLp.gravity = Gravity.CENTER;
                mediaContainer.addView(backgroundImage, bgLp);

                ImageView blurOverlay = new ImageView(getContext());
                blurOverlay.setScaleType(ImageView.ScaleType.FIT_XY);
                blurOverlay.setImageResource(R.drawable.bj8);
                mediaContainer.addView(blurOverlay, new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.MATCH_PARENT
                ));
                loadImage(imagePath, new BitmapCache.Callback() {
                    @Override
                    public void onError(String url, String msg) {
                        // A null manager is taken to mean the ad was torn down while loading, so
                        // the callback leaves the views alone.
                        if (manager == null){
                            LogUtils.logVerbose(StringDecoder2.decode(new byte[]{}, 23), StringDecoder2.decode(new byte[]{}, 210));
                            return;
                        }
                        LogUtils.logInfo(StringDecoder2.decode(new byte[]{}, 117), StringDecoder2.decode(new byte[]{}, 36) + msg);
                        // On a load failure the media area shows a flat colour instead.
                        mediaContainer.setBackgroundColor(Color.parseColor(StringDecoder2.decode(new byte[]{}, 103)));
                    }

                    @Override
                    public void onBitmap(String url, Bitmap bitmap) {
                        if (manager == null){
                            LogUtils.logVerbose(StringDecoder2.decode(new byte[]{}, 120), StringDecoder2.decode(new byte[]{}, 110));
                            return;
                        }

                        if (bitmap == null) {
                            LogUtils.logInfo(StringDecoder.decode(new byte[]{}, 241), StringDecoder2.decode(new byte[]{}, 7));
                            mediaContainer.setBackgroundColor(Color.parseColor(StringDecoder.decode(new byte[]{}, 215)));
                        } else {
                            LogUtils.logInfo(StringDecoder.decode(new byte[]{}, 67), StringDecoder2.decode(new byte[]{}, 115));
                            // The loaded bitmap becomes backgroundBitmap, so destroy() recycles it
                            // as well.
                            backgroundBitmap = bitmap;
                            backgroundImage.setImageBitmap(backgroundBitmap);
                        }
                    }
                });
            } else {
                LogUtils.logDebug(StringDecoder.decode(new byte[]{}, 47), StringDecoder2.decode(new byte[]{}, 113));
                // With neither a bitmap nor a URL, only a flat background colour is set.
                mediaContainer.setBackgroundColor(Color.parseColor(StringDecoder2.decode(new byte[]{}, 142)));
            }
        }

        LogUtils.logInfo(StringDecoder.decode(new byte[]{}, 24), StringDecoder2.decode(new byte[]{}, 172));
    }

    @Override
    public boolean canAttach() {
        // 100 dp is used by layout 11 and is overwritten by every other case.
        int heightDp = 100; // 默认高度
        boolean isInterstitial = false;

        // 根据不同布局类型设置参数
        switch (layoutType) {
            // Layouts 1–4 and the default case set body line counts, while 9–11 skip the text
            // views because the icon layout never creates them. Only 9–11 return false and take
            // the showAd() path in attach().
            case 1:
                bodyView.setLines(2);
                heightDp = 80;
                isInterstitial = true;
                break;
            case 2:
                bodyView.setLines(2);
                isInterstitial = true;
                break;
            case 3:
                bodyView.setLines(3);
                heightDp = 120;
                isInterstitial = true;
                break;
            case 4:
                bodyView.setLines(3);
                heightDp = 150;
                isInterstitial = true;
                break;
            case 9:

                heightDp = 50;
                break;
            case 10:

                heightDp = 80;
                break;
            case 11:

                break;
            default:
                // Any type not listed, such as 0 or 5, gets a one-line title and body at 50 dp and
                // counts as an attachable card.
                titleView.setLines(1);
                bodyView.setLines(1);
                heightDp = 50;
                isInterstitial = true;
                break;
        }

        // The dp height is converted to pixels and applied with full width, replacing any earlier
        // layout params.
        adHeight = DeviceUtils.dpToPx(getContext(), heightDp);
        // 统一设置高度参数
        setLayoutParams(new FrameLayout.LayoutParams(
                LayoutParams.MATCH_PARENT,
                adHeight
        ));

        return isInterstitial;
    }

    @Override
    public void addChildView(View view) {
        // Video or other child media uses a fixed 1.6 ratio (16:10) instead of one taken from an
        // image.
        mediaContainer.setAspectRatio(1.6f);
        FrameLayout.LayoutParams videoParams = new FrameLayout.LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT
        );
        videoParams.rightMargin = DeviceUtils.dpToPx(getContext(), 4);

        int gravity = android.view.Gravity.CENTER;
        videoParams.gravity = gravity;

        // 媒体
        setupMediaView(mediaContainer, params.getMainImage());

        // The child is centred with a 4 dp right margin and full width, and its height wraps its
        // content.
        mediaContainer.addView(view, videoParams);
        attachRow(actionBar);
    }

    @Override
    public void destroy() {
        super.destroy();
        // Recycles only a bitmap that is not yet recycled, then clears the field so a repeated
        // destroy() does nothing.
        if (backgroundBitmap != null&&!backgroundBitmap.isRecycled()) {
            backgroundBitmap.recycle();
            backgroundBitmap = null;
        }
    }


}

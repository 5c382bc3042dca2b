/*
 * Shows a native ad as a full-screen overlay. It picks and inflates a layout from the manager's
 * layout type, fills its title, description and call-to-action views from the ad item, and adds
 * the inflated tree to itself. initialize() must run before addChildView, setBitmap and showAd,
 * because it sets templateType, contentView, mediaView, buttonRow, ctaView and closeButton, which
 * those methods read. The main image reaches mediaView either from a bitmap passed in or, with no
 * bitmap, from a URL loaded asynchronously. In landscape, a pre-draw listener resizes mediaView
 * and pulseView once they are measured. showAd then reveals mediaContainer and starts an animation
 * whose handle goes into the inherited animator field.
 */
package ads.nativead.view;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jh.wddwwg.mi.R;
import com.welrafen.PulseLoadingView;
import com.ratio.RatioLayout;
import ads.reflect.DeviceUtils;
import app.util.LogUtils;
import sdk.ads.common.utils.helper.ScreenUtil;
import imageloader.cache.BitmapCache;
import ads.reward.slot.ActivityBridge;
import ad.sdk.core.nativead.FeedAdItem;
import ui.overlay.view.BaseOverlayView;
import ad.sdk.core.nativead.NativeAdFactory.Builder;
import sdk.text.codec.string.decoder.StringCipher;
import sdk.text.codec.string.decoder.StringDecoder;

public class SplashAdView extends BaseOverlayView {
    /**
     * Root of the layout inflated by selectLayout with no parent; initialize adds it to this view
     * as its last step.
     */
    public View contentView;
    /**
     * Ratio container with id jyb; the image layers, the content and buttonRow are stacked in it,
     * in the order they are added.
     */
    public RatioLayout mediaView;
    public TextView descView;
    /**
     * Horizontal row created in initialize with id gbs, the same id passed to the builder as the
     * icon id; it is pinned to mediaView's bottom-right corner.
     */
    public LinearLayout buttonRow;
    /**
     * Layout type from the manager. After selectLayout it is one of 1 to 15 or 19 to 26, because
     * unknown values such as 16 to 18 are replaced by 3. The 9..17 checks add 10dp of side
     * padding, and 15 gets its own header layout and slide-in animation.
     */
    public int templateType;
    public TextView titleView;
    /**
     * View with id rk4; template 15 slides it in, and in landscape its width is recomputed from
     * the media width.
     */
    public View pulseView;
    /**
     * Hidden by sizeCloseButton during initialize and made visible only in showAd.
     */
    public FrameLayout mediaContainer;
    /**
     * 0 when the screen is strictly wider than tall, otherwise 1; set by adjustLayoutForScreen and
     * read by addBitmapToContainer and initialize.
     */
    public int orientation;
    public View closeButton;
    /**
     * Parsed from a manager extra; canAttach uses it as a top margin in pixels, not as a time.
     */
    public int delaySeconds;
    /**
     * Counts pre-draw passes of the landscape listener; the listener removes itself on the pass
     * where the count is 2, so its body runs three times.
     */
    public int preDrawCount;
    /**
     * Screen size in pixels, filled by adjustLayoutForScreen; screenHeight is also the start
     * offset of the template-15 slide animation.
     */
    public int screenWidth;
    public int screenHeight;
    public TextView ctaView;
    public int layoutRes;

    public SplashAdView(Context context, FeedAdItem nativeAd) {
        super(context, nativeAd);
    }

    /**
     * Reads an extra and, if it is non-empty, parses it as an int; a non-numeric value throws
     * NumberFormatException out of this method. The overlay always fills its parent, centered, and
     * the method always returns true.
     */
    @Override
    public boolean canAttach() {
        String param = manager.getExtra(StringCipher.decode(new byte[]{}, 138));
        if (!TextUtils.isEmpty(param)) {
            delaySeconds = Integer.parseInt(manager.getExtra(StringCipher.decode(new byte[]{}, 219)));
        }
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
               RelativeLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams
                .MATCH_PARENT);
        params.gravity = Gravity.CENTER;
        // Only a single existing child with a positive offset is shifted: it is centered
        // horizontally and pushed down by delaySeconds pixels, so with 120 the child starts 120px
        // from the top.
        if (getChildCount() == 1 && delaySeconds > 0) {
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) getChildAt(0).getLayoutParams();
            layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
            layoutParams.topMargin = delaySeconds;
        }
        setLayoutParams(params);
        return true;
    }

    /**
     * Stacks the layers into mediaView in child order, so later layers draw on top by default: the
     * image (or placeholder) and its bj8 overlay first, then contentView filling the area, then
     * buttonRow in the bottom-right corner. The 1.6 ratio is set before the image is added, so the
     * portrait branch in addBitmapToContainer can still override it with 5/3.
     */
    @Override
    public void addChildView(View contentView) {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        params.gravity = Gravity.CENTER;
        mediaView.setAspectRatio(1.6f);
        LogUtils.logInfo(StringDecoder.decode(new byte[]{}, 139), StringDecoder.decode(new byte[]{}, 103) + 1.6f);
        addBitmapToContainer(mediaView, this.params.getMainImage());
        mediaView.addView(contentView, params);
        FrameLayout.LayoutParams buttonParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        buttonParams.gravity = Gravity.BOTTOM | Gravity.RIGHT;
        mediaView.addView(buttonRow, buttonParams);

        attachRow(buttonRow);

        // Only template 15 moves the media down under a header; see adjustHeaderLayout.
        if (templateType == 15) {
            adjustHeaderLayout(mediaView);
        }
    }

    /**
     * With a bitmap, the layers depend on orientation and template. Landscape, or portrait with
     * templates 9..17, adds the image plus a full-size bj8 overlay. In other portrait templates
     * the layers are added only when the width-to-height ratio is below 5/3 (about 1.667) or a
     * side is under 150px. For example, 1200x800 gives 1.5 and is center-cropped into a 5:3 box,
     * while 1280x720 gives 1.78 and adds nothing. With no bitmap, the background URL is loaded
     * instead.
     */
    public final void addBitmapToContainer(RatioLayout container, final Bitmap bitmap) {
        if (bitmap != null) {
            final float bitWidth = (float) bitmap.getWidth();
            final float bitHeight = (float) bitmap.getHeight();
            if (orientation != 1) {
                container.addView(createImageView(getContext(), bitmap), new FrameLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
                ImageView adSign = new ImageView(getContext());
                adSign.setScaleType(ImageView.ScaleType.FIT_XY);
                adSign.setImageResource(R.drawable.bj8);
                container.addView(adSign, new FrameLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
            } else if (templateType >= 9 && templateType <= 17) {
                container.addView(createImageView(getContext(), bitmap), new FrameLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
                ImageView adSign = new ImageView(getContext());
                adSign.setScaleType(ImageView.ScaleType.FIT_XY);
                adSign.setImageResource(R.drawable.bj8);
                container.addView(adSign, new FrameLayout.LayoutParams(FrameLayout.LayoutParams
                        .MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            } else if (bitWidth / bitHeight < 5.0f / 3 || bitWidth < 150 || bitHeight < 150) {
                LogUtils.logInfo(StringDecoder.decode(new byte[]{}, 79), StringCipher.decode(new byte[]{}, 227) + 5.0f / 3);
                container.setAspectRatio(5.0f / 3);
                ImageView mainImage = createImageView(getContext(), bitmap);
                mainImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
                container.addView(mainImage, new FrameLayout.LayoutParams(RelativeLayout
                        .LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
                ImageView adSign = new ImageView(getContext());
                adSign.setScaleType(ImageView.ScaleType.FIT_XY);
                adSign.setImageResource(R.drawable.bj8);
                container.addView(adSign, new FrameLayout.LayoutParams(FrameLayout.LayoutParams
                        .MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            }
        } else {
            // The placeholder image view and its overlay are added at once, so the layer order
            // stays the same whether or not the load succeeds.
            final String url = getBackgroundUrl();
            // An empty URL skips loading and leaves just a solid background color on the
            // container.
            if (!TextUtils.isEmpty(url)) {
                final ImageView mainImage = createImageView(getContext(), null);
                container.addView(mainImage, new FrameLayout.LayoutParams(RelativeLayout
                        .LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
                ImageView adSign = new ImageView(getContext());
                adSign.setScaleType(ImageView.ScaleType.FIT_XY);
                adSign.setImageResource(R.drawable.bj8);
                container.addView(adSign, new FrameLayout.LayoutParams(RelativeLayout.LayoutParams
                        .MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));

                loadImage(url, new BitmapCache.Callback() {
                    @Override
                    public void onError(String uri, String message) {
                        // Both callbacks return early once manager is null, so a load that
                        // finishes after that point touches no views.
                        if (manager == null) {
                            LogUtils.logVerbose(StringCipher.decode(new byte[]{}, 114), StringDecoder.decode(new byte[]{}, 232));
                            return;
                        }
                        LogUtils.logInfo(StringDecoder.decode(new byte[]{}, 98), StringCipher.decode(new byte[]{}, 106) + message);
                        container.setBackgroundColor(Color.parseColor(StringDecoder.decode(new byte[]{}, 218)));
                    }

                    @Override
                    public void onBitmap(String url, Bitmap var) {
                        if (manager == null) {
                            LogUtils.logVerbose(StringCipher.decode(new byte[]{}, 236), StringDecoder.decode(new byte[]{}, 18));
                            return;
                        }
                        if (var == null) {
                            LogUtils.logInfo(StringCipher.decode(new byte[]{}, 161), StringDecoder.decode(new byte[]{}, 160));
                            container.setBackgroundColor(Color.parseColor(StringCipher.decode(new byte[]{}, 41)));
                        } else {
                            LogUtils.logInfo(StringCipher.decode(new byte[]{}, 191), StringCipher.decode(new byte[]{}, 11));
                            // Stores the loaded bitmap as the ad's main image, so later readers of
                            // params get it without loading it again.
                            params.setMainImage(var);
                            mainImage.setImageBitmap(var);
                        }
                    }
                });
            } else {
                container.setBackgroundColor(Color.parseColor((StringDecoder.decode(new byte[]{}, 194))));
            }
        }
        LogUtils.logInfo(StringCipher.decode(new byte[]{}, 216), StringCipher.decode(new byte[]{}, 196));
    }

    @Override
    public String getSlotName() {
        return StringDecoder.decode(new byte[]{}, 36);
    }

    @Override
    public void setBitmap(Bitmap var) {
        ImageView image = new ImageView(getContext());
        image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        image.setImageBitmap(var);
        image.setId(R.id.ed5);
        final int width = var.getWidth();
        final int height = var.getHeight();
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        params.gravity = Gravity.CENTER;
        // A small square image keeps its own pixel size instead of being stretched; for example,
        // 100x100 stays 100x100 and centered. Non-square or larger images fill mediaView.
        if (width == height && (width < 150 || height < 150)) {
            params.width = width;
            params.height = height;
        }
        // Templates 9..17 keep the ratio they already have; only template 15 gets the padding (2dp
        // left and right, 4dp top and bottom) and the gge background.
        if (templateType >= 9 && templateType <= 17) {
            if (templateType == 15) {
                int dp16 = DeviceUtils.dpToPx(getContext(), 4f);
                int dpDetail = DeviceUtils.dpToPx(getContext(), 2f);
                image.setPadding(dpDetail, dp16, dpDetail, dp16);
                image.setBackgroundResource(R.drawable.gge);
            }

        } else {
            // For other templates mediaView takes the bitmap's own ratio, so 1280x720 gives about
            // 1.78; a zero ratio, from a zero width, falls back to 1.6.
            float aspectRatio = 1.0f * width / height;
            if (aspectRatio == 0.0f) {
                mediaView.setAspectRatio(1.6f);
            } else {
                mediaView.setAspectRatio(aspectRatio);
            }
        }
        LogUtils.logInfo(StringDecoder.decode(new byte[]{}, 7), StringDecoder.decode(new byte[]{}, 11) + templateType + StringDecoder.decode(new byte[]{}, 55) + mediaView.getAspectRatio());

        // Except for template 15, an RGB_565 copy of the bitmap is stored as the main image and
        // drawn as a background layer. RGB_565 keeps no alpha channel.
        if (templateType != 15) {
            Bitmap bitmap = var.copy(Bitmap.Config.RGB_565, true);
            this.params.setMainImage(bitmap);
            addBitmapToContainer(mediaView, bitmap);
        }
        mediaView.addView(image, params);
        FrameLayout.LayoutParams buttonParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        buttonParams.gravity = Gravity.BOTTOM | Gravity.RIGHT;
        mediaView.addView(buttonRow, buttonParams);
        attachRow(buttonRow);
    }

    @Override
    public void showAd(ActivityBridge bridge, String s) {
        super.showAd(bridge, s);
        int showDelay = getDelayOf(manager);
        if (showDelay > 0) {
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (mediaContainer != null) {
                        mediaContainer.setVisibility(VISIBLE);
                    }
                }
            }, showDelay);
        } else {
            if (mediaContainer != null) {
                mediaContainer.setVisibility(VISIBLE);
            }
        }
        // Template 15 animates rk4 from screenHeight down to 0 over 500ms, which slides it in from
        // below.
        if (templateType == 15) {
            ObjectAnimator animator = ObjectAnimator.ofFloat(contentView.findViewById(R.id.rk4), StringDecoder.decode(new byte[]{}, 127), screenHeight, 0);
            animator.setDuration(500);
            animator.start();
            this.animator = animator;
        } else {
            // Both animators run 1.0 to 0.8 to 1.0 on ctaView with an infinite repeat count. The
            // set's 1000ms duration applies to each child, so each pulse lasts one second and
            // never ends on its own.
            AnimatorSet animatorSet = new AnimatorSet();
            ObjectAnimator scaleX = ObjectAnimator.ofFloat(ctaView, StringDecoder.decode(new byte[]{}, 34), 1.0f, 0.8f, 1.0f);
            ObjectAnimator scaleY = ObjectAnimator.ofFloat(ctaView, StringDecoder.decode(new byte[]{}, 47), 1.0f, 0.8f, 1.0f);
            scaleX.setRepeatCount(-1);
            scaleY.setRepeatCount(-1);
            animatorSet.setDuration(1000);
            animatorSet.play(scaleX).with(scaleY);
            animatorSet.start();
            this.animator = animatorSet;
        }
    }

    @Override
    public void initialize() {
        selectLayout();
        final Builder builder = new Builder(contentView);
        builder.setBodyId(R.id.jyb);
        builder.setIconId(R.id.gbs);
        builder.setPriceId(R.id.e1u);
        builder.setTitleId(R.id.vea);
        builder.setMediaId(R.id.eum);
        this.data = builder;
        titleView = contentView.findViewById(R.id.vea);
        closeButton = contentView.findViewById(R.id.a1u);
        mediaContainer = contentView.findViewById(R.id.i9v);
        mediaView = contentView.findViewById(R.id.jyb);
        descView = contentView.findViewById(R.id.eum);
        ctaView = contentView.findViewById(R.id.e1u);
        // Layouts without an e1u text view take the label of a PulseLoadingView with id tze. The
        // label is given id e1u so that later lookups and the builder find it under the same id.
        if (ctaView == null) {
            PulseLoadingView pulseView = contentView.findViewById(R.id.tze);
            ctaView = pulseView.getLabel();
            ctaView.setId(R.id.e1u);
            pulseView.setCenterColor(Color.parseColor(StringCipher.decode(new byte[]{}, 154)));
            pulseView.setRingColor(Color.parseColor(StringCipher.decode(new byte[]{}, 211)));
        }
        buttonRow = new LinearLayout(getContext());
        buttonRow.setOrientation(LinearLayout.HORIZONTAL);
        buttonRow.setId(R.id.gbs);
        View brandLayout = contentView.findViewById(R.id.fmr);
        pulseView = contentView.findViewById(R.id.rk4);
        // views collects pulseView and mediaView here, then brandLayout unless it is hidden, and
        // ctaView if it exists.
        views.add(pulseView);
        views.add(mediaView);

        if (brandLayout != null) {
            // For templates 10, 12 and 14 the brand block is hidden and pulseView moves to the
            // top. The cast needs pulseView's parent in those layouts to be a RelativeLayout.
            if (templateType == 10 || templateType == 12 || templateType == 14) {
                brandLayout.setVisibility(GONE);
                RelativeLayout.LayoutParams positionParams = (RelativeLayout.LayoutParams) pulseView.getLayoutParams();
                positionParams.topMargin = 0;
                pulseView.setLayoutParams(positionParams);
            } else {
                views.add(brandLayout);
            }
        }
        // Template 15 with a label URL shows the eo3 image and loads the logo into it
        // asynchronously. A load error leaves the view visible but empty, and the loaded bitmap is
        // also kept in the inherited bitmap field.
        if (templateType == 15) {
            String logoUrl = params.getLabel();
            if (!TextUtils.isEmpty(logoUrl)) {
                final ImageView advertiserEMs = contentView.findViewById(R.id.eo3);
                advertiserEMs.setVisibility(VISIBLE);
                data.setAdvertiserId(R.id.eo3);
                BitmapCache.getInstance().loadBitmap(getContext(), logoUrl, new BitmapCache.Callback() {
                    @Override
                    public void onBitmap(String url, Bitmap bitmap) {
                        if (advertiserEMs != null) {
                            SplashAdView.this.bitmap = bitmap;
                            advertiserEMs.setImageBitmap(SplashAdView.this.bitmap);
                        }
                    }

                    @Override
                    public void onError(String url, String errorMsg) {
                    }
                });
            }
        }
        String advertiserName = "";

        if (!TextUtils.isEmpty(params.getAdvertiser())) {
            advertiserName = params.getAdvertiser();
        }

        // Defaults apply when the ad has no text: cta and title start as fixed strings and are
        // replaced by the ad's call-to-action and headline when those are non-empty.
        String cta = StringCipher.decode(new byte[]{}, 150);
        if (!TextUtils.isEmpty(params.getCallToAction())) {
            cta = params.getCallToAction();
        }
        String title = StringDecoder.decode(new byte[]{}, 1);
        if (!TextUtils.isEmpty(params.getHeadline())) {
            title = params.getHeadline();
        }

        // titleView shows the cta string, while ctaView further down shows the headline title.
        if (titleView != null) {
            if (!TextUtils.isEmpty(cta)) {
                titleView.setText(cta);
            }
            data.setTitleId(R.id.vea);
        }

        // Templates 3 and 6 join cta, a fixed separator and the advertiser name; other templates
        // show the advertiser name and fall back to cta when it is empty. For example, cta
        // "Install" with no advertiser gives "Install" on template 1.
        if (!TextUtils.isEmpty(advertiserName) || !TextUtils.isEmpty(cta)) {

            if (templateType == 3 || templateType == 6) {
                advertiserName = cta + StringDecoder.decode(new byte[]{}, 134) + advertiserName;
            } else if (TextUtils.isEmpty(advertiserName)) {
                advertiserName = cta;
            }
            if (descView != null) {
                descView.setVisibility(VISIBLE);
                descView.setText(advertiserName);
                data.setMediaId(R.id.eum);
            }
        }
        // When ctaView exists, setMediaId is called once more with ctaView's id, after the earlier
        // calls with eum.
        if (ctaView != null) {
            views.add(ctaView);
            ctaView.setText(title);
            data.setMediaId(ctaView.getId());
        }
        // bindClickListeners needs closeButton from the layout; sizeCloseButton also hides
        // mediaContainer until showAd reveals it.
        bindClickListeners();
        sizeCloseButton();
        // The params start as full width and wrap height. adjustLayoutForScreen switches them to
        // wrap width and full height in landscape, before the template-specific changes below.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        adjustLayoutForScreen(mediaView, layoutParams);
        // Template 15 fills the height and starts below the status bar. Other templates are
        // centered, and in portrait some device brands get 10dp side margins. A failure in the
        // brand lookup is ignored so the view is still added.
        if (templateType == 15) {
            layoutParams.height = FrameLayout.LayoutParams.MATCH_PARENT;
            layoutParams.topMargin = ScreenUtil.getStatusBarHeight(getContext());
        } else {
            layoutParams.gravity = Gravity.CENTER;
            if (orientation == 1) {
                try {
                    String brand = DeviceUtils.getDeviceBrand().toLowerCase();
                    if (TextUtils.equals(brand, StringDecoder.decode(new byte[]{}, 79)) || TextUtils.equals(brand, StringCipher.decode(new byte[]{}, 208)) || TextUtils.equals(brand, StringDecoder.decode(new byte[]{}, 251)) || TextUtils.equals(brand, StringDecoder.decode(new byte[]{}, 187))) {
                        layoutParams.rightMargin = layoutParams.leftMargin = DeviceUtils.dpToPx(getContext(), 10);
                    }
                } catch (Exception e) {
                }
            }
        }
        addView(contentView, layoutParams);

    }

    /**
     * Decides orientation from the display metrics; a square screen counts as portrait. It records
     * orientation and the screen size for other methods and, in landscape only, makes the media
     * fill the height and registers a listener that sizes the media and pulseView after
     * measurement.
     */
    public final void adjustLayoutForScreen(RatioLayout mediaContainer, FrameLayout
            .LayoutParams layoutParams) {

        WindowManager windowManager = (WindowManager) getContext().getSystemService(StringDecoder.decode(new byte[]{}, 175));
        DisplayMetrics metrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(metrics);
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;
        if (screenWidth > screenHeight) {
            LogUtils.logInfo(StringDecoder.decode(new byte[]{}, 114), StringDecoder.decode(new byte[]{}, 60));
            orientation = 0;
            ViewGroup.LayoutParams params = mediaContainer.getLayoutParams();
            params.height = ViewGroup.LayoutParams.MATCH_PARENT;
            mediaContainer.setLayoutParams(params);
        } else {
            LogUtils.logInfo(StringCipher.decode(new byte[]{}, 85), StringCipher.decode(new byte[]{}, 203));
            orientation = 1;
        }
        // RatioLayout receives the same 0 or 1 value that addBitmapToContainer later branches on.
        mediaContainer.setOrientation(orientation);
        if (orientation == 0) {
            layoutParams.width = FrameLayout.LayoutParams.WRAP_CONTENT;
            layoutParams.height = FrameLayout.LayoutParams.MATCH_PARENT;
            LogUtils.logInfo(StringCipher.decode(new byte[]{}, 22), StringDecoder.decode(new byte[]{}, 8));
            preDrawCount = 0;
            // Templates 2 and 5 let their title back view wrap its width, so it does not stretch
            // the landscape panel.
            if (templateType == 2 || templateType == 5) {
                View titleBack = contentView.findViewById(R.id.cuo);
                if (titleBack != null) {
                    ViewGroup.LayoutParams params = titleBack.getLayoutParams();
                    params.width = FrameLayout.LayoutParams.WRAP_CONTENT;
                    titleBack.setLayoutParams(params);
                }
            }
            // Resize the panel around the media once the media has been measured
            mediaContainer.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    // The body still runs on the pass that removes the listener. Returning false
                    // cancels each of these draw passes, so the size changes are applied before a
                    // frame is drawn with the old sizes.
                    if (preDrawCount > 1) {
                        mediaContainer.getViewTreeObserver().removeOnPreDrawListener(this);
                    }
                    int width;
                    ViewGroup.LayoutParams params = pulseView.getLayoutParams();
                    if (params != null) {
                        int leftPadding = pulseView.getPaddingLeft();
                        int rightPadding = pulseView.getPaddingRight();
                        // minWidth is the media width plus pulseView's horizontal padding, plus
                        // 2x10dp for templates 9..17; maxWidth is 90% of contentView's height,
                        // with the integer division done after the multiply.
                        int minWidth = leftPadding + rightPadding;
                        if (templateType >= 9 && templateType <= 17) {
                            minWidth = leftPadding + rightPadding + DeviceUtils.dpToPx(getContext(), 10f) * 2;
                        }

                        minWidth = mediaContainer.getWidth() + minWidth;
                        int maxWidth = contentView.getHeight() * 9 / 10;
                        ViewGroup.LayoutParams imageContainerParams = mediaContainer.getLayoutParams();
                        LogUtils.logInfo(StringDecoder.decode(new byte[]{}, 246), StringDecoder.decode(new byte[]{}, 36) + minWidth + StringDecoder.decode(new byte[]{}, 105) + mediaContainer.getHeight() + StringDecoder.decode(new byte[]{}, 122) + mediaContainer.getAspectRatio());
                        LogUtils.logInfo(StringDecoder.decode(new byte[]{}, 123), StringDecoder.decode(new byte[]{}, 199) + minWidth + StringCipher.decode(new byte[]{}, 114) + maxWidth);
                        // If the panel fits, the media grows to fill the cap. For example,
                        // contentView height 1000 gives maxWidth 900; media width 600 with padding
                        // 40 gives 640, below 900, so the media becomes 860 wide, its ratio
                        // becomes 860 divided by its height, and pulseView becomes 900 wide.
                        if (minWidth < maxWidth) {
                            if (templateType >= 9 && templateType <= 17) {
                                width = maxWidth - leftPadding - rightPadding - DeviceUtils.dpToPx(getContext(), 10f) * 2;
                            } else {
                                width = maxWidth - leftPadding - rightPadding;
                            }
                            imageContainerParams.width = width;
                            LogUtils.logInfo(StringDecoder.decode(new byte[]{}, 30), StringDecoder.decode(new byte[]{}, 246) + imageContainerParams.width);
                            float aspect = (float) imageContainerParams.width / mediaContainer.getHeight();
                            mediaContainer.setAspectRatio(aspect);
                            mediaContainer.setLayoutParams(imageContainerParams);
                            width = maxWidth;
                        } else {
                            // Otherwise the actual ratio is compared with the target. For example,
                            // height 500, ratio 1.6 and width 1400 give 2.8, more than 1 above
                            // 1.6, so the width becomes 800, the ratio is cleared to 0, and
                            // pulseView is 800 plus padding wide.
                            float currentRatio = (float) mediaContainer.getWidth() / mediaContainer.getHeight();
                            if (mediaContainer.getAspectRatio() != 0.0f && (currentRatio > mediaContainer.getAspectRatio() + 1f || currentRatio < mediaContainer.getAspectRatio() - 1f)) {
                                Log.d(StringCipher.decode(new byte[]{}, 236), StringDecoder.decode(new byte[]{}, 18) + mediaContainer.getAspectRatio());
                                imageContainerParams.width = (int) ((float) mediaContainer.getHeight() * mediaContainer.getAspectRatio());
                                mediaContainer.setAspectRatio(0f);
                                mediaContainer.setLayoutParams(imageContainerParams);
                                if (templateType >= 9 && templateType <= 17) {
                                    width = imageContainerParams.width + leftPadding + rightPadding + DeviceUtils.dpToPx(getContext(), 10f) * 2;
                                } else {
                                    width = imageContainerParams.width + leftPadding + rightPadding;
                                }
                            } else if (mediaContainer.getAspectRatio() == 0.0) {
                                Log.d(StringDecoder.decode(new byte[]{}, 83), StringDecoder.decode(new byte[]{}, 204) + mediaContainer.getAspectRatio());
                                imageContainerParams.width = (int) (mediaContainer.getHeight() * 1.6);
                                mediaContainer.setAspectRatio(1.6f);
                                mediaContainer.setLayoutParams(imageContainerParams);
                                Log.d(StringDecoder.decode(new byte[]{}, 88), StringCipher.decode(new byte[]{}, 132) + imageContainerParams.width + StringCipher.decode(new byte[]{}, 234) + imageContainerParams.height);
                                if (templateType >= 9 && templateType <= 17) {
                                    width = imageContainerParams.width + leftPadding + rightPadding + DeviceUtils.dpToPx(getContext(), 10f) * 2;
                                } else {
                                    width = imageContainerParams.width + leftPadding + rightPadding;
                                }
                            } else if (mediaContainer.getAspectRatio() == 0.0) {
                                LogUtils.logDebug(StringCipher.decode(new byte[]{}, 10), StringCipher.decode(new byte[]{}, 163) + mediaContainer.getAspectRatio());
                                imageContainerParams.width = (int) (mediaContainer.getHeight() * 1.6);
                                mediaContainer.setAspectRatio(1.6f);
                                mediaContainer.setLayoutParams(imageContainerParams);
                                LogUtils.logDebug(StringDecoder.decode(new byte[]{}, 254), StringCipher.decode(new byte[]{}, 130) + imageContainerParams.width + StringCipher.decode(new byte[]{}, 250) + imageContainerParams.height);
                                if (templateType >= 9 && templateType <= 17) {
                                    width = imageContainerParams.width + leftPadding + rightPadding + DeviceUtils.dpToPx(getContext(), 10f) * 2;
                                } else {
                                    width = imageContainerParams.width + leftPadding + rightPadding;
                                }
                            } else if (mediaContainer.getAspectRatio() == 0.0) {
                                LogUtils.logDebug(StringDecoder.decode(new byte[]{}, 120), StringCipher.decode(new byte[]{}, 16) + mediaContainer.getAspectRatio());
                                imageContainerParams.width = (int) (mediaContainer.getHeight() * 1.6);
                                mediaContainer.setAspectRatio(1.6f);
                                mediaContainer.setLayoutParams(imageContainerParams);
                                LogUtils.logDebug(StringCipher.decode(new byte[]{}, 156), StringCipher.decode(new byte[]{}, 181) + imageContainerParams.width + StringDecoder.decode(new byte[]{}, 54) + imageContainerParams.height);
                                if (templateType >= 9 && templateType <= 17) {
                                    width = imageContainerParams.width + leftPadding + rightPadding + DeviceUtils.dpToPx(getContext(), 10f) * 2;
                                } else {
                                    width = imageContainerParams.width + leftPadding + rightPadding;
                                }
                            } else {
                                // When the actual ratio is within 1 of the target, pulseView takes
                                // the measured media width plus padding.
                                width = minWidth;
                            }
                        }
                        // pulseView always fills the height; only its width follows the media.
                        params.width = width;
                        params.height = FrameLayout.LayoutParams.MATCH_PARENT;
                        pulseView.setLayoutParams(params);
                    }
                    ++preDrawCount;
                    return false;
                }
            });
        }
    }

    /**
     * Used only for template 15. It pushes the media 44dp lower than its current top margin, and
     * the cast needs a RelativeLayout parent. The taz title area stops sharing weight and wraps
     * its content, while the ghl info area fills the height; both casts need a LinearLayout
     * parent.
     */
    public final void adjustHeaderLayout(RatioLayout mediaContainer) {
        RelativeLayout.LayoutParams containerParams = (RelativeLayout.LayoutParams) mediaContainer.getLayoutParams();
        containerParams.topMargin = DeviceUtils.dpToPx(getContext(), 44) + containerParams.topMargin;
        mediaContainer.setLayoutParams(containerParams);
        RelativeLayout imageTitle = contentView.findViewById(R.id.taz);
        LinearLayout.LayoutParams imageTitleParams = (LinearLayout.LayoutParams) imageTitle.getLayoutParams();
        imageTitleParams.height = FrameLayout.LayoutParams.WRAP_CONTENT;
        imageTitleParams.weight = 0f;
        imageTitle.setLayoutParams(imageTitleParams);
        RelativeLayout inforLayout = contentView.findViewById(R.id.ghl);
        imageTitleParams = (LinearLayout.LayoutParams) inforLayout.getLayoutParams();
        imageTitleParams.height = FrameLayout.LayoutParams.MATCH_PARENT;
        inforLayout.setLayoutParams(imageTitleParams);
    }

    /**
     * Several types share one layout, such as 3 and 19 to 23, or 11, 12 and 24 to 26. Any unlisted
     * type is reported to the manager and treated as type 3.
     */
    public final void selectLayout() {

        templateType = manager.getLayoutType();
        switch (templateType) {
            case 1:
                layoutRes = R.layout.mu1;
                break;
            case 2:
                layoutRes = R.layout.she;
                break;
            case 3:
            case 19:
            case 20:
            case 21:
            case 22:
            case 23:
                layoutRes = R.layout.nbl;
                break;
            case 4:
                layoutRes = R.layout.rkr;
                break;
            case 5:
                layoutRes = R.layout.o4a;
                break;
            case 6:
                layoutRes = R.layout.oud;
                break;
            case 7:
                layoutRes = R.layout.e5;
                break;
            case 8:
                layoutRes = R.layout.xd5;
                break;
            case 9:
            case 10:
                layoutRes = R.layout.dwq;
                break;
            case 11:
            case 12:
            case 24:
            case 25:
            case 26:
                layoutRes = R.layout.n2v;
                break;
            case 13:
            case 14:
                layoutRes = R.layout.gle;
                break;
            case 15:
                layoutRes = R.layout.ruh;
                break;
            default:
                manager.reportError(StringCipher.decode(new byte[]{}, 13), StringCipher.decode(new byte[]{}, 107));
                templateType = 3;
                layoutRes = R.layout.nbl;
                break;
        }

        LayoutInflater inflater = LayoutInflater.from(getContext());
        // Inflating with a null parent drops the root's XML layout params, so initialize supplies
        // new ones when it adds contentView.
        contentView = inflater.inflate(layoutRes, null);
        setBackgroundColor(Color.parseColor(StringCipher.decode(new byte[]{}, 165)));
    }

    /**
     * Needs closeButton and ctaView to be set by initialize. The empty listener on the overlay
     * itself makes it clickable, so taps on its background are consumed and do not reach the views
     * behind it.
     */
    public final void bindClickListeners() {
        closeButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                SplashAdView.this.destroy();
            }
        });
        bindTextClick(ctaView);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    /**
     * Sets the close button's size by template: 19 gives 11dp, 20 and 23 give 15dp, 21 gives 20dp
     * and 22 gives 10dp; other templates keep the layout's size. Exceptions from the resize or the
     * brand check are caught and printed.
     */
    public final void sizeCloseButton() {
        int closeSize = 0;
        if (templateType == 19) {
            closeSize = DeviceUtils.dpToPx(getContext(), 11f);
            LogUtils.logInfo(StringDecoder.decode(new byte[]{}, 132), StringCipher.decode(new byte[]{}, 177));
        } else if (templateType == 20 || templateType == 23) {
            closeSize = DeviceUtils.dpToPx(getContext(), 15f);
            LogUtils.logInfo(StringDecoder.decode(new byte[]{}, 92), StringDecoder.decode(new byte[]{}, 75));
        } else if (templateType == 21) {
            closeSize = DeviceUtils.dpToPx(getContext(), 20f);
            LogUtils.logInfo(StringCipher.decode(new byte[]{}, 9), StringDecoder.decode(new byte[]{}, 138));
        } else if (templateType == 22) {
            closeSize = DeviceUtils.dpToPx(getContext(), 10f);
            LogUtils.logInfo(StringDecoder.decode(new byte[]{}, 106), StringDecoder.decode(new byte[]{}, 253));
        } else {
            LogUtils.logInfo(StringCipher.decode(new byte[]{}, 65), StringDecoder.decode(new byte[]{}, 50));
        }
        if (closeSize > 0) {
            try {
                ViewGroup.LayoutParams params = closeButton.getLayoutParams();
                params.width = closeSize;
                params.height = closeSize;
                closeButton.setLayoutParams(params);
                String brand = DeviceUtils.getDeviceBrand().toLowerCase();
                // For one device brand, mediaContainer is asked to align right; this needs
                // mediaContainer's parent to be a LinearLayout.
                if (!TextUtils.isEmpty(brand)
                        && StringCipher.decode(new byte[]{}, 74).equals(brand) && mediaContainer != null) {
                    LinearLayout.LayoutParams containerParams = (LinearLayout.LayoutParams) mediaContainer.getLayoutParams();
                    containerParams.gravity = Gravity.RIGHT;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // INVISIBLE keeps mediaContainer's space in the layout while it is hidden, so revealing it
        // in showAd does not shift the other views.
        if (mediaContainer != null) {
            mediaContainer.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onClick() {
        super.onClick();
        try {
            if (templateType == 19 || templateType == 20 || templateType == 21) {
                int size = DeviceUtils.dpToPx(getContext(), 25f);
                ViewGroup.LayoutParams params = closeButton.getLayoutParams();
                params.width = size;
                params.height = size;
                closeButton.setLayoutParams(params);
                LogUtils.logInfo(StringCipher.decode(new byte[]{}, 135), StringCipher.decode(new byte[]{}, 77));
            }
        } catch (Exception e) {
        }
    }

}

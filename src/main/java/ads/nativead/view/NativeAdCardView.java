/*
 * Builds and sizes a native ad card drawn as an overlay. initialize picks a layout from the
 * manager's layout type, inflates it, reads the screen size and fills the text, icon and
 * click-target lists. canAttach then reads the frame width and offsets from the manager's extras,
 * fits them to the screen, resizes the child views for the chosen style and writes the final
 * geometry back. setBitmap or addChildView fills the media container over a background, and showAd
 * reveals the close button, which calls destroy.
 */
package ads.nativead.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.jh.wddwwg.mi.R;
import com.widget.RatioFrameLayout;

import app.core.text.codec.strings.StringDecoder;
import app.core.text.codec.strings.StringDecoder2;
import ad.sdk.core.nativead.FeedAdItem;
import ad.sdk.core.nativead.NativeAdFactory;
import ui.overlay.view.BaseOverlayView;
import ads.reward.slot.ActivityBridge;
import ads.reflect.DeviceUtils;
import imageloader.cache.BitmapCache;
import app.util.LogUtils;

public class NativeAdCardView extends BaseOverlayView {

    /**
     * Any of these four may be null when the inflated layout lacks its id, so every use outside
     * initialize's binding is null-checked except descView in styles 4 to 6.
     */
    public TextView titleView;
    public TextView descView;
    public TextView tagView;
    public ImageView iconView;

    /**
     * Holds the background bitmap, either the RGB_565 copy made by setBitmap or the image loaded
     * by setupBackground; destroy recycles it.
     */
    public Bitmap cachedBitmap;
    public ImageView closeButton;
    public RatioFrameLayout container;
    public ViewGroup rootView;

    /**
     * Normalised to 0 through 6 by resolveLayoutForStyle; 0 means the default layout.
     */
    public int styleType;
    public int layoutResId;
    /**
     * Pixel size of the default display, captured in initialize and used by canAttach to clamp and
     * centre the frame.
     */
    public int screenWidth, screenHeight;

    public LinearLayout buttonBar;
    /**
     * Final frame geometry in pixels, set by canAttach and published back to the manager's extras.
     */
    public int frameWidth, frameHeight;
    public int leftOffset, topOffset;

    public NativeAdCardView(Context context, FeedAdItem item) {
        super(context, item);
    }

    @Override
    public boolean canAttach() {
        try {
            LogUtils.logInfo(StringDecoder.decode(new byte[]{}, 185), StringDecoder.decode(new byte[]{}, 131) + manager.getSlotKey());

            frameWidth = Integer.parseInt(manager.getExtra(StringDecoder.decode(new byte[]{}, 250)));
            leftOffset = Integer.parseInt(manager.getExtra(StringDecoder2.decode(new byte[]{}, 178)));
            int topVal = Integer.parseInt(manager.getExtra(StringDecoder.decode(new byte[]{}, 1)));
            topOffset = topVal;

            // A frame that would run past the bottom is shrunk to fit and centred horizontally,
            // e.g. screen 1080x1920, width 1000, top 1200: 2200 > 1920, so width becomes 720 and
            // left (1080 - 720) / 2 = 180.
            if ((frameWidth + topVal) > screenHeight) {
                frameWidth = screenHeight - topVal;
                leftOffset = (screenWidth - frameWidth) / 2;
            } else if (topVal > screenHeight) {
                manager.reportError(StringDecoder.decode(new byte[]{}, 237), StringDecoder.decode(new byte[]{}, 230), "", "");
                active = false;
                return false;
            }

            // Starts square; styles 1 and 3 replace the height below.
            frameHeight = frameWidth;
            FrameLayout.LayoutParams rootParams = new FrameLayout.LayoutParams(frameWidth, frameHeight);
            rootParams.topMargin = topOffset;
            rootParams.leftMargin = leftOffset;

            if (styleType > 3 && styleType < 7) {
                // styles 4-6 resize the call-to-action view
                ViewGroup.LayoutParams barParams = descView.getLayoutParams();
                // These locals keep the names they are given: parentHeight ends up as the new
                // width of descView and parentWidth as its height cap.
                int parentHeight = barParams.width;
                int parentWidth  = barParams.height;

                if (styleType == 4) {
                    // With frameWidth 700 this gives width 300 and a height cap of 300 * 4 / 9 =
                    // 133.
                    parentHeight = frameWidth * 3 / 7;
                    parentWidth  = parentHeight * 4 / 9;
                } else if (styleType == 5) {
                    parentWidth = frameHeight / 6;
                } else if (styleType == 6) {
                    try {
                        // If the container's parent does not use RelativeLayout params the cast
                        // throws; that is caught here, so the margin is skipped and sizing
                        // continues.
                        RelativeLayout.LayoutParams relParams = (RelativeLayout.LayoutParams) container.getLayoutParams();
                        relParams.topMargin = frameHeight / 20;
                        container.setLayoutParams(relParams);
                    } catch (Exception ex) { ex.printStackTrace(); }
                    parentHeight = frameWidth * 3 / 7;
                    parentWidth  = parentHeight * 4 / 9;
                }

                // The height only shrinks to the cap, never grows, while the width is always
                // replaced.
                if (barParams.height > parentWidth) {
                    barParams.height = parentWidth;
                }
                barParams.width = parentHeight;

                // Text size is two fifths of the bar height, e.g. a 133 px height gives 53,
                // converted through dpToPx; the single-argument setTextSize treats the value as
                // sp, and descView is capped at 18.
                int desiredSp = barParams.height * 2 / 5;
                float pxVal = DeviceUtils.dpToPx(getContext(), desiredSp);

                descView.setTextSize(pxVal > 18.0f ? 18.0f : pxVal);
                descView.setLayoutParams(barParams);
                titleView.setTextSize((float) pxVal);

                // R.id.vea is the id initialize binds to tagView, so this enlarges that same view
                // five units above the title.
                TextView extraTitle = (TextView) rootView.findViewById(R.id.vea);
                if (extraTitle != null) {
                    extraTitle.setTextSize((float) pxVal + 5);
                }

            } else if (styleType == 1) {
                // full-screen mode
                rootParams.width  = FrameLayout.LayoutParams.MATCH_PARENT;
                rootParams.height = FrameLayout.LayoutParams.MATCH_PARENT;
                topOffset   = 0;
                leftOffset  = 0;
                frameWidth  = screenWidth;
                frameHeight = screenHeight;
                rootParams.topMargin  = 0;
                rootParams.leftMargin = 0;
                // 1.7777778 is 16/9, so full-screen media keeps a widescreen ratio.
                container.setAspectRatio(1.7777778f);

            } else if (styleType == 3) {
                // card with a 4:3 frame
                frameHeight = 3 * rootParams.width / 4;
                rootParams.height = frameHeight;

                // Sizes scale from a 720 px reference width: at 720 the tag is 40 px and the title
                // 33 px.
                if (tagView != null) tagView.setTextSize(TypedValue.COMPLEX_UNIT_PX, 40 * frameWidth / 720);
                if (titleView != null) titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, 33 * frameWidth / 720);

                if (descView != null) {
                    ViewGroup.LayoutParams textParams = descView.getLayoutParams();
                    textParams.width  = frameWidth / 2;
                    // The text box is half the frame wide and 110/598 of it tall, e.g. 720 gives
                    // 360 x 132.
                    textParams.height = 110 * frameWidth / 598;
                    float cardRatio = 110.0f * frameWidth / 598.0f;
                    descView.setTextSize(TypedValue.COMPLEX_UNIT_PX, 4 * DeviceUtils.dpToPx(getContext(), cardRatio) / 10);
                    descView.setLayoutParams(textParams);
                }

                ImageView borderView = (ImageView) rootView.findViewById(R.id.vsk);
                // Loads the bundled border animation into the layout's border view through Glide.
                Glide.with(getContext()).load(Integer.valueOf(R.drawable.native_msg_gif_border)).into(borderView);

            } else if (styleType != 2) {
                // default style; style 2 keeps the sizes from its layout
                if (tagView != null) tagView.setTextSize(TypedValue.COMPLEX_UNIT_PX, 30 * frameWidth / 720);
                if (titleView != null) titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, 33 * frameWidth / 720);
                if (iconView != null) {
                    ViewGroup.LayoutParams iconParams = iconView.getLayoutParams();
                    // Square icon of 54 px at the 720 px reference width, scaling linearly.
                    iconParams.width = iconParams.height = 18 * 3 * frameWidth / 720;
                    iconView.setLayoutParams(iconParams);
                }

                if (descView != null) {
                    ViewGroup.LayoutParams textParams = descView.getLayoutParams();
                    textParams.width  = frameWidth / 2;
                    textParams.height = 110 * frameWidth / 598;
                    float cardRatio = 110.0f * frameWidth / 598.0f;
                    descView.setTextSize(TypedValue.COMPLEX_UNIT_PX, 4 * DeviceUtils.dpToPx(getContext(), cardRatio) / 10);
                    descView.setLayoutParams(textParams);
                }

                ImageView borderView = (ImageView) rootView.findViewById(R.id.vsk);
                Glide.with(getContext()).load(Integer.valueOf(R.drawable.native_msg_gif_border)).into(borderView);
            }

            // Applies the frame to this overlay view itself; style 1 fills the parent, the others
            // are placed by margins.
            setLayoutParams(rootParams);

            // store computed values
            manager.putExtra(StringDecoder.decode(new byte[]{}, 16), frameWidth + "");
            manager.putExtra(StringDecoder.decode(new byte[]{}, 14), frameHeight + "");
            manager.putExtra(StringDecoder.decode(new byte[]{}, 80), leftOffset + "");
            manager.putExtra(StringDecoder.decode(new byte[]{}, 181), topOffset + "");

            return true;

        } catch (Exception ex) {
            manager.reportError(StringDecoder2.decode(new byte[]{}, 240), StringDecoder.decode(new byte[]{}, 120), "", "");
            LogUtils.logDebugThrowable(StringDecoder.decode(new byte[]{}, 53),
                    StringDecoder2.decode(new byte[]{}, 135) + manager.getSlotKey() + StringDecoder2.decode(new byte[]{}, 89), ex);
            return false;
        }
    }

    @Override
    public void addChildView(View view) {
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.CENTER;
        setupBackground(container, params.getMainImage());
        container.addView(view, lp);
        attachRow(buttonBar);
    }

    @Override
    public void destroy() {
        LogUtils.logDebug(StringDecoder2.decode(new byte[]{}, 223), StringDecoder2.decode(new byte[]{}, 67) + manager.getSlotKey());
        super.destroy();
        if (this.cachedBitmap != null && !this.cachedBitmap.isRecycled()) {
            this.cachedBitmap.recycle();
            this.cachedBitmap = null;
        }
    }

    /**
     * With no bitmap, an image view and the bj8 overlay are stacked in the container and the
     * background URL is loaded into the lower view; an empty URL only sets a solid color. With a
     * bitmap, it is shown center-cropped under the same overlay.
     */
    public final void setupBackground(RatioFrameLayout container, Bitmap bgBitmap) {
        if (bgBitmap == null) {
            final String bgType = getBackgroundUrl();
            if (!TextUtils.isEmpty(bgType)) {
                final ImageView imgView = createImageView(getContext(), null);
                FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.MATCH_PARENT);
                lp.gravity = Gravity.CENTER;
                container.addView(imgView, lp);

                ImageView overlay = new ImageView(getContext());
                overlay.setScaleType(ImageView.ScaleType.FIT_XY);
                overlay.setImageResource(R.drawable.bj8);
                container.addView(overlay, new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.MATCH_PARENT));

                final ImageView finalImgView = imgView;
                loadImage(bgType, new BitmapCache.Callback() {
                    @Override
                    public void onBitmap(String url, Bitmap bmp) {
                        // A null manager makes the callback return without touching any view.
                        if (NativeAdCardView.this.manager == null) {
                            LogUtils.logDebug(StringDecoder.decode(new byte[]{}, 43), StringDecoder.decode(new byte[]{}, 84));
                            return;
                        }
                        // A null result falls back to a solid background color, as onError does.
                        if (bmp == null) {
                            LogUtils.logInfo(StringDecoder2.decode(new byte[]{}, 23), StringDecoder2.decode(new byte[]{}, 253));
                            container.setBackgroundColor(Color.parseColor(StringDecoder2.decode(new byte[]{}, 140)));
                            return;
                        }
                        LogUtils.logInfo(StringDecoder.decode(new byte[]{}, 113), StringDecoder2.decode(new byte[]{}, 16));
                        // Kept in cachedBitmap so destroy recycles the downloaded image too.
                        NativeAdCardView.this.cachedBitmap = bmp;
                        finalImgView.setImageBitmap(NativeAdCardView.this.cachedBitmap);
                    }

                    @Override
                    public void onError(String url, String error) {
                        if (NativeAdCardView.this.manager == null) {
                            LogUtils.logDebug(StringDecoder.decode(new byte[]{}, 196), StringDecoder2.decode(new byte[]{}, 239));
                            return;
                        }
                        LogUtils.logInfo(StringDecoder.decode(new byte[]{}, 230), StringDecoder2.decode(new byte[]{}, 135) + error);
                        container.setBackgroundColor(Color.parseColor(StringDecoder.decode(new byte[]{}, 133)));
                    }
                });
            } else {
                container.setBackgroundColor(Color.parseColor(StringDecoder2.decode(new byte[]{}, 153)));
            }
        } else {
            bgBitmap.getWidth();
            bgBitmap.getHeight();

            ImageView contentView = createImageView(getContext(), bgBitmap);
            contentView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            container.addView(contentView, new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT));

            ImageView overlay = new ImageView(getContext());
            overlay.setScaleType(ImageView.ScaleType.FIT_XY);
            overlay.setImageResource(R.drawable.bj8);
            container.addView(overlay, new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT));
        }
        LogUtils.logInfo(StringDecoder2.decode(new byte[]{}, 79), StringDecoder2.decode(new byte[]{}, 160));
    }

    @Override
    public String getSlotName() {
        return StringDecoder2.decode(new byte[]{}, 92);
    }

    @Override
    public void setBitmap(Bitmap sourceBitmap) {
        ImageView imgView = new ImageView(getContext());
        imgView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imgView.setImageBitmap(sourceBitmap);
        imgView.setId(R.id.ed5);

        int bmpW = sourceBitmap.getWidth();
        int bmpH = sourceBitmap.getHeight();
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT);
        lp.gravity = Gravity.CENTER;

        if (bmpW < 150.0f || bmpH < 150.0f) {
            lp.width  = bmpW;
            lp.height = bmpH;
        }

        LogUtils.logInfo(StringDecoder2.decode(new byte[]{}, 221),
                StringDecoder2.decode(new byte[]{}, 67) + styleType + StringDecoder.decode(new byte[]{}, 59) + container.getAspectRatio());

        // The mutable RGB_565 copy becomes both the background and the bitmap destroy recycles;
        // sourceBitmap itself is left alone. Bitmap.copy can return null, in which case
        // setupBackground takes its URL path.
        this.cachedBitmap = sourceBitmap.copy(Bitmap.Config.RGB_565, true);
        setupBackground(container, this.cachedBitmap);
        // Added after setupBackground so the main image sits above the background and its overlay.
        container.addView(imgView, lp);
        attachRow(buttonBar);
    }

    public final void bindClicks() {
        // setOnClickListener makes the whole card clickable, so taps on it are consumed instead of
        // reaching views beneath it.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // intentionally empty
            }
        });

        closeButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                destroy();
            }
        });

        if (descView != null) {
            bindTextClick(descView);
        }
    }

    @Override
    public void showAd(ActivityBridge act, String adKey) {
        super.showAd(act, adKey);
        // The close button was hidden in initialize; it appears after the delay from getDelayOf,
        // or at once when that is zero or negative. The Handler posts to the looper of the calling
        // thread.
        int delayMs = getDelayOf(manager);
        if (delayMs > 0) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    NativeAdCardView.this.closeButton.setVisibility(View.VISIBLE);
                }
            }, delayMs);
        } else {
            closeButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void initialize() {
        // Must come first because inflate below needs layoutResId.
        resolveLayoutForStyle();

        WindowManager wm = (WindowManager) getContext().getSystemService(StringDecoder.decode(new byte[]{}, 31));
        DisplayMetrics metrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metrics);
        screenWidth  = metrics.widthPixels;
        screenHeight = metrics.heightPixels;

        rootView   = (ViewGroup) LayoutInflater.from(getContext()).inflate(layoutResId, null);
        // Unlike the other views, closeButton and container are used without null checks, so every
        // layout must contain these ids.
        closeButton = (ImageView) rootView.findViewById(R.id.a1u);
        container  = (RatioFrameLayout) rootView.findViewById(R.id.jyb);
        titleView  = (TextView) rootView.findViewById(R.id.eum);
        descView   = (TextView) rootView.findViewById(R.id.e1u);
        iconView   = (ImageView) rootView.findViewById(R.id.eo3);
        tagView    = (TextView) rootView.findViewById(R.id.vea);
        buttonBar  = (LinearLayout) rootView.findViewById(R.id.gbs);

        final View tapOverlay = rootView.findViewById(R.id.rk4);
        // The builder records which inflated ids play each role; the container id goes to
        // setBodyId and the button bar id to setIconId.
        NativeAdFactory.Builder builder = new NativeAdFactory.Builder(rootView);
        builder.setBodyId(R.id.jyb);
        builder.setIconId(R.id.gbs);
        this.data = builder;

        if (iconView != null) {
            this.data.setAdvertiserId(iconView.getId());
        }

        container.setMediaId(1);
        // These views, plus descView when present, are collected in views.
        views.add(tapOverlay);
        views.add(this.container);

        if (iconView != null && !TextUtils.isEmpty(params.getLabel())) {
            // The label image goes into the inherited bitmap field, not cachedBitmap, so this
            // class's destroy does not recycle it. Load errors leave the icon unchanged.
            loadImage(params.getLabel(), new BitmapCache.Callback() {
                @Override
                public void onBitmap(String url, Bitmap bmp) {
                    if (NativeAdCardView.this.manager == null) {
                        LogUtils.logDebug(StringDecoder2.decode(new byte[]{}, 140), StringDecoder.decode(new byte[]{}, 89));
                        return;
                    }
                    NativeAdCardView.this.bitmap = bmp;
                    NativeAdCardView.this.iconView.setImageBitmap(NativeAdCardView.this.bitmap);
                }

                @Override
                public void onError(String url, String error) {
                    // no-op
                }
            });
        }

        String ctaText = !TextUtils.isEmpty(params.getCallToAction())
                ? params.getCallToAction()
                : StringDecoder.decode(new byte[]{}, 214);

        String advName = !TextUtils.isEmpty(params.getAdvertiser())
                ? params.getAdvertiser()
                : "";

        String headlineText = !TextUtils.isEmpty(params.getHeadline())
                ? params.getHeadline()
                : StringDecoder2.decode(new byte[]{}, 252);

        if (tagView != null) {
            tagView.setText(ctaText);
            this.data.setTitleId(this.tagView.getId());
        }

        boolean hasName = !TextUtils.isEmpty(advName);
        boolean hasCta  = !TextUtils.isEmpty(ctaText);

        // The title shows the advertiser name when there is one, otherwise the call-to-action
        // text, and stays as the layout set it when both are empty.
        if (hasName || hasCta) {
            String displayName = hasName ? advName : ctaText;
            if (titleView != null) {
                titleView.setVisibility(View.VISIBLE);
                titleView.setText(displayName);
                this.data.setMediaId(this.titleView.getId());
            }
        }

        if (descView != null) {
            views.add(this.descView);
            descView.setText(headlineText);
            this.data.setPriceId(R.id.e1u);
        }

        // Hidden until showAd makes it visible.
        closeButton.setVisibility(View.INVISIBLE);
        bindClicks();

        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT);
        lp.gravity = Gravity.CENTER;
        addView(rootView, lp);
    }

    public final void resolveLayoutForStyle() {
        // Layout types 1 to 6 each map to their own layout; any other value is reset to 0 so
        // canAttach uses its default-style sizing.
        styleType = manager.getLayoutType();
        switch (styleType) {
            case 1:  layoutResId = R.layout.h6a;      break;
            case 2:  layoutResId = R.layout.xtj;      break;
            case 3:  layoutResId = R.layout.dsz;      break;
            case 4:  layoutResId = R.layout.qwx;      break;
            case 5:  layoutResId = R.layout.fk_;      break;
            case 6:  layoutResId = R.layout.zkf;      break;
            default:
                styleType    = 0;
                layoutResId  = R.layout.m5i;
                break;
        }
    }
}

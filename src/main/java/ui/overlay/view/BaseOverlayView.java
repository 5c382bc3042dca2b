/*
 * Base FrameLayout for an overlay that shows one native feed ad over an activity. The constructor
 * stores the ad item and its AdInfo and then calls the subclass's initialize(). Later, attach()
 * checks the view's state and, through canAttach() and attachModel(), places the ad's main view or
 * image, binds the collected views to the ad's renderer and hands the overlay to the
 * ActivityBridge under getSlotName(). destroy() is the teardown path: it cancels the animator,
 * empties the view, notifies the close listener, releases or reports the AdInfo and drops its
 * references.
 */
package ui.overlay.view;

import android.animation.Animator;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.base.security.text.codec.StringDecoder;
import app.base.security.text.codec.StringDecoder2;
import app.ads.banner.core.DensityUtil.ActivityHolder;
import app.util.LogUtils;
import ads.reward.slot.ActivityBridge;
import ads.reward.slot.AdInfo;
import ad.sdk.core.nativead.FeedAdItem;
import ad.sdk.core.nativead.NativeAdFactory;
import imageloader.cache.BitmapCache;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseOverlayView extends FrameLayout implements OverlayContract {

    public Bitmap bitmap;
    public Animator animator;
    public FeedAdItem params;
    public NativeAdFactory.Builder data;
    /**
     * Views handed to the ad renderer in applyAdFactory; bindTextClick fills it, so those calls
     * must come before attachModel binds the ad.
     */
    public List<View> views = new ArrayList<>();
    public NativeAdCloseListener listener;
    public AdInfo manager;
    /**
     * Set to true in attachModel once content is placed; nothing in this class sets it back to
     * false.
     */
    public boolean active;

    public BaseOverlayView(Context context, FeedAdItem params) {
        this(context, null, 0, params);
    }

    public BaseOverlayView(Context context,
                           AttributeSet attrs,
                           int defStyleAttr,
                           FeedAdItem params) {
        super(context, attrs, defStyleAttr);
        // initialize() runs only when both the item and its AdInfo exist; otherwise manager stays
        // null and attach() only logs. Because it is called from this constructor, it runs before
        // the subclass's own field initializers.
        if (params != null) {
            this.params = params;
            if (params.getManager() != null) {
                this.params = params;
                this.manager = params.getManager();
                initialize();
            }
        }
    }

    /**
     * 初始化
     */
    public abstract void initialize();

    /**
     * 是否可以附加
     *
     * @return true, if successful
     */
    public abstract boolean canAttach();

    /**
     * 绑定模型
     */
    public void attachModel(ActivityBridge manager) {
        // The live main view wins; the main image is used only when there is no main view, and
        // with neither, nothing is placed.
        View media = params.getMainView();
        if (media != null) {
            ActivityHolder.remove(media);
            addChildView(media);
        } else if (params.getMainImage() != null) {
            setBitmap(params.getMainImage());
        }
        active = true;
        // data is optional; when a subclass has set a builder, the ad is bound to the collected
        // views here, before the overlay is shown.
        if (data != null) {
            applyAdFactory(data.build());
        }
        // Uses the ActivityBridge parameter, not the AdInfo field of the same name.
        showAd(manager, getSlotName());
    }

    // The ad's own renderer binds it to the views (its clicks, its show).
    public void applyAdFactory(NativeAdFactory factory) {
        params.dispatchAttach(factory, views, null);
    }

    // Puts this view over the activity, in the ad position's container.
    public void showAd(ActivityBridge manager, String slotName) {
        manager.handleAction(this, slotName);
    }

    // The row of the ad's small parts: its icon.
    public void attachRow(LinearLayout row) {
        if (params.getIconImage() != null) {
            row.addView(createImageView(getContext(), params.getIconImage()));
        }
    }

    /**
     * Only registers the view for binding, so it has no effect unless it is called before
     * applyAdFactory runs.
     */
    public void bindTextClick(TextView view) {
        views.add(view);
    }

    public ImageView createImageView(Context context, Bitmap bitmap) {
        ImageView image = new ImageView(context);
        image.setImageBitmap(bitmap);
        return image;
    }

    public String getBackgroundUrl() {
        return params.getLabel();
    }

    // How long the close button waits (ms): the position's "delay" parameter.
    public int getDelayOf(AdInfo info) {
        // An absent key gives 0, and a value such as "3000" gives 3000; a non-numeric value makes
        // parseInt throw NumberFormatException.
        return Integer.parseInt(info.params.getOrDefault("delay", "0"));
    }

    public void loadImage(String url, BitmapCache.Callback callback) {
        BitmapCache.getInstance().loadBitmap(getContext(), url, callback);
    }

    /**
     * 添加子视图
     */
    public abstract void addChildView(View estimate);

    /**
     * 设置bitmap
     *
     * @param bitmap the new bitmap
     */
    public abstract void setBitmap(Bitmap bitmap);

    /**
     * 获取slot名称
     *
     * @return the slot name
     */
    public abstract String getSlotName();

    @Override
    public void attach(ActivityBridge manager) {
        // There are three cases: with no AdInfo it only logs; with an existing parent the overlay
        // is already shown, so it logs and tracks instead of adding itself again; otherwise
        // canAttach() decides whether attachModel() runs.
        if (this.manager == null) {
            LogUtils.logVerbose(StringDecoder.decode(new byte[]{}, 248),
                    StringDecoder.decode(new byte[]{}, 171));
        } else {
            if (getParent() != null) {
                LogUtils.logVerbose(StringDecoder.decode(new byte[]{}, 135),
                        StringDecoder.decode(new byte[]{}, 251) + this);
                this.manager.track(StringDecoder.decode(new byte[]{}, 47),
                        StringDecoder.decode(new byte[]{}, 167), "", "");
            } else {
                if (canAttach()) {
                    attachModel(manager);
                }
            }
        }
    }

    @Override
    public void onClick() {
    }

    @Override
    public void destroy() {
        if (manager != null)
            LogUtils.logInfo(StringDecoder.decode(new byte[]{}, 221),
                    StringDecoder2.decode(new byte[]{}, 193) + manager.getId()
                            + StringDecoder2.decode(new byte[]{}, 237) + manager.getType());

        // Each step sits in its own try, so a failure is logged and the later cleanup still runs.
        try {
            if (animator != null) {
                animator.cancel();
                animator = null;
            }
        } catch (Exception e) {
            LogUtils.logDebugThrowable(StringDecoder.decode(new byte[]{}, 109),
                    StringDecoder.decode(new byte[]{}, 48), e);
        }
        try {
            removeAllViews();
            ActivityHolder.remove(this);
            views.clear();
        } catch (Exception e) {
            LogUtils.logDebugThrowable(StringDecoder.decode(new byte[]{}, 239),
                    StringDecoder2.decode(new byte[]{}, 235), e);
        }

        try {
            // The listener is told before the AdInfo is cleared and the fields are nulled.
            if (null != listener) listener.onClose();
            if (null != manager) {
                // An id of -1 skips release() and instead reports close, view and destroy
                // callbacks under the slot id.
                if (manager.getId() != -1) manager.release();
                else {
                    AdInfo.report(manager.toEventName(StringDecoder.decode(new byte[]{}, 122)), AdInfo.AdCallbackKind.CLOSE, manager.getSlotId());
                    AdInfo.report(manager.toEventName(StringDecoder.decode(new byte[]{}, 221)), AdInfo.AdCallbackKind.VIEW, manager.getSlotId());
                    AdInfo.report(manager.toEventName(StringDecoder.decode(new byte[]{}, 180)), AdInfo.AdCallbackKind.DESTROY, manager.getSlotId());
                }
                manager.clear();
            }
        } catch (Exception e) {
            LogUtils.logDebugThrowable(StringDecoder.decode(new byte[]{}, 86),
                    StringDecoder2.decode(new byte[]{}, 6), e);
        }
        try {
            if (bitmap != null && !bitmap.isRecycled()) {
                bitmap = null;
            }
            // release
            if (params != null) {
                params.release();
                params = null;
            }
            // With listener and manager nulled, a second destroy() neither notifies the listener
            // again nor touches the AdInfo.
            listener = null;
            data = null;
            manager = null;
        } catch (Exception e) {
            LogUtils.logDebugThrowable(StringDecoder.decode(new byte[]{}, 136),
                    StringDecoder2.decode(new byte[]{}, 165), e);
        }

    }

    @Override
    public void setListener(NativeAdCloseListener listener) {
        this.listener = listener;
    }

    @Override
    public void onDetachedFromWindow() {
        // Detaching from the window does not call destroy(); cleanup happens only when destroy()
        // is called explicitly.
        super.onDetachedFromWindow();
    }


}

/*
 * View helpers for ad layouts. Inflate and find methods can tag the resulting view with a
 * ClickAreaType string under a resource-id key, which getClickAreaType reads back. ellipsizeText
 * cuts over-wide text to six characters plus a suffix and resizes the view to fit;
 * ellipsizeOnLayout puts this off until the view has a width. isViewVisible tests attachment,
 * window visibility and how much of the view's height is on screen.
 */
package ad.support;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import com.miui.zeus.mimo.sdk.click.ClickAreaType;

import ads.reflect.DeviceUtils;
import strings.codec.StringDecoder;
import strings.codec.StringDecoder2;

/**
 * View helper utilities.
 */
public class ViewUtils {

    /**
     * Stores type.getTag() as the view tag under a key id from ResourceIds, leaving the view's
     * plain tag alone.
     */
    public static <T extends View> void setClickArea(T view, ClickAreaType type) {
        view.setTag(ResourceIds.getResourceIdKindC(StringDecoder2.decode(new byte[]{}, 183)), type.getTag());
    }

    /**
     * Before layout the width is 0, so measuring then would be wrong and the work is put off.
     */
    public static void ellipsizeOnLayout(TextView textView) {
        if (textView.getWidth() > 0) {
            ellipsizeText(textView);
            return;
        }
        textView.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        if (textView.getWidth() > 0) {
                            // The listener removes itself the first time a positive width is seen,
                            // so the text is cut only once even though global layout fires many
                            // times.
                            textView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            ellipsizeNow(textView);
                        }
                    }
                });
    }

    public static View inflateView(Context context, int resId) {
        return inflateFull(context, resId, null, null);
    }

    public static View inflateClickable(Context context, int resId,
                                        ClickAreaType area) {
        return inflateFull(context, resId, null, area);
    }

    public static View inflateInto(ViewGroup parent, int resId) {
        return inflateWithArea(parent, resId, false, null);
    }

    /**
     * A null area or a view that is not found leaves the tag untouched; the view, or null, is
     * returned as is.
     */
    public static <T extends View> T findClickView(View parent, int viewId, ClickAreaType area) {
        T childView = findChildView(parent, viewId);
        if (childView != null && area != null) {
            setClickArea(childView, area);
        }
        return childView;
    }

    /**
     * Only height is compared against the ratio. For example, with a measured height of 200 and
     * minRatio 0.5, a visible rect 120 pixels tall passes because 120 >= 100, while one 80 pixels
     * tall fails.
     */
    public static boolean isViewVisible(View view, double minRatio) {
        boolean visible = false;
        if (view == null) {
            return false;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // A view that is detached or in a hidden window counts as not visible, even if it has
            // a global rect.
            if (view.getWindowVisibility() != View.VISIBLE || !view.isAttachedToWindow()) {
                return false;
            }
        } else {
            // Before KITKAT there is no isAttachedToWindow, so isAttached checks for a window
            // token instead.
            if (view.getWindowVisibility() != View.VISIBLE || !isAttached(view)) {
                return false;
            }
        }
        Rect visibleRect = new Rect();
        if (!view.getGlobalVisibleRect(visibleRect)) {
            return false;
        }
        int w = view.getMeasuredWidth();
        int h = view.getMeasuredHeight();
        // A view not yet measured has a height or width of 0 and is always reported as not
        // visible.
        if (h > 0 && w > 0 && (visibleRect.bottom - visibleRect.top) >= h * minRatio) {
            visible = true;
        }
        return visible;
    }

    public static void ellipsizeNow(TextView textView) {
        ellipsizeText(textView);
    }

    /**
     * Gives the same answer on every API level: the framework call on KITKAT and above, the
     * window-token check below it.
     */
    public static boolean isAttached(View view) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            return view.isAttachedToWindow();
        }
        return view.getWindowToken() != null;
    }

    public static View inflateFull(Context context, int resId,
                                   ViewGroup parent, ClickAreaType area) {
        // When parent is not null, the inflater adds the layout to it and returns the parent, so
        // any click area tag ends up on the parent.
        View view = LayoutInflater.from(context).inflate(resId, parent);
        if (view != null && area != null) {
            setClickArea(view, area);
        }
        return view;
    }

    public static <T extends View> T findActivityView(Activity activity, int viewId) {
        return activity.findViewById(viewId);
    }

    /**
     * Returns early, with no change, for null or empty text, a missing paint, or text that already
     * fits inside the width minus padding.
     */
    public static void ellipsizeText(TextView textView) {
        CharSequence content = textView.getText();
        if (content == null) {
            return;
        }
        String text = content.toString();
        if (TextUtils.isEmpty(text)) {
            return;
        }
        TextPaint paint = textView.getPaint();
        if (paint == null) {
            return;
        }
        int textWidth = (int) paint.measureText(text);
        int viewWidth = textView.getWidth() - textView.getPaddingLeft() - textView.getPaddingRight();
        // Only text at least as wide as the content area goes on. For example, text 180 pixels
        // wide in a 200-pixel view with 10 pixels of padding on each side fits exactly and is
        // still cut.
        if (viewWidth > textWidth) {
            return;
        }
        // Text of six characters or fewer is not shortened, but the width is still recalculated
        // below. Longer text keeps its first six characters and gains the suffix.
        if (text.length() > 6) {
            text = text.substring(0, 6) + StringDecoder.decode(new byte[]{}, 158);
        }
        int ellipsizedWidth = (int) paint.measureText(text);
        ViewGroup.LayoutParams lp = textView.getLayoutParams();
        if (lp != null) {
            // The new width is the measured width of the cut text plus both paddings plus 6 dp of
            // slack.
            int extra = DeviceUtils.dpToPx(textView.getContext(), 6.0f);
            lp.width = ellipsizedWidth + textView.getPaddingLeft() + textView.getPaddingRight() + extra;
        }
        textView.setLayoutParams(lp);
        textView.setText(text);
    }

    public static View inflateIntoGroup(Context context, int resId, ViewGroup parent) {
        return inflateFull(context, resId, parent, null);
    }

    /**
     * Returns null for a null view or for a tag that is not a String, such as a missing tag.
     * Otherwise ClickAreaType.typeOf maps the string.
     */
    public static <T extends View> ClickAreaType getClickAreaType(T view) {
        if (view == null) {
            return null;
        }
        Object tag = view.getTag(ResourceIds.getResourceIdKindC(StringDecoder2.decode(new byte[]{}, 166)));
        if (!(tag instanceof String)) {
            return null;
        }
        return ClickAreaType.typeOf((String) tag);
    }

    public static View inflateWithArea(ViewGroup parent, int resId,
                                       boolean attach, ClickAreaType area) {
        // With attach false, the parent only supplies layout params and the inflated view itself
        // is returned. With attach true, the inflater returns the parent.
        View view = LayoutInflater.from(parent.getContext()).inflate(resId, parent, attach);
        if (view != null && area != null) {
            setClickArea(view, area);
        }
        return view;
    }

    public static <T extends View> T findChildView(View parent, int viewId) {
        return parent.findViewById(viewId);
    }

    public static View inflateWithAttach(ViewGroup parent, int resId, boolean attach) {
        return inflateWithArea(parent, resId, attach, null);
    }

    /**
     * Works like findClickView but searches the Activity's window rather than a given parent view.
     */
    public static <T extends View> T findClickActivityView(Activity activity, int viewId,
                                                           ClickAreaType area) {
        T activityView = findActivityView(activity, viewId);
        if (activityView != null && area != null) {
            setClickArea(activityView, area);
        }
        return activityView;
    }
}

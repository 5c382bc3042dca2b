/*
 * Provides a single-line TextView that picks its text size at draw time. onMeasure stores the
 * width available for text, and onDraw measures the current text against it. onDraw then scales
 * the size down proportionally, clamps it between the minimum and maximum sizes and applies it in
 * pixels. The size limits and padding come from XML attributes or dp defaults.
 */
package app.ui.text;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

import com.jh.wddwwg.mi.R;

import ads.reflect.DeviceUtils;
import app.util.LogUtils;
import app.strings.encoded.codec.impl.StringDecoder;
import app.strings.encoded.codec.impl.TextDecoder;

@SuppressLint("AppCompatCustomView")
public class AutoFitTextView extends TextView {
    /**
     * These field defaults are replaced by pixel values in initAttributes, which every constructor
     * calls.
     */
    public float minTextSize = 4.0f;
    public float maxTextSize = 10.0f;
    /**
     * Written by onMeasure and read by onDraw, which runs after measuring.
     */
    public int maxTextWidth;//最大显示的文字宽度
    public float horizontalPadding = 6.0f;

    public AutoFitTextView(Context context) {
        this(context, null);
        initAttributes(context, null);
    }

    public AutoFitTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        initAttributes(context, attrs);
    }

    public AutoFitTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
    }

    public void setHorizontalPadding(float horizontalPadding) {
        this.horizontalPadding = horizontalPadding;
    }

    /**
     * 测量文字宽度
     */
    public int measureTextWidth(Paint paint, String str) {
        // Sums each character's width rounded up, so the result can be slightly larger than the
        // exact string width; null or empty text gives 0.
        int iRet = 0;
        if (str != null && str.length() > 0) {
            int len = str.length();
            float[] widths = new float[len];
            paint.getTextWidths(str, widths);
            for (int j = 0; j < len; j++) {
                iRet += (int) Math.ceil(widths[j]);
            }
        }
        return iRet;
    }

    public void setMaxTextSize(float maxTextSize) {
        this.maxTextSize = maxTextSize;
    }

    public void setMinTextSize(float minTextSize) {
        this.minTextSize = minTextSize;
    }

    /**
     * The defaults are 8, 14 and 6 dp converted to pixels. Indexes 0, 1 and 2 follow the order of
     * the attribute array (padding, max, min), so reordering that array requires changing these
     * indexes.
     */
    public final void initAttributes(Context context, AttributeSet attrs) {
        minTextSize = DeviceUtils.dpToPx(context, 8);
        maxTextSize = DeviceUtils.dpToPx(context, 14);
        horizontalPadding = DeviceUtils.dpToPx(context, 6);
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, new int[]{
                    R.attr.autoFitPadding,
                    R.attr.autoFitMaxTextSize,
                    R.attr.autoFitMinTextSize});
            minTextSize = typedArray.getDimension(2, minTextSize);
            maxTextSize = typedArray.getDimension(1, maxTextSize);
            horizontalPadding = typedArray.getDimension(0, horizontalPadding);
            // The TypedArray returns to the framework here and must not be read afterwards.
            typedArray.recycle();
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        //按可用宽度缩小字号,并限制在最小与最大字号之间
        float tempTextSize = getTextSize();
        float textLinWidth = measureTextWidth(getPaint(), getText().toString());
        if (textLinWidth > maxTextWidth) {
            // The size scales by the ratio of available to needed width: 40 px text measuring 500
            // px with 400 px available gives 400 / (500 / 40) = 32 px.
            tempTextSize = maxTextWidth / (textLinWidth / tempTextSize);
        }

        // Clamping runs after scaling, so minTextSize wins over fitting, and a size larger than
        // maxTextSize is reduced even when the text already fits.
        if (tempTextSize < minTextSize) {
            tempTextSize = minTextSize;
        }
        if (tempTextSize > maxTextSize) {
            tempTextSize = maxTextSize;
        }
        LogUtils.logInfo(StringDecoder.decode(new byte[0], 128), TextDecoder.decode(new byte[0], 231) + tempTextSize);
        LogUtils.logInfo(StringDecoder.decode(new byte[0], 30), StringDecoder.decode(new byte[0], 77) + maxTextSize);
        // The unit is pixels because every size above is already in pixels.
        setTextSize(TypedValue.COMPLEX_UNIT_PX, tempTextSize);
        super.onDraw(canvas);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Padding is subtracted once from the spec size; if it exceeds that size the width goes
        // negative, and onDraw then ends at minTextSize.
        maxTextWidth = (int) (MeasureSpec.getSize(widthMeasureSpec) - horizontalPadding);
    }
}

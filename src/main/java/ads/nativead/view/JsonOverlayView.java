/*
 * Sizes and places an ad overlay from a JSON layout stored in the manager's extras. initialize
 * builds a wrapper holding a background view, a content frame and a label. It also registers their
 * ids with a NativeAdFactory.Builder kept in data. canAttach reads up to two layer rectangles plus
 * a container rectangle and sizes this view to the box that encloses all three, then offsets each
 * child inside that box. setBitmap and addChildView fill the content frame, and canAttach depends
 * on the fields that initialize creates.
 */
package ads.nativead.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jh.wddwwg.mi.R;

import ads.common.text.codec.strings.StringDecoder;
import ads.common.text.codec.strings.StringDecoder2;
import ad.sdk.core.nativead.FeedAdItem;
import ad.sdk.core.nativead.NativeAdFactory;
import ui.overlay.view.BaseOverlayView;
import app.util.LogUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 *
 * 根据JSON配置布局背景、标签和内容区域的广告视图
 *
 */
public class JsonOverlayView extends BaseOverlayView {
    /**
     * Content frame: it receives the bitmap image, any added child and the row, and it is
     * registered as the body id.
     */
    public FrameLayout content;
    public View background;
    /**
     * Text view placed by the second layer, registered as the price id, whose background colour
     * may come from that layer.
     */
    public android.widget.TextView label;
    public android.widget.FrameLayout wrapper;
    /**
     * Horizontal row that canAttach pins to the content frame's bottom-right corner, registered as
     * the icon id.
     */
    public LinearLayout row;

    public JsonOverlayView(Context context, FeedAdItem item) {
        super(context, item);
        LogUtils.logVerbose(StringDecoder.decode(new byte[]{}, 70),
                StringDecoder2.decode(new byte[]{}, 214) + item);
    }

    @Override
    public boolean canAttach() {
        JSONObject layout = null;
        try {
            // A missing extra or malformed JSON throws JSONException here, which skips all
            // positioning below while the method still attaches the row and returns true.
            String decoded = manager.getExtra(StringDecoder2.decode(new byte[]{}, 90));

            layout = new JSONObject(decoded);
            LogUtils.logVerbose(StringDecoder.decode(new byte[]{}, 154),
                    StringDecoder2.decode(new byte[]{}, 254) + decoded);

            JSONObject containerInfo = layout.optJSONObject(StringDecoder2.decode(new byte[]{}, 32));
            JSONArray layers = layout.optJSONArray(StringDecoder2.decode(new byte[]{}, 210));


            // Positioning happens only when both a non-empty layer array and a container object
            // exist; otherwise the children keep the layout params set in initialize.
            if (layers != null && layers.length() > 0 && containerInfo != null) {
                // index为0的图层对应背景，index为1的图层对应标签
                JSONObject mainLayer = layers.optJSONObject(0);
                JSONObject labelLayer = null;

                if (layers.length() > 1) {
                    labelLayer = layers.optJSONObject(1);
                    if (labelLayer != null) {
                        String priceColor = labelLayer.optString(StringDecoder.decode(new byte[]{}, 7));
                        // The colour string must be non-empty and contain the marker substring;
                        // Color.parseColor throws IllegalArgumentException for unrecognised text,
                        // and the catch below handles it, but then the remaining layout steps are
                        // skipped.
                        if (!TextUtils.isEmpty(priceColor) && priceColor.contains(StringDecoder.decode(new byte[]{}, 100))) {
                            label.setBackgroundColor(Color.parseColor(priceColor));
                        }
                    }
                }

                String bgColor = mainLayer.optString(StringDecoder.decode(new byte[]{}, 37));
                if (!TextUtils.isEmpty(bgColor) && bgColor.contains(StringDecoder.decode(new byte[]{}, 151))) {
                    background.setBackgroundColor(Color.parseColor(bgColor));
                }


                // optInt yields 0 for absent keys, so a layer with no geometry collapses to a
                // zero-size rectangle at the origin.
                int bgLeft = mainLayer.optInt(StringDecoder2.decode(new byte[]{}, 169));
                int bgTop = mainLayer.optInt(StringDecoder.decode(new byte[]{}, 225));
                int bgWidth = mainLayer.optInt(StringDecoder.decode(new byte[]{}, 146));
                int bgHeight = mainLayer.optInt(StringDecoder.decode(new byte[]{}, 90));

                int bgMaxX = bgLeft + bgWidth;
                int bgMaxY = bgTop + bgHeight;

                int labelLeft;
                int labelTop;
                int labelWidth;
                int labelHeight;
                int labelMaxX;
                int labelMaxY;
                // Label geometry defaults to the background's, so without a second layer the label
                // covers exactly the background.
                if (labelLayer != null) {
                    labelLeft = labelLayer.optInt(StringDecoder2.decode(new byte[]{}, 198));
                    labelTop = labelLayer.optInt(StringDecoder.decode(new byte[]{}, 52));
                    labelWidth = labelLayer.optInt(StringDecoder2.decode(new byte[]{}, 126));
                    labelHeight = labelLayer.optInt(StringDecoder.decode(new byte[]{}, 206));

                    labelMaxX = labelLeft + labelWidth;
                    labelMaxY = labelTop + labelHeight;
                } else {
                    // 没有标签图层时沿用背景图层的位置和大小
                    labelLeft = bgLeft;
                    labelHeight = bgHeight;
                    labelTop = bgTop;
                    labelWidth = bgWidth;
                    labelMaxX = bgMaxX;
                    labelMaxY = bgMaxY;
                }

                int containerLeft = containerInfo.optInt(StringDecoder.decode(new byte[]{}, 108));
                int containerTop = containerInfo.optInt(StringDecoder.decode(new byte[]{}, 141));
                int containerWidth = containerInfo.optInt(StringDecoder2.decode(new byte[]{}, 7));
                int containerHeight = containerInfo.optInt(StringDecoder2.decode(new byte[]{}, 16));
                int containerMaxX = containerLeft + containerWidth;
                int containerMaxY = containerTop + containerHeight;

                // Union bounding box of the three rectangles, for example bg (10,20,100x50), label
                // (80,10,40x20) and container (15,25,90x40) give min (10,10) and max (120,70).
                int minX = Math.min(Math.min(bgLeft, labelLeft), containerLeft);
                int minY = Math.min(Math.min(bgTop, labelTop), containerTop);
                int maxX = Math.max(Math.max(bgMaxX, labelMaxX), containerMaxX);
                int maxY = Math.max(Math.max(bgMaxY, labelMaxY), containerMaxY);

                // Continuing the example, this view becomes 110x60 with margins (10,10), so the
                // children can use offsets relative to that box.
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(maxX - minX, maxY - minY);
                params.topMargin = minY;
                params.leftMargin = minX;
                setLayoutParams(params);

                // The background's offset is its own origin minus the box origin: (10-10, 20-10) =
                // (0,10) in the example; the label and content follow the same rule.
                params = new FrameLayout.LayoutParams(bgWidth, bgHeight);
                params.topMargin = bgTop - minY;
                params.leftMargin = bgLeft - minX;
                background.setLayoutParams(params);


                params = new FrameLayout.LayoutParams(labelWidth, labelHeight);
                params.topMargin = labelTop - minY;
                params.leftMargin = labelLeft - minX;
                label.setLayoutParams(params);


                params = new FrameLayout.LayoutParams(containerWidth, containerHeight);
                params.topMargin = containerTop - minY;
                params.leftMargin = containerLeft - minX;
                content.setLayoutParams(params);
            }
        } catch (JSONException | IllegalArgumentException e) {
            e.printStackTrace();
        }

        // The row is added on every call regardless of whether the JSON was applied, and attachRow
        // then receives it.
        FrameLayout.LayoutParams lparams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        lparams.gravity = Gravity.BOTTOM | Gravity.RIGHT;
        content.addView(row, lparams);
        attachRow(row);

        // The three children are added to the inherited views list in background, content, label
        // order.
        views.add(background);
        views.add(content);
        views.add(label);

        // Every path that reaches this point returns true.
        return true;
    }

    @Override
    public void addChildView(View centeredView) {
        // The child fills the content frame, which is sized by canAttach when a layout exists.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        params.gravity = Gravity.CENTER;
        content.addView(centeredView, params);
    }

    @Override
    public String getSlotName() {
        return StringDecoder.decode(new byte[]{}, 129);
    }

    @Override
    public void setBitmap(Bitmap bitmap) {

        // Each call adds a new ImageView on top of earlier ones, and FIT_CENTER keeps the bitmap's
        // aspect ratio inside the content frame.
        ImageView imageView = new ImageView(getContext());
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setId(R.id.ed5);
        imageView.setImageBitmap(bitmap);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        params.gravity = Gravity.CENTER;
        content.addView(imageView, params);

    }

    @Override
    public void initialize() {

        // Later children draw above earlier ones, so the label ends up above the content, and the
        // content above the background.
        content = new FrameLayout(getContext());
        background = new View(getContext());
        label = new android.widget.TextView(getContext());
        wrapper = new FrameLayout(getContext());
        row = new LinearLayout(getContext());
        row.setOrientation(LinearLayout.HORIZONTAL);

        wrapper.addView(background);
        wrapper.addView(content);
        wrapper.addView(label);
        addView(wrapper, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT));

        content.setId(R.id.jyb);
        background.setId(R.id.rk4);
        label.setId(R.id.e1u);

        // Both start transparent until canAttach applies the colours from the layers.
        background.setBackgroundColor(Color.TRANSPARENT);
        label.setBackgroundColor(Color.TRANSPARENT);
        row.setId(R.id.gbs);
        // The builder maps ids to roles (price to the label, body to the content, icon to the row)
        // for the wrapper; these ids must match those set on the views above.
        NativeAdFactory.Builder builder = new NativeAdFactory.Builder(wrapper);
        builder.setPriceId(R.id.e1u);
        builder.setBodyId(R.id.jyb);
        builder.setIconId(R.id.gbs);
        data = builder;

    }
}

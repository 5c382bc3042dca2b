/*
 * Inflates a layout holding a TextureVideoView and a background image, and looks each up with its
 * click area type (video or picture). Mute changes are applied to this player before being passed
 * on to an optional listener. An orientation change resizes the background image: with value 2 it
 * fills the height, with any other value it fills the width. backgroundImageView is assigned only
 * in initViews, so setScreenOrientation relies on initViews having run first.
 */
package app.ad.template.video;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.miui.zeus.mimo.sdk.click.ClickAreaType;
import com.miui.zeus.mimo.sdk.video.TextureVideoView;

import textkit.codec.bytes.text.decoder.ByteStringDecoder;

import adsdk.internal.core.ui.impl.video.TemplateBaseView;

import adcore.internal.common.shared.base.click.ClickUtils;
import ad.support.ResourceIds;
import ad.support.ViewUtils;

@SuppressLint("ClickableViewAccessibility")
public class TemplateVideoView extends TemplateBaseView {
    public ImageView backgroundImageView;
    /**
     * Optional; while null, mute changes only take effect on this player.
     */
    public MuteListener muteListener;
    public View root;
    public TextureVideoView textureVideoView;

    public interface MuteListener {
        void onMuteChanged(boolean z);
    }

    public TemplateVideoView(Context context) {
        super(context);
    }

    @Override
    public void onMuteChanged(boolean z) {
        // Applies the mute state locally first, so the listener sees a player already in the new
        // state.
        setMute(z);
        MuteListener muteListener2 = this.muteListener;
        if (muteListener2 != null) {
            muteListener2.onMuteChanged(z);
        }
    }

    @Override
    public void setScreenOrientation(int orientation) {
        super.setScreenOrientation(orientation);
        // The cast requires the background image to have FrameLayout layout params from the
        // inflated layout.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) this.backgroundImageView.getLayoutParams();
        // -2 is WRAP_CONTENT and -1 is MATCH_PARENT; orientation 2 gives wrap width and full
        // height, every other value gives full width and wrap height.
        if (orientation == 2) {
            layoutParams.width = -2;
            layoutParams.height = -1;
        } else {
            layoutParams.width = -1;
            layoutParams.height = -2;
        }
        this.backgroundImageView.setLayoutParams(layoutParams);
    }

    @Override
    public void initViews(Context context) {
        // Inflates into this view and keeps the returned root, which serves for both child lookups
        // below.
        View inflateIntoGroup = ViewUtils.inflateIntoGroup(context, ResourceIds.getResourceIdKindF(ByteStringDecoder.decode(new byte[0], 234)), this);
        this.root = inflateIntoGroup;
        // Both children are found under the inflated root together with their click area type, so
        // the video surface and the picture are kept apart as click targets.
        this.textureVideoView = (TextureVideoView) ViewUtils.findClickView(inflateIntoGroup, ResourceIds.getResourceIdKindC(ByteStringDecoder.decode(new byte[0], 26)), ClickAreaType.TYPE_VIDEO);
        this.backgroundImageView = (ImageView) ViewUtils.findClickView(this.root, ResourceIds.getResourceIdKindC(ByteStringDecoder.decode(new byte[0], 109)), ClickAreaType.TYPE_PICTURE);
        // Consume clicks on this view without any action
        ClickUtils.setOnClickListener(this, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
    }

    @Override
    public ImageView getBackgroundImageView() {
        return this.backgroundImageView;
    }

    @Override
    public TextureVideoView getTextureVideoView() {
        return this.textureVideoView;
    }

    /**
     * Replaces any earlier listener; passing null stops notifications.
     */
    public void setTemplateVideoListener(MuteListener muteListener2) {
        this.muteListener = muteListener2;
    }
}

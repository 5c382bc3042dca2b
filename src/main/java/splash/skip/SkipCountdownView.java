/*
 * Drives a countdown and mute overlay for a video ad through its TemplateBaseView controller.
 * inflateInto builds the views once, routes mute-icon clicks here and registers this object as the
 * controller's video listener. Progress callbacks store position and duration, which
 * shouldShowSkipButton reads. Start and end callbacks toggle videoEnded, which canSkip reads. Mute
 * changes from clicks and from the controller both go through applyMute, so the controller and the
 * icon stay in step.
 */
package splash.skip;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import adsdk.internal.core.ui.impl.video.TemplateBaseView;

import com.miui.zeus.mimo.sdk.click.ClickAreaType;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

import common.util.text.codec.strings.StringDecoder;
import common.util.text.codec.strings.StringDecoder2;

import ad.support.ResourceIds;
import ad.support.ViewUtils;

public class SkipCountdownView implements View.OnClickListener, TemplateBaseView.VideoAdListener {
    public Context context;
    public View skipContainer;
    public TextView countdownText;
    public ImageView muteIcon;
    public TemplateBaseView adController;
    public long currentPosition = 0;
    public long totalDuration = 0;

    public SkipCountdownView(Context context, TemplateBaseView adController) {
        this.context = context;
        this.adController = adController;
    }

    public void inflateInto(ViewGroup parentView) {
        // The null check makes later calls do nothing, so the views are inflated and the listener
        // is registered only once.
        if (skipContainer == null) {
            skipContainer = ViewUtils.inflateIntoGroup(
                context,
                ResourceIds.getLayoutId(StringDecoder.decode(new byte[]{}, 164)),
                parentView
            );
            
            countdownText = (TextView) ViewUtils.findClickView(
                skipContainer, 
                ResourceIds.getViewId(StringDecoder.decode(new byte[]{}, 164)),
                ClickAreaType.TYPE_COUNTDOWN
            );
            
            muteIcon = (ImageView) ViewUtils.findChildView(
                skipContainer,
                ResourceIds.getViewId(StringDecoder2.decode(new byte[]{}, 139))
            );
            muteIcon.setOnClickListener(this);
            
            // 注册视频事件监听
            adController.setOnVideoAdListener(this);
        }
    }

    /**
     * 更新倒计时显示
     * @param position 当前播放位置(毫秒)
     * @param duration 总时长(毫秒)
     */
    @Override
    public void onProgress(int position, int duration) {
        this.currentPosition = position;
        this.totalDuration = duration;
        
        // 计算剩余秒数
        long remainingMs = Math.max(duration - position, 0);
        // Rounds to the nearest second. For example, duration 15000 and position 12400 give 2600
        // ms, which becomes 2.6 and then 3. A position past the duration is clamped to 0 by the
        // max above.
        long remainingSeconds = Math.round(remainingMs / 1000.0);
        
        String countdownTextStr = remainingSeconds + StringDecoder2.decode(new byte[]{}, 157);
        
        // 检查是否显示跳过按钮
        if (shouldShowSkipButton()) {
            countdownTextStr += StringDecoder2.decode(new byte[]{}, 185);
        }
        
        countdownText.setText(countdownTextStr);
    }

    /**
     * 判断是否应该显示跳过按钮
     * @return true表示可以跳过
     */
    public boolean shouldShowSkipButton() {
        if (adController == null) {
            return false;
        }
        
        BaseAdInfo adInfo = adController.getAdInfo();
        if (adInfo == null) {
            return false;
        }
        
        // The decision belongs to BaseAdInfo. It receives the stored millisecond position and
        // duration, the fixed values 30L and 30L, and false.
        return adInfo.isShowSkipButton(
            currentPosition,
            totalDuration,
            30L,
            30L,
            false
        );
    }

    /**
     * 判断是否可以跳过
     * @return true表示可以跳过
     */
    public boolean canSkip() {
        // 播放结束时可以跳过
        if (videoEnded) {
            // videoEnded is set by onVideoEnd and cleared by onVideoStart. The 30000 threshold
            // below is in milliseconds, because currentPosition comes from onProgress.
            return true;
        }
        
        // 播放进度达到30秒时可以跳过
        return currentPosition >= 30000L;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == ResourceIds.getViewId(StringDecoder2.decode(new byte[]{}, 138))) {
            // Reads the controller's current muted field and requests the opposite state.
            applyMute(!adController.muted);
        }
    }

    public void applyMute(boolean isMuted) {
        adController.setMute(isMuted);
        // The icon is selected while sound is on, which is the inverse of the mute flag.
        muteIcon.setSelected(!isMuted);
    }

    /**
     * 隐藏静音按钮
     */
    @Override
    public void hideMuteIcon() {
        if (muteIcon != null) {
            muteIcon.setVisibility(View.GONE);
        }
    }
    
    /**
     * 设置跳过按钮点击监听
     */
    public void setSkipClickListener(View.OnClickListener listener) {
        if (countdownText != null) {
            // Before inflateInto runs, countdownText is null and the listener is silently dropped.
            countdownText.setOnClickListener(listener);
        }
    }

    @Override
    public void onVideoStart() {
        videoEnded = false;
    }
    
    /**
     * Pause and resume leave the countdown alone. Only onProgress changes the text.
     */
    @Override
    public void onVideoPause() {
    }
    
    @Override
    public void onVideoResume() {
    }
    
    @Override
    public void onVideoEnd() {
        videoEnded = true;
    }
    
    /**
     * Declared here but written only by onVideoStart and onVideoEnd.
     */
    public boolean videoEnded = false;

    @Override
    public void onMuteChanged(boolean isMuted) {
        // Also calls setMute on the controller with the value it just reported, then syncs the
        // icon.
        applyMute(isMuted);
    }
    
    @Override
    public void onAdShown() {
    }
    
    @Override
    public void onAdComplete() {
    }

    @Override
    public void onVideoReady() {
    }
}

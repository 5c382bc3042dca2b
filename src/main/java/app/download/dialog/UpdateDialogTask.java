/*
 * Decides whether and how to show an in-app update prompt. When manual is false, it only schedules
 * a RefreshRunnable after 2000 ms. Otherwise it reads the update type from the outer
 * UpdateDialog's task info. Type 0 marks the update check done without a dialog. Any other type
 * shows either a layout found by name in the host package (through UpdateDialog.showDialogLayout)
 * or the bundled dialog_update layout. For the bundled layout, the buttons are wired per type 1 or
 * 2 and an event is reported before the dialog is shown.
 */
package app.download.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.jh.wddwwg.mi.R;
import com.midavio.EventTracker;

import ads.reflect.DeviceUtils;
import app.util.DelayedTasks;
import app.util.PrefsStore;
import app.sdk.core.main.config.AppConfig;
import app.strings.encoded.codec.impl.StringDecoder;
import app.strings.encoded.codec.impl.TextDecoder;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class UpdateDialogTask implements Runnable {

    /**
     * Chooses the path through run: when false, no dialog is built and only the delayed refresh is
     * posted.
     */
    public final boolean manual;
    public final Activity activity;
    /**
     * Supplies the download URL and the enabled flag, and run writes its verbose flag to record
     * whether a stored file still exists.
     */
    public final ServerConfig updateInfo;
    public final UpdateDialog updateDialog;

    public UpdateDialogTask(UpdateDialog outer, boolean showNow, Activity activity, ServerConfig init) {
        this.updateDialog = outer;
        this.manual = showNow;
        this.activity = activity;
        this.updateInfo = init;
    }

    @Override
    public void run() {
        // The label lets the bundled-dialog path leave with break, so it skips the delayed refresh
        // at the end, which only the non-manual path reaches.
        other:
        {
            if (this.manual) {
                // Without task info or an update type there is nothing to show, so run returns
                // without marking the check done.
                if (UpdateDialog.getTaskInfo(this.updateDialog) == null || UpdateDialog.getTaskInfo(this.updateDialog).getUpdateType() == null) {
                    return;
                }
                // The type arrives as a string, so a non-numeric value makes parseInt throw
                // NumberFormatException out of run.
                int updateType = Integer.parseInt(UpdateDialog.getTaskInfo(this.updateDialog).getUpdateType());
                if (updateType == 0) {
                    AppConfig.getInstance().setUpdateChecked(true);
                    return;
                }
                Resources resources = this.activity.getResources();
                String packageName = this.activity.getPackageName();
                // getIdentifier returns 0 when the host package has no resource under that name,
                // and that selects the bundled layout below.
                int resId = resources.getIdentifier(StringDecoder.decode(new byte[0], 111), StringDecoder.decode(new byte[0], 35), packageName);
                if (resId > 0) {
                    UpdateDialog.showDialogLayout(this.updateDialog, this.activity, resId, this.updateInfo, updateType);
                } else {
                    LinearLayout linearLayout = (LinearLayout) LayoutInflater.from(this.activity).inflate(R.layout.dialog_update, null);
                    ImageView ivLogo = (ImageView) linearLayout.findViewById(R.id.iv_icon);
                    TextView tvTitle = (TextView) linearLayout.findViewById(R.id.tv_tittle);
                    TextView tvDesc = (TextView) linearLayout.findViewById(R.id.tv_desc);
                    TextView tvLeftBtn = (TextView) linearLayout.findViewById(R.id.tv_left_btn);
                    TextView tvRightBtn = (TextView) linearLayout.findViewById(R.id.tv_right_btn);
                    ProgressBar pb = (ProgressBar) linearLayout.findViewById(R.id.tv_bar);
                    final Dialog dialog = new Dialog(this.activity, R.style.update_dialog_style);
                    dialog.requestWindowFeature(1);
                    dialog.setCancelable(false);
                    // The dialog is 300 dp wide unless that exceeds the screen: if 300 dp is 900
                    // px on a 720 px screen, the width becomes 720 * 9 / 10 = 648 px.
                    int dp_300 = DeviceUtils.dpToPx(this.activity, 300.0f);
                    if (dialog.getWindow() != null) {
                        DisplayMetrics dm = new DisplayMetrics();
                        dialog.getWindow().getWindowManager().getDefaultDisplay().getMetrics(dm);
                        int screenWidth = dm.widthPixels;
                        if (dp_300 > screenWidth) {
                            dp_300 = (screenWidth * 9) / 10;
                        }
                    }
                    // -2 is WRAP_CONTENT for the height, and gravity 17 centres the content
                    // horizontally and vertically.
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(dp_300, -2);
                    layoutParams.gravity = 17;
                    dialog.setContentView(linearLayout, layoutParams);
                    ivLogo.setImageDrawable(this.activity.getPackageManager().getApplicationIcon(this.activity.getApplicationInfo()));
                    tvTitle.setText(StringDecoder.decode(new byte[0], 121));
                    // Lets a long description scroll inside the fixed-width dialog instead of
                    // stretching it.
                    tvDesc.setMovementMethod(ScrollingMovementMethod.getInstance());
                    tvDesc.setText(UpdateDialog.getTaskInfo(this.updateDialog).getPassword());
                    View.OnClickListener rightButtonListener;
                    // Only types 1 and 2 build buttons; any other value returns before the event
                    // is reported, the dialog is shown or the check is marked done.
                    switch (updateType) {
                        case 1:
                            // A path saved under the update URL that still exists on disk counts
                            // as already downloaded: the left button keeps the path as its tag and
                            // the bar shows 100. An empty or missing path leaves the label to the
                            // enabled flag.
                            String fileName = PrefsStore.getString(TextDecoder.decode(new byte[0], 97), this.updateInfo.getUrl(), "");
                            if (TextUtils.isEmpty(fileName) || !new File(fileName).exists()) {
                                tvLeftBtn.setText(this.updateInfo.getEnabled() ? TextDecoder.decode(new byte[0], 240) : TextDecoder.decode(new byte[0], 150));
                                this.updateInfo.setVerbose(false);
                            } else {
                                tvLeftBtn.setText(TextDecoder.decode(new byte[0], 242));
                                tvLeftBtn.setTag(fileName);
                                pb.setProgress(100);
                                this.updateInfo.setVerbose(true);
                            }
                            tvLeftBtn.setOnClickListener(new ActionClickListener(this, tvLeftBtn, tvTitle, pb, updateType));
                            tvRightBtn.setText(StringDecoder.decode(new byte[0], 123));
                            rightButtonListener = new ExitClickListener(this, updateType);
                            break;
                        case 2:
                            // This is the same stored-file check as type 1, but with its own key
                            // and labels, and both listeners here receive the dialog.
                            String fileName2 = PrefsStore.getString(StringDecoder.decode(new byte[0], 142), this.updateInfo.getUrl(), "");
                            if (TextUtils.isEmpty(fileName2) || !new File(fileName2).exists()) {
                                tvLeftBtn.setText(this.updateInfo.getEnabled() ? TextDecoder.decode(new byte[0], 88) : TextDecoder.decode(new byte[0], 8));
                                this.updateInfo.setVerbose(false);
                            } else {
                                pb.setProgress(100);
                                this.updateInfo.setVerbose(true);
                                tvLeftBtn.setText(TextDecoder.decode(new byte[0], 172));
                                tvLeftBtn.setTag(fileName2);
                            }
                            tvLeftBtn.setOnClickListener(new ConfirmClickListener(this, dialog, tvLeftBtn, pb, updateType));
                            tvRightBtn.setText(StringDecoder.decode(new byte[0], 6));
                            rightButtonListener = new ReportClickListener(this, updateType, dialog);
                            break;
                        default:
                            return;
                    }
                    tvRightBtn.setOnClickListener(rightButtonListener);
                    // The event carries the shown update type under a single key.
                    Map<String, Object> params = new HashMap<>();
                    params.put(TextDecoder.decode(new byte[0], 101), Integer.valueOf(updateType));
                    EventTracker.reportMapEvent(StringDecoder.decode(new byte[0], 100), params);
                    dialog.show();
                    // Because the dismiss listener marks the check done, closing the dialog by any
                    // means completes the check, while setCancelable(false) keeps the back key
                    // from dismissing it.
                    dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            AppConfig.getInstance().setUpdateChecked(true);
                        }
                    });
                    break other;
                }
                return;
            }
            // Reached only when manual is false, because every manual path returns or breaks out
            // first.
            DelayedTasks.postDelayed(new RefreshRunnable(this), 2000);
        }
    }
}

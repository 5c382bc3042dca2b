/*
 * Singleton callback for SDKConnection events. On connect it pushes the anti-addiction switches to
 * the service, on timeout it shows or reuses a dialog that cannot be cancelled, and when the
 * timeout is cancelled it dismisses that dialog. A failed connection builds a separate dialog.
 * applyAntiSettings dereferences context, so setContext has to run before a connected callback
 * arrives. Both dialogs attach to MiAntiSDK.getActivity() and are skipped when that is null.
 */
package com.xiaomi.gamecenter.sdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.RemoteException;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import com.xiaomi.gamecenter.sdk.anti.MiAntiConstants;
import com.xiaomi.gamecenter.sdk.anti.MiAntiSDK;
import com.xiaomi.gamecenter.sdk.anti.core.reporter.HeartBeatTimeReporter;
import com.xiaomi.gamecenter.sdk.entry.MiAppInfo;
import com.xiaomi.gamecenter.sdk.log.Logger;
import com.xiaomi.gamecenter.sdk.utils.ResourceUtils;

import encrypted.strings.runtime.codec.ByteStringDecoder.StringDecoder;
import encrypted.strings.runtime.codec.ByteStringDecoder.StringDecoder2;

public class SdkConnectionListener implements SDKConnection.Callback {
	private Context context;
	/**
	 * Only the timeout dialog is stored here, so it can be reused and dismissed. The
	 * connection-failed dialog is never kept.
	 */
	private AlertDialog dialog;

	private SdkConnectionListener() {
	}

	private static final SdkConnectionListener INSTANCE = new SdkConnectionListener();

	public static SdkConnectionListener getInstance() {
		return INSTANCE;
	}

	public void setContext(Context context) {
		// Keeps the application context, so the singleton does not hold on to an activity.
		this.context = context.getApplicationContext();
	}

	@Override
	public void connected(IGameCenterSDK sdk) {
		applyAntiSettings(sdk);
	}

	/**
	 * 根据开发者设定的反沉迷功能开关应用到SDK
	 */
	public void applyAntiSettings(IGameCenterSDK sdk) {
		// A null service makes the call do nothing, with no logging.
		if (sdk == null) {
			return;
		}
		try {
			Logger.e(StringDecoder2.decode(new byte[]{}, 82) + MiAntiConstants.antiEnabled);
			// The service version is cached in MiAppInfo.sServiceVerCode and read from the package
			// only while it is not positive.
			if (MiAppInfo.sServiceVerCode <= 0) {
				MiAppInfo.sServiceVerCode = AppInfo.getSdkVersionCode(context);
			}

			String pkg = context.getPackageName();
			// For example, version 7000500 takes this branch and calls both disableAnti and
			// disableHeartBeatReport with !antiEnabled. Version 6010100 takes the else branch.
			// There, antiEnabled false only turns off local heartbeat reporting and makes no
			// remote call.
			if (MiAppInfo.sServiceVerCode > 6010100) {
				sdk.disableAnti(pkg, !MiAntiConstants.antiEnabled);
				if (MiAppInfo.sServiceVerCode >= 7000500) {
					if(!MiAntiConstants.antiEnabled){
						HeartBeatTimeReporter.reportEnabled = false;
					}
					sdk.disableHeartBeatReport(pkg, MiAntiConstants.antiEnabled ? false : true);
				}
			}else{
                if(MiAntiConstants.antiEnabled){
                    sdk.disableAnti(pkg, false);
				  if (MiAppInfo.sServiceVerCode >= 7000500){
					sdk.disableHeartBeatReport(pkg, false);
				  }
                } else {
                    HeartBeatTimeReporter.reportEnabled = false;
                }
			}
		} catch (RemoteException e) {
			Logger.e(StringDecoder.decode(new byte[]{}, 163));
		}
	}

	@Override
	public void onTimeout() {
		showDialog();
	}

	@Override
	public void onTimeoutCanceled() {
		// 关闭dialog
		dismissDialog();
	}

	/**
	 * 超时弹框
	 */
	private void showDialog() {
		// Touch is reset before the activity check, so it happens even when no dialog can be
		// shown.
		MiCommplatform.getInstance().setTouch(false);
		// A new dialog is built when none exists or when its owner activity differs from the
		// current anti-SDK activity. Otherwise the stored dialog is shown again if it is hidden.
		if (dialog == null || dialog.getOwnerActivity() != MiAntiSDK.getActivity()) {
			Logger.e(StringDecoder.decode(new byte[]{}, 97));
			if (MiAntiSDK.getActivity() == null) {
				return;
			}
			final Activity activity = MiAntiSDK.getActivity();
			AlertDialog.Builder builder = new AlertDialog.Builder(activity);
			View layout = LayoutInflater.from(activity).inflate(
					ResourceUtils.getLayoutId(activity, StringDecoder2.decode(new byte[]{}, 229)),
					null);
			Button btnClose = (Button) layout.findViewById(ResourceUtils.getId(
					activity, StringDecoder2.decode(new byte[]{}, 145)));
			Button btnWeek = (Button) layout.findViewById(ResourceUtils.getId(
					activity, StringDecoder.decode(new byte[]{}, 27)));
			Button btnYear = (Button) layout.findViewById(ResourceUtils.getId(
					activity, StringDecoder.decode(new byte[]{}, 159)));

			// show() comes before the window content is replaced, because AlertDialog sets up its
			// own content when it is first shown. Done the other way round, that setup would
			// overwrite the custom layout.
			dialog = builder.create();
			dialog.show();
			Window window = dialog.getWindow();
			window.setContentView(layout);
			window.setGravity(Gravity.CENTER);
			dialog.setCancelable(false);
			dialog.setCanceledOnTouchOutside(false);

			// The close and week buttons get listeners that are given this listener and the
			// dialog. The year button opens the link through OpenHyLinkListener.
			btnClose.setOnClickListener(new TimeoutDialogCloseListener(this, dialog));

			btnWeek.setOnClickListener(new TimeoutDialogDismissListener(this, dialog));
			btnYear.setOnClickListener(new OpenHyLinkListener(this, activity));
		} else if (!dialog.isShowing()) {
			dialog.show();
		}
	}

	// 关闭dialog
	public void dismissDialog() {
		// Does nothing when no timeout dialog has been built or when it is already hidden.
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
	}

	@Override
	public void onConnectFailed() {
		showConnectFailedDialog();
	}

	// 游戏中心连接失败弹窗
	public void showConnectFailedDialog() {
		// With no current activity, no dialog appears and the failure is not reported any other
		// way.
		if (MiAntiSDK.getActivity() == null) {
			return;
		}
		final Activity activity = MiAntiSDK.getActivity();
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		View page = LayoutInflater.from(activity).inflate(
				ResourceUtils.getLayoutId(activity,
						StringDecoder.decode(new byte[]{}, 61)), null);
		Button btnDownload = (Button) page.findViewById(ResourceUtils.getId(
				activity, StringDecoder2.decode(new byte[]{}, 188)));
		Button btnClose = (Button) page.findViewById(ResourceUtils.getId(
				activity, StringDecoder.decode(new byte[]{}, 181)));

		// Each call creates a new dialog that is not stored in the field, so dismissDialog does
		// not affect it.
		AlertDialog dialog = builder.create();
		dialog.show();
		Window window = dialog.getWindow();
		window.setContentView(page);
		window.setGravity(Gravity.CENTER);
		dialog.setCancelable(false);
		dialog.setCanceledOnTouchOutside(false);

		btnDownload.setOnClickListener(new ConnectFailedDownloadListener(this, activity, dialog));

		// The close button does not dismiss the dialog here. It opens the fallback link through
		// OpenHyLinkFallbackListener.
		btnClose.setOnClickListener(new OpenHyLinkFallbackListener(this, activity));
	}
}

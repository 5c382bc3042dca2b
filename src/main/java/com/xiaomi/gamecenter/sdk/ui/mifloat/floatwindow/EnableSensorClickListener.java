/*
 * Handles the click that turns the sensor feature on. It closes the dialog, looks up the system
 * sensor manager and stores it in MiFloatManager, and registers the manager's sensor listener for
 * the first accelerometer. It then records true in private preferences and finally notifies the
 * optional dismiss listener.
 */
package com.xiaomi.gamecenter.sdk.ui.mifloat.floatwindow;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.view.View;

import com.xiaomi.gamecenter.sdk.log.Logger;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;

import guard.strings.runtime.codec.ByteStringDecoder.StringDecoder;
import guard.strings.runtime.codec.ByteStringDecoder.StringDecoder2;

import java.util.List;

/**
 * EnableSensorClickListener：启用传感器点击监听器
 */
public class EnableSensorClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final MiFloatManager manager;
    public final Dialog dialog;
    public final MiFloatManager.DismissListener dismissListener;

    public EnableSensorClickListener(MiFloatManager manager,
                                     final Dialog dialog, MiFloatManager.DismissListener dismissListener) {
        this.manager = manager;
        this.dialog = dialog;
        this.dismissListener = dismissListener;
    }

    @Override
    public void onClick(View v) {
        // A supported patch in changeQuickRedirect replaces the whole click handling.
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 1252, new Class[]{View.class},
                void.class).isSupported) {
            return;
        }
        dialog.dismiss();
        MiFloatManager.setSensorManager(manager,(SensorManager) MiFloatManager.getContext(manager)
                .getSystemService(StringDecoder.decode(new byte[]{}, 159)));
        // If the service lookup gives null, registration is skipped but the preference below is
        // still set to true.
        if (MiFloatManager.getSensorManager(manager) != null) {
            List<Sensor> sensors = MiFloatManager.getSensorManager(manager).getSensorList(Sensor.TYPE_ACCELEROMETER);
            if (sensors == null) {
                Logger.e(StringDecoder2.decode(new byte[]{}, 211));
            } else if (sensors.size() != 0) {
                // SENSOR_DELAY_UI asks for a rate suited to UI updates. The boolean result tells
                // whether registration succeeded and is only logged, so a failed registration does
                // not stop the preference write.
                boolean ret = MiFloatManager.getSensorManager(manager).registerListener(
                        MiFloatManager.getSensorListener(manager), sensors.get(0), SensorManager.SENSOR_DELAY_UI);
                Logger.e(StringDecoder2.decode(new byte[]{}, 170) + ret);
            } else {
                Logger.e(StringDecoder2.decode(new byte[]{}, 45));
            }
        }
        SharedPreferences preferences = MiFloatManager.getContext(manager)
                .getSharedPreferences(StringDecoder.decode(new byte[]{}, 124), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(StringDecoder2.decode(new byte[]{}, 69), true);
        editor.apply();
        if (dismissListener != null) {
            dismissListener.onDismiss();
        }
    }
}

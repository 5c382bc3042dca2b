package app.notice;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jh.wddwwg.mi.R;
import com.config.RemoteConfig;

import app.sdk.core.main.config.AppConfig;
import app.event.config.SdkCore;
import sdk.core.base.common.auth.AdRuleRegistry;
import sdk.core.base.common.auth.task.AuthTask;
import app.util.DeviceInfo3;
import app.util.LogUtils;
import app.util.SpStore;
import app.util.MainThread;
import sdk.strings.data.codec.impl.StringDecoder;
import sdk.strings.data.codec.impl.StringDecoder2;

import java.util.Calendar;

public class ActivityUtils {
    public SharedPreferences prefs = null;
    public int usedTotal = 0;
    public int level = -1;

    public void addUsage(int price) {
        this.usedTotal += price;
        SharedPreferences sharedPreferences = this.prefs;
        sharedPreferences.edit().putInt(StringDecoder.decode(new byte[0], 226), getUsedTotal() + price).apply();
        sharedPreferences.edit().putInt(StringDecoder.decode(new byte[0], 57), getStoredTotal() + price).apply();
    }

    public final void showDialog(final String str) {
        MainThread.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                final Dialog dialog = new Dialog(SdkCore.getInstance().getDisplayContext(), R.style.niv);
                dialog.setCancelable(true);
                dialog.setCanceledOnTouchOutside(false);
                Window window = dialog.getWindow();
                if (window != null) {
                    window.setBackgroundDrawable(null);
                    WindowManager.LayoutParams attributes = window.getAttributes();
                    if (attributes != null) {
                        attributes.height = -2;
                        attributes.width = -2;
                        attributes.gravity = 17;
                    }
                    window.setAttributes(attributes);
                }
                LinearLayout linearLayout = (LinearLayout) LayoutInflater.from(SdkCore.getInstance().getDisplayContext()).inflate(R.layout.sii, null);
                TextView textView = (TextView) linearLayout.findViewById(R.id.tv_content);
                TextView textView2 = (TextView) linearLayout.findViewById(R.id.tv_OK);
                int width = DeviceInfo3.getScreenSize(SdkCore.getInstance().getDisplayContext()).getWidth();
                dialog.setContentView(linearLayout, new LinearLayout.LayoutParams((width * 4) / 5, -2));
                textView2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.cancel();
                    }
                });
                textView.setText(str);
                dialog.show();
            }
        });
    }

    public int getStoredTotal() {
        return this.prefs.getInt(StringDecoder.decode(new byte[0], 250), 0);
    }

    public int getUsedTotal() {
        return this.usedTotal;
    }

    public void init(String string) {
        this.prefs = PaySdkManager.getSharedInstance().getApplication().getApplicationContext().getSharedPreferences(string, 0);
        this.usedTotal = this.prefs.getInt(StringDecoder.decode(new byte[0], 21), 0);
        resetIfNewMonth();
    }

    /**
     * Returns true when the amount is refused and a notice dialog has been shown,
     * false when the amount is allowed or the check is not active.
     */
    public boolean checkLimit(int n) {
        String string = RemoteConfig.decodeValue(StringDecoder.decode(new byte[0], 123));
        if (string == null || string.equalsIgnoreCase(StringDecoder2.decode(new byte[0], 49))) {
            boolean bl = SpStore.getBoolean(StringDecoder.decode(new byte[0], 129), false);
            if (!bl) {
                return false;
            }
        }
        try {
            AuthTask authTask = AdRuleRegistry.authTask;
            if (authTask != null) {
                this.usedTotal = authTask.getTotal();
            }
        }
        catch (Throwable throwable) {
        }
        if (this.level == -1) {
            String string2;
            String string3;
            if (TextUtils.isEmpty(SpStore.getString(StringDecoder.decode(new byte[0], 106), ""))) {
                string3 = StringDecoder2.decode(new byte[0], 134);
                string2 = StringDecoder.decode(new byte[0], 78);
            } else {
                string3 = StringDecoder2.decode(new byte[0], 87);
                string2 = StringDecoder2.decode(new byte[0], 175);
            }
            this.level = Integer.parseInt(SpStore.getString(string3, string2));
        }
        String string4 = StringDecoder2.decode(new byte[0], 250) + this.usedTotal + StringDecoder.decode(new byte[0], 144) + this.level;
        LogUtils.logVerbose(StringDecoder2.decode(new byte[0], 168), string4);
        String string5;
        int n2 = this.level;
        if (n2 < 0) {
            string5 = StringDecoder.decode(new byte[0], 111);
        } else if (n2 < 8) {
            string5 = StringDecoder.decode(new byte[0], 97);
        } else {
            StringBuilder stringBuilder;
            StringBuilder stringBuilder2;
            String string6;
            int n3 = 20000;
            if (n2 < 16) {
                if (n <= 5000 && 20000 >= this.usedTotal + n) {
                    return false;
                }
                n3 -= this.usedTotal;
                if (n3 < 0) {
                    n3 = 0;
                }
                string6 = StringDecoder2.decode(new byte[0], 198);
                stringBuilder2 = new StringBuilder();
                stringBuilder2.append(string6);
                stringBuilder2.append((float)n3 / 100.0f);
                stringBuilder = stringBuilder2;
                string5 = StringDecoder.decode(new byte[0], 105);
            } else {
                if (n2 >= 18) return false;
                if (n <= 10000 && 40000 >= this.usedTotal + n) {
                    return false;
                }
                n3 = 40000 - this.usedTotal;
                if (n3 < 0) {
                    n3 = 0;
                }
                string6 = StringDecoder2.decode(new byte[0], 176);
                stringBuilder2 = new StringBuilder();
                stringBuilder2.append(string6);
                stringBuilder2.append((float)n3 / 100.0f);
                stringBuilder = stringBuilder2;
                string5 = StringDecoder2.decode(new byte[0], 96);
            }
            stringBuilder.append(string5);
            string5 = stringBuilder.toString();
        }
        this.showDialog(string5);
        return true;
    }

    public void onReport(ConfigData configData) {
        this.resetIfNewMonth();
        if (configData.getCode() == 0) {
            this.addUsage(configData.getCount());
            this.prefs.edit().putLong(StringDecoder.decode(new byte[0], 194), System.currentTimeMillis()).apply();
            try {
                AuthTask authTask = AdRuleRegistry.authTask;
                if (authTask != null) {
                    authTask.report(configData.getCount());
                    this.usedTotal = AdRuleRegistry.authTask.getTotal();
                }
            }
            catch (Throwable throwable) {
            }
        }
    }

    public void resetIfNewMonth() {
        Calendar calendar = Calendar.getInstance();
        long l = System.currentTimeMillis();
        calendar.setTimeInMillis(l);
        int n = calendar.get(2);
        SharedPreferences sharedPreferences = this.prefs;
        calendar.setTimeInMillis(sharedPreferences.getLong(StringDecoder2.decode(new byte[0], 25), l));
        if (n != calendar.get(2)) {
            sharedPreferences.edit().putInt(StringDecoder.decode(new byte[0], 43), 0).apply();
            this.usedTotal = 0;
        }
    }
}

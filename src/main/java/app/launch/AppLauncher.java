package app.launch;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.browser.BrowserActivity;
import com.braratra.WebViewActivity2;

import app.protect.text.codec.decoder.AltStringDecoder;
import app.protect.text.codec.decoder.StringDecoder;
import app.ads.banner.core.base.Singleton;
import app.util.DelayedTasks;
import app.util.LogUtils;

//
// 类 名 称：AppLauncher
// 作    用：启动页面
//
public class AppLauncher extends Singleton {
    //
    // 方 法 名：shared
    // 作    用：Singleton
    // 参    数：无
    // 返    回：Singleton
    //
    public static AppLauncher shared() {
        return (AppLauncher) AppLauncher.getInstance(AppLauncher.class);
    }

    //
    // 方 法 名：launch
    // 作    用：启动
    // 参    数：@context @url
    // 返    回：无
    //
    public void launch(Context context, final String url) {
        launchWithTitle(context, url, null);
    }

    //
    // 方 法 名：launchWithTitle
    // 作    用：启动
    // 参    数：@context @url @title
    // 返    回：无
    //
    public void launchWithTitle(final Context context, final String url, final String title) {
        DelayedTasks.post(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(context, BrowserActivity.class);

                LaunchInfo li = new LaunchInfo();
                li.target = url;
                li.extra = title;

                intent.putExtra(StringDecoder.decode(new byte[]{}, 39), li);

                context.startActivity(intent);
            }
        });
    }

    //
    // 方 法 名：openPage
    // 作    用：在Activity中打开页面，否则仅记录日志
    // 参    数：@ctx @url @title @description
    // 返    回：无
    //
    public void openPage(Context ctx, String url, String title, String description) {
        if (ctx instanceof Activity) {
            Intent intent = new Intent(ctx, WebViewActivity2.class);

            intent.putExtra(app.runtime.support.text.strings.StringDecoder2.decode(new byte[]{}, 66), url);
            intent.putExtra(app.runtime.support.text.strings.StringDecoder2.decode(new byte[]{}, 116), title);
            intent.putExtra(AltStringDecoder.decode(new byte[]{}, 188), description);

            ctx.startActivity(intent);
        } else {
            LogUtils.logVerbose(StringDecoder.decode(new byte[]{}, 210), AltStringDecoder.decode(new byte[]{}, 170) + url);
        }
    }
}

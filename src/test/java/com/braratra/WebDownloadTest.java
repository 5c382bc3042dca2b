package com.braratra;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Looper;
import android.webkit.WebView;

import androidx.work.Configuration;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import com.cyrilia.SdkUnityActivity;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import app.download.worker.TaskCacheManager;
import app.event.config.SdkCore;

@RunWith(RobolectricTestRunner.class)
public class WebDownloadTest {
    private final List<String> seen = new CopyOnWriteArrayList<>();
    private HttpServer server;

    @After
    public void stop() {
        server.stop(0);
    }

    @Test
    public void pageDownloadRunsAsOneUniqueWorkerAgainstTheServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", ex -> {
            seen.add(ex.getRequestURI().getPath() + " " + ex.getRequestHeaders().getFirst("StringDecoder_81"));
            byte[] body = "apk-bytes".getBytes();
            ex.sendResponseHeaders(206, body.length);
            ex.getResponseBody().write(body);
            ex.close();
        });
        server.start();
        Context app = RuntimeEnvironment.getApplication();
        WorkManager.initialize(app, new Configuration.Builder()
                .setDefaultProcessName(android.app.Application.getProcessName()).build());
        // the launcher's start chain runs the pay host's init, which opens the download records
        Robolectric.buildActivity(SdkUnityActivity.class).setup();
        for (int i = 0; i < 100 && !SdkCore.getInstance().isSdkReady(); i++) {
            Thread.sleep(50);
        }
        WebViewActivity2 page = Robolectric.buildActivity(WebViewActivity2.class).setup().get();
        String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/game.apk";

        WebView web = (WebView) findWebView(page.getWindow().getDecorView());
        shadowOf(web).getDownloadListener().onDownloadStart(url, "", "", "", 9);
        AlertDialog ask = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        long id = TaskCacheManager.getInstance(page).configs.keySet().iterator().next();
        for (int i = 0; i < 100 && seen.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        // the worker asked the loopback server for the file, with its range header
        assertEquals("/game.apk StringDecoder_9" + 0 + "StringDecoder2_193", seen.get(0));
        List<WorkInfo> work = WorkManager.getInstance(app).getWorkInfosForUniqueWork(String.valueOf(id)).get();
        for (int i = 0; i < 60 && !work.get(0).getState().isFinished(); i++) {
            Thread.sleep(50);
            work = WorkManager.getInstance(app).getWorkInfosForUniqueWork(String.valueOf(id)).get();
        }
        // the hidden RandomAccessFile mode (a decoder token) stops the worker after the server's 206: it stays running
        assertEquals(WorkInfo.State.RUNNING, work.get(0).getState());

        // the same URL again: TaskCacheManager cancels the running task and enqueues it anew
        shadowOf(web).getDownloadListener().onDownloadStart(url, "", "", "", 9);
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        for (int i = 0; i < 100 && seen.size() < 2; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        Thread.sleep(300);
        work = WorkManager.getInstance(app).getWorkInfosForUniqueWork(String.valueOf(id)).get();
        // one job under the URL's unique name: the first was cancelled, the new one fetched again
        assertEquals(2, seen.size());
        assertEquals(1, work.size());
    }

    private static android.view.View findWebView(android.view.View v) {
        if (v instanceof WebView) return v;
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                android.view.View w = findWebView(g.getChildAt(i));
                if (w != null) return w;
            }
        }
        return null;
    }
}

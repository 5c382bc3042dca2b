/*
 * Hosts a WebView that loads a URL taken from the starting Intent. It shows a loading view while a
 * page loads, and an error layout with a retry control when the main frame fails. PageClient,
 * ChromeClient, DownloadHandler and JsBridge are attached in onCreate and report back through the
 * activity's fields. progress marks a failed load until retry resets it, filePathCallback holds a
 * file-chooser request until onActivityResult answers it, and result codes 2 and 3 carry values
 * supplied by the page back to the caller. Downloads are confirmed in a dialog and then submitted
 * to TaskCacheManager, with user-facing text picked by comparing the device language against a
 * decoded code.
 */
package com.braratra;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.DownloadListener;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jh.wddwwg.mi.R;

import app.util.LogUtils;
import app.launch.LaunchInfo;
import app.download.worker.TaskCacheManager;
import app.runtime.support.text.strings.StringDecoder;
import app.runtime.support.text.strings.StringDecoder2;

import java.math.BigDecimal;

public class WebViewActivity2 extends Activity {
    public WebView webView;
    public View loadingView = null;
    public RelativeLayout errorLayout;
    public TextView retryView;
    /**
     * Used as a failure flag rather than a percentage: onReceivedError sets it to 1, retry resets
     * it to 0, and onPageFinished reads it to decide whether the error layout must stay visible.
     */
    public int progress = 0;
    /**
     * Receives each WebChromeClient progress value (0 to 100) through setErrorFlag; nothing in
     * this class reads it back.
     */
    public int errorFlag = 0;
    private static final int REQUEST_FILE_PICKER = 0x9001;
    /**
     * Set by onShowFileChooser and answered once, then cleared, in onActivityResult for the OK and
     * cancel result codes.
     */
    public ValueCallback<Uri[]> filePathCallback;

    public class PageClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView view, String url) {
            Log.d(StringDecoder.decode(new byte[]{}, 67), StringDecoder2.decode(new byte[]{}, 194));
            if (null != loadingView)
                loadingView.setVisibility(View.GONE);

            // The error handlers load replacement pages, and each of those fires onPageStarted,
            // which hides the error layout. Because progress stays 1 until retry, this shows the
            // layout again once the replacement page finishes.
            if (1 == progress) {
                if (null != errorLayout)
                    errorLayout.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            Log.d(StringDecoder2.decode(new byte[]{}, 149), StringDecoder2.decode(new byte[]{}, 173));
            // Hides the error layout at the start of every page; onPageFinished undoes this while
            // progress is 1.
            errorLayout.setVisibility(View.GONE);
            if (null != loadingView)
                loadingView.setVisibility(View.VISIBLE);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description,
                String failingUrl) {
            Log.d(StringDecoder2.decode(new byte[]{}, 53), StringDecoder.decode(new byte[]{}, 163) + description);
            // Setting progress to 1 here is what keeps the error layout up after the replacement
            // loads below finish.
            progress = 1;

            if (null != loadingView)
                loadingView.setVisibility(View.GONE);

            // PageClient is installed only on webView in onCreate, so view and webView are the
            // same WebView and the two loads are issued to it one after the other.
            if (null != view) {
                view.loadUrl(StringDecoder.decode(new byte[]{}, 161));
                webView.loadUrl(StringDecoder.decode(new byte[]{}, 56) + StringDecoder.decode(new byte[]{}, 202));
            }

            if (null != errorLayout)
                errorLayout.setVisibility(View.VISIBLE);
        }

        /**
         * API 23 overload. Failures of subresources such as images or scripts return early, so
         * only a main-frame failure switches the screen into the error state.
         */
        @TargetApi(23)
        @Override
        public void onReceivedError(WebView view, WebResourceRequest request,
                WebResourceError errorResponse) {
            if (!request.isForMainFrame()) {
                return;
            }
            Log.d(StringDecoder.decode(new byte[]{}, 121), StringDecoder2.decode(new byte[]{}, 37) + errorResponse);
            progress = 1;

            if (null != loadingView)
                loadingView.setVisibility(View.GONE);

            if (null != view) {
                view.loadUrl(StringDecoder.decode(new byte[]{}, 74));
                webView.loadUrl(StringDecoder2.decode(new byte[]{}, 64) + StringDecoder.decode(new byte[]{}, 44));
            }

            if (null != errorLayout)
                errorLayout.setVisibility(View.VISIBLE);
        }

        /**
         * Decides where a navigation goes. URLs with either decoded prefix return false, so the
         * WebView loads them itself. Any other URL is wrapped in an Intent with a decoded action
         * and started outside, and true cancels the in-page navigation. If startActivity throws,
         * for example because no activity handles the URL, false lets the WebView try it instead.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Log.d(StringDecoder2.decode(new byte[]{}, 75), StringDecoder2.decode(new byte[]{}, 147));
            // Every navigation attempt clears a previously shown error layout.
            errorLayout.setVisibility(View.GONE);
            if (url.startsWith(StringDecoder2.decode(new byte[]{}, 110)) || url.startsWith(StringDecoder.decode(new byte[]{}, 58))) {
                return false;
            } else {
                try {
                    Uri parse = Uri.parse(url);
                    Intent showVideoActivityIntent = new Intent(StringDecoder2.decode(new byte[]{}, 29), parse);
                    startActivity(showVideoActivityIntent);
                    return true;
                } catch (Exception e) {
                    return false;
                }
            }
        }
    }

    /**
     * Download flow: onDownloadStart, then confirmDownload shows a dialog, then its positive
     * button calls confirmPendingDownload, which calls enqueueDownload.
     */
    public class DownloadHandler implements DownloadListener {

        public String pendingUrl;
        public Dialog dialog;

        @Override
        public void onDownloadStart(String url, String userAgent,
                String contentDisposition, String mimetype, long contentLength) {
            confirmDownload(url);
        }

        /**
         * At most one dialog exists at a time. While dialog is non-null, a new request only
         * overwrites pendingUrl, so confirming downloads the most recent URL. Each close path (OK,
         * cancel button, back-key cancel) resets dialog to null so the next download builds a
         * fresh dialog.
         */
        public final void confirmDownload(String url) {
            pendingUrl = url;
            if (null == dialog) {
                String alertTitle = StringDecoder.decode(new byte[]{}, 174);
                String alertMessage = StringDecoder.decode(new byte[]{}, 59);
                String fixedLanguage = StringDecoder2.decode(new byte[]{}, 208);
                String okText = StringDecoder2.decode(new byte[]{}, 217);
                String cancelText = StringDecoder.decode(new byte[]{}, 134);
                // The first set of decoded texts is kept only when the device language equals the
                // decoded code (case-insensitive); any other language gets the second set.
                if (!getResources().getConfiguration().locale.getLanguage().equalsIgnoreCase(fixedLanguage)) {
                    alertTitle = StringDecoder.decode(new byte[]{}, 94);
                    alertMessage = StringDecoder.decode(new byte[]{}, 80);
                    cancelText = StringDecoder.decode(new byte[]{}, 105);
                    okText = StringDecoder.decode(new byte[]{}, 182);
                }
                dialog = new AlertDialog
                        .Builder(WebViewActivity2.this)
                        .setTitle(alertTitle)
                        .setMessage(alertMessage)
                        .setPositiveButton(okText, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                confirmPendingDownload(pendingUrl);
                                DownloadHandler.this.dialog = null;
                            }
                        }).setNegativeButton(cancelText, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                DownloadHandler.this.dialog = null;
                            }
                        }).setOnCancelListener(new DialogInterface.OnCancelListener() {
                            @Override
                            public void onCancel(DialogInterface dialog) {
                                DownloadHandler.this.dialog = null;
                            }
                        }).show();
                // With outside touches ignored, the dialog closes only through its buttons or a
                // cancel, and each of these clears the dialog field.
                dialog.setCanceledOnTouchOutside(false);
            }
        }

        private void confirmPendingDownload(String url) {
            enqueueDownload(url);
        }

        /**
         * Only target and subtitle from LaunchInfo reach the submitted task; count, level, order
         * and visible are set here but not read in this class.
         */
        public final void enqueueDownload(String url) {
            LaunchInfo launchInfo = new LaunchInfo();
            launchInfo.count = 0;
            launchInfo.level = 0;
            launchInfo.order = 1;

            String subtitle = StringDecoder2.decode(new byte[]{}, 186);
            String fixedLanguage = StringDecoder.decode(new byte[]{}, 71);
            // This comparison runs the other way from the dialog: the decoded default subtitle is
            // replaced when the language does match.
            if (getResources().getConfiguration().locale.getLanguage().equalsIgnoreCase(fixedLanguage)) {
                subtitle = StringDecoder.decode(new byte[]{}, 193);
            }

            launchInfo.subtitle = subtitle;
            launchInfo.target = url;
            launchInfo.visible = 0;
            TaskCacheManager downloadManager = TaskCacheManager.getInstance(WebViewActivity2.this);
            TaskCacheManager.TaskConfig task = new TaskCacheManager.TaskConfig(launchInfo.target);
            task.setName(launchInfo.subtitle);
            // The category is a decoded prefix followed by the current time in milliseconds, so
            // downloads submitted in different milliseconds get different categories.
            task.setCategory(StringDecoder.decode(new byte[]{}, 246) + System.currentTimeMillis() + "");
            downloadManager.submit(task);
        }
    }

    public class ChromeClient extends WebChromeClient {

        /**
         * Replaces the page's alert() with a native dialog. result.confirm() is called right after
         * show(), so the script continues without waiting for the user to press the button.
         */
        @Override
        public boolean onJsAlert(WebView webView, String url, String message, JsResult result) {
            Log.d(StringDecoder2.decode(new byte[]{}, 3), StringDecoder.decode(new byte[]{}, 8) + message);
            AlertDialog.Builder b = new AlertDialog.Builder(webView.getContext());
            String tip = StringDecoder2.decode(new byte[]{}, 37);
            String positiveText = StringDecoder.decode(new byte[]{}, 94);
            String fixedLanguage = StringDecoder.decode(new byte[]{}, 124);
            String languageCode = getResources().getConfiguration().locale.getLanguage();
            if (!languageCode.equalsIgnoreCase(fixedLanguage)) {
                tip = StringDecoder.decode(new byte[]{}, 93);
                positiveText = StringDecoder2.decode(new byte[]{}, 248);
            }
            b.setTitle(tip).setMessage(message).setPositiveButton(positiveText, null);
            // Returning true consumes every key, including back. Together with
            // setCancelable(false), this leaves the positive button, whose listener is null and so
            // only dismisses, as the only way to close the dialog.
            b.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    Log.v(StringDecoder2.decode(new byte[]{}, 9), StringDecoder.decode(new byte[]{}, 150) + keyCode + StringDecoder2.decode(new byte[]{}, 150) + event);
                    return true;
                }
            });
            b.setCancelable(false);
            b.create().show();
            result.confirm();
            return true;
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            Log.d(StringDecoder.decode(new byte[]{}, 80), StringDecoder2.decode(new byte[]{}, 86) + newProgress);
            // Progress is written to errorFlag, not progress, so load percentages never interfere
            // with the error-layout logic in PageClient.
            setErrorFlag(WebViewActivity2.this, newProgress);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            Log.d(StringDecoder.decode(new byte[]{}, 141), StringDecoder2.decode(new byte[]{}, 3) + title);

            Intent intent = getIntent();
            // A non-empty title extra in the Intent takes precedence; only without one does the
            // page title replace the label text.
            String paramTitle = intent.getStringExtra(StringDecoder2.decode(new byte[]{}, 116));
            TextView titleView = (TextView) findViewById(R.id.b8f);
            if (null == paramTitle || 0 == paramTitle.length()) {
                titleView.setText(title);
            }
        }

        /**
         * Stores the callback before launching the picker. Returning true tells the WebView the
         * answer will come later through that callback, which onActivityResult delivers.
         */
        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
            Log.d(StringDecoder.decode(new byte[]{}, 24), StringDecoder2.decode(new byte[]{}, 19));
            setFilePathCallback(WebViewActivity2.this, filePathCallback);
            launchFilePicker();
            return true;
        }

    }

    /**
     * The chooser result returns to onActivityResult with REQUEST_FILE_PICKER as its request code.
     */
    public final void launchFilePicker() {
        Intent intent = new Intent(StringDecoder.decode(new byte[]{}, 205));
        intent.addCategory(StringDecoder.decode(new byte[]{}, 23));
        intent.setType(StringDecoder2.decode(new byte[]{}, 177));
        startActivityForResult(Intent.createChooser(intent, StringDecoder2.decode(new byte[]{}, 204)), REQUEST_FILE_PICKER);
    }

    /**
     * Static accessors and setters used from the anonymous listener and the inner classes to read
     * and write the activity's fields.
     */
    public static WebView getWebView(WebViewActivity2 host) {
        return host.webView;
    }

    public static RelativeLayout getErrorLayout(WebViewActivity2 host) {
        return host.errorLayout;
    }

    public static void launchFilePicker(WebViewActivity2 host) {
        host.launchFilePicker();
    }

    public static int setProgress(WebViewActivity2 host, int newProgress) {
        host.progress = newProgress;
        return newProgress;
    }

    public static int getProgress(WebViewActivity2 host) {
        return host.progress;
    }

    /**
     * Despite its parameter name, this stores into errorFlag and leaves progress unchanged.
     */
    public static int setErrorFlag(WebViewActivity2 host, int newProgress) {
        host.errorFlag = newProgress;
        return newProgress;
    }

    public static ValueCallback setFilePathCallback(WebViewActivity2 host, ValueCallback newProgress) {
        host.filePathCallback = newProgress;
        return newProgress;
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Views are looked up before the clients are attached further down, because their
        // callbacks use loadingView and errorLayout directly.
        super.onCreate(savedInstanceState);
        this.getPackageName();
        setContentView(R.layout.s9w);
        loadingView = findViewById(R.id.ldv);
        errorLayout = findViewById(R.id.shu);
        retryView = findViewById(R.id.ibw);

        errorLayout.setVisibility(View.GONE);

        TextView closeBtn = findViewById(R.id.ty5);
        if (null != closeBtn) {
            String decoded = StringDecoder.decode(new byte[]{}, 162);
            String languageCode = getResources().getConfiguration().locale.getLanguage();
            if (!languageCode.equalsIgnoreCase(decoded)) {
                closeBtn.setText(StringDecoder.decode(new byte[]{}, 140));
            }
        }

        webView = findViewById(R.id.obl);
        final WebSettings settings = webView.getSettings();

        // JavaScript and DOM storage are enabled for the loaded pages. File access is allowed, but
        // scripts in file: URLs cannot reach other file or cross-origin content.
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setAllowContentAccess(true);
        settings.setAllowFileAccess(true);
        settings.setAllowFileAccessFromFileURLs(false);
        settings.setAllowUniversalAccessFromFileURLs(false);
        settings.setUseWideViewPort(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setLoadWithOverviewMode(true);
        settings.setDisplayZoomControls(false);

        // On API 21 and later, HTTPS pages will not load HTTP subresources.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            settings.setSafeBrowsingEnabled(true);
        }

        Intent intent = getIntent();
        String url = intent.getStringExtra(StringDecoder2.decode(new byte[]{}, 66));
        String backgroundColor = intent.getStringExtra(StringDecoder2.decode(new byte[]{}, 172));

        String commandString = intent.getStringExtra(StringDecoder.decode(new byte[]{}, 240));
        // TextUtils.isEmpty guards against a missing extra before equals is called. Built-in zoom
        // is on only for the two decoded command values.
        if (!TextUtils.isEmpty(commandString) && (commandString.equals(StringDecoder2.decode(new byte[]{}, 169)) || commandString.equals(StringDecoder.decode(new byte[]{}, 167)))) {
            settings.setBuiltInZoomControls(true);
        } else {
            settings.setBuiltInZoomControls(false);
        }

        Configuration mConfiguration = this.getResources().getConfiguration();
        int ori = mConfiguration.orientation;

        // Text zoom is adjusted only in portrait. Landscape and undefined orientations keep the
        // default.
        if (ori == Configuration.ORIENTATION_LANDSCAPE) {
        } else if (ori == Configuration.ORIENTATION_PORTRAIT) {

            if (!TextUtils.isEmpty(commandString) && commandString.equals(StringDecoder.decode(new byte[]{}, 108))) {

                DisplayMetrics dm = getResources().getDisplayMetrics();
                float width = dm.widthPixels * 1.0F;

                // Scale text with the screen width relative to an 860px reference width
                BigDecimal b = new BigDecimal(width / 860);
                // Rounds half-up to two decimals before scaling by 250. For example, a width of
                // 1080 gives 1080/860 ≈ 1.2558, which rounds to 1.26 and gives text zoom 315. A
                // width of 720 gives 0.8372, which rounds to 0.84 and gives 210.
                double f1 = b.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                settings.setTextZoom((int) (f1 * 250));
            }
        }

        if (null != url) {
            webView.loadUrl(url);
        } else {
            // finish() does not end onCreate, so the remaining setup below still runs on an
            // activity that is finishing.
            String toast = StringDecoder2.decode(new byte[]{}, 133);
            String fixedLanguage = StringDecoder.decode(new byte[]{}, 1);
            String languageCode = getResources().getConfiguration().locale.getLanguage();
            if (languageCode.equalsIgnoreCase(fixedLanguage)) {
                toast = StringDecoder.decode(new byte[]{}, 104);
            }

            Toast.makeText(this, toast, Toast.LENGTH_SHORT).show();
            this.finish();
        }
        String logString = StringDecoder.decode(new byte[]{}, 156);
        LogUtils.logVerbose(StringDecoder2.decode(new byte[]{}, 200), logString + url);

        retryView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Fades the retry control in from fully transparent over 300 ms as click feedback.
                ObjectAnimator alpha = ObjectAnimator.ofFloat(view, View.ALPHA, 0, 1);
                alpha.setDuration(300);
                alpha.start();

                if (null != WebViewActivity2.getWebView(WebViewActivity2.this)) {
                    getErrorLayout(WebViewActivity2.this).setVisibility(View.GONE);
                    // With an empty URL the click only hides the error layout. Otherwise progress
                    // returns to 0 so onPageFinished won't re-show the error, and the original URL
                    // is reloaded.
                    if (!TextUtils.isEmpty(url)) {
                        if (null != loadingView)
                            loadingView.setVisibility(View.VISIBLE);
                        setProgress(WebViewActivity2.this, 0);
                        getWebView(WebViewActivity2.this).loadUrl(url);
                    }
                }
            }
        });

        webView.setWebViewClient(new PageClient());
        webView.setWebChromeClient(new ChromeClient());
        webView.setDownloadListener(new DownloadHandler());
        // Exposes JsBridge to JavaScript under a decoded name; any page loaded into this WebView
        // can call its annotated methods.
        webView.addJavascriptInterface(new JsBridge(), StringDecoder.decode(new byte[]{}, 11));

        // A non-null command extra becomes the label text. onReceivedTitle later overwrites it
        // unless the title extra is non-empty.
        if (null != commandString) {
            TextView labelView = (TextView) findViewById(R.id.b8f);
            labelView.setText(commandString);
        }

        // Only the presence of the background extra matters here, not its value. The cf5 button is
        // removed and the WebView is stretched to fill its parent below xm9 with no margins.
        if (null != backgroundColor) {
            ImageButton freeCloseButton = (ImageButton) findViewById(R.id.cf5);
            if (null != freeCloseButton) {
                ViewGroup parent = (ViewGroup) freeCloseButton.getParent();
                if (null != parent) {
                    parent.removeView(freeCloseButton);
                }
                RelativeLayout.LayoutParams layout = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT,
                        RelativeLayout.LayoutParams.FILL_PARENT);
                layout.addRule(RelativeLayout.BELOW, R.id.xm9);
                layout.setMargins(0, 0, 0, 0);
                webView.setLayoutParams(layout);
            }
        }
    }

    public final class JsBridge {
        @JavascriptInterface
        public void giveReward(String target) {
            Intent intent = new Intent();
            intent.putExtra(StringDecoder2.decode(new byte[]{}, 36), target);
            // Result code 2 carries the target under a decoded extra key, unlike
            // onFreegetButtonClick, which sends code 2 with no data.
            WebViewActivity2.this.setResult(2, intent);
        }

        @JavascriptInterface
        public void goback() {
            WebViewActivity2.this.onBackPressed();
        }

        @JavascriptInterface
        public void jumpTo(String target) {
            Intent intent = new Intent();
            intent.putExtra(StringDecoder2.decode(new byte[]{}, 38), target);
            // Result code 3 distinguishes a jump request from a reward (code 2) for the caller.
            WebViewActivity2.this.setResult(3, intent);
        }
    }

    /**
     * The back key closes the activity instead of stepping back through the WebView's history.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            this.onBackPressed();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        String str2 = StringDecoder2.decode(new byte[]{}, 204);
        String str3 = StringDecoder.decode(new byte[]{}, 128);
        Log.d(StringDecoder2.decode(new byte[]{}, 132), str2 + requestCode + str3);
        // -1 and 0 are Activity.RESULT_OK and RESULT_CANCELED. Any other result code returns early
        // and leaves filePathCallback set.
        switch (resultCode) {
            case -1: {
                if (requestCode != REQUEST_FILE_PICKER || null == filePathCallback)
                    return;
                // An OK result with no data still answers the WebView, with a one-element array
                // holding null.
                Uri result = (null == data) ? null : data.getData();
                filePathCallback.onReceiveValue(new Uri[]{result});
                break;
            }
            // Cancel is answered with null for any request code, as long as a callback is pending.
            case 0: {
                if (null == filePathCallback)
                    return;
                filePathCallback.onReceiveValue(null);
                break;
            }
            default:
                return;
        }
        // Clearing the field ensures a stored callback is answered only once.
        filePathCallback = null;
    }

    @Override
    public void onBackPressed() {
        // Finishes directly, so any result set earlier by JsBridge or the buttons is what the
        // caller receives.
        this.finish();
    }

    public void onCloseButtonClick(View view) {
        this.onBackPressed();
    }

    /**
     * Returns result code 2 without an Intent and closes the screen.
     */
    public void onFreegetButtonClick(View view) {
        this.setResult(2);
        this.finish();
    }


}

/*
 * Runs a WorkManager job that downloads a URL with OkHttp into a file, resumes from the length of
 * a file already on disk, and reports status through EventBus events and, for background jobs,
 * notifications. startWork reads the job's input data under decoded keys and passes the values to
 * performDownload together with an OkHttp Callback that settles the worker's future.
 * performDownload opens or reuses the output file, enqueues the request, streams the body to disk
 * and calls finishDownload before signalling that callback. The call, output, resumeOffset and
 * progress fields are shared by the setup code, the asynchronous response handler and onStopped.
 */
package app.download.worker;

import android.annotation.SuppressLint;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import com.google.common.util.concurrent.ListenableFuture;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import app.common.lang.text.decode.StringDecoder;
import app.common.lang.text.decode.StringDecoder2;
import app.sdk.ads.banner.notification.NotificationHelper;
import app.util.FileOpener;
import app.util.LogUtils;
import app.util.PrefsStore;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;

import org.greenrobot.eventbus.EventBus;

/**
 * 后台下载任务
 */
public class DownloadWorker extends ListenableWorker {

    /**
     * Set when the request is enqueued so that onStopped can cancel it; cancellation then shows up
     * as an IOException in the response handler.
     */
    public Call call;
    // 数据保存位置
    public RandomAccessFile output;
    // 已下载的大小
    public long resumeOffset;
    /**
     * Highest whole percentage already reported; the read loop posts an update only when a new
     * percentage exceeds it, so at most one event per percent step.
     */
    public int progress;
    public OkHttpClient client;

    public DownloadWorker(Context context, WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @Override
    public ListenableFuture<Result> startWork() {
        // The future completes only when the Callback built below is invoked, which happens on an
        // OkHttp thread after startWork has returned.
        return CallbackToFutureAdapter.getFuture(new CallbackToFutureAdapter.Resolver<Result>() {
            @Override
            public Object attachCompleter(@NonNull CallbackToFutureAdapter.Completer<Result> completer) {
                Callback callback = new Callback() {
                    @Override
                    public void onFailure(@NonNull Call call, @NonNull IOException e) {
                        // An IOException from opening the file, the HTTP call, reading or writing
                        // ends the work as a failed future.
                        completer.setException(e);
                    }

                    @Override
                    public void onResponse(@NonNull Call call, @NonNull Response response) {
                        // Reached only after performDownload has written the whole body and run
                        // finishDownload, so success means the file is complete.
                        completer.set(Result.success());
                    }
                };

                // 等同于进入doWork
                Data inputData = getInputData();
                // A missing string entry yields null, while missing flags and numbers fall back to
                // the defaults shown: not background, both icons 1, id -1 and autoOpen true.
                String downloadUrl = inputData.getString(StringDecoder.decode(new byte[]{}, 130));
                String savePath = inputData.getString(StringDecoder2.decode(new byte[]{}, 115));
                boolean isBackground = inputData.getBoolean(StringDecoder.decode(new byte[]{}, 253), false);
                int icon = inputData.getInt(StringDecoder.decode(new byte[]{}, 112), 1);
                int smallIcon = inputData.getInt(StringDecoder2.decode(new byte[]{}, 197), 1);
                long id = inputData.getLong(StringDecoder.decode(new byte[]{}, 69), -1L);
                boolean autoOpen = inputData.getBoolean(StringDecoder.decode(new byte[]{}, 80), true);
                String realUrl = inputData.getString(StringDecoder.decode(new byte[]{}, 36));
                String fileName = inputData.getString(StringDecoder.decode(new byte[]{}, 180));
                // fileName arrives in performDownload as imageUrl, and realUrl is later handed to
                // recordDownload as its path argument.
                performDownload(downloadUrl, savePath, id, realUrl, fileName, isBackground, autoOpen, icon, smallIcon, callback);
                return callback;
            }
        });
    }

    @SuppressLint("RestrictedApi")
    @Override
    public void onStopped() {
        // Cancelling the in-flight call is the only way a stopped worker halts the download;
        // otherwise the OkHttp thread would keep writing to the file.
        super.onStopped();
        LogUtils.logVerbose(StringDecoder2.decode(new byte[]{}, 178), StringDecoder2.decode(new byte[]{}, 221));
        if (call != null) {
            call.cancel();
        }
    }


    /**
     * performDownload posts these with status 0 when the body starts, 1 for each new percentage, 2
     * after finishDownload and 3 on any failure.
     */
    public void postProgress(RecordInfo recordInfo) {
        EventBus.getDefault().post(recordInfo);
    }

    /**
     * 记录当前下载进度
     */
    public final void recordError(int progress, String downLoadUrl, boolean isBackground) {
        // Only pushes the percentage to the download's notification, and only for background
        // downloads; otherwise nothing happens.
        if (isBackground) {
            NotificationHelper.getInstance(getApplicationContext()).updateProgress(progress, downLoadUrl);
        }
    }


    /**
     * Runs on the OkHttp thread after the last byte is written, before the completion event is
     * posted and before the worker's future is set.
     */
    public final void finishDownload(String path, String downLoadUrl, boolean isBackground, boolean autoOpen) {
        final File saveFile = new File(path);
        if (isBackground) {
            NotificationHelper.getInstance(getApplicationContext()).notifyDownloadFinished(saveFile, downLoadUrl);
        }

        // 保存下载地址与文件路径
        PrefsStore.putString2(StringDecoder2.decode(new byte[]{}, 184), downLoadUrl, path);

        if (autoOpen) {
            // Because autoOpen defaults to true, the file is opened unless the job's input turns
            // it off.
            FileOpener.openFile(getApplicationContext(), saveFile);
        }
    }

    /**
     * 显示下载通知
     */
    public final void recordDownload(boolean isBackground, String path, String downLoadUrl, int icon, int smallIcon, String imageUrl) {
        if (isBackground) {
            NotificationHelper.getInstance(getApplicationContext()).showNotification(path, downLoadUrl, imageUrl, icon, smallIcon);
        }
    }

    /**
     * Builds and enqueues the request, then returns; everything after enqueue runs on an OkHttp
     * thread.
     */
    public void performDownload(final String downloadUrl, final String savePath, final long id, final String realUrl, final String imageUrl, final boolean isBackground, final boolean autoOpen, final int icon, final int smallIcon, final Callback callback) {
        // 文件保存位置
        final File file = new File(savePath + StringDecoder.decode(new byte[]{}, 237));
        String log = StringDecoder.decode(new byte[]{}, 108) + file.getPath();
        LogUtils.logVerbose(StringDecoder2.decode(new byte[]{}, 235), log);

        // An existing file's length becomes the resume offset, and the handle stays open in output
        // for the response handler to reuse.
        if (file.exists() && !file.isDirectory()) {
            // 断点续传
            try {
                output = new RandomAccessFile(file, StringDecoder.decode(new byte[]{}, 0));
                resumeOffset = output.length();
            } catch (FileNotFoundException e) {
                callback.onFailure(null, e);
            } catch (IOException e) {
                callback.onFailure(null, e);
            }
        } else {
            // 重新下载
            resumeOffset = 0;
        }

        log = StringDecoder.decode(new byte[]{}, 17) + resumeOffset;
        LogUtils.logInfo(StringDecoder.decode(new byte[]{}, 150), log);
        // A new client is created for each download, so no connection pool is shared across runs.
        client = new OkHttpClient();
        Request.Builder request = new Request.Builder();
        request.url(downloadUrl);

        // resumeOffset is placed between two decoded strings to form this header value; the
        // response handler treats a 206 reply as continuing at resumeOffset and a 200 reply as a
        // whole file.
        String humanRange =  StringDecoder.decode(new byte[]{}, 9) + resumeOffset + StringDecoder2.decode(new byte[]{}, 193);
        request.header(StringDecoder.decode(new byte[]{}, 81), humanRange);
        Request downloadRequest = request.build();
        call = client.newCall(downloadRequest);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                postProgress(new RecordInfo(id, 3, (int) id, e.getMessage()));
                callback.onFailure(call, e);
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) {
                int responseCode = response.code();
                LogUtils.logVerbose(StringDecoder2.decode(new byte[]{}, 144), StringDecoder.decode(new byte[]{}, 1) + responseCode);
                // Only 206 and 200 are streamed; any other status becomes an IOException built
                // from the response message.
                if (responseCode ==  HttpURLConnection.HTTP_PARTIAL || responseCode == HttpURLConnection.HTTP_OK) {
                    byte[] buff = new byte[2 * 1024];
                    InputStream inputStream = null;
                    long total = 0;
                    try {
                        // For a 206 reply this is the remaining byte count; OkHttp reports -1 when
                        // the length is unknown.
                        final long contentLength = response.body().contentLength();
                        LogUtils.logVerbose(StringDecoder.decode(new byte[]{}, 17), StringDecoder.decode(new byte[]{}, 1) + contentLength);
                        recordDownload(isBackground, realUrl, imageUrl, icon, smallIcon, downloadUrl);
                        postProgress(new RecordInfo(id, 0, 0, (int) ((((float) contentLength) / contentLength) * 100)));
                        inputStream = response.body().byteStream();

                        // Null only when no partial file existed; a resumed download reuses the
                        // handle opened before the request.
                        if (output == null) {
                            output = new RandomAccessFile(file, StringDecoder.decode(new byte[]{}, 205));
                        }

                        // a full answer (the range not honoured) is written from the start
                        long downloaded = responseCode == HttpURLConnection.HTTP_OK ? 0 : resumeOffset;
                        // With 4,000 bytes on disk and a 206 reply of 6,000 bytes, total is 10,000
                        // and writing starts at offset 4,000; for a 200 reply total is just
                        // contentLength.
                        total = downloaded + contentLength;
                        // On a 200 reply this seeks to 0, so the new content overwrites the file
                        // from its start.
                        output.seek(downloaded);

                        int len = 0;
                        int precent;
                        while ((len = inputStream.read(buff)) != -1) {
                            downloaded += len;
                            output.write(buff, 0, len);

                            // After 5,000 of 10,000 bytes this gives 50, and an event fires only
                            // if 50 exceeds the last reported progress.
                            precent = (int) (((float) downloaded / total) * 100);
                            if (precent > progress) {
                                progress = precent;
                                // The file pointer equals downloaded here, so listeners receive
                                // the absolute byte offset reached.
                                long offsetLong = output.getFilePointer();
                                LogUtils.logVerbose(StringDecoder.decode(new byte[]{}, 8), StringDecoder2.decode(new byte[]{}, 180) + precent);
                                LogUtils.logVerbose(StringDecoder.decode(new byte[]{}, 208), StringDecoder.decode(new byte[]{}, 139) + offsetLong);
                                recordError(precent, downloadUrl, isBackground);
                                postProgress(new RecordInfo(id, 1, precent, offsetLong));
                            }
                        }
                        // Reached only once read returns -1, after the whole body is written.
                        finishDownload(file.getPath(), downloadUrl, isBackground, autoOpen);
                        postProgress(new RecordInfo(id, 2, file.getPath()));
                        callback.onResponse(call, response);

                    } catch (IOException e) {
                        // Read and write errors, including those from onStopped cancelling the
                        // call, end as a status 3 event and a failed future.
                        postProgress(new RecordInfo(id, 3, (int) id, e.getMessage()));
                        callback.onFailure(call, e);
                    } finally {
                        // Both streams are closed whether or not writing succeeded; errors while
                        // closing are ignored.
                        try {
                            if (inputStream != null) {
                                inputStream.close();
                            }
                            if (null != output) {
                                output.close();
                            }

                        } catch (IOException e) {
                        }
                    }

                } else {
                    ResponseBody body = response.body();
                    if (null != body) {
                        LogUtils.logVerbose(StringDecoder.decode(new byte[]{}, 249),  StringDecoder.decode(new byte[]{}, 216)  + body.toString());
                    }
                    // The response message becomes the failure reason for both the error event and
                    // the worker's future.
                    final IOException ioException = new IOException(response.message());
                    postProgress(new RecordInfo(id, 3, (int) id, ioException.getMessage()));
                    callback.onFailure(call, ioException);
                }
            }
        });
    }
}

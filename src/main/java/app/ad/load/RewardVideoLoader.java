/*
 * Queues ad-load requests, runs at most ten at once on a shared executor, and turns each server
 * reply into parsed ads or an error for the task's callback. submitTask either starts a task or
 * parks it, and every run ends in onTaskFinished, which frees the slot and starts the oldest
 * pending task. Both deques are changed only inside synchronized methods, which share the instance
 * lock. Successful replies go through parseAds, which copies the reply's refresh settings onto
 * every ad, while server error types are mapped into AdErrorInfo.
 */
package app.ad.load;

import android.text.TextUtils;

import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.miui.zeus.mimo.sdk.utils.GsonHolder;

import app.net.http.ApiResult;
import app.json.JsonResponse;
import app.json.MessageEnvelope;
import ad.support.AppContext;
import ad.support.Logger2;
import ad.support.ThreadUtils;
import ads.error.AdErrorInfo;

import text.codec.StringDecoder;
import text.codec.StringDecoder2;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 广告加载任务队列，最多同时执行 10 个任务
 */
public class RewardVideoLoader {
    // 等待执行任务
    public final Deque<MessageEnvelope> pendingTasks = new ArrayDeque<>();
    // 正在执行任务
    public final Deque<MessageEnvelope> runningTasks = new ArrayDeque<>();


    /**
     * The limit counts runningTasks, so once ten are running new tasks only append to pendingTasks
     * and later start in submission order.
     */
    public synchronized void submitTask(MessageEnvelope task){
        if (runningTasks.size() < 10){
            // 新增 执行一个游标任务
            runningTasks.add(task);
            executeTask(task);
        } else {
            pendingTasks.add(task);
        }
    }

    public final synchronized void onTaskFinished(MessageEnvelope task){
        // 移除 删除当前游标任务
        runningTasks.remove(task);
        // Starts at most one pending task per finish, which keeps runningTasks at ten or fewer;
        // remove() drops only the first element equal to task.
        if (pendingTasks.size() > 0){
            MessageEnvelope next = pendingTasks.poll();
            runningTasks.add(next);
            executeTask(next);
        }
    }

    /**
     * Not synchronized itself: the network call and both callbacks run on a ThreadUtils.executor
     * thread, outside the instance lock.
     */
    public final void executeTask(MessageEnvelope task){
        ThreadUtils.executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    ApiResult<JsonResponse> apiResult = AdRequestFactory
                            .createRequest()
                            .report(AppContext.getContext(), task);

                    // Success needs a non-null result, a success flag and valid data; every other
                    // outcome goes to the error branch.
                    if (apiResult != null && apiResult.isSuccess()
                            && apiResult.getData().isValid()){
                        List<BaseAdInfo> data = parseAds(apiResult.getData());
                        task.payload.onAdsLoaded(data);
                    } else {
                        AdErrorInfo error = new AdErrorInfo();
                        String tag;
                        String log;
                        // No setter has been called yet here, so the logged code is whatever
                        // AdErrorInfo holds after construction.
                        if (apiResult == null){
                            tag = StringDecoder2.decode(new byte[]{}, 58);
                            log = StringDecoder.decode(new byte[]{}, 46) + error.getErrorCode();
                        } else if (apiResult.getData() != null && apiResult.getData().getType() != 0){
                            int type = apiResult.getData().getType();
                            String message = apiResult.getData().getMessage();
                            // 服务端错误码 300255 转为 2002，并按任务信息生成错误信息
                            if (type == 300255){
                                error.setErrorCode(2002);
                                message = buildKey(task.key, task.value);
                            } else {
                                error.setErrorCode(type);
                            }
                            error.setErrorMessage(message);
                            tag = StringDecoder.decode(new byte[]{}, 234);
                            log = StringDecoder.decode(new byte[]{}, 167) + type;
                        } else {
                            // Reached when the call failed, or the data is null or has type 0; the
                            // code then comes from the result's error value.
                            error.setErrorCode(apiResult.getError().value());
                            tag = StringDecoder2.decode(new byte[]{}, 203);
                            log = StringDecoder2.decode(new byte[]{}, 215) + error.getErrorCode();
                        }
                        Logger2.error(tag, log);
                        task.payload.onAdError(error);
                    }
                } catch (Exception e) {
                    AdErrorInfo error = new AdErrorInfo();
                    error.setErrorMessage(StringDecoder2.decode(new byte[]{}, 98));
                    task.payload.onAdError(error);
                    Logger2.errorWithThrowable(StringDecoder.decode(new byte[]{}, 144),
                            StringDecoder.decode(new byte[]{}, 56), e);
                } finally {
                    // Runs on every path, so the slot is always released; onTaskFinished takes the
                    // instance lock from the worker thread.
                    onTaskFinished(task);
                }
            }
        });
    }

    /**
     * Returns an empty list for null or invalid input; items that fail JSON extraction are logged
     * and skipped, so the list can be shorter than the array.
     */
    public final List<BaseAdInfo> parseAds(JsonResponse jsonResponse){
        List<BaseAdInfo> adInfoList = new ArrayList<>();
        if (jsonResponse != null && jsonResponse.isValid()){
            JSONArray array = jsonResponse.getItems();
            JSONObject jsonObject = jsonResponse.getData();
            BaseAdInfo adInfo;
            for (int i = 0; i < array.length(); i++) {
                try {
                    JSONObject obj = array.getJSONObject(i);
                    adInfo = GsonHolder.b().fromJson(obj.toString(), BaseAdInfo.class);
                    // The same top-level data object supplies the refresh settings for every ad in
                    // the list.
                    applyRefreshSettings(jsonObject, adInfo);
                    adInfoList.add(adInfo);
                } catch (JSONException e) {
                    Logger2.errorWithThrowable(StringDecoder2.decode(new byte[]{}, 210),
                            StringDecoder2.decode(new byte[]{}, 105), e);
                }
            }
        }
        return adInfoList;
    }

    public final void applyRefreshSettings(JSONObject sourceJson, BaseAdInfo adInfo){
        if (sourceJson != null && adInfo != null){
            try {
                // optLong and optInt return 0 when the key is absent or not numeric, so missing
                // settings write 0 onto the ad.
                long time = sourceJson.optLong(StringDecoder.decode(new byte[]{}, 48));
                int number = sourceJson.optInt(StringDecoder2.decode(new byte[]{}, 32));
                adInfo.setRefreshInterval(time);
                adInfo.setCirculationMaxTime(number);
            } catch (Exception e){
                Logger2.errorWithThrowable(StringDecoder.decode(new byte[]{}, 201),
                        StringDecoder.decode(new byte[]{}, 220), e);
            }
        }
    }

    /**
     * 按广告类型生成错误信息
     */
    public final String buildKey(String adKey, String adType) {
        String message;
        // TextUtils.equals treats a single null as unequal, so a null adType falls through to the
        // generic message; only the strings "0" and "1" get messages that include adKey.
        if (TextUtils.equals(adType, String.valueOf(0))) {
            message = StringDecoder2.decode(new byte[]{}, 82) + adKey
                    + StringDecoder.decode(new byte[]{}, 17);

        } else if (TextUtils.equals(adType, String.valueOf(1))) {
            message = StringDecoder.decode(new byte[]{}, 127) + adKey
                    + StringDecoder.decode(new byte[]{}, 46);

        } else {
            message = StringDecoder2.decode(new byte[]{}, 49);
        }
        return message;
    }
}

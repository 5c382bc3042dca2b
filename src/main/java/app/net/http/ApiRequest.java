/*
 * Base for one signed HTTP call. load builds the subclass's HttpRequest, adds an id query
 * parameter, and signs the request when both keys are set. It then sends the request through a
 * Transport and maps the body into an ApiResult. execute stores the access key and secret in
 * fields before signing, so signRequest reads the values of the current call, and any exception in
 * that sequence becomes an EXCEPTION error instead of propagating. Subclasses supply the request,
 * the body parser and the log tag, and may override onResponseReceived.
 */
package app.net.http;

import android.content.Context;
import android.text.TextUtils;

import com.miui.zeus.mimo.sdk.server.http.Error;
import com.miui.zeus.mimo.sdk.server.http.HttpRequest;

import ad.support.Logger2;
import ad.support.UniqueIdGenerator;
import io.StreamUtils;
import app.network.util.SignedQueryBuilder;
import decoder.StringDecoder;
import decoder.StringDecoder2;

import org.json.JSONObject;

/**
 * HTTP请求抽象层
 *
 * @param <T> 响应数据模型类型
 */
public abstract class ApiRequest<T extends BaseJsonResponse> {

    public final String path;
    public String accessKey;
    public String secret;

    /**
     * A null or empty path is rejected with IllegalArgumentException; after construction the path
     * cannot change.
     */
    public ApiRequest(String path) {
        if (TextUtils.isEmpty(path)) {
            throw new IllegalArgumentException(StringDecoder2.decode(new byte[]{}, 197));
        }
        this.path = path;
        System.currentTimeMillis();
    }

    /**
     * 加载请求
     */
    public final ApiResult<T> load(Context context, String accessKey, String secret) {
        return loadWithParams(context, accessKey, secret, null);
    }

    /**
     * 创建请求对象，子类必须实现
     */
    public abstract HttpRequest createRequest();

    /**
     * 解析响应体，子类必须实现
     */
    public abstract T parseBody(String body);

    /**
     * 获取日志标签，子类必须实现
     */
    public abstract String getLogTag();

    // ==================== 核心实现 ====================

    public final ApiResult<T> loadWithParams(Context context, String accessKey, String secret, JSONObject config) {
        // Uses a fresh HttpClient as the Transport for each call.
        return execute(new HttpClient(), context, accessKey, secret);
    }

    /**
     * Takes any Transport, so sending is separate from building, signing and parsing.
     */
    public final ApiResult<T> execute(Transport transport, Context context, String accessKey, String secret) {
        try {
            // 保存认证信息
            this.accessKey = accessKey;
            this.secret = secret;

            // 构建请求
            HttpRequest request = createRequest();
            // The id parameter is added before signing, so it is among the query parameters the
            // signature covers.
            request = addAuthHeader(request);
            signRequest(request);

            Logger2.info(buildLogPrefix(), StringDecoder2.decode(new byte[]{}, 54) + request.toString());

            // 执行请求
            long startTime = System.currentTimeMillis();
            // onResponseReceived gets the time taken just before send, so an override can measure
            // the round trip.
            HttpResponse response = transport.send(request);
            onResponseReceived(response, startTime);

            return parseResponse(response);

        } catch (Exception e) {
            Logger2.errorWithThrowable(buildLogPrefix(), StringDecoder2.decode(new byte[]{}, 215), e);
            return ApiResult.ofError(Error.EXCEPTION);
        }
    }

    // ==================== 请求构建 ====================

    /**
     * 添加唯一标识
     */
    public final HttpRequest addAuthHeader(HttpRequest request) {
        // If createRequest returns null, this returns null and signRequest only warns. The later
        // request.toString() call then throws, and execute turns that into an EXCEPTION result.
        if (request == null) {
            return null;
        }
        String userAgent = getUserAgent();
        request.addQueryParam(StringDecoder2.decode(new byte[]{}, 204), userAgent);
        return request;
    }

    public final String getUserAgent() {
        return UniqueIdGenerator.generateId();
    }

    /**
     * 签名请求
     */
    public final void signRequest(HttpRequest request) {
        if (request == null) {
            Logger2.warn(buildLogPrefix(), StringDecoder2.decode(new byte[]{}, 106));
            return;
        }

        // If either key is missing, the request is still sent, just without the access key or
        // signature parameters.
        if (TextUtils.isEmpty(accessKey) || TextUtils.isEmpty(secret)) {
            Logger2.warn(buildLogPrefix(), StringDecoder.decode(new byte[]{}, 148));
            return;
        }

        // The access key is added before the signature is computed, so it is part of the signed
        // parameters. The signature parameter is appended afterwards and is not.
        request.addQueryParam(StringDecoder.decode(new byte[]{}, 114), accessKey);

        String signedBody = SignedQueryBuilder.buildSignedBody(
                request.getHost(),
                request.getPath(),
                request.getQueryParams(),
                secret
        );
        request.addQueryParam(StringDecoder.decode(new byte[]{}, 174), signedBody);
    }

    // ==================== 响应解析 ====================

    /**
     * 响应回调
     */
    public void onResponseReceived(HttpResponse response, long startTime) {
        // 子类可覆盖
    }

    /**
     * 解析响应体
     */
    public final ApiResult<T> parseResponse(HttpResponse response) {
        String body = readBody(response);

        // Checks run in a fixed order: an empty body gives NULL_RESPONSE, an unparsable body gives
        // INVALID_RESPONSE, a server failure gives SERVER, and invalid content gives NO_CONTENT.
        if (TextUtils.isEmpty(body)) {
            Logger2.warn(buildLogPrefix(), StringDecoder.decode(new byte[]{}, 190));
            return ApiResult.ofError(Error.NULL_RESPONSE);
        }

        T data = parseBody(body);
        if (data == null) {
            Logger2.warn(buildLogPrefix(), StringDecoder.decode(new byte[]{}, 39));
            return ApiResult.ofError(Error.INVALID_RESPONSE);
        }

        if (!data.isSuccess()) {
            Logger2.warn(buildLogPrefix(), StringDecoder.decode(new byte[]{}, 155) + data.getMessage());
            // From here on, the parsed object stays in the result beside the error so callers can
            // still read it. ApiResult.isSuccess is false for these results because error is set.
            return ApiResult.ofPartial(data, Error.SERVER);
        }

        if (!data.isValid()) {
            Logger2.warn(buildLogPrefix(), StringDecoder2.decode(new byte[]{}, 80));
            return ApiResult.ofPartial(data, Error.NO_CONTENT);
        }

        return ApiResult.ofData(data);
    }

    public final String readBody(HttpResponse response) {
        // A missing response or body yields null, which parseResponse reports as NULL_RESPONSE.
        if (response == null || response.getBody() == null) {
            return null;
        }

        byte[] bytes = StreamUtils.readAllBytes(response.getBody());
        if (bytes != null) {
            // Decodes with the platform default charset.
            String body = new String(bytes);
            Logger2.info(buildLogPrefix(), String.format(StringDecoder2.decode(new byte[]{}, 21), body));
            return body;
        }
        return null;
    }

    public final String buildLogPrefix() {
        return getLogTag() + StringDecoder.decode(new byte[]{}, 108) +
                StringDecoder.decode(new byte[]{}, 124);
    }
}

/*
 * Holds parsed data, an error, or both. isSuccess is true only when data is present and no error
 * is set, so a result from ofPartial counts as a failure while still exposing its data.
 */
package app.net.http;

import com.miui.zeus.mimo.sdk.server.http.Error;

/**
 * 后台接口响应封装
 *
 * @param <T> 数据模型的类型
 */
public class ApiResult<T> {
    public final T data;
    public final Error error;

    public ApiResult(Error error) {
        this.data = null;
        this.error = error;
    }

    public ApiResult(T data) {
        this.data = data;
        this.error = null;
    }

    public ApiResult(T data, Error error) {
        this.data = data;
        this.error = error;
    }

    public static <T> ApiResult<T> ofPartial(T data, Error error) {
        return new ApiResult<>(data, error);
    }

    public static <T> ApiResult<T> ofError(Error error) {
        return new ApiResult<>(error);
    }

    public static <T> ApiResult<T> ofData(T data) {
        return new ApiResult<>(data);
    }

    /**
     * Example: ofPartial(data, SERVER) has non-null data but a set error, so this returns false.
     */
    public boolean isSuccess() {
        return data != null && error == null;
    }

    public Error getError() {
        return error;
    }

    public T getData() {
        return data;
    }
}

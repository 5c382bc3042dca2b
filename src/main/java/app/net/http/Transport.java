package app.net.http;

import com.miui.zeus.mimo.sdk.server.http.HttpRequest;

/**
 * HTTP传输接口
 */
public interface Transport {
    /**
     * 发送HTTP请求
     * @param request HTTP请求
     * @return HTTP响应
     */
    HttpResponse send(HttpRequest request);
}

package app.net.callback;

import app.json.MessageEnvelope;

/**
 * 请求拦截器接口
 */
public interface Interceptor {

    /**
     * 拦截并处理消息
     *
     * @param envelope 消息信封
     */
    void intercept(MessageEnvelope envelope);
}

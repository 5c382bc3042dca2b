package app.net.callback;

import com.miui.zeus.mimo.sdk.server.http.HttpRequest;

import app.net.http.HttpClient;
import app.net.http.HttpResponse;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

// The ad server's address is hidden, so tests answer in place of the transport (HttpClient) with the server's reply
// (keys are the hidden names' tokens); the pipeline parses and checks it. Use with
// @Config(shadows = AdServerReply.class, instrumentedPackages = "app.net.http").
@Implements(HttpClient.class)
public class AdServerReply {
    private static String body;

    public static void answerWith(String reply) {
        body = reply;
    }

    @Implementation
    protected HttpResponse sendRequest(HttpRequest request, int timeoutMs) {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        return new HttpResponse(200, "OK", bytes.length, new ByteArrayInputStream(bytes));
    }
}

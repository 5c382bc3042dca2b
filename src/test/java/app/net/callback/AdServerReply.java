package app.net.callback;

import app.ad.load.RewardVideoLoader;
import app.json.JsonResponse;
import app.json.MessageEnvelope;

// The ad server's address is hidden, so tests put its reply (keys are the hidden names' tokens) where the request
// would have gone; the present parser reads it.
public class AdServerReply {
    public static void answerWith(final String body) {
        ((NetworkInterceptor) NetworkInterceptor.getInstance()).requestHandler = new RewardVideoLoader() {
            @Override
            public synchronized void submitTask(MessageEnvelope task) {
                try {
                    task.payload.onAdsLoaded(parseAds(JsonResponse.parse(body)));
                } catch (Exception e) {
                    throw new AssertionError(e);
                }
            }
        };
    }
}

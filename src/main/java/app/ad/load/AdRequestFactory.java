/*
 * Builds the report request for ad loading, choosing between two decoded arguments depending on
 * whether the SDK is enabled.
 */
package app.ad.load;

import ad.support.AppContext;

import text.codec.StringDecoder2;

public class AdRequestFactory {
    public static ReportRequest createRequest() {
        if (AppContext.isSdkEnabled()) {
            return new ReportRequest(StringDecoder2.decode(new byte[]{}, 25));
        }
        return new ReportRequest(StringDecoder2.decode(new byte[]{}, 202));
    }
}

/*
 * Callback receiving a TrackInfo result together with its ReportParams details.
 */
package app.callback;

import app.report.model.ReportParams;
import app.report.model.TrackInfo;

public interface ResultCallback {
    void onResult(TrackInfo result, ReportParams detailMsg);
}

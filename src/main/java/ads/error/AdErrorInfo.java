/*
 * Holds an ad error as a mutable code and message pair, either blank or copied from a
 * MimoAdError's code and message fields.
 */
package ads.error;

import com.miui.zeus.mimo.sdk.utils.error.MimoAdError;

public class AdErrorInfo {
    public int errorCode;
    public String errorMessage;

    public AdErrorInfo() {
        // The no-argument form starts at code -1 with an empty message until the setters fill them
        // in.
        errorCode = -1;
        errorMessage = "";
    }
    public AdErrorInfo(MimoAdError error) {
        this.errorCode = error.ERROR_CODE;
        this.errorMessage = error.ERROR_MSG;
    }

    public void setErrorMessage(String message) {
        this.errorMessage = message;
    }

    public int getErrorCode() {
        return errorCode;
    }
    public String getErrorMessage() {
        return errorMessage;
    }
    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }
}

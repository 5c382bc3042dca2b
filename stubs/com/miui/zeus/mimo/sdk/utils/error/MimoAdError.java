// Stand-in for the ad SDK's error constants (absent vendor class): each code is the one its constant names.
package com.miui.zeus.mimo.sdk.utils.error;

public class MimoAdError {
    public static final MimoAdError ERROR_2001 = new MimoAdError(2001);
    public static final MimoAdError ERROR_3000 = new MimoAdError(3000);
    public static final MimoAdError ERROR_3001 = new MimoAdError(3001);
    public static final MimoAdError ERROR_3008 = new MimoAdError(3008);

    public final int ERROR_CODE;
    public final String ERROR_MSG;

    public MimoAdError(int code) {
        ERROR_CODE = code;
        ERROR_MSG = "ERROR_" + code;
    }
}

package app.sdk.base.common.util;

/**
 * Keys of the server configs the event upload's answer carries (kept in SpStore).
 */
public class SpKeys {
    public static final String SP_KEY_1 = "sp_key_1";
    public static final String SP_KEY_2 = "sp_key_2";
    public static final String SP_KEY_3 = "sp_key_3";
}

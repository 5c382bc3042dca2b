// Stand-in for the game-center SDK's package helper (vendor code absent; the name is the vendor's): the account kind
// a paying app signs in with.
package com.xiaomi.gamecenter.sdk.utils;

import com.xiaomi.gamecenter.sdk.MiCommplatform;

public class PackgeInfoHelper {
    private static final PackgeInfoHelper INSTANCE = new PackgeInfoHelper();

    public static PackgeInfoHelper getInstance() {
        return INSTANCE;
    }

    /** Apps signed in through the game center use its account. */
    public AccountType getAccountType(String packageName) {
        return MiCommplatform.getInstance().getMiAccountInfo() != null ? AccountType.MI_ACCOUNT : null;
    }
}

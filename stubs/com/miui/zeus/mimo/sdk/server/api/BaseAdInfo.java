// Stand-in for the bundled ad SDK's ad record (absent vendor class): only the shared map of the shown ad's info
// that the app's ad stats read.
package com.miui.zeus.mimo.sdk.server.api;

import java.util.HashMap;

public class BaseAdInfo {
    public static HashMap<String, String> adInfoMap = new HashMap<>();
}

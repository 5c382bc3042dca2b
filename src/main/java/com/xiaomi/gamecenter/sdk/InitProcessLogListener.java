/*
 * Listens for init-process callbacks: onMiSplashEnd does nothing, and finishInitProcess writes one
 * fixed debug log line unless PatchProxy supplies a replacement.
 */
package com.xiaomi.gamecenter.sdk;

import android.util.Log;

import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;

import protect.strings.runtime.codec.impl.StringDecoder2;

import java.util.List;

public class InitProcessLogListener implements OnInitProcessListener {
  public static ChangeQuickRedirect changeQuickRedirect;
  public final MiOauthProvider provider;

  public InitProcessLogListener(MiOauthProvider miOauthProvider) {
    this.provider = miOauthProvider;
  }

  @Override
  public void onMiSplashEnd() {
  }

  @Override
  public void finishInitProcess(List<String> list, int code) {
    // The list and code reach only PatchProxy, so a patch can see them; the local body logs
    // constant strings.
    if (!PatchProxy.proxy(new Object[] {
        list, Integer.valueOf(code)
    }, this, changeQuickRedirect, false, 240, new Class[] {
        List.class, Integer.TYPE
    }, Void.TYPE).isSupported) {
      Log.d(StringDecoder2.decode(new byte[] {}, 70), StringDecoder2.decode(new byte[] {}, 219));
    }
  }
}

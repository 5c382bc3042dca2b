/*
 * Collects device identifiers and display size through static methods that share no state. The
 * telephony readers (getImeiList, getImsi, getDeviceId) act only on SDK 28 or lower, and only
 * after a runtime permission check on a decoded permission name. getMacAddress depends on
 * getLocalInetAddress to choose the network interface. Failures are caught and turn into an empty
 * or default result rather than an exception.
 */
package app.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;

import app.strings.StringDecoder;
import app.strings.StringUnmasker;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.Enumeration;

public final class DeviceInfo3 {

  /**
   * Picks one of two decoded strings based only on DeviceInfo.isTablet; no network state is read.
   */
  public static String getConnectionType(Context context) {
    boolean tablet = DeviceInfo.isTablet(context);
    if (tablet) {
      return StringDecoder.decode(new byte[] {}, 157);
    } else {
      return StringDecoder.decode(new byte[] {}, 143);
    }
  }

  /**
   * Returns an empty list when the SDK is above 28, the permission is denied, or the service call
   * throws before anything was added.
   */
  @SuppressLint("HardwareIds")
  public static ArrayList<String> getImeiList(Context mContext) {
    ArrayList<String> deviceIds = new ArrayList<>();
    int SDK_INT = Build.VERSION.SDK_INT;
    if (SDK_INT <= 28
        && ContextCompat.checkSelfPermission(
                mContext, StringUnmasker.unmask(new byte[] {}, 211))
            == PackageManager.PERMISSION_GRANTED) {
      try {
        TelephonyManager telephonyManager =
            (TelephonyManager)
                mContext.getSystemService(
                    StringDecoder.decode(
                        new byte[] {100, 120, 57, 119, 72, 110, 115, 61, 10}, 7));

        // Below SDK 26 at most one ID is added; from 26 on, slots 0 and 1 each add an entry, the
        // IMEI or else the MEID, so an entry is null when a slot has neither.
        if (SDK_INT < 26) {
          if (telephonyManager.getDeviceId() != null) {
            deviceIds.add(telephonyManager.getDeviceId());
          }
        } else {
          for (int i = 0; i < 2; i++) {
            deviceIds.add(
                (telephonyManager.getImei(i) != null) ? telephonyManager.getImei(i) : telephonyManager.getMeid(i));
          }
        }
      } catch (Exception e) {
      }
    }
    return deviceIds;
  }

  /**
   * Returns the decoded default string if any step throws, for example when no local address is
   * found and the interface lookup or hardware address is null.
   */
  public static String getMacAddress() {
    String macAddress =
        StringDecoder.decode(new byte[] {}, 241);
    try {
      NetworkInterface nif = NetworkInterface.getByInetAddress(getLocalInetAddress());
      byte[] macBytes = nif.getHardwareAddress();
      StringBuilder res1 = new StringBuilder();
      for (int i = 0; i < macBytes.length; i++) {
        if (i != 0) {
          res1.append(':');
        }
        // Masking with 0xFF keeps negative bytes to two hex digits: byte -1 gives "ff" rather than
        // "ffffffff", and 0x0A gives "a", padded to "0a", so the result reads like "0A:FF:...".
        String s = Integer.toHexString(macBytes[i] & 0xFF);
        res1.append(s.length() == 1 ? "0" + s : s);
      }
      macAddress = res1.toString().toUpperCase();
    } catch (Exception ignored) {
    }
    return macAddress;
  }

  /**
   * Walks interfaces in enumeration order and returns the first address that is not loopback and
   * whose host string lacks a decoded substring, or null if none qualifies or enumeration fails.
   */
  public static InetAddress getLocalInetAddress() {
    InetAddress localAddress = null;
    try {
      Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces();
      while (en.hasMoreElements()) {
        NetworkInterface nif = en.nextElement();
        Enumeration<InetAddress> inet = nif.getInetAddresses();
        while (inet.hasMoreElements()) {
          localAddress = inet.nextElement();
          if (!localAddress.isLoopbackAddress()
              && !localAddress.getHostAddress().contains(
                      StringDecoder.decode(
                          new byte[] {}, 42))) {
            break;
          } else {
            // Clearing the rejected candidate keeps the outer check at the next line from
            // accepting it when an interface's last address was rejected.
            localAddress = null;
          }
        }
        if (localAddress != null) {
          break;
        }
      }
    } catch (SocketException e1) {
      e1.printStackTrace();
    }
    return localAddress;
  }

  /**
   * Returns an AdCacheLimits of (0, 0) when the context is not an Activity and no WindowManager is
   * obtained.
   */
  public static AdCacheLimits getScreenSize(Context context) {
    AdCacheLimits screenSize = new AdCacheLimits(0,0);
    if (context instanceof Activity) {
      Rect outRect = new Rect();
      Activity currentActivity = (Activity) context;
      // For an Activity the size is the visible window frame, which can be smaller than the full
      // display metrics used in the other branch.
      currentActivity.getWindow().getDecorView().getWindowVisibleDisplayFrame(outRect);
      screenSize = new AdCacheLimits(outRect.width(), outRect.height());
    } else {
      WindowManager wm =
          (WindowManager)
              context.getSystemService(
                  StringDecoder.decode(
                      new byte[] {}, 194));
      if (wm != null) {
        DisplayMetrics md = new DisplayMetrics();
        Display display = wm.getDefaultDisplay();
        display.getMetrics(md);
        screenSize = new AdCacheLimits(md.widthPixels, md.heightPixels);
      }
    }
    return screenSize;
  }

  /**
   * Returns "" unless the SDK and permission gate pass and a non-null subscriber ID is read;
   * exceptions are printed and give "".
   */
  @SuppressLint("HardwareIds")
  public static String getImsi(Context mContext) {
    String imsi = "";
    int SDK_INT = Build.VERSION.SDK_INT;
    if (SDK_INT <= 28
        && ContextCompat.checkSelfPermission(
                mContext, StringDecoder.decode(new byte[] {}, 121))
            == PackageManager.PERMISSION_GRANTED) {
      try {
        TelephonyManager telephonyManager =
            (TelephonyManager)
                mContext.getSystemService(
                    StringUnmasker.unmask(
                        new byte[] {}, 189));
        if (telephonyManager.getSubscriberId() != null) {
          imsi = telephonyManager.getSubscriberId();
        }
      } catch (Exception e) {
        System.out.println(e.toString());
      }
    }
    return imsi;
  }

  /**
   * Returns "" when the gate fails or the telephony calls throw.
   */
  @SuppressLint("HardwareIds")
  public static String getDeviceId(Context mContext) {
    String deviceId = "";
    int SDK_INT = Build.VERSION.SDK_INT;
    if (SDK_INT <= 28
        && ContextCompat.checkSelfPermission(
                mContext, StringDecoder.decode(new byte[] {}, 71))
            == PackageManager.PERMISSION_GRANTED) {
      try {
        TelephonyManager telephonyManager =
            (TelephonyManager)
                mContext.getSystemService(
                    StringDecoder.decode(
                        new byte[] {}, 127));

        if (telephonyManager.getDeviceId() != null) {
          deviceId = telephonyManager.getDeviceId();
        }

        // On SDK 26 and later the value read above is replaced by the IMEI, or the MEID when the
        // IMEI is null.
        if (SDK_INT < 26) {
          if (telephonyManager.getDeviceId() != null) {
            deviceId = telephonyManager.getDeviceId();
          }
        } else {
          deviceId = (telephonyManager.getImei() != null) ? telephonyManager.getImei() : telephonyManager.getMeid();
        }
      } catch (Exception e) {
      }
    }
    return deviceId;
  }

  /**
   * Reads a secure setting under a decoded key, with no SDK or permission gate.
   */
  @SuppressLint("HardwareIds")
  public static String getAndroidId(Context context) {
    return Settings.Secure.getString(
        context.getContentResolver(),
        StringDecoder.decode(new byte[] {}, 19));
  }
}

/*
 * Reads network details from Android system services and classifies the active connection.
 * getActiveNetworkType yields a code, toNetState sorts it into a bucket, and getNetState chains
 * the two for the checks that follow. The subscriber-prefix and local-IPv4 helpers stand alone,
 * and getBase64LocalIp builds on the latter. No state is kept, so each call queries the system
 * again.
 */
package app.network.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Base64;

import com.miui.zeus.mimo.sdk.utils.network.AdNetType;
import com.miui.zeus.mimo.sdk.utils.network.NetState;

import textcodec.runtime.internal.core.decode.StringDecoder;
import textcodec.runtime.internal.core.decode.StringDecoder2;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;
import java.util.Iterator;

public final class NetworkUtils {
   /**
    * Returns the first five characters of the subscriber ID, or null when the ID is empty, shorter
    * than five characters, or the lookup throws.
    */
   public static String getSubscriberPrefix(Context context) {
      String prefix;
      try {
         String subscriberId = ((TelephonyManager)context.getSystemService(StringDecoder2.decode(new byte[]{}, 75))).getSubscriberId();
         if (TextUtils.isEmpty(subscriberId) || subscriberId.length() < 5) {
            return null;
         }

         prefix = subscriberId.substring(0, 5);
      } catch (Exception e) {
         return null;
      }

      return prefix;
   }

   public static String getLocalIpAddress() {
      try {
         // Interfaces and their addresses are walked in enumeration order, and the first
         // non-loopback IPv4 address wins; IPv6 addresses are skipped, and no match or any
         // exception gives null.
         Iterator interfaces = Collections.list(NetworkInterface.getNetworkInterfaces()).iterator();

         while(interfaces.hasNext()) {
            NetworkInterface networkInterface = (NetworkInterface)interfaces.next();
            Iterator addresses = Collections.list(networkInterface.getInetAddresses()).iterator();

            while(addresses.hasNext()) {
               InetAddress address = (InetAddress)addresses.next();
               if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                  return address.getHostAddress();
               }
            }
         }
      } catch (Exception e) {
      }

      return null;
   }

   /**
    * Only evaluates the network state for its side effects and discards it; the result is always
    * true.
    */
   public static boolean warmUpNetwork(Context context) {
      getNetState(context);
      return true;
   }

   // -1 stands for an unmetered connection, 0 for no connection, otherwise the telephony network type
   public static int getActiveNetworkType(Context context) {
      try {
         ConnectivityManager connectivityManager = (ConnectivityManager)context.getSystemService(StringDecoder2.decode(new byte[]{}, 198));
         NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
         if (activeNetworkInfo == null || !activeNetworkInfo.isConnectedOrConnecting()) {
            return 0;
         }

         // From API 16 any unmetered network counts as -1 whatever its type; before that only type
         // 1 does. A metered connection falls through to the telephony network type.
         if (Build.VERSION.SDK_INT >= 16) {
            if (!connectivityManager.isActiveNetworkMetered()) {
               return -1;
            }
         } else if (activeNetworkInfo.getType() == 1) {
            return -1;
         }

         return ((TelephonyManager)context.getSystemService(StringDecoder.decode(new byte[]{}, 121))).getNetworkType();
      } catch (Exception e) {
         return 0;
      }
   }

   /**
    * Sorts a code from getActiveNetworkType into a bucket: -1 maps to WIFI and the listed
    * telephony types to 2G, 3G or 4G. Any other code, including 0, maps to NONE, so 13 gives MN4G
    * while an unlisted type gives NONE.
    */
   public static NetState toNetState(int type) {
      switch(type) {
      case -1:
         return NetState.WIFI;
      case 1:
      case 2:
      case 4:
      case 7:
      case 11:
      case 16:
         return NetState.MN2G;
      case 3:
      case 5:
      case 6:
      case 8:
      case 9:
      case 10:
      case 12:
      case 14:
      case 15:
      case 17:
         return NetState.MN3G;
      case 13:
      case 18:
      case 19:
      case 20:
         return NetState.MN4G;
      default:
         return NetState.NONE;
      }
   }

   /**
    * Picks the AdNetType check that matches the current state, so netType is tested only against
    * the bucket in use; having no connection is always refused.
    */
   public static boolean isNetAllowed(Context context, int netType) {
      NetState state = getNetState(context);
      if (state == NetState.NONE) {
         return false;
      } else if (state == NetState.WIFI) {
         return AdNetType.isWifiAllowed(netType);
      } else if (state == NetState.MN2G) {
         return AdNetType.is2GAllowed(netType);
      } else if (state == NetState.MN3G) {
         return AdNetType.is3GAllowed(netType);
      } else {
         return state == NetState.MN4G ? AdNetType.is4GAllowed(netType) : false;
      }
   }

   public static String getNetStateName(Context context) {
      return getNetState(context).name();
   }

   public static boolean isWifi(Context context) {
      NetState state = getNetState(context);
      return NetState.WIFI.equals(state);
   }

   public static NetState getNetState(Context context) {
      return toNetState(getActiveNetworkType(context));
   }

   public static String getBase64LocalIp() {
      String address = getLocalIpAddress();
      if (TextUtils.isEmpty(address)) {
         return null;
      } else {
         String encoded = "";

         try {
            // Flag 2 encodes without line breaks, and the bytes come from the default charset. An
            // encoding failure yields an empty string rather than null.
            encoded = Base64.encodeToString(address.getBytes(), 2);
         } catch (Exception e) {
         }

         return encoded;
      }
   }
}

package app.notice;

import android.content.Context;
import android.telephony.TelephonyManager;

import sdk.strings.data.codec.impl.StringDecoder;
import sdk.strings.data.codec.impl.StringDecoder2;

/**
 * SIM 卡运营商识别工具类
 */
public class CarrierDetector {

    public static int detectSimType(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(StringDecoder.decode(new byte[0], 138));
        String imsi = tm.getSimOperator();

        if (imsi != null) {
            if (imsi.startsWith(StringDecoder.decode(new byte[0], 147))
                    || imsi.startsWith(StringDecoder.decode(new byte[0], 91))
                    || imsi.startsWith(StringDecoder2.decode(new byte[0], 149))) {
                return 1;
            }
            else if (imsi.startsWith(StringDecoder2.decode(new byte[0], 3))
                    || imsi.startsWith(StringDecoder2.decode(new byte[0], 101))
                    || imsi.startsWith(StringDecoder.decode(new byte[0], 150))) {
                return 2;
            }
            else if (imsi.startsWith(StringDecoder.decode(new byte[0], 48))
                    || imsi.startsWith(StringDecoder2.decode(new byte[0], 199))
                    || imsi.startsWith(StringDecoder2.decode(new byte[0], 116))) {
                return 3;
            }
        } else {
            String simId = tm.getSimSerialNumber();
            if (simId != null && simId.trim().length() > 6) {
                simId = simId.trim().substring(0, 6);
                if (simId.equals(StringDecoder2.decode(new byte[0], 40))) {
                    return 1;
                } else if (simId.equals(StringDecoder2.decode(new byte[0], 2))) {
                    return 2;
                } else if (simId.equals(StringDecoder.decode(new byte[0], 234))) {
                    return 3;
                }
            }
        }

        return 0;
    }
}

package app.sdk.feature.notice.work;

import app.text.codec.obfuscation.strings.StringDecoder;
import app.text.codec.obfuscation.strings.StringDecoder2;

/**
 * Formats duration in seconds to human-readable format.
 */
public class DurationFormatter {
    
    /**
     * Format duration from seconds to a readable string.
     * @param totalSeconds Total seconds to format
     * @return Formatted string of hours, minutes and seconds
     */
    public static String formatDuration(int totalSeconds) {
        int hours;
        int minutes;
        int seconds;

        if (totalSeconds < 3600) {
            hours = 0;
            minutes = totalSeconds / 60;
            seconds = totalSeconds % 60;
            if (seconds == 0) {
                seconds = 0;
            }
        } else {
            hours = totalSeconds / 3600;
            int remainder = totalSeconds % 3600;
            if (remainder != 0) {
                if (remainder >= 60) {
                    minutes = remainder / 60;
                    seconds = remainder % 60;
                    if (seconds == 0) {
                        seconds = 0;
                    }
                } else {
                    minutes = 0;
                    seconds = remainder;
                }
            } else {
                minutes = 0;
                seconds = 0;
            }
        }

        return hours + StringDecoder.decode(new byte[] {}, 210)
                + minutes + StringDecoder2.decode(new byte[] {}, 181)
                + seconds + StringDecoder2.decode(new byte[] {}, 242);
    }
}

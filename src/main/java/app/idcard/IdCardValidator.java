/*
 * Validates an identity-card string and reports the outcome as a returned message rather than a
 * boolean or an exception. validateIdCard builds a 17-character body from the input, then runs
 * checks in a fixed order: length, digits only (isDigitsOnly), date pattern (isValidDate), age and
 * future-date limits, month and day ranges, the first two characters as a key in the map from
 * getRegionCodes, and finally a weighted check character. Each failed check returns its own
 * decoded message at once, so later checks see only input that passed the earlier ones. No state
 * is shared, and each call builds its tables afresh.
 */
package app.idcard;

import app.core.text.codec.strings.StringDecoder;
import app.core.text.codec.strings.TextDecoder;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Hashtable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class IdCardValidator {
    /**
     * Compiles the decoded pattern on every call and uses matches(), so the whole string must fit
     * the pattern, not just a prefix.
     */
    public static boolean isValidDate(String date) {

        String regexDate = TextDecoder.decode(new byte[]{}, 228);
        Pattern regexDatePattern = Pattern.compile(regexDate);
        Matcher verifyDate = regexDatePattern.matcher(date);
        return verifyDate.matches();
    }
    /**
     * Builds a new Hashtable of 35 decoded key-value pairs on each call, so a caller may change it
     * without affecting later calls; validateIdCard only tests whether a two-character prefix is a
     * key and never reads the values.
     */
    public static Hashtable getRegionCodes() {
        Hashtable regionMap = new Hashtable();
        regionMap.put(StringDecoder.decode(new byte[]{}, 176),TextDecoder.decode(new byte[]{}, 140));
        regionMap.put(StringDecoder.decode(new byte[]{}, 150),StringDecoder.decode(new byte[]{}, 143));
        regionMap.put(TextDecoder.decode(new byte[]{}, 182),StringDecoder.decode(new byte[]{}, 164));
        regionMap.put(StringDecoder.decode(new byte[]{}, 19),StringDecoder.decode(new byte[]{}, 30));
        regionMap.put(StringDecoder.decode(new byte[]{}, 114),TextDecoder.decode(new byte[]{}, 179));
        regionMap.put(StringDecoder.decode(new byte[]{}, 124),StringDecoder.decode(new byte[]{}, 238));
        regionMap.put(StringDecoder.decode(new byte[]{}, 28),TextDecoder.decode(new byte[]{}, 244));
        regionMap.put(TextDecoder.decode(new byte[]{}, 76),StringDecoder.decode(new byte[]{}, 147));
        regionMap.put(TextDecoder.decode(new byte[]{}, 3),TextDecoder.decode(new byte[]{}, 116));
        regionMap.put(TextDecoder.decode(new byte[]{}, 125),StringDecoder.decode(new byte[]{}, 243));
        regionMap.put(TextDecoder.decode(new byte[]{}, 93),StringDecoder.decode(new byte[]{}, 240));
        regionMap.put(StringDecoder.decode(new byte[]{}, 35),StringDecoder.decode(new byte[]{}, 206));
        regionMap.put(TextDecoder.decode(new byte[]{}, 35),TextDecoder.decode(new byte[]{}, 196));
        regionMap.put(TextDecoder.decode(new byte[]{}, 233),StringDecoder.decode(new byte[]{}, 50));
        regionMap.put(TextDecoder.decode(new byte[]{}, 113),TextDecoder.decode(new byte[]{}, 44));
        regionMap.put(StringDecoder.decode(new byte[]{}, 100),TextDecoder.decode(new byte[]{}, 89));
        regionMap.put(StringDecoder.decode(new byte[]{}, 185),StringDecoder.decode(new byte[]{}, 231));
        regionMap.put(StringDecoder.decode(new byte[]{}, 133),StringDecoder.decode(new byte[]{}, 177));
        regionMap.put(StringDecoder.decode(new byte[]{}, 194),TextDecoder.decode(new byte[]{}, 5));
        regionMap.put(StringDecoder.decode(new byte[]{}, 44),TextDecoder.decode(new byte[]{}, 36));
        regionMap.put(TextDecoder.decode(new byte[]{}, 221),StringDecoder.decode(new byte[]{}, 33));
        regionMap.put(TextDecoder.decode(new byte[]{}, 17),StringDecoder.decode(new byte[]{}, 178));
        regionMap.put(StringDecoder.decode(new byte[]{}, 109),StringDecoder.decode(new byte[]{}, 43));
        regionMap.put(TextDecoder.decode(new byte[]{}, 123),TextDecoder.decode(new byte[]{}, 210));
        regionMap.put(StringDecoder.decode(new byte[]{}, 237),StringDecoder.decode(new byte[]{}, 214));
        regionMap.put(StringDecoder.decode(new byte[]{}, 127),TextDecoder.decode(new byte[]{}, 251));
        regionMap.put(StringDecoder.decode(new byte[]{}, 16),StringDecoder.decode(new byte[]{}, 110));
        regionMap.put(StringDecoder.decode(new byte[]{}, 197),TextDecoder.decode(new byte[]{}, 166));
        regionMap.put(StringDecoder.decode(new byte[]{}, 188),StringDecoder.decode(new byte[]{}, 250));
        regionMap.put(TextDecoder.decode(new byte[]{}, 250),TextDecoder.decode(new byte[]{}, 81));
        regionMap.put(StringDecoder.decode(new byte[]{}, 128),StringDecoder.decode(new byte[]{}, 191));
        regionMap.put(TextDecoder.decode(new byte[]{}, 54),TextDecoder.decode(new byte[]{}, 247));
        regionMap.put(StringDecoder.decode(new byte[]{}, 145),StringDecoder.decode(new byte[]{}, 69));
        regionMap.put(TextDecoder.decode(new byte[]{}, 69),TextDecoder.decode(new byte[]{}, 74));
        regionMap.put(TextDecoder.decode(new byte[]{}, 254),StringDecoder.decode(new byte[]{}, 239));
        return regionMap;
    }
    /**
     * Same whole-string match as isValidDate but with its own decoded pattern; validateIdCard
     * calls it before any Integer.parseInt on the body.
     */
    public static boolean isDigitsOnly(String digits) {
        String regexDate = StringDecoder.decode(new byte[]{}, 87);
        Pattern regexDatePattern = Pattern.compile(regexDate);
        Matcher verifyDate = regexDatePattern.matcher(digits);
        return verifyDate.matches();
    }
    /**
     * Returns one decoded message for success and a different one for each failed check; any
     * exception, such as the one from length() on a null argument, is printed and returned as its
     * toString().
     */
    public static String validateIdCard (String idCard) {
        // Eleven check characters indexed by the weighted sum modulo 11, so every sum maps to a
        // valid index.
        String [] validateCodes = {TextDecoder.decode(new byte[]{}, 110),TextDecoder.decode(new byte[]{}, 113),StringDecoder.decode(new byte[]{}, 166),TextDecoder.decode(new byte[]{}, 221),TextDecoder.decode(new byte[]{}, 243),TextDecoder.decode(new byte[]{}, 9),StringDecoder.decode(new byte[]{}, 35),TextDecoder.decode(new byte[]{}, 6),StringDecoder.decode(new byte[]{}, 170),TextDecoder.decode(new byte[]{}, 73),StringDecoder.decode(new byte[]{}, 130)};
        // Seventeen weights, one per body digit, each parsed to int inside the loop.
        String [] validateWeights = {StringDecoder.decode(new byte[]{}, 191),StringDecoder.decode(new byte[]{}, 210),TextDecoder.decode(new byte[]{}, 28),StringDecoder.decode(new byte[]{}, 186),StringDecoder.decode(new byte[]{}, 47),TextDecoder.decode(new byte[]{}, 165),TextDecoder.decode(new byte[]{}, 35),StringDecoder.decode(new byte[]{}, 216),TextDecoder.decode(new byte[]{}, 137),TextDecoder.decode(new byte[]{}, 115),StringDecoder.decode(new byte[]{}, 249),StringDecoder.decode(new byte[]{}, 119),TextDecoder.decode(new byte[]{}, 196),TextDecoder.decode(new byte[]{}, 225),StringDecoder.decode(new byte[]{}, 34),StringDecoder.decode(new byte[]{}, 73),TextDecoder.decode(new byte[]{}, 66)};
        try {
            if (idCard.length() != 15 && idCard.length() != 18) {
                return TextDecoder.decode(new byte[]{}, 198);
            }
            String idCardTemp;
            // For 18 characters the last one is the check character, so only the first 17 are kept
            // and it is recomputed from them.
            if (idCard.length() == 18) {
                idCardTemp = idCard.substring(0, 17);
            } else if (idCard.length() == 15) {
                // For 15 characters a decoded string is inserted after the first six, so both
                // lengths are read with the same offsets below.
                idCardTemp = idCard.substring(0, 6) + StringDecoder.decode(new byte[]{}, 159) + idCard.substring(6, 15);
            } else {
                idCardTemp = "";
            }
            if (!isDigitsOnly(idCardTemp)) {
                return TextDecoder.decode(new byte[]{}, 196);
            }
            // Fixed offsets: characters 6 to 9 (dateAndMonth) are parsed as a year, 10 to 11 as
            // the month and 12 to 13 as the day, then joined with decoded separators for the
            // pattern check.
            String dateAndMonth = idCardTemp.substring(6, 10);
            String monthOfBirth = idCardTemp.substring(10, 12);
            String dayOfBirth = idCardTemp.substring(12, 14);
            String dateString = dateAndMonth + StringDecoder.decode(new byte[]{}, 51) + monthOfBirth + TextDecoder.decode(new byte[]{}, 109) + dayOfBirth;
            if (!isValidDate(dateString)) {
                return StringDecoder.decode(new byte[]{}, 173);
            }
            GregorianCalendar gregorianCalendar = new GregorianCalendar();
            // SimpleDateFormat is lenient by default, so this parse does not itself reject an
            // out-of-range month or day; text it cannot parse throws ParseException, which the
            // catch turns into the returned message.
            SimpleDateFormat sdf = new SimpleDateFormat(StringDecoder.decode(new byte[]{}, 109));
            // reject birth years more than 150 years back and birth dates in the future
            if ((gregorianCalendar.get(Calendar.YEAR) - Integer.parseInt(dateAndMonth)) > 150 || (gregorianCalendar.getTime().getTime() - sdf.parse(dateAndMonth + TextDecoder.decode(new byte[]{}, 242) + monthOfBirth + TextDecoder.decode(new byte[]{}, 204) + dayOfBirth).getTime()) < 0) {
                return StringDecoder.decode(new byte[]{}, 199);
            }
            // The month must be 1 to 12; for example "13" or "00" fails here.
            if (Integer.parseInt(monthOfBirth) > 12 || Integer.parseInt(monthOfBirth) == 0) {
                return TextDecoder.decode(new byte[]{}, 55);
            }
            // The day must be 1 to 31; this limit does not depend on the month.
            if (Integer.parseInt(dayOfBirth) > 31 || Integer.parseInt(dayOfBirth) == 0) {
                return TextDecoder.decode(new byte[]{}, 107);
            }
            // Only the first two body characters are looked up, and Hashtable.get returns null for
            // a missing key.
            if (getRegionCodes().get(idCardTemp.substring(0,2)) == null) {
                return StringDecoder.decode(new byte[]{}, 63);
            }
            // weighted sum of the first 17 digits selects the check character
            int t = 0;
            for (int i = 0; i < 17; i++) {
                // The body already passed isDigitsOnly, so each n is taken as a single digit from
                // 0 to 9.
                int n = Integer.parseInt(String.valueOf(idCardTemp.charAt(i)));
                t += n * Integer.parseInt(validateWeights[i]);
            }
            // Example: a sum t of 200 gives 200 % 11 = 2, so validateCodes[2] is appended as the
            // expected check character.
            idCardTemp += validateCodes[t % 11];
            // Only 18-character input carries a check character to compare, so 15-character input
            // passes this step whatever the sum is.
            if (idCard.length() == 18 && !idCardTemp.equals(idCard)) {
                return StringDecoder.decode(new byte[]{}, 104);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return e.toString();
        }
        // Reached only when every check above has passed.
        return StringDecoder.decode(new byte[]{}, 156);
    }
}

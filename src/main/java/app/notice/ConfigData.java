/*
 * Holds one set of notice settings as public fields with defaults and converts it to and from a
 * flat string map. The map constructor compares each key against decoded key names, parses numeric
 * values and sends each value through its setter, while unmatched pairs go into extras. toMap
 * writes every field as text under decoded keys and then appends the extras. Because setCode can
 * overwrite message and HashMap iteration order is unspecified, a map holding both a code and a
 * message key may end with either message.
 */
package app.notice;

import app.core.util.text.codec.SecondaryStringDecoder;
import app.core.util.text.codec.StringDecoder;
import com.u.cmr.ChannelAdapter;

import java.util.HashMap;
import java.util.Map;

/**
 * Fields are public, so callers can bypass the setters and their null handling and code-to-message
 * side effect.
 */
public class ConfigData {

    public int mode = 1;

    public int offset = 0;
    /**
     * minLimit has no setter and the map constructor never sets it, so only copyFrom or direct
     * field access changes it from -1.
     */
    public int minLimit = -1;
    public int maxLimit = -1;

    public int count = 0;

    public String title = "";

    public String label = "";
    /**
     * The default -4 is outside the -1..-3 range that setCode maps to messages, and assigning it
     * here does not call setCode anyway.
     */
    public int code = -4;

    public String header = "";

    public String message = "";
    public String summary = "";

    public int depth = 0;
    public float ratio = 0.0f;
    public float opacity = 1.0f;
    public String subtitle = "";
    public String tag = "";

    /**
     * getExtras returns this same instance, so changes made through it show up in later toMap
     * calls.
     */
    public HashMap<String, String> extras = new HashMap<>();

    /**
     * Null keys or values are skipped. Integer.parseInt and Float.parseFloat throw
     * NumberFormatException on malformed numbers, which aborts construction part way through the
     * entries.
     */
    public ConfigData(HashMap<String, String> extras) {
        for (Map.Entry<String, String> result : extras.entrySet()) {
            String key = result.getKey();
            String value = result.getValue();
            if (key == null || value == null) continue;
            // Every key-name comparison decodes its name again, so each entry can cost up to
            // fifteen decode calls before it falls through to extras.
            if (key.equals(StringDecoder.decode(new byte[]{}, 115))) {
                setMode(Integer.parseInt(value));
            } else if (key.equals(SecondaryStringDecoder.decode(new byte[]{}, 62))) {
                setOffset(Integer.parseInt(value));
            } else if (key.equals(SecondaryStringDecoder.decode(new byte[]{}, 102))) {
                setMaxLimit(Integer.parseInt(value));
            } else if (key.equals(SecondaryStringDecoder.decode(new byte[]{}, 99))) {
                setCount(Integer.parseInt(value));
            } else if (key.equals(SecondaryStringDecoder.decode(new byte[]{}, 175))) {
                setTitle(value);
            } else if (key.equals(SecondaryStringDecoder.decode(new byte[]{}, 215))) {
                setLabel(value);
            } else if (key.equals(StringDecoder.decode(new byte[]{}, 145))) {
                // Going through setCode rather than assigning the field means codes -1, -2 and -3
                // also replace any message set by an earlier entry.
                setCode(Integer.parseInt(value));
            } else if (key.equals(StringDecoder.decode(new byte[]{}, 225))) {
                setHeader(value);
            } else if (key.equals(SecondaryStringDecoder.decode(new byte[]{}, 73))) {
                setMessage(value);
            } else if (key.equals(SecondaryStringDecoder.decode(new byte[]{}, 125))) {
                setSummary(value);
            } else if (key.equals(SecondaryStringDecoder.decode(new byte[]{}, 130))) {
                setDepth(Integer.parseInt(value));
            } else if (key.equals(StringDecoder.decode(new byte[]{}, 203))) {
                setRatio(Float.parseFloat(value));
            } else if (key.equals(SecondaryStringDecoder.decode(new byte[]{}, 45))) {
                setOpacity(Float.parseFloat(value));
            } else if (key.equals(StringDecoder.decode(new byte[]{}, 176))) {
                setSubtitle(value);
            } else if (key.equals(StringDecoder.decode(new byte[]{}, 100))) {
                setTag(value);
            } else {
                // Any key not matched above, including an empty key, is kept verbatim so toMap can
                // emit it again.
                putExtra(key, value);
            }
        }
    }

    /**
     * Leaves every field at its declared default.
     */
    public ConfigData() {

    }

    /**
     * The double-brace initializer builds an anonymous HashMap subclass, which is why cfg must be
     * final.
     */
    public static HashMap<String, String> toMap(final ConfigData cfg) {
        HashMap<String, String> data = new HashMap<String, String>() {{
            put(SecondaryStringDecoder.decode(new byte[]{}, 243), String.valueOf(cfg.getMode()));
            put(SecondaryStringDecoder.decode(new byte[]{}, 5), String.valueOf(cfg.getOffset()));
            put(SecondaryStringDecoder.decode(new byte[]{}, 226), String.valueOf(cfg.getMinLimit()));
            put(SecondaryStringDecoder.decode(new byte[]{}, 60), String.valueOf(cfg.getMaxLimit()));
            put(SecondaryStringDecoder.decode(new byte[]{}, 74), String.valueOf(cfg.getCount()));
            // String.valueOf on a null title yields the text "null", whereas label, header,
            // summary, subtitle and tag are put as they are and may be null values.
            put(StringDecoder.decode(new byte[]{}, 239), String.valueOf(cfg.getTitle()));
            put(SecondaryStringDecoder.decode(new byte[]{}, 153), cfg.getLabel());
            put(StringDecoder.decode(new byte[]{}, 5), String.valueOf(cfg.getCode()));
            put(StringDecoder.decode(new byte[]{}, 238), cfg.getHeader());
            put(SecondaryStringDecoder.decode(new byte[]{}, 107), String.valueOf(cfg.getMessage()));
            put(SecondaryStringDecoder.decode(new byte[]{}, 173), cfg.getSummary());
            put(SecondaryStringDecoder.decode(new byte[]{}, 51), String.valueOf(cfg.getDepth()));
            put(SecondaryStringDecoder.decode(new byte[]{}, 227), String.valueOf(cfg.getRatio()));
            put(SecondaryStringDecoder.decode(new byte[]{}, 81), String.valueOf(cfg.getOpacity()));
            put(StringDecoder.decode(new byte[]{}, 90), cfg.getSubtitle());
            put(StringDecoder.decode(new byte[]{}, 185), cfg.getTag());
        }};
        // Extras are added after the fixed entries, so an extra whose key equals one of the
        // decoded names replaces that field's value.
        for (Map.Entry<String, String> result : cfg.getExtras().entrySet()) {
            String key = result.getKey();
            String value = result.getValue();
            // Unlike the constructor, this skips empty-string keys as well as nulls.
            if (key == null || key.equals("") || value == null) continue;
            data.put(key, value);
        }
        return data;
    }

    /**
     * Only offset and minLimit change; every other field keeps its current value.
     */
    public void copyFrom(ChannelAdapter query) {
        setOffset(query.getChannelCode());
        minLimit = query.getSdkType();
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public int getOffset() {
        return offset;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public int getMinLimit() {
        return minLimit;
    }

    public int getMaxLimit() {
        return maxLimit;
    }

    public void setMaxLimit(int maxLimit) {
        this.maxLimit = maxLimit;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public int getCode() {
        return code;
    }

    // The known negative codes also replace the message with a matching text.
    public void setCode(int code) {
        this.code = code;
        // Any other code, for example 0 or -4, leaves the current message unchanged.
        if (code == -1) {
            this.message = StringDecoder.decode(new byte[]{}, 205);
        } else if (code == -2) {
            this.message = StringDecoder.decode(new byte[]{}, 89);
        } else if (code == -3) {
            this.message = StringDecoder.decode(new byte[]{}, 195);
        }
    }

    public String getHeader() {
        return header;
    }

    public void setHeader(String header) {
        // Null becomes the empty string, so getHeader never returns null once this setter has run.
        // setMessage and setSummary follow the same rule.
        this.header = header == null ? "" : header;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message == null ? "" : message;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary == null ? "" : summary;
    }

    public int getDepth() {
        return depth;
    }

    public void setDepth(int depth) {
        this.depth = depth;
    }

    public float getRatio() {
        return ratio;
    }

    public void setRatio(float ratio) {
        this.ratio = ratio;
    }

    public float getOpacity() {
        return opacity;
    }

    public void setOpacity(float opacity) {
        this.opacity = opacity;
    }

    public String getSubtitle() {
        return subtitle;
    }

    /**
     * No null check here, unlike setHeader, so subtitle can become null. The same holds for
     * setTag, setTitle and setLabel.
     */
    public void setSubtitle(String face) {
        this.subtitle = face;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public HashMap<String, String> getExtras() {
        return extras;
    }

    /**
     * A repeated key replaces the earlier value. HashMap also accepts a null key here, which toMap
     * later skips.
     */
    public void putExtra(String key, String zip) {
        extras.put(key, zip);
    }

}

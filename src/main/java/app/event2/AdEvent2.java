/*
 * Holds one ad event: its id, name, tag, three enumerated kinds and an extra numeric value, set
 * once by the constructor and read through getters, though the fields stay public and can still be
 * reassigned.
 */
package app.event2;

import com.bytedance.a.a.a;
import com.bytedance.a.a.b;
import com.bytedance.a.a.c_2;

public class AdEvent2 {
    public long eventId;
    public String name;
    public String tag;
    public b tagType;
    public c_2 valueType;
    public a actionType;
    public long extValue;

    /**
     * Stores every argument as given with no null checks; AdEventBuilder supplies the defaults.
     */
    public AdEvent2(long eventId, String name, String tag, b tagType, c_2 valueType, a actionType, long extValue) {
        this.eventId = eventId;
        this.name = name;
        this.tag = tag;
        this.tagType = tagType;
        this.valueType = valueType;
        this.actionType = actionType;
        this.extValue = extValue;
    }

    public long getEventId() {
        return eventId;
    }

    public String getName() {
        return name;
    }

    public String getTag() {
        return tag;
    }

    public b getTagType() {
        return tagType;
    }

    public c_2 getValueType() {
        return valueType;
    }

    public a getActionType() {
        return actionType;
    }

    public long getExtValue() {
        return extValue;
    }
}

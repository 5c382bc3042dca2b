/*
 * Fluent builder for AdEvent2: each setter stores one value and returns the same instance so calls
 * can be chained, and build copies the current values into a new event.
 */
package app.event2;

import com.bytedance.a.a.a;
import com.bytedance.a.a.b;
import com.bytedance.a.a.c_2;

public class AdEventBuilder {

    /**
     * Any field never set keeps these defaults: zero for the numbers, empty strings, NO_VALUE for
     * both kinds and CLICK for the action.
     */
    public long eventId = 0;
    public String name = "";
    public String tag = "";
    public b tagType = b.NO_VALUE;
    public c_2 valueType = c_2.NO_VALUE;
    public a actionType = a.CLICK;
    public long extValue = 0;

    public AdEventBuilder setEventId(long eventId) {
        this.eventId = eventId;
        return this;
    }

    public AdEventBuilder setName(String name) {
        this.name = name;
        return this;
    }

    public AdEventBuilder setTag(String tag) {
        this.tag = tag;
        return this;
    }

    public AdEventBuilder setTagType(b tagType) {
        this.tagType = tagType;
        return this;
    }

    public AdEventBuilder setValueType(c_2 valueType) {
        this.valueType = valueType;
        return this;
    }

    public AdEventBuilder setActionType(a actionType) {
        this.actionType = actionType;
        return this;
    }

    public AdEventBuilder setExtValue(long extValue) {
        this.extValue = extValue;
        return this;
    }

    /**
     * May be called repeatedly; each call yields a separate event, and setters called afterwards
     * leave events already built unchanged.
     */
    public AdEvent2 build() {
        return new AdEvent2(eventId, name, tag, tagType, valueType, actionType, extValue);
    }
}

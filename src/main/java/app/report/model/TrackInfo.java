/*
 * Report record built through its nested Builder, whose build() copies the builder's five field
 * values into a new TrackInfo. Builder has no method for target, so target is set through the
 * builder's public field or setTarget after building. After construction, source and target have
 * setters, while level, title and enabled can change only through the public fields.
 */
package app.report.model;

import app.text.strings.codec.impl.StringDecoder;
import app.text.strings.codec.impl.StringDecoder2;

public class TrackInfo {
    /**
     * These defaults are always overwritten, since the constructor copies the builder's values,
     * whose own defaults are also -1 and false.
     */
    public int level = -1;
    public String title;
    public String target;
    public String source;
    public boolean enabled = false;

    /**
     * A null builder throws NullPointerException on the first field read.
     */
    public TrackInfo(Builder builder) {
        this.level = builder.level;
        this.title = builder.title;
        this.enabled = builder.enabled;
        this.source = builder.source;
        this.target = builder.target;
    }

    public String getSource() {
        return source;
    }

    public void setTarget(String target) {
        this.target = target;
    }

    public String getTitle() {
        return title;
    }

    public int getLevel() {
        return level;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public String getTarget() {
        return target;
    }

    @Override
    public String toString() {
        // Level and enabled print unquoted; title, source and target are wrapped in single quotes.
        return StringDecoder.decode(new byte[]{}, 228) + level +
                StringDecoder.decode(new byte[]{}, 51) + title + "'" +
                StringDecoder.decode(new byte[]{}, 171) + enabled +
                StringDecoder2.decode(new byte[]{}, 213) + source + "'" +
                StringDecoder2.decode(new byte[]{}, 99) + target + "'}";
    }

    /**
     * build() may be called repeatedly; each call yields a separate TrackInfo holding the
     * builder's values at that moment.
     */
    public static class Builder {
        public int level = -1;
        public String title;
        public String target;
        public String source;
        public boolean enabled = false;

        public TrackInfo build() {
            return new TrackInfo(this);
        }

        /**
         * Each with method stores its value and returns this same builder for chaining.
         */
        public Builder withSource(String source) {
            this.source = source;
            return this;
        }

        public Builder withTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder withEnabled(boolean enabled) {
            this.enabled = enabled;
            return this;
        }

        public Builder withLevel(int level) {
            this.level = level;
            return this;
        }
    }
}

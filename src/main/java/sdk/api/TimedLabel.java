/*
 * Mutable holder pairing a text label with a long timestamp, read and written through plain
 * accessors.
 */
package sdk.api;

public class TimedLabel {

    public String label;
    public long timestamp;

    public void setLabel(String label){
        this.label=label;
    }

    public String getLabel(){return label;}

    public void setTimestamp(long timestamp){
        this.timestamp=timestamp;
    }

    public long getTimestamp(){return timestamp;}
}

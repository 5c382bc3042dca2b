/*
 * Mutable holder for one touch gesture's values. Every field defaults to zero until it is set.
 */
package ads.event.tracking;

public class TouchParams {
    public int downX;
    public int downY;
    public int upX;
    public int upY;
    /**
     * Pressure and scale are read only by macro replacement and are never added as action
     * parameters.
     */
    public int pressure;
    public int scale;
    public int width;
    public int height;

    public TouchParams() {
    }
}

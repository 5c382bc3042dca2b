package ad.core.base;

public class AdNode {

    public void setLevel(int level) {
        // Always throws a NullPointerException.
        throw null;
    }

}

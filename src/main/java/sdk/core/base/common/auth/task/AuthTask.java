package sdk.core.base.common.auth.task;

/**
 * Spend reported for the signed-in user this month (minors' cap).
 */
public class AuthTask {
    public int total;

    public int getTotal() {
        return this.total;
    }

    public void report(int amount) {
        this.total += amount;
    }
}

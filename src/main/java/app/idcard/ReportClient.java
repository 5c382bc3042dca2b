package app.idcard;

/**
 * Holds the real-name notice state that ServiceBridge reads and sets.
 */
public class ReportClient {
    private static ReportClient instance;
    public int state;

    public static synchronized ReportClient getInstance() {
        if (instance == null) {
            instance = new ReportClient();
        }
        return instance;
    }

    public void updateState(int state, Runnable callback) {
        this.state = state;
        if (callback != null) {
            callback.run();
        }
    }
}

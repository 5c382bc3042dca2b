package i1iiI1Ii.ii1iiIII.lifecycle;

/** Receives one message, e.g. the WeChat app id once it is known. */
public interface MessageCallback {
    void onMessage(String msg);
}

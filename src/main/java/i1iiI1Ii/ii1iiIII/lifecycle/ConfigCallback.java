package i1iiI1Ii.ii1iiIII.lifecycle;

/** Receives a social agent's result (login, user info, share, ask, customer service). */
public interface ConfigCallback {
    void onConfigLoaded(DataBundle b);
}

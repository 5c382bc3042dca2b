/*
 * Callback that LoginWithTypeTask passes to an agent's typed login; on completion it copies the
 * returned bundle's entries into a new map and keeps a reference to its task.
 */
package com.torletor.login;

import i1iiI1Ii.ii1iiIII.lifecycle.ConfigCallback;
import i1iiI1Ii.ii1iiIII.lifecycle.DataBundle;

import java.util.HashMap;

public class LoginWithTypeCallback implements ConfigCallback{
    public final LoginWithTypeTask outer;

    @Override
    public void onConfigLoaded(DataBundle b) {
        b.copyTo(new HashMap<>());
    }

    public LoginWithTypeCallback(LoginWithTypeTask task){
        this.outer = task;
    }
}

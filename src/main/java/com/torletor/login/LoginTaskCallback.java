/*
 * Callback that LoginTask hands to an agent's login; when the agent reports back, it copies the
 * returned bundle's entries into a new map.
 */
package com.torletor.login;

import i1iiI1Ii.ii1iiIII.lifecycle.ConfigCallback;
import i1iiI1Ii.ii1iiIII.lifecycle.DataBundle;

import java.util.HashMap;

public class LoginTaskCallback implements ConfigCallback{
    public final LoginTask outer;

    @Override
    public void onConfigLoaded(DataBundle b) {
        b.copyTo(new HashMap<>());
    }

    public LoginTaskCallback(LoginTask task){
        this.outer = task;
    }
}

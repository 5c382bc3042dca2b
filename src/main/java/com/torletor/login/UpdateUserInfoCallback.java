/*
 * Callback that UpdateUserInfoTask supplies when infoType is 0; on completion it copies the
 * entries of the bundle the agent returns into a new map.
 */
package com.torletor.login;

import i1iiI1Ii.ii1iiIII.lifecycle.ConfigCallback;
import i1iiI1Ii.ii1iiIII.lifecycle.DataBundle;

import java.util.HashMap;

public class UpdateUserInfoCallback implements ConfigCallback{
    public final UpdateUserInfoTask outer;

    @Override
    public void onConfigLoaded(DataBundle b) {
        b.copyTo(new HashMap<>());
    }


    public UpdateUserInfoCallback(UpdateUserInfoTask task){
        this.outer = task;
    }
}

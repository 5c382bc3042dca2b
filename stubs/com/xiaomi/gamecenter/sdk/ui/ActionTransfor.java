// Stand-in for the game-center SDK's in-SDK page action types (vendor code absent; the name is the vendor's).
package com.xiaomi.gamecenter.sdk.ui;

import android.os.Bundle;

import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;

public class ActionTransfor {
    public interface ActionCallback {
        void onActionResult(int resultCode, MiAccountInfo account);
    }

    public static class DataAction {
        public final Bundle extras = new Bundle();
        public int resultCode;
        private volatile boolean done;

        public void setDone() {
            done = true;
        }

        public boolean isDone() {
            return done;
        }
    }
}

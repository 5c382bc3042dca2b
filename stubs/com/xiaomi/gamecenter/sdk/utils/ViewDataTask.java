// Stand-in for the game-center SDK's ViewDataTask (vendor code absent): hands the event to DataSDK.
package com.xiaomi.gamecenter.sdk.utils;

import com.xiaomi.gamecenter.gamesdk.datasdk.bean.ItemBean;
import com.xiaomi.gamecenter.gamesdk.datasdk.datasdk.DataSDK;

import java.util.Arrays;
import java.util.List;

public class ViewDataTask implements Runnable {
    private final String[] fields;
    private final List<ItemBean> items;

    public ViewDataTask(String a, String b, String c, String d, String e, String f, String g, List<ItemBean> items) {
        this.fields = new String[]{a, b, c, d, e, f, g};
        this.items = items;
    }

    @Override
    public void run() {
        DataSDK.report("ViewDataTask", Arrays.toString(fields), items);
    }
}

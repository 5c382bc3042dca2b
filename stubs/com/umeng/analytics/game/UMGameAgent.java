// Stand-in for the Umeng game-analytics SDK's UMGameAgent (not served): keeps each call through MobclickAgent's list.
package com.umeng.analytics.game;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

public class UMGameAgent {

    public static void init(Context context) {
        MobclickAgent.keep("UMGameAgent.init");
    }

    public static void startLevel(String level) {
        MobclickAgent.keep("startLevel(" + level + ")");
    }

    public static void finishLevel(String level) {
        MobclickAgent.keep("finishLevel(" + level + ")");
    }

    public static void failLevel(String level) {
        MobclickAgent.keep("failLevel(" + level + ")");
    }

    public static void setPlayerLevel(int level) {
        MobclickAgent.keep("setPlayerLevel(" + level + ")");
    }

    public static void pay(double money, double coin, int source) {
        MobclickAgent.keep("pay(" + money + ", " + coin + ", " + source + ")");
    }

    public static void pay(double money, String item, int number, double price, int source) {
        MobclickAgent.keep("pay(" + money + ", " + item + ", " + number + ", " + price + ", " + source + ")");
    }

    public static void buy(String item, int number, double price) {
        MobclickAgent.keep("buy(" + item + ", " + number + ", " + price + ")");
    }

    public static void use(String item, int number, double price) {
        MobclickAgent.keep("use(" + item + ", " + number + ", " + price + ")");
    }

    public static void bonus(double coin, int trigger) {
        MobclickAgent.keep("bonus(" + coin + ", " + trigger + ")");
    }

    public static void bonus(String item, int number, double price, int trigger) {
        MobclickAgent.keep("bonus(" + item + ", " + number + ", " + price + ", " + trigger + ")");
    }
}

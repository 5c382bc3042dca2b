// Stand-in for the game-center data SDK's ItemBean (vendor code absent): a type only.
package com.xiaomi.gamecenter.gamesdk.datasdk.bean;

public class ItemBean {
}

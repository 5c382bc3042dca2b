// Stand-in for the game-center data SDK's PageBean (vendor code absent): a type only.
package com.xiaomi.gamecenter.gamesdk.datasdk.bean;

public class PageBean {
}

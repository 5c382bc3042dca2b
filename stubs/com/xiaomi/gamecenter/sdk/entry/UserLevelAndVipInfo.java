// Stand-in for the game-center SDK's level/VIP entry (vendor code absent): a type only.
package com.xiaomi.gamecenter.sdk.entry;

public class UserLevelAndVipInfo {
}

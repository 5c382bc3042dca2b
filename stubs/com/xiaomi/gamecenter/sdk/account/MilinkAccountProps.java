// Stand-in for the game-center SDK's Milink account props (vendor code absent): a type only.
package com.xiaomi.gamecenter.sdk.account;

public class MilinkAccountProps {
}

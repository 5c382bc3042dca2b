// Stand-in for the game-center SDK's data-header provider (vendor code absent): a type handed to DataSDK.
package com.xiaomi.gamecenter.sdk.utils;

public class HeaderProvider {
}

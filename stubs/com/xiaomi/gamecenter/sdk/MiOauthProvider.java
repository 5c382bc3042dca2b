// Stand-in for the game-center SDK's OAuth provider (vendor code absent): a type only.
package com.xiaomi.gamecenter.sdk;

public class MiOauthProvider {
}

// Stand-in for the ad SDK's own FileProvider (absent vendor class): androidx's FileProvider under the SDK's name.
package com.miui.zeus.mimo.sdk;

public class FileProvider extends androidx.core.content.FileProvider {
}

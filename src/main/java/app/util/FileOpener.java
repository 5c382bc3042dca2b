/*
 * Starts an activity to view a file and picks how to expose it by Android version; a null file
 * does nothing.
 */
package app.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import java.io.File;

import app.common.text.crypto.decoder.StringDecoder2;
import app.common.text.crypto.decoder.StringDecoder;

public class FileOpener {
    public static  void openFile(Context context, File file) {
        if (file != null) {

            // 利用Intent打开文件
            Intent intent;
            Uri fileUri;
            String mimeType;
            // From API 24, passing file URIs to other apps raises FileUriExposedException. So the
            // file is shared through a FileProvider content URI with a temporary read grant. The
            // authority is the package name plus a decoded suffix and must match the provider
            // declared in the manifest.
            if (Build.VERSION.SDK_INT >= 24) {
                intent = new Intent(StringDecoder2.decode(new byte[]{}, 84));
                // setFlags replaces every flag, so it has to come before addFlags below, which
                // keeps the read grant.
                intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                fileUri = FileProvider.getUriForFile(context, context.getPackageName() + StringDecoder.decode(new byte[]{}, 188), file);
                mimeType = StringDecoder2.decode(new byte[]{}, 125);
            } else {
                intent = new Intent(StringDecoder2.decode(new byte[]{}, 17));
                fileUri = Uri.fromFile(file);
                mimeType = StringDecoder.decode(new byte[]{}, 73);
            }

            intent.setDataAndType(fileUri, mimeType);
            // The context may not be an Activity, and starting an activity from one that isn't
            // requires a new task. If no app can handle the intent, startActivity throws
            // ActivityNotFoundException, which is not caught here.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }
}

/*
 * Builds a Uri for a file. From Android N on, it is a content Uri from FileProvider under the
 * authority package name + ".fileprovider", which must match a provider declared in the manifest;
 * earlier versions get a file Uri. A null argument throws NullPointerException.
 */
package app.common;

import android.content.Context;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import java.io.File;

public class FileUriUtils {
    public static Uri getFileUri(Context context, File file) {
        Uri imageUri;
        if (context == null || file == null) {
            throw new NullPointerException();
        }
        if (Build.VERSION.SDK_INT  >= Build.VERSION_CODES.N) {
            imageUri = FileProvider.getUriForFile(context.getApplicationContext(), context.getPackageName() + ".fileprovider", file);
        } else {
            imageUri = Uri.fromFile(file);
        }
        return imageUri;
    }
}

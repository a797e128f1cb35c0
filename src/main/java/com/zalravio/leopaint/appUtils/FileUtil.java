package com.zalravio.leopaint.appUtils;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Turns a picked image's Uri into a file path that can be uploaded.
 */
public class FileUtil {

    /**
     * A file: Uri gives its own path; a content: Uri is copied into the cache folder first. Null
     * when the content can't be read.
     */
    public static String getPath(Uri uri, Context context) {
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            // A file Uri's path is used as is, with no copy.
            return uri.getPath();
        }
        // The copy's name comes from the current time in milliseconds; it stays in the cache
        // folder until the system clears it.
        File file = new File(context.getCacheDir(), "upload_" + System.currentTimeMillis() + ".jpg");
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int read;
            // Copies in 8 KB chunks until read returns -1 at the end of the stream.
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            return file.getPath();
        } catch (IOException e) {
            AppLog.e("FileUtil", "getPath: " + e.getMessage());
            return null;
        }
    }
}

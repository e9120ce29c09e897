/*
 * Resolves a picked picture to a path that ImageDecoder can open with a FileInputStream. When the
 * Uri has no file path, the content is copied into the app's cache folder.
 */
package com.example.qrcode.utils;

import android.content.Context;
import android.net.Uri;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/** Turns a picked picture's Uri into a file path. */
public final class ImageUtil {
    private ImageUtil() {
    }

    /**
     * A file Uri gives its path; any other Uri (a content provider's) is copied to a file in the cache
     * folder, whose path is returned. Null when the picture cannot be read.
     */
    public static String getPath(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        // Every copy goes to the same cache file name, so each call overwrites the previous pick.
        File file = new File(context.getCacheDir(), "picked_image");
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            // openInputStream can return null for a provider with no stream; that case, like a
            // read error, yields null.
            if (in == null) {
                return null;
            }
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return file.getPath();
        } catch (IOException | SecurityException e) {
            Log.w("ImageUtil", e);
            return null;
        }
    }
}

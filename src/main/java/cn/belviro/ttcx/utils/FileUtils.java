/*
 * Builds paths under the external storage root and does small file jobs there: a presence check,
 * copying a bundled raw resource out to disk, deleting one file, and emptying the image folder.
 * Every method is static and keeps no state, so calls may come in any order; the only link between
 * them is that clearCache finds its folder through getAppDir.
 */
package cn.belviro.ttcx.utils;

import android.content.Context;
import android.os.Environment;

import com.zalleria.library.Constants;
import com.zalleria.library.LibraryConfig;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Files under the app's storage folder, the same folder BitmapUtils.createImageFile uses.
 */
public class FileUtils {

    /**
     * Full path of a file or folder under the app's storage folder; nothing is created.
     */
    public static String getAppDir(String relativePath) {
        // Plain string joining: "image/" becomes the storage root, the separator, then "image/",
        // and a trailing slash in relativePath is kept as given.
        return Environment.getExternalStorageDirectory().getAbsolutePath() + LibraryConfig.DIR_SEPARATOR + relativePath;
    }

    public static boolean isFileExists(String path) {
        // isFile, not exists, so a directory at path gives false.
        return new File(path).isFile();
    }

    /**
     * Copies a raw resource to dir/fileName, making dir when needed. False when the copy fails.
     */
    public static boolean copyRawResource(Context context, int rawId, String fileName, String dir) {
        File folder = new File(dir);
        folder.mkdirs();
        // Both streams close on every path, failure included, because try-with-resources closes
        // them before the catch runs.
        try (InputStream in = context.getResources().openRawResource(rawId);
             OutputStream out = new FileOutputStream(new File(folder, fileName))) {
            byte[] buffer = new byte[8192];
            int n;
            // read returns -1 only at end of stream, and only the first n bytes of the buffer are
            // written, so a short last chunk is copied exactly.
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            // A failed copy can leave a partial file behind in dir.
            return false;
        }
    }

    public static boolean deleteFile(File file) {
        // Null gives false without touching the disk, and false also comes back when delete fails.
        return file != null && file.delete();
    }

    /**
     * Deletes the image files kept for upload (Constants.IMAGE_DIR).
     */
    public static void clearCache() {
        // listFiles returns null when the folder is missing or cannot be read, so the null check
        // covers a first run with no folder.
        File[] files = new File(getAppDir(Constants.IMAGE_DIR)).listFiles();
        if (files != null) {
            for (File file : files) {
                // Only plain files go; subfolders and their contents are left in place, and each
                // delete result is ignored.
                if (file.isFile()) {
                    file.delete();
                }
            }
        }
    }
}

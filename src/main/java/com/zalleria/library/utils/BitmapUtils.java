/*
 * Photo helpers: make a file for a new picture, decode a picture at reduced size, turn it upright
 * from its EXIF orientation, and save it back as JPEG. A caller can decode a path with
 * decodeBitmap, pass readPictureDegree of the same path to rotateBitmap, and write the result with
 * saveBitmapToFile.
 */
package com.zalleria.library.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.os.Environment;

import com.zalleria.library.Constants;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class BitmapUtils {

    /**
     * Longest side, in pixels, of a decoded photo.
     */
    private static final int MAX_SIDE = 1280;

    /**
     * A new, not yet written .jpg file in the app's image folder (Constants.IMAGE_DIR).
     */
    public static File createImageFile() {
        File dir = new File(Environment.getExternalStorageDirectory(), Constants.IMAGE_DIR);
        dir.mkdirs();
        // nanoTime in the name keeps successive files apart; the directory is created first so the
        // file can be written there.
        return new File(dir, "IMG_" + System.nanoTime() + ".jpg");
    }

    /**
     * Decodes the file scaled down by powers of two to at most MAX_SIDE; null if it cannot be read.
     */
    public static Bitmap decodeBitmap(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // The first pass reads only the width and height, so no pixels are loaded yet.
        BitmapFactory.decodeFile(path, options);
        int sampleSize = 1;
        // Example: a 4000x3000 photo gives 4000 > 1280 and 2000 > 1280, then stops at 4, where
        // 1000 fits, so it decodes at about 1000x750. An unreadable file leaves the bounds at -1,
        // the loop never runs, and the second decode gives null.
        while (Math.max(options.outWidth, options.outHeight) / sampleSize > MAX_SIDE) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        return BitmapFactory.decodeFile(path, options);
    }

    /**
     * The clockwise rotation, 0, 90, 180 or 270, that the file's EXIF orientation asks for.
     */
    public static int readPictureDegree(String path) {
        try {
            int orientation = new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                // Flipped and transposed orientations also fall here and get no rotation.
                default:
                    return 0;
            }
        } catch (IOException e) {
            return 0;
        }
    }

    public static Bitmap rotateBitmap(Bitmap bitmap, int degree) {
        // Returns the same instance when there is nothing to do; otherwise it returns a new bitmap
        // and leaves the input for the caller to recycle.
        if (bitmap == null || degree == 0) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degree);
        // filter true smooths the rotated pixels.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /**
     * Writes the bitmap as a JPEG into a new file from createImageFile.
     */
    public static File saveBitmapToFile(Bitmap bitmap) {
        File file = createImageFile();
        saveBitmap(bitmap, file);
        return file;
    }

    public static boolean saveBitmap(Bitmap bitmap, File file) {
        try (OutputStream out = new FileOutputStream(file)) {
            // Quality 90 out of 100; the result is false when compress fails or when the stream
            // cannot be opened or closed.
            return bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }
}

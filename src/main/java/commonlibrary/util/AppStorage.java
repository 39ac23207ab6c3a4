/*
 * Builds fixed paths under the external storage root. getPhotoDir creates the photo directory on
 * demand and ignores whether mkdirs succeeded, and getTempPhotoPath always names the same file
 * inside it.
 */
package commonlibrary.util;

import android.os.Environment;

import java.io.File;

public class AppStorage {
    public static final String APP_ROOT_DIR = Environment.getExternalStorageDirectory().getPath() + "/ExampleApp";
    public static final String PHOTO_DIR = APP_ROOT_DIR + File.separator + "photo";
    public static String getPhotoDir() {
        File dir = new File(PHOTO_DIR);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return PHOTO_DIR;
    }
    public static String getTempPhotoPath() {
        return getPhotoDir() + File.separator + "temp.jpg";
    }
}

/*
 * Downsamples a list of images and re-saves them as JPEG files on a background thread, then hands
 * the new paths to a callback. compressImages resets the shared savedPaths list and starts a
 * CompressTask. The task shows a progress dialog and runs decodeSampledBitmap and saveBitmap for
 * each path in order. Back on the main thread it dismisses the dialog and calls onProcessed with
 * the saved paths.
 */
package cn.belviro.ttcx.utils;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import com.zalleria.library.Constants;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 压缩并保存图片
 */

public class PhotoSaveUtil {
    public interface ProcessCallback {
        void onProcessed(List<String> imagePaths);
    }

    private ProgressDialog progressDialog;
    /**
     * Filled by doInBackground and passed whole to the callback; compressImages replaces it with a
     * new list on every call.
     */
    private List<String> savedPaths = new ArrayList<String>();

    public void compressImages(Context context, List<String> paths, ProcessCallback callback) {
        savedPaths = new ArrayList<String>();
        new CompressTask(context, paths, callback).execute();
    }

    class CompressTask extends AsyncTask<Void, Integer, Integer> {
        private List<String> paths;
        private ProcessCallback callback;
        private Context context;

        CompressTask(Context context, List<String> paths, ProcessCallback callback) {
            this.paths = paths;
            this.callback = callback;
            this.context = context;
        }

        @Override
        protected void onPreExecute() {    // 任务启动，显示处理中对话框
            progressDialog = ProgressDialog.show(context, null, "处理中...");
        }

        @Override
        protected Integer doInBackground(Void... params) {
            for (int i = 0; i < paths.size(); i++) {
                Bitmap bitmap = decodeSampledBitmap(paths.get(i));
                String newPath = saveBitmap(bitmap, i);
                // Paths are added in input order, so result index i matches input index i.
                savedPaths.add(newPath);
            }
            return null;
        }

        @Override
        protected void onProgressUpdate(Integer... progress) {
            // 不处理进度
        }

        @Override
        protected void onPostExecute(Integer result) {
            progressDialog.dismiss();
            callback.onProcessed(savedPaths);
        }
    }

    public static Bitmap decodeSampledBitmap(final String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // 仅获取bitmap的尺寸
        options.inJustDecodeBounds = true;
        // With inJustDecodeBounds set, this call only fills outWidth and outHeight and allocates
        // no pixels.
        BitmapFactory.decodeFile(path, options);

        options.inJustDecodeBounds = false;
        final float width = options.outWidth;
        final float height = options.outHeight;
        final int WIDTH = 720;
        final int HEIGHT = 1280;

        // 采样率
        int scale = 1;
        // The longer side picks the limit. 3000x2000 gives scale (int)(3000/720) = 4, while
        // 1080x1920 gives (int)(1920/1280) = 1, so only images at least twice the limit get
        // subsampled.
        if (width >= height && width > WIDTH) {
            scale = (int) (options.outWidth / (float) WIDTH);
        } else if (width < height && height > HEIGHT) {
            scale = (int) (options.outHeight / (float) HEIGHT);
        }

        options.inSampleSize = scale;
        return BitmapFactory.decodeFile(path, options);
    }

    public static String saveBitmap(Bitmap bitmap, int number) {
        String path = null;
        File file = new File(FileUtils.getAppDir(Constants.IMAGE_DIR));
        if (!file.exists()) {
            file.mkdirs();
        }
        try {
            SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            String date = sDateFormat.format(new Date());
            // Names combine the current second with the index, so several images saved within the
            // same second stay distinct.
            path = file.getPath() + "/" + date + "-" + number +".jpg";
            FileOutputStream out = new FileOutputStream(path);
            // JPEG quality is 90; any exception after the path is built is printed, and that path
            // is still returned.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.flush();
            out.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return path;
    }
}

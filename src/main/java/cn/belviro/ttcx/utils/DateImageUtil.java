/*
 * Formats millisecond timestamps as date strings and loads server images into ImageViews through
 * Universal Image Loader. Every formatter builds its own SimpleDateFormat and returns "--" for a
 * zero timestamp. The display helpers prefix the relative path with BaseRequest.baseUrl and take
 * one of the shared DisplayImageOptions presets below.
 */
package cn.belviro.ttcx.utils;

import android.graphics.Bitmap;
import android.os.Environment;
import android.text.TextUtils;
import android.widget.ImageView;

import cn.belviro.ttcx.R;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import commonlibrary.request.BaseRequest;
import commonlibrary.utils.BaseUtil;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DateImageUtil extends BaseUtil {
    //应用在sd卡上的根目录
    public static final String APP_DIR = Environment.getExternalStorageDirectory().getPath() + "/YiWei";

    //图片绝对路径
    public static final String PHOTO_DIR = APP_DIR + File.separator + "photo";

    /**
     * Preset with disk caching only, RGB_565 decoding and stretched scaling, and no placeholder
     * images.
     */
    public static final DisplayImageOptions IMAGE_OPTIONS = new DisplayImageOptions.Builder()
            .cacheInMemory(false)//不在内存中缓存图片
            .cacheOnDisk(true)//把图片缓存在磁盘中
            .cacheOnDisc(true)//把图片缓存在磁盘中（旧接口）
            .bitmapConfig(Bitmap.Config.RGB_565)//设置图片的颜色解码类型
            .imageScaleType(ImageScaleType.EXACTLY_STRETCHED)//设置图片的缩放类型
            .build();

    /**
     * Same as IMAGE_OPTIONS, but shows icon_car_default while loading, for an empty URI and on
     * failure.
     */
    public static final DisplayImageOptions CAR_DEFAULT_OPTIONS = new DisplayImageOptions.Builder()
            .showImageOnLoading(R.drawable.icon_car_default)
            .showImageForEmptyUri(R.drawable.icon_car_default)
            .showImageOnFail(R.drawable.icon_car_default)
            .cacheInMemory(false)//不在内存中缓存图片
            .cacheOnDisk(true)//把图片缓存在磁盘中
            .cacheOnDisc(true)//把图片缓存在磁盘中（旧接口）
            .bitmapConfig(Bitmap.Config.RGB_565)//设置图片的颜色解码类型
            .imageScaleType(ImageScaleType.EXACTLY_STRETCHED)//设置图片的缩放类型
            .build();


    /**
     * Uses launcher-icon placeholders and EXACTLY scaling instead of EXACTLY_STRETCHED, so images
     * smaller than the view are not enlarged.
     */
    public static final DisplayImageOptions LAUNCHER_OPTIONS = new DisplayImageOptions.Builder()
            .showImageOnLoading(R.mipmap.ic_launcher)
            .showImageForEmptyUri(R.mipmap.ic_launcher)
            .showImageOnFail(R.mipmap.ic_launcher)
            .cacheInMemory(false)//不在内存中缓存图片
            .cacheOnDisk(true)//把图片缓存在磁盘中
            .cacheOnDisc(true)//把图片缓存在磁盘中（旧接口）
            .bitmapConfig(Bitmap.Config.RGB_565)//设置图片的颜色解码类型
            .imageScaleType(ImageScaleType.EXACTLY)//设置图片的缩放类型
            .build();

    /**
     * 将毫秒时间戳格式化为 yyyy-MM-dd HH:mm
     *
     * @param time 毫秒时间戳
     * @return 格式化后的时间，时间戳为"0"时返回"--"
     */
    public static String formatMinute(String time) {
        // A fresh formatter on each call means no SimpleDateFormat is shared across threads; it
        // uses the default time zone and locale.
        final SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        // Only the exact string "0" is special here: an empty or non-numeric string reaches
        // Long.valueOf and throws NumberFormatException, and null throws on equals.
        if (time.equals("0")) {
            return "--";
        } else {
            long begin = Long.valueOf(time);
            return df.format(new Date(begin));
        }
    }

    public static String formatMinute(long time) {
        // Converts the long to its decimal string, so 0 still yields "--".
        return formatMinute(String.valueOf(time));
    }

    public static String formatSecond(String time) {
        // Unlike formatMinute, empty and null also map to "--" here; other non-numeric input still
        // throws.
        if (TextUtils.isEmpty(time) || TextUtils.equals("0", time)) {
            return "--";
        } else {
            final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            long begin = Long.valueOf(time);
            return sdf.format(new Date(begin));
        }
    }

    public static String formatDate(String time) {
        // Same guards as formatSecond, but keeps only the day part.
        if (TextUtils.isEmpty(time) || TextUtils.equals("0", time)) {
            return "--";
        } else {
            final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            long begin = Long.valueOf(time);
            return sdf.format(new Date(begin));
        }
    }

    public static String formatTimestamp(long time) {
        // Takes the long directly, so no parsing can fail; 0 returns "--".
        if (0 == time) {
            return "--";
        }
        final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return sdf.format(new Date(time));
    }

    public static String formatTimestampWithPattern(String timestamp, String dateFormatPattern) {
        // The pattern is compiled before the "0" check, so an invalid pattern throws
        // IllegalArgumentException even for a zero timestamp.
        final SimpleDateFormat df = new SimpleDateFormat(dateFormatPattern);
        if (timestamp.equals("0")) {
            return "--";
        } else {
            long begin = Long.valueOf(timestamp);
            return df.format(new Date(begin));
        }
    }

    public static void displayImage3(String imagePath, ImageView imageView, DisplayImageOptions options) {
        // imagePath is appended to baseUrl with no separator added, so any slash between them must
        // already be in one of the two strings; ImageViewAware wraps the view for the loader.
        ImageLoader.getInstance().displayImage(BaseRequest.baseUrl + imagePath, new ImageViewAware(imageView), options);
    }


    public static void displayImage2(String imagePath, ImageView imageView, DisplayImageOptions options, ImageLoadingListener loadingListener) {
        // Same as displayImage3, but also passes loadingListener so the caller gets the loader's
        // progress and result callbacks.
        ImageLoader.getInstance().displayImage(BaseRequest.baseUrl + imagePath, new ImageViewAware(imageView),  options,loadingListener);

    }


}

/*
 * Static Android helpers for connectivity checks, opening this app's system settings page,
 * choosing a storage directory, validating input with regular expressions, debouncing taps,
 * launching the image picker or camera, and formatting numbers and durations. The settings path
 * runs from showOpenSettingsDialog through isAppInstalled to openAppSettings, which builds the
 * settings intent. The only shared state is the pair of static fields behind isDuplicateClick, and
 * every caller in the process shares them. Image picking and camera capture start activities for
 * result with request codes 1 and 2, so the calling Activity must tell the two apart in its result
 * handler.
 */
package cn.belviro.ttcx.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.widget.Toast;

import cn.belviro.ttcx.widget.ConfirmDialog;
import com.zalleria.library.LibraryConfig;
import com.zalleria.library.util.LogUtils;

import commonlibrary.util.AppStorage;

import java.io.File;
import java.math.RoundingMode;
import java.text.NumberFormat;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AppUtil {

    /**
     * Key and time in milliseconds of the last tap accepted by isDuplicateClick; both start at 0,
     * so the first tap is never treated as a duplicate.
     */
    private static long lastTapKey;
    private static long lastTapTime;

    public static boolean isNetworkAvailable(Context context) {

        ConnectivityManager connectivityManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);

        // Returns false when no network is active; otherwise it reports whether the active network
        // is available.
        if (connectivityManager.getActiveNetworkInfo() != null) {
            return connectivityManager.getActiveNetworkInfo().isAvailable();
        }

        return false;
    }

    /**
     * 引导用户打开系统应用设置
     *
     * @param message
     */
    public static void showOpenSettingsDialog(final Context context, String message) {
        // Only the confirm button has a listener, since the cancel listener is null; confirming
        // opens this app's own settings page.
        new ConfirmDialog(context, message, "确定", "取消", new ConfirmDialog.OnDialogClickListener() {
            @Override
            public void onConfirmed() {
                if (isAppInstalled(context, context.getPackageName())) {
                    openAppSettings(context, context.getPackageName());
                }
            }
        }, null).show();
    }

    /**
     * 验证应用是否已安装
     *
     * @param context
     * @param packageName
     */
    public static boolean isAppInstalled(Context context, String packageName) {
        if (TextUtils.isEmpty(packageName) || context == null)
            return false;
        PackageInfo packageInfo = null;
        try {
            // Flags 0 ask only for basic package info; a missing package throws
            // NameNotFoundException, which is logged and leaves packageInfo null, so the result is
            // false.
            packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            LogUtils.log(e.getMessage());
        }
        return packageInfo != null;
    }

    /**
     * 打开应用系统设置页面
     *
     * @param context
     * @param packageName
     */
    public static void openAppSettings(Context context, String packageName) {
        // An empty package name also reaches this branch, because isAppInstalled returns false for
        // it; a toast is shown and nothing is started.
        if (!isAppInstalled(context, packageName)) {
            Toast.makeText(context, "应用未安装", Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent = new Intent();
        intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
        intent.setData(Uri.parse("package:" + packageName));
        // FLAG_ACTIVITY_NEW_TASK lets the settings page start from a non-Activity context, such as
        // the application context.
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 获取应用sd卡中路径
     */
    public static File getAppDir(String dirName) {
        File appDir = null;
        try {
            String status = Environment.getExternalStorageState();
            // Uses the external storage root when media is mounted and the data directory
            // otherwise; either way dirName is appended after LibraryConfig.DIR_SEPARATOR.
            if (status.equals(Environment.MEDIA_MOUNTED)) {
                appDir = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + LibraryConfig.DIR_SEPARATOR + dirName);
            } else {
                appDir = new File(Environment.getDataDirectory().getAbsolutePath() + LibraryConfig.DIR_SEPARATOR + dirName);
            }

            // Callers get the File whether or not mkdirs succeeds, and after any exception they
            // get whatever was built so far, which is null if the failure came before
            // construction.
            if (!appDir.exists()) {
                appDir.mkdirs();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return appDir;
    }

    public static boolean isValidEmail(String email) {
        String strPattern = "^([a-z0-9A-Z]+[-|\\.]?)+[a-z0-9A-Z]@([a-z0-9A-Z]+(-[a-z0-9A-Z]+)?\\.)+[a-zA-Z]{2,}$";
        Pattern p = Pattern.compile(strPattern);
        Matcher m = p.matcher(email);
        return m.matches();
    }

    public static boolean isValidPhone(String mobiles) {
        // matches() must cover the whole string, so this accepts exactly 11 digits starting with
        // 1, for example "12345678901".
        String strPattern = "1[0-9]{10}";
        Pattern p = Pattern.compile(strPattern);
        Matcher m = p.matcher(mobiles);
        return m.matches();
    }

    public static boolean isDuplicateClick(int key) {
        long clickPeriod;
        long nowTime = System.currentTimeMillis();
        clickPeriod = nowTime - lastTapTime;
        // A tap is a duplicate only when the key repeats 1 to 999 ms after the last accepted tap.
        // The early return leaves the stored time unchanged, so the window runs from the first
        // accepted tap: taps at t, t+600 and t+1100 ms on one key give false, true, false. A
        // different key is always accepted and becomes the stored key.
        if (lastTapKey == key && 0 < clickPeriod && clickPeriod < 1000) {
            return true;
        }
        lastTapKey = key;
        lastTapTime = nowTime;
        return false;
    }



    public static void pickImage(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        // Request code 1 identifies the picked image in the Activity's result callback.
        activity.startActivityForResult(intent, 1);
    }

    public static void takePhoto(Activity activity) {
        launchCamera(activity, false);
    }

    public static void launchCamera(Activity activity, boolean frontCamera) {
        // Capture needs mounted external storage; without it only a toast is shown.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // The authority string must match the FileProvider declared for this app, and the
            // photo goes to AppStorage's temp path.
            Uri uri = FileProvider.getUriForFile(activity, "cn.belviro.ttcx.provider", new File(AppStorage.getTempPhotoPath()));

            List<ResolveInfo> resInfoList = activity.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
            // Every activity that can handle the capture intent gets write permission on the URI,
            // so whichever camera app runs can write the photo.
            for (ResolveInfo resolveInfo : resInfoList) {
                String packageName = resolveInfo.activityInfo.packageName;
                activity.grantUriPermission(packageName, uri, Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            }
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            if (frontCamera) {
                intent.putExtra("android.intent.extras.CAMERA_FACING", 1);
            }
            intent.putExtra("return-data", true);
            intent.putExtra("orientation", 0);
            // Request code 2 marks a camera result; the image is at the temp path passed as
            // EXTRA_OUTPUT.
            activity.startActivityForResult(intent, 2);
        } else {
            Toast.makeText(activity, "请确认已经插入SD卡", Toast.LENGTH_LONG).show();
        }
    }

    public static String formatTwoDecimals(double d) {
        // Always shows two decimals, with HALF_UP rounding, no grouping and the default locale's
        // decimal separator: 3 gives "3.00" and 1234.5 gives "1234.50".
        NumberFormat nf = NumberFormat.getNumberInstance();
        //保留两位小数
        nf.setMaximumFractionDigits(2);
        nf.setMinimumFractionDigits(2);
        //如果想输出的格式用逗号隔开，可以设置成true
        nf.setGroupingUsed(false);
        nf.setRoundingMode(RoundingMode.HALF_UP);
        return nf.format(d);
    }

    public static String formatDecimal(double d) {
        // Like formatTwoDecimals but with no minimum, so trailing zeros drop: 3.0 gives "3" and
        // 2.5 gives "2.5".
        NumberFormat nf = NumberFormat.getNumberInstance();
        //保留两位小数
        nf.setMaximumFractionDigits(2);
        //如果想输出的格式用逗号隔开，可以设置成true
        nf.setGroupingUsed(false);
        nf.setRoundingMode(RoundingMode.HALF_UP);
        return nf.format(d);

    }

    public static String formatDuration(int minutes) {
        // Zero or negative minutes give "0分钟".
        if (minutes <= 0)
            return "0分钟";
        if (minutes > 0 && minutes < 60) {
            return minutes + "分钟";
        } else if (minutes == 60) {
            return "1小时";
        } else {
            // Longer durations split into whole hours and remaining minutes: 125 gives "2小时5分钟"
            // and 120 gives "2小时0分钟".
            int min = minutes;
            int hour = min / 60;
            int min2 = minutes - hour * 60;
            return hour + "小时" + min2 + "分钟";
        }
    }
}

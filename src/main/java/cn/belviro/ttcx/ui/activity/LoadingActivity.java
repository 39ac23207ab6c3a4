/*
 * Runs the startup screen: it copies a map style file, asks for a fixed set of runtime
 * permissions, and then sends the user on to an advertisement screen or the main screen. onCreate
 * either requests permissions or calls proceedToNext. proceedToNext sets dataReady on a worker
 * thread and posts message 1 to handler, which on the main thread asks for advertisements. Network
 * results come back through loadNetData and onErrorCallBack, split by request code: 1111 for
 * version info, R.layout.activity_start for advertisements. Each path ends by starting another
 * screen and finishing this one, or by a dialog whose buttons retry, continue or finish.
 */
package cn.belviro.ttcx.ui.activity;

import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;

import cn.belviro.ttcx.R;
import cn.belviro.ttcx.base.BaseActivity;
import cn.belviro.ttcx.bean.AdveriseBean;
import cn.belviro.ttcx.bean.GetVersionBean;
import cn.belviro.ttcx.model.AdveriseModel;
import cn.belviro.ttcx.utils.AppUtil;
import cn.belviro.ttcx.utils.FileUtils;
import cn.belviro.ttcx.utils.SignUtil;
import cn.belviro.ttcx.widget.UpdateDialog;

import com.zalleria.library.Constants;
import com.zalleria.library.dialog.CommonDialog;

import commonlibrary.callback.NetDataCallback;
import commonlibrary.request.ErrorCallback;
import commonlibrary.volley.RequestMap;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class LoadingActivity extends BaseActivity implements UpdateDialog.OnUpdateListener, Constants, ErrorCallback, NetDataCallback {
    private final String tag = "LoadingActivity";
    /**
     * Requested together as one array; one missing permission makes onCreate ask for the whole
     * array again.
     */
    static final String[] requiredPermissions = {"android.permission.READ_PHONE_STATE", "android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"};
    /**
     * These fields hold the same values as the literals used below: message 1 in handler, 1111 in
     * loadNetData and onErrorCallBack, and 1112 in requestPermissions and
     * onRequestPermissionsResult. The code compares against the literals, not these fields.
     */
    private final int msgProceed = 1;
    private final int msgUnused = 2;
    private final int versionRequestId = 1111;
    private final int permissionRequestCode = 1112;
    /**
     * Built with no Looper argument, so it runs on the thread that creates the activity; this lets
     * the worker thread in proceedToNext hand control back to the UI thread.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // The lock is the Handler instance, because this refers to the anonymous
                    // Handler here, not to the activity.
                    synchronized (this) {
                        // Every sender of message 1 in this class sets dataReady to true first, so
                        // the advertisement request is the normal path; the main screen opens
                        // directly only when the flag is false.
                        if (LoadingActivity.this.dataReady) {
                            LoadingActivity.this.requestAdvertise();
                        } else {
                            LoadingActivity.this.openMainActivity();
                        }
                    }
                    return;
                default:
                    return;
            }
        }
    };
    /**
     * Written by the worker thread and by dialog callbacks, and read by handler when message 1
     * arrives.
     */
    private boolean dataReady;
    /**
     * Cleared when proceedToNext finds no network or the version request fails, and set again when
     * a version response arrives.
     */
    private boolean versionChecked = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // From SDK 19 on, two window flags are added before the layout is set.
        if (Build.VERSION.SDK_INT >= 19) {
            getWindow().addFlags(67108864);
            getWindow().addFlags(134217728);
        }
        setContentView(R.layout.activity_loading, false);
        // Runs on every launch before the permission check; it copies only when the file is
        // absent.
        copyMapStyle();
        // Whatever the user chooses, onRequestPermissionsResult then calls proceedToNext, so
        // denial does not stop startup.
        if (hasMissingPermission()) {
            ActivityCompat.requestPermissions(this, requiredPermissions, 1112);
        } else {
            proceedToNext();
        }
    }

    private boolean hasMissingPermission() {
        for (String per : requiredPermissions) {
            // Returns at the first permission reported as -1; all granted, or an empty array,
            // gives false.
            if (ContextCompat.checkSelfPermission(this, per) == -1) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void netState(boolean bool) {
        super.netState(bool);
    }

    /**
     * Without a network, it shows the retry dialog instead of sending. Otherwise the request
     * carries imagesType "1", and the reply comes back to loadNetData under
     * R.layout.activity_start, which serves as its request code.
     */
    private void requestAdvertise() {
        if (!AppUtil.isNetworkAvailable(this)) {
            showNetworkErrorDialog(this);
            return;
        }
        RequestMap map = new RequestMap();
        map.put("imagesType", "1");
        // The sign is computed over the map before "token" is added, so the token never signs
        // itself.
        String token = SignUtil.generateSign("longhai/advertisement/advertisementList", map);
        map.put("token", token);
        new AdveriseModel(this, map, R.layout.activity_start);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == 1112) {
            if (grantResults.length > 0) {
                // Shows one toast per denied permission. For example, two denials show the warning
                // twice, and startup then continues.
                for (int result : grantResults) {
                    if (result == -1) {
                        toast("拒绝权限可能导致部分功能无法使用");
                    }
                }
            }
            proceedToNext();
        }
    }

    /**
     * With no network it clears versionChecked and shows a dialog whose retry button calls this
     * method again. With a network it starts the background hand-off to handler.
     */
    private void proceedToNext() {
        if (!AppUtil.isNetworkAvailable(this)) {
            this.versionChecked = false;
            showNetworkErrorDialog(this);
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                LoadingActivity.this.dataReady = true;
                LoadingActivity.this.handler.sendEmptyMessage(1);
            }
        }).start();
    }

    /**
     * A single-button dialog that cannot be cancelled, so its confirm button, which finishes the
     * activity, is the only way out.
     */
    private void showErrorDialog(String text) {
        CommonDialog dialog = new CommonDialog(this, "", text, "确定", "", new CommonDialog.OnButtonClickListener() {
            @Override
            public void onClick() {
                LoadingActivity.this.finish();
            }
        }, null);
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * Confirm opens the system settings and retry re-runs proceedToNext. Cancelling finishes the
     * activity. Any exception while building or showing the dialog is printed and leaves no
     * dialog.
     */
    public void showNetworkErrorDialog(final Context context) {
        CommonDialog dialog;
        try {
            dialog = new CommonDialog(context, null, "您的网络出现异常，是否进行网络设置", "确定", "重试", new CommonDialog.OnButtonClickListener() {
                @Override
                public void onClick() {
                    try {
                        Intent intent;
                        // Build.VERSION.SDK is a string, so it is parsed first. Above 10 the
                        // generic settings action is used; otherwise the wireless settings
                        // component is named directly.
                        if (Integer.valueOf(Build.VERSION.SDK).intValue() > 10) {
                            intent = new Intent("android.settings.SETTINGS");
                        } else {
                            intent = new Intent();
                            ComponentName comp = new ComponentName("com.android.settings", "com.android.settings.WirelessSettings");
                            intent.setComponent(comp);
                        }
                        context.startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }, new CommonDialog.OnButtonClickListener() {
                @Override
                public void onClick() {
                    LoadingActivity.this.proceedToNext();
                }
            });
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
            // Outside touches are disabled above, but the back key can still cancel the dialog,
            // and that reaches this listener and finishes the activity.
            dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog2) {
                    LoadingActivity.this.finish();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Compares the server's versionCode string, parsed as an int, with the installed versionCode.
     * For example, server "12" against installed 11 shows the update dialog and waits for the
     * user, while 11 or lower lets startup continue. A parse failure or missing data is caught and
     * shows the error dialog.
     */
    private void handleVersionResponse(final GetVersionBean versionBean) {
        if (versionBean == null) {
            // With no response, startup continues and the error dialog is shown too; the two steps
            // are independent.
            this.dataReady = true;
            this.handler.sendEmptyMessage(1);
            showVersionError("系统繁忙，请稍候再试");
            return;
        }
        try {
            PackageManager pm = getPackageManager();
            PackageInfo info = pm.getPackageInfo(getPackageName(), 0);
            int currentVersion = info.versionCode;
            int newVersion = Integer.parseInt(versionBean.getData().getVersionCode());
            if (newVersion > currentVersion) {
                showUpdateDialog(versionBean);
                return;
            }
            this.dataReady = true;
            this.handler.sendEmptyMessage(1);
        } catch (Throwable e) {
            showVersionError("系统繁忙，请稍候再试");
        }
    }

    private void showVersionError(String message) {
        String content;
        // A null or empty message falls back to the default text.
        if (TextUtils.isEmpty(message)) {
            content = "获取更新信息失败，请检查网络后重试";
        } else {
            content = message;
        }
        showErrorDialog(content);
    }

    private void showUpdateDialog(final GetVersionBean update) {
        // isForced "1" turns the second button into an exit that finishes; any other value lets it
        // continue startup.
        final boolean isForce = update.getData().getIsForced().equals("1");
        String versionName = "版本号：" + update.getData().getVersionName();
        // Instruction text is appended on its own line only when it is not empty.
        String instructions = TextUtils.isEmpty(update.getData().getInstruction()) ? null : "更新内容：\n" + update.getData().getInstruction();
        try {
            CommonDialog updateDialog = new CommonDialog(this, "升级提示", instructions == null ? versionName : versionName + "\n" + instructions, "升级", isForce ? "退出" : "取消", new CommonDialog.OnButtonClickListener() {
                @Override
                public void onClick() {
                    // UpdateDialog reports back through onUpdateChoice, because this activity is
                    // its listener.
                    UpdateDialog dialog = new UpdateDialog(LoadingActivity.this, update.getData());
                    dialog.setOnUpdateListener(LoadingActivity.this);
                    dialog.showDialog();
                }
            }, new CommonDialog.OnButtonClickListener() {
                @Override
                public void onClick() {
                    if (isForce) {
                        LoadingActivity.this.finish();
                        return;
                    }
                    LoadingActivity.this.dataReady = true;
                    LoadingActivity.this.handler.sendEmptyMessage(1);
                }
            });
            // Not cancellable, so the user must press one of the two buttons.
            updateDialog.setCancelable(false);
            updateDialog.setMessageGravity(3);
            updateDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void loadNetData(Object responseObject, int requestCode) {
        if (requestCode == 1111) {
            GetVersionBean versionBean = (GetVersionBean) responseObject;
            this.versionChecked = true;
            String code = versionBean.getCode();
            // Only code "10000" runs the version comparison; any other code skips it and
            // continues.
            if ("10000".equals(code)) {
                handleVersionResponse(versionBean);
            } else {
                proceedToNext();
            }
        } else if (requestCode == R.layout.activity_start) {
            AdveriseBean advertiseBean = (AdveriseBean) responseObject;
            String code2 = advertiseBean.getCode();
            // Any failure opens the main screen: a code other than "10000", null data, or an empty
            // list. Items with an empty imagesPath are dropped. For example, three items with one
            // blank path pass two to openAdvertisement; if all three are blank, the main screen
            // opens.
            if ("10000".equals(code2)) {
                AdveriseBean.DataBean data = advertiseBean.getData();
                if (data == null) {
                    openMainActivity();
                } else {
                    List<AdveriseBean.DataBean.ListBean> list = data.getList();
                    if (list == null || list.size() == 0) {
                        openMainActivity();
                    } else {
                        List<AdveriseBean.DataBean.ListBean> advertiseList = new ArrayList<>();
                        for (AdveriseBean.DataBean.ListBean bean : list) {
                            if (!TextUtils.isEmpty(bean.getImagesPath())) {
                                advertiseList.add(bean);
                            }
                        }
                        if (advertiseList.size() > 0) {
                            openAdvertisement(advertiseList);
                        } else {
                            openMainActivity();
                        }
                    }
                }
            } else {
                openMainActivity();
            }
        }
    }

    @Override
    public void onUpdateChoice(boolean confirmed) {
        // true finishes this activity; false skips the update and continues startup.
        if (confirmed) {
            finish();
            return;
        }
        this.dataReady = true;
        this.handler.sendEmptyMessage(1);
    }

    @Override
    public void onErrorCallBack(String errorMessage, String showToastMessage, int requestCode) {
        // A failed version request still continues startup, and a failed advertisement request
        // opens the main screen.
        if (requestCode == 1111) {
            this.versionChecked = false;
            proceedToNext();
        } else if (requestCode == R.layout.activity_start) {
            openMainActivity();
        }
    }

    private void openAdvertisement(List<AdveriseBean.DataBean.ListBean> url) {
        Intent intent = new Intent(this, StartActivity.class);
        // The cast needs a serializable list; the one built in loadNetData is an ArrayList. The
        // activity finishes, so back does not return to this screen.
        intent.putExtra("AdveriseBean", (Serializable) url);
        startActivity(intent);
        finish();
    }

    public void openMainActivity() {
        Intent intent = new Intent(this, NewMainActivity.class);
        startActivity(intent);
        finish();
    }

    /**
     * Copies only when the file is missing, so an existing style file is never overwritten.
     */
    private void copyMapStyle() {
        String path = FileUtils.getAppDir(Constants.STYLE_DIR + Constants.STYLE_FILE_NAME);
        if (!FileUtils.isFileExists(path)) {
            FileUtils.copyRawResource(this, R.raw.map_style, Constants.STYLE_FILE_NAME, FileUtils.getAppDir(Constants.STYLE_DIR));
        }
    }
}

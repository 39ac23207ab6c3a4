/*
 * Collects four photos of a car for an order and submits them with the order id. Each slot number,
 * 1 to 4, is used as the request code through the camera permission check, the camera result,
 * rotation and compression, the upload and its callback. A successful upload stores the server's
 * relative path for that slot and shows the image with Glide. Submitting needs all four paths, and
 * the two submit buttons use request codes 201 and 202, which loadNetData handles differently.
 * Upload progress arrives through onLoading and reaches the dialog through progressHandler.
 */
package cn.belviro.ttcx.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.belviro.ttcx.R;
import cn.belviro.ttcx.base.BaseActivity;
import cn.belviro.ttcx.bean.StatusBean;
import cn.belviro.ttcx.bean.UploaderImageBean;
import cn.belviro.ttcx.model.GetCarTakePicModel;
import cn.belviro.ttcx.model.UploadImageModel;
import cn.belviro.ttcx.utils.AppUtil;
import cn.belviro.ttcx.utils.FileUtils;
import cn.belviro.ttcx.utils.PhotoSaveUtil;
import cn.belviro.ttcx.utils.SignUtil;

import com.bumptech.glide.Glide;
import com.zalleria.library.utils.BitmapUtils;

import commonlibrary.callback.NetDataCallback;
import commonlibrary.util.NumberUtils;
import commonlibrary.volley.RequestMap;
import commonlibrary.volley.Response;
import commonlibrary.volley.UpLoaderParam;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.RuntimePermissions;

/**
 * Camera permission is routed through
 * GetCarTakeImagePermissions. That class wraps takePhoto in a camera-permission
 * check and sends a refusal to the two handlers below.
 */
@RuntimePermissions
public class GetCarTakeImageActivity extends BaseActivity implements NetDataCallback, Response.LoadingListener {

    @BindView(R.id.iv_img1)
    ImageView ivImg1;
    @BindView(R.id.iv_img2)
    ImageView ivImg2;
    @BindView(R.id.iv_img3)
    ImageView ivImg3;
    @BindView(R.id.iv_img4)
    ImageView ivImg4;
    @BindView(R.id.tv_commit)
    TextView tvCommit;
    @BindView(R.id.tv_commit_get_car)
    TextView tvCommitGetCar;

    /**
     * Read from the bundle key "data"; submitOrder sends it only when non-empty.
     */
    private String orderId;
    /**
     * Each temp file is created once in onCreate and reused for every retake of its slot; the
     * camera writes into it through a FileProvider URI.
     */
    private File photoFile1, photoFile2, photoFile3, photoFile4;
    /**
     * Relative paths returned by the server, null until that slot's upload succeeds;
     * validatePhotos requires all four before any submit.
     */
    private String photoPath1, photoPath2, photoPath3, photoPath4;
    /**
     * Holds only the latest upload's dialog; each upload replaces it, and dismissProgressDialog
     * sets it back to null.
     */
    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_get_car_take_image);

        // Must run before any bound view field is used.
        ButterKnife.bind(this);

        orderId = getBundleStr("data");

        initTitle();
        initPhotoFiles();
    }

    private void initTitle() {
        setTitleText("取车拍照");
    }

    /**
     * If createImageFile returns null for a slot, takePhoto returns early for it and that slot can
     * never be filled.
     */
    private void initPhotoFiles() {
        photoFile1 = BitmapUtils.createImageFile();
        photoFile2 = BitmapUtils.createImageFile();
        photoFile3 = BitmapUtils.createImageFile();
        photoFile4 = BitmapUtils.createImageFile();
    }

    /**
     * Both refusal handlers show the same dialog pointing the user to the app settings.
     */
    @OnPermissionDenied(Manifest.permission.CAMERA)
    void onCameraPermissionDenied() {
        AppUtil.showOpenSettingsDialog(this, "需要拍照和存储权限");
    }

    @OnNeverAskAgain(Manifest.permission.CAMERA)
    void onCameraPermissionNeverAskAgain() {
        AppUtil.showOpenSettingsDialog(this, "需要拍照和存储权限");
    }

    /**
     * The photo is written by the camera app into photoFile rather than returned in the result
     * intent; onActivityResult later reads it back from the same file, picked by request_code.
     */
    @NeedsPermission({Manifest.permission.CAMERA})
    void takePhoto(File photoFile, int request_code) {
        if (photoFile == null) {
            return;
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The authority must match a FileProvider declared for the app, or getUriForFile throws
        // IllegalArgumentException.
        Uri uri = FileProvider.getUriForFile(this, "cn.belviro.ttcx.provider", photoFile);
        // Write access is granted to every package that can handle the capture intent, because a
        // content URI is not writable by the camera app without it.
        List<ResolveInfo> resInfoList = getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        for (ResolveInfo resolveInfo : resInfoList) {
            String packageName = resolveInfo.activityInfo.packageName;
            grantUriPermission(packageName, uri, Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        }
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        intent.putExtra("android.intent.extras.CAMERA_FACING", 0);
        intent.putExtra("return-data", true);
        startActivityForResult(intent, request_code);
    }

    @OnClick({R.id.iv_img1, R.id.iv_img2, R.id.iv_img3, R.id.iv_img4, R.id.tv_commit, R.id.tv_commit_get_car})
    public void onViewClicked(View view) {
        // Repeated taps on the same view are dropped here before any camera or submit work starts.
        if (AppUtil.isDuplicateClick(view.getId())) {
            return;
        }

        switch (view.getId()) {
            case R.id.iv_img1:
                // The slot number passed as request code comes back in onActivityResult and
                // loadNetData to pick photoFile1 and photoPath1.
                GetCarTakeImagePermissions.checkCameraPermission(this, photoFile1, 1);
                break;
            case R.id.iv_img2:
                GetCarTakeImagePermissions.checkCameraPermission(this, photoFile2, 2);
                break;
            case R.id.iv_img3:
                GetCarTakeImagePermissions.checkCameraPermission(this, photoFile3, 3);
                break;
            case R.id.iv_img4:
                GetCarTakeImagePermissions.checkCameraPermission(this, photoFile4, 4);
                break;
            // tv_commit submits with 202 and tv_commit_get_car with 201; only 201 sets RESULT_OK
            // for the caller before finishing.
            case R.id.tv_commit:
                if (validatePhotos()) {
                    submitOrder(202);
                }
                break;
            case R.id.tv_commit_get_car:
                if (validatePhotos()) {
                    submitOrder(201);
                }
                break;
        }
    }

    /**
     * Checks that an upload has succeeded for each slot, not merely that a photo was taken; a slot
     * whose upload failed still blocks submit.
     */
    private boolean validatePhotos() {
        if (NumberUtils.isBlank(photoPath1) || NumberUtils.isBlank(photoPath2) ||
                NumberUtils.isBlank(photoPath3) || NumberUtils.isBlank(photoPath4)) {
            toast("请补全车辆照片");
            return false;
        }
        return true;
    }

    /**
     * A cancelled capture leaves the slot unchanged; the returned intent is not read, since the
     * photo is already in the slot's file.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1:
                if (resultCode == Activity.RESULT_OK) {
                    handlePhotoResult(photoFile1, 1);
                }
                break;
            case 2:
                if (resultCode == Activity.RESULT_OK) {
                    handlePhotoResult(photoFile2, 2);
                }
                break;
            case 3:
                if (resultCode == Activity.RESULT_OK) {
                    handlePhotoResult(photoFile3, 3);
                }
                break;
            case 4:
                if (resultCode == Activity.RESULT_OK) {
                    handlePhotoResult(photoFile4, 4);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Corrects the EXIF rotation before compression and rewrites the file only when needed; for
     * example a degree of 90 rotates the bitmap and saves it over photoFile, so compressImages
     * reads an upright image.
     */
    private void handlePhotoResult(File photoFile, int requestCode) {
        Bitmap bitmap = BitmapUtils.decodeBitmap(photoFile.getAbsolutePath());
        int degree = BitmapUtils.readPictureDegree(photoFile.getAbsolutePath());
        if (degree != 0) {
            bitmap = BitmapUtils.rotateBitmap(bitmap, degree);
            BitmapUtils.saveBitmap(bitmap, photoFile);
        }

        List<String> paths = new ArrayList<>();
        paths.add(photoFile.getAbsolutePath());
        // A one-element list is built only because compressImages takes a list; the callback uses
        // just its first entry.
        compressAndUpload(paths, requestCode);
    }

    private void compressAndUpload(List<String> photoPaths, final int requestCode) {
        final PhotoSaveUtil photoSaveUtil = new PhotoSaveUtil();
        photoSaveUtil.compressImages(this, photoPaths, new PhotoSaveUtil.ProcessCallback() {
            @Override
            public void onProcessed(List<String> paths) {
                // An empty or null result uploads nothing, so no progress dialog appears for that
                // slot.
                if (paths != null && paths.size() > 0) {
                    uploadImage(paths.get(0), requestCode);
                }
            }
        });
    }

    private void uploadImage(String photoPath, int requestCode) {
        File file = new File(photoPath);
        // A missing compressed file returns before the dialog is shown, leaving the slot empty.
        if (!file.exists()) {
            return;
        }

        progressDialog = new ProgressDialog(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setMessage("正在上传图片...");
        progressDialog.setProgress(0);
        // A max of 100 matches the percentage computed in onLoading.
        progressDialog.setMax(100);
        progressDialog.setCancelable(true);
        progressDialog.show();

        UpLoaderParam upLoaderParam = new UpLoaderParam();
        upLoaderParam.setLoadingListener(this);
        upLoaderParam.setIsAes(false);
        upLoaderParam.put("Filedata", file);
        // Passing requestCode lets loadNetData route the response back to the right slot.
        new UploadImageModel(this, upLoaderParam, requestCode);
    }

    @Override
    public void loadNetData(Object result, int requestCode) {
        switch (requestCode) {
            case 1:
                // Only the file contents are removed; the File object stays in the field, so a
                // retake writes the same path again.
                FileUtils.deleteFile(photoFile1);
                dismissProgressDialog();
                UploaderImageBean bean1 = (UploaderImageBean) result;
                if (bean1.getCode().equals("10000")) {
                    photoPath1 = bean1.getData().getRelativePath();
                    // Glide.with on a destroyed activity throws IllegalArgumentException, so
                    // loading is skipped once the activity is destroyed.
                    if (isNotEmpty(photoPath1) && !isDestroyed()) {
                        // The displayed URL is the fixed image host plus the relative path the
                        // server returned.
                        Glide.with(getApplicationContext()).load("http://images.carrental.example/" + photoPath1).placeholder(R.mipmap.ic_take_car_pic_dark).into(ivImg1);
                    }
                } else {
                    toast(bean1.getMessage());
                }
                break;
            case 2:
                FileUtils.deleteFile(photoFile2);
                dismissProgressDialog();
                UploaderImageBean bean2 = (UploaderImageBean) result;
                if (TextUtils.equals("10000", bean2.getCode())) {
                    photoPath2 = bean2.getData().getRelativePath();
                    if (isNotEmpty(photoPath2) && !isDestroyed()) {
                        Glide.with(this).load("http://images.carrental.example/" + photoPath2).placeholder(R.mipmap.ic_take_car_pic_dark).into(ivImg2);
                    }
                } else {
                    toast(bean2.getMessage());
                }
                break;
            case 3:
                FileUtils.deleteFile(photoFile3);
                dismissProgressDialog();
                UploaderImageBean bean3 = (UploaderImageBean) result;
                if (TextUtils.equals("10000", bean3.getCode())) {
                    photoPath3 = bean3.getData().getRelativePath();
                    if (isNotEmpty(photoPath3) && !isDestroyed()) {
                        Glide.with(this).load("http://images.carrental.example/" + photoPath3).placeholder(R.mipmap.ic_take_car_pic_dark).into(ivImg3);
                    }
                } else {
                    toast(bean3.getMessage());
                }
                break;
            case 4:
                FileUtils.deleteFile(photoFile4);
                dismissProgressDialog();
                UploaderImageBean bean4 = (UploaderImageBean) result;
                if (TextUtils.equals("10000", bean4.getCode())) {
                    photoPath4 = bean4.getData().getRelativePath();
                    if (isNotEmpty(photoPath4) && !isDestroyed()) {
                        Glide.with(this).load("http://images.carrental.example/" + photoPath4).placeholder(R.mipmap.ic_take_car_pic_dark).into(ivImg4);
                    }
                } else {
                    toast(bean4.getMessage());
                }
                break;
            // Setting RESULT_OK lets the caller tell this outcome apart; case 202 only finishes,
            // so its caller sees the default RESULT_CANCELED.
            case 201:
                StatusBean statusBean201 = (StatusBean) result;
                if (statusBean201.getCode().equals("10000")) {
                    toast("提交成功");
                    setResult(Activity.RESULT_OK);
                    finish();
                } else {
                    toast(statusBean201.getMessage());
                }
                break;
            case 202:
                StatusBean statusBean202 = (StatusBean) result;
                if (statusBean202.getCode().equals("10000")) {
                    toast("提交成功");
                    finish();
                } else {
                    toast(statusBean202.getMessage());
                }
                break;
        }
    }

    @Override
    public void onLoading(final long total, final long current) {
        new Thread() {
            @Override
            public void run() {
                super.run();
                try {
                    sleep(1500);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                int progress = (int) ((current * 100) / total);
                sendProgressMessage(progress, progressHandler);
            }
        }.start();
    }

    /**
     * Created when the activity is constructed, so it is bound to the main looper and may touch
     * the dialog. Only "what" 1233 is acted on, and only while the dialog is showing, so messages
     * arriving after dismissal are dropped.
     */
    private Handler progressHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1233) {
                int progress = (int) msg.obj;
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.setProgress(progress);
                }
            }
        }
    };

    /**
     * Sorts a percentage into message kinds: 100 is sent with what 1515, 1 to 99 with what 1233,
     * and 0 or below sends nothing.
     */
    public void sendProgressMessage(int progress, Handler progressHandler) {
        if (progress == 100) {
            Message msg = Message.obtain();
            msg.obj = progress;
            msg.what = 1515;
            progressHandler.sendMessage(msg);
        } else if (progress > 0) {
            Message msg = Message.obtain();
            msg.obj = progress;
            msg.what = 1233;
            progressHandler.sendMessage(msg);
        }
    }

    /**
     * Nulling the field after cancel makes later progress messages and repeat calls no-ops; any
     * exception from cancel is caught and printed.
     */
    public void dismissProgressDialog() {
        try {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.cancel();
                progressDialog = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding the result to GetCarTakeImagePermissions is what resumes takePhoto after the
        // user grants the camera permission.
        GetCarTakeImagePermissions.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    /**
     * Only non-empty values are added, so an order with no id is submitted without the "orderId"
     * key; validatePhotos has already ensured all four photo paths exist.
     */
    private void submitOrder(int requestCode) {
        RequestMap paramsMap = new RequestMap();
        paramsMap.setShowNetDialog(this);
        if (isNotEmpty(orderId)) {
            paramsMap.put("orderId", orderId);
        }
        if (isNotEmpty(photoPath1)) {
            paramsMap.put("orderPhoto1", photoPath1);
        }
        if (isNotEmpty(photoPath2)) {
            paramsMap.put("orderPhoto2", photoPath2);
        }
        if (isNotEmpty(photoPath3)) {
            paramsMap.put("orderPhoto3", photoPath3);
        }
        if (isNotEmpty(photoPath4)) {
            paramsMap.put("orderPhoto4", photoPath4);
        }
        // The sign is computed over the map before "token" is added, so every other parameter must
        // already be in place at this point.
        String token = SignUtil.generateSign("longhai/order/orderCancel", paramsMap);
        paramsMap.put("token", token);
        new GetCarTakePicModel(this, paramsMap, requestCode);
    }
}

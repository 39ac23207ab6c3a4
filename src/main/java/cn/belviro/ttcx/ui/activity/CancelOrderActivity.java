/*
 * Lets the user pick one or more cancellation reasons, add free text, attach up to three photos,
 * confirm, and send the cancel request. Photo slot n (1 to 3) uses n as both the camera request
 * code and the network tag. So tapping image n goes through openCamera, onActivityResult,
 * prepareImage, compressImages and uploadImage, and comes back into loadNetData case n. That case
 * stores the server's relative path and shows the next slot. The confirm button is enabled only
 * while selectedReasons is non-empty, and the cancel request uses tag 201. Upload progress arrives
 * in onLoading and reaches the shared progressDialog through progressHandler.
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
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.belviro.ttcx.R;
import cn.belviro.ttcx.base.BaseActivity;
import cn.belviro.ttcx.bean.StatusBean;
import cn.belviro.ttcx.bean.UploaderImageBean;
import cn.belviro.ttcx.model.CancelOrderModel;
import cn.belviro.ttcx.model.UploadImageModel;
import cn.belviro.ttcx.utils.AppUtil;
import cn.belviro.ttcx.utils.FileUtils;
import cn.belviro.ttcx.utils.PhotoSaveUtil;
import cn.belviro.ttcx.utils.SignUtil;
import cn.belviro.ttcx.utils.SpanUtil;
import cn.belviro.ttcx.widget.ConfirmDialog;

import com.bumptech.glide.Glide;
import com.zalleria.library.utils.BitmapUtils;

import commonlibrary.callback.NetDataCallback;
import commonlibrary.config2.UserPrefs;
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
 * Camera access goes through CancelOrderPermissions. openCamera runs only once
 * CAMERA is granted, and both refusal paths offer the same settings dialog.
 */
@RuntimePermissions
public class CancelOrderActivity extends BaseActivity implements NetDataCallback, Response.LoadingListener {

    /**
     * The four reason boxes each have a listener set in initViews that keeps selectedReasons in
     * step with the box's checked state.
     */
    @BindView(R.id.cb_not_found)
    CheckBox cbNotFound;
    @BindView(R.id.cb_car_malfunction)
    CheckBox cbCarMalfunction;
    @BindView(R.id.cb_too_far)
    CheckBox cbTooFar;
    @BindView(R.id.cb_bad_condition)
    CheckBox cbBadCondition;
    /**
     * Free text that submitCancel appends after the checked reason labels, only when it is
     * non-empty.
     */
    @BindView(R.id.et_cancel_reason)
    EditText etCancelReason;
    /**
     * Upload count label, rewritten by loadNetData each time a slot's upload succeeds.
     */
    @BindView(R.id.tv_pic_amount)
    TextView tvPicAmount;
    /**
     * Each image is the tap target for its own slot; loadNetData makes ivPic2 and ivPic3 visible
     * after the preceding slot's upload succeeds.
     */
    @BindView(R.id.iv_pic_1)
    ImageView ivPic1;
    @BindView(R.id.iv_pic_2)
    ImageView ivPic2;
    @BindView(R.id.iv_pic_3)
    ImageView ivPic3;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    /**
     * One dialog reference is shared by all uploads: uploadImage replaces it and
     * dismissProgressDialog nulls it, so readers must check for null.
     */
    private ProgressDialog progressDialog;
    /**
     * Per-slot capture targets: the camera writes into them, and loadNetData deletes the file once
     * that slot's upload response arrives.
     */
    private File photo1File;
    private File photo2File;
    private File photo3File;
    /**
     * Server relative paths of uploaded photos; submitCancel sends only the non-empty ones, as
     * cancelPhoto1 to cancelPhoto3.
     */
    private String photo1Path;
    private String photo2Path;
    private String photo3Path;
    /**
     * Boxes in the order they were checked; a box is added only on a change to checked and removed
     * on a change to unchecked, so it appears at most once.
     */
    private List<CheckBox> selectedReasons = new ArrayList<>();
    private String orderId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cancel_order);
        ButterKnife.bind(this);
        // Order id from the "data" string extra; submitCancel leaves it out of the request when it
        // is empty.
        orderId = getBundleStr("data");
        initViews();
        // Capture files are made once here and kept across recreation, so retaking a photo for a
        // slot reuses that slot's file. A null file makes openCamera do nothing for that slot.
        if (savedInstanceState != null) {
            photo1File = (File) savedInstanceState.getSerializable("photo1File");
            photo2File = (File) savedInstanceState.getSerializable("photo2File");
            photo3File = (File) savedInstanceState.getSerializable("photo3File");
            photo1Path = savedInstanceState.getString("photo1Path");
            photo2Path = savedInstanceState.getString("photo2Path");
            photo3Path = savedInstanceState.getString("photo3Path");
        } else {
            initPhotoFiles();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The files and paths are saved so that a recreation during capture still has the target
        // file, and paths already uploaded are still sent.
        outState.putSerializable("photo1File", photo1File);
        outState.putSerializable("photo2File", photo2File);
        outState.putSerializable("photo3File", photo3File);
        outState.putString("photo1Path", photo1Path);
        outState.putString("photo2Path", photo2Path);
        outState.putString("photo3Path", photo3Path);
    }

    private void initViews() {
        setTitleText("取消订单");

        if (getSupportActionBar() != null) {
            getSupportActionBar().setHomeAsUpIndicator(R.mipmap.ic_close);
        }

        // submitCancel later sends these same labels, read back with getText(), so the text set
        // here is what the server receives as the reason.
        SpannableStringBuilder spannableStringBuilder1 = SpanUtil.setSizeSpan(CancelOrderActivity.this, null, "车辆故障（影响行驶）", "（影响行驶）", 12);
        cbCarMalfunction.setText(spannableStringBuilder1);
        SpannableStringBuilder spannableStringBuilder2 = SpanUtil.setSizeSpan(CancelOrderActivity.this, null, "车况差（可行驶）", "（可行驶）", 12);
        cbBadCondition.setText(spannableStringBuilder2);

        // Example: checking this box and then cbTooFar gives a list size of 2 and enables confirm;
        // unchecking both brings the size to 0 and disables it again.
        cbNotFound.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    selectedReasons.add(cbNotFound);
                } else {
                    selectedReasons.remove(cbNotFound);
                }
                updateConfirmState();
            }
        });

        cbCarMalfunction.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    selectedReasons.add(cbCarMalfunction);
                } else {
                    selectedReasons.remove(cbCarMalfunction);
                }
                updateConfirmState();
            }
        });

        cbTooFar.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    selectedReasons.add(cbTooFar);
                } else {
                    selectedReasons.remove(cbTooFar);
                }
                updateConfirmState();
            }
        });

        cbBadCondition.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    selectedReasons.add(cbBadCondition);
                } else {
                    selectedReasons.remove(cbBadCondition);
                }
                updateConfirmState();
            }
        });

    }

    /**
     * Only checked reasons count: free text or uploaded photos alone never enable the confirm
     * button.
     */
    private void updateConfirmState() {
        if (selectedReasons.size() == 0) {
            tvConfirm.setEnabled(false);
        } else {
            tvConfirm.setEnabled(true);
        }
    }

    private void initPhotoFiles() {
        photo1File = BitmapUtils.createImageFile();
        photo2File = BitmapUtils.createImageFile();
        photo3File = BitmapUtils.createImageFile();
    }

    /**
     * The slot number passed with each file becomes the camera request code and later the upload
     * tag, which keeps the file, path and image view of one slot together.
     */
    @OnClick({R.id.iv_pic_1, R.id.iv_pic_2, R.id.iv_pic_3, R.id.tv_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_pic_1:
                CancelOrderPermissions.checkCameraPermission(this, photo1File, 1);
                break;
            case R.id.iv_pic_2:
                CancelOrderPermissions.checkCameraPermission(this, photo2File, 2);
                break;
            case R.id.iv_pic_3:
                CancelOrderPermissions.checkCameraPermission(this, photo3File, 3);
                break;
            // Confirm only opens a dialog; the request is sent from that dialog's confirm action.
            case R.id.tv_confirm:

                showCancelConfirmDialog();

                break;
        }
    }

    @OnPermissionDenied(Manifest.permission.CAMERA)
    void onCameraPermissionDenied() {
        AppUtil.showOpenSettingsDialog(this, "需要拍照和存储权限");
    }

    @OnNeverAskAgain(Manifest.permission.CAMERA)
    void onCameraNeverAskAgain() {
        AppUtil.showOpenSettingsDialog(this, "需要拍照和存储权限");
    }


    /**
     * 打开相机
     */
    @NeedsPermission(Manifest.permission.CAMERA)
    void openCamera(File photoFile, int requestCode) {
        if (photoFile == null) return;
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // A content Uri from FileProvider is needed so the external camera app can write into this
        // app's file; a file Uri would throw on API 24 and above.
        Uri imageFileUri = FileProvider.getUriForFile(this, "cn.belviro.ttcx.provider", photoFile);
        PackageManager packageManager = getPackageManager();
        // Which camera app the user will pick is not known in advance, so write access is granted
        // to every activity that resolves the capture intent.
        List<ResolveInfo> list = packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        for (ResolveInfo resolveInfo : list) {
            String packageName = resolveInfo.activityInfo.packageName;
            grantUriPermission(packageName, imageFileUri, Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        }
        // With EXTRA_OUTPUT the full image goes into photoFile; onActivityResult reads that file
        // and ignores the returned intent data.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageFileUri);
        intent.putExtra("android.intent.extras.CAMERA_FACING", 0);
        intent.putExtra("return-data", true);
        // The request code, 1 to 3, routes the result back to the matching slot in
        // onActivityResult.
        startActivityForResult(intent, requestCode);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A non-OK result, such as a cancelled capture, leaves the slot unchanged, and codes other
        // than 1 to 3 are ignored here.
        switch (requestCode) {
            case 1:
                if (resultCode == Activity.RESULT_OK) {
                    prepareImage(photo1File, 1);
                }
                break;
            case 2:
                if (resultCode == Activity.RESULT_OK) {
                    prepareImage(photo2File, 2);
                }
                break;
            case 3:
                if (resultCode == Activity.RESULT_OK) {
                    prepareImage(photo3File, 3);
                }
                break;
        }
    }

    /**
     * Reads the rotation recorded in the photo; when it is non-zero (for example 90), the file is
     * overwritten with the rotated bitmap so that what is compressed and uploaded is upright. At 0
     * the file is used as is.
     */
    private void prepareImage(File photoFile, final int requestCode) {
        Bitmap originalBitmap = BitmapUtils.decodeBitmap(photoFile.getAbsolutePath());
        int degree = BitmapUtils.readPictureDegree(photoFile.getAbsolutePath());
        if (degree != 0) {
            Bitmap roateBitmap = BitmapUtils.rotateBitmap(originalBitmap, degree);
            BitmapUtils.saveBitmap(roateBitmap, photoFile);
        }
        // compressImages takes a list, so the single path is wrapped, and only the first processed
        // path is uploaded.
        List<String> files = new ArrayList<>();
        files.add(photoFile.getAbsolutePath());
        compressImages(files, requestCode);
    }

    /**
     * 压缩图片
     */
    private void compressImages(List<String> filesPath, final int index) {
        PhotoSaveUtil util = new PhotoSaveUtil();
        util.compressImages(this, filesPath, new PhotoSaveUtil.ProcessCallback() {
            @Override
            public void onProcessed(List<String> files) {
                // A null or empty result stops the flow: there is no upload, no progress dialog
                // and no change to the slot.
                if (files != null && files.size() > 0) {
                    uploadImage(files.get(0), index);
                }
            }
        });
    }

    /**
     * 上传图片
     */
    private void uploadImage(String filePath, int requestCode) {
        File file = new File(filePath);
        // This returns before the dialog is created, so a missing file shows nothing.
        if (!file.exists()) return;
        // A new dialog is made for every upload and replaces the shared reference that
        // progressHandler and dismissProgressDialog use.
        progressDialog = new ProgressDialog(CancelOrderActivity.this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setMessage("正在上传图片...");
        progressDialog.setProgress(0);
        progressDialog.setMax(100);
        progressDialog.setCancelable(true);
        progressDialog.show();//显示
        UpLoaderParam upLoaderParam = new UpLoaderParam();
        upLoaderParam.setLoadingListener(this);
        upLoaderParam.setIsAes(false);
        // The image is sent as the multipart field "Filedata".
        upLoaderParam.put("Filedata", file);
        // The slot number is passed as the tag, so the response comes back to loadNetData under
        // that slot's case.
        new UploadImageModel(this, upLoaderParam, requestCode);
    }

    @Override
    public void loadNetData(Object response, int tag) {
        switch (tag) {
            case 1:
                // The local capture file is deleted whatever the result, but the File reference
                // stays, so retaking this slot writes to the same path.
                FileUtils.deleteFile(photo1File);
                dismissProgressDialog();
                UploaderImageBean uploaderImageBean = (UploaderImageBean) response;
                // getCode().equals throws on a null code, while slots 2 and 3 use
                // TextUtils.equals, which treats null as not "10000" and shows the message
                // instead.
                if (uploaderImageBean.getCode().equals("10000")) {
                    photo1Path = uploaderImageBean.getData().getRelativePath();
                    // Glide.with rejects a destroyed activity, so the preview is skipped then, but
                    // photo1Path is already stored and will still be submitted.
                    if (isNotEmpty(photo1Path) && !isDestroyed()) {
                        Glide.with(this).load("http://images.example/" + photo1Path).into(ivPic1);
                        ivPic2.setVisibility(View.VISIBLE);
                        tvPicAmount.setText("上传照片（1/3）");
                    }
                } else {
                    toast(uploaderImageBean.getMessage());
                }
                break;
            case 2:
                FileUtils.deleteFile(photo2File);
                dismissProgressDialog();
                UploaderImageBean uploaderImageBean2 = (UploaderImageBean) response;
                if (TextUtils.equals("10000", uploaderImageBean2.getCode())) {
                    photo2Path = uploaderImageBean2.getData().getRelativePath();
                    if (isNotEmpty(photo2Path) && !isDestroyed()) {
                        Glide.with(this).load("http://images.example/" + photo2Path).into(ivPic2);
                        // Only a successful slot 2 reveals slot 3; slot 3 reveals nothing further.
                        ivPic3.setVisibility(View.VISIBLE);
                        tvPicAmount.setText("上传照片（2/3）");
                    }
                } else {
                    toast(uploaderImageBean2.getMessage());
                }
                break;
            case 3:
                FileUtils.deleteFile(photo3File);
                dismissProgressDialog();
                UploaderImageBean uploaderImageBean3 = (UploaderImageBean) response;
                if (TextUtils.equals("10000", uploaderImageBean3.getCode())) {
                    photo3Path = uploaderImageBean3.getData().getRelativePath();
                    if (isNotEmpty(photo3Path) && !isDestroyed()) {
                        Glide.with(this).load("http://images.example/" + photo3Path).into(ivPic3);
                        tvPicAmount.setText("上传照片（3/3）");
                    }
                } else {
                    toast(uploaderImageBean3.getMessage());
                }
                break;
            case 201://取消订单（包含原因和三张图片）
                StatusBean statusBean = (StatusBean) response;
                if (statusBean.getCode().equals("10000")) {
                    toast("取消成功");
                    // RESULT_OK tells the activity that started this one that the cancel
                    // succeeded; on failure the screen stays open with its inputs unchanged.
                    setResult(RESULT_OK);
                    finish();
                } else {
                    toast(statusBean.getMessage());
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
                final int progress = (int) (current * 100 / total);
                sendUploadProgress(progress, progressHandler);
            }
        }.start();
    }

    /**
     * Built in a field initializer while the activity is constructed, so it is bound to the main
     * looper and handleMessage may touch the dialog.
     */
    private Handler progressHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Only what 1233 moves the bar; the 1515 message that sendUploadProgress posts for
                // 100 percent matches no case here.
                case 1233:
                    int p = (int) msg.obj;
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.setProgress(p);
                    }
                    break;
            }
        }
    };

    /**
     * Values of 0 or less post nothing, 100 posts 1515, and anything else above 0 posts 1233. The
     * percent is boxed into obj and cast back in handleMessage.
     */
    public void sendUploadProgress(int p, Handler handler) {
        if (p == 100) {
            Message msg = Message.obtain();
            msg.obj = p;
            msg.what = 1515;
            handler.sendMessage(msg);
        } else if (p > 0) {
            Message msg = Message.obtain();
            msg.obj = p;
            msg.what = 1233;
            handler.sendMessage(msg);
        }
    }

    /**
     * The reference is cleared only after a successful cancel, and any exception from cancel is
     * ignored, so this can be called when no dialog is showing.
     */
    public void dismissProgressDialog() {
        try {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.cancel();
                progressDialog = null;
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding the grant results is what lets openCamera or the refusal handlers run once
        // the system permission prompt closes.
        CancelOrderPermissions.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    private void showCancelConfirmDialog() {
        // Only the confirm action submits; null is passed as the second listener, so no code here
        // runs for the other button.
        ConfirmDialog dialog = new ConfirmDialog(CancelOrderActivity.this, "提示", "24小时内取消订单次数不能超过3次，否则您将无法下单", "确认取消", "知道了", new ConfirmDialog.OnDialogClickListener() {
            @Override
            public void onConfirmed() {
                submitCancel();
            }
        }, null);
        dialog.show();
    }

    private void submitCancel() {
        RequestMap requestMap = new RequestMap();
        requestMap.setShowNetDialog(this);
        requestMap.put("customerId", UserPrefs.getUserId());

        // Each label is followed by a comma, and then the free text is added. Example: checking
        // "too far" then "not found" and typing "x" gives "too far,not found,x"; with no text the
        // string ends in a trailing comma.
        StringBuilder stringBuilder = new StringBuilder();
        for (CheckBox checkBox : selectedReasons) {
            stringBuilder.append(checkBox.getText().toString()).append(",");
        }

        if (isNotEmpty(etCancelReason.getText().toString())) {
            stringBuilder.append(etCancelReason.getText().toString());
        }

        requestMap.put("cancelReason", stringBuilder.toString());
        if (isNotEmpty(orderId)) {
            requestMap.put("orderId", orderId);
        }
        if (isNotEmpty(photo1Path)) {
            requestMap.put("cancelPhoto1", photo1Path);
        }
        if (isNotEmpty(photo2Path)) {
            requestMap.put("cancelPhoto2", photo2Path);
        }
        if (isNotEmpty(photo3Path)) {
            requestMap.put("cancelPhoto3", photo3Path);
        }
        // The token is generated from the endpoint path and the map as filled so far, so it is put
        // after every other parameter.
        requestMap.put("token", SignUtil.generateSign("longhai/order/orderCancel", requestMap));
        // Tag 201 routes the response to the cancel branch of loadNetData.
        new CancelOrderModel(this, requestMap, 201);
    }
}

/*
 * Drives the driver-licence step of identity verification: on start it fetches the member's
 * profile to learn company status and member type, then lets the user pick or shoot one photo,
 * uploads it with a progress dialog, and accepts it only if the server's face check passes. The
 * returned relative path is kept in licenseImagePath, which the submit button requires before
 * sending it to the profile update. The submit reply then decides between a closing dialog and a
 * membership offer. Every network reply arrives in loadNetData, told apart by request id: 119 for
 * the profile, 3 for the upload and the submit button's id for the update.
 */
package cn.belviro.ttcx.ui.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.belviro.ttcx.R;
import cn.belviro.ttcx.base.BaseActivity;
import cn.belviro.ttcx.bean.StatusBean;
import cn.belviro.ttcx.bean.UploaderImageBean;
import cn.belviro.ttcx.model.MemberManagermentModel;
import cn.belviro.ttcx.model.UploadImageModel;
import cn.belviro.ttcx.model.UserTokenInfoComitModel;
import cn.belviro.ttcx.utils.AppUtil;
import cn.belviro.ttcx.utils.FileUtils;
import cn.belviro.ttcx.utils.PhotoSaveUtil;
import cn.belviro.ttcx.utils.RoundedCornerTransformation;
import cn.belviro.ttcx.utils.SignUtil;
import cn.belviro.ttcx.widget.ConfirmDialog;

import com.bumptech.glide.Glide;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.zalleria.library.Constants;
import com.zalleria.library.utils.BitmapUtils;

import commonlibrary.bean.MemberUserInfoBean;
import commonlibrary.callback.NetDataCallback;
import commonlibrary.config2.UserPrefs;
import commonlibrary.util.NumberUtils;
import commonlibrary.volley.RequestMap;
import commonlibrary.volley.Response;
import commonlibrary.volley.UpLoaderParam;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 上传驾驶证页面
 */
public class AuthStepTwoActivity extends BaseActivity implements NetDataCallback, Response.LoadingListener {

    @BindView(R.id.btn_submit)
    Button btnSubmit;
    @BindView(R.id.iv_car_card)
    ImageView ivCarCard;
    @BindView(R.id.rl_up_user_car_img)
    RelativeLayout rlUpUserCarImg;
    @BindView(R.id.ll_edi)
    LinearLayout llEdi;
    @BindView(R.id.iv_close_bar)
    ImageView ivCloseBar;
    @BindView(R.id.ll_tips)
    LinearLayout llTips;

    /**
     * Read from the "data" intent extra; when true, back navigation asks for confirmation and
     * leaving returns to NewMainActivity.
     */
    private boolean fromMain = false;
    /**
     * Server-relative path set only after an upload passes the face check; a later rejected upload
     * leaves the earlier value in place, and null blocks submit.
     */
    String licenseImagePath;
    private ProgressDialog uploadDialog;
    /**
     * Target file for rotated photos; it is named once in onCreate, so every rotated photo taken
     * on this screen overwrites the same file.
     */
    private File tempImageFile;
    /**
     * Filled from the profile reply; together with memberType it chooses the dialog shown after
     * submit, so a submit handled before that reply sees false and 0.
     */
    private boolean isCompany = false;
    int memberType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_auth_step_two);
        ButterKnife.bind(this);
        fromMain = getIntentData().getBoolean("data");
        // Requested up front so isCompany and memberType are normally known by the time the submit
        // reply arrives.
        loadUserInfo();
        prepareTempFile();
    }

    private void prepareTempFile() {
        File dir = new File(FileUtils.getAppDir(Constants.IMAGE_DIR));

        if (!dir.exists()) {
            dir.mkdirs();
        }
        // Name is the current time to the second in the pattern yyyy-MM-dd HH:mm:ss, so it
        // contains a space and colons, followed by "-.jpg".
        String fileName = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                .format(new Date());

        String fileFullName = dir.getPath() + "/" + fileName + "-.jpg";
        tempImageFile = new File(fileFullName);
    }

    @OnClick({R.id.iv_close_bar, R.id.btn_submit, R.id.rl_up_user_car_img})
    public void onViewClicked(View view) {
        // Ignores the click when AppUtil reports it as a repeat for this view id.
        if(AppUtil.isDuplicateClick(view.getId())) return;
        switch (view.getId()) {
            case R.id.iv_close_bar:
                llTips.setVisibility(View.GONE);
                break;
            case R.id.btn_submit:
                // Submit is allowed only once an accepted upload has set licenseImagePath;
                // otherwise the user is told to photograph the licence.
                if (!NumberUtils.isBlank((CharSequence) licenseImagePath)) {
                    submitLicense();
                } else {
                    toast("请拍照上传驾照");
                }
                break;
            case R.id.rl_up_user_car_img:
                Intent intent = new Intent(AuthStepTwoActivity.this, ImageGridActivity.class);
                intent.putExtra("TAKE", true);
                // Request code 111 is the one onActivityResult checks for.
                startActivityForResult(intent, 111);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 111 returning result code 1004 is handled; any other result, or a null
        // intent, is ignored.
        if (requestCode == 111 && resultCode == 1004) {
            if (data != null) {
                //显示已选择的图片
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                if (images != null && images.size() > 0) {
                    // Only the first selected image is used.
                    String type = images.get(0).path;
                    int digree = BitmapUtils.readPictureDegree(type);
                    // A photo whose stored rotation is non-zero is decoded, turned upright and
                    // written to tempImageFile before upload; an unrotated photo goes through
                    // PhotoSaveUtil compression instead.
                    if (digree != 0) {
                        Bitmap bitmap = BitmapUtils.rotateBitmap(BitmapUtils.decodeBitmap(type), digree);
                        saveBitmap(bitmap, tempImageFile);
                        uploadImage(tempImageFile.getAbsolutePath(), 3);
                    } else {
                        uploadImages(images, 3);
                    }
                }
            }
        }
    }

    /**
     * Writes the bitmap as JPEG at quality 100; an IOException is only printed, and if the file
     * was never created the following uploadImage returns without uploading.
     */
    public void saveBitmap(Bitmap bitmap, File f) {
        try {
            BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(f));
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
            bos.flush();
            bos.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Compresses every selected path but uploads only the first compressed result; a null or empty
     * result uploads nothing.
     */
    private void uploadImages(ArrayList<ImageItem> images, final int type) {
        List<String> paths = new ArrayList<>();
        for (ImageItem item : images) {
            paths.add(item.path);
        }
        PhotoSaveUtil saveUtil = new PhotoSaveUtil();
        saveUtil.compressImages(this, paths, new PhotoSaveUtil.ProcessCallback() {
            @Override
            public void onProcessed(List<String> filePaths) {
                if (filePaths != null && filePaths.size() > 0) {
                    AuthStepTwoActivity.this.uploadImage(filePaths.get(0), type);
                }
            }
        });
    }

    /**
     * Returns silently when the file is missing, so no dialog appears. Otherwise it shows a
     * cancelable 0–100 horizontal progress dialog, then sends the file with AES off as fields
     * Filedata, type and uid, with this activity as loading listener so onLoading drives the bar.
     */
    private void uploadImage(final String path, final int type) {
        File file = new File(path);
        if (!file.exists()) {
            return;
        }

        uploadDialog = new ProgressDialog(this);
        uploadDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        uploadDialog.setMessage("正在上传图片...");
        uploadDialog.setProgress(0);
        uploadDialog.setMax(100);
        uploadDialog.setCancelable(true);
        uploadDialog.show();

        UpLoaderParam params = new UpLoaderParam();
        params.setLoadingListener(this);
        params.setIsAes(false);
        params.put("Filedata", file);
        params.put("type", type + "");
        params.put("uid", UserPrefs.getUserId());

        // The type given as the third argument is the same number loadNetData switches on for the
        // upload reply, case 3.
        new UploadImageModel(this, params, type);
    }

    //提交驾驶证
    private void submitLicense() {
        RequestMap map = new RequestMap();
        map.setShowNetDialog(this);
        map.put("id", UserPrefs.getUserIdValue());
        map.put("driverLicenseImg", licenseImagePath);
        map.put("pageType", "2");
        // The token is a signature computed over the map as filled so far, so every other field
        // has to be put before this line.
        map.put("token", SignUtil.generateSign("carshare/customer/updateIdentityMessage", map));
        // The button id doubles as the request id matched in loadNetData.
        new UserTokenInfoComitModel(this, map, R.id.btn_submit);
    }

    //加载用户信息
    private void loadUserInfo() {
        RequestMap map = new RequestMap();
        map.setShowNetDialog(this);
        map.put("id", UserPrefs.getUserIdValue());
        map.put("token", SignUtil.generateSign("carshare/customer/findUser", map));
        new MemberManagermentModel(this, map, 119);
    }

    @Override
    public void loadNetData(Object data, int requestId) {
        switch (requestId) {
            case 119:
                MemberUserInfoBean userInfoBean = (MemberUserInfoBean) data;
                // Code "10000" is treated as success in every branch; otherwise the server message
                // is shown.
                if (userInfoBean.getCode().equals("10000")) {
                    if (int2Boolean(userInfoBean.getData().getIsCompany())) {
                        isCompany = true;
                    }
                    memberType = userInfoBean.getData().getMemberType();
                } else {
                    toast(userInfoBean.getMessage());
                }
                break;
            case 3:
                // The dialog is closed and the file cache cleared before the result is read, so
                // both happen on a failure code too.
                dismissProgress();
                FileUtils.clearCache();
                UploaderImageBean imageInfoBean = (UploaderImageBean) data;
                if (imageInfoBean.getCode().equals("10000")) {
                    UploaderImageBean.DataEntity dataEntity = imageInfoBean.getData();
                    // A rejected face match stops here, keeping the previous licenseImagePath and
                    // image.
                    if (!isFaceMatched(dataEntity)) return;
                    ivCarCard.setScaleType(ImageView.ScaleType.FIT_XY);
                    licenseImagePath = dataEntity.getRelativePath();
                    // The isDestroyed check keeps Glide from being handed an activity that is
                    // already destroyed.
                    if (isNotEmpty(licenseImagePath) && !isDestroyed()) {
                        // The image URL is the fixed host plus the relative path, center-cropped
                        // and then rounded with radius 10.
                        Glide.with(this).load("http://carshare.example/" + licenseImagePath)
                                .transform(new com.bumptech.glide.load.resource.bitmap.BitmapTransformation[]{new com.bumptech.glide.load.resource.bitmap.CenterCrop(AuthStepTwoActivity.this),
                                        new RoundedCornerTransformation(AuthStepTwoActivity.this, 10)})
                                .placeholder(R.mipmap.ic_auth_default_image).error(R.mipmap.ic_auth_default_image).into(ivCarCard);
                    }
                } else {
                    toast(imageInfoBean.getMessage());
                }
                break;
            case R.id.btn_submit:
                StatusBean statusBean = (StatusBean) data;
                if (statusBean.getCode().equals("10000")) {
                    // Company accounts and memberType 1 get a dialog that just closes the screen;
                    // any other account, e.g. non-company with memberType 0, is offered a
                    // membership purchase.
                    if (isCompany) {
                        showSuccessDialog(statusBean.getMessage());
                    } else {
                        if (memberType == 1) {
                            showSuccessDialog(statusBean.getMessage());
                        } else {
                            showPurchaseDialog(statusBean.getMessage());
                        }
                    }
                } else {
                    toast(statusBean.getMessage());
                }
                break;
        }
    }

    //判断人脸识别结果
    private boolean isFaceMatched(UploaderImageBean.DataEntity dataEntity) {
        // A null or empty facereturn list counts as a mismatch; otherwise only the first entry's
        // isCorrect decides.
        if (dataEntity.getFacereturn() == null || dataEntity.getFacereturn().size() <= 0) {
            toast("驾驶证不匹配，请重新上传");
            return false;
        }
        UploaderImageBean.DataEntity.FacereturnEntity returnEntity =
                (UploaderImageBean.DataEntity.FacereturnEntity) dataEntity.getFacereturn().get(0);
        if (string2Boolean(returnEntity.getIsCorrect())) {
            toast("上传成功");
            return true;
        } else {
            toast("驾驶证不匹配，请重新上传");
            return false;
        }
    }

    @Override
    public void onLoading(final long total, final long current) {
        // Each progress callback starts its own thread that waits 1.5 s and then converts bytes to
        // a percent with integer division, e.g. 512 of 1024 gives 50 and 1023 of 1024 gives 99,
        // before posting it through progressHandler; the bar therefore lags the real upload.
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
                sendProgress(progress, progressHandler);
            }
        }.start();
    }

    /**
     * Created while the activity is constructed, so it handles messages on that thread's looper
     * and the dialog is touched only there; it acts only on what 1233 and skips updates once the
     * dialog is gone or hidden.
     */
    private Handler progressHandler = new Handler() {//进度条
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1233) {
                int progress = (int) msg.obj;//获取进度
                if (uploadDialog != null && uploadDialog.isShowing()) {
                    uploadDialog.setProgress(progress);
                }
            }
        }
    };

    public void sendProgress(int progress, Handler handler) {
        // 100 goes out as what 1515, values 1–99 as 1233, and 0 or less sends nothing.
        if (progress == 100) {
            Message completeMessage = Message.obtain();
            completeMessage.obj = progress;
            completeMessage.what = 1515;//上传完成
            handler.sendMessage(completeMessage);//刷新界面
        } else if (progress > 0) {
            Message progressMessage = Message.obtain();
            progressMessage.obj = progress;
            progressMessage.what = 1233;//更新进度条
            handler.sendMessage(progressMessage);//刷新界面
        }
    }

    @Override
    public void onErrorCallBack(String eCode, String eMsg, int requestId) {
        // Any failed request, whichever it was, also closes the upload dialog.
        super.onErrorCallBack(eCode, eMsg, requestId);
        dismissProgress();
    }

    /**
     * Not cancelable, so the only way out is the button, which finishes the screen.
     */
    private void showSuccessDialog(String message) {
        ConfirmDialog dialog = new ConfirmDialog(AuthStepTwoActivity.this, message, "我知道了", null,
                new ConfirmDialog.OnDialogClickListener() {
                    @Override
                    public void onConfirmed() {
                        finish();
                    }
                }, null);
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * Confirm passes fromMain on to AdditionalAuthActivity; decline returns to NewMainActivity
     * only when opened from main; both finish this screen, and the dialog cannot be cancelled.
     */
    private void showPurchaseDialog(String message) {
        ConfirmDialog dialog = new ConfirmDialog(AuthStepTwoActivity.this, message, "购买会员", "我再想想", new ConfirmDialog.OnDialogClickListener() {
            @Override
            public void onConfirmed() {
                Bundle bundle = new Bundle();
                bundle.putBoolean("data", fromMain);
                goPage(AdditionalAuthActivity.class, bundle);
                finish();
            }
        }, new ConfirmDialog.OnDialogClickListener() {
            @Override
            public void onConfirmed() {
                if (fromMain) {
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("data", true);
                    goPage(NewMainActivity.class, bundle);
                }
                finish();
            }
        });
        dialog.setCancelable(false);
        dialog.show();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item != null) {
            // Toolbar home asks before leaving when fromMain, otherwise just finishes, and is
            // consumed either way.
            switch (item.getItemId()) {
                case android.R.id.home:
                    if (fromMain) {
                        showCancelDialog();
                    } else {
                        finish();
                    }

                    return true;
            }
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Repeat count 0 limits this to the first key-down of a held back key; when not fromMain,
        // back falls through to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {
            if (fromMain) {
                showCancelDialog();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Confirm goes to NewMainActivity and finishes; this dialog stays cancelable and its negative
     * button has no listener.
     */
    private void showCancelDialog() {
        ConfirmDialog dialog = new ConfirmDialog(AuthStepTwoActivity.this, "取消认证驾驶证？", "确定", "取消",
                new ConfirmDialog.OnDialogClickListener() {
                    @Override
                    public void onConfirmed() {
                        gotoActivity(NewMainActivity.class);
                        finish();
                    }
                }, null);
        dialog.show();
    }

    /**
     * Cancels and drops the dialog only while it is showing; any exception raised here is
     * swallowed.
     */
    public void dismissProgress() {
        try {
            if (uploadDialog != null) {
                if (uploadDialog.isShowing()) {
                    uploadDialog.cancel();
                    uploadDialog = null;
                }
            }
        } catch (Exception e) {

        }
    }
}

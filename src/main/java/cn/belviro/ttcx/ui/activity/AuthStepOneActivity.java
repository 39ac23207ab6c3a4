/*
 * Collects a user's real name and ID card number, takes two photos with the system camera (an ID
 * card face and a portrait), and uploads each one after rotation correction and compression. It
 * then submits the returned image paths together with the identity data. On create it fetches the
 * member record and locks the name and ID fields that already hold stored values. A photo goes
 * from onViewClicked through AuthStepOnePermissions to the camera, which writes into logoFile or
 * papersFile; onActivityResult then rotates and compresses it, uploadImage posts it, and
 * loadNetData checks the recognition result before keeping the returned path. The ID card must be
 * uploaded before the portrait and both before submitting, and a successful submission opens a
 * dialog that routes to the next verification screen.
 */
package cn.belviro.ttcx.ui.activity;

import android.Manifest;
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
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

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
import cn.belviro.ttcx.utils.DateImageUtil;
import cn.belviro.ttcx.utils.FileUtils;
import cn.belviro.ttcx.utils.PhotoSaveUtil;
import cn.belviro.ttcx.utils.RoundedCornerTransformation;
import cn.belviro.ttcx.utils.SignUtil;
import cn.belviro.ttcx.widget.ConfirmDialog;

import com.bumptech.glide.Glide;
import com.zalleria.library.utils.BitmapUtils;
import com.zalleria.library.view.ClearableEditText;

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
import java.util.ArrayList;
import java.util.List;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.RuntimePermissions;

/**
 * Every network model reports back through loadNetData, keyed by the request code it was created
 * with: 111 for the member record, 1 for the ID card upload, 2 for the portrait upload and
 * R.id.btn_submit for submission.
 */
@RuntimePermissions
public class AuthStepOneActivity extends BaseActivity implements NetDataCallback, Response.LoadingListener {

    @BindView(R.id.btn_submit)
    Button btnSubmit;
    @BindView(R.id.et_user_name)
    ClearableEditText etUserName;
    @BindView(R.id.et_user_num)
    ClearableEditText etUserNum;
    @BindView(R.id.iv_logo)
    ImageView ivLogo;
    @BindView(R.id.iv_user_papers)
    ImageView ivUserPapers;
    @BindView(R.id.et_recommend_code)
    ClearableEditText etRecommendCode;

    private boolean isModifyMode = false;//是否是编辑模式
    private boolean isCompany = false;//是否是公司
    /**
     * Member type from the member record; with isCompany it decides where the second button of the
     * success dialog leads.
     */
    int memberType;
    private boolean isDrivingLicenceValidated = false;// 是否已通过驾照认证
    private ProgressDialog progressDialog;
    /**
     * Capture targets handed to the camera as content URIs; created once in onCreate and deleted
     * through FileUtils when the matching upload answers.
     */
    private File logoFile, papersFile;
    /**
     * Last values read from the inputs by checkIdentityInput or loaded from the member record;
     * these are compared with ID card recognition and sent on submit.
     */
    private String userName, idCardNo;
    /**
     * Relative server paths from successful uploads; a non-blank idCardImageUrl gates portrait
     * capture, and both must be non-blank to submit.
     */
    String headImageUrl, idCardImageUrl;
    /**
     * ID number recognised from the most recent card photo.
     */
    String idCardNumber;
    /**
     * Created on the UI thread, so progress messages posted from onLoading's background threads
     * reach the dialog on the UI thread; only messages with what 1233 change anything.
     */
    private Handler progressHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1233) {
                int position = (Integer) msg.obj;
                // A delayed message can arrive after dismissProgressDialog has closed and nulled
                // the dialog, hence the check.
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.setProgress(position);
                }
            }
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_auth_step_one);
        ButterKnife.bind(this);
        // The "data" flag marks editing mode, which makes back navigation ask for confirmation and
        // is forwarded to the next screens.
        isModifyMode = (boolean) getIntentData().getBoolean("data");
        // The files must exist before any camera launch, because openCameraForLogo and
        // openCameraForPapers build FileProvider URIs from them.
        initImageFiles();
        requestMemberInfo();
        setUserNameFilter();

    }

    // 填充已有的用户信息并锁定输入框
    private void fillUserInfo() {
        // Only a non-empty value locks its field, so a user with nothing stored can still type.
        if (isNotEmpty(userName)) {
            etUserName.setText(userName);
            etUserName.setEnabled(false);
            etUserName.setFocusable(false);
        }

        if (isNotEmpty(idCardNo)) {
            etUserNum.setText(idCardNo);
            etUserNum.setEnabled(false);
            etUserNum.setFocusable(false);
        }

    }

    /**
     * 设置用户名输入框过滤空格事件
     */
    public void setUserNameFilter() {
        // Drops an insertion whose source is exactly one space; returning null keeps any other
        // input as typed. A paste such as "a b" is not equal to " " and passes through unchanged.
        InputFilter spaceFilter = new InputFilter() {
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                if (source.equals(" ")) return "";
                return null;
            }
        };
        // setFilters replaces any filters the field already had.
        etUserName.setFilters(new InputFilter[]{spaceFilter});
    }

    private void initImageFiles() {
        logoFile = BitmapUtils.createImageFile();
        papersFile = BitmapUtils.createImageFile();
    }

    @OnClick({R.id.btn_submit, R.id.iv_logo, R.id.iv_user_papers})
    public void onViewClicked(View view) {
        // Ignores a quick repeat tap on the same view, on top of the debouncing listener set in
        // the view binding.
        if (AppUtil.isDuplicateClick(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_logo://头像
                // Portrait capture needs valid identity input and an already uploaded ID card, so
                // the card comparison always happens first.
                if (checkIdentityInput()) {
                    if (!NumberUtils.isBlank(idCardImageUrl)) {
                        AuthStepOnePermissions.checkCameraPermission
                                (this);
                    } else {
                        toast("请先上传身份证");
                    }
                } else {
                    toast("请先填写信息");
                }
                break;
            case R.id.iv_user_papers://正面照
                if (checkIdentityInput()) {
                    // ID card capture needs only valid input; the check also refreshes userName
                    // and idCardNo from the fields before the later comparison.
                    AuthStepOnePermissions.checkCameraPermissionAlt
                            (this);
                }
                break;
            case R.id.btn_submit://提交
                if (checkSubmitInput()) {
                    submitAuthInfo();
                }
                break;
            default:
                break;
        }
    }

    /**
     * The answer arrives in loadNetData under request code 111. The sign is computed over the
     * parameters already put, so "token" must stay the last entry.
     */
    private void requestMemberInfo() {
        RequestMap requestMap = new RequestMap();
        requestMap.setShowNetDialog(this);
        requestMap.put("id", UserPrefs.getUserIdValue());
        String sign = SignUtil.generateSign("longhai/customer/findUser", requestMap);
        requestMap.put("token", sign);
        new MemberManagermentModel(this, requestMap, 111);
    }

    /**
     * Denial and never-ask-again show the same prompt to open the settings.
     */
    @OnPermissionDenied(Manifest.permission.CAMERA)
    void onCameraPermissionDenied() {
        AppUtil.showOpenSettingsDialog(this, "需要拍照和存储权限");
    }

    @OnNeverAskAgain(Manifest.permission.CAMERA)
    void onCameraNeverAskAgain() {
        AppUtil.showOpenSettingsDialog(this, "需要拍照和存储权限");
    }

    /**
     * Reads both fields into userName and idCardNo before validating, so these hold the latest
     * text even when a check fails. Checks run in order: blank name, blank number, then ID format,
     * and the first failure shows its toast and returns false.
     */
    private boolean checkIdentityInput() {
        userName = etUserName.getText().toString();
        idCardNo = etUserNum.getText().toString();
        if (NumberUtils.isBlank(userName)) {
            toast("姓名不能为空");
            return false;
        }

        if (NumberUtils.isBlank(idCardNo)) {
            toast("身份证号不能为空");
            return false;
        }


        if (!DateImageUtil.isValidIdCard(idCardNo)) {
            toast("请输入正确的身份证号");
            return false;
        }
        return true;
    }

    /**
     * 检查提交的数据
     *
     * @return 结果
     */
    private boolean checkSubmitInput() {
        // Re-reads and validates the fields, then requires the card path before the portrait path,
        // matching the capture order.
        if (!checkIdentityInput()) {
            return false;
        }

        if (NumberUtils.isBlank(idCardImageUrl)) {
            toast("请先上传身份证号");
            return false;
        }

        if (NumberUtils.isBlank(headImageUrl)) {
            toast("请先上传头像");
            return false;
        }

        return true;

    }

    /**
     * 处理拍照结果：纠正旋转角度后压缩并上传
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Codes 1 and 2 match openCameraForPapers and openCameraForLogo; a cancelled capture (not
        // RESULT_OK) changes nothing.
        switch (requestCode) {
            case 1:
                if (resultCode == RESULT_OK) {
                    Bitmap bitmap = BitmapUtils.decodeBitmap(papersFile.getAbsolutePath());
                    // Rotation of the photo in degrees; when it is non-zero, the rotated bitmap
                    // overwrites the capture file so compression and upload see an upright image.
                    int angle = BitmapUtils.readPictureDegree(papersFile.getAbsolutePath());
                    if (angle != 0) {
                        Bitmap b= BitmapUtils.rotateBitmap(bitmap, angle);
                        saveBitmap(b, papersFile);
                    }

                    List<String> paths = new ArrayList<>();
                    paths.add(papersFile.getAbsolutePath());
                    // Type 1 is carried through compression into the upload, both as the "type"
                    // field and as the model's request code.
                    compressImages(paths, 1);
                }
                break;
            case 2://logo
                if (resultCode == RESULT_OK) {
                    Bitmap bitmap = BitmapUtils.decodeBitmap(logoFile.getAbsolutePath());
                    int angle = BitmapUtils.readPictureDegree(logoFile.getAbsolutePath());
                    if (angle != 0) {
                        Bitmap b= BitmapUtils.rotateBitmap(bitmap, angle);
                        saveBitmap(b, logoFile);
                    }
                    List<String> paths = new ArrayList<>();
                    paths.add(logoFile.getAbsolutePath());
                    compressImages(paths, 2);

                }
                break;
            default:
                break;
        }

    }

    /**
     * 压缩图片
     *
     * @param files 源图list
     * @param type  上传类型
     */
    private void compressImages(List<String> files, final int type) {
        // Only the first compressed path is uploaded; a null or empty result ends the flow with no
        // upload and no progress dialog.
        PhotoSaveUtil photoSaveUtil = new PhotoSaveUtil();
        photoSaveUtil.compressImages(this, files, new PhotoSaveUtil.ProcessCallback() {
            @Override
            public void onProcessed(List<String> paths) {
                if (paths != null && paths.size() > 0) {
                    uploadImage(paths.get(0), type);
                }
            }
        });
    }

    private void uploadImage(String compressedPath, int type) {
        File file = new File(compressedPath);
        // A missing compressed file ends the flow silently, before any dialog is shown.
        if (!file.exists()) {
            return;
        }
        // Each upload replaces the field with a new dialog; progress updates and
        // dismissProgressDialog act on whichever dialog is current.
        progressDialog = new ProgressDialog(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setMessage("正在上传图片...");
        progressDialog.setProgress(0);
        progressDialog.setMax(100);
        progressDialog.setCancelable(true);
        progressDialog.show();

        //先压缩再传
        UpLoaderParam uploadMap = new UpLoaderParam();
        uploadMap.setLoadingListener(this);
        uploadMap.setIsAes(false);
        uploadMap.put("Filedata", file);
        uploadMap.put("type", type + "");//1 身份证 2 头像
        // Because type doubles as the request code, the answer lands in loadNetData case 1 or 2.
        new UploadImageModel(this, uploadMap, type);

    }

    /**
     * Sends the identity data and both image paths, adding the recommend code only when it is not
     * blank. As in requestMemberInfo, the sign covers every other parameter and is put last. The
     * answer returns under R.id.btn_submit.
     */
    private void submitAuthInfo() {
        RequestMap requestMap = new RequestMap();
        requestMap.setShowNetDialog(this);
        requestMap.put("id", UserPrefs.getUserIdValue());
        requestMap.put("name", userName);
        requestMap.put("idCardNo", idCardNo);
        requestMap.put("idCardImg", idCardImageUrl); // 身份证正面照
        requestMap.put("identityCardUrl", headImageUrl); // 头像URL
        requestMap.put("pageType", "1");
        String code = etRecommendCode.getText().toString();
        if (!NumberUtils.isBlank(code)) {
            requestMap.put("invitationCode", code); // 推荐码
        }
        String sign = SignUtil.generateSign("longhai/customer/updateIdentityMessage", requestMap);
        requestMap.put("token", sign);
        new UserTokenInfoComitModel(this, requestMap, R.id.btn_submit);
    }

    @Override
    public void loadNetData(Object obj, int requestCode) {
        switch (requestCode) {
            case 111://基本信息
                MemberUserInfoBean memberUserInfoBean = (MemberUserInfoBean) obj;
                if (memberUserInfoBean.getCode().equals("10000")) {//查询成功了才设置已认证
                    if (int2Boolean(memberUserInfoBean.getData().getIsCompany())) {
                        isCompany = true;
                    }
                    memberType = memberUserInfoBean.getData().getMemberType();
                    isDrivingLicenceValidated =
                            string2Boolean(memberUserInfoBean.getData().getIsValidateDrivingLicence());
                    userName = memberUserInfoBean.getData().getNickName();
                    idCardNo = memberUserInfoBean.getData().getIdcardno();
                    // Fills and locks the fields from the record just read; empty values leave
                    // their fields editable.
                    fillUserInfo();
                } else {
                    toast(memberUserInfoBean.getMessage());
                }
                break;
            case R.id.btn_submit://提交认证信息
                StatusBean statusBean = (StatusBean) obj;
                if (statusBean.getCode().equals("10000")) {
                    showAuthSuccessDialog();
                } else {
                    toast(statusBean.getMessage());
                }
                break;
            case 1:
                // The capture file is deleted and the dialog closed before the code is checked, so
                // both also happen when the upload fails.
                FileUtils.deleteFile(papersFile);
                dismissProgressDialog();
                UploaderImageBean bean = (UploaderImageBean) obj;
                // TextUtils.equals returns false for a null code, so a missing code counts as
                // failure.
                if (!TextUtils.equals("10000", bean.getCode())) {
                    toast(bean.getMessage());
                    return;
                }
                UploaderImageBean.DataEntity entity = bean.getData();
                // Only a recognition that matches the input stores the path, shows the image and
                // locks the fields; otherwise idCardImageUrl keeps its earlier value.
                if (verifyIdCardFace(entity)) {
                    idCardImageUrl = entity.getRelativePath();
                    if (isNotEmpty(idCardImageUrl) && !isDestroyed()) {
                        // Loads from the fixed image host prefix plus the relative path,
                        // centre-cropped with rounded corners; isDestroyed stops a load into a
                        // finished activity.
                        Glide.with(this).load("http://img.example/" + idCardImageUrl).transform(new com.bumptech.glide.load.resource.bitmap.BitmapTransformation[]{new com.bumptech.glide.load.resource.bitmap.CenterCrop(this), new RoundedCornerTransformation(this, 10)}).placeholder(R.mipmap.ic_auth_default_image).error(R.mipmap.ic_auth_default_image).into(ivUserPapers);
                    }
                    //上传成功后禁止修改用户信息
                    etUserName.setEnabled(false);
                    etUserName.setFocusable(false);
                    etUserNum.setEnabled(false);
                    etUserNum.setFocusable(false);
                } else {
                    return;
                }
                break;
            case 2:
                // Mirrors case 1 for the portrait, except that success needs only face detection
                // and no comparison with the input.
                FileUtils.deleteFile(logoFile);
                dismissProgressDialog();
                UploaderImageBean imageBean = (UploaderImageBean) obj;
                if (imageBean.getCode().equals("10000")) {
                    UploaderImageBean.DataEntity headEntity = imageBean.getData();
                    if (verifyHeadImage(headEntity)) {
                        headImageUrl = headEntity.getRelativePath();
                        if (isNotEmpty(headImageUrl) && !isDestroyed()) {
                            Glide.with(this).load("http://img.example/" + headImageUrl).transform(new com.bumptech.glide.load.resource.bitmap.BitmapTransformation[]{new com.bumptech.glide.load.resource.bitmap.CenterCrop
                                    (this), new RoundedCornerTransformation(this, 10)})
                                    .placeholder(R.mipmap.ic_auth_default_image).error(R.mipmap
                                    .ic_auth_default_image).into(ivLogo);
                        }
                    } else {
                        return;
                    }

                } else {
                    toast(imageBean.getMessage());
                }
                break;
            default:
                break;
        }
    }

    /**
     * 识别身份证正面照
     *
     * @param card 上传后返回的识别数据
     * @return 识别出的姓名和身份证号是否与输入一致
     */
    private boolean verifyIdCardFace(UploaderImageBean.DataEntity card) {
        // Only the first recognition entry is used. Example: input name A and number N with the
        // card read as A and N gives true; a difference in either value gives false and the
        // mismatch toast. A null or empty list means recognition failed.
        if (card.getFacereturn() != null && card.getFacereturn().size() > 0) {
            UploaderImageBean.DataEntity.FacereturnEntity entity = card.getFacereturn().get(0);
            // Stored even when the comparison below fails.
            idCardNumber = entity.getId_card_number();
            String name = entity.getName();
            if (TextUtils.equals(idCardNo, idCardNumber) && TextUtils.equals(userName, name)) {
                etUserName.setEnabled(false);
                etUserNum.setEnabled(false);
                toast("上传成功");
                return true;
            } else {
                toast("信息比对失败，请修改用户信息或上传比较清晰的身份证");
                return false;
            }
        }
        toast("照片识别失败，请上传比较清晰的身份证");
        return false;
    }

    /**
     * 识别头像
     *
     * @param head 上传后返回的识别数据
     * @return 是否识别为人脸
     */
    private boolean verifyHeadImage(UploaderImageBean.DataEntity head) {
        // Accepts when the first entry's isface string converts to true; a missing list and a
        // false flag show the same toast.
        if (head.getFacereturn() != null && head.getFacereturn().size() > 0) {
            UploaderImageBean.DataEntity.FacereturnEntity entity = head.getFacereturn().get(0);
            String isFace = entity.getIsface();
            if (string2Boolean(isFace)) {
                toast("上传成功");
                return true;
            } else {
                toast("头像不符合标准，请重新上传");
                return false;
            }

        }
        toast("头像不符合标准，请重新上传");
        return false;
    }

    @Override
    public void onLoading(long total, long current) {
        // Each callback starts its own thread, which waits 1.5 s and then posts the percentage for
        // this call's values. Example: current 512 of total 2048 gives 512*100/2048 = 25. A total
        // of 0 throws ArithmeticException inside that thread.
        new Thread() {
            @Override
            public void run() {
                super.run();
                try {
                    Thread.sleep(1500);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                int position = (int) (current * 100 / total);
                sendUploadProgress(position, progressHandler);

            }
        }.start();
    }

    /**
     * Exactly 100 posts what 1515, 1 to 99 post what 1233, and 0 or less posts nothing;
     * progressHandler updates the dialog only for 1233.
     */
    public void sendUploadProgress(int position, Handler handler) {
        if (position == 100) {
            Message finishMsg = Message.obtain();
            finishMsg.obj = position;
            finishMsg.what = 1515;
            handler.sendMessage(finishMsg);
        } else if (position > 0) {
            Message msg = Message.obtain();
            msg.obj = position;
            msg.what = 1233;
            handler.sendMessage(msg);
        }
    }

    @Override
    public void onErrorCallBack(String s, String code, int requestType) {
        super.onErrorCallBack(s, code, requestType);
        dismissProgressDialog();
    }

    /**
     * Confirm opens AuthStepTwoActivity. The other button opens AdditionalAuthActivity for a
     * non-company member whose memberType is not 1, and NewMainActivity otherwise. Each path
     * finishes this screen, and the bundles carry editing mode and the company flag.
     */
    private void showAuthSuccessDialog() {
        ConfirmDialog confirmDialog = new ConfirmDialog(this, R.mipmap.ic_dialog_head_card,
                "认证成功", "请认证驾照！\n否则，只能租用电动单车",
                "驾照认证", "下次再说", new ConfirmDialog.OnDialogClickListener() {
            @Override
            public void onConfirmed() {
                Bundle bundle = new Bundle();
                bundle.putBoolean("data", isModifyMode);
                bundle.putBoolean("key_company", isCompany);
                goPage(AuthStepTwoActivity.class, bundle);
                finish();
            }
        }, new ConfirmDialog.OnDialogClickListener() {
            @Override
            public void onConfirmed() {
                if (!isCompany && memberType != 1) {//前往附加认证
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("data", isModifyMode);
                    bundle.putBoolean("key_company", isCompany);
                    goPage(AdditionalAuthActivity.class, bundle);
                } else {
                    goPage(NewMainActivity.class);
                }
                finish();
            }
        });
        confirmDialog.show();

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // In editing mode the toolbar up button asks before leaving; otherwise it just finishes.
        if (item.getItemId() == android.R.id.home) {
            if (isModifyMode) {
                showCancelEditDialog();
            } else {
                finish();
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back event (repeat count 0) in editing mode is intercepted; in normal
        // mode back behaves as usual.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            if (isModifyMode) {
                showCancelEditDialog();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    private void showCancelEditDialog() {
        // Confirming goes to NewMainActivity and finishes this screen; the cancel button has no
        // listener.
        ConfirmDialog confirmDialog = new ConfirmDialog(this, "取消认证用户信息？", "确定", "取消", new ConfirmDialog
                .OnDialogClickListener() {
            @Override
            public void onConfirmed() {
                gotoActivity(NewMainActivity.class);
                finish();
            }
        }, null);
        confirmDialog.show();
    }


    @NeedsPermission(Manifest.permission.CAMERA)
    void openCameraForLogo() {
        // The camera writes the full picture into logoFile through a FileProvider URI whose
        // authority must match the provider declared for the app. Write permission is granted to
        // every app that can handle the capture intent, because the camera app could not write to
        // the URI without it. The result returns with code 2.
        Intent it = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        Uri fileUri = FileProvider.getUriForFile(this, "cn.belviro.ttcx.provider", logoFile);
        //  调用系统相机
        List<ResolveInfo> resInfoList = getPackageManager().queryIntentActivities(it, PackageManager
                .MATCH_DEFAULT_ONLY);
        for (ResolveInfo resolveInfo : resInfoList) {
            String packageName = resolveInfo.activityInfo.packageName;
            grantUriPermission(packageName, fileUri,
                    Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        }

        it.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
        // Requests facing 1 here and 0 for the ID card; whether this extra is honoured is up to
        // the camera app.
        it.putExtra("android.intent.extras.CAMERA_FACING", 1);
        it.putExtra("return-data", true);
        startActivityForResult(it, 2);
    }

    @NeedsPermission(Manifest.permission.CAMERA)
    void openCameraForPapers() {
        // Same as openCameraForLogo but targets papersFile, and the result returns with code 1.
        Intent it = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        Uri fileUri = FileProvider.getUriForFile(this, "cn.belviro.ttcx.provider", papersFile);
        //  调用系统相机
        List<ResolveInfo> resInfoList = getPackageManager().queryIntentActivities(it, PackageManager
                .MATCH_DEFAULT_ONLY);
        for (ResolveInfo resolveInfo : resInfoList) {
            String packageName = resolveInfo.activityInfo.packageName;
            grantUriPermission(packageName, fileUri,
                    Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        }

        it.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
        it.putExtra("android.intent.extras.CAMERA_FACING", 0);
        it.putExtra("return-data", true);
        startActivityForResult(it, 1);
    }

    /**
     * Overwrites f with the bitmap as JPEG at quality 100; an IOException is only printed.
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
     * Cancels and clears the dialog only while it is showing, so a hidden dialog stays referenced;
     * any exception here is ignored.
     */
    public void dismissProgressDialog() {
        try {
            if (progressDialog != null) {
                if (progressDialog.isShowing()) {
                    progressDialog.cancel();
                    progressDialog = null;
                }
            }
        } catch (Exception e) {

        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        // PermissionsDispatcher's helper uses the result to call the matching @NeedsPermission
        // method or the denied and never-ask handlers.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // NOTE: delegate the permission handling to AuthStepOnePermissions
        AuthStepOnePermissions.onRequestPermissionsResult(this, requestCode,
                grantResults);
    }


}

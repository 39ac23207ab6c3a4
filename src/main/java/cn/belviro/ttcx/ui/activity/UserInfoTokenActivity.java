/*
 * Runs a driver identity-verification screen. It loads the user's current verification record,
 * lets the user pick or shoot three photos (driving licence, ID card, user holding the ID) and
 * uploads each one, then submits the name, the ID number and the uploaded paths. Control starts
 * when a photo container is clicked: the click sets photoType and opens the chooser, the result
 * comes back through onActivityResult, and uploadImage sends the file. Upload progress returns
 * through onLoading to progressHandler, while every server reply arrives in loadNetData, which
 * dispatches on the request id: photo types 1–3 for uploads, the layout id for the status load and
 * the submit button id for the submission. photoType and selectedBitmap hold the most recently
 * chosen photo across these steps.
 */
package cn.belviro.ttcx.ui.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.belviro.ttcx.R;
import cn.belviro.ttcx.adapter.PhotoOptionAdapter;
import cn.belviro.ttcx.base.BaseActivity;
import cn.belviro.ttcx.bean.StatusBean;
import cn.belviro.ttcx.bean.UploaderImageBean;
import cn.belviro.ttcx.bean.UserInfoTokenBean;
import cn.belviro.ttcx.model.UploadImageModel;
import cn.belviro.ttcx.model.UserInfoTokenModel;
import cn.belviro.ttcx.model.UserTokenInfoComitModel;
import cn.belviro.ttcx.utils.AppUtil;
import cn.belviro.ttcx.utils.DateImageUtil;
import cn.belviro.ttcx.utils.SignUtil;

import com.zalleria.library.utils.BitmapUtils;
import com.zalleria.library.view.ClearableEditText;
import com.zalleria.library.view.dialogplus.DialogPlus;
import com.zalleria.library.view.dialogplus.OnItemClickListener;

import commonlibrary.callback.NetDataCallback;
import commonlibrary.config2.UserPrefs;
import commonlibrary.dialog.CommonDialog;
import commonlibrary.util.AppStorage;
import commonlibrary.volley.RequestMap;
import commonlibrary.volley.Response;
import commonlibrary.volley.UpLoaderParam;

import java.io.File;

/**
 * 司机用户实名认证
 */
public class UserInfoTokenActivity extends BaseActivity implements NetDataCallback, Response.LoadingListener {

    @BindView(R.id.et_user_name)
    ClearableEditText etUserName;
    @BindView(R.id.et_user_num)
    ClearableEditText etUserNum;
    /**
     * Each of the three image views receives its photo type (1, 2 or 3) as a view tag once the
     * server returns a non-empty relative path for its upload; checkInput reads that tag to learn
     * that the photo was uploaded in this session.
     */
    @BindView(R.id.iv_car_card)
    ImageView ivCarCard;
    @BindView(R.id.iv_user_card)
    ImageView ivUserCard;
    @BindView(R.id.iv_user_papers)
    ImageView ivUserInfoCard;
    @BindView(R.id.rl_up_user_car_img)
    RelativeLayout rlUpUserCarImg;
    @BindView(R.id.rl_up_user_token_img)
    RelativeLayout rlUpUserTokenImg;
    @BindView(R.id.rl_up_user_img)
    RelativeLayout rl_up_user_img;
    @BindView(R.id.tv_comit)
    TextView tvComit;
    @BindView(R.id.tv_up_user_car_img)
    TextView tvUpUserCarImg;
    @BindView(R.id.tv_up_user_token_img)
    TextView tvUpUserTokenImg;
    @BindView(R.id.tv_up_user_img)
    TextView tv_up_user_img;

    @BindView(R.id.tv_bg_drive_papers)
    TextView tv_bg_drive_papers;
    @BindView(R.id.tv_bg_user_and_papers)
    TextView tv_bg_user_and_papers;
    @BindView(R.id.tv_bg_user_papers)
    TextView tv_bg_user_papers;

    /**
     * A new dialog is created by each uploadImage call, and progressHandler updates and dismisses
     * whichever dialog was created last.
     */
    private ProgressDialog progressDialog;

    /**
     * 照片类型
     */
    private int photoType = 0;
    /**
     * 拍摄驾驶证类型
     */
    private int carPhotoType = 1;
    /**
     * 拍摄证件照类型
     */
    private int idCardPhotoType = 2;
    /**
     * 拍摄用户和证件合照类型
     */
    private final int userPhotoType = 3;
    /**
     * 驾驶证照片文件
     */
    private File carPhotoFile;
    /**
     * 身份证照片文件
     */
    private File idCardPhotoFile;
    /**
     * 用户照片文件
     */
    private File userPhotoFile;
    /**
     * 姓名
     */
    private String userName;
    /**
     * 身份证号
     */
    private String idCardNum;

    /**
     * 驾驶证上传路径
     */
    private String driverLicenseUploadPath;

    /**
     * 身份证
     */
    private String idCardUploadPath;

    /**
     * 用户和身份证放在一起照片上传路径
     */
    private String identityCardUploadPath;

    /**
     * 驾驶证
     */
    private String driverLicenseImgUrl;

    /**
     * 身份证
     */
    private String idCardImgUrl;

    /**
     * 用户和身份证合成照片路径
     */
    private String identityCardUrl;

    /**
     * The handler is built as an activity field on the main thread, so handleMessage runs on the
     * UI thread and may touch views even though the progress is posted from onLoading's worker
     * thread. Message 1233 carries a percent for the bar; 1515 is sent at 100 and closes the
     * dialog and shows the photo.
     */
    private Handler progressHandler = new Handler() {//消息机制
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1233:
                    // msg.obj is the boxed int that sendProgress put there.
                    int progress = (Integer) msg.obj;
                    progressDialog.setProgress(progress);
                    break;
                case 1515:
                    // On completion the bitmap goes to the view that matches photoType, the prompt
                    // texts are hidden and the container gets the has-photo background; clearing
                    // selectedBitmap keeps onDestroy from recycling a bitmap that the ImageView
                    // now displays.
                    progressDialog.dismiss();
                    if (photoType == carPhotoType) {
                        if (selectedBitmap != null) {
                            ivCarCard.setImageBitmap(selectedBitmap);
                            tvUpUserCarImg.setVisibility(View.GONE);
                            tv_bg_drive_papers.setVisibility(View.GONE);
                            rlUpUserCarImg.setBackgroundResource(R.drawable.bg_token_have_photo);
                            selectedBitmap = null;
                        }
                    } else if (photoType == idCardPhotoType) {
                        if (selectedBitmap != null) {
                            ivUserCard.setImageBitmap(selectedBitmap);
                            tvUpUserTokenImg.setVisibility(View.GONE);
                            tv_bg_user_and_papers.setVisibility(View.GONE);
                            rlUpUserTokenImg.setBackgroundResource(R.drawable.bg_token_have_photo);
                            selectedBitmap = null;
                        }
                    } else if (photoType == userPhotoType) {
                        if (selectedBitmap != null) {
                            ivUserInfoCard.setImageBitmap(selectedBitmap);
                            tv_bg_user_papers.setVisibility(View.GONE);
                            tv_up_user_img.setVisibility(View.GONE);
                            rl_up_user_img.setBackgroundResource(R.drawable.bg_token_have_photo);
                            selectedBitmap = null;
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Holds the decoded, upright photo until its upload reaches 100 percent; it is set in
     * onActivityResult, consumed by progressHandler and recycled in onDestroy if still held.
     */
    private Bitmap selectedBitmap = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_userinfo_token);
        ButterKnife.bind(this);

        // The screen starts editable; loadNetData may switch it to read-only once the audit status
        // arrives.
        setEditable(true);

        //初始显示界面
        loadUserInfo();
    }

    /**
     * With isWrong true, both text fields become editable, the user-photo container becomes
     * tappable, and the upload prompts return with an empty background. With false, the prompts
     * are hidden and all three containers show the has-photo background. The clickability of the
     * car and ID containers is set by the caller instead.
     */
    private void setEditable(boolean isWrong) {
        etUserName.setFocusable(isWrong);
        etUserNum.setFocusable(isWrong);

        etUserNum.setClickable(isWrong);
        etUserName.setClickable(isWrong);

        etUserNum.setFocusableInTouchMode(isWrong);
        etUserName.setFocusableInTouchMode(isWrong);

        etUserName.setClickable(isWrong);
        etUserNum.setClickable(isWrong);

        rl_up_user_img.setClickable(isWrong);
        if (isWrong) {
            //可点击
            tvUpUserCarImg.setText(getString(R.string.userinfo_up_photo));
            tvUpUserTokenImg.setText(getString(R.string.userinfo_up_id));
            tv_up_user_img.setText(getString(R.string.userinfo_up_user_photo));

            rlUpUserCarImg.setBackgroundResource(0);
            tv_bg_drive_papers.setVisibility(View.VISIBLE);
            tvUpUserCarImg.setVisibility(View.VISIBLE);

            tv_bg_user_papers.setVisibility(View.VISIBLE);
            tv_up_user_img.setVisibility(View.VISIBLE);
            rl_up_user_img.setBackgroundResource(0);

            rlUpUserTokenImg.setBackgroundResource(0);
            tv_bg_user_and_papers.setVisibility(View.VISIBLE);
            tvUpUserTokenImg.setVisibility(View.VISIBLE);
        } else {
            tvUpUserCarImg.setVisibility(View.GONE);
            tv_bg_drive_papers.setVisibility(View.GONE);
            rlUpUserCarImg.setBackgroundResource(R.drawable.bg_token_have_photo);

            tv_bg_user_papers.setVisibility(View.GONE);
            tv_up_user_img.setVisibility(View.GONE);
            rl_up_user_img.setBackgroundResource(R.drawable.bg_token_have_photo);

            rlUpUserTokenImg.setBackgroundResource(R.drawable.bg_token_have_photo);
            tv_bg_user_and_papers.setVisibility(View.GONE);
            tvUpUserTokenImg.setVisibility(View.GONE);
        }

    }

    /**
     * 加载用户认证信息
     */
    private void loadUserInfo() {
        // The sign is computed over a map holding only the user id and is added as "token"
        // afterwards, so it never covers itself; the layout id doubles as the request id so
        // loadNetData can recognise the reply.
        String userId = UserPrefs.getUserIdValue();
        RequestMap map = new RequestMap();
        map.setShowNetDialog(this);
        map.put("id", userId);
        String token = SignUtil.generateSign("longhai/customer/identityMessage", map);
        map.put("token", token);
        new UserInfoTokenModel(UserInfoTokenActivity.this, map, R.layout.activity_userinfo_token);
    }

    /**
     * 设置选择照片
     */
    @OnClick(R.id.rl_up_user_car_img)
    public void setSelectPhoto() {
        // photoType must be set before the chooser opens, because onActivityResult, uploadImage
        // and progressHandler all read it to decide which file, request id and view the photo
        // belongs to.
        photoType = carPhotoType;
        showPhotoChooser();
    }

    /**
     * 设置证件照片
     */
    @OnClick(R.id.rl_up_user_token_img)
    public void setUserSelectPhoto() {
        // Same flow as the licence photo, but tagged as the ID card type (2).
        photoType = idCardPhotoType;
        showPhotoChooser();
    }

    /**
     * 设置用户和证件照片
     */
    @OnClick(R.id.rl_up_user_img)
    public void setUserInfoPhoto() {
        // Same flow, tagged as the user-with-ID type (3).
        photoType = userPhotoType;
        showPhotoChooser();
    }

    /**
     * 提交信息
     */
    @OnClick(R.id.tv_comit)
    public void comitPhoto() {
        // The button label, set in loadNetData from the audit status, acts as the gate: submission
        // runs only if the label contains the userinfo_comit string or equals the re-certify text
        // used for status "2".
        String comitStr = tvComit.getText().toString();

        if (comitStr.contains(getResources().getString(R.string.userinfo_comit)) || TextUtils.equals("重新认证", comitStr)) {
            if (checkInput()) {
                //检测成功提交
                commitUserInfo();
            }
        }
    }

    /**
     * 检测你输入信息是否正确
     */
    private boolean checkInput() {
        // The values are stored in fields because commitUserInfo sends them.
        userName = etUserName.getText().toString();
        idCardNum = etUserNum.getText().toString();
        //校验输入信息
        if (TextUtils.isEmpty(userName)) {
            toast("请输入真实姓名");
            return false;
        } else if (TextUtils.isEmpty(idCardNum)) {
            toast("请输入身份证号码");
            return false;
        }
        // The format check is left to DateImageUtil.isValidIdCard and runs only after both fields
        // are non-empty.
        if (!DateImageUtil.isValidIdCard(idCardNum)) {
            toast("请输入正确的身份证号码");
            return false;
        }
        // A photo passes if it was uploaded in this session (its tag equals its type) or if the
        // server already holds an image URL for it from showUserInfo; the first missing photo
        // stops the check with its own toast.
        if (ivCarCard.getTag() == null || (int) ivCarCard.getTag() != carPhotoType) {
            //驾驶证
            if (!isNotEmpty(driverLicenseImgUrl)) {
                toast("请选择驾驶证图片");

                return false;
            }
        }
        if (ivUserCard.getTag() == null || (int) ivUserCard.getTag() != idCardPhotoType) {
            if (!isNotEmpty(idCardImgUrl)) {
                toast("请选择手持身份证图片");
                return false;
            }
        }
        if (ivUserInfoCard.getTag() == null || (int) ivUserInfoCard.getTag() != userPhotoType) {
            if (!isNotEmpty(identityCardUrl)) {
                toast("请选择身份证图片");
                return false;
            }
        }
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored. requestCode 1 is handled as an image Uri returned in the
        // Intent, and requestCode 2 as a photo written to AppStorage's temp photo path.
        if (resultCode == RESULT_OK) {
            if (requestCode == 1) {
                Uri selectedImage = data.getData();
                if (selectedImage != null) {
                    Integer SDKVersion = Integer.valueOf(android.os.Build.VERSION.SDK);

                    String picturePath = "";
                    // File Uris give the path directly. Content Uris are resolved through
                    // MediaStore's DATA column, falling back to the Uri path when the query
                    // returns no cursor. Any other scheme aborts with a toast.
                    if (selectedImage.getScheme().equals("file")) {
                        picturePath = selectedImage.getPath();
                    } else if (selectedImage.getScheme().equals("content")) {
                        String[] proj = {MediaStore.Images.Media.DATA};
                        Cursor cursor = managedQuery(selectedImage, proj, null, null, null);

                        if (cursor == null) {
                            picturePath = selectedImage.getPath();
                        } else {
                            int column_index = cursor
                                    .getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                            cursor.moveToFirst();
                            picturePath = cursor.getString(column_index);
                        }
                    } else {
                        toast("获取照片失败");
                        return;
                    }

                    final String photoPath = picturePath;
                    if (isNotEmpty(photoPath)) {
                        // The steps are decode, rotate upright by the EXIF degree, save through
                        // BitmapUtils.saveBitmapToFile, then upload; the rotated bitmap stays in
                        // selectedBitmap until progressHandler shows it.
                        selectedBitmap = BitmapUtils.decodeBitmap(photoPath);
                        if (selectedBitmap == null) {
                            toast("获取照片失败，请重新尝试");
                            return;
                        }
                        int exifRotate = BitmapUtils.readPictureDegree(photoPath);
                        if (exifRotate != 0) {
                            selectedBitmap = BitmapUtils.rotateBitmap(selectedBitmap, exifRotate);
                        }
                        if (photoType == carPhotoType) {
                            carPhotoFile = BitmapUtils.saveBitmapToFile(selectedBitmap);
                            // The upload starts only when the saved file is non-null and exists;
                            // otherwise nothing happens and no toast is shown.
                            if (carPhotoFile != null && carPhotoFile.exists()) {
                                uploadImage(carPhotoFile);
                            }
                        } else if (photoType == idCardPhotoType) {
                            idCardPhotoFile = BitmapUtils.saveBitmapToFile(selectedBitmap);
                            if (idCardPhotoFile != null && idCardPhotoFile.exists()) {
                                uploadImage(idCardPhotoFile);
                            }
                        } else if (photoType == userPhotoType) {
                            userPhotoFile = BitmapUtils.saveBitmapToFile(selectedBitmap);
                            if (userPhotoFile != null && userPhotoFile.exists()) {
                                uploadImage(userPhotoFile);
                            }
                        }

                    } else {
                        toast("获取照片失败，请重新尝试");
                    }
                }
            } else if (requestCode == 2) {
                // The camera branch runs the same decode, rotate, save and upload sequence, but a
                // null saved file is reported with a toast.
                String photoPath = AppStorage.getTempPhotoPath();
                selectedBitmap = BitmapUtils.decodeBitmap(photoPath);
                if (selectedBitmap == null) {
                    toast("获取照片失败，请重新尝试");
                    return;
                }
                int exifRotate = BitmapUtils.readPictureDegree(photoPath);
                if (exifRotate != 0) {
                    selectedBitmap = BitmapUtils.rotateBitmap(selectedBitmap, exifRotate);
                }
                if (photoType == carPhotoType) {
                    carPhotoFile = BitmapUtils.saveBitmapToFile(selectedBitmap);
                    if (carPhotoFile == null) {
                        toast("获取照片失败，请重新尝试");
                        return;
                    }
                    if (carPhotoFile.exists()) {
                        uploadImage(carPhotoFile);
                    }
                } else if (photoType == idCardPhotoType) {
                    idCardPhotoFile = BitmapUtils.saveBitmapToFile(selectedBitmap);
                    if (idCardPhotoFile == null) {
                        toast("获取照片失败，请重新尝试");
                        return;
                    }
                    if (idCardPhotoFile.exists()) {
                        uploadImage(idCardPhotoFile);
                    }
                } else if (photoType == userPhotoType) {
                    userPhotoFile = BitmapUtils.saveBitmapToFile(selectedBitmap);
                    if (userPhotoFile == null) {
                        toast("获取照片失败，请重新尝试");
                        return;
                    }
                    if (userPhotoFile.exists()) {
                        uploadImage(userPhotoFile);
                    }
                }
            }
        }
    }

    /**
     * 提交用户信息
     */
    private void commitUserInfo() {
        // The id, name, ID number and the three relative paths returned by the uploads are signed
        // together; the submit button id serves as the request id so the reply reaches the
        // R.id.tv_comit case.
        RequestMap map = new RequestMap();
        map.setShowNetDialog(UserInfoTokenActivity.this);
        map.put("id", UserPrefs.getUserIdValue());
        map.put("name", userName);
        map.put("idCardNo", idCardNum);
        map.put("driverLicenseImg", driverLicenseUploadPath);
        map.put("idCardImg", idCardUploadPath);
        map.put("identityCardUrl", identityCardUploadPath);
        String token = SignUtil.generateSign("longhai/customer/updateIdentityMessage", map);
        map.put("token", token);
        new UserTokenInfoComitModel(UserInfoTokenActivity.this, map, R.id.tv_comit);
    }

    /**
     * 上传图片
     */
    private void uploadImage(File file) {
        // Each upload gets a horizontal 0–100 dialog that starts at 0 and can be cancelled by the
        // user.
        progressDialog = new ProgressDialog(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setMessage("正在上传图片...");
        progressDialog.setProgress(0);
        progressDialog.setMax(100);
        progressDialog.setCancelable(true);
        progressDialog.show();

        UpLoaderParam upLoaderPic = new UpLoaderParam();
        upLoaderPic.setLoadingListener(UserInfoTokenActivity.this);
        upLoaderPic.setIsAes(false);
        // The file is sent under the form field "Filedata". photoType is passed as the request id,
        // so the reply lands in loadNetData case 1, 2 or 3 and is stored for the right photo.
        upLoaderPic.put("Filedata", file);
        new UploadImageModel(UserInfoTokenActivity.this, upLoaderPic, photoType);
    }

    private void showPhotoChooser() {
        // Position 0 launches the camera and position 1 the gallery through AppUtil; position 2
        // only closes the dialog.
        DialogPlus.newDialog(this).
                setAdapter(new PhotoOptionAdapter(this))
                .setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(DialogPlus dialog, Object item, View view, int position) {
                        switch (position) {
                            case 0://拍照
                                AppUtil.takePhoto(UserInfoTokenActivity.this);
                                dialog.dismiss();
                                break;
                            case 1://从相册中选择
                                AppUtil.pickImage(UserInfoTokenActivity.this);
                                dialog.dismiss();
                                break;
                            case 2://取消
                                dialog.dismiss();
                                break;
                            default:
                                break;
                        }
                    }
                }).setExpanded(false).create().show();
    }

    @Override
    public void loadNetData(Object object, int requestId) {
        switch (requestId) {
            case 1://驾驶证
                UploaderImageBean dataCar = (UploaderImageBean) object;
                // For uploads, code "10000" counts as success: the relative path is kept for
                // commitUserInfo and, when non-empty, the view is tagged so checkInput accepts the
                // photo. Any other code shows the server message.
                if (dataCar.getCode().equals("10000")) {
                    UploaderImageBean.DataEntity carDate = dataCar.getData();
                    driverLicenseUploadPath = carDate.getRelativePath();
                    if (isNotEmpty(driverLicenseUploadPath)) {
                        ivCarCard.setTag(carPhotoType);
                    }
                } else {
                    toast(dataCar.getMessage());
                }

                break;
            case 2://身份证
                UploaderImageBean dataUser = (UploaderImageBean) object;
                if (dataUser.getCode().equals("10000")) {
                    UploaderImageBean.DataEntity userDate = dataUser.getData();
                    idCardUploadPath = userDate.getRelativePath();
                    if (isNotEmpty(idCardUploadPath)) {
                        ivUserCard.setTag(idCardPhotoType);
                    }
                } else {
                    toast(dataUser.getMessage());
                }
                break;
            case 3://用户和证件照
                UploaderImageBean dataUserAndId = (UploaderImageBean) object;
                if (TextUtils.equals("10000", dataUserAndId.getCode())) {
                    UploaderImageBean.DataEntity userAndCard = dataUserAndId.getData();
                    identityCardUploadPath = userAndCard.getRelativePath();
                    if (!TextUtils.isEmpty(identityCardUploadPath)) {
                        ivUserInfoCard.setTag(userPhotoType);
                    }
                } else {
                    toast(dataUserAndId.getMessage());
                }
                break;
            case R.layout.activity_userinfo_token:

                UserInfoTokenBean dataAll = (UserInfoTokenBean) object;
                if (dataAll.getCode().equals("10000")) {
                    UserInfoTokenBean.DataEntity date = dataAll.getData();

                    if (date != null) {
                        //司机姓名
                        String driverName = date.getName();
                        String noCheckMesge = date.getAuditStatus();

                        // The approval status is saved to UserPrefs and drives the screen. "0" and
                        // "2" make it editable with the submit or re-certify label and return
                        // before showUserInfo, so the stored name, number and images are not
                        // filled in. "1" and "3" lock it and fall through to showUserInfo, as do
                        // empty or other values.
                        String auditStatus = date.getIdentityApprove();

                        if (!TextUtils.isEmpty(auditStatus)) {


                            UserPrefs.setIdentityApprove(auditStatus);
                            if (auditStatus.equals("0")) {
                                setEditable(true);

                                tvComit.setText("提交认证"); //设置文本

                                rlUpUserCarImg.setClickable(true);
                                rlUpUserTokenImg.setClickable(true);
                                return;

                            } else if (auditStatus.equals("1")) {
                                //已认证通过
                                tvComit.setText("已认证");

                                setEditable(false);

                                rlUpUserCarImg.setClickable(false);
                                rlUpUserTokenImg.setClickable(false);
                            } else if (auditStatus.equals("2")) {
                                setEditable(true);
                                //认证失败
                                tvComit.setText("重新认证");
                                rlUpUserCarImg.setClickable(true);
                                rlUpUserTokenImg.setClickable(true);
                                return;
                            } else if (auditStatus.equals("3")) {
                                //认证中
                                tvComit.setText("认证中");
                                setEditable(false);
                                rlUpUserCarImg.setClickable(false);
                                rlUpUserTokenImg.setClickable(false);
                            }
                        }
                        // Reached only for statuses other than "0" and "2".
                        showUserInfo(date, driverName);
                    }

                } else {
                    toast(dataAll.getMessage());
                }

                break;
            case R.id.tv_comit:
                StatusBean data = (StatusBean) object;
                // On success a dialog with only the right button is shown, and clicking that
                // button finishes the activity.
                if (data.getCode().equals("10000")) {

                    CommonDialog commonDialog = new CommonDialog(this);
                    commonDialog.showTitleAndImage(false, true, R.drawable.ic_dialog_head);
                    commonDialog.setRightButtonTextColor(this.getResources().getColor(R.color.black));
                    commonDialog.setRightButtonText("知道了");
                    commonDialog.setLeftButtonVisibility(View.GONE);
                    commonDialog.setRightCallback(new CommonDialog.RightCallback() {

                        @Override
                        public void onClick() {
                            finish();
                        }
                    });
                    commonDialog.setContent("提交成功喽，\n一个小时内认证噢。");
                    commonDialog.show();

                } else {
                    toast(data.getMessage());
                }
                break;
        }
    }

    /**
     * 显示认证审核状态
     *
     * @param date
     * @param driverName 司机姓名
     */
    private void showUserInfo(UserInfoTokenBean.DataEntity date, String driverName) {

        // The server image URLs are kept so checkInput accepts photos already on file, and each
        // URL is loaded into its view.
        driverLicenseImgUrl = date.getDriverLicenseImg();
        if (!TextUtils.isEmpty(driverName)) {
            etUserName.setText(driverName);
        }
        DateImageUtil.displayImage3(driverLicenseImgUrl, ivCarCard, DateImageUtil.LAUNCHER_OPTIONS);
        //身份证照片Url
        idCardImgUrl = date.getIdCardImg();
        DateImageUtil.displayImage3(idCardImgUrl, ivUserCard, DateImageUtil.LAUNCHER_OPTIONS);
        identityCardUrl = date.getIdentityCardUrl();
        DateImageUtil.displayImage3(identityCardUrl, ivUserInfoCard, DateImageUtil.LAUNCHER_OPTIONS);
        String idCard = date.getIdCardNo();
        if (!TextUtils.isEmpty(idCard)) {
            // The ID number is masked, keeping the first three and last four characters. For
            // "123456789012345678": the length is 18 and the end index is 14, so substring(3, 14)
            // = "45678901234" becomes eleven stars, giving "123***********5678". Numbers shorter
            // than 8 characters fail the pageLhsbths > 3 test and are shown unmasked.
            int cardLhsbths = idCard.length();
            int pageLhsbths = cardLhsbths - 4;
            if (pageLhsbths > 3 && cardLhsbths > 4) {
                String cardString = idCard.substring(3, pageLhsbths);
                int xingLhsbths = cardString.length();
                for (int i = 0; i < xingLhsbths; i++) {
                    String key = String.valueOf(cardString.charAt(i));
                    // Each pass replaces every copy of the current character, so by the end of the
                    // loop every position holds "*" regardless of repeated digits.
                    cardString = cardString.replace(key, "*");
                }
                String midString = idCard.substring(3, pageLhsbths);
                idCard = idCard.replace(midString, cardString);
            }

            etUserNum.setText(idCard);
        }
    }

    @Override
    public void onLoading(final long total, final long current) {
        // Each progress callback spawns its own thread that waits 1.5 seconds before posting,
        // which delays every bar update by that amount.
        new Thread() {
            @Override
            public void run() {
                super.run();
                try {
                    sleep(1500);//睡眠1.5S，展示更好的动画效果
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

                // The percent is computed in long arithmetic before the int cast; for example,
                // current 512 of total 1024 gives 50.
                int progress = (int) (current * 100 / total);
                sendProgress(progress, progressHandler);// 调用进度显示方法
            }

        }.start();
    }

    public void sendProgress(int pro, Handler handler) {
        // Exactly 100 posts the completion message 1515, values from 1 to 99 post 1233 with the
        // percent, and 0 or negative values post nothing; for example, 50 moves the bar and 100
        // closes the dialog and shows the photo.
        if (pro == 100) {
            Message m = Message.obtain();
            m.obj = pro;
            m.what = 1515;
            handler.sendMessage(m);
        } else if (pro > 0) {
            Message m = Message.obtain();
            m.obj = pro;
            m.what = 1233;
            handler.sendMessage(m);
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Only a bitmap that never reached progressHandler is still held here, that is, one whose
        // upload did not report 100 percent.
        if (null != selectedBitmap) {
            selectedBitmap.recycle();
            selectedBitmap = null;
        }

    }
}

/*
 * Member-centre screen that shows the signed-in user's profile, balance, coupons, points and
 * verification state, and lets the user replace the avatar. Each resume sends a signed profile
 * request. The response arrives in loadNetData, is cached in UserPrefs and is drawn by
 * showUserInfo. Tapping the portrait goes through the camera permission check to a choice dialog;
 * the chosen or captured image comes back in onActivityResult, is decoded, rotated, saved to a
 * file and uploaded. A successful upload starts a second request that saves the returned relative
 * path as the head image, while upload progress reaches a dialog through a main-thread Handler.
 */
package cn.belviro.ttcx.ui.activity;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.belviro.ttcx.R;
import cn.belviro.ttcx.adapter.PhotoOptionAdapter;
import cn.belviro.ttcx.base.BaseActivity;
import cn.belviro.ttcx.bean.MoneyBean;
import cn.belviro.ttcx.bean.StatusBean;
import cn.belviro.ttcx.bean.UploaderImageBean;
import cn.belviro.ttcx.model.MemberManagermentModel;
import cn.belviro.ttcx.model.SavePhotoModel;
import cn.belviro.ttcx.model.UploadImageModel;
import cn.belviro.ttcx.utils.AppUtil;
import cn.belviro.ttcx.utils.SignUtil;
import cn.belviro.ttcx.widget.ConfirmDialog;

import com.bumptech.glide.Glide;
import com.zalleria.library.utils.BitmapUtils;
import com.zalleria.library.view.dialogplus.DialogPlus;
import com.zalleria.library.view.dialogplus.OnItemClickListener;

import commonlibrary.bean.MemberUserInfoBean;
import commonlibrary.callback.NetDataCallback;
import commonlibrary.config2.UserPrefs;
import commonlibrary.request.BaseRequest;
import commonlibrary.util.AppStorage;
import commonlibrary.volley.RequestMap;
import commonlibrary.volley.Response;
import commonlibrary.volley.UpLoaderParam;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.RuntimePermissions;

/**
 * Camera permission is routed through MemberManagementPermissions,
 * so the annotated methods below must keep their exact permission and must not be made private.
 */
@RuntimePermissions
public class MemberManagementActivity extends BaseActivity implements View.OnClickListener, NetDataCallback, Response.LoadingListener {

    /**
     * Views looked up by id in initViews rather than bound by ButterKnife, so they are null until
     * initViews runs after ButterKnife.bind in onCreate.
     */
    private CircleImageView portraitView;
    private TextView nicknameView;
    private TextView invitationCodeView;
    private LinearLayout accountLayout;
    private LinearLayout couponLayout;
    private LinearLayout websiteLetterLayout;
    private LinearLayout orderLayout;
    private LinearLayout invoiceLayout;
    private LinearLayout tokenLayout;

    @BindView(R.id.iv_left_button)
    ImageView ivLeftButton;
    @BindView(R.id.iv_right_button)
    ImageView ivRightButton;
    @BindView(R.id.iv_status_car)
    ImageView ivStatusCar;
    @BindView(R.id.iv_status_motor)
    ImageView ivStatusMotor;

    /**
     * Profile shared by the click handlers and showUserInfo. It starts from the copy cached in
     * UserPrefs, is replaced by each successful profile response, and gates the account and
     * auth-center entries, which do nothing while it is null.
     */
    private MemberUserInfoBean.DataEntity userInfo;
    private TextView couponSizeView;
    @BindView(R.id.ll_auth_status)
    LinearLayout llAuthStatus;
    @BindView(R.id.ll_invite)
    LinearLayout llInvite;
    @BindView(R.id.ll_member_management_account)
    LinearLayout llMemberManagementAccount;
    @BindView(R.id.ll_member_management_jifen)
    LinearLayout llMemberManagementJifen;
    @BindView(R.id.ll_member_management_websiteletter)
    LinearLayout llMemberManagementWebsiteletter;
    @BindView(R.id.ll_userinfo_token)
    LinearLayout llUserinfoToken;
    @BindView(R.id.ll_wz)
    LinearLayout llWz;
    @BindView(R.id.tv_no_read)
    TextView mTvNoReadCount;
    private TextView memberMoneyView;

    /**
     * Copied from each profile response in showUserInfo; nothing else in this class reads these
     * values.
     */
    private String totalRentHours;
    @BindView(R.id.rl_set_one)
    LinearLayout rlSetOne;
    private String fuel;
    private String emissions;
    @BindView(R.id.tv_auth_center)
    TextView tvAuthCenter;
    @BindView(R.id.tv_jifen)
    TextView tvJifen;
    @BindView(R.id.tv_member_management_invitationcode)
    TextView tvMemberManagementInvitationcode;
    @BindView(R.id.tv_no_authentication)
    TextView tvNoAuthentication;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBarColor(getResources().getColor(R.color.main_color));
        setContentView(R.layout.activity_member_management);
        setToolBarVisible(View.GONE);
        ButterKnife.bind(this);
        initViews();
    }

    /**
     * The response comes back through loadNetData with the same requestCode; onResume passes the
     * layout id so loadNetData can tell the profile reply apart from the upload (1212) and save
     * (123) replies.
     */
    private void requestUserInfo(int requestCode) {
        RequestMap requestMap = new RequestMap();
        requestMap.setShowNetDialog(this);
        requestMap.put("id", UserPrefs.getUserIdValue());
        // The signature is computed over the map while it holds only the id, and only then is
        // "token" added, so the token is never part of the data it signs; reversing these two
        // steps would change the signature.
        String signValue = SignUtil.generateSign("longhai/customer/findUser", requestMap);
        requestMap.put("token", signValue);
        new MemberManagermentModel(this, requestMap, requestCode);
    }

    private void initViews() {
        ivRightButton.setVisibility(View.VISIBLE);
        ivRightButton.setImageResource(R.mipmap.ic_setting);
        ivLeftButton.setImageResource(R.mipmap.ic_white_close);

        portraitView = (CircleImageView) findViewById(R.id.iv_member_management_portrait);
        portraitView.setOnClickListener(this);
        nicknameView = (TextView) findViewById(R.id.tv_member_management_nickname);
        invitationCodeView = (TextView) findViewById(R.id.tv_member_management_invitationcode);
        accountLayout = (LinearLayout) findViewById(R.id.ll_member_management_account);
        accountLayout.setOnClickListener(this);
        couponLayout = (LinearLayout) findViewById(R.id.ll_member_management_coupon);
        couponLayout.setOnClickListener(this);
        websiteLetterLayout = (LinearLayout) findViewById(R.id.ll_member_management_websiteletter);
        websiteLetterLayout.setOnClickListener(this);
        orderLayout = (LinearLayout) findViewById(R.id.ll_order);
        orderLayout.setOnClickListener(this);
        invoiceLayout = (LinearLayout) findViewById(R.id.ll_fp);
        invoiceLayout.setOnClickListener(this);
        tokenLayout = (LinearLayout) findViewById(R.id.ll_userinfo_token);
        tokenLayout.setOnClickListener(this);
        llMemberManagementJifen.setOnClickListener(this);
        tvAuthCenter.setOnClickListener(this);
        couponSizeView = (TextView) findViewById(R.id.tv_coupon_size);
        memberMoneyView = (TextView) findViewById(R.id.tv_member_money);
        rlSetOne.setOnClickListener(this);
        // Seeds userInfo from the locally cached profile so the account and auth-center taps work
        // before the first network reply arrives.
        userInfo = UserPrefs.getMemberInfo();
        if (getSupportActionBar() != null) {
            getSupportActionBar().setHomeAsUpIndicator(R.mipmap.ic_close);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_member_management_portrait:
                // Routed through the permission helper instead of opening the dialog directly; the
                // @NeedsPermission method showAvatarChoiceDialog runs only once camera access is
                // granted, otherwise one of the denial handlers below runs.
                MemberManagementPermissions.checkCameraPermission(this);
                break;
            case R.id.ll_member_management_account:
                if (userInfo == null) {
                    return;
                }
                // The account page opens only when the ID-card flag converts to true; otherwise a
                // dialog offers the first authentication step and nothing is opened.
                String isIdentityApprove = userInfo.getIsValidateIdCard();
                String isDriverApprove = userInfo.getIsValidateDrivingLicence();

                if (!string2Boolean(isIdentityApprove)) { // 去基础认证
                    showAuthDialog("您还未通过基础认证，请先认证");
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putSerializable("data", userInfo);
                goPage(MyAccountActivity.class, bundle);
                break;
            case R.id.ll_member_management_coupon:
                gotoActivity(CouponActivity.class);
                break;
            case R.id.ll_member_management_websiteletter:
                gotoActivity(WebsiteLetterActivity.class);
                break;
            case R.id.ll_member_management_jifen://积分
                gotoActivity(JfActivity.class);
                break;
            case R.id.ll_order:
                gotoActivity(OrderListActivity.class);
                break;
            case R.id.ll_fp:
                gotoActivity(InvoiceActivity.class);
                break;
            case R.id.ll_userinfo_token:
                gotoActivity(UserInfoTokenActivity.class);
                break;
            case R.id.tv_auth_center:
                if (userInfo == null) {
                    return;
                }
                Bundle bundle1 = new Bundle();
                bundle1.putSerializable("data", userInfo);
                goPage(AuthCenterActivity.class, bundle1);
                break;
            case R.id.rl_set_one:
                callCustomerService();
                break;
        }
    }

    /**
     * The confirm button opens AuthStepOneActivity, and the cancel button gets a null listener, so
     * it only closes the dialog.
     */
    private void showAuthDialog(String msg) {
        new ConfirmDialog(this, msg, "去认证", "知道了", new ConfirmDialog.OnDialogClickListener() {
            @Override
            public void onConfirmed() {
                gotoActivity(AuthStepOneActivity.class);
            }
        }, null).show();
    }

    /**
     * Both the one-time denial and the "never ask again" case show the same dialog pointing the
     * user to the system settings.
     */
    @OnPermissionDenied(Manifest.permission.CAMERA)
    void onCameraPermissionDenied() {
        AppUtil.showOpenSettingsDialog(this, "需要拍照和存储权限");
    }

    @OnNeverAskAgain(Manifest.permission.CAMERA)
    void onCameraNeverAskAgain() {
        AppUtil.showOpenSettingsDialog(this, "需要拍照和存储权限");
    }

    @NeedsPermission(Manifest.permission.CAMERA)
    void showAvatarChoiceDialog() {
        // Adapter positions map to actions: 0 takes a photo with the camera, 1 picks from the
        // gallery, 2 only closes the dialog; any other position leaves the dialog open.
        DialogPlus dialogPlus = DialogPlus.newDialog(this)
                .setAdapter(new PhotoOptionAdapter(this))
                .setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(DialogPlus dialog,
                                            Object item, View view, int position) {
                        switch (position) {
                            case 0:
                                AppUtil.takePhoto(MemberManagementActivity.this);
                                dialog.dismiss();
                                break;
                            case 1:
                                AppUtil.pickImage(MemberManagementActivity.this);
                                dialog.dismiss();
                                break;
                            case 2:
                                dialog.dismiss();
                                break;
                            default:
                                break;
                        }
                    }
                })
                .setExpanded(false)
                .create();
        dialogPlus.show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        // Forwarding to the generated helper is what makes it call showAvatarChoiceDialog or a
        // denial handler after the system permission prompt.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        MemberManagementPermissions.onRequestPermissionsResult
                (this, requestCode, grantResults);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed results are ignored. The branches expect request code 1 for a
        // gallery pick and 2 for a camera capture.
        if (resultCode == RESULT_OK) {
            String path = null;
            Bitmap photo = null;
            if (requestCode == 1) { // 从相册选择
                Uri uri = data.getData();
                if (uri != null) {
                    Integer.valueOf(Build.VERSION.SDK).intValue();
                    // A content URI is resolved to a file path through the MediaStore DATA column,
                    // reading the first row; if the query gives no cursor the raw URI path is
                    // used. A file URI already carries the path, and any other scheme is rejected
                    // with a toast.
                    if (uri.getScheme().equals("content")) {
                        //将图片地址转换成位置
                        Cursor cursor = managedQuery(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
                        if (cursor == null) {
                            path = uri.getPath();
                        } else {
                            int columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                            cursor.moveToFirst();
                            path = cursor.getString(columnIndex);
                        }
                    } else if (uri.getScheme().equals("file")) {
                        path = uri.getPath();
                    } else {
                        toast("获取照片失败");
                        return;
                    }

                    if (isNotEmpty(path)) {
                        photo = BitmapUtils.decodeBitmap(path);
                        // The EXIF orientation is read from the same file, so a picture stored
                        // sideways, for example with degree 90, is rotated by 90 before it is
                        // saved and uploaded; 0 leaves it as decoded.
                        int degree = BitmapUtils.readPictureDegree(path);
                        if (degree != 0) {
                            photo = BitmapUtils.rotateBitmap(photo, degree);
                        }
                        if (photo != null) {
                            // The upload sends the re-saved bitmap file, not the original, so the
                            // rotation is included. The bitmap is recycled only after the file has
                            // been written.
                            File imageFile = BitmapUtils.saveBitmapToFile(photo);
                            if (imageFile != null && imageFile.exists()) {
                                uploadAvatar(imageFile);
                            }
                            photo.recycle();
                        } else {
                            toast("获取照片失败，请重新尝试");
                        }
                    } else {
                        toast("获取照片失败，请重新尝试");
                    }
                }
            } else if (requestCode == 2) { // 拍照上传
                // The camera writes to the shared temp path from AppStorage, so this branch reads
                // that file rather than anything in the result Intent.
                String tempPhotoPath = AppStorage.getTempPhotoPath();
                photo = BitmapUtils.decodeBitmap(tempPhotoPath);
                int degree = BitmapUtils.readPictureDegree(tempPhotoPath);
                // Unlike the gallery branch, the null check comes before the rotation here, and a
                // missing saved file also produces a toast.
                if (photo != null) {
                    if (degree != 0) {
                        photo = BitmapUtils.rotateBitmap(photo, degree);
                    }
                    File imageFile = BitmapUtils.saveBitmapToFile(photo);
                    if (imageFile != null && imageFile.exists()) {
                        uploadAvatar(imageFile);
                    } else {
                        toast("获取照片失败，请重新尝试");
                    }
                    photo.recycle();
                } else {
                    toast("获取照片失败，请重新尝试");
                }
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        if (menu != null)
            getMenuInflater().inflate(R.menu.set_member, menu);
        return true;
    }

    /**
     * Created anew for each upload and read by progressHandler, so progress messages that arrive
     * before the first upload would find it null.
     */
    private ProgressDialog progressDialog;
    private String placeholderText = "--";

    private void uploadAvatar(File imageFile) {
        // The horizontal bar runs from 0 to 100, matching the percentage that onLoading computes
        // and sendUploadProgress posts.
        progressDialog = new ProgressDialog(this);
        // 设置水平进度条
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        // 设置ProgressDialog 提示信息
        progressDialog.setMessage("正在上传图片...");
        progressDialog.setProgress(0);
        progressDialog.setMax(100);
        progressDialog.setCancelable(true);
        progressDialog.show();

        UpLoaderParam param = new UpLoaderParam();
        // This activity receives the byte counts through onLoading while the file is sent.
        param.setLoadingListener(this);
        param.setIsAes(false);
        param.put("Filedata", imageFile);
        // The multipart field "Filedata" carries the image with AES turned off; the reply reaches
        // loadNetData under request code 1212.
        new UploadImageModel(this, param, 1212);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Offers the same SettingActivity that the right toolbar button opens in onViewClicked.
        if (item.getItemId() == R.id.action_set) {
            startActivity(new Intent(this, SettingActivity.class));
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Kept from the last profile shown; only showUserInfo writes it.
     */
    private String invitationCode;

    /**
     * Runs only for a non-null argument but reads every value from the userInfo field; loadNetData
     * assigns that field to the same object just before the call, which keeps the two in step.
     */
    private void showUserInfo(final MemberUserInfoBean.DataEntity data) {
        if (data != null) {
            String imgPath = userInfo.getImgPath();
            String mobile = userInfo.getMobile(); // 手机号
            String nickName = userInfo.getNickName();
            if (isNotEmpty(nickName)) {
                UserPrefs.setNickName(nickName);
            }
            invitationCode = userInfo.getInvitationCode();
            String couponsize = userInfo.getCouponsize();
            String messsize = userInfo.getMesssize();
            String integrate = userInfo.getIntegrate();
            if (isNotEmpty(integrate)) {
                // Points may arrive as a decimal string; the cast truncates, so "120.0" shows 120
                // and "99.9" shows 99.
                double integrateValue = Double.valueOf(integrate);
                tvJifen.setText((String.valueOf((int) integrateValue)));
            }


            String identityApprove = userInfo.getIdentityApprove();
            String isIdentityApprove = userInfo.getIsValidateIdCard();
            String isDriverApprove = userInfo.getIsValidateDrivingLicence();

            // Icon states: both flags "1" gives a green car and a green motorbike; only the ID
            // card gives a gray car and a green motorbike; only the driving licence, or neither,
            // gives both gray.
            if (TextUtils.equals(isIdentityApprove, "1") && TextUtils.equals(isDriverApprove, "1")) {// 认证通过
                ivStatusCar.setImageResource(R.mipmap.ic_green_car);
                ivStatusMotor.setImageResource(R.mipmap.ic_green_motor);
            } else {
                if (TextUtils.equals(isIdentityApprove, "1")) { // 仅身份证认证通过
                    ivStatusCar.setImageResource(R.mipmap.ic_gray_car);
                    ivStatusMotor.setImageResource(R.mipmap.ic_green_motor);
                } else if (TextUtils.equals(isDriverApprove, "1")) { // 仅驾驶证认证通过
                    ivStatusCar.setImageResource(R.mipmap.ic_gray_car);
                    ivStatusMotor.setImageResource(R.mipmap.ic_gray_motor);
                } else {
                    ivStatusCar.setImageResource(R.mipmap.ic_gray_car);
                    ivStatusMotor.setImageResource(R.mipmap.ic_gray_motor);
                }
            }

            totalRentHours = userInfo.getTotalRentHours();
            fuel = userInfo.getFuel();
            emissions = userInfo.getEmissions();

            // 显示消息数
            if (isNotEmpty(messsize)) {
                mTvNoReadCount.setText(messsize);
            }

            // 会员可用金额
            String remainMoney = userInfo.getRemainMoney();
            String strViceRemainMoney = userInfo.getStrViceRemainMoney();
            // The balance shown is the main remaining money plus the secondary amount; a secondary
            // value that is empty or the literal text "null" is skipped. For example "12.5" and
            // "3" give 15.5, which AppUtil.formatTwoDecimals formats both for the label and for
            // the value stored in UserPrefs. Nothing changes when the main amount is empty.
            if (!TextUtils.isEmpty(remainMoney)) {
                double money = Double.valueOf(remainMoney);
                if (!TextUtils.isEmpty(strViceRemainMoney) && !TextUtils.equals("null", strViceRemainMoney)) {
                    double strViceRemainMoneyD = Double.valueOf(strViceRemainMoney);
                    money = money + strViceRemainMoneyD;
                }

                memberMoneyView.setText("¥" + AppUtil.formatTwoDecimals(money));
                // 保存可用金额
                UserPrefs.setRemainMoney(String.valueOf(AppUtil.formatTwoDecimals(money)));
            }

            // An empty coupon count stores "0" in preferences but leaves the label as it was; a
            // non-empty count is shown and stored as received.
            if (TextUtils.isEmpty(couponsize)) {
                UserPrefs.setCouponSize("0");
            } else {
                couponSizeView.setText(couponsize);
                UserPrefs.setCouponSize(couponsize);

            }

            // The server sends a relative image path, which is joined to BaseRequest.baseUrl; the
            // default logo is shown while loading and when loading fails.
            Glide.with(getApplicationContext())
                    .load(BaseRequest.baseUrl + imgPath)
                    .asBitmap()
                    .placeholder(R.mipmap.ic_default_logo)
                    .error(R.mipmap.ic_default_logo)
                    .centerCrop()
                    .into(portraitView);
            // The number shown in the nickname view is the full mobile string from the profile.
            if (!TextUtils.isEmpty(mobile)) {
                int length = mobile.length();
                StringBuilder builder = new StringBuilder();
                if (length > 4) {
                    for (int i = 0; i < length; i++) {
                        String s = String.valueOf(mobile.charAt(i));
                        if (i > 2 && i < length - 4) {
                            builder.append("*");
                        } else {
                            builder.append(s);
                        }
                    }
                }
                if (isNotEmpty(mobile)) {
                    nicknameView.setText(mobile);
                } else {
                    String userMobile = UserPrefs.getMobile();
                    if (isNotEmpty(userMobile)) {
                        nicknameView.setText(userMobile);
                    }
                }
            }
            if (!TextUtils.isEmpty(invitationCode)) {
                invitationCodeView.setText("邀请码：" + invitationCode);
            }
            // The member type is saved to preferences, and the VIP badge ends up hidden for every
            // type.
            int memberType = userInfo.getMemberType();
            UserPrefs.setMemberType(memberType);
            if (memberType == 1) {
                vipView.setVisibility(View.GONE);
            } else {
                vipView.setVisibility(View.GONE);
            }
        }
    }

    @BindView(R.id.iv_vip)
    ImageView vipView;
    /**
     * Relative path returned by the upload, kept so that the save reply (code 123) can reload the
     * portrait from it.
     */
    private String imagePath;

    @Override
    public void loadNetData(Object object, int requestCode) {
        switch (requestCode) {
            case R.layout.activity_member_management: // 刷新获取个人数据
                MemberUserInfoBean memberUserInfoBean = (MemberUserInfoBean) object;
                if (memberUserInfoBean.getCode().equals("10000")) {
                    // Replacing userInfo before showUserInfo matters, because showUserInfo reads
                    // this field rather than its argument.
                    userInfo = memberUserInfoBean.getData();

                    UserPrefs.saveMemberUser(memberUserInfoBean);
                    showUserInfo(userInfo);
                } else {
                    toast(memberUserInfoBean.getMessage());
                }
                break;
            case 1212: // 上传图片返回
                UploaderImageBean uploaderImageBean = (UploaderImageBean) object;
                if (uploaderImageBean.getCode().equals("10000")) {
                    // A successful upload opens a blocking dialog and then sends a second signed
                    // request that stores the returned relative path as the user's head image
                    // under code 123; with an empty path no second request is sent.
                    showDialog(this, true, "保存头像...");
                    imagePath = uploaderImageBean.getData().getRelativePath();
                    if (isNotEmpty(imagePath)) {
                        RequestMap requestMap = new RequestMap();
                        requestMap.put("id", UserPrefs.getUserIdValue());
                        requestMap.put("Imgpath", imagePath);
                        // Same order as in requestUserInfo: the signature covers "id" and
                        // "Imgpath", and the token is added afterwards.
                        String signValue = SignUtil.generateSign("longhai/customer/saveHeadImg", requestMap);
                        requestMap.put("token", signValue);
                        new SavePhotoModel(this, requestMap, 123);
                    }
                } else {
                    toast(uploaderImageBean.getMessage());
                }
                break;
            case 123:
                // The dialog opened after the upload is closed first, whatever the result.
                dismissDialog();
                StatusBean statusBean = (StatusBean) object;
                if (statusBean.getCode().equals("10000")) {
                    if (isNotEmpty(imagePath)) {
                        // 清除 glide 缓存
                        Glide.get(this).clearMemory();
                        // 保存成功后，使用 glide 加载
                        Glide.with(getApplicationContext())
                                .load(BaseRequest.baseUrl + imagePath)
                                .asBitmap()
                                .placeholder(R.mipmap.ic_default_logo)
                                .error(R.mipmap.ic_default_logo)
                                .centerCrop()
                                .into(portraitView);
                    }
                } else {
                    toast(statusBean.getMessage());
                }
                break;
        }
    }

    // ------------------------------------  上传图片进度 ------------------------------------------
    private Handler progressHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_PROGRESS_UPDATE:
                    // msg.obj holds a boxed Integer set in sendUploadProgress, so the cast unboxes
                    // it.
                    int rate = (int) msg.obj;
                    progressDialog.setProgress(rate);
                    break;
                case MSG_TRANSFER_COMPLETE:
                    progressDialog.dismiss();
                    break;
            }
        }
    };

    @Override
    public void onLoading(long totalSize, final long uploadedSize) {
        new Thread() {
            @Override
            public void run() {
                super.run();
                try {
                    sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                int rate = (int) (uploadedSize * 100 / totalSize);
                sendUploadProgress(rate, progressHandler);
            }
        }.start();
    }

    /**
     * These message codes only need to differ from each other; progressHandler switches on them.
     */
    private static final int MSG_PROGRESS_UPDATE = 1233; // 更新数字
    private static final int MSG_TRANSFER_COMPLETE = 1515; // 传输完成

    /**
     * 100 posts the completion message, which closes the dialog; 1 to 99 update the bar; 0 or a
     * negative value posts nothing.
     */
    public void sendUploadProgress(int progress, Handler progressHandler) {
        if (progress == 100) {
            Message msg = Message.obtain();
            msg.obj = progress;
            msg.what = MSG_TRANSFER_COMPLETE;
            progressHandler.sendMessage(msg);
        } else if (progress > 0) {
            Message msg = Message.obtain();
            msg.obj = progress;
            msg.what = MSG_PROGRESS_UPDATE;
            progressHandler.sendMessage(msg);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        String userId = UserPrefs.getUserId();
        if (!userId.equals("-1")) {
            requestUserInfo(R.layout.activity_member_management);
        } else {
            startActivity(new Intent(this, LoginActivity.class)); // 跳转登录页面
        }
    }

    /**
     * Adds the received amount to the cached profile's remaining money, stored back as a string;
     * an unparsable value is ignored, and the label keeps its text until showUserInfo runs again.
     */
    public void onEvent(MoneyBean moneyBean) {
        double countMoney = moneyBean.getCountMoney();
        if (userInfo != null) {

            String remainMoney = userInfo.getRemainMoney();
            if (isNotEmpty(remainMoney)) {
                try {
                    double money = Double.valueOf(remainMoney);
                    double all = money + countMoney;
                    userInfo.setRemainMoney(String.valueOf(all));

                } catch (Exception e) {
                    // 什么都不做
                }

            }

        }
    }

    /**
     * The positive button opens the dialer with the number filled in rather than placing the call;
     * if no activity can handle the intent, a toast asks the user to dial by hand.
     */
    private void callCustomerService() {
        com.zalleria.library.dialog.CommonDialog dialog =
                new com.zalleria.library.dialog.CommonDialog(this);

        dialog.setMessage("拨打客服热线 : 400-123-4567");
        dialog.setNegativeButton("取消", null);
        dialog.setPositiveButton("拨打", new com.zalleria.library.dialog.CommonDialog.OnButtonClickListener() {
            @Override
            public void onClick() {
                try {
                    Intent intent = new Intent(Intent.ACTION_DIAL,
                            Uri.parse("tel:" + "4001234567"));
                    startActivity(intent);
                } catch (Exception e) {
                    toast("请手动拨打客服电话！");
                }
            }
        });

        dialog.show();
    }

    /**
     * Closes this screen when the password-change success message arrives, so the user does not
     * return to it.
     */
    public void onEventMainThread(String msg) {
        if (TextUtils.equals(msg, "change_pwd_success_close_activity")) { // 修改密码成功就把当前页面关闭掉
            finish();
        }

    }

    @OnClick(R.id.ll_help)
    void helpOnClick() {
        WebActivity.start3(this, "http://app.example/longhai/jsp/customer/helpView.jsp");
    }


    @OnClick({R.id.iv_right_button, R.id.ll_wz, R.id.iv_left_button, R.id.ll_invite})
    public void onViewClicked(View view) {
        // Ignores a repeated tap on the same view so that a double tap does not open two pages.
        if (AppUtil.isDuplicateClick(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_right_button:
                goPage(SettingActivity.class);
                break;
            case R.id.ll_wz:
                goPage(ViolationRecordActivity.class);
                break;
            case R.id.iv_left_button:
                finish();
                break;
            case R.id.ll_invite: // 跳转邀请页面

                WebActivity.start3(this, "http://app.example/longhai/h5/help/invite.jsp");
                break;
        }
    }
}

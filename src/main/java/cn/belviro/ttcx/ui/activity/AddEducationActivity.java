/*
 * Collects a school's name, phone and address plus one uploaded photo and submits them as an extra
 * customer record. Picking a photo opens the image picker; the chosen images are compressed, the
 * first file is uploaded, and the server's relative path becomes imagePath, which validateInput
 * requires before submitInfo sends the signed request. Upload progress arrives through a loader
 * callback, is delayed on a worker thread and reaches the progress dialog through progressHandler.
 * The needAudit flag from the intent decides whether a successful submit just finishes or first
 * shows the review dialog and opens NewMainActivity.
 */
package cn.belviro.ttcx.ui.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.belviro.ttcx.R;
import cn.belviro.ttcx.base.BaseActivity;
import cn.belviro.ttcx.bean.BaseBean;
import cn.belviro.ttcx.bean.UploaderImageBean;
import cn.belviro.ttcx.model.AdditionalAuthModel;
import cn.belviro.ttcx.model.UploadImageModel;
import cn.belviro.ttcx.utils.PhotoSaveUtil;
import cn.belviro.ttcx.utils.SignUtil;
import cn.belviro.ttcx.widget.ConfirmDialog;

import com.bumptech.glide.Glide;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.zalleria.library.view.ClearableEditText;

import commonlibrary.callback.NetDataCallback;
import commonlibrary.config2.UserPrefs;
import commonlibrary.util.NumberUtils;
import commonlibrary.volley.RequestMap;
import commonlibrary.volley.Response;
import commonlibrary.volley.UpLoaderParam;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class AddEducationActivity extends BaseActivity implements NetDataCallback, Response.LoadingListener {

    @BindView(R.id.btn_submit)
    Button btnSubmit;
    @BindView(R.id.iv_pic)
    ImageView ivPic;
    @BindView(R.id.rl_choose_pic)
    RelativeLayout rlChoosePic;
    @BindView(R.id.et_school_name)
    ClearableEditText etSchoolName;
    @BindView(R.id.et_school_tel)
    ClearableEditText etSchoolTel;
    @BindView(R.id.et_school_address)
    ClearableEditText etSchoolAddress;

    /**
     * Server-side relative path of the last successful upload; it is null until an upload
     * succeeds, and that blocks submission.
     */
    private String imagePath;
    /**
     * Filled by validateInput from the edit texts and read later by submitInfo.
     */
    private String schoolName;
    private String schoolTel;
    private String schoolAddress;

    /**
     * Read from the intent's "data" boolean; a missing key reads as false.
     */
    private boolean needAudit;
    /**
     * Replaced by each upload, and progressHandler acts on whichever instance is current when a
     * message arrives.
     */
    private ProgressDialog progressDialog;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_edu_info);
        ButterKnife.bind(this);

        needAudit = getIntentData().getBoolean("data");
    }

    @OnClick({R.id.rl_choose_pic, R.id.btn_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_choose_pic:
                final Intent intent = new Intent(this, ImageGridActivity.class);
                intent.putExtra("TAKE", true);
                // Request code 111 is the one onActivityResult checks for the picker's reply.
                startActivityForResult(intent, 111);
                break;
            case R.id.btn_submit:
                if (validateInput()) submitInfo();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the picker's 1004 result for request 111 is handled; other results, a null intent
        // or an empty selection leave the form unchanged.
        if (requestCode == 111 && resultCode == 1004) {
            if (data != null) {
                //添加图片返回
                final ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                if (images != null && images.size() > 0) handleSelectedImages(images);
            }
        }
    }

    private void handleSelectedImages(ArrayList<ImageItem> images) {
        final List<String> listPath = new ArrayList<>();
        for (ImageItem item : images) listPath.add(item.path);

        new PhotoSaveUtil().compressImages(this, listPath, new PhotoSaveUtil.ProcessCallback() {
            @Override
            public void onProcessed(List<String> dataList) {
                if (dataList != null && dataList.size() > 0) {
                    // Only the first compressed image is uploaded, even if several were picked;
                    // R.id.iv_pic doubles as the request code routed back to loadNetData.
                    uploadImage(dataList.get(0), R.id.iv_pic);
                }
            }
        });
    }


    private boolean validateInput() {
        schoolName = etSchoolName.getText().toString();
        schoolTel = etSchoolTel.getText().toString();
        schoolAddress = etSchoolAddress.getText().toString();

        // Checks run in field order and stop at the first blank one, so each attempt shows at most
        // one toast.
        if (NumberUtils.isBlank((CharSequence) schoolName)) {
            toast("学校名不能为空");
            return false;
        }
        if (NumberUtils.isBlank((CharSequence) schoolTel)) {
            toast("学校电话不能为空");
            return false;
        }
        if (NumberUtils.isBlank((CharSequence) schoolAddress)) {
            toast("学校地址不能为空");
            return false;
        }
        if (NumberUtils.isBlank((CharSequence) imagePath)) {
            toast("请选择图片");
            return false;
        }
        return true;
    }

    private void uploadImage(String path, int requestCode) {
        final File file = new File(path);
        // A missing file stops the upload before any dialog is shown, with no message to the user.
        if (!file.exists()) return;

        progressDialog = new ProgressDialog(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setMessage("正在上传图片...");
        progressDialog.setProgress(0);
        progressDialog.setMax(100);
        progressDialog.setCancelable(true);
        progressDialog.show();

        final UpLoaderParam params = new UpLoaderParam();
        params.setLoadingListener(this);
        params.setIsAes(false);
        params.put("Filedata", file);//文件流。键名为Filedata
        new UploadImageModel(this, params, requestCode);
    }

    private void submitInfo() {
        final RequestMap params = new RequestMap();
        String userId = UserPrefs.getUserIdValue();

        showDialog(AddEducationActivity.this, true);
        params.put("customerId", userId);
        params.put("schoolName", schoolName);
        params.put("schoolBondsman", schoolTel);
        params.put("schoolAddress", schoolAddress);
        params.put("schoolUrl", imagePath);

        final String url = "longhai/customer/updateCustomerExtra";
        final String token = SignUtil.generateSign(url, params);
        params.put("token", token);

        new AdditionalAuthModel(this, params, R.id.btn_submit);
    }

    /**
     * Created on the thread that builds the activity, so its messages run there and may touch the
     * dialog; message 1233 sets the progress and 1515 dismisses the dialog.
     */
    private Handler progressHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1233:
                    int progress = (int) msg.obj;
                    progressDialog.setProgress(progress);
                    break;
                case 1515:
                    progressDialog.dismiss();
                    break;
                default:
                    break;
            }
        }
    };


    /**
     * Runs on the worker thread and only posts messages, never touching the dialog itself. A value
     * of 100 becomes a dismiss, any other positive value a progress update, and 0 or less sends
     * nothing.
     */
    public void updateProgress(int progress, Handler handler) {
        if (progress == 100) {
            Message message = Message.obtain();
            message.obj = progress;
            message.what = 1515;
            handler.sendMessage(message);
        } else if (progress > 0) {
            Message message = Message.obtain();
            message.obj = progress;
            message.what = 1233;
            handler.sendMessage(message);
        }
    }


    @Override
    public void onLoading(final long count, final long current) {
        // Each callback starts its own thread that waits 1500 ms before reporting, so the dialog
        // shows each value about 1.5 s after the loader reported it.
        new Thread() {
            @Override
            public void run() {
                super.run();
                try {
                    Thread.sleep(1500);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                // Multiplying in long before dividing keeps large byte counts from overflowing;
                // for example, current 512 of count 2048 gives 51200 / 2048 = 25, and current
                // equal to count gives 100.
                int progress = (int) ((current * 100) / count);
                updateProgress(progress, progressHandler);

            }
        }.start();
    }

    @Override
    public void loadNetData(Object data, int requestCode) {
        switch (requestCode) {
            case R.id.btn_submit:
                dismissDialog();
                BaseBean baseBean = (BaseBean) data;
                // Any other code shows the server's message and leaves the form open for another
                // try.
                if (baseBean.getCode().equals("10000")) {
                    // When review is required, the dialog decides how the screen closes, so the
                    // success toast and finish below are skipped.
                    if (needAudit) {
                        showReviewDialog();
                        return;
                    }
                    toast("提交成功");
                    setResult(RESULT_OK);
                    finish();
                } else {
                    toast(baseBean.getMessage());
                }
                break;

            case R.id.iv_pic:
                UploaderImageBean imageBean = (UploaderImageBean) data;
                if (imageBean.getCode().equals("10000")) {
                    imagePath = imageBean.getData().getRelativePath();
                    // Glide is skipped when the reply comes back after the activity was destroyed,
                    // since Glide does not load into a destroyed activity.
                    if (isNotEmpty(imagePath) && !isDestroyed()) {
                        // The relative path is displayed by prefixing it with a fixed host.
                        Glide.with(AddEducationActivity.this).load("http://app.example/" + imagePath).into(ivPic);
                    }
                } else {
                    toast(imageBean.getMessage());
                }
                break;
        }
    }

    private void showReviewDialog() {
        new ConfirmDialog(AddEducationActivity.this, "认证审核中......\n 需要等待审核成功才能减免", "知道了",
                null, new ConfirmDialog.OnDialogClickListener() {
            @Override
            public void onConfirmed() {
                final Bundle bundle = new Bundle();
                // needAudit is true here and is passed on under "data"; RESULT_OK is set before
                // finish so the caller still receives it.
                bundle.putBoolean("data", needAudit);
                goPage(NewMainActivity.class, bundle);
                setResult(RESULT_OK);
                finish();
            }
        }, null).show();
    }
}

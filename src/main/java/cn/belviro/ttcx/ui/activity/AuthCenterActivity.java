/*
 * Shows whether the user's identity and driving licence checks have passed, and opens the matching
 * verification step. Each onResume fetches the user record, so the statuses refresh on return from
 * a step screen. loadNetData stores the record, and updateAuthStatus sets the icons and texts from
 * it. Click handling reads the status fields that updateAuthStatus sets, so before the first
 * response both are null and count as not passed.
 */
package cn.belviro.ttcx.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.belviro.ttcx.R;
import cn.belviro.ttcx.base.BaseActivity;
import cn.belviro.ttcx.model.MemberManagermentModel;
import cn.belviro.ttcx.utils.SignUtil;

import commonlibrary.bean.MemberUserInfoBean;
import commonlibrary.callback.NetDataCallback;
import commonlibrary.config2.UserPrefs;
import commonlibrary.util.NumberUtils;
import commonlibrary.volley.RequestMap;

public class AuthCenterActivity extends BaseActivity implements NetDataCallback {
  /**
   * Copied from userInfo by updateAuthStatus; of these four, only personCheckStatus and
   * drivingCheckStatus are read elsewhere, by the click handler.
   */
  String identityApprove;
  String personCheckStatus;
  String drivingCheckStatus;
  int isCompany;
  @BindView(R.id.tv_person_status)
  TextView tvPersonStatus;
  @BindView(R.id.ll_person_info_auth)
  LinearLayout llPersonInfoAuth;
  @BindView(R.id.tv_driving_license_status)
  TextView tvDrivingLicenseStatus;
  @BindView(R.id.ll_driving_license_auth)
  LinearLayout llDrivingLicenseAuth;
  @BindView(R.id.iv_person_status)
  ImageView ivPersonStatus;
  @BindView(R.id.iv_driving_status)
  ImageView ivDrivingStatus;
  MemberUserInfoBean.DataEntity userInfo;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_auth_center);
    ButterKnife.bind(this);
  }


  @Override
  protected void onResume() {
    super.onResume();
    loadUserInfo();
  }

  private void updateAuthStatus() {
    identityApprove = userInfo.getIdentityApprove();
    personCheckStatus = userInfo.getIsValidateIdCard();
    drivingCheckStatus = userInfo.getIsValidateDrivingLicence();
    isCompany = userInfo.getIsCompany();
    // Codes "0", "1" and "2" map to unverified, passed and failed; any other value, null included,
    // leaves the icon and text as they were.
    if (TextUtils.equals("0", personCheckStatus)) {
      ivPersonStatus.setImageResource(R.mipmap.ic_auth_unchecked);
      tvPersonStatus.setText("未认证");
    } else if (TextUtils.equals("1", personCheckStatus)) {
      ivPersonStatus.setImageResource(R.mipmap.ic_auth_checked);
      tvPersonStatus.setText("已通过");
    } else if (TextUtils.equals("2", personCheckStatus)) {
      ivPersonStatus.setImageResource(R.mipmap.ic_auth_unchecked);
      tvPersonStatus.setText("未通过");
    }
    // Unlike the identity status, a blank driving status counts as unverified, the same as "0".
    if (NumberUtils.isBlank((CharSequence) drivingCheckStatus) || TextUtils.equals("0", drivingCheckStatus)) {
      tvDrivingLicenseStatus.setText("未认证");
      ivDrivingStatus.setImageResource(R.mipmap.ic_auth_unchecked);
    } else if (TextUtils.equals("1", drivingCheckStatus)) {
      ivDrivingStatus.setImageResource(R.mipmap.ic_auth_checked);
      tvDrivingLicenseStatus.setText("已通过");
    } else if (TextUtils.equals("2", drivingCheckStatus)) {
      ivDrivingStatus.setImageResource(R.mipmap.ic_auth_unchecked);
      tvDrivingLicenseStatus.setText("未通过");
    }
  }

  private void loadUserInfo() {
    RequestMap params = new RequestMap();
    (params).setShowNetDialog(this);
    (params).put("id", UserPrefs.getUserIdValue());
    (params).put("token", SignUtil.generateSign("longhai/customer/findUser", params));
    // 119 is the request flag matched by the case in loadNetData.
    new MemberManagermentModel(this, params, 119);
  }

  @OnClick({R.id.ll_person_info_auth, R.id.ll_driving_license_auth})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.ll_person_info_auth:
        // A passed identity check only shows a notice; otherwise, including before any response
        // has arrived, step one opens.
        if (TextUtils.equals("1", personCheckStatus)) {
          toast("身份认证已通过");
          return;
        }
        goPage(AuthStepOneActivity.class);
        break;
      case R.id.ll_driving_license_auth:
        if (TextUtils.equals("1", drivingCheckStatus)) {
          toast("驾照认证已通过");
          return;
        }
        // The driving step needs identity status "1" first; for example, status "2" gets the
        // finish-identity-first toast.
        if (TextUtils.equals("1", personCheckStatus)) {
          goPage(AuthStepTwoActivity.class);
        } else {
          toast("请先完成身份信息认证");
        }
        break;
    }
  }

  @Override
  public void loadNetData(Object data, int requestFlag) {
    switch (requestFlag) {
      case 119:
        MemberUserInfoBean response = (MemberUserInfoBean) data;
        if (response.getCode().equals("10000")) {
          userInfo = response.getData();
          updateAuthStatus();
        } else {
          toast(response.getMessage());
        }
        break;
    }
  }
}

/*
 * Lets the user request an invoice up to the amount still available. onCreate asks the server for
 * that amount, and loadNetData stores it in maxMoney and shows it in the money hint. The confirm
 * button reads and checks all fields, compares the amount against maxMoney and sends the invoice
 * request. Both requests report back through loadNetData, told apart by the flag passed to each
 * model.
 */
package cn.belviro.ttcx.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.belviro.ttcx.R;
import cn.belviro.ttcx.base.BaseActivity;
import cn.belviro.ttcx.bean.ApplayMoneyCountBean;
import cn.belviro.ttcx.bean.StatusBean;
import cn.belviro.ttcx.model.ApplyInvoiceModel;
import cn.belviro.ttcx.model.ApplyMoneyCountModel;
import cn.belviro.ttcx.utils.AppUtil;
import cn.belviro.ttcx.utils.SignUtil;
import cn.belviro.ttcx.widget.MaterialRippleLayout;

import com.zalleria.library.view.ClearableEditText;

import commonlibrary.callback.NetDataCallback;
import commonlibrary.config2.UserPrefs;
import commonlibrary.util.NumberUtils;
import commonlibrary.util.TextLimitWatcher;
import commonlibrary.volley.RequestMap;

public class ApplyInvoiceActivity extends BaseActivity implements NetDataCallback {
  @BindView(R.id.et_invoice_money)
  ClearableEditText etInvoiceMoney;
  @BindView(R.id.et_invoice_name)
  ClearableEditText etInvoiceName;
  @BindView(R.id.et_contact_man)
  ClearableEditText etContactMan;
  @BindView(R.id.et_mobile)
  ClearableEditText etMobile;
  @BindView(R.id.ripple_findpwd_confrim)
  MaterialRippleLayout rippleFindpwdConfrim;

  @BindView(R.id.et_taxpayer)
  ClearableEditText taxpayerNoView;
  @BindView(R.id.et_email)
  ClearableEditText etEmail;

  /**
   * Filled by validateInput from the text fields each time confirm is pressed; the request built
   * afterwards reads them.
   */
  private String invoiceMoney;
  private String invoiceName;
  private String contactMan;
  private String mobile;
  private String taxpayerNo;
  private String email;

  /**
   * Stays "0" until the surplus response arrives, so until then, or when that response carries no
   * data, every amount is refused: 0 fails the zero test and anything higher exceeds 0.
   */
  private String maxMoney = "0";

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_apply_invoice);
    ButterKnife.bind(this);
    // Caps the invoice name at 50 and the contact at 10 characters.
    etInvoiceName.addTextChangedListener(new TextLimitWatcher(this, etInvoiceName, null, 50, null));
    etContactMan.addTextChangedListener(new TextLimitWatcher(this, etContactMan, null, 10, null));
    RequestMap params = new RequestMap();
    params.setShowNetDialog(this);
    params.put("customerId", UserPrefs.getUserIdValue());
    // The token is computed from the params already present, so it is added last; a field put
    // after it would be left out of the signature.
    params.put("token", SignUtil.generateSign("longhai/customerInvoice/invoiceSurplus", params));
    // The layout id serves as the request flag that loadNetData matches for this response.
    new ApplyMoneyCountModel(this, params, R.layout.activity_apply_invoice);
  }

  @OnClick(R.id.ripple_findpwd_confrim)
  public void applayVoice() {
    if (validateInput()) {
      try {
        // Example: with maxMoney "120.5", "80" passes, while "130" and "0" get the wrong-amount
        // toast; "abc" throws NumberFormatException, which is caught below with the same toast.
        double money = Double.valueOf(invoiceMoney);
        if (money > Double.valueOf(maxMoney) || money == 0) {
          toast("请输入正确的金额");
          return;
        }
      } catch (Exception e) {
        toast("请输入正确的金额");
        e.printStackTrace();
        return;
      }
      String customerId = UserPrefs.getUserIdValue();
      RequestMap params = new RequestMap();
      (params).setShowNetDialog(this);
      (params).put("customerId", customerId);
      (params).put("contacts", contactMan);
      (params).put("inname", invoiceName);
      (params).put("mobile", mobile);
      (params).put("money", invoiceMoney);
      (params).put("email", email);
      (params).put("taxpayerNo", taxpayerNo);
      (params).put("token", SignUtil.generateSign("longhai/customerInvoice/invoiceAdd", params));
      // The button id is the request flag for this response.
      new ApplyInvoiceModel(this, params, R.id.ripple_findpwd_confrim);
    }

  }

  private boolean validateInput() {
    invoiceMoney = etInvoiceMoney.getText().toString();
    invoiceName = etInvoiceName.getText().toString();
    contactMan = etContactMan.getText().toString();
    mobile = etMobile.getText().toString();
    taxpayerNo = taxpayerNoView.getText().toString();
    email = etEmail.getText().toString();

    // Checks run in field order and stop at the first failure, so only one toast shows per press.
    if (TextUtils.isEmpty(invoiceMoney)) {
      toast("请输入发票金额");
      return false;
    } else if (TextUtils.isEmpty(invoiceName)) {
      toast("请输入开票公司");
      return false;
    } else if (TextUtils.isEmpty(contactMan)) {
      toast("请输入联系人");
      return false;
    } else if (TextUtils.isEmpty(mobile)) {
      toast("请输入手机");
      return false;
    } else if (TextUtils.isEmpty(taxpayerNo)) {
      toast("请输入纳税人识别码");
      return false;
    } else if (TextUtils.isEmpty(email)) {
      toast("请输入邮箱");
      return false;
    } else if (!AppUtil.isValidEmail(email)) {
      toast("请输入正确的邮箱");
      return false;
    }
    return true;
  }

  @Override
  public void loadNetData(Object data, int requestFlag) {
    switch (requestFlag) {
      case R.id.ripple_findpwd_confrim:
        StatusBean response = (StatusBean) data;
        if (response.getCode().equals("10000")) {
          toast("申请成功");
          // finish runs before the invoice list starts, so this screen is dropped from the back
          // stack.
          finish();
          InvoiceActivity.start(this);
        } else {
          toast(response.getMessage());
        }
        break;
      case R.layout.activity_apply_invoice:
        ApplayMoneyCountBean moneyBean = (ApplayMoneyCountBean) data;
        if (moneyBean.getCode().equals("10000")) {
          if (moneyBean.getData() == null) {
            return;
          }
          maxMoney = moneyBean.getData().getSurplus();
          // The hint shows the amount only when the rounded value is above zero; "0" gets the
          // no-available-amount hint instead.
          if (NumberUtils.roundToTwoDecimals(maxMoney) > 0) {
            etInvoiceMoney.setHint("开票金额（可开金额\u00a5" + maxMoney + ")");
          } else {
            etInvoiceMoney.setHint("开票金额（暂无可用金额)");
          }
        }
        break;
    }
  }
}

/*
 * Shows one invoice record in a column of text fields. The static start method puts the record
 * into the Intent under "invoice_item", and onCreate binds the views, reads the record back and
 * fills the fields. The amount gets a yuan prefix, the isopen flag becomes a status label, and the
 * name, mobile, contact and taxpayer number are copied in.
 */
package cn.belviro.ttcx.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.belviro.ttcx.R;
import cn.belviro.ttcx.base.BaseActivity;
import cn.belviro.ttcx.bean.InvoiceListBean;

import com.zalleria.library.view.ClearableEditText;

public class InvoiceDetailActivity extends BaseActivity {
    private InvoiceListBean.DataEntity.ListEntity invoiceItem;
    @BindView(R.id.et_invoice_detail_money)
    ClearableEditText etInvoiceDetailMoney;
    @BindView(R.id.et_invoice_detail_name)
    ClearableEditText etInvoiceDetailName;
    @BindView(R.id.et_invoice_detail_contact_man)
    ClearableEditText etInvoiceDetailContactMan;
    @BindView(R.id.et_invoice_detail_mobile)
    ClearableEditText etInvoiceDetailMobile;
    @BindView(R.id.et_invoice_detail_status)
    ClearableEditText etInvoiceDetailStatus;
    @BindView(R.id.et_taxpayer)
    ClearableEditText taxView;
    /**
     * putExtra has no overload for plain objects, so the item type must be Serializable or
     * Parcelable for this call to compile.
     */
    public static void start(Activity context, InvoiceListBean.DataEntity.ListEntity item) {
        Intent intent = new Intent(context, InvoiceDetailActivity.class);
        intent.putExtra("invoice_item", item);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invoice_detail);
        ButterKnife.bind(this);
        // Relies on start() having supplied the extra; without it invoiceItem is null and
        // fillFields fails on the first getter.
        invoiceItem = (InvoiceListBean.DataEntity.ListEntity) getIntent().getExtras().get("invoice_item");
        fillFields();
    }

    private void fillFields() {
        String money = invoiceItem.getMoney();
        String address = invoiceItem.getAddress();
        String isopen = invoiceItem.getIsopen();
        String inname = invoiceItem.getInname();
        String mobile = invoiceItem.getMobile();
        String postalCode = invoiceItem.getPostalCode();
        String contacts = invoiceItem.getContacts();

        TextUtils.isEmpty(address);
        // Empty or null values leave a field as the layout set it rather than writing blank text;
        // for example, a money value of "12.5" shows as "¥12.5".
        if (!TextUtils.isEmpty(money)){
            etInvoiceDetailMoney.setText("¥"+money);
        }
        if (!TextUtils.isEmpty(isopen)){
            // Only the exact string "0" counts as still being applied for, and any other non-empty
            // value, such as "1", shows the invoice as issued.
            if (isopen.equals("0")){
                etInvoiceDetailStatus.setText("申请中");
            }else{
                etInvoiceDetailStatus.setText("已开发票");
            }
        }
        if (!TextUtils.isEmpty(inname)){
            etInvoiceDetailName.setText(inname);
        }
        if (!TextUtils.isEmpty(mobile)){
            etInvoiceDetailMobile.setText(mobile);
        }
        TextUtils.isEmpty(postalCode);
        if (!TextUtils.isEmpty(contacts)){
            etInvoiceDetailContactMan.setText(contacts);
        }
        // Unlike the fields above, the taxpayer number is written without an emptiness check, so a
        // null value leaves this field empty.
        taxView.setText(invoiceItem.getTaxpayerNo());
    }
}

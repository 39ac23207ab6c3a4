/*
 * Connects six ClearableEditText fields of the invoice detail layout to the target activity and
 * releases them on unbind. Each lookup is by id and throws, naming the field, if the view is
 * missing or not a ClearableEditText. unbind nulls all six fields in turn and then the target
 * reference, so calling it again throws instead of repeating.
 */
package cn.belviro.ttcx.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.belviro.ttcx.R;

import com.zalleria.library.view.ClearableEditText;

public class InvoiceDetailActivity_ViewBinding<T extends InvoiceDetailActivity> implements Unbinder {
    protected T target;

    @UiThread
    public InvoiceDetailActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.etInvoiceDetailMoney = Utils.findRequiredViewAsType(source, R.id.et_invoice_detail_money, "field 'etInvoiceDetailMoney'", ClearableEditText.class);
        target.etInvoiceDetailName = Utils.findRequiredViewAsType(source, R.id.et_invoice_detail_name, "field 'etInvoiceDetailName'", ClearableEditText.class);
        target.etInvoiceDetailContactMan = Utils.findRequiredViewAsType(source, R.id.et_invoice_detail_contact_man, "field 'etInvoiceDetailContactMan'", ClearableEditText.class);
        target.etInvoiceDetailMobile = Utils.findRequiredViewAsType(source, R.id.et_invoice_detail_mobile, "field 'etInvoiceDetailMobile'", ClearableEditText.class);
        target.etInvoiceDetailStatus = Utils.findRequiredViewAsType(source, R.id.et_invoice_detail_status, "field 'etInvoiceDetailStatus'", ClearableEditText.class);
        // This field uses the et_taxpayer id, which lacks the et_invoice_detail_ prefix of the
        // others, and its description string quotes taxView so a failed lookup points to it.
        target.taxView = Utils.findRequiredViewAsType(source, R.id.et_taxpayer,"field 'taxView'",ClearableEditText.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.etInvoiceDetailMoney = null;
        target.etInvoiceDetailName = null;
        target.etInvoiceDetailContactMan = null;
        target.etInvoiceDetailMobile = null;
        target.etInvoiceDetailStatus = null;
        target.taxView = null;

        this.target = null;
    }
}

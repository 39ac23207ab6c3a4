/*
 * Binds the invoice form fields of an ApplyInvoiceActivity and wires its confirm button to
 * applayVoice. Every field is looked up as required, so a missing id fails at bind time. Only the
 * confirm view is kept privately, because it alone has a listener that unbind must remove. unbind
 * clears all seven fields, detaches that listener and drops the target, throwing if the bindings
 * are already cleared.
 */
package cn.belviro.ttcx.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.belviro.ttcx.R;
import cn.belviro.ttcx.widget.MaterialRippleLayout;

import com.zalleria.library.view.ClearableEditText;

public class ApplyInvoiceActivity_ViewBinding<T extends ApplyInvoiceActivity> implements Unbinder {
  protected T target;

  private View confirmView;

  @UiThread
  public ApplyInvoiceActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.etInvoiceMoney = Utils.findRequiredViewAsType(source, R.id.et_invoice_money, "field 'etInvoiceMoney'", ClearableEditText.class);
    target.etInvoiceName = Utils.findRequiredViewAsType(source, R.id.et_invoice_name, "field 'etInvoiceName'", ClearableEditText.class);
    target.etContactMan = Utils.findRequiredViewAsType(source, R.id.et_contact_man, "field 'etContactMan'", ClearableEditText.class);
    target.etMobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'etMobile'", ClearableEditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.ripple_findpwd_confrim, "field 'rippleFindpwdConfrim' and method 'applayVoice'");
    target.rippleFindpwdConfrim = Utils.castView(view, R.id.ripple_findpwd_confrim, "field 'rippleFindpwdConfrim'", MaterialRippleLayout.class);
    confirmView = view;
    // The debouncing listener drops clicks that arrive before it re-enables, which keeps a quick
    // double tap from running applayVoice twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.applayVoice();
      }
    });
    target.taxpayerNoView = Utils.findRequiredViewAsType(source, R.id.et_taxpayer, "field 'taxpayerNoView'", ClearableEditText.class);
    target.etEmail = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'etEmail'", ClearableEditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etInvoiceMoney = null;
    target.etInvoiceName = null;
    target.etContactMan = null;
    target.etMobile = null;
    target.rippleFindpwdConfrim = null;
    target.taxpayerNoView = null;
    target.etEmail = null;

    // Removing the listener means the view no longer holds a reference back to the activity
    // through it.
    confirmView.setOnClickListener(null);
    confirmView = null;

    this.target = null;
  }
}

/*
 * Wires MyAccountActivity's annotated fields to views in its layout and sends taps on its six row
 * containers to onViewClicked. The constructor looks each view up in source, casts it, stores it
 * in the activity and keeps the clickable ones in private fields. unbind later clears both sets
 * and can run only once per binding.
 */
package cn.belviro.ttcx.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Holds the target until unbind. The type parameter lets subclasses of MyAccountActivity reuse
 * this binding.
 */
public class MyAccountActivity_ViewBinding<T extends MyAccountActivity> implements Unbinder {
  protected T target;

  /**
   * Each clickable row is also kept here as a plain View, so unbind can still detach its listener
   * after the activity's own field has been nulled.
   */
  private View viewAccountMoney;

  private View viewBageCoin;

  private View viewVipMoney;

  private View viewCoupon;

  private View viewGetInvoice;

  private View viewPoint;

  @UiThread
  public MyAccountActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A required lookup throws if the id is absent from source or the view has another type, and
    // the quoted description names the field in that error.
    target.tvAccountMoney = Utils.findRequiredViewAsType(source, cn.belviro.ttcx.R.id.tv_account_money, "field 'tvAccountMoney'", TextView.class);
    // The row is fetched once as a View and then cast, so the same object serves as both the field
    // and the listener's host.
    view = Utils.findRequiredView(source, cn.belviro.ttcx.R.id.ll_account_money, "field 'llAccountMoney' and method 'onViewClicked'");
    target.llAccountMoney = Utils.castView(view, cn.belviro.ttcx.R.id.ll_account_money, "field 'llAccountMoney'", LinearLayout.class);
    viewAccountMoney = view;
    // The debounced listener forwards the tapped view itself, which is how onViewClicked tells the
    // six rows apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvBageCoin = Utils.findRequiredViewAsType(source, cn.belviro.ttcx.R.id.tv_bage_coin, "field 'tvBageCoin'", TextView.class);
    view = Utils.findRequiredView(source, cn.belviro.ttcx.R.id.ll_bage_coin, "field 'llBageCoin' and method 'onViewClicked'");
    target.llBageCoin = Utils.castView(view, cn.belviro.ttcx.R.id.ll_bage_coin, "field 'llBageCoin'", LinearLayout.class);
    viewBageCoin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvVipMoney = Utils.findRequiredViewAsType(source, cn.belviro.ttcx.R.id.tv_vip_money, "field 'tvVipMoney'", TextView.class);
    view = Utils.findRequiredView(source, cn.belviro.ttcx.R.id.ll_vip_money, "field 'llVipMoney' and method 'onViewClicked'");
    target.llVipMoney = Utils.castView(view, cn.belviro.ttcx.R.id.ll_vip_money, "field 'llVipMoney'", LinearLayout.class);
    viewVipMoney = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvCoupon = Utils.findRequiredViewAsType(source, cn.belviro.ttcx.R.id.tv_coupon, "field 'tvCoupon'", TextView.class);
    view = Utils.findRequiredView(source, cn.belviro.ttcx.R.id.ll_coupon, "field 'llCoupon' and method 'onViewClicked'");
    target.llCoupon = Utils.castView(view, cn.belviro.ttcx.R.id.ll_coupon, "field 'llCoupon'", LinearLayout.class);
    viewCoupon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvGetInvoice = Utils.findRequiredViewAsType(source, cn.belviro.ttcx.R.id.tv_get_invoice, "field 'tvGetInvoice'", TextView.class);
    view = Utils.findRequiredView(source, cn.belviro.ttcx.R.id.ll_get_invoice, "field 'llGetInvoice' and method 'onViewClicked'");
    target.llGetInvoice = Utils.castView(view, cn.belviro.ttcx.R.id.ll_get_invoice, "field 'llGetInvoice'", LinearLayout.class);
    viewGetInvoice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvPoint = Utils.findRequiredViewAsType(source, cn.belviro.ttcx.R.id.tv_point, "field 'tvPoint'", TextView.class);
    view = Utils.findRequiredView(source, cn.belviro.ttcx.R.id.ll_point, "field 'llPoint' and method 'onViewClicked'");
    target.llPoint = Utils.castView(view, cn.belviro.ttcx.R.id.ll_point, "field 'llPoint'", LinearLayout.class);
    viewPoint = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Afterwards every view field of the activity is null, so this belongs at the end of the
   * activity's use of its views.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call finds target already cleared and throws here, before touching the view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvAccountMoney = null;
    target.llAccountMoney = null;
    target.tvBageCoin = null;
    target.llBageCoin = null;
    target.tvVipMoney = null;
    target.llVipMoney = null;
    target.tvCoupon = null;
    target.llCoupon = null;
    target.tvGetInvoice = null;
    target.llGetInvoice = null;
    target.tvPoint = null;
    target.llPoint = null;

    // Listeners are removed before the references are dropped, because each anonymous listener
    // captures target and a view that outlives the binding would otherwise keep the activity
    // reachable.
    viewAccountMoney.setOnClickListener(null);
    viewAccountMoney = null;
    viewBageCoin.setOnClickListener(null);
    viewBageCoin = null;
    viewVipMoney.setOnClickListener(null);
    viewVipMoney = null;
    viewCoupon.setOnClickListener(null);
    viewCoupon = null;
    viewGetInvoice.setOnClickListener(null);
    viewGetInvoice = null;
    viewPoint.setOnClickListener(null);
    viewPoint = null;

    // Clearing target last is what lets a repeated unbind be detected.
    this.target = null;
  }
}

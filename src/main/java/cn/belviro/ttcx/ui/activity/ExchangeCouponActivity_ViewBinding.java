/*
 * Binds the coupon code field and the confirm button of ExchangeCouponActivity from a root view,
 * and sends debounced confirm clicks to onViewClicked. unbind clears both fields, detaches the
 * confirm listener, drops the target, and throws if it is called twice.
 */
package cn.belviro.ttcx.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.belviro.ttcx.R;

public class ExchangeCouponActivity_ViewBinding<T extends ExchangeCouponActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove the confirm button's click listener.
   */
  private View confirmClickView;

  @UiThread
  public ExchangeCouponActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvCouponCode = Utils.findRequiredViewAsType(source, R.id.tv_coupon_code, "field 'tvCouponCode'", EditText.class);
    // One lookup gives both the tvConfirm field and the view that receives the onViewClicked
    // listener.
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onViewClicked'");
    target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    confirmClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvCouponCode = null;
    target.tvConfirm = null;

    // Detaching the listener releases the anonymous listener's hold on the target activity.
    confirmClickView.setOnClickListener(null);
    confirmClickView = null;

    this.target = null;
  }
}

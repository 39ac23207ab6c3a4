/*
 * Connects CancelOrderActivity's annotated fields to the views in source and routes clicks on the
 * three images and the confirm button to onViewClicked. The constructor looks up each id and
 * throws if a view is missing or has the wrong type. unbind reverses all of this and may be called
 * only once.
 */
package cn.belviro.ttcx.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.belviro.ttcx.R;

public class CancelOrderActivity_ViewBinding<T extends CancelOrderActivity> implements Unbinder {
  protected T target;

  /**
   * The four clickable views are kept so that unbind can detach their listeners after the target
   * is released.
   */
  private View viewIvPic1;

  private View viewIvPic2;

  private View viewIvPic3;

  private View viewTvConfirm;

  @UiThread
  public CancelOrderActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException naming the field if the id is absent, so
    // the layout must contain every bound id.
    target.cbNotFound = Utils.findRequiredViewAsType(source, R.id.cb_not_found, "field 'cbNotFound'", CheckBox.class);
    target.cbCarMalfunction = Utils.findRequiredViewAsType(source, R.id.cb_car_malfunction, "field 'cbCarMalfunction'", CheckBox.class);
    target.cbTooFar = Utils.findRequiredViewAsType(source, R.id.cb_too_far, "field 'cbTooFar'", CheckBox.class);
    target.cbBadCondition = Utils.findRequiredViewAsType(source, R.id.cb_bad_condition, "field 'cbBadCondition'", CheckBox.class);
    target.etCancelReason = Utils.findRequiredViewAsType(source, R.id.et_cancel_reason, "field 'etCancelReason'", EditText.class);
    target.tvPicAmount = Utils.findRequiredViewAsType(source, R.id.tv_pic_amount, "field 'tvPicAmount'", TextView.class);
    // Views that also take clicks are found first, then cast separately, so the error text can
    // name both the field and the method.
    view = Utils.findRequiredView(source, R.id.iv_pic_1, "field 'ivPic1' and method 'onViewClicked'");
    target.ivPic1 = Utils.castView(view, R.id.iv_pic_1, "field 'ivPic1'", ImageView.class);
    viewIvPic1 = view;
    // DebouncingOnClickListener ignores a click that arrives before it re-enables, which guards
    // against a double tap starting two captures.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_pic_2, "field 'ivPic2' and method 'onViewClicked'");
    target.ivPic2 = Utils.castView(view, R.id.iv_pic_2, "field 'ivPic2'", ImageView.class);
    viewIvPic2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_pic_3, "field 'ivPic3' and method 'onViewClicked'");
    target.ivPic3 = Utils.castView(view, R.id.iv_pic_3, "field 'ivPic3'", ImageView.class);
    viewIvPic3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onViewClicked'");
    target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    viewTvConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind, or one after the target is cleared, throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cbNotFound = null;
    target.cbCarMalfunction = null;
    target.cbTooFar = null;
    target.cbBadCondition = null;
    target.etCancelReason = null;
    target.tvPicAmount = null;
    target.ivPic1 = null;
    target.ivPic2 = null;
    target.ivPic3 = null;
    target.tvConfirm = null;

    // Removing the listeners drops their references to the target, so the views no longer hold the
    // activity.
    viewIvPic1.setOnClickListener(null);
    viewIvPic1 = null;
    viewIvPic2.setOnClickListener(null);
    viewIvPic2 = null;
    viewIvPic3.setOnClickListener(null);
    viewIvPic3 = null;
    viewTvConfirm.setOnClickListener(null);
    viewTvConfirm = null;
  }
}

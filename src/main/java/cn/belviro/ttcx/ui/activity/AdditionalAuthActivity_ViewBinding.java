/*
 * Binds the views of an AdditionalAuthActivity from its inflated layout and routes their clicks
 * back to it, then undoes both in unbind. The constructor looks up each required view by id and
 * assigns it to the activity's field. For the four clickable views it also keeps a private
 * reference and installs a click listener. unbind clears the activity fields, detaches those
 * listeners and drops the target. Construction must come before unbind, and unbind may run only
 * once.
 */
package cn.belviro.ttcx.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.belviro.ttcx.R;

public class AdditionalAuthActivity_ViewBinding<T extends AdditionalAuthActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove the click listener installed on this view; the same holds for
   * the three view fields below.
   */
  private View closeBarView;

  private View sesameAuthView;

  private View payView;

  private View submitView;

  @UiThread
  public AdditionalAuthActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails at bind time when the id is absent, so a layout missing this view
    // breaks construction rather than a later click.
    view = Utils.findRequiredView(source, R.id.iv_close_bar, "field 'ivCloseBar' and method 'onViewClicked'");
    target.ivCloseBar = Utils.castView(view, R.id.iv_close_bar, "field 'ivCloseBar'", ImageView.class);
    closeBarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The tips layout gets a field but no click listener, so unbind has no listener to detach for
    // it.
    target.llSesameTips = Utils.findRequiredViewAsType(source, R.id.ll_sesame_tips, "field 'llSesameTips'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_sesame_auth, "field 'llSesameAuth' and method 'onViewClicked'");
    target.llSesameAuth = Utils.castView(view, R.id.ll_sesame_auth, "field 'llSesameAuth'", LinearLayout.class);
    sesameAuthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_pay, "field 'llPay' and method 'onViewClicked'");
    target.llPay = Utils.castView(view, R.id.ll_pay, "field 'llPay'", LinearLayout.class);
    payView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", TextView.class);
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Unlike the other three listeners, this one calls the no-argument onViewClicked overload,
        // so the submit handler never receives the clicked view.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call, or a call after clearing, fails here instead of touching the already-null
    // listener fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivCloseBar = null;
    target.llSesameTips = null;
    target.llSesameAuth = null;
    target.llPay = null;
    target.btnSubmit = null;

    closeBarView.setOnClickListener(null);
    closeBarView = null;
    sesameAuthView.setOnClickListener(null);
    sesameAuthView = null;
    payView.setOnClickListener(null);
    payView = null;
    submitView.setOnClickListener(null);
    submitView = null;

    this.target = null;
  }
}

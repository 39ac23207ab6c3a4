/*
 * Connects the activity's annotated fields to views found by id in the given root view and routes
 * clicks on the submit button, photo area and close icon to onViewClicked through debouncing
 * listeners. The constructor must run before those fields are used; unbind reverses it by nulling
 * every field and detaching the three listeners, and a second unbind throws.
 */
package cn.belviro.ttcx.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.belviro.ttcx.R;

public class AuthStepTwoActivity_ViewBinding<T extends AuthStepTwoActivity> implements Unbinder {
  /**
   * Cleared by unbind; null here marks the bindings as already released.
   */
  protected T target;

  /**
   * The clickable views are kept only so unbind can remove their listeners.
   */
  private View viewSubmit;

  private View viewUpUserCarImg;

  private View viewCloseBar;

  @UiThread
  public AuthStepTwoActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Throws when the id is absent from the layout; the description string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    viewSubmit = view;
    // DebouncingOnClickListener drops clicks that follow too closely, on top of the activity's own
    // duplicate check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivCarCard = Utils.findRequiredViewAsType(source, R.id.iv_car_card, "field 'ivCarCard'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_up_user_car_img, "field 'rlUpUserCarImg' and method 'onViewClicked'");
    target.rlUpUserCarImg = Utils.castView(view, R.id.rl_up_user_car_img, "field 'rlUpUserCarImg'", RelativeLayout.class);
    viewUpUserCarImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llEdi = Utils.findRequiredViewAsType(source, R.id.ll_edi, "field 'llEdi'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_close_bar, "field 'ivCloseBar' and method 'onViewClicked'");
    target.ivCloseBar = Utils.castView(view, R.id.iv_close_bar, "field 'ivCloseBar'", ImageView.class);
    viewCloseBar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llTips = Utils.findRequiredViewAsType(source, R.id.ll_tips, "field 'llTips'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.btnSubmit = null;
    target.ivCarCard = null;
    target.rlUpUserCarImg = null;
    target.llEdi = null;
    target.ivCloseBar = null;
    target.llTips = null;

    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
    viewUpUserCarImg.setOnClickListener(null);
    viewUpUserCarImg = null;
    viewCloseBar.setOnClickListener(null);
    viewCloseBar = null;

    this.target = null;
  }
}

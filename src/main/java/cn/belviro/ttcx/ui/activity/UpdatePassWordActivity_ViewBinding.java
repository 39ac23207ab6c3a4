/*
 * ButterKnife binding for UpdatePassWordActivity. It fills the three password fields and the
 * confirm ripple, and sends confirm clicks to comitPassWorld through a debouncing listener. unbind
 * sets the fields to null, detaches that listener and refuses a second call.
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
import cn.belviro.ttcx.widget.PwdVisibleLayout;

public class UpdatePassWordActivity_ViewBinding<T extends UpdatePassWordActivity> implements Unbinder {
  protected T target;

  private View viewRippleFindpwdConfrim;

  @UiThread
  public UpdatePassWordActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ripple_findpwd_confrim, "field 'rippleFindpwdConfrim' and method 'comitPassWorld'");
    target.rippleFindpwdConfrim = Utils.castView(view, R.id.ripple_findpwd_confrim, "field 'rippleFindpwdConfrim'", MaterialRippleLayout.class);
    // Kept so unbind can detach the listener, which otherwise keeps a reference to the activity.
    viewRippleFindpwdConfrim = view;
    // ButterKnife's debouncing listener ignores a tap that arrives while the previous one is still
    // being dispatched, which reduces duplicate modify requests from repeated taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.comitPassWorld();
      }
    });
    // Each lookup throws if the id is missing or the view is not a PwdVisibleLayout, and names the
    // field in the error.
    target.etOndPas = Utils.findRequiredViewAsType(source, R.id.et_ond_pas, "field 'etOndPas'", PwdVisibleLayout.class);
    target.etNewPas = Utils.findRequiredViewAsType(source, R.id.et_new_pas, "field 'etNewPas'", PwdVisibleLayout.class);
    target.etUpdatePasAgain = Utils.findRequiredViewAsType(source, R.id.et_update_pas_again, "field 'etUpdatePasAgain'", PwdVisibleLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call fails here, because the first call sets target to null at the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rippleFindpwdConfrim = null;
    target.etOndPas = null;
    target.etNewPas = null;
    target.etUpdatePasAgain = null;

    // Removing the listener releases the reference to the activity held by the anonymous class.
    viewRippleFindpwdConfrim.setOnClickListener(null);
    viewRippleFindpwdConfrim = null;

    this.target = null;
  }
}

/*
 * Binds three views of a LoginActivity layout to its fields through ButterKnife and clears them
 * again. The constructor finds each view by id under the source view and checks its type, failing
 * if it is missing or of the wrong class. unbind nulls those fields and the held target.
 */
package cn.belviro.ttcx.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.belviro.ttcx.R;

public class LoginActivity_ViewBinding<T extends LoginActivity> implements Unbinder {
  protected T target;

  @UiThread
  public LoginActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.tvCaptcha = Utils.findRequiredViewAsType(source, R.id.tv_captcha, "field 'tvCaptcha'", TextView.class);
    target.cbAgree = Utils.findRequiredViewAsType(source, R.id.cb_agree, "field 'cbAgree'", CheckBox.class);
    target.tvProtocol = Utils.findRequiredViewAsType(source, R.id.tv_protocol, "field 'tvProtocol'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds the target already null and throws, so each binding can be cleared
    // only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");


    target.tvCaptcha = null;
    target.cbAgree = null;
    target.tvProtocol = null;

    this.target = null;
  }
}

/*
 * Wires RegistActivity's four annotated view fields to views found under a source view, and clears
 * them again. The constructor looks up each id, checks its type and assigns it into the target's
 * fields; unbind nulls them and drops the target.
 */
package cn.belviro.ttcx.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.belviro.ttcx.R;

import com.zalleria.library.view.ClearableEditText;

public class RegistActivity_ViewBinding<T extends RegistActivity> implements Unbinder {
  protected T target;

  @UiThread
  public RegistActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent or of another type; the quoted field
    // name appears in that error.
    target.llRegisterFirstStep = Utils.findRequiredViewAsType(source, R.id.ll_register_first_step, "field 'llRegisterFirstStep'", LinearLayout.class);
    target.llRegisterSecondStep = Utils.findRequiredViewAsType(source, R.id.ll_register_second_step, "field 'llRegisterSecondStep'", LinearLayout.class);
    target.pvlRegistInviteCode = Utils.findRequiredViewAsType(source, R.id.pvl_regist_invite_code, "field 'pvlRegistInviteCode'", ClearableEditText.class);
    target.protocolView = Utils.findRequiredViewAsType(source, R.id.tv_protocol, "field 'protocolView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call throws, since the target reference is cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.llRegisterFirstStep = null;
    target.llRegisterSecondStep = null;
    target.pvlRegistInviteCode = null;
    target.protocolView = null;

    this.target = null;
  }
}

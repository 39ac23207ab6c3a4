/*
 * Connects FindPasswordActivity's phone field, send-code text, code field, two password layouts
 * and confirm ripple layout to the children of a root view, failing fast with a field description
 * when an id is absent. Clicks on the send-code text go to sendCodeNubber, and clicks on the
 * ripple layout go to comitPassword, both through debouncing listeners. The two clickable views
 * are kept in fields because unbind needs them to remove those listeners. unbind then nulls all
 * six target fields and the target, and a second call throws.
 */
package cn.belviro.ttcx.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.belviro.ttcx.R;
import cn.belviro.ttcx.widget.MaterialRippleLayout;
import cn.belviro.ttcx.widget.PwdVisibleLayout;

import com.zalleria.library.view.ClearableEditText;

public class FindPasswordActivity_ViewBinding<T extends FindPasswordActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove the send-code click listener.
   */
  private View sendCodeClickView;

  private View comitClickView;

  @UiThread
  public FindPasswordActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.etFindpwdPhone = Utils.findRequiredViewAsType(source, R.id.et_findpwd_phone, "field 'etFindpwdPhone'", ClearableEditText.class);
    // One lookup serves both the tvFindpwdSendmail field and the sendCodeNubber listener, and
    // castView requires it to be a TextView.
    view = Utils.findRequiredView(source, R.id.tv_findpwd_sendmail, "field 'tvFindpwdSendmail' and method 'sendCodeNubber'");
    target.tvFindpwdSendmail = Utils.castView(view, R.id.tv_findpwd_sendmail, "field 'tvFindpwdSendmail'", TextView.class);
    sendCodeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sendCodeNubber();
      }
    });
    target.etFindpwdInputcode = Utils.findRequiredViewAsType(source, R.id.et_findpwd_inputcode, "field 'etFindpwdInputcode'", ClearableEditText.class);
    target.etFindpwdInputpwd = Utils.findRequiredViewAsType(source, R.id.et_findpwd_inputpwd, "field 'etFindpwdInputpwd'", PwdVisibleLayout.class);
    target.etFindpwdConfrimpwd = Utils.findRequiredViewAsType(source, R.id.et_findpwd_confrimpwd, "field 'etFindpwdConfrimpwd'", PwdVisibleLayout.class);
    // The confirm view must be a MaterialRippleLayout, or castView fails with the given
    // description.
    view = Utils.findRequiredView(source, R.id.ripple_findpwd_confrim, "field 'rippleFindpwdConfrim' and method 'comitPassword'");
    target.rippleFindpwdConfrim = Utils.castView(view, R.id.ripple_findpwd_confrim, "field 'rippleFindpwdConfrim'", MaterialRippleLayout.class);
    comitClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.comitPassword();
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // The target being null means the bindings are already cleared, so a repeated unbind throws
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etFindpwdPhone = null;
    target.tvFindpwdSendmail = null;
    target.etFindpwdInputcode = null;
    target.etFindpwdInputpwd = null;
    target.etFindpwdConfrimpwd = null;
    target.rippleFindpwdConfrim = null;

    // Detaching both listeners drops their references to the target before the stored views are
    // released.
    sendCodeClickView.setOnClickListener(null);
    sendCodeClickView = null;
    comitClickView.setOnClickListener(null);
    comitClickView = null;

    this.target = null;
  }
}

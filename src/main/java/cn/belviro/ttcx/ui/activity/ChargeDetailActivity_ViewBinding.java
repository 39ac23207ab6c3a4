/*
 * Binds fl_content in source to ChargeDetailActivity.flContent, throwing if it is missing. unbind
 * clears the field and may run only once; a second call throws IllegalStateException.
 */
package cn.belviro.ttcx.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.belviro.ttcx.R;

public class ChargeDetailActivity_ViewBinding<T extends ChargeDetailActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ChargeDetailActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.flContent = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'flContent'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the field is cleared, since no listener was attached to this view.
    target.flContent = null;
  }
}

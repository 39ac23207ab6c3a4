/*
 * Finds the activity's views by id and wires the submit button and both image views to
 * onViewClicked through debouncing click listeners. The constructor throws if a view is missing or
 * has the wrong type. unbind clears the fields and listeners and can run only once.
 */
package cn.belviro.ttcx.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.belviro.ttcx.R;

import com.zalleria.library.view.ClearableEditText;

public class AuthStepOneActivity_ViewBinding<T extends AuthStepOneActivity> implements Unbinder {
  protected T target;

  /**
   * The clickable views are kept so unbind can remove their listeners.
   */
  private View submitView;

  private View logoView;

  private View papersView;

  @UiThread
  public AuthStepOneActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with the description text if the id is absent from the layout, and
    // castView throws if the view is not a Button.
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    submitView = view;
    // DebouncingOnClickListener drops a click that arrives before the previous one has been
    // handled, ahead of onViewClicked's own duplicate check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etUserName = Utils.findRequiredViewAsType(source, R.id.et_user_name, "field 'etUserName'", ClearableEditText.class);
    target.etUserNum = Utils.findRequiredViewAsType(source, R.id.et_user_num, "field 'etUserNum'", ClearableEditText.class);
    view = Utils.findRequiredView(source, R.id.iv_logo, "field 'ivLogo' and method 'onViewClicked'");
    target.ivLogo = Utils.castView(view, R.id.iv_logo, "field 'ivLogo'", ImageView.class);
    logoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_user_papers, "field 'ivUserPapers' and method 'onViewClicked'");
    target.ivUserPapers = Utils.castView(view, R.id.iv_user_papers, "field 'ivUserPapers'", ImageView.class);
    papersView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etRecommendCode = Utils.findRequiredViewAsType(source, R.id.et_recommend_code, "field 'etRecommendCode'", ClearableEditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is set to null at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.btnSubmit = null;
    target.etUserName = null;
    target.etUserNum = null;
    target.ivLogo = null;
    target.ivUserPapers = null;
    target.etRecommendCode = null;

    // Removing the listeners drops their references back to the activity.
    submitView.setOnClickListener(null);
    submitView = null;
    logoView.setOnClickListener(null);
    logoView = null;
    papersView.setOnClickListener(null);
    papersView = null;

    this.target = null;
  }
}

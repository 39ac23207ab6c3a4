/*
 * Connects CommonSelectDialog's fields to views in the inflated source and sends back-icon clicks
 * to onViewClicked. The constructor looks up each view by id and fails if one is missing or has
 * the wrong type. unbind clears the fields and the click listener and may run only once.
 */
package cn.belviro.ttcx.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.belviro.ttcx.R;

public class CommonSelectDialog_ViewBinding<T extends CommonSelectDialog> implements Unbinder {
  protected T target;

  private View payBackView;

  @UiThread
  public CommonSelectDialog_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description string goes into the error raised if the view is missing.
    view = Utils.findRequiredView(source, R.id.iv_pay_back, "field 'ivPayBack' and method 'onViewClicked'");
    target.ivPayBack = Utils.castView(view, R.id.iv_pay_back, "field 'ivPayBack'", ImageView.class);
    // The view is kept so unbind can detach its click listener.
    payBackView = view;
    // The debouncing listener filters rapid repeat clicks before they reach the dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.lvList = Utils.findRequiredViewAsType(source, R.id.lv_list, "field 'lvList'", ListView.class);
    target.lltPlatform = Utils.findRequiredViewAsType(source, R.id.llt_platform, "field 'lltPlatform'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivPayBack = null;
    target.tvTitle = null;
    target.lvList = null;
    target.lltPlatform = null;

    payBackView.setOnClickListener(null);
    payBackView = null;

    this.target = null;
  }
}

/*
 * ButterKnife binding that fills refTotalMoney from the layout and clears it on unbind; a second
 * unbind throws IllegalStateException.
 */
package cn.belviro.ttcx.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.belviro.ttcx.R;

import com.zalleria.library.view.pulltorefresh.PullToRefreshListView;

public class TotalConsumptionActivity_ViewBinding<T extends TotalConsumptionActivity> implements Unbinder {
  protected T target;

  @UiThread
  public TotalConsumptionActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if ref_total_money is missing or is not a PullToRefreshListView, and names the field
    // in that error.
    target.refTotalMoney = Utils.findRequiredViewAsType(source, R.id.ref_total_money, "field 'refTotalMoney'", PullToRefreshListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.refTotalMoney = null;

    this.target = null;
  }
}

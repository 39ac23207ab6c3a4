/*
 * Binds and releases the ten TextViews of ViolationAdapter.ViewHolder. The constructor resolves
 * each id in the source view and assigns the matching holder field. unbind clears all of those
 * fields and then the target, so each binding can be released only once.
 */
package cn.belviro.ttcx.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.belviro.ttcx.R;

public class ViolationAdapter$ViewHolder_ViewBinding<T extends ViolationAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public ViolationAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field in its message, when the id is missing from
    // the row layout or the view is not a TextView. A layout change therefore fails at bind time
    // instead of later at setText.
    target.tvCarNum = Utils.findRequiredViewAsType(source, R.id.tv_car_num, "field 'tvCarNum'", TextView.class);
    target.tvCarName = Utils.findRequiredViewAsType(source, R.id.tv_car_name, "field 'tvCarName'", TextView.class);
    target.tvCarStatus = Utils.findRequiredViewAsType(source, R.id.tv_car_status, "field 'tvCarStatus'", TextView.class);
    target.tvStartDate = Utils.findRequiredViewAsType(source, R.id.tv_start_date, "field 'tvStartDate'", TextView.class);
    target.tvEndDate = Utils.findRequiredViewAsType(source, R.id.tv_end_date, "field 'tvEndDate'", TextView.class);
    target.tvViolatedDate = Utils.findRequiredViewAsType(source, R.id.tv_violated_date, "field 'tvViolatedDate'", TextView.class);
    target.tvViolatedReason = Utils.findRequiredViewAsType(source, R.id.tv_violated_reason, "field 'tvViolatedReason'", TextView.class);
    target.tvViolatedPlace = Utils.findRequiredViewAsType(source, R.id.tv_violated_place, "field 'tvViolatedPlace'", TextView.class);
    target.tvFine = Utils.findRequiredViewAsType(source, R.id.tv_fine, "field 'tvFine'", TextView.class);
    target.tvPenaltyPoint = Utils.findRequiredViewAsType(source, R.id.tv_penalty_point, "field 'tvPenaltyPoint'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A repeated unbind finds target already null and throws rather than clearing the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvCarNum = null;
    target.tvCarName = null;
    target.tvCarStatus = null;
    target.tvStartDate = null;
    target.tvEndDate = null;
    target.tvViolatedDate = null;
    target.tvViolatedReason = null;
    target.tvViolatedPlace = null;
    target.tvFine = null;
    target.tvPenaltyPoint = null;

    // Clearing target last is what lets the guard above detect a second unbind.
    this.target = null;
  }
}

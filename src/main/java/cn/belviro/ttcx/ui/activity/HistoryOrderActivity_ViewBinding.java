/*
 * Binds seven views of a history-order screen onto fields of the target activity and clears them
 * again. The constructor looks up each view by id under the given root and casts it to the
 * declared type, throwing if any is absent or of another type. unbind nulls the same seven fields
 * and then drops the target, so each binding can be unbound only once.
 */
package cn.belviro.ttcx.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.belviro.ttcx.R;

public class HistoryOrderActivity_ViewBinding<T extends HistoryOrderActivity> implements Unbinder {
    protected T target;

    @UiThread
    public HistoryOrderActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.tvTotalCost = Utils.findRequiredViewAsType(source, R.id.tv_total_cost, "field 'tvTotalCost'", TextView.class);
        target.expandList = Utils.findRequiredViewAsType(source, R.id.expand_list, "field 'expandList'", ExpandableListView.class);
        // The field tvRealColor is filled from the tv_real_cost id, so the field name and the id
        // differ, and renaming either must keep this pairing.
        target.tvRealColor = Utils.findRequiredViewAsType(source, R.id.tv_real_cost, "field 'tvRealColor'", TextView.class);
        target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
        target.tvCarNum = Utils.findRequiredViewAsType(source, R.id.tv_car_num, "field 'tvCarNum'", TextView.class);
        target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
        target.tvIdNum = Utils.findRequiredViewAsType(source, R.id.tv_id_num, "field 'tvIdNum'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A null target means unbind already ran, and a repeat call is reported by this exception.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tvTotalCost = null;
        target.expandList = null;
        target.tvRealColor = null;
        target.tvUserName = null;
        target.tvCarNum = null;
        target.tvPhone = null;
        target.tvIdNum = null;

        this.target = null;
    }
}

/*
 * Binds the single lv_list view of BageCoinBuyRecordActivity into its lvList field, failing at
 * bind time if the view is missing or is not a ListView. Since nothing here is clickable, unbind
 * only nulls that field and the target, and it throws if called a second time.
 */
package cn.belviro.ttcx.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.belviro.ttcx.R;

public class BageCoinBuyRecordActivity_ViewBinding<T extends BageCoinBuyRecordActivity> implements Unbinder {
    protected T target;



    @UiThread
    public BageCoinBuyRecordActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.lvList = Utils.findRequiredViewAsType(source, R.id.lv_list, "field 'lvList'", ListView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.lvList = null;



        this.target = null;
    }
}

/*
 * Binds the charge fragment's refreshable list and its no-data view to the fragment's fields, and
 * clears them on unbind.
 */
package cn.belviro.ttcx.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.belviro.ttcx.R;

import com.zalleria.library.view.NoDataView;
import com.zalleria.library.view.pulltorefresh.PullToRefreshListView;

public class ChargeFragment_ViewBinding<T extends ChargeFragment>implements Unbinder {

    protected T target;

    @UiThread
    public ChargeFragment_ViewBinding(T target, View source) {
        this.target = target;

        // A missing id or a view of another type throws here, so the layout must contain both
        // views.
        target.refreshList = Utils.findRequiredViewAsType(source,
                R.id.lv_charge_detail, "field 'refreshList'",PullToRefreshListView.class);
        target.ndvChongzhiNodata = Utils.findRequiredViewAsType(source,
                R.id.ndv_chongzhi_nodata, "field 'ndvChongzhiNodata'",NoDataView.class);

    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // unbind may run only once; a second call finds target null and throws.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        target.refreshList = null;
        target.ndvChongzhiNodata = null;

        this.target = null;
    }

}

/*
 * Lists the user's unused coupons page by page. createModel requests "longhai/coupon/list" with
 * useStatus "0", and onResponse appends each page through addPage into the coupons list that the
 * adapter shows. An AccountBean event restarts the list from page 1.
 */
package cn.belviro.ttcx.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.belviro.ttcx.R;
import cn.belviro.ttcx.adapter.CouponListAdapter;
import cn.belviro.ttcx.bean.AccountBean;
import cn.belviro.ttcx.bean.CouponListBean;
import cn.belviro.ttcx.model.CouponCountListModel;

import com.zalleria.library.fragment.PageListFragment;
import com.zalleria.library.view.pulltorefresh.PullToRefreshBase;
import com.zalleria.library.view.pulltorefresh.PullToRefreshListView;

import commonlibrary.model.AbstractModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的优惠券：未使用的优惠券，分页加载
 */
public class CouponListFragment extends PageListFragment {

    /**
     * Shared with CouponListAdapter, which reads this same list, so it is changed in place and
     * never replaced.
     */
    private final List<CouponListBean.DataEntity.ListEntity> coupons = new ArrayList<>();
    private PullToRefreshListView refreshList;
    private CouponListAdapter adapter;
    private View emptyView;

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_coupon_list, container, false);
        refreshList = (PullToRefreshListView) view.findViewById(R.id.lv_coupon);
        emptyView = view.findViewById(R.id.tv_empty);
        adapter = new CouponListAdapter(getActivity(), coupons, R.layout.item_coupon_list);
        refreshList.getRefreshableView().setAdapter(adapter);
        return view;
    }

    @Override
    protected PullToRefreshBase getRefreshView() {
        return refreshList;
    }

    @Override
    public AbstractModel createModel() {
        return new CouponCountListModel(this, pageRequest("longhai/coupon/list", "useStatus", "0"), 1);
    }

    @Override
    public void onResponse(Object data, int code) {
        CouponListBean bean = (CouponListBean) data;
        // A reply without data passes a null page to addPage.
        List<CouponListBean.DataEntity.ListEntity> list = bean.getData() == null ? null : bean.getData().getList();
        // The adapter and empty view are updated only when addPage returns true; the empty view
        // shows whenever coupons is still empty after the page is applied.
        if (addPage(bean.getCode(), bean.getMessage(), coupons, list)) {
            adapter.notifyDataSetChanged();
            emptyView.setVisibility(coupons.isEmpty() ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * A redeemed coupon (ExchangeCouponActivity) reloads the list.
     */
    public void onEventMainThread(AccountBean bean) {
        // Only refresh requests count, and refreshList is null until createContentView has run, so
        // earlier events are ignored; pageNumber is reset before createModel builds the request.
        if (bean.isNeedRefresh() && refreshList != null) {
            pageNumber = 1;
            createModel();
        }
    }
}

/*
 * Shows the member's points total and coupon count in a JfenView header and pages the points
 * history from "longhai/customer/integrateList" into the list inside that view. The member comes
 * from the "data" argument or, failing that, from UserPrefs. The records list is filled in place
 * by addPage and rendered by the adapter created in createContentView.
 */
package cn.belviro.ttcx.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.belviro.ttcx.R;
import cn.belviro.ttcx.bean.IntegrateListBean;
import cn.belviro.ttcx.model.IntegrateListModel;
import cn.belviro.ttcx.ui.activity.ExchangeCouponActivity;
import cn.belviro.ttcx.utils.DateImageUtil;
import cn.belviro.ttcx.widget.JfenView;

import com.zalleria.library.adapter.CommonAdapter;
import com.zalleria.library.fragment.PageListFragment;
import com.zalleria.library.holder.CommonViewHolder;
import com.zalleria.library.view.pulltorefresh.PullToRefreshBase;

import commonlibrary.bean.MemberUserInfoBean;
import commonlibrary.config2.UserPrefs;
import commonlibrary.model.AbstractModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 积分：头部是积分总数，列表是积分明细，底部去兑换优惠券。参数 "data" 为会员信息，没有时取已保存的。
 */
public class JfenListFragment extends PageListFragment {

    /**
     * Points records appended page by page; the adapter reads this very list.
     */
    private final List<IntegrateListBean.DataEntity.ListEntity> records = new ArrayList<>();
    private JfenView jfenView;
    private CommonAdapter<IntegrateListBean.DataEntity.ListEntity> adapter;

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_jfen_list, container, false);
        jfenView = (JfenView) view.findViewById(R.id.jf_view);
        // A missing bundle or "data" entry falls back to UserPrefs.getMemberInfo(); if that is
        // null too, the calls below throw.
        MemberUserInfoBean.DataEntity member = getArguments() == null ? null
                : (MemberUserInfoBean.DataEntity) getArguments().getSerializable("data");
        if (member == null) {
            member = UserPrefs.getMemberInfo();
        }
        jfenView.setJFText(member.getIntegrate());
        jfenView.setCountCompon(getString(R.string.jf_coupon_count, member.getCouponsize()));
        jfenView.setOnDuiHuan(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoActivity(ExchangeCouponActivity.class);
            }
        });
        // Each record shows its remark, its createDate formatted by DateImageUtil.formatMinute,
        // and its integrate with a leading plus sign, e.g. "20" shown as +20.
        adapter = new CommonAdapter<IntegrateListBean.DataEntity.ListEntity>(getActivity(), records, R.layout.item_jifen) {
            @Override
            public void convert(CommonViewHolder holder, IntegrateListBean.DataEntity.ListEntity item) {
                ((TextView) holder.getView(R.id.tv_jf_remark)).setText(item.getRemark());
                ((TextView) holder.getView(R.id.tv_jf_date)).setText(DateImageUtil.formatMinute(item.getCreateDate()));
                ((TextView) holder.getView(R.id.tv_jf_value)).setText("+" + item.getIntegrate());
            }
        };
        jfenView.getRefreshListView().getRefreshableView().setAdapter(adapter);
        return view;
    }

    /**
     * Returns the list inside jfenView, so it is valid only after createContentView has set
     * jfenView.
     */
    @Override
    protected PullToRefreshBase getRefreshView() {
        return jfenView.getRefreshListView();
    }

    @Override
    public AbstractModel createModel() {
        return new IntegrateListModel(this, pageRequest("longhai/customer/integrateList"), 1);
    }

    @Override
    public void onResponse(Object data, int code) {
        IntegrateListBean bean = (IntegrateListBean) data;
        List<IntegrateListBean.DataEntity.ListEntity> list = bean.getData() == null ? null : bean.getData().getList();
        // There is no empty view here; only the adapter is refreshed after addPage accepts a page,
        // and a reply without data gives addPage a null page.
        if (addPage(bean.getCode(), bean.getMessage(), records, list)) {
            adapter.notifyDataSetChanged();
        }
    }
}

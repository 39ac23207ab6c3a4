/*
 * Shows a paged, pull-to-refresh list of the user's balance records, each row marked as a top-up
 * or as spending. createModel builds a signed request that carries the type and flag from the
 * fragment arguments plus the current page. onResponse merges the returned page into records, and
 * then updateList rebuilds the adapter. The first page replaces the records and later pages are
 * appended. An empty first page swaps the list for a no-data view.
 */
package cn.belviro.ttcx.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.belviro.ttcx.R;
import cn.belviro.ttcx.bean.EvrentalMoneyBean;
import cn.belviro.ttcx.model.YiWeiMoneyModel;
import cn.belviro.ttcx.utils.AppUtil;
import cn.belviro.ttcx.utils.DateImageUtil;
import cn.belviro.ttcx.utils.SignUtil;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;
import com.zalleria.library.adapter.CommonAdapter;
import com.zalleria.library.fragment.PageListFragment;
import com.zalleria.library.holder.CommonViewHolder;
import com.zalleria.library.view.NoDataView;
import com.zalleria.library.view.pulltorefresh.PullToRefreshBase;
import com.zalleria.library.view.pulltorefresh.PullToRefreshListView;

import commonlibrary.config2.UserPrefs;
import commonlibrary.model.AbstractModel;
import commonlibrary.volley.RequestMap;

import java.util.ArrayList;
import java.util.List;

public class ChargeFragment extends PageListFragment implements AdapterView.OnItemClickListener {

    private View view;

    @BindView(R.id.lv_charge_detail)
    PullToRefreshListView refreshList;
    @BindView(R.id.ndv_chongzhi_nodata)
    NoDataView ndvChongzhiNodata;

    private List<EvrentalMoneyBean.DataEntity.ListEntity> records = new ArrayList<>();

    private ListView listView;
    /**
     * redColor holds R.color.black and grayColor holds R.color.main_color; both are set in
     * createContentView only when the fragment is added, otherwise both stay 0.
     */
    private int grayColor, redColor;

    /**
     * flag and type come from the arguments and are sent unchanged as request parameters; each is
     * 0 when its key is absent.
     */
    int flag = 0;
    int type = 0;

    @Override
    protected PullToRefreshBase getRefreshView() {
        // Image loading pauses while the list scrolls or flings and resumes when it stops.
        PauseOnScrollListener listener = new PauseOnScrollListener(ImageLoader.getInstance(), true, true);
        refreshList.setOnScrollListener(listener);
        listView = refreshList.getRefreshableView();
        listView.setOnItemClickListener(this);
        return refreshList;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() must be non-null here, so arguments have to be set on the fragment before
        // it is created.
        flag = getArguments().getInt("data");
        type = getArguments().getInt("key_type");
    }

    // 根据记录更新界面列表
    private void updateList() {
        // A new adapter is built over records on every call, so each page that arrives redraws the
        // whole list.
        if (records != null && records.size() > 0) {
            ndvChongzhiNodata.setVisibility(View.GONE);
            refreshList.setVisibility(View.VISIBLE);
            CommonAdapter adapter = new CommonAdapter<EvrentalMoneyBean.DataEntity.ListEntity>(getActivity(), records, R.layout.item_charge_detail) {
                @Override
                public void convert(CommonViewHolder holder, EvrentalMoneyBean.DataEntity.ListEntity item) {
                    TextView tvDate = (TextView) holder.getView(R.id.tv_charge_date);
                    TextView tvType = (TextView) holder.getView(R.id.tv_charge_type);
                    TextView tvCount = (TextView) holder.getView(R.id.tv_charge_count);
                    String payAndPresentMoney = item.getPayAndPresentMoney();
                    String createDate = item.getCreateDate();
                    String type = item.getType();

                    // Only type "1" is a top-up shown with a plus sign. Any other non-empty type
                    // is spending, shown with a minus sign. An empty type leaves the type and
                    // amount views as they were.
                    if (!TextUtils.isEmpty(type)) {
                        if (type.equals("1")) {
                            // 充值
                            tvType.setText("充值");
                            if (!TextUtils.isEmpty(payAndPresentMoney)) {
                                // If the amount cannot be parsed as a number, Double.valueOf
                                // throws and the raw string is shown instead of the formatted one.
                                try {
                                    tvCount.setText("+ ¥" + AppUtil.formatTwoDecimals(Double.valueOf(payAndPresentMoney)));
                                } catch (Exception e) {
                                    tvCount.setText("+ ¥" + payAndPresentMoney);
                                }
                                tvCount.setTextColor(redColor);
                            }
                        } else {
                            // 消费
                            tvType.setText("消费");
                            if (!TextUtils.isEmpty(payAndPresentMoney)) {
                                try {
                                    tvCount.setText("- ¥" + AppUtil.formatTwoDecimals(Double.valueOf(payAndPresentMoney)));
                                } catch (Exception e) {
                                    tvCount.setText("- ¥" + payAndPresentMoney);
                                }
                                tvCount.setTextColor(grayColor);
                            }
                        }
                    }
                    if (!TextUtils.isEmpty(createDate)) {
                        tvDate.setText(DateImageUtil.formatMinute(createDate));
                    }
                }
            };
            listView.setAdapter(adapter);
        } else {
            ndvChongzhiNodata.setVisibility(View.VISIBLE);
            refreshList.setVisibility(View.GONE);
        }
    }

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle b) {
        view = inflater.inflate(R.layout.fragment_charge_detail, null);
        ButterKnife.bind(this, view);
        if (isAdded()) {
            grayColor = getResources().getColor(R.color.main_color);
            redColor = getResources().getColor(R.color.black);
        }
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstance) {
        super.onActivityCreated(savedInstance);
    }

    @Override
    public AbstractModel createModel() {
        RequestMap request = new RequestMap();
        request.setShowNetDialog(getActivity());
        request.put("id", UserPrefs.getUserId());
        // The token is computed from the map as it stands at this point, before type, flag and the
        // paging values are added.
        request.put("token", SignUtil.generateSign("longhai/customer/morePayRecords", request));
        request.put("type", "" + type);
        request.put("flag", "" + flag);
        request.put("pageNumber", String.valueOf(this.pageNumber));
        request.put("pageSize", "10");
        // The layout id doubles as the request code, which onResponse checks to recognise this
        // reply.
        return new YiWeiMoneyModel(this, request, R.layout.fragment_charge_detail);
    }

    @Override
    public void onResponse(Object data, int code) {
        if (code == R.layout.fragment_charge_detail) {
            EvrentalMoneyBean bean = (EvrentalMoneyBean) data;
            String code_bean = bean.getCode();
            if (TextUtils.isEmpty(code_bean))
                return;
            // Only code "10000" is handled; any other code, or a missing data section, leaves the
            // list unchanged.
            if (code_bean.equals("10000")) {
                EvrentalMoneyBean.DataEntity data_bean = bean.getData();
                if (data_bean == null) {
                    return;
                }
                List<EvrentalMoneyBean.DataEntity.ListEntity> list = data_bean.getList();
                if (list != null && list.size() > 0) {
                    if (this.pageNumber == 1) {
                        records.clear();
                        records.addAll(list);
                        updateList();
                    } else {
                        records.addAll(list);
                        updateList();
                        // After appending, the list jumps to just past the old records: with 10
                        // records shown and 10 new ones, records holds 20 and the selection is 20
                        // - 10 + 1 = 11.
                        listView.setSelection(records.size() - list.size() + 1);
                    }
                } else {
                    // An empty page after the first means the end was reached, so only a toast is
                    // shown; an empty first page clears the records so the no-data view appears.
                    if (this.pageNumber > 1) {
                        toast("没有更多数据");
                    } else {
                        records.clear();
                        updateList();
                    }
                }
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Fields are bound again to the view returned by the base class.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public int getMaxItemCount() {
        // Reports a fixed cap of 1000000 items to the base list fragment.
        return 1000000;
    }

}

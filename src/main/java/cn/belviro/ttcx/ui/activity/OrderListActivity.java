/*
 * Lists the user's orders. Every onResume requests the full list, loadNetData refills the shared
 * orders list through replaceRows and notifies the adapter, and a tap routes the order by its
 * status. The adapter and the tap listener read the same list, so positions match as long as the
 * list only changes right before notifyDataSetChanged.
 */
package cn.belviro.ttcx.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import cn.belviro.ttcx.R;
import cn.belviro.ttcx.base.BaseActivity;
import cn.belviro.ttcx.bean.OrderBean;
import cn.belviro.ttcx.model.OrderModel;
import cn.belviro.ttcx.utils.SignUtil;

import com.zalleria.library.adapter.CommonAdapter;
import com.zalleria.library.holder.CommonViewHolder;

import commonlibrary.callback.NetDataCallback;
import commonlibrary.config2.UserPrefs;
import commonlibrary.volley.RequestMap;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的订单：全部订单，点击按状态进入取车路线、用车中、支付或历史详情
 */
public class OrderListActivity extends BaseActivity implements NetDataCallback {

    private static final int ORDER_LIST_MODEL = 1;

    /**
     * Handed to the adapter once and refilled in place, never reassigned, so the adapter always
     * sees the current rows.
     */
    private final List<OrderBean.DataEntity.ListEntity> orders = new ArrayList<>();
    private CommonAdapter<OrderBean.DataEntity.ListEntity> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_list);
        setTitleText(getString(R.string.order_list_title));
        ListView listView = (ListView) findViewById(R.id.lv_order);
        // Shown instead of the list whenever the adapter has no rows.
        listView.setEmptyView(findViewById(R.id.tv_empty));
        adapter = new CommonAdapter<OrderBean.DataEntity.ListEntity>(this, orders, R.layout.item_order_list) {
            @Override
            public void convert(CommonViewHolder holder, OrderBean.DataEntity.ListEntity order) {
                holder.setText(R.id.tv_car_model, order.getModelname());
                holder.setText(R.id.tv_car_num, order.getPlateNumber());
                holder.setText(R.id.tv_order_status, statusText(order.getOrderstatus()));
                holder.setText(R.id.tv_order_cost, getString(R.string.order_list_cost, order.getOrdercost()));
            }
        };
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                openOrder(orders.get(position));
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads each time the screen returns, so a status changed on another screen shows up;
        // the progress dialog appears on every load.
        RequestMap params = new RequestMap();
        params.setShowNetDialog(this);
        params.put("customerId", UserPrefs.getUserId());
        params.put("token", SignUtil.generateSign("longhai/order/getOrderList", params));
        new OrderModel(this, params, ORDER_LIST_MODEL);
    }

    private String statusText(String status) {
        // String.valueOf turns a null status into "null", so the switch cannot throw; any unknown
        // value, null included, is shown as cancelled.
        switch (String.valueOf(status)) {
            case "0":
                return getString(R.string.order_status_wait);
            case "10":
                return getString(R.string.order_status_using);
            case "20":
            case "30":
                return getString(R.string.order_status_pay);
            case "50":
                return getString(R.string.order_status_done);
            default:
                return getString(R.string.order_status_cancel);
        }
    }

    private void openOrder(OrderBean.DataEntity.ListEntity order) {
        Bundle bundle = new Bundle();
        bundle.putString("data", order.getId());
        // Statuses outside 0, 10, 20, 30 and 50 fall through, so tapping them does nothing.
        switch (String.valueOf(order.getOrderstatus())) {
            case "0":
                // A waiting order whose isFirstUnLock is 0 opens the pickup route; any other value
                // goes straight to the in-use screen.
                if (order.getIsFirstUnLock() == 0) {
                    OrderLineActivity.start(this, order.getId());
                } else {
                    // false: a new detail screen is stacked on this list rather than reusing one.
                    OrderDetailActivity.skipToActivity(this, order.getId(), false);
                }
                break;
            case "10":
                OrderDetailActivity.skipToActivity(this, order.getId(), false);
                break;
            case "20":
            case "30":
                goPage(OrderPayActivity.class, bundle);
                break;
            case "50":
                goPage(HistoryOrderActivity.class, bundle);
                break;
        }
    }

    @Override
    public void loadNetData(Object result, int flag) {
        OrderBean bean = (OrderBean) result;
        // A missing data object passes null rows to replaceRows. The adapter is refreshed only
        // when replaceRows returns true.
        if (replaceRows(bean.getCode(), bean.getMessage(), orders, bean.getData() == null ? null : bean.getData().getList())) {
            adapter.notifyDataSetChanged();
        }
    }
}

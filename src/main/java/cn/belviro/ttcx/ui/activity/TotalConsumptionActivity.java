/*
 * Screen that lists the price items of one order. start passes the order id as an extra. onCreate
 * reads it and, if it is non-empty, sends a signed request through PriceDetailModel tagged with
 * the layout id. The result comes back through loadNetData, or through onErrorCallBack on failure,
 * and a successful non-empty list is shown with a CommonAdapter that formats each row's type and
 * amount.
 */
package cn.belviro.ttcx.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.belviro.ttcx.R;
import cn.belviro.ttcx.base.BaseActivity;
import cn.belviro.ttcx.bean.OrderBean;
import cn.belviro.ttcx.bean.PriceDetailBean;
import cn.belviro.ttcx.model.PriceDetailModel;
import cn.belviro.ttcx.utils.SignUtil;
import cn.belviro.ttcx.utils.ToastUtil;

import com.zalleria.library.adapter.CommonAdapter;
import com.zalleria.library.holder.CommonViewHolder;
import com.zalleria.library.view.pulltorefresh.PullToRefreshListView;

import commonlibrary.request.ErrorCallback;
import commonlibrary.callback.NetDataCallback;
import commonlibrary.volley.RequestMap;

import java.util.List;

public class TotalConsumptionActivity extends BaseActivity implements ErrorCallback, NetDataCallback {
    @BindView(R.id.ref_total_money)
    PullToRefreshListView refTotalMoney;


    private ListView listView;

    private String orderId;

    /**
     * Static launcher; the "orderId" key has to match the one onCreate reads.
     */
    public static void start(Activity activity, String id) {
        Intent i = new Intent(activity, TotalConsumptionActivity.class);
        i.putExtra("orderId", id);
        activity.startActivity(i);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_total_consumption_list);
        ButterKnife.bind(this);
        // The inner ListView of the pull-to-refresh wrapper; showPriceList puts its adapter here.
        listView = refTotalMoney.getRefreshableView();
        orderId = getIntent().getStringExtra("orderId");
        // With a missing or empty id no request is sent and the list stays empty.
        if (isNotEmpty(orderId)) {
            loadPriceDetail();
        }
    }

    /**
     * 获取消费详细
     */
    private void loadPriceDetail() {
        RequestMap rm = new RequestMap();
        rm.setShowNetDialog(this);
        rm.put("orderId", orderId);
        // The sign is computed from the path and the map as it stands, so every other parameter
        // must be put first, and the sign is then added as token.
        String sign = SignUtil.generateSign("longhai/order/getPriceDetail", rm);
        rm.put("token", sign);
        // The model reports back through this activity's callbacks, using the layout id as the tag
        // that loadNetData checks.
        new PriceDetailModel(this, rm, R.layout.activity_total_consumption_list);
    }

    /***
     * 显示消费总额列表
     *
     * @param listEntities
     */
    protected void showPriceList(List<OrderBean.DataEntity.ListEntity.PriceLogEntity> listEntities) {
        // Null or empty input leaves the current adapter alone, so an error or an empty result
        // keeps whatever was shown before.
        if (listEntities != null && listEntities.size() > 0) {
            CommonAdapter<OrderBean.DataEntity.ListEntity.PriceLogEntity> adapter = new CommonAdapter<OrderBean.DataEntity.ListEntity.PriceLogEntity>(this, listEntities, R.layout.item_total_consumption) {

                @Override
                public void convert(CommonViewHolder helper, OrderBean.DataEntity.ListEntity.PriceLogEntity item) {
                    TextView tv_text = (TextView) helper.getView(R.id.tv_text);
                    TextView tv_price = (TextView) helper.getView(R.id.tv_price);
                    // An empty type shows "--" and an empty amount shows "¥0.00"; otherwise the
                    // amount gets a prefix, so "25.00" shows as "¥25.00".
                    String typeText = item.getTypeText();
                    if (TotalConsumptionActivity.this.isNotEmpty(typeText)) {
                        tv_text.setText(typeText);
                    } else {
                        tv_text.setText("--");
                    }
                    String price = item.getMoney();
                    if (TotalConsumptionActivity.this.isNotEmpty(price)) {
                        tv_price.setText("¥" + price);
                    } else {
                        tv_price.setText("¥0.00");
                    }
                }
            };
            listView.setAdapter(adapter);
        }
    }

    @Override
    public void loadNetData(Object responseData, int tag) {
        if(R.layout.activity_total_consumption_list == tag){
            PriceDetailBean priceDetailBean = (PriceDetailBean) responseData;
            // "10000" is the success code; any other code shows the server's message as a toast.
            if ("10000".equals(priceDetailBean.getCode())) {
                if (priceDetailBean != null) {
                    List<OrderBean.DataEntity.ListEntity.PriceLogEntity> listEntities = priceDetailBean.getData();
                    // An empty successful result shows a toast, and showPriceList then leaves the
                    // list unchanged.
                    if (listEntities == null || listEntities.size() == 0) {
                        ToastUtil.showToast(this, "暂无数据");
                    }
                    showPriceList(listEntities);
                }
            }else {
                toast(priceDetailBean.getMessage());
            }
        }
    }

    @Override
    public void onErrorCallBack(String errorTag, String text, int errorFlag) {
        // Passing null makes showPriceList do nothing, so the toast is the only sign of the error.
        showPriceList(null);
        toast("数据错误");
    }
}

/*
 * Shows the price breakdown and customer details of a past order. onCreate sends two requests,
 * price detail with code 257 and order detail with code 258, and loadNetData handles both replies.
 * Price logs are sorted by type into time, mileage and other, and each group gets a summary row
 * with its total. The summary rows and groups feed an expandable list that is fully expanded and
 * cannot be collapsed, while a type "2" log sets the total cost text. The order detail fills the
 * name, phone, plate and payment fields.
 */
package cn.belviro.ttcx.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.belviro.ttcx.R;
import cn.belviro.ttcx.adapter.PriceLogExpandableAdapter;
import cn.belviro.ttcx.base.BaseActivity;
import cn.belviro.ttcx.bean.OrderBean;
import cn.belviro.ttcx.bean.OrderDetailBean;
import cn.belviro.ttcx.bean.PriceDetailBean;
import cn.belviro.ttcx.model.OrderDetailModel;
import cn.belviro.ttcx.model.PriceDetailModel;
import cn.belviro.ttcx.utils.SignUtil;
import cn.belviro.ttcx.utils.SpanUtil;
import cn.belviro.ttcx.utils.ToastUtil;

import commonlibrary.callback.NetDataCallback;
import commonlibrary.config2.UserPrefs;
import commonlibrary.util.NumberUtils;
import commonlibrary.volley.RequestMap;

import java.util.ArrayList;
import java.util.List;

/**
 * 历史订单详情界面
 */

public class HistoryOrderActivity extends BaseActivity implements NetDataCallback {

    /**
     * Despite its name, bound to tv_real_cost and shows the actual payment prefixed with ¥.
     */
    @BindView(R.id.tv_real_cost)
    TextView tvRealColor;
    @BindView(R.id.tv_total_cost)
    TextView tvTotalCost;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.tv_id_num)
    TextView tvIdNum;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_car_num)
    TextView tvCarNum;

    @BindView(R.id.expand_list)
    ExpandableListView expandList;


    //总费用
    private double totalFee;
    private String orderId;
    //小结
    List<OrderBean.DataEntity.ListEntity.PriceLogEntity> summaryItems = new ArrayList<>();
    //明细
    List<List<OrderBean.DataEntity.ListEntity.PriceLogEntity>> groupedPriceLogs = new ArrayList<>();
    private PriceLogExpandableAdapter adapter;
    /**
     * Stays null until the order detail request succeeds with a non-null data entity.
     */
    OrderDetailBean.DataEntity orderDetail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history_order);
        ButterKnife.bind(this);
        initViews();
        orderId = getBundleStr("data");
        // A blank id only shows a toast; the price request is still sent with it, and the order
        // detail request skips itself when the id is empty.
        if (NumberUtils.isBlank(orderId)) {
            toast("订单ID不能为空");
        }
        requestPriceDetail();
        requestOrderDetail();
    }

    private void initViews() {
        setTitleText("历史订单");
        // Created here but attached only after price data arrives, so the list stays empty until
        // then.
        adapter = new PriceLogExpandableAdapter(this, summaryItems, groupedPriceLogs);
        // Returning true consumes the click, so the expanded groups cannot be collapsed.
        expandList.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                //不能点击
                return true;
            }
        });
    }

    private void requestPriceDetail() {
        RequestMap paramsMap = new RequestMap();
        paramsMap.setShowNetDialog(this);
        paramsMap.put("orderId", orderId);
        String token = SignUtil.generateSign("longhai/order/getPriceDetail", paramsMap);
        paramsMap.put("token", token);
        new PriceDetailModel(HistoryOrderActivity.this, paramsMap, 257);
    }

    private void requestOrderDetail() {
        // A user id of "-1" is treated as logged out and opens LoginActivity without finishing
        // this screen.
        if (!UserPrefs.getUserId().equals("-1")) {
            RequestMap paramsMap = new RequestMap();
            if (isNotEmpty(orderId)) {
                paramsMap.put("orderId", orderId);
                String token = SignUtil.generateSign("longhai/order/getOrderDetail", paramsMap);
                paramsMap.put("token", token);
                new OrderDetailModel(this, paramsMap, 258);
            }
        } else {
            startActivity(new Intent(this, LoginActivity.class));
        }
    }

    @Override
    public void loadNetData(Object result, int requestCode) {
        switch (requestCode) {
            //价格明细
            case 257:
                PriceDetailBean priceDetailBean = (PriceDetailBean) result;
                if ("10000".equals(priceDetailBean.getCode())) {
                    if (priceDetailBean != null) {
                        List<OrderBean.DataEntity.ListEntity.PriceLogEntity> dataEntity = priceDetailBean.getData();
                        if (dataEntity == null || dataEntity.size() == 0) {
                            ToastUtil.showToast(HistoryOrderActivity.this, "暂无数据");
                            return;
                        }
                        //筛选并处理数据
                        groupPriceLogs(dataEntity);
                        // The adapter is set only after groupPriceLogs has filled the shared
                        // lists, and then each of the three groups is expanded.
                        expandList.setAdapter(adapter);
                        //默认展开
                        for (int i = 0; i < summaryItems.size(); i++) {
                            expandList.expandGroup(i);
                        }
                    }
                } else {
                    toast(priceDetailBean.getMessage());
                }
                break;
            //订单详情
            case 258:
                OrderDetailBean orderDetailBean = (OrderDetailBean) result;
                if ("10000".equals(orderDetailBean.getCode())) {
                    orderDetail = orderDetailBean.getData();
                    if (orderDetail == null) {
                        return;
                    }
                    showOrderDetail();
                } else {
                    toast(orderDetailBean.getMessage());
                }
                break;
        }
    }

    /**
     * The ID field is filled from UserPrefs, not from the order detail.
     */
    private void showOrderDetail() {
        String money = orderDetail.getActualPaymentCost();
        String mobile = orderDetail.getMobile();
        String name = orderDetail.getName();
        String platenumber = orderDetail.getPlatenumber();
        tvRealColor.setText("¥" + money);
        tvUserName.setText(name);
        tvCarNum.setText(platenumber);
        tvPhone.setText(mobile);
        tvIdNum.setText(UserPrefs.getUserIdName());
    }

    /**
     * Splits the logs by type: "0" goes to time, "1" to mileage, "2" sets only the total cost and
     * joins no group, and every other type goes to other. For example, time logs of "3.5" and
     * "1.25" sum to 4.75, stored as the money "4.75" of the time summary row. A null type throws
     * NullPointerException at the string switch.
     */
    private void groupPriceLogs(List<OrderBean.DataEntity.ListEntity.PriceLogEntity> data) {
        //清空
        summaryItems.clear();
        groupedPriceLogs.clear();
        List<OrderBean.DataEntity.ListEntity.PriceLogEntity> timeLogs = new ArrayList<>();
        List<OrderBean.DataEntity.ListEntity.PriceLogEntity> mileageLogs = new ArrayList<>();
        List<OrderBean.DataEntity.ListEntity.PriceLogEntity> otherLogs = new ArrayList<>();
        // Summary rows are new entities with only their type text and summed money set.
        OrderBean.DataEntity.ListEntity.PriceLogEntity timeLog = new OrderBean.DataEntity.ListEntity.PriceLogEntity();
        OrderBean.DataEntity.ListEntity.PriceLogEntity mileageLog = new OrderBean.DataEntity.ListEntity.PriceLogEntity();
        OrderBean.DataEntity.ListEntity.PriceLogEntity otherLog = new OrderBean.DataEntity.ListEntity.PriceLogEntity();
        for (OrderBean.DataEntity.ListEntity.PriceLogEntity priceLog : data) {
            String type = priceLog.getType();
            switch (type) {
                case "0":
                    timeLogs.add(priceLog);
                    break;
                case "1":
                    mileageLogs.add(priceLog);
                    break;
                //type==2，设置总费用
                case "2":
                    totalFee = NumberUtils.roundToTwoDecimals(priceLog.getMoney());
                    SpannableStringBuilder builder = SpanUtil.setSizeSpan(this, null, "¥" + NumberUtils.formatMoney(totalFee + ""), "¥", 14);
                    tvTotalCost.setText(builder);
                    break;
                default:
                    otherLogs.add(priceLog);
                    break;
            }
        }
        //时长
        double timeSum = 0;
        for (OrderBean.DataEntity.ListEntity.PriceLogEntity log : timeLogs) {
            timeSum = NumberUtils.add2(timeSum, NumberUtils.parseDoubleSafe(log.getMoney()));
        }
        timeLog.setTypeText("时长");
        timeLog.setMoney(timeSum + "");
        //里程
        double mileageSum = 0;
        for (OrderBean.DataEntity.ListEntity.PriceLogEntity log : mileageLogs) {
            mileageSum = NumberUtils.add2(mileageSum, NumberUtils.parseDoubleSafe(log.getMoney()));
        }
        mileageLog.setTypeText("里程");
        mileageLog.setMoney(mileageSum + "");
        //其他
        double otherSum = 0;
        for (OrderBean.DataEntity.ListEntity.PriceLogEntity log : otherLogs) {
            otherSum = NumberUtils.add2(otherSum, NumberUtils.parseDoubleSafe(log.getMoney()));
        }
        otherLog.setTypeText("其他");
        otherLog.setMoney(otherSum + "");
        //设置数据源
        //小结
        summaryItems.add(timeLog);
        summaryItems.add(mileageLog);
        summaryItems.add(otherLog);
        //明细
        groupedPriceLogs.add(timeLogs);
        groupedPriceLogs.add(mileageLogs);
        groupedPriceLogs.add(otherLogs);
    }
}

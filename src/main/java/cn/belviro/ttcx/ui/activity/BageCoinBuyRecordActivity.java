/*
 * Shows the user's coin purchase history in a ListView. onCreate binds the list and attaches a
 * CommonAdapter built over the records field, then requests the records with request code 111. The
 * reply is copied into that same list, and the adapter is told to redraw. Each row splits the
 * record's "paid+bonus" amount string to show the total coins and the amount paid, plus a
 * formatted creation time.
 */
package cn.belviro.ttcx.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.belviro.ttcx.R;
import cn.belviro.ttcx.base.BaseActivity;
import cn.belviro.ttcx.bean.EvrentalMoneyBean;
import cn.belviro.ttcx.model.YiWeiMoneyModel;
import cn.belviro.ttcx.utils.DateImageUtil;
import cn.belviro.ttcx.utils.SignUtil;

import com.zalleria.library.adapter.CommonAdapter;
import com.zalleria.library.holder.CommonViewHolder;

import commonlibrary.callback.NetDataCallback;
import commonlibrary.config2.UserPrefs;
import commonlibrary.util.NumberUtils;
import commonlibrary.volley.RequestMap;

import java.util.ArrayList;
import java.util.List;

/**
 * 创建描述： 天天币购买记录
 */
public class BageCoinBuyRecordActivity extends BaseActivity implements NetDataCallback {

    @BindView(R.id.lv_list)
    ListView lvList;
    /**
     * The adapter is built over this same list instance, so replies must refill it in place with
     * clear and addAll; assigning a new list would leave the adapter showing the old one.
     */
    private List<EvrentalMoneyBean.DataEntity.ListEntity> records = new ArrayList<EvrentalMoneyBean.DataEntity.ListEntity>();
    CommonAdapter<EvrentalMoneyBean.DataEntity.ListEntity> recordAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coin_buy_record);
        ButterKnife.bind(this);

        initView();
        loadRecords();
    }

    private void initView() {
        setTitleText("购买记录");
        recordAdapter = new CommonAdapter<EvrentalMoneyBean.DataEntity.ListEntity>(this, records, R.layout.item_coin_buy_detail) {
            @Override
            public void convert(CommonViewHolder holder, EvrentalMoneyBean.DataEntity.ListEntity data) {
                TextView tvChargeDate = (TextView) holder.getView(R.id.tv_charge_date);
                TextView tvChargeType = (TextView) holder.getView(R.id.tv_charge_type);
                TextView tvChargeCount = (TextView) holder.getView(R.id.tv_charge_count);

                String s = data.getPayAndPresentMoney();

                // The amount string is split on a literal '+'. For "100+20", f1 = 100 and f2 = 20,
                // so the coin line shows the formatted sum 120 and the value line shows 100. A
                // string without exactly one '+' leaves both text views unchanged.
                String[] split = s.split("\\+");

                if (split.length == 2) {
                    double f1 = NumberUtils.roundToTwoDecimals(split[0]); // 付款的
                    double f2 = NumberUtils.roundToTwoDecimals(split[1]); // 赠送的
                    double f3 = NumberUtils.add2(f1, f2);// 天天币
                    tvChargeType.setText("天天币：" + NumberUtils.formatAmount(f3 + ""));
                    tvChargeCount.setText("价值：" + NumberUtils.formatAmount(split[0]));
                }

                // The date is set only when createDate is non-empty, and it is formatted to the
                // minute by DateImageUtil.
                String createDate = data.getCreateDate();
                if (!TextUtils.isEmpty(createDate))
                    tvChargeDate.setText(DateImageUtil.formatMinute(createDate));

            }
        };
        lvList.setAdapter(recordAdapter);
    }

    private void loadRecords() {
        RequestMap requestMap = new RequestMap();
        requestMap.setShowNetDialog(this);
        requestMap.put("id", UserPrefs.getUserId());
        requestMap.put("token", SignUtil.generateSign("longhai/customer/morePayRecords", requestMap));
        requestMap.put("type", "1");
        requestMap.put("flag", "1");
        // A page size of 1000 asks for up to 1000 records in one call; no further pages are
        // requested.
        requestMap.put("pageSize", "1000");
        new YiWeiMoneyModel(this, requestMap, 111);
    }

    @Override
    public void loadNetData(Object object, int methodrequest) {
        // Only request code 111 is handled. A blank code or a code other than "10000" is ignored
        // silently, and an empty list shows a toast and keeps the rows already displayed.
        if (methodrequest == 111) {
            EvrentalMoneyBean bean = (EvrentalMoneyBean) object;
            String code = bean.getCode();
            if (TextUtils.isEmpty(code)) return;

            if (code.equals("10000")) {
                EvrentalMoneyBean.DataEntity data = bean.getData();
                if (data == null) return;
                List<EvrentalMoneyBean.DataEntity.ListEntity> list = data.getList();
                if (list == null || list.size() <= 0) {
                    toast("暂无数据");
                    return;
                }

                records.clear();
                records.addAll(list);
                recordAdapter.notifyDataSetChanged();
            }

        }
    }
}

/*
 * Lists the user's traffic violation records in a RecyclerView. One signed request is sent from
 * onCreate. Its reply fills records in loadNetData, which then shows the empty view if no row came
 * back.
 */
package cn.belviro.ttcx.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.belviro.ttcx.R;
import cn.belviro.ttcx.adapter.ViolationAdapter;
import cn.belviro.ttcx.base.BaseActivity;
import cn.belviro.ttcx.bean.ViolationRecordBean;
import cn.belviro.ttcx.model.ViolationRecordModel;
import cn.belviro.ttcx.utils.SignUtil;

import commonlibrary.callback.NetDataCallback;
import commonlibrary.config2.UserPrefs;
import commonlibrary.volley.RequestMap;

import java.util.ArrayList;
import java.util.List;

/**
 * 违章记录
 */
public class ViolationRecordActivity extends BaseActivity implements NetDataCallback {

    /**
     * Handed to the adapter once and refilled in place through replaceRows.
     */
    private final List<ViolationRecordBean.DataEntity> records = new ArrayList<>();
    private ViolationAdapter adapter;
    private View emptyView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_violation_record);
        setTitleText(getString(R.string.violation_title));
        emptyView = findViewById(R.id.tv_empty);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.rv_violation);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ViolationAdapter(this, records);
        recyclerView.setAdapter(adapter);

        RequestMap params = new RequestMap();
        params.setShowNetDialog(this);
        params.put("customerId", UserPrefs.getUserId());
        params.put("token", SignUtil.generateSign("longhai/order/illegalList", params));
        // Flag 1 is never checked; loadNetData treats every reply as the violation list.
        new ViolationRecordModel(this, params, 1);
    }

    @Override
    public void loadNetData(Object result, int flag) {
        ViolationRecordBean bean = (ViolationRecordBean) result;
        if (replaceRows(bean.getCode(), bean.getMessage(), records, bean.getData())) {
            adapter.notifyDataSetChanged();
            // RecyclerView has no built-in empty view, so tv_empty is toggled by hand after each
            // successful refill.
            emptyView.setVisibility(records.isEmpty() ? View.VISIBLE : View.GONE);
        }
    }
}

/*
 * Offers three ways through the extra verification step: one click sends a signed credit-score
 * request, another opens the education form, and a third opens the membership fee page. Closing
 * returns to NewMainActivity when the "data" flag asked for it. The page also closes after a
 * completed education form or a "10000" reply to the score request.
 */
package cn.belviro.ttcx.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.belviro.ttcx.R;
import cn.belviro.ttcx.base.BaseActivity;
import cn.belviro.ttcx.bean.ZhimaResultBean;
import cn.belviro.ttcx.model.ZhimaParamsModel;
import cn.belviro.ttcx.utils.SignUtil;

import commonlibrary.callback.NetDataCallback;
import commonlibrary.config2.UserPrefs;
import commonlibrary.volley.RequestMap;

/**
 * 附加认证：芝麻信用认证、学历认证，或直接缴纳会员费
 */
public class AdditionalAuthActivity extends BaseActivity implements NetDataCallback {

    ImageView ivCloseBar;
    LinearLayout llSesameTips;
    LinearLayout llSesameAuth;
    LinearLayout llPay;
    TextView btnSubmit;

    /**
     * "data": whether leaving this page goes on to the main page.
     */
    private boolean fromMain;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_additional_auth);
        ButterKnife.bind(this);
        setToolBarVisible(View.GONE);
        // A missing "data" flag reads as false, in which case closing only finishes the page.
        fromMain = getIntentData().getBoolean("data");
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close_bar:
                if (fromMain) {
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("data", true);
                    goPage(NewMainActivity.class, bundle);
                }
                finish();
                break;
            case R.id.ll_sesame_auth:
                RequestMap map = new RequestMap();
                map.setShowNetDialog(this);
                map.put("customerId", UserPrefs.getUserIdValue());
                // generateSign is handed the path and the filled map, so the token must be put
                // last, after every other parameter.
                map.put("token", SignUtil.generateSign("longhai/customer/getZmxyScore", map));
                // Building the model sends the request. The view id doubles as the request code,
                // and the reply arrives in loadNetData.
                new ZhimaParamsModel(this, map, R.id.ll_sesame_auth);
                break;
            case R.id.ll_pay:
                gotoActivity(MemberPayActivity.class);
                break;
        }
    }

    /**
     * 学历认证
     */
    public void onViewClicked() {
        Bundle bundle = new Bundle();
        bundle.putBoolean("data", true);
        // Request code 1 ties this launch to onActivityResult, where an OK result closes this page
        // as well.
        goPage(AddEducationActivity.class, bundle, 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == RESULT_OK) {
            finish();
        }
    }

    @Override
    public void loadNetData(Object result, int requestCode) {
        // Every reply is cast to ZhimaResultBean, which holds because the score request is the
        // only one this page sends.
        ZhimaResultBean bean = (ZhimaResultBean) result;
        toast(bean.getMessage());
        if ("10000".equals(bean.getCode())) {
            finish();
        }
    }
}

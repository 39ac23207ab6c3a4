/*
 * Shows the last card-binding step, where a tap on ripple_complete only shows a toast, without
 * closing the screen or opening another one.
 */
package cn.belviro.ttcx.ui.activity;

import android.os.Bundle;

import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.belviro.ttcx.R;
import cn.belviro.ttcx.base.BaseActivity;

public class BindCardStepThreeActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_card_step_three);
        ButterKnife.bind(this);
    }

    @OnClick(R.id.ripple_complete)
    public void complete() {
        toast("完成");
    }
}

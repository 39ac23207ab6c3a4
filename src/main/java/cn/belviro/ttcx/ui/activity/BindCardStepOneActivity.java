/*
 * Opens the first card-binding step; a tap on ripple_next_step, wired by the generated binding,
 * moves on to BindCardStepTwoActivity through gotoActivity.
 */
package cn.belviro.ttcx.ui.activity;

import android.os.Bundle;

import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.belviro.ttcx.R;
import cn.belviro.ttcx.base.BaseActivity;

public class BindCardStepOneActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_card_step_one);
        ButterKnife.bind(this);
    }

    @OnClick(R.id.ripple_next_step)
    public void clickNextStep() {
        gotoActivity(BindCardStepTwoActivity.class);
    }
}

/*
 * Shows the activity_carpool_success layout on creation and adds no behaviour beyond BaseActivity.
 */
package cn.belviro.ttcx.ui.activity;

import android.os.Bundle;

import cn.belviro.ttcx.R;
import cn.belviro.ttcx.base.BaseActivity;

public class CarpoolSuccessActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_carpool_success);
    }
}

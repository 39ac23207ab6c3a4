/*
 * Shows the about-us screen; on creation it only sets the activity_about_us layout on top of
 * BaseActivity's setup.
 */
package cn.belviro.ttcx.ui.activity;

import android.os.Bundle;

import cn.belviro.ttcx.R;
import cn.belviro.ttcx.base.BaseActivity;

public class AboutUsActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);
    }
}

/*
 * Shows the points list: a JfenListFragment placed in fl_content and handed the launching intent's
 * data bundle as its arguments, whose member info supplies the points total.
 */
package cn.belviro.ttcx.ui.activity;

import android.os.Bundle;

import cn.belviro.ttcx.R;
import cn.belviro.ttcx.base.BaseActivity;
import cn.belviro.ttcx.fragment.JfenListFragment;

/**
 * 积分：显示 JfenListFragment，"data" 中的会员信息提供积分总数
 */
public class PointActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment_layout);
        setTitleText(getString(R.string.point_title));
        // On recreation the fragment manager restores the fragment already added, so adding it
        // again here would stack a second copy.
        if (savedInstanceState == null) {
            JfenListFragment fragment = new JfenListFragment();
            fragment.setArguments(getIntentData());
            getSupportFragmentManager().beginTransaction().add(R.id.fl_content, fragment).commit();
        }
    }
}

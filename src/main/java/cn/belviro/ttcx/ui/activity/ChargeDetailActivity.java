/*
 * Hosts a single ChargeFragment in fl_content by way of BaseFragmentGroupActivity. The int extra
 * "data" chooses the title and is passed on, with "key_type", as the fragment's arguments, so one
 * screen serves both record lists.
 */
package cn.belviro.ttcx.ui.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.belviro.ttcx.R;
import cn.belviro.ttcx.base.BaseFragmentGroupActivity;
import cn.belviro.ttcx.fragment.ChargeFragment;

public class ChargeDetailActivity extends BaseFragmentGroupActivity {

    @BindView(R.id.fl_content)
    FrameLayout flContent;

    @Override
    protected void onInitFragments() {
        loadFragments(R.id.fl_content);
    }

    @Override
    protected Class<? extends Fragment> getFragmentClass(int position) {
        // The position is ignored, so every position the base class asks for gets a
        // ChargeFragment.
        return ChargeFragment.class;
    }

    @Override
    protected Bundle getFragmentArguments(int position) {
        Bundle bundle = new Bundle();
        // getInt returns 0 for an absent extra, so a missing value reaches the fragment as 0.
        bundle.putInt("data", getIntentData().getInt("data"));
        bundle.putInt("key_type",getIntentData().getInt("key_type"));
        return bundle;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment_layout);
        ButterKnife.bind(this);
        // Any value other than 1, including an absent extra read as 0, gets the second title.
        if(getIntentData().getInt("data")==1){
            setTitleText("购买记录");
        }else {
            setTitleText("充值记录");
        }
    }

    @Override
    protected int getContainerId() {
        // This must be the same container that onInitFragments shows into.
        return R.id.fl_content;
    }
}

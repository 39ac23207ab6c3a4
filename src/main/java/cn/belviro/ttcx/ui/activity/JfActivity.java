/*
 * Hosts a points-list fragment inside the fl_content frame through the fragment-group base
 * activity. The base class queries the container id, the fragment class for each position and that
 * position's arguments. Here every position yields JfenListFragment with no arguments.
 */
package cn.belviro.ttcx.ui.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.belviro.ttcx.R;
import cn.belviro.ttcx.base.BaseFragmentGroupActivity;
import cn.belviro.ttcx.fragment.JfenListFragment;

public class JfActivity extends BaseFragmentGroupActivity {


    @BindView(R.id.fl_content)
    FrameLayout flContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Uses the same activity_fragment_layout as the invoice host, whose fl_content frame is
        // the container returned below.
        setContentView(R.layout.activity_fragment_layout);
        ButterKnife.bind(this);

    }

    @Override
    protected int getContainerId() {
        return R.id.fl_content;
    }

    @Override
    protected void onInitFragments() {
        // Must name the same container as getContainerId().
        loadFragments(R.id.fl_content);
    }

    @Override
    protected Class<? extends Fragment> getFragmentClass(int position) {
        return JfenListFragment.class;
    }

    @Override
    protected Bundle getFragmentArguments(int position) {
        return null;
    }
}

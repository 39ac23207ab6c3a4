/*
 * Hosts an invoice fragment inside the fl_content frame through the fragment-group base activity.
 * The base class asks this subclass for the container id, for the fragment class at a position and
 * for that position's arguments. Every position answers InvoiceFragment with no arguments.
 */
package cn.belviro.ttcx.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.belviro.ttcx.R;
import cn.belviro.ttcx.base.BaseFragmentGroupActivity;
import cn.belviro.ttcx.fragment.InvoiceFragment;

public class InvoiceActivity extends BaseFragmentGroupActivity {
    @BindView(R.id.fl_content)
    FrameLayout flContent;

    /**
     * The parameter type limits callers to ApplyInvoiceActivity. With CLEAR_TOP, an
     * InvoiceActivity already in the task has the activities above it closed and is brought
     * forward, rather than a second one being stacked.
     */
    public static void start(ApplyInvoiceActivity context) {
        Intent intent = new Intent(context, InvoiceActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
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
        return InvoiceFragment.class;
    }

    @Override
    protected Bundle getFragmentArguments(int position) {
        return null;
    }
}

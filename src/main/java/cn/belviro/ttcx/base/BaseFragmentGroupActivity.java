/*
 * Base for FragmentGroupActivity screens that records screen metrics, registers with AppManager in
 * onCreate, and reports page start/end and resume/pause to Umeng under the subclass's simple name.
 * setContentView(int) wraps the layout in a ToolbarContainer, installs its toolbar as the action
 * bar with a gray back arrow, and keeps the tv_title view for setTitleText. setToolBarVisible
 * needs that call to have run first. Launch data is read from the "data" Bundle extra, with an
 * empty Bundle when none was passed.
 */
package cn.belviro.ttcx.base;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.util.DisplayMetrics;
import android.view.MenuItem;
import android.widget.TextView;

import cn.belviro.ttcx.MyApplication;
import cn.belviro.ttcx.R;
import cn.belviro.ttcx.utils.ToolbarContainer;

import com.zalleria.library.Activity.FragmentGroupActivity;
import com.zalleria.library.manager.AppManager;
import com.umeng.analytics.MobclickAgent;

public abstract class BaseFragmentGroupActivity extends FragmentGroupActivity {


    protected int height, width, densityDPI;
    private ToolbarContainer toolBarHelper;
    private TextView tvTitle;
    public Toolbar toolbar;
    /**
     * Runtime simple class name, so each subclass is tracked under its own page name.
     */
    private final String pageName = getClass().getSimpleName();
    private AppManager appManager;
    private DisplayMetrics metrics;

    protected Activity activity;
    protected MyApplication application;

    @SuppressLint("NewApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // 初始化屏幕宽高
        height = metrics.heightPixels;
        width = metrics.widthPixels;
        densityDPI = metrics.densityDpi;


        application = (MyApplication) getApplication();
        pRes = getResources();

        // Still null on a new instance, so the manager is fetched once and this activity
        // registered with it.
        if (appManager == null) {
            appManager = AppManager.getInstance();
        }

        appManager.addActivity(this);
    }


    @Override
    public void setContentView(int layoutResID) {
        toolBarHelper = new ToolbarContainer(this, layoutResID);
        toolbar = toolBarHelper.getToolbar();
        // The lookup is guarded, so a container without a toolbar leaves tvTitle null and
        // setTitleText becomes a no-op.
        tvTitle = toolbar != null ? (TextView) toolbar.findViewById(R.id.tv_title) : null;
        if (toolbar != null) {
            toolbar.setTitle("");
            setSupportActionBar(toolbar);
            onCreateCustomToolBar(toolbar);

        }
        // The View argument selects the View overload, so this int overload is not re-entered.
        setContentView(toolBarHelper.getContainer());
        // 修改返回按钮图标
        if (getSupportActionBar() != null) {
            getSupportActionBar().setHomeAsUpIndicator(R.mipmap.ic_gray_arrow_back);
        }
    }

    /**
     * 对toolBar进行操作
     */
    public void setToolBarVisible(int v) {
        // Throws if called before setContentView(int), because toolBarHelper is assigned only
        // there.
        toolBarHelper.setToolbarVisibility(v);
    }


    public void setTitleText(String title) {
        if (tvTitle != null) {
            tvTitle.setText(title);
        }
    }

    /**
     * 不同界面 toolBar处理可以有所不同
     */
    public void onCreateCustomToolBar(Toolbar toolbar) {
        toolbar.setContentInsetsRelative(0, 0);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up/home item finishes the activity and consumes the event.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }


    @Override
    protected void onResume() {
        super.onResume();

        // Paired with onPageEnd in onPause using the same pageName.
        MobclickAgent.onPageStart(pageName);
        MobclickAgent.onResume(activity);
    }

    @Override
    protected void onPause() {
        super.onPause();

        MobclickAgent.onPageEnd(pageName);
        MobclickAgent.onPause(activity);
    }


    /**
     * 获取启动当前Activity中传递的Bundle
     */
    protected Bundle getIntentData() {
        // Never returns null; a missing "data" extra yields an empty Bundle.
        Bundle bundle = getIntent().getBundleExtra("data");
        if (bundle == null)
            bundle = new Bundle();
        return bundle;
    }


}

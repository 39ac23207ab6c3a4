/*
 * Base activity that records screen size and density, registers itself with AppManager in
 * onCreate, and reports page start/end plus resume/pause to Umeng analytics. setContentView(int)
 * wraps each layout in a ToolbarContainer, installs its toolbar as the action bar with a gray back
 * arrow, and keeps the tv_title view for setTitleText. setToolBarVisible, setToolBarBackground and
 * setTitleBackGroundResource dereference fields that only setContentView(int) fills, so it must
 * run first. goPage stores an optional Bundle under the extra key "data", and getIntentData and
 * getBundleStr read that same key back. Request errors close the loading dialog and toast the
 * message.
 */
package cn.belviro.ttcx.base;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import cn.belviro.ttcx.MyApplication;
import cn.belviro.ttcx.R;
import cn.belviro.ttcx.utils.ToolbarContainer;

import com.zalleria.library.Activity.SPIBaseActivity;
import com.zalleria.library.ActivityCallback;
import com.zalleria.library.manager.AppManager;
import com.umeng.analytics.MobclickAgent;

import commonlibrary.bean.EventBusBaseBean;
import commonlibrary.request.ErrorCallback;
import commonlibrary.util.NumberUtils;

public class BaseActivity extends SPIBaseActivity implements ActivityCallback, ErrorCallback {

    // 屏幕宽高
    protected int height, width, densityDPI;
    /**
     * Taken from the runtime class, so a subclass such as OrderActivity reports "OrderActivity" to
     * analytics, not "BaseActivity".
     */
    private final String mPageName = getClass().getSimpleName();
    private AppManager appManager;
    private DisplayMetrics metrics;

    /**
     * Set to this activity in onCreate and passed to the Umeng resume/pause calls as the context.
     */
    protected Activity mContext;
    protected MyApplication application;

    private ToolbarContainer mToolBarHelper;
    public Toolbar toolbar;
    private TextView tvTitle;


    @SuppressLint("NewApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        metrics = new DisplayMetrics();
        // Fills metrics from the default display; heightPixels and widthPixels are raw pixel
        // counts.
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // 初始化屏幕宽高
        height = metrics.heightPixels;
        width = metrics.widthPixels;
        densityDPI = metrics.densityDpi;


        application = (MyApplication) getApplication();
        pRes = getResources();

        // The field is still null on a new instance here, so each activity fetches the manager
        // once and then registers itself with it.
        if (appManager == null) {
            appManager = AppManager.getInstance();
        }

        appManager.addActivity(this);
    }


    @Override
    public void setContentView(int layoutResId) {
        // The helper builds the container from the layout id; both the toolbar and the root view
        // come from it.
        mToolBarHelper = new ToolbarContainer(this, layoutResId);
        toolbar = mToolBarHelper.getToolbar();
        tvTitle = (TextView) toolbar.findViewById(R.id.tv_title);
        if (toolbar != null) {
            // Clears the default title so only the custom tv_title text is shown.
            toolbar.setTitle("");
        }
        // Passing a View selects the View overload of setContentView, not this int overload, so
        // this does not recurse.
        setContentView(mToolBarHelper.getContainer());


        if (toolbar != null) {
            // Installs the toolbar as the action bar first, then hands it to the overridable hook.
            setSupportActionBar(toolbar);
            onCreateCustomToolBar(toolbar);
        }
        // 修改返回按钮图标
        if (getSupportActionBar() != null) {
            // Replaces only the up icon; whether the icon shows is left to the action bar
            // settings.
            getSupportActionBar().setHomeAsUpIndicator(R.mipmap.ic_gray_arrow_back);
        }
    }

    /**
     * 对toolBar进行操作
     */
    public void setToolBarVisible(int v) {
        // Takes a View visibility constant such as View.GONE; throws if setContentView(int) never
        // ran, because mToolBarHelper is still null.
        mToolBarHelper.setToolbarVisibility(v);
    }


    public void setTranslucentStatus() {
        // The check is strictly greater than 19, so the flag is added only on API 20 and later.
        if (Build.VERSION.SDK_INT > 19) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    /**
     * 不使用toolBar的时候 (此时采用父类setContentView方法)
     */
    public void setContentView(@LayoutRes int layoutResID, boolean isUseToolBar) {
        // true routes through the toolbar wrapping; false uses the plain superclass layout and
        // leaves toolbar and tvTitle unset unless an earlier call set them, so setTitleText then
        // does nothing.
        if (isUseToolBar) {
            setContentView(layoutResID);
        } else {
            super.setContentView(layoutResID);
        }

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
        // Zeroes the start and end insets so custom toolbar views reach the edges; subclasses
        // override this for other layouts.
        toolbar.setContentInsetsRelative(0, 0);
    }


    /**
     * 若想实现有得菜单 可以去实现本方法
     */
    public void setRightBtn(int resId) {
    }

    /**
     * Empty hook like the int overload; subclasses override it to put text on a right-hand button.
     */
    public void setRightBtn(String text) {
    }


    /**
     * Closes the loading dialog for any EventBusBaseBean received, whatever the event carries.
     */
    public void onEvent(EventBusBaseBean baseBean) {
        // 收到事件时关闭加载框
        dismissDialog();
    }

    /**
     * 设置左边toolbar图标
     */
    public void setLeftToolBarImage(int resId) {
        // Same call as in setContentView but with the caller's icon; does nothing when no action
        // bar is installed.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setHomeAsUpIndicator(resId);
        }
    }


    public void setToolBarBackground(int resId) {
        // Uses the toolbar field directly, so it throws if setContentView(int) has not run.
        toolbar.setBackgroundResource(resId);
    }


    /**
     * 设置状态栏颜色
     */
    public void setStatusBarColor(int color) {
        // Window.setStatusBarColor exists only from API 21, so older devices keep their status bar
        // unchanged.
        if (Build.VERSION.SDK_INT >= 21) {
            View decorView = getWindow().getDecorView();
            getWindow().setStatusBarColor(color);
            // 布局延伸到状态栏下方
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
    }

    /**
     * 设置标题栏图片
     */
    public void setTitleBackGroundResource(int resource) {
        ((ImageView) toolbar.findViewById(R.id.iv_title)).setImageResource(resource);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home/up item closes this activity; returning true stops further menu handling.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Paired with onPageEnd in onPause under the same name, so each visible period is counted
        // as one page view.
        MobclickAgent.onPageStart(mPageName);
        MobclickAgent.onResume(mContext);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(mPageName);
        MobclickAgent.onPause(mContext);
    }


    // ErrorCallBack
    @Override
    public void onErrorCallBack(String errorMessage, String responseStr, int requestType) {
        // Closes any loading dialog before showing the message, so the toast is not left behind a
        // spinner.
        dismissDialog();
        toast(errorMessage);
    }


    /**
     * 字符串的非空判断
     */
    public boolean isNotEmpty(String strValue) {
        // Returns false for both null and "".
        return !TextUtils.isEmpty(strValue);
    }


    // 跳转页面方法
    public void goPage(Class<? extends Activity> clazz) {
        // Chains to the two-argument form with no bundle and then to request code -1.
        goPage(clazz, null);
    }

    protected void goPage(Class<? extends Activity> clazz, Bundle bundle) {
        goPage(clazz, bundle, -1);
    }

    protected void goPage(Class<? extends Activity> clazz, Bundle bundle, int requestCode) {
        // A null target class is silently ignored.
        if (clazz == null)
            return;

        Intent intent = new Intent(this, clazz);
        if (bundle != null) {
            intent.putExtra("data", bundle);
        }
        // A negative request code such as -1 delivers no onActivityResult, so the shorter
        // overloads behave like a plain startActivity.
        startActivityForResult(intent, requestCode);
    }


    /**
     * 获取启动当前Activity中传递的Bundle
     */
    protected Bundle getIntentData() {
        // Returns an empty Bundle instead of null so callers can read keys without a null check.
        Bundle bundle = getIntent().getBundleExtra("data");
        if (bundle == null)
            bundle = new Bundle();
        return bundle;
    }

    /**
     * Returns "" both when no "data" bundle was passed and when the key is absent or holds null,
     * so the result is never null.
     */
    protected String getBundleStr(String key) {
        Bundle bundle = getIntent().getBundleExtra("data");
        if (bundle == null)
            return "";
        return bundle.getString(key, "");
    }


    // 常用信息转换
    public boolean string2Boolean(String flag) {
        // Delegates to NumberUtils.isFlagOne; the accepted string forms are defined there.
        return NumberUtils.isFlagOne(flag);
    }

    public boolean int2Boolean(int flag) {
        return NumberUtils.isOne(flag);
    }

    public int string2Int(String string) {
        return NumberUtils.parseIntSafe(string);
    }
}

/*
 * Hosts a single home fragment and handles the back key and the toolbar home item for the main
 * screen. The fragment-group base class asks this activity for the container, fragment class and
 * arguments, then reports the attached fragment through onFragmentAttached. The back key uses that
 * fragment to close its sliding panel before applying a press-twice-to-exit rule timed through the
 * handler. Network results keyed by the home id either open membership management or offer a
 * purchase dialog.
 */
package cn.belviro.ttcx.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import butterknife.ButterKnife;

import cn.belviro.ttcx.R;
import cn.belviro.ttcx.base.BaseFragmentGroupActivity;
import cn.belviro.ttcx.bean.MemberActionBean;
import cn.belviro.ttcx.fragment.BaseHomeRentalFragment;
import cn.belviro.ttcx.utils.ToastUtil;

import com.sothree.slidinguppanel.SlidingUpPanelLayout;
import com.zalleria.library.manager.AppManager;
import com.zalleria.library.util.LogUtils;

import commonlibrary.callback.NetDataCallback;
import commonlibrary.config2.UserPrefs;
import commonlibrary.dialog.CommonDialog;
import commonlibrary.request.ErrorCallback;

public class MainActivity extends BaseFragmentGroupActivity implements ErrorCallback, NetDataCallback {

    private Menu menu;
    private BaseHomeRentalFragment homeFragment;
    /**
     * True during the 2000 ms window after a first back press; a second press inside that window
     * exits the app.
     */
    private boolean backPressedOnce;

    @Override
    protected void onInitFragments() {
        loadFragments(R.id.fl_content_main);
    }

    @Override
    protected Class<? extends Fragment> getFragmentClass(int n) {
        // Every index yields the same fragment class, so the group only ever holds home fragments.
        return BaseHomeRentalFragment.class;
    }

    @Override
    protected int getContainerId() {
        return R.id.fl_content_main;
    }

    @Override
    protected Bundle getFragmentArguments(int n) {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        setToolBarVisible(View.GONE);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    public void onFragmentAttached(Fragment fragment, int n) {
        homeFragment = (BaseHomeRentalFragment) fragment;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first key-down of a back press counts; auto-repeat events while the key is held
        // fall through to super.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            if (homeFragment != null) {
                // A panel that is not hidden is closed first, so a back press never exits while
                // the panel shows.
                if (!(homeFragment.slidingLayout.getPanelState() == SlidingUpPanelLayout.PanelState.HIDDEN)) {
                    homeFragment.mapManager.togglePanel(false);
                } else {
                    handleBackPress();
                }
            } else {
                handleBackPress();
            }
            // Back is consumed here without calling super, so the default back handling is not
            // invoked from this method.
            return false;
        } else
            return super.onKeyDown(keyCode, event);
    }

    private void handleBackPress() {
        // Example: a first press at 0 s shows the toast and sets the flag; a press at 1.5 s exits,
        // while a press at 2.5 s finds the flag cleared and starts a new window.
        if (backPressedOnce) {
            AppManager.getInstance().exitApp((Context) this);
        } else {
            ToastUtil.showToast(getApplication(), "再按一次返回键退出");
            backPressedOnce = true;
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    handler.sendEmptyMessage(111);
                }
            }, 2000);
        }
    }

    /**
     * Created on the main thread during construction, so the delayed runnable and the reset
     * message both run on that thread.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 111) {
                backPressedOnce = false;
            }
        }

    };

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        this.menu = menu;
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() == android.R.id.home) {
            // A stored user id of "-1" means nobody is logged in, so the login screen opens
            // instead.
            if (!"-1".equals(UserPrefs.getUserId())) {
                Intent intent = new Intent(MainActivity.this, MemberManagementActivity.class);
                startActivity(intent);
            } else {
                Intent intent = new Intent(MainActivity.this, LoginActivity.class);
                startActivity(intent);
            }
            return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public void loadNetData(Object object, int key) {
        if (android.R.id.home == key) {
            MemberActionBean bean = (MemberActionBean) object;
            // A code other than "10000" leaves the progress dialog open, because dismissDialog
            // runs only on success.
            if (TextUtils.equals(bean.getCode(), "10000")) {
                int data = bean.getData();
                dismissDialog();
                // Data 0 marks a non-member and shows the purchase prompt; any other value opens
                // membership management.
                if (data == 0) {
                    String message = "您还不是优途会员，只需要缴纳\n￥299会员费就可以使用我们的服务啦！";
                    showMembershipDialog(message);
                } else {
                    gotoActivity(MemberManagementActivity.class);
                }
            }
        }

    }

    private void showMembershipDialog(String message) {
        // The left button leads to payment and the right button to membership management.
        CommonDialog dialog2 = new CommonDialog(this);
        dialog2.showTitleAndImage(false, true, R.drawable.icon_user_token_tips);
        dialog2.setRightButtonTextColor(getResources().getColor(R.color.main_color));
        dialog2.setLeftButtonTextColor(getResources().getColor(R.color.main_color));
        dialog2.setLeftButtonText("购买会员");
        dialog2.setRightButtonText("我再想想");
        dialog2.setLeftCallback(new CommonDialog.LeftCallback() {
            @Override
            public void onClick() {
                gotoActivity(MemberPayActivity.class);
            }
        });
        dialog2.setRightCallback(new CommonDialog.RightCallback() {
            @Override
            public void onClick() {
                gotoActivity(MemberManagementActivity.class);
            }
        });
        dialog2.setContent(message);
        dialog2.show();
    }

    @Override
    public void onErrorCallBack(String code, String message, int key) {
        // Errors for any key only close the progress dialog, with no message shown.
        dismissDialog();
    }

    @Override
    protected void onDestroy() {
        LogUtils.log("MainActivity-------onDestroy()");
        super.onDestroy();
    }
}

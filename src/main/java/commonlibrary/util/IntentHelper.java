/*
 * Launches screens through implicit intents built from action strings, and shows the login-expired
 * dialog that resets the stored user.
 */
package commonlibrary.util;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.zalleria.library.R;
import com.zalleria.library.manager.AppManager;

import commonlibrary.config2.UserPrefs;
import commonlibrary.dialog.CommonDialog;

public class IntentHelper {

    /**
     * 开启action界面
     */
    public static void startAction(Context context, String action, Bundle data){
        // A blank action, as judged by NumberUtils.isBlank, starts nothing; otherwise the optional
        // bundle travels as a single "data" extra.
        if (NumberUtils.isBlank(action)){
            return;
        }
        Intent intent = new Intent(action);
        if (data != null) {
            intent.putExtra("data", data);
        }
        context.startActivity(intent);
    }

    public static void showLoginExpired(final Context context){
        final CommonDialog dialog  = new CommonDialog(context);
        dialog.showTitleAndImage(false, true, R.drawable.ic_dialog_head);
        dialog.setRightButtonTextColor(context.getResources().getColor(R.color.main_color));
        dialog.setRightButtonText("确定");
        dialog.setLeftButtonVisibility(View.GONE);
        dialog.setContent("您的登录信息已失效，请重新登录");
        // The dialog cannot be dismissed by back or by outside touches and shows only the right
        // button, so the user must go through the reset below.
        dialog.setCancelable(false);
        dialog.setRightCallback(new CommonDialog.RightCallback() {
            @Override
            public void onClick() {
                // Clearing comes first, so UserPrefs.isLoggedIn already reports false when the
                // login screen starts; force_login is passed inside the "data" bundle.
                UserPrefs.clear2();
                Bundle data = new Bundle();
                data.putBoolean("force_login", true);
                IntentHelper.startAction(context, "cn.bage.activity.Login", data);

                AppManager.getInstance().onLoginExpired();
            }
        });
        dialog.show();
    }

    public static void openWebPage(Context context, String url) {
        Intent i = new Intent("cn.bage.activity.WebActivity");
        i.putExtra("url", url);
        context.startActivity(i);
    }
}

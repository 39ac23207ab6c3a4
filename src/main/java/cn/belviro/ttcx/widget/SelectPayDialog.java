/*
 * Full-screen dialog with three check boxes kept mutually exclusive, WeChat checked at first, and
 * a confirm button showing the order amount. Clicks on the back icon, the background or confirm
 * all come through onViewClicked; only confirm with a way checked reports a type, and every other
 * case just closes the dialog.
 */
package cn.belviro.ttcx.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.belviro.ttcx.R;

/**
 * Lets the user pick how to pay an order: WeChat (type 1), Alipay (4) or a friend (5). Confirming
 * reports the type and closes the dialog.
 */
public class SelectPayDialog extends Dialog implements CompoundButton.OnCheckedChangeListener {

    public interface OnPayTypeSelectListener {
        void onPayTypeSelected(int payType);
    }

    @BindView(R.id.iv_pay_back)
    ImageView ivPayBack;
    @BindView(R.id.llt_platform)
    LinearLayout lltPlatform;
    @BindView(R.id.view_bg)
    View viewBg;
    @BindView(R.id.btn_confirm)
    TextView btnConfirm;
    @BindView(R.id.cb_alipay)
    CheckBox cbAlipay;
    @BindView(R.id.cb_weixin)
    CheckBox cbWeixin;
    @BindView(R.id.cb_friend_pay)
    CheckBox cbFriendPay;

    private OnPayTypeSelectListener listener;

    public SelectPayDialog(Context context, String orderMoney) {
        super(context, R.style.customdialog);
        setContentView(R.layout.dialog_select_pay);
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        ButterKnife.bind(this);
        // orderMoney is shown as given, with no formatting.
        btnConfirm.setText("确认支付 ￥" + orderMoney);
        // Checked before the listeners are attached, so this first check sends no callback.
        cbWeixin.setChecked(true);
        cbWeixin.setOnCheckedChangeListener(this);
        cbAlipay.setOnCheckedChangeListener(this);
        cbFriendPay.setOnCheckedChangeListener(this);
    }

    public void setOnPayTypeSelectListener(OnPayTypeSelectListener listener) {
        this.listener = listener;
    }

    /**
     * Checking one way unchecks the others.
     */
    @Override
    public void onCheckedChanged(CompoundButton button, boolean checked) {
        // Unchecking a box, either by the user or by the loop below, changes nothing else, so the
        // loop's own callbacks end here; unchecking the only checked box leaves none checked.
        if (checked) {
            for (CheckBox box : new CheckBox[]{cbWeixin, cbAlipay, cbFriendPay}) {
                if (box != button) {
                    box.setChecked(false);
                }
            }
        }
    }

    @OnClick({R.id.iv_pay_back, R.id.view_bg, R.id.btn_confirm})
    void onViewClicked(View view) {
        if (view.getId() == R.id.btn_confirm) {
            // With the boxes kept exclusive only one can be checked, and the order of checks picks
            // WeChat, then Alipay, then friend.
            int payType = cbWeixin.isChecked() ? 1 : cbAlipay.isChecked() ? 4 : cbFriendPay.isChecked() ? 5 : 0;
            // Confirm with nothing checked returns before dismiss, so the dialog stays open.
            if (payType == 0) {
                return;
            }
            if (listener != null) {
                listener.onPayTypeSelected(payType);
            }
        }
        // Reached for the back icon and the background without telling the listener.
        dismiss();
    }
}

/*
 * Shows the driver the passengers who applied to a carpool order and lets the driver confirm or
 * cancel a passenger, see the route or dial the passenger. The order id comes from the intent's
 * "data" extra, and the list is fetched on every onResume, so it also refreshes on return from
 * another screen. Adapter row actions come back through OnPassengerActionListener with a position.
 * Confirm and cancel first ask in a ConfirmDialog and then send a signed request. Every reply
 * arrives in loadNetData, told apart by the flag constants, and an accepted confirm or cancel
 * reloads the list.
 */
package cn.belviro.ttcx.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import cn.belviro.ttcx.R;
import cn.belviro.ttcx.adapter.PassengerAdapter;
import cn.belviro.ttcx.base.BaseActivity;
import cn.belviro.ttcx.bean.BaseBean;
import cn.belviro.ttcx.bean.PassengerListBean;
import cn.belviro.ttcx.model.DriverCancelCarpoolModel;
import cn.belviro.ttcx.model.DriverConfirmCarpoolModel;
import cn.belviro.ttcx.model.PassengerListModel;
import cn.belviro.ttcx.utils.SignUtil;
import cn.belviro.ttcx.widget.ConfirmDialog;

import commonlibrary.callback.NetDataCallback;
import commonlibrary.config2.UserPrefs;
import commonlibrary.dialog.CommonDialog;
import commonlibrary.volley.RequestMap;

import java.util.ArrayList;
import java.util.List;

/**
 * 司机拼车单：查看申请拼车的乘客，确认拼车、查看路线、联系或取消乘客
 */
public class SearchingPassengerActivity extends BaseActivity implements NetDataCallback, PassengerAdapter.OnPassengerActionListener {

    /**
     * Request flags passed to each model and handed back to loadNetData to tell the replies apart.
     */
    private static final int PASSENGER_LIST_MODEL = 1;
    private static final int CONFIRM_MODEL = 2;
    private static final int CANCEL_MODEL = 3;

    private final List<PassengerListBean.DataEntity> passengers = new ArrayList<>();
    private PassengerAdapter adapter;
    private String orderId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_searching_passenger);
        setTitleText(getString(R.string.passenger_title));
        orderId = getBundleStr("data");
        ListView listView = (ListView) findViewById(R.id.lv_passenger);
        listView.setEmptyView(findViewById(R.id.tv_empty));
        adapter = new PassengerAdapter(this, passengers, R.layout.item_passenger);
        adapter.setListener(this);
        listView.setAdapter(adapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        loadPassengers();
    }

    private void loadPassengers() {
        RequestMap map = new RequestMap();
        map.setShowNetDialog(this);
        map.put("orderId", orderId);
        map.put("customerId", UserPrefs.getUserId());
        // The sign is computed from the map's entries at this point, so every other parameter has
        // to be put before it.
        map.put("token", SignUtil.generateSign("longhai/order/getPassengerList", map));
        new PassengerListModel(this, map, PASSENGER_LIST_MODEL);
    }

    /**
     * Sends the passenger post's id to confirmByDriver or cancelOrderGroup.
     */
    private void sendPassengerAction(int position, boolean confirm) {
        RequestMap map = new RequestMap();
        map.setShowNetDialog(this);
        // Sends the row's own id, not the order id. The position is read only when the user
        // confirms the dialog, so it indexes the list as it stands then.
        map.put("id", String.valueOf(passengers.get(position).getId()));
        map.put("customerId", UserPrefs.getUserId());
        if (confirm) {
            map.put("token", SignUtil.generateSign("longhai/order/confirmByDriver", map));
            new DriverConfirmCarpoolModel(this, map, CONFIRM_MODEL);
        } else {
            map.put("token", SignUtil.generateSign("longhai/order/cancelOrderGroup", map));
            new DriverCancelCarpoolModel(this, map, CANCEL_MODEL);
        }
    }

    @Override
    public void onConfirmCarpool(int position) {
        askPassengerAction(position, true);
    }

    private void askPassengerAction(final int position, final boolean confirm) {
        // Confirm and cancel share this dialog and differ only in the question text. The request
        // is sent only from onConfirmed, because the cancel button gets no listener.
        new ConfirmDialog(this, getString(R.string.passenger_tips), getString(confirm ? R.string.passenger_confirm_ask : R.string.passenger_cancel_ask),
                getString(R.string.screens_a_ok), getString(R.string.screens_a_cancel), new ConfirmDialog.OnDialogClickListener() {
            @Override
            public void onConfirmed() {
                sendPassengerAction(position, confirm);
            }
        }, null).show();
    }

    @Override
    public void onRouteDetail(int position) {
        PassengerListBean.DataEntity p = passengers.get(position);
        CommonDialog dialog = new CommonDialog(this);
        dialog.setLeftButtonVisibility(View.GONE);
        dialog.setRightButtonText(getString(R.string.screens_a_know));
        dialog.setContent(getString(R.string.passenger_route, p.getStartPointName(),
                p.getMidPointName() == null ? "" : p.getMidPointName(), p.getEndPointName()));
        dialog.show();
    }

    @Override
    public void onContactPassenger(int position) {
        // ACTION_DIAL opens the dialer with the number filled in but doesn't place the call.
        startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + passengers.get(position).getMobile())));
    }

    @Override
    public void onCancelOrder(int position) {
        askPassengerAction(position, false);
    }

    @Override
    public void loadNetData(Object result, int flag) {
        // Only the list reply is a PassengerListBean; the CONFIRM_MODEL and CANCEL_MODEL replies
        // are both read as BaseBean.
        if (flag == PASSENGER_LIST_MODEL) {
            PassengerListBean bean = (PassengerListBean) result;
            if (replaceRows(bean.getCode(), bean.getMessage(), passengers, bean.getData())) {
                adapter.notifyDataSetChanged();
            }
        } else {
            BaseBean bean = (BaseBean) result;
            toast(bean.getMessage());
            // The message is always toasted, but only code "10000" reloads the list so the row
            // shows its new state.
            if ("10000".equals(bean.getCode())) {
                loadPassengers();
            }
        }
    }
}

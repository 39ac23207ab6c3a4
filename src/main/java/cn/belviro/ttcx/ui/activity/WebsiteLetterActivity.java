/*
 * Shows the user's site messages and lets the user open one or delete them all. Every network call
 * goes through request, and the code passed there comes back as requestCode in loadNetData.
 * Tapping a message sends a detail request for its id. That reply and an accepted delete-all both
 * end in a fresh list request, so the list is fetched again after every change. The delete-all
 * menu item asks for confirmation and does nothing while the list is empty.
 */
package cn.belviro.ttcx.ui.activity;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import cn.belviro.ttcx.R;
import cn.belviro.ttcx.adapter.WebsiteLetterAdapter;
import cn.belviro.ttcx.base.BaseActivity;
import cn.belviro.ttcx.bean.DelWebsiteBean;
import cn.belviro.ttcx.bean.WebsiteLetterBean;
import cn.belviro.ttcx.model.WebsiteDelListModel;
import cn.belviro.ttcx.model.WebsiteLetterDelModel;
import cn.belviro.ttcx.model.WebsiteLetterModel;
import cn.belviro.ttcx.utils.SignUtil;
import cn.belviro.ttcx.widget.ConfirmDialog;

import commonlibrary.callback.NetDataCallback;
import commonlibrary.config2.UserPrefs;
import commonlibrary.volley.RequestMap;

import java.util.ArrayList;
import java.util.List;

/**
 * 站内信：消息列表，菜单可全部删除
 */
public class WebsiteLetterActivity extends BaseActivity implements NetDataCallback {

    /**
     * The adapter's backing list, refilled only by replaceRows from a list reply.
     */
    private final List<WebsiteLetterBean.DataEntity.ListEntity> letters = new ArrayList<>();
    private WebsiteLetterAdapter adapter;
    private View emptyView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_website_letter);
        setTitleText(getString(R.string.letter_title));
        emptyView = findViewById(R.id.tv_empty);
        adapter = new WebsiteLetterAdapter(this, letters, R.layout.item_website_letter);
        ListView list = (ListView) findViewById(R.id.lv_letter);
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The detail reply's content isn't displayed; it only triggers a reload.
                request(3, letters.get(position).getId());
            }
        });
        request(1, null);
    }

    /**
     * 1 loads the list, 2 deletes every message, 3 reads the message of this id.
     */
    private void request(int code, String id) {
        RequestMap map = new RequestMap();
        map.setShowNetDialog(this);
        map.put("customerId", UserPrefs.getUserIdValue());
        if (code == 1) {
            map.put("token", SignUtil.generateSign("longhai/message/list", map));
            new WebsiteLetterModel(this, map, 1);
        } else if (code == 3) {
            map.put("id", id);
            map.put("token", SignUtil.generateSign("longhai/message/detail", map));
            // The reply to this request is never cast: loadNetData only uses it as the signal to
            // reload.
            new WebsiteDelListModel(this, map, 3);
        } else {
            // Every code other than 1 and 3 ends here, so this is the delete-all branch.
            map.put("token", SignUtil.generateSign("longhai/message/deleteAll", map));
            new WebsiteLetterDelModel(this, map, 2);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Item id 1 is the id onOptionsItemSelected checks. SHOW_AS_ACTION_ALWAYS keeps the item
        // on the action bar instead of in the overflow menu.
        menu.add(0, 1, 0, R.string.letter_delete_all).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() != 1) {
            return super.onOptionsItemSelected(item);
        }
        // An empty list skips the dialog, but the item still reports as handled by returning true.
        if (!letters.isEmpty()) {
            new ConfirmDialog(this, getString(R.string.screens_b_tip), getString(R.string.letter_delete_confirm),
                    getString(R.string.screens_b_ok), getString(R.string.screens_b_cancel), new ConfirmDialog.OnDialogClickListener() {
                @Override
                public void onConfirmed() {
                    request(2, null);
                }
            }, null).show();
        }
        return true;
    }

    @Override
    public void loadNetData(Object result, int requestCode) {
        if (requestCode == 3) {
            // The server has marked the message read; the list shows it so.
            request(1, null);
            return;
        }
        if (requestCode == 2) {
            DelWebsiteBean bean = (DelWebsiteBean) result;
            toast(bean.getMessage());
            if ("10000".equals(bean.getCode())) {
                request(1, null);
            }
            return;
        }
        WebsiteLetterBean bean = (WebsiteLetterBean) result;
        // Null data is passed as a null list instead of being dereferenced. The adapter is
        // notified only if replaceRows returns true.
        if (replaceRows(bean.getCode(), bean.getMessage(), letters, bean.getData() == null ? null : bean.getData().getList())) {
            adapter.notifyDataSetChanged();
            emptyView.setVisibility(letters.isEmpty() ? View.VISIBLE : View.GONE);
        }
    }
}

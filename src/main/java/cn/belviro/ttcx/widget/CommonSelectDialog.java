package cn.belviro.ttcx.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.belviro.ttcx.R;
import cn.belviro.ttcx.adapter.TextListAdapter;

import java.util.List;

/**
 * Full-screen dialog that shows a title and a tappable list of strings. The three-argument
 * constructor inflates the layout, binds the views through ButterKnife, then fills in the title
 * and the list. Tapping a row passes that row's string to the listener, if one is set, and
 * dismisses the dialog; the back icon dismisses it without a callback.
 */
public class CommonSelectDialog extends Dialog {

    private View contentView;
    private Context context;

    @BindView(R.id.lv_list)
    ListView lvList;
    @BindView(R.id.llt_platform)
    LinearLayout lltPlatform;
    @BindView(R.id.iv_pay_back)
    ImageView ivPayBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    private String title;
    List<String> items;
    TextListAdapter adapter;
    private ItemSelectListener listener;

    public CommonSelectDialog(Context context) {
        super(context, R.style.customdialog);
        this.context = context;
        getWindow().setWindowAnimations(R.style.dialogAnim);
        contentView = LayoutInflater.from(context).inflate(R.layout.dialog_common_select, null);
        setContentView(contentView);
        // Binding must come after setContentView, because the views are looked up in the content
        // just inflated.
        ButterKnife.bind(this);
        // Set after the content, so the window fills the screen.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    /**
     * setupList needs the views bound by this(context); the one-argument constructor alone leaves
     * the list without an adapter.
     */
    public CommonSelectDialog(Context context, String title, List<String> items) {
        this(context);
        this.title = title;
        this.items = items;
        setupList();
    }


    private void setupList() {
        tvTitle.setText(title);
        adapter = new TextListAdapter(context, items, R.layout.item_textview);
        lvList.setAdapter(adapter);
        lvList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The listener is read at tap time, so it can be set at any point before a row is
                // tapped.
                if (listener != null) {
                    // The adapter is built on the same list, so the tapped position maps straight
                    // to items.
                    listener.onItemSelected(items.get(i));
                }
                dismiss();
            }
        });
    }

    public void setListener(ItemSelectListener listener) {
        this.listener = listener;
    }

    @OnClick(R.id.iv_pay_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_pay_back:
                dismiss();
                break;
        }
    }


    public interface ItemSelectListener {
        void onItemSelected(String text);
    }
}

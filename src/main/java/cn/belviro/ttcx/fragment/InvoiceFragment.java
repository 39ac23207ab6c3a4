/*
 * Lists the user's invoices page by page from "longhai/customerInvoice/invoiceList" and opens
 * InvoiceDetailActivity for a tapped row. The apply button opens ApplyInvoiceActivity.
 * createModel, onResponse and addPage fill the invoices list in place, and the CommonAdapter
 * defined in createContentView renders it. The view must therefore exist before any response
 * arrives.
 */
package cn.belviro.ttcx.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import cn.belviro.ttcx.R;
import cn.belviro.ttcx.bean.InvoiceListBean;
import cn.belviro.ttcx.model.InvoiceListModel;
import cn.belviro.ttcx.ui.activity.ApplyInvoiceActivity;
import cn.belviro.ttcx.ui.activity.InvoiceDetailActivity;

import com.zalleria.library.adapter.CommonAdapter;
import com.zalleria.library.fragment.PageListFragment;
import com.zalleria.library.holder.CommonViewHolder;
import com.zalleria.library.view.pulltorefresh.PullToRefreshBase;
import com.zalleria.library.view.pulltorefresh.PullToRefreshListView;

import commonlibrary.model.AbstractModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的发票：已申请的发票，点开看详情；下方申请开票
 */
public class InvoiceFragment extends PageListFragment {

    /**
     * Backing list of the adapter; final so the adapter's reference stays valid across pages.
     */
    private final List<InvoiceListBean.DataEntity.ListEntity> invoices = new ArrayList<>();
    private PullToRefreshListView refreshList;
    private CommonAdapter<InvoiceListBean.DataEntity.ListEntity> adapter;
    private View emptyView;

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_invoice, container, false);
        refreshList = (PullToRefreshListView) view.findViewById(R.id.lv_invoice);
        emptyView = view.findViewById(R.id.tv_empty);
        // Each row shows the name, the money prefixed with ¥, and a status: isopen "0" reads as
        // applying, any other value, null included, as opened. Example: money "120.00" with isopen
        // "1" shows ¥120.00 and the opened text.
        adapter = new CommonAdapter<InvoiceListBean.DataEntity.ListEntity>(getActivity(), invoices, R.layout.item_invoice) {
            @Override
            public void convert(CommonViewHolder holder, InvoiceListBean.DataEntity.ListEntity item) {
                ((TextView) holder.getView(R.id.tv_invoice_name)).setText(item.getInname());
                ((TextView) holder.getView(R.id.tv_invoice_money)).setText("¥" + item.getMoney());
                ((TextView) holder.getView(R.id.tv_invoice_status)).setText(
                        "0".equals(item.getIsopen()) ? R.string.invoice_applying : R.string.invoice_opened);
            }
        };
        ListView listView = refreshList.getRefreshableView();
        listView.setAdapter(adapter);
        // The row is taken from parent.getItemAtPosition rather than invoices.get(position), so
        // any header rows the ListView holds are accounted for in the position.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                InvoiceDetailActivity.start(getActivity(), (InvoiceListBean.DataEntity.ListEntity) parent.getItemAtPosition(position));
            }
        });
        // The apply button opens ApplyInvoiceActivity without extras.
        view.findViewById(R.id.tv_apply).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoActivity(ApplyInvoiceActivity.class);
            }
        });
        return view;
    }

    @Override
    protected PullToRefreshBase getRefreshView() {
        return refreshList;
    }

    @Override
    public AbstractModel createModel() {
        return new InvoiceListModel(this, pageRequest("longhai/customerInvoice/invoiceList"), 1);
    }

    @Override
    public void onResponse(Object data, int code) {
        InvoiceListBean bean = (InvoiceListBean) data;
        // A reply without data hands addPage a null page; the adapter and the empty view update
        // only when addPage accepts the page, and the empty view shows while invoices is empty.
        List<InvoiceListBean.DataEntity.ListEntity> list = bean.getData() == null ? null : bean.getData().getList();
        if (addPage(bean.getCode(), bean.getMessage(), invoices, list)) {
            adapter.notifyDataSetChanged();
            emptyView.setVisibility(invoices.isEmpty() ? View.VISIBLE : View.GONE);
        }
    }
}

/*
 * Wraps a SmartRefreshLayout around a RecyclerView, with a text view that replaces the list when
 * there is nothing to show. Refresh and load-more gestures reach onRefresh and onLoadmore, which
 * record whether the next result replaces or extends the list and pass the page number to
 * OnRefreshListener. The caller fetches that page, hands it to loadData, which updates the list
 * given to setAdapter and the paging state, and then ends the spinners with finishLoading.
 */
package cn.belviro.ttcx.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.belviro.ttcx.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.util.List;

public class ListPullView extends FrameLayout implements View.OnClickListener, OnRefreshLoadmoreListener {

    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private TextView emptyView;
    private RecyclerView.Adapter adapter;
    /**
     * Owned by the caller and shared with the adapter; loadData clears and appends to it directly,
     * then notifies the adapter.
     */
    private List dataList;
    /**
     * Pages start at 1. pageIndex advances only after a non-empty page and is reset to 1 by onRefresh.
     */
    private int pageIndex = 1;
    /**
     * Rows per page; a page shorter than this turns load-more off.
     */
    private int pageSize = 20;
    /**
     * True after a refresh gesture and false after a load-more gesture; tells loadData whether to
     * clear the list first.
     */
    private boolean isRefreshing;
    private boolean canLoadMore = true;
    private RecyclerView.ItemDecoration itemDecoration;
    private OnRefreshListener refreshListener;
    private Context context;

    public void setOnRefreshListener(OnRefreshListener refreshListener) {
        this.refreshListener = refreshListener;
    }

    public ListPullView(@NonNull Context context) {
        super(context);
        this.context = context;
        this.init();
    }

    public ListPullView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        this.init();
    }

    public ListPullView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        this.init();
    }

    private void init() {
        LayoutInflater.from(this.context).inflate(R.layout.layout_recycler_pull, this);
        this.emptyView = (TextView) findViewById(R.id.tv_nodata);
        this.emptyView.setOnClickListener(this);
        this.refreshLayout = (SmartRefreshLayout) this.findViewById(R.id.srlt_common);
        // Registers this view as the refresh/load-more listener, so the library calls onLoadmore and onRefresh below.
        this.refreshLayout.setOnRefreshLoadmoreListener(this);
        this.recyclerView = (RecyclerView) this.findViewById(R.id.rv_common);
        this.itemDecoration = (new com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration.Builder(this.getContext())).build();
        this.recyclerView.addItemDecoration(this.itemDecoration);
        this.setupRecycler();
    }

    /**
     * setHasFixedSize(true) tells RecyclerView that adapter changes do not alter its own size; the
     * three-argument setAdapter can replace this layout manager.
     */
    private void setupRecycler() {
        this.recyclerView.setHasFixedSize(true);
        this.recyclerView.setLayoutManager(new LinearLayoutManager(this.getContext()));
    }

    public void setAdapter(RecyclerView.Adapter adapter, List dataList) {
        // Passes a null manager, which keeps the vertical LinearLayoutManager from setupRecycler.
        this.setAdapter(adapter, dataList, (RecyclerView.LayoutManager) null);
    }

    public void setAdapter(RecyclerView.Adapter adapter, List dataList, RecyclerView.LayoutManager manager) {
        this.adapter = adapter;
        this.recyclerView.setAdapter(this.adapter);
        this.dataList = dataList;
        if (manager != null) {
            this.recyclerView.setLayoutManager(manager);
        }

    }

    public TextView getNoDataView() {
        return this.emptyView;
    }

    public void setNoDataText(String text) {
        this.emptyView.setText(text);
    }

    public void setNoDataIcon(int resId) {
        this.emptyView.setCompoundDrawablesWithIntrinsicBounds(0, resId, 0, 0);
    }

    public void setItemDecoration(RecyclerView.ItemDecoration itemDecoration) {
        // Removes the decoration held in itemDecoration, the divider added in init, before adding
        // the given one.
        this.recyclerView.removeItemDecoration(this.itemDecoration);
        this.recyclerView.addItemDecoration(itemDecoration);
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void finishRefresh() {
        this.refreshLayout.finishRefresh();
    }

    public void loadData(List data) {
        // Without a list from setAdapter, results are dropped.
        if (this.dataList == null) {
            return;
        }
        if (this.isRefreshing) {
            this.dataList.clear();
        }
        if (data != null && data.size() != 0) {
            this.showContent();
            this.dataList.addAll(data);
            // Example with pageSize 20: a refresh page of 20 rows replaces the list, keeps
            // load-more on and moves pageIndex from 1 to 2. A following page of 7 is appended for
            // 27 rows, turns load-more off and sets pageIndex to 3.
            this.refreshLayout.setEnableLoadmore(data.size() >= this.pageSize);
            ++this.pageIndex;
        }
        // A null or empty page leaves pageIndex unchanged; once no rows are left at all, the empty
        // view takes over after the delay.
        if ((data == null || data.size() == 0) && this.dataList.isEmpty()) {
            this.showEmpty();
        }
        if (this.adapter != null) {
            // Runs in every case, including when a refresh returned nothing and the list was just
            // cleared.
            this.adapter.notifyDataSetChanged();
        }
    }

    public void finishLoading() {
        // Ends both the refresh and the load-more spinner, whichever gesture started the load.
        this.refreshLayout.finishRefresh();
        this.refreshLayout.finishLoadmore();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_nodata) {
            // Tapping the empty view brings the list back and calls finishRefresh().
            this.showContent();
            this.refreshLayout.finishRefresh();
        }
    }

    public void setCanLoadMore(boolean canLoadMore) {
        // false also shows the empty view after its delay and true brings the list back; either
        // overrides the load-more state that loadData set.
        this.canLoadMore = canLoadMore;
        if (this.canLoadMore) {
            this.showContent();
            this.refreshLayout.setEnableLoadmore(true);
        } else {
            this.showEmpty();
            this.refreshLayout.setEnableLoadmore(false);
        }
    }

    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        // Without a listener the gesture changes no state; pageIndex is the next page not yet
        // loaded.
        if (this.refreshListener != null) {
            this.isRefreshing = false;
            this.refreshListener.onLoadMore(this.pageIndex);
        }
    }


    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        if (this.refreshListener != null) {
            // A refresh always asks for page 1 and marks the next loadData as a replacement.
            this.pageIndex = 1;
            this.isRefreshing = true;
            this.refreshListener.onRefresh(this.pageIndex);
        }
    }

    private void showContent() {
        this.refreshLayout.setVisibility(View.VISIBLE);
        this.emptyView.setVisibility(View.GONE);
    }

    private void showEmpty() {
        // The switch happens 1200 ms after the call, whatever was shown in between, while
        // showContent switches at once.
        postDelayed(new Runnable() {
            @Override
            public void run() {

                refreshLayout.setVisibility(View.GONE);
                emptyView.setVisibility(View.VISIBLE);

            }
        },1200);
    }

    public SmartRefreshLayout getSmartRefreshLayout() {
        return refreshLayout;
    }

    public RecyclerView getRecyclerView() { return recyclerView; }


    public interface OnRefreshListener {
        void onRefresh(int index);

        void onLoadMore(int index);
    }
}

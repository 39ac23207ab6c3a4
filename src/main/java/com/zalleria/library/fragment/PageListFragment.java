/*
 * Base for screens that show a server list one page at a time. onCreateView builds the subclass's
 * content, attaches a pull listener to its PullToRefreshBase and requests page 1. Each pull sets
 * pageNumber and calls createModel again. The reply comes back through loadNetData or
 * onErrorCallBack, which both end the refresh state before anything else happens. pageRequest and
 * addPage help build that request and merge its rows. pageNumber is the shared state: it is raised
 * before a next-page request and lowered again when that request fails or is refused, so the next
 * pull up asks for the same page.
 */
package com.zalleria.library.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.zalleria.library.R;

import com.zalleria.library.view.pulltorefresh.PullToRefreshBase;

import cn.belviro.ttcx.utils.SignUtil;

import commonlibrary.callback.NetDataCallback;
import commonlibrary.config2.UserPrefs;
import commonlibrary.model.AbstractModel;
import commonlibrary.request.ErrorCallback;
import commonlibrary.volley.RequestMap;

import java.util.List;

/**
 * A list loaded page by page: page 1 on creation and on pull down, the next page on pull up.
 * createModel sends the request for pageNumber; its reply goes to onResponse.
 */
public abstract class PageListFragment extends BaseFragment implements NetDataCallback, ErrorCallback {

    /**
     * The page to request, starting at 1.
     */
    protected int pageNumber = 1;
    /**
     * Set in onCreateView before the first request, since both reply paths call onRefreshComplete
     * on it.
     */
    private PullToRefreshBase refreshView;

    protected abstract PullToRefreshBase getRefreshView();

    protected abstract View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    public abstract AbstractModel createModel();

    public abstract void onResponse(Object data, int code);

    /**
     * No more pages are asked for once the list holds this many items.
     */
    public int getMaxItemCount() {
        return Integer.MAX_VALUE;
    }

    /**
     * The request of the page: the customer and the name/value pairs given, signed for path, then
     * the page and its size (10), which the sign leaves out.
     */
    protected RequestMap pageRequest(String path, String... pairs) {
        RequestMap map = new RequestMap();
        map.setShowNetDialog(getActivity());
        map.put("customerId", UserPrefs.getUserIdValue());
        // pairs alternate name and value, so an odd count throws ArrayIndexOutOfBoundsException on
        // the last index.
        for (int i = 0; i < pairs.length; i += 2) {
            map.put(pairs[i], pairs[i + 1]);
        }
        // Keep this line above the page puts; placing them earlier would bring pageNumber and
        // pageSize into the signed map.
        map.put("token", SignUtil.generateSign(path, map));
        map.put("pageNumber", String.valueOf(pageNumber));
        map.put("pageSize", "10");
        return map;
    }

    /**
     * Puts a page's rows into the list shown: page 1 replaces it, a later page that brings nothing
     * says there is no more. A refused reply (a code other than "10000") shows its message and
     * gives false.
     */
    protected <T> boolean addPage(String code, String message, List<T> shown, List<T> page) {
        // Example: a pull up raised pageNumber to 3 and the reply is refused; pageNumber drops
        // back to 2, so the next pull up asks for page 3 again. Page 1 is never lowered.
        if (!"10000".equals(code)) {
            if (pageNumber > 1) {
                pageNumber--;
            }
            toast(message);
            return false;
        }
        // Page 1 clears before adding, so a pull down replaces the rows rather than appending to
        // them.
        if (pageNumber == 1) {
            shown.clear();
        } else if (page == null || page.isEmpty()) {
            toast(getString(R.string.screens_b_no_more));
        }
        if (page != null) {
            shown.addAll(page);
        }
        return true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = createContentView(inflater, container, savedInstanceState);
        refreshView = getRefreshView();
        refreshView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener() {
            @Override
            public void onPullDownToRefresh() {
                pageNumber = 1;
                createModel();
            }

            @Override
            public void onPullUpToRefresh() {
                View list = refreshView.getRefreshableView();
                // No request is made here, but PullToRefreshBase has already entered its loading
                // state and ignores new pulls until onRefreshComplete, so the state is ended here.
                // Only an AdapterView's count is checked; any other view always loads.
                if (list instanceof AdapterView && ((AdapterView<?>) list).getCount() >= getMaxItemCount()) {
                    refreshView.onRefreshComplete();
                    return;
                }
                pageNumber++;
                createModel();
            }
        });
        // Page 1 is requested as soon as the view exists; refreshView is already set so the reply
        // can end the refresh state.
        pageNumber = 1;
        createModel();
        return view;
    }

    @Override
    public void loadNetData(Object data, int requestCode) {
        // The pull state ends before the subclass handles the data, whether or not the data is
        // accepted.
        refreshView.onRefreshComplete();
        onResponse(data, requestCode);
    }

    @Override
    public void onErrorCallBack(String errorMessage, String responseStr, int requestType) {
        refreshView.onRefreshComplete();
        dismissDialog();
        // Same roll-back as in addPage: the failed page is requested again on the next pull up.
        if (pageNumber > 1) {
            pageNumber--;
        }
        toast(errorMessage);
    }
}

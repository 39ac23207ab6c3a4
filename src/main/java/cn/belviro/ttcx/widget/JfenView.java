/*
 * Composite view with a pull-to-refresh list, a header showing a points number and a footer
 * showing a count and an exchange area. init inflates the layout and builds the header and footer,
 * whose lookups fill the fields the setters use, so the setters depend on construction having
 * finished.
 */
package cn.belviro.ttcx.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.belviro.ttcx.R;

import com.zalleria.library.view.pulltorefresh.PullToRefreshListView;

public class JfenView extends LinearLayout{
    private Context context;
    private ListView contentList;
    private TextView jfNumView;
    private PullToRefreshListView listView;
    private LinearLayout exchangeLayout;
    private TextView countView;

    public JfenView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public void init(Context context) {
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.jf_view, this);
        listView = (PullToRefreshListView) findViewById(R.id.re_jifen);
        contentList = listView.getRefreshableView();
        // Header and footer get null data and isSelectable false, so taps on them do not count as
        // list item clicks.
        contentList.addHeaderView(getHeader(),null,false);
        contentList.addFooterView(getFotter(),null,false);
        contentList.setAdapter(null);
    }

    public View getFotter() {
        // Each call inflates a new footer and points exchangeLayout and countView at it; getHeader
        // does the same for jfNumView, so the setters act on the views created last.
        View yhquanHeader = LayoutInflater.from(context).inflate(R.layout.jf_fotter, null);
        exchangeLayout = (LinearLayout) yhquanHeader.findViewById(R.id.ll_duihuan);
        countView = (TextView) yhquanHeader.findViewById(R.id.tv_num_compon);
        return yhquanHeader;
    }

    public void setJFText(String jfNum){
        jfNumView.setText(jfNum);
    }
    public void setCountCompon(String countCompon){
        countView.setText(countCompon);
    }

    public View getHeader() {
        View header = LayoutInflater.from(context).inflate(R.layout.jf_header, null);
        jfNumView = ((TextView) header.findViewById(R.id.tv_jf_num));
        return header;
    }
    public void setOnDuiHuan(OnClickListener clickListener){
        exchangeLayout.setOnClickListener(clickListener);
    }

    public PullToRefreshListView getRefreshListView(){
        return listView;
    }
}

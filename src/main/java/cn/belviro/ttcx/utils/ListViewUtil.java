/*
 * Measures every adapter row and writes the sum, plus divider gaps, into the ListView's layout
 * height; a list without an adapter is left untouched.
 */
package cn.belviro.ttcx.utils;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * 根据所有子项的高度设置 ListView 的高度
 */
public class ListViewUtil {
    public void setListViewHeightBasedOnChildren(ListView lv) {
        ListAdapter la = lv.getAdapter();
        if (la == null)
            return;

        int height = 0;
        for (int i = 0; i < la.getCount(); i++) {
            View item = la.getView(i, null, lv);
            // measure(0, 0) passes UNSPECIFIED specs, so each row reports its natural height;
            // every row is inflated fresh with no convertView.
            item.measure(0, 0);
            height += item.getMeasuredHeight();
        }

        ViewGroup.LayoutParams lp = lv.getLayoutParams();
        // Dividers sit only between rows: 3 rows of 100 px with a 2 px divider give 300 + 2 * 2 =
        // 304, and max keeps an empty list at 0.
        lp.height = height + lv.getDividerHeight() * Math.max(la.getCount() - 1, 0);
        lv.setLayoutParams(lp);
    }


}

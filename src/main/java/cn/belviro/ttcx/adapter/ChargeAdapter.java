/*
 * Lists charge options as rows with an icon, a name, an optional score and a check mark. Callers
 * fill it with setItems and move the mark with setSelectedPosition. Each setter calls
 * notifyDataSetChanged so the list redraws at once. getView binds rows through a ChargeHolder kept
 * in each view's tag, so a recycled view skips the findViewById lookups.
 */
package cn.belviro.ttcx.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.belviro.ttcx.R;
import cn.belviro.ttcx.bean.ChargeBean;

import commonlibrary.util.NumberUtils;

import java.util.List;

public class ChargeAdapter extends BaseAdapter {

    private List<ChargeBean> items;
    private LayoutInflater inflater;
    /**
     * Starts at 0, so the first row shows the check mark until setSelectedPosition is called.
     */
    private int selectedPosition;

    public ChargeBean getBean(int position) {
        // Returns null only when no list has been set; a position outside the list still throws
        // from List.get.
        return items == null ? null : items.get(position);
    }

    public ChargeAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    public void setItems(List<ChargeBean> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return getBean(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ChargeHolder holder = null;
        // A null view means no row can be recycled, so the layout is inflated and its child views
        // are cached in a holder attached as the tag.
        if (view == null) {
            view = inflater.inflate(R.layout.item_charge_list, null);
            holder = new ChargeHolder();
            holder.iconView = (ImageView) view.findViewById(R.id.iv_icon);
            holder.nameView = (TextView) view.findViewById(R.id.tv_name);
            holder.scoreView = (TextView) view.findViewById(R.id.tv_score);
            holder.checkView = (ImageView) view.findViewById(R.id.rb_charge);
            view.setTag(holder);
        }
        else {
            holder = (ChargeHolder) view.getTag();
        }
        ChargeBean bean = getBean(position);
        if (bean != null) {
            holder.iconView.setImageResource(bean.getIcon());
            holder.nameView.setText(bean.getName());
            if (!NumberUtils.isBlank(bean.getScore())) {
                holder.scoreView.setVisibility(View.VISIBLE);
                holder.scoreView.setText(bean.getScore());
            }
            else {
                holder.scoreView.setText("");
                holder.scoreView.setVisibility(View.GONE);
            }
            if (selectedPosition == position) {
                holder.checkView.setVisibility(View.VISIBLE);
            }
            else {
                // INVISIBLE keeps the check mark's space, so names line up whether or not a row is
                // selected.
                holder.checkView.setVisibility(View.INVISIBLE);
            }
        }
        return view;
    }

    class ChargeHolder {
        ImageView iconView;
        TextView nameView;
        TextView scoreView;
        ImageView checkView;
    }
}

/*
 * Shows a cost breakdown as an expandable list. The groups and children lists run in parallel, so
 * children.get(i) holds the entries under groups.get(i), and each group needs a matching child
 * list. Groups and children use their own layouts, with a title from getTypeText and a price from
 * formatMoney followed by the yuan unit 元. The getGroupView and getChildView methods each keep a
 * holder in the recycled view's tag. groupHolder and childHolder are adapter fields that keep the
 * last holder used.
 */
package cn.belviro.ttcx.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import cn.belviro.ttcx.R;
import cn.belviro.ttcx.bean.OrderBean;

import commonlibrary.util.NumberUtils;

import java.util.List;

/**
 * 花销详情
 */
public class PriceLogExpandableAdapter extends BaseExpandableListAdapter{
    public Context context;
    public List<OrderBean.DataEntity.ListEntity.PriceLogEntity> groups;
    public List<List<OrderBean.DataEntity.ListEntity.PriceLogEntity>> children;

    public PriceLogExpandableAdapter(Context context, List<OrderBean.DataEntity.ListEntity
            .PriceLogEntity> groups, List<List<OrderBean.DataEntity.ListEntity.PriceLogEntity>>
            children) {

        this.context = context;
        this.groups = groups;
        this.children = children;

    }

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {

        // Throws if children has fewer lists than groups has entries.
        return children.get(groupPosition).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return children.get(groupPosition).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Ids are only unique within a group: the first child of every group has id 0.
        // hasStableIds returns false to match.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    public GroupHolder groupHolder;
    public class GroupHolder{
        TextView titleView,priceView;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup
            parent) {

        // When no view can be recycled, group_layout is inflated and its title and price views are
        // cached as the tag.
        if(convertView == null){

            convertView = LayoutInflater.from(context).inflate(R.layout.group_layout, null);
            groupHolder = new GroupHolder();
            groupHolder.titleView = (TextView) convertView.findViewById(R.id.group_text);
            groupHolder.priceView = (TextView) convertView.findViewById(R.id.group_price);
            convertView.setTag(groupHolder);
        }else{

            groupHolder = (GroupHolder) convertView.getTag();
        }

        groupHolder.titleView.setText(groups.get(groupPosition).getTypeText());
        // formatMoney shapes the amount before the 元 unit is added.
        groupHolder.priceView.setText(NumberUtils.formatMoney(groups.get(groupPosition).getMoney
                ()) + "元");

        return convertView;
    }


    public ChildHolder childHolder;
    public class ChildHolder{
        TextView titleView,priceView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View
            convertView, ViewGroup parent) {

        if(convertView == null){

            // Child rows use item_layout instead of group_layout, with their own title and price
            // views.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_layout, null);
            childHolder = new ChildHolder();
            childHolder.titleView = (TextView) convertView.findViewById(R.id.item_text);
            childHolder.priceView = (TextView) convertView.findViewById(R.id.item_price);
            convertView.setTag(childHolder);
        }else{

            childHolder = (ChildHolder) convertView.getTag();
        }

        childHolder.titleView.setText(children.get(groupPosition).get(childPosition).getTypeText
                ());

        childHolder.priceView.setText(NumberUtils.formatMoney(children.get(groupPosition).get
                (childPosition).getMoney()) + "元");

        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}

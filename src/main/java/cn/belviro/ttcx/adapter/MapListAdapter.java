/*
 * Lists map entries by name, one centred text row each, through a BaseAdapter. The constructor
 * appends a cancel entry to the caller's own list, so the last row is always cancel. getView
 * reuses convert views and keeps each row's ButterKnife-bound holder in the view tag.
 */
package cn.belviro.ttcx.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.belviro.ttcx.R;
import cn.belviro.ttcx.bean.MapBean;

import java.util.List;

public class MapListAdapter extends BaseAdapter{
    private LayoutInflater inflater;
    private List<MapBean> mapBeans;

    public MapListAdapter(Context context, List<MapBean> mapBeans) {
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.mapBeans=mapBeans;
        // The list must not be null. A null list is stored as it is, and getCount then throws
        // NullPointerException on size().
        if (mapBeans!=null){
           // This changes the caller's list in place: three maps become four rows. Building two
           // adapters over the same list adds two cancel entries.
           mapBeans.add(new MapBean("cancel","取消"));
        }
    }

    @Override
    public int getCount() {
        return mapBeans.size();
    }

    @Override
    public Object getItem(int position) {
        return mapBeans.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are the positions themselves, so they change if entries move.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if(convertView == null){
            convertView = inflater.inflate(R.layout.item_textview_center, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }else{
            // A reused view already carries its holder as its tag, so no new lookup or bind is
            // needed.
            holder = (ViewHolder) convertView.getTag();
        }
        holder.tvMemberItemPhoto.setText(mapBeans.get(position).getName());
        return convertView;
    }

    /**
     * The TextView field is filled by ButterKnife.bind in the constructor.
     */
    static
    class ViewHolder {
        @BindView(R.id.tv_member_item_photo)
        TextView tvMemberItemPhoto;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}

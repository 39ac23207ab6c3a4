/*
 * Lists map points of interest as parking rows, each showing the POI's name and address. The
 * layout is chosen by the caller and must contain tv_park_name and tv_park_adress. getView caches
 * those two views in a ParkHolder stored as the view's tag. setItems swaps the list and redraws
 * it.
 */
package cn.belviro.ttcx.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.belviro.ttcx.R;

import com.baidu.mapapi.search.core.PoiInfo;

import java.util.List;

public class ParkAdapter extends BaseAdapter{

	private Context context;
	private int layoutId;
	private List<PoiInfo> items;

	public PoiInfo getPoi(int position) {
		// Has no null check: once getCount reports zero for a null list, a list view does not call
		// this.
		return items.get(position);
	}

	public ParkAdapter(Context context, int layoutId, List<PoiInfo> items) {
		this.context = context;
		this.layoutId = layoutId;
		this.items = items;
	}

	@Override
	public int getCount() {
		return items==null ? 0 : items.size();
	}

	@Override
	public Object getItem(int position) {
		return getPoi(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		ParkHolder holder = null;
		if (view == null) {
			// The caller's layoutId is inflated without a parent, so the new row is not attached
			// here; the list view adds it.
			view = LayoutInflater.from(context).inflate(layoutId, null);
			holder = new ParkHolder();
			holder.nameView = (TextView) view.findViewById(R.id.tv_park_name);
			holder.addressView = (TextView) view.findViewById(R.id.tv_park_adress);
			view.setTag(holder);
		}
		else {
			holder = (ParkHolder) view.getTag();
		}
		PoiInfo bean = getPoi(position);
		if (bean != null) {
			holder.nameView.setText(bean.name);
			holder.addressView.setText(bean.address);
		}
		return view;
	}

	private class ParkHolder {
		TextView nameView;
		TextView addressView;
	}

	public void setItems(List<PoiInfo> items) {
		this.items = items;
		notifyDataSetChanged();
	}
}

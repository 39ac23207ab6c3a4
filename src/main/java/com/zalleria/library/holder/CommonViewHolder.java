/*
 * Inflates a list row once and caches each child view it finds by id, so an adapter's getView can
 * pass in the recycled row and reach its children without repeated findViewById. The holder is
 * stored as the row's tag, and get reuses it whenever the list passes a recycled row.
 */
package com.zalleria.library.holder;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * One list row: its view and the child views already looked up. Kept as the row's tag.
 */
public class CommonViewHolder {

    private final SparseArray<View> views = new SparseArray<>();
    private final View convertView;
    private int position;

    private CommonViewHolder(Context context, ViewGroup parent, int layoutId) {
        convertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        convertView.setTag(this);
    }

    /**
     * The holder of a recycled row, or a new one with the row inflated from layoutId.
     */
    public static CommonViewHolder get(Context context, View convertView, ViewGroup parent, int layoutId, int position) {
        // A non-null convertView must be a row made here, since its tag is cast to this class.
        CommonViewHolder holder = convertView == null
                ? new CommonViewHolder(context, parent, layoutId)
                : (CommonViewHolder) convertView.getTag();
        // Set again on every call, because a recycled row now shows another position.
        holder.position = position;
        return holder;
    }

    public View getView(int viewId) {
        View view = views.get(viewId);
        // An id that is not found gives null, which is stored but read back as null, so the lookup
        // is repeated on each call.
        if (view == null) {
            view = convertView.findViewById(viewId);
            views.put(viewId, view);
        }
        return view;
    }

    /**
     * Throws ClassCastException when viewId is not a TextView; returns this so calls can be
     * chained.
     */
    public CommonViewHolder setText(int viewId, String text) {
        ((TextView) getView(viewId)).setText(text);
        return this;
    }

    public View getConvertView() {
        return convertView;
    }

    public int getPosition() {
        return position;
    }
}

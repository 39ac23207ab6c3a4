/*
 * Offers three fixed choices for a photo: position 0 is take a photo, 1 is choose from the phone's
 * album, and 2 is cancel. Each row is a freshly inflated centered text view whose
 * tv_member_item_photo text is set to the option at that position.
 */
package cn.belviro.ttcx.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.belviro.ttcx.R;

public class PhotoOptionAdapter extends BaseAdapter {
    private String[] options = { "拍照", "从手机相册选择", "取消" };
    private Context context;

    public PhotoOptionAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return options.length;
    }

    @Override
    public Object getItem(int position) {
        return options[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = View.inflate(context, R.layout.item_textview_center, null);
        ((TextView) view.findViewById(R.id.tv_member_item_photo)).setText(options[position]);
        return view;
    }
}

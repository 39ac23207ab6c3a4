/*
 * Shows plain strings in a CommonAdapter list, one string per row in the tv_text view.
 */
package cn.belviro.ttcx.adapter;

import android.content.Context;
import android.widget.TextView;

import cn.belviro.ttcx.R;

import com.zalleria.library.adapter.CommonAdapter;
import com.zalleria.library.holder.CommonViewHolder;

import java.util.List;

public class TextListAdapter extends CommonAdapter<String> {
    private Context context;
    public TextListAdapter(Context context, List<String> datas, int layoutRes) {
        super(context, datas, layoutRes);
        this.context = context;
    }

    @Override
    public void convert(CommonViewHolder holder, final String data) {
        // A null string is passed straight to setText, which shows it as empty text.
        TextView tvName = (TextView) holder.getView(R.id.tv_text);
        tvName.setText(data);
    }
}

/*
 * ListView that measures to the full height of all its rows, by swapping the parent's height spec
 * for AT_MOST with a very large limit.
 */
package cn.belviro.ttcx.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class EVListView extends ListView{

	public EVListView(Context context) {
		super(context);
	}

	public EVListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public EVListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int heightMeasureSpec_custom =MeasureSpec.makeMeasureSpec(
				Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
		super.onMeasure(widthMeasureSpec, heightMeasureSpec_custom);
	}
}

/*
 * TextView centred in its bounds, with a default message when none is given.
 */
package com.zalleria.library.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/**
 * Shown in place of an empty list. Without text of its own it says that there is no data.
 */
public class NoDataView extends TextView {

    public NoDataView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        // The super constructor has already applied any text from the layout, so only an empty
        // text is replaced.
        if (TextUtils.isEmpty(getText())) {
            setText("暂无数据");
        }
    }
}

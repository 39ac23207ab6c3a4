/*
 * Callback that receives a ScrollView when it reports having scrolled.
 */
package cn.belviro.ttcx.config;

import android.widget.ScrollView;

public interface OnScrollViewListener {

    void onScrolled(ScrollView scrollView);

}

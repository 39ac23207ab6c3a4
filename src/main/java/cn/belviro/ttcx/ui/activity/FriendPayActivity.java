/*
 * Activity that only runs the base class's creation, with no layout and no behavior of its own.
 */
package cn.belviro.ttcx.ui.activity;

import android.os.Bundle;

import cn.belviro.ttcx.base.BaseActivity;

public class FriendPayActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }
}

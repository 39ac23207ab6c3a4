/*
 * Callback for a DialogPlus choice, given the dialog, the adapter's item, its row view and its
 * position.
 */
package com.zalleria.library.view.dialogplus;

import android.view.View;

public interface OnItemClickListener {
    void onItemClick(DialogPlus dialog, Object item, View view, int position);
}

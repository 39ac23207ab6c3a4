/*
 * Bottom-sheet picker: the Builder gathers an adapter, a click listener and a height choice, and
 * create() turns them into a title-less Dialog holding one white ListView. The window is made
 * transparent, pinned to the bottom and stretched to the screen's width. Clicks reach the
 * OnItemClickListener along with this DialogPlus, so the listener decides whether to dismiss. show
 * and dismiss only pass through to the Dialog.
 */
package com.zalleria.library.view.dialogplus;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;

/**
 * List of choices at the bottom of the screen; built with newDialog(...)...create().
 */
public class DialogPlus {

    private final Dialog dialog;

    private DialogPlus(Builder builder) {
        dialog = new Dialog(builder.context);
        // Must come before setContentView; Android rejects window features once content is set.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        ListView list = new ListView(builder.context);
        list.setBackgroundColor(Color.WHITE);
        list.setAdapter(builder.adapter);
        // Copied into a final local so the anonymous listener can use it; later changes to the
        // Builder do not reach this dialog.
        final OnItemClickListener listener = builder.listener;
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (listener != null) {
                    // The item comes from the adapter through getItemAtPosition, and the dialog
                    // stays open.
                    listener.onItemClick(DialogPlus.this, parent.getItemAtPosition(position), view, position);
                }
            }
        });
        dialog.setContentView(list);
        Window window = dialog.getWindow();
        // The transparent background leaves only the ListView's white visible.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                builder.expanded ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public static Builder newDialog(Context context) {
        return new Builder(context);
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public static class Builder {
        private final Context context;
        private BaseAdapter adapter;
        private OnItemClickListener listener;
        private boolean expanded;

        /**
         * Private, so newDialog is the only way to get a Builder.
         */
        private Builder(Context context) {
            this.context = context;
        }

        public Builder setAdapter(BaseAdapter adapter) {
            this.adapter = adapter;
            return this;
        }

        public Builder setOnItemClickListener(OnItemClickListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * True fills the screen's height; false fits the list.
         */
        public Builder setExpanded(boolean expanded) {
            this.expanded = expanded;
            return this;
        }

        /**
         * Each call builds a separate dialog from the current settings.
         */
        public DialogPlus create() {
            return new DialogPlus(this);
        }
    }
}

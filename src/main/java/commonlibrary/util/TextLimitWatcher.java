/*
 * Caps an EditText at maxLength characters and shows how many remain. On every edit,
 * afterTextChanged detaches the watcher and deletes characters just before the cursor until the
 * text fits. It reports each deletion and the final check to the listener, then writes the text
 * back and reattaches. The remaining count is then shown in the optional TextView, with a toast
 * once nothing remains.
 */
package commonlibrary.util;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

public class TextLimitWatcher implements TextWatcher {
    private int maxLength;
    private EditText editText;
    private int selectionEnd;
    private int selectionStart;
    private TextView countView;
    private TextLimitListener listener;
    private Context context;

    public interface TextLimitListener {
        void onOverflow(EditText editText, Object tag);

        void onTextChecked(EditText editText, Object tag);
    }

    private Object tag;

    /**
     * @param count         字数更着显示的TextView
     * @param editText      目标EditText
     * @param maxLength     最大字数
     * @param textWatchener 监听器
     */
    public TextLimitWatcher(Context context, EditText editText, TextView count, int maxLength, TextLimitListener textWatchener) {
        super();
        this.editText = editText;
        this.countView = count;
        this.maxLength = maxLength;
        this.context = context;
        listener = textWatchener;
    }

    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {

    }

    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    public void afterTextChanged(Editable s) {
        this.selectionStart = editText.getSelectionStart();
        this.selectionEnd = editText.getSelectionEnd();
        // Detaching keeps the deletions and the setText below from calling this method again
        // recursively; it re-adds itself at the end.
        editText.removeTextChangedListener(this);
        String editable = s.toString();
        long len = countLength(editable);
        String str = editable;
        while (len > maxLength) {
            // With the cursor at the start, trimming falls back to the end of the text.
            if (selectionStart <= 0) {
                selectionStart = s.length();
                selectionEnd = s.length();
            }
            // Each pass removes the character before the cursor, or the whole selection plus one
            // character. For example, with a maximum of 10 and 12 characters with the cursor at
            // 12, it deletes positions 11 then 10, calls onOverflow twice and leaves the cursor at
            // 10.
            s.delete(selectionStart - 1, selectionEnd);
            str = s.toString();
            len = countLength(str);
            selectionStart--;
            selectionEnd--;
            if (listener != null) {
                listener.onOverflow(editText, tag);
            }
        }
        if (listener != null) {
            listener.onTextChecked(editText, tag);
        }
        editText.setText(s);
        editText.setSelection(selectionStart);
        editText.addTextChangedListener(this);
        updateCount();
    }

    /**
     * 计算长度
     */
    private long countLength(CharSequence s) {
        // Length is counted in UTF-16 units, so a character outside the Basic Multilingual Plane
        // counts as two.
        return s.length();
    }

    private void updateCount() {
        if (countView != null) {
            countView.setText(String.valueOf(maxLength - getCurrentCount()));

        }
        if (maxLength - getCurrentCount() <= 0) {
            ToastHelper.show2(context, "不超过" + maxLength + "个字");
        }
    }

    public long getCurrentCount() {
        String str = editText.getText().toString();
        return countLength(str);
    }
}

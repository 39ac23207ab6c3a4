/*
 * Auto-complete search box that shows a left search icon while empty or unfocused, and a right
 * clear icon while it holds text and has focus. The view listens to its own text changes, and text
 * edits, focus changes and touches all switch icons through disClosDrawable and showCloseDrawable,
 * which also drive the optional OnContentListener. A tap on the right icon region empties the
 * text, and an optional suffix set by setOnCaseNumber is kept at the end while typing. An optional
 * validator runs each time focus is lost.
 */
package com.zalleria.library.view.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AutoCompleteTextView;

import com.zalleria.library.R;

/**
 * 带有删除内容功能的热词搜索框
 */
public class SearcheViewEditText extends AutoCompleteTextView implements TextWatcher {
    /**
     * Tolerance in pixels that widens the clear-icon hit region 5 px to the left of the icon and 5
     * px into the right padding.
     */
    private final static int X_REVISE_PIXS = 5;//X轴校准值

    private Drawable rightDrawable;
    private final Drawable searchDrawable;
    /**
     * Width of the clear icon, read once from its intrinsic width in the constructor and used as
     * the hit-region width in onTouchEvent.
     */
    private int dRightSideLength;
    private OnContentListener onContentLisnter;//监听用户输入
    private EditTextContentValidator contentValidator;

    public SearcheViewEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 注册输入框内容变化监听接口
        addTextChangedListener(this);
        rightDrawable = getResources().getDrawable(R.drawable.icon_cancel);
        searchDrawable = getResources().getDrawable(R.drawable.icon_search);
        // Runs before any listener can be set, so at this point it only installs the search icon.
        disClosDrawable();
        dRightSideLength = rightDrawable.getIntrinsicWidth();
        setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(hasFocus){
                    if(TextUtils.isEmpty(getText().toString())){
                        disClosDrawable();
                    }else{
                        if (SearcheViewEditText.this.onContentLisnter != null) {
                            SearcheViewEditText.this.onContentLisnter.showContent(getText()
                                    .toString());
                        }
                        showCloseDrawable();
                    }
                    return;
                }
                // Losing focus always restores the search icon, and with it clears the listener's
                // content, before validation runs.
                disClosDrawable();

                if (contentValidator == null)
                    return;
                if (contentValidator.validate(SearcheViewEditText.this, getText().toString()))
                    contentValidator.onValidateRight(SearcheViewEditText.this);
                else
                    contentValidator.onValidateError(SearcheViewEditText.this);
            }
        });
    }

    /**
     * 文本框失去焦点的时候用来提供验证
     */
    public interface EditTextContentValidator {
        /**
         * 提供验证
         * 
         * @param v
         * @param content
         */
        boolean validate(SearcheViewEditText v, String content);

        /**
         * 如果验证通过处理
         * 
         * @param v
         */
        void onValidateRight(SearcheViewEditText v);

        /**
         * 如果验证失败处理
         * 
         * @param v
         */
        void onValidateError(SearcheViewEditText v);
    }
    
    public void setContentValidator(EditTextContentValidator validator) {
        contentValidator = validator;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if ((event.getAction() == MotionEvent.ACTION_UP) && hasFocus()) {
            if (rightDrawable != null) {
                int x = (int) event.getX();
                int y = (int) event.getY();

                // Example: width 300, icon width 40 and right padding 10 give a hit range of x
                // from 245 to 295.
                if ((x >= (getWidth() - (dRightSideLength + getPaddingRight() + X_REVISE_PIXS))) && (x <= getWidth() - (getPaddingRight() - X_REVISE_PIXS)))
                {
                    setText("");
                    // The event is turned into a cancel so the superclass receives a cancelled
                    // gesture rather than a completed tap.
                    event.setAction(MotionEvent.ACTION_CANCEL);
                }
            }
        }

        return super.onTouchEvent(event);
    }

    private String strNumber;

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Edits made while unfocused, such as setText from code, leave the icons and the listener
        // untouched.
        if (!hasFocus())
            return;
        String contentStr = s.toString().trim();
        // 确保文本以 strNumber 结尾
        if (!TextUtils.isEmpty(contentStr) && !TextUtils.isEmpty(strNumber)) {
            String strLast = String.valueOf(contentStr.charAt(contentStr.length() - 1));
            if (!TextUtils.isEmpty(strLast)) {
                if (!contentStr.endsWith(strNumber)) {
                    String newContent = contentStr + strNumber;
                    if (newContent.contains(strNumber)) {
                        // Removes every copy of the suffix and appends one, e.g. suffix "#" turns
                        // "ab#c" into "abc#". setText re-enters this method, but the new text then
                        // ends with the suffix, so no further rewrite happens.
                        newContent = newContent.replace(strNumber, "") + strNumber;
                        setText(newContent);
                        setSelection(newContent.length());
                    }
                }
            }
        }

        // Whitespace-only text counts as empty because contentStr is trimmed.
        if (!TextUtils.isEmpty(contentStr)) {
            if (onContentLisnter != null)
                onContentLisnter.showContent(contentStr);
            showCloseDrawable();
        } else {
            disClosDrawable();
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    
    /**
     * Suffix that onTextChanged keeps at the end of the text; null or empty turns that off.
     */
    public void setOnCaseNumber(String strNumber) {
        this.strNumber = strNumber;
    }
    
    /**
     * Puts the search icon on the left and removes the clear icon, then tells the listener to
     * clear its content.
     */
    public void disClosDrawable() {
        setCompoundDrawablesWithIntrinsicBounds(searchDrawable, null, null, null);
        if (null != onContentLisnter)
            onContentLisnter.clearContent();
    }

    public void showCloseDrawable() {
        setCompoundDrawablesWithIntrinsicBounds(null, null, rightDrawable, null);
    }

    public void setOnContentLisnter(OnContentListener onContentLisnter) {
        this.onContentLisnter = onContentLisnter;
    }

    public interface OnContentListener {
        public void showContent(String content);

        public void clearContent();
    }
}

/*
 * A button that stays disabled until every EditText registered with it holds valid text. Each
 * registered field carries a Boolean validity flag in a view tag. After every edit, a TextWatcher
 * on the field recomputes its flag, then rescans all flags to enable or disable the button and
 * swap its background. An optional OnTextChangeListener receives raw text changes, is told when
 * the clickable state changes, and can accept input that fails the regex. A field added while it
 * already holds text counts as invalid until its text changes.
 */
package cn.belviro.ttcx.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.EditText;

import cn.belviro.ttcx.AttrIds;
import cn.belviro.ttcx.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * description: 某几个EditText内容不为空是才可继续往下点击的按钮
 */
public class VerificationButton extends Button {
    private List<EditText> editTexts = new ArrayList<>();
    /**
     * Key for each field's Boolean validity flag; every field in editTexts has this tag set, which
     * updateButtonState relies on when it unboxes the tag.
     */
    private int tagKey = R.id.verfication_button_key;
    private int successBackground;
    private int failBackground;

    public VerificationButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        //加载资源
        TypedArray typedArray = context.obtainStyledAttributes(attrs, AttrIds.Styleable.verButton);
        // Style attribute index 0 is the disabled background and index 1 the enabled one; both
        // fall back to the same selector when unset.
        failBackground = typedArray.getResourceId(0, R.drawable.btn_pay_selector);
        successBackground = typedArray.getResourceId(1, R.drawable.btn_pay_selector);

        setEnabled(false);//默认不可点击
        setBackgroundResource(failBackground);
        typedArray.recycle();//释放资源，防止没必要的内存占用
    }

    public void addEditText(EditText editText) {
        addValidatedEditText(editText, "");
    }


    /**
     * 验证的EditText,验证成功后才允许点击按钮
     * @param editText
     * @param regex    验证的正则表达式
     */
    public void addValidatedEditText(final EditText editText, final String regex) {
        editTexts.add(editText);
        // Each new field starts invalid, so the button stays disabled until that field has been
        // edited into a valid state.
        editText.setTag(tagKey, false);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Raw change events reach the optional listener on every keystroke, before
                // afterTextChanged recomputes validity.
                notifyTextChanged(s,start,before,count);
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(s.toString())) {
                    editText.setTag(tagKey, false);
                } else {
                    // A null or empty regex accepts any non-empty text. Otherwise the whole text
                    // must match (matches, not find), or the listener's isValid must return true.
                    // For example, "\\d{11}" rejects "12345" unless isValid says otherwise.
                    if (TextUtils.isEmpty(regex)) {
                        editText.setTag(tagKey, true);
                    } else {
                        Matcher matcher = Pattern.compile(regex).matcher(s.toString());
                        if (matcher.matches() || isInputValid()) {
                            editText.setTag(tagKey, true);
                        } else {
                            editText.setTag(tagKey, false);
                        }
                    }
                }
                updateButtonState();
            }
        });
    }

    /**
     * One invalid field is enough: the scan stops at the first false flag, shows the fail
     * background, disables the button and reports not clickable. The button is enabled only when
     * every flag is true.
     */
    private void updateButtonState() {
        Iterator<EditText> iterator = editTexts.iterator();
        while (iterator.hasNext()) {
            EditText editText = iterator.next();
            if (!(boolean) editText.getTag(tagKey)) {
                if (failBackground != 0) {
                    setBackgroundResource(failBackground);
                }
                setEnabled(false);
                setClickableEx(false);
                return;
            }
        }
        //如果所有验证都通过了
        if (successBackground != 0) {
            setBackgroundResource(successBackground);
            setClickableEx(true);
        }
        setEnabled(true);
    }

    /**
     * 设置验证通过时的按钮背景
     * @param sucessBackground
     */
    public void setSucessBack(int sucessBackground) {
        // Takes effect at the next state update; unlike setFailBack it does not repaint now.
        this.successBackground = sucessBackground;
    }

    /**
     * 设置验证未通过时的按钮背景
     * @param failBackground
     */
    public void setFailBack(int failBackground) {
        // Applies the new background right away, whatever the current state.
        this.failBackground = failBackground;
        setBackgroundResource(failBackground);
    }

    protected void setClickableEx(boolean clickable) {
        if (textListener != null) {
            textListener.onClickableChanged(clickable);
        }
    }

    protected  void notifyTextChanged(CharSequence s, int start, int before, int count){
        if (textListener != null) {
            textListener.onTextChanged2(s,start,before,count);
        }
    }

    /**
     * Without a listener, a regex failure cannot be overridden.
     */
    protected boolean isInputValid() {
        if (textListener != null) {
            return textListener.isValid();
        }
        return false;
    }

    private OnTextChangeListener textListener;

    public void setOnTextListener(OnTextChangeListener listener) {
        this.textListener = listener;
    }

    public interface OnTextChangeListener {
        void onTextChanged2(CharSequence s, int start, int before, int count);
        void onClickableChanged(boolean clickable);
        boolean isValid();
    }
}

/*
 * A two-button confirmation dialog with an optional logo, title, content and custom text colours.
 * Each convenience constructor funnels into the eight-argument one, which first calls the
 * single-context constructor and only then fills in the texts and listeners. The single-context
 * constructor inflates the layout, looks up the views, wires both buttons to this class and sizes
 * the window. Button clicks go through onClick, which runs the stored listener for that side and
 * then dismisses the dialog. The public setters can also change texts, colours or listeners on a
 * dialog that already exists.
 */
package cn.belviro.ttcx.widget;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import cn.belviro.ttcx.R;

public class ConfirmDialog extends Dialog implements View.OnClickListener {
    private Button leftButton, rightButton;
    private TextView titleView;
    private TextView contentView;
    /**
     * One callback per button; either may be null, in which case that button only closes the
     * dialog.
     */
    private OnDialogClickListener leftListener, rightListener;
    private ImageView logoView;
    private View divider;


    private Context context;

    /*****************************************************
     * 显示带两个按钮的对话框
     *
     * @param titles         : 内容标题
     * @param leftBtnText    : 左边按钮文字
     * @param rightBtnText   : 右边按钮文字
     * @param leftListener   : 左边按钮点击事件
     * @param rightListener  : 右边按钮点击事件
     *****************************************************/
    public ConfirmDialog(Context context, CharSequence titles, String leftBtnText, String rightBtnText,
                         OnDialogClickListener leftListener, OnDialogClickListener rightListener) {
        // Passes logo id 0, so the default head image is shown, and puts the given text in the
        // content area rather than the title.
        this(context,0,"",titles,leftBtnText,rightBtnText,leftListener,rightListener);
    }

    /*****************************************************
     * 显示带两个按钮的对话框
     *
     * @param title          : 标题
     * @param content        : 内容标题
     * @param leftBtnText    : 左边按钮文字
     * @param rightBtnText   : 右边按钮文字
     * @param leftListener   : 左边按钮点击事件
     * @param rightListener  : 右边按钮点击事件
     *****************************************************/
    public ConfirmDialog(Context context, CharSequence title, CharSequence content, String leftBtnText,
                         String rightBtnText, OnDialogClickListener leftListener,
                         OnDialogClickListener rightListener) {
        this(context,0,title,content,leftBtnText,rightBtnText,leftListener,rightListener);
    }

    public ConfirmDialog(Context context, int logoId,CharSequence title, CharSequence content, String leftBtnText,
                         String rightBtnText, OnDialogClickListener leftListener,
                         OnDialogClickListener rightListener) {
        // Must run first: the setters below use views that only exist after the single-context
        // constructor inflates the layout.
        this(context);
        setTitle(title);
        setLogo(logoId);
        setContentText(content);
        setLeftButton(leftBtnText, leftListener);
        setRightButton(rightBtnText, rightListener);
        // Touches outside the dialog do not close it, so the user has to use a button or the back
        // key, which this call does not affect.
        setCanceledOnTouchOutside(false);
    }

    public ConfirmDialog(Context context) {
        super(context, R.style.customdialog);
        this.context = context;
        setContentView(R.layout.bage_dialog);
        initViews();

        //设置宽度
        Display display = getWindow().getWindowManager().getDefaultDisplay();
        // Window width is three quarters of the display width, e.g. 1080 px gives 810; height
        // wraps the content.
        getWindow().setLayout((int) (display.getWidth() * (0.75)), WindowManager.LayoutParams.WRAP_CONTENT);
    }

    private void initViews() {
        logoView = (ImageView) this.findViewById(R.id.iv_logo);
        contentView = (TextView) this.findViewById(R.id.tv_content);
        titleView = (TextView) this.findViewById(R.id.tv_title);
        leftButton = (Button) this.findViewById(R.id.btn_left);
        rightButton = (Button) this.findViewById(R.id.btn_right);
        divider = findViewById(R.id.line);
        rightButton.setOnClickListener(this);
        // Both buttons route to this dialog's onClick, which tells them apart by view id.
        leftButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_left:
                // The listener runs before dismiss, so it still sees the dialog showing.
                if (leftListener != null) {
                    leftListener.onConfirmed();
                }
                this.dismiss();
                break;
            case R.id.btn_right:
                if (rightListener != null) {
                    rightListener.onConfirmed();
                }
                this.dismiss();
                break;
        }
    }
    @Override
    public void setTitle(CharSequence title){
        // Overrides Dialog.setTitle so the text goes into the layout's own title view instead of
        // the window title; colour 0 keeps the layout's colour.
        setTitleText(title,0);
    }
    /**
     * A null or empty title hides the title view; any other text shows it. titleColor is a colour
     * resource id, not a colour value, and 0 leaves the current colour.
     */
    public void setTitleText(CharSequence title,int titleColor) {

        if (TextUtils.isEmpty(title)) {
            titleView.setVisibility(View.GONE);
        } else {
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(title);
        }
        if(titleColor!=0){
            titleView.setTextColor(context.getResources().getColor(titleColor));
        }
    }

    /******************************************************
     * 设置对话框Logo
     *******************************************************/
    private void setLogo(int logoId) {
        // 0 means no custom logo and falls back to the default head image.
        if (logoId != 0) {
            logoView.setImageResource(logoId);
        } else {
            logoView.setImageResource(R.mipmap.ic_dialog_head);
        }
    }

    /*****************************************************
     * 设置对话框内容
     *****************************************************/
    public void setContentText(CharSequence content) {
        setContentText(content,0);
    }
    public void setContentText(CharSequence content,int contentColor) {
        // Null content clears the text; contentColor is a colour resource id and 0 keeps the
        // current colour.
        if (content == null) {
            content = "";
        }
        contentView.setText(content);
        if(contentColor!=0){
            contentView.setTextColor(context.getResources().getColor(contentColor));
        }
    }

    /*****************************************************
     * 设置左边按钮内容
     *****************************************************/
    public void setLeftButton(String text, OnDialogClickListener onDialogClickListener) {
        setLeftButton(text,0,onDialogClickListener);
    }
    public void setLeftButton(String text, int color, OnDialogClickListener onDialogClickListener) {
        // A null label falls back to the Chinese "Cancel" label; the listener is stored even when
        // null and replaces any earlier one.
        if (text == null) {
            text = "取消";
        }
        leftButton.setText(text);
        if(color!=0){
            leftButton.setTextColor(context.getResources().getColor(color));
        }
        leftListener = onDialogClickListener;
    }

    /*****************************************************
     * 设置右边按钮内容
     *****************************************************/
    public void setRightButton(String text, OnDialogClickListener onDialogClickListener) {
        setRightButton(text,0,onDialogClickListener);
    }
    public void setRightButton(String text, int color, OnDialogClickListener onDialogClickListener) {

        // Null or empty text hides the right button and its divider, leaving only the left button.
        // In that branch the listener argument is ignored, and any earlier right listener stays
        // stored.
        if (TextUtils.isEmpty(text)) {
            divider.setVisibility(View.GONE);
            rightButton.setVisibility(View.GONE);
        } else {
            divider.setVisibility(View.VISIBLE);
            rightButton.setVisibility(View.VISIBLE);
            rightButton.setText(text);
            if(color!=0){
                rightButton.setTextColor(context.getResources().getColor(color));
            }
            rightListener = onDialogClickListener;
        }
    }

    /**
     * Exposes the content TextView itself so callers can change it beyond what setContentText
     * offers.
     */
    public TextView getContentView() {
        return contentView;
    }

    @Override
    public void show() {
        super.show();
    }

    public interface OnDialogClickListener {
        void onConfirmed();
    }
}

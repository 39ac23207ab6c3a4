/*
 * A reusable confirmation dialog built from a layout with a title, an optional image, two content
 * text views and left, middle and right buttons separated by divider views. The constructor
 * inflates the layout, looks up the views, registers itself as the click listener and sizes the
 * window to three quarters of the screen width. Setters configure text, colours and visibility
 * before display. onClick routes each press to the matching callback and then dismisses the
 * dialog. show() gives the content a minimum height when the title is hidden.
 */
package commonlibrary.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalleria.library.R;
import com.zalleria.library.util.DisplayUtils;

public class CommonDialog extends Dialog implements View.OnClickListener {

	private TextView titleView;
	private TextView contentView;
	private TextView content2View;
	private Button leftButton;
	private Button rightButton;
	private ImageView imageView;
	private View divider;
	private View buttonDivider; // 左右按钮之间的分本线
	private View middleDivider; // 中间按钮之间的分本线
	private Button middleButton;

	private LeftCallback leftCallback;
	private RightCallback rightCallback;

	private MiddleCallback middleCallback;

	private ImageCallback imageCallback;

	private LeftButtonListener leftButtonListener;
	private LeftButtonListener rightButtonListener;
	private Context context;

	/**
	 * Nothing in this class changes this flag, so show() applies the minimum content height
	 * whenever the title is not visible.
	 */
	private boolean autoMinHeight = true;

	public CommonDialog(Context context) {
		super(context, R.style.customdialog);

		this.context = context;
		// The layout must be set before initViews(), because every findViewById lookup there reads
		// from it.
		setContentView(R.layout.common_order_dialog);

		initViews();

		Display d = getWindow().getWindowManager().getDefaultDisplay();
		// Width is 75% of the display, truncated to int; on a 1080 px wide screen the dialog is
		// 810 px wide, and its height wraps the content.
		getWindow().setLayout((int) (d.getWidth() * 0.75), LayoutParams.WRAP_CONTENT);

	}

	/**
	 * imageId is only read when image is true; a hidden image keeps whatever resource it had.
	 */
	public void showTitleAndImage(boolean title, boolean image, int imageId) {

		if (image) {
			imageView.setImageResource(imageId);
			imageView.setVisibility(View.VISIBLE);
		} else {
			imageView.setVisibility(View.GONE);
		}
		if (title) {
			titleView.setVisibility(View.VISIBLE);
		} else {
			titleView.setVisibility(View.GONE);
		}
	}

	private void initViews() {
		titleView = (TextView) findViewById(R.id.tv_title);
		contentView = (TextView) findViewById(R.id.tv_content);
		content2View = (TextView) findViewById(R.id.tv_content2);
		leftButton = (Button) findViewById(R.id.btn_left);
		rightButton = (Button) findViewById(R.id.btn_right);
		imageView = (ImageView) findViewById(R.id.iv_image);
		divider = findViewById(R.id.line);

		// All clickable views share this dialog as their listener, and onClick tells them apart by
		// view id.
		rightButton.setOnClickListener(this);
		leftButton.setOnClickListener(this);

		buttonDivider = findViewById(R.id.line_btn);

		middleButton = (Button) findViewById(R.id.btn_middle);
		middleDivider = findViewById(R.id.line_middle);
		middleButton.setOnClickListener(this);

		imageView.setOnClickListener(this);
	}

	public void setLeftButtonVisibility(int visibility) {
		leftButton.setVisibility(visibility);
		// Hiding the left button also hides the divider between the left and right buttons, but
		// other visibility values leave that divider unchanged.
		if (visibility == View.GONE) {
			buttonDivider.setVisibility(View.GONE);
		}
	}

	public void setLeftButtonText(String text) {
		leftButton.setText(text);
	}

	public void setLeftButtonTextColor(int color) {
		leftButton.setTextColor(color);
	}

	public void setRightButtonTextColor(int color) {
		rightButton.setTextColor(color);
	}

	public void setRightButtonText(String text) {
		rightButton.setText(text);
	}

	public void setContent(String content) {
		// A colour of 0 means the current text colour is kept.
		setContentWithColor(content, 0);
	}

	public void setSpannableContent(SpannableStringBuilder sb) {
		contentView.setText(sb);
		// LinkMovementMethod is needed for clickable spans in the builder to react to taps.
		contentView.setMovementMethod(LinkMovementMethod.getInstance());
	}

	public void setMiddleButtonVisibility(int visibility) {
		middleButton.setVisibility(visibility);
		// The middle divider always follows the middle button's visibility.
		middleDivider.setVisibility(visibility);
	}

	public void setMiddleButtonTextColor(int color) {
		middleButton.setTextColor(color);
	}

	public void setMiddleButtonText(String text) {
		middleButton.setText(text);
	}

	@Override
	public void onClick(View v) {

		int id = v.getId();
		if (id == R.id.btn_left) {
			// For each side button the listener runs before the callback, and the dialog is
			// dismissed even when neither is set.
			if (leftButtonListener != null) {
				leftButtonListener.onClick();
			}
			if (leftCallback != null) {
				leftCallback.onClick();
			}
			dismiss();
			return;

		} else if (id == R.id.btn_right) {
			if (rightButtonListener != null) {
				rightButtonListener.onClick();
			}
			if (rightCallback != null) {
				rightCallback.onClick();
			}
			dismiss();
			return;
		} else if (id == R.id.btn_middle) {
			if (middleCallback != null) {
				middleCallback.onClick();
			}
			dismiss();
			return;
		} else if (id == R.id.iv_image) {
			// The image only dismisses the dialog when an image callback is registered; otherwise
			// a tap on it does nothing.
			if (imageCallback != null) {
				imageCallback.onClick();
				dismiss();
				return;
			}
		}
	}

	@Override
	public void setTitle(CharSequence title) {
		setTitleWithColor(title, 0);
	}

	public void setTitleWithColor(CharSequence title, int color) {
		// An empty or null title hides the title view, which in turn lets show() apply the minimum
		// content height.
		if (TextUtils.isEmpty(title)) {
			titleView.setVisibility(View.GONE);
		} else {
			titleView.setVisibility(View.VISIBLE);
			titleView.setText(title);
		}
		// Here color is a colour resource id resolved through the resources, unlike
		// setContentWithColor(int), which takes a raw colour value; 0 skips recolouring.
		if (color != 0) {
			titleView.setTextColor(context.getResources().getColor(color));
		}
	}

	public void setContentWithColor(String content, int color) {

		// Null becomes an empty string so the content view is cleared rather than handed null.
		if (content == null) {
			content = "";
		}
		contentView.setText(content);
		if (color != 0) {
			contentView.setTextColor(context.getResources().getColor(color));
		}

	}

	/**
	 * color is a color value (not a resource id).
	 */
	public void setContentWithColor(int color) {
		contentView.setTextColor(color);
	}

	public void setMiddleCallback(MiddleCallback middleCallback) {
		this.middleCallback = middleCallback;
	}

	public void setLeftCallback(LeftCallback leftCallback) {
		this.leftCallback = leftCallback;
	}

	public void setRightCallback(RightCallback rightCallback) {
		this.rightCallback = rightCallback;
	}

	public void setImageCallback(ImageCallback imageCallback) {
		this.imageCallback = imageCallback;
	}

	public interface MiddleCallback {
		public void onClick();
	}

	public interface LeftCallback {
		public void onClick();
	}

	public interface RightCallback {
		public void onClick();
	}

	public interface ImageCallback {
		public void onClick();
	}

	public interface LeftButtonListener {
		public void onClick();
	}

	@Override
	public void show() {
		// The check runs at show time, so the title must be set or hidden before show() is called
		// for the minimum height to reflect it.
		if (titleView.getVisibility() != View.VISIBLE && autoMinHeight)
			contentView.setMinHeight(DisplayUtils.dpToPx(context, 50));
		super.show();
	}

}

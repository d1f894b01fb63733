/*
 * A radio button that opens a PopupWindow below itself holding a view the caller supplies, and
 * keeps its checked state in step with that popup. setPopupView installs a click handler that
 * builds the popup on the first click and reuses it after that. Each click calls
 * PopupButtonListener.onShow, shows the popup and checks the button. onDismiss, registered as the
 * popup's dismiss listener, unchecks the button and calls onHide. The screen size, read during
 * attribute-based construction, sets the size of both the popup and its content.
 */
package com.obribex.child.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;

import com.obribex.child.R;
import com.obribex.child.ui.widget.iter.PopupButtonListener;

public class PopupButton extends RadioButton implements PopupWindow.OnDismissListener {
	private Context context;
	private PopupWindow popupWindow;
	private int screenWidth;
	private int screenHeight;
	private int normalBg;
	private int normalIcon;
	private int pressBg;
	private int pressIcon;
	private int paddingTop;
	private int paddingLeft;
	private int paddingRight;
	private int paddingBottom;
	private PopupButtonListener listener;
	String text;
	boolean isDismiss=true;

	/**
	 * Only this constructor reads the styled attributes and the screen size. The other two
	 * constructors leave those fields at 0.
	 */
	public PopupButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initAttrs(context, attrs);
		initBtn(context);
	}

	public PopupButton(Context context) {
		super(context);
		this.context = context;
	}

	public PopupButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
	}
	/**
	 * Each resource id is -1 when its attribute is absent.
	 */
	private void initAttrs(Context context, AttributeSet attrs) {
		TypedArray typedArray=context.obtainStyledAttributes(attrs, R.styleable.popupbtn);
		normalBg=typedArray.getResourceId(R.styleable.popupbtn_pb0NormalBg, -1);
		pressBg=typedArray.getResourceId(R.styleable.popupbtn_pb1PressBg, -1);
		normalIcon=typedArray.getResourceId(R.styleable.popupbtn_pb2NormalIcon, -1);
		pressIcon=typedArray.getResourceId(R.styleable.popupbtn_pb3PressIcon, -1);
		typedArray.recycle();
	}
	
	private void initBtn(Context context) {
		// The current padding is saved before setNormal runs.
		paddingTop=this.getPaddingTop();
		paddingLeft=this.getPaddingLeft();
		paddingRight=this.getPaddingRight();
		paddingBottom=this.getPaddingBottom();
		setNormal();
		WindowManager windowManager=(WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		// The default display's size is read once, here.
		screenWidth=windowManager.getDefaultDisplay().getWidth();
		screenHeight=windowManager.getDefaultDisplay().getHeight();
	}
	
	public void hidePopup(){
		// setChecked(false) runs only when the popup was actually showing.
		if(popupWindow!=null&&popupWindow.isShowing()){
			popupWindow.dismiss();
			setChecked(false);
		}
	}

	public void setListener(PopupButtonListener listener) {
		this.listener = listener;
	}

	/**
	 * Once the popup exists, a view passed to a later call is never added to it.
	 */
	public void setPopupView(final View view){
		setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if (popupWindow==null) {
					
					LinearLayout popupView=new LinearLayout(context);
					// The content height is 60% of the screen height, for example 1152 px on a
					// 1920 px screen. The window itself is full-screen, and a tap on popupView
					// outside the content dismisses it.
					LinearLayout.LayoutParams layoutParams=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int)(screenHeight*0.6));
					view.setLayoutParams(layoutParams);
					popupView.addView(view);
					popupView.setBackground(new BitmapDrawable(getResources()));
					popupWindow=new PopupWindow(popupView, screenWidth, screenHeight);
					// Setting a background drawable together with outside-touchable lets outside
					// touches dismiss the popup even though the window is not focusable.
					popupWindow.setFocusable(false);
					popupWindow.setBackgroundDrawable(new BitmapDrawable());
					popupWindow.setOutsideTouchable(true);
					popupWindow.setOnDismissListener(PopupButton.this);
					popupView.setOnClickListener(new OnClickListener() {
						
						@Override
						public void onClick(View v) {
							popupWindow.dismiss();
						}
					});
				}
				if (listener!=null) {
					listener.onShow();
				}

				setPress();
				popupWindow.showAsDropDown(PopupButton.this);
				setChecked(true);
			}
		});
	}

	@Override
	public boolean isChecked() {
		return super.isChecked();
	}
	private void setPress() {
	}

	private void setNormal() {
	}

	@Override
	public void onDismiss() {
		isDismiss=true;
		setNormal();
		setChecked(false);
		if (listener!=null) {
			listener.onHide();
		}
	}

	@Override
	public boolean performClick() {
		isDismiss=false;
		return super.performClick();
	}

	@Override
	public CharSequence getText() {
		// The four fixed label strings are reported as "" to callers, even though the button still
		// displays them.
		text= (String) super.getText();
		if(text.equals("按地区")||text.equals("按科室")||text.equals("按职称")||text.equals("智能排序")){
			return "";
		}
		return super.getText();
	}
}

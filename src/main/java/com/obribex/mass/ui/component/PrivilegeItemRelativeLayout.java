/*
 * A list row for one privilege that inflates its own layout and fills it from XML attributes:
 * name, number, remark, icon, button text and visibility flags. The number text and button text
 * can be changed later from code.
 */
package com.obribex.mass.ui.component;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obribex.mass.R;

public class PrivilegeItemRelativeLayout extends RelativeLayout {
    TextView nameTV;
    TextView numTV;
    TextView remarkTV;
    ImageView iconIV;
    Button button;
    TextView funTV;
    private View contentView;
    boolean flag = false;
    private Context context;

    /**
     * Both constructors need an AttributeSet, so this row is built from XML rather than from code
     * alone.
     */
    public PrivilegeItemRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context  = context;
        initAttrs(attrs);
    }


    public PrivilegeItemRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context  = context;
        initAttrs(attrs);
    }
    private void initAttrs(AttributeSet attrs){
        initViews(attrs);
    }

    private void initViews(AttributeSet attrs){
       // Inflating with this as the root attaches the row layout directly to this view.
       contentView=LayoutInflater.from(context).inflate(R.layout.item_privilege,this);
        funTV = (TextView)contentView.findViewById(R.id.tv_fun);
        nameTV = (TextView)contentView.findViewById(R.id.tv_name);
        numTV = (TextView)contentView.findViewById(R.id.tv_num);
        remarkTV = (TextView)contentView.findViewById(R.id.tv_remark);
        iconIV = (ImageView)contentView.findViewById(R.id.img_icon);
        button = (Button)contentView.findViewById(R.id.btn);
        TypedArray typedArray ;
        typedArray = context.obtainStyledAttributes(attrs, R.styleable.PrivilegeItem);
        // Missing text attributes set an empty string rather than leaving any text from the
        // layout.
        if (typedArray!=null){
            String title = typedArray.getString(R.styleable.PrivilegeItem_pi1_name);
            if (!TextUtils.isEmpty(title)){
                nameTV.setText(title);
            }else {
                nameTV.setText("");
            }
            String numTxt = typedArray.getString(R.styleable.PrivilegeItem_pi2_number);
            if (!TextUtils.isEmpty(numTxt)){
                numTV.setText(numTxt);
            }else {
                numTV.setText("");
            }
            String remark = typedArray.getString(R.styleable.PrivilegeItem_pi3_remark);
            if (!TextUtils.isEmpty(remark)){
                remarkTV.setText(remark);
            }else {
                remarkTV.setText("");
            }

            // Falls back to ic_yzyx when no icon is given.
            int icon = typedArray.getResourceId(R.styleable.PrivilegeItem_pi4_icon,R.drawable.ic_yzyx);
                iconIV.setImageResource(icon);

            String btnName = typedArray.getString(R.styleable.PrivilegeItem_pi5_btnText);
            if (!TextUtils.isEmpty(btnName)) {
                button.setText(btnName);
            }else {
                button.setText("");
            }
            // The button and function label are hidden by default, while the number is shown by
            // default. The flag field holds only the last value read.
            flag = typedArray.getBoolean(R.styleable.PrivilegeItem_pi6_btnVisible,false);
            button.setVisibility(flag?View.VISIBLE:View.GONE);

            flag = typedArray.getBoolean(R.styleable.PrivilegeItem_pi7_funVisible,false);
            funTV.setVisibility(flag ? View.VISIBLE : View.GONE);

            flag = typedArray.getBoolean(R.styleable.PrivilegeItem_pi8_numVisible,true);
            numTV.setVisibility(flag?View.VISIBLE:View.GONE);
            // The TypedArray must be recycled after reading, and this happens only inside this
            // block.
            typedArray.recycle();
        }

    }

    public Button getBtn() {
        return button;
    }

    /**
     * Replaces only the reference used by getBtn and setBtnTxt; the inflated button stays in the
     * layout.
     */
    public void setBtn(Button button) {
        this.button = button;
    }
    public void setBtnTxt(String txt){
        button.setText(txt);
    }
    public void setTv_numTxt(String txt){
        numTV.setText(txt);
    }

    public TextView getTv_num() {
        return numTV;
    }

    public ImageView getImg_icon() {
        return iconIV;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }
}

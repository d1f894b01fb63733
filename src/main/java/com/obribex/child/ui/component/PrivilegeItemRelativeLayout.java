/*
 * Compound list item that inflates item_privilege into itself. It fills a name, number, remark,
 * icon and action button from the PrivilegeItem XML attributes. Only the attribute-taking
 * constructors exist, and both run init and then initLayout, so the child views exist as soon as
 * construction ends. The public setters and getters let callers change the button text, the number
 * or the icon after inflation.
 */
package com.obribex.child.ui.component;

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

import com.obribex.child.R;

public class PrivilegeItemRelativeLayout extends RelativeLayout {
    TextView tv_fun;
    TextView tv_name;
    TextView tv_num;
    TextView tv_remark;
    ImageView img_icon;
    Button btn;
    private View view;
    boolean btn_visible = false;
    private Context context;

    public PrivilegeItemRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        this.init(attrs);
    }

    public PrivilegeItemRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        this.init(attrs);
    }

    private void init(AttributeSet attrs) {
        this.initLayout(attrs);
    }

    private void initLayout(AttributeSet attrs) {

        // Inflating with this as the root attaches the layout's children under this
        // RelativeLayout, so the following lookups search this view's own tree.
        view = LayoutInflater.from(context).inflate(
                R.layout.item_privilege, this);
        tv_fun = (TextView) view.findViewById(R.id.tv_fun);
        tv_name = (TextView) view.findViewById(R.id.tv_name);
        tv_num = (TextView) view.findViewById(R.id.tv_num);
        tv_remark = (TextView) view.findViewById(R.id.tv_remark);
        img_icon=(ImageView) view.findViewById(R.id.img_icon);
        btn = (Button) view.findViewById(R.id.btn);

        // Attributes absent from the XML fall back as follows: strings clear to empty text, the
        // icon becomes ic_yzyx, the button and the fun label are hidden, and the number stays
        // visible.
        TypedArray attrsArray = context.obtainStyledAttributes(attrs,R.styleable.PrivilegeItem);

        if (attrsArray != null) {

            // A null string and an empty string are treated alike; both leave the label blank.
            String name=attrsArray.getString(R.styleable.PrivilegeItem_pi1_name);
            if(!TextUtils.isEmpty(name)){
                tv_name.setText(name);
            }else{
                tv_name.setText("");
            }

            String mun=attrsArray.getString(R.styleable.PrivilegeItem_pi2_number);
            if(!TextUtils.isEmpty(mun)){
                tv_num.setText(mun);
            }else{
                tv_num.setText("");
            }

            String remark=attrsArray.getString(R.styleable.PrivilegeItem_pi3_remark);
            if(!TextUtils.isEmpty(remark)){
                tv_remark.setText(remark);
            }else{
                tv_remark.setText("");
            }

            int res = attrsArray.getResourceId(R.styleable.PrivilegeItem_pi4_icon,R.drawable.ic_yzyx);

            img_icon.setImageResource(res);

            String btnText=attrsArray.getString(R.styleable.PrivilegeItem_pi5_btnText);

            if(!TextUtils.isEmpty(btnText)){
                btn.setText(btnText);
            }else{
                btn.setText("");
            }

            // The btn_visible field is overwritten by each of three flags in turn, so after init
            // it holds the number's visibility, not the button's.
            this.btn_visible = attrsArray.getBoolean(R.styleable.PrivilegeItem_pi6_btnVisible, false);
            btn.setVisibility(btn_visible?VISIBLE:GONE);


            this.btn_visible = attrsArray.getBoolean(R.styleable.PrivilegeItem_pi7_funVisible, false);
            tv_fun.setVisibility(btn_visible?VISIBLE:GONE);


            this.btn_visible = attrsArray.getBoolean(R.styleable.PrivilegeItem_pi8_numVisible, true);
            tv_num.setVisibility(btn_visible?VISIBLE:GONE);

            // Recycling must come after every attribute has been read, since the array cannot be
            // used afterwards.
            attrsArray.recycle();

        }

    }


    public Button getBtn() {
        return btn;
    }

    /**
     * This only replaces the field. The button shown in the layout stays the inflated one, while
     * later setBtnTxt calls go to whatever button was passed here.
     */
    public void setBtn(Button btn) {
        this.btn = btn;
    }

    public void setBtnTxt(String text) {
        btn.setText(text);
    }

    public void setTv_numTxt(String text) {
        tv_num.setText(text);
    }

    public TextView getTv_num() {
        return tv_num;
    }

    public ImageView getImg_icon() {
        return img_icon;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }
}

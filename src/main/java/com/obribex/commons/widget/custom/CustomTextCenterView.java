/*
 * Builds a row by inflating custom_center_textview, which holds a left title, a right tips text, a
 * right image and a divider line. Every constructor stores the context and calls initLayout.
 * initLayout adds the inflated view as a full-width child, looks up the four children and applies
 * the CustomTextView attributes. These set texts, hint, color, the visibility of the tips text and
 * the image, and hide the divider for a bottom row. It then adds a watcher that aligns the tips
 * text right while empty and left once filled.
 */
package com.obribex.commons.widget.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obribex.commons.R;

public class CustomTextCenterView extends RelativeLayout {
    private View line_view;
    private TextView leftTextView,rightTextView;
    private ImageView rightImageView;
    private Context context;
    private View view;

    public TextView getTipsView() {
        return rightTextView;
    }
    /**
     * Only swaps the stored reference; the new view is not added to the layout and gets no
     * alignment watcher.
     */
    public void setTipsView(TextView mviTipsView) {
        this.rightTextView = mviTipsView;
    }
    public TextView getTextView() {
        return leftTextView;
    }
    public CustomTextCenterView(Context context) {
        super(context);
        this.context = context;
        initLayout(null);
    }

    public CustomTextCenterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initLayout(attrs);
    }
    public CustomTextCenterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initLayout(attrs);
    }

    private void initLayout(AttributeSet attrs){
        // Inflated without a parent, so the size comes from the params on the next line: full
        // width, content height.
        view = LayoutInflater.from(context).inflate(R.layout.custom_center_textview,null);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
        addView(view,layoutParams);
        // Looked up on this layout rather than on the inflated view; it still resolves because the
        // view is already a child.
        line_view = findViewById(R.id.line_view);
        rightImageView = (ImageView) view.findViewById(R.id.layout_custom_textview_right_image);
        leftTextView = (TextView ) view.findViewById(R.id.layout_custom_textview_textview);
        rightTextView = (TextView) view.findViewById(R.id.layout_custom_tips_textview);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CustomTextView);
        if(typedArray!=null){
            String leftText = typedArray.getString(R.styleable.CustomTextView_left_text_title);
            if(!TextUtils.isEmpty(leftText)){
                leftTextView.setText(leftText);
            }

            String singleText = typedArray.getString(R.styleable.CustomTextView_right_text_title);
            if(!TextUtils.isEmpty(singleText)){
                rightTextView.setText(singleText);
            }

            String hintText = typedArray.getString(R.styleable.CustomTextView_right_text_hint);
            if(!TextUtils.isEmpty(hintText)){
                rightTextView.setHint(hintText);
            }

            // Falls back to the default color when the attribute is absent.
            int ChartBarDefaultTextColor = typedArray.getColor(R.styleable.CustomTextView_right_text_color, 0xff868686);
            rightTextView.setTextColor(ChartBarDefaultTextColor);
            rightTextView.setGravity(Gravity.RIGHT);
            // Added after the texts from the attributes were set, so that initial text keeps the
            // right gravity until the next change.
            addCenterTextViewListener();
            // INVISIBLE rather than GONE keeps the tips text's space in the row.
            if(typedArray.getBoolean(R.styleable.CustomTextView_right_text_visible, true)){
                rightTextView.setVisibility(View.VISIBLE);
            }else{
                rightTextView.setVisibility(View.INVISIBLE);
            }

            // An explicit right_img_visibility overrides the boolean right_img_visible; -1 means
            // unset. The value goes straight to setVisibility, so it must be a View visibility
            // constant.
            int visibility=typedArray.getInt(R.styleable.CustomTextView_right_img_visibility, -1);
            if(visibility!=-1){
                rightImageView.setVisibility(visibility);
            }else{
                if(typedArray.getBoolean(R.styleable.CustomTextView_right_img_visible, true)){
                    rightImageView.setVisibility(View.VISIBLE);
                }else{
                    rightImageView.setVisibility(View.INVISIBLE);
                }
            }

            // A bottom row has no divider, and GONE frees its space.
            if(typedArray.getBoolean(R.styleable.CustomTextView_is_bottom, false)){
                line_view.setVisibility(View.GONE);
            }else{
                line_view.setVisibility(View.VISIBLE);
            }
        }
        if(typedArray != null){
            typedArray.recycle();
        }
    }
    private void addCenterTextViewListener() {
        if (rightTextView != null) {
            // Final copy so the anonymous watcher can use it.
            final TextView watchedView = rightTextView;
            watchedView.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Empty text goes back to right alignment; e.g. clearing a filled tips text
                    // moves its hint back to the right edge.
                    if (s.length() == 0) {
                        watchedView.setGravity(Gravity.RIGHT);
                    } else {
                        watchedView.setGravity(Gravity.LEFT);
                    }
                }
            });
        }
    }
}

/*
 * Shows a row of options, each as a coloured ball image with a label, and lets the user pick one
 * at a time. Binding takes each ball's background from a cycle of seven drawables, offset by
 * mStartIndex, and takes its selected state from the bean's select flag. Tapping an unselected
 * ball clears every flag, sets its own and rebinds the list, so getSelectedOptionBean reads the
 * choice back from the same beans.
 */
package com.obribex.child.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.obribex.child.R;
import com.obribex.commons.common.adapter.RVViewHolder;
import com.obribex.commons.entity.OptionBean;

import java.util.List;

public class DailyTargetRecyclerRVAdapter extends CommonRecyclerArrayAdapter<OptionBean> {

    private final int[] BG_RES = {
            R.drawable.bg_ball_color_0,
            R.drawable.bg_ball_color_1,
            R.drawable.bg_ball_color_2,
            R.drawable.bg_ball_color_3,
            R.drawable.bg_ball_color_4,
            R.drawable.bg_ball_color_5,
            R.drawable.bg_ball_color_6
    };
    private int mStartIndex = 0;

    public DailyTargetRecyclerRVAdapter(Context context) {
        super(context);
    }

    public DailyTargetRecyclerRVAdapter(List<OptionBean> objects, Context context) {
        super(objects, context);
    }

    public void setStartIndex(int mStartIndex) {
        this.mStartIndex = mStartIndex;
    }

    @Override
    protected OptionBean getItemObject(int position) {
        return checkObject(getObject(), position);
    }

    @Override
    protected int inflaterResource(int position) {
        return R.layout.item_daily_target_layout;
    }

    @Override
    protected void bindViewHolderToView(RVViewHolder viewHolder, OptionBean model, int position) {
        // The start index shifts where the colour cycle begins: start 5 at position 3 gives
        // (5+3)%7 = 1, the second drawable. The sum must be non-negative to stay in range.
        int resId = BG_RES[(mStartIndex + position) % BG_RES.length];
        ImageView iconIV = (ImageView) viewHolder.getView(R.id.placeholder_iv);
        iconIV.setBackgroundResource(resId);
        // The bean rides on the view's tag so the click handler reads the tapped item from the
        // view it receives.
        iconIV.setTag(model);
        iconIV.setSelected(model.select);
        iconIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap on the selected ball does nothing. Otherwise all flags are cleared before
                // one is set, so at most one bean holds select, and the full rebind updates every
                // ball.
                if (!v.isSelected()) {
                    for (OptionBean bean : getObject()) {
                        bean.select = false;
                    }
                    OptionBean optionBean = (OptionBean) v.getTag();
                    if (optionBean != null) {
                        optionBean.select = true;
                    }
                    notifyDataSetChanged();
                }
            }
        });
        viewHolder.setTextViewText(R.id.placeholder_tv, model.name);
    }



    @Override
    public int getItemCount() {
        return mObject==null?0:mObject.size();
    }

    /**
     * Returns the first bean with select set. It returns null when none is set or the list is
     * null, because getItemCount then gives 0 and the loop is skipped.
     */
    public OptionBean getSelectedOptionBean()
    {

        if(getItemCount()>0)
        {
            for(OptionBean optionBean:mObject)
            {
                if(optionBean.select)
                {
                    return optionBean;
                }
            }
        }
        return  null;
    }
}

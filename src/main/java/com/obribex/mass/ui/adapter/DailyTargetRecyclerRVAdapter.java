/*
 * Lists options as selectable coloured balls with name labels, cycling through a fixed set of ball
 * backgrounds. Tapping a ball that is not yet selected clears every option's select flag, sets it
 * on the tapped option and redraws all rows, so the tapped option becomes the only selected one.
 * getSelectedOption then returns the first option whose flag is set.
 */
package com.obribex.mass.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.obribex.commons.common.RVViewHolder;
import com.obribex.commons.entity.OptionBean;
import com.obribex.mass.R;

import java.util.List;

public class DailyTargetRecyclerRVAdapter extends CommonRecyclerArrayAdapter {

    private final int[] ballColors = new int[] {

            R.drawable.bg_ball_color_0, R.drawable.bg_ball_color_1, R.drawable.bg_ball_color_2, R.drawable.bg_ball_color_3,
            R.drawable.bg_ball_color_4, R.drawable.bg_ball_color_5, R.drawable.bg_ball_color_6};

    /**
     * Added to each row's position before a background is picked, e.g. offset 3 makes position 0
     * use bg_ball_color_3.
     */
    private int colorOffset = 0;

    public DailyTargetRecyclerRVAdapter(Context context) {

        super(context);
    }

    public DailyTargetRecyclerRVAdapter(List items, Context context) {

        super(items, context);
    }

    public void setColorOffset(int colorOffset) {

        this.colorOffset = colorOffset;
    }

    protected OptionBean getOptionAt(int position){

        return (OptionBean) getItemAt(getItems(), position);
    }

    @Override
    protected int getLayoutId(int viewType) {

        return R.layout.item_daily_target_layout;
    }

    protected void bindOption(RVViewHolder holder, OptionBean data, int position){

        int resultColor = position + colorOffset;

        // Wraps around the seven backgrounds: position 5 with offset 3 gives 8, and 8 % 7 picks
        // bg_ball_color_1.
        int colorPlate = ballColors[resultColor % ballColors.length];

        final ImageView ball = (ImageView)holder.getView(R.id.placeholder_iv);

        ball.setBackgroundResource(colorPlate);

        ball.setTag(data);

        ball.setSelected(data.select);

        ball.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Tapping an already selected ball does nothing, so a selection cannot be cleared
                // by tapping it again.
                if (!v.isSelected()){

                    final List<OptionBean> options = DailyTargetRecyclerRVAdapter.this.getItems();

                    for (OptionBean option : options){

                        option.select = false;
                    }

                    // The tapped option is read from the tag set on this ball during binding.
                    OptionBean optionBean = (OptionBean)v.getTag();

                    if (optionBean != null){

                        optionBean.select = true;
                    }

                    DailyTargetRecyclerRVAdapter.this.notifyDataSetChanged();
                }
            }
        });

        holder.setTextViewText(R.id.placeholder_tv, data.name);
    }

    @Override
    public int getItemCount() {

        return items == null ? 0 : items.size();
    }

    /**
     * Returns the first option flagged as selected, or null when none is flagged or the list is
     * empty.
     */
    public OptionBean getSelectedOption(){

        if (getItemCount() > 0){

            for (OptionBean option : (List<OptionBean>) items){

                if (option.select){

                    return option;
                }
            }
        }

        return null;
    }

    @Override
    protected void bindItem(RVViewHolder holder, Object data, int position) {

        bindOption(holder, (OptionBean)data, position);
    }

    @Override
    protected Object getItem(int position) {

        return getOptionAt(position);
    }
}

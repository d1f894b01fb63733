/*
 * Shows asthma symptom options as coloured, selectable balls, with each option's selection kept in
 * its select flag. Binding gives each ball a rotating background colour, remembers which option
 * carries the fixed "none" name, and stores the option as the ball's tag. A click reads the tag
 * back, adjusts the select flags across items and rebinds the whole list.
 */
package com.obribex.mass.ui.adapter;

import android.content.Context;
import android.view.View;

import com.obribex.commons.common.RVViewHolder;
import com.obribex.commons.entity.AsthmaOption;
import com.obribex.mass.R;

import java.util.List;

public class AsthmaSymptomRVAdapter extends CommonRecyclerArrayAdapter{

    /**
     * Found during binding, so it stays null until that option's row has been bound; clicks before
     * then skip clearing it.
     */
    private AsthmaOption noneOption;

    private final int[] ballColors = {R.drawable.bg_ball_color_0, R.drawable.bg_ball_color_1,
            R.drawable.bg_ball_color_2, R.drawable.bg_ball_color_3, R.drawable.bg_ball_color_4,
            R.drawable.bg_ball_color_5, R.drawable.bg_ball_color_6};

    /**
     * Added to the position when picking a ball colour; setColorOffset clamps it at 0, so the
     * modulo index is never negative.
     */
    private int colorOffset = 0;

    @Override
    protected void bindItem(RVViewHolder holder, Object item, int position) {
        bindOption(holder, (AsthmaOption) item, position);
    }

    @Override
    protected Object getItem(int pos) {
        return getOption(pos);
    }

    public AsthmaSymptomRVAdapter(Context context) {
        super(context);
    }

    public AsthmaSymptomRVAdapter(List items, Context context) {
        super(items, context);
    }

    public void setColorOffset(int offset){
        colorOffset = Math.max(0, offset);
    }

    private boolean multiSelect = false;
    public void setMultiSelect(boolean multi) {
        multiSelect = multi;
    }

    @Override
    protected int getLayoutId(int viewType) {
        return R.layout.item_asthma_content;
    }

    protected void bindOption(RVViewHolder holder, final AsthmaOption symptomItem, int pos) {
        if (symptomItem.name.equals("无")) {
            noneOption = symptomItem;
        }
        holder.setTextViewText(R.id.breathing_light_tv, symptomItem.name);
        // The colour index is (pos + 1 + offset) mod 7: pos 0 with offset 2 uses bg_ball_color_3,
        // and pos 6 with offset 0 wraps to bg_ball_color_0.
        holder.getView(R.id.breathing_light_iv).setBackgroundResource(ballColors[(pos + 1 + colorOffset) % ballColors.length]);
        holder.getView(R.id.breathing_light_iv).setSelected(symptomItem.select);
        holder.getView(R.id.breathing_light_iv).setTag(symptomItem);
        holder.getView(R.id.breathing_light_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AsthmaOption tag = (AsthmaOption) v.getTag();
                // Selecting the "none" option, or any option while multiSelect is set, clears all
                // other selections; otherwise only the "none" option is deselected.
                if (items != null && (multiSelect || tag == noneOption) && !v.isSelected()) {
                    for (Object o : items) {
                        AsthmaOption so = (AsthmaOption) o;
                        so.select = false;
                    }
                } else {
                    if (noneOption!=null)
                        noneOption.select = false;
                }
                // Toggles against the view's selected state, which mirrors select from the last
                // bind; notifyDataSetChanged then redraws every ball from the updated flags.
                tag.select = !v.isSelected();
                notifyDataSetChanged();
            }
        });
    }

    protected AsthmaOption getOption(int pos) {
        return getItemAt(items, pos);
    }

    @Override
    public int getItemViewType(int position) {
        // Every row uses the same single view type.
        return 1;
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }
}

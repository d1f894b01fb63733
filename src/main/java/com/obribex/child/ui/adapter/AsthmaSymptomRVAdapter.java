/*
 * Renders asthma symptom options as coloured balls that toggle between selected and unselected on
 * tap, storing the choice in each option's select flag. The option named "无" is remembered when it
 * is bound and acts as an exclusive choice. Choosing it clears every other selection, and choosing
 * any other option clears it. setMutexVariable(true) makes every option exclusive, so at most one
 * stays selected. Each tap rewrites the flags in the backing list and redraws the whole list.
 */
package com.obribex.child.ui.adapter;

import android.content.Context;
import android.view.View;

import com.obribex.child.R;
import com.obribex.commons.common.adapter.RVViewHolder;
import com.obribex.commons.entity.AsthmaOption;

import java.util.List;

public class AsthmaSymptomRVAdapter extends CommonRecyclerArrayAdapter<AsthmaOption> {
    /**
     * Colour cycle for the balls. The index wraps with modulo, so any number of items reuses these
     * seven drawables.
     */
    private final int[] BG_RES = new int[]{R.drawable.bg_ball_color_0, R.drawable.bg_ball_color_1, R.drawable.bg_ball_color_2, R.drawable.bg_ball_color_3, R.drawable.bg_ball_color_4, R.drawable.bg_ball_color_5, R.drawable.bg_ball_color_6};
    /**
     * Set only while binding, so it stays null until the "无" row has been bound at least once.
     * Until then the exclusive-clear branch cannot match it.
     */
    private AsthmaOption mNoneAsthmaOption;
    private int mStartIndex = 0;
    private boolean mMutexVariable = false;

    public AsthmaSymptomRVAdapter(Context context) {
        super(context);
    }

    public AsthmaSymptomRVAdapter(List<AsthmaOption> data, Context context) {
        super(data, context);
    }

    public void setStartIndex(int index) {
        // Negative offsets are clamped to 0, which keeps the modulo colour index non-negative.
        this.mStartIndex = Math.max(0, index);
    }

    public void setMutexVariable(boolean mutex) {
        mMutexVariable = mutex;
    }

    @Override
    protected int inflaterResource(int viewType) {
        return R.layout.item_asthma_content;
    }

    @Override
    protected void bindViewHolderToView(RVViewHolder rvViewHolder, final AsthmaOption asthmaOption, int position) {
        if (asthmaOption.name.equals("无")) {
            mNoneAsthmaOption = asthmaOption;
        }
        rvViewHolder.setTextViewText(R.id.breathing_light_tv, asthmaOption.name);
        // The colour index is (position + 1 + start) % 7. For example, position 0 with start 0
        // gives 1, and position 6 with start 0 gives 0.
        rvViewHolder.getView(R.id.breathing_light_iv).setBackgroundResource(BG_RES[(position + 1 + mStartIndex) % BG_RES.length]);
        rvViewHolder.getView(R.id.breathing_light_iv).setSelected(asthmaOption.select);
        rvViewHolder.getView(R.id.breathing_light_iv).setTag(asthmaOption);
        rvViewHolder.getView(R.id.breathing_light_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AsthmaOption asthmaOptionClicked = (AsthmaOption) view.getTag();
                // This branch runs only when the tap selects (the view is not yet selected) either
                // "无" or any option in mutex mode. Every option is then cleared before the tapped
                // one is set.
                if (mObject != null && (mMutexVariable || asthmaOptionClicked == mNoneAsthmaOption) && !view.isSelected()) {
                    for (AsthmaOption asthmaOption : mObject) {
                        asthmaOption.select = false;
                    }
                } else if (mNoneAsthmaOption != null) {
                    // Every other tap, including a tap that deselects, clears only "无", so
                    // ordinary options can be combined.
                    mNoneAsthmaOption.select = false;
                }
                // The new state is the inverse of the view's current selected state, not of the
                // model flag.
                asthmaOptionClicked.select = !view.isSelected();
                notifyDataSetChanged();
            }
        });
    }

    @Override
    protected AsthmaOption getItemObject(int position) {
        return checkObject(mObject, position);
    }

    @Override
    public int getItemViewType(int position) {
        return 1;
    }

    @Override
    public int getItemCount() {
        return mObject == null ? 0 : mObject.size();
    }
}

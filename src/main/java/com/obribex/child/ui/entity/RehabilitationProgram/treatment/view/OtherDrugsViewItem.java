/*
 * Renders a titled section row for other drugs. bindView sets tv_title from title and fills a
 * nested RecyclerView with an OtherDrugsItemViewItem made from beforeMuchExerciseMedicines. The
 * public itemType is reported to the adapter. Callers set the three public fields before the row
 * is bound.
 */
package com.obribex.child.ui.entity.RehabilitationProgram.treatment.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.obribex.child.R;
import com.obribex.child.ui.entity.RehabilitationProgram.AbnormalDrug;
import com.obribex.commons.adapter.EBRecyclerViewAdapter;
import com.obribex.commons.adapter.RecyclerViewItem;
import com.obribex.commons.common.adapter.ViewHolder;

import java.util.List;

public class OtherDrugsViewItem extends RecyclerViewItem {


    public List<AbnormalDrug> beforeMuchExerciseMedicines;

    public String  title;

    /**
     * Serves both as the view type key and as a display switch: the value 2002 hides the cutting
     * line.
     */
    public Integer itemType = 1000;

    @Override
    public int getLayout() {
        return R.layout.item_daily_use;
    }

    @Override
    public void bindView(Context context, View convertView, Object data, int position, boolean isSelected, RecyclerView.Adapter mAdapter) {
        ((TextView) ViewHolder.get(convertView, R.id.tv_title)).setText(title);

        RecyclerView recyclerView = (RecyclerView) ViewHolder.get(convertView,R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        EBRecyclerViewAdapter mAdapter1 = new EBRecyclerViewAdapter(context);
        recyclerView.setAdapter(mAdapter1);
        // Uses the one-argument constructor, so the nested rows here always use the
        // name-plus-instruction mode.
        mAdapter1.dealData(new OtherDrugsItemViewItem(beforeMuchExerciseMedicines));

        if(itemType==2002){
            ViewHolder.get(convertView, R.id.cuttingLine).setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}

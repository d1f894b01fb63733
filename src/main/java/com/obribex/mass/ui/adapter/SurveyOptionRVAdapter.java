/*
 * Binds survey answer options, given as strings, into rows with a text and a check icon, on top of
 * CommonRecyclerArrayAdapter. The row layout and the selected rows both come from a
 * FragmentArgsBean set through setOptionState, and the click handler also updates that bean.
 * Without the bean, or with its layout set to -1, the adapter reports no rows.
 */
package com.obribex.mass.ui.adapter;

import android.content.Context;
import android.view.View;

import com.obribex.commons.common.RVViewHolder;
import com.obribex.mass.R;
import com.obribex.mass.ui.entity.FragmentArgsBean;

import java.util.List;

public class SurveyOptionRVAdapter extends CommonRecyclerArrayAdapter {
	/**
	 * Shared with the caller. mLayoutRes holds the row layout and mSelectedPosition holds the
	 * selected positions.
	 */
	private FragmentArgsBean<String> optionState;



	public SurveyOptionRVAdapter(List models, Context context) {
		super(models, context);
	}

	@Override
	protected void bindItem(RVViewHolder holder, Object item,int position) {
		this.bindOptionView(holder, (String) item,position);
	}

	@Override
	protected Object getItem(int position) {
		return getOption(position);
	}

	public SurveyOptionRVAdapter(Context context) {
		super(context);
	}

	public void setOptionState(FragmentArgsBean<String> optionState) {
		this.optionState = optionState;
	}

	protected String getOption(int position) {
		return getItemAt(items, position);
	}

	@Override
	protected int getLayoutId(int position) {
		// Every row uses the same layout, so optionState must be set before layouts are requested.
		return optionState.mLayoutRes;
	}

	/**
	 * 是否已经有了选择判断
	 */
	private boolean isSelected(int position) {
		// A null bean, null collection or empty collection all mean nothing is selected. Otherwise
		// a linear scan runs: with selections {1, 3}, position 3 is selected and 2 is not.
		if (optionState == null
				|| optionState.mSelectedPosition == null
				|| optionState.mSelectedPosition.size() == 0)
			return false;
		else {
			for (int selectedPosition : optionState.mSelectedPosition) {
				if (selectedPosition == position)
					return true;
			}
			return false;
		}
	}
	/**
	 * 赋值选项的数据
	 */
	protected void bindOptionView(RVViewHolder holder, String option, int position) {
		boolean selected = isSelected(position);
		holder.setTextViewText(R.id.item_tv, option);
		holder.getView(R.id.check_iv).setSelected(selected);
		holder.getView(R.id.check_iv).setClickable(true);
		// The position travels in the view's tag, so the handler reads the value from the latest
		// bind of this recycled icon.
		holder.getView(R.id.check_iv).setTag(position);
		holder.getView(R.id.check_iv).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Tapping only deselects. The icon is cleared directly without a redraw, and the
				// bean's collection is updated only when it exists.
				v.setSelected(false);
				int position = (int) v.getTag();
				if (optionState != null && optionState.mSelectedPosition != null) {
					optionState.mSelectedPosition.remove(position);
				}
			}
		});
	}



	@Override
	public int getItemCount() {
		// A value of -1 in mLayoutRes marks "no layout" and yields an empty list.
		return (optionState != null && optionState.mLayoutRes != -1 && items != null) ? items.size() : 0;
	}
}

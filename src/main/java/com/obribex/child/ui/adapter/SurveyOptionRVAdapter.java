/*
 * Lists survey option strings in a layout that a FragmentArgsBean supplies, and that bean also
 * carries the selected positions. Until a bean with a layout other than -1 and a non-null item
 * list are both present, the item count is zero, so no row is inflated.
 */
package com.obribex.child.ui.adapter;

import android.content.Context;

import com.obribex.child.ui.entity.FragmentArgsBean;
import com.obribex.commons.common.adapter.RVViewHolder;

import java.util.List;

public class SurveyOptionRVAdapter extends CommonRecyclerArrayAdapter<String> {

    /**
     * This must be set before rows can appear. inflaterResource reads its layout directly.
     */
    private FragmentArgsBean<String> mFragmentArgsBean;

    public SurveyOptionRVAdapter(Context context) {
        super(context);
    }

    public SurveyOptionRVAdapter(List<String> demoModels, Context context) {
        super(demoModels, context);
    }

    public void setFragmentArgsBean(FragmentArgsBean<String> fragmentArgsBean) {
        this.mFragmentArgsBean = fragmentArgsBean;
    }

    @Override
    protected String getItemObject(int position) {
        return checkObject(mObject, position);
    }

    @Override
    protected int inflaterResource(int viewType) {
        // This is reached only after getItemCount has returned a positive count, which requires
        // the bean to be set.
        return mFragmentArgsBean.mLayoutRes;
    }

    /**
     * A linear scan of the selected positions. A missing bean or an empty selection means that
     * nothing is selected.
     */
    private boolean checkSelected(int position) {
        if (mFragmentArgsBean == null || mFragmentArgsBean.mSelectedPosition == null || mFragmentArgsBean.mSelectedPosition.size() == 0) {
            return false;
        }
        for (Integer checkPosition : mFragmentArgsBean.mSelectedPosition) {
            // The Integer is unboxed for the comparison, so a null entry in the selection would
            // throw a NullPointerException.
            if (checkPosition == position) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void bindViewHolderToView(RVViewHolder rvViewHolder, String permanentDrug, int position) {
        checkSelected(position);
    }

    @Override
    public int getItemCount() {
        // Returning zero here keeps the adapter from inflating with a missing layout resource.
        if (mFragmentArgsBean == null || mFragmentArgsBean.mLayoutRes == -1 || mObject == null) {
            return 0;
        }
        return mObject.size();
    }
}

/*
 * Binds medicine category beans to rows of one layout, showing an icon loaded from the bean's URL,
 * a name and a detail line. The add button of every row forwards taps to a single listener set by
 * the caller, which receives the tapped button view.
 */
package com.obribex.child.ui.adapter;

import android.content.Context;
import android.view.View;

import com.obribex.child.R;
import com.obribex.commons.common.adapter.RVViewHolder;
import com.obribex.commons.entity.MedicineCategoryBean;

import java.util.List;

public class MedicationCategoryAdapter  extends CommonRecyclerArrayAdapter<MedicineCategoryBean> {

    public MedicationCategoryAdapter(Context context) {
        super(context);
    }

    public MedicationCategoryAdapter(Context mContext, List<MedicineCategoryBean> data) {
        super(data,(mContext));
    }

    @Override
    protected MedicineCategoryBean getItemObject(int position) {
        // Looks the bean up in the inherited mObject list through checkObject; the result is what
        // bindViewHolderToView receives.
        return checkObject(mObject,position);
    }

    @Override
    protected int inflaterResource(int position) {
        return R.layout.item_medicine_category_layout;
    }

    /**
     * Read at click time, so it can be set or changed after rows are bound; while it is null, taps
     * on the add button do nothing.
     */
    private View.OnClickListener mOnClickListener;

    public void setOnClickListener(View.OnClickListener onClickListener) {
        mOnClickListener = onClickListener;
    }

    @Override
    protected void bindViewHolderToView(RVViewHolder viewHolder, MedicineCategoryBean object, int position ) {
        // A null bean leaves the row's views as they were.
        if (object != null){
            viewHolder.displayImageView(R.id.medication_icon_iv, object.medicineUrl, mContext);
            viewHolder.setTextViewText(R.id.medicine_name_tv, object.medicineName);
            viewHolder.setTextViewText(R.id.medicine_detail_tv, object.medicineNameContent);
            // The row's bean is stored against the add button, which is the view the shared
            // listener receives.
            viewHolder.setTag(R.id.add_medicine_btn, object);
            viewHolder.setOnClickListener(R.id.add_medicine_btn, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnClickListener != null){
                        mOnClickListener.onClick(v);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // An unset list counts as zero rows.
        return mObject == null ? 0 : mObject.size();
    }
}

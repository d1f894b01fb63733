/*
 * Lists a day's medicines grouped under status titles, flattening a list of response entries into
 * rows. Each entry is either a title, with type 100, 101 or 102, which takes one row, or a group,
 * which takes one row per item in its medicine list. getItemCount, getItemViewType,
 * getHeaderObject and getNormalObject all walk the list in order with this same counting, so they
 * must stay in agreement. Title rows get a status label, and medicine rows get a description and a
 * take button. Button and footer clicks go to the one listener set with setOnClickListener. When
 * there is nothing to show, one placeholder row remains.
 */
package com.obribex.child.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obribex.child.R;
import com.obribex.commons.common.adapter.RVViewHolder;
import com.obribex.commons.common.adapter.RecyclerArrayAdapter;
import com.obribex.commons.entity.MedicineBean;
import com.obribex.commons.entity.response.DailyMedicineResponseBeanV2;
import com.obribex.commons.util.DisplayUtil;
import com.obribex.commons.widget.swiperefershview.menu.SwipeMenu;
import com.obribex.commons.widget.swiperefershview.menu.SwipeMenuItem;

public class DailyMedicationRVViewAdapter extends RecyclerArrayAdapter<DailyMedicineResponseBeanV2, RVViewHolder> implements View.OnClickListener {


    /**
     * EMPTY_TYPE and UNDO_TYPE share 0: UNDO_TYPE serves both as a medicine status in bindNormal
     * and as the placeholder view type in getItemViewType.
     */
    private final int EMPTY_TYPE = 0;
    private final int UNDO_TYPE = 0;

    private final int WAIT_DO_TYPE = 1;
    private final int DONE_TYPE = 2;

    /**
     * Entry type values that mark a title entry rather than a medicine group.
     */
    private final int UNDO_TITLE_TYPE = 100;
    private final int WAIT_DO_TITLE_TYPE = 101;
    private final int DONE_TITLE_TYPE = 102;

    private Context mContext;

    private View.OnClickListener mOnClickListener;


    public DailyMedicationRVViewAdapter(Context context) {
        mContext = context;
        // mInflater belongs to the base class and is set here from the given context.
        mInflater = LayoutInflater.from(mContext);
        setHasHeader(true);
        setHasFooter(false);
        setHasNoDate(false);
    }

    public void setOnClickListener(View.OnClickListener onClickListener){
        mOnClickListener=onClickListener;
    }

    @Override
    public RVViewHolder createHeader(ViewGroup parent) {
        LayoutInflater mInflater = LayoutInflater.from(mContext);
        View view = mInflater.inflate(R.layout.item_token_title_layout, parent, false);
        return new RVViewHolder(view);
    }

    @Override
    public RVViewHolder createFooter(ViewGroup parent) {
        LayoutInflater mInflater = LayoutInflater.from(mContext);
        View view = mInflater.inflate(R.layout.item_multi_drug_add, parent, false);
        return new RVViewHolder(view);
    }

    @Override
    public RVViewHolder createNormal(ViewGroup parent) {
        LayoutInflater mInflater = LayoutInflater.from(mContext);
        View view = mInflater.inflate(R.layout.item_medication_token_layout, parent, false);
        return new RVViewHolder(view);
    }

    @Override
    public void bindHeader(RVViewHolder beforeViewHolder, final int position) {
        super.bindHeader(beforeViewHolder, position);
        DailyMedicineResponseBeanV2 headerObject = getHeaderObject(position);
        // Titles 100, 101 and 102 get the not-taken, pending and taken labels; an entry of any
        // other type leaves the label empty.
        if (headerObject != null) {
            String titleString = "";
            switch (headerObject.type) {
                case UNDO_TITLE_TYPE:
                    titleString = "未服";
                    break;
                case WAIT_DO_TITLE_TYPE:
                    titleString = "待服";
                    break;
                case DONE_TITLE_TYPE:
                    titleString = "已服";
                    break;
            }
            beforeViewHolder.setTextViewText(R.id.token_tv, titleString);
        }
    }


    @Override
    public void bindNormal(RVViewHolder beforeViewHolder, final int position) {
        super.bindNormal(beforeViewHolder, position);
        // Null when the position falls on a title row or past the last medicine; nothing is then
        // bound.
        MedicineBean normalObject = getNormalObject(position);
        String titleString = "";
        if (normalObject != null) {
            if (normalObject.type != null) {
                int type = normalObject.type;
                // Statuses 0 and 1 both label the button as take, 2 as taken and 3 as unplanned;
                // other values leave it empty.
                switch (type) {
                    case UNDO_TYPE:
                        titleString = "服用";
                        break;
                    case 2:
                        titleString = "已服用";
                        break;
                    case 3:
                        titleString = "计划外";
                        break;
                    case WAIT_DO_TYPE:
                        titleString = "服用";
                        break;
                }
                // Only statuses 0 and 1 get the main-colour button that accepts clicks; a null
                // status leaves the background as the recycled view had it.
                if (type == UNDO_TYPE || type == WAIT_DO_TYPE) {
                    beforeViewHolder.getView(R.id.token_btn).setBackgroundResource(R.drawable.bg_app_main_color_gray_btn);
                    beforeViewHolder.getView(R.id.token_btn).setClickable(true);
                } else {
                    beforeViewHolder.getView(R.id.token_btn).setBackgroundResource(R.drawable.bg_gray_btn);
                    beforeViewHolder.getView(R.id.token_btn).setClickable(false);
                }
            }
            // Reads as time, name, then the quantity with the unit appended directly after it,
            // without a space.
            beforeViewHolder.setTextViewText(R.id.drug_status_tv, String.format("%s %s %s%s", normalObject.medicineTokenTime, normalObject.medicineName, normalObject.medicineNum, String.valueOf(normalObject.medicineUnit)));
            beforeViewHolder.setTextViewText(R.id.token_btn, titleString);
            // The button carries its MedicineBean, so the shared listener can tell which medicine
            // was tapped.
            beforeViewHolder.getView(R.id.token_btn).setTag(normalObject);
            beforeViewHolder.getView(R.id.token_btn).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnClickListener != null) {
                        mOnClickListener.onClick(v);
                    }
                }
            });
            // Android's setOnClickListener makes a view clickable again, so statuses other than 0
            // and 1 are switched back off after it.
            if (normalObject.type != null && normalObject.type != UNDO_TYPE && normalObject.type != WAIT_DO_TYPE) {
                beforeViewHolder.getView(R.id.token_btn).setClickable(false);
            }
        }
    }

    @Override
    public void bindFooter(RVViewHolder footerViewHolder, int position) {
        // The whole footer row forwards its click, with the footer view as argument, to the shared
        // listener.
        footerViewHolder.getItemView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnClickListener != null) {
                    mOnClickListener.onClick(v);
                }
            }
        });
    }

    /**
     * Builds a single 90dp-wide swipe action of type 1, with a white title of size 14 that prompts
     * taking the medicine.
     */
    private void buildSwipeMenuItem(SwipeMenu menu) {
        SwipeMenuItem callPhoneItem = new SwipeMenuItem(mContext);
        callPhoneItem.setType(1);
        callPhoneItem.setBackgroundColor(Color.parseColor("#51BAAB"));
        callPhoneItem.setWidth(DisplayUtil.dip2px(90));
        callPhoneItem.setTitleColor(mContext.getResources().getColor(R.color.white));
        callPhoneItem.setTitleSize(14);
        callPhoneItem.setTitle("去服药");
        menu.addMenuItem(callPhoneItem);
    }


    @Override
    public void onClick(View v) {

    }


    public interface SwipeOnClickListener<T> {

        void onClick(View view, T object, int position);

    }

    /**
     * Returns the entry whose first row equals position. Example: [title 100, group of 2, title
     * 102, group of 1] puts titles at rows 0 and 3 and medicines at rows 1, 2 and 4, so position 3
     * returns the second title. A group starting at that row is returned as well, and a position
     * at no entry's start gives null.
     */
    private DailyMedicineResponseBeanV2 getHeaderObject(int position) {
        if (getData() != null) {
            int itemsCount = 0;
            for (DailyMedicineResponseBeanV2 temp : getData()) {
                if (position == itemsCount) {
                    return temp;
                } else {
                    itemsCount += (temp.type == UNDO_TITLE_TYPE || temp.type == WAIT_DO_TITLE_TYPE || temp.type == DONE_TITLE_TYPE ? 1 : (temp.medicineList == null?0:temp.medicineList.size()));
                }
            }
        }
        return null;
    }

    /**
     * Counts rows the same way; in the example above, position 2 gives the first group's second
     * medicine. Reaching a title at the requested row returns null, because nothing has been found
     * yet.
     */
    private MedicineBean getNormalObject(int position) {
        MedicineBean mMedicationResponseBean = null;
        int itemsCount = 0;
        outer:
        for (DailyMedicineResponseBeanV2 temp : getData()) {
            if (temp.type == UNDO_TITLE_TYPE || temp.type == WAIT_DO_TITLE_TYPE || temp.type == DONE_TITLE_TYPE) {
                if (itemsCount == position) {
                    return mMedicationResponseBean;
                }
                itemsCount += 1;
            } else {
                if (temp.medicineList != null) {
                    for (MedicineBean mMedicationResponse : temp.medicineList) {
                        if (position == itemsCount) {
                            mMedicationResponseBean = mMedicationResponse;
                            break outer;
                        } else {
                            itemsCount += 1;
                        }
                    }
                }
            }
        }
        return mMedicationResponseBean;
    }


    @Override
    public int getItemViewType(int position) {
        // With no rows, position 0 gets the placeholder type 0.
        int type = UNDO_TYPE;
        if (checkEmptyItemType() && position == 0) {
            //设置成 空 类型
            type = UNDO_TYPE;
        } else {
            int itemCount = 0;
            // title rows and unmatched positions use 1000, medicine rows 1002
            type = 1000;
            //不是空的 执行接下来的操作
            outer:
            for (DailyMedicineResponseBeanV2 temp : getData()) {
                if (temp.type == UNDO_TITLE_TYPE || temp.type == WAIT_DO_TITLE_TYPE || temp.type == DONE_TITLE_TYPE) {
                    if (itemCount == position) {
                        type = 1000;
                        break;
                    }
                    itemCount += 1;
                } else {
                    if (temp.medicineList != null) {
                        for (MedicineBean mMedicationResponse : temp.medicineList) {
                            if (position == itemCount) {
                                type = 1002;
                                break outer;
                            } else {
                                itemCount += 1;
                            }
                        }
                    }
                }
            }
        }
        return type;
    }

    @Override
    public int getItemCount() {
        // Null entries are skipped, and a total of 0 becomes 1 so the placeholder row has a slot.
        int itemCount = 0;
        for (DailyMedicineResponseBeanV2 temp : getData()) {
            if (temp != null) {
                if (temp.type == UNDO_TITLE_TYPE || temp.type == WAIT_DO_TITLE_TYPE || temp.type == DONE_TITLE_TYPE) {
                    itemCount += 1;
                } else {
                    itemCount += temp.medicineList == null ? 0 : temp.medicineList.size();
                }
            }
        }
        return itemCount == 0 ? 1 : itemCount;
    }

    /**
     * True when the entries add up to no rows; getItemViewType uses it to give position 0 the
     * placeholder type.
     */
    public boolean checkEmptyItemType() {
        int itemCount = 0;
        for (DailyMedicineResponseBeanV2 temp : getData()) {
            if (temp != null) {
                if (temp.type == UNDO_TITLE_TYPE || temp.type == WAIT_DO_TITLE_TYPE || temp.type == DONE_TITLE_TYPE) {
                    itemCount += 1;
                } else {
                    itemCount += temp.medicineList == null ? 0 : temp.medicineList.size();
                }
            }
        }
        if (itemCount == 0) {
            return true;
        }
        return false;
    }
}

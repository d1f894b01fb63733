/*
 * Shows medication records as one flat list built from groups: each group adds a title row showing
 * its time, followed by one row per medicine. getItemCount, getItemViewType, getHeaderObject and
 * getNormalObject all walk the groups in the same order to map a list position to a group or a
 * medicine. Medicine rows are wrapped in a swipe menu layout. Only rows of type 1 can be swiped,
 * to reveal a single action whose tap reaches the swipe listener together with that row's
 * medicine.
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
import com.obribex.commons.entity.response.DailyMedicineResponseBean;
import com.obribex.commons.util.DisplayUtil;
import com.obribex.commons.widget.SwipeEBRecyclerView;
import com.obribex.commons.widget.swiperefershview.menu.SwipeMenu;
import com.obribex.commons.widget.swiperefershview.menu.SwipeMenuItem;
import com.obribex.commons.widget.swiperefershview.menu.SwipeMenuLayout;
import com.obribex.commons.widget.swiperefershview.menu.SwipeMenuView;

import java.util.List;

public class MedicationRecordsRVViewAdapter extends RecyclerArrayAdapter<DailyMedicineResponseBean,RVViewHolder> implements View.OnClickListener, SwipeMenuView.OnSwipeItemClickListener {

    private Context mContext;
    /**
     * Kept only to give each swipe layout the list's open and close interpolators.
     */
    private SwipeEBRecyclerView mRecyclerView;

    private View.OnClickListener mOnClickListener;

    public void setOnClickListener(View.OnClickListener onClickListener) {
        mOnClickListener = onClickListener;
    }

    public MedicationRecordsRVViewAdapter(Context context, SwipeEBRecyclerView recyclerView) {
        mContext = context;
        mRecyclerView = recyclerView;
        mInflater = LayoutInflater.from(context);
        // hasFooter, turned off here, adds one row to getItemCount when it is true.
        setHasHeader(true);
        setHasFooter(false);
        setHasNoDate(false);
    }

    @Override
    public RVViewHolder createHeader(ViewGroup parent) {
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_medication_history_title, parent,false);
        return new RVViewHolder(itemView);
    }

    @Override
    public RVViewHolder createFooter(ViewGroup parent) {
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_multi_drug_add, parent,false);
        return new RVViewHolder(itemView);
    }

    @Override
    public RVViewHolder createNormal(ViewGroup parent) {
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_medication_history, parent,false);
        // Every medicine row gets its own menu and menu view, with this adapter as their item
        // listener, and the swipe layout that wraps the row becomes the holder's item view.
        SwipeMenu swipeMenu = new SwipeMenu(mContext);
        SwipeMenuView swipeMenuView = new SwipeMenuView(swipeMenu);
        swipeMenuView.setClickable(true);
        swipeMenuView.setOnSwipeItemClickListener(this);

        SwipeMenuLayout swipeMenuLayout = new SwipeMenuLayout(itemView,
                swipeMenuView, mRecyclerView.getCloseInterpolator(),
                mRecyclerView.getOpenInterpolator());
        swipeMenuLayout.setClickable(true);
        return new RVViewHolder(swipeMenuLayout);
    }

    @Override
    public void bindHeader(RVViewHolder holder, int position) {
        super.bindHeader(holder, position);
        // The title text is the time of the group that owns this position.
        DailyMedicineResponseBean obj = getHeaderObject(position);
        if (obj != null){
            holder.setTextViewText(R.id.clock_tv, obj.medicineTokenTime);
        }
    }

    @Override
    public void bindNormal(RVViewHolder holder, int position) {
        super.bindNormal(holder, position);
        MedicineBean obj = getNormalObject(position);
        // Type 3 is kept when there is no bean or the bean has no type, and it leaves swiping off.
        int type = 3;
        if(obj!=null) {
            String appendStr = "";
            if (obj.type != null) {
                type = obj.type;
                // Types 1, 2 and 3 each append their own suffix to the name; any other type
                // appends nothing.
                switch (obj.type) {
                    case 1:
                        appendStr = "（未服）";
                        break;
                    case 2:
                        appendStr = "（已服）";
                        break;
                    case 3:
                        appendStr = "（多用药）";
                        break;
                }
            }
            holder.setTextViewText(R.id.drug_tv, obj.medicineName + appendStr);

            // The amount is the number followed by the unit, each skipped when null, so 2 and ml
            // give 2ml and a null number gives just ml.
            StringBuilder sb = new StringBuilder();
            if (obj.medicineNum != null) {
                sb.append(obj.medicineNum);
            }
            if (obj.medicineUnit != null) {
                sb.append(obj.medicineUnit);
            }
            holder.setTextViewText(R.id.drug_amount_tv, sb.toString());
        }

        // item渲染
        SwipeMenuLayout itemView = (SwipeMenuLayout) holder.itemView;
        SwipeMenu menu = itemView.getMenuView().getMenu();
        // Holders are recycled, so items left by the previous bind are cleared before the menu is
        // rebuilt.
        menu.clearMenuItems();

        if(obj!=null){
            // The bean is kept on the menu view for onItemClick to read.
            itemView.getMenuView().setTag(obj);
        }

        menu.setViewType(position);
        itemView.setPosition(holder);
        // Only type 1 rows get the swipe action.
        if(type==1) {
            itemView.setSwipeEnable(true);
            buildSwipeMenuItem(menu);
        }else{
            itemView.setSwipeEnable(false);
        }
        itemView.getMenuView().init();

        menu.setViewType(position);
        itemView.setSwipeEnable(type==1);
        // Closing the menu stops a recycled row from appearing already swiped open.
        itemView.closeMenu();
        itemView.setPosition(holder);

    }

    @Override
    public void bindFooter(RVViewHolder holder, int position) {
        // Footer taps are passed to the listener set through setOnClickListener, which is checked
        // for null at click time.
        holder.getItemView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnClickListener != null){
                    mOnClickListener.onClick(v);
                }
            }
        });
    }

    private void buildSwipeMenuItem(SwipeMenu menu){
        // Builds one action item, 90dp wide, with a white title at size 14 and type 1.
        SwipeMenuItem swipeMenuItem = new SwipeMenuItem(mContext);

        swipeMenuItem.setType(1);
        swipeMenuItem.setBackgroundColor(Color.parseColor("#51BAAB"));
        swipeMenuItem.setWidth(DisplayUtil.dip2px(90));
        swipeMenuItem.setTitleColor(mContext.getResources().getColor(R.color.white));
        swipeMenuItem.setTitleSize(14);
        swipeMenuItem.setTitle("去服药");
        menu.addMenuItem(swipeMenuItem);
    }

    @Override
    public void onItemClick(SwipeMenuView swipeMenuView, SwipeMenu swipeMenu, int swipeItemPosition) {
        // The bean comes from the tag that bindNormal set on the menu view, and swipeItemPosition
        // is passed on as the position.
        if (mSwipeOnClickListener != null) {
            mSwipeOnClickListener.onClick(swipeMenuView,(MedicineBean) swipeMenuView.getTag(),swipeItemPosition);
        }
    }

    @Override
    public void onClick(View v) {

    }

    public interface SwipeOnClickListener<T>{
        void onClick(View v, T info, int position);
    }

    /**
     * Set by the caller; while it is null, taps on the swipe action do nothing.
     */
    private SwipeOnClickListener<MedicineBean> mSwipeOnClickListener;

    public void setSwipeOnClickListener(SwipeOnClickListener<MedicineBean> swipeOnClickListener) {
        mSwipeOnClickListener = swipeOnClickListener;
    }

    /**
     * curPosition ends each group at that group's last row index. For example, group A with 2
     * medicines and group B with 1 give rows 0 A title, 1–2 A medicines, 3 B title and 4 B
     * medicine; position 4 passes A's end (2) but not B's end (4), so B is returned. Positions
     * past the last row return null.
     */
    private DailyMedicineResponseBean getHeaderObject(int position){
        List<DailyMedicineResponseBean> datas = getData();
        int curPosition = -1;
        if (datas != null){
            for (DailyMedicineResponseBean obj : datas){
                curPosition += 1 + (obj.medicineList == null ? 0 : obj.medicineList.size());
                if (position <= curPosition){
                    return obj;
                }
            }
        }
        return null;
    }

    /**
     * Counts one index for each group title and each medicine and returns the medicine at the
     * position; with the groups above, position 4 gives B's medicine, and a title position such as
     * 3 gives null.
     */
    private MedicineBean getNormalObject(int position){
        List<DailyMedicineResponseBean> datas = getData();
        if (datas != null){
            int curPosition = -1;
            for (DailyMedicineResponseBean obj : datas){
                curPosition ++;
                if (obj.medicineList == null) {
                    continue;
                }
                for (MedicineBean detail : obj.medicineList) {
                    curPosition++;
                    if (position == curPosition) {
                        return detail;
                    }
                }
            }
        }
        return null;
    }

    // Header: group title row, Normal: medicine row
    @Override
    public int getItemViewType(int position) {
        // Here p is the index just after each group, which is where the next group's title sits;
        // with the groups above, p is 3 after A, so position 3 is a title, and 5 after B, which
        // matches no row.
        List<DailyMedicineResponseBean> data = getData();
        // Position 0 counts as a title whenever there is at least one row.
        if(position==0&&getItemCount()>0){
            return Header;
        }else {
            int p = 0;
            for (DailyMedicineResponseBean d : data) {
                p++;
                p = p + (d.medicineList == null ? 0 : d.medicineList.size());
                if (p == position) {
                    return Header;
                }
            }
        }
        return Normal;
    }

    @Override
    public int getItemCount() {
        // With no data, only the footer row can count.
        List<DailyMedicineResponseBean> data = getData();
        if (data == null) {
            return hasFooter ? 1 : 0;
        }
        // one title row per group plus its medicine rows
        int size = data.size();
        for (DailyMedicineResponseBean d : data) {
            size = size + (d.medicineList == null ? 0 : d.medicineList.size());
        }
        return hasFooter ? size + 1 : size;
    }
}

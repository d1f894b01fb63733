/*
 * Shows daily medication records as one flat list: for each DailyMedicineResponseBean group, a
 * header row with its time, then one row per entry in its medicineList, with an optional footer.
 * getItemCount, getItemViewType, getGroupAt and getMedicineAt all map a flat position onto this
 * layout by summing group sizes. The RecyclerArrayAdapter base calls the create and bind hooks,
 * which forward to the holder methods here. Medicine rows are wrapped in a swipe menu layout; rows
 * whose type is 1 get one swipe action, and clicks on it reach the SwipeOnClickListener together
 * with the row's bean.
 */
package com.obribex.mass.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obribex.commons.common.RVViewHolder;
import com.obribex.commons.entity.response.DailyMedicineResponseBean;
import com.obribex.commons.tools.DisplayUtil;
import com.obribex.commons.widget.SwipeEBRecyclerView;
import com.obribex.commons.common.adapter.RecyclerArrayAdapter;
import com.obribex.commons.widget.swiperefershview.menu.SwipeMenu;
import com.obribex.commons.widget.swiperefershview.menu.SwipeMenuItem;
import com.obribex.commons.widget.swiperefershview.menu.SwipeMenuLayout;
import com.obribex.commons.widget.swiperefershview.menu.SwipeMenuView;
import com.obribex.mass.R;

import java.util.List;

/**
 *
 * recyclerView 应用Adapter
 */
public class MedicationRecordsRVViewAdapter extends RecyclerArrayAdapter implements View.OnClickListener,SwipeMenuView.OnSwipeItemClickListener{

    /**
     * Supplies the open and close interpolators given to each swipe row.
     */
    private SwipeEBRecyclerView recyclerView;
    private View.OnClickListener footerClickListener;
    /**
     * Receives swipe action clicks with the medicine bean attached to the menu view.
     */
    private SwipeOnClickListener<DailyMedicineResponseBean.MedicineListBean> swipeClickListener;

    private Context context;

    @Override
    public void bindFooter(RecyclerView.ViewHolder holder, int position) {
        bindFooterHolder((RVViewHolder)holder,position);
    }

    @Override
    public void bindHeader(RecyclerView.ViewHolder holder, int position) {
        bindHeaderHolder((RVViewHolder)holder,position);
    }

    @Override
    public void bindNormal(RecyclerView.ViewHolder holder, int position) {
        bindNormalHolder((RVViewHolder)holder,position);
    }

    @Override
    public RecyclerView.ViewHolder createFooter(ViewGroup parent) {
        return createFooterHolder(parent);
    }

    @Override
    public RecyclerView.ViewHolder createHeader(ViewGroup parent) {
        return createHeaderHolder(parent);
    }

    @Override
    public RecyclerView.ViewHolder createNormal(ViewGroup parent) {
        return createNormalHolder(parent);
    }

    public void setFooterClickListener(View.OnClickListener listener) {
        this.footerClickListener = listener;
    }

    /**
     * Sets the inherited inflater and the base class flags: header rows on, footer off.
     */
    public MedicationRecordsRVViewAdapter(Context context,SwipeEBRecyclerView recyclerView) {
        this.context = context;
        this.recyclerView = recyclerView;
        mInflater = LayoutInflater.from(context);
        setHasHeader(true);
        setHasFooter(false);
        setHasNoDate(false);
    }


    public RVViewHolder createHeaderHolder(ViewGroup parent){
        View headerView= LayoutInflater.from(context).inflate(R.layout.item_medication_history_title,parent,false);
        return new RVViewHolder(headerView);
    }

    public RVViewHolder createFooterHolder( ViewGroup parent){
        //item_multi_drug_add.xml
        View headerView= LayoutInflater.from(context).inflate(R.layout.item_multi_drug_add,parent,false);
        return new RVViewHolder(headerView);
    }

    /**
     * Each medicine row is wrapped in a SwipeMenuLayout whose menu starts empty; items are added
     * per bind, and this adapter receives item clicks through onItemClick.
     */
    public RVViewHolder createNormalHolder( ViewGroup parent){
        View nView= LayoutInflater.from(context).inflate(R.layout.item_medication_history,parent,false);

        SwipeMenu menu = new SwipeMenu(context);
        SwipeMenuView menuView=new SwipeMenuView(menu);
        menuView.setClickable(true);
        menuView.setOnSwipeItemClickListener(this);
        SwipeMenuLayout rootView = new SwipeMenuLayout(nView,menuView,recyclerView.getCloseInterpolator(),recyclerView.getOpenInterpolator());

        rootView.setClickable(true);
        return new RVViewHolder(rootView);
    }


    public void bindHeaderHolder(RVViewHolder holder, int position) {
        super.bindHeader(holder, position);
        // getGroupAt returns the group that contains the position, so a header position yields its
        // own group.
        DailyMedicineResponseBean groupResponseBean=getGroupAt(position);
        if(groupResponseBean!=null){
            holder.setTextViewText(R.id.clock_tv,groupResponseBean.medicineTokenTime);
        }
    }


    public void bindNormalHolder(RVViewHolder holder, int position) {
        super.bindNormal(holder, position);

        DailyMedicineResponseBean.MedicineListBean bean=getMedicineAt(position);
        // 3 is the fallback type when the bean or its type is missing, so such rows are not
        // swipeable.
        int type=3;
        if(bean!=null){

                String typeStr = "";
                // Types 1, 2 and 3 each append a fixed suffix to the medicine name; any other type
                // appends nothing.
                if (bean.type != null) {
                    type=bean.type;
                    switch (type) {
                        case 1:
                            typeStr = "（未服）";
                            break;
                        case 2:
                            typeStr = "（已服）";
                            break;
                        case 3:
                            typeStr = "（多用药）";
                            break;
                        default:
                            break;
                    }
                }
                holder.setTextViewText(R.id.drug_tv, bean.medicineName + typeStr);
                // The amount text is the number followed by the unit, skipping whichever is null,
                // so when both are null it is an empty string.
                StringBuilder sb = new StringBuilder();
                if (bean.medicineNum != null) {
                    sb.append(bean.medicineNum);
                }
                if (bean.medicineUnit != null) {
                    sb.append(bean.medicineUnit);
                }
                holder.setTextViewText(R.id.drug_amount_tv, sb.toString());

        }

        SwipeMenuLayout rootView = (SwipeMenuLayout) holder.itemView;
        SwipeMenu menu=rootView.getMenuView().getMenu();
        // The holder is recycled, so menu items from the previous row are cleared before this
        // row's menu is built.
        menu.clearMenuItems();

        // The bean is stored on the menu view's tag so onItemClick can hand it to the listener.
        if(bean!=null)
            rootView.getMenuView().setTag(bean);

        menu.setViewType(position);

        rootView.setPosition(holder);
        // Only type 1 rows can swipe and get the action item; the menu view is then initialised
        // from the menu's current items and the row is closed so a recycled row does not appear
        // open.
        if(type==1){
            rootView.setSwipeEnable(true);
            addDeleteMenuItem(menu);
        }
        else{
            rootView.setSwipeEnable(false);
        }
        rootView.getMenuView().init();
        menu.setViewType(position);
        rootView.setSwipeEnable(type==1);
        rootView.closeMenu();
        rootView.setPosition(holder);

    }

    public void bindFooterHolder(RVViewHolder holder, int position) {
        // The footer click is forwarded to footerClickListener only when one is set.
        holder.getItemView().setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (footerClickListener != null) {
                    footerClickListener.onClick(v);
                }
            }
        });
    }


    /**
     * Builds the single swipe action: type 1, a fixed background colour, a 90 dp width converted
     * to pixels, and white title text at size 14.
     */
    private void addDeleteMenuItem(SwipeMenu menu){
        SwipeMenuItem deleteItem = new SwipeMenuItem(context);
        deleteItem.setType(1);
        deleteItem.setBackgroundColor(Color.parseColor("#51BAAB"));
        deleteItem.setWidth(DisplayUtil.dip2px(90));
        deleteItem.setTitleColor(context.getResources().getColor(R.color.white));
        deleteItem.setTitleSize(14);
        deleteItem.setTitle("去服药");
        menu.addMenuItem(deleteItem);
    }

    @Override
    public void onItemClick(SwipeMenuView view, SwipeMenu menu, int index) {
        if(swipeClickListener!=null){
            swipeClickListener.onClick(view,(DailyMedicineResponseBean.MedicineListBean)view.getTag(),index);
        }
    }

    public void setSwipeClickListener(SwipeOnClickListener<DailyMedicineResponseBean.MedicineListBean> swipeClickListener) {
        this.swipeClickListener = swipeClickListener;
    }

    @Override
    public void onClick(View v) {

    }


    /**
     * index ends each iteration on the last flat position of the group, counting its header plus
     * its medicines. Example: groups A with 2 medicines and B with 1 put A at positions 0 to 2 and
     * B at 3 to 4; position 3 fails 3 <= 2 for A and returns B. Past the last group it returns
     * null.
     */
    private DailyMedicineResponseBean getGroupAt(int position){
        List<DailyMedicineResponseBean> datas=getData();
        if(datas==null) return null;
        int index=-1;
        for(DailyMedicineResponseBean bean:datas){
            index+=bean.medicineList==null?0:bean.medicineList.size();
            if(position<=++index)
                return bean;
        }
        return null;
    }



    /**
     * index is advanced once for each group's header and once per medicine, so header positions
     * never match. With groups A(2) and B(1), positions 1, 2 and 4 return medicines, while 0 and 3
     * return null.
     */
    private DailyMedicineResponseBean.MedicineListBean getMedicineAt(int position){
        List<DailyMedicineResponseBean> datas=getData();
        if(datas==null) return null;
        int index=-1;
        for(DailyMedicineResponseBean bean:datas){
            index++;
            for(DailyMedicineResponseBean.MedicineListBean m:bean.medicineList){
                if(position==++index)
                    return m;
            }
        }
        return null;
    }

    /**
     * Position 0, when there is more than one row, and each position just after a group's header
     * and medicines get 1000; every other position gets 1002. With groups A(2) and B(1), index
     * reaches 3 after A and 5 after B, so positions 0 and 3 get 1000.
     */
    @Override
    public int getItemViewType(int position) {
        List<DailyMedicineResponseBean> datas=getData();
        if(position==0&&getItemCount()>1){
            return 1000;
        }
        else {
            int index = 0;
            for(DailyMedicineResponseBean bean:datas){
                index+=1+(bean.medicineList==null?0:bean.medicineList.size());
                if(position==index)
                    return 1000;
            }
        }
        return 1002;
    }

    /**
     * Counts one row per group header plus one per medicine, plus one when the footer is on; with
     * no data only the footer can count. Example: groups A(2) and B(1) give 2 + 3 = 5 rows, or 6
     * with the footer.
     */
    @Override
    public int getItemCount(){
        List<DailyMedicineResponseBean> datas=getData();
        int pCount=0;
        if(datas==null){
            pCount=(hasFooter ? 1 : 0);
        }
        else{
            int index=datas.size();
            for(DailyMedicineResponseBean bean:datas){
                index+=bean.medicineList==null?0:bean.medicineList.size();
            }

            pCount=(hasFooter ? ++index : index);
        }
        return pCount;
    }


    /**
     * Callback for swipe actions, receiving the clicked menu view, the value of type T stored on
     * it and the action's index.
     */
    public interface SwipeOnClickListener<T>{
        public void onClick(View view, T tag, int position);
    }
}

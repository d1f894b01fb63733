/*
 * Lays out a fixed list of ten rows whose shape depends only on position, not on any data passed
 * in. Position 0 has type 4096 and uses a layout holding a horizontal doctor list, filled by a new
 * MyDoctorRVAdapter each time it is bound. Every other position has type 8192, uses the doctor
 * intro layout and gets no binding. inflaterResource and bindViewHolderToView are called by the
 * base adapter with the types given here.
 */
package com.obribex.child.ui.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.obribex.child.R;
import com.obribex.commons.common.adapter.CommonRecyclerViewAdapter;
import com.obribex.commons.common.adapter.MyDoctorRVAdapter;
import com.obribex.commons.common.adapter.RVViewHolder;

public class DoctorListAdapterV2 extends CommonRecyclerViewAdapter<Object> {
    public DoctorListAdapterV2(Context context) {
        super(context);
    }

    public DoctorListAdapterV2(Object data, Context context) {
        super(data, context);
    }

    @Override
    protected int inflaterResource(int viewType) {
        // Any type other than 4096, including 8192, gets the doctor intro layout.
        int layoutResourseId;
        switch(viewType){
            // 4096: header with a horizontal doctor list
            case 4096:
                layoutResourseId= R.layout.item_horizontal_recycler_view_layout;
                break;
            default:
                layoutResourseId= R.layout.item_doctor_intro_layout;
                break;
        }
        return layoutResourseId;
    }

    @Override
    protected void bindViewHolderToView(RVViewHolder holder, int position) {
        // Types other than 4096 and 8192 are left unbound.
        switch(getItemViewType(position)){
            case 4096:
                bindViewHolderToViewContent0(holder);
                break;
            case 8192:
                bindViewHolderToViewContent1(holder);
                break;
            default:
                break;
        }
    }

    private void bindViewHolderToViewContent0(RVViewHolder holder){
        initHeaderViews(holder);
    }
    private void bindViewHolderToViewContent1(RVViewHolder holder){

    }
    /**
     * Each bind builds a new layout manager and a new MyDoctorRVAdapter, so the horizontal list
     * starts fresh every time the header is bound.
     */
    private void initHeaderViews(RVViewHolder holder) {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        RecyclerView recyclerView = (RecyclerView)holder.getView(R.id.recycler_view);
        recyclerView.setLayoutManager(linearLayoutManager);
            MyDoctorRVAdapter recAdapter=new MyDoctorRVAdapter(mContext);
            recyclerView.setAdapter(recAdapter);

    }
    /**
     * The type comes from position alone: 0 gives 4096, any other position gives 8192.
     */
    @Override
    public int getItemViewType(int position) {
        switch(position){
            case 0:
                return 4096;
            default:
                return 8192;
        }
    }

    @Override
    public int getItemCount() {
        // A fixed count of ten gives one header and nine intro rows, whatever data the adapter
        // holds.
        return 10;
    }
}

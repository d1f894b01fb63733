/*
 * Shows clinic records as RecyclerView rows and takes pages of records through IDataAdapter.
 * notifyDataChanged either replaces or extends the internal list, redraws every row, and on a
 * refresh scrolls the given RecyclerView back to the top. onBindViewHolder fills three text views
 * per record and shows an empty string where a value is null. ClinicViewHolder gets its view
 * fields from ButterKnife binding.
 */
package com.obribex.child.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obribex.child.R;
import com.obribex.commons.entity.response.ClinicRecordBean;
import com.obribex.commons.widget.zxshizhefei.mvc.IDataAdapter;

import java.util.ArrayList;
import java.util.List;

public class ClinicRecyclerAdapter extends RecyclerView.Adapter<ClinicRecyclerAdapter.ClinicViewHolder> implements
        View.OnClickListener, IDataAdapter<List<ClinicRecordBean>> {
    private LayoutInflater mInflater;
    /**
     * Starts empty and is only cleared or appended to, never replaced; getData hands out this same
     * list.
     */
    private List<ClinicRecordBean> mClinicRecordBeans = new ArrayList<>();
    /**
     * Held only so a refresh can scroll back to the first row.
     */
    private RecyclerView mRecyclerView;

    public ClinicRecyclerAdapter(Context context, RecyclerView recyclerView) {
        mInflater = LayoutInflater.from(context);
        mRecyclerView = recyclerView;
    }

    @Override
    public ClinicViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent for layout params but not attached, since RecyclerView adds
        // the row itself.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_clinic_layout, parent, false);
        return new ClinicRecyclerAdapter.ClinicViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ClinicRecyclerAdapter.ClinicViewHolder holder, int position) {
        ClinicRecordBean item=mClinicRecordBeans.get(position);
        // A null entry is skipped, and its row's views are left untouched.
        if (item!=null){
            holder.mDoctorNameTv.setText(checkNull(item.doctorName));
            holder.mDoctorTitleTv.setText(checkNull(item.doctorId));
            holder.mSkillTv.setText(checkNull(item.date));
        }
    }
    /**
     * Maps null to an empty string and returns any other value as is, e.g. null gives "" and "A"
     * gives "A".
     */
    private String checkNull(String source){
        if (source==null){
            return "";
        }
        return source;
    }

    @Override
    public int getItemCount() {
        return mClinicRecordBeans == null ? 0 : mClinicRecordBeans.size();
    }

    /**
     * @param datas
     * @param isRefresh 是否是下拉刷新数据
     */
    @Override
    public void notifyDataChanged(List<ClinicRecordBean> datas, boolean isRefresh) {
        // Example: with 30 records shown, a refresh with 10 leaves 10, while a non-refresh call
        // with 10 leaves 40.
        if (isRefresh) {
            mClinicRecordBeans.clear();
        }
        // datas must be non-null, since ArrayList.addAll throws NullPointerException on null.
        mClinicRecordBeans.addAll(datas);
        notifyDataSetChanged();
        if (isRefresh) {
            // Runs after the redraw is requested, so the list is shown from its first record.
            mRecyclerView.scrollToPosition(0);
        }
    }

    @Override
    public List<ClinicRecordBean> getData() {
        // Returns the live list, so outside changes need a notify call before rows reflect them.
        return mClinicRecordBeans;
    }

    @Override
    public boolean isEmpty() {
        return mClinicRecordBeans == null || mClinicRecordBeans.isEmpty();
    }

    @Override
    public void onClick(View v) {

    }

    public static class ClinicViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.doctor_icon_iv)
        ImageView mDoctorIconIv;
        @BindView(R.id.doctor_name_tv)
        TextView mDoctorNameTv;
        @BindView(R.id.doctor_title_tv)
        TextView mDoctorTitleTv;
        @BindView(R.id.group_title_tv)
        TextView mGroupTitleTv;
        @BindView(R.id.hospital_tv)
        TextView mHospitalTv;
        @BindView(R.id.group_title_ll)
        LinearLayout mGroupTitleLl;
        @BindView(R.id.skill_tv)
        TextView mSkillTv;
        @BindView(R.id.line)
        View mLine;
        @BindView(R.id.clinic_tag_tv)
        TextView mClinicTagTv;
        @BindView(R.id.clinic_des_tv)
        TextView mClinicDesTv;
        @BindView(R.id.clinic_amount_tv)
        TextView mClinicAmountTv;

        public ClinicViewHolder(View itemView) {
            super(itemView);
            // Fills the annotated fields through the generated ViewBinding class, failing if any
            // id is missing from the row.
            ButterKnife.bind(this, itemView);
        }
    }
}

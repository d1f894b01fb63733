/*
 * Shows a list of recommended doctors in a RecyclerView, each row built from one RecommandVO.
 * onCreateViewHolder inflates item_unregister_doctor, the ViewHolder binds its views through
 * ButterKnife, and bindItem fills avatar, name, department and the follow button for the row's
 * position. Taps on the follow button or on the whole row are forwarded to an optional
 * OnItemClickListener together with that row's data object.
 */
package com.obribex.children.ui.hospitalize;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obribex.child.ui.entity.EBHome;
import com.obribex.commons.imagepipeline.ImagePipelineConfigFactory;
import com.obribex.mass.R;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;

/**
 * 描述: 无主推荐医生
 */
public class HomeRecommandAdapter extends RecyclerView.Adapter {


    private Context context ;
    private ArrayList<EBHome.RecommandVO> recommands ;

    private LayoutInflater inflater ;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates this adapter's own
        // ViewHolder.
        bindItem((ViewHolder) holder ,position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent ,viewType);
    }

    public HomeRecommandAdapter(Context context ,ArrayList<EBHome.RecommandVO> datas){
        this.context = context ;
        // The caller's list is stored by reference, so later changes to it show once the adapter
        // is notified; a null list makes getItemCount throw.
        this.recommands = datas ;
        inflater  = LayoutInflater.from(context) ;
    }


    public HomeRecommandAdapter.ViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row view itself.
        return new ViewHolder(inflater.inflate(R.layout.item_unregister_doctor ,parent ,false));
    }

    public void bindItem(HomeRecommandAdapter.ViewHolder viewHolder, int position) {
        final EBHome.RecommandVO recommand = recommands.get(position);
        String headerUrl = recommand.headUrl ;

        // A null or empty URL falls back to the bundled default doctor avatar.
        if(!TextUtils.isEmpty(headerUrl)){
            ImagePipelineConfigFactory.disPlayAvatar(viewHolder.mHeaderView ,headerUrl);
        }else{
            ImagePipelineConfigFactory.disDefaultPlayAvatar(viewHolder.mHeaderView ,com.mingle.headsUp.R.drawable.doctor_def_avatar);
        }

        String doctorName = recommand.doctorName ;
        if(!TextUtils.isEmpty(doctorName)){
            viewHolder.mDoctorName.setText(doctorName);
        }else{
            // Both branches set text so a recycled row never keeps the previous doctor's name; a
            // single space stands in for a missing one.
            viewHolder.mDoctorName.setText(" ");
        }

        String deptname = recommand.deptname ;
        if(!TextUtils.isEmpty(deptname)){
            viewHolder.mTvDepartment.setText(deptname);
        }else{
            viewHolder.mTvDepartment.setText(" ");
        }

        // Any value other than 1, including 0, counts as not followed and re-enables the button,
        // which matters for recycled rows left disabled by an earlier item.
        if(recommand.attention==1){//1，已经关注
            viewHolder.mTvAttention.setEnabled(false);
            viewHolder.mTvAttention.setText("已关注");
        }else{
            viewHolder.mTvAttention.setEnabled(true);
            viewHolder.mTvAttention.setText("关注");
        }
        // Listeners are replaced on every bind and capture the final recommand, so a recycled row
        // reports the item now shown; a disabled button delivers no clicks, so onAttentionClick
        // only fires for unfollowed doctors.
        viewHolder.mTvAttention.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(itemClickListener!=null)itemClickListener.onAttentionClick(recommand);
            }
        });

        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(itemClickListener!=null)itemClickListener.onDoctorClick(recommand);
            }
        });

    }

    @Override
    public int getItemCount() {
        return recommands.size();
    }

    /**
     * Null until setOnItemClickListener is called; clicks are then ignored, and the field is read
     * at click time so it may be set after rows are bound.
     */
    private OnItemClickListener itemClickListener ;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public interface OnItemClickListener {
        void onAttentionClick(EBHome.RecommandVO recommand);
        void onDoctorClick(EBHome.RecommandVO recommand);
    }


    /**
     * Fields are package-private because the binding class assigns them directly.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(com.mingle.headsUp.R.id.doctor_header_iv)
        SimpleDraweeView mHeaderView ;

        @BindView(R.id.tv_doctor_name)
        TextView mDoctorName ;

        @BindView(R.id.tv_department)
        TextView mTvDepartment ;

        @BindView(R.id.tv_attention)
        TextView mTvAttention ;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}

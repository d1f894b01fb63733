/*
 * Lists health teachers, showing for each an avatar, real name, hospital name, and either a course
 * label or a friend-circle indicator. Which of the last two appears depends on a service status.
 * Entries arrive through notifyDataChanged, which replaces or appends them. The view holder's
 * fields are filled by ButterKnife through the generated binding. A tap on a row passes the entry
 * at that position to the listener set by setOnItemClickListener.
 */
package com.obribex.child.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obribex.child.R;
import com.obribex.child.ui.entity.healthTeacher.ImecanHealthTeacherListBean;
import com.obribex.commons.imagepipeline.ImagePipelineConfigFactory;
import com.obribex.commons.listener.OnItemClickListener;
import com.obribex.commons.widget.zxshizhefei.mvc.IDataAdapter;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;

public class IMecanAdapter extends RecyclerView.Adapter<IMecanAdapter.IMecanViewHolder> implements IDataAdapter<ArrayList<ImecanHealthTeacherListBean.HealthDetail>> {

    private Context mContext;
    private LayoutInflater mLayoutInflater;
    /**
     * Owned list behind every row; getData returns it directly rather than a copy.
     */
    private ArrayList<ImecanHealthTeacherListBean.HealthDetail> mHealthDetailArrayList = new ArrayList<>();
    private OnItemClickListener<ImecanHealthTeacherListBean.HealthDetail> mOnItemClickListener;
    private RecyclerView mRecyclerView;

    public IMecanAdapter(Context context, RecyclerView recyclerView) {
        this.mContext = context;
        this.mLayoutInflater = LayoutInflater.from(context);
        this.mRecyclerView = recyclerView;
    }

    @Override
    public IMecanViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new IMecanViewHolder(mLayoutInflater.inflate(R.layout.item_imecan_teacher, parent, false));
    }

    @Override
    public void onBindViewHolder(final IMecanViewHolder holder, final int position) {
        // Unlike the PEF history list, only the last row shows its bottom line and every other row
        // hides it.
        if (position==getItemCount()-1){
            holder.bottom_line.setVisibility(View.VISIBLE);
        }else {
            holder.bottom_line.setVisibility(View.GONE);
        }
        ImecanHealthTeacherListBean.HealthDetail healthDetail = mHealthDetailArrayList.get(position);
        String headUrl = healthDetail.getHeadUrl();
        // An empty or null URL loads the default teacher avatar drawable instead.
        if (!TextUtils.isEmpty(headUrl)) {
            ImagePipelineConfigFactory.disPlay(holder.mHeaderAvatar, headUrl);
        } else {
            ImagePipelineConfigFactory.disDefaultPlayAvatar(holder.mHeaderAvatar, R.drawable.imecan_tea_def_avatar);
        }
        String realName = healthDetail.getRealName();
        if (!TextUtils.isEmpty(realName)) {
            holder.name.setText(realName);
        } else {
            // The text is set to "" explicitly so that a reused holder does not keep the previous
            // teacher's name; the same applies to the hospital and label texts.
            holder.name.setText("");
        }
        String hospitalName = healthDetail.getHospitalName();
        if (!TextUtils.isEmpty(hospitalName)) {
            holder.department.setText(hospitalName);
        } else {
            holder.department.setText("");
        }
        ArrayList<String> course = healthDetail.getCourse();
        // Courses are joined with "、" only between items, e.g. [A, B, C] gives "A、B、C" and [A]
        // gives "A". A null or empty list gives an empty label.
        if (course != null && course.size() > 0) {
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < course.size(); i++) {
                if (i < course.size() - 1) {
                    builder.append(course.get(i) + "、");
                } else {
                    builder.append(course.get(i));
                }
            }
            holder.label.setText(builder.toString());
        } else {
            holder.label.setText("");
        }
        // Status 0 shows the course label and hides the friend text; any other value shows the
        // friend text and hides the label.
        if (healthDetail.getFriendsCircletServiceDoingStatus()==0){
            holder.mImecanFriend.setVisibility(View.GONE);
            holder.label.setVisibility(View.VISIBLE);
        }else {
            holder.mImecanFriend.setVisibility(View.VISIBLE);
            holder.label.setVisibility(View.GONE);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The entry is looked up from the current list at the position captured when the
                // row was bound.
                if (mOnItemClickListener != null)
                    mOnItemClickListener.onItemClick(holder.itemView, getData().get(position));
            }
        });
    }

    @Override
    public int getItemCount() {
        return mHealthDetailArrayList.size();
    }

    @Override
    public void notifyDataChanged(ArrayList<ImecanHealthTeacherListBean.HealthDetail> data, boolean isReload) {
        if (isReload) mHealthDetailArrayList.clear();
        mHealthDetailArrayList.addAll(data);
        notifyDataSetChanged();
        if (isReload) mRecyclerView.scrollToPosition(0);
    }

    public void setOnItemClickListener(OnItemClickListener<ImecanHealthTeacherListBean.HealthDetail> onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    @Override
    public ArrayList<ImecanHealthTeacherListBean.HealthDetail> getData() {
        return mHealthDetailArrayList;
    }

    @Override
    public boolean isEmpty() {
        return mHealthDetailArrayList == null || mHealthDetailArrayList.isEmpty();
    }

    /**
     * Field visibility is package-level so the generated binding class can assign these views.
     */
    class IMecanViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.imecan_header_iv)
        SimpleDraweeView mHeaderAvatar;
        @BindView(R.id.tv_imecan_name)
        TextView name;
        @BindView(R.id.tv_imecan_department)
        TextView department;
        @BindView(R.id.tv_imecan_label)
        TextView label;
        @BindView(R.id.tv_imecan_friend)
        TextView mImecanFriend;
        @BindView(R.id.bottom_line)
        View bottom_line;

        public IMecanViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}

/*
 * Lists comments, each row showing avatar, name, time and text from a StudentStyleCommentVO. Pages
 * of data arrive through notifyDataChanged, which either replaces or extends the backing list.
 * addCommentAtFirst puts a single comment at the top. After a replace or a top insert, the
 * RecyclerView given at construction scrolls back to position 0. Row views are wired into
 * ViewHolder fields by ButterKnife.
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
import com.obribex.child.ui.entity.CommenListBean;
import com.obribex.commons.imagepipeline.ImagePipelineConfigFactory;
import com.obribex.commons.widget.zxshizhefei.mvc.IDataAdapter;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;

public class DialogCommentAdapter extends RecyclerView.Adapter<DialogCommentAdapter.ViewHolder> implements IDataAdapter<ArrayList<CommenListBean.StudentStyleCommentVO>> {
    private RecyclerView mRecyclerView;
    private Context mContext;
    private LayoutInflater mLayoutInflater;
    /**
     * Owned by the adapter. getData hands out this same instance, so outside changes to it show
     * only after a notify call.
     */
    private ArrayList<CommenListBean.StudentStyleCommentVO> commentList = new ArrayList<>();

    public DialogCommentAdapter(Context context, RecyclerView recyclerView) {
        this.mContext = context;
        mLayoutInflater = LayoutInflater.from(mContext);
        mRecyclerView = recyclerView;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(mLayoutInflater.inflate(R.layout.item_video_comment, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        CommenListBean.StudentStyleCommentVO model = commentList.get(position);
        // Holders are recycled, so every field is set in both branches. Leaving one unset would
        // show data from a previously bound comment.
        if (!TextUtils.isEmpty(model.headUrl)) {
            ImagePipelineConfigFactory.disPlays(holder.header, model.headUrl, R.drawable.doctor_def_avatar, R.drawable.doctor_def_avatar);
        } else {
            holder.header.setImageResource(R.drawable.doctor_def_avatar);
        }
        if (!TextUtils.isEmpty(model.realName)) {
            holder.commenName.setText(model.realName);
        } else {
            holder.commenName.setText("");
        }
        if (!TextUtils.isEmpty(model.createTime)) {
            holder.commentTime.setText(model.createTime);
        } else {
            holder.commentTime.setText("");
        }
        if (!TextUtils.isEmpty(model.content)) {
            holder.commentContent.setText(model.content);
        } else {
            holder.commentContent.setText(" ");
        }
    }

    @Override
    public int getItemCount() {
        return commentList.size();
    }

    @Override
    public void notifyDataChanged(ArrayList<CommenListBean.StudentStyleCommentVO> data, boolean isRefresh) {
        if (isRefresh) {
            commentList.clear();
        }
        commentList.addAll(data);
        notifyDataSetChanged();
        if (isRefresh) {
            mRecyclerView.scrollToPosition(0);
        }
    }

    @Override
    public ArrayList<CommenListBean.StudentStyleCommentVO> getData() {
        return this.commentList;
    }

    /**
     * notifyItemInserted updates just the new first row instead of rebinding everything. The
     * scroll brings the new comment into view.
     */
    public void addCommentAtFirst(CommenListBean.StudentStyleCommentVO comment) {
        commentList.add(0, comment);
        notifyItemInserted(0);
        mRecyclerView.scrollToPosition(0);
    }

    @Override
    public boolean isEmpty() {
        return commentList == null || commentList.isEmpty();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_comment_content)
        TextView commentContent;
        @BindView(R.id.tv_comment_name)
        TextView commenName;
        @BindView(R.id.sdf_header)
        SimpleDraweeView header;
        @BindView(R.id.tv_comment_time)
        TextView commentTime;

        public ViewHolder(View itemView) {
            super(itemView);
            // Fills the @BindView fields through DialogCommentAdapter$ViewHolder_ViewBinding.
            ButterKnife.bind(this, itemView);
        }
    }
}

/*
 * Turns one DoctorDetail into a RecyclerView list with a header row, one row per loaded
 * evaluation, and an optional "see more" footer. The header row holds the doctor's notice, video,
 * labels, introduction and review count. The constructor decides once whether the footer exists.
 * getSparseItemCount adds the header and footer slots to the evaluation count, and getItemViewType
 * maps each position to a type. inflaterResource and bindViewHolderToView then both switch on that
 * same type value: -1 empty, 0 header, 1 evaluation, 2 footer.
 */
package com.obribex.child.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.obribex.child.R;
import com.obribex.child.ui.activity.CommentActivity;
import com.obribex.child.ui.activity.DoctorIntroduceActivity;
import com.obribex.child.ui.activity.DoctorNoticeActivity;
import com.obribex.commons.common.adapter.CommonRecyclerViewAdapter;
import com.obribex.commons.common.adapter.RVViewHolder;
import com.obribex.commons.entity.response.DoctorDetail;
import com.obribex.commons.util.PhoneUtil;

import java.util.Locale;

/**
 * @Description 医生详情 医生标签，个人简介 评论查看
 */
public class CommentRVAdapterV2 extends CommonRecyclerViewAdapter<DoctorDetail> {

    /**
     * The header is always on. The footer is on only when evaluationNum and evaluations are both
     * non-null and the server count is larger than the loaded list; for example, 25 against 10
     * loaded shows it. The flag is set here only, so later changes to the evaluations do not add
     * or remove the footer.
     */
    public CommentRVAdapterV2(Context context, DoctorDetail list) {
        super(list, context);
        mHasHeaderView = true;
        if(list.evaluationNum!=null&&list.evaluations!=null&&list.evaluationNum>list.evaluations.size()){
            mHasFooterView = true;
        }
    }

    /**
     * Types -1, 0 and 2 have their own layouts, and every other type, including 1, falls back to
     * comment_list_item.
     */
    @Override
    protected int inflaterResource(int viewType) {
        int resource = R.layout.comment_list_item;
        switch (viewType) {
            case -1:
                resource = R.layout.item_recyclerview_nocomment;
                break;
            case 0:
                resource = R.layout.view_header_placeholder1;
                break;
            case 2:
                resource = R.layout.item_more_layout;
                break;
        }
        return resource;
    }

    /**
     * Type -1 has no case here, so the empty-state layout is shown exactly as inflated.
     */
    @Override
    protected void bindViewHolderToView(RVViewHolder holder, int position) {
        switch (getItemViewType(position)) {
            case 0:
                bindHeaderHolderToView(holder, position);
                break;
            case 1:
                bindNormalHolderToView(holder, position);
                break;
            case 2:
                bindFootHolderToView(holder, position);
                break;
        }
    }

    /**
     * Each section sets its visibility in both branches, so a rebound header never keeps a section
     * from earlier data.
     */
    private void bindHeaderHolderToView(RVViewHolder holder, int position) {
        //医生公告
        if (!TextUtils.isEmpty(mObject.notice)) {
            holder.setTextViewText(R.id.tv_notice,
                    mObject.notice);
            holder.setViewVisible(R.id.doctoranno_layout, View.VISIBLE);
            // The notice text is passed to DoctorNoticeActivity under the key "notice".
            holder.setOnClickListener(R.id.doctoranno_layout, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putString("notice", mObject.notice);
                    Intent intent = new Intent();
                    intent.putExtras(bundle);
                    intent.setClass(mContext, DoctorNoticeActivity.class);
                    mContext.startActivity(intent);
                }
            });
        } else {
            holder.setViewVisible(R.id.doctoranno_layout, View.GONE);
        }

        //视频
        if (!TextUtils.isEmpty(mObject.vcrUrl)) {
            holder.setViewVisible(R.id.tv_video, View.VISIBLE);
            holder.getView(R.id.tv_video).setTag(mObject.vcrUrl);
            holder.setOnClickListener(R.id.tv_video, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent;
                    try {
                        intent = new Intent("android.intent.action.VIEW");
                        intent.setDataAndType(Uri.parse(mObject.vcrUrl), "video/*");
                        mContext.startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } else {
            holder.setViewVisible(R.id.tv_video, View.GONE);
        }

        //医生标签
        String str = "";
        // The label string is split on single spaces. The first part goes to line1 and the second,
        // if present, to line2; any further parts are not shown. For example, "A B C" shows "A"
        // and "B".
        if (!TextUtils.isEmpty(str = mObject.drLabel)) {
            holder.setViewVisible(R.id.line, View.VISIBLE);
            String array[] = str.split(" ");
            holder.setTextViewText(R.id.line1, array[0]);
            holder.setViewVisible(R.id.lin1, View.VISIBLE);
            if (array.length > 1) {
                holder.setTextViewText(R.id.line2, array[1]);
                holder.setViewVisible(R.id.lin1, View.VISIBLE);
            }
        } else {
            holder.setViewVisible(R.id.line, View.GONE);
        }
        //个人简介
        if (!TextUtils.isEmpty(mObject.introduce)) {
            holder.setTextViewText(R.id.jianjie_content, mObject.introduce);
            // The detail page receives the introduction under "introduce", the expert field under
            // "data" and keyWord under "keyWord".
            holder.setOnClickListener(R.id.jianjie_content, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String str = mObject.introduce;
                    Bundle bundle = new Bundle();
                    bundle.putString("introduce", str);
                    //专家
                    bundle.putString("data", mObject.expert);
                    //擅长
                    bundle.putString("keyWord", mObject.keyWord);
                    Intent intent = new Intent();
                    intent.putExtras(bundle);
                    intent.setClass(mContext, DoctorIntroduceActivity.class);
                    mContext.startActivity(intent);
                }
            });

        } else {
            // In this branch only the placeholder text is set, and no click listener is attached
            // here.
            holder.setTextViewText(R.id.jianjie_content, "暂无简介");
        }

        // A null count is treated as 0. A count of 12 gives "用户评价（12）", and 0 or a negative count
        // gives the no-reviews text.
        int evaluateNumber = mObject.evaluationNum != null ? mObject.evaluationNum : 0;
        if (evaluateNumber > 0) {
            holder.setTextViewText(R.id.pingjia_count, String.format(Locale.getDefault(), "用户评价（%s）", evaluateNumber));
        } else {
            holder.setTextViewText(R.id.pingjia_count, "暂无用户评价");
        }


    }

    /**
     * The header occupies position 0, so position 1 maps to evaluation index 0. The row stays
     * unbound when the lookup returns null.
     */
    private void bindNormalHolderToView(RVViewHolder holder, int position) {
        DoctorDetail.EvaluationsBean evaluationsBean = checkObject(mObject.evaluations, position - (mHasHeaderView ? 1 : 0));
        if (evaluationsBean == null) {
            return;
        }
        holder.displayImageViewAvatar(R.id.evaluationLevel, evaluationsBean.headUrl,mContext);
        holder.setTextViewText(R.id.nameOrMobile, PhoneUtil.getSecPhone(evaluationsBean.nameOrMobile));
        holder.setTextViewText(R.id.evaluationTime, evaluationsBean.evaluationTime);
        holder.setTextViewText(R.id.content, evaluationsBean.content);
    }

    /**
     * The footer opens CommentActivity with the doctor's id and avatar URL. A click does nothing
     * while doctorId is empty.
     */
    private void bindFootHolderToView(RVViewHolder holder, int position) {
        holder.setTextViewText(R.id.more_tv, "查看更多评价");
        holder.setOnClickListener(R.id.more_tv, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mObject!=null&&!TextUtils.isEmpty(mObject.doctorId))CommentActivity.startActivity(mContext, mObject.doctorId,mObject.headUrl);
            }
        });
    }

    /**
     * The default is 1, an evaluation row. Position 0 becomes -1 when the count is 0, or 0 when
     * the header is on. The last position becomes 2 only when the footer flag is set.
     */
    @Override
    public int getItemViewType(int position) {
        int result = 1;
        int count = getItemCount();
        if (position == 0) {
            if (count == 0) {
                result = -1;
            } else {
                if (mHasHeaderView) {
                    result = 0;
                }
            }
        } else {
            if (position == getItemCount() - 1) {
                if (mHasFooterView) {
                    result = 2;
                }
            }
        }
        return result;
    }

    /**
     * Evaluations plus one slot each for the footer and header: 10 evaluations with the footer on
     * give 12, and a null list with only the header gives 1.
     */
    @Override
    protected int getSparseItemCount() {
        return (mObject.evaluations != null ? mObject.evaluations.size() : 0) + (mHasFooterView ? 1 : 0) + (mHasHeaderView ? 1 : 0);
    }
}

/*
 * Shows a doctor's comments in a list that can carry a doctor header and a footer, on top of
 * RecyclerArrayAdapter's header, footer, normal and no-data hooks. The constructor chosen decides
 * which extras are switched on. The one-argument form enables neither, the singleLine form enables
 * only the footer, and the four-argument form enables both header and footer and stores the doctor
 * the header shows. Each create hook inflates its own layout into a ViewHolder. bindNormal fills
 * comment rows from EvaluationDTOList items, and bindHeader fills the HeaderViewHolder from the
 * stored DoctorDTO. Clicks in the header can open DoctorIntroduceActivity or an external video
 * viewer.
 */
package com.obribex.mass.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obribex.commons.entity.response.DoctorDTO;
import com.obribex.commons.entity.response.EvaluationDTOList;
import com.obribex.commons.manager.ImageLoadManager;
import com.obribex.commons.tools.PhoneUtil;
import com.obribex.commons.widget.CircleImageView;
import com.obribex.commons.common.adapter.RecyclerArrayAdapter;
import com.obribex.commons.widget.iter.OnItemClickListener;
import com.obribex.mass.R;
import com.obribex.mass.ui.activity.DoctorIntroduceActivity;

public class CommentAdapter extends RecyclerArrayAdapter {


    /**
     * Layout resource inflated for the header; it is set only by the four-argument constructor.
     */
    private int headerLayoutId;

    private OnItemClickListener itemClickListener;
    /**
     * Source for every header field; only the four-argument constructor sets it, and
     * bindHeaderContent dereferences it.
     */
    DoctorDTO doctor;
    /**
     * When true, each comment body is limited to one line.
     */
    private boolean singleLine = false;

    public CommentAdapter(Context context) {
        this.context = context;
        mInflater = LayoutInflater.from(context);
    }

    public CommentAdapter(Context context, boolean singleLine) {
        this.context = context;
        mInflater = LayoutInflater.from(context);
        this.singleLine = singleLine;

        setHasFooter(true);
    }

    public CommentAdapter(Context context, boolean singleLine, int headerId, DoctorDTO doctor) {
        this.context = context;
        this.headerLayoutId = headerId;
        mInflater = LayoutInflater.from(context);
        this.singleLine = singleLine;
        this.doctor = doctor;
        setHasFooter(true);
        setHasHeader(true);
    }


    /**
     * The listener is attached while rows are being bound, so rows already on screen only get it
     * after they are bound again.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }

    /**
     * Holder for comment rows, and also for the footer and no-data rows. Views whose ids are
     * missing from the inflated layout are left null by findViewById.
     */
    public static class ViewHolder extends RecyclerArrayAdapter.ViewHolder {
        TextView nameOrMobileTv;
        TextView contentTv;
        TextView evaluationTimeTv;
        CircleImageView avatarIv;

        public ViewHolder(View view) {
            super(view);
            nameOrMobileTv = (TextView) view.findViewById(R.id.nameOrMobile);
            evaluationTimeTv = (TextView) view.findViewById(R.id.evaluationTime);
            contentTv = (TextView) view.findViewById(R.id.content);
            avatarIv = (CircleImageView) view.findViewById(R.id.evaluationLevel);
        }
    }


    /**
     * Extends the comment holder so that bindHeader can accept it as a ViewHolder. The superclass
     * constructor also looks up the comment ids, which stay null if the header layout lacks them.
     */
    public static class HeaderViewHolder extends CommentAdapter.ViewHolder {

        TextView pingjiaCountTv;
        TextView introduceTv;
        View annoLayout;
        LinearLayout titleLayout;
        TextView label1Tv, label2Tv;
        TextView videoTv;

        public HeaderViewHolder(View view) {
            super(view);
            annoLayout = view.findViewById(R.id.doctoranno_layout);
            pingjiaCountTv = (TextView) view.findViewById(R.id.pingjia_count);
            introduceTv = (TextView) view.findViewById(R.id.jianjie_content);
            videoTv = (TextView) view.findViewById(R.id.tv_video);
            label1Tv = (TextView) view.findViewById(R.id.line1);
            label2Tv = (TextView) view.findViewById(R.id.line2);
            titleLayout = (LinearLayout) view.findViewById(R.id.line);

        }
    }


    @Override
    public RecyclerView.ViewHolder createNormal(ViewGroup parent) {
        return createNormalHolder(parent);
    }

    /**
     * Each item must be an EvaluationDTOList with a non-null getNameOrMobile, because length() is
     * called on it.
     */
    public void bindCommentItem(final ViewHolder holder, final int position) {
        EvaluationDTOList evaluations = (EvaluationDTOList) getItem(position);
        String nameOrMobile = evaluations.getNameOrMobile();
        int length = nameOrMobile.length();
        // The name or phone goes through PhoneUtil.getSecPhone before it is displayed.
        holder.nameOrMobileTv.setText(PhoneUtil.getSecPhone(nameOrMobile));

        holder.evaluationTimeTv.setText(evaluations.getEvaluationTime());
        ImageLoadManager.getInstance(context).disPlayAvatar(holder.avatarIv, evaluations.getHeadUrl());

        // Empty or null content is written out as empty text, so a recycled row never keeps an
        // older comment.
        if (!TextUtils.isEmpty(evaluations.getContent())) {
            holder.contentTv.setText(evaluations.getContent());
        } else {
            holder.contentTv.setText("");
        }
        holder.contentTv.setSingleLine(singleLine);

        if (itemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reports the position captured when the row was bound, not the row's current
                    // adapter position.
                    itemClickListener.onItemClick(holder.itemView, position);
                }
            });
        }


    }

    @Override
    public void bindNormal(RecyclerView.ViewHolder holder, int position) {
        bindCommentItem((ViewHolder) holder, position);

    }

    @Override
    public RecyclerView.ViewHolder createHeader(ViewGroup parent) {
        return createHeaderHolder(parent);
    }

    @Override
    public void bindHeader(RecyclerView.ViewHolder holder, int position) {
        // The cast succeeds because createHeaderHolder returns a HeaderViewHolder, which extends
        // ViewHolder.
        bindHeaderContent((ViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder createFooter(ViewGroup parent) {
        return createFooterHolder(parent);
    }

    @Override
    public RecyclerView.ViewHolder createNoDate(ViewGroup parent) {
        return createNoDataHolder(parent);
    }

    /**
     * Toggles the notice area, writes the evaluation count into the title format, and fills the
     * introduction. A non-empty introduction is tappable, while an empty one gets fixed
     * placeholder text. It then shows the video link only when a VCR URL exists, and splits the
     * label text into at most two tags.
     */
    public void bindHeaderContent(final ViewHolder holder, final int position) {

        HeaderViewHolder h = (HeaderViewHolder) holder;
        if (!TextUtils.isEmpty(doctor.getNotice())) {
            h.annoLayout.setVisibility(View.VISIBLE);
        } else {
            h.annoLayout.setVisibility(View.GONE);
        }
        h.pingjiaCountTv.setText(String.format("用户评价（%s）", doctor.getEvaluationNum()));
        if (!TextUtils.isEmpty(doctor.getIntroduce())) {
            h.introduceTv.setText(doctor.getIntroduce());

            h.introduceTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String introduce = doctor.getIntroduce();
                    Bundle bundle = new Bundle();
                    // DoctorIntroduceActivity receives the introduction, the expert text and the
                    // keyword under the keys introduce, data and keyWord.
                    bundle.putString("introduce", introduce);
                    bundle.putString("data", doctor.getExpert());
                    bundle.putString("keyWord", doctor.getKeyWord());
                    Intent intent = new Intent();
                    intent.putExtras(bundle);
                    intent.setClass(context, DoctorIntroduceActivity.class);
                    context.startActivity(intent);
                }
            });
        } else {
            h.introduceTv.setText("暂无简介");
        }

        final String vcrUrl = doctor.getVcrUrl();
        if (!TextUtils.isEmpty(vcrUrl)) {
            h.videoTv.setVisibility(View.VISIBLE);
            h.videoTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        Uri content_url = Uri.parse(vcrUrl);
                        intent.setDataAndType(content_url, "video/*");
                        context.startActivity(intent);
                    } catch (Exception e) {
                    }

                }
            });
        } else {
            h.videoTv.setVisibility(View.GONE);
        }

        String drLabel = doctor.getDrLabel();
        if (!TextUtils.isEmpty(drLabel)) {
            h.titleLayout.setVisibility(View.VISIBLE);
            // Labels are split on single spaces and only the first two pieces are shown. For
            // example, "A B C" shows A and B, and C is not shown. With only one piece, label2Tv
            // keeps whatever visibility and text it already had.
            String labelArr[] = drLabel.split(" ");
            h.label1Tv.setVisibility(View.VISIBLE);
            h.label1Tv.setText(labelArr[0]);
            if (labelArr.length > 1) {
                h.label2Tv.setVisibility(View.VISIBLE);
                h.label2Tv.setText(labelArr[1]);
            }
        } else {
            h.titleLayout.setVisibility(View.GONE);
        }
    }

    public HeaderViewHolder createHeaderHolder(ViewGroup parent) {
        View view = mInflater.inflate(headerLayoutId, parent, false);
        return new HeaderViewHolder(view);
    }

    /**
     * Footer rows reuse the comment holder type over the list_footer layout.
     */
    public ViewHolder createFooterHolder(ViewGroup parent) {
        return new ViewHolder(mInflater.inflate(R.layout.list_footer, parent, false));
    }

    public ViewHolder createNormalHolder(ViewGroup parent) {
        return new ViewHolder(mInflater.inflate(R.layout.comment_list_item,
                parent, false));

    }

    /**
     * Used for the row that appears when there are no comments.
     */
    public ViewHolder createNoDataHolder(ViewGroup parent) {
        return new ViewHolder(mInflater.inflate(R.layout.item_recyclerview_nocomment,
                parent, false));

    }


}

/*
 * Lists a doctor's patient evaluations, each row showing the name or phone run through
 * PhoneUtil.getSecPhone, the time, an avatar and the content. One constructor enables a footer,
 * and another takes a header layout id and a DoctorDetail and enables a header that shows the
 * notice area and the introduction. Tapping the introduction opens DoctorIntroduceActivity with
 * the introduction, specialty and keywords as extras. Row taps go to the listener, if one is set.
 */
package com.obribex.child.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obribex.child.R;
import com.obribex.child.ui.activity.DoctorIntroduceActivity;
import com.obribex.commons.common.adapter.RecyclerArrayAdapter;
import com.obribex.commons.entity.response.DoctorDetail;
import com.obribex.commons.imagepipeline.ImagePipelineConfigFactory;
import com.obribex.commons.util.PhoneUtil;
import com.obribex.commons.widget.iter.OnItemClickListener;

public class TeamDetailsDoctorListAdapter extends RecyclerArrayAdapter<DoctorDetail.EvaluationsBean, TeamDetailsDoctorListAdapter.ViewHolder> {
    private OnItemClickListener mOnItemClickListener;
    /**
     * Applied to every row's content text on each bind; it defaults to false, which allows
     * multi-line text.
     */
    private boolean singleLine = false;
    /**
     * Layout resource inflated by createHeader; it is set only by the constructor that also
     * enables the header.
     */
    private int headerId;
    /**
     * Read by bindHeader both at bind time and when the introduction is tapped, so it must be
     * non-null whenever the header is enabled.
     */
    DoctorDetail doctorDTO;

    public TeamDetailsDoctorListAdapter(Context context) {
        this.context = context;
        mInflater = LayoutInflater.from(context);
    }


    public TeamDetailsDoctorListAdapter(Context context, boolean singleLine) {
        this.context = context;
        mInflater = LayoutInflater.from(context);
        this.singleLine = singleLine;
        // This variant shows a footer and no header.
        setHasFooter(true);
    }

    public TeamDetailsDoctorListAdapter(Context context, boolean singleLine, int headerId,
                                        DoctorDetail doctorDTO) {
        this.context = context;
        this.headerId = headerId;
        mInflater = LayoutInflater.from(context);
        this.singleLine = singleLine;
        this.doctorDTO = doctorDTO;
        // This variant shows a header built from headerId and filled from doctorDTO.
        setHasHeader(true);
    }


    /**
     * Only rows bound after this call receive the tap handler, because bindNormal checks the field
     * at bind time.
     */
    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    @Override
    public void bindNormal(final ViewHolder viewHolder, final int position) {
        DoctorDetail.EvaluationsBean item = getItem(position);
        String nameOrMobile = item.nameOrMobile;
        int length = nameOrMobile.length();
        viewHolder.nameOrMobile.setText(PhoneUtil.getSecPhone(nameOrMobile));

        viewHolder.evaluationTime.setText(item.evaluationTime);
        // The evaluator's avatar from headUrl is loaded into the image view named evaluationLevel.
        ImagePipelineConfigFactory.disPlayAvatar(viewHolder.evaluationLevel, item.headUrl);


        //评价内容
        if (!TextUtils.isEmpty(item.content)) {
            // When content is empty, the view's text is cleared.
            viewHolder.content.setText(item.content);
        } else {
            viewHolder.content.setText("");
        }
        // This is set on every bind, so recycled rows follow the adapter's flag.
        viewHolder.content.setSingleLine(singleLine);
        if (mOnItemClickListener != null) {
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The reported position is the one captured when the row was bound.
                    mOnItemClickListener.onItemClick(viewHolder.itemView, position);
                }
            });
        }

    }

    @Override
    public void bindHeader(ViewHolder holder, int position) {
        // This cast holds because createHeader always returns a HeaderViewHolder.
        HeaderViewHolder headerViewHolder = (HeaderViewHolder) holder;
        if (!TextUtils.isEmpty(doctorDTO.notice)) {
            headerViewHolder.doctoranno_layout.setVisibility(View.VISIBLE);
        } else {
            headerViewHolder.doctoranno_layout.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(doctorDTO.introduce)) {
            headerViewHolder.jianjie_content.setText(doctorDTO.introduce);
            // The click reads doctorDTO at tap time and passes introduce, expert under the key
            // data, and keyWord as extras.
            headerViewHolder.jianjie_content.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String introduce = doctorDTO.introduce;
                    Bundle bundle = new Bundle();
                    bundle.putString("introduce", introduce);
                    bundle.putString("data", doctorDTO.expert);//擅长项目
                    bundle.putString("keyWord", doctorDTO.keyWord);//擅长项目
                    Intent intent = new Intent();
                    intent.putExtras(bundle);
                    intent.setClass(context, DoctorIntroduceActivity.class);
                    context.startActivity(intent);

                }
            });
        } else {
            headerViewHolder.jianjie_content.setText("暂无简介");
        }
    }




    @Override
    public HeaderViewHolder createHeader(ViewGroup parent) {
        // Inflates whatever layout id was passed to the header constructor.
        return new HeaderViewHolder(mInflater.inflate(headerId, parent, false));
    }


    @Override
    public ViewHolder createFooter(ViewGroup parent) {
        return new ViewHolder(mInflater.inflate(R.layout.list_footer, parent, false));
    }

    @Override
    public ViewHolder createNormal(ViewGroup parent) {
        return new ViewHolder(mInflater.inflate(R.layout.comment_list_item, parent, false));
    }


    @Override
    public ViewHolder createNoDate(ViewGroup parent) {
        // Row shown by the base class when there are no evaluations.
        return new ViewHolder(mInflater.inflate(R.layout.item_recyclerview_nocomment, parent, false));
    }

    /**
     * The footer and no-data rows also use this holder, so fields whose ids are missing from those
     * layouts stay null.
     */
    public static class ViewHolder extends RecyclerArrayAdapter.ViewHolder {
        TextView nameOrMobile;
        TextView evaluationTime;
        TextView content;
        ImageView evaluationLevel;

        public ViewHolder(View view) {
            super(view);
            nameOrMobile = (TextView) view.findViewById(R.id.nameOrMobile);
            evaluationTime = (TextView) view.findViewById(R.id.evaluationTime);
            content = (TextView) view.findViewById(R.id.content);
            evaluationLevel = (ImageView) view.findViewById(R.id.evaluationLevel);
        }

    }


    /**
     * Because it extends the row holder, the header layout is also searched for the row ids, and
     * any that are absent stay null.
     */
    public static class HeaderViewHolder extends TeamDetailsDoctorListAdapter.ViewHolder {
        View doctoranno_layout;//专家公告


        TextView pingjia_count;
        TextView jianjie_content;
        TextView tv_video;
        TextView line1;
        TextView line2;
        LinearLayout line;

        public HeaderViewHolder(View view) {
            super(view);
            doctoranno_layout = view.findViewById(R.id.doctoranno_layout);
            pingjia_count = (TextView) view.findViewById(R.id.pingjia_count);
            jianjie_content = (TextView) view.findViewById(R.id.jianjie_content);
            tv_video = (TextView) view.findViewById(R.id.tv_video);
            line1 = (TextView) view.findViewById(R.id.line1);
            line2 = (TextView) view.findViewById(R.id.line2);
            line = (LinearLayout) view.findViewById(R.id.line);
        }
    }


}

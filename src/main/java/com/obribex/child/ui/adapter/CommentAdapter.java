/*
 * Lists doctor dynamics entries in a RecyclerView, optionally led by a doctor-profile header and
 * followed by a footer, through the RecyclerArrayAdapter create/bind hooks. The constructor chosen
 * fixes the mode: the two-argument ones give plain rows, one with an avatar URL and one with a
 * footer, and the four-argument one adds a header built from a DoctorDTO. bindHeader reads only
 * that DTO, while bindNormal reads list items plus the shared headUrl, singleLine flag and click
 * listener.
 */
package com.obribex.child.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.obribex.child.R;
import com.obribex.child.ui.activity.DoctorIntroduceActivity;
import com.obribex.commons.common.adapter.RecyclerArrayAdapter;
import com.obribex.commons.entity.response.DoctorDTO;
import com.obribex.commons.entity.response.DoctorDetail;
import com.obribex.commons.imagepipeline.ImagePipelineConfigFactory;
import com.obribex.commons.widget.iter.OnItemClickListener;

public class CommentAdapter extends
        RecyclerArrayAdapter<DoctorDetail.DoctorDynamicsVO, CommentAdapter.ViewHolder> {

    /**
     * Read at bind time, so it must be set before rows are bound to take effect.
     */
    private OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }
    /**
     * Applied to every row's content text in bindNormal, collapsing each entry to one line when
     * true.
     */
    private boolean singleLine = false;
    /**
     * One avatar URL shown on every row, not a per-item image.
     */
    String headUrl;


    DoctorDTO doctorDTO;
    /**
     * Layout resource inflated for the header, passed in by the caller.
     */
    private int headerId;

    /**
     * Leaves the header and footer off and singleLine false; only this constructor sets headUrl.
     */
    public CommentAdapter(Context context,String headUrl) {
        this.context = context;
        this.mInflater = LayoutInflater.from(context);
        this.headUrl = headUrl;
    }

    /*footer*/
    public CommentAdapter(Context context, boolean singleLine) {
        this.context = context;
        this.mInflater = LayoutInflater.from(context);
        this.singleLine = singleLine;
        this.setHasFooter(true);
    }

    /**
     * The only constructor that turns the header on, and it also supplies the DTO and layout that
     * bindHeader and createHeader read.
     */
    public CommentAdapter(Context context, boolean singleLine, int headerId, DoctorDTO dto) {
        this.context = context;
        this.headerId = headerId;
        this.mInflater = LayoutInflater.from(context);
        this.singleLine = singleLine;
        this.doctorDTO = dto;
        this.setHasFooter(true);
        this.setHasHeader(true);

    }


    @Override
    public void bindHeader(ViewHolder holder, int position) {
        // The cast holds because createHeader is the one place that builds header holders.
        HeaderViewHolder headerAdapterHolder = (HeaderViewHolder) holder;
        // The notice itself is not shown here; its text only decides whether the notice block is
        // visible.
        if (!TextUtils.isEmpty(doctorDTO.getNotice())) {
            headerAdapterHolder.doctoranno_layout.setVisibility(View.VISIBLE);
        } else {
            headerAdapterHolder.doctoranno_layout.setVisibility(View.GONE);
        }
        // The evaluation count goes into the "用户评价（%s）" pattern, so a count of 12 gives
        // "用户评价（12）".
        headerAdapterHolder.pingjia_count.setText(String.format("用户评价（%s）", doctorDTO.getEvaluationNum()));
        if (!TextUtils.isEmpty(doctorDTO.getIntroduce())) {
            headerAdapterHolder.jianjie_content.setText(doctorDTO.getIntroduce());
            // The click opens DoctorIntroduceActivity with the intro, expert and keyword strings
            // under the keys "introduce", "data" and "keyWord".
            headerAdapterHolder.jianjie_content.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String introduce = doctorDTO.getIntroduce();
                    Bundle bundle = new Bundle();
                    bundle.putString("introduce", introduce);
                    bundle.putString("data",doctorDTO.getExpert());
                    bundle.putString("keyWord",doctorDTO.getKeyWord());
                    Intent intent = new Intent();
                    intent.putExtras(bundle);
                    intent.setClass(context, DoctorIntroduceActivity.class);
                    context.startActivity(intent);
                }
            });
        } else {
            // When there is no intro, no click listener is set, so the placeholder text does
            // nothing when tapped.
            headerAdapterHolder.jianjie_content.setText("暂无简介");
        }
        final String vcrUrl =doctorDTO.getVcrUrl();
        if(!TextUtils.isEmpty(vcrUrl)){
            headerAdapterHolder.tv_video.setVisibility(View.VISIBLE);
            headerAdapterHolder.tv_video.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        Uri uri = Uri.parse(vcrUrl);
                        intent.setDataAndType(uri, "video/*");
                        context.startActivity(intent);
                    } catch (Exception e) {
                        Toast.makeText(context, "无法播放视频", Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }else {
            headerAdapterHolder.tv_video.setVisibility(View.GONE);
        }
        String drLabel =doctorDTO.getDrLabel();
        if(!TextUtils.isEmpty(drLabel)){
            headerAdapterHolder.line.setVisibility(View.VISIBLE);
            // Labels are split on single spaces and at most the first two are shown, so "A B C"
            // shows "A" and "B" and drops "C".
            String[] strs = drLabel.split(" ");
            headerAdapterHolder.line1.setVisibility(View.VISIBLE);
            headerAdapterHolder.line1.setText(strs[0]);
                if(strs.length>1){
                    headerAdapterHolder.line2.setVisibility(View.VISIBLE);
                   headerAdapterHolder.line2.setText(strs[1]);
                }
        }else {
            headerAdapterHolder.line.setVisibility(View.GONE);
        }
    }

    @Override
    public HeaderViewHolder createHeader(ViewGroup parent) {
        return new HeaderViewHolder(mInflater.inflate(headerId, parent, false));
    }

    @Override
    public ViewHolder createFooter(ViewGroup parent) {
        return new ViewHolder(mInflater.inflate(R.layout.list_footer, parent, false));
    }

    @Override
    public ViewHolder createNormal(ViewGroup parent) {
        return new ViewHolder(mInflater.inflate(R.layout.item_doctor_details_test, parent, false));
    }

    @Override
    public ViewHolder createNoDate(ViewGroup parent) {
        return new ViewHolder(mInflater.inflate(R.layout.item_recyclerview_nocomment, parent, false));
    }

    @Override
    public void bindNormal(final ViewHolder viewHolder, final int position) {
        // Position is passed straight to getItem, so the base adapter is relied on to hand
        // bindNormal an item index.
        final DoctorDetail.DoctorDynamicsVO doctorDynamicsVO = getItem(position);
        viewHolder.evaluationTime.setText(doctorDynamicsVO.createTime);
        ImagePipelineConfigFactory.disPlayAvatar(viewHolder.evaluationLevel, headUrl);
        if(!TextUtils.isEmpty(doctorDynamicsVO.dynamics)) {
            viewHolder.content.setText(doctorDynamicsVO.dynamics);
        } else {
            // Clearing the text matters because holders are recycled; otherwise a reused row would
            // keep the previous item's text.
            viewHolder.content.setText("");
        }

        viewHolder.content.setSingleLine(this.singleLine);

        // The position is captured when the row is bound, so the listener receives the index from
        // that bind.
        if (mOnItemClickListener != null) {
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mOnItemClickListener.onItemClick(viewHolder.itemView, position);
                }
            });
        }
    }

    /**
     * Looks up all four row views itself; nameOrMobile is found but never written by bindNormal.
     */
    public static class ViewHolder extends RecyclerArrayAdapter.ViewHolder {
        TextView nameOrMobile;
        TextView evaluationTime;
        TextView content;
        ImageView evaluationLevel;

        public ViewHolder(View itemView) {
            super(itemView);
            nameOrMobile = (TextView) itemView.findViewById(R.id.nameOrMobile);
            evaluationTime = (TextView) itemView.findViewById(R.id.evaluationTime);
            content = (TextView) itemView.findViewById(R.id.content);
            evaluationLevel = (ImageView) itemView.findViewById(R.id.evaluationLevel);
        }
    }
    /**
     * Extends ViewHolder so it fits the adapter's single holder type. Its super call also runs the
     * row-field lookups on the header view.
     */
    public static class HeaderViewHolder extends ViewHolder{

       View doctoranno_layout;
        TextView pingjia_count,jianjie_content,tv_video;
        TextView line1;
        TextView line2;
        LinearLayout line;

        public HeaderViewHolder(View view) {
            super(view);
            doctoranno_layout=view.findViewById(R.id.doctoranno_layout);
            pingjia_count=(TextView)view.findViewById(R.id.pingjia_count);
            jianjie_content=(TextView)view.findViewById(R.id.jianjie_content);
            tv_video=(TextView)view.findViewById(R.id.tv_video);
            line1=(TextView)view.findViewById(R.id.line1);
            line2=(TextView)view.findViewById(R.id.line2);
            line=(LinearLayout)view.findViewById(R.id.line);
        }
    }


}

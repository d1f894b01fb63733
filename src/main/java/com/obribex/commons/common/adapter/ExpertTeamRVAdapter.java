/*
 * Binds expert teams on top of RecyclerArrayAdapter, which holds the items and maps adapter
 * positions to them; this class makes and fills the item rows. notifyDataChanged feeds pages into
 * the base list, and the RecyclerView is kept only to scroll back to the top after a refresh.
 */
package com.obribex.commons.common.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.obribex.commons.R;
import com.obribex.commons.entity.UserDoctorSearchBean;
import com.obribex.commons.imagepipeline.ImagePipelineConfigFactory;
import com.obribex.commons.listener.OnItemClickListener;
import com.obribex.commons.widget.zxshizhefei.mvc.IDataAdapter;

import java.util.List;

/**
 * Expert (doctor) teams, one per row: avatar, name, the services the team gives and its
 * introduction. Pages arrive through notifyDataChanged; a tap reports the row's team.
 */
public class ExpertTeamRVAdapter extends RecyclerArrayAdapter<UserDoctorSearchBean, RVViewHolder>
        implements IDataAdapter<List<UserDoctorSearchBean>> {
    private final RecyclerView mRecyclerView;
    private OnItemClickListener<UserDoctorSearchBean> mOnItemClickListener;

    public ExpertTeamRVAdapter(Context context, RecyclerView recyclerView) {
        // Set before any row is made, since the base class's footer and no-data rows inflate with
        // mInflater.
        this.context = context;
        mInflater = LayoutInflater.from(context);
        mRecyclerView = recyclerView;
        // The list's helper shows its own empty view.
        setHasNoDate(false);
    }

    public void setOnItemClickListener(OnItemClickListener<UserDoctorSearchBean> onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    @Override
    public RVViewHolder createNormal(ViewGroup parent) {
        return new RVViewHolder(mInflater.inflate(R.layout.item_mydoctor_team, parent, false));
    }

    @Override
    public void bindNormal(RVViewHolder holder, int position) {
        final UserDoctorSearchBean team = getItem(position);
        ((TextView) holder.findTargetView(R.id.tv_name)).setText(team.name);
        // Joins the services with "、" between them, so ["A", "B"] gives "A、B". A null or empty
        // list leaves only the label.
        StringBuilder services = new StringBuilder();
        if (team.provideServices != null) {
            for (String service : team.provideServices) {
                if (services.length() > 0) {
                    services.append("、");
                }
                services.append(service);
            }
        }
        ((TextView) holder.findTargetView(R.id.tv_services)).setText("团队服务:" + services);
        ((TextView) holder.findTargetView(R.id.tv_synopsis)).setText(TextUtils.isEmpty(team.introduce) ? "" : "简介:" + team.introduce);
        SimpleDraweeView avatar = holder.findTargetView(R.id.iv_header);
        // A null or empty headUrl shows the default avatar.
        if (TextUtils.isEmpty(team.headUrl)) {
            ImagePipelineConfigFactory.disDefaultPlayAvatar(avatar);
        } else {
            ImagePipelineConfigFactory.disPlayAvatar(avatar, team.headUrl);
        }
        // A new listener per bind holds this row's team, so a recycled row reports the team it
        // shows now.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(v, team);
                }
            }
        });
    }

    @Override
    public void notifyDataChanged(List<UserDoctorSearchBean> data, boolean isRefresh) {
        if (isRefresh) {
            // addAll below notifies once for both the clear and the new page; null data adds
            // nothing.
            getData().clear();
        }
        addAll(data);
        // Comes after the notify, so the scroll lands on the new first row.
        if (isRefresh) {
            mRecyclerView.scrollToPosition(0);
        }
    }

    @Override
    public boolean isEmpty() {
        // Counts only items, not header or footer rows.
        return getData().isEmpty();
    }
}

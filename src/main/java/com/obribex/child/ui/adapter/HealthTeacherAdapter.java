/*
 * Shows a list of health teachers in a RecyclerView, optionally preceded by a single banner row
 * when a non-empty banner list has been set. getItemViewType, getItemCount and onBindViewHolder
 * all shift positions by one whenever hasBanner is true, so the banner list and the teacher list
 * together decide every row. Teacher rows arrive through notifyDataChanged, which replaces the
 * list on refresh and appends otherwise. The click listener hands the tapped teacher to the
 * caller.
 */
package com.obribex.child.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obribex.child.R;
import com.obribex.child.ui.entity.healthTeacher.ImecanHealthTeacherListBean;
import com.obribex.commons.entity.response.KnowResponseBean;
import com.obribex.commons.imagepipeline.ImagePipelineConfigFactory;
import com.obribex.commons.listener.OnItemClickListener;
import com.obribex.commons.widget.banner.GenericImageBanner;
import com.obribex.commons.widget.zxshizhefei.mvc.IDataAdapter;
import com.facebook.drawee.view.SimpleDraweeView;
import com.flyco.pageindicator.indicator.RoundCornerIndicaor;

import java.util.ArrayList;
import java.util.List;

public class HealthTeacherAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements IDataAdapter<ArrayList<ImecanHealthTeacherListBean.HealthDetail>> {

    private static final int TYPE_BANNER = 1;
    private static final int TYPE_NORMAL = 2;

    private Context mContext;
    private LayoutInflater mLayoutInflater;
    private List<KnowResponseBean.BannerVOsBean> mBannerVOsBeanList;
    private ArrayList<ImecanHealthTeacherListBean.HealthDetail> mHealthDetailArrayList = new ArrayList<>();
    private OnItemClickListener<ImecanHealthTeacherListBean.HealthDetail> mOnItemClickListener;
    /**
     * Held only to jump back to the top after a refresh.
     */
    private RecyclerView mRecyclerView;

    public HealthTeacherAdapter(Context context,RecyclerView recyclerView) {
        mContext = context;
        mLayoutInflater = LayoutInflater.from(context);
        mRecyclerView = recyclerView;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_BANNER) {
            return new BannerHolder(mLayoutInflater.inflate(R.layout.item_banner_layout, parent, false));
        } else {
            return new HealthTeacherHolder(mLayoutInflater.inflate(R.layout.item_imecan_teacher, parent, false));
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The banner occupies position 0 only; with no banner, position 0 is the first teacher.
        if (hasBanner() && position == 0) {
            return TYPE_BANNER;
        } else {
            return TYPE_NORMAL;
        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final  int position) {
        int type = getItemViewType(position);
        if (type == TYPE_NORMAL) {
            HealthTeacherHolder healthTeacherHolder = (HealthTeacherHolder) holder;
            // The divider shows only on the last row: with a banner and 3 teachers, getItemCount
            // is 4, so position 3 shows it and positions 1 and 2 hide it. Hiding it explicitly
            // matters because holders are reused for other positions.
            if(position==getItemCount()-1) {
                healthTeacherHolder.bottom_line.setVisibility(View.VISIBLE);
            } else {
                healthTeacherHolder.bottom_line.setVisibility(View.GONE);
            }
            // Maps row position to teacher index: with a banner, position 2 reads index 1; without
            // one, it reads index 2.
            ImecanHealthTeacherListBean.HealthDetail healthDetail = mHealthDetailArrayList.get(hasBanner() ? position - 1 : position);

            String imageUrl = healthDetail.getHeadUrl();
            if (!TextUtils.isEmpty(imageUrl)) {
                ImagePipelineConfigFactory.disPlay(healthTeacherHolder.mHeaderAvatar, imageUrl);
            } else {
                ImagePipelineConfigFactory.disDefaultPlayAvatar(healthTeacherHolder.mHeaderAvatar, R.drawable.imecan_tea_def_avatar);
            }
            String name = healthDetail.getRealName();
            if (!TextUtils.isEmpty(name)) {
                healthTeacherHolder.name.setText(name);
            } else {
                // Empty text is set rather than skipped so a reused holder does not keep the
                // previous teacher's name.
                healthTeacherHolder.name.setText("");
            }
            String hospitalName = healthDetail.getHospitalName();
            if (!TextUtils.isEmpty(hospitalName)) {
                healthTeacherHolder.department.setText(hospitalName);
            } else {
                healthTeacherHolder.department.setText("");
            }

            ArrayList<String> labelsArray = healthDetail.getCourse();
            // Course names are joined with "、" between them and none after the last, e.g.
            // ["a","b","c"] becomes "a、b、c"; a null or empty list gives an empty label.
            if (labelsArray != null && labelsArray.size() > 0) {
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < labelsArray.size(); i++) {
                    if (i < labelsArray.size() - 1) {
                        sb.append(labelsArray.get(i) + "、");
                    } else {
                        sb.append(labelsArray.get(i));
                    }
                }
                healthTeacherHolder.label.setText(sb.toString());
            } else {
                healthTeacherHolder.label.setText("");
            }
            // Status 0 shows the course label; any other value hides it and shows the friend
            // marker instead, so exactly one of the two is visible.
            if (healthDetail.getFriendsCircletServiceDoingStatus() == 0) {//普通服务
                healthTeacherHolder.mImecanFriend.setVisibility(View.GONE);
                healthTeacherHolder.label.setVisibility(View.VISIBLE);
            } else {//是否成为朋友
                healthTeacherHolder.mImecanFriend.setVisibility(View.VISIBLE);
                healthTeacherHolder.label.setVisibility(View.GONE);
            }
            // A new listener is set on every bind; it looks up the teacher through getData with
            // the same banner offset as above.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(holder.itemView, getData().get(hasBanner() ? position - 1 : position));
                    }
                }
            });
        } else if (type == TYPE_BANNER) {
            BannerHolder bannerHolder = (BannerHolder) holder;
            bannerHolder.mBannerRl.setVisibility(View.VISIBLE);
            // This row is only created when hasBanner is true, so the list is non-null and
            // non-empty here. Auto scroll runs only with more than one banner item, and the
            // indicator is hidden for exactly one, so a single banner stays still without dots.
            bannerHolder.mBanner.setAutoScrollEnable(mBannerVOsBeanList.size() > 1 ? true : false);
            bannerHolder.mBanner.setSource(mBannerVOsBeanList).startScroll();
            bannerHolder.mIndicator.setViewPager(bannerHolder.mBanner.getViewPager(), mBannerVOsBeanList.size());
            bannerHolder.mIndicator.setVisibility(mBannerVOsBeanList.size() == 1 ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        // Adds one row for the banner, e.g. 5 teachers plus a banner gives 6.
        return hasBanner() ? mHealthDetailArrayList.size() + 1 : mHealthDetailArrayList.size();
    }

    private boolean hasBanner() {
        // Null and empty lists both mean there is no banner row.
        return mBannerVOsBeanList != null && !mBannerVOsBeanList.isEmpty();
    }

    public void setBannerVOsBeanList(List<KnowResponseBean.BannerVOsBean> list) {
        // Keeps the caller's list itself and redraws everything, since the row count and the
        // position offset may both have changed.
        mBannerVOsBeanList = list;
        notifyDataSetChanged();
    }

    @Override
    public void notifyDataChanged(ArrayList<ImecanHealthTeacherListBean.HealthDetail> data, boolean isRefresh) {
        //当是最新的数据时候 先清空
        if (isRefresh) {
            mHealthDetailArrayList.clear();
        }
        // On refresh the list was cleared first, so data replaces the content; otherwise data is
        // appended as the next page.
        mHealthDetailArrayList.addAll(data);
        notifyDataSetChanged();
        //如果下拉刷新回滚到顶部
        if (isRefresh) {
            // Only a refresh scrolls to position 0; appended pages keep the current scroll
            // position.
            mRecyclerView.scrollToPosition(0);
        }
    }

    public void setOnItemClickListener(OnItemClickListener<ImecanHealthTeacherListBean.HealthDetail> listener) {
        mOnItemClickListener = listener;
    }

    @Override
    public ArrayList<ImecanHealthTeacherListBean.HealthDetail> getData() {
        // Returns the adapter's own list, so the caller's changes to it affect the rows shown
        // after the next notify.
        return mHealthDetailArrayList;
    }

    @Override
    public boolean isEmpty() {
        return mHealthDetailArrayList == null || mHealthDetailArrayList.isEmpty();
    }

    class HealthTeacherHolder extends RecyclerView.ViewHolder {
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
        public HealthTeacherHolder(View itemView) {
            super(itemView);
            // ButterKnife finds the matching _ViewBinding class, which fills the @BindView fields
            // from itemView.
            ButterKnife.bind(this, itemView);
        }
    }

    class BannerHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.banner_rl)
        RelativeLayout mBannerRl;
        @BindView(R.id.generic_image_banner)
        GenericImageBanner mBanner;
        @BindView(R.id.round_corner_indicator)
        RoundCornerIndicaor mIndicator;

        public BannerHolder(View itemView) {
            super(itemView);
            // Same binding step for the banner row's three views.
            ButterKnife.bind(this, itemView);
        }
    }
}

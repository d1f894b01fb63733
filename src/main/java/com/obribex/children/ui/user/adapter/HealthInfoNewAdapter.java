/*
 * Shows a RecyclerView of case records. Each row gets a title built from the disease data, a
 * formatted date and a nested three-column grid of up to three images. The outer adapter builds
 * the row, and collectMediaUrls picks which images the grid shows. Each grid cell loads a locally
 * cached file when one exists. Tapping a row or its title opens NewClinicalHistoryActivity for
 * that case, and tapping an image opens EBImgsViewActivity with the image list.
 */
package com.obribex.children.ui.user.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obribex.child.ui.activity.EBImgsViewActivity;
import com.obribex.children.ui.user.health.NewClinicalHistoryActivity;
import com.obribex.commons.adapter3.EBRecyclerViewAdapter;
import com.obribex.commons.datacache.CacheFileUtils;
import com.obribex.commons.entity.HistoryCaseDTO;
import com.obribex.commons.imagepipeline.ImagePipelineConfigFactory;
import com.obribex.mass.R;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.Map;

public class HealthInfoNewAdapter extends RecyclerView.Adapter {
    private Activity activity;
    private LayoutInflater inflater;
    /**
     * The list is held as passed in, so changes the caller makes to it show up in getItemCount and
     * bindItem after the adapter is notified.
     */
    private ArrayList<HistoryCaseDTO> caseList;
    private Context context;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        // The cast holds because onCreateViewHolder only ever returns
        // HealthInfoNewAdapter.ViewHolder.
        this.bindItem((HealthInfoNewAdapter.ViewHolder) viewHolder, i);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return createItemViewHolder(viewGroup, i);
    }

    public HealthInfoNewAdapter(Context context, ArrayList<HistoryCaseDTO> caseList, Activity activity) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.caseList = caseList;
        this.activity = activity;
    }

    public HealthInfoNewAdapter.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View view = this.inflater.inflate(R.layout.item_health_info, parent, false);
        return new HealthInfoNewAdapter.ViewHolder(view);
    }

    /**
     * Runs again each time a row is recycled, so every view state is set on both branches, and the
     * click listeners and nested adapter are replaced rather than added to.
     */
    public void bindItem(HealthInfoNewAdapter.ViewHolder viewHolder, final int position) {
        final HistoryCaseDTO item = this.caseList.get(position);
        HistoryCaseDTO element = this.caseList.get(position);
        String diseaseName = item.diseaseName;
        if (!TextUtils.isEmpty(diseaseName)) {
            viewHolder.mTvTitle.setText("#" + diseaseName + "#");
        } else {
            StringBuilder sb = new StringBuilder();
            // The title comes from diseaseName first, then from the values of the diseases map,
            // then from a fixed placeholder.
            if (item.diseases != null && !item.diseases.isEmpty()) {
                Iterator<Map.Entry<String, String>> iterator = item.diseases.entrySet().iterator();
                while (iterator.hasNext()) {
                    Map.Entry<String, String> entry = iterator.next();
                    sb.append(entry.getValue()).append("、");
                }
                // Each value is followed by a one-character separator, so dropping the last
                // character removes only the trailing one; values A and B give "A、B、", shown as
                // "#A、B#".
                viewHolder.mTvTitle.setText("#" + sb.subSequence(0, sb.length() - 1) + "#");
            } else {
                viewHolder.mTvTitle.setText("#未确诊#");
            }
        }
        // A selectTime of zero or less clears the date view.
        if (item.selectTime > 0) {
            viewHolder.mTvDate.setText(formatDate(item.selectTime));
        } else {
            viewHolder.mTvDate.setText("");
        }
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NewClinicalHistoryActivity.startActivity(activity, item, 2);
            }
        });
        viewHolder.mTvTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NewClinicalHistoryActivity.startActivity(activity, item, 2);
            }
        });
        // A new grid layout manager and adapter are built on every bind, so a recycled row never
        // shows the previous item's images.
        viewHolder.mRecyclerView.setLayoutManager(new GridLayoutManager(activity, 3));
        // The three false flags are passed to EBRecyclerViewAdapter unchanged.
        final EBRecyclerViewAdapter adapter = new EBRecyclerViewAdapter(activity, false, false, false) {
            @Override
            public EBRecyclerViewAdapter.ViewHolder ebCreateViewHolder(ViewGroup parent, int viewType) {
                View itemView = LayoutInflater.from(context).inflate(R.layout.item_moments, parent, false);
                MomentsItemViewHolder viewHolder = new MomentsItemViewHolder(itemView);
                return viewHolder;
            }

            @Override
            public void ebBindViewHolder(Object holder, int position) {
                MomentsItemViewHolder mivh = (MomentsItemViewHolder) holder;
                showMoment(mivh, position);
            }

            public void showMoment(MomentsItemViewHolder holder, final int position) {
                String imgUrl = (String) getItem(position);
                // A local path replaces the URL only when the SD card is available, a cache entry
                // exists for the URL and that file is still on disk; otherwise the URL is loaded.
                if (CacheFileUtils.isSDCardAvaiable()) {
                    String path = CacheFileUtils.readLocalCacheStr(imgUrl);
                    if (!TextUtils.isEmpty(path)) {
                        File imgFile = new File(path);
                        if (imgFile != null && imgFile.exists()) {
                            imgUrl = path;
                        }
                    }
                }

                ImagePipelineConfigFactory.disPlay(holder.imageView, imgUrl);
                holder.imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(context, EBImgsViewActivity.class);
                        Bundle bundle = new Bundle();
                        // 过滤null的url
                        ArrayList<String> list = new ArrayList<>();
                        // The viewer receives only non-empty URLs from the grid's data, while
                        // cur_pos is the position of the tapped cell.
                        ArrayList<String> datas = getData();
                        for (String url : datas) {
                            if (!TextUtils.isEmpty(url)) {
                                list.add(url);
                            }
                        }
                        bundle.putInt("cur_pos", position);
                        bundle.putStringArrayList("img_url", list);
                        intent.putExtras(bundle);
                        context.startActivity(intent);
                        // The fade-in transition can only be applied when context is an Activity.
                        if (context instanceof Activity) {
                            ((Activity) context).overridePendingTransition(com.mingle.headsUp.R.anim.view_alpha_in, 0);
                        }
                    }
                });
            }
        };
        viewHolder.mRecyclerView.setAdapter(adapter);
        // The grid gets items only when at least one URL was collected.
        ArrayList<String> imageUrls = collectMediaUrls(item);
        if (null != imageUrls && imageUrls.size() > 0) {
            adapter.setItems(imageUrls);
        }
    }

    /**
     * Returns at most three non-empty originalUrl values and never returns null, giving an empty
     * list when there is no media.
     */
    private ArrayList<String> collectMediaUrls(HistoryCaseDTO item) {
        ArrayList<String> imgUrls;
        if (item.healthRecordMediaList != null
                && item.healthRecordMediaList.size() > 0) {
            ArrayList<HistoryCaseDTO.HealthRecordMediaVO> recordMediaList = new ArrayList<>();
            // Chosen entries are removed from this copy, not from the item's own list, so the
            // item's own list stays unchanged.
            recordMediaList.addAll(item.healthRecordMediaList);
            imgUrls = new ArrayList<>();
            if (recordMediaList != null && recordMediaList.size() > 0) {
                /**
                 * 优先取 businessSubType 为 4 的图片
                 */
                for (int i = recordMediaList.size() - 1; i >= 0; i--) {
                    // The loop runs from the end so that remove(i) does not shift any index not
                    // yet visited; business subtype 4 entries are taken first, newest position
                    // first.
                    HistoryCaseDTO.HealthRecordMediaVO element = recordMediaList.get(i);
                    if (element != null && element.businessSubType == 4 && !TextUtils.isEmpty(element.originalUrl)) {
                        imgUrls.add(element.originalUrl);
                        recordMediaList.remove(i);
                        if (imgUrls.size() >= 3) {
                            break;
                        }
                    }
                }
                /**
                 * 如果还不够数量，则从剩下的找
                 */
                if (imgUrls.size() < 3) {
                    for (HistoryCaseDTO.HealthRecordMediaVO element : recordMediaList) {
                        if (element != null && !TextUtils.isEmpty(element.originalUrl)) {
                            imgUrls.add(element.originalUrl);
                            if (imgUrls.size() >= 3) {
                                break;
                            }
                        }
                    }
                }
            }
        } else {
            imgUrls = new ArrayList<>();
        }
        return imgUrls;
    }

    /**
     * Uses a new formatter on each call, with the default time zone, so 0 ms gives 1970.01.01 only
     * in UTC; bindItem calls it only for selectTime above zero.
     */
    private String formatDate(long millis) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy.MM.dd");
        return format.format(new Date(millis));
    }

    @Override
    public int getItemCount() {
        return caseList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(com.mingle.headsUp.R.id.tv_title)
        TextView mTvTitle;
        @BindView(R.id.tv_date)
        TextView mTvDate;
        @BindView(com.mingle.headsUp.R.id.recyclerView)
        RecyclerView mRecyclerView;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holds the grid cell's image view, looked up once by id so showMoment can load into it and
     * set its click listener.
     */
    public class MomentsItemViewHolder extends EBRecyclerViewAdapter.ViewHolder {
        ImageView imageView;

        public MomentsItemViewHolder(View view) {
            super(view);
            imageView = (ImageView) view.findViewById(com.mingle.headsUp.R.id.iv_icon);
        }
    }
}

/*
 * Shows a paged list of health history cases under a profile header, for a fragment from which the
 * detail and edit screens are started. Each case row shows a title built from its disease name or
 * disease map, a formatted date and a nested three-column grid of up to three images; tapping the
 * row or its title opens the case detail screen. The header is filled from the HealthRecordInfo
 * given to setHealthRecordInfo and shows either profile details or an empty state. It also keeps
 * one TabLayout tab per statistics key, sorted by the count at the end of each label. refresh
 * reloads from the first page through the Loading callback, and the headerEnabled flag set there
 * decides whether later header binds redraw the header.
 */
package com.obribex.children.ui.user.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obribex.child.ui.activity.EBImgsViewActivity;
import com.obribex.child.ui.activity.record.AsthmaHistoryActivity3;
import com.obribex.children.ui.user.health.HealthInfoFragment;
import com.obribex.children.ui.user.health.NewClinicalHistoryActivity;
import com.obribex.commons.adapter3.EBRecyclerViewAdapter;
import com.obribex.commons.datacache.CacheFileUtils;
import com.obribex.commons.entity.HealthRecordInfo;
import com.obribex.commons.entity.HistoryCaseDTO;
import com.obribex.commons.imagepipeline.ImagePipelineConfigFactory;
import com.obribex.commons.widget.CommonShapeTextView;
import com.obribex.mass.R;

import java.io.File;
import java.math.BigInteger;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class HealthInfoAdapter extends EBRecyclerViewAdapter<HistoryCaseDTO, HealthInfoAdapter.HealthItemViewHolder> {

    /**
     * Profile shown in the header, null until setHealthRecordInfo is called; while it is null,
     * bindHeader leaves texts and tabs alone but still wires the edit and add buttons.
     */
    private HealthRecordInfo healthRecordInfo;

    /**
     * Set to false only by refresh(false); while false, bindHeader does nothing, so a reload can
     * keep the header as it is until refresh() or refresh(true) sets it back.
     */
    private boolean headerEnabled = true;

    /**
     * Starting point for the detail and edit screens opened from rows and from the header.
     */
    private HealthInfoFragment healthInfoFragment;

    public HealthInfoAdapter(Context context, HealthInfoFragment healthInfoFragment, Loading mLoading) {
        super(context, true, true, true,10);
        this.mLoading = mLoading;
        this.healthInfoFragment = healthInfoFragment;
        this.mLoading = mLoading;
        // Paging starts at page 1, which both refresh methods pass to loadMore.
        firstPageNo = 1;
    }

    @Override
    public Object getHeaderObj() {
        return 1;
    }


    public static final int BUSINTEE_TYPE_HEALTH = 0;// 健康档案
    public static final int BUSINESS_TYPE_INQUIRY = 1;// 问诊记录
    public static final int BUSINESS_TYPE_PLEASURE = 2;// 愉快点滴

    /**
     * Only stores the profile; the header shows it at its next bind.
     */
    public void setHealthRecordInfo(HealthRecordInfo healthRecordInfo) {
        this.healthRecordInfo = healthRecordInfo;
    }

    @Override
    public ViewHolder ebCreateViewHolder(ViewGroup parent, int viewType) {
        return new HealthItemViewHolder(mInflater.inflate(R.layout.item_health_info, parent, false));
    }

    @Override
    public ViewHolder createHeader(ViewGroup parent) {
        return new HeaderViewHolder(mInflater.inflate(R.layout.header_health_info, parent, false));
    }

    /**
     * Rebuilds every part of a case row on each bind, including a new layout manager and a new
     * image adapter for the nested grid, so no image or text from a recycled row's earlier case
     * stays visible.
     */
    @Override
    public void ebBindViewHolder(HealthItemViewHolder holder, int position) {

        final HistoryCaseDTO historyCase = getItem(position);

        if (!TextUtils.isEmpty(historyCase.diseaseName)) {
            holder.mTvTitle.setText("#" + historyCase.diseaseName + "#");
        } else {
            // With no disease name, the title joins the values of the diseases map in the map's
            // iteration order.
            StringBuilder diseases = new StringBuilder();

            if (historyCase.diseases == null || historyCase.diseases.isEmpty()){
                // An absent or empty map shows a fixed placeholder title instead.
                holder.mTvTitle.setText("#未确诊#");
            }else {

                for (Map.Entry<String, String> entry : historyCase.diseases.entrySet()) {
                    diseases.append(entry.getValue());
                    diseases.append("、");
                }
                // Each value is followed by a one-character separator, so dropping the last
                // character removes the trailing one: values A and B build "A、B、" and give the
                // title #A、B#.
                holder.mTvTitle.setText("#" + diseases.subSequence(0, diseases.length() - 1) + "#");
            }


        }

        // A non-positive selectTime counts as no date, and the date text is cleared.
        if (historyCase.selectTime > 0) {
            holder.mTvDate.setText(formatDate(historyCase.selectTime));
        } else {
            holder.mTvDate.setText("");
        }

        // The row and the title each open the detail screen for this case, passing 2 through
        // unchanged; the title gets its own listener as well.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NewClinicalHistoryActivity.startActivity(healthInfoFragment, historyCase, 2);
            }
        });

        holder.mTvTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NewClinicalHistoryActivity.startActivity(healthInfoFragment, historyCase, 2);
            }
        });

        // The grid has three columns, and getThumbUrls returns at most three images, so the images
        // fit in one row.
        holder.mRecyclerView.setLayoutManager(new GridLayoutManager(context, 3));

        // A new inner adapter is made on every bind, with all three flags off; it holds only this
        // case's image paths.
        final EBRecyclerViewAdapter<String, MomentsItemViewHolder> adapter = new EBRecyclerViewAdapter<String, MomentsItemViewHolder>(context, false, false, false) {
            @Override
            public ViewHolder ebCreateViewHolder(ViewGroup parent, int viewType) {
                return new MomentsItemViewHolder(LayoutInflater.from(context).inflate(R.layout.item_moments, parent, false));
            }

            // Prefers a cached local copy: when external storage is available and the cache maps
            // the path to a file that exists, that file is shown instead of the remote path.
            public void bindMomentsItem(MomentsItemViewHolder holder, final int pos) {
                String path = getItem(pos);
                if (CacheFileUtils.isSDCardAvaiable()) {
                    String lPath = CacheFileUtils.readLocalCacheStr(path);
                    if (!TextUtils.isEmpty(lPath) && new File(lPath).exists()) {
                        path = lPath;
                    }
                }

                ImagePipelineConfigFactory.disPlay(holder.imageView, path);

                // The viewer receives the adapter's stored paths, not the local file shown, with
                // empty entries dropped. Because getThumbUrls adds only non-empty URLs, filtering
                // removes nothing, and pos still points at the tapped image.
                holder.imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, EBImgsViewActivity.class);
                        Bundle bundle = new Bundle();

                        //过滤空的img_url
                        ArrayList<String> stringValidList = new ArrayList<>();
                        for (String s : getData()) {
                            if (!TextUtils.isEmpty(s)) {
                                stringValidList.add(s);
                            }
                        }

                        bundle.putInt("cur_pos", pos);
                        bundle.putStringArrayList("img_url", stringValidList);
                        intent.putExtras(bundle);
                        context.startActivity(intent);
                        // The fade-in transition needs an Activity; with any other Context the
                        // viewer opens without it.
                        if (context instanceof Activity) {
                            ((Activity) context).overridePendingTransition(com.mingle.headsUp.R.anim.view_alpha_in, 0);
                        }


                    }
                });
            }

            @Override
            public void ebBindViewHolder(MomentsItemViewHolder viewHolder, int position) {
                bindMomentsItem(viewHolder, position);
            }
        };

        holder.mRecyclerView.setAdapter(adapter);

        ArrayList<String> images = getThumbUrls(historyCase);
        // With no images, the new adapter stays empty, which also clears any images from the row's
        // previous case.
        if (images != null && images.size() > 0) {
            adapter.setItems(images);
        }
    }

    /**
     * Makes a new formatter on each call, using the default time zone and locale; the output is
     * four-digit year, month and day joined by dots.
     */
    private String formatDate(long value) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy.MM.dd");
        return format.format(new Date(value));
    }

    /**
     * Picks at most three image URLs for a case. The first pass walks the media list from the end,
     * taking non-empty URLs of businessSubType 4 and removing them from a working copy. Walking
     * backwards keeps the remaining indices valid after each removal. If fewer than three are
     * found, the second pass fills up with any other non-empty URLs in list order. For media A(4),
     * B(1), C(4), D(2) the result is C, A, B.
     */
    private ArrayList<String> getThumbUrls(HistoryCaseDTO dto) {
        ArrayList<HistoryCaseDTO.HealthRecordMediaVO> items = new ArrayList<>();

        // A missing or empty media list gives an empty list, never null. Removals affect only the
        // copy, so the DTO's list is untouched and the second pass cannot add an item twice.
        if (dto.healthRecordMediaList != null && dto.healthRecordMediaList.size() > 0) {
            items.addAll(dto.healthRecordMediaList);
            ArrayList<String> thumbnails = new ArrayList<>();
            if (items != null && items.size() > 0) {

                for (int i = items.size() - 1; i >= 0; i--) {
                    HistoryCaseDTO.HealthRecordMediaVO mediaVO = items.get(i);
                    if (mediaVO != null && mediaVO.businessSubType == 4) {
                        if (!TextUtils.isEmpty(mediaVO.originalUrl)) {
                            thumbnails.add(mediaVO.originalUrl);
                            items.remove(i);

                            if (thumbnails.size() >= 3) {
                                break;
                            }
                        }
                    }

                }

                if (thumbnails.size() < 3) {
                    for (int i = 0; i < items.size(); i++) {
                        HistoryCaseDTO.HealthRecordMediaVO mediaVO = items.get(i);
                        if (mediaVO != null) {
                            if (!TextUtils.isEmpty(mediaVO.originalUrl)) {
                                thumbnails.add(mediaVO.originalUrl);

                                if (thumbnails.size() >= 3) {
                                    break;
                                }
                            }
                        }
                    }
                }
            }
            return thumbnails;
        }
        return new ArrayList<>();
    }


    /**
     * Does nothing when headerEnabled is false. Otherwise it fills the profile part from
     * healthRecordInfo, updates the tabs, and attaches the edit and add click handler.
     */
    @Override
    public void bindHeader(ViewHolder holder, int position) {
        if (holder instanceof HeaderViewHolder && headerEnabled) {
            final HeaderViewHolder headerViewHolder = (HeaderViewHolder) holder;
            if (healthRecordInfo != null) {

                headerViewHolder.mName.setText(healthRecordInfo.realName);
                // Sex and age share one text view, with a fixed suffix after the age.
                headerViewHolder.mTvSex.setText(healthRecordInfo.sex + " " + healthRecordInfo.age + "岁");

                // If any one of these fields is filled, the details block and the edit button are
                // shown; procreationStatus affects only this choice and is not displayed here.
                if (healthRecordInfo.height > 0 || healthRecordInfo.weight > 0 || !TextUtils.isEmpty(healthRecordInfo.maritalStatus) || !TextUtils.isEmpty(healthRecordInfo.procreationStatus) || !TextUtils.isEmpty(healthRecordInfo.healthRecordSummary)) {
                    headerViewHolder.mLayoutDetails.setVisibility(View.VISIBLE);
                    headerViewHolder.mLayoutEmpty.setVisibility(View.GONE);
                    headerViewHolder.mTvEdit.setVisibility(View.VISIBLE);
                    headerViewHolder.mLine.setVisibility(View.VISIBLE);
                    // The marital tag is hidden when the status is empty.
                    headerViewHolder.mTvMarital.setVisibility(TextUtils.isEmpty(healthRecordInfo.maritalStatus) ? View.GONE : View.VISIBLE);
                    headerViewHolder.mTvMarital.setText(healthRecordInfo.maritalStatus);

                    StringBuilder sb = new StringBuilder();
                    // Each part appears only when its value is positive: weight 0 leaves the
                    // height part followed by the BMI part, and all zeros leave the text empty.
                    sb.append(healthRecordInfo.height > 0 ? healthRecordInfo.height + "cm " : "");
                    sb.append(healthRecordInfo.weight > 0 ? healthRecordInfo.weight + "kg " : "");
                    sb.append(healthRecordInfo.bmi > 0 ? "BMI " + healthRecordInfo.bmi : "");
                    headerViewHolder.mTvBmi.setText(sb.toString());


                    if (!TextUtils.isEmpty(healthRecordInfo.bmiContent)) {
                        headerViewHolder.mTvBmiStatus.setText(healthRecordInfo.bmiContent);
                        headerViewHolder.mTvBmiStatus.setVisibility(View.VISIBLE);

                        String bmiStatus = healthRecordInfo.bmiContent;
                        int color;
                        // Two bmiContent labels get colorfa802f, a third gets error_red, and any
                        // other non-empty text is shown in green.
                        switch (bmiStatus) {
                            case "偏瘦":
                                color = context.getResources().getColor(com.mingle.headsUp.R.color.colorfa802f);
                                break;
                            case "过重":
                                color = context.getResources().getColor(com.mingle.headsUp.R.color.colorfa802f);
                                break;
                            case "肥胖":
                                color = context.getResources().getColor(com.mingle.headsUp.R.color.error_red);
                                break;
                            default:
                                color = context.getResources().getColor(com.mingle.headsUp.R.color.green);
                                break;
                        }

                        headerViewHolder.mTvBmiStatus.setTextColor(color);
                    } else {
                        headerViewHolder.mTvBmiStatus.setVisibility(View.GONE);
                    }

                    headerViewHolder.mTvContent.setText(healthRecordInfo.healthRecordSummary);
                } else {
                    // Empty state: the details block, edit button and divider are hidden and the
                    // add prompt is shown.
                    headerViewHolder.mLayoutDetails.setVisibility(View.GONE);
                    headerViewHolder.mTvEdit.setVisibility(View.GONE);
                    headerViewHolder.mLayoutEmpty.setVisibility(View.VISIBLE);
                    headerViewHolder.mLine.setVisibility(View.GONE);
                }

                // 處理tabs
                Map<String, String> sortedTabs = sortByCount(healthRecordInfo.ehrClassStatistics);
                // sortByCount returns null for a missing or empty statistics map; in that case the
                // tabs and listener are left as they are.
                if(sortedTabs != null) {
                    // tabsByKey belongs to the adapter, not the holder, so the untagged first tab
                    // is added only once, on the first bind with statistics, and later binds reuse
                    // the same map.
                    if(null == tabsByKey){
                        tabsByKey = new HashMap<>();
                        final TabLayout.Tab tab = headerViewHolder.mTabLayout.newTab().setText("全部");
                        headerViewHolder.mTabLayout.addTab(tab);
                    }


                    // For keys already seen, only the label is updated and the tab keeps its
                    // position. New keys are appended in sorted order, and tabs for keys missing
                    // from later data are never removed. The key is stored in the tab's tag, so a
                    // selection listener can read it.
                    for(Map.Entry<String, String> entry: sortedTabs.entrySet()){
                        String businessSubType = entry.getKey();
                        TabLayout.Tab tab = tabsByKey.get(businessSubType);
                        if(null == tab){
                            tab = headerViewHolder.mTabLayout.newTab();
                            tab.setText(entry.getValue());
                            tab.setTag(businessSubType);
                            headerViewHolder.mTabLayout.addTab(tab);

                            tabsByKey.put(businessSubType, tab);
                        }else{
                            tab.setText(entry.getValue());
                        }
                    }

                    // The listener from setOnTabSelectedListener is attached here, on each bind
                    // that has statistics, so it must be set before such a bind to take effect.
                    if(null != tabSelectedListener){
                        headerViewHolder.mTabLayout.addOnTabSelectedListener(tabSelectedListener);
                    }
                }
            }

            // Edit and add share this handler. It reads healthRecordInfo at click time, so a
            // profile set after binding is used, and a click with none set does nothing.
            View.OnClickListener mClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (healthRecordInfo != null) {
                        AsthmaHistoryActivity3.startActivity(healthInfoFragment, healthRecordInfo);
                    }
                }
            };

            headerViewHolder.mTvEdit.setOnClickListener(mClickListener);
            headerViewHolder.mTvAdd.setOnClickListener(mClickListener);
        }
    }

    /**
     * Tabs by statistics key; the map is created on the first header bind with statistics and kept
     * for the adapter's lifetime.
     */
    Map<String, TabLayout.Tab> tabsByKey;
    /**
     * Stored by setOnTabSelectedListener and attached to the tab layout during bindHeader.
     */
    TabLayout.OnTabSelectedListener tabSelectedListener;
    public void setOnTabSelectedListener(TabLayout.OnTabSelectedListener tabSelectedListener) {
        this.tabSelectedListener = tabSelectedListener;
    }

    /**
     * Case row holder; ButterKnife.bind fills its fields through
     * HealthInfoAdapter$HealthItemViewHolder_ViewBinding.
     */
    public static class HealthItemViewHolder extends EBRecyclerViewAdapter.ViewHolder {

        @BindView(com.mingle.headsUp.R.id.tv_title)
        TextView mTvTitle;

        @BindView(com.mingle.headsUp.R.id.recyclerView)
        RecyclerView mRecyclerView;

        @BindView(R.id.tv_date)
        TextView mTvDate;

        public HealthItemViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Header holder; ButterKnife.bind fills its thirteen fields through
     * HealthInfoAdapter$HeaderViewHolder_ViewBinding.
     */
    public static class HeaderViewHolder extends EBRecyclerViewAdapter.HeaderViewHolder {

        @BindView(R.id.name)
        TextView mName;

        @BindView(R.id.tv_sex)
        TextView mTvSex;

        @BindView(R.id.tv_add)
        CommonShapeTextView mTvAdd;

        @BindView(R.id.layout_empty)
        LinearLayout mLayoutEmpty;

        @BindView(R.id.tv_marital)
        CommonShapeTextView mTvMarital;

        @BindView(R.id.tv_edit)
        CommonShapeTextView mTvEdit;

        @BindView(R.id.tv_bmi)
        TextView mTvBmi;

        @BindView(R.id.tv_bmi_status)
        TextView mTvBmiStatus;

        @BindView(com.mingle.headsUp.R.id.tv_content)
        TextView mTvContent;

        @BindView(R.id.layout_details)
        LinearLayout mLayoutDetails;

        @BindView(com.mingle.headsUp.R.id.line_double)
        LinearLayout mLineDouble;

        @BindView(R.id.tab_layout)
        TabLayout mTabLayout;

        @BindView(com.obribex.base.R.id.line)
        View mLine;

        public HeaderViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Cell of the nested image grid; iv_icon is looked up directly rather than through
     * ButterKnife.
     */
    public class MomentsItemViewHolder extends EBRecyclerViewAdapter.ViewHolder {

        ImageView imageView;


        public MomentsItemViewHolder(View view) {
            super(view);
            imageView = (ImageView) view.findViewById(com.mingle.headsUp.R.id.iv_icon);
        }
    }

    @Override
    public ViewHolder createNoDate(ViewGroup parent) {
        View rootView = mInflater.inflate(R.layout.health_info_empty, parent, false);
        // Sizes the empty view to the parent's width and the parent's height minus its first
        // child's height, so it fills the space below that child. This reads measured sizes, so
        // the parent must already be laid out with at least one child.
        rootView.setLayoutParams(new LinearLayout.LayoutParams(parent.getWidth(), parent.getHeight() - parent.getChildAt(0).getHeight()));
        return new NoDataViewHolder(rootView);
    }

    @Override
    public void bindNoDateViewHolder(NoDataViewHolder holder) {

    }


    /**
     * @param headerEnabled 是否刷新头部
     */
    public void refresh(boolean headerEnabled) {
        // With false, the following header binds are skipped and the current header stays; loading
        // restarts from firstPageNo. Without a Loading nothing reloads, but the flag still
        // changes.
        this.headerEnabled = headerEnabled;
        if (mLoading != null) {
            mLoading.loadMore(firstPageNo, pageSize, true);
        }
    }

    @Override
    public void refresh() {
        // Always re-enables header binding before reloading, unlike refresh(false).
        headerEnabled = true;
        if (mLoading != null) {
            mLoading.loadMore(firstPageNo, pageSize, true);
        }
    }

    // 根据Value排序
    private Map<String, String> sortByCount(Map<String, String> map) { 
        // Null or empty input gives null, which bindHeader treats as having no tabs to update.
        if (map == null || map.isEmpty()) { 
            return null; 
        }

        // A LinkedHashMap keeps the sorted order when iterated. Collections.sort is stable, so
        // equal counts keep the source map's iteration order.
        Map<String, String> sortedMap = new LinkedHashMap<>(); 
        List<Map.Entry<String, String>> entryList = new ArrayList<>(map.entrySet());
        Collections.sort(entryList, new MapValueComparator());

        for (Iterator<Map.Entry<String, String>> iter = entryList.iterator(); iter.hasNext();) {
            Map.Entry<String, String> entry = iter.next();
            sortedMap.put(entry.getKey(), entry.getValue());
        } 
        return sortedMap; 
    }

    /**
     * Orders entries by the number in parentheses at the end of each value, highest first.
     */
    private class MapValueComparator implements Comparator<Map.Entry<String, String>> {
        @Override
        public int compare(Map.Entry<String, String> me1, Map.Entry<String, String> me2) { 
            return compareCounts(me1, me2);
        }
        
        /**
         * A value without a trailing parenthesized number counts as 0. BigInteger avoids overflow
         * on long digit strings. For "Labs(12)" against "Images(3)" the result compares 3 to 12,
         * which is negative, so Labs is sorted first.
         */
        public int compareCounts(Map.Entry<String, String> me1, Map.Entry<String, String> me2) { 
            String count1 = "0";
            // The $ anchor means only a group at the very end counts, so at most one match is
            // found and the loop keeps it.
            Matcher m1 = Pattern.compile("\\(([0-9]+)\\)$").matcher(me1.getValue());
            while (m1.find()) {
                count1 = m1.group(1);
            }

            String count2 = "0";
            Matcher m2 = Pattern.compile("\\(([0-9]+)\\)$").matcher(me2.getValue());
            while (m2.find()) {
                count2 = m2.group(1);
            }
            
            // counts are digit strings, compared numerically in descending order
            return new BigInteger(count2).compareTo(new BigInteger(count1));
        } 
    }
}

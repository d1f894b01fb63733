/*
 * Shows a paged health record as a list: a header built from a HealthRecordInfo, followed by one
 * row per HistoryCaseDTO with a title, a date and a three-column grid of up to three images. The
 * header shows personal details, body measurements and a row of category tabs. setHealthRecordInfo
 * and setOnTabSelectedListener supply the header data and the tab callback before the header is
 * bound. bindHeader redraws the header only while isRefreshHeader is set, and refresh(boolean)
 * sets that flag before asking the Loading callback for the first page again. Tapping a grid image
 * opens EBImgsViewActivity with that row's image URLs.
 */
package com.obribex.child.ui.adapter;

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

import com.obribex.child.R;
import com.obribex.child.ui.activity.EBImgsViewActivity;
import com.obribex.child.ui.fragment.HealthInfoFragment;
import com.obribex.commons.adapter3.EBRecyclerViewAdapter;
import com.obribex.commons.datacache.CacheFileUtils;
import com.obribex.commons.entity.HealthRecordInfo;
import com.obribex.commons.entity.HistoryCaseDTO;
import com.obribex.commons.imagepipeline.ImagePipelineConfigFactory;
import com.obribex.commons.widget.CommonShapeTextView;

import java.io.File;
import java.math.BigInteger;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class HealthInfoAdapter extends EBRecyclerViewAdapter<HistoryCaseDTO, HealthInfoAdapter.HealthyItemViewHolder> {


    private HealthInfoFragment fragment;
    /**
     * Maps each category key to its tab. It is created on the first header bind that has
     * statistics; after that, binds add tabs only for unseen keys and rename the tabs already
     * there.
     */
    Map<String, TabLayout.Tab> mTabMap;


    TabLayout.OnTabSelectedListener mTabSelectedListener;
    /**
     * Both session values are given at construction; bindHeader compares them with 3 to choose how
     * health_finish is shown.
     */
    private int mSessionStatus;
    private int mSessionSubStatus;
    private Calendar calendar = Calendar.getInstance();
    private Calendar lastCalendar = Calendar.getInstance();

    @Override
    public Object getHeaderObj() {
        return 1;
    }

    /**
     * firstPageNo is 1, so both refresh methods reload starting at page 1 with the base adapter's
     * pageSize.
     */
    public HealthInfoAdapter(Context context, HealthInfoFragment fragment, int mSessionStatus, int mSessionSubStatus,Loading mLoading) {
        super(context, true, true, true, 10);
        this.mLoading = mLoading;
        this.fragment = fragment;
        this.mLoading = mLoading;
        this.firstPageNo = 1;
        this.mSessionStatus = mSessionStatus;
        this.mSessionSubStatus = mSessionSubStatus;
    }

    private HealthRecordInfo mHealthRecordInfo;
    public static final int BUSINTEE_TYPE_HEALTH = 0;
    public static final int BUSINESS_TYPE_INQUIRY = 1;
    public static final int BUSINESS_TYPE_PLEASURE = 2;

    /**
     * Nothing changes on screen until the header is bound again; while the info is null,
     * bindHeader leaves every header view as it was.
     */
    public void setHealthRecordInfo(HealthRecordInfo healthRecordInfo) {
        this.mHealthRecordInfo = healthRecordInfo;
    }

    @Override
    public ViewHolder ebCreateViewHolder(ViewGroup parent, int viewType) {
        return new HealthyItemViewHolder(mInflater.inflate(R.layout.item_health_info, parent, false));
    }

    @Override
    public ViewHolder createHeader(ViewGroup parent) {
        return new HeaderViewHolder(mInflater.inflate(R.layout.header_health_info, parent, false));
    }


    @Override
    public void ebBindViewHolder(HealthyItemViewHolder healthyItemViewHolder, final int position) {
        HistoryCaseDTO item = getItem(position);
        HistoryCaseDTO preItem = getItem(position - 1);
        StringBuilder stringBuilder;
        // A non-empty diseaseName wins. Otherwise the values of the diseases map are joined with
        // the 、 separator, and with neither, the fixed #未确诊# title is shown. For example, values A
        // and B build A、B、; the subSequence call cuts the last separator and the title reads
        // #A、B#.
        if (!TextUtils.isEmpty(item.diseaseName)) {
            healthyItemViewHolder.mTvTitle.setText("#" + item.diseaseName + "#");
        } else {
            stringBuilder = new StringBuilder();
            if (item.diseases != null && !item.diseases.isEmpty()) {
                java.util.Set<Map.Entry<String, String>> entrys = item.diseases.entrySet();
                for (Map.Entry<String, String> entry : entrys) {
                    stringBuilder.append(entry.getValue()).append("、");
                }
                healthyItemViewHolder.mTvTitle.setText("#" + stringBuilder.subSequence(0, stringBuilder.length() - 1) + "#");
            } else {
                healthyItemViewHolder.mTvTitle.setText("#未确诊#");
            }
        }

        // A selectTime of zero or below clears the date, so a recycled row never keeps the date of
        // its previous case.
        if (item.selectTime > 0) {
            healthyItemViewHolder.mTvDate.setText(formatTime(item.selectTime));
        } else {
            healthyItemViewHolder.mTvDate.setText("");
        }
        // A new layout manager and a new inner adapter are made on every bind, so a recycled row
        // starts with no images from its previous case.
        healthyItemViewHolder.mRecyclerView.setLayoutManager(new GridLayoutManager(context, 3));
        final EBRecyclerViewAdapter<String, MomentsItemViewHolder> adapter = new EBRecyclerViewAdapter<String, MomentsItemViewHolder>(context, false, false, false) {

            @Override
            public ViewHolder ebCreateViewHolder(ViewGroup parent, int viewType) {
                return new MomentsItemViewHolder(LayoutInflater.from(context).inflate(R.layout.item_moments, parent, false));
            }

            @Override
            public void ebBindViewHolder(MomentsItemViewHolder holder, final int position) {
                String imgUrl = getItem(position);
                // A local copy is preferred. The cached path replaces the URL only when external
                // storage is available, the cache has an entry for the URL and that file still
                // exists; in every other case the remote URL is loaded.
                if (CacheFileUtils.isSDCardAvaiable()) {
                    String cachePath = CacheFileUtils.readLocalCacheStr(imgUrl);
                    if (!TextUtils.isEmpty(cachePath)) {
                        File file = new File(cachePath);
                        if (file.exists()) {
                            imgUrl = cachePath;
                        }
                    }
                }
                ImagePipelineConfigFactory.disPlay(holder.imageView, imgUrl);
                // The viewer receives the grid's non-empty URLs, not the cached paths, together
                // with the tapped position. setImageData adds only non-empty URLs, so cur_pos
                // still matches the tapped image in that list.
                holder.imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, EBImgsViewActivity.class);
                        Bundle bundle = new Bundle();
                        ArrayList<String> strings = new ArrayList<>();
                        for (String url : getData()) {
                            if (!TextUtils.isEmpty(url)) {
                                strings.add(url);
                            }
                        }
                        bundle.putInt("cur_pos", position);
                        bundle.putStringArrayList("img_url", strings);
                        intent.putExtras(bundle);
                        context.startActivity(intent);
                        // The fade-in transition needs an Activity; with any other context the
                        // default transition stays.
                        if (context instanceof Activity) {
                            ((Activity) context).overridePendingTransition(R.anim.view_alpha_in, 0);
                        }

                    }
                });
            }
        };
        healthyItemViewHolder.mRecyclerView.setAdapter(adapter);
        ArrayList<String> imgUrls = setImageData(item);
        // When the result is empty, setItems is never called, so the new inner adapter holds no
        // items and the grid stays empty.
        if (imgUrls != null && imgUrls.size() > 0) {
            adapter.setItems(imgUrls);
        }
    }

    /**
     * Formats epoch milliseconds in the default time zone as year, month and day joined by dots.
     */
    private String formatTime(long date) {
        SimpleDateFormat sf = new SimpleDateFormat("yyyy.MM.dd");
        return sf.format(new Date(date));
    }


    /**
     * Picks at most three image URLs for a case and never returns null; a missing or empty media
     * list gives an empty list. Media of businessSubType 4 are taken first, walking from the end
     * of the list, and other media then fill the remaining places from the start. For example, sub
     * types [1, 4, 1, 4, 4] at a to e give e, d, b, while [1, 4, 1] gives b, then a and c.
     */
    private ArrayList<String> setImageData(HistoryCaseDTO item) {
        // Working on a copy lets the picks be removed below without changing
        // item.healthRecordMediaList.
        ArrayList<HistoryCaseDTO.HealthRecordMediaVO> imgUrl = new ArrayList<>();
        ArrayList<String> targetUrl;
        if (item.healthRecordMediaList != null && item.healthRecordMediaList.size() > 0) {
            imgUrl.addAll(item.healthRecordMediaList);
            targetUrl = new ArrayList<>();
            if (imgUrl != null && imgUrl.size() > 0) {
                int size = imgUrl.size();
                // newest media of sub type 4 first, at most three
                for (int i = size - 1; i >= 0; i--) {
                    HistoryCaseDTO.HealthRecordMediaVO object = imgUrl.get(i);
                    if (object != null && object.businessSubType == 4 && !TextUtils.isEmpty(object.originalUrl)) {
                        targetUrl.add(object.originalUrl);
                        // Removing by index inside a backward loop only shifts entries already
                        // visited, and it keeps picked media out of the fill pass.
                        imgUrl.remove(i);
                        if (targetUrl.size() >= 3) {
                            break;
                        }
                    }
                }

                // Nulls and media with empty URLs are skipped here too.
                if (targetUrl.size() < 3) {
                    for (HistoryCaseDTO.HealthRecordMediaVO urlStr : imgUrl) {
                        if (urlStr != null && !TextUtils.isEmpty(urlStr.originalUrl)) {
                            targetUrl.add(urlStr.originalUrl);
                            if (targetUrl.size() >= 3) {
                                break;
                            }
                        }
                    }
                }
            }
        } else {
            targetUrl = new ArrayList<>();
        }


        return targetUrl;
    }

    class HealthyItemViewHolder extends ViewHolder {
        @BindView(R.id.tv_title)
        TextView mTvTitle;
        @BindView(R.id.tv_date)
        TextView mTvDate;
        @BindView(R.id.recyclerView)
        RecyclerView mRecyclerView;

        public HealthyItemViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holder for one grid image; the holder finds iv_icon itself instead of through ButterKnife.
     */
    public class MomentsItemViewHolder extends ViewHolder {

        ImageView imageView;

        public MomentsItemViewHolder(View itemView) {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(R.id.iv_icon);
        }
    }

    /**
     * Static, so it keeps no reference to the adapter. The generated binding class fills all
     * twelve fields when ButterKnife.bind runs.
     */
    public static class HeaderViewHolder extends EBRecyclerViewAdapter.HeaderViewHolder {

        @BindView(R.id.name)
        TextView mName;
        @BindView(R.id.tv_sex)
        TextView mTvSex;
        @BindView(R.id.tv_age)
        TextView mTvAge;
        @BindView(R.id.line)
        View mLine;
        @BindView(R.id.tv_marital)
        CommonShapeTextView mTvMarital;
        @BindView(R.id.tv_bmi)
        TextView mTvBmi;
        @BindView(R.id.tv_bmi_status)
        TextView mTvBmiStatus;
        @BindView(R.id.tv_content)
        TextView mTvContent;
        @BindView(R.id.layout_details)
        LinearLayout mLayoutDetails;
        @BindView(R.id.line_double)
        LinearLayout mLineDouble;
        @BindView(R.id.tab_layout)
        TabLayout mTabLayout;
        @BindView(R.id.health_finish)
        ImageView health_finish;

        public HeaderViewHolder(View view) {
            super(view);

            ButterKnife.bind(this, view);

        }
    }

    /**
     * When false, bindHeader leaves the header views showing what they last held. Only the two
     * refresh methods change the flag.
     */
    private boolean isRefreshHeader = true;

    /**
     * Works only if the holder is a HeaderViewHolder, isRefreshHeader is set and mHealthRecordInfo
     * is not null.
     */
    @Override
    public void bindHeader(ViewHolder holder, int position) {
        if (holder instanceof HeaderViewHolder) {
            if (isRefreshHeader) {
                HeaderViewHolder headerViewHolder = (HeaderViewHolder) holder;
                if (mHealthRecordInfo != null) {
                    // When both statuses are 3, health_finish is shown with the call_chargeback
                    // drawable. When only mSessionStatus is 3, it is shown with whatever
                    // background it already has. For any other mSessionStatus it is hidden.
                    if(3 == mSessionStatus && mSessionSubStatus == 3){
                        headerViewHolder.health_finish.setVisibility(View.VISIBLE);
                        headerViewHolder.health_finish.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.call_chargeback));
                    }else if(3 == mSessionStatus){
                        headerViewHolder.health_finish.setVisibility(View.VISIBLE);
                    }else {
                        headerViewHolder.health_finish.setVisibility(View.GONE);
                    }

                    headerViewHolder.mName.setText(mHealthRecordInfo.realName);
                    headerViewHolder.mTvSex.setText(TextUtils.isEmpty(mHealthRecordInfo.sex) ? "" : mHealthRecordInfo.sex + " ");
                    // An age of zero or below shows as 0岁.
                    headerViewHolder.mTvAge.setText(mHealthRecordInfo.age <= 0 ? "0岁" : mHealthRecordInfo.age + "岁");


                    // A negative height or weight counts as absent. The details block shows when
                    // either value is present or any of the three texts is non-empty, so a record
                    // with only a summary still gets the block.
                    if (mHealthRecordInfo.height >= 0 || mHealthRecordInfo.weight >= 0 || !TextUtils.isEmpty(mHealthRecordInfo.maritalStatus)
                            || !TextUtils.isEmpty(mHealthRecordInfo.procreationStatus) || !TextUtils.isEmpty(mHealthRecordInfo.healthRecordSummary)) {
                        headerViewHolder.mLayoutDetails.setVisibility(View.VISIBLE);
                        headerViewHolder.mLine.setVisibility(View.VISIBLE);
                        headerViewHolder.mTvMarital.setVisibility(TextUtils.isEmpty(mHealthRecordInfo.maritalStatus) ? View.GONE : View.VISIBLE);
                        headerViewHolder.mTvMarital.setText(mHealthRecordInfo.maritalStatus);

                        StringBuilder builder = new StringBuilder();
                        // Each part is added only when its value is not negative, so the line can
                        // hold any subset or be empty. For example, height and BMI can appear
                        // without weight.
                        if (mHealthRecordInfo.height >= 0) {
                            builder.append(mHealthRecordInfo.height).append("cm").append(" ");
                        }
                        if (mHealthRecordInfo.weight >= 0) {
                            builder.append(mHealthRecordInfo.weight).append("kg").append(" ");
                        }
                        if (mHealthRecordInfo.bmi >= 0) {
                            builder.append("BMI").append(" ").append(mHealthRecordInfo.bmi);
                        }
                        headerViewHolder.mTvBmi.setText(builder.toString());

                        if (!TextUtils.isEmpty(mHealthRecordInfo.bmiContent)) {
                            headerViewHolder.mTvBmiStatus.setText(mHealthRecordInfo.bmiContent);
                            headerViewHolder.mTvBmiStatus.setVisibility(View.VISIBLE);
                            int color = 0;
                            // The first two labels share colorfa802f and the third uses error_red.
                            // The fourth label and any other text fall back to green.
                            switch (mHealthRecordInfo.bmiContent) {
                                case "偏瘦":
                                    color = context.getResources().getColor(R.color.colorfa802f);
                                    break;
                                case "过重":
                                    color = context.getResources().getColor(R.color.colorfa802f);
                                    break;
                                case "肥胖":
                                    color = context.getResources().getColor(R.color.error_red);
                                    break;
                                case "正常":
                                    color = context.getResources().getColor(R.color.green);
                                    break;
                                default:
                                    color = context.getResources().getColor(R.color.green);
                                    break;
                            }
                            headerViewHolder.mTvBmiStatus.setTextColor(color);
                        } else {
                            headerViewHolder.mTvBmiStatus.setVisibility(View.GONE);
                        }


                        if (!TextUtils.isEmpty(mHealthRecordInfo.healthRecordSummary)) {
                            headerViewHolder.mTvContent.setText(mHealthRecordInfo.healthRecordSummary);
                            headerViewHolder.mTvContent.setVisibility(View.VISIBLE);
                        } else {
                            headerViewHolder.mTvContent.setVisibility(View.GONE);
                        }

                    } else {
                        headerViewHolder.mLayoutDetails.setVisibility(View.GONE);
                        headerViewHolder.mLine.setVisibility(View.GONE);
                    }
                        //排序
                        Map<String, String> map = sortMap(mHealthRecordInfo.ehrClassStatistics);

                    // sortMap returns null for missing or empty statistics, and then no tabs are
                    // built, not even the 全部 tab.
                    if (map != null) {
                        // The 全部 tab is added once, without a tag, before any category tab, so it
                        // stays first and is the only tab whose tag is null.
                        if (mTabMap == null) {
                            mTabMap = new HashMap<>();
                            TabLayout.Tab tab = headerViewHolder.mTabLayout.newTab();
                            tab.setText("全部");
                            headerViewHolder.mTabLayout.addTab(tab);
                        }
                        java.util.Set<Map.Entry<String, String>> entrys = map.entrySet();
                        for (Map.Entry<String, String> entry : entrys) {
                            String key = entry.getKey();
                            // New keys are appended after the existing tabs, so sortMap's order
                            // holds fully only for the first build. On later binds, known tabs
                            // keep their place and only get the new text.
                            if (mTabMap.get(key) == null) {
                                TabLayout.Tab tab = headerViewHolder.mTabLayout.newTab();
                                tab.setText(entry.getValue());
                                tab.setTag(key);
                                headerViewHolder.mTabLayout.addTab(tab);
                                mTabMap.put(key, tab);
                            } else {
                                mTabMap.get(key).setText(entry.getValue());
                            }
                        }
                        if (mTabSelectedListener != null) {
                            headerViewHolder.mTabLayout.addOnTabSelectedListener(mTabSelectedListener);
                        }
                    }
                }
            }
        }
    }

    public void setOnTabSelectedListener(TabLayout.OnTabSelectedListener tabSelectedListener) {
        this.mTabSelectedListener = tabSelectedListener;
    }

    /**
     * Sizes the empty view to the parent's width and to the height left under the parent's first
     * child. For example, a 1600 px parent whose first child is 400 px tall gives a 1200 px empty
     * view. The parent must already hold a child at index 0.
     */
    @Override
    public ViewHolder createNoDate(ViewGroup parent) {
        View view = mInflater.inflate(R.layout.health_info_empty, parent, false);
        LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(parent.getWidth(), parent.getHeight() - parent.getChildAt(0).getHeight());
        view.setLayoutParams(linearParams);
        return new NoDataViewHolder(view);
    }

    @Override
    public void bindNoDateViewHolder(EBRecyclerViewAdapter.NoDataViewHolder holder) {
    }

    /**
     * Passing false reloads the first page while the header keeps its current content. The flag
     * stays false for later header binds until a refresh call sets it again. Without a Loading
     * callback, nothing is loaded.
     */
    public void refresh(boolean isRefreshHeader) {
        this.isRefreshHeader = isRefreshHeader;
        if (mLoading != null) {
            mLoading.loadMore(firstPageNo, pageSize, true);
        }
    }

    @Override
    public void refresh() {
        this.isRefreshHeader = true;
        if (mLoading != null) {
            mLoading.loadMore(firstPageNo, pageSize, true);
        }
    }


    /**
     * Returns a LinkedHashMap, so iterating it follows the sorted order; a null or empty input
     * gives null.
     */
    private Map<String, String> sortMap(Map<String, String> map) {
        Map<String, String> result = null;
        if (map != null && !map.isEmpty()) {
            result = new LinkedHashMap<>();
            List<Map.Entry<String, String>> lst = new ArrayList<>(map.entrySet());

            Collections.sort(lst, new MapValueComparator());

            for (Map.Entry<String, String> mapT : lst) {
                result.put(mapT.getKey(), mapT.getValue());
            }
        }
        return result;
    }

    /**
     * Orders entries by the number in parentheses at the very end of the value, largest first; a
     * value without one counts as 0. For example, Cold(3), Flu(12) and Other sort as Flu(12),
     * Cold(3), Other. Collections.sort is stable, so ties keep the order of the source entry set.
     */
    private class MapValueComparator implements Comparator<Map.Entry<String, String>> {


        @Override
        public int compare(Map.Entry<String, String> me1, Map.Entry<String, String> me2) {
            String me1Temp = "0";
            String me2Temp = "0";
            // The $ anchor allows only a final group to match, so each loop finds at most one
            // match. A value like A(2)B has no trailing number and counts as 0. BigInteger accepts
            // digit strings of any length, so a very long number cannot overflow.
            String REGEX = "\\(([0-9]+)\\)$";
            Pattern p = Pattern.compile(REGEX);
            Matcher matcher = p.matcher(me1.getValue());
            while (matcher.find()) {
                me1Temp = matcher.group(matcher.groupCount());
            }
            Matcher matcher2 = p.matcher(me2.getValue());
            while (matcher2.find()) {
                me2Temp = matcher2.group(matcher2.groupCount());
            }
            // me2 is compared to me1, so the order is descending. The digit strings are compared
            // by their numeric value.
            return new BigInteger(me2Temp).compareTo(new BigInteger(me1Temp));
        }
    }
}

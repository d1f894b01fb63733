/*
 * Feeds a RecyclerView of doctors: a top header with disease tags, shortcut links and either a
 * free-clinic entry or a live countdown, then one row per list item, with a separate sticky header
 * that links to the doctor search screen. The base adapter's create and bind hooks route to
 * createHeaderHolder/bindHeaderHolder, createDoctorItem/bindDoctorItem and createNoDataView.
 * setDoctorIndex should run before the header is bound, because bindHeaderHolder reads doctorIndex
 * and the countdown reads the totalSeconds it stores. The countdown state in totalSeconds,
 * elapsedSeconds and countdownHandler is shared between setDoctorIndex, startCountdown,
 * stopCountdown and the handler's ticks.
 */
package com.obribex.mass.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.obribex.commons.entity.response.DiseaseBean;
import com.obribex.commons.entity.response.DoctorDTO;
import com.obribex.commons.entity.response.DoctorIndexBean;
import com.obribex.commons.manager.ImageLoadManager;
import com.obribex.commons.util.DateUtil;
import com.obribex.commons.common.adapter.RecyclerArrayAdapter;
import com.obribex.commons.widget.iter.OnItemClickListener;
import com.obribex.commons.widget.swiperefershview.StickyRecyclerHeadersAdapter;
import com.obribex.mass.R;
import com.obribex.child.ui.activity.DiseaseDetailActivity;
import com.obribex.child.ui.activity.DoctorSearchForKeyWordActivity;
import com.obribex.child.ui.activity.EncyclopediaActivity;
import com.obribex.child.ui.activity.HealthPolicyActivity;
import com.obribex.child.ui.activity.HealthSelfTestingActivity;
import com.obribex.child.ui.activity.PEVideoListActivity;
import com.obribex.child.ui.activity.TheClinicActivity;

import java.util.ArrayList;
import java.util.List;
import com.obribex.child.ui.adapter.RecommendDoctorAdapter;

/**
 * 搜索医生列表
 */
public class DoctorListAdapter extends RecyclerArrayAdapter implements StickyRecyclerHeadersAdapter {

    /**
     * Set through setOnItemClickListener; bindDoctorItem wires row clicks only when this is
     * non-null at the moment a row is bound.
     */
    private OnItemClickListener itemClickListener;
    /**
     * Countdown length in seconds, copied from doctorIndex.countdown by setDoctorIndex; the
     * seconds left are always totalSeconds minus elapsedSeconds.
     */
    private int totalSeconds;
    /**
     * Ticks handled since the countdown last started; setDoctorIndex and stopCountdown both reset
     * it to 0.
     */
    private int elapsedSeconds;
    private static final long tickIntervalMs = 1000L;
    /**
     * Non-null only while a countdown is running; stopCountdown clears it so the next
     * startCountdown builds a fresh handler bound to the holder it is given.
     */
    private Handler countdownHandler;
    /**
     * Header data; while it is null, bindHeaderHolder wires only the three fixed shortcut links.
     */
    DoctorIndexBean doctorIndex;

    /**
     * The nested recommendation adapter is created here so setRecommendDoctors and
     * setRecommendItemClickListener can forward to it at any time after construction.
     */
    public DoctorListAdapter(Context context) {
        this.context = context;
        mInflater = LayoutInflater.from(context);
        recommendAdapter = new RecommendDoctorAdapter(context);
        setHasFooter(true);
        setHasHeader(true);
    }

    /**
     * Stores the header data and restarts the count from zero, with doctorIndex.countdown as the
     * new length; doctorIndex must not be null. A countdown that is already running keeps its
     * handler and picks up the new totals on its next tick.
     */
    public void setDoctorIndex(DoctorIndexBean doctorIndex){
        this.doctorIndex=doctorIndex;
        this.totalSeconds=doctorIndex.countdown;
        elapsedSeconds=0;
    }
    /**
     * One holder type shared by doctor rows, the no-data view and the sticky recommendation
     * header; findViewById returns null for ids missing from the inflated layout, so each user may
     * touch only the fields its own layout provides.
     */
    public class ViewHolder1 extends RecyclerArrayAdapter.ViewHolder {
        RecyclerView horizontalList;//推荐
        TextView footerText;
        TextView nameText;
        ImageView avatarImage;
        TextView clinicLevelText;//等级
        TextView clinicTypeText;//专家
        TextView otherLevelText;
        TextView expertText;
        TextView hospitalNameText;
        TextView keywordText;
        ProgressBar footerProgress;
        TextView consultText;
        /**
         * The constructor does not look this up; createRecommendHeader fetches it after
         * construction.
         */
        TextView recommendTitle;//title自定义
        ImageView moreRightArrow;//指示自定义

        public ViewHolder1(View view) {
            super(view);
            horizontalList = (RecyclerView) view.findViewById(R.id.id_recyclerview_horizontal);
            footerText = (TextView) view.findViewById(R.id.txtFooter);

            nameText = (TextView) view.findViewById(R.id.txtName);
            avatarImage = (ImageView) view.findViewById(R.id.imageDoctor);
            clinicLevelText = (TextView) view.findViewById(R.id.txtClinicLevel);
            clinicTypeText = (TextView) view.findViewById(R.id.txtClinicType);
            otherLevelText = (TextView) view.findViewById(R.id.txtOtherLevel);
            expertText = (TextView) view.findViewById(R.id.expert);
            hospitalNameText = (TextView) view.findViewById(R.id.hospitalName);
            keywordText = (TextView) view.findViewById(R.id.txtKeyWord);
            footerProgress = (ProgressBar) view.findViewById(R.id.progressBarfooter);
            consultText = (TextView) view.findViewById(R.id.tv_zixun);
            moreRightArrow = (ImageView) view.findViewById(R.id.more_right_iv);
        }
    }


    @Override
    public RecyclerView.ViewHolder createNormal(ViewGroup parent) {
        return createDoctorItem(parent);
    }

    @Override
    public void bindNormal(RecyclerView.ViewHolder holder, int position) {
        bindDoctorItem((ViewHolder1) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder createHeader(ViewGroup parent) {
        return createHeaderHolder(parent);
    }

    @Override
    public void bindHeader(RecyclerView.ViewHolder holder, int position) {
        bindHeaderHolder((ViewHolder1) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder createNoDate(ViewGroup parent) {
        return createNoDataView(parent);
    }

    /**
     * Position 0 gets its own id of -1, and every later position returns 2, so all rows after the
     * first fall under one shared sticky header, the one built by createRecommendHeader.
     */
    @Override
    public long getHeaderId(int position) {
        return position == 0 ? -1 : 2;
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent, long headerId) {
        return createRecommendHeader(parent, headerId);
    }

    /**
     * Delegates to bindFooter, whose body is empty, so the sticky header shows only what
     * createRecommendHeader set when it was created.
     */
    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindFooter((ViewHolder1) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder getView(ViewGroup parent, int viewType) {
        return createFooter(parent, viewType);
    }

    RecommendDoctorAdapter recommendAdapter;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public DoctorIndexBean getDoctorIndex(){
        return  doctorIndex;
    }
    public void bindFooter(ViewHolder1 holder, int position) {
    }

    public ViewHolder1 createFooter(ViewGroup parent, int viewType) {
        return null;
    }

    /**
     * Builds the sticky header: a fixed title plus two controls that both open
     * DoctorSearchForKeyWordActivity. The itemhead_indexconsult layout must contain more_right_iv
     * and tv_zixun, because the lookups the constructor made for them are dereferenced here.
     */
    public ViewHolder1 createRecommendHeader(ViewGroup parent, long headerId) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.itemhead_indexconsult, parent, false);
        ViewHolder1 holder = new ViewHolder1(v);
        holder.recommendTitle = (TextView) v.findViewById(R.id.textView33);
        holder.recommendTitle.setText("名医推荐");
        holder.moreRightArrow.setOnClickListener(new View.OnClickListener() {//点击跳转
            @Override
            public void onClick(View v) {
                Intent intent =new Intent(context, DoctorSearchForKeyWordActivity.class);
                context.startActivity(intent);
            }
        });
        // The text is made visible here, so the layout's own visibility setting for tv_zixun does
        // not decide what this header shows.
        holder.consultText.setText("更多医生");
        holder.consultText.setVisibility(View.VISIBLE);
        holder.consultText.setOnClickListener(new View.OnClickListener() {//点击跳转
            @Override
            public void onClick(View v) {
                Intent intent =new Intent(context, DoctorSearchForKeyWordActivity.class);
                context.startActivity(intent);
            }
        });
        return holder;
    }

    /**
     * Hands the list straight to the nested recommendation adapter; this adapter keeps no copy of
     * its own.
     */
    public void setRecommendDoctors(List<DoctorDTO> doctors) {
        recommendAdapter.addList(doctors);
    }

    /**
     * This listener belongs to the recommendation rows of the nested adapter and is separate from
     * itemClickListener.
     */
    public void setRecommendItemClickListener(OnItemClickListener onItemClickListener) {
        recommendAdapter.setRecommendItemClickLitener(onItemClickListener);
    }

    public ViewHolder1 createDoctorItem(ViewGroup parent) {
        return new ViewHolder1(mInflater.inflate(R.layout.doctor_list_item, parent, false));
    }

    /**
     * Fills a doctor row from the item at position, which must be a
     * DoctorIndexBean.DoctorProfileVO or the cast throws. Empty optional fields are hidden with
     * GONE, so a recycled row does not keep showing the previous doctor's text.
     */
    public void bindDoctorItem(final ViewHolder1 holder, final int position) {
        final DoctorIndexBean.DoctorProfileVO profile = (DoctorIndexBean.DoctorProfileVO) getItem(position);
        holder.nameText.setText(profile.name);
        String level = profile.clinicLevel;
        holder.clinicLevelText.setText(level);
        holder.hospitalNameText.setText(profile.hospitalName);
        String expert = profile.drLabel;
        if (!TextUtils.isEmpty(expert)) {
            holder.expertText.setVisibility(View.VISIBLE);
            holder.expertText.setText("擅长：" + expert);
        } else {
            holder.expertText.setVisibility(View.GONE);
        }
        String keyWord = profile.keyword;
        if (!TextUtils.isEmpty(keyWord)) {
            holder.keywordText.setVisibility(View.VISIBLE);
            // Each "&&" becomes a space, so a keyword of "a&&b" is shown as "a b".
            keyWord = keyWord.replace("&&", " ");
            holder.keywordText.setText(keyWord);
        } else {
            holder.keywordText.setVisibility(View.GONE);
        }
        int drType=profile.drType;
        if (drType==1){
            holder.clinicTypeText.setVisibility(View.VISIBLE);//若为专家 则显示
        }else {
            holder.clinicTypeText.setVisibility(View.GONE);//其他状态 隐藏
        }

        String headUrl = profile.headUrl;
        // Rows without a head URL fall back to the placeholder drawable, so a recycled view does
        // not keep another doctor's avatar.
        if (!TextUtils.isEmpty(headUrl)) {
            ImageLoadManager.getInstance(context).loadAvatarImage(holder.avatarImage, headUrl);
        } else {
            holder.avatarImage.setImageResource(R.drawable.userhead_none);
        }
        // Rows bound before a listener was registered keep whatever click handler they already
        // had.
        if (itemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The profile is placed in the view's tag at click time so the listener can
                    // read the doctor through getTag; position is the value captured when the row
                    // was bound.
                    holder.itemView.setTag(profile);
                    itemClickListener.onItemClick(holder.itemView, position);
                }
            });
        }
    }

    /**
     * 无数据视图
     */
    public ViewHolder1 createNoDataView(ViewGroup parent) {
        return new ViewHolder1(mInflater.inflate(R.layout.item_recyclerview_nodata, parent, false));
    }

    /**
     * 顶部栏目
     */
    public void bindHeaderHolder(ViewHolder1 holder, int position) {
        // The header must have been created by createHeaderHolder, since this cast assumes a
        // HeaderViewHolder.
        HeaderViewHolder headerHolder = (HeaderViewHolder) holder;
        if (doctorIndex != null) {
            if (doctorIndex.diseaseList != null && doctorIndex.diseaseList.size() > 0) {
                // Each of the four tags is compared with every disease's sick field; a matching
                // tag gets a handler that opens DiseaseDetailActivity, and if several diseases
                // match, the last one's handler replaces the earlier ones. For example, tags A, B,
                // C, D and diseases B and Z give a handler only to the second tag, and the others
                // keep whatever handler they had.
                int size = doctorIndex.diseaseList.size();
                // 疾病标签与疾病列表按名称匹配
                for (int tagIndex = 0; tagIndex < 4; tagIndex++) {
                    String tagText = headerHolder.diseaseTags[tagIndex].getText().toString();
                    for (int diseaseIndex = 0; diseaseIndex < size; diseaseIndex++) {
                        final DiseaseBean disease = doctorIndex.diseaseList.get(diseaseIndex);
                        if (disease.sick.equals(tagText)) {
                            headerHolder.diseaseTags[tagIndex].setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Bundle bundle = new Bundle();
                                    // The disease reaches DiseaseDetailActivity as a Serializable
                                    // extra under the key BUNDLE_SERIALIZABLE.
                                    bundle.putSerializable("BUNDLE_SERIALIZABLE", disease);
                                    Intent intent = new Intent(context, DiseaseDetailActivity.class);
                                    intent.putExtras(bundle);
                                    context.startActivity(intent);
                                }
                            });
                        }
                    }
                }
                // Both the arrow and the text open the encyclopedia with the full disease list;
                // the cast requires diseaseList to be an ArrayList at click time.
                headerHolder.moreRightArrow2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        EncyclopediaActivity.startActivity(context, (ArrayList<DiseaseBean>) doctorIndex.diseaseList);
                    }
                });
                headerHolder.moreText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        EncyclopediaActivity.startActivity(context, (ArrayList<DiseaseBean>) doctorIndex.diseaseList);
                    }
                });
            }
            // A free-clinic count of zero or more shows the clickable count text and hides the
            // countdown; a negative count such as -1 shows the countdown instead, and every bind
            // restarts it from zero through startCountdown.
            if (doctorIndex.freeClinicNum >= 0) {
                headerHolder.countdownLayout.setVisibility(View.GONE);
                headerHolder.freeClinicCountText.setVisibility(View.VISIBLE);
                headerHolder.freeClinicCountText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent();
                        intent.setClass(context, TheClinicActivity.class);
                        context.startActivity(intent);
                    }
                });
            } else {
                headerHolder.freeClinicCountText.setVisibility(View.GONE);
                headerHolder.countdownLayout.setVisibility(View.VISIBLE);
                startCountdown(headerHolder);
            }
        }
        // These three shortcuts are wired even when doctorIndex is null.
        headerHolder.selfTestText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HealthSelfTestingActivity.startActivity(context);
            }
        });
        headerHolder.asthmaText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HealthPolicyActivity.startActivity(context);
            }
        });
        headerHolder.videoTutorialText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PEVideoListActivity.startActivity(context, null);
            }
        });
    }

    /**
     * 顶部栏目
     */
    public ViewHolder1 createHeaderHolder(ViewGroup parent) {
        // Returns the HeaderViewHolder subtype, which bindHeaderHolder casts back to.
        return new HeaderViewHolder(mInflater.inflate(R.layout.fragment_seekdoctorhead, parent, false));
    }

    /**
     * Adds the countdown digits, four disease tags and the shortcut links to the base lookups.
     * moreRightArrow2 uses the same more_right_iv id as the inherited moreRightArrow, so both
     * fields point at the same view.
     */
    public class HeaderViewHolder extends ViewHolder1 {
        TextView hourText;
        TextView minuteText;
        TextView secondText;
        TextView diseaseTag1;
        TextView diseaseTag2;
        TextView diseaseTag3;
        TextView diseaseTag4;
        /**
         * Indexable view of the four tag fields, filled at the end of the constructor so
         * bindHeaderHolder can loop over them.
         */
        TextView[] diseaseTags=new TextView[4];
        TextView freeClinicCountText;
        ImageView moreRightArrow2;
        LinearLayout countdownLayout;
        TextView moreText;
        TextView selfTestText;
        TextView asthmaText;
        TextView videoTutorialText;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            this.hourText = (TextView) itemView.findViewById(R.id.hour);
            this.minuteText = (TextView) itemView.findViewById(R.id.minite);
            this.secondText = (TextView) itemView.findViewById(R.id.secend);
            this.diseaseTag1 = (TextView) itemView.findViewById(R.id.jibing1);
            this.diseaseTag2 = (TextView) itemView.findViewById(R.id.jibing2);
            this.diseaseTag3 = (TextView) itemView.findViewById(R.id.jibing3);
            this.diseaseTag4 = (TextView) itemView.findViewById(R.id.jibing4);
            this.freeClinicCountText = (TextView) itemView.findViewById(R.id.count);
            this.moreText= (TextView) itemView.findViewById(R.id.tv_more);
            this.moreRightArrow2= (ImageView) itemView.findViewById(R.id.more_right_iv);
            this.selfTestText= (TextView) itemView.findViewById(R.id.self_test_tv);
            this.countdownLayout= (LinearLayout) itemView.findViewById(R.id.daojishi);
            this.videoTutorialText= (TextView) itemView.findViewById(R.id.video_tutorial_tv);
            this.asthmaText= (TextView) itemView.findViewById(R.id.asthma_management_tv);
            diseaseTags[0]=diseaseTag1;
            diseaseTags[1]=diseaseTag2;
            diseaseTags[2]=diseaseTag3;
            diseaseTags[3]=diseaseTag4;
        }

    }

    /**
     * Splits the seconds left into hours, minutes and seconds; for example, 3725 seconds left
     * gives 1, 2 and 5. Each part passes through DateUtil.famatHour before it is shown.
     */
    private void updateCountdownText(HeaderViewHolder holder) {
        int leftSeconds = totalSeconds - elapsedSeconds;
        holder.hourText.setText(DateUtil.famatHour(leftSeconds / 3600));
        holder.minuteText.setText(DateUtil.famatHour(leftSeconds % 3600 / 60));
        holder.secondText.setText(DateUtil.famatHour(leftSeconds % 3600 % 60));
    }

    /**
     * 每秒过一次
     */
    @SuppressLint("DefaultLocale")
    public void startCountdown(final HeaderViewHolder holder) {
        // stopCountdown runs first, resetting elapsedSeconds and clearing the handler, so the null
        // check below always passes and each call starts a full countdown bound to the given
        // holder. With totalSeconds of 3, ticks at 1, 2 and 3 seconds show 2, 1 and 0 seconds
        // left, and the third tick stops.
        stopCountdown();
        if (countdownHandler == null) {
            // The no-argument Handler binds to the calling thread's Looper, so ticks run on the
            // thread that bound the header, and handleMessage updates the views directly.
            countdownHandler = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    elapsedSeconds++;
                    updateCountdownText(holder);
                    if (elapsedSeconds >= totalSeconds) {
                        stopCountdown();
                    } else {
                        // 递归循环计数
                        if(countdownHandler != null){
                            // Reposts only while the field still holds a handler, so no further
                            // tick is scheduled once stopCountdown has cleared it.
                            sendMessageDelayed(countdownHandler.obtainMessage(0), tickIntervalMs);
                        }else{
                            stopCountdown();
                        }
                    }
                }
            };
            // The first tick comes one interval later, and nothing updates the digits before it,
            // so until then they keep whatever was on screen.
            Message message = countdownHandler.obtainMessage(0);
            countdownHandler.sendMessageDelayed(message, tickIntervalMs);
        }
    }

    /**
     * Cancels pending what-0 messages, which are the only messages the countdown posts, then
     * resets the count and drops the handler; the null check lets this run when no countdown has
     * started.
     */
    public void stopCountdown() {
        if (countdownHandler != null) {
            countdownHandler.removeMessages(0);
        }
        elapsedSeconds = 0;
        countdownHandler = null;
    }

}

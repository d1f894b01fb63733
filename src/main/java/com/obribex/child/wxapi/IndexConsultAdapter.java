/*
 * Drives the home screen list. One UserHomeVO becomes a fixed run of rows: a header with an
 * optional control-level chart, an optional headline ticker, a doctor or shortcut row, an optional
 * task list, a tool grid, an index card and a banner. Each row's clicks are wired to other
 * screens. setObject is the entry point: it stores the model, works out the row count and the
 * headline offset, and asks for a full rebind; getItemViewType maps positions to type codes,
 * createNormal inflates by type and bindNormal fills views from that same model. The constructor
 * attaches the adapter to the given recycler view, and shared state covers one headline Switcher,
 * the last chart selection and a one-second Handler countdown.
 */
package com.obribex.child.wxapi;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.OvershootInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obribex.child.EBMainActivity;
import com.obribex.child.NewHomeFragment;
import com.obribex.child.R;
import com.obribex.child.WeatherDetailActivity1;
import com.obribex.child.tools.AppendUrlSuffix;
import com.obribex.child.tools.InquiryUtils2;
import com.obribex.child.ui.activity.DoctorSearchActivityV2;
import com.obribex.child.ui.activity.HTML5WebViewVideoActivity;
import com.obribex.child.ui.activity.HealthDataActivity;
import com.obribex.child.ui.activity.HomeTaskActivity;
import com.obribex.child.ui.activity.InitPEFActivity;
import com.obribex.child.ui.activity.InputAsthmaHistoryActivity;
import com.obribex.child.ui.activity.MedicineRecordActivity;
import com.obribex.child.ui.activity.PEVideoListActivity;
import com.obribex.child.ui.activity.PefActivityNew;
import com.obribex.child.ui.activity.QuestionActivity;
import com.obribex.child.ui.activity.XiaoNingServiceDetalActivity;
import com.obribex.child.ui.activity.appointment.ChooseAppointmentDateActivity;
import com.obribex.child.ui.activity.rehabilitation.RehabilitationListActivity;
import com.obribex.child.ui.activity.rehabilitation.RehabilitationProgramActivity;
import com.obribex.child.ui.activity.tools.TodayRecordActivity;
import com.obribex.child.ui.adapter.NewHomeFragmentTaskAdapter;
import com.obribex.child.ui.adapter.RpcServiceMassCallbackAdapter;
import com.obribex.child.ui.entity.EBHome;
import com.obribex.child.ui.entity.UserHomeVO;
import com.obribex.child.ui.widget.HomeFragemntActTipDialog;
import com.obribex.child.ui.widget.SimpleImageBanner;
import com.obribex.children.ui.home.ChatForSecActivity;
import com.obribex.children.ui.hospitalize.doctor.DoctorDetailsTestActivity;
import com.obribex.children.ui.hospitalize.doctor.DoctorSearchActivity;
import com.obribex.children.ui.hospitalize.doctor.DoctorTeamDetailsActivity;
import com.obribex.commons.common.adapter.RVViewHolder;
import com.obribex.commons.common.adapter.RecyclerArrayAdapter;
import com.obribex.commons.datacache.SettingUtil;
import com.obribex.commons.entity.UserHealthTestResponseBean;
import com.obribex.commons.entity.response.DoctorIndexBean;
import com.obribex.commons.entity.response.HealthSelfTestResultBean;
import com.obribex.commons.imagepipeline.ImagePipelineConfigFactory;
import com.obribex.commons.util.DateUtil;
import com.obribex.commons.util.Statistic;
import com.obribex.commons.util.ToastUtil;
import com.obribex.commons.widget.SwipeEBRecyclerView;
import com.obribex.commons.widget.swiperefershview.menu.SwipeMenu;
import com.obribex.commons.widget.swiperefershview.menu.SwipeMenuView;
import com.obribex.commons.widget.textswitcherview.AdvTextSwitcher;
import com.obribex.commons.widget.textswitcherview.Switcher;
import com.facebook.drawee.view.SimpleDraweeView;
import com.flyco.pageindicator.indicator.RoundCornerIndicaor;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.recyclerview.animators.BaseItemAnimator;
import jp.wasabeef.recyclerview.animators.SlideInLeftAnimator;

/**
 * Row contents come from the single UserHomeVO held in home rather than from the inherited item
 * list. getItemCount reports itemCount, which only setObject recomputes.
 */
public class IndexConsultAdapter extends RecyclerArrayAdapter<EBHome, IndexConsultAdapter.ViewHolder> implements SwipeMenuView.OnSwipeItemClickListener {
    /**
     * View-type codes 2015 to 2023, returned by getItemViewType. createNormal and bindNormal
     * branch on these exact values, and getItemViewType writes the task code as the literal 2020.
     */
    public static final int yibenxiaoningHeaderhasplan = 2015;
    public static final int yibenxiaoningHeader = 2016;
    public static final int statetype = 2017;
    public static final int actionbartype = 2018;
    public static final int yinbenindex = 2019;
    public static final int yinbentask = 2020;
    public static final int yibengongjuxiang = 2021;
    public static final int yibenBanner = 2022;
    public static final int doctor_type = 2023;
    /**
     * The value of this key equals its own name; goAtcActivity uses it as the Bundle key for the
     * recovery plan id.
     */
    public static String recoveryPlanStreamFormId = "recoveryPlanStreamFormId";
    public static String doctorId = "doctorId";
    public static String doctorHeadUrl = "doctorHeadUrl";
    public static String doctorName = "doctorName";
    public static String doctorType = "doctorType";
    /**
     * Replaced with a new instance every time the task row is bound, so callers holding it see
     * only the most recent bind.
     */
    public NewHomeFragmentTaskAdapter homeTaskAdapter;
    EBMainActivity eBMainActivity;
    /**
     * One Switcher for the whole adapter: a later headline row takes it over instead of starting a
     * second animation.
     */
    Switcher switcher;
    NewHomeFragment homeFragment;
    /**
     * Rebuilt from home.headlineList on each headline-row bind and cleared by setObject.
     */
    String[] texts;
    /**
     * Set by setObject: true only when headlineList is non-null and non-empty, which adds one row.
     */
    boolean hasStatetype = false;
    /**
     * Row count set by setObject: 5 fixed rows, plus 1 for the task row, plus 1 for the headline
     * row.
     */
    int itemCount = 0;
    /**
     * Offset subtracted from positions 1 to 3 in getItemViewType: 0 when the headline row exists,
     * 1 when it is absent so later rows move up one slot.
     */
    int didNotHasStatetypeInt = 1;
    private SwipeEBRecyclerView mRecyclerView;
    /**
     * Delay between countdown ticks, in milliseconds.
     */
    private static final long TIMESPAN = 1 * 1000;
    private Handler handler;
    /**
     * Last chart point the user selected. onNothingSelected reopens it, and setObject clears it.
     */
    UserHomeVO.PlanControlInfo selectedInfo;
    /**
     * Seconds elapsed since startAutoFlowTimer. Each handler tick adds one, and stopAutoFlowTimer
     * resets it to 0.
     */
    private int time = 0;

    public IndexConsultAdapter(NewHomeFragment homeFragment, final EBMainActivity eBMainActivity, SwipeEBRecyclerView mRecyclerView) {
        // The list ends with the banner row, so the base adapter adds no footer.
        setHasFooter(false);
        this.mRecyclerView = mRecyclerView;
        // The adapter registers itself on the recycler view, so the caller does not call
        // setAdapter.
        this.mRecyclerView.setAdapter(this);
        // Once an add or remove animation finishes, the whole list rebinds. Rows whose
        // position-derived type changed during the animation are then redrawn with the right
        // layout.
        this.mRecyclerView.setItemAnimator(new SlideInLeftAnimator(new OvershootInterpolator(1f), new BaseItemAnimator.OnAnimatorFinishListener() {
            @Override
            public void OnAnimatorFinish() {
                notifyDataSetChanged();
            }
        }));
        this.mRecyclerView.getItemAnimator().setAddDuration(500);
        this.mRecyclerView.getItemAnimator().setRemoveDuration(500);
        mInflater = LayoutInflater.from(eBMainActivity);
        this.eBMainActivity = eBMainActivity;
        this.context = eBMainActivity;
        this.homeFragment = homeFragment;
        // The flag is read once here. Changing it on the activity later does not switch layouts
        // already chosen by this adapter.
        huanfu=eBMainActivity.huanfu;
        // Starts from an empty model so getItemViewType and getItemCount have a home to read
        // before real data arrives. setObject reads home.userRecoveryPlan, so the object passed in
        // must carry one.
        setObject(new UserHomeVO());
    }

    private UserHomeVO home;


    /**
     * Worked layout with headlines and a task row (offset 0, itemCount 7): 0 header, 1 headline, 2
     * doctor or shortcut, 3 task, 4 tools, 5 index, 6 banner. Without headlines or tasks (offset
     * 1, itemCount 5): 0 header, 1 doctor or shortcut, 2 tools, 3 index, 4 banner. When the task
     * slot is matched but asthmaService is false, the branch leaves the default tools type, which
     * is also what itemCount - 3 would give.
     */
    @Override
    public int getItemViewType(int position) {
        int type = yibengongjuxiang;
        // The header variant depends only on home.actTest. The chart version is used when it is
        // true.
        if (position == 0)
            type = home.actTest ? yibenxiaoningHeaderhasplan : yibenxiaoningHeader;
        else if (position == 1 - didNotHasStatetypeInt)
            type = statetype;
        else if (position == 2 - didNotHasStatetypeInt) {
            // The doctor row is chosen only when doingRehabilitationInfo is non-null, so the
            // doctor-row bind can dereference it without a check.
            if (this.home.doingRehabilitationInfo != null)
                type = doctor_type;
            else type = actionbartype;
        } else if (position == 3 - didNotHasStatetypeInt) {
            if (this.home.asthmaService)
                type = 2020;
        } else if (position == itemCount - 3)
            type = yibengongjuxiang;
        else if (position == itemCount - 2)
            type = yinbenindex;
        else if (position == itemCount - 1)
            type = yibenBanner;
        return type;
    }

    /**
     * Only the base class's Header, NoDate and Footer codes get special builders. Every code from
     * getItemViewType reaches createNormal unless it equals one of them.
     */
    @Override
    public IndexConsultAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        IndexConsultAdapter.ViewHolder viewHolder = null;
        switch (viewType) {
            case Header:
                viewHolder = createHeader(parent);
                break;
            case NoDate:
                viewHolder = createNoDate(parent);
                break;
            case Footer:
                viewHolder = createFooter(parent);
                break;
            default:
                viewHolder = createNormal(parent, viewType);
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(IndexConsultAdapter.ViewHolder holder, int position) {
        // The type is recomputed from the position instead of read from the holder, so it matches
        // the holder only while home and itemCount are unchanged since creation.
        int viewType = getItemViewType(position);
            switch (viewType) {
                case Header:
                    bindHeader(holder, position);
                    break;
                case Footer:
                    bindFooter(holder, position);
                    break;
                case NoDate:
                    bindNoDate(holder, position);
                    break;
                default:
                    bindNormal(holder, position);
                    break;
            }
    }

    private boolean huanfu;

    /**
     * Inflates one layout per view type. The huanfu flag picks alternate layouts or drawables for
     * the two header types and the headline avatar. Any unmatched code falls back to the shortcut
     * layout.
     */
    public ViewHolder createNormal(ViewGroup parent, int viewType) {
        ViewHolder viewHolder = null;
        if (viewType == yibenxiaoningHeaderhasplan) {
            View view = null;
            if (huanfu){
               view = mInflater.inflate(R.layout.ebhome_xiaoningheader1new_xinnian, parent, false);
            } else view = mInflater.inflate(R.layout.ebhome_xiaoningheader1new, parent, false);
            viewHolder = new ViewHolder(view);
            // Chart axes, limit lines and the tap listener are set up once when the holder is
            // created. Each bind then only swaps in new data.
            initchatdata(viewHolder);
        } else if (viewType == yibenxiaoningHeader) {
            View view = null;
            if (huanfu) {
               view = mInflater.inflate(R.layout.ebhome_xiaoningheadernew_xinnian, parent, false);
            } else view = mInflater.inflate(R.layout.ebhome_xiaoningheadernew, parent, false);
            viewHolder = new ViewHolder(view);
        } else if (viewType == statetype) {
            View view = mInflater.inflate(R.layout.ebhome_newstatetype, parent, false);
            SimpleDraweeView livingAreaDrawee = (SimpleDraweeView) view.findViewById(R.id.layout_mine_custom_image_left);
            if (huanfu){
                ImagePipelineConfigFactory.disDefaultPlayAvatar(livingAreaDrawee, R.drawable.ic_recoveryhelper_xinnian);
            } else{
                ImagePipelineConfigFactory.disDefaultPlayAvatar(livingAreaDrawee, R.drawable.ic_recoveryhelper);

            }
            // Opens the chat screen only when the fragment's login check passes.
            livingAreaDrawee.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (homeFragment.checkIsLogin())
                        eBMainActivity.turnToNextActivity(ChatForSecActivity.class);
                }
            });
            final AdvTextSwitcher text = (AdvTextSwitcher) view.findViewById(R.id.layout_mine_custom_textview_top_info);
            // The first headline row starts the shared switcher with a 5000 duration. Later rows
            // stop it, point it at the new text view and restart it, so only the newest view
            // animates.
            if (switcher == null) {
                switcher = new Switcher();
                switcher.attach(text).setDuration(5000).start();
            } else {
                switcher.stop();
                switcher.setAdvTsView(text);
                switcher.start();
            }
            viewHolder = new ViewHolder(view);
        } else if (viewType == actionbartype) {
            View view = mInflater.inflate(R.layout.ebhome_gongjuxiangnew, parent, false);
            viewHolder = new ViewHolder(view);
        }
        else if (viewType == doctor_type) {
            View view = mInflater.inflate(R.layout.ebhome_doctor, parent, false);
            viewHolder = new ViewHolder(view);
        } else if (viewType == yinbenindex) {
            View view = mInflater.inflate(R.layout.ebhome_yibenindex, parent, false);
            viewHolder = new ViewHolder(view);
        } else if (viewType == yinbentask) {
            View view = mInflater.inflate(R.layout.ebhome_tasknew, parent, false);
            viewHolder = new ViewHolder(view);
        } else if (viewType == yibengongjuxiang) {
            View view = mInflater.inflate(R.layout.ebhome_gongjuxiang, parent, false);
            viewHolder = new ViewHolder(view);
        } else if (viewType == yibenBanner) {
            // The banner type gets a BannerViewHolder, because bindNormal casts to it for this
            // type.
            viewHolder = new IndexConsultAdapter.BannerViewHolder(mInflater.inflate(R.layout.item_index_consult_header, parent, false));
        } else {
            View view = mInflater.inflate(R.layout.ebhome_gongjuxiangnew, parent, false);
            viewHolder = new ViewHolder(view);
        }
        return viewHolder;
    }

    @Override
    public int getItemCount() {
        return itemCount;
    }

    /**
     * Sets up the header chart as a fixed, non-zoomable sparkline. Only values near 0, 1 and 2 are
     * expected, and addEntry produces exactly those for control levels 0 to 2.
     */
    private void initchatdata(ViewHolder viewHolder) {
        LineChart chart = (LineChart) viewHolder.findTargetView(R.id.chart1);
        chart.setTouchEnabled(true);
        // Zero offsets let the curve run edge to edge with no room kept for labels, which are all
        // hidden below.
        chart.setViewPortOffsets(0, 0, 0, 0);

        // enable scaling and dragging
        chart.setDragEnabled(false);
        chart.setScaleEnabled(false);

        // no description text
        chart.getLegend().setEnabled(false);   // Hide the legend
        chart.getDescription().setEnabled(false);
        chart.setNoDataText("You need to provide data for the chart.");

        YAxis leftAxis = chart.getAxisLeft();
        // The range -0.3 to 2.5 leaves a margin around the plotted band from 0 to 2, so the line
        // width and the peaks at 2 are not clipped.
        leftAxis.setAxisMaxValue(2.5f);
        leftAxis.setAxisMinValue(-0.3f);
        leftAxis.setLabelCount(3,false);
        leftAxis.setGridLineWidth(0.4f);
        leftAxis.setDrawGridLines(false);
        leftAxis.setGridColor(Color.parseColor("#40ffffff"));
        leftAxis.setDrawAxisLine(false);
        leftAxis.setDrawLabels(false);

        XAxis xAxis = chart.getXAxis();
        xAxis.setAxisMinValue(0.5F);
        xAxis.setEnabled(false);

        // Three faint guide lines at y = 0, 1 and 2, one per mapped control level.
        // removeAllLimitLines runs first so the lines are not added twice to the same axis.
        LimitLine line1 = new LimitLine(1f,"");
        line1.setLineWidth(0.4f);
        line1.setLineColor(Color.parseColor("#60ffffff"));

        LimitLine line2 = new LimitLine(2f,"");
        line2.setLineWidth(0.4f);
        line2.setLineColor(Color.parseColor("#60ffffff"));

        LimitLine line0 = new LimitLine(0f,"");
        line0.setLineWidth(0.4f);
        line0.setLineColor(Color.parseColor("#60ffffff"));

        leftAxis.removeAllLimitLines();
        leftAxis.addLimitLine(line1);
        leftAxis.addLimitLine(line2);
        leftAxis.addLimitLine(line0);

        YAxis rightAxis = chart.getAxisRight();
        rightAxis.setEnabled(false);

        // A tap on a point opens health data for the week stored in that entry. The same info is
        // kept in selectedInfo so onNothingSelected can reopen it.
        chart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                Object data=e.getData();
                // Anchor entries built in setData carry no data object, so tapping them does
                // nothing.
                if (data==null)return;
                UserHomeVO.PlanControlInfo planControlInfo= (UserHomeVO.PlanControlInfo) data;
                selectedInfo=planControlInfo;
                goHealthDataActivity(planControlInfo);
            }

            @Override
            public void onNothingSelected() {
                if (selectedInfo!=null) {
                    goHealthDataActivity(selectedInfo);
                }
            }
        });
    }

    /**
     * Does nothing when firstDayOfWeek is null. Otherwise it passes the plan form id and a date
     * string cut to at most 10 characters: a 19-character value becomes its first 10, and a
     * shorter one passes unchanged.
     */
    private void goHealthDataActivity(UserHomeVO.PlanControlInfo planControlInfo){
        if (planControlInfo.firstDayOfWeek != null) {
            String time = null;
            int length = planControlInfo.firstDayOfWeek.length();
            if (length > 10) {
                time = planControlInfo.firstDayOfWeek.substring(0, 10);
            } else time = planControlInfo.firstDayOfWeek;
            HealthDataActivity.startActivity(context, planControlInfo.recoveryPlanStreamFormId, time);
        }
    }

    /**
     * Builds the single line data set. Real points sit at x = 1 to 4, and synthetic anchors to the
     * left shape where the curve enters. The x-axis minimum of 0.5 keeps anchors at x = 0 and x =
     * -1 outside the visible range.
     */
    private LineData setData(List<UserHomeVO.PlanControlInfo> planControlGraphsInfos) {

        ArrayList<Entry> values = new ArrayList<>();
        List<String> xVals = new ArrayList<String>();
        xVals.add("");
        xVals.add("");
        xVals.add("");
        xVals.add("");
        xVals.add("");
        if (planControlGraphsInfos != null) {
            int size = planControlGraphsInfos.size();
            // With 4 or more infos only the last four are plotted. With 6 infos, elements 2 to 5
            // go to x = 1 to 4, behind anchors (-1, 2) and (0, 0).
            if (size >= 4) {
                xVals.add("");
                values.add(new Entry(-1, 2));
                values.add(new Entry(0, 0));
                UserHomeVO.PlanControlInfo point0 = planControlGraphsInfos.get(size - 4);
                UserHomeVO.PlanControlInfo point1 = planControlGraphsInfos.get(size - 3);
                UserHomeVO.PlanControlInfo point2 = planControlGraphsInfos.get(size - 2);
                UserHomeVO.PlanControlInfo point3 = planControlGraphsInfos.get(size - 1);
                addEntry(values, point0.controlInfo, 1, point0);
                addEntry(values, point1.controlInfo, 2, point1);
                addEntry(values, point2.controlInfo, 3, point2);
                addEntry(values, point3.controlInfo, 4, point3);
            } else {
                values.add(new Entry(0, 0));
                for (int i = 0; i < size; i++) {
                    UserHomeVO.PlanControlInfo userControlLevelInfos = planControlGraphsInfos.get(i);
                    addEntry(values, userControlLevelInfos.controlInfo, i + 1, userControlLevelInfos);
                }
            }
        }

        LineDataSet set1;
        set1 = new LineDataSet(values, "DataSet 1");
        set1.setColor(-1);
        set1.b(-1);
        set1.setLineWidth(3);
        set1.f(6f);
        set1.e(false);
        set1.setDrawValues(false);
        set1.setValueTextSize(9f);
        set1.setDrawFilled(true);
        // Cubic Bezier mode smooths the line between points, which is why the anchors affect the
        // shape of the visible curve.
        set1.setMode(LineDataSet.Mode.CUBIC_BEZIER);
        set1.a(true);
        set1.d(Color.parseColor("#00ffffff"));

        // set color of filled area
        if (Utils.getSDKInt() >= 18) {
            // drawables only supported on api level 18 and above
            set1.setFillDrawable(ContextCompat.getDrawable(homeFragment.getActivity(), R.drawable.fade_red));
        } else {
            // Below API 18 the fill drawable is not used, so the area under the line is left
            // unfilled.
            set1.setDrawFilled(false);
        }

        ArrayList<ILineDataSet> dataSets = new ArrayList<>();
        dataSets.add(set1); // add the datasets

        // create a data object with the datasets
        LineData data = new LineData(dataSets);

        return data;
    }

    /**
     * Swaps control levels 0 and 2 and keeps every other value: level 0 is drawn at y = 2, level 2
     * at y = 0, level 1 stays at 1. The info object travels as the entry's data so a tap can open
     * its week.
     */
    private void addEntry(ArrayList<Entry> values, int controlInfo, int i1, UserHomeVO.PlanControlInfo info) {
        if (controlInfo == 2)
            controlInfo = 0;
        else if (controlInfo == 0)
            controlInfo = 2;
        values.add(new Entry(i1, controlInfo, info));
    }


    @Override
    public void bindNormal(IndexConsultAdapter.ViewHolder holder, final int position) {
        // Dispatches on the same position-to-type mapping used at creation. Each branch reads only
        // home and the holder's views.
        int viewType = getItemViewType(position);

        // The chart-less header only needs its text link, which starts the assessment flow through
        // goAtcActivity.
        if (viewType == yibenxiaoningHeader) {
            holder.setOnClickListener(R.id.text_tv, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    goAtcActivity();
                }
            });
        } else if (viewType == yibenxiaoningHeaderhasplan) {
            final LineChart chart = (LineChart) holder.findTargetView(R.id.chart1);
            // A fresh LineData is built on every bind from the current planControlGraphsInfos.
            LineData data = setData(home.planControlGraphsInfos);

            // redraw
            chart.highlightValues(null);
            // The highlight is cleared before new data goes in, so a point chosen on old data is
            // not shown on the new series.
            chart.setData(data);
            chart.invalidate();

            if (home.planControlGraphsInfos != null && home.planControlGraphsInfos.size() != 0) {
                ILineDataSet set = (ILineDataSet) data.getDataSets().get(0);
            }
            holder.setTextViewText(R.id.text_value, "完全控制");


            holder.
                    setOnClickListener(R.id.text_value, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The label and the icon next to it both open the same fixed help page
                            // in the web view activity.
                            HTML5WebViewVideoActivity.startActivity(
                                    context,
                                    "http://data.example/page/share/healthplan/asthma/controllevel/desc.html");
                        }
                    });

            holder.setOnClickListener(R.id.icon_value, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    HTML5WebViewVideoActivity.startActivity(
                            context,
                            "http://data.example/page/share/healthplan/asthma/controllevel/desc.html");
                }
            });

            // Four summary texts come from two facts: whether pefAccidentLevel is null and whether
            // symptomCount is 0. The final else covers a null level with a non-zero count.
            if (home.pefAccidentLevel == null && home.symptomCount == 0) {
                holder.setTextViewText(R.id.infos, "本周 无PEF和症状发作记录");
            } else if (home.pefAccidentLevel != null && home.symptomCount > 0) {
                holder.setTextViewText(R.id.infos, "本周 PEF：" + home.pefAccidentLevel + "、症状：" + home.symptomCount + "天");
            } else if (home.pefAccidentLevel != null && home.symptomCount == 0) {
                holder.setTextViewText(R.id.infos, "本周 PEF：" + home.pefAccidentLevel + "、无症状发作记录");
            } else {
                holder.setTextViewText(R.id.infos, "本周 症状：" + home.symptomCount + "天、无PEF记录");
            }
            holder.setTextViewText(R.id.txtOtherLevel, "查看详情");
            // The text link and the right-hand image both open health data for the current
            // recovery plan. home.userRecoveryPlan must be non-null when either is tapped.
            holder.setOnClickListener(R.id.txtOtherLevel, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    HealthDataActivity.startActivity(context, home.userRecoveryPlan.recoveryPlanStreamFormId);
                }
            });
            holder.setOnClickListener(R.id.layout_mine_custom_image_right, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    HealthDataActivity.startActivity(context, home.userRecoveryPlan.recoveryPlanStreamFormId);
                }
            });
        } else if (viewType == statetype) {
            // With no headlines the switcher keeps whatever texts and callback it had before.
            AdvTextSwitcher text = (AdvTextSwitcher) holder.findTargetView(R.id.layout_mine_custom_textview_top_info);
            // Headline texts and the click callback are set on every bind, so a newly created
            // holder for the same home object also gets them.
            if (home.headlineList != null && home.headlineList.size() > 0) {
                int size = home.headlineList.size();
                texts = new String[size];
                for (int i = 0; i < size; i++) {
                    texts[i] = home.headlineList.get(i).title;
                }
                text.setCallback(new AdvTextSwitcher.Callback() {
                    @Override
                    public void onItemClick(int position) {
                        // The tapped index is used directly on home.headlineList, so it must match
                        // the texts array built from that list.
                        HTML5WebViewVideoActivity.startActivity(context, home.headlineList.get(position).detailUrl);
                    }

                    @Override
                    public void onUpdateDisp(int position) {
                    }
                });
                text.setTexts(texts);

            }
        } else if (viewType == actionbartype) {
            // With huanfu set, the three shortcut icons are swapped. Without it, the layout's own
            // images stay.
            if (huanfu){
                holder.displayImageView(R.id.tv_1_image,R.drawable.ebhome_doctor_xinnian);
                holder.displayImageView(R.id.tv_2_image,R.drawable.ebhome_offline_xinnian);
                holder.displayImageView(R.id.tv_3_image,R.drawable.ebhome_dangan_xinnian);
            }
            // All shortcut tiles share one listener that branches on the view id.
            holder.setOnClickListener(R.id.layout_1, mActionBarTypeOnClickListener);
            holder.setOnClickListener(R.id.layout_2, mActionBarTypeOnClickListener);
            holder.setOnClickListener(R.id.layout_3, mActionBarTypeOnClickListener);
        } else if (viewType == doctor_type) {// 2023
            // With huanfu set, the decorative header view is given the flag true. Otherwise the
            // layout's default state is left alone.
            if (huanfu) holder.setViewGoneOrVisible(R.id.doctor_header_maozhi,false);
            // Non-null here, because getItemViewType chooses this row only when
            // doingRehabilitationInfo exists.
            final UserHomeVO.UserHomeRehabilitationVO doingRehabilitationInfo = home.doingRehabilitationInfo;
            ImageView doctor_header_iv = (ImageView) holder.getView(R.id.doctor_header_iv);
            ImagePipelineConfigFactory.disPlayAvatar(doctor_header_iv, doingRehabilitationInfo.headUrl);
            // A doctor team takes priority: when doctorTeamId is non-null the avatar opens team
            // details. Otherwise it opens the single doctor's details.
            doctor_header_iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (doingRehabilitationInfo.doctorTeamId != null)
                        DoctorTeamDetailsActivity.open(context, doingRehabilitationInfo.doctorTeamId);
                    else DoctorDetailsTestActivity.openDoctorDetail(context, doingRehabilitationInfo.doctorId);
                }
            });
            // Team rows show the team name and an empty clinic level. Single-doctor rows show the
            // doctor name and clinicLevel.
            holder.setTextViewText(R.id.doctor_name_tv, doingRehabilitationInfo.doctorTeamId!= null? doingRehabilitationInfo.doctorTeamName:doingRehabilitationInfo.doctorName);
            holder.setTextViewText(R.id.doctor_clinic_level_tv, doingRehabilitationInfo.doctorTeamId!= null?"":doingRehabilitationInfo.clinicLevel);
            holder.setOnClickListener(R.id.txtOtherLevel, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes the intelligence center's doctorType, or 0 when there is none.
                    XiaoNingServiceDetalActivity.startActivity(context, home.userRecoveryPlan.intelligenceCenter != null ? home.userRecoveryPlan.intelligenceCenter.doctorType : 0);
                }
            });
            holder.setOnClickListener(R.id.layout_mine_custom_image_right, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    XiaoNingServiceDetalActivity.startActivity(context, home.userRecoveryPlan.intelligenceCenter != null ? home.userRecoveryPlan.intelligenceCenter.doctorType : 0);
                }
            });
            // With no outpatient plan the follow-up text says none exists yet, and the target
            // layout gets the flag true. Its contents are filled only in the branch where a
            // next-stage level exists.
            if (doingRehabilitationInfo.outpatientStreamFormId == null) {
                holder.setTextViewText(R.id.fuzhen_time_tv, "下次复诊时间：尚未制定康复方案");
                holder.setViewGoneOrVisible(R.id.fuzhen_mubiao_layout, true);
            } else {
                // An empty or null next time gets a fixed no-follow-up text. Otherwise the time
                // string is appended as given.
                if (TextUtils.isEmpty(doingRehabilitationInfo.nextOutpatientTime))
                    holder.setTextViewText(R.id.fuzhen_time_tv, "下次复诊时间：无需复诊");
                else
                    holder.setTextViewText(R.id.fuzhen_time_tv, "下次复诊时间：" + doingRehabilitationInfo.nextOutpatientTime);
                if (doingRehabilitationInfo.nextStageDiagnosisLevel != null) {
                    holder.setViewGoneOrVisible(R.id.fuzhen_mubiao_layout, false);
                    // The condition tests nextStageDiagnosisLevel, while the target text comes
                    // from nextStageControlLevel through the shared Utils helper.
                    holder.setTextViewText(R.id.fuzhen_mubiao_tv, "控制情况目标：" + com.obribex.commons.util.Utils.getControlStr(doingRehabilitationInfo.nextStageControlLevel));
                    // All five level images are first given true, then the first N are given false
                    // for level "N". Level "3" flips images 1 to 3, and a value outside "1" to "5"
                    // leaves all five at true.
                    holder.setViewGoneOrVisible(R.id.fuzhen_dengji_image1, true);
                    holder.setViewGoneOrVisible(R.id.fuzhen_dengji_image2, true);
                    holder.setViewGoneOrVisible(R.id.fuzhen_dengji_image3, true);
                    holder.setViewGoneOrVisible(R.id.fuzhen_dengji_image4, true);
                    holder.setViewGoneOrVisible(R.id.fuzhen_dengji_image5, true);
                    if (doingRehabilitationInfo.nextStageDiagnosisLevel.equals("1")) {
                        holder.setViewGoneOrVisible(R.id.fuzhen_dengji_image1, false);
                    } else if (doingRehabilitationInfo.nextStageDiagnosisLevel.equals("2")) {
                        holder.setViewGoneOrVisible(R.id.fuzhen_dengji_image1, false);
                        holder.setViewGoneOrVisible(R.id.fuzhen_dengji_image2, false);
                    } else if (doingRehabilitationInfo.nextStageDiagnosisLevel.equals("3")) {
                        holder.setViewGoneOrVisible(R.id.fuzhen_dengji_image1, false);
                        holder.setViewGoneOrVisible(R.id.fuzhen_dengji_image2, false);
                        holder.setViewGoneOrVisible(R.id.fuzhen_dengji_image3, false);
                    } else if (doingRehabilitationInfo.nextStageDiagnosisLevel.equals("4")) {
                        holder.setViewGoneOrVisible(R.id.fuzhen_dengji_image1, false);
                        holder.setViewGoneOrVisible(R.id.fuzhen_dengji_image2, false);
                        holder.setViewGoneOrVisible(R.id.fuzhen_dengji_image3, false);
                        holder.setViewGoneOrVisible(R.id.fuzhen_dengji_image4, false);
                    } else if (doingRehabilitationInfo.nextStageDiagnosisLevel.equals("5")) {
                        holder.setViewGoneOrVisible(R.id.fuzhen_dengji_image1, false);
                        holder.setViewGoneOrVisible(R.id.fuzhen_dengji_image2, false);
                        holder.setViewGoneOrVisible(R.id.fuzhen_dengji_image3, false);
                        holder.setViewGoneOrVisible(R.id.fuzhen_dengji_image4, false);
                        holder.setViewGoneOrVisible(R.id.fuzhen_dengji_image5, false);
                    }
                } else {
                    holder.setViewGoneOrVisible(R.id.fuzhen_mubiao_layout, true);
                }

            }
            // Each base service is matched by serviceClass: 0 drives the zhixun_* views and 11 the
            // yuyue_* views, and other classes are skipped. Non-null baseServiceInfos is required
            // for the loop.
            for (final UserHomeVO.DoctorServiceBaseUsageInfoForUserVO modle : doingRehabilitationInfo.baseServiceInfos) {
                if (modle.serviceClass == 0) {
                    holder.setOnClickListener(R.id.zhixun_layout, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The inquiry opens only when the service is in progress, has uses
                            // left, or is open. A paused service ignores the tap.
                            if (modle.doingStatus == 1 || modle.remainNum > 0 || modle.serviceOpenStatus == 1) {
                                InquiryUtils2.createInquiryForId(context,
                                        doingRehabilitationInfo.doctorId,
                                        doingRehabilitationInfo.doctorTeamId == null ? doingRehabilitationInfo.doctorName : doingRehabilitationInfo.doctorTeamName,
                                        doingRehabilitationInfo.doctorTeamId,
                                        home.userRecoveryPlan.recoveryPlanStreamFormId,
                                        doingRehabilitationInfo.headUrl);
                            }
                        }
                    });
                    TextView zhixun_title_tv = (TextView) holder.getView(R.id.zhixun_title_tv);
                    // The title color goes back to black on every bind because holders are
                    // recycled, and only the paused branch below grays it.
                    zhixun_title_tv.setTextColor(context.getResources().getColor(R.color.black));
                    holder.setViewGoneOrVisible(R.id.zhixun_in_tv, true);
                    // Order of checks: in progress, then remaining uses, then open for paid use,
                    // then paused. A service with doingStatus 1 shows the in-progress marker even
                    // with uses left.
                    if (modle.doingStatus == 1) {
                        holder.setViewGoneOrVisible(R.id.zhixun_price_tv, true);
                        holder.setViewGoneOrVisible(R.id.zhixun_num_tv, true);
                        holder.setViewGoneOrVisible(R.id.zhixun_in_tv, false);
                    } else if (modle.remainNum > 0) {
                        holder.setViewGoneOrVisible(R.id.zhixun_price_tv, true);
                        holder.setViewGoneOrVisible(R.id.zhixun_num_tv,  false);
                        holder.getView(R.id.zhixun_num_tv).setBackgroundResource(R.drawable.bg_yellow_corner1);
                        holder.setTextViewText(R.id.zhixun_num_tv,"剩" + modle.remainNum + "次");
                    } else if (modle.serviceOpenStatus == 1) {
                        holder.setViewGoneOrVisible(R.id.zhixun_price_tv,false);
                        holder.setViewGoneOrVisible(R.id.zhixun_num_tv,  true);
                        // The price is cast to int and so truncated: 29.9 shows as 29.
                        holder.setTextViewText(R.id.zhixun_price_tv, "("+(int) modle.price + "元)",context.getResources().getColor(R.color.green));
                    } else {
                        holder.setViewGoneOrVisible(R.id.zhixun_price_tv,true);
                        holder.setViewGoneOrVisible(R.id.zhixun_num_tv, false);
                        holder.getView(R.id.zhixun_num_tv).setBackgroundResource(R.drawable.bg_gray_corner1);
                        holder.setTextViewText(R.id.zhixun_num_tv,"暂停服务");
                        zhixun_title_tv.setTextColor(context.getResources().getColor(R.color.gray_1));
                    }
                } else if (modle.serviceClass == 11) {
                    TextView yuyue_title_tv = (TextView)holder. getView(R.id.yuyue_title_tv);
                    yuyue_title_tv.setTextColor(context.getResources().getColor(R.color.black));
                    holder.setOnClickListener(R.id.yuyue_layout, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // When a service with this doctor is in progress, a dialog asks first:
                            // the left button only dismisses, the right one books again. Otherwise
                            // the date picker opens at once.
                            if (modle.doingStatus == 1) {
                                eBMainActivity.showDialog("与该医生正在进行优质就医服务", "提示", "取消", "再次预约",
                                        new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                dialog.dismiss();
                                            }
                                        },
                                        new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                ChooseAppointmentDateActivity.startActivity(
                                                        context,
                                                        doingRehabilitationInfo.doctorId,
                                                        doingRehabilitationInfo.doctorTeamId,
                                                        doingRehabilitationInfo.doctorTeamId == null ? doingRehabilitationInfo.doctorName : doingRehabilitationInfo.doctorTeamName);
                                            }
                                        });
                            } else ChooseAppointmentDateActivity.startActivity(
                                    context,
                                    doingRehabilitationInfo.doctorId,
                                    doingRehabilitationInfo.doctorTeamId,
                                    doingRehabilitationInfo.doctorTeamId == null ? doingRehabilitationInfo.doctorName : doingRehabilitationInfo.doctorTeamName);
                        }
                    });
                    // Same display order as the other service but without the in-progress case:
                    // remaining uses, then open with price, then paused.
                    if (modle.remainNum > 0) {
                        holder.setViewGoneOrVisible(R.id.yuyue_price_tv, true);
                        holder.setViewGoneOrVisible(R.id.yuyue_num_tv,false);
                        holder.getView(R.id.yuyue_num_tv).setBackgroundResource(R.drawable.bg_yellow_corner1);
                        holder.setTextViewText(R.id.yuyue_num_tv, "剩" + modle.remainNum + "次");
                    } else if (modle.serviceOpenStatus == 1) {
                        holder.setViewGoneOrVisible(R.id.yuyue_price_tv, false);
                        holder.setViewGoneOrVisible(R.id.yuyue_num_tv, true);
                        holder.setTextViewText(R.id.yuyue_price_tv,"(" + (int) modle.price + "元)",context.getResources().getColor(R.color.green));
                    } else {
                        holder.setViewGoneOrVisible(R.id.yuyue_price_tv, true);
                        holder.setViewGoneOrVisible(R.id.yuyue_num_tv, false);
                        holder.getView(R.id.yuyue_num_tv).setBackgroundResource(R.drawable.bg_gray_corner1);
                        holder.setTextViewText(R.id.yuyue_num_tv, "暂停服务");
                        yuyue_title_tv.setTextColor(context.getResources().getColor(R.color.gray_1));
                    }
                }
            }
        } else if (viewType == yinbenindex) {
            // String concatenation turns the int index into text. weatherDigestInfo must be
            // non-null for this row.
            holder.setTextViewText(R.id.yibenindex, home.weatherDigestInfo.yibenIndex + "");
            //保健指数提示
            holder.setTextViewText(R.id.yibenindextip, home.weatherDigestInfo.tip == null ? "" : home.weatherDigestInfo.tip);
            if (home.weatherDigestInfo.yibenLevel == null) {
                holder.setViewVisible(R.id.yibenindexlevel, false);
            } else {
                // Badge background by range: 80 to 100 excellent, 60 to 79 secondary, 0 to 59
                // serious. A value outside 0 to 100, such as 120, keeps bg_secondary. The badge is
                // shown only when yibenLevel is non-null.
                int id = R.drawable.bg_secondary;
                int yibenIndex = home.weatherDigestInfo.yibenIndex;
                if (yibenIndex >= 80 && yibenIndex <= 100)
                    id = R.drawable.bg_excellent;
                else if (yibenIndex >= 60 && yibenIndex <= 79)
                    id = R.drawable.bg_secondary;
                else if (yibenIndex >= 0 && yibenIndex <= 59)
                    id = R.drawable.bg_serious;
                holder.setViewVisible(R.id.yibenindexlevel, true);
                holder.findTargetView(R.id.yibenindexlevel).setBackgroundResource(id);
                holder.setTextViewText(R.id.yibenindexlevel, home.weatherDigestInfo.yibenLevel + "");
            }
            // The result code lets the activity tell this launch apart when the weather screen
            // returns.
            holder.setOnClickListener(R.id.yibenindex_layout, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.setClass(context, WeatherDetailActivity1.class);
                    // NewHomeFragment.weatherCode identifies this launch when the result returns
                    // to eBMainActivity.
                    eBMainActivity.startActivityForResult(intent, NewHomeFragment.weatherCode);
                }
            });
        } else if (viewType == yibengongjuxiang) {
            // Tool tiles 4 to 8 use the shared shortcut listener. That listener also handles
            // layout_9, which is not bound in this row.
            holder.setOnClickListener(R.id.layout_4, mActionBarTypeOnClickListener);
            holder.setOnClickListener(R.id.layout_5, mActionBarTypeOnClickListener);
            holder.setOnClickListener(R.id.layout_6, mActionBarTypeOnClickListener);
            holder.setOnClickListener(R.id.layout_7, mActionBarTypeOnClickListener);
            holder.setOnClickListener(R.id.layout_8, mActionBarTypeOnClickListener);
        } else if (viewType == yibenBanner) {
            // The banner type is always created as a BannerViewHolder in createNormal, which makes
            // this cast valid.
            BannerViewHolder viewHolder = (BannerViewHolder) holder;
            viewHolder.setViewVisible(R.id.layout_banner, false);
            // The banner layout is hidden first, so a recycled holder shows nothing when the
            // promotion list is null or empty.
            if (home.promotionPageTopList == null || home.promotionPageTopList.isEmpty())
                return;
            viewHolder.setViewVisible(R.id.layout_banner, true);
            // A copy of the list is handed to the banner, so later changes to home's list do not
            // reach it until the next bind.
            viewHolder.banner.setSource(new ArrayList<DoctorIndexBean.DoctorBannerVO>(home.promotionPageTopList)).startScroll();
            // A single promotion neither auto-scrolls nor shows the page indicator. Two or more do
            // both.
            if (home.promotionPageTopList.size() == 1) {
                viewHolder.banner.setAutoScrollEnable(false);
                viewHolder.indicator.setVisibility(View.GONE);
            } else {
                viewHolder.banner.setAutoScrollEnable(true);
                viewHolder.indicator.setVisibility(View.VISIBLE);
            }
            viewHolder.indicator.setViewPager(viewHolder.banner.getViewPager(), home.promotionPageTopList.size());
        } else if (viewType == yinbentask) {
            // The nested task list gets a fresh LinearLayoutManager and a fresh task adapter on
            // every bind.
            SwipeEBRecyclerView recyclerView = (SwipeEBRecyclerView) holder.findTargetView(R.id.hometask_recyclerview);
            recyclerView.setLayoutManager(new LinearLayoutManager(context));

            // A center without a doctorId counts as no doctor: the task adapter gets null doctor
            // fields and type 0.
            final UserHomeVO.IntelligenceCenter intelligenceCenter = home.userRecoveryPlan.intelligenceCenter;
            if (intelligenceCenter == null || TextUtils.isEmpty(intelligenceCenter.doctorId))
                homeTaskAdapter = new NewHomeFragmentTaskAdapter(
                        context,
                        homeFragment,
                        recyclerView,
                        home.userRecoveryPlan,
                        home.userRecoveryPlan.recoveryPlanStreamFormId,
                        null,
                        null,
                        null,
                        home.userRecoveryPlan.planType,
                        home.initPEF,0);
            else {
                homeTaskAdapter = new NewHomeFragmentTaskAdapter(
                        context,
                        homeFragment,
                        recyclerView,
                        home.userRecoveryPlan,
                        home.userRecoveryPlan.recoveryPlanStreamFormId,
                        intelligenceCenter.doctorHeadUrl,
                        intelligenceCenter.doctorName,
                        intelligenceCenter.doctorId,
                        home.userRecoveryPlan.planType,
                        home.initPEF,
                        intelligenceCenter.doctorType);
            }

            holder.findTargetView(R.id.program).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Without an outpatient plan id, a dialog is shown instead of the program
                    // screen.
                    if (home.userRecoveryPlan.outpatientStreamFormId != null) {
                        RehabilitationProgramActivity.startActivity(context, home.userRecoveryPlan.outpatientStreamFormId, false, intelligenceCenter != null ? intelligenceCenter.doctorName : null);
                    } else
                        eBMainActivity.showDialog("医生还没有给出康复方案，请耐心等待。。。");
                }
            });
            // Button and heading text follow two mutually exclusive states: a status remark, or
            // today's task list. With neither, they keep their previous text.
            Button totletask_bt = (Button) holder.findTargetView(R.id.hometask_totletask_bt);
            if (home.userRecoveryPlan.taskStatusRemark != null) {
                homeTaskAdapter.setTips(home.userRecoveryPlan.taskStatusRemark);
                totletask_bt.setText("查看所有任务");
                // With planNum 0 the heading says tasks are being prepared; otherwise it
                // congratulates, naming the doctor when a center with a doctorId exists.
                if (home.userRecoveryPlan.planNum == 0){
                    if (intelligenceCenter == null || TextUtils.isEmpty(intelligenceCenter.doctorId))
                        ((TextView) holder.findTargetView(R.id.textView4)).setText("正在为您定制任务");
                    else ((TextView) holder.findTargetView(R.id.textView4)).setText("您的医生正在为您定制任务");
                }else {
                    if (intelligenceCenter == null || TextUtils.isEmpty(intelligenceCenter.doctorId))
                        ((TextView) holder.findTargetView(R.id.textView4)).setText("恭喜您完成任务");
                    else
                        ((TextView) holder.findTargetView(R.id.textView4)).setText(intelligenceCenter.doctorName + "恭喜您完成任务");
                }
            } else if (home.userRecoveryPlan.todayAsthmaTask != null && home.userRecoveryPlan.todayAsthmaTask.recoveryTaskList != null) {
                homeTaskAdapter.setRecoveryTaskList(home.userRecoveryPlan.todayAsthmaTask.recoveryTaskList);
                // Percent done is finishPlanNum / planNum * 100 truncated to int: 3 of 8 gives
                // 37.5 and shows 37%. With planNum 0, Java yields NaN for 0/0 (cast to 0) or
                // Infinity for other counts (cast to Integer.MAX_VALUE).
                totletask_bt.setText("查看所有任务  " + (int) (((double) home.userRecoveryPlan.finishPlanNum) / (((double) home.userRecoveryPlan.planNum) + 0.0d) * 100) + "%");
                ((TextView) holder.findTargetView(R.id.textView4)).setText("待办任务");
            }

            // The adapter is attached after setTips or setRecoveryTaskList, so the list first
            // draws with the chosen content.
            recyclerView.setAdapter(homeTaskAdapter);
            totletask_bt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Without a finished assessment (actTest false), the prompt dialog is shown
                    // instead of the full task screen. The center is read again at click time, so
                    // it reflects the current home.
                    if (!home.actTest) {
                        tishiAtcActivity();
                    } else {
                        UserHomeVO.IntelligenceCenter intelligenceCenter = home.userRecoveryPlan.intelligenceCenter;
                        if (intelligenceCenter == null || TextUtils.isEmpty(intelligenceCenter.doctorId))
                            HomeTaskActivity.startActivity(homeFragment,
                                    home.userRecoveryPlan.recoveryPlanStreamFormId,
                                    null,
                                    null,
                                    null,
                                    home.userRecoveryPlan.planType,
                                    home.userRecoveryPlan.finishPlanNum,
                                    home.initPEF,0);
                        else

                            HomeTaskActivity.startActivity(homeFragment,
                                home.userRecoveryPlan.recoveryPlanStreamFormId,
                                intelligenceCenter.doctorHeadUrl,
                                intelligenceCenter.doctorName,
                                intelligenceCenter.doctorId,
                                home.userRecoveryPlan.planType,
                                home.userRecoveryPlan.finishPlanNum,
                                home.initPEF,
                                intelligenceCenter.doctorType);

                    }
                }
            });
        }
    }

    /**
     * Explains why an assessment is needed and lets the user start or decline it. With
     * asthmaService set, the text names the plan's doctor, or a fixed default name when no center
     * with a doctorId exists.
     */
    public void tishiAtcActivity() {
        String text = "定制哮哮喘康复计划之前，为了让医生和系统更好地了解您哮喘状态，需要对您的哮喘进行一个基础评估。";
        if (home.asthmaService) {
            String name = "医本";
            if (home.userRecoveryPlan.intelligenceCenter != null && !TextUtils.isEmpty(home.userRecoveryPlan.intelligenceCenter.doctorId))
                name = home.userRecoveryPlan.intelligenceCenter.doctorName;
            text = "您已经成功定制了" + name + "医生的哮喘康复计划，为了让医生更好地了解您哮喘状态，为您提供个性化的管理方案，需要对您的哮喘进行一个基础评估。";
        }
        HomeFragemntActTipDialog dialog = HomeFragemntActTipDialog.createDialog(eBMainActivity, text, new HomeFragemntActTipDialog.OnClickListener() {
            @Override
            public void onActClick() {
                goAtcActivity();
            }

            @Override
            public void onCancleClick() {
                // Declining leads to a second confirmation. Its first button starts the assessment
                // anyway; its second records a skipped assessment.
                eBMainActivity.showDialog("如果您决定放弃进行基础评估，我们认为您现在的哮喘控制状态是“控制”，这会影响到医生和智能系统对您提供的哮喘控制状态评估和哮喘管理方案。",
                        "提示", "我要评估", "不评估", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                goAtcActivity();
                                dialog.dismiss();
                            }
                        }, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                // A skipped assessment is posted as a self-test result with
                                // selfExamInfoId "-1". On success the home data is queried again
                                // from the fragment.
                                HealthSelfTestResultBean mAsthmaFinishAPI = new HealthSelfTestResultBean();
                                mAsthmaFinishAPI.selfExamInfoId = "-1";
                                homeFragment.mHealthSelfTestApi.doPostHealthSelfTestResultRequest(mAsthmaFinishAPI, new RpcServiceMassCallbackAdapter<UserHealthTestResponseBean>(eBMainActivity) {
                                    @Override
                                    public void success(UserHealthTestResponseBean result) {
                                        homeFragment.queryHomeNet();
                                    }
                                });
                            }
                        });
            }
        });
        dialog.show();
    }

    /**
     * Fetches the assessment page URL from the server and opens it in the web view activity. On
     * failure it shows a retry toast and then passes the error to the default handler.
     */
    public void goAtcActivity() {
        homeFragment.api.queryActExamUrl(new RpcServiceMassCallbackAdapter<String>(context) {
            @Override
            public void success(String result) {
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                // A healthplan query parameter of "1" or "0", taken from the stored health-plan
                // setting, is appended to the returned URL.
                bundle.putString("BUNDLE_SERIALIZABLE", AppendUrlSuffix.append(result, "healthplan=", SettingUtil.getHealthPlanStatus() ? "1" : "0"));
                // The plan id is added to the bundle only when present, so the web page may
                // receive no plan id.
                if (home.userRecoveryPlan.recoveryPlanStreamFormId != null)
                    bundle.putString(IndexConsultAdapter.recoveryPlanStreamFormId, home.userRecoveryPlan.recoveryPlanStreamFormId);
                intent.putExtras(bundle);
                intent.setClass(context, HTML5WebViewVideoActivity.class);
                context.startActivity(intent);
            }

            @Override
            public void failed(String errorCode, String failDesc) {
                ToastUtil.toastShortShow(context, "请重试");
                super.failed(errorCode, failDesc);
            }
        });
    }
    /**
     * One listener shared by all shortcut and tool tiles. Tiles 8 and 9 open without login; every
     * other tile needs the fragment's login check to pass. home.userRecoveryPlan must be non-null
     * for any of them, because it is read before the switch.
     */
    View.OnClickListener mActionBarTypeOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.layout_8 || v.getId() == R.id.layout_9 || homeFragment.checkIsLogin()) {
                UserHomeVO.IntelligenceCenter intelligenceCenter=home.userRecoveryPlan.intelligenceCenter;
                switch (v.getId()) {
                    case R.id.layout_1:
                        DoctorSearchActivityV2.startActivity(context,  null, 0, 3, false, false, true);
                        Statistic.onEvent(context, "homeConsultClick");
                        break;
                    case R.id.layout_2:
                        DoctorSearchActivity.startActivityConsultation(context);
                        Statistic.onEvent(context, "homeAppointmentClick");
                        break;
                    case R.id.layout_3:
                        RehabilitationListActivity.startActivity(context);
                        Statistic.onEvent(context, "homeRecoveryPackageClick");
                        break;
                    case R.id.layout_4:
                        // Tiles 4, 5 and 6 need a finished assessment; when actTest is false they
                        // show the assessment prompt instead.
                        if (!home.actTest)
                            tishiAtcActivity();
                        else {
                            if (intelligenceCenter == null || TextUtils.isEmpty(intelligenceCenter.doctorId))
                                MedicineRecordActivity.startActivity(context, home.userRecoveryPlan.recoveryPlanStreamFormId, null, null,null, null, null, 0);
                            else
                                MedicineRecordActivity.startActivity(context, home.userRecoveryPlan.recoveryPlanStreamFormId, null, null, intelligenceCenter.doctorHeadUrl, intelligenceCenter.doctorName,  intelligenceCenter.doctorId, intelligenceCenter.doctorType);
                        }
                        break;
                    case R.id.layout_5:
                        if (!home.actTest)
                            tishiAtcActivity();
                        else
                            TodayRecordActivity.startActivity(context, home.userRecoveryPlan.recoveryPlanStreamFormId);
                        break;
                    case R.id.layout_6:
                        if (!home.actTest)
                            tishiAtcActivity();
                        else {
                            // Before the first PEF setup (initPEF false), the setup screen opens;
                            // afterwards the regular PEF screen opens. Doctor details are passed
                            // only when a center with a doctorId exists.
                            if (!home.initPEF) {
                                if (intelligenceCenter == null || TextUtils.isEmpty(intelligenceCenter.doctorId))
                                    InitPEFActivity.startActivity(context, home.userRecoveryPlan.recoveryPlanStreamFormId, null, null, null, intelligenceCenter != null ? intelligenceCenter.doctorType : 0);
                                else
                                    InitPEFActivity.startActivity(context, home.userRecoveryPlan.recoveryPlanStreamFormId, intelligenceCenter.doctorHeadUrl, intelligenceCenter.doctorName, intelligenceCenter.doctorId, intelligenceCenter.doctorType);
                            } else {
                                if (intelligenceCenter == null || TextUtils.isEmpty(intelligenceCenter.doctorId))
                                    PefActivityNew.startActivity(context, home.userRecoveryPlan.recoveryPlanStreamFormId);
                                else
                                    PefActivityNew.startActivity(context, home.userRecoveryPlan.recoveryPlanStreamFormId, intelligenceCenter.doctorHeadUrl, intelligenceCenter.doctorName, intelligenceCenter.doctorId, intelligenceCenter.doctorType);
                            }
                        }
                        break;
                    case R.id.layout_7:
                        // Tile 7 always goes straight to the assessment page, with no actTest
                        // check.
                        goAtcActivity();
                        break;
                    case R.id.layout_8:
                        PEVideoListActivity.startActivity(context, null);
                        break;
                    case R.id.layout_9:
                        context.startActivity(new Intent(context, QuestionActivity.class));
                        break;
                    default:
                        break;
                }
            }
        }
    };
    /**
     * Dismisses the dialog and then opens the asthma history input screen.
     */
    DialogInterface.OnClickListener clickListenerInitBaseInfo = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            dialog.dismiss();
            InputAsthmaHistoryActivity.startActivity(context);
        }
    };

    /**
     * Swipe-menu item clicks have no effect in this adapter.
     */
    @Override
    public void onItemClick(SwipeMenuView view, SwipeMenu menu, int index) {
    }

    /**
     * The base class's header type reuses the banner layout and holder, so bindHeader can cast as
     * bindNormal does for the banner row.
     */
    @Override
    public IndexConsultAdapter.ViewHolder createHeader(ViewGroup parent) {
        return new BannerViewHolder(mInflater.inflate(R.layout.item_index_consult_header, parent, false));
    }

    /**
     * Same logic as the banner branch of bindNormal: hide first, show only for a non-empty
     * promotion list, and turn off auto-scroll and the indicator for a single item.
     */
    @Override
    public void bindHeader(IndexConsultAdapter.ViewHolder holder1, int position) {
        BannerViewHolder viewHolder = (BannerViewHolder) holder1;
        viewHolder.setViewVisible(R.id.layout_banner, false);
        if (home.promotionPageTopList == null || home.promotionPageTopList.isEmpty())
            return;
        viewHolder.setViewVisible(R.id.layout_banner, true);
        viewHolder.banner.setSource(new ArrayList<DoctorIndexBean.DoctorBannerVO>(home.promotionPageTopList)).startScroll();
        if (home.promotionPageTopList.size() == 1) {
            viewHolder.banner.setAutoScrollEnable(false);
            viewHolder.indicator.setVisibility(View.GONE);
        } else {
            viewHolder.banner.setAutoScrollEnable(true);
            viewHolder.indicator.setVisibility(View.VISIBLE);
        }
        viewHolder.indicator.setViewPager(viewHolder.banner.getViewPager(), home.promotionPageTopList.size());
    }

    /**
     * The empty-state view is sized to the parent's width and to its height minus the first
     * child's height, filling the space under the top row. The parent must already have a child at
     * index 0.
     */
    @Override
    public IndexConsultAdapter.ViewHolder createNoDate(ViewGroup parent) {
        View view = mInflater.inflate(R.layout.list_nodata, parent, false);
        view.setLayoutParams(new LinearLayout.LayoutParams(parent.getWidth(), parent.getHeight() - parent.getChildAt(0).getHeight()));
        return new ViewHolder(view);
    }

    /**
     * Changes the city on the stored weather digest in place and rebinds every row;
     * weatherDigestInfo must be non-null.
     */
    public void setCityName(String cityName) {
        home.weatherDigestInfo.cityName = cityName;
        notifyDataSetChanged();
    }

    /**
     * Replaces the model and recomputes the row layout; every later bind reads only what is stored
     * here. Example: headlines present and a status remark set gives 5 + 1 + 1 = 7 rows with
     * offset 0.
     */
    public void setObject(UserHomeVO home) {
        // The old chart selection and headline texts belong to the previous model, so both are
        // cleared.
        selectedInfo=null;
        texts = null;
        this.home = home;
        int size = 5;
        hasStatetype = this.home.headlineList != null && this.home.headlineList.size() > 0;
        // asthmaService is forced to true when the plan has a status remark or a non-empty task
        // list for today, so the task row appears even if the server left the flag false. It is
        // never forced to false here.
        if (this.home.userRecoveryPlan.taskStatusRemark != null || (this.home.userRecoveryPlan.todayAsthmaTask != null && this.home.userRecoveryPlan.todayAsthmaTask.recoveryTaskList != null && this.home.userRecoveryPlan.todayAsthmaTask.recoveryTaskList.size() > 0)) {
            this.home.asthmaService = true;
        }
        if (this.home.asthmaService)
            size++;
        if (hasStatetype) {
            size += 1;
            didNotHasStatetypeInt = 0;
        } else
            didNotHasStatetypeInt = 1;
        // itemCount must be set before notifyDataSetChanged, because getItemViewType uses it to
        // place the last three rows.
        itemCount = size;
        notifyDataSetChanged();
    }

    /**
     * Returns the model last passed to setObject, the same object rows bind from.
     */
    public UserHomeVO getDate() {
        return home;
    }

    /**
     * Holder that looks up a title view and a second text view once at construction.
     */
    static class HeaderViewHolder extends ViewHolder {
        TextView txtTitle;
        TextView tv_zixun;

        HeaderViewHolder(View itemView) {
            super(itemView);
            txtTitle = (TextView) itemView.findViewById(R.id.textView33);
            tv_zixun = (TextView) itemView.findViewById(R.id.tv_zixun);
        }
    }

    // ticks every second, refreshing the countdown text until it runs out
    public void startAutoFlowTimer(final TextView view) {
        // Stopping first clears the handler and resets time to 0, so each call starts a fresh
        // countdown from the full tokenMedicineCountDown. The Handler is created with no Looper
        // argument, so it runs on the calling thread's looper.
        stopAutoFlowTimer();
        if (handler == null) {
            handler = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    // Each tick adds one second, redraws the remaining time, then either schedules
                    // the next tick or ends the countdown.
                    time++;
                    refreshView(view);
                    // The countdown ends when elapsed milliseconds reach tokenMedicineCountDown:
                    // 5000 ends on the fifth tick. The value is then set to -3 and every row
                    // rebinds.
                    if (time * 1000 >= home.tokenMedicineCountDown) {
                        stopAutoFlowTimer();
                        home.tokenMedicineCountDown = -3;
                        notifyDataSetChanged();
                    } else if (handler != null)
                        sendMessageDelayed(handler.obtainMessage(0), TIMESPAN);
                    else
                        stopAutoFlowTimer();
                }
            };
            // The first tick is delayed by one TIMESPAN, so the text view keeps its existing text
            // for the first second.
            Message msg = handler.obtainMessage(0);
            handler.sendMessageDelayed(msg, TIMESPAN);
        }
    }

    /**
     * Remaining milliseconds are split into hours, minutes and seconds. 3,725,000 ms gives 1 hour,
     * 125,000 ms left over for 2 minutes, then 5,000 ms for 5 seconds; each part goes through
     * DateUtil.famatHour and is joined with colons.
     */
    private void refreshView(TextView view) {
        int tokenMedicineCountDown = home.tokenMedicineCountDown;
        tokenMedicineCountDown -= time * 1000;//毫秒
        int h = tokenMedicineCountDown / (1000 * 60 * 60);//总共多少小时
        int m = (tokenMedicineCountDown % (1000 * 60 * 60)) / (1000 * 60);//还剩几分
        int mm = (tokenMedicineCountDown % (1000 * 60 * 60) % (1000 * 60)) / 1000;//还剩几秒
        String s = DateUtil.famatHour(h) + ":" + DateUtil.famatHour(m) + ":" + DateUtil.famatHour(mm);
        view.setText(s);
    }

    /**
     * Removes pending tick messages before dropping the handler, so no queued tick fires later.
     * time goes back to 0 for the next start.
     */
    public void stopAutoFlowTimer() {
        if (handler != null)
            handler.removeMessages(0);
        handler = null;
        time = 0;
    }


    /**
     * Empty or null event ids are ignored. Otherwise an action event built by the fragment is
     * sent, and a non-empty server reply is logged.
     */
    public void doPostStatisticAction(String eventID) {
        if (!TextUtils.isEmpty(eventID)) {
            homeFragment.mStatisticApi.doPutAppActionEventRequest(homeFragment.buildActionEvent(eventID), new RpcServiceMassCallbackAdapter<String>(context) {
                @Override
                public void success(String result) {
                    if (!TextUtils.isEmpty(result))
                        Log.i("Index", "success: " + result);
                }
            });
        }
    }

    /**
     * Inner (non-static) holder for the banner layout, used both for the base header and the
     * banner row. It finds the banner and its page indicator once.
     */
    public class BannerViewHolder extends ViewHolder {
        SimpleImageBanner banner;
        RoundCornerIndicaor indicator;

        public BannerViewHolder(View view) {
            super(view);
            banner = (SimpleImageBanner) view.findViewById(R.id.banner_circle);
            // Banner images are drawn without rounded corners.
            banner.setRound(false);
            indicator = (RoundCornerIndicaor) view.findViewById(R.id.indicator_circle);
        }
    }

    /**
     * Holder type for every row; the adapter adds no fields of its own and uses RVViewHolder's
     * view helpers.
     */
    public static class ViewHolder extends RVViewHolder {
        public ViewHolder(View view) {
            super(view);
        }
    }

    /** Told when a contract-doctor flow opens the recovery chat (ContractDoctorActivity). */
    public interface OnActivityResultListener {
        void onResult();
    }
}

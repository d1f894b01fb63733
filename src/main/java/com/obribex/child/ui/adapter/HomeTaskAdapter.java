/*
 * Shows a patient's recovery tasks as swipeable RecyclerView rows and runs each task action when
 * its swipe-menu button is tapped. For each task, onBindViewHolder and createMenu take the first
 * undone action of every button group as a menu button, and draw a progress strip and a completion
 * mark. ViewHolder.onItemClick checks an optional wait time stored in the "Plan"
 * SharedPreferences, then picks a screen or remote call by actionType. Actions that need a
 * screen's result store a one-shot callback in mOnActivityResultListener, which later calls
 * changeTaskState. changeTaskState marks the action done, rebinds the list and shows any reward.
 * The constructor must receive a HomeTaskActivity, and it attaches the adapter to the given list
 * itself.
 */
package com.obribex.child.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.OvershootInterpolator;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obribex.child.R;
import com.obribex.child.tools.AppendUrlSuffix;
import com.obribex.child.ui.activity.AcuteRAActivity;
import com.obribex.child.ui.activity.AsthmaTypeActivity;
import com.obribex.child.ui.activity.HTML5WebViewVideoActivity;
import com.obribex.child.ui.activity.HomeTaskActivity;
import com.obribex.child.ui.activity.InducingFactorContactActivity;
import com.obribex.child.ui.activity.InitPEFActivity;
import com.obribex.child.ui.activity.PefModifyOrAddActivity;
import com.obribex.child.ui.activity.ReviewYesterdayActivity;
import com.obribex.child.ui.activity.ToastDialogActivity;
import com.obribex.child.ui.activity.appointment.ChooseAppointmentDateActivity;
import com.obribex.child.ui.activity.rehabilitation.OutpatientStep1Activity;
import com.obribex.child.ui.activity.rehabilitation.RehabilitationProgramActivity;
import com.obribex.child.ui.entity.UserHomeVO;
import com.obribex.child.wxapi.IndexConsultAdapter;
import com.obribex.children.ui.hospitalize.doctor.DoctorSearchActivity;
import com.obribex.commons.common.adapter.RVViewHolder;
import com.obribex.commons.common.adapter.RecyclerArrayAdapter;
import com.obribex.commons.database.EBDBManager;
import com.obribex.commons.database.SessionInfo;
import com.obribex.commons.util.DisplayUtil;
import com.obribex.commons.util.ToastUtil;
import com.obribex.commons.widget.SwipeEBRecyclerView;
import com.obribex.commons.widget.swiperefershview.StickyRecyclerHeadersAdapter;
import com.obribex.commons.widget.swiperefershview.menu.SwipeMenu;
import com.obribex.commons.widget.swiperefershview.menu.SwipeMenuItem;
import com.obribex.commons.widget.swiperefershview.menu.SwipeMenuLayout;
import com.obribex.commons.widget.swiperefershview.menu.SwipeMenuView;
import com.obribex.commons.widget.zxshizhefei.mvc.IDataAdapter;

import java.util.ArrayList;
import java.util.Calendar;

import jp.wasabeef.recyclerview.animators.BaseItemAnimator;
import jp.wasabeef.recyclerview.animators.SlideInLeftAnimator;

/**
 * Holds its own task list, which is the only source for getItemCount, isEmpty and getData. It also
 * acts as the sticky-header adapter and as the paging data target.
 */
public class HomeTaskAdapter extends RecyclerArrayAdapter<UserHomeVO.RecoveryTaskVO, HomeTaskAdapter.ViewHolder>
        implements StickyRecyclerHeadersAdapter<HomeTaskAdapter.HeaderViewHolder>, IDataAdapter<ArrayList<UserHomeVO.RecoveryTaskVO>> {
    /**
     * Backing list for every row; each action in its button groups is marked done in place, and
     * the next bind reads that flag.
     */
    public ArrayList<UserHomeVO.RecoveryTaskVO> recoveryTaskList=new ArrayList<>();
    /**
     * Same object as context, cast once in the constructor, so a context that is not a
     * HomeTaskActivity throws ClassCastException there.
     */
    HomeTaskActivity mHomeTaskActivity;
    /**
     * Pending completion for an action whose screen was just opened. Each launching case replaces
     * it, and the callback clears it after calling changeTaskState, so a second call finds null.
     */
    public OnActivityResultListener mOnActivityResultListener;
    private View.OnClickListener mOnClickListener;
    /**
     * Callback type for that pending completion; it takes no arguments because the action and
     * position are captured when it is created.
     */
    public  interface OnActivityResultListener{
            public void OnActivityResultForIndexConsultAdapter();
    }

    Context context;
    /**
     * Copied into every shown action in createMenu and passed to most launched screens.
     */
    String recoveryPlanStreamFormId;
    private SwipeEBRecyclerView mRecyclerView;
    long serverTime;
    boolean isPM=false;
    /**
     * Chooses, for PEF actions 117 and 118, between the modify/add screen (true) and the
     * first-time setup screen (false).
     */
    private boolean pefInitialized=false;
    /**
     * Also wires the RecyclerView: it sets this as its adapter and installs a slide-in animator
     * with 500 ms add and remove durations.
     */
    public HomeTaskAdapter(Context context, SwipeEBRecyclerView recyclerView, String recoveryPlanStreamFormId, boolean pefInitialized){
        this.context=context;
        this.mHomeTaskActivity=(HomeTaskActivity)context;
        this.pefInitialized=pefInitialized;
        this.recoveryPlanStreamFormId = recoveryPlanStreamFormId;
        mInflater = LayoutInflater.from(context);
        mRecyclerView = recyclerView;
        mRecyclerView.setAdapter(this);
        //item动画
        mRecyclerView.setItemAnimator(new SlideInLeftAnimator(new OvershootInterpolator(1f), new BaseItemAnimator.OnAnimatorFinishListener() {
            @Override
            public void OnAnimatorFinish() {
                // A full rebind after every finished item animation, so rows show current data
                // once they settle.
                HomeTaskAdapter.this.notifyDataSetChanged();
            }
        }));
        //动画执行时间
        mRecyclerView.getItemAnimator().setAddDuration(500);
        mRecyclerView.getItemAnimator().setRemoveDuration(500);
    }

    public void setOnClickListener(View.OnClickListener onClickListener){
        mOnClickListener=onClickListener;
    }

    public long getServerTime() {
        return serverTime;
    }

    /**
     * Keeps the server time and sets isPM from the hour in the device's default time zone. For
     * example, 19:30 gives true and 18:59 gives false.
     */
    public void setServerTime(long serverTime) {
        Calendar calendar=Calendar.getInstance();
        calendar.setTimeInMillis(serverTime);
        isPM=calendar.get(Calendar.HOUR_OF_DAY)>=19;
        this.serverTime = serverTime;
    }

    @Override
    public void notifyDataChanged(ArrayList<UserHomeVO.RecoveryTaskVO> data, boolean isRefresh) {
        if(isRefresh){
            recoveryTaskList.clear();
        }
        recoveryTaskList.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public ArrayList<UserHomeVO.RecoveryTaskVO> getData() {
        return recoveryTaskList;
    }

    @Override
    public boolean isEmpty() {
        return recoveryTaskList.isEmpty();
    }

    @Override
    public int getItemCount() {
        return recoveryTaskList.size();
    }

    @Override
    public HeaderViewHolder getView(ViewGroup parent, int position) {
        // No header views are built through this path; it always returns null.
        return null;
    }

    /**
     * Marks one action as done, but only while its task is still in the list, so a stale callback
     * for a removed task does nothing. The action object is the one stored inside that task's
     * button group. Once its done flag is set, the next createMenu skips it and offers the group's
     * next action.
     */
    private void changeTaskState(UserHomeVO.ActionVO mActionVO, int position){
        String taskId=mActionVO.taskId;
        ArrayList<UserHomeVO.RecoveryTaskVO> arr=recoveryTaskList;
        int i,len=arr.size();
        // the task is usually at the given position; otherwise look it up by id
        if(!(len>position&&arr.get(position).taskId.equals(taskId))){
            for (i=0;i<len;i++){
                if(arr.get(i).taskId.equals(taskId)){
                    break;
                }
            }
            if(i==len){
                return;
            }
        }
        // Progress actions also advance the activity's progress counter. Non-progress actions of
        // type 3 (video) return here, so they are neither marked done nor rewarded.
        if(mActionVO.isProgress){
            mHomeTaskActivity.AddProgress();
            mActionVO.done=true;
            notifyDataSetChanged();
        }else{
            if(mActionVO.actionType == 3){
                return;
            }
            mActionVO.done=true;
            notifyDataSetChanged();
        }
        // Builds the reward text from whichever counts are non-zero. For example, 5 coins and 10
        // experience give "恭喜你获得5个金币 10经验值", and both zero gives no toast.
        String toastStr="";
        if(mActionVO.actionYbCorn!=0){
            toastStr+=mActionVO.actionYbCorn+"个金币 ";
        }
        if(mActionVO.actionYbExp!=0){
            toastStr+=mActionVO.actionYbExp+"经验值";
        }
        if(!toastStr.equals("")){
            ToastDialogActivity.showCoinTipsForegraound(context,"恭喜你获得"+toastStr);
        }

    }


    @Override
    public HomeTaskAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Wraps the inflated row in a SwipeMenuLayout with an empty menu; createMenu fills it on
        // each bind. The holder is the menu's click listener, so button taps reach onItemClick.
        View mainView = mInflater.inflate(R.layout.custom_item_task1, parent, false);
        SwipeMenu menu = new SwipeMenu(context);
        SwipeMenuView menuView = new SwipeMenuView(menu);
        menuView.setClickable(true);
        SwipeMenuLayout swipeMenuLayout = new SwipeMenuLayout(mainView, menuView,mRecyclerView.getCloseInterpolator() ,mRecyclerView.getOpenInterpolator() );
        ViewHolder viewHolder = new ViewHolder(swipeMenuLayout);
        menuView.setOnSwipeItemClickListener(viewHolder);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Rows are recycled, so the menu is cleared and rebuilt for each bind.
        UserHomeVO.RecoveryTaskVO mRecoveryTaskVO = recoveryTaskList.get(position);
        SwipeMenuLayout swipeMenuLayout = (SwipeMenuLayout) holder.itemView;
        SwipeMenu menu = swipeMenuLayout.getMenuView().getMenu();
        menu.clearMenuItems();
        holder.setViewGoneOrVisible(R.id.iv_complete, true);
        // Must run before the text is set, because for taskType 3 it recomputes taskTotalNum,
        // which the minutes label below shows.
        createMenu(holder,menu, mRecoveryTaskVO);
        // Switches the arrow image depending on whether any action button was added.
        if(swipeMenuLayout.getMenuView().getMenu().getMenuItems().size()>0){
            holder.setViewGoneOrVisible(R.id.image_jiantou, false);
        }else {
            holder.setViewGoneOrVisible(R.id.image_jiantou, true);
        }
        // Order matters here. init redraws the menu view from the rebuilt items, and closeMenu
        // stops a recycled row from showing open. setPosition lets onItemClick read this holder's
        // layout position.
        swipeMenuLayout.getMenuView().init();
        swipeMenuLayout.closeMenu();
        swipeMenuLayout.setPosition(holder);
        holder.displayImageView(R.id.layout_mine_custom_image_left, mRecoveryTaskVO.taskThumbnailUrl,context);
        // Writes a default grey into the task object, because Color.parseColor throws
        // IllegalArgumentException on null or malformed text.
        if(mRecoveryTaskVO.textColor==null){
            mRecoveryTaskVO.textColor="#9b9b9b";
        }
        if(mRecoveryTaskVO.taskType==3){
            holder.setTextViewText(R.id.layout_mine_custom_textview_top_info, mRecoveryTaskVO.taskContent+" 已经运动了"+mRecoveryTaskVO.taskTotalNum+"分钟", Color.parseColor(mRecoveryTaskVO.textColor));
        }else{
            holder.setTextViewText(R.id.layout_mine_custom_textview_top_info, mRecoveryTaskVO.taskContent, Color.parseColor(mRecoveryTaskVO.textColor));
        }
    }

    /**
     * For each button group, the first action not yet done becomes one menu button, and the group
     * then stops scanning (the break at the end). A done action with isDisappear ends the whole
     * row: the menu is emptied, the completion mark shown, the progress strip set to zero, and
     * later groups are not processed. Done actions without isDisappear are skipped.
     */
    private void createMenu(ViewHolder holder, SwipeMenu menu, UserHomeVO.RecoveryTaskVO mRecoveryTaskVO) {
        holder.getItemView().findViewById(R.id.iv_complete).setVisibility(View.GONE);
        int preLen=mRecoveryTaskVO.buttonGroup.size();
        // No button groups: the progress strip is collapsed and no menu or row click is set up.
        if(preLen==0){
            View taskWidthset=holder.getItemView().findViewById(R.id.width);
            RelativeLayout.LayoutParams layoutParams=(RelativeLayout.LayoutParams)taskWidthset.getLayoutParams();
            layoutParams.width=0;
            taskWidthset.setLayoutParams(layoutParams);
        }else {
            int index=0;
            // Each further button is lightened by 30 per channel, capped at 255. For example,
            // #31B5A3 (49,181,163) at index 1 gives (79,211,193), and at index 3 gives
            // (139,255,253).
            int deepColorAdd=30;
            boolean isFirst=true;
            for (UserHomeVO.ButtonVO btn : mRecoveryTaskVO.buttonGroup) {
                SwipeMenuItem openItem = new SwipeMenuItem(context);
                int len = btn.buttonList.size();
                for (int i = 0; i < len; i++) {
                    UserHomeVO.ActionVO action = btn.buttonList.get(i);
                    if(action.done){
                        if(action.isDisappear){
                            // For a finished timed task, the minutes label shows the sum of every
                            // action's actionTotalNum in this group.
                            if(mRecoveryTaskVO.taskType==3){
                                int total=0;
                                for(int j=0;j<len;j++){
                                    total+=btn.buttonList.get(j).actionTotalNum;
                                }
                                mRecoveryTaskVO.taskTotalNum=total;
                            }
                            menu.clearMenuItems();
                            View taskWidthset=holder.getItemView().findViewById(R.id.width);
                            holder.getItemView().findViewById(R.id.iv_complete).setVisibility(View.VISIBLE);
                            RelativeLayout.LayoutParams layoutParams=(RelativeLayout.LayoutParams)taskWidthset.getLayoutParams();
                            layoutParams.width=0;
                            taskWidthset.setLayoutParams(layoutParams);
                            return;
                        }
                        continue;
                    }
                    openItem.modle = action;
                    // For a later step, the wait comes from the previous step's actionInterval.
                    // The time this step was first shown is stored only if none exists yet, so the
                    // wait clock starts at the first bind that shows this step.
                    if(action.actionOrder>1&&i>0){
                        action.canDoactionInterval=btn.buttonList.get(i-1).actionInterval;
                        SharedPreferences mSharedPreferencs = context.getSharedPreferences("Plan",context.MODE_PRIVATE);
                        long startActionTime=mSharedPreferencs.getLong(action.actionId+"_actionTime",-1l);
                        if(startActionTime==-1l){
                            SharedPreferences.Editor editor=mSharedPreferencs.edit();
                            editor.putLong(action.actionId+"_actionTime", Calendar.getInstance().getTimeInMillis());
                            editor.commit();
                        }
                    }

                    action.taskId = mRecoveryTaskVO.taskId;
                    action.recoveryPlanStreamFormId = recoveryPlanStreamFormId;
                    //item of left menu

                    if(mRecoveryTaskVO.buttonDeepestColor==null){
                        mRecoveryTaskVO.buttonDeepestColor="#31B5A3";
                    }
                    int color=Color.parseColor(mRecoveryTaskVO.buttonDeepestColor);
                    // Green and blue are read into swapped names but passed to Color.rgb in the
                    // same swapped order, so each channel keeps its own value.
                    int red=Color.red(color)+index*deepColorAdd;
                    int blue=Color.green(color)+index*deepColorAdd;
                    int green=Color.blue(color)+index*deepColorAdd;
                    if(red>255){
                        red=255;
                    }
                    if(blue>255){
                        blue=255;
                    }
                    if(green>255){
                        green=255;
                    }
                    openItem.setBackgroundColor(Color.rgb(red,blue,green));
                    openItem.setWidth(DisplayUtil.dip2px(90));

                        openItem.setTitleColor(context.getResources().getColor(R.color.white));

                    openItem.setTitleSize(14);
                    // While a timed task is in progress, its total is the sum of the steps before
                    // this one. For example, steps of 10, 15 and 20 minutes with the first two
                    // done give 25.
                    if(mRecoveryTaskVO.taskType==3){
                        int total=0;
                        for(int j=0;j<i;j++){
                            total+=btn.buttonList.get(j).actionTotalNum;
                        }
                        mRecoveryTaskVO.taskTotalNum=total;
                    }

                    String title=action.actionContent==null?"":action.actionContent.trim();
                    openItem.setTitle(title);
                    // Inserted at the front, so the last group's button ends up first in the menu.
                    menu.addMenuItemFirst(openItem);
                    index++;

                    // The width view acts as a progress strip sized (actionOrder-1)/actionSize of
                    // the screen. For example, step 3 of 4 on a 1080 px screen gives 540 px. Only
                    // the first group with more than one step sets it. Before that, a single-step
                    // group resets it to 0.
                    View taskWidthset=holder.getItemView().findViewById(R.id.width);
                    if(isFirst) {
                        if(btn.actionSize>1){
                            isFirst=false;
                            RelativeLayout.LayoutParams layoutParams=(RelativeLayout.LayoutParams)taskWidthset.getLayoutParams();
                            layoutParams.width=(int)((action.actionOrder-1+0.0)/btn.actionSize*DisplayUtil.getScreenWidth());
                            taskWidthset.setLayoutParams(layoutParams);
                        }else{
                            RelativeLayout.LayoutParams layoutParams=(RelativeLayout.LayoutParams)taskWidthset.getLayoutParams();
                            layoutParams.width=0;
                            taskWidthset.setLayoutParams(layoutParams);
                        }
                    }
                    break;
                }
            }

            // A tap on the row toggles whichever row the RecyclerView reports as touched. Rows
            // without buttons get a null listener, so a recycled row loses its old handler.
            if(menu.getMenuItems().size()>0){
                holder.getItemView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        SwipeMenuLayout touchView= mRecyclerView.getTouchView();
                        if(touchView!=null){
                            if(touchView.isOpen()) {
                                touchView.smoothCloseMenu();
                            }else{
                                touchView.smoothOpenMenu();
                            }
                        }
                    }
                });
            }else{
                holder.getItemView().setOnClickListener(null);
            }
        }

    }

    @Override
    public long getHeaderId(int position) {
        // Returns the same id, -1, for every position.
        return -1;
    }

    @Override
    public  HeaderViewHolder onCreateHeaderViewHolder( ViewGroup parent, long headerId) {
        // The header id picks the label: 1 gives the day-task title, and any other value the
        // night-task title.
        return new HeaderViewHolder( mInflater.inflate(R.layout.home_header_task, parent, false),headerId);
    }

    @Override
    public void onBindHeaderViewHolder(HeaderViewHolder headerViewHolder, int position) {

    }


    public class HeaderViewHolder extends RecyclerView.ViewHolder {
        TextView tv_name;
        public HeaderViewHolder( View itemView, long headerId) {
            super(itemView);
            tv_name=(TextView) itemView.findViewById(R.id.tv_name);
            if(headerId==1){
                tv_name.setText("日间任务");
            }else{
                tv_name.setText("夜间任务(19:00开启)");
            }

        }
    }

    /**
     * Row holder that also receives taps on the row's swipe-menu buttons.
     */
    public  class ViewHolder extends RVViewHolder implements SwipeMenuView.OnSwipeItemClickListener{

        /**
         * 单机事件
         * @param view
         * @param menu
         * @param index
         */
        @Override
        public void onItemClick(SwipeMenuView view, SwipeMenu menu, int index) {
            // Captured for the callbacks below; changeTaskState looks the task up again by id if
            // this position no longer matches.
            final int adapterPosition = view.getPosition().getLayoutPosition();
            final UserHomeVO.ActionVO mActionVO = (UserHomeVO.ActionVO)menu.getMenuItem(index).modle;
            long actionTime=Calendar.getInstance().getTimeInMillis();

            // A step with a wait is refused while fewer seconds than canDoactionInterval have
            // passed since its stored start time. For example, a 300 s wait and a tap 180 s after
            // the start shows the "wait" toast. Otherwise, including when no start time is stored,
            // the stored time is removed and the action proceeds.
            if(mActionVO.canDoactionInterval!=0){
                SharedPreferences mSharedPreferencs = context.getSharedPreferences("Plan",context.MODE_PRIVATE);
                long startActionTime=mSharedPreferencs.getLong(mActionVO.actionId+"_actionTime",-1l);
                if(startActionTime!=-1l&&(actionTime-startActionTime)/1000<mActionVO.canDoactionInterval){
                    ToastUtil.toastShortShow(context,"不要着急，过一会儿再划吧！");
                    return;
                }else{
                    mSharedPreferencs.edit().remove(mActionVO.actionId+"_actionTime").commit();
                }
            }

            Intent intent=null;
            boolean success=true;
            // Types 0, 1, 2, 10, 11 and 12 do nothing here and fall through to the success path,
            // which marks them done at once. Type 9 returns without any effect, and unknown types
            // show an update prompt.
            switch (mActionVO.actionType) {
                case 0:
                    break;
                case 1:

                    break;
                case 2:

                    break;
                // Opens the web video page with the action's link. The success path below calls
                // changeTaskState before starting it.
                case 3:
                    intent=new Intent();
                    Bundle bundle=new Bundle();
                    bundle.putSerializable("BUNDLE_SERIALIZABLE",mActionVO.actionLinkUrl);
                    intent.putExtras(bundle);
                    intent.setClass(context, HTML5WebViewVideoActivity.class);
                    break;
                case 7: //发作急慢性呼吸道疾病问卷
                    // Completion is deferred: the questionnaire's result must trigger the stored
                    // callback.
                    mOnActivityResultListener=new OnActivityResultListener() {
                        @Override
                        public void OnActivityResultForIndexConsultAdapter() {
                            changeTaskState(mActionVO, adapterPosition);
                            mOnActivityResultListener = null;
                        }
                    };
                    AcuteRAActivity.startActivityForResult(context,recoveryPlanStreamFormId,mActionVO.actionId);
                    return;
                case 8: //病因排查
                    mOnActivityResultListener=new OnActivityResultListener() {
                        @Override
                        public void OnActivityResultForIndexConsultAdapter() {
                            changeTaskState(mActionVO, adapterPosition);
                            mOnActivityResultListener = null;
                        }
                    };
                    // Uses request code 1004 and passes the host activity's planType extra, which
                    // defaults to 0.
                    InducingFactorContactActivity.startActivityForResult(mHomeTaskActivity,recoveryPlanStreamFormId,mActionVO.actionId,1004,mHomeTaskActivity.getIntent().getIntExtra("planType",0));
                    return;
                case 10:

                    break;
                case 11:

                    break;
                case 12:

                    break;
                case 9:
                    return;
                case 133:  //急慢性呼吸道疾病预约咨询

                    mOnActivityResultListener=new OnActivityResultListener() {
                        @Override
                        public void OnActivityResultForIndexConsultAdapter() {
                            HomeTaskAdapter.this.changeTaskState(mActionVO, adapterPosition);
                            mOnActivityResultListener = null;
                        }
                    };
                    // The doctor comes from the host activity's extras. A doctorType of 0 passes
                    // the id as the first doctor argument, and any other value as the second. With
                    // no doctorId, the user is sent to doctor search instead.
                    final Intent intent1=mHomeTaskActivity.getIntent();
                    final String doctorId=intent1.getStringExtra(IndexConsultAdapter.doctorId);
                    final String doctorName=intent1.getStringExtra(IndexConsultAdapter.doctorName);
                    final int doctorType=intent1.getIntExtra(IndexConsultAdapter.doctorType,0);
                    if(doctorId!=null){
                        if(doctorType==0){
                            ChooseAppointmentDateActivity.startActivity(context, doctorId, null, doctorName);
                        }else {
                            ChooseAppointmentDateActivity.startActivity(context, null, doctorId,doctorName);
                        }
                    }else{
                        DoctorSearchActivity.startActivityConsultation(context);
                    }

                    return;


                case 134://预约专科接诊

                    // The session is read from the local database first. If it is missing, it is
                    // fetched from the server, and the callback and screen launch happen only when
                    // that call returns a session, so a null result leaves the action undone.
                    SessionInfo sessionInfo = EBDBManager.getInstance(context).getSessionInfoBySId(mActionVO.actionBusinessId);

                    if(sessionInfo!=null){
                        mOnActivityResultListener=new OnActivityResultListener() {
                            @Override
                            public void OnActivityResultForIndexConsultAdapter() {
                                HomeTaskAdapter.this.changeTaskState(mActionVO, adapterPosition);
                                mOnActivityResultListener = null;
                            }
                        };
                        String doctorTeamId=sessionInfo.getDoctorTeamId();
                        ChooseAppointmentDateActivity.startActivity(context, sessionInfo.getSenderId(),doctorTeamId, sessionInfo.getSenderName());


                    }else {
                        mHomeTaskActivity.api.GetSessionInfoBySessionId(mActionVO.actionBusinessId, new RpcServiceMassCallbackAdapter<SessionInfo>(context) {
                            @Override
                            public void success(SessionInfo sessionInfo) {
                                 if(sessionInfo!=null){
                                     mOnActivityResultListener=new OnActivityResultListener() {
                                         @Override
                                         public void OnActivityResultForIndexConsultAdapter() {
                                             HomeTaskAdapter.this.changeTaskState(mActionVO, adapterPosition);
                                             mOnActivityResultListener = null;
                                         }
                                     };
                                     String doctorTeamId=sessionInfo.getDoctorTeamId();
                                     ChooseAppointmentDateActivity.startActivity(context, sessionInfo.getSenderId(), doctorTeamId,  sessionInfo.getSenderName());
                                 }
                            }

                        });
                    }
                    return;

                case 135://适宜诊疗表


                    // Same local-then-remote session lookup as type 134, but it opens the
                    // outpatient step screen with the session's status values.
                    final SessionInfo sessionInfo1 = EBDBManager.getInstance(context).getSessionInfoBySId(mActionVO.actionBusinessId);
                    if(sessionInfo1!=null){
                        mOnActivityResultListener=new OnActivityResultListener() {
                            @Override
                            public void OnActivityResultForIndexConsultAdapter() {
                                HomeTaskAdapter.this.changeTaskState(mActionVO, adapterPosition);
                                mOnActivityResultListener = null;
                            }
                        };

                        context.startActivity(OutpatientStep1Activity.createIntent(context,sessionInfo1.getSessionId(),sessionInfo1.getSessionStatus(),sessionInfo1.getSessionSubStatus()));
                    }else {
                        mHomeTaskActivity.api.GetSessionInfoBySessionId(mActionVO.actionBusinessId,new RpcServiceMassCallbackAdapter<SessionInfo>(context){
                            @Override
                            public void success(SessionInfo sessionInfo) {
                                if(sessionInfo!=null){
                                    mOnActivityResultListener=new OnActivityResultListener() {
                                        @Override
                                        public void OnActivityResultForIndexConsultAdapter() {
                                            HomeTaskAdapter.this.changeTaskState(mActionVO, adapterPosition);
                                            mOnActivityResultListener = null;
                                        }
                                    };
                                    context.startActivity(OutpatientStep1Activity.createIntent(context,sessionInfo.getSessionId(),sessionInfo.getSessionStatus(),sessionInfo.getSessionSubStatus()));
                                }
                            }
                        });
                    }

                    return;
                case 118:////我的peakFlow  （峰值呼吸管理）
                 case 117:////峰值呼吸管理

                    mOnActivityResultListener=new OnActivityResultListener() {
                        @Override
                        public void OnActivityResultForIndexConsultAdapter() {
                            HomeTaskAdapter.this.changeTaskState(mActionVO, adapterPosition);
                            mOnActivityResultListener = null;
                        }
                    };
                    final Intent intent2=mHomeTaskActivity.getIntent();
                    final String doctorId2=intent2.getStringExtra(IndexConsultAdapter.doctorId);
                    final String doctorName2=intent2.getStringExtra(IndexConsultAdapter.doctorName);
                    final int doctorType2=intent2.getIntExtra(IndexConsultAdapter.doctorType,0);
                    // Type 118 always uses pefType 3. Type 117 uses 2 when the tapped row's
                    // displayType is 2, and 1 otherwise. That row is read by position, not by task
                    // id.
                    final int pefType;
                    if(mActionVO.actionType==118){
                        pefType=3;
                    }else {
                        if(recoveryTaskList.get(adapterPosition).displayType==2){
                            pefType=2;
                        }else{
                            pefType=1;
                        }
                    }
                    if(pefInitialized){
                        PefModifyOrAddActivity.startActivityForHomeTask(mHomeTaskActivity,1, recoveryPlanStreamFormId, intent2.getStringExtra(IndexConsultAdapter.doctorHeadUrl), doctorName2, doctorId2, doctorType2,pefType);
                    }else {
                        InitPEFActivity.startActivity(context, recoveryPlanStreamFormId, intent2.getStringExtra(IndexConsultAdapter.doctorHeadUrl), doctorName2, doctorId2, true, doctorType2, pefType);
                    }

                    return;
                case 120: //回顾昨天
                     mOnActivityResultListener=new OnActivityResultListener() {
                        @Override
                        public void OnActivityResultForIndexConsultAdapter() {
                            HomeTaskAdapter.this.changeTaskState(mActionVO, adapterPosition);
                            mOnActivityResultListener = null;
                        }
                    };
                    ReviewYesterdayActivity.startActivity(context, recoveryPlanStreamFormId, mActionVO.taskId);

                    return;
                case 116://病发及用药调查问卷

                    mOnActivityResultListener=new OnActivityResultListener() {
                        @Override
                        public void OnActivityResultForIndexConsultAdapter() {
                            HomeTaskAdapter.this.changeTaskState(mActionVO, adapterPosition);
                            mOnActivityResultListener = null;
                        }
                    };
                    AsthmaTypeActivity.startActivityForResult(context, recoveryPlanStreamFormId, mActionVO.actionId);
                    return;
                case 119://实时峰值管理

                    // The exam URL is fetched first, and the callback is stored only after it
                    // arrives. The page gets the URL with "healthplan=1" appended plus the plan
                    // id. A failed call shows a retry toast and then runs the base failure
                    // handling.
                    mHomeTaskActivity.api.queryActExamUrl(new RpcServiceMassCallbackAdapter<String>(context) {
                        @Override
                        public void success(String s) {
                            mOnActivityResultListener=new OnActivityResultListener() {
                                @Override
                                public void OnActivityResultForIndexConsultAdapter() {
                                    HomeTaskAdapter.this.changeTaskState(mActionVO, adapterPosition);
                                    mOnActivityResultListener = null;
                                }
                            };
                            Intent intent=new Intent();
                            Bundle bundle=new Bundle();
                            bundle.putString("BUNDLE_SERIALIZABLE", AppendUrlSuffix.append(s, "healthplan=", "1"));
                            bundle.putString("recoveryPlanStreamFormId", recoveryPlanStreamFormId);
                            intent.putExtras(bundle);
                            intent.setClass(context, HTML5WebViewVideoActivity.class);

                            context.startActivity(intent);
                        }

                        @Override
                        public void failed(String s, String identification) {
                            ToastUtil.toastShortShow(context, "请重试");
                            super.failed(s, identification);
                        }
                    });




                    return;
                case 136://家庭专科康复主动打开
                    // Unlike the other session-based types, this one marks the action done right
                    // after opening the program screen, without waiting for a result.
                    final SessionInfo sessionInfo2 = EBDBManager.getInstance(context).getSessionInfoBySId(mActionVO.actionBusinessId);


                    if(sessionInfo2!=null){
                        RehabilitationProgramActivity.startActivity(context,sessionInfo2.getSessionId(),sessionInfo2.getSessionType(),sessionInfo2.getSenderName());
                         changeTaskState(mActionVO, adapterPosition);
                    }else {
                        mHomeTaskActivity.api.GetSessionInfoBySessionId(mActionVO.actionBusinessId,new RpcServiceMassCallbackAdapter<SessionInfo>(context){
                            @Override
                            public void success(SessionInfo sessionInfo) {
                                if(sessionInfo!=null){
                                    RehabilitationProgramActivity.startActivity(context,sessionInfo.getSessionId(),sessionInfo.getSessionType(),sessionInfo.getSenderName());
                                    changeTaskState(mActionVO, adapterPosition);
                                }
                            }
                        });

                    }

                    return;
                default:
                    success=false;
                    // 其他的不处理
                    break;
            }

            // Marking done comes before the launch, so the row is rebound even if the launched
            // screen is left without finishing.
            if(success){
                changeTaskState(mActionVO, adapterPosition);
                if(intent!=null){
                    context.startActivity(intent);
                }
            }else{
                ToastUtil.toastShortShow(context,"新版本任务,请更新");
            }
        }

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

}

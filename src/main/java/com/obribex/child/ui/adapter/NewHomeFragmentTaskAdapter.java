/*
 * Shows the home screen's recovery tasks as swipeable cards whose swipe menus offer the next
 * action of each button group, and turns a tap on an action into local completion or a follow-up
 * screen. Tasks enter through setRecoveryTaskList, which filters them. bindNormal and createMenu
 * then build one menu item per group and store the ActionVO on the item. ViewHolder.onItemClick
 * reads that ActionVO back, checks the wait time stored in the "Plan" preferences by createMenu,
 * and dispatches on actionType. Screens that finish later leave a callback in
 * mOnActivityResultListener; running it ends in changeTaskState, which updates the list, the plan
 * counter and a reward toast.
 */
package com.obribex.child.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.OvershootInterpolator;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obribex.child.NewHomeFragment;
import com.obribex.child.R;
import com.obribex.child.tools.AppendUrlSuffix;
import com.obribex.child.ui.activity.AcuteRAActivity;
import com.obribex.child.ui.activity.AsthmaTypeActivity;
import com.obribex.child.ui.activity.HTML5WebViewVideoActivity;
import com.obribex.child.ui.activity.InducingFactorContactActivity;
import com.obribex.child.ui.activity.InitPEFActivity;
import com.obribex.child.ui.activity.PefModifyOrAddActivity;
import com.obribex.child.ui.activity.ReviewYesterdayActivity;
import com.obribex.child.ui.activity.ToastDialogActivity;
import com.obribex.child.ui.activity.appointment.ChooseAppointmentDateActivity;
import com.obribex.child.ui.activity.rehabilitation.OutpatientStep1Activity;
import com.obribex.child.ui.activity.rehabilitation.RehabilitationProgramActivity;
import com.obribex.child.ui.entity.UserHomeVO;
import com.obribex.children.ui.hospitalize.doctor.DoctorSearchActivity;
import com.obribex.commons.common.adapter.RVViewHolder;
import com.obribex.commons.common.adapter.RecyclerArrayAdapter;
import com.obribex.commons.database.EBDBManager;
import com.obribex.commons.database.SessionInfo;
import com.obribex.commons.util.DisplayUtil;
import com.obribex.commons.util.ToastUtil;
import com.obribex.commons.widget.SwipeEBRecyclerView;
import com.obribex.commons.widget.swiperefershview.menu.SwipeMenu;
import com.obribex.commons.widget.swiperefershview.menu.SwipeMenuItem;
import com.obribex.commons.widget.swiperefershview.menu.SwipeMenuLayout;
import com.obribex.commons.widget.swiperefershview.menu.SwipeMenuView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.ListIterator;

import jp.wasabeef.recyclerview.animators.BaseItemAnimator;
import jp.wasabeef.recyclerview.animators.SlideInLeftAnimator;

/**
 * The header row shows the tips text in custom_item_task2. Normal rows wrap custom_item_task1 in a
 * SwipeMenuLayout so their actions appear as swipe menu items.
 */
public class NewHomeFragmentTaskAdapter extends RecyclerArrayAdapter<UserHomeVO.RecoveryTaskVO, NewHomeFragmentTaskAdapter.ViewHolder> {
    /**
     * setRecoveryTaskList replaces this list wholesale, and changeTaskState removes completed
     * tasks from it. Every bind and click reads it, so callers that change it directly must notify
     * the adapter themselves.
     */
    public ArrayList<UserHomeVO.RecoveryTaskVO> recoveryTaskList = new ArrayList<>();
    Context context;
    private SwipeEBRecyclerView mRecyclerView;
    NewHomeFragment homeFragment;
    /**
     * Holds at most one pending completion callback. Each launch overwrites the previous one, and
     * most callbacks set it back to null after they run.
     */
    public OnActivityResultListener mOnActivityResultListener;
    /**
     * recoveryPlanStreamFormId is stamped onto every shown ActionVO in createMenu and handed to
     * each launched screen; the doctor fields feed the PEF and appointment screens.
     */
    private String recoveryPlanStreamFormId, doctorHeadUrl, doctorName, doctorId;
    private String tips;
    private View.OnClickListener mOnClickListener;
    /**
     * planType is only forwarded to InducingFactorContactActivity. doctorType decides which
     * argument slot receives the doctor id in case 133.
     */
    private int planType;
    private int doctorType;

    /**
     * Its finishPlanNum is incremented in changeTaskState when a progress-counting action
     * completes.
     */
    UserHomeVO.UserRecoveryPlan userRecoveryPlan;
    /**
     * Fixed at construction; chooses between InitPEFActivity and PefModifyOrAddActivity for
     * actionType 117 and 118.
     */
    private boolean pefInitialized = false;//PEF值是否初始化

    /**
     * Installs itself as the recycler view's adapter and sets its item animator, so the caller
     * does not call setAdapter. mInflater and hasHeader are fields inherited from
     * RecyclerArrayAdapter.
     */
    public NewHomeFragmentTaskAdapter(Context context, NewHomeFragment homeFragment, SwipeEBRecyclerView mRecyclerView, UserHomeVO.UserRecoveryPlan userRecoveryPlan, String recoveryPlanStreamFormId, String doctorHeadUrl, String doctorName, String doctorId, int planType, boolean pefInitialized, int doctorType) {
        super();
        this.context = context;
        this.homeFragment = homeFragment;
        this.recoveryPlanStreamFormId = recoveryPlanStreamFormId;
        this.doctorHeadUrl = doctorHeadUrl;
        this.doctorName = doctorName;
        this.doctorId = doctorId;
        this.planType = planType;
        this.doctorType = doctorType;
        this.userRecoveryPlan = userRecoveryPlan;
        this.pefInitialized = pefInitialized;
        this.mInflater = LayoutInflater.from(context);
        this.mRecyclerView = mRecyclerView;
        this.mRecyclerView.setAdapter(this);
        // When an add or remove animation finishes, every row is rebound. After notifyItemRemoved
        // in changeTaskState, this refreshes the holders whose stored positions and menus would
        // otherwise still describe the old list.
        this.mRecyclerView.setItemAnimator(new SlideInLeftAnimator(new OvershootInterpolator(1f)
                , new BaseItemAnimator.OnAnimatorFinishListener() {
            @Override
            public void OnAnimatorFinish() {
                notifyDataSetChanged();
            }
        }));
        // Add and remove animations each run for 500 ms.
        this.mRecyclerView.getItemAnimator().setAddDuration(500);
        this.mRecyclerView.getItemAnimator().setRemoveDuration(500);
    }

    /**
     * Turns the header on immediately. getItemCount recomputes hasHeader from tips anyway, so a
     * later setTips(null) hides the header on the next count.
     */
    public void setTips(String tips) {
        this.tips = tips;
        this.hasHeader = true;
    }

    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.mOnClickListener = onClickListener;
    }

    /**
     * Filters the passed list in place and keeps that same object, so the caller's reference sees
     * the removals. A task is dropped when its taskType is 2, or when any action in any of its
     * groups is both done and isDisappear.
     */
    public void setRecoveryTaskList(ArrayList<UserHomeVO.RecoveryTaskVO> datas) {
        taskLoop:
        for (ListIterator<UserHomeVO.RecoveryTaskVO> it = datas.listIterator(); it.hasNext(); ){
            UserHomeVO.RecoveryTaskVO taskVO = it.next();
            if(taskVO.taskType==2){
                it.remove();
                continue;
            }
            // buttonGroup and each buttonList must be non-null here; a null throws
            // NullPointerException.
            for (UserHomeVO.ButtonVO buttonVO : taskVO.buttonGroup){
                for (int i = 0,size = buttonVO.buttonList.size(); i < size; i++) {
                    UserHomeVO.ActionVO actionVO = buttonVO.buttonList.get(i);
                    if(actionVO.done && actionVO.isDisappear){
                        // continue taskLoop leaves the inner loops at once, so the same element is
                        // never removed twice. A second it.remove() without next() would throw
                        // IllegalStateException.
                        it.remove();
                        continue taskLoop;
                    }
                }
            }
        }
        this.recoveryTaskList = datas;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Recomputed on every count, so the header follows whether tips is currently non-null.
        hasHeader = tips != null;
        return super.getItemCount();
    }

    @Override
    public int getDataCount() {
        // Yields 0 for an empty list and 1 otherwise, so only the first task is ever shown. With 3
        // tasks the count is 1; when that task is removed, the next one moves to row 0.
        return recoveryTaskList.size() < 1 ? recoveryTaskList.size() : 1;
    }

    @Override
    public ViewHolder createHeader(ViewGroup parent) {
        View itemView = mInflater.inflate(R.layout.custom_item_task2, parent, false);
        ViewHolder viewHolder = new ViewHolder(itemView);
        return viewHolder;
    }

    @Override
    public void bindHeader(ViewHolder holder, int position) {
        ((TextView) holder.findTargetView(R.id.layout_mine_custom_textview_top_info)).setText(tips);
    }

    @Override
    public ViewHolder createNormal(ViewGroup parent) {
        // Menu items are not created here. bindNormal clears and refills them on each bind,
        // because holders are reused for different tasks.
        View itemView = mInflater.inflate(R.layout.custom_item_task1, parent, false);
        final SwipeMenu swipeMenu = new SwipeMenu(context);
        SwipeMenuView swipeMenuView = new SwipeMenuView(swipeMenu);
        swipeMenuView.setClickable(true);
        SwipeMenuLayout swipeMenuLayout = new SwipeMenuLayout(itemView, swipeMenuView, mRecyclerView.getCloseInterpolator(), mRecyclerView.getOpenInterpolator());
        ViewHolder viewHolder = new ViewHolder(swipeMenuLayout);
        // Clicks on this row's menu items go to the holder's onItemClick.
        swipeMenuView.setOnSwipeItemClickListener(viewHolder);
        return viewHolder;
    }

    @Override
    public void bindNormal(ViewHolder holder, int position) {
        // Indexes recoveryTaskList directly with the given position.
        final UserHomeVO.RecoveryTaskVO recoveryTaskVO = recoveryTaskList.get(position);
        SwipeMenuLayout swipeMenuLayout = (SwipeMenuLayout) holder.itemView;
        SwipeMenu swipeMenu = swipeMenuLayout.getMenuView().getMenu();
        // Clears menu items left over from whatever task this recycled holder showed before.
        swipeMenu.clearMenuItems();
        // createMenu hides iv_complete right after this, and shows it again only for a done,
        // disappearing action.
        holder.setViewGoneOrVisible(R.id.iv_complete, true);
        createMenu(holder, swipeMenu, recoveryTaskVO);//生成行动卡片
        // The arrow image's visibility depends on whether createMenu added at least one action
        // item.
        if (swipeMenuLayout.getMenuView().getMenu().getMenuItems().size() > 0) {
            holder.setViewGoneOrVisible(R.id.image_jiantou, false);
        } else {
            holder.setViewGoneOrVisible(R.id.image_jiantou, true);
        }
        // init builds the menu view from the items that createMenu just added. closeMenu makes a
        // reused row start closed. setPosition gives the menu the holder whose layout position
        // onItemClick reads.
        swipeMenuLayout.getMenuView().init();
        swipeMenuLayout.closeMenu();
        swipeMenuLayout.setPosition(holder);
        //设置任务卡片的图片和标题
        holder.displayImageView(R.id.layout_mine_custom_image_left, recoveryTaskVO.taskThumbnailUrl, context);
        // Tasks without a text color fall back to grey, and the default is written back into the
        // task object. Color.parseColor throws IllegalArgumentException on a malformed color
        // string.
        if (recoveryTaskVO.textColor == null) {
            recoveryTaskVO.textColor = "#9b9b9b";
        }
        // createMenu runs earlier in this method, so taskTotalNum already holds the minutes summed
        // for the current bind.
        if (recoveryTaskVO.taskType == 3) {//运动任务
            holder.setTextViewText(R.id.layout_mine_custom_textview_top_info, recoveryTaskVO.taskContent + " 已经运动了" + recoveryTaskVO.taskTotalNum + "分钟", Color.parseColor(recoveryTaskVO.textColor));
        } else {
            holder.setTextViewText(R.id.layout_mine_custom_textview_top_info, recoveryTaskVO.taskContent, Color.parseColor(recoveryTaskVO.textColor));
        }
    }

    /**
     * Adds at most one menu item per button group: the first action in that group that is not
     * done. Done actions that do not disappear are skipped, so the next one in the group is
     * offered. A done action that disappears wipes the whole menu, shows the complete mark and
     * ends the method.
     */
    private void createMenu(ViewHolder holder, SwipeMenu swipeMenu, UserHomeVO.RecoveryTaskVO recoveryTaskVO) {
        holder.getItemView().findViewById(R.id.iv_complete).setVisibility(View.GONE);
        int size = recoveryTaskVO.buttonGroup.size();
        int buttonSize = 0;
        // With no groups there are no buttons, so the width spacer view collapses to zero.
        if (size == 0) {
            View view = holder.getItemView().findViewById(R.id.width);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
            layoutParams.width = 0;
            view.setLayoutParams(layoutParams);
        } else {
            // temSize counts down once per added item; the colour step below uses size - temSize
            // as that item's index.
            int temSize = size;
            for (UserHomeVO.ButtonVO buttonVO : recoveryTaskVO.buttonGroup) {
                // If every action in a group is done without disappearing, this item is never
                // added to the menu.
                SwipeMenuItem item = new SwipeMenuItem(context);
                final int size1 = buttonVO.buttonList.size();
                for (int i = 0; i < size1; i++) {
                    final UserHomeVO.ActionVO actionVO = buttonVO.buttonList.get(i);
                    if (actionVO.done) {//如果任务完成了,则不展示(消失),灰色,其他的依旧展示,可点
                        if (actionVO.isDisappear) {
                            // For taskType 3 the total becomes the sum of actionTotalNum over
                            // every action in the group.
                            if (recoveryTaskVO.taskType == 3) {//如果是运动任务
                                int windTotal = 0;
                                for (int j = 0; j < size1; j++) {
                                    windTotal += buttonVO.buttonList.get(j).actionTotalNum;
                                }
                                recoveryTaskVO.taskTotalNum =windTotal;
                            }
                            // Also removes items already added for earlier groups, so a completed
                            // disappearing action leaves the card with no menu.
                            swipeMenu.clearMenuItems();
                            View view = holder.getItemView().findViewById(R.id.width);
                            holder.getItemView().findViewById(R.id.iv_complete).setVisibility(View.VISIBLE);
                            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
                            layoutParams.width = 0;
                            view.setLayoutParams(layoutParams);
                            return;
                        } else {
                            continue;
                        }
                    }
                    item.modle = actionVO;
                    // An action after the first in its group must wait the previous action's
                    // actionInterval, in seconds, before onItemClick accepts it. The start time is
                    // written only when absent, so rebinding never restarts the wait. commit
                    // writes it synchronously.
                    if (actionVO.actionOrder>1&&i>0){
                        actionVO.canDoactionInterval =buttonVO.buttonList.get(i-1).actionInterval;
                        //判断是否有缓存
                        SharedPreferences preferences = context.getSharedPreferences("Plan", Context.MODE_PRIVATE);
                        long longValue = preferences.getLong(actionVO.actionId + "_actionTime", -1);
                        if (longValue==-1){
                            SharedPreferences.Editor editor = preferences.edit();
                            editor.putLong(actionVO.actionId + "_actionTime", Calendar.getInstance().getTimeInMillis());
                            editor.commit();
                        }
                    }
                    // changeTaskState uses taskId to find this task again after a click; the plan
                    // id travels with the action to the launched screens.
                    actionVO.taskId = recoveryTaskVO.taskId;
                    actionVO.recoveryPlanStreamFormId = recoveryPlanStreamFormId;
                    // Missing button colors default to this value, written back into the task
                    // object.
                    if (recoveryTaskVO.buttonDeepestColor == null) {
                        recoveryTaskVO.buttonDeepestColor = "#31B5A3";
                    }
                    //计算颜色的最终值
                    int parseColor = Color.parseColor(recoveryTaskVO.buttonDeepestColor);
                    int red = Color.red(parseColor);
                    int green = Color.green(parseColor);
                    int blue = Color.blue(parseColor);
                    // Each later item is 30 lighter per channel than the one before. With #31B5A3,
                    // which is (49,181,163): the first item keeps it, the second becomes
                    // (79,211,193), and the fourth is (139,271,253) before clamping.
                    int count = (size - temSize) * 30;
                    red += count;
                    green += count;
                    blue += count;
                    // Clamping keeps every channel within 255 before Color.rgb packs them, so
                    // green 271 in the example above becomes 255.
                    if (red > 255) {
                        red = 255;
                    }
                    if (green > 255) {
                        green = 255;
                    }
                    if (blue > 255) {
                        blue = 255;
                    }
                    int finalColor = Color.rgb(red, green, blue);
                    item.setBackgroundColor(finalColor);
                    item.setWidth(DisplayUtil.dip2px(90.0f));
                    item.setTitleColor(context.getResources().getColor(R.color.white));
                    item.setTitleSize(14);
                    // Index i is reached only after the earlier actions in the group were skipped
                    // as done. The sum therefore covers the completed actions: for i = 2 it adds
                    // the totals of actions 0 and 1.
                    if (recoveryTaskVO.taskType == 3) {//如果是运动任务
                        int windTotal = 0;
                        for (int j = 0; j < i; j++) {
                            windTotal += buttonVO.buttonList.get(j).actionTotalNum;
                        }
                        recoveryTaskVO.taskTotalNum = windTotal;
                    }
                    item.setTitle(actionVO.actionContent == null ? "" : actionVO.actionContent.trim());
                    swipeMenu.addMenuItemFirst(item);
                    temSize--;

                    View view = holder.getItemView().findViewById(R.id.width);
                    // Only the first added item sets the spacer width, to (actionOrder - 1) /
                    // actionSize of the screen width. For actionOrder 3, actionSize 4 and a 1080
                    // px screen: 2/4 × 1080 = 540 px. Adding 0.0 forces floating-point division.
                    // An actionSize of 1 or less gives width 0.
                    if (buttonSize == 0) {
                        if (buttonVO.actionSize > 1) {
                            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
                            layoutParams.width = (int) (((actionVO.actionOrder - 1) + 0.0) / buttonVO.actionSize * DisplayUtil.getScreenWidth());
                            view.setLayoutParams(layoutParams);
                            buttonSize++;
                        } else {
                            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
                            layoutParams.width = 0;
                            view.setLayoutParams(layoutParams);
                        }

                    }
                    // Stops at the first action that is not done, so each group contributes one
                    // item at most.
                    break;
                }

            }
            // A tap anywhere on the card toggles the menu of the recycler view's current touch
            // view, if there is one.
            if (swipeMenu.getMenuItems().size() > 0) {
                holder.getItemView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        SwipeMenuLayout touView = mRecyclerView.getTouchView();
                        if (touView != null) {
                            if (touView.isOpen()) {
                                touView.smoothCloseMenu();
                            } else {
                                touView.smoothOpenMenu();
                            }
                        }
                    }
                });
            }
        }

    }

    /**
     * Single completion hook stored in mOnActivityResultListener by onItemClick for screens that
     * finish later.
     */
    public interface OnActivityResultListener {
        void OnActivityResultForIndexConsultAdapter();
    }

    /**
     * Receives taps on swipe menu items; createNormal registers each holder as the listener of its
     * own menu view.
     */
    public class ViewHolder extends RVViewHolder implements SwipeMenuView.OnSwipeItemClickListener {
        public ViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void onItemClick(SwipeMenuView view, SwipeMenu menu, final int index) {
            // The position is captured now for the delayed callbacks. changeTaskState checks it
            // against taskId before trusting it, because rows may shift in the meantime.
            final int adapterPosition = view.getPosition().getLayoutPosition();
            // The item's modle was set to the ActionVO in createMenu.
            final UserHomeVO.ActionVO mActionVO = (UserHomeVO.ActionVO) menu.getMenuItem(index).modle;
            boolean needFresh = false;
            Intent mIntent = null;
            long millis = Calendar.getInstance().getTimeInMillis();
            // An interval of 0 means no wait. Otherwise the click is refused while fewer than
            // canDoactionInterval seconds have passed since the stored start time. With interval
            // 600, a click 300000 ms after the stored time gives 300 s, which is under 600, so the
            // toast shows and nothing else happens.
            if (mActionVO.canDoactionInterval == 0) {
                //无时间间隔
            } else {
                SharedPreferences preferences = context.getSharedPreferences("Plan", Context.MODE_PRIVATE);
                long longValue = preferences.getLong(mActionVO.actionId + "_actionTime", -1);
                if (longValue != -1) {
                    if (((millis - longValue) / 1000) < mActionVO.canDoactionInterval) {
                        ToastUtil.toastShortShow(context, "不要着急，过一会儿再划吧！");
                        return;
                    }
                }
                // Once the wait check passes, the stored start time is deleted. A later bind that
                // still shows the action stores a new one.
                preferences.edit().remove(mActionVO.actionId + "_actionTime").commit();
            }
            // Types 0–2 and 10–12 complete at once. Type 3 opens the web video screen and
            // completes. Type 9 does nothing. Unknown types fall to the update toast because
            // needFresh stays false. Every other listed type launches a screen and returns without
            // touching the list.
            switch (mActionVO.actionType) {
                case 0:
                case 1:
                case 2:
                case 10:
                case 11:
                case 12:
                    //只需要设置完成的状态即可
                    needFresh = true;
                    break;
                case 3:
                    mIntent = new Intent();
                    Bundle bundle = new Bundle();
                    // The link URL is passed as a serializable extra under "BUNDLE_SERIALIZABLE".
                    bundle.putSerializable("BUNDLE_SERIALIZABLE", mActionVO.actionLinkUrl);
                    mIntent.putExtras(bundle);
                    mIntent.setClass(context, HTML5WebViewVideoActivity.class);
                    needFresh = true;
                    break;
                case 7:
                    //检查记录
                    mOnActivityResultListener = new OnActivityResultListener() {
                        @Override
                        public void OnActivityResultForIndexConsultAdapter() {
                            callBackChangeTaskState(mActionVO, adapterPosition);
                        }
                    };
                    AcuteRAActivity.startActivityForResult(NewHomeFragmentTaskAdapter.this.context, recoveryPlanStreamFormId, mActionVO.actionId);
                    return;
                case 8:
                    //诱发因素
                    mOnActivityResultListener = new OnActivityResultListener() {
                        @Override
                        public void OnActivityResultForIndexConsultAdapter() {
                            callBackChangeTaskState(mActionVO, adapterPosition);
                        }
                    };
                    InducingFactorContactActivity.startActivityForResult(context, recoveryPlanStreamFormId, mActionVO.actionId, 1004, planType);
                    return;
                case 9:
                    return;
                case 116:
                    mOnActivityResultListener = new OnActivityResultListener() {
                        @Override
                        public void OnActivityResultForIndexConsultAdapter() {
                            callBackChangeTaskState(mActionVO, adapterPosition);
                        }
                    };
                    AsthmaTypeActivity.startActivityForResult(context, recoveryPlanStreamFormId, mActionVO.actionId);
                    return;
                case 117:
                case 118:
                    //PEF记录
                    mOnActivityResultListener = new OnActivityResultListener() {
                        @Override
                        public void OnActivityResultForIndexConsultAdapter() {
                            callBackChangeTaskState(mActionVO, adapterPosition);
                        }
                    };

                    // 117 becomes type 2 when the current task's displayType is 2 and type 1
                    // otherwise; 118 becomes type 3.
                    int type = 0;
                    if (mActionVO.actionType == 117) {
                        if (recoveryTaskList.get(adapterPosition).displayType==2){
                            //只展示首次PEF
                            type=2;
                        }else type = 1;
                    } else if (mActionVO.actionType == 118) {
                        type = 3;
                    }
                    if (pefInitialized) {
                        PefModifyOrAddActivity.startActivityForHomeTask(NewHomeFragmentTaskAdapter.this.context, 1, recoveryPlanStreamFormId, doctorHeadUrl, doctorName, doctorId, doctorType, type);
                    } else {
                        InitPEFActivity.startActivity(NewHomeFragmentTaskAdapter.this.context, recoveryPlanStreamFormId, doctorHeadUrl, doctorName, doctorId, true, doctorType, type);
                    }
                    return;
                case 119:
                    // The questionnaire URL is fetched first. The callback is stored and the
                    // screen started only on success. The URL passes through
                    // AppendUrlSuffix.append with "healthplan=" and "1". On failure a retry toast
                    // shows before the base handling runs.
                    homeFragment.api.queryActExamUrl(new RpcServiceMassCallbackAdapter<String>(context) {
                        @Override
                        public void success(String result) {
                            //加载问卷
                            mOnActivityResultListener = new OnActivityResultListener() {
                                @Override
                                public void OnActivityResultForIndexConsultAdapter() {
                                    callBackChangeTaskState(mActionVO, adapterPosition);
                                }
                            };

                            Intent mIntent = new Intent();
                            Bundle bundle = new Bundle();
                            bundle.putString("BUNDLE_SERIALIZABLE", AppendUrlSuffix.append(result,"healthplan=","1"));
                            bundle.putString("recoveryPlanStreamFormId", recoveryPlanStreamFormId);
                            mIntent.putExtras(bundle);
                            mIntent.setClass(context, HTML5WebViewVideoActivity.class);
                            context.startActivity(mIntent);
                        }


                        @Override
                        public void failed(String errorCode, String errorMsg) {
                            ToastUtil.toastShortShow(context, "请重试");
                            super.failed(errorCode, errorMsg);
                        }
                    });
                    return;
                case 120:
                    //检查诱发因素, 复习昨天的风险因素
                    mOnActivityResultListener = new OnActivityResultListener() {
                        @Override
                        public void OnActivityResultForIndexConsultAdapter() {
                            callBackChangeTaskState(mActionVO, adapterPosition);
                        }
                    };
                    ReviewYesterdayActivity.startActivity(context, recoveryPlanStreamFormId, mActionVO.taskId);
                    return;
                // A known doctor opens the appointment screen directly; doctorType 0 puts doctorId
                // in the first argument and any other value in the second. With no doctorId the
                // doctor search opens. This callback changes the task state at once, without the
                // one-second delay.
                case 133:
                    //预约医生
                    mOnActivityResultListener = new OnActivityResultListener() {
                        @Override
                        public void OnActivityResultForIndexConsultAdapter() {
                            changeTaskState(mActionVO, adapterPosition);
                            mOnActivityResultListener = null;
                        }
                    };
                    if (NewHomeFragmentTaskAdapter.this.doctorId != null) {
                        if (doctorType == 0) {
                            ChooseAppointmentDateActivity.startActivity(context, NewHomeFragmentTaskAdapter.this.doctorId, null, doctorName);
                        } else {
                            ChooseAppointmentDateActivity.startActivity(context, null, doctorId, doctorName);
                        }
                    } else {
                        DoctorSearchActivity.startActivityConsultation(context);
                    }
                    return;
                case 134:
                    //我要预约
                    final SessionInfo sessionInfoBySId1 = EBDBManager.getInstance(context).getSessionInfoBySId(mActionVO.actionBusinessId);
                    if (sessionInfoBySId1 != null) {
                        mOnActivityResultListener = new OnActivityResultListener() {
                            @Override
                            public void OnActivityResultForIndexConsultAdapter() {
                                changeTaskState(mActionVO, adapterPosition);
                                mOnActivityResultListener = null;
                            }
                        };
                        String tempDoctorId = sessionInfoBySId1.getDoctorTeamId();
                        ChooseAppointmentDateActivity.startActivity(context, sessionInfoBySId1.getSenderId(), tempDoctorId, sessionInfoBySId1.getSenderName());
                    } else {
                        homeFragment.api.GetSessionInfoBySessionId(mActionVO.actionBusinessId, new RpcServiceMassCallbackAdapter<SessionInfo>(context) {
                            @Override
                            public void success(SessionInfo sessionInfo) {
                                if (sessionInfo != null) {
                                    mOnActivityResultListener = new OnActivityResultListener() {
                                        @Override
                                        public void OnActivityResultForIndexConsultAdapter() {
                                            changeTaskState(mActionVO, adapterPosition);
                                            mOnActivityResultListener = null;
                                        }
                                    };
                                    String tempDoctorId = sessionInfo.getDoctorTeamId();
                                    ChooseAppointmentDateActivity.startActivity(context, sessionInfo.getSenderId(), tempDoctorId, sessionInfo.getSenderName());
                                }
                            }
                        });
                    }
                    return;
                case 135:
                    //去门诊
                    final SessionInfo sessionInfoBySId2 = EBDBManager.getInstance(context).getSessionInfoBySId(mActionVO.actionBusinessId);
                    if (sessionInfoBySId2 != null) {
                        mOnActivityResultListener = new OnActivityResultListener() {
                            @Override
                            public void OnActivityResultForIndexConsultAdapter() {
                                changeTaskState(mActionVO, adapterPosition);
                                mOnActivityResultListener = null;
                            }
                        };
                        context.startActivity(OutpatientStep1Activity.createIntent(context, sessionInfoBySId2.getSessionId(), sessionInfoBySId2.getSessionStatus(), sessionInfoBySId2.getSessionSubStatus()));
                    } else {
                        homeFragment.api.GetSessionInfoBySessionId(mActionVO.actionBusinessId, new RpcServiceMassCallbackAdapter<SessionInfo>(context) {
                            @Override
                            public void success(SessionInfo sessionInfo) {
                                if (sessionInfo != null) {
                                    mOnActivityResultListener = new OnActivityResultListener() {
                                        @Override
                                        public void OnActivityResultForIndexConsultAdapter() {
                                            changeTaskState(mActionVO, adapterPosition);
                                            mOnActivityResultListener = null;
                                        }
                                    };
                                    context.startActivity(OutpatientStep1Activity.createIntent(context, sessionInfo.getSessionId(), sessionInfo.getSessionStatus(), sessionInfo.getSessionSubStatus()));
                                }
                            }
                        });
                    }
                    return;
                case 136:
                    //去康复方案
                    final SessionInfo sessionInfoBySId3 = EBDBManager.getInstance(context).getSessionInfoBySId(mActionVO.actionBusinessId);
                    if (sessionInfoBySId3 != null) {
                        RehabilitationProgramActivity.startActivity(context, sessionInfoBySId3.getSessionId(), sessionInfoBySId3.getSessionType(), sessionInfoBySId3.getSenderName());
                        changeTaskState(mActionVO, adapterPosition);
                    } else {
                        homeFragment.api.GetSessionInfoBySessionId(mActionVO.actionBusinessId, new RpcServiceMassCallbackAdapter<SessionInfo>(context) {
                            @Override
                            public void success(SessionInfo sessionInfo) {
                                if (sessionInfo != null) {
                                    RehabilitationProgramActivity.startActivity(context, sessionInfo.getSessionId(), sessionInfo.getSessionType(), sessionInfo.getSenderName());
                                    changeTaskState(mActionVO, adapterPosition);
                                }
                            }
                        });
                    }
                    return;
                default:
                    //未知的任务类型
                    break;
            }
            // Simple actions are marked complete before their optional screen starts, so the list
            // already reflects completion when the user returns.
            if (needFresh) {
                changeTaskState(mActionVO, adapterPosition);
                if (mIntent != null) {
                    context.startActivity(mIntent);
                }
            } else {
                ToastUtil.toastShortShow(context, "新版本任务,请更新");
            }
        }
    }

    /**
     * Waits one second on a new thread, then runs changeTaskState on the UI thread and clears the
     * pending callback. context must be an Activity, or the cast throws ClassCastException. An
     * interrupt is logged and the update proceeds at once.
     */
    private void callBackChangeTaskState(final UserHomeVO.ActionVO mActionVO, final int adapterPosition) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                ((Activity) context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        changeTaskState(mActionVO, adapterPosition);
                        mOnActivityResultListener = null;
                    }
                });
            }
        }).start();
    }

    /**
     * Finds the task by trying adapterPosition first, when it is in range and its taskId matches,
     * and otherwise by a linear search on taskId. If nothing matches, currentIndex stays -1 and
     * the method does nothing, even though recoveryTaskVO may then hold the last element.
     */
    private void changeTaskState(UserHomeVO.ActionVO mActionVO, int adapterPosition) {
        String taskId = mActionVO.taskId;
        ArrayList<UserHomeVO.RecoveryTaskVO> recoveryTaskList = this.recoveryTaskList;
        int size = recoveryTaskList.size();
        UserHomeVO.RecoveryTaskVO recoveryTaskVO = null;
        int currentIndex = -1;
        if (size > adapterPosition && recoveryTaskList.get(adapterPosition).taskId.equals(taskId)) {
            currentIndex = adapterPosition;
            recoveryTaskVO = recoveryTaskList.get(adapterPosition);
        } else {
            for (int i = 0; i < size; i++) {
                recoveryTaskVO = recoveryTaskList.get(i);
                if (recoveryTaskVO.taskId.equals(taskId)) {
                    currentIndex = i;
                    break;
                }
            }
        }
        if (currentIndex != -1) {
            // Progress-counting actions add one to the plan's finished count and refresh the
            // fragment's own adapter.
            if(mActionVO.isProgress){
                userRecoveryPlan.finishPlanNum++;
                homeFragment.adapter.notifyDataSetChanged();
            }
            // A disappearing action removes the whole task and animates the removal. The
            // animator's finish listener then rebinds everything.
            if (mActionVO.isDisappear) {//消失
                mActionVO.done = true;
                recoveryTaskList.remove(recoveryTaskVO);
                notifyItemRemoved(currentIndex);
            } else {//灰色
                // actionType 3 returns early: it is not marked done, and no reward toast shows.
                // The next bind offers it again.
                if (mActionVO.actionType == 3) {
                    return;
                } else {
                    // The next bind skips this done action and offers the group's following action
                    // instead.
                    mActionVO.done = true;
                    notifyDataSetChanged();
                }
            }
            // Builds the reward text from coins and experience. With actionYbCorn 5 and
            // actionYbExp 10 it reads "5个金币 10经验值"; with only coins it keeps the trailing space.
            String temstringTip = "";
            if (mActionVO.actionYbCorn != 0) {
                temstringTip = temstringTip + mActionVO.actionYbCorn + "个金币 ";
            }
            if (mActionVO.actionYbExp != 0) {
                temstringTip = temstringTip + mActionVO.actionYbExp + "经验值";
            }
            // The reward toast appears only when actionYbCorn or actionYbExp is non-zero.
            if (!temstringTip.equals("")) {
                ToastDialogActivity.showCoinTipsForegraound(context, "恭喜你获得" + temstringTip);
            }
        }
    }
}

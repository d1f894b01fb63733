/*
 * Builds the home-screen list as a RecyclerView adapter over one EBHome snapshot. The rows run in
 * this order: a weather and banner header, a few fixed head rows (sign-in, share, plan, action-bar
 * menu or medicine reminder), one swipeable row per recovery task, optional self-test and profile
 * prompts, a news title row, and then news articles. initHead derives headCount and the prompt
 * flags from the snapshot. getItemViewType, getItemCount and getAdvertorial all compute positions
 * from those same counters, so the counters must be refreshed before any notify call. Swipe-menu
 * actions may launch other screens and finish later through the listener fields, and
 * onActionCompleted then updates the snapshot and the list.
 */
package com.obribex.mass.wxapi;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.OvershootInterpolator;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.obribex.commons.api.handler.ServiceCallbackWithToast;
import com.obribex.commons.common.RVViewHolder;
import com.obribex.commons.entity.MedicineArgBean;
import com.obribex.commons.entity.response.DailyMedicineResponseBean;
import com.obribex.commons.entity.response.DoctorStatusResponseBean;
import com.obribex.commons.entity.response.MedicineListResponseBean;
import com.obribex.commons.litener.OnActionBarItemClickListener;
import com.obribex.commons.tools.DisplayUtil;
import com.obribex.commons.tools.MyToastUtil;
import com.obribex.commons.widget.SwipeEBRecyclerView;
import com.obribex.commons.common.adapter.RecyclerArrayAdapter;
import com.obribex.commons.widget.swiperefershview.menu.SwipeMenu;
import com.obribex.commons.widget.swiperefershview.menu.SwipeMenuItem;
import com.obribex.commons.widget.swiperefershview.menu.SwipeMenuLayout;
import com.obribex.commons.widget.swiperefershview.menu.SwipeMenuView;
import com.obribex.child.EBApplication;
import com.obribex.commons.ui.EBBaseActivity;
import com.obribex.mass.HomeFragment;
import com.obribex.mass.R;
import com.obribex.mass.WeatherDetailActivity1;
import com.obribex.mass.ui.activity.AsthmaSymptomActivity;
import com.obribex.mass.ui.activity.AsthmaTypeActivity;
import com.obribex.mass.ui.activity.ContractDoctorActivity;
import com.obribex.mass.ui.activity.DailyLoginActivity;
import com.obribex.mass.ui.activity.HTML5WebViewVideoActivity;
import com.obribex.mass.ui.activity.HealthDataActivity;
import com.obribex.mass.ui.activity.HealthPolicyActivity;
import com.obribex.mass.ui.activity.HealthSelfTestingActivity;
import com.obribex.mass.ui.activity.InducingFactorContactActivity;
import com.obribex.mass.ui.activity.MedicationPlanActivity;
import com.obribex.mass.ui.activity.MedicationRAActivity;
import com.obribex.mass.ui.activity.MedicineDailyActivity;
import com.obribex.mass.ui.activity.NewsActivity;
import com.obribex.mass.ui.activity.ProfileMyDetailActivity;
import com.obribex.mass.ui.activity.ToastDialogActivity;
import com.obribex.mass.ui.entity.EBAdvertorial;
import com.obribex.mass.ui.entity.EBHome;
import com.obribex.mass.ui.widget.SimpleImageBanner;
import com.flyco.pageindicator.indicator.RoundCornerIndicaor;

import java.util.Calendar;
import java.util.List;

import jp.wasabeef.recyclerview.animators.BaseItemAnimator;
import jp.wasabeef.recyclerview.animators.SlideInLeftAnimator;

/**
 * Acts as the row click handler and the swipe-menu item handler itself. Many rows register this
 * instance and are told apart by view id or view tags.
 */
public class IndexConsultAdapter extends RecyclerArrayAdapter<EBHome, IndexConsultAdapter.ViewHolder>
        implements View.OnClickListener, SwipeMenuView.OnSwipeItemClickListener
{
    /**
     * Host fragment. It provides login checks, API objects and progress dialogs, and it starts
     * activities for a result.
     */
    HomeFragment fragment;
    /**
     * One-shot callback for actions that open another screen. Whoever receives the activity result
     * runs it, and each callback installed here sets the field back to null after running.
     */
    public OnActivityResultListener mOnActivityResultListener;
    /**
     * One-shot callback for the asthma-type action, which reports a new action name. It is also
     * settable from outside.
     */
    public OnActivityWithResultListener mOnActivityWithResultListener;

    /**
     * Number of positions before the first task row, banner included. initHead yields 2 to 4; for
     * example, 4 means banner, sign-in, plan and menu.
     */
    private int headCount = 1;
    /**
     * True while today's sign-in is still pending. In getItemViewType this keeps position 1 as the
     * sign-in row instead of turning it into the share row.
     */
    private boolean hasSign = false;
    private boolean hasHeaderFlag = false;
    /**
     * True when a row follows the plan row: either the medicine reminder (no plan, or status 5) or
     * the action-bar menu (a plan with action bar items).
     */
    private boolean hasRecoveryPlan = false;
    /**
     * When true, one profile-completion prompt row is added after the task rows.
     */
    private boolean needsInfoCompletion = false;
    /**
     * When true, one self-test prompt row is added after the task rows, ahead of any profile
     * prompt.
     */
    private boolean needsSelfTest = false;

    /**
     * Snapshot shared by every bind method. It is replaced as a whole through setObject and
     * changed in place when actions complete.
     */
    private EBHome homeData;
    private SwipeEBRecyclerView recyclerView;


    public IndexConsultAdapter(HomeFragment fragment_, Context context,
                               final SwipeEBRecyclerView recyclerView)
    {
        // The adapter attaches itself here, so the caller does not call setAdapter again.
        this.recyclerView = recyclerView;
        this.recyclerView.setAdapter(this);

        // Slide-in animation with overshoot. When an add or remove animation ends, the whole list
        // is rebound, so rows whose positions moved (for example after notifyItemRemoved in
        // onActionCompleted) get fresh indices and click handlers.
        this.recyclerView.setItemAnimator(
                new SlideInLeftAnimator(new OvershootInterpolator(1f),
                        new BaseItemAnimator.OnAnimatorFinishListener()
                        {
                            @Override
                            public void OnAnimatorFinish()
                            {
                                notifyDataSetChanged();
                            }
                        })
        );

        // Durations are in milliseconds, so adds and removes each animate for half a second.
        this.recyclerView.getItemAnimator().setAddDuration(500);
        this.recyclerView.getItemAnimator().setRemoveDuration(500);
        mInflater = LayoutInflater.from(context);
        this.context = context;
        this.fragment = fragment_;
        // Starts with an empty snapshot so that initHead and the counting methods can run before
        // setObject supplies real data.
        homeData = new EBHome();
        initHead();
    }

    /**
     * Exposes headCount, the number of positions before the task rows.
     */
    public int getTotleHead()
    {
        return headCount;
    }

    /**
     * Overwrites headCount directly without touching the flags that initHead keeps.
     * getItemViewType reads both, so the caller has to keep them consistent.
     */
    public void setTotleHead(int totleHead)
    {
        headCount = totleHead;
    }

    /**
     * Records whether a sign-in row is wanted. Passing false also removes one head position, so
     * each call with false shrinks headCount by one.
     */
    public void setHasqiandaotype(boolean isqiandao)
    {
        hasSign = isqiandao;
        if (!isqiandao)
        {
            headCount--;
        }
    }

    /**
     * Maps a position to a row type using headCount, the task list size and the two prompt flags,
     * which getItemCount also uses. Example: headCount 3 (signed in, no plan), 2 tasks, both
     * prompts on. Positions: 0 banner, 1 plan, 2 medicine, 3-4 tasks, 5 self-test, 6 profile, 7
     * news title, 8 onward articles.
     */
    @Override
    public int getItemViewType(int position)
    {
        // Head positions that no branch below reassigns keep the sign-in type.
        int viewType = VIEW_TYPE_SIGN;
        if (position == 0)
        {
            // Position 0 is always the weather and banner header.
            return 1000;
        } else if (position <= headCount - 1)
        {
            if (hasRecoveryPlan)
            {
                // With hasRecoveryPlan set, the last head row is the menu when a plan exists and
                // its status is not 5. Otherwise it is the medicine reminder, and the plan row
                // sits just before it.
                if (position == headCount - 1)
                {
                    if (homeData.healthCenter.userRecoveryPlan.recoveryPlanStreamFormId != null && homeData.healthCenter.userRecoveryPlan.status != 5)
                    {
                        viewType = VIEW_TYPE_MENU;
                    } else
                    {
                        viewType = VIEW_TYPE_MEDICINE;
                    }
                } else if (position == headCount - 2)
                {
                    viewType = VIEW_TYPE_PLAN;
                } else if (headCount == 5)
                {
                    if (position == 1){
                        //签到项
                    }else{
                        viewType = VIEW_TYPE_SHARE;
                    }
                } else if (!hasSign)
                {
                    viewType = VIEW_TYPE_SHARE;
                }
            } else
            {
                // Without hasRecoveryPlan, the plan row closes the head section.
                if (position == headCount - 1)
                {
                    viewType = VIEW_TYPE_PLAN;
                } else if (headCount == 4)
                {
                    if (position == 1){
                        //签到项
                    }else{
                        viewType = VIEW_TYPE_SHARE;
                    }
                } else if (!hasSign)
                {
                    viewType = VIEW_TYPE_SHARE;
                }
            }
        } else if (position == getItemCount() - 1 && hasFooter)
        {
            viewType = 1003;
        } else if (position < headCount + homeData.healthCenter.userRecoveryPlan.recoveryTaskList.size())
        {
            viewType = VIEW_TYPE_TASK_SWIPE;
        } else if (needsSelfTest && position == headCount
                + homeData.healthCenter.userRecoveryPlan.recoveryTaskList.size())
        {
            viewType = VIEW_TYPE_SELF_TEST;
        } else if ((needsInfoCompletion && needsSelfTest && position == headCount + 1
                + homeData.healthCenter.userRecoveryPlan.recoveryTaskList.size())
                || (needsInfoCompletion && !needsSelfTest && position == headCount
                + homeData.healthCenter.userRecoveryPlan.recoveryTaskList.size()))
        {
            viewType = VIEW_TYPE_PROFILE;
        } else if (position == headCount + (needsSelfTest ? 1 : 0)
                + (needsInfoCompletion ? 1 : 0)
                + homeData.healthCenter.userRecoveryPlan.recoveryTaskList.size())
        {
            viewType = VIEW_TYPE_HEADER_NEWS;
        } else
        {
            viewType = 1002;
        }
        return viewType;
    }

    /**
     * Picks the layout factory by row type. 1000 is the banner header, 1001 the empty state, 1003
     * the footer, and all remaining types go to createNormal.
     */
    @Override
    public IndexConsultAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {

        ViewHolder holder = null;
        switch (viewType)
        {
            case 1000:
                holder = createHeader(parent);
                break;
            case 1001:
                holder = createNoDate(parent);
                break;
            case 1002:
            case VIEW_TYPE_SIGN:
            case VIEW_TYPE_SHARE:
            case VIEW_TYPE_PLAN:
            case VIEW_TYPE_MENU:
            case VIEW_TYPE_TASK_SWIPE:
            case VIEW_TYPE_PROFILE:
            case VIEW_TYPE_SELF_TEST:
            case VIEW_TYPE_HEADER_NEWS:
            case VIEW_TYPE_MEDICINE:
                holder = createNormal(parent, viewType);
                break;
            case 1003:
                holder = createFooter(parent);
                break;
            default:
                holder = createNormal(parent, viewType);
                break;
        }

        return holder;
    }

    /**
     * Recomputes the type from the position so that binding follows the same layout rules as
     * creation. Unknown types stay unbound.
     */
    @Override
    public void onBindViewHolder(final IndexConsultAdapter.ViewHolder holder, int position)
    {
        final int viewType = getItemViewType(position);
        switch (viewType)
        {
            case 1000:
                bindHeader(holder, position);
                break;
            case 1001:
                bindNoDate(holder, position);
                break;
            case 1002:
            case VIEW_TYPE_SIGN:
            case VIEW_TYPE_SHARE:
            case VIEW_TYPE_PLAN:
            case VIEW_TYPE_MENU:
            case VIEW_TYPE_TASK_SWIPE:
            case VIEW_TYPE_PROFILE:
            case VIEW_TYPE_SELF_TEST:
            case VIEW_TYPE_HEADER_NEWS:
            case VIEW_TYPE_MEDICINE:
                bindNormal(holder, position);
                break;
            case 1003:
                bindFooter(holder, position);
                break;
            default:
                break;
        }

    }


    /**
     * Inflates the layout for one row type. The sign-in, profile, self-test and medicine rows
     * share one task-style layout and differ only in what bindNormal writes.
     */
    public ViewHolder createNormal(ViewGroup parent, int viewType)
    {
        ViewHolder holder = null;
        if (viewType == VIEW_TYPE_SIGN
                || viewType == VIEW_TYPE_PROFILE
                || viewType == VIEW_TYPE_SELF_TEST)
        {
            View view = mInflater.inflate(R.layout.custom_item_task, parent, false);
            holder = new ViewHolder(view);
        } else if (viewType == VIEW_TYPE_SHARE)
        {
            View view = mInflater.inflate(R.layout.custom_item_fenxiang, parent, false);
            holder = new ViewHolder(view);
        } else if (viewType == VIEW_TYPE_PLAN)
        {
            View view = mInflater.inflate(R.layout.custom_item_jihua, parent, false);
            holder = new ViewHolder(view);
        } else if (viewType == VIEW_TYPE_MENU)
        {
            View view = mInflater.inflate(R.layout.ebhome_menu, parent, false);
            holder = new ViewHolder(view);
        } else if (viewType == VIEW_TYPE_MEDICINE)
        {
            View view = mInflater.inflate(R.layout.custom_item_task, parent, false);
            holder = new ViewHolder(view);
        } else if (viewType == VIEW_TYPE_TASK_SWIPE)
        {
            // Task rows are wrapped in a SwipeMenuLayout with an empty SwipeMenu. setupSwipeMenu
            // fills that menu at bind time, and taps on its items arrive at onItemClick on this
            // adapter.
            View view = mInflater.inflate(R.layout.custom_item_task1, parent, false);
            SwipeMenu menu = new SwipeMenu(context);
            menu.setViewType(viewType);
            SwipeMenuView menuView = new SwipeMenuView(menu);
            menuView.setClickable(true);
            menuView.setOnSwipeItemClickListener(this);
            // Uses the open and close interpolators from the owning list so swipe animations match
            // the rest of the list.
            SwipeMenuLayout swipeMenuLayout = new SwipeMenuLayout(view, menuView,
                    recyclerView.getCloseInterpolator(), recyclerView.getOpenInterpolator());
            swipeMenuLayout.setClickable(true);
            holder = new ViewHolder(swipeMenuLayout);
        } else if (viewType == VIEW_TYPE_HEADER_NEWS)
        {
            View view = mInflater.inflate(R.layout.itemhead_indexconsult, parent, false);
            // The news title row uses a holder that caches its title and "more" views.
            holder = new HeaderViewHolder(view);
        } else
        {
            View view = mInflater.inflate(R.layout.item_index_consult, parent, false);
            holder = new ViewHolder(view);
        }
        return holder;
    }

    /**
     * Total = head rows + articles + optional footer + tasks + optional self-test + optional
     * profile + 1 news title row. Example: 3 head, 4 articles, no footer, 2 tasks, both prompts
     * gives 3+4+2+1+1+1 = 12.
     */
    @Override
    public int getItemCount()
    {
        final int dataCount = getDataCount();
        int totlSelf = headCount;
        totlSelf += dataCount;
        if (hasFooter)
        {
            totlSelf++;
        }
        totlSelf += homeData.healthCenter.userRecoveryPlan.recoveryTaskList.size();
        if (needsSelfTest)
        {
            totlSelf++;
        }
        if (needsInfoCompletion)
        {
            totlSelf++;
        }
        totlSelf += 1;//医本资讯标题
        return totlSelf;
    }


    /**
     * Converts a list position to an article index by subtracting every row placed before the
     * articles. Example: headCount 3, 2 tasks, both prompts: the title sits at 7, so position 8
     * gives 8-3-2-1-1-1 = 0.
     */
    private EBAdvertorial getAdvertorial(int position)
    {
        return homeData.advertorialSearchList.get(position - headCount
                - homeData.healthCenter.userRecoveryPlan.recoveryTaskList.size() - 1
                - (needsSelfTest ? 1 : 0)
                - (needsInfoCompletion ? 1 : 0));
    }

    /**
     * Fills a non-banner row according to its computed type. Click handling is either routed to
     * this adapter's onClick by view id and tags or attached as a row-specific listener.
     */
    @Override
    public void bindNormal(final ViewHolder holder, int position)
    {
        final int viewType = getItemViewType(position);
        if (viewType == VIEW_TYPE_SIGN)
        {
            holder.setTextViewText(R.id.layout_mine_custom_textview_top_info, "每日登录赢取惊喜大奖哦！");
            holder.setTextViewText(R.id.layout_mine_custom_image_right, "签到");
            holder.setImageViewRes(R.id.layout_mine_custom_image_left, R.drawable.icon_homefragment_qiandao);
            holder.setOnClickListener(R.id.layout_mine_custom_image_right, this);
            holder.setOnClickListener(R.id.sign_ll, this);
            // The position and type tags let onClick, which only sees the clicked view, tell the
            // sign-in button apart from other rows using the same button id.
            holder.getView(R.id.layout_mine_custom_image_right).setTag(R.id.tag_type1, position);
            holder.getView(R.id.layout_mine_custom_image_right).setTag(R.id.tag_type2, VIEW_TYPE_SIGN);
        } else if (viewType == VIEW_TYPE_SHARE)
        {
            // Hides all four share markers first, because recycled holders may still show markers
            // from an earlier bind.
            holder.setImageViewRes(R.id.layout_mine_custom_image_left, R.drawable.icon_homefragment_fenxiang);
            holder.setViewVisible(R.id.layout_mine_custom_image_right1, false);
            holder.setViewVisible(R.id.layout_mine_custom_image_right2, false);
            holder.setViewVisible(R.id.layout_mine_custom_image_right3, false);
            holder.setViewVisible(R.id.layout_mine_custom_image_right4, false);
            // shareNum 1 to 4 reveals that many markers, filling from marker 4 toward marker 1.
            // Any other value leaves all of them hidden.
            if (homeData.healthCenter.shareNum == 1)
            {
                holder.setViewVisible(R.id.layout_mine_custom_image_right4, true);
            } else if (homeData.healthCenter.shareNum == 2)
            {
                holder.setViewVisible(R.id.layout_mine_custom_image_right3, true);
                holder.setViewVisible(R.id.layout_mine_custom_image_right4, true);
            } else if (homeData.healthCenter.shareNum == 3)
            {
                holder.setViewVisible(R.id.layout_mine_custom_image_right2, true);
                holder.setViewVisible(R.id.layout_mine_custom_image_right3, true);
                holder.setViewVisible(R.id.layout_mine_custom_image_right4, true);
            } else if (homeData.healthCenter.shareNum == 4)
            {
                holder.setViewVisible(R.id.layout_mine_custom_image_right1, true);
                holder.setViewVisible(R.id.layout_mine_custom_image_right2, true);
                holder.setViewVisible(R.id.layout_mine_custom_image_right3, true);
                holder.setViewVisible(R.id.layout_mine_custom_image_right4, true);
            }
            holder.setTextViewText(R.id.layout_mine_custom_textview_top_info, "每天分享5次得金币");
        } else if (viewType == VIEW_TYPE_PLAN)
        {
            holder.setImageViewRes(R.id.layout_jihua_image_left, R.drawable.icon_homefragment_jihua);
            // Same plan-exists test as in getItemViewType and initHead: a plan id is present and
            // status is not 5.
            if (homeData.healthCenter.userRecoveryPlan.recoveryPlanStreamFormId != null
                    && homeData.healthCenter.userRecoveryPlan.status != 5)
            {
                holder.setTextViewText(R.id.layout_jihua_textview_top_info, "查看我的健康计划");
                holder.setTextViewText(R.id.layout_jihua_image_right, "更改计划");
                // Passing true to setViewGoneOrVisible hides a view and false shows it, matching
                // showActionBarLayouts and bindActionBarItem. Status 2 hides the progress bar and
                // shows the state line with an "updating" message.
                if (homeData.healthCenter.userRecoveryPlan.status == 2)
                {
                    holder.setViewGoneOrVisible(R.id.progressBar, true);
                    holder.setViewGoneOrVisible(R.id.layout_jihua_state, false);
                    holder.setTextViewText(R.id.layout_jihua_textview_state, "智能中心正在更新健康任务！请稍等！");
                } else
                {
                    // Progress is finishPlanNum out of planNum. onActionCompleted raises
                    // finishPlanNum for actions that count toward progress.
                    holder.setProgressBarMaxValue(R.id.progressBar, homeData.healthCenter.userRecoveryPlan.planNum);
                    holder.setProgressBarValue(R.id.progressBar, homeData.healthCenter.userRecoveryPlan.finishPlanNum);
                    holder.setViewGoneOrVisible(R.id.progressBar, false);
                    // Statuses 3 and 4 keep the state line visible with a waiting message. Any
                    // other status hides it.
                    if (homeData.healthCenter.userRecoveryPlan.status == 3)
                    {
                        holder.setViewGoneOrVisible(R.id.layout_jihua_state, false);
                        holder.setTextViewText(R.id.layout_jihua_textview_state, "医生正在评估您的健康状况！请稍等！");
                    } else if (homeData.healthCenter.userRecoveryPlan.status == 4)
                    {
                        holder.setViewGoneOrVisible(R.id.layout_jihua_state, false);
                        holder.setTextViewText(R.id.layout_jihua_textview_state, "计划中和医生的沟通还未结束，请稍等！");
                    } else
                    {
                        holder.setViewGoneOrVisible(R.id.layout_jihua_state, true);
                    }
                }
                // Tapping the row opens the plan details, but only while the plan id is non-empty.
                holder.itemView.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        if (!TextUtils.isEmpty(homeData.healthCenter.userRecoveryPlan.recoveryPlanStreamFormId))
                            HealthDataActivity.startWithId(context, homeData.healthCenter.userRecoveryPlan.recoveryPlanStreamFormId);
                    }
                });
            } else
            {
                // No plan, or status 5: the row invites the user to set up a plan and hides both
                // the state line and the progress bar.
                holder.setTextViewText(R.id.layout_jihua_textview_top_info, "快来定制你的健康计划吧！");
                holder.setTextViewText(R.id.layout_jihua_image_right, "去定制");
                holder.setViewGoneOrVisible(R.id.layout_jihua_state, true);
                holder.setViewGoneOrVisible(R.id.progressBar, true);
            }
            // Both plan states send the right button to onClick, which opens the plan setup screen
            // after a login check.
            holder.setOnClickListener(R.id.layout_jihua_image_right, this);
        } else if (viewType == VIEW_TYPE_MENU)
        {
            // Hides all four slots and separators first. Only the slots that have data are shown
            // again, so recycled holders do not keep stale entries.
            showActionBarLayouts(holder);
            // Slot 1 has no separator before it, hence -1. The menu row only appears when initHead
            // found a non-empty actionBarItems list, so index 0 exists.
            bindActionBarItem(holder, R.id.layout_1, -1, R.id.tv_1_title, R.id.image_1, this.homeData.healthCenter.userRecoveryPlan.actionBarItems.get(0));

            int size = this.homeData.healthCenter.userRecoveryPlan.actionBarItems.size();
            // Sizes 2 to 4 bind that many slots. Any other size leaves only the first slot
            // visible.
            if (size == 2)
            {
                bindActionBarItem(holder, R.id.layout_2, R.id.view_2, R.id.tv_2_title, R.id.image_2, this.homeData.healthCenter.userRecoveryPlan.actionBarItems.get(1));

            } else if (size == 3)
            {
                bindActionBarItem(holder, R.id.layout_2, R.id.view_2, R.id.tv_2_title, R.id.image_2, this.homeData.healthCenter.userRecoveryPlan.actionBarItems.get(1));

                bindActionBarItem(holder, R.id.layout_3, R.id.view_3, R.id.tv_3_title, R.id.image_3, this.homeData.healthCenter.userRecoveryPlan.actionBarItems.get(2));

            } else if (size == 4)
            {
                bindActionBarItem(holder, R.id.layout_2, R.id.view_2, R.id.tv_2_title, R.id.image_2, this.homeData.healthCenter.userRecoveryPlan.actionBarItems.get(1));

                bindActionBarItem(holder, R.id.layout_3, R.id.view_3, R.id.tv_3_title, R.id.image_3, this.homeData.healthCenter.userRecoveryPlan.actionBarItems.get(2));

                bindActionBarItem(holder, R.id.layout_4, R.id.view_4, R.id.tv_4_title, R.id.image_4, this.homeData.healthCenter.userRecoveryPlan.actionBarItems.get(3));

            }
        } else if (viewType == VIEW_TYPE_MEDICINE)
        {
            holder.setTextViewText(R.id.layout_mine_custom_textview_top_info, "设置用药提醒");
            holder.setTextViewText(R.id.layout_mine_custom_image_right, "去设置");
            holder.setImageViewRes(R.id.layout_mine_custom_image_left, R.drawable.icon_homefragment_qiandao);
            // The medicine button chooses its target in up to two requests: today's records when
            // there are any, otherwise the medication plan list, otherwise first-time reminder
            // setup.
            holder.setOnClickListener(R.id.layout_mine_custom_image_right, new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    fragment.getmMedicineApi().doGetMedicineDailyRecords(null, null, new ServiceCallbackWithToast(context)
                    {
                        @Override
                        public void onSuccess(Object data)
                        {
                            handleDailyRecords((List<DailyMedicineResponseBean>) data);
                        }

                        public void handleDailyRecords(List<DailyMedicineResponseBean> response)
                        {
                            if (response != null && response.size() > 0)
                            {
                                MedicineDailyActivity.start(context, null, null, null);
                            } else
                            {
                                fragment.getmMedicineApi().doGetMedicinePlansRequest(null, new ServiceCallbackWithToast(context)
                                {
                                    @Override
                                    public void onSuccess(Object data)
                                    {
                                        handlePlanList((List<MedicineListResponseBean>) data);
                                    }

                                    public void handlePlanList(List<MedicineListResponseBean> response)
                                    {
                                        if (response != null && response.size() > 0)
                                        {
                                            MedicationPlanActivity.launch(context, null);
                                        } else
                                        {
                                            // With no records and no plans, the reminder setup
                                            // starts with empty arguments and the first-run flag
                                            // set.
                                            MedicineArgBean requestBean = new MedicineArgBean(null, null, null);
                                            requestBean.mIsFirst = true;
                                            MedicationRAActivity.start(context, requestBean);
                                        }
                                    }
                                });
                            }
                        }
                    });
                }
            });
        } else if (viewType == VIEW_TYPE_TASK_SWIPE)
        {//侧滑控件
            // Task index is position - headCount. For example, with headCount 3, position 4 is the
            // second task.
            EBHome.RecoveryTaskVO recoveryTaskVO = this.homeData.healthCenter.userRecoveryPlan.recoveryTaskList.get(position - headCount);
            SwipeMenuLayout itemView = (SwipeMenuLayout) holder.itemView;
            SwipeMenu menu = itemView.getMenuView().getMenu();
            // Recycled task rows keep the old menu object, so it is emptied and rebuilt from this
            // task's buttons and then re-initialised.
            menu.clearMenuItems();
            setupSwipeMenu(holder, menu, recoveryTaskVO);
            itemView.getMenuView().init();
            menu.setViewType(viewType);
            itemView.setSwipeEnable(swipeEnableByViewType(viewType));
            // Closes any menu left open on the recycled row and ties the layout to this holder,
            // which onItemClick later reads for the adapter position.
            itemView.closeMenu();
            itemView.setPosition(holder);
            holder.displayImageView(R.id.layout_mine_custom_image_left, recoveryTaskVO.taskThumbnailUrl, context);
            // For task type 3 the text adds the running total of minutes that setupSwipeMenu
            // computed. Color.parseColor throws on a malformed color string, so textColor must be
            // a valid color.
            if (recoveryTaskVO.taskType == 3)
            {
                holder.setTextViewText(R.id.layout_mine_custom_textview_top_info,
                        recoveryTaskVO.taskContent + " 已经运动了" + recoveryTaskVO.taskTotalNum + "分钟",
                        Color.parseColor(recoveryTaskVO.textColor));
            } else
            {
                holder.setTextViewText(R.id.layout_mine_custom_textview_top_info, recoveryTaskVO.taskContent, Color.parseColor(recoveryTaskVO.textColor));
            }
        } else if (viewType == VIEW_TYPE_PROFILE)
        {
            holder.setImageViewRes(R.id.layout_mine_custom_image_left, R.drawable.icon_homefragment_dangan);
            holder.setTextViewText(R.id.layout_mine_custom_textview_top_info, "完善你的个人信息吧！");
            holder.setTextViewText(R.id.layout_mine_custom_image_right, "去填写");
            holder.setOnClickListener(R.id.layout_mine_custom_image_right, this);
            // The profile button is routed through onClick, which uses this type tag to open the
            // profile editor.
            holder.getView(R.id.layout_mine_custom_image_right).setTag(R.id.tag_type2, viewType);
        } else if (viewType == VIEW_TYPE_SELF_TEST)
        {
            holder.setImageViewRes(R.id.layout_mine_custom_image_left, R.drawable.icon_homefragment_ziche);
            holder.setTextViewText(R.id.layout_mine_custom_textview_top_info, "做一做健康自测吧！");
            holder.setTextViewText(R.id.layout_mine_custom_image_right, "去自测");
            // Self-test has its own listener, so the adapter's onClick does not handle it. The tag
            // still marks the button type for readers of the view.
            holder.setOnClickListener(R.id.layout_mine_custom_image_right, new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    HealthSelfTestingActivity.start(context);
                }
            });
            holder.getView(R.id.layout_mine_custom_image_right).setTag(R.id.tag_type2, VIEW_TYPE_SELF_TEST);
        } else if (viewType == VIEW_TYPE_HEADER_NEWS)
        {
            //资讯头部
            ((HeaderViewHolder) holder).titleView.setText("医本资讯");
            ((HeaderViewHolder) holder).moreView.setVisibility(View.VISIBLE);
            ((HeaderViewHolder) holder).moreView.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    Intent intent = new Intent();
                    intent.setClass(context, NewsActivity.class);
                    context.startActivity(intent);
                }
            });
        } else
        {
            //资讯
            final EBAdvertorial info = this.getAdvertorial(position);
            // Each article row shows summary, title and thumbnail. A tap either opens a deep link
            // or shows the URL in the in-app web view.
            holder.setTextViewText(R.id.news_content_tv, info.getSummary());
            holder.setTextViewText(R.id.news_title_tv, info.getTitle());
            holder.displayImageView(R.id.news_icon_iv, info.getMediaUrl(), context);
            View viewById = holder.getItemView().findViewById(R.id.news_item_rl);
            viewById.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    Intent intent = new Intent();
                    // Links using the app's own scheme are sent as ACTION_VIEW intents for the
                    // system to route. Any other URL, including empty or null, goes to the web
                    // view activity as a serialized extra.
                    if (!TextUtils.isEmpty(info.getDetailUrl()) && info.getDetailUrl().startsWith("ybhxmass://"))
                    {
                        intent.setAction(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(info.getDetailUrl()));
                    } else
                    {
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("BUNDLE_SERIALIZABLE", info.getDetailUrl());
                        intent.putExtras(bundle);
                        intent.setClass(context, HTML5WebViewVideoActivity.class);
                    }
                    context.startActivity(intent);
                }
            });
        }
    }

    /**
     * Hides all four action-bar slots and the three separators. bindActionBarItem then reveals the
     * ones that have data.
     */
    private void showActionBarLayouts(ViewHolder holder)
    {
        holder.setViewGoneOrVisible(R.id.layout_1, true);
        holder.setViewGoneOrVisible(R.id.layout_2, true);
        holder.setViewGoneOrVisible(R.id.view_2, true);
        holder.setViewGoneOrVisible(R.id.layout_3, true);
        holder.setViewGoneOrVisible(R.id.view_3, true);
        holder.setViewGoneOrVisible(R.id.layout_4, true);
        holder.setViewGoneOrVisible(R.id.view_4, true);
    }

    /**
     * Shows slot id1 and its separator id2 (skipped when -1), then sets title id3 and icon id4
     * from the item. The slot's clicks go to onClick, which maps layout ids 1 to 4 to item indices
     * 0 to 3.
     */
    private void bindActionBarItem(ViewHolder holder, int id1, int id2, int id3, int id4, EBHome.ActionBarVO actionBarVO)
    {
        holder.setViewGoneOrVisible(id1, false);
        if (id2 != -1)
            holder.setViewGoneOrVisible(id2, false);
        holder.setTextViewText(id3, actionBarVO.buttonContent);
        holder.displayImageView(id4, actionBarVO.iconURL, context);
        holder.setOnClickListener(id1, this);
    }

    /**
     * Central click router for views registered with this adapter. Most targets first require a
     * login through the fragment.
     */
    @Override
    public void onClick(View v)
    {
        // When the snapshot has no recovery plan, a toast tells the user there is no plan data.
        if (homeData == null
                || homeData.healthCenter == null
                || homeData.healthCenter.userRecoveryPlan == null)
        {
            Toast.makeText(context, "暂无康复计划数据", Toast.LENGTH_SHORT).show();
        }

        switch (v.getId())
        {
            case R.id.sign_ll:
                if (fragment.checkIsLogin())
                    DailyLoginActivity.startForResultFromFragment(fragment);
                break;
            case R.id.layout_jihua_image_right:
                if (fragment.checkIsLogin())
                    HealthPolicyActivity.start(context);
                break;
            // Several rows share this button id, so the type tag decides the target. Sign-in is
            // passed to the externally set listener, and profile opens the profile screen.
            case R.id.layout_mine_custom_image_right:
                if (fragment.checkIsLogin())
                {
                    Integer type2 = (Integer) v.getTag(R.id.tag_type2);
                    if (type2 == VIEW_TYPE_SIGN && clickListener != null)
                    {
                        clickListener.onClick(v);
                    } else if (type2 == VIEW_TYPE_PROFILE)
                    {
                        Intent intent_info = new Intent(context, ProfileMyDetailActivity.class);
                        context.startActivity(intent_info);
                    }
                }
                break;
            // Each action-bar slot sends the item at the matching index, 0 to 3, to the external
            // listener.
            case R.id.layout_1:
                notifyActionBarItemClick(homeData.healthCenter.userRecoveryPlan.actionBarItems.get(0));
                break;
            case R.id.layout_2:
                notifyActionBarItemClick(homeData.healthCenter.userRecoveryPlan.actionBarItems.get(1));
                break;
            case R.id.layout_3:
                notifyActionBarItemClick(homeData.healthCenter.userRecoveryPlan.actionBarItems.get(2));
                break;
            case R.id.layout_4:
                notifyActionBarItemClick(homeData.healthCenter.userRecoveryPlan.actionBarItems.get(3));
                break;
            default:
                break;
        }
    }


    private OnActionBarItemClickListener<EBHome.ActionBarVO, String> actionBarListener;

    public void setActionBarVOOnItemClickListener(
            OnActionBarItemClickListener<EBHome.ActionBarVO, String> actionBarListener)
    {
        this.actionBarListener = actionBarListener;
    }

    /**
     * Passes the clicked action-bar item and the current plan id to the listener. The id is null
     * when the snapshot has no plan, and nothing happens when no listener is set.
     */
    private void notifyActionBarItemClick(EBHome.ActionBarVO actionBarVO)
    {
        String planId = null;
        if (homeData != null
                && homeData.healthCenter != null
                && homeData.healthCenter.userRecoveryPlan != null)
            planId = homeData.healthCenter.userRecoveryPlan.recoveryPlanStreamFormId;

        if (actionBarListener != null)
            actionBarListener.onItemClick(actionBarVO, planId);
    }

    /**
     * Handles a tap on a task's swipe-menu item. It checks a cooldown, then either launches a
     * screen that finishes the action later through a callback, or completes the action right
     * away.
     */
    @Override
    public void onItemClick(SwipeMenuView view, SwipeMenu menu, final int position)
    {
        // The adapter position is captured now, because the callbacks below may run after another
        // screen returns.
        final int adapterPosition = view.getPosition().getAdapterPosition();
        final EBHome.ActionVO actionVO = (EBHome.ActionVO) menu.getMenuItem(position).modle;

        Intent intent = null;
        Calendar calendar = Calendar.getInstance();
        long now = calendar.getTimeInMillis();
        // The cooldown, in seconds, is set by setupSwipeMenu from the previous step's interval.
        // Example: interval 60 with a stored time 30000 ms ago gives 30 < 60, so the tap is
        // refused with a toast.
        if (actionVO.canDoactionInterval != 0)
        {
            SharedPreferences preferences = context.getSharedPreferences("Plan", Context.MODE_PRIVATE);
            long actionTime = preferences.getLong(actionVO.actionId + "_actionTime", -1);
            if (actionTime != -1)
            {
                long secondLong = (now - actionTime) / 1000;
                if (secondLong < actionVO.canDoactionInterval)
                {
                    MyToastUtil.toastShortShow(context, "不要着急，过一会儿再划吧！");
                    return;
                }
            }
            // Once the cooldown has passed (or no time was stored), the stored start time is
            // dropped so it is not checked again.
            preferences.edit().remove(actionVO.actionId + "_actionTime").commit();
        }

        switch (actionVO.actionType)
        {
            // Type 7 opens the symptom screen with request code 1004. The action only counts as
            // done when the result callback fires.
            case 7:
                if (homeData == null
                        || homeData.healthCenter == null
                        || homeData.healthCenter.userRecoveryPlan == null)
                    return;

                mOnActivityResultListener = new OnActivityResultListener()
                {
                    @Override
                    public void onResult()
                    {
                        onActionCompleted(actionVO, adapterPosition);
                        mOnActivityResultListener = null;
                    }
                };
                AsthmaSymptomActivity.startForResult(fragment,
                        homeData.healthCenter.userRecoveryPlan.recoveryPlanStreamFormId,
                        null, 1004, actionVO.actionId);
                return;
            // Type 8 works like type 7, but opens the trigger-contact screen and also passes the
            // plan type.
            case 8:
                mOnActivityResultListener = new OnActivityResultListener()
                {
                    @Override
                    public void onResult()
                    {
                        onActionCompleted(actionVO, adapterPosition);
                        mOnActivityResultListener = null;
                    }
                };

                InducingFactorContactActivity.startForResultFromFragment(fragment,
                        homeData.healthCenter.userRecoveryPlan.recoveryPlanStreamFormId,
                        actionVO.actionId, 1004, homeData.healthCenter.userRecoveryPlan.planType);
                return;

            // Type 9 asks for confirmation for plan define types 1 and 3. Other types go straight
            // to the doctor-contact status query.
            case 9://联系医生
                if (homeData.healthCenter.userRecoveryPlan.planDefineType == 1
                        || homeData.healthCenter.userRecoveryPlan.planDefineType == 3
                        )
                {
                    ((EBBaseActivity) fragment.getActivity()).showDialog(fragment.getResources().getString(R.string.doctortips), "提示", "确定", "取消", new DialogInterface.OnClickListener()
                    {
                        @Override
                        public void onClick(DialogInterface dialog, int which)
                        {
                            dialog.dismiss();
                            checkContactDoctorStatus(actionVO,adapterPosition);
                        }
                    }, new DialogInterface.OnClickListener()
                    {
                        @Override
                        public void onClick(DialogInterface dialog, int which)
                        {
                            dialog.dismiss();
                        }
                    });
                } else
                {
                    checkContactDoctorStatus(actionVO,adapterPosition);
                }
                return;
            // Type 116 installs its callback only when none is set, so a listener set earlier
            // through setOnActivityWithResultListener is kept. The callback stores the returned
            // name on the action before completing it.
            case 116://哮喘类型
                if (mOnActivityWithResultListener == null)
                {
                    mOnActivityWithResultListener = new OnActivityWithResultListener()
                    {
                        @Override
                        public void onResultWithName(String actionName)
                        {
                            actionVO.actionName = actionName;
                            onActionCompleted(actionVO, adapterPosition);
                            mOnActivityWithResultListener = null;
                        }
                    };
                }

                AsthmaTypeActivity.start(fragment, homeData.healthCenter.userRecoveryPlan.recoveryPlanStreamFormId, actionVO.actionId);
                return;
            // Type 3 builds a web view intent for the action's link. It is completed below before
            // the screen is started.
            case 3://视频
                intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putSerializable("BUNDLE_SERIALIZABLE", actionVO.actionLinkUrl);
                intent.putExtras(bundle);
                intent.setClass(context, HTML5WebViewVideoActivity.class);
                break;

        }
        // Reached by type 3 and by any type not handled above. These count as done right away,
        // with no result callback.
        onActionCompleted(actionVO, adapterPosition);

        if (intent != null)
        {
            context.startActivity(intent);
        }
    }

    /**
     * Shows a progress dialog while the doctor-contact status is fetched. On success it installs a
     * one-shot completion callback and hands the status to the contract screen logic. On failure
     * it only closes the dialog before the default handling.
     */
    private void checkContactDoctorStatus(final EBHome.ActionVO actionVO,final int position)
    {
        fragment.showProgressDialog("正在查询状态");
        fragment.mRecoveryApi.doGetContactDoctorStatus(homeData.healthCenter.userRecoveryPlan.recoveryPlanStreamFormId, null, actionVO.actionId, new ServiceCallbackWithToast(fragment.getActivity())
        {
            @Override
            public void onSuccess(Object data)
            {
                handleDoctorStatus((DoctorStatusResponseBean) data);
            }

            public void handleDoctorStatus(DoctorStatusResponseBean response)
            {
                fragment.dismissProgressDialog();
                mOnActivityResultListener = new OnActivityResultListener()
                {
                    @Override
                    public void onResult()
                    {
                        onActionCompleted(actionVO, position);
                        mOnActivityResultListener = null;
                    }
                };

                ContractDoctorActivity.handleContractStatus(fragment.getActivity(),
                        homeData.healthCenter.userRecoveryPlan.recoveryPlanStreamFormId,
                        response,
                        mOnActivityResultListener,
                        actionVO.actionId,
                        actionVO.taskId,
                        null);
            }

            @Override
            public void failed(String errorCode, String msg)
            {
                fragment.dismissProgressDialog();
                super.failed(errorCode, msg);
            }
        });
    }

    /**
     * Marks an action done, then either removes its task row or refreshes the row so the next step
     * shows. It then shows any reward and reports the action to the application object.
     */
    private void onActionCompleted(EBHome.ActionVO actionVO, int position)
    {
        // The task is looked up before any removal, because the index depends on the current list.
        // The position must still point at the same task row.
        EBHome.RecoveryTaskVO recoveryTaskVO = this.homeData.healthCenter.userRecoveryPlan.recoveryTaskList.get(position - headCount);

        actionVO.done = true;
        // Disappearing actions remove the whole task. Those that count toward progress also raise
        // finishPlanNum, which the plan row's progress bar shows.
        if (actionVO.isDisappear)
        {
            if (actionVO.isProgress)
            {
                this.homeData.healthCenter.userRecoveryPlan.finishPlanNum++;
            }

            homeData.healthCenter.userRecoveryPlan.recoveryTaskList.remove(recoveryTaskVO);
            // Only this row is animated out. The animator's finish listener then rebinds
            // everything so later positions get corrected.
            notifyItemRemoved(position);
            SwipeMenuLayout touchView = recyclerView.getTouchView();
            if (touchView != null)
                touchView.smoothCloseMenu();
        } else
        {
            // Type 3 (video) actions are reset to not done when they do not disappear, so
            // setupSwipeMenu keeps offering them.
            if (actionVO.actionType == 3)
                actionVO.done = false;
            notifyDataSetChanged();
        }
        // Builds the reward text from coins and experience. Example: 5 coins and 10 experience
        // gives both parts, while a zero amount is left out, and no tip is shown when both are
        // zero.
        String tipText = "";
        if (actionVO.actionYbCorn != 0)
            tipText += actionVO.actionYbCorn + "个金币 ";
        if (actionVO.actionYbExp != 0)
            tipText += actionVO.actionYbExp + "经验值";

        if (!tipText.equals(""))
        {
            ToastDialogActivity.showTipNotification(context, "恭喜你获得" + tipText);
        }

        EBApplication.getInstance().onActionDone(actionVO);
    }

    /**
     * Row type ids from 2015 to 2023. They are separate from the literal ids 1000 (banner), 1001
     * (empty state), 1002 (article) and 1003 (footer).
     */
    private static final int VIEW_TYPE_SIGN = 2015;
    private static final int VIEW_TYPE_SHARE = 2016;
    private static final int VIEW_TYPE_PLAN = 2017;
    private static final int VIEW_TYPE_MENU = 2018;
    private static final int VIEW_TYPE_TASK_SWIPE = 2019;
    private static final int VIEW_TYPE_PROFILE = 2020;
    private static final int VIEW_TYPE_SELF_TEST = 2021;
    private static final int VIEW_TYPE_HEADER_NEWS = 2022;
    private static final int VIEW_TYPE_MEDICINE = 2023;

    /**
     * Receives clicks on the sign-in button from onClick.
     */
    private View.OnClickListener clickListener;

    public void setOnClickListener(View.OnClickListener onClickListener)
    {
        clickListener = onClickListener;
    }

    public void setOnActivityWithResultListener(OnActivityWithResultListener mOnActivityWithResultListener)
    {
        this.mOnActivityWithResultListener = mOnActivityWithResultListener;
    }

    /**
     * Fills a task's swipe menu with one item per button group. Each item is the first step in
     * that group that is not done yet. The method also sizes the step-progress strip and starts
     * the cooldown clock for later steps.
     */
    private void setupSwipeMenu(final ViewHolder holder, SwipeMenu menu, EBHome.RecoveryTaskVO recoveryTaskVO)
    {
        int buttonGroupSize = recoveryTaskVO.buttonGroup.size();
        // A task without buttons gets no menu items, and its progress strip is collapsed to zero
        // width.
        if (buttonGroupSize == 0)
        {
            View width = holder.getItemView().findViewById(R.id.width);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) width.getLayoutParams();
            layoutParams.width = 0;
            width.setLayoutParams(layoutParams);
        } else
        {
            int actionCount = buttonGroupSize;
            boolean hasDone = false;
            // The break at the end of the inner loop means each group adds at most one item, and a
            // group with every step done adds none.
            for (EBHome.ButtonVO buttonVO : recoveryTaskVO.buttonGroup)
            {
                SwipeMenuItem item = new SwipeMenuItem(context);
                int size = buttonVO.buttonList.size();
                for (int i = 0; i < size; i++)
                {
                    EBHome.ActionVO actionVO = buttonVO.buttonList.get(i);
                    if (actionVO.done)
                    {
                        continue;
                    }
                    item.modle = actionVO;
                    // For a later step, the cooldown comes from the previous step's
                    // actionInterval. The first time the step is shown, the current time is stored
                    // as the cooldown start that onItemClick checks.
                    if (actionVO.actionOrder > 1 && i > 0)
                    {
                        actionVO.canDoactionInterval = buttonVO.buttonList.get(i - 1).actionInterval;
                        SharedPreferences preferences = context.getSharedPreferences("Plan", Context.MODE_PRIVATE);
                        long actionTime = preferences.getLong(actionVO.actionId + "_actionTime", -1);
                        if (actionTime == -1)
                        {
                            SharedPreferences.Editor edit = preferences.edit();
                            edit.putLong(actionVO.actionId + "_actionTime", Calendar.getInstance().getTimeInMillis());
                            edit.commit();
                        }
                    }
                    // The task id and plan id are copied onto the action so that later handlers,
                    // such as the doctor-contact flow, can send them.
                    actionVO.taskId = recoveryTaskVO.taskId;
                    actionVO.recoveryPlanStreamFormId = homeData.healthCenter.userRecoveryPlan.recoveryPlanStreamFormId;

                    // Each item after the first is lighter by 30 per channel for each item already
                    // added (buttonGroupSize - actionCount), capped at 255. Example: base
                    // (48,96,160), third item: (108,156,220).
                    int parseColor = Color.parseColor(recoveryTaskVO.buttonDeepestColor);
                    int red = Color.red(parseColor) + 30 * (buttonGroupSize - actionCount);
                    int green = Color.green(parseColor) + 30 * (buttonGroupSize - actionCount);
                    int blue = Color.blue(parseColor) + 30 * (buttonGroupSize - actionCount);
                    if (red > 255) red = 255;
                    if (green > 255) green = 255;
                    if (blue > 255) blue = 255;
                    item.setBackgroundColor(Color.rgb(red, green, blue));
                    item.setWidth(DisplayUtil.dip2px(90));
                    item.setTitleColor(context.getResources().getColor(R.color.white));
                    item.setTitleSize(14);
                    // For exercise tasks (type 3), the total minutes are the sum of actionTotalNum
                    // over the steps before this one. Example: earlier steps of 10 and 15 give 25.
                    if (recoveryTaskVO.taskType == 3)
                    {
                        int taskTotalNum = 0;
                        for (int j = 0; j < i; j++)
                        {
                            taskTotalNum += buttonVO.buttonList.get(j).actionTotalNum;
                        }

                        recoveryTaskVO.taskTotalNum = taskTotalNum;
                    }
                    item.setTitle(actionVO.actionContent == null ? "" : actionVO.actionContent.trim());

                    // Each item is inserted at the front, so the menu order is the reverse of the
                    // buttonGroup order.
                    menu.addMenuItemFirst(item);
                    actionCount--;

                    View width = holder.getItemView().findViewById(R.id.width);
                    // Only the first group with more than one step sets the strip width:
                    // (actionOrder - 1) / actionSize of the screen width. The "+ 0." forces
                    // floating-point division. Example: step 3 of 4 fills half the screen.
                    if (!hasDone)
                    {
                        if (buttonVO.actionSize > 1)
                        {
                            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) width.getLayoutParams();
                            layoutParams.width = (int) ((actionVO.actionOrder - 1 + 0.) / buttonVO.actionSize * DisplayUtil.width);
                            width.setLayoutParams(layoutParams);
                            hasDone = true;
                        } else
                        {
                            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) width.getLayoutParams();
                            layoutParams.width = 0;
                            width.setLayoutParams(layoutParams);
                        }
                    }
                    break;
                }
            }

            // When the menu has items, tapping the row toggles the swipe layout the list reports
            // as touched, opening it if closed and closing it if open.
            if (menu.getMenuItems().size() > 0)
            {
                holder.getItemView().setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        SwipeMenuLayout touchView = recyclerView.getTouchView();
                        if (touchView != null)
                        {
                            if (touchView.isOpen())
                                touchView.smoothCloseMenu();
                            else
                                touchView.smoothOpenMenu();
                        }

                    }
                });
            }
        }
    }

    /**
     * Returns true for every view type, including the task swipe type.
     */
    public boolean swipeEnableByViewType(int viewType)
    {
        switch (viewType)
        {
            case VIEW_TYPE_TASK_SWIPE:
                return true;
            default:
                break;

        }
        return true;
    }

    @Override
    public ViewHolder createHeader(ViewGroup parent)
    {
        View view = mInflater.inflate(R.layout.item_index_consult_header, parent, false);
        BannerViewHolder holder = new BannerViewHolder(view);
        return holder;
    }

    /**
     * Binds the banner header. The banner is hidden unless promotion pages exist, and the whole
     * header opens the weather details for a result with request code 1003.
     */
    @Override
    public void bindHeader(ViewHolder holder_, int position)
    {
        final BannerViewHolder holder = (BannerViewHolder) holder_;

        holder.setViewVisible(R.id.layout_banner, false);
        holder.itemView.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                Intent intent = new Intent();
                intent.setClass(context, WeatherDetailActivity1.class);
                fragment.startActivityForResult(intent, 1003);
            }
        });
        if (homeData.promotionPageList != null && !homeData.promotionPageList.isEmpty())
        {
            holder.setViewVisible(R.id.layout_banner, true);
            // A single page turns auto-scroll off and hides the page indicator. Two or more pages
            // auto-scroll and show the indicator.
            if (homeData.promotionPageList.size() == 1)
            {
                holder.banner.setSource(homeData.promotionPageList)
                        .startScroll();
                holder.banner.setAutoScrollEnable(false);
                holder.indicator.setVisibility(View.GONE);
            } else
            {
                holder.banner.setSource(homeData.promotionPageList)
                        .startScroll();
                holder.banner.setAutoScrollEnable(true);
                holder.indicator.setVisibility(View.VISIBLE);
            }
            holder.indicator.setViewPager(holder.banner.getViewPager(), homeData.promotionPageList.size());
        }
        bindBannerInfo(holder);
    }


    /**
     * Fills the header's index, city, weather, tip and level texts. Each missing value gets its
     * own placeholder: "N-A", a default city, "--", empty text and "-".
     */
    private void bindBannerInfo(BannerViewHolder holder)
    {
        if (homeData.yibenIndex != null)
        {
            holder.setTextViewText(R.id.tv_yibenIndex, homeData.yibenIndex + "");
        } else
        {
            holder.setTextViewText(R.id.tv_yibenIndex, "N-A");
        }

        if (!TextUtils.isEmpty(homeData.cityName))
        {
            holder.setTextViewText(R.id.tv_cityName, " " + homeData.cityName);
        } else
        {
            holder.setTextViewText(R.id.tv_cityName, "杭州");
        }

        if (!TextUtils.isEmpty(homeData.weather))
        {
            holder.setTextViewText(R.id.tv_weather, homeData.weather + "");
        } else
        {
            holder.setTextViewText(R.id.tv_weather, "--");
        }

        if (!TextUtils.isEmpty(homeData.yibenTip))
        {
            holder.setTextViewText(R.id.tv_yibenTip, homeData.yibenTip);
        } else
        {
            holder.setTextViewText(R.id.tv_yibenTip, "");
        }
        if (!TextUtils.isEmpty(homeData.yibenLevel))
        {
            TextView textView = (TextView) holder.findTargetView(R.id.tv_yibenLevel);
            // Six known level strings pick one of six background drawables. Any other string
            // leaves the background as it was.
            if (homeData.yibenLevel.equals("重度影响"))
            {
                textView.setBackgroundResource(R.drawable.bg_tv_level1);
            } else if (homeData.yibenLevel.equals("严重影响"))
            {
                textView.setBackgroundResource(R.drawable.bg_tv_level2);
            } else if (homeData.yibenLevel.equals("中度影响"))
            {
                textView.setBackgroundResource(R.drawable.bg_tv_level3);
            } else if (homeData.yibenLevel.equals("轻度影响"))
            {
                textView.setBackgroundResource(R.drawable.bg_tv_level4);
            } else if (homeData.yibenLevel.equals("良好"))
            {
                textView.setBackgroundResource(R.drawable.bg_tv_level5);
            } else if (homeData.yibenLevel.equals("优"))
            {
                textView.setBackgroundResource(R.drawable.bg_tv_level6);
            }
            textView.setText(homeData.yibenLevel);
            // The level view's text is then replaced with the level inside a labelled format
            // string.
            String strYibenLevel = "呼吸指数: %s";
            String strLevel = String.format(strYibenLevel, homeData.yibenLevel);
            holder.setTextViewText(R.id.tv_yibenLevel, strLevel);
        } else
        {
            holder.setTextViewText(R.id.tv_yibenLevel, "-");
        }
    }

    @Override
    public ViewHolder createNoDate(ViewGroup parent)
    {
        // Sizes the empty-state view to fill the parent below its first child. This needs the
        // parent to already have at least one laid-out child.
        View view = mInflater.inflate(R.layout.list_nodata, parent, false);
        view.setLayoutParams(new LinearLayout.LayoutParams
                (parent.getWidth(), parent.getHeight() - parent.getChildAt(0).getHeight()));
        return new ViewHolder(view);
    }

    /**
     * Counts articles only. It returns 0 when the snapshot or its article list is null.
     */
    @Override
    public int getDataCount()
    {
        return (homeData != null && homeData.advertorialSearchList != null) ? homeData.advertorialSearchList.size() : 0;
    }

    /**
     * Changes the city on the current snapshot and rebinds every row so the header shows it.
     */
    public void setCityName(String cityName)
    {
        homeData.cityName = cityName;
        notifyDataSetChanged();
    }

    /**
     * Swaps in a new snapshot. initHead has to run before the notify, because positions and counts
     * depend on the flags it sets.
     */
    public void setObject(EBHome object)
    {
        homeData = object;
        initHead();
        notifyDataSetChanged();
    }

    /**
     * Resets every layout flag, then rebuilds headCount from the snapshot: banner, plus sign-in if
     * not signed today, plus the plan row, plus a medicine or menu row when either applies.
     * healthCenter and userRecoveryPlan are dereferenced here, so they must be non-null.
     */
    public void initHead()
    {
        hasSign = false;
        hasHeaderFlag = false;
        needsInfoCompletion = false;
        needsSelfTest = false;
        hasRecoveryPlan = false;
        headCount = 1;
        if (!homeData.healthCenter.currentDaySign)
        {
            headCount += 1;
            hasSign = true;
        }
        headCount += 1;

        // No plan, or status 5, adds the medicine reminder row. An active plan adds the menu row
        // only when it has action bar items.
        if (homeData.healthCenter.userRecoveryPlan.recoveryPlanStreamFormId == null || homeData.healthCenter.userRecoveryPlan.status == 5)
        {
            headCount += 1;
            hasRecoveryPlan = true;
        } else
        {
            if (homeData.healthCenter.userRecoveryPlan.actionBarItems != null &&
                    homeData.healthCenter.userRecoveryPlan.actionBarItems.size() > 0)
            {
                headCount += 1;
                hasRecoveryPlan = true;
            }
        }
        // The prompt rows appear when the matching server flags are false.
        needsSelfTest = !homeData.healthCenter.selfTest;
        needsInfoCompletion = !homeData.healthCenter.infoCompletion;
    }

    public EBHome getDate()
    {
        return homeData;
    }

    /**
     * Callback for screens that finish an action and return a new action name.
     */
    public interface OnActivityWithResultListener
    {
        public abstract void onResultWithName(String actionName);
    }

    /**
     * Callback for screens that finish an action with no extra data.
     */
    public interface OnActivityResultListener
    {
        public abstract void onResult();
    }

    public static class ViewHolder extends RVViewHolder
    {

        public ViewHolder(View itemView)
        {
            super(itemView);
        }
    }

    /**
     * Holder for the news title row. It keeps direct references to its title and "more" text views
     * for binding.
     */
    static class HeaderViewHolder extends ViewHolder
    {
        TextView titleView;
        TextView moreView;

        HeaderViewHolder(View itemView)
        {
            super(itemView);
            this.titleView = (TextView) itemView.findViewById(R.id.textView33);
            this.moreView = (TextView) itemView.findViewById(R.id.tv_zixun);
        }
    }

    /**
     * Holder for the banner header. It keeps the image banner and its page indicator, which
     * bindHeader configures.
     */
    public class BannerViewHolder extends ViewHolder
    {
        SimpleImageBanner banner;
        RoundCornerIndicaor indicator;

        public BannerViewHolder(View itemView)
        {
            super(itemView);
            banner = (SimpleImageBanner) itemView.findViewById(R.id.banner_circle);
            indicator = (RoundCornerIndicaor) itemView.findViewById(R.id.indicator_circle);
        }
    }
}

/*
 * Builds a home screen that fetches a health-teacher summary over RPC and renders a growth-record
 * card, a course-performance card and a horizontal student showcase, above a four-entry project
 * grid and a horizontal list of coach conversation sessions read from the local database.
 * loadHealthData sets the isVipUser and hasGrowthRecord flags, and the grid's click handlers read
 * them. Every action that needs login first sets isBackFromLogin and then opens the login screen,
 * and onResume consumes that flag by reloading the health data once the user is logged in. The
 * session list is refreshed on each resume and whenever the push listener registered in initOthers
 * delivers a message.
 */
package com.obribex.child.ui.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obribex.child.EBAppHelper;
import com.obribex.child.R;
import com.obribex.child.api.HealthTeacherApi;
import com.obribex.child.ui.activity.imecanGrowUp.GrowupBriefActivity;
import com.obribex.child.ui.adapter.CoachMessageAdapter;
import com.obribex.child.ui.adapter.ImecanImenAdapter;
import com.obribex.child.ui.adapter.NewImecanProjectAdapter;
import com.obribex.child.ui.adapter.RpcServiceMassCallbackAdapter;
import com.obribex.child.ui.entity.GrowthRecordDetailBean;
import com.obribex.child.ui.entity.healthTeacher.ImecanHealthTeacherListBean;
import com.obribex.child.ui.entity.imecan.StudentMienBean;
import com.obribex.child.ui.manager.SessionManager;
import com.obribex.children.dialog.home.ImecanHealthGrowthDialog;
import com.obribex.children.dialog.home.ImecanVipUserDialog;
import com.obribex.children.ui.auth.EBLoginActivity;
import com.obribex.children.ui.home.ChatForSecActivity;
import com.obribex.children.ui.home.ImecanSessionActivity;
import com.obribex.commons.database.EBDBManager;
import com.obribex.commons.database.MsgInfo;
import com.obribex.commons.database.SessionInfo;
import com.obribex.commons.database.SessionInfoFactory;
import com.obribex.commons.datacache.SettingUtil;
import com.obribex.commons.imagepipeline.ImagePipelineConfigFactory;
import com.obribex.commons.manager.LoginManager;
import com.obribex.commons.protocol.ReqCallBack;
import com.obribex.commons.task.TaskManager;
import com.obribex.commons.ui.EBBaseActivity;
import com.obribex.commons.ui.EBPushMsgMananger;
import com.obribex.commons.util.Statistic;
import com.obribex.commons.util.ToastUtil;
import com.facebook.drawee.view.SimpleDraweeView;
import com.imhuayou.task.Task;
import com.imhuayou.task.TaskPriority;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import thunder.Thunder;
import thunder.annotations.RpcService;

/**
 * Implements the push-message listener so that incoming messages can refresh the coach session
 * list while this screen is registered.
 */
public class NewImecanActivity extends EBBaseActivity implements EBPushMsgMananger.ReceiveMsgListener {
    /**
     * Set to true by each login-gated action just before it opens the login screen, and cleared
     * exactly once in the next onResume.
     */
    private boolean isBackFromLogin = false;
    /**
     * Mirrors mecanFlag == 1 from the last successful health load and gates grid entry 2; it stays
     * false until that load succeeds.
     */
    private boolean isVipUser = false;
    /**
     * Becomes true, and contractId takes the value, when the response carries a non-empty
     * contractId. When it is empty the flag resets but contractId keeps its previous value.
     */
    private boolean onlyHasOneContract = false;
    String contractId = null;
    /**
     * Starts as true, so entry 1 opens the growth brief directly before any data arrives; each
     * successful load then sets it from whether growthRecordCategory is present.
     */
    private boolean hasGrowthRecord = true;

    /**
     * Assigned by NewImecanActivity_Thunder.bind through Thunder.bind in onCreate, and it stays
     * null until then.
     */
    @RpcService
    HealthTeacherApi mHealthTeacherApi;

    @BindView(R.id.rv_mien)
    RecyclerView rv_mien;
    /**
     * Replaced with a new adapter each time handleData receives a non-empty student list.
     */
    private ImecanImenAdapter mImenAdapter;

    @BindView(R.id.rv_new_imecan_project)
    RecyclerView rv_project;
    private NewImecanProjectAdapter mProjectAdapter;

    @BindView(R.id.ll_growth_record)
    LinearLayout ll_growth_record;
    @BindView(R.id.sdf_record_avatar)
    SimpleDraweeView sdf_record_avatar;
    @BindView(R.id.tv_growth_detail_time)
    TextView tv_growth_detail_time;
    @BindView(R.id.tv_record_score)
    TextView tv_record_score;
    @BindView(R.id.tv_record_kill)
    TextView tv_record_kill;

    @BindView(R.id.rv_message)
    RecyclerView rv_message;
    private CoachMessageAdapter mCoachMessageAdapter;

    @BindView(R.id.ll_performance)
    LinearLayout ll_performance;
    @BindView(R.id.sdf_performance_avatar)
    SimpleDraweeView sdf_performance_avatar;
    @BindView(R.id.tv_performance_time)
    TextView tv_performance_time;
    @BindView(R.id.tv_coach_speak)
    TextView tv_coach_speak;
    @BindView(R.id.tv_performance_evaluate)
    TextView tv_performance_evaluate;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_imecan);
        // Views must be bound before initSteps runs and the RPC field must be injected before any
        // loadHealthData call, otherwise both would be null.
        ButterKnife.bind(this);
        Thunder.bind(this);
        initSteps();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // For a logged-in user, this pulls messages newer than the database's last-modify time.
        // The session list is reloaded from the database on success and on failure alike, so
        // stored sessions still appear when the request fails.
        if (LoginManager.getInstance().isLogin()) {
            EBAppHelper.getInstance(context).queryUnReceiveMessage(EBDBManager.getInstance(context).getLastModifyTime(), new ReqCallBack() {
                @Override
                public void onReqSuccess(Object result, String successCode) {
                    loadSessionFormDB();
                }

                @Override
                public void onReqFailed(String errorMsg) {
                    loadSessionFormDB();
                }
            });
        }

        // Runs only after a login-gated redirect. The flag is cleared before the check, so backing
        // out of login without signing in also consumes it and reloads nothing. A successful login
        // reloads the data so the VIP and growth flags and the cards match the new user.
        if(isBackFromLogin){
            isBackFromLogin = false;
            if(LoginManager.getInstance().isLogin()){
                loadHealthData();
            }
        }
    }


    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void initExtraIntentData() {
        super.initExtraIntentData();
    }

    @Override
    protected void initTopBarViews() {
        super.initTopBarViews();
    }

    @Override
    protected void initOthers() {
        super.initOthers();
        // Registers twice, once with the default call and once with 7. onPause removes the first
        // registration and onDestroy removes the second.
        EBPushMsgMananger.getInstance(context).registerReceiveMsgListener(this);
        EBPushMsgMananger.getInstance(context).registerReceiveMsgListener(this, 7);
        // Four columns match the four positions, 0 to 3, handled by the click switch below.
        rv_project.setLayoutManager(new GridLayoutManager(this, 4));
        rv_project.setAdapter(mProjectAdapter = new NewImecanProjectAdapter(this));
        mProjectAdapter.setOnClickListener(new NewImecanProjectAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position) {
                // Position 0 opens groups and 3 opens coach search without login. Position 1 needs
                // login plus a growth record and otherwise shows the experience dialog. Position 2
                // needs login plus VIP and otherwise shows the VIP dialog. Any other position is
                // ignored.
                switch (position) {
                    case 0:
                        ImecanGroupActivity.startActivity(NewImecanActivity.this);
                        break;
                    case 1:
                        if (LoginManager.getInstance().isLogin()) {
                            if(hasGrowthRecord){
                                GrowupBriefActivity.startActivity(NewImecanActivity.this);
                            }else{
                                warnExperience();
                            }
                        }else{
                            isBackFromLogin = true;
                            EBLoginActivity.startActivity(true,context);
                        }
                        break;
                    case 2:
                        if(LoginManager.getInstance().isLogin()){
                            if(isVipUser){
                                StudentManifestationActivity.startActivity(NewImecanActivity.this);
                            }else{
                                checkVipUserDialog();
                            }
                        }else{
                            isBackFromLogin = true;
                            EBLoginActivity.startActivity(true,context);
                        }
                        break;
                    case 3:
                        SearchCoachActivity.startActivity(NewImecanActivity.this);
                        break;
                }
            }
        });

        rv_message.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        rv_message.setAdapter(mCoachMessageAdapter = new CoachMessageAdapter(this));
        mCoachMessageAdapter.setOnItemClickListener(new CoachMessageAdapter.OnItemClickListener() {
            @Override
            public void onNormalClick(SessionInfo sessionInfo, int pos) {
                // When logged out, this only records the redirect flag. The session still opens
                // below.
                if(!LoginManager.getInstance().isLogin()){
                    isBackFromLogin = true;
                }

                // Clears the counts when the session type reports a null message and has unread
                // items, or when it has unreceived items. The change is saved to the database and
                // only this row is redrawn.
                if ((SessionInfoFactory.SessionType.isMsgIsNull(sessionInfo.getSessionType()) && sessionInfo.getUnReadNum() > 0) ||
                        sessionInfo.getUnReceiveNum() > 0) {
                    sessionInfo.setUnReadNum(0);
                    sessionInfo.setUnReceiveNum(0);
                    EBDBManager.getInstance(context).updateSessionInfo(sessionInfo);
                    if (29 == sessionInfo.getSessionType()) {
                        //仅此类会话点击后才更新数据库中消息的已读状态
                        EBDBManager.getInstance(context).updateMsgInfos(sessionInfo.getSessionId());
                    }
                    mCoachMessageAdapter.notifyItemChanged(pos);
                }

                // Sessions of type 29 pass their doctorClass to SessionManager, and all other
                // types use the plain constructor.
                if (sessionInfo.getSessionType() == 29) {
                    new SessionManager(NewImecanActivity.this, sessionInfo.doctorClass).startActivity(sessionInfo);
                } else {
                    new SessionManager(NewImecanActivity.this).startActivity(sessionInfo);
                }
            }

            @Override
            public void onAddClick() {
                SearchCoachActivity.startActivity(NewImecanActivity.this);
            }

            @Override
            public void onLoginClick() {
                if(!LoginManager.getInstance().isLogin()){
                    isBackFromLogin = true;
                }
                EBLoginActivity.startActivity(true,context);
            }
        });

        // This first load runs even when logged out; handleData then hides the personal cards and
        // still shows the student showcase.
        loadHealthData();
    }

    private void loadHealthData() {
        // The progress dialog is dismissed on both the success path and the failure path of the
        // callback.
        showProgressDialog("加载数据中...");
        mHealthTeacherApi.getHealthTeacherList(0, 1, 1000, new RpcServiceMassCallbackAdapter<ImecanHealthTeacherListBean>(this) {
            @Override
            public void success(ImecanHealthTeacherListBean entity) {
                // A null entity only shows a toast; the flags and the cards keep their previous
                // state.
                if (null != entity) {
                    if (!TextUtils.isEmpty(entity.contractId)) {
                        onlyHasOneContract = true;
                        contractId = entity.contractId;
                    } else {
                        onlyHasOneContract = false;
                    }
                    if (entity.mecanFlag == 1) {
                        isVipUser = true;
                    } else {
                        isVipUser = false;
                    }
                    if (entity.growthRecordCategory != null) {
                        hasGrowthRecord = true;
                    } else {
                        hasGrowthRecord = false;
                    }
                    handleData(entity);
                }else{
                    ToastUtil.toastShortShow(NewImecanActivity.this,"数据出错啦，请稍后重试！");
                }
                dismissProgressDialog();
            }

            @Override
            public void onFailed(String errorCode, String errorMsg) {
                super.onFailed(errorCode, errorMsg);
                dismissProgressDialog();
                ToastUtil.toastShortShow(NewImecanActivity.this,"数据出错啦,请稍后重试！");
            }
        });
    }

    /**
     * When logged out, both personal cards are hidden. When logged in, each card is shown only if
     * its section is present in the entity. The student showcase below is handled in both cases.
     */
    private void handleData(ImecanHealthTeacherListBean entity) {
        if (!LoginManager.getInstance().isLogin()) {
            ll_growth_record.setVisibility(View.GONE);
            ll_performance.setVisibility(View.GONE);
        }else{
            if (entity.growthRecordCategory != null) {    //测试记录
                ll_growth_record.setVisibility(View.VISIBLE);
                ll_growth_record.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        GrowupBriefActivity.startActivity(NewImecanActivity.this);
                    }
                });
                // Uses the first record picture in getNeedPic's type priority and falls back to
                // the user's avatar, with def_growth as placeholder and error image.
                String url = getNeedPic(true, entity);
                if (null != url) {
                    ImagePipelineConfigFactory.disPlays(sdf_record_avatar, url, R.drawable.def_growth, R.drawable.def_growth);
                } else {
                    ImagePipelineConfigFactory.disPlays(sdf_record_avatar, SettingUtil.getUserAvatar(), R.drawable.def_growth, R.drawable.def_growth);
                }
                if (!TextUtils.isEmpty(entity.growthRecordCategory.recordTime)) {
                    // Every '.' in the record time is replaced with '-' before it is shown; an
                    // empty time leaves the previous text.
                    tv_growth_detail_time.setText(entity.growthRecordCategory.recordTime.replace(".", "-"));
                }
                // Untested items take precedence over everything else. Any count above zero shows
                // a blank score and the remaining count in the main color, whatever the age or
                // grade.
                if (entity.growthRecordCategory.physiqueNoTestNum > 0) {
                    tv_record_score.setText("宝贝体质测试得分：- -");
                    tv_record_kill.setText("尚有" + entity.growthRecordCategory.physiqueNoTestNum + "未测");
                    tv_record_kill.setTextColor(getResources().getColor(R.color.coloriMecanMainColor));
                } else {
                    // Records outside the scored range show a blank score. Those are type 1 with
                    // age under 3, or type 2 with grade above 4.
                    if ((entity.growthRecordCategory.growthRecordCategoryType == 1 && entity.growthRecordCategory.age < 3) ||
                            (entity.growthRecordCategory.growthRecordCategoryType == 2 && entity.growthRecordCategory.grade > 4)) {
                        tv_record_score.setText("宝贝体质测试得分：- -");
                        tv_record_kill.setText("宝贝不在测试年龄范围内,我们只记录不计分");
                    } else {
                        // A whole-number score drops its decimal, so 85.0 is shown as 85 while
                        // 85.5 stays 85.5.
                        Float score = Float.valueOf(entity.growthRecordCategory.totalScore);
                        if (score % 1 == 0) {
                            tv_record_score.setText("宝贝体质测试得分：" + score.intValue());
                        } else {
                            tv_record_score.setText("宝贝体质测试得分：" + score);
                        }

                        if (entity.growthRecordCategory.growthRecordCategoryType == 1) { //学龄前
                            StringBuilder builder = new StringBuilder();
                            if (entity.growthRecordCategory.greaterPercentage >= 30) {
                                //达到该值时才显示该文字描述
                                builder.append("打败");
                                builder.append(entity.growthRecordCategory.greaterPercentage);
                                builder.append("%的米能小伙伴  ");
                            }
                            // A negative greaterAvg, zero, and a positive value each get their own
                            // phrase; a positive 3.0 is printed as 3, and 2.5 stays 2.5.
                            if (entity.growthRecordCategory.greaterAvg < 0) {
                                builder.append("/  比同龄人低哦，还需加强训练哦");
                            } else if (entity.growthRecordCategory.greaterAvg == 0) {
                                builder.append("/  跟同龄人一样，加油！");
                            } else {
                                builder.append("/  比同龄人平均高");
                                builder.append(entity.growthRecordCategory.greaterAvg % 1 == 0 ? ((int) entity.growthRecordCategory.greaterAvg) : entity.growthRecordCategory.greaterAvg);
                                builder.append("分!");
                            }
                            // When greaterPercentage is below 30 the text begins with "/", which
                            // is removed here, and trim drops the leading spaces. With 45 and 2.5
                            // both parts are kept, separated by the slash.
                            if (builder.indexOf("/") == 0) {
                                builder.deleteCharAt(0);
                            }
                            tv_record_kill.setText(builder.toString().trim());
                        } else if (entity.growthRecordCategory.growthRecordCategoryType == 2) { //学龄
                            // Score bands for type 2: below 60, from 60 to 89 inclusive, and above
                            // 89. So 89.5 falls into the top band. Other category types leave the
                            // previous comment text.
                            if (score < 60) {
                                tv_record_kill.setText("还需要加强训练哦~");
                            } else if (score <= 89) {
                                tv_record_kill.setText("不错，继续努力哦~");
                            } else {
                                tv_record_kill.setText("哇，成绩相当优秀");
                            }
                        }
                    }

                }
            } else {
                ll_growth_record.setVisibility(View.GONE);
            }

            if (entity.courseExpression != null) {    //课程表现
                ll_performance.setVisibility(View.VISIBLE);
                ll_performance.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        StudentManifestationActivity.startActivity(NewImecanActivity.this);
                    }
                });
                // Uses the first image media URL and falls back to the user's avatar, with
                // def_performance as placeholder.
                String url = getNeedPic(false, entity);
                if (null != url) {
                    ImagePipelineConfigFactory.disPlays(sdf_performance_avatar, url, R.drawable.def_performance, R.drawable.def_performance);
                } else {
                    ImagePipelineConfigFactory.disPlays(sdf_performance_avatar, SettingUtil.getUserAvatar(), R.drawable.def_performance, R.drawable.def_performance);
                }
                if (!TextUtils.isEmpty(entity.courseExpression.courseTime)) {
                    // courseTime is read as epoch milliseconds and formatted in the device's
                    // default time zone. A non-numeric value makes Long.parseLong throw
                    // NumberFormatException.
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                    String time = sdf.format(new Date(Long.parseLong(entity.courseExpression.courseTime)));
                    tv_performance_time.setText(time);
                }
                // An empty coach name or evaluation leaves the text views with their previous
                // content.
                if (!TextUtils.isEmpty(entity.courseExpression.coachName)) {
                    tv_coach_speak.setText(entity.courseExpression.coachName + "教练说：");
                }
                if (!TextUtils.isEmpty(entity.courseExpression.evaluation)) {
                    tv_performance_evaluate.setText(entity.courseExpression.evaluation);
                }
            } else {
                ll_performance.setVisibility(View.GONE);
            }
        }

        // Each call with students installs a fresh layout manager and adapter; a null or empty
        // list hides the showcase.
        ArrayList<StudentMienBean.StudentMien> students = entity.studentStyleList;
        if (students != null && !students.isEmpty()) {//学员风采
            rv_mien.setVisibility(View.VISIBLE);
            rv_mien.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
            rv_mien.setAdapter(mImenAdapter = new ImecanImenAdapter(this, students));
        } else {
            rv_mien.setVisibility(View.GONE);
        }
    }

    /**
     * 测试记录取类型3001、3002、3013中第一个有图片的记录图片；课程表现取第一张有地址的图片媒体，都没有则返回null
     */
    public String getNeedPic(boolean isTestRecord, ImecanHealthTeacherListBean entity) {
        if (isTestRecord) {
            if (entity.growthRecordCategory != null) {
                ArrayList<GrowthRecordDetailBean.GrowthRecordItem> items = entity.growthRecordCategory.growthRecordItemList;
                if (items != null) {
                    // The map keeps the last non-empty URL seen for each of the three types. The
                    // fixed check order, 3001 before 3002 before 3013, then decides the result
                    // whatever the list order. Items of any other type are ignored.
                    HashMap<Integer,String> map = new HashMap<>();
                    for(GrowthRecordDetailBean.GrowthRecordItem item : items){
                        if((item.type == 3001 || item.type == 3002 || item.type == 3013) && !TextUtils.isEmpty(item.recordPicUrl)){
                            map.put(item.type,item.recordPicUrl);
                        }
                    }

                    if(null != map.get(3001)){
                        return map.get(3001);
                    }else if(null != map.get(3002)){
                        return map.get(3002);
                    }else if(null != map.get(3013)){
                        return map.get(3013);
                    }
                }
            }
        } else {
            if (entity.courseExpression != null) {
                if (entity.courseExpression.mediaList != null) {
                    // Returns the first media item with mediaType 1 and a non-empty originalUrl,
                    // in list order.
                    for (ImecanHealthTeacherListBean.Media media : entity.courseExpression.mediaList) {
                        if (media.mediaType == 1 && !TextUtils.isEmpty(media.originalUrl)) {
                            return media.originalUrl;
                        }
                    }
                }
            }
        }
        return null;
    }

    /**
     * The back icon finishes the screen and "more" opens the showcase without login. "Check all"
     * and custom service need login; custom service opens the chat with scene 35 and logs an
     * event.
     */
    @OnClick({R.id.header_left_iv, R.id.tv_check_all, R.id.tv_mien_more, R.id.iv_custom_service})
    void click(View view) {
        switch (view.getId()) {
            case R.id.header_left_iv:
                finish();
                break;
            case R.id.tv_check_all:
                if (LoginManager.getInstance().isLogin()) {
                    startActivity(new Intent(NewImecanActivity.this, ImecanSessionActivity.class));
                } else {
                    isBackFromLogin = true;
                    EBLoginActivity.startActivity(true,context);
                }
                break;
            case R.id.tv_mien_more:
                StudentMienActivity.startActivity(NewImecanActivity.this);
                break;
            case R.id.iv_custom_service:     //人工导检
                if (!LoginManager.getInstance().isLogin()) {
                    isBackFromLogin = true;
                    EBLoginActivity.startActivity(true,context);
                } else {
                    ChatForSecActivity.startChatWithScene(context,true,35);
                    Statistic.onEvent(context, "artificialLeadingExaminingClick");
                }
                break;
        }
    }


    @Override
    protected void onDestroy() {
        // Removes only the registration made with 7; the default registration is removed in
        // onPause.
        super.onDestroy();
        EBPushMsgMananger.getInstance(context).unRegisterReceiveMsgListener(this,7);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Once paused, this screen stops receiving default push callbacks. initOthers does not
        // register them again, so they stay off when the screen resumes.
        EBPushMsgMananger.getInstance(context).unRegisterReceiveMsgListener(this);
    }

    /**
     * Queries sessions off the main thread at UI_TOP priority. onPostExecute replaces the adapter
     * data only when the result is non-empty, so an empty query leaves the old list on screen. The
     * adapter null check covers runs before initOthers.
     */
    private void loadSessionFormDB() {
        Task<Object, String, List<SessionInfo>> task = new Task<Object, String, List<SessionInfo>>() {
            @Override
            protected List<SessionInfo> doInBackground(Object... params) {
                return EBDBManager.getInstance(context).querySessionListImecan();
            }

            @Override
            protected void onPostExecute(List<SessionInfo> result) {
                super.onPostExecute(result);
                if (null != result && result.size() > 0 && mCoachMessageAdapter != null) {
                    mCoachMessageAdapter.setDatas(result);
                }
            }
        };
        task.setPriority(TaskPriority.UI_TOP);
        task.executeOnExecutor(TaskManager.getExecutor());
    }

    /**
     * Reads the last-modify time in the background, then requests newer messages with it. On
     * success it reloads from the database; a failed request is ignored.
     */
    private void loadSessionFormNet() {
        Task<Object, String, Long> task = new Task<Object, String, Long>() {
            @Override
            protected Long doInBackground(Object... params) {
                return EBDBManager.getInstance(context).getLastModifyTime();
            }

            @Override
            protected void onPostExecute(Long result) {
                super.onPostExecute(result);
                EBAppHelper.getInstance(context).queryUnReceiveMessage(result, new ReqCallBack() {
                    @Override
                    public void onReqSuccess(Object result, String successCode) {
                        loadSessionFormDB();
                    }

                    @Override
                    public void onReqFailed(String errorMsg) {
                    }
                });
            }
        };
        task.setPriority(TaskPriority.UI_TOP);
        task.executeOnExecutor(TaskManager.getExecutor());
    }

    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, NewImecanActivity.class));
    }

    /**
     * Record type 23 goes through the network fetch first, and every other type only reloads from
     * the database. A null message does nothing.
     */
    @Override
    public void onReceiveMsg(MsgInfo msgInfo) {
        if (null != msgInfo) {
            if (msgInfo.getRecordType() == 23) {
                loadSessionFormNet();
            } else {
                loadSessionFormDB();
            }
        }
    }

    /**
     * Shown to logged-in users who are not VIP. Its button opens the same scene-35 chat as custom
     * service and then dismisses the dialog.
     */
    private void checkVipUserDialog() {
        new ImecanVipUserDialog(this, R.style.dialogtrasn, new ImecanVipUserDialog.DialogClickListener() {
            @Override
            public void knowClick(Dialog dialog) {
                ChatForSecActivity.startChatWithScene(context,true,35);
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        }).show();
    }

    /**
     * Shown when no growth record exists, yet its button still opens the growth brief before
     * dismissing the dialog.
     */
    private void warnExperience() {
        new ImecanHealthGrowthDialog(this, R.style.dialogtrasn, new ImecanHealthGrowthDialog.DialogClickListener() {
            @Override
            public void expericence(Dialog dialog) {
                GrowupBriefActivity.startActivity(NewImecanActivity.this);
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        }).show();
    }
}

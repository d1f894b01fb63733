/*
 * Shows the home screen: a pull-to-refresh list whose adapter renders one EBHome snapshot, plus a
 * search bar and a jump button. onCreateView binds views, builds the adapter in initViews,
 * requests the cached snapshot and then a network reload. Each non-null reload result is sorted
 * and filtered, saved back under cacheName and bound to the adapter, while homeData holds the
 * latest snapshot for later edits. Adapter callbacks route action-bar items to medicine,
 * peak-flow, seizure or daily-target screens, often after asking the server whether records exist,
 * and handle daily sign-in. Push messages lead either to a share reward or to a reload, and
 * activity results lead to a reload, a cache read or the adapter's own listeners.
 */
package com.obribex.mass;

import com.obribex.child.EBApplication;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Vibrator;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.RestService;

import com.alibaba.fastjson.JSON;
import com.obribex.commons.api.MedicineApi;
import com.obribex.commons.api.PefApi;
import com.obribex.commons.api.RecoveryApi;
import com.obribex.commons.api.SeizureApi;
import com.obribex.commons.api.SignApi;
import com.obribex.commons.api.handler.ServiceCallbackWithToast;
import com.obribex.commons.database.MsgInfo;
import com.obribex.commons.datacache.SettingUtil;
import com.obribex.commons.entity.MedicineArgBean;
import com.obribex.commons.entity.UserShareModle;
import com.obribex.commons.entity.request.CreateOrModifyPEFCommand;
import com.obribex.commons.entity.request.SeizureRecordRequestBean;
import com.obribex.commons.entity.response.DailyMedicineResponseBean;
import com.obribex.commons.entity.response.MedicineListResponseBean;
import com.obribex.commons.entity.response.SeizureRecordsResponseBean;
import com.obribex.commons.entity.response.SignResponseBean;
import com.obribex.commons.litener.OnActionBarItemClickListener;
import com.obribex.commons.manager.LoginManager;
import com.obribex.commons.task.CacheStrGetTask;
import com.obribex.commons.task.TaskManager;
import com.obribex.commons.widget.SwipeEBRecyclerView;
import com.obribex.mass.api.HomeApi;
import com.obribex.mass.ui.activity.AcuteRAActivity;
import com.obribex.mass.ui.activity.AcuteRecordsActivity;
import com.obribex.mass.ui.activity.DailyTargetActivity;
import com.obribex.mass.ui.activity.GlobalSearchForKeyWordActivity;
import com.obribex.mass.ui.activity.InitPEFActivity;
import com.obribex.mass.ui.activity.MedicationPlanActivity;
import com.obribex.mass.ui.activity.MedicationRAActivity;
import com.obribex.mass.ui.activity.MedicineDailyActivity;
import com.obribex.mass.ui.activity.PEFRecordsActivity;
import com.obribex.mass.ui.activity.PefModifyOrAddActivity;
import com.obribex.mass.ui.activity.StartActivity;
import com.obribex.mass.ui.activity.SummaryTodayActivity;
import com.obribex.mass.ui.activity.ToastDialogActivity;
import com.obribex.mass.ui.entity.EBHome;
import com.obribex.mass.ui.fragment.EBBaseFragment;
import com.obribex.commons.ui.EBPushMsgMananger;
import com.obribex.mass.wxapi.IndexConsultAdapter;

import in.srain.cube.views.ptr.PtrClassicDefaultHeader;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.io.IOException;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.ListIterator;

public class HomeFragment extends EBBaseFragment implements View.OnClickListener,EBPushMsgMananger.ReceiveMsgListener {
    /**
     * Root of the inflated layout; initViews looks up layout_search on it directly.
     */
    View rootView;
    /**
     * Cache key shared by loadCachedHome and every saveCacheStr call here, so a reload, a sign-in
     * and a cache read all touch the same entry.
     */
    public static final String cacheName = "queryHome";
    /**
     * Bound as optional; the response callbacks check it for null, which is also its value after
     * onDestroyView unbinds the views.
     */
    @Nullable
    @Bind(R.id.ptr_frameLayout)
    PtrFrameLayout ptrFrameLayout;
    @Nullable
    @Bind(R.id.recyclerview)
    SwipeEBRecyclerView recyclerView;
    @Bind(R.id.search_signal)
    ImageView searchSignal;
    @Bind(R.id.textView25)
    TextView textView25;
    @Bind(R.id.jump)
    TextView jump;
    @Bind(R.id.layout_search)
    RelativeLayout layoutSearch;
    @Bind(R.id.linearLayout)
    LinearLayout linearLayout;
    /**
     * REST clients are assigned by the ViewBinder during ButterKnife.bind, so they are usable only
     * after onCreateView has bound this fragment.
     */
    @RestService
    HomeApi api;
    @RestService
    SignApi mSignApi;
    @RestService
    public RecoveryApi mRecoveryApi;
    @RestService
    SeizureApi mSeizureApi;
    @RestService
    MedicineApi mMedicineApi;
    @RestService
    PefApi mPefApi;
    /**
     * Created in initViews; loadCachedHome, refreshHome and onActivityResult all dereference it,
     * so none of them may run before initViews.
     */
    IndexConsultAdapter consultAdapter;
    /**
     * Latest snapshot, from the cache or the network; the sign-in and share callbacks change it in
     * place, and the sign-in path writes it back to the cache.
     */
    EBHome homeData;
    /**
     * prepareMediaPlayer and playFeedback check these flags before touching the player or the
     * vibrator.
     */
    private boolean soundEnabled;
    private boolean vibrateEnabled;
    /**
     * Created on demand by prepareMediaPlayer and reset to null if loading the sound fails, which
     * makes playFeedback skip the sound.
     */
    private MediaPlayer mediaPlayer;
    /**
     * Volume applied to both left and right channels, a tenth of full scale.
     */
    private static final float volume = .1f;
    /**
     * Vibration length in milliseconds.
     */
    private static final long vibrateDuration = 200L;
    AudioManager audioManager;
    /**
     * Rewinds the player after each playback so the next start plays the sound from its beginning.
     */
    private final MediaPlayer.OnCompletionListener completionListener = new MediaPlayer.OnCompletionListener() {

        @Override
        public void onCompletion(final MediaPlayer mediaPlayer) {
            mediaPlayer.seekTo(0);
        }
    };
    /**
     * Request codes checked in onActivityResult: weatherCode leads to a network reload for the new
     * city, TAKRESULT to the adapter's result listeners.
     */
    public static final int weatherCode = 1003;
    public static final int TAKRESULT = 1004;

    public MedicineApi getmMedicineApi() {
        return mMedicineApi;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.activity_index, container, false);
        ButterKnife.bind(this, rootView);
        // Order matters: initViews needs the bound views and creates consultAdapter, which both
        // the cache read and the reload use.
        initViews();
        // The cached snapshot and the network reload are both requested here; each binds into
        // consultAdapter when its result arrives.
        loadCachedHome();
        refreshHome();
        return rootView;
    }

    /**
     * Builds the player once: it does nothing when sound is off or a player already exists.
     */
    private void prepareMediaPlayer() {
        if (soundEnabled && mediaPlayer == null) {
            // Routes the hardware volume keys to the music stream the sound plays on.
            getActivity().setVolumeControlStream(AudioManager.STREAM_MUSIC);
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setOnCompletionListener(completionListener);

            final AssetFileDescriptor file = getResources().openRawResourceFd(0);
            try {
                mediaPlayer.setDataSource(file.getFileDescriptor(), file.getStartOffset(), file.getLength());
                // setDataSource has already been given the descriptor's range, so the file can be
                // closed before prepare.
                file.close();
                mediaPlayer.setVolume(volume, volume);
                mediaPlayer.prepare();
            } catch (final IOException e) {
                // On a load failure the player is dropped, so playFeedback then skips the sound.
                mediaPlayer = null;
            }
        }
    }

    /**
     * Plays the prepared sound, if there is one, and vibrates for vibrateDuration; each part is
     * gated by its own flag.
     */
    private void playFeedback() {
        if (soundEnabled && mediaPlayer != null) {
            mediaPlayer.start();
        }

        if (vibrateEnabled) {
            final Vibrator vibrator = (Vibrator) getActivity().getSystemService(Context.VIBRATOR_SERVICE);
            vibrator.vibrate(vibrateDuration);
        }
    }

    private void loadCachedHome() {
        TaskManager.getInstance(context).getCacheStr(cacheName, new CacheStrGetTask.CacheStringListener() {
            @Override
            public void onCacheStringFinish(Object object) {
                // The cache listener hands back an Object that is cast to EBHome; a null result
                // leaves the screen and homeData unchanged.
                EBHome ebHome = (EBHome) object;
                if (ebHome != null) {
                    // City name and code come from LoginManager rather than the cache, so a city
                    // chosen after the snapshot was cached still shows.
                    ebHome.cityName = LoginManager.getInstance().getCityName();
                    ebHome.cityCode = LoginManager.getInstance().getCityCode();
                    bindHome(ebHome);
                    homeData = ebHome;
                    // Redraws the list with the data just passed to setObject.
                    consultAdapter.notifyDataSetChanged();
                }

            }
        });
    }

    /**
     * Every snapshot, cached, fresh or placeholder, reaches the adapter through this single call.
     */
    private void bindHome(EBHome ebHome) {
        consultAdapter.setObject(ebHome);
    }


    /**
     * Clears the adapter's result listener, then registers a reload with EBApplication. The
     * request is also started at once by calling that listener's onRefresh.
     */
    private void refreshHome() {
        // After this, a TAKRESULT or 256 result reaches mOnActivityResultListener only if the
        // adapter sets it again.
        consultAdapter.mOnActivityResultListener = null;
        EBApplication.ModifyUserRecoveryTaskCommandListen listen = new EBApplication.ModifyUserRecoveryTaskCommandListen() {
            @Override
            public void onRefresh() {
                // The city is read from LoginManager each time onRefresh runs, so a listener fired
                // later by EBApplication uses the city current at that moment.
                api.loadHomeByCity(LoginManager.getInstance().getCityCode(), LoginManager.getInstance().getCityName(), 1, 4, new ServiceCallbackWithToast<EBHome>(HomeFragment.this.getActivity()) {
                    @Override
                    public void onSuccess(EBHome ebHome) {
                        if (ebHome != null) {
                            Log.i("TAG", "onSuccess: ");
                            // homeData and ebHome are the same object, so the type-2 removal below
                            // also applies to homeData.
                            homeData = ebHome;
                            //排序
                            if (homeData.healthCenter.userRecoveryPlan.actionBarItems != null && homeData.healthCenter.userRecoveryPlan.actionBarItems.size() > 0) {
                                // Sorting happens before caching, so the cached copy keeps the
                                // sorted order.
                                Collections.sort(homeData.healthCenter.userRecoveryPlan.actionBarItems);
                            }
                            // The returned city is stored in SettingUtil, which failed reads back
                            // when no data is bound yet.
                            SettingUtil.setCityCode(ebHome.cityCode);
                            SettingUtil.setCityName(ebHome.cityName);
                            //去掉类型为2的任务
                            ListIterator<EBHome.RecoveryTaskVO> list = ebHome.healthCenter.userRecoveryPlan.recoveryTaskList.listIterator();
                            while (list.hasNext()) {
                                if (list.next().taskType == 2) {
                                    list.remove();
                                }
                            }
                            // The filtered, sorted snapshot is what gets cached, so a cache read
                            // after this reload sees no type-2 tasks.
                            TaskManager.getInstance(HomeFragment.this.context).saveCacheStr(cacheName, JSON.toJSON(ebHome).toString());
                            bindHome(ebHome);
                            //弹窗
                            if (ebHome.healthCenter.userRecoveryPlan.asthmaIndex != -1) {
                                SharedPreferences preferences = HomeFragment.this.context.getSharedPreferences("Plan", Context.MODE_PRIVATE);
                                // Example: on day 45 with 44 stored, 45 is written and
                                // SummaryTodayActivity opens; another reload on day 45 finds 45
                                // and skips it. The default 0 never matches, since DAY_OF_YEAR
                                // starts at 1, so the first qualifying reload shows the summary.
                                int today = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
                                if (today != preferences.getLong("SummaryToday", 0)) {
                                    SharedPreferences.Editor edit = preferences.edit();
                                    edit.putLong("SummaryToday", today);
                                    // commit writes synchronously, so the new day is stored before
                                    // the activity starts.
                                    edit.commit();
                                    SummaryTodayActivity.start(HomeFragment.this.context, ebHome.healthCenter.userRecoveryPlan);
                                }
                            }
                        }
                        // Ends the pull-to-refresh animation whether or not data came back; the
                        // null check covers a response arriving after onDestroyView unbound the
                        // views.
                        if (ptrFrameLayout != null) {
                            ptrFrameLayout.refreshComplete();
                        }

                    }

                    @Override
                    public void failed(String errorCode, String errorMsg) {
                        if (ptrFrameLayout != null) {
                            ptrFrameLayout.refreshComplete();
                        }
                        Log.i("TAG", "failed: ");
                        // A failure binds a blank EBHome with the saved city name only when the
                        // adapter holds no data, so data already on screen stays.
                        if (consultAdapter.getDate() == null) {
                            EBHome temp = new EBHome();
                            temp.cityName = SettingUtil.getCityName();
                            bindHome(temp);
                        }
                    }
                });
            }
        };
        EBApplication.getInstance().addModifyUserRecoveryTaskCommandListen(listen);
        listen.onRefresh();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK are ignored, whatever the request code.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == weatherCode) {
                // The adapter gets the new city name at once, before the reload that fetches its
                // data answers.
                consultAdapter.setCityName(LoginManager.getInstance().getCityName());
                refreshHome();
            } else if (requestCode == 1) {

                // Request code 1 only re-reads the cache, which also reapplies the current city
                // from LoginManager.
                loadCachedHome();
            } else if (requestCode == TAKRESULT || requestCode == 256) {
                // The listener taking a string result wins over the plain refresh listener; data
                // is read without a null check, so these requests must come back with an Intent.
                if (consultAdapter.mOnActivityWithResultListener != null) {
                    consultAdapter.mOnActivityWithResultListener.onResult(data.getStringExtra("STRING"));
                } else if (consultAdapter.mOnActivityResultListener != null) {
                    consultAdapter.mOnActivityResultListener.onRefresh();
                }
            }
        }
    }

    private void initViews() {

        // The classic header is both set as the header view and added as a UI handler, so it
        // receives the pull and refresh state changes.
        PtrClassicDefaultHeader header = new PtrClassicDefaultHeader(context);
        header.setLastUpdateTimeRelateObject(this);
        // The header takes 800 ms to close after a refresh completes.
        ptrFrameLayout.setDurationToCloseHeader(200 * 4);
        ptrFrameLayout.setHeaderView(header);
        ptrFrameLayout.addPtrUIHandler(header);
        ptrFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A pull starts a refresh only when the default check finds the content scrolled
                // to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // A pull goes through the same refreshHome as the first load; refreshComplete in
                // its callbacks ends the pull.
                refreshHome();
            }
        });
        LinearLayoutManager lm = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(lm);
        recyclerView.setPtrFrameLayout(ptrFrameLayout);

        consultAdapter = new IndexConsultAdapter(this, context, recyclerView);
        // The sign-in and action-bar listeners defined below are handed to the adapter, so their
        // code runs in this fragment.
        consultAdapter.setOnClickListener(signClickListener);
        consultAdapter.setActionBarVOOnItemClickListener(actionBarItemClickListener);

        // The search bar click goes to this fragment's onClick rather than a ButterKnife binding.
        rootView.findViewById(R.id.layout_search).setOnClickListener(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound views; callbacks arriving later then see ptrFrameLayout as null.
        ButterKnife.unbind(this);
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.layout_search:
                intent = new Intent(getActivity(), GlobalSearchForKeyWordActivity.class);
                getActivity().startActivity(intent);
                // Fades the search screen in and uses no exit animation.
                getActivity().overridePendingTransition(R.anim.view_alpha_in, 0);
                break;
        }
    }

    /**
     * Routes a tapped action-bar item by actionType, passing param on as the form id; types
     * outside 0 to 3 do nothing.
     */
    private OnActionBarItemClickListener<EBHome.ActionBarVO, String> actionBarItemClickListener = new OnActionBarItemClickListener<EBHome.ActionBarVO, String>() {
        @Override
        public void onItemClick(EBHome.ActionBarVO homePageActionBarVO, String param) {
            switch (homePageActionBarVO.actionType) {
                case 0://用药管理
                    // Any daily medicine records open the daily view; otherwise the medicine plans
                    // decide between the plan list and a first-time setup screen.
                    showProgressDialog("正在查询...");
                    mMedicineApi.doGetMedicineDailyRecords(null, null, new ServiceCallbackWithToast<List<DailyMedicineResponseBean>>(context) {
                        @Override
                        public void onSuccess(List<DailyMedicineResponseBean> medicineRecords) {
                            onMedicineRecordsLoaded(medicineRecords);
                        }

                        public void onMedicineRecordsLoaded(List<DailyMedicineResponseBean> medicineRecords) {
                            if (medicineRecords != null && medicineRecords.size() > 0) {
                                HomeFragment.this.dismissProgressDialog();
                                MedicineDailyActivity.start(HomeFragment.this.context, param, null, null);
                            } else {
                                // With no daily records the progress dialog stays up through this
                                // second request and is dismissed in its callbacks.
                                mMedicineApi.doGetMedicinePlansRequest(param, new ServiceCallbackWithToast<List<MedicineListResponseBean>>(HomeFragment.this.context) {
                                    @Override
                                    public void onSuccess(List<MedicineListResponseBean> medicinePlans) {
                                        onPlansLoaded(medicinePlans);
                                    }

                                    public void onPlansLoaded(List<MedicineListResponseBean> medicinePlans) {
                                        HomeFragment.this.dismissProgressDialog();
                                        if (medicinePlans != null && medicinePlans.size() > 0) {
                                            MedicationPlanActivity.launch(HomeFragment.this.context, param);
                                        } else {
                                            MedicineArgBean bean = new MedicineArgBean(param, null, null);
                                            // mIsFirst is set only on this path, where no medicine
                                            // plan exists yet.
                                            bean.mIsFirst = true;
                                            MedicationRAActivity.start(HomeFragment.this.context, bean);
                                        }
                                    }

                                    @Override
                                    public void failed(String errorCode, String errorMsg) {
                                        super.failed(errorCode, errorMsg);
                                        HomeFragment.this.dismissProgressDialog();
                                    }
                                });
                            }
                        }

                        @Override
                        public void failed(String errorCode, String errorMsg) {
                            super.failed(errorCode, errorMsg);
                            // Failures dismiss the dialog too, so it is dismissed on every outcome
                            // of the first request.
                            HomeFragment.this.dismissProgressDialog();
                        }
                    });


                    break;
                case 1://peak记录
                    CreateOrModifyPEFCommand cmd = new CreateOrModifyPEFCommand();
                    cmd.recoveryPlanStreamFormId = param;
                    // A first-time item opens InitPEFActivity without asking the server for
                    // records.
                    if (homePageActionBarVO.first) {
                        InitPEFActivity.startInitPefActivity(context, cmd);
                    } else {
                        showProgressDialog("正在查询...");
                        mPefApi.doGetPefList(param, new ServiceCallbackWithToast<List<CreateOrModifyPEFCommand>>(context) {
                            @Override
                            public void onSuccess(List<CreateOrModifyPEFCommand> pefs) {
                                onPefListLoaded(pefs);
                            }

                            public void onPefListLoaded(List<CreateOrModifyPEFCommand> pefs) {
                                HomeFragment.this.dismissProgressDialog();
                                // Existing readings open the records list; an empty or null list
                                // opens PefModifyOrAddActivity with 1 as its first argument.
                                if (pefs != null && pefs.size() > 0) {
                                    PEFRecordsActivity.start(HomeFragment.this.context, cmd);
                                } else {
                                    PefModifyOrAddActivity.startActivity(HomeFragment.this.context, 1, cmd);
                                }
                            }

                            @Override
                            public void failed(String errorCode, String errorMsg) {
                                super.failed(errorCode, errorMsg);
                                HomeFragment.this.dismissProgressDialog();
                            }
                        });
                    }
                    break;
                case 2:
                    SeizureRecordRequestBean seizureRecordRequestBean = new SeizureRecordRequestBean();
                    seizureRecordRequestBean.recoveryPlanStreamFormId = param;
                    showProgressDialog("正在查询...");
                    // Seizure records are requested with only the form id; an empty or null result
                    // opens AcuteRAActivity with a null record.
                    mSeizureApi.doGetSeizureRecordsRequest(seizureRecordRequestBean.recoveryPlanStreamFormId,
                            null, new ServiceCallbackWithToast<List<SeizureRecordsResponseBean>>(context) {
                                @Override
                                public void onSuccess(List<SeizureRecordsResponseBean> seizureRecordsResponseBeanList) {
                                    onSeizureRecordsLoaded(seizureRecordsResponseBeanList);
                                }

                                public void onSeizureRecordsLoaded(List<SeizureRecordsResponseBean> seizureRecordsResponseBeanList) {
                                    HomeFragment.this.dismissProgressDialog();
                                    if (seizureRecordsResponseBeanList != null && seizureRecordsResponseBeanList.size() > 0) {
                                        AcuteRecordsActivity.start(HomeFragment.this.context, seizureRecordRequestBean.recoveryPlanStreamFormId, null);
                                    } else {
                                        AcuteRAActivity.startWithRecord(HomeFragment.this.context, null, seizureRecordRequestBean.recoveryPlanStreamFormId, null);
                                    }
                                }

                                @Override
                                public void failed(String errorCode, String errorMsg) {
                                    super.failed(errorCode, errorMsg);
                                    HomeFragment.this.dismissProgressDialog();
                                }
                            });
                    break;
                case 3://每日目标
                    // The daily target screen opens directly, with no request.
                    DailyTargetActivity.start(HomeFragment.this.context, param);
                    break;
            }

        }
    };

    private View.OnClickListener signClickListener = new View.OnClickListener() {
        @Override
        public void onClick(final View v) {
            // Only clicks on the sign-in button are handled; other views passed here are ignored.
            if (v.getId() == R.id.layout_mine_custom_image_right) {
                mSignApi.doPostSignRequest(new ServiceCallbackWithToast<SignResponseBean>(context) {
                    @Override
                    public void onSuccess(SignResponseBean signResponseBean) {
                        handleSignSuccess(signResponseBean);
                    }

                    public void handleSignSuccess(SignResponseBean bean) {
                        // homeData must be non-null here; the flag is set on it so the snapshot
                        // cached below shows today as signed.
                        homeData.healthCenter.currentDaySign = true;
                        consultAdapter.setHasqiandaotype(false);
                        // The row position comes from the tag_type1 tag, which must hold an
                        // Integer on this view before the click.
                        consultAdapter.notifyItemRemoved((Integer) v.getTag(R.id.tag_type1));
                        // Re-caching keeps the stored snapshot in step, so a later cache read does
                        // not bring the sign-in row back.
                        TaskManager.getInstance(HomeFragment.this.context).saveCacheStr(cacheName, JSON.toJSON(homeData).toString());
                        showSignReward(bean);
                    }
                });
            }
        }
    };

    /**
     * Shows the reward only when the response is present and done is true; for example ybCoin 5
     * and ybExp 10 put 5 and 10 into the tip text.
     */
    private void showSignReward(SignResponseBean bean) {
        if (bean != null && bean.done) {
            ToastDialogActivity.showTipNotification(context, "恭喜你获得" + bean.ybCoin + "个金币 " + bean.ybExp + "经验值");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registers for push messages with type 1 on each resume; onDestroy removes the
        // registration with the same type.
        EBPushMsgMananger.getInstance(getActivity()).registerReceiveMsgListener(this, 1);
        if (SettingUtil.getAccessTokenUpdated()) {
            // The flag is cleared before reloading, so one token update causes one reload rather
            // than one per resume.
            SettingUtil.setAccessTokenUpdated(false);
            refreshHome();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EBPushMsgMananger.getInstance(getActivity()).unRegisterReceiveMsgListener(this, 1);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onReceiveMsg(MsgInfo info) {
        // Record type 18 goes to the share reward path; any other message, including null, reloads
        // the home data while the views are bound.
        if (info != null && info.getRecordType() != null && info.getRecordType() == 18) {
            // A reward is requested only while shareNum is 4 or less; for example shareNum 5
            // returns here with no request.
            if (homeData == null || homeData.healthCenter.shareNum > 4) {
                return;
            }
            if (mRecoveryApi == null) {
                return;
            }
            mRecoveryApi.userShare(info.getMsgId(), info.getBody(), new ServiceCallbackWithToast<UserShareModle>(context) {
                @Override
                public void onSuccess(UserShareModle modle) {
                    onShareRewarded(modle);
                }

                public void onShareRewarded(UserShareModle modle) {
                    // The server's shareTimes replaces the local count, so the next message is
                    // checked against the server's figure.
                    homeData.healthCenter.shareNum = modle.shareTimes;
                    ToastDialogActivity.showTipNotification(HomeFragment.this.context, "恭喜你获得" + modle.ybCoin + "个金币 " + modle.ybExp + "经验值");
                }
            });
        } else if (ptrFrameLayout != null) {
            refreshHome();
        }
    }

    /**
     * Bound by the ViewBinder through a debounced listener; opens StartActivity with "1".
     */
    @OnClick(R.id.jump)
    protected void onClickJump(View view) {
        StartActivity.launch(getActivity(), "1");
    }

}

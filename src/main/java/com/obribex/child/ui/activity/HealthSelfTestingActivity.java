/*
 * Shows a pull-to-refresh list of disease self-test entries loaded through mDiseaseSelfTestApi,
 * and opens HTML5WebViewVideoActivity with an entry's URL and share data when it is tapped.
 * initOthers builds the adapter and registers a receiver for "FINISH_ACTION". It then wires the
 * refresh frame and makes the first request; each later pull repeats that request. Both callbacks
 * end the refresh and dismiss the progress dialog, but only success replaces the adapter's data.
 * onDestroy unregisters the receiver if it was registered.
 */
package com.obribex.child.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.obribex.child.R;
import com.obribex.child.ui.adapter.HealthSelfTestingAdapter;
import com.obribex.child.ui.adapter.RpcServiceMassCallbackAdapter;
import com.obribex.child.ui.receiver.ClassActionBroadcast;
import com.obribex.commons.api.DiseaseSelfTestApi;
import com.obribex.commons.api.HealthSelfTestApi;
import com.obribex.commons.api.RecoveryApi;
import com.obribex.commons.common.IntentClass;
import com.obribex.commons.entity.ShareInfoBean;
import com.obribex.commons.entity.response.DiseaseSelfTestResponseBean;
import com.obribex.commons.listener.OnItemClickListener;
import com.obribex.commons.ui.EBBaseActivity;
import com.obribex.commons.util.ActivityHelper;

import in.srain.cube.views.ptr.PtrClassicDefaultHeader;
import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.List;

import thunder.annotations.RpcService;

public class HealthSelfTestingActivity
  extends EBBaseActivity
{
  /**
   * Set in initOthers and unregistered in onDestroy; it stays null if initOthers never ran.
   */
  private ClassActionBroadcast mClassActionBroadcast;
  /**
   * Filled by the generated HealthSelfTestingActivity_Thunder bind and nulled by its unbind.
   */
  @RpcService
  DiseaseSelfTestApi mDiseaseSelfTestApi;
  /**
   * Taken from the "STRING" extra in initExtraIntentData; it is null when the one-argument
   * startActivity launched the screen.
   */
  private String mDoctorID;
  @BindView(R.id.header_center_tv)
  TextView mHeaderCenterTv;
  @BindView(R.id.header_left_iv)
  ImageView mHeaderLeftIv;
  @BindView(R.id.header_right_iv)
  ImageView mHeaderRightIv;
  @BindView(R.id.header_right_tv)
  TextView mHeaderRightTv;
  private HealthSelfTestingAdapter mHealthPolicyAdapter;
  @BindView(R.id.health_policy_recycler_view)
  RecyclerView mHealthPolicyRecyclerView;
  @RpcService
  HealthSelfTestApi mHealthSelfTestApi;
  @BindView(R.id.ptr_frame_layout)
  PtrClassicFrameLayout mPtrFrameLayout;
  @RpcService
  RecoveryApi mRecoveryApi;
  
  /**
   * Both callers pass false: the refresh header already shows progress during a pull, and the
   * first load in initOthers also runs without the dialog.
   */
  private void doGetDiseaseSelfTestRequest(boolean showProgress)
  {
    if (showProgress) {
      showProgressDialog("");
    }
    this.mDiseaseSelfTestApi.doGetDiseaseSelfTestList(new RpcServiceMassCallbackAdapter<List<DiseaseSelfTestResponseBean>>(this.context)
    {
      public void failed(String code, String message)
      {
        // The adapter's own failure handling runs first; then the refresh state and the dialog are
        // reset so the list is not left in a loading state.
        super.failed(code, message);
        HealthSelfTestingActivity.this.mPtrFrameLayout.refreshComplete();
        HealthSelfTestingActivity.this.dismissProgressDialog();
      }
      
      public void success(List<DiseaseSelfTestResponseBean> list)
      {
        // dismissProgressDialog is called even when no dialog was shown, because the same path
        // serves both cases.
        HealthSelfTestingActivity.this.mPtrFrameLayout.refreshComplete();
        HealthSelfTestingActivity.this.dismissProgressDialog();
        // setObject receives the whole list, so each success replaces the data from any earlier
        // load.
        HealthSelfTestingActivity.this.mHealthPolicyAdapter.setObject(list);
      }
    });
  }
  
  private void initPtrFrameLayout()
  {
    PtrClassicDefaultHeader header = new PtrClassicDefaultHeader(this.context);
    // The header keeps its last-update time per this activity.
    header.setLastUpdateTimeRelateObject(this);
    // The header takes 800 ms to close after refreshComplete is called.
    this.mPtrFrameLayout.setDurationToCloseHeader(800);
    this.mPtrFrameLayout.setHeaderView(header);
    this.mPtrFrameLayout.addPtrUIHandler(header);
    this.mPtrFrameLayout.setPtrHandler(new PtrHandler()
    {
      public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header)
      {
        // A pull starts a refresh only when the content can no longer scroll up, so a scrolled
        // list keeps scrolling instead of refreshing.
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
      }
      
      public void onRefreshBegin(PtrFrameLayout frame)
      {
        HealthSelfTestingActivity.this.doGetDiseaseSelfTestRequest(false);
      }
    });
  }
  
  private void initRecyclerView()
  {
    // Must run before the first request, since the success callback writes into
    // mHealthPolicyAdapter.
    this.mHealthPolicyAdapter = new HealthSelfTestingAdapter(this);
    LinearLayoutManager layoutManager = new LinearLayoutManager(this);
    layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
    this.mHealthPolicyRecyclerView.setLayoutManager(layoutManager);
    this.mHealthPolicyRecyclerView.setAdapter(this.mHealthPolicyAdapter);
    this.mHealthPolicyAdapter.setOnItemClickListener(new OnItemClickListener<DiseaseSelfTestResponseBean>()
    {
      public void onItemClick(View view, DiseaseSelfTestResponseBean bean)
      {
        // A null item is ignored, so nothing is launched.
        if (bean != null)
        {
          Intent intent = new Intent();
          Bundle bundle = new Bundle();
          // selfExamUrl goes in twice: under "BUNDLE_SERIALIZABLE" as the page to load, and inside
          // the share data as shareMediaUrl.
          bundle.putSerializable("BUNDLE_SERIALIZABLE", bean.selfExamUrl);
          ShareInfoBean shareInfo = new ShareInfoBean();
          shareInfo.shareTitle = bean.shareTitle;
          shareInfo.shareDescription = bean.shareDescription;
          shareInfo.shareMediaUrl = bean.selfExamUrl;
          bundle.putSerializable("SERIALIZABLE", shareInfo);
          intent.putExtras(bundle);
          intent.setClass(HealthSelfTestingActivity.this.context, HTML5WebViewVideoActivity.class);
          // Started from this.context instead of this, which needs context to be an
          // activity-capable Context.
          HealthSelfTestingActivity.this.context.startActivity(intent);
        }
      }
    });
  }
  
  /**
   * Launches the screen with no doctor id, so mDoctorID ends up null.
   */
  public static void startActivity(Context context)
  {
    IntentClass intentClass = new IntentClass();
    intentClass.bindIntent(context, HealthSelfTestingActivity.class);
    ActivityHelper.startActivity(intentClass);
  }
  
  /**
   * Puts doctorId under "STRING", the same key initExtraIntentData reads back.
   */
  public static void startActivity(Context context, String doctorId)
  {
    IntentClass intentClass = new IntentClass();
    intentClass.addString("STRING", doctorId);
    intentClass.bindIntent(context, HealthSelfTestingActivity.class);
    ActivityHelper.startActivity(intentClass);
  }
  
  protected View getBackView()
  {
    return this.mHeaderLeftIv;
  }
  
  protected void initExtraIntentData()
  {
    super.initExtraIntentData();
    // mIntentClass is read here after super.initExtraIntentData(), so the base class must already
    // have filled it.
    this.mDoctorID = this.mIntentClass.getString("STRING");
  }
  
  protected void initOthers()
  {
    super.initOthers();
    // The adapter is set up before the receiver, the refresh frame and the first request, because
    // both the pull handler and the request callback use it.
    initRecyclerView();
    this.mClassActionBroadcast = new ClassActionBroadcast(this);
    // The receiver is registered with a ClassActionBroadcast built on this activity and listens
    // only for "FINISH_ACTION".
    registerReceiver(this.mClassActionBroadcast, new IntentFilter("FINISH_ACTION"));
    initPtrFrameLayout();
    doGetDiseaseSelfTestRequest(false);
  }
  
  protected void initTopBarViews()
  {
    super.initTopBarViews();
    this.mHeaderCenterTv.setText("健康自测");
    // The right icon takes no space.
    this.mHeaderRightIv.setVisibility(View.GONE);
  }
  
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_health_policy);
    initSteps();
  }
  
  protected void onDestroy()
  {
    super.onDestroy();
    // Skips unregistering when initOthers never created the receiver; unregistering one that was
    // never registered would throw.
    if (this.mClassActionBroadcast != null) {
      unregisterReceiver(this.mClassActionBroadcast);
    }
  }
}

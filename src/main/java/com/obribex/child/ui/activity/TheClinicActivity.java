/*
 * Shows a pull-to-refresh list of doctors offering free clinic places and lets a logged-in user
 * claim one. MVCUltraHelper drives paging through DossierDataSource, whose loadDatas callback
 * calls loadData; loadData queries ClinicApi ten rows at a time and hands the result back to the
 * helper. Tapping a row goes through doShowDialog to doLaunchClinicRequest. That request then
 * opens a follow-up chat, the payment screen or the doctor's details, depending on the response
 * status and the places left. A successful request sets mOrderBookingFinished, so the list is
 * reloaded once when the user comes back to this screen.
 */
package com.obribex.child.ui.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.obribex.child.R;
import com.obribex.child.ui.adapter.DividerItemDecoration;
import com.obribex.child.ui.adapter.DossierDataSource;
import com.obribex.child.ui.adapter.RpcServiceMassCallbackAdapter;
import com.obribex.child.ui.adapter.TheClinicRecyclerAdapter;
import com.obribex.children.ui.auth.EBLoginActivity;
import com.obribex.children.ui.hospitalize.doctor.DoctorDetailsTestActivity;
import com.obribex.commons.api.ClinicApi;
import com.obribex.commons.api.OrderApi;
import com.obribex.commons.common.IntentClass;
import com.obribex.commons.entity.CreateOrderDto;
import com.obribex.commons.entity.response.ClinicDoctorBean;
import com.obribex.commons.entity.response.CreateClinicResponseBean;
import com.obribex.commons.manager.LoginManager;
import com.obribex.commons.ui.EBBaseActivity;
import com.obribex.commons.util.ActivityHelper;
import com.obribex.commons.widget.ConfirmDialog;
import com.obribex.commons.widget.custom.CustomTitleBar;
import com.obribex.commons.widget.zxshizhefei.mvc.MVCHelper;
import com.obribex.commons.widget.zxshizhefei.mvc.MVCUltraHelper;

import in.srain.cube.views.ptr.PtrClassicDefaultHeader;
import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.util.Arrays;
import java.util.List;

import thunder.annotations.RpcService;

public class TheClinicActivity extends EBBaseActivity {

    /**
     * RPC client for the doctor list and clinic requests; TheClinicActivity_Thunder.bind assigns
     * it and unbind clears it.
     */
    @RpcService
    ClinicApi mClinicApi;

    /**
     * Assigned and cleared by the same binder as mClinicApi, but no method shown here calls it.
     */
    @RpcService
    OrderApi mOrderApi;

    @BindView(R.id.top_bar)
    CustomTitleBar mTopBar;

    @BindView(R.id.clinic_rv)
    RecyclerView mClinicRv;

    @BindView(R.id.ptrFrameLayout)
    PtrClassicFrameLayout mPtrFrameLayout;

    /**
     * Set after any successful clinic request with a non-null status; onResume clears it and
     * reloads, so the reload happens once per return.
     */
    private boolean mOrderBookingFinished = false;

    /**
     * Created in initPtrFrameLayout; it owns the pull-to-refresh state, the adapter and the empty
     * view, and receives every page result.
     */
    private MVCHelper<List<ClinicDoctorBean>> mMVCHelper;
    /**
     * Tracks the current page; loadData moves it forward or jumps it to the max page to mark the
     * end of the data.
     */
    private DossierDataSource mDossierDataSource;
    /**
     * True while a doCreateClinicRequest call is pending; both callbacks reset it, so a failed
     * call does not block later taps.
     */
    private boolean mHasClicked = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_clinic);
        initSteps();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mOrderBookingFinished) {
            mOrderBookingFinished= false;
            //重新请求数据
            reloadData();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the helper created in initPtrFrameLayout.
        mMVCHelper.destory();
    }

    @Override
    protected void initOthers() {
        super.initOthers();
        // All list setup, including the first refresh, runs from here rather than from onCreate.
        initPtrFrameLayout();
    }


    /**
     * Page size 10 is hard-coded both in the query and in the end-of-data check below, so the two
     * must change together. resultRefresh selects whether the rows replace the list or are
     * appended to it.
     */
    private void loadData(int page, final boolean resultRefresh) {
        mClinicApi.doClinicDoctorQuery(10, page, new RpcServiceMassCallbackAdapter<ClinicDoctorBean[]>(this) {
            @Override
            public void success(ClinicDoctorBean[] value) {
                int pageSize = 10;
                // A short or null page means there is no more data; for example, 7 rows pins the
                // page to the max page, while exactly 10 rows advances it by one.
                if (value == null || value.length < pageSize) {
                    mDossierDataSource.setMpage(mDossierDataSource.getMaxPage());
                } else {
                    mDossierDataSource.setMpage(mDossierDataSource.getMpage() + 1);
                }
                // A null response is passed on as a null list rather than as an empty one.
                List<ClinicDoctorBean> demoList = value == null ? null : Arrays.asList(value);
                if (resultRefresh) {
                    mMVCHelper.resultRefresh(demoList, null);
                } else {
                    mMVCHelper.resultloadMore(demoList, null);
                }
            }

            @Override
            public void failed(String errorCode, String errorMessage) {
                // Failure reports a null list to the same result method the request was made for,
                // so the helper can end its refresh or load-more state.
                if (resultRefresh) {
                    mMVCHelper.resultRefresh(null, null);
                } else {
                    mMVCHelper.resultloadMore(null, null);
                }
            }
        });
    }

    private void initPtrFrameLayout() {
        PtrClassicDefaultHeader header = new PtrClassicDefaultHeader(this);
        header.setLastUpdateTimeRelateObject(this);
        // The header takes 800 ms to close after a refresh; it is also registered as a UI handler
        // so it follows the pull progress.
        mPtrFrameLayout.setDurationToCloseHeader(800);
        mPtrFrameLayout.setHeaderView(header);
        mPtrFrameLayout.addPtrUIHandler(header);

        mClinicRv.setLayoutManager(new LinearLayoutManager(this));
        mClinicRv.addItemDecoration(new DividerItemDecoration(20));

        mMVCHelper = new MVCUltraHelper<>(mPtrFrameLayout);
        mMVCHelper.setEmptyDrawableRes(R.drawable.the_clinic_empty);

        final TheClinicRecyclerAdapter recyclerAdapter = new TheClinicRecyclerAdapter(this, mClinicRv);
        mMVCHelper.setAdapter(recyclerAdapter);

        mDossierDataSource = new DossierDataSource<>();
        mDossierDataSource.setLoadDatas(new DossierDataSource.IloadDatas() {
            @Override
            public void loadDatas(int page, boolean resultRefresh) {
                loadData(page, resultRefresh);
            }
        });
        // The data source must be set before refresh(), because the first load goes through its
        // loadDatas callback.
        mMVCHelper.setDataSource(mDossierDataSource);
        mMVCHelper.refresh();

        recyclerAdapter.setOnItemClickListener(new TheClinicRecyclerAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(final View view, final ClinicDoctorBean dataBean) {
                // Row taps start a claim; taps on the avatar open the doctor's detail page
                // directly.
                if(dataBean == null)return;
                switch (view.getId()) {
                    case R.id.item_clinic_rl:
                        doShowDialog(view, dataBean);
                        break;
                    case R.id.doctor_icon_iv:
                        DoctorDetailsTestActivity.openDoctorDetail(context, dataBean.doctorId);
                        break;
                }
            }
        });
    }


    /**
     * A confirmation dialog appears only while places remain; with none left, the request is sent
     * at once, and doLaunchClinicRequest then routes the user to the doctor's details.
     */
    private void doShowDialog(final View view, final ClinicDoctorBean clinicRecordBean) {
        if(clinicRecordBean == null || clinicRecordBean.doctorName == null){
            return;
        }
        if(clinicRecordBean.remainderNum > 0){
            // The row stays unclickable until the dialog is shown, so repeated taps cannot stack
            // several dialogs.
            view.setClickable(false);
            ConfirmDialog dialog = new ConfirmDialog(this, "您要抢一个义诊名额吗?");
            dialog.setCancelStr("不要了");
            dialog.setConfirmStr("我要抢!");
            dialog.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    doLaunchClinicRequest(clinicRecordBean);
                }
            });
            dialog.setOnShowListener(new DialogInterface.OnShowListener() {
                @Override
                public void onShow(DialogInterface dialog) {
                    view.setClickable(true);
                }
            });
            dialog.show();
        }else{
            doLaunchClinicRequest(clinicRecordBean);
        }
    }

    /**
     * Only needPay == 1 opens PaymentActivity, with order type 6; any other needPay value, or a
     * missing order, leaves the screen unchanged.
     */
    private void gotoPaymentForClinic(CreateClinicResponseBean dataBean, String postTitle, String headerTitle) {
        if (dataBean == null || dataBean.createOrder == null)return;
        CreateOrderDto createOrder = dataBean.createOrder;
        int orderType = -1;
        //---------------------------------------free clinic------------------------------------------
        if (createOrder.needPay == 1) {
            orderType = 6;
            PaymentActivity.startActivity(context, postTitle, headerTitle, dataBean.freeClinicStreamFormId,
                    createOrder.price, createOrder.orderGroupId, createOrder.id,
                    null, orderType, null, false, null,
                    dataBean.createOrder.orderGroupNo);
        }
    }


    /**
     * 发起义诊
     */
    private void doLaunchClinicRequest(final ClinicDoctorBean clinicDoctorBean) {
        // A user who is not logged in is sent to the login screen, and no request is made.
        final LoginManager loginManager = LoginManager.getInstance();
        if (!loginManager.isLogin()) {
            nativeStartActivity(EBLoginActivity.class);
        } else {
            if(clinicDoctorBean == null || clinicDoctorBean.doctorId == null || clinicDoctorBean.doctorName == null
                    || loginManager.getUserName() == null){
                return;
            }
            // The progress dialog is shown only when places remain; the pending-request check
            // comes after it.
            if(clinicDoctorBean.remainderNum > 0){
                showProgressDialog("发起义诊请求.");
            }
            // A second tap while a request is pending shows a "please wait" toast instead of
            // sending a duplicate request.
            if(!mHasClicked) {
                mHasClicked = true;
                mClinicApi.doCreateClinicRequest(clinicDoctorBean.doctorId, clinicDoctorBean.doctorName, loginManager.getUserName(), new RpcServiceMassCallbackAdapter<CreateClinicResponseBean>(this) {
                    @Override
                    public void success(CreateClinicResponseBean value) {
                        mHasClicked = false;
                        dismissProgressDialog();
                        if (value == null || value.status == null)return;
                        mOrderBookingFinished = true;
                        // Status 2 opens the follow-up chat (chatType 10); the response's
                        // freeClinicStreamFormId goes under the "doctorid" key.
                        if (value.status == 2) {
                            Bundle bundle = new Bundle();
                            bundle.putString("img_url", clinicDoctorBean.doctorHeadUrl);
                            bundle.putString("name", clinicDoctorBean.doctorName);
                            bundle.putString("doctorid", value.freeClinicStreamFormId);
                            bundle.putInt("chatType", 10);
                            turnToActivityForResult(ChatForFollowupActivity.class, bundle);
                        } else if (value.status == 1) {
                            // With status 1, a free order (needPay 0) goes straight to chat. Any
                            // other order state is passed to gotoPaymentForClinic. When no places
                            // were left, the doctor's details open instead.
                            if(clinicDoctorBean.remainderNum > 0) {
                                if (value.createOrder != null && value.createOrder.needPay == 0) {
                                    Bundle bundle = new Bundle();
                                    bundle.putString("img_url", clinicDoctorBean.doctorHeadUrl);
                                    bundle.putString("name", clinicDoctorBean.doctorName);
                                    bundle.putString("doctorid", value.freeClinicStreamFormId);
                                    bundle.putInt("chatType", 10);
                                    turnToActivityForResult(ChatForFollowupActivity.class, bundle);
                                }else{
                                    gotoPaymentForClinic(value, clinicDoctorBean.doctorName, "义诊服务");
                                }
                            }else{
                                DoctorDetailsTestActivity.openDoctorDetail(context, clinicDoctorBean.doctorId);
                            }
                        }
                    }

                    @Override
                    public void failed(String errorCode, String errorMessage) {
                        mHasClicked = false;
                        // The adapter's default failure handling runs before the progress dialog
                        // is dismissed.
                        super.failed(errorCode, errorMessage);
                        dismissProgressDialog();
                    }
                });
            }else{
                showToast("请稍候...");
            }
        }
    }



    @Override
    protected void reloadData(){
        super.reloadData();
        // The same helper refresh used for the first load, triggered from onResume after a
        // finished booking.
        mMVCHelper.refresh();
    }

    /**
     * Starts this screen through IntentClass and ActivityHelper; no extras are needed.
     */
    public static void startActivity(Context context) {
        IntentClass ic = new IntentClass();
        ic.bindIntent(context, TheClinicActivity.class);
        ActivityHelper.startActivity(ic);
    }
}

/*
 * Shows a paged, pull-to-refresh list of clinic doctors and lets the user start a free
 * consultation with one of them. The MVC helper drives paging through DossierDataSource, whose
 * listener calls loadDoctors, and the results go back to the helper as a refresh or a load-more.
 * Tapping a row may confirm, then calls startClinic, which checks login and sends a create-clinic
 * request. Depending on the returned status, it opens a follow-up chat, books an order through
 * bookOrder, or opens doctor details. creatingClinic blocks overlapping create requests, and
 * needRefresh reloads the list on the next resume after a free chat opens.
 */
package com.obribex.mass.ui.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.RestService;

import com.obribex.commons.api.ClinicApi;
import com.obribex.commons.api.OrderApi;
import com.obribex.commons.api.handler.ServiceCallbackWithToast;
import com.obribex.commons.entity.request.OrderBookingReqBean;
import com.obribex.commons.entity.response.ClinicDoctorBean;
import com.obribex.commons.entity.response.DoctorDTO;
import com.obribex.commons.entity.response.LaunchClinicResponseBean;
import com.obribex.commons.entity.response.OrderBookingResBean;
import com.obribex.commons.manager.ActivityHelper;
import com.obribex.commons.common.IntentClass;
import com.obribex.commons.manager.LoginManager;
import com.obribex.commons.widget.ConfirmDialog;
import com.obribex.commons.widget.custom.CustomTitleBar;
import com.obribex.commons.widget.zxshizhefei.mvc.MVCHelper;
import com.obribex.commons.widget.zxshizhefei.mvc.MVCUltraHelper;
import com.obribex.commons.ui.EBBaseActivity;
import com.obribex.mass.R;
import com.obribex.mass.ui.adapter.DividerItemDecoration;
import com.obribex.mass.ui.adapter.DossierDataSource;
import com.obribex.mass.ui.adapter.TheClinicRecyclerAdapter;

import in.srain.cube.views.ptr.PtrClassicDefaultHeader;
import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrUIHandler;

import java.util.Arrays;
import java.util.List;

public class TheClinicActivity extends EBBaseActivity {

    @Bind(R.id.top_bar)
    CustomTitleBar mTopBar;
    @Bind(R.id.clinic_rv)
    RecyclerView mClinicRv;
    @Bind(R.id.ptrFrameLayout)
    PtrClassicFrameLayout mPtrFrameLayout;
    /**
     * Built in resetResourcesConfiguration; onDestroy and onReload both dereference it, so that
     * setup must have run first.
     */
    private MVCHelper<List<ClinicDoctorBean>> mvcHelper;
    private DossierDataSource dataSource;

    @RestService
    ClinicApi mClinicApi;
    @RestService
    OrderApi mOrderApi;
    /**
     * Set only when a zero-price booking opens the chat; onResume consumes it once.
     */
    private boolean needRefresh = false;
    /**
     * True while a create-clinic request is outstanding; both the success and failure callbacks
     * clear it.
     */
    private boolean creatingClinic = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_clinic);
        ButterKnife.bind(this);
        initialize();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (needRefresh) {
            // Cleared before reloading so that one return to the screen triggers exactly one
            // reload.
            needRefresh = false;
            onReload();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mvcHelper.destory();
        ButterKnife.unbind(this);
    }

    @Override
    protected void bindBackButton() {
        super.bindBackButton();
        // All list, header and data-source setup hangs off this override, so it runs whenever the
        // base class binds the back button.
        resetResourcesConfiguration();
    }

    private void loadDoctors(final int page, final boolean refresh) {
        // The page size is 10, which matches the full-page threshold checked in handleDoctors.
        mClinicApi.doClinicDoctorQuery(10, page, new ServiceCallbackWithToast<ClinicDoctorBean[]>(this) {
            @Override
            public void onSuccess(ClinicDoctorBean[] responseBeans) {
                handleDoctors(responseBeans);
            }

            public void handleDoctors(ClinicDoctorBean[] responseBeans) {
                // A full page advances the data source's page; a short page or a null response
                // jumps to the max page so no further loads follow. For example, 10 items on page
                // 1 move to page 2, while 7 items set getMaxPage().
                if (responseBeans != null && responseBeans.length >= 10) {
                    dataSource.setPage(dataSource.getPage() + 1);
                } else {
                    dataSource.setPage(dataSource.getMaxPage());
                }
                List<ClinicDoctorBean> result = null;
                // A null response passes a null list to the helper instead of an empty one.
                if (responseBeans != null) {
                    result = Arrays.asList(responseBeans);
                }
                // The refresh flag comes from the data source's onLoad and picks whether the
                // helper replaces or appends.
                if (refresh) {
                    mvcHelper.resultRefresh(result, null);
                } else {
                    mvcHelper.resultloadMore(result, null);
                }
            }

            @Override
            public void failed(String code, String error) {
                // Every failure is reported as a refresh result with no data, whether the request
                // was a refresh or a load-more.
                mvcHelper.resultRefresh(null, null);
            }
        });
    }

    private void resetResourcesConfiguration() {
        // The classic header shows its last-update time keyed to this activity and is also
        // registered as the layout's UI handler, so it follows pull state.
        View header = new PtrClassicDefaultHeader(this);
        ((PtrClassicDefaultHeader) header).setLastUpdateTimeRelateObject(this);
        mPtrFrameLayout.setDurationToCloseHeader(800);
        mPtrFrameLayout.setHeaderView(header);
        mPtrFrameLayout.addPtrUIHandler((PtrUIHandler) header);
        mClinicRv.setLayoutManager(new LinearLayoutManager(this));
        mClinicRv.addItemDecoration(new DividerItemDecoration(20));
        // The helper wraps the pull-to-refresh layout and shows the_clinic_empty when a result has
        // no items.
        mvcHelper = new MVCUltraHelper<List<ClinicDoctorBean>>(mPtrFrameLayout);
        mvcHelper.setEmptyDrawableRes(R.drawable.the_clinic_empty);

        final TheClinicRecyclerAdapter adapter = new TheClinicRecyclerAdapter(this, mClinicRv);
        mvcHelper.setAdapter(adapter);
        dataSource = new DossierDataSource();
        // Pages are loaded only through this listener, which forwards the page and refresh flag to
        // loadDoctors.
        dataSource.setListener(new DossierDataSource.IloadDatas() {
            @Override
            public void onLoad(int page, boolean refresh) {
                loadDoctors(page, refresh);
            }
        });
        mvcHelper.setDataSource(dataSource);
        // Starts the first load through the data source, so the listener and data source must be
        // set before this call.
        mvcHelper.refresh();
        adapter.setOnItemClickListener(new TheClinicRecyclerAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, final ClinicDoctorBean doctor) {
                if (doctor == null)
                    return;
                // The row starts a consultation, while the avatar opens the doctor details with a
                // DoctorDTO that carries only the doctor id.
                switch (view.getId()) {
                    case R.id.item_clinic_rl:
                        confirmStartClinic(view, doctor);
                        break;
                    case R.id.doctor_icon_iv:
                        Intent intent = new Intent();
                        Bundle bundle = new Bundle();
                        DoctorDTO doctorDTO = new DoctorDTO();
                        doctorDTO.setId(doctor.doctorId);
                        bundle.putSerializable("doctor", doctorDTO);
                        intent.setClass(context, DoctorNewDetailsActivity.class);
                        intent.putExtras(bundle);
                        context.startActivity(intent);
                        break;
                }
            }
        });
    }

    private void confirmStartClinic(View view, final ClinicDoctorBean doctor) {
        if (doctor == null || doctor.doctorName == null)
            return;
        // Doctors with remaining quota (remainderNum > 0) get a confirm dialog first; the others
        // go straight to startClinic.
        if (doctor.remainderNum > 0) {
            // The row stays unclickable until the dialog shows, so a fast second tap cannot open a
            // second dialog; onShow re-enables it.
            view.setClickable(false);
            final ConfirmDialog dialog = new ConfirmDialog(this, "是否对" + doctor.doctorName + "医生发起问诊?");
            dialog.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    startClinic(doctor);
                }
            });
            final View finalView = view;
            dialog.setOnShowListener(new DialogInterface.OnShowListener() {
                @Override
                public void onShow(DialogInterface dialog) {
                    finalView.setClickable(true);
                }
            });
            dialog.show();
        } else {
            startClinic(doctor);
        }
    }

    private void bookOrder(final LaunchClinicResponseBean launchResponse, final ClinicDoctorBean doctor) {
        OrderBookingReqBean reqBean = new OrderBookingReqBean();
        // The price id and inquiry id both come from the launch response of the create-clinic
        // request.
        reqBean.doctorServicePriceId = launchResponse.doctorServicePriceId;
        reqBean.confirmSource = 1;
        reqBean.inquiryId = launchResponse.freeClinicStreamFormId;
        // The progress text depends on whether the doctor has quota left; each callback path below
        // dismisses it.
        showProgressDialog(doctor.remainderNum > 0 ? "创建义诊订单." : "请稍候.");
        mOrderApi.orderBooking(reqBean, new ServiceCallbackWithToast(this) {
            @Override
            public void onSuccess(Object response) {
                handleOrderBooking((OrderBookingResBean) response);
            }

            public void handleOrderBooking(OrderBookingResBean response) {
                dismissProgressDialog();

                // The progress dialog is already gone, so a null response simply ends the flow.
                if (response == null) {
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putBoolean("isfinish", false);
                // A null price does nothing; a positive price goes to payment with the price as a
                // string and the order id; zero or less opens the follow-up chat.
                if (response.price != null) {
                    if (response.price > 0) {
                        Intent intent = new Intent(TheClinicActivity.this, OrderPaymentActivity.class);
                        if (response.price != null) {
                            intent.putExtra("money", String.valueOf(response.price));
                        }
                        intent.putExtra("inquiryId", response.orderId);
                        intent.putExtra("rechargeType", "0");
                        // Request code 0; the result is not handled here.
                        startActivityForResult(intent, 0);
                    } else {
                        // free consultation: open the chat and reload the list when coming back
                        needRefresh = true;
                        bundle.putSerializable("BUNDLE_SERIALIZABLE", doctor);
                        bundle.putString("img_url", doctor.doctorHeadUrl);
                        bundle.putString("name", doctor.doctorName);
                        // The chat receives the launch response's stream form id under the
                        // "doctorid" key.
                        bundle.putString("doctorid", launchResponse.freeClinicStreamFormId);
                        bundle.putInt("chatType", 10);
                        openActivityForResultWithExtras(ChatForFollowupActivity.class, bundle);
                    }
                }

            }

            @Override
            public void failed(String code, String error) {
                // The base toast runs first, then a fixed failure toast.
                super.failed(code, error);
                dismissProgressDialog();
                Toast.makeText(TheClinicActivity.this, "创建义诊失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void startClinic(final ClinicDoctorBean doctor) {
        LoginManager loginManager = LoginManager.getInstance();
        // A user who is not logged in is sent to the login screen and no request is made.
        if (!loginManager.isLogin()) {
            openActivitySimple(EBLoginActivity.class);
            return;
        }
        if (doctor == null || doctor.doctorId == null || doctor.doctorName == null
                || loginManager.getUserName() == null) {
            return;
        }
        // The progress dialog is shown only when quota remains, but both callbacks dismiss it
        // either way.
        if (doctor.remainderNum > 0) {
            showProgressDialog("发起义诊请求.");
        }
        // Only one create request runs at a time; a tap while one is pending just shows a wait
        // toast.
        if (!creatingClinic) {
            creatingClinic = true;
            mClinicApi.doCreateClinicRequest(doctor.doctorId, doctor.doctorName,
                    loginManager.getUserName(), new ServiceCallbackWithToast(this) {
                        @Override
                        public void onSuccess(Object response) {
                            handleClinicLaunch((LaunchClinicResponseBean) response);
                        }

                        public void handleClinicLaunch(LaunchClinicResponseBean response) {
                            // The flag is cleared before any checks, so an empty response still
                            // allows a new attempt.
                            creatingClinic = false;
                            dismissProgressDialog();

                            if (response == null || response.status == null) {
                                return;
                            }
                            // Status 2 opens the chat directly. Status 1 books an order when quota
                            // remains and otherwise opens the doctor details. Any other status
                            // does nothing beyond closing the dialog.
                            if (response.status == 2) {
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("BUNDLE_SERIALIZABLE", doctor);
                                bundle.putString("img_url", doctor.doctorHeadUrl);
                                bundle.putString("name", doctor.doctorName);
                                bundle.putString("doctorid", response.freeClinicStreamFormId);
                                bundle.putInt("chatType", 10);
                                openActivityForResultWithExtras(ChatForFollowupActivity.class, bundle);
                            } else if (response.status == 1) {
                                if (doctor.remainderNum > 0) {
                                    bookOrder(response, doctor);
                                } else {
                                    Intent intent = new Intent();
                                    Bundle bundle = new Bundle();
                                    DoctorDTO doctorDTO = new DoctorDTO();
                                    doctorDTO.setId(doctor.doctorId);
                                    bundle.putSerializable("doctor", doctorDTO);
                                    intent.setClass(context, DoctorNewDetailsActivity.class);
                                    intent.putExtras(bundle);
                                    context.startActivity(intent);
                                }
                            }
                        }

                        @Override
                        public void failed(String code, String error) {
                            // The flag is reset before the base failure handling runs.
                            creatingClinic = false;
                            super.failed(code, error);
                            dismissProgressDialog();
                        }
                    });
        } else {
            showToast("请稍候...");
        }
    }

    @Override
    protected void onReload() {
        super.onReload();
        // Reloads the list through the helper, which calls the data source again with refresh set.
        mvcHelper.refresh();
    }

    /**
     * Static entry point that builds the intent through IntentClass and starts it via
     * ActivityHelper.
     */
    public static void start(Context context) {
        IntentClass ic = new IntentClass();
        ic.bindIntent(context, TheClinicActivity.class);
        ActivityHelper.startActivity(ic);
    }
}

/*
 * Shows consultation records in five switchable categories, each a pull-to-refresh RecyclerView
 * inside its own container, picked from a drop-down popup list. bindBackButton builds the popup
 * and lists, then simulates a tap on row 0. Each tap on a new label cancels this activity's
 * pending REST calls, shows one container, hides the other four, and runs that category's load
 * method. Each load method lazily builds a DossierDataSource whose listener requests PAGE_SIZE
 * items per page, and a callback that advances the page and passes results to that category's
 * MVCHelper as a refresh or a load-more.
 */
package com.obribex.mass.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.RestService;

import com.obribex.commons.api.ClinicApi;
import com.obribex.commons.api.ConsultationApi;
import com.obribex.commons.api.RecoveryApi;
import com.obribex.commons.api.handler.ServiceCallbackWithToast;
import com.obribex.commons.common.ClinicRVAdapter;
import com.obribex.commons.common.CommonAdapter;
import com.obribex.commons.common.FollowupRVAdapter;
import com.obribex.commons.common.InquiryRVAdapter;
import com.obribex.commons.common.OfflineRVAdapter;
import com.obribex.commons.common.RecoveryRecordsRVAdapter;
import com.obribex.commons.common.ViewHolder;
import com.obribex.commons.entity.response.ClinicRecordBean;
import com.obribex.commons.entity.response.FollowupBean;
import com.obribex.commons.entity.response.InquiryBean;
import com.obribex.commons.entity.response.OfflineBean;
import com.obribex.commons.entity.response.RecoveryRecordBean;
import com.obribex.commons.litener.OnItemClickListener;
import com.obribex.commons.rest.RestClientManager;
import com.obribex.commons.widget.custom.CustomTitleBar;
import com.obribex.commons.widget.zxshizhefei.mvc.MVCHelper;
import com.obribex.commons.widget.zxshizhefei.mvc.MVCUltraHelper;
import com.obribex.commons.ui.EBBaseActivity;
import com.obribex.mass.R;
import com.obribex.mass.mvp.view.IConsultationI;
import com.obribex.mass.ui.adapter.DossierDataSource;
import com.nineoldandroids.animation.ObjectAnimator;
import com.nineoldandroids.animation.PropertyValuesHolder;

import in.srain.cube.views.ptr.PtrClassicDefaultHeader;
import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.util.Arrays;
import java.util.List;

/**
 * @description 档案 问诊记录
 */
public class IConsultation2Activity extends EBBaseActivity implements IConsultationI {

	/**
	 * Items requested per page; a response with at least this many items means another page may
	 * follow.
	 */
	private static final int PAGE_SIZE = 10;

	/**
	 * Text and underline color of the selected row in the type popup; the two NORMAL colors below
	 * style every other row.
	 */
	private static final int COLOR_SELECTED = Color.parseColor("#39bfad");

	private static final int COLOR_LINE_NORMAL = Color.parseColor("#eeeeee");

	private static final int COLOR_TEXT_NORMAL = Color.parseColor("#323232");

	/**
	 * Popup labels in switch order: index 0 inquiry, 1 follow-up, 2 offline, 3 clinic, 4 recovery.
	 * The switch in initTypeList depends on this order.
	 */
	private static final List<String> TYPE_NAMES = Arrays.asList("问诊咨询", "随访咨询", "线下会诊", "义诊", "哮喘管理计划");

	@Bind(R.id.common_titlebar)
	CustomTitleBar     mCommonTitleBar;
	//问诊
	@Bind(R.id.inquiry_recyclerview)
	RecyclerView       mInquiryRecyclerView;
	@Bind(R.id.inquiry_ptr)
	PtrClassicFrameLayout mInquiryPtr;
	//随访
	@Bind(R.id.followup_recyclerview)
	RecyclerView          mFollowupRecyclerView;
	@Bind(R.id.followup_ptr)
	PtrClassicFrameLayout mFollowupPtr;
	//线下会诊
	@Bind(R.id.offline_recyclerview)
	RecyclerView          mOfflineRecyclerView;
	@Bind(R.id.offline_ptr)
	PtrClassicFrameLayout mOfflinePtr;
	//义诊
	@Bind(R.id.clinic_recyclerview)
	RecyclerView       mClinicRecyclerView;
	@Bind(R.id.clinic_ptr)
	PtrClassicFrameLayout mClinicPtr;
	//隐藏菜单栏
	@Bind(R.id.type_tv)
	TextView   mTypeTv;
	@Bind(R.id.arrow_iv)
	ImageView  mArrowIv;
	/**
	 * Filled by the view binder through RestClientManager.create, not by findViewById.
	 */
	@RestService
	ConsultationApi mConsultationApi;
	@RestService
	ClinicApi       mClinicApi;
	@RestService
	RecoveryApi       mRecoveryApi;
	@Bind(R.id.inquiry_ll)
	LinearLayout      mInquiryLl;
	@Bind(R.id.followup_ll)
	LinearLayout      mFollowupLl;
	@Bind(R.id.offline_ll)
	LinearLayout      mOfflineLl;
	@Bind(R.id.clinic_ll)
	LinearLayout      mClinicLl;
	@Bind(R.id.recovery_recyclerview)
	RecyclerView       mRecoveryRecyclerview;
	@Bind(R.id.recovery_ptr)
	PtrClassicFrameLayout mRecoveryPtr;

	@Bind(R.id.recovery_ll)
	LinearLayout mRecoveryLl;
	//菜单栏区域
	private PopupWindow  popupWindow;
	/**
	 * List inside the popup; its item click listener is what switches categories.
	 */
	private ListView     typeListView;
	/**
	 * Created once in initTypeList, and it tracks the selected row used to color the labels.
	 */
	private CommonAdapter<String> typeAdapter;
	/**
	 * Holds the activity itself, so it can be passed where a Context is needed.
	 */
	private Context activityContext = this;
	//问诊
	private InquiryRVAdapter           inquiryAdapter;
	/**
	 * Each helper pairs one pull-to-refresh frame with its data source and adapter; all five are
	 * created in initListViews and released in onDestroy.
	 */
	private MVCHelper<List<InquiryBean>> inquiryHelper;
	//随访
	private FollowupRVAdapter           followupAdapter;
	private MVCHelper<List<FollowupBean>> followupHelper;
	//线下会诊
	private OfflineRVAdapter           offlineAdapter;
	private MVCHelper<List<OfflineBean>> offlineHelper;
	//义诊
	private ClinicRVAdapter           clinicAdapter;
	private MVCHelper<List<ClinicRecordBean>> clinicHelper;

	private MVCHelper<List<RecoveryRecordBean>> recoveryHelper;
	private RecoveryRecordsRVAdapter       recoveryAdapter;

	/**
	 * Data sources start null and are each built on the first load of their category, then reused,
	 * so the page counter survives switching away and back.
	 */
	private DossierDataSource<List<InquiryBean>>        inquiryDataSource    = null;
	private DossierDataSource<List<FollowupBean>>       followupDataSource   = null;
	private DossierDataSource<List<OfflineBean>>        offlineDataSource    = null;
	private DossierDataSource<List<ClinicRecordBean>>   clinicDataSource     = null;
	private DossierDataSource<List<RecoveryRecordBean>> recoveryDataSource       = null;
	private boolean                                     initialLoad          = true;
	/**
	 * Set by onLoad just before each inquiry or clinic request, because those two categories share
	 * one callback object that must know if the result is a refresh or a load-more.
	 */
	private boolean                                     clinicRefreshing     = false;
	private boolean                                     inquiryRefreshing = false;

	@Override
	public void showConsultations(List<String> gridConsultationBeans) {

	}

	/**
	 * Shared by every inquiry request. It reads inquiryRefreshing at response time, so it relies
	 * on that flag still matching the request that is answering.
	 */
	private ServiceCallbackWithToast<List<InquiryBean>> inquiryCallback = new ServiceCallbackWithToast<List<InquiryBean>>(this) {
		@Override
		public void onSuccess(List<InquiryBean> inquiryBeans) {
			dismissProgressDialog();
			// Example: page 1 returns 10 items, so the page becomes 2; a page of 7 items or a null
			// list sets the page to getMaxPage() instead.
			if (inquiryBeans != null && inquiryBeans.size() >= PAGE_SIZE) {
				inquiryDataSource.setPage(inquiryDataSource.getPage() + 1);
			} else {
				inquiryDataSource.setPage(inquiryDataSource.getMaxPage());
			}
			// A refresh result replaces the list contents through resultRefresh, while a later
			// page goes to resultloadMore.
			if (inquiryRefreshing) {
				inquiryHelper.resultRefresh(inquiryBeans, null);
			} else {
				inquiryHelper.resultloadMore(inquiryBeans, null);
			}
		}


		@Override
		public void failed(String message, String errorCode) {
			super.failed(message, errorCode);
			dismissProgressDialog();
			// Stops the pull-to-refresh header before the helper is told that the result is null.
			mInquiryPtr.refreshComplete();
			if (inquiryRefreshing) {
				inquiryHelper.resultRefresh(null, null);
			} else {
				inquiryHelper.resultloadMore(null, null);
			}
		}

	};

	/**
	 * Same paging and refresh-or-load-more logic as inquiryCallback, driven by clinicRefreshing
	 * and clinicDataSource.
	 */
	private ServiceCallbackWithToast<List<ClinicRecordBean>> clinicCallback = new ServiceCallbackWithToast<List<ClinicRecordBean>>(this) {
		@Override
		public void onSuccess(List<ClinicRecordBean> consultationItemBeanList) {
			dismissProgressDialog();
			if (consultationItemBeanList != null && consultationItemBeanList.size() >= PAGE_SIZE) {
				clinicDataSource.setPage(clinicDataSource.getPage() + 1);
			} else {
				clinicDataSource.setPage(clinicDataSource.getMaxPage());
			}
			if (clinicRefreshing) {
				clinicHelper.resultRefresh(consultationItemBeanList, null);
			} else {
				clinicHelper.resultloadMore(consultationItemBeanList, null);
			}
		}


		@Override
		public void failed(String message, String errorCode) {
			super.failed(message, errorCode);
			dismissProgressDialog();
			mClinicPtr.refreshComplete();
			if (clinicRefreshing) {
				clinicHelper.resultRefresh(null, null);
			} else {
				clinicHelper.resultloadMore(null, null);
			}
		}

	};

	/**
	 * One listener is shared by the inquiry, follow-up, offline and clinic adapters; it branches
	 * on the runtime type of the tapped item. A null item does nothing.
	 */
	private OnItemClickListener<Object> itemClickListener = new OnItemClickListener<Object>() {

		@Override
		public void onItemClick(View view, Object o) {
			if (o != null) {
				Bundle valueBundle = new Bundle();
				// The status and sessionId put here are overwritten by the branches below, because
				// a Bundle keeps only the last value for a key.
				if(o instanceof  InquiryBean){
					InquiryBean item = (InquiryBean) o;
					valueBundle.putString("sessionId", item.id);
					valueBundle.putInt("status", item.status);
					valueBundle.putBoolean("isfinish", item.status == 2 ? true : false);
					// Status 0 opens InquiryDetailActivity with status 1; status 2 opens it with
					// status 3 and the doctor's details; any other status opens
					// ChatForInquiryActivity with status 2.
					if(item.status == 0){
						valueBundle.putInt("status", 1);
						valueBundle.putString("sessionId", item.id);
						Intent intent = new Intent(context, InquiryDetailActivity.class);
						intent.putExtras(valueBundle);
						startActivity(intent);
					}else if (((InquiryBean) o).status == 2){
						valueBundle.putInt("status", 3);
						valueBundle.putString("sessionId", item.id);
						valueBundle.putString("img_url", item.doctorHeadUrl);
						valueBundle.putString("name", item.doctorName);
						valueBundle.putString("doctorid", item.id);
						valueBundle.putString("mydoctorid", item.doctorId);
						openActivityWithExtras(InquiryDetailActivity.class, valueBundle);
					}
					else {
						valueBundle.putInt("status", 2);
						valueBundle.putString("img_url", item.doctorHeadUrl);
						valueBundle.putString("name", item.doctorName);
						valueBundle.putString("doctorid", item.id);
						valueBundle.putString("mydoctorid", item.doctorId);
						openActivityWithExtras(ChatForInquiryActivity.class, valueBundle);
					}
				}else if(o instanceof OfflineBean){
					OfflineBean item = (OfflineBean) o;
					valueBundle.putString("recordTypeId", item.id);
					openActivityWithExtras(DoctorOfflineDetailActivity.class, valueBundle);
				}else if(o instanceof FollowupBean){
					FollowupBean item = (FollowupBean) o;
					// Follow-up status 2 counts as finished and is sent as status 3; any other
					// value is sent as status 2.
					boolean isfinish = item.status==2?true:false;
					if (isfinish){
						valueBundle.putInt("status", 3);
					}else {
						valueBundle.putInt("status", 2);
					}
					valueBundle.putBoolean("isfinish", isfinish);
					valueBundle.putString("img_url", item.doctorHeadUrl);
					valueBundle.putString("name", item.doctorName);
					valueBundle.putString("doctorid", item.id);
					valueBundle.putString("mydoctorid", item.doctorId);
					openActivityWithExtras(ChatForFollowupActivity.class, valueBundle);
				}else if(o instanceof ClinicRecordBean){
					ClinicRecordBean item = (ClinicRecordBean) o;
					// The clinic rule is different: statuses 0 and 1 are unfinished (sent as 2),
					// and every other value is finished (sent as 3). For example, status 2 gives
					// isfinish true and status 3.
					boolean isfinish = item.status==0 || item.status==1?false:true;
					if (isfinish){
						valueBundle.putInt("status", 3);
					}else {
						valueBundle.putInt("status", 2);
					}
					valueBundle.putBoolean("isfinish", isfinish);
					valueBundle.putString("img_url", item.doctorHeadUrl);
					valueBundle.putString("name", item.doctorName);
					valueBundle.putString("doctorid", item.id);
					valueBundle.putString("mydoctorid", item.doctorId);
					openActivityWithExtras(ChatForFollowupActivity.class, valueBundle);
				}
			}
		}
	};

	/**
	 * The layout must be set before ButterKnife.bind, or the required views are not found.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_consultation2);
		ButterKnife.bind(this);
		initialize();

	}


	/**
	 * Dismissing the popup here keeps its window from outliving the activity.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (popupWindow != null) {
			popupWindow.dismiss();
			popupWindow = null;
		}
		// The helpers are created in initListViews, so this assumes that method has run.
		clinicHelper.destory();
		inquiryHelper.destory();
		offlineHelper.destory();
		followupHelper.destory();
		recoveryHelper.destory();
		ButterKnife.unbind(this);
	}

	/**
	 * The right title-bar button is hidden and the title is set.
	 */
	@Override
	protected void initViews() {
		mCommonTitleBar = (CustomTitleBar) findViewById(R.id.common_titlebar);
		mCommonTitleBar.getB_right().setVisibility(View.GONE);
		mCommonTitleBar.getEtv_title().setText("咨询记录");
	}

	/**
	 * Order matters: the popup and list adapter must exist before row 0 is clicked, and the
	 * helpers must exist before a load method runs. Clicking row 0 selects the first category,
	 * which loads only if mTypeTv does not already show that label.
	 */
	@Override
	protected void bindBackButton() {
		initPopupWindow();
		initListViews();
		typeListView.performItemClick(typeListView.getAdapter().getView(0, null, null), 0, typeListView.getAdapter().getItemId(0));
	}

	/**
	 * Gives one category the classic header and links it as a UI handler, so the header follows
	 * pull, refresh and completion events. It also gives the list a vertical LinearLayoutManager.
	 */
	private void initPtrView(Context context, PtrClassicFrameLayout mPtr, RecyclerView mRecyclerView) {
		PtrClassicDefaultHeader header2 = new PtrClassicDefaultHeader(context);
		mPtr.setHeaderView(header2);
		mPtr.addPtrUIHandler(header2);
		// The header stays visible for 800 ms while it closes after a refresh completes.
		mPtr.setDurationToCloseHeader(800);
		// The last-update time is tracked per activity, so every category's header shows the same
		// timestamp.
		header2.setLastUpdateTimeRelateObject(this);
		mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
	}

	/**
	 * Each category gets the same setup: pull-to-refresh frame, MVCUltraHelper on that frame, and
	 * an empty-state image. Recovery uses its own empty image.
	 */
	private void initListViews() {
		initPtrView(activityContext, mInquiryPtr, mInquiryRecyclerView);
		inquiryHelper = new MVCUltraHelper(mInquiryPtr);
		inquiryHelper.setEmptyDrawableRes(R.drawable.inquiry_empty_icon);
		initPtrView(activityContext, mFollowupPtr, mFollowupRecyclerView);
		followupHelper = new MVCUltraHelper(mFollowupPtr);
		followupHelper.setEmptyDrawableRes(R.drawable.inquiry_empty_icon);
		initPtrView(activityContext, mOfflinePtr, mOfflineRecyclerView);
		offlineHelper = new MVCUltraHelper(mOfflinePtr);
		offlineHelper.setEmptyDrawableRes(R.drawable.inquiry_empty_icon);
		initPtrView(activityContext, mClinicPtr, mClinicRecyclerView);
		clinicHelper = new MVCUltraHelper(mClinicPtr);
		clinicHelper.setEmptyDrawableRes(R.drawable.inquiry_empty_icon);
        initPtrView(activityContext, mRecoveryPtr, mRecoveryRecyclerview);
		recoveryHelper = new MVCUltraHelper(mRecoveryPtr);
        recoveryHelper.setEmptyDrawableRes(R.drawable.recovery_empty_icon);
	}


	/**
	 * Each call rebinds the data source and adapter to the helper and refreshes, so reselecting
	 * this category reloads it from the start.
	 */
	private void loadInquiry() {
		if(null == inquiryDataSource){
			inquiryDataSource = new DossierDataSource();
			inquiryDataSource.setListener(new DossierDataSource.IloadDatas() {
				@Override
				public void onLoad(int page, boolean isRefresh) {
					// Records the mode for the shared inquiryCallback. The progress dialog is
					// shown only for refreshes, not for load-more pages.
					inquiryRefreshing = isRefresh;
					if (isRefresh) {
						showProgressDialog("正在加载");
					}
					mConsultationApi.doInquiryRecordsQuery(page, PAGE_SIZE, inquiryCallback);
				}
			});
		}
		inquiryHelper.setDataSource(inquiryDataSource);
		// The adapter is built once, with the shared item listener.
		if (null == inquiryAdapter) {
			inquiryAdapter = new InquiryRVAdapter(this, mInquiryRecyclerView);
			inquiryAdapter.setPlatform(1);
			inquiryAdapter.setOnItemClickListener(itemClickListener);
			inquiryHelper.setAdapter(inquiryAdapter);
		}
        inquiryHelper.refresh();

	}

	/**
	 * Unlike inquiry and clinic, this category gives each request its own callback, which captures
	 * isRefresh as a final local, so no shared flag is needed.
	 */
	private void loadFollowup() {
		if(null == followupDataSource){
			showProgressDialog("正在加载");
			followupDataSource = new DossierDataSource();
			followupDataSource.setListener(new DossierDataSource.IloadDatas() {
				@Override
				public void onLoad(int page, final boolean isRefresh) {
					if (isRefresh) {
						showProgressDialog("正在加载");
					}
					// Follow-up records come from the same ConsultationApi as inquiries and
					// offline records.
					mConsultationApi.doFollowupRecordsQuery(page, PAGE_SIZE, new ServiceCallbackWithToast<List<FollowupBean>>(IConsultation2Activity.this) {
						@Override
						public void onSuccess(List<FollowupBean> followupBeens) {
							dismissProgressDialog();
							if (followupBeens != null && followupBeens.size() >= PAGE_SIZE) {
								followupDataSource.setPage(followupDataSource.getPage() + 1);
							} else {
								followupDataSource.setPage(followupDataSource.getMaxPage());
							}
							if (isRefresh) {
								followupHelper.resultRefresh(followupBeens, null);
							} else {
								followupHelper.resultloadMore(followupBeens, null);
							}
						}


						@Override
						public void failed(String message, String errorCode) {
							super.failed(message, errorCode);
							dismissProgressDialog();
							if (isRefresh) {
								followupHelper.resultRefresh(null, null);
							} else {
								followupHelper.resultloadMore(null, null);
							}
						}
					});
				}
			});
		}
		followupHelper.setDataSource(followupDataSource);
		if (null == followupAdapter) {
			followupAdapter = new FollowupRVAdapter(this, mFollowupRecyclerView);
			followupAdapter.setPlatform(1);
			followupAdapter.setOnItemClickListener(itemClickListener);
			followupHelper.setAdapter(followupAdapter);
		}
		followupHelper.refresh();
	}

	/**
	 * Offline loading follows the follow-up pattern with a per-request callback. Its failure path
	 * only stops the dialog and the pull header and does not call the helper.
	 */
	private void loadOffline() {
		if(null == offlineDataSource){
			offlineDataSource = new DossierDataSource();
			showProgressDialog("正在加载");
			offlineDataSource.setListener(new DossierDataSource.IloadDatas() {
				@Override
				public void onLoad(int page, final boolean isRefresh) {
					if (isRefresh) {
						showProgressDialog("正在加载");
					}
					mConsultationApi.doOfflineConsultationRecordsQuery(page, PAGE_SIZE, new ServiceCallbackWithToast<List<OfflineBean>>(IConsultation2Activity.this) {
						@Override
						public void onSuccess(List<OfflineBean> offlineBeens) {
							dismissProgressDialog();
							if (offlineBeens != null && offlineBeens.size() >= PAGE_SIZE) {
								offlineDataSource.setPage(offlineDataSource.getPage() + 1);
							} else {
								offlineDataSource.setPage(offlineDataSource.getMaxPage());
							}
							if (isRefresh) {
								offlineHelper.resultRefresh(offlineBeens, null);
							} else {
								offlineHelper.resultloadMore(offlineBeens, null);
							}
						}

						// The toast comes from the superclass, then the dialog and the
						// pull-to-refresh header are closed.
						@Override
						public void failed(String message, String errorCode) {
							super.failed(message, errorCode);
							dismissProgressDialog();
							mOfflinePtr.refreshComplete();
						}
					});
				}
			});
		}
		offlineHelper.setDataSource(offlineDataSource);
		if (offlineAdapter == null) {
			offlineAdapter = new OfflineRVAdapter(this, mOfflineRecyclerView);
			offlineAdapter.setOnItemClickListener(itemClickListener);
			offlineAdapter.setPlatform(1);
			offlineHelper.setAdapter(offlineAdapter);
		}
		offlineHelper.refresh();
	}

    /**
     * Recovery records come from RecoveryApi. Taps on them go to HealthDataActivity, not the
     * shared item listener, because this adapter's listener is typed to RecoveryRecordBean.
     */
    private void loadRecovery() {
        if (null == recoveryDataSource) {
            recoveryDataSource = new DossierDataSource();
            showProgressDialog("正在加载");
            recoveryDataSource.setListener(new DossierDataSource.IloadDatas() {

                @Override
                public void onLoad(int page, final boolean isRefresh) {
                    if(isRefresh){
                        showProgressDialog("正在加载");
                    }
                    mRecoveryApi.doGetRecoveryRecordsRequest(page, PAGE_SIZE, new ServiceCallbackWithToast<List<RecoveryRecordBean>>(IConsultation2Activity.this) {
                        @Override
                        public void onSuccess(List<RecoveryRecordBean> list) {
							dismissProgressDialog();
							if (list != null && list.size() >= PAGE_SIZE) {
                                recoveryDataSource.setPage(recoveryDataSource.getPage() + 1);
							} else {
                                recoveryDataSource.setPage(recoveryDataSource.getMaxPage());
							}
							if (isRefresh) {
								recoveryHelper.resultRefresh(list, null);
							} else {
								recoveryHelper.resultloadMore(list, null);
							}
                        }


                        @Override
                        public void failed(String message, String errorCode) {
                            super.failed(message, errorCode);
                            dismissProgressDialog();
                            mRecoveryPtr.refreshComplete();
                        }
                    });
                }
            });
        }
        recoveryHelper.setDataSource(recoveryDataSource);
        if (null == recoveryAdapter) {
            recoveryAdapter = new RecoveryRecordsRVAdapter(this, mRecoveryRecyclerview);
            recoveryAdapter.setOnItemClickListener(new OnItemClickListener<RecoveryRecordBean>() {

				@Override
				public void onItemClick(View v, RecoveryRecordBean data) {
					openRecord(v, data);
				}

				// Passes the tapped record straight to HealthDataActivity.startWithRecord.
				public void openRecord(View v, RecoveryRecordBean data) {
					HealthDataActivity.startWithRecord(context, data);
				}
			});
            recoveryAdapter.setPlatform(1);
            recoveryHelper.setAdapter(recoveryAdapter);
        }
        recoveryHelper.refresh();
    }

	/**
	 * Same structure as loadInquiry: a shared clinicCallback and the clinicRefreshing flag set in
	 * onLoad.
	 */
	private void loadClinic() {
		if(null == clinicDataSource){
			clinicDataSource = new DossierDataSource();
			showProgressDialog("正在加载");
			clinicDataSource.setListener(new DossierDataSource.IloadDatas() {
				@Override
				public void onLoad(int page, boolean isRefresh) {
					clinicRefreshing = isRefresh;
					if (isRefresh) {
						showProgressDialog("正在加载");
					}
					mClinicApi.doClinicRecordsQuery(page, PAGE_SIZE, clinicCallback);
				}
			});
		}
		clinicHelper.setDataSource(clinicDataSource);
		if (null == clinicAdapter) {
			clinicAdapter = new ClinicRVAdapter(this, mClinicRecyclerView);
			clinicAdapter.setPlatform(1);
			clinicAdapter.setOnItemClickListener(itemClickListener);
			clinicHelper.setAdapter(clinicAdapter);
		}
		clinicHelper.refresh();
	}

	/**
	 * Toggles the popup. The arrow's tag records the open state (true when opening) before the
	 * arrow animates, because arrowShowWithAnim reads that tag to pick its rotation.
	 */
	@OnClick(R.id.cb_ll)
	protected void clickPopWindowView(View view){
		// popupWindow is created in bindBackButton, so this needs that setup to have happened.
		if (!popupWindow.isShowing()) {
			showPopupView(view);
			mArrowIv.setTag(true);
		} else {
			popupWindow.dismiss();
			mArrowIv.setTag(false);
		}
		arrowShowWithAnim(mArrowIv);
	}

	/**
	 * The custom header's back icon just closes the screen.
	 */
	@OnClick(R.id.header_left_iv2)
	protected void clickHeaderLeftIv(View v){
		finish();
	}

	/**
	 * The popup opens 1 pixel below the given anchor view and takes focus.
	 */
	public void showPopupView(View parent) {
		popupWindow.setFocusable(true);
		popupWindow.showAsDropDown(parent, 0, 1);
	}

	/**
	 * The popup window is built only once, but initTypeList runs on every call.
	 */
	private void initPopupWindow() {
		if (null == popupWindow) {
			final View contentView = LayoutInflater.from(this).inflate(R.layout.popwindow_record_layout, null);
			typeListView = (ListView) contentView.findViewById(R.id.lv);
			// A zero-size layout is set before the PopupWindow constructor supplies the real size.
			contentView.setLayoutParams(new LinearLayout.LayoutParams(0, 0));
			WindowManager wm = (WindowManager) activityContext.getSystemService(Context.WINDOW_SERVICE);
			DisplayMetrics dm = new DisplayMetrics();
			wm.getDefaultDisplay().getMetrics(dm);
			// The popup is as large as the display, so its content covers the area below the
			// anchor, and taps outside the list reach contentView.
			int height = dm.heightPixels;
			int width = dm.widthPixels;
			popupWindow = new PopupWindow(contentView, width, height);
			popupWindow.setFocusable(true);
			popupWindow.setTouchable(true);
			popupWindow.setAnimationStyle(R.style.popup_anim);
			// A tap on the content area outside the list closes the popup.
			contentView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					popupWindow.dismiss();
				}
			});
			// Every dismissal, by a row tap, an outside tap or the toggle, resets the arrow tag to
			// closed and plays the arrow animation.
			popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
				@Override
				public void onDismiss() {
					mArrowIv.setTag(false);
					arrowShowWithAnim(mArrowIv);
				}
			});
			// Gives the window a background drawable; PopupWindow uses its background for
			// outside-touch and back-key dismissal on older platforms.
			popupWindow.setBackgroundDrawable(new BitmapDrawable());
		}
		initTypeList();
	}

	/**
	 * The adapter is created once with the five fixed labels and row 0 selected. The item click
	 * listener is installed again on every call.
	 */
	private void initTypeList() {
		if (typeAdapter == null) {
			typeAdapter = new CommonAdapter<String>(IConsultation2Activity.this, R.layout.item_recode_layout, TYPE_NAMES) {
				// convert styles one row. The row matching the adapter's selected position gets
				// the selected color on its text and underline; every other row gets the normal
				// colors.
				@Override
				protected void convert(ViewHolder viewHolder, String item) {
					int position = getCurrentPosition();
					int selectedPosition = getSelectedPosition();
					viewHolder.setText(R.id.recode_tv, item);
					if (position == selectedPosition) {
						viewHolder.setTextColor(R.id.recode_tv, COLOR_SELECTED);
						viewHolder.getView(R.id.recode_line).setBackgroundColor(COLOR_SELECTED);
					} else {
						viewHolder.setTextColor(R.id.recode_tv, COLOR_TEXT_NORMAL);
						viewHolder.getView(R.id.recode_line).setBackgroundColor(COLOR_LINE_NORMAL);
					}
				}
			};
			typeAdapter.setSelectedPosition(0);
			typeListView.setAdapter(typeAdapter);
		}
		// A tap marks the row as selected and closes the popup, then switches category only when
		// the label differs from the one shown. Tapping the current label again just closes the
		// popup.
		typeListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
				String typeName = (String) typeAdapter.getItem(i);
				typeAdapter.setSelectedPosition(i);
				popupWindow.dismiss();
				if (!TextUtils.isEmpty(typeName) && !mTypeTv.getText().equals(typeName)) {
					//取消之前的请求
					RestClientManager.clearCurrentTasks(IConsultation2Activity.this);
					mTypeTv.setText(typeName);
					// Each case makes exactly one of the five containers visible. For example,
					// tapping index 2 while inquiry is shown hides the inquiry container, shows
					// the offline one, and calls loadOffline.
					switch (i) {
						case 0://问诊
							mInquiryLl.setVisibility(View.VISIBLE);
							mFollowupLl.setVisibility(View.GONE);
							mOfflineLl.setVisibility(View.GONE);
							mClinicLl.setVisibility(View.GONE);
							mRecoveryLl.setVisibility(View.GONE);
							loadInquiry();
							break;
						case 1://随访
							mInquiryLl.setVisibility(View.GONE);
							mFollowupLl.setVisibility(View.VISIBLE);
							mOfflineLl.setVisibility(View.GONE);
							mClinicLl.setVisibility(View.GONE);
							mRecoveryLl.setVisibility(View.GONE);
							loadFollowup();
							break;
						case 2://线下
							mInquiryLl.setVisibility(View.GONE);
							mFollowupLl.setVisibility(View.GONE);
							mOfflineLl.setVisibility(View.VISIBLE);
							mClinicLl.setVisibility(View.GONE);
							mRecoveryLl.setVisibility(View.GONE);
							loadOffline();
							break;
						case 3://义诊
							mInquiryLl.setVisibility(View.GONE);
							mFollowupLl.setVisibility(View.GONE);
							mOfflineLl.setVisibility(View.GONE);
							mClinicLl.setVisibility(View.VISIBLE);
							mRecoveryLl.setVisibility(View.GONE);
							loadClinic();
							break;
						case 4://哮喘计划
							mInquiryLl.setVisibility(View.GONE);
							mFollowupLl.setVisibility(View.GONE);
							mOfflineLl.setVisibility(View.GONE);
							mClinicLl.setVisibility(View.GONE);
							mRecoveryLl.setVisibility(View.VISIBLE);
                            loadRecovery();
							break;
					}
				}
			}
		});

	}

	/**
	 * Plays a 500 ms pulse on the view: alpha and scale go 1 → 0.6 → 1 while it turns a half
	 * circle.
	 */
	public void arrowShowWithAnim(View rotationView) {
		PropertyValuesHolder pvhOp = PropertyValuesHolder.ofFloat("alpha", new float[]{1, 0.6f, 1});
		PropertyValuesHolder pvhX = PropertyValuesHolder.ofFloat("scaleX", new float[]{1, 0.6f, 1});
		PropertyValuesHolder pvhY = PropertyValuesHolder.ofFloat("scaleY", new float[]{1, 0.6f, 1});

		// A tag of Boolean true (popup open) starts the rotation at 0, so 0 → 180. Any other tag,
		// including null, starts at 180, so 180 → 360, which looks the same as 0 at rest.
		Object openFlag = rotationView.getTag();
		float angle = 180;
		if ((openFlag != null) && (openFlag instanceof Boolean) && ((Boolean) openFlag)) {
			angle = 0;
		}
		PropertyValuesHolder pvhR = PropertyValuesHolder.ofFloat("rotation", angle, angle + 180);
		ObjectAnimator.ofPropertyValuesHolder(rotationView, pvhOp, pvhX, pvhY, pvhR).setDuration(500).start();
	}
}

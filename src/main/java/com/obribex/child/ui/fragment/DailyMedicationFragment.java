/*
 * Shows one day's medication entries in a pull-to-refresh list with sticky headers. From this
 * screen the user marks entries taken or not taken, deletes type 3 or 4 entries, changes a take
 * time, or opens the plan and add-record screens. Every change goes through mRpcMedicineApi, and
 * each success closes the progress dialog, tells other screens over Ring keys and re-queries the
 * day through doQueryDailyMedicineDetailRequest. That query flattens grouped server data into one
 * list whose header ids drive the sticky headers. mIntentClass must be set through setIntentClass
 * before the view is built, and the list also reloads when a Ring message arrives on the daily
 * refresh key.
 */
package com.obribex.child.ui.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.oblaria.ring.Ring;
import com.oblaria.ring.RingSubscriber;
import com.obribex.child.R;
import com.obribex.child.tools.MsgUtils;
import com.obribex.child.ui.activity.MedicationPlanActivity;
import com.obribex.child.ui.activity.MultiDrugActivity;
import com.obribex.child.ui.adapter.DailyMedicineRVAdapterV2;
import com.obribex.child.ui.adapter.RpcServiceMassCallbackAdapter;
import com.obribex.child.ui.dialog.CardDetailDialog;
import com.obribex.child.wxapi.IndexConsultAdapter;
import com.obribex.commons.api.RpcMedicineApi;
import com.obribex.commons.common.IntentClass;
import com.obribex.commons.entity.CalendarTrans;
import com.obribex.commons.entity.MedicineBean;
import com.obribex.commons.entity.request.ModifyTodayTokenMedicineStatusCommand;
import com.obribex.commons.entity.request.TokenMedicineTimeReq;
import com.obribex.commons.entity.response.DailyMedicineResponseBeanV2;
import com.obribex.commons.util.DateUtil;
import com.obribex.commons.widget.ConfirmDialog;
import com.obribex.commons.widget.swiperefershview.StickyRecyclerHeadersDecoration;

import in.srain.cube.views.ptr.PtrClassicDefaultHeader;
import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import thunder.Thunder;
import thunder.annotations.RpcService;

public class DailyMedicationFragment extends EBBaseFragment {

	/**
	 * Thunder.bind in onCreateView fills this in and Thunder.unbind in onDestroyView sets it back
	 * to null, so it is usable only while the view exists.
	 */
	@RpcService
	RpcMedicineApi mRpcMedicineApi;

	@BindView(R.id.health_policy_recycler_view)
	RecyclerView mRecyclerView;
	@BindView(R.id.ptr_frame_layout)
	PtrClassicFrameLayout mPtrFrameLayout;

	@BindView(R.id.right_submit_btn)
	Button mRightSubmitBtn;

	@BindView(R.id.left_submit_btn)
	Button mLeftSubmitBtn;


	/**
	 * Holds both ids and the flag that hides the plan button and picks which refresh keys are
	 * sent; it stays null until setIntentClass is called.
	 */
	private IntentClass mIntentClass;
	private DailyMedicineRVAdapterV2 mDailyMedicineRVAdapterV2;
	/**
	 * Passed to both MedicationPlanActivity and MultiDrugActivity.
	 */
	private String mRecoveryPlanStreamFormId;
	/**
	 * The id the daily query sends; it is also passed to MultiDrugActivity.
	 */
	private String mAsthmaPlanDailyDataId;

	@Override
	protected void initExtraIntentData() {
		super.initExtraIntentData();
		// mIntentClass is read without a null check, so setIntentClass must run first, and
		// mLeftSubmitBtn must already be bound.
		mRecoveryPlanStreamFormId = mIntentClass.getString("STRING");
		mAsthmaPlanDailyDataId = mIntentClass.getString("STRING1");
		// When this flag is true the plan button is hidden, and doActionWhenOperationSuccess later
		// sends the health-data refresh key instead of the history one.
		if (mIntentClass.getBoolean()) {
			mLeftSubmitBtn.setVisibility(View.GONE);
		}
	}

	@Override
	protected void initTopBarViews() {
		super.initTopBarViews();
		mRightSubmitBtn.setText("添加记录");
		mLeftSubmitBtn.setText("用药计划");
	}

	@Override
	protected void initOthers() {
		super.initOthers();
		// The adapter must exist before the first query, because the query's success callback
		// writes into mDailyMedicineRVAdapterV2.
		initRecyclerViewAdapter();
		doQueryDailyMedicineDetailRequest();
	}

	private void initRecyclerViewAdapter() {
		LinearLayoutManager llm = new LinearLayoutManager(context);
		llm.setOrientation(LinearLayoutManager.VERTICAL);
		mRecyclerView.setLayoutManager(llm);

		mDailyMedicineRVAdapterV2 = new DailyMedicineRVAdapterV2(context);
		mDailyMedicineRVAdapterV2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The cast assumes the adapter tags clicked views with a MedicineBean or null; a
				// tag of any other type throws ClassCastException.
				final MedicineBean tag = (MedicineBean) v.getTag();
				switch (v.getId()) {
					case R.id.drug_status_tv:
						// A null tag reaches the helper, which then does nothing.
						handleDrugTokenTimeViewClickEvent(v, tag);
						break;
					case R.id.token_btn:
						if (tag != null) {
							// Any type other than 1 to 4 matches no case below, so the click does
							// nothing.
							final int type = tag.type;
							// types 3 and 4 are removed after confirmation; 1 and 2 toggle the taken state
							switch (type) {
								case 3:
								case 4: {
									// The confirm text depends only on whether the type is 3, and
									// the delete for tag.planId runs only from the dialog's
									// confirm click.
									ConfirmDialog dialog = new ConfirmDialog(DailyMedicationFragment.this.context, type == 3 ? "您确定未服用该紧急用药吗？" : "您确定未服用该用药吗?");
									dialog.setOnClickListener(new View.OnClickListener() {
										@Override
										public void onClick(View v) {
											showProgressDialog(type == 3 ? "正在取消紧急用药." : "正在取消该用药.");
											mRpcMedicineApi.doDeleteMultiTokenMedicine(tag.planId, new RpcServiceMassCallbackAdapter<String>(DailyMedicationFragment.this.context) {
												@Override
												public void success(String obj) {
													doActionWhenOperationSuccess();
												}

												@Override
												public void failed(String code, String error) {
													// Closing the progress dialog on failure keeps it
													// from staying open; on success
													// doActionWhenOperationSuccess closes it instead.
													dismissProgressDialog();
													super.failed(code, error);
												}
											});
										}
									});
									dialog.show();
								}
								break;
								case 1:
								case 2: {

									ModifyTodayTokenMedicineStatusCommand command = new ModifyTodayTokenMedicineStatusCommand();
									command.planId = tag.planId;
									// Type 1 sends token true and type 2 sends false; for example,
									// a type 2 entry gets command.token = false and the cancelling
									// progress text.
									command.token = tag.type == 1;

									showProgressDialog(tag.type == 1 ? "正在服用." : "正在取消.");
									mRpcMedicineApi.doPutTokenMedicine(command, new RpcServiceMassCallbackAdapter<String>(DailyMedicationFragment.this.context) {
										@Override
										public void success(String obj) {
											doActionWhenOperationSuccess();
										}

										@Override
										public void failed(String code, String error) {
											super.failed(code, error);
											dismissProgressDialog();
										}
									});

									break;
								}
							}
						}
						break;
				}

			}
		});
		mRecyclerView.setAdapter(mDailyMedicineRVAdapterV2);
		// initPtrFrameLayout ends with autoRefresh, and the pull header's refresh also queries the
		// day through onRefreshBegin.
		initPtrFrameLayout(mPtrFrameLayout);
		// The decoration reads header ids from the adapter, which is why flat copies each group's
		// type into headerId.
		StickyRecyclerHeadersDecoration headersDecor = new StickyRecyclerHeadersDecoration(mDailyMedicineRVAdapterV2);
		mRecyclerView.addItemDecoration(headersDecor);
	}

	/**
	 * Must be called before the view is created, because initExtraIntentData and the add-record
	 * dialog read the field without null checks.
	 */
	public void setIntentClass(IntentClass mIntentClass) {
		this.mIntentClass = mIntentClass;
	}


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View viewRoot = inflater.inflate(R.layout.fragment_daily_medication_layout, container, false);
		// Ring registration and both bindings happen before initSteps, so the views and
		// mRpcMedicineApi are set by the time any init step uses them.
		RingSubscriber.register(this);
		bind = ButterKnife.bind(this, viewRoot);
		Thunder.bind(this);
		initSteps();
		return viewRoot;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// After this call mRpcMedicineApi is null, so callbacks that later reach
		// doActionWhenOperationSuccess skip the re-query.
		Thunder.unbind(this);
		RingSubscriber.unregister(this);
	}


	private void initPtrFrameLayout(final PtrClassicFrameLayout mPtrFrameLayout) {
		final PtrClassicDefaultHeader header = new PtrClassicDefaultHeader(context);
		header.setLastUpdateTimeRelateObject(this);
		// The header takes 800 ms to close after refreshComplete is called.
		mPtrFrameLayout.setDurationToCloseHeader(800);
		mPtrFrameLayout.setHeaderView(header);
		mPtrFrameLayout.addPtrUIHandler(header);
		mPtrFrameLayout.setPtrHandler(new PtrHandler() {
			@Override
			public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
				// A pull starts a refresh only when the default check finds the list scrolled to
				// its top.
				return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
			}

			@Override
			public void onRefreshBegin(PtrFrameLayout frame) {
				doQueryDailyMedicineDetailRequest();
			}
		});

		// Starts a refresh at once, which runs onRefreshBegin and so the daily query.
		mPtrFrameLayout.autoRefresh();
	}

	/**
	 * Turns grouped server data into one flat list in server order and stamps each medicine with
	 * its group's type as headerId. A null or empty input returns null, but groups whose
	 * medicineLists are all empty return an empty list. For example, groups {type 1: a, b}, {type
	 * 3: none} and {type 4: c} give a and b with headerId 1, then c with headerId 4. The same bean
	 * objects are changed in place and added, not copied.
	 */
	private List<MedicineBean> flat(List<DailyMedicineResponseBeanV2> list) {
		List<MedicineBean> listRet = null;
		if (list != null && list.size() != 0) {
			listRet = new ArrayList<>();
			int headId;
			List<MedicineBean> medicineList;

			for (DailyMedicineResponseBeanV2 dailyMedicineResponseBeanSp : list) {
				if (dailyMedicineResponseBeanSp.medicineList != null && dailyMedicineResponseBeanSp.medicineList.size() != 0) {
					headId = dailyMedicineResponseBeanSp.type;
					medicineList = dailyMedicineResponseBeanSp.medicineList;
					for (MedicineBean medicineBean : medicineList) {
						medicineBean.headerId = headId;
						listRet.add(medicineBean);
					}
				}
			}
		}
		return listRet;
	}

	/**
	 * Reloads the whole day for mAsthmaPlanDailyDataId. Both outcomes call refreshComplete so the
	 * pull header closes, and a failure leaves the adapter's previous data untouched.
	 */
	private void doQueryDailyMedicineDetailRequest() {
		mRpcMedicineApi.doGetMedicineDailyV2(mAsthmaPlanDailyDataId, new RpcServiceMassCallbackAdapter<List<DailyMedicineResponseBeanV2>>(DailyMedicationFragment.this.context) {
			@Override
			public void success(List<DailyMedicineResponseBeanV2> list) {

				// For an empty response flat returns null, and that null is what the adapter
				// receives.
				mDailyMedicineRVAdapterV2.setObject(flat(list));
				mPtrFrameLayout.refreshComplete();
			}

			@Override
			public void failed(String code, String error) {
				super.failed(code, error);
				mPtrFrameLayout.refreshComplete();
			}
		});
	}

	@OnClick({R.id.right_submit_btn, R.id.left_submit_btn})
	protected void handleViewClickEvent(View v) {
		switch (v.getId()) {
			case R.id.left_submit_btn: {
				// Opens the plan screen for mRecoveryPlanStreamFormId.
				MedicationPlanActivity.startActivity(context, mRecoveryPlanStreamFormId);
			}
			break;
			case R.id.right_submit_btn: {
				// The two choices that start MultiDrugActivity differ only in the boolean
				// argument, false for inquiry and true for offline. Doctor fields come from
				// mIntentClass, with the doctor type defaulting to 0.
				CardDetailDialog.showDialog(context, 1002, new CardDetailDialog.DialogClick() {
					@Override
					public void onClick(View view, Dialog dialog) {
						switch (view.getId()) {
							case R.id.inquiry: {
								dialog.dismiss();
								MultiDrugActivity.startActivity(DailyMedicationFragment.this.context, mRecoveryPlanStreamFormId,
										mAsthmaPlanDailyDataId, mIntentClass.getString(IndexConsultAdapter.doctorHeadUrl),
										mIntentClass.getString(IndexConsultAdapter.doctorName), mIntentClass.getString(IndexConsultAdapter.doctorId), false, mIntentClass.getInteger(IndexConsultAdapter.doctorType, 0));
							}
							break;
							case R.id.offline: {
								dialog.dismiss();
								MultiDrugActivity.startActivity(DailyMedicationFragment.this.context, mRecoveryPlanStreamFormId,
										mAsthmaPlanDailyDataId, mIntentClass.getString(IndexConsultAdapter.doctorHeadUrl),
										mIntentClass.getString(IndexConsultAdapter.doctorName), mIntentClass.getString(IndexConsultAdapter.doctorId), true, mIntentClass.getInteger(IndexConsultAdapter.doctorType, 0));
							}
							break;
							case R.id.cancle_tv: {
								dialog.dismiss();
							}
							break;
						}
					}
				});
			}
			break;
		}
	}

	/**
	 * Opens a date-and-time picker that starts at the entry's current take time. On confirm it
	 * sends only the chosen HH:mm together with the entry's planId and type. Nothing happens for a
	 * null tag or when calArr is null.
	 */
	private void handleDrugTokenTimeViewClickEvent(View v, MedicineBean tag) {
		if (tag != null) {
			// The parsed take time sets the picker's starting calendar and also supplies its end
			// limits below.
			final Date medicineDate = DateUtil.getDate2(tag.medicineTokenTime);
			final MedicineBean medicineBean = tag;
			Calendar calendar = Calendar.getInstance();
			calendar.setTime(medicineDate);

			int[] calArr = CalendarTrans.transCalendarToYMD(calendar);
			CalendarFragment.FragmentBuilder builder = CalendarFragment.createBuilder(
					context, ((FragmentActivity) context).getSupportFragmentManager())
					.setCalendar(CalendarTrans.getBeforeDay(Calendar.getInstance()))
					.setCancelableOnTouchOutside(true)
					.setCalendar(calendar)
					.setCenterTitle("调整用药时间")
					.setHhMm();
			CalendarFragment calendarFragment = builder.getCalendarFragment().setCyclic(false);
			if (calArr != null) {
				// calArr holds year, month and day at indices 0, 1 and 2, so the values are passed
				// in reverse to the day, month and year setters.
				calendarFragment.setEndDay(calArr[2])
						.setEndMonth(calArr[1])
						.setEndYear(calArr[0])
						.setInterceptorDirect(false);

				calendarFragment
						.setCalendarWheelListener(new CalendarFragment.CalendarWheelListener() {
							@Override
							public void onConfirm(String year, Calendar calendarDate) {
								if (calendarDate != null) {
									// Only the hour and minute are kept, so the date part of the
									// picked value never reaches the request.
									String hhmm = DateUtil.dateToString(calendarDate.getTime(), "HH:mm");

									if (TextUtils.isEmpty(hhmm)) {
										Toast.makeText(DailyMedicationFragment.this.context, "请选择用药时间", Toast.LENGTH_LONG).show();
									} else {
										// medicineBean is the final copy of tag that this inner
										// listener can capture.
										TokenMedicineTimeReq req = new TokenMedicineTimeReq(medicineBean.planId, hhmm, medicineBean.type);
										showProgressDialog("正在调整用药时间.");
										mRpcMedicineApi.doPutTokenMedicineTime(req, new RpcServiceMassCallbackAdapter<String>(DailyMedicationFragment.this.context) {
											@Override
											public void success(String obj) {
												doActionWhenOperationSuccess();
											}

											@Override
											public void failed(String code, String error) {
												super.failed(code, error);
												dismissProgressDialog();
											}
										});
									}
								}
							}
						});
				// The picker is shown only after its listener is attached, so every confirm has a
				// handler.
				builder.showFragment();
			}
		}
	}

	/**
	 * The progress dialog is closed first. Then other screens are signalled, and this list is
	 * re-queried last while the view still exists.
	 */
	private void doActionWhenOperationSuccess() {
		dismissProgressDialog();
		// The same flag that hid the plan button selects which screens are told to refresh, and
		// only the non-flag path also updates the home screen.
		if (mIntentClass != null && mIntentClass.getBoolean()) {
			RingSubscriber.registerWithFilter("HEALTH_DATA_REFRESH_RING_KEY", true);
		} else {
			RingSubscriber.registerWithFilter("HISTORY_MEDICINE_REFRESH_RING_KEY", true);
			MsgUtils.updateHomeFragmentData(context);
		}
		// This is null once onDestroyView has run Thunder.unbind, so a late success does not query
		// through a released client.
		if (mRpcMedicineApi != null) {
			doQueryDailyMedicineDetailRequest();
		}
	}

	/**
	 * Shares its key with onReceiveRefreshRingWithDate, and the Ring binder picks this method for
	 * Boolean payloads. Null and false are ignored; only true reloads the list.
	 */
	@Ring(filter = "DAILY_MEDICINE_REFRESH_RING_KEY")
	void onReceiveRefreshRing(Boolean isDataStatusRefreshAction) {
		if (isDataStatusRefreshAction == null) {
			return;
		}
		if (isDataStatusRefreshAction.booleanValue()) {
			doQueryDailyMedicineDetailRequest();
		}
	}

	/**
	 * String payloads on the same key reload the list only when they equal today's date in
	 * DateUtil.getDateString's format, so yesterday's date or an empty string does nothing.
	 */
	@Ring(filter = "DAILY_MEDICINE_REFRESH_RING_KEY")
	void onReceiveRefreshRingWithDate(String date) {
		if (TextUtils.isEmpty(date)) {
			return;
		}
		if (date.equals(DateUtil.getDateString(Calendar.getInstance().getTime()))) {
			doQueryDailyMedicineDetailRequest();
		}
	}
}

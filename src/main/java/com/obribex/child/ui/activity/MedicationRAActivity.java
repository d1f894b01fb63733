/*
 * Screen for creating or editing one medication plan. It is opened with either a MedicineBean or a
 * MedicineCategoryBean, plus a plan-stream id string; the static startActivity methods pack both
 * into the intent. The payload type, and for a category its medicineType, choose the mode. Daily
 * mode edits a list of dose rows, a start and end date and a frequency, while the other category
 * mode only picks one amount and unit. initOthers fetches any saved plan by base id to fill rows,
 * dates and frequency fields, and picker dialogs and a ring event for a newly selected medicine
 * then change that state. Submit validates the visible fields and sends either a plan edit or a
 * multi-drug request, then refreshes home data and opens the record screen.
 */
package com.obribex.child.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.oblaria.ring.Ring;
import com.oblaria.ring.RingSubscriber;
import com.obribex.child.R;
import com.obribex.child.api.HomeApi;
import com.obribex.child.tools.MsgUtils;
import com.obribex.child.ui.adapter.MedicinePlanCommonAdapter;
import com.obribex.child.ui.adapter.NormalStringWheelAdapter;
import com.obribex.child.ui.adapter.RpcServiceMassCallbackAdapter;
import com.obribex.child.ui.fragment.CalendarFragment;
import com.obribex.child.ui.fragment.DoubleWheelFragment;
import com.obribex.child.ui.fragment.SingleWheelFragment;
import com.obribex.commons.api.MedicineApi;
import com.obribex.commons.common.IntentClass;
import com.obribex.commons.datacache.SettingUtil;
import com.obribex.commons.entity.CalendarTrans;
import com.obribex.commons.entity.MedicineBean;
import com.obribex.commons.entity.MedicineCategoryBean;
import com.obribex.commons.entity.request.MedicinePlanRequestBean;
import com.obribex.commons.entity.request.MultiDrugRequestBean;
import com.obribex.commons.entity.response.MedicinePlanDetailResponseBean;
import com.obribex.commons.entity.response.MultiMedicineResponseBean;
import com.obribex.commons.protocol.MedicineUtil;
import com.obribex.commons.ui.EBBaseActivity;
import com.obribex.commons.util.ActivityHelper;
import com.obribex.commons.util.DateUtil;
import com.obribex.commons.util.Utils;
import com.obribex.commons.widget.ConfirmDialog;
import com.obribex.commons.widget.ScrollViewListView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import thunder.annotations.RpcService;

/**
 * 添加用药
 */
public class MedicationRAActivity extends EBBaseActivity {
	@RpcService
	MedicineApi mMedicineApi;
	@RpcService
	HomeApi mHomeApi;
	@BindView(R.id.plan_add_iv)
	TextView mPlanAddIv;
	@BindView(R.id.count_tv)
	TextView mCountTv;
	@BindView(R.id.submit_btn)
	Button mSubmitBtn;
	@BindView(R.id.header_center_tv)
	TextView mHeaderCenterTv;
	@BindView(R.id.drug_name_tv)
	TextView mDrugNameTv;
	@BindView(R.id.start_drug_plan_tv)
	TextView mStartDrugPlanTv;
	@BindView(R.id.end_drug_plan_tv)
	TextView mEndDrugPlanTv;
	@BindView(R.id.start_drug_time_tv)
	TextView mStartDrugTimeTv;
	@BindView(R.id.end_drug_time_tv)
	TextView mEndDrugTimeTv;
	@BindView(R.id.drug_frequency_tv)
	TextView mDrugFrequencyTv;
	@BindView(R.id.drug_plan_lv)
	ScrollViewListView mDrugPlanLv;
	@BindView(R.id.tips_tv)
	TextView mTipsTv;
	@BindView(R.id.header_left_iv)
	ImageView mHeaderLeftIv;
	@BindView(R.id.header_right_iv)
	ImageView mHeaderRightIv;
	@BindView(R.id.header_right_tv)
	TextView mHeaderRightTv;
	@BindView(R.id.start_drug_arrow_iv)
	ImageView mStartDrugArrowIv;
	@BindView(R.id.end_drug_arrow_iv)
	ImageView mEndDrugArrowIv;
	@BindView(R.id.drug_frequency_arrow_iv)
	ImageView mDrugFrequencyArrowIv;
	@BindView(R.id.count_rl)
	RelativeLayout mCountRl;
	@BindView(R.id.start_drug_rl)
	RelativeLayout mStartDrugRl;
	@BindView(R.id.end_drug_rl)
	RelativeLayout mEndDrugRl;
	@BindView(R.id.drug_frequency_rl)
	RelativeLayout mDrugFrequencyRl;
	@BindView(R.id.normal_medicine_ll)
	LinearLayout mNormalMedicineLl;
	private MedicinePlanCommonAdapter mMedicinePlanCommonAdapter;
	/**
	 * Start and end of the plan. The end defaults to CalendarTrans.getAfterDay of now, and the end
	 * picker takes its lower bound from the start. Both are moved to the server dates when those
	 * parse.
	 */
	private Calendar mStartCalendar, mEndCalendar;
	/**
	 * Wheel value lists: amounts and frequencies come from MedicineUtil, and units come from the
	 * category's comma-separated medicineUnit or a generated list. Frequency indices 0, 1 and 2
	 * match frequencyType 1, 2 and 3 in submit and in the response handling.
	 */
	private ArrayList<String> mCountValues, mUnitValues, mDrugFrequency;
	/**
	 * Set only when the intent carries a MedicineBean; together with mMedicineCategoryBean it
	 * decides the screen mode and which wheel a row's amount opens.
	 */
	private MedicineBean mMedicineBean;
	private String mMedicineName;
	private String mMedicineBaseId;
	private String mMedicineId;
	/**
	 * Amount and unit for the non-daily category mode. It stays null until the category's first
	 * list entry or the count wheel sets it, and submit refuses to send while it is null.
	 */
	private MultiDrugRequestBean mMultiDrugRequestBean;
	/**
	 * Extra string from the intent, sent with the detail query and with both submit requests.
	 */
	private String mRecoveryPlanStreamFormId;
	/**
	 * Set only for a MedicineCategoryBean payload; medicineType 0 selects the daily row editor,
	 * and any other value selects the single amount-and-unit form.
	 */
	private MedicineCategoryBean mMedicineCategoryBean;

	@BindView(R.id.interval_et)
	EditText mIntervalEt;
	@BindView(R.id.interval_ll)
	LinearLayout mIntervalLl;
	@BindView(R.id.stop_et)
	EditText mStopEt;
	@BindView(R.id.stop_ll)
	LinearLayout mStopLl;
	@BindView(R.id.use_et)
	EditText mUseEt;
	@BindView(R.id.additional_frequency_ll)
	LinearLayout mAdditionalFrequencyLl;
	/**
	 * Default amount and unit for rows added with the add button. They start as the first amount
	 * wheel value (1.0 if it does not parse) and the first unit, and are later replaced by the
	 * first row of the server plan or of a received medicine.
	 */
	private float medicineNum;
	private String medicineUnit;
	/**
	 * Last plan detail from the server; submit copies its medicineInfoId into the request when
	 * this is set.
	 */
	private MedicinePlanDetailResponseBean medicinePlanDetailResponseBean;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_add_medicine);
		// Views are bound before initSteps runs, so anything it triggers that touches the
		// @BindView fields finds them set.
		ButterKnife.bind(this);
		initSteps();
		// This subscription, paired with unregister in onDestroy, lets onReceiveSelectedMedicine
		// get events while the screen exists.
		RingSubscriber.register(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		RingSubscriber.unregister(this);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The hardware back key is consumed, and only a confirmed dialog finishes the activity;
		// the header back icon finishes directly without asking.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			ConfirmDialog.showDialog(context, "确定退出编辑?", new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					((Activity) context).finish();
				}
			});
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void initExtraIntentData() {
		super.initExtraIntentData();
		mStartCalendar = Calendar.getInstance();
		mEndCalendar = CalendarTrans.getAfterDay(mStartCalendar);
		// The adapter must exist before the payload branch below, because the daily category
		// branch hands it the category's medicine list.
		initMedicationPlanListView();
		Serializable serializable = (Serializable) mIntentClass.getSerializable();
		if (serializable != null) {
			if (serializable instanceof MedicineBean) {
				mMedicineBean = (MedicineBean) serializable;
				mMedicineName = mMedicineBean.medicineName;
				mMedicineBaseId = mMedicineBean.medicineBaseInfoId;
				mHeaderCenterTv.setText("日常用药");
				mMedicineId = mMedicineBean.medicineBaseInfoId;
				medicineUnit = mMedicineBean.medicineUnit;
			} else if (serializable instanceof MedicineCategoryBean) {
				mMedicineCategoryBean = (MedicineCategoryBean) serializable;
				mMedicineName = ((MedicineCategoryBean) serializable).medicineName;
				mMedicineBaseId = ((MedicineCategoryBean) serializable).medicineBaseInfoId;
				mMedicineId = ((MedicineCategoryBean) serializable).medicineInfoId;
				// medicineType 0 is daily mode: the amount row is hidden, the frequency label gets
				// a fixed text, the start is set to today, and the end shows the none placeholder
				// that submit treats as no end date.
				if (mMedicineCategoryBean.medicineType == 0) {
					mCountRl.setVisibility(View.GONE);
					mHeaderCenterTv.setText("日常用药");
					mNormalMedicineLl.setVisibility(View.VISIBLE);
					mMedicinePlanCommonAdapter.setMedicineListBeans(mMedicineCategoryBean.medicineList);
					mTipsTv.setVisibility(mMedicineCategoryBean.medicineList != null
							&& mMedicineCategoryBean.medicineList.size() > 0 ? View.VISIBLE : View.GONE);
					mDrugFrequencyTv.setText("每天");
					mStartDrugTimeTv.setText(DateUtil.dateToString(mStartCalendar.getTime(), "yyyy-MM-dd"));
					mEndDrugTimeTv.setText("无");
				} else {
					// For other types, the first list entry, if any, seeds the shown amount (two
					// decimals plus unit, e.g. 1.5 and X shows 1.50 X). It also seeds
					// mMultiDrugRequestBean, which is only created here when not yet set.
					if (mMedicineCategoryBean.medicineList != null && mMedicineCategoryBean.medicineList.size() > 0) {
						MedicineBean medicine = mMedicineCategoryBean.medicineList.get(0);
						mCountTv.setText(String.format(Locale.getDefault(), "%.2f %s",
								medicine.medicineNum,
								medicine.medicineUnit));
						if (mMultiDrugRequestBean == null) {
							mMultiDrugRequestBean = new MultiDrugRequestBean();
							mMultiDrugRequestBean.medicineNum = medicine.medicineNum;
							mMultiDrugRequestBean.medicineUnit = medicine.medicineUnit;
						}
					}
					mHeaderCenterTv.setText("特殊情况用药");
					mCountRl.setVisibility(View.VISIBLE);
					mNormalMedicineLl.setVisibility(View.GONE);
				}
				// Units come from the category's comma-separated string, so X,Y gives wheel values
				// X and Y with X as the row default. An empty or null string falls back to the
				// generated unit list; a MedicineBean payload leaves mUnitValues null.
				String medicineUnitStr = mMedicineCategoryBean.medicineUnit;
				if (!TextUtils.isEmpty(medicineUnitStr)) {
					mUnitValues = new ArrayList<>(Arrays.asList(medicineUnitStr.split(",")));
					medicineUnit = mUnitValues.get(0);
				} else {
					mUnitValues = MedicineUtil.generateTokenMedicineUnit();
					medicineUnit = mUnitValues.get(0);
				}
			}
		}
		mRecoveryPlanStreamFormId = mIntentClass.getString();
		mCountValues = MedicineUtil.generateTokenMedicineAmount();
		// The default amount is the first amount wheel value parsed as a float. A parse failure,
		// or an empty list where get(0) throws, falls back to 1.0.
		try {
			medicineNum = Float.valueOf(mCountValues.get(0));
		} catch (Exception e) {
			medicineNum = 1.0f;
			e.printStackTrace();
		}
		mDrugFrequency = MedicineUtil.generateTokenMedicineType();
	}

	@Override
	protected void initTopBarViews() {
		super.initTopBarViews();
		// Shows the name taken from the payload; submit later reads the name back from this view,
		// not from mMedicineName.
		setTextViewText(mDrugNameTv, mMedicineName);
	}

	@Override
	protected void initOthers() {
		super.initOthers();
		// Loads any saved plan for this medicine; the query is skipped when the payload gave no
		// base id.
		doQueryMedicineDetailInquiry();
	}

	/**
	 * 初始化用药计划
	 */
	private void initMedicationPlanListView() {
		mMedicinePlanCommonAdapter = new MedicinePlanCommonAdapter(context);
		mMedicinePlanCommonAdapter.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(final View view) {
				// Each row view's tag is read as its Integer row position, which addresses the
				// adapter entry.
				switch (view.getId()) {
					case R.id.time_tv:
						CalendarFragment.createBuilder(context, getSupportFragmentManager())
								.setCancelableOnTouchOutside(true)
								.setCenterTitle("选择用药时间")
								.setHhMm()
								.show()
								.setCalendarWheelListener(new CalendarFragment.CalendarWheelListener() {
									@Override
									public void onConfirm(String centerTitle, Calendar calendar) {
										// A null calendar means nothing was confirmed; otherwise
										// the row time is stored as HH:mm, e.g. 08:30.
										if (calendar != null) {
											Integer integer = (Integer) view.getTag();
											mMedicinePlanCommonAdapter.setDrugTime(integer, DateUtil.dateToString(calendar.getTime(), "HH:mm"));
										}
									}
								});
						break;
					case R.id.count_tv:
						// A category payload picks amount and unit on two wheels and passes the
						// confirmed string to setDrugName2 unparsed. A MedicineBean payload picks
						// only the amount. With neither payload set, the click does nothing.
						if (mMedicineCategoryBean != null) {
							MedicineBean medicineBean1 = mMedicinePlanCommonAdapter.getItem((Integer) view.getTag());
							DoubleWheelFragment.createBuilder(context, getSupportFragmentManager())
									.setCenterTitle("用药计划详情")
									.setCancelableOnTouchOutside(true)
									.setFirstWheelValues(mCountValues)
									.setSecondWheelValues(mUnitValues)
									.setSelectFirstValue(Utils.getMedicineNum(medicineBean1.medicineNum))
									.setSelectSecondValue(medicineBean1.medicineUnit)
									.show()
									.setWheelChangeListener(new NormalStringWheelAdapter.WheelChangeListener() {
										@Override
										public void onConfirm(String string, Object obj) {
											if (string != null) {
												Integer integer = (Integer) view.getTag();
												mMedicinePlanCommonAdapter.setDrugName2(integer, string);
											}
										}
									});
						} else if (mMedicineBean != null) {
							MedicineBean medicineBean = mMedicinePlanCommonAdapter.getItem((Integer) view.getTag());
							SingleWheelFragment.createBuilder(context, getSupportFragmentManager())
									.setCancelableOnTouchOutside(true).setCenterTitle("用药计划详情")
									.setSelectValue(Utils.getMedicineNum(medicineBean.medicineNum))
									.setWheelValues(mCountValues)
									.show().setWheelChangeListener(new NormalStringWheelAdapter.WheelChangeListener() {
								@Override
								public void onConfirm(String string, Object obj) {
									if (string != null) {
										Integer integer = (Integer) view.getTag();
										mMedicinePlanCommonAdapter.setDrugName(integer, string);
									}
								}
							});
						}
						break;
					case R.id.delete_iv:
						mMedicinePlanCommonAdapter.deleteMedicineBean((Integer) view.getTag());
						break;
				}
			}
		});
		mDrugPlanLv.setAdapter(mMedicinePlanCommonAdapter);
	}

	private void doQueryMedicineDetailInquiry() {
		// No base id means there is no saved plan to look up, so both the query and the progress
		// dialog are skipped.
		if (mMedicineBaseId != null) {
			showProgressDialog("正在查询");
			mMedicineApi.doGetMedicinePlanDetailRequest(mRecoveryPlanStreamFormId, null, mMedicineBaseId, new
					RpcServiceMassCallbackAdapter<MedicinePlanDetailResponseBean>(context) {


						@Override
						public void success(MedicinePlanDetailResponseBean bean) {
							dismissProgressDialog();
							if (bean != null) {
								medicinePlanDetailResponseBean = bean;
								// Row defaults follow the saved plan's first row, or fall back to
								// 1.0 and the first unit when it has none.
								setMedicineNumUnit(medicinePlanDetailResponseBean.medicineList);
								resetMedicationFrequencyStatus(bean);
								setTextViewText(mStartDrugTimeTv, bean.planStartTime);
								// A date string that does not parse leaves the calendar as it was,
								// while the text view still shows the raw string.
								Date planStart = DateUtil.getDate(bean.planStartTime);
								if (planStart != null) {
									mStartCalendar.setTime(planStart);
								}
								setTextViewText(mEndDrugTimeTv, bean.medicineEndTime);
								Date planEnd = DateUtil.getDate(bean.medicineEndTime);
								if (planEnd != null) {
									mEndCalendar.setTime(planEnd);
								}
							}
							// A null list keeps the rows set from the intent; a non-null list,
							// even an empty one, replaces them and sets the tips visibility.
							if (bean != null && bean.medicineList != null) {
								mMedicinePlanCommonAdapter.setMedicineListBeans(bean.medicineList);
								mTipsTv.setVisibility(bean.medicineList.size() > 0 ? View.VISIBLE : View.GONE);
							}
						}

						@Override
						public void failed(String errorStatus, String errorMsg) {
							super.failed(errorStatus, errorMsg);
							dismissProgressDialog();
						}
					});
		}
	}

	@OnClick(value = {R.id.count_rl, R.id.start_drug_rl, R.id.end_drug_rl, R.id.plan_add_iv, R.id.header_left_iv, R.id.drug_frequency_rl})
	protected void handleViewClickEvent(final View view) {
		switch (view.getId()) {
			case R.id.count_rl:
				DoubleWheelFragment.createBuilder(context, getSupportFragmentManager())
						.setCenterTitle("用药计划详情")
						.setCancelableOnTouchOutside(true)
						.setFirstWheelValues(mCountValues)
						.setSecondWheelValues(mUnitValues)
						.show()
						.setWheelChangeListener(new NormalStringWheelAdapter.WheelChangeListener() {
							@Override
							public void onConfirm(String string, Object obj) {
								if (string != null) {
									// The confirmed string is split on _0x11_, e.g. 2.5_0x11_X
									// gives medicineNum 2.5 and unit X, shown as 2.50 X in the
									// default locale's format. A missing unit part keeps the
									// previous unit, and a non-numeric amount keeps the previous
									// amount.
									String[] values = string.split("_0x11_");
									if (mMultiDrugRequestBean == null)
										mMultiDrugRequestBean = new MultiDrugRequestBean();
									if (values.length >= 2)
										mMultiDrugRequestBean.medicineUnit = values[1];
									try {
										mMultiDrugRequestBean.medicineNum = Float.valueOf(values[0]);
									} catch (Exception e) {
										e.printStackTrace();
									}
									mCountTv.setText(String.format(Locale.getDefault(), "%.2f %s",
											mMultiDrugRequestBean.medicineNum,
											mMultiDrugRequestBean.medicineUnit));
								}
							}
						});
				break;
			case R.id.plan_add_iv:
				// New rows copy the current default amount and unit.
				mMedicinePlanCommonAdapter.addEmptyMedicineBean(medicineNum, medicineUnit);
				break;
			case R.id.start_drug_rl:
				handleStartDrugViewClickEvent();
				break;
			case R.id.end_drug_rl:
				handleEndDrugViewClickEvent();
				break;
			case R.id.header_left_iv:
				finish();
				break;
			case R.id.drug_frequency_rl:
				handleDrugFrequencyClickEvent();
				break;
		}
	}

	/**
	 * 设置用药开始日期
	 */
	protected void handleStartDrugViewClickEvent() {
		// The picker opens at mStartCalendar. Confirming replaces the field with the returned
		// calendar object, and if updating the text throws, the start falls back to now.
		CalendarFragment.FragmentBuilder builder = CalendarFragment.createBuilder(context, getSupportFragmentManager()).setCancelableOnTouchOutside(true)
				.setCenterTitle("选择日期").setCalendar(mStartCalendar).setYyyyMmDd();
		CalendarFragment calendarFragment = builder.getCalendarFragment();
		calendarFragment.setCyclic(false)
				.setInterceptorDirect(true)
				.setCalendarWheelListener(new CalendarFragment.CalendarWheelListener() {
					@Override
					public void onConfirm(String centerTitle, Calendar calendar) {
						if (calendar != null) {
							try {
								mStartCalendar = calendar;
								setTextViewText(mStartDrugTimeTv, transCalendarToStringDate(calendar));
							} catch (Exception e) {
								e.printStackTrace();
								mStartCalendar = Calendar.getInstance();
							}
						}
					}
				});
		builder.showFragment();
	}

	/**
	 * 设置用药结束日期
	 */
	protected void handleEndDrugViewClickEvent() {
		CalendarFragment.FragmentBuilder builder = CalendarFragment.createBuilder(context, getSupportFragmentManager()).setCancelableOnTouchOutside(true)
				.setCenterTitle("选择日期").setCalendar(mEndCalendar).setYyyyMmDd().setInterceptor(true);
		CalendarFragment calendarFragment = builder.getCalendarFragment();
		// The end picker's lower bound is the current start date, read as year, month and day at
		// indices 0, 1 and 2. If the start cannot be split, the picker is not shown at all.
		int[] startArray = CalendarTrans.transCalendarToYMD(mStartCalendar);
		if (startArray != null) {
			calendarFragment.setStartDay(startArray[2])
					.setStartMonth(startArray[1])
					.setStartYear(startArray[0])
					.setCyclic(false)
					.setInterceptorDirect(true)
					.setCalendarWheelListener(new CalendarFragment.CalendarWheelListener() {
						@Override
						public void onConfirm(String centerTitle, Calendar calendar) {
							if (calendar != null) {
								try {
									// If updating the text throws, the end falls back to
									// CalendarTrans.getAfterMonth of now.
									mEndCalendar = calendar;
									setTextViewText(mEndDrugTimeTv, transCalendarToStringDate(calendar));
								} catch (Exception e) {
									e.printStackTrace();
									mEndCalendar = CalendarTrans.getAfterMonth(Calendar.getInstance());
								}
							}
						}
					});
			builder.showFragment();
		}
	}

	protected void handleDrugFrequencyClickEvent() {
		SingleWheelFragment.createBuilder(context, getSupportFragmentManager()).setCancelableOnTouchOutside(true)
				.setCenterTitle("选择吃药频率").setWheelValues(mDrugFrequency)
				.show().setWheelChangeListener(new NormalStringWheelAdapter.WheelChangeListener() {
			@Override
			public void onConfirm(String string, Object obj) {
				resetMedicationFrequencyStatus(string);
			}
		});
	}

	/**
	 * 重置间隔内容界面
	 */
	private void resetMedicationFrequencyStatus(String value) {
		// Matching is by the wheel's display text. Null or the first option hides the extra
		// inputs, the second shows the interval field, and the third shows the eat-and-stop
		// fields. Any other text leaves visibility as it was, and the label is set to the value in
		// every case.
		if (value == null || value.equals(mDrugFrequency.get(0))) {
			setMedicationDividerVisible(View.GONE);
		} else if (value.equals(mDrugFrequency.get(1))) {
			setMedicationDividerVisible(View.VISIBLE);
		} else if (value.equals(mDrugFrequency.get(2))) {
			setMedicationEatAndStopVisible(View.VISIBLE);
		}
		setTextViewText(mDrugFrequencyTv, value);
	}

	private void resetMedicationFrequencyStatus(MedicinePlanDetailResponseBean responseBean) {
		// Maps the saved frequencyType back to the UI. A null bean, null type or 1 shows the first
		// option with no extra inputs; 2 shows the interval field filled from stopDayNum; 3 shows
		// the use and stop fields from tokenDayNum and stopDayNum. Any other type changes nothing.
		if (responseBean != null
				&& responseBean.frequencyType != null
				&& responseBean.frequencyType != 1) {
			if (responseBean.frequencyType == 2) {
				setMedicationDividerVisible(View.VISIBLE);
				setTextViewText(mDrugFrequencyTv, mDrugFrequency.get(1));
				if (responseBean.stopDayNum != null) {
					setEditTextText(mIntervalEt, responseBean.stopDayNum + "");
				}
			} else if (responseBean.frequencyType == 3) {
				setTextViewText(mDrugFrequencyTv, mDrugFrequency.get(2));
				setMedicationEatAndStopVisible(View.VISIBLE);
				String stopDays = null;
				String useDays = null;
				if (responseBean.stopDayNum != null) {
					stopDays = responseBean.stopDayNum + "";
				}
				if (responseBean.tokenDayNum != null) {
					useDays = responseBean.tokenDayNum + "";
				}
				setEditTextText(mUseEt, useDays);
				setEditTextText(mStopEt, stopDays);
			}
		} else {
			setTextViewText(mDrugFrequencyTv, mDrugFrequency.get(0));
			setMedicationDividerVisible(View.GONE);
		}
	}

	@OnClick(value = {R.id.submit_btn})
	protected void onClickSubmitBtn(final View view) {
		// Daily mode (a MedicineBean, or a category with medicineType 0) goes through full
		// validation. Other categories send the single amount and unit with type 3. With no
		// payload at all, nothing is sent.
		if (mMedicineBean != null
				|| (mMedicineCategoryBean != null && mMedicineCategoryBean.medicineType == 0)) {
			submitNormalMedication(view);
		} else if (mMedicineCategoryBean != null) {
			if (mMultiDrugRequestBean == null) {
				showToast("请选择用量");
				return;
			}
			mMultiDrugRequestBean.medicineName = mMedicineCategoryBean.medicineName;
			mMultiDrugRequestBean.recoveryPlanStreamFormId = mRecoveryPlanStreamFormId;
			mMultiDrugRequestBean.type = 3;
			// The button stays unclickable until either callback runs, which blocks a second
			// submit while the request is pending.
			view.setClickable(false);
			showProgressDialog("正在提交");
			mMedicineApi.doPostMultiDrugRequest(mMultiDrugRequestBean, new RpcServiceMassCallbackAdapter<MultiMedicineResponseBean>(this) {
				@Override
				public void success(MultiMedicineResponseBean multiMedicineResponseBean) {
					view.setClickable(true);
					dismissProgressDialog();
					// After success, home data is refreshed before the record screen opens; this
					// activity is not finished here.
					MsgUtils.updateHomeFragmentData(context);
					MedicineRecordActivity.startActivity(context);
				}

				@Override
				public void failed(String errorStatus, String errorMsg) {
					super.failed(errorStatus, errorMsg);
					view.setClickable(true);
					dismissProgressDialog();
				}
			});
		}
	}

	private void submitNormalMedication(final View view) {
		MedicinePlanRequestBean requestBean = new MedicinePlanRequestBean();
		requestBean.recoveryPlanStreamFormId = mRecoveryPlanStreamFormId;
		requestBean.medicineBaseInfoId = mMedicineBaseId;
		// medicineInfoId is only known once the detail query has returned a plan.
		if (medicinePlanDetailResponseBean != null) {
			requestBean.medicineInfoId = medicinePlanDetailResponseBean.medicineInfoId;
		}
		// The name is read from the text view, which a received medicine may have changed since
		// the payload was read.
		String drugName = mDrugNameTv.getText().toString().trim();
		if (TextUtils.isEmpty(drugName)) {
			Toast.makeText(context, "请填写药品名称", Toast.LENGTH_SHORT).show();
			return;
		}
		requestBean.medicineName = drugName;
		if (mMedicinePlanCommonAdapter == null || mMedicinePlanCommonAdapter.getCount() == 0) {
			Toast.makeText(context, "请添加用药计划", Toast.LENGTH_SHORT).show();
			return;
		}
		requestBean.medicineList = mMedicinePlanCommonAdapter.getMedicineListBeans();
		// Every row needs a time, a unit and an amount; the first incomplete row stops the submit.
		for (MedicineBean medicineBean : requestBean.medicineList) {
			if (TextUtils.isEmpty(medicineBean.medicineTokenTime) ||
					TextUtils.isEmpty(medicineBean.medicineUnit) ||
					medicineBean.medicineNum == null) {
				Toast.makeText(context, "请完善用药计划", Toast.LENGTH_SHORT).show();
				return;
			}
		}
		String drugStartTime = mStartDrugTimeTv.getText().toString().trim();
		if (TextUtils.isEmpty(drugStartTime)) {
			Toast.makeText(context, "请选择用药时间", Toast.LENGTH_SHORT).show();
			return;
		}
		requestBean.planStartTime = drugStartTime;
		String drugEndTime = mEndDrugTimeTv.getText().toString().trim();
		// The end date is optional: empty text, or the none placeholder set for daily categories,
		// leaves medicineEndTime unset.
		if (!TextUtils.isEmpty(drugEndTime) && !drugEndTime.equals("无")) {
			requestBean.medicineEndTime = drugEndTime;
		}
		String drugFrequency = mDrugFrequencyTv.getText().toString().trim();
		if (TextUtils.isEmpty(drugFrequency)) {
			Toast.makeText(context, "请选择用药频率", Toast.LENGTH_SHORT).show();
			return;
		}
		// The request starts as daily (type 1) with both day counts cleared, then the frequency
		// label decides. The second option gives type 2 with the interval in stopDayNum, e.g. 3
		// becomes stopDayNum 3. The third gives type 3, e.g. use 5 and stop 2 become tokenDayNum 5
		// and stopDayNum 2. Any other label stays type 1.
		requestBean.frequencyType = 1;
		requestBean.stopDayNum = null;
		requestBean.tokenDayNum = null;
		if (drugFrequency.equals(mDrugFrequency.get(1))) {
			String interval = mIntervalEt.getText().toString().trim();
			if (TextUtils.isEmpty(interval)) {
				Toast.makeText(context, "请设置间隔时间", Toast.LENGTH_SHORT).show();
				return;
			}
			requestBean.frequencyType = 2;
			// Non-numeric or out-of-int-range text makes Integer.valueOf throw, which shows the
			// same missing-value toast.
			try {
				requestBean.stopDayNum = Integer.valueOf(interval);
			} catch (Exception e) {
				e.printStackTrace();
				Toast.makeText(context, "请设置间隔时间", Toast.LENGTH_SHORT).show();
				return;
			}
		} else if (drugFrequency.equals(mDrugFrequency.get(2))) {
			String drugUseNum = mUseEt.getText().toString().trim();
			String drugStopNum = mStopEt.getText().toString().trim();
			if (TextUtils.isEmpty(drugUseNum) || TextUtils.isEmpty(drugStopNum)) {
				Toast.makeText(context, "请同时设置吃药天数及停药天数", Toast.LENGTH_SHORT).show();
				return;
			}
			requestBean.frequencyType = 3;
			try {
				requestBean.stopDayNum = Integer.valueOf(drugStopNum);
				requestBean.tokenDayNum = Integer.valueOf(drugUseNum);
			} catch (Exception e) {
				e.printStackTrace();
				Toast.makeText(context, "请同时设置吃药天数及停药天数", Toast.LENGTH_SHORT).show();
				return;
			}
		}
		// Validation has passed, so only now is the button disabled and the request sent.
		showProgressDialog("正在提交.");
		view.setClickable(false);
		mMedicineApi.doPutMedicinePlanEditRequest(requestBean,
				new RpcServiceMassCallbackAdapter<String>(context) {
					@Override
					public void success(String s) {
						dismissProgressDialog();
						view.setClickable(true);
						MsgUtils.updateHomeFragmentData(context);
						MedicineRecordActivity.startActivity(context);
					}

					@Override
					public void failed(String errorStatus, String errorMsg) {
						// Unlike the other failure callbacks, this one skips super.failed and
						// shows its own retry toast.
						view.setClickable(true);
						dismissProgressDialog();
						Toast.makeText(context, "提交失败，请重试", Toast.LENGTH_SHORT).show();
					}
				});
	}


	/**
	 * 设置医嘱周期
	 */
	public void setMedicationDividerVisible(int visibility) {
		// Values other than VISIBLE, INVISIBLE and GONE are ignored. The extra-input container is
		// shown only for VISIBLE, so INVISIBLE collapses it. The eat-and-stop row is always
		// hidden, which makes this and setMedicationEatAndStopVisible mutually exclusive.
		if (visibility == View.VISIBLE ||
				visibility == View.INVISIBLE ||
				visibility == View.GONE) {
			mAdditionalFrequencyLl.setVisibility(visibility == View.VISIBLE ?
					View.VISIBLE : View.GONE);
			mStopLl.setVisibility(View.GONE);
			mIntervalLl.setVisibility(visibility);
		}
	}

	/**
	 * 设置吃几停几
	 */
	public void setMedicationEatAndStopVisible(int visibility) {
		// Mirror of setMedicationDividerVisible: the interval row is always hidden and the
		// eat-and-stop row takes the given visibility.
		if (visibility == View.VISIBLE ||
				visibility == View.INVISIBLE ||
				visibility == View.GONE) {
			mAdditionalFrequencyLl.setVisibility(visibility == View.VISIBLE ?
					View.VISIBLE : View.GONE);
			mIntervalLl.setVisibility(View.GONE);
			mStopLl.setVisibility(visibility);
		}
	}

	private String transCalendarToStringDate(Calendar calendar) {
		// A null calendar gives empty text instead of throwing.
		if (calendar == null) return "";
		return DateUtil.dateToString(calendar.getTime(), "yyyy-MM-dd");
	}


	private void setMedicineNumUnit(List<MedicineBean> medicineList) {
		// An absent or empty list resets the defaults to 1.0 and the first unit. That unit comes
		// from mUnitValues when a category set it, otherwise from the generated unit list. A
		// non-empty list supplies its first row's amount and unit.
		if (medicineList == null || medicineList.isEmpty()) {
			medicineNum = 1.0f;
			medicineUnit = mUnitValues != null ? mUnitValues.get(0)
					: MedicineUtil.generateTokenMedicineUnit().get(0);
		} else {
			medicineNum = medicineList.get(0).medicineNum;
			medicineUnit = medicineList.get(0).medicineUnit;
		}
	}

	private void setMedicineNumUnit(MedicineCategoryBean medicineCategoryBean) {
		// A null category uses the generated unit list directly, ignoring mUnitValues.
		if (medicineCategoryBean != null) {
			setMedicineNumUnit(medicineCategoryBean.medicineList);
		} else {
			medicineNum = 1.0f;
			medicineUnit = MedicineUtil.generateTokenMedicineUnit().get(0);
		}
	}

	@Ring(filter = "SELECT_MEDICINE_ASSOCIATION_RING_KEY")
	void onReceiveSelectedMedicine(MedicineCategoryBean medicineBean) {
		setTextViewText(mDrugNameTv, medicineBean.medicineName);
		if (!medicineBean.isEmpty) {
			List<MedicineBean> medicineList = new ArrayList<>();
			// Rows are filtered by the user's adult flag: adults keep useObjType 0 and -1, and
			// others keep 1 and -1. If the filter keeps nothing, the full list is shown, e.g. an
			// adult receiving only type 1 rows still sees them.
			if (SettingUtil.getAdultFlagOfUser()) {
				for (MedicineBean bean : medicineBean.medicineList) {
					if (bean.useObjType == 0 || bean.useObjType == -1) {
						medicineList.add(bean);
					}
				}
			} else {
				for (MedicineBean bean : medicineBean.medicineList) {
					if (bean.useObjType == 1 || bean.useObjType == -1) {
						medicineList.add(bean);
					}
				}
			}
			mMedicinePlanCommonAdapter.setMedicineListBeans(medicineList.isEmpty() ?
					medicineBean.medicineList : medicineList);
			// Row defaults follow the first row now shown.
			setMedicineNumUnit(mMedicinePlanCommonAdapter.getMedicineListBeans());
			mMedicinePlanCommonAdapter.notifyDataSetChanged();
		} else {
			// An empty selection clears the rows and resets the defaults from the category.
			setMedicineNumUnit(medicineBean);
			mMedicinePlanCommonAdapter.setMedicineListBeans(new ArrayList<MedicineBean>());
			mMedicinePlanCommonAdapter.notifyDataSetChanged();
		}
	}

	public static void startActivity(Context context, MedicineCategoryBean bean, String recoveryPlanStreamFormId) {
		// Packs the bean and id as the serializable and string extras that initExtraIntentData
		// reads back; a category payload opens one of the two category modes.
		IntentClass intentClass = new IntentClass();
		intentClass.addSerializable(bean);
		intentClass.addString(recoveryPlanStreamFormId);
		intentClass.bindIntent(context, MedicationRAActivity.class);
		ActivityHelper.startActivity(intentClass);
	}

	public static void startActivity(Context context, MedicineBean medicineBeanMessageBody, String recoveryPlanStreamFormId) {
		// A MedicineBean payload opens daily mode, with the amount-only row wheel.
		IntentClass intentClass = new IntentClass();
		intentClass.addSerializable(medicineBeanMessageBody);
		intentClass.addString(recoveryPlanStreamFormId);
		intentClass.bindIntent(context, MedicationRAActivity.class);
		ActivityHelper.startActivity(intentClass);
	}
}

/*
 * Shows and edits one health record: weight, height and BMI at the top, then six sections that
 * each turn a ";"-separated string into a row of chips with an optional remark. initOthers starts
 * loading the selectable options in the background and renders the record at once. Tapping a
 * section opens HealthInfoDialogFragment filled from those options. On submit, a HealthInfoCommand
 * carrying only that section's fields goes through saveInfo; on success the same fields are copied
 * into mHealthRecordInfo, the section is redrawn, the dialog closes and RESULT_OK is set. The BMI
 * view follows the same path with HeightWeightDialogFragment.
 */
package com.obribex.child.ui.activity.record;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obribex.child.R;
import com.obribex.children.dialog.health.HealthInfoDialogFragment;
import com.obribex.children.dialog.health.HeightWeightDialogFragment;
import com.obribex.commons.api.HealthRecordApi;
import com.obribex.commons.api.handler.RpcServiceCallbackAdapter;
import com.obribex.commons.common.IntentClass;
import com.obribex.commons.entity.HealthInfoCommand;
import com.obribex.commons.entity.HealthInfoResponse;
import com.obribex.commons.entity.HealthRecordInfo;
import com.obribex.commons.entity.HealthRecordOptionInfo;
import com.obribex.commons.entity.SerializableMap;
import com.obribex.commons.manager.HealthOptionsManager;
import com.obribex.commons.ui.EBBaseActivity;
import com.obribex.commons.util.ActivityHelper;
import com.obribex.commons.util.ToastUtil;
import com.obribex.commons.widget.MyViewGroup;

import java.util.ArrayList;
import java.util.Map;

import thunder.Thunder;
import thunder.annotations.RpcService;

public class AsthmaHistoryActivity3 extends EBBaseActivity {

	@BindView(R.id.activity_asthma_history)
	LinearLayout mActivityAsthmaHistory;
	@BindView(R.id.txtTitle)
	TextView mTxtTitle;
	@BindView(R.id.tv_weight)
	TextView mTvWeight;
	@BindView(R.id.tv_height)
	TextView mTvHeight;
	@BindView(R.id.tv_bmi)
	TextView mTvBmi;
	@BindView(R.id.tv_bmi_status)
	TextView mTvBmiStatus;
	@BindView(R.id.tv_marital_status)
	TextView mTvMaritalStatus;
	@BindView(R.id.marital_status_layout)
	MyViewGroup mMaritalStatusLayout;
	@BindView(R.id.tv_operation)
	TextView mTvOperation;
	@BindView(R.id.operation_layout)
	MyViewGroup mOperationLayout;
	@BindView(R.id.tv_operation_remark)
	TextView mTvOperationRemark;
	@BindView(R.id.tv_family_history)
	TextView mTvFamilyHistory;
	@BindView(R.id.family_history_layout)
	MyViewGroup mFamilyHistoryLayout;
	@BindView(R.id.tv_family_history_remark)
	TextView mTvFamilyHistoryRemark;
	@BindView(R.id.tv_drug_allergy)
	TextView mTvDrugAllergy;
	@BindView(R.id.drug_allergy_layout)
	MyViewGroup mDrugAllergyLayout;
	@BindView(R.id.tv_drug_allergy_remark)
	TextView mTvDrugAllergyRemark;
	@BindView(R.id.tv_allergic)
	TextView mTvAllergic;
	@BindView(R.id.allergic_history)
	MyViewGroup mAllergicHistory;
	@BindView(R.id.tv_allergic_remark)
	TextView mTvAllergicRemark;
	@BindView(R.id.tv_lifestyle)
	TextView mTvLifestyle;
	@BindView(R.id.lifestyle_layout)
	MyViewGroup mLifestyleLayout;
	@BindView(R.id.tv_lifestyle_remark)
	TextView mTvLifestyleRemark;

	/**
	 * Nothing in this class assigns it. It is annotated for Thunder, and onCreate binds Thunder
	 * before initSteps, so saveInfo depends on that binding having run.
	 */
	@RpcService
	HealthRecordApi mHealthRecordApi;

	/**
	 * The record being shown and edited. Each successful save writes the submitted values back
	 * here, so the screen redraws from it without reloading. The Content fields hold display text,
	 * while the matching plain fields hold the joined option keys sent to the server.
	 */
	private HealthRecordInfo mHealthRecordInfo;
	/**
	 * Null until getOptions succeeds. Its per-section maps go from option key to display text, as
	 * getContent reads them. While it is null, onClick opens no dialog.
	 */
	private HealthRecordOptionInfo mHealthRecordOptionInfo;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_asthma_history);
		// Views must be bound before initSteps, because the init methods set text and visibility
		// on them.
		ButterKnife.bind(this);
		// Thunder.bind here is paired with Thunder.unbind in onDestroy.
		Thunder.bind(this);
		initSteps();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		Thunder.unbind(this);
	}

	@Override
	protected void initExtraIntentData() {
		super.initExtraIntentData();
		// The record arrives as the intent's Serializable, put there by the startActivity
		// overloads. Every init method dereferences it without a check, so startActivityForResult,
		// which attaches none, starts from an empty record.
		mHealthRecordInfo = (HealthRecordInfo) mIntentClass.getSerializable();
		if (mHealthRecordInfo == null)
			mHealthRecordInfo = new HealthRecordInfo();
	}

	@Override
	protected void initTopBarViews() {
		super.initTopBarViews();
		mTxtTitle.setText("健康信息");
	}

	@Override
	protected void initOthers() {
		// Rendering needs only mHealthRecordInfo, so initView runs without waiting for the
		// options. The options matter only once a section is tapped.
		getOptions();
		initView();
	}

	/**
	 * Shows a progress dialog and asks HealthOptionsManager for the option lists, and both
	 * callbacks dismiss it. On failure the field stays null, so the next section tap retries
	 * through onClick.
	 */
	private void getOptions() {
		showProgressDialog("加载中");
		HealthOptionsManager.getInstance().queryHealthRecordOptionInfo(context,
				new HealthOptionsManager.SyncSuccessListener() {
					@Override
					public void onSuccess(HealthRecordOptionInfo healthRecord) {
						dismissProgressDialog();
						// Only stored, with no redraw, because nothing already on screen is built
						// from the options.
						mHealthRecordOptionInfo = healthRecord;
					}

					@Override
					public void failed() {
						dismissProgressDialog();
						ToastUtil.toastShortShow(context, "加载选项错误");
					}
				});

	}

	/**
	 * The BMI dialog and every section submit all go through this one API call. Only the
	 * callback's response type differs: HealthInfoResponse for BMI, Void otherwise.
	 */
	private void saveInfo(HealthInfoCommand command, RpcServiceCallbackAdapter callbackAdapter) {
		mHealthRecordApi.doPutHealthRecordInfo(command,callbackAdapter);
	}

	private View createView(String content) {
		// Inflated without a parent, so the chip is attached only when initViewGroup adds it.
		View view = getLayoutInflater().inflate(R.layout.item_base_record_inducing_factor_layout2, null);
		((TextView) view.findViewById(R.id.tv_name)).setText(content);
		return view;
	}

	/**
	 * Renders one section. Empty content hides the group; otherwise the group is cleared and
	 * refilled with one chip per non-empty ";" piece. The remark line is shown with a prefix only
	 * when textView is given and the remark is non-empty.
	 */
	private void initViewGroup(MyViewGroup viewGroup, String content, TextView textView, String remakeContent) {
		// In this branch the remark view keeps whatever visibility it had, because it is only
		// touched when content is non-empty.
		if (TextUtils.isEmpty(content)) {
			viewGroup.setVisibility(View.GONE);
		} else {
			// Clearing first stops a redraw after a save from adding a second set of chips next to
			// the old ones.
			viewGroup.removeAllViews();
			viewGroup.setVisibility(View.VISIBLE);
			// "A;;B;" splits into A, an empty piece and B, because Java's split drops the trailing
			// empty string. The empty middle piece is skipped below, giving two chips. For the
			// same reason, getContent's trailing ";" adds no extra chip.
			String[] list = content.split(";");
			for (String s2 : list) {
				if (!TextUtils.isEmpty(s2))
					viewGroup.addView(createView(s2));
			}
			if (textView != null) {
				if (!TextUtils.isEmpty(remakeContent)) {
					textView.setText("备注：" + remakeContent);
					textView.setVisibility(View.VISIBLE);
				} else {
					textView.setVisibility(View.GONE);
				}
			}
		}
	}

	/**
	 * Reads mHealthRecordInfo directly, so it relies on initExtraIntentData having set it before
	 * initOthers runs.
	 */
	private void initView() {
		initMaritalStatus();
		initOperation();
		initFamilyHistory();
		initDrugAllergy();
		initAllergic();
		initLifestyle();
		initUserInfo();
	}

	private void initUserInfo() {
		// Numbers become text through string concatenation, so they appear exactly as Java prints
		// them.
		mTvWeight.setText("" + mHealthRecordInfo.weight);
		mTvHeight.setText("" + mHealthRecordInfo.height);
		mTvBmi.setText("" + mHealthRecordInfo.bmi);
		mTvBmiStatus.setText(mHealthRecordInfo.bmiContent);
		// When bmiContent is empty, the status view's visibility is left as it was, although its
		// text was still set above.
		if (!TextUtils.isEmpty(mHealthRecordInfo.bmiContent)) {
			// Colour the BMI status by category
			int color;
			// "偏瘦" and "过重" share the colorfa802f resource, "肥胖" uses error_red, and any other
			// non-empty value falls through to green.
			switch (mHealthRecordInfo.bmiContent) {
				case "偏瘦":
				case "过重":
					color = context.getResources().getColor(R.color.colorfa802f);
					break;
				case "肥胖":
					color = context.getResources().getColor(R.color.error_red);
					break;
				default:
					color = context.getResources().getColor(R.color.green);
					break;
			}
			mTvBmiStatus.setTextColor(color);
			mTvBmiStatus.setVisibility(View.VISIBLE);
		}
	}

	private void initMaritalStatus() {
		// No remark view is passed. Unlike the other sections, this one renders maritalStatus
		// itself rather than a display-text field, so it shows the stored string split on ";".
		initViewGroup(mMaritalStatusLayout, mHealthRecordInfo.maritalStatus, null, null);
	}

	private void initOperation() {
		initViewGroup(mOperationLayout, mHealthRecordInfo.surgeryOrTraumaContent, mTvOperationRemark, mHealthRecordInfo.surgeryOrTraumaRemark);
	}

	private void initFamilyHistory() {
		initViewGroup(mFamilyHistoryLayout, mHealthRecordInfo.familyMedicalHistoryContent, mTvFamilyHistoryRemark, mHealthRecordInfo.familyMedicalHistoryRemark);
	}

	private void initDrugAllergy() {
		initViewGroup(mDrugAllergyLayout, mHealthRecordInfo.drugAllergyContent, mTvDrugAllergyRemark, mHealthRecordInfo.drugAllergyRemark);
	}

	private void initAllergic() {
		initViewGroup(mAllergicHistory, mHealthRecordInfo.foodOrContactAllergyContent, mTvAllergicRemark, mHealthRecordInfo.foodOrContactAllergyRemark);
	}

	private void initLifestyle() {
		initViewGroup(mLifestyleLayout, mHealthRecordInfo.livingHabitsContent, mTvLifestyleRemark, mHealthRecordInfo.livingHabitsRemark);
	}

	/**
	 * Puts the record into the intent as its Serializable and starts this screen through
	 * ActivityHelper's startActivityForResult without a request code. The screen sets RESULT_OK
	 * after any successful save.
	 */
	public static void startActivity(Fragment fragment, HealthRecordInfo healthRecordInfo) {
		IntentClass intentClass = new IntentClass();
		intentClass.addSerializable(healthRecordInfo);
		intentClass.bindIntent(fragment, AsthmaHistoryActivity3.class);
		ActivityHelper.startActivityForResult(intentClass);
	}

	/**
	 * Same as the Fragment overload, for a caller that is an Activity.
	 */
	public static void startActivity(Activity fragment, HealthRecordInfo healthRecordInfo) {
		IntentClass intentClass = new IntentClass();
		intentClass.addSerializable(healthRecordInfo);
		intentClass.bindIntent(fragment, AsthmaHistoryActivity3.class);
		ActivityHelper.startActivityForResult(intentClass);
	}


	/**
	 * Unlike the overloads above, this passes only the flag and request code 1002, with no record
	 * attached, so the screen opens on an empty record.
	 */
	public static void startActivityForResult(Context context, boolean canEdit) {
		IntentClass intentClass = new IntentClass();
		intentClass.addBoolean(canEdit);
		intentClass.bindIntent(context, AsthmaHistoryActivity3.class);
		ActivityHelper.startActivityForResult(1002, intentClass);
	}

	@OnClick(R.id.tv_bmi)
	void bmiOnClick(View view) {
		// Weight and height are copied from the submitted command, but bmi and bmiContent come
		// from the server response. The BMI shown after a save is therefore the one the server
		// returned.
		HeightWeightDialogFragment fragment = new HeightWeightDialogFragment();
		fragment.setSubmitListener(new HeightWeightDialogFragment.OnSubmitClickListener() {
			@Override
			public void onSubmitClick(final HealthInfoCommand command, final HeightWeightDialogFragment dialogFragment) {
				saveInfo(command, new RpcServiceCallbackAdapter<HealthInfoResponse>(context) {
					@Override
					public void success(HealthInfoResponse response) {
						mHealthRecordInfo.weight = command.weight;
						mHealthRecordInfo.height = command.height;
						mHealthRecordInfo.bmi = response.bmi;
						mHealthRecordInfo.bmiContent = response.bmiContent;
						initUserInfo();
						dialogFragment.dismiss();
						// Every successful save sets RESULT_OK; repeated saves simply set it
						// again.
						AsthmaHistoryActivity3.this.setResult(RESULT_OK);
					}
				});
			}
		});
		fragment.show(getSupportFragmentManager(), "");
	}

	@OnClick({R.id.tv_marital_status, R.id.tv_operation, R.id.tv_family_history, R.id.tv_drug_allergy, R.id.tv_allergic, R.id.tv_lifestyle})
	public void onClick(View v) {
		// With no options loaded yet, a tap only restarts the load and opens nothing. The user has
		// to tap again after it finishes.
		if (mHealthRecordOptionInfo == null) {
			getOptions();
		} else {
			// Each branch fills the same bundle keys for the dialog: STRING0 the title, STRING the
			// stored key string, STRING1 the current remark and STRING2 the remark hint. Family
			// history adds STRING3, and marital status sends BOOLEAN false with no remark keys.
			final HealthInfoDialogFragment fragment = new HealthInfoDialogFragment();
			SerializableMap serializableMap = new SerializableMap();
			Bundle bundle = new Bundle();
			// The @OnClick list names exactly these six ids, so one of the branches always fills
			// the map and the listener before the dialog is shown.
			switch (v.getId()) {
				case R.id.tv_allergic:
					serializableMap.map = mHealthRecordOptionInfo.foodOrContactAllergy;
					bundle.putString("STRING0", "食物或接触过敏");
					bundle.putString("STRING1", mHealthRecordInfo.foodOrContactAllergyRemark);
					bundle.putString("STRING", mHealthRecordInfo.foodOrContactAllergy);
					bundle.putString("STRING2", "(备注)可输入补充你的食物或接触物过敏史");
					fragment.setOnSubmitClickListener(new HealthInfoDialogFragment.OnSubmitClickListener() {
						@Override
						public void onSubmitClick(final ArrayList<String> selectList, String remake, final HealthInfoDialogFragment healthInfoDialogFragment) {
							// Each submit builds a new command with only this section's two fields
							// assigned.
							final HealthInfoCommand command = new HealthInfoCommand();
							command.foodOrContactAllergy = getCommandString(selectList);
							command.foodOrContactAllergyRemark = remake;
							saveInfo(command, new RpcServiceCallbackAdapter<thunder.network.impl.Void>(context) {
								@Override
								public void success(thunder.network.impl.Void aVoid) {
									mHealthRecordInfo.foodOrContactAllergy = command.foodOrContactAllergy;
									// Display text is rebuilt from the chosen keys through the
									// option map. For example, keys [a, b] with a→X and b→Y give
									// "X;Y;".
									mHealthRecordInfo.foodOrContactAllergyContent = getContent(selectList, mHealthRecordOptionInfo.foodOrContactAllergy);
									mHealthRecordInfo.foodOrContactAllergyRemark = command.foodOrContactAllergyRemark;
									initAllergic();
									healthInfoDialogFragment.dismiss();
									AsthmaHistoryActivity3.this.setResult(RESULT_OK);
								}
							});
						}
					});
					break;
				case R.id.tv_drug_allergy:
					serializableMap.map = mHealthRecordOptionInfo.drugAllergy;
					bundle.putString("STRING0", "药物过敏");
					bundle.putString("STRING1", mHealthRecordInfo.drugAllergyRemark);
					bundle.putString("STRING", mHealthRecordInfo.drugAllergy);
					bundle.putString("STRING2", "(备注)可输入补充你的药物过敏史");
					fragment.setOnSubmitClickListener(new HealthInfoDialogFragment.OnSubmitClickListener() {
						@Override
						public void onSubmitClick(final ArrayList<String> selectList, String remake, final HealthInfoDialogFragment healthInfoDialogFragment) {
							final HealthInfoCommand command = new HealthInfoCommand();
							command.drugAllergy = getCommandString(selectList);
							command.drugAllergyRemark = remake;
							saveInfo(command, new RpcServiceCallbackAdapter<thunder.network.impl.Void>(context) {
								@Override
								public void success(thunder.network.impl.Void aVoid) {
									mHealthRecordInfo.drugAllergy = command.drugAllergy;
									mHealthRecordInfo.drugAllergyContent = getContent(selectList, mHealthRecordOptionInfo.drugAllergy);
									mHealthRecordInfo.drugAllergyRemark = command.drugAllergyRemark;
									initDrugAllergy();
									healthInfoDialogFragment.dismiss();
									AsthmaHistoryActivity3.this.setResult(RESULT_OK);
								}
							});
						}
					});
					break;
				case R.id.tv_family_history:
					serializableMap.map = mHealthRecordOptionInfo.familyMedicalHistory;
					bundle.putString("STRING0", "家族病史");
					bundle.putString("STRING1", mHealthRecordInfo.familyMedicalHistoryRemark);
					bundle.putString("STRING2", "(备注)可输入补充你的家族病史");
					bundle.putString("STRING3", "与你有直接血缘关系的，例如：爷爷、奶奶、姥姥、姥爷、爸爸妈妈、姨、舅舅、叔叔、姑姑、曾患有：");
					bundle.putString("STRING", mHealthRecordInfo.familyMedicalHistory);
					fragment.setOnSubmitClickListener(new HealthInfoDialogFragment.OnSubmitClickListener() {
						@Override
						public void onSubmitClick(final ArrayList<String> selectList, String remake, final HealthInfoDialogFragment healthInfoDialogFragment) {
							final HealthInfoCommand command = new HealthInfoCommand();
							command.familyMedicalHistory = getCommandString(selectList);
							command.familyMedicalHistoryRemark = remake;
							saveInfo(command, new RpcServiceCallbackAdapter<thunder.network.impl.Void>(context) {
								@Override
								public void success(thunder.network.impl.Void aVoid) {
									mHealthRecordInfo.familyMedicalHistory = command.familyMedicalHistory;
									mHealthRecordInfo.familyMedicalHistoryContent = getContent(selectList, mHealthRecordOptionInfo.familyMedicalHistory);
									mHealthRecordInfo.familyMedicalHistoryRemark = command.familyMedicalHistoryRemark;
									initFamilyHistory();
									healthInfoDialogFragment.dismiss();
									AsthmaHistoryActivity3.this.setResult(RESULT_OK);
								}
							});
						}
					});
					break;
				case R.id.tv_operation:
					serializableMap.map = mHealthRecordOptionInfo.surgeryOrTrauma;
					bundle.putString("STRING0", "手术或外伤");
					bundle.putString("STRING", mHealthRecordInfo.surgeryOrTrauma);
					bundle.putString("STRING1", mHealthRecordInfo.surgeryOrTraumaRemark);
					bundle.putString("STRING2", "(备注)可输入补充手术和外伤的具体情况");
					fragment.setOnSubmitClickListener(new HealthInfoDialogFragment.OnSubmitClickListener() {
						@Override
						public void onSubmitClick(final ArrayList<String> selectList, String remake, final HealthInfoDialogFragment healthInfoDialogFragment) {
							final HealthInfoCommand command = new HealthInfoCommand();
							command.surgeryOrTrauma = getCommandString(selectList);
							command.surgeryOrTraumaRemark = remake;
							saveInfo(command, new RpcServiceCallbackAdapter<thunder.network.impl.Void>(context) {
								@Override
								public void success(thunder.network.impl.Void aVoid) {
									mHealthRecordInfo.surgeryOrTrauma = command.surgeryOrTrauma;
									mHealthRecordInfo.surgeryOrTraumaContent = getContent(selectList, mHealthRecordOptionInfo.surgeryOrTrauma);
									mHealthRecordInfo.surgeryOrTraumaRemark = command.surgeryOrTraumaRemark;
									initOperation();
									healthInfoDialogFragment.dismiss();
									AsthmaHistoryActivity3.this.setResult(RESULT_OK);
								}
							});
						}
					});
					break;
				case R.id.tv_marital_status:
					serializableMap.map = mHealthRecordOptionInfo.maritalStatus;
					bundle.putString("STRING0", "婚姻状况");
					bundle.putBoolean("BOOLEAN", false);
					bundle.putString("STRING", mHealthRecordInfo.maritalStatus);
					fragment.setOnSubmitClickListener(new HealthInfoDialogFragment.OnSubmitClickListener() {
						@Override
						public void onSubmitClick(final ArrayList<String> list, String remake, final HealthInfoDialogFragment healthInfoDialogFragment) {
							// The remark argument is ignored here; only the joined selection is
							// saved.
							final HealthInfoCommand command = new HealthInfoCommand();
							command.maritalStatus = getCommandString(list);
							saveInfo(command, new RpcServiceCallbackAdapter<thunder.network.impl.Void>(context) {
								@Override
								public void success(thunder.network.impl.Void aVoid) {
									// Only maritalStatus is updated, and that is the field
									// initMaritalStatus displays.
									mHealthRecordInfo.maritalStatus = command.maritalStatus;
									initMaritalStatus();
									healthInfoDialogFragment.dismiss();
									AsthmaHistoryActivity3.this.setResult(RESULT_OK);
								}
							});
						}
					});
					break;
				case R.id.tv_lifestyle:
					serializableMap.map = mHealthRecordOptionInfo.livingHabits;
					bundle.putString("STRING0", "生活习惯");
					bundle.putString("STRING1", mHealthRecordInfo.livingHabitsRemark);
					bundle.putString("STRING2", "(备注)可输入补充你的生活习惯");
					bundle.putString("STRING", mHealthRecordInfo.livingHabits);
					fragment.setOnSubmitClickListener(new HealthInfoDialogFragment.OnSubmitClickListener() {
						@Override
						public void onSubmitClick(final ArrayList<String> selectList, String remake, final HealthInfoDialogFragment healthInfoDialogFragment) {
							final HealthInfoCommand command = new HealthInfoCommand();
							command.livingHabits = getCommandString(selectList);
							command.livingHabitsRemark = remake;
							saveInfo(command, new RpcServiceCallbackAdapter<thunder.network.impl.Void>(context) {
								@Override
								public void success(thunder.network.impl.Void aVoid) {
									mHealthRecordInfo.livingHabits = command.livingHabits;
									mHealthRecordInfo.livingHabitsContent = getContent(selectList, mHealthRecordOptionInfo.livingHabits);
									mHealthRecordInfo.livingHabitsRemark = command.livingHabitsRemark;
									initLifestyle();
									healthInfoDialogFragment.dismiss();
									AsthmaHistoryActivity3.this.setResult(RESULT_OK);
								}
							});
						}
					});
					break;
			}
			// The option map travels in the bundle wrapped in SerializableMap, because
			// putSerializable needs a Serializable value.
			bundle.putSerializable("SERIALIZABLE", serializableMap);
			fragment.setArguments(bundle);
			fragment.show(getSupportFragmentManager(), "");
		}
	}

	/**
	 * Joins the selected keys with ";" and cuts off the final separator. For example, [a, b]
	 * builds "a;b;" and returns "a;b". An empty list returns "" without building anything, and a
	 * null list would throw at isEmpty.
	 */
	private String getCommandString(ArrayList<String> list) {
		String command = "";
		if (!list.isEmpty()) {
			StringBuilder stringBuilder = new StringBuilder();
			for (String s : list) {
				stringBuilder.append(s);
				stringBuilder.append(";");
			}
			command = stringBuilder.subSequence(0, stringBuilder.length() - 1).toString();
		}
		return command;
	}

	/**
	 * Maps each selected key to its display text and appends ";" after every entry, including the
	 * last. A key missing from the map is appended as "null" by StringBuilder. An empty selection
	 * yields "", which initViewGroup then hides.
	 */
	public String getContent(ArrayList<String> selectList, Map<String, String> optionMap) {
		StringBuilder content = new StringBuilder();
		for (String selectKey : selectList) {
			content.append(optionMap.get(selectKey));
			content.append(";");
		}
		return content.toString();
	}
}

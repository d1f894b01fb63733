/*
 * Screen for adding or editing one clinical history record: it shows a date, the chosen diseases
 * as tags and a grid of up to nine pictures, then posts them through healthRecordApi or deletes
 * the record. The record comes from the intent as a HistoryCaseDTO, where null means add mode, and
 * may come with a businessTypeId. initTopBarViews turns a null record into an empty one and loads
 * its disease map into chosenMap. The disease picker, the tag view and the submit step all read or
 * replace chosenMap. The date is kept as text in mCustomTime, and that text is what gets
 * submitted; the image adapter's file name is carried across recreation through the saved instance
 * state.
 */
package com.obribex.children.ui.user.health;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obribex.child.ui.adapter.ImageSelectionAdapter;
import com.obribex.child.ui.adapter.RpcServiceMassCallbackAdapter;
import com.obribex.child.ui.entity.EBUploadFile;
import com.obribex.child.ui.entity.From;
import com.obribex.child.ui.fragment.CalendarFragment;
import com.obribex.commons.api.HealthRecordApi;
import com.obribex.commons.common.IntentClass;
import com.obribex.commons.entity.AsthmaInitInfoVO;
import com.obribex.commons.entity.HistoryCaseCommand;
import com.obribex.commons.entity.HistoryCaseDTO;
import com.obribex.commons.entity.SerializableMap;
import com.obribex.commons.ui.EBBaseActivity;
import com.obribex.commons.util.ActivityHelper;
import com.obribex.commons.util.ToastUtil;
import com.obribex.commons.widget.BtnBack;
import com.obribex.commons.widget.MyViewGroup;
import com.obribex.commons.widget.custom.CustomTextView;
import com.mingle.headsUp.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import thunder.annotations.RpcService;

public class ClinicalHistoryActivity extends EBBaseActivity {
    /**
     * Request code for the disease picker; onActivityResult checks it next to the image adapter's
     * camera and album codes, so it must not equal either of them.
     */
    private static final int REQUEST_SELECT_DISEASE = 1013;
    @RpcService
    HealthRecordApi healthRecordApi;
    private String fileName;
    private ImageSelectionAdapter imageAdapter;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.btn_back)
    BtnBack mBtnBack;
    @BindView(R.id.txtTitle)
    TextView mTxtTitle;
    @BindView(com.obribex.mass.R.id.txtTitleRight)
    RadioButton mTxtTitleRight;
    @BindView(com.obribex.mass.R.id.custom_disease_layout)
    MyViewGroup mCustomDiseaseLayout;
    @BindView(com.obribex.mass.R.id.tv_delete)
    TextView mTvDelete;
    @BindView(com.obribex.mass.R.id.custom_time)
    CustomTextView mCustomTime;
    @BindView(com.obribex.mass.R.id.custom_disease)
    CustomTextView mCustomDisease;
    private Calendar calendar;
    /**
     * Disease id mapped to display name. For an existing record it becomes the record's own map
     * object, not a copy, so the removal in onSubmitClick also changes historyCase.diseases. Keys
     * are joined into diseaseId on submit, and values become the tags.
     */
    public Map<String, String> chosenMap = new HashMap<>();
    /**
     * Null after initExtraIntentData means add mode; initTopBarViews then replaces it, and the
     * later init methods read it without null checks.
     */
    HistoryCaseDTO historyCase;
    /**
     * A non-empty value makes onSubmitClick send businessType 1 with this id; otherwise it sends
     * 0.
     */
    private String businessTypeId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.obribex.mass.R.layout.activity_clinical_history);
        ButterKnife.bind(this);
        // The name is restored before initSteps so that it is already set when initPictureGrid
        // builds the adapter.
        if (savedInstanceState != null) {
            fileName = savedInstanceState.getString("filename");
        }
        initSteps();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

    }

    @Override
    protected void initExtraIntentData() {
        super.initExtraIntentData();
        historyCase = (HistoryCaseDTO) mIntentClass.getSerializable();
        businessTypeId = mIntentClass.getString();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The name is stored under "filename", the key onCreate reads; an empty name is not
        // stored.
        if (imageAdapter != null) {
            String fileName = imageAdapter.getFileName();
            if (!TextUtils.isEmpty(fileName)) {
                outState.putString("filename", fileName);
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        super.onSaveInstanceState(outState, outPersistentState);
        // This does the same as the single-bundle override, for the persistable variant.
        if (imageAdapter != null) {
            String fileName = imageAdapter.getFileName();
            if (!TextUtils.isEmpty(fileName)) {
                outState.putString("filename", fileName);
            }
        }
    }

    @Override
    protected void initTopBarViews() {
        mTxtTitleRight.setText("保存");
        // In add mode the delete action is hidden and an empty DTO is created, so selectTime and
        // picturesUrl can be read later.
        if (historyCase == null) {
            mTxtTitle.setText("添加病历");
            mTvDelete.setVisibility(View.GONE);
            historyCase = new HistoryCaseDTO();

        } else {
            mTxtTitle.setText("编辑病历");
            mTvDelete.setVisibility(View.VISIBLE);
            if (historyCase.diseases != null) {
                chosenMap = historyCase.diseases;
            }
        }
    }

    @Override
    protected void initOthers() {
        initTimeAndDisease();
        initPictureGrid();
    }

    private void initPictureGrid() {
        // Four columns; setMaxNum caps the grid at nine pictures.
        final int gridSpan = 4;
        GridLayoutManager layoutManager = new GridLayoutManager(context,
                gridSpan);
        From from = new From();
        imageAdapter = new ImageSelectionAdapter(context, 0, from, "");
        if (!TextUtils.isEmpty(fileName)) {
            imageAdapter.setFileName(fileName);
        }
        imageAdapter.setMaxNum(9);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(imageAdapter);
        List<EBUploadFile> files = new ArrayList<>();
        // Each existing picture URL is wrapped with the URL as both its file id and its path, with
        // status 0.
        if (historyCase.picturesUrl != null) {
            for (String picture : historyCase.picturesUrl) {
                EBUploadFile file = new EBUploadFile();
                file.setFileId(picture);
                file.setFilePath(picture);
                file.status = 0;
                files.add(file);
            }
            imageAdapter.addAll(files);
        }

    }

    private void initTimeAndDisease() {
        calendar = Calendar.getInstance();
        // A selectTime of zero or less leaves the calendar at the current date.
        if (historyCase.selectTime > 0) {
            calendar.setTimeInMillis(historyCase.selectTime);
        }
        // The month is zero-based, so it gets 1 added, and nothing is zero-padded: MONTH 2 and day
        // 5 give year-3-5.
        mCustomTime.getTipsView().setText(
                String.valueOf(calendar.get(Calendar.YEAR) + "-"
                        + (calendar.get(Calendar.MONTH) + 1)
                        + "-" + calendar.get(Calendar.DAY_OF_MONTH)));
        // No diseases hides the tag row and shows "未确诊" (undiagnosed) in place of tags.
        if (chosenMap == null || chosenMap.size() == 0) {
            mCustomDiseaseLayout.setVisibility(View.GONE);
            mCustomDisease.getTipsView().setText("未确诊");
        } else {
            mCustomDisease.getTipsView().setText("");
            showChosenDiseases();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored, so the current pictures and selection stay as they are.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case ImageSelectionAdapter.RETURN_IMAGE_FROM_CAMERA:
                    imageAdapter.dealPhotoScan();
                    break;
                case ImageSelectionAdapter.RETURN_IMAGE_FROM_ALBUM:
                    imageAdapter.dealChoosedPic(data);
                    break;
                case REQUEST_SELECT_DISEASE:
                    SerializableMap serializableMap = (SerializableMap) data.getExtras().getSerializable("domain");
                    // If the picker returns no map under "domain", the previous chosenMap is kept.
                    if (serializableMap != null && serializableMap.map != null) {
                        chosenMap = serializableMap.map;
                    }
                    if (chosenMap == null || chosenMap.size() == 0) {
                        mCustomDiseaseLayout.setVisibility(View.GONE);
                        mCustomDisease.getTipsView().setText("未确诊");
                    } else {
                        mCustomDisease.getTipsView().setText("");
                        showChosenDiseases();
                    }
                    break;
            }
        }
    }

    private void showChosenDiseases() {
        // The old tags are cleared first, so picking again rebuilds the row instead of adding
        // duplicates.
        mCustomDiseaseLayout.removeAllViews();
        mCustomDiseaseLayout.setVisibility(View.VISIBLE);
        for (Map.Entry<String, String> entry : chosenMap.entrySet()) {
            // Entries with empty names get no tag, but their keys are still submitted.
            if (!TextUtils.isEmpty(entry.getValue())) {
                mCustomDiseaseLayout.addView(createDiseaseTag(entry.getValue()));
            }
        }
    }

    private View createDiseaseTag(String value) {
        View view = getLayoutInflater().inflate(R.layout.item_base_record_inducing_factor_layout2, null);
        TextView tag = (TextView) view.findViewById(R.id.tv_name);
        tag.setText(value);
        return view;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The save button is re-enabled on every resume, including after returning from the picker
        // or camera.
        mTxtTitleRight.setEnabled(true);
    }

    @OnClick(com.obribex.mass.R.id.txtTitleRight)
    void onSubmitClick(View view) {
        HistoryCaseCommand command = new HistoryCaseCommand();
        // The button stays disabled until one of the RPC callbacks re-enables it, which blocks a
        // second submit while the request is in flight.
        mTxtTitleRight.setEnabled(false);
        StringBuilder builder = new StringBuilder();
        // The "0" key is dropped before joining; when chosenMap aliases historyCase.diseases, the
        // record's map loses it too.
        chosenMap.remove("0");
        for (Map.Entry<String, String> entry : chosenMap.entrySet()) {
            builder.append(entry.getKey());
            builder.append(";");
        }
        // The keys are joined with ";" in map iteration order, and the trailing separator is cut:
        // keys 12 and 7 give "12;7;" and then "12;7". An empty map gives null.
        command.diseaseId = builder.length() > 0 ? builder.substring(0, builder.length() - 1) : null;
        command.electronicHealthRecordId = historyCase.electronicHealthRecordId;
        command.picturesUrl = (ArrayList<String>) imageAdapter.getIllnessPictures();
        // The date text in the label, not the calendar, is what gets sent as selectTime.
        String timeValue = mCustomTime.getTipsView().getText().toString();
        if (TextUtils.isEmpty(timeValue)) {
            ToastUtil.toastShortShow(context, "请选择时间");
            return;
        }
        command.selectTime = timeValue;
        if (!TextUtils.isEmpty(businessTypeId)) {
            command.businessType = 1;
            command.businessTypeId = businessTypeId;
        } else {
            command.businessType = 0;
        }
        showProgressDialog("保存中");

        // On success the activity returns RESULT_OK and finishes, so a caller that started it for
        // result sees the change.
        healthRecordApi.doPostHistoryCase(command, new RpcServiceMassCallbackAdapter<thunder.network.impl.Void>(context) {
            @Override
            public void success(thunder.network.impl.Void data) {
                dismissProgressDialog();
                mTxtTitleRight.setEnabled(true);
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void failed(String resultCode, String msg) {
                super.failed(resultCode, msg);
                mTxtTitleRight.setEnabled(true);
                dismissProgressDialog();

            }
        });


    }

    @OnClick(com.obribex.mass.R.id.custom_disease)
    void customDiseaseClick(View view) {
        Intent intent = new Intent(
                this,
                SelectDomainNewActivity.class);
        Bundle bundle = new Bundle();
        SerializableMap serializableMap = new SerializableMap();
        // The current selection goes out under "SERIALIZABLE", and the picker's answer comes back
        // under "domain".
        serializableMap.map = chosenMap;
        bundle.putSerializable("SERIALIZABLE", serializableMap);
        intent.putExtras(bundle);
        startActivityForResult(intent, REQUEST_SELECT_DISEASE);
    }

    @OnClick(com.obribex.mass.R.id.custom_time)
    void customFirstAttackOnClick(View view) {
        // The calendar is built the same way as in initTimeAndDisease in case the field is still
        // null.
        if (calendar == null) {
            calendar = Calendar.getInstance();
            if (historyCase.selectTime > 0) {
                calendar.setTimeInMillis(historyCase.selectTime);
            }
        }
        Calendar nowCalendar = Calendar.getInstance();
        CalendarFragment.FragmentBuilder wheelFragmentBuilder = CalendarFragment
                .createBuilder(context,
                        getSupportFragmentManager()).setCalendar(calendar)
                .setInterceptor(true)
                .setCancelableOnTouchOutside(true).setCenterTitle("日期")
                .setYyyyMmDd();
        CalendarFragment mCalendarFragmentView = wheelFragmentBuilder
                .getCalendarFragment();
        // Example: if calendar is three years back, yearRange is 4 and is applied; in the current
        // year it is 1 and the picker's default range is kept.
        int yearRange = nowCalendar.get(Calendar.YEAR)
                - calendar.get(Calendar.YEAR) + 1;
        if (yearRange > 1) {
            mCalendarFragmentView.setYearRange(yearRange);
        }
        // The picker ends at today's date, its wheel starts at 1900 and it does not wrap around.
        mCalendarFragmentView.setEndYear(nowCalendar.get(Calendar.YEAR))
                .setEndMonth(nowCalendar.get(Calendar.MONTH) + 1)
                .setEndDay(nowCalendar.get(Calendar.DAY_OF_MONTH)).setCyclic(false)
                .setWheelStartYear(1900)
                .setInterceptorDirect(false)
                .setCalendarWheelListener(new CalendarFragment.CalendarWheelListener() {
                    @Override
                    public void onConfirm(String time, Calendar calendar) {

                        // The confirmed text replaces the date label that onSubmitClick later
                        // reads; an empty result leaves the label as it was.
                        if (!TextUtils.isEmpty(time)) {
                            AsthmaInitInfoVO asthmaInfo = new AsthmaInitInfoVO();
                            asthmaInfo.firstInsultusTime = time;
                            asthmaInfo.saveType = 1;
                            mCustomTime.getTipsView().setText(time);
                        }
                    }
                });

        wheelFragmentBuilder.showFragment();
    }


    /**
     * Builds an add-mode intent carrying only businessTypeId; the helper is cleared once the
     * intent has been taken from it.
     */
    public static Intent createIntent(Context context, String businessTypeId) {
        IntentClass mIntentClass = new IntentClass();
        mIntentClass.addString(businessTypeId);
        mIntentClass
                .bindIntent(context, ClinicalHistoryActivity.class);
        Intent intent = mIntentClass.getIntent();
        mIntentClass.clear();
        return intent;
    }
    public static void startActivity(Context fromContext, String businessTypeId) {
        IntentClass mIntentClass = new IntentClass();
        mIntentClass.addString(businessTypeId);
        mIntentClass
                .bindIntent(fromContext, ClinicalHistoryActivity.class);
        ActivityHelper.startActivity(mIntentClass);
    }

    /**
     * The Fragment variants start the activity for a result; the one with a HistoryCaseDTO opens
     * it in edit mode.
     */
    public static void startActivity(Fragment fragment) {
        IntentClass mIntentClass = new IntentClass();
        mIntentClass
                .bindIntent(fragment, ClinicalHistoryActivity.class);
        ActivityHelper.startActivityForResult(mIntentClass);
    }

    public static void startActivity(Fragment fragment, HistoryCaseDTO historyCase) {
        IntentClass mIntentClass = new IntentClass();
        mIntentClass.addSerializable(historyCase);
        mIntentClass
                .bindIntent(fragment, ClinicalHistoryActivity.class);
        ActivityHelper.startActivityForResult(mIntentClass);
    }

    /**
     * Delete is reachable only in edit mode, where the view is visible, and it uses the record's
     * electronicHealthRecordId.
     */
    @OnClick(com.obribex.mass.R.id.tv_delete)
    public void onClick() {
        showProgressDialog("正在删除");
        healthRecordApi.doDeleteHistoryCase(historyCase.electronicHealthRecordId, new RpcServiceMassCallbackAdapter<String>(context) {
            @Override
            public void success(String data) {
                dismissProgressDialog();
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void failed(String resultCode, String msg) {
                super.failed(resultCode, msg);
                dismissProgressDialog();
                ToastUtil.toastShortShow(ClinicalHistoryActivity.this.context, "删除失败");

            }
        });
    }
}

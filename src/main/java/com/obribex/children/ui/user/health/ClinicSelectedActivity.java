/*
 * A picker screen for one text value, which runs in one of four modes chosen by the caller's
 * intent: hospital name, doctor name, department or doctor diagnosis. Hospital and doctor names
 * get suggestions from a remote search on each edit. Departments and diagnoses are filtered
 * locally, from lists loaded when the screen opens. Tapping a suggestion fills the field. The
 * title bar's right button returns the text as the activity result; in diagnosis mode with a case
 * attached, it first posts the updated case and returns only after that succeeds.
 */
package com.obribex.children.ui.user.health;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.obribex.child.tools.MsgUtils;
import com.obribex.child.ui.adapter.ClinicSearchAdapter;
import com.obribex.child.ui.adapter.RpcServiceMassCallbackAdapter;
import com.obribex.commons.api.DbDataApi;
import com.obribex.commons.api.HealthRecordApi;
import com.obribex.commons.api.SearchApi;
import com.obribex.commons.api.handler.RpcServiceCallbackAdapter;
import com.obribex.commons.datacache.SettingUtil;
import com.obribex.commons.entity.DbDoctorLabelsVO;
import com.obribex.commons.entity.HealthRecordOptionInfo;
import com.obribex.commons.entity.HistoryCaseCommand;
import com.obribex.commons.entity.HistoryCaseDTO;
import com.obribex.commons.entity.InputWordBean;
import com.obribex.commons.task.CacheStrGetTask;
import com.obribex.commons.task.TaskManager;
import com.obribex.commons.ui.EBBaseActivity;
import com.obribex.commons.util.ToastUtil;
import com.obribex.commons.widget.custom.CustomTitleBar;
import com.obribex.mass.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.Map;

import thunder.Thunder;
import thunder.annotations.RpcService;

public class ClinicSelectedActivity extends EBBaseActivity {

    @BindView(R.id.common_titleBar)
    CustomTitleBar mCustomTitleBar;
    @BindView(R.id.et_text)
    EditText mEtText;
    @BindView(R.id.rv_selected)
    RecyclerView mRvSelected;
    /**
     * Shared by every mode; it shows either remote suggestions or the locally filtered list.
     */
    ClinicSearchAdapter    searchAdapter;
    /**
     * 自动选择器
     */
    private TextWatcher textWatcher;

    /**
     * Created only in department mode and null in every other mode.
     */
    private ArrayList<String> departments;
    private           String            initialName;
    /**
     * Each code is the "data" extra that picks the mode, the request code used by the start
     * helpers, and the result code sent back by returnResult.
     */
    public static final int    DOCTOR_NAME_RESULT_CODE = 1002;
    public static final int HOSPITAL_RESULT_CODE    = 1001;
    public static final int DEPARTMENT_RESULT_CODE  = 1003;
    private             int    selectType;
    /**
     * Set to 1 << 7 (128) for hospitals and 1 << 2 (4) for doctor names, then passed to the search
     * request; it stays 0 in the other modes, which never search.
     */
    int                  inputType;
    @RpcService
    SearchApi            searchApi;
    private ArrayList<String> diseaseNames;
    public static final int              DOCTOR_DIAGNOSIS_CODE = 101;
    /**
     * Read only in diagnosis mode; if it is null there, saving is skipped and the text is simply
     * returned.
     */
    private             HistoryCaseDTO   historyCase;
    @RpcService
    DbDataApi            dbDataApi;
    @RpcService
    HealthRecordApi      healthRecordApi;
    /**
     * One buffer shared by both local-filter modes; each filter pass clears and refills it.
     */
    private             ArrayList<String> filteredItems;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_clinic_selected);
        // Views and RPC fields are bound before initSteps so the init hooks below can use them.
        ButterKnife.bind(this);
        Thunder.bind(this);
        initSteps();
    }

    @Override
    protected void initExtraIntentData() {
        super.initExtraIntentData();
        // With no extra, the screen falls back to hospital mode.
        selectType = mIntent.getIntExtra("data", HOSPITAL_RESULT_CODE);
        initialName = mIntent.getStringExtra("name");
        if (selectType == DOCTOR_DIAGNOSIS_CODE) {
            historyCase = (HistoryCaseDTO) mIntent.getSerializableExtra("SERIALIZABLE");
        }
    }

    @Override
    protected void initTopBarViews() {
        super.initTopBarViews();
        if (selectType == HOSPITAL_RESULT_CODE) {
            mCustomTitleBar.setTitle("医院名称");
            mEtText.setHint("请输入医院名称");
            inputType = 1 << 7;
        } else if (selectType == DOCTOR_NAME_RESULT_CODE) {
            mCustomTitleBar.setTitle("医生姓名");
            mEtText.setHint("请输入医生姓名");
            inputType = 1 << 2;
        } else if (selectType == DEPARTMENT_RESULT_CODE) {
            mCustomTitleBar.setTitle("科室名称");
            mEtText.setHint("请输入科室名称");
            // Both lists exist before the async cache and network callbacks try to fill them.
            departments = new ArrayList<>();
            filteredItems = new ArrayList<>();
            //获取本地缓存
            loadDepartmentsFromCache();
        } else if (selectType == DOCTOR_DIAGNOSIS_CODE) {
            mCustomTitleBar.setTitle("医生诊断");
            mCustomTitleBar.getB_right().setText("保存");
            mEtText.setHint("请输入医生诊断");
            diseaseNames = new ArrayList<>();
            filteredItems = new ArrayList<>();
            loadDiseaseOptions();
        }

        // Prefills the caller's current value and puts the cursor after it.
        if (!TextUtils.isEmpty(initialName)) {
            mEtText.setText(initialName);
            moveCursorToEnd();
        }

        mCustomTitleBar.getB_right().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only diagnosis mode with an attached case saves remotely; every other case goes
                // straight to returnResult, which checks that the text is not empty.
                if (selectType == DOCTOR_DIAGNOSIS_CODE) {
                    if (historyCase != null) {
                        saveHistoryCase();
                    } else {
                        returnResult();
                    }
                } else {
                    returnResult();
                }
            }
        });
    }

    @Override
    protected void initOthers() {
        super.initOthers();
        searchAdapter = new ClinicSearchAdapter(this);
        mRvSelected.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mRvSelected.setAdapter(searchAdapter);
        searchAdapter.setOnItemClickListener(new ClinicSearchAdapter.OnItemClickListener() {
            @Override
            public void onClick(String text) {
                // This clear runs while the watcher is still attached, so the watcher sees empty
                // text and hides the list; an empty suggestion leaves the field blank.
                mEtText.setText("");
                if (!TextUtils.isEmpty(text)) {
                    //设置文字的时候，移除监听器并隐藏RecyclerView
                    mEtText.removeTextChangedListener(textWatcher);
                    mRvSelected.setVisibility(View.GONE);

                    mEtText.setText(text);
                    moveCursorToEnd();
                    //重新绑定监听器
                    mEtText.addTextChangedListener(textWatcher);
                }
            }
        });
        setupTextWatcher();
    }

    /**
     * editText光标移至最末尾
     */
    private void moveCursorToEnd() {
        Editable etext = mEtText.getText();
        // The selection is placed at the text length, so for "abc" the cursor sits at index 3.
        Selection.setSelection(etext, etext.length());
    }

    private void setupTextWatcher() {
        textWatcher = new TextWatcher() {
            // These hold the trimmed text from before and after each edit. When they match,
            // nothing is done, so adding or removing only spaces around "abc" starts no search.
            String s1, s2;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                s1 = s.toString().trim();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                s2 = s.toString().trim();
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (selectType == HOSPITAL_RESULT_CODE || selectType == DOCTOR_NAME_RESULT_CODE) {
                    // Empty or unchanged text is skipped here; the final check below hides the
                    // list for empty text.
                    if (TextUtils.isEmpty(s2) || s1.equals(s2)) {
                    } else {
                        // Every qualifying edit sends its own request, and each response updates
                        // the list as it arrives.
                        searchApi.doSearchInputWordRequest(inputType, s2, new RpcServiceMassCallbackAdapter(context) {
                            @Override
                            public void success(Object o) {
                                showWords((InputWordBean) o);
                            }

                            public void showWords(InputWordBean inputWordBean) {
                                if (inputWordBean.associatingInputWords != null && inputWordBean.associatingInputWords.size() != 0) {
                                    mRvSelected.setVisibility(View.VISIBLE);
                                    searchAdapter.setDatas(inputWordBean.associatingInputWords);
                                } else {
                                    mRvSelected.setVisibility(View.GONE);
                                }
                            }
                        });
                    }
                } else if (selectType == DEPARTMENT_RESULT_CODE) {
                    if (TextUtils.isEmpty(s2) || s1.equals(s2)) {
                    } else {
                        // If no departments have loaded yet, nothing is filtered and the list
                        // keeps its current visibility.
                        if (departments != null && departments.size() > 0) {
                            filteredItems.clear();
                            for (String s_ : departments) {
                                if (!TextUtils.isEmpty(s_)) {
                                    // This is a case-sensitive substring match, so "Cardio" does
                                    // not match "cardiology".
                                    if (s_.contains(s2)) {
                                        filteredItems.add(s_);
                                    }
                                }
                            }
                            if (filteredItems.size() > 0) {
                                mRvSelected.setVisibility(View.VISIBLE);
                                // The adapter receives the shared buffer itself, and the next
                                // filter pass clears that same list.
                                searchAdapter.setDatas(filteredItems);
                            } else {
                                mRvSelected.setVisibility(View.GONE);
                            }
                        }
                    }
                } else if (selectType == DOCTOR_DIAGNOSIS_CODE) {
                    if (!TextUtils.isEmpty(s2) && !s1.equals(s2)) {
                        if (diseaseNames != null && diseaseNames.size() > 0) {
                            filteredItems.clear();
                            for (String t : diseaseNames) {
                                if (!TextUtils.isEmpty(t)) {
                                    if (t.contains(s2)) {
                                        filteredItems.add(t);
                                    }
                                }
                            }
                            if (filteredItems.size() > 0) {
                                mRvSelected.setVisibility(View.VISIBLE);
                                searchAdapter.setDatas(filteredItems);
                            } else {
                                mRvSelected.setVisibility(View.GONE);
                            }
                        }
                    }
                }

                // Runs in every mode, so clearing the field always hides the suggestions.
                if (TextUtils.isEmpty(s2)) {
                    mRvSelected.setVisibility(View.GONE);
                }
            }
        };
        // Attached only here; the item click detaches it and re-attaches it around its own
        // setText.
        mEtText.addTextChangedListener(textWatcher);
    }


    private void loadDepartmentsFromCache() {
        // "DEPART_KEY" is the same key that requestDepartments writes after a successful network
        // load.
        TaskManager.getInstance(this).queryCache("DEPART_KEY", new CacheStrGetTask.CacheStringListener() {
            @Override
            public void onCacheStringFinish(Object obj) {
                // The cache may hand back raw JSON or an object that is already parsed; only the
                // string form needs parsing before the cast.
                if (obj instanceof String) {
                    obj = JSON.parseObject((String) obj, DbDoctorLabelsVO.DbDoctorDepartmentsVO.class);
                }
                handleDepartments((DbDoctorLabelsVO.DbDoctorDepartmentsVO) obj);
            }

            public void handleDepartments(DbDoctorLabelsVO.DbDoctorDepartmentsVO departmentsVO) {
                if (departmentsVO != null) {
                    dismissProgressDialog();
                    departments.clear();
                    departments.addAll(departmentsVO.departments);
                    // When cached data exists, its stored version goes with the request; with no
                    // cache, null is sent instead.
                    requestDepartments(SettingUtil.getDepartmentsVersion());
                } else {
                    requestDepartments(null);
                }
            }
        });
    }

    /**
     * 加载科室数据
     */
    private void requestDepartments(String departmentsVersion) {
        dbDataApi.getDoctorDepartments(departmentsVersion, new RpcServiceMassCallbackAdapter(context) {
            @Override
            public void success(final Object o) {
                handleDepartments((DbDoctorLabelsVO.DbDoctorDepartmentsVO) o);
            }

            public void handleDepartments(DbDoctorLabelsVO.DbDoctorDepartmentsVO vo) {
                // The cached list is replaced only when the response has departments; an empty
                // response keeps the list already loaded.
                if (vo.departments != null && vo.departments.size() > 0) {
                    departments.clear();
                    departments.addAll(vo.departments);
                    //保存version,cache一起保存
                    SettingUtil.setDepartmentsVersion(vo.version);
                    TaskManager.getInstance(context).saveCacheStr("DEPART_KEY", JSON.toJSON(vo).toString());
                }
            }

            @Override
            public void onFailed(String failedCode, String failedMessage) {
                super.onFailed(failedCode, failedMessage);
            }
        });
    }

    private void loadDiseaseOptions() {
        healthRecordApi.doGetHealthRecordOptions(new RpcServiceCallbackAdapter() {
            @Override
            public void success(Object o) {
                handleOptions((HealthRecordOptionInfo) o);
            }

            public void handleOptions(HealthRecordOptionInfo options) {
                if (options != null) {
                    // The old names are cleared only when options arrived; a null result leaves
                    // the list unchanged.
                    diseaseNames.clear();
                    Map<String, Map<String, String>> diseases = options.diseases;
                    //while循环要先判空，不然size()会空指针
                    if (diseases != null && diseases.size() > 0) {
                        // Flattens the two-level map into a single list of the inner values,
                        // keeping duplicates. For example, {A:{1:x,2:y}, B:{3:z}} gives x, y, z,
                        // in whatever order the maps iterate.
                        Collection<Map<String, String>> values = diseases.values();

                        Iterator<Map<String, String>> iterato1 = values.iterator();
                        while (iterato1.hasNext()) {
                            Map<String, String> next = iterato1.next();
                            Collection<String> vList = next.values();
                            Iterator<String> iterato2 = vList.iterator();
                            while (iterato2.hasNext()) {
                                String value = iterato2.next();
                                diseaseNames.add(value);
                            }

                        }
                    }
                }
            }

            @Override
            public void failed(String failedCode, String failedMessage) {
                super.failed(failedCode, failedMessage);
            }
        });
    }

    private void saveHistoryCase() {
        if (historyCase != null) {
            showProgressDialog();
            // The typed diagnosis is written into the passed case object itself before it is
            // copied into the command.
            historyCase.diseaseName = mEtText.getText().toString();
            HistoryCaseCommand command = new HistoryCaseCommand();
            command.curativeEffectText = historyCase.curativeEffectText;
            command.deptname = historyCase.deptname;
            command.diseaseName = historyCase.diseaseName;
            command.disposalMethodText = historyCase.disposalMethodText;
            command.doctorName = historyCase.doctorName;
            command.electronicHealthRecordId = historyCase.electronicHealthRecordId;
            ArrayList<HistoryCaseDTO.HealthRecordMediaVO> mediaVOs = historyCase.healthRecordMediaList;
            // Each media item becomes a command entry carrying only its subtype and original URL;
            // with no media, the command's list is left unset.
            if (mediaVOs != null && mediaVOs.size() > 0) {
                ArrayList<HistoryCaseCommand.HealthRecordMediaList> mediaLists = new ArrayList<>();
                for (HistoryCaseDTO.HealthRecordMediaVO media : mediaVOs) {
                    mediaLists.add(new HistoryCaseCommand.HealthRecordMediaList(media.businessSubType, media.originalUrl));
                }
                command.healthRecordMediaList = mediaLists;
            }
            command.hospitalName = historyCase.hospitalName;
            command.illnessComplaintText = historyCase.illnessComplaintText;
            command.reportCardText = historyCase.reportCardText;
            // The epoch-millisecond time becomes a day string, as formatDate shows.
            command.selectTime = formatDate(historyCase.selectTime);
            healthRecordApi.doPostHistoryCase(command, new RpcServiceMassCallbackAdapter(context) {
                @Override
                public void success(Object o) {
                    handleSaved((thunder.network.impl.Void) o);
                }

                public void handleSaved(thunder.network.impl.Void v) {
                    // On success, the dialog is closed, the health info view is told to update,
                    // and returnResult then finishes the screen with the diagnosis.
                    dismissProgressDialog();
                    MsgUtils.updateHealthInfoFragment(context);
                    returnResult();
                }

                @Override
                public void failed(String failedCode, String failedMessage) {
                    // On failure, only the dialog is closed, so the screen stays open and the user
                    // can press save again.
                    super.failed(failedCode, failedMessage);
                    dismissProgressDialog();
                }
            });
        }
    }

    private String formatDate(long selectTime) {
        // Formats in the default time zone, so 0 gives "1970-01-01" when that zone is UTC.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        return simpleDateFormat.format(new Date(selectTime));
    }

    private void returnResult() {
        // The text is not trimmed, so a value of only spaces counts as filled and is returned.
        String str = mEtText.getText().toString();
        // In diagnosis mode, empty text matches none of these branches, so the tap does nothing
        // and shows no toast.
        if (TextUtils.isEmpty(str)) {
            if (selectType == HOSPITAL_RESULT_CODE) {
                ToastUtil.toastShortShow(this, "请填写医院名称!");
            } else if (selectType == DOCTOR_NAME_RESULT_CODE) {
                ToastUtil.toastShortShow(this, "请填写医生姓名!");
            } else if (selectType == DEPARTMENT_RESULT_CODE) {
                ToastUtil.toastShortShow(this, "请填写科室名称!");
            }
        } else {
            // The launching intent is reused, so its original extras go back to the caller, with
            // "name" replaced by the final text.
            Intent intent = getIntent();
            intent.putExtra("name", str);
            // The result code is the mode code rather than a standard OK code, so the caller tells
            // results apart by it.
            setResult(selectType, intent);
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases this activity's RPC clients and clears the API fields; they must not be used
        // after this point.
        Thunder.unbind(this);
        dismissProgressDialog();
    }

    /**
     * The mode code is also used as the request code; an empty name is left out, so the screen
     * starts with an empty field.
     */
    public static void startSelectedActivityForResult(Activity mActivity, String name, int resultCode) {
        Intent intent = new Intent(mActivity, ClinicSelectedActivity.class);
        intent.putExtra("data", resultCode);
        if (!TextUtils.isEmpty(name)) {
            intent.putExtra("name", name);
        }
        mActivity.startActivityForResult(intent, resultCode);
    }

    public static void startSelectedActivityForResult(Activity mActivity, String name, int resultCode, HistoryCaseDTO historyCase) {
        Intent intent = new Intent(mActivity, ClinicSelectedActivity.class);
        intent.putExtra("data", resultCode);
        if (!TextUtils.isEmpty(name)) {
            intent.putExtra("name", name);
        }
        // The case is attached even when it is null; in that case the diagnosis screen only
        // returns text.
        intent.putExtra("SERIALIZABLE", historyCase);
        mActivity.startActivityForResult(intent, resultCode);
    }
}

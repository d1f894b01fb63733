/*
 * Lets the user type part of a medicine name and pick one entry from a filtered catalogue, then
 * hands the pick on through RingSubscriber and closes. The launch helpers funnel five values into
 * the intent through start, and initExtraIntentData reads them back into the m-flags. initOthers
 * wires the list and search box, then fills the catalogue from the strings cached in SettingUtil
 * or, when the needed ones are empty, fetches them with loadMedicines. setMedicines parses and
 * filters those strings into mMedicines, and showMatches refilters that list for the current
 * search text on every edit and after every load.
 */
package com.obribex.commons.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.alibaba.fastjson.JSON;
import com.oblaria.ring.RingSubscriber;
import com.obribex.child.ui.adapter.MedicationCategoryAdapter;
import com.obribex.commons.api.RpcMedicineApi;
import com.obribex.commons.api.RpcMedicineApi_Rpc;
import com.obribex.commons.api.handler.RpcServiceCallbackAdapter;
import com.obribex.commons.common.IntentClass;
import com.obribex.commons.datacache.SettingUtil;
import com.obribex.commons.entity.MedicineCallWrapper;
import com.obribex.commons.entity.MedicineCategoryBean;
import com.obribex.commons.entity.response.MedicationBaseInfoResponse;
import com.obribex.commons.util.ActivityHelper;
import com.obribex.mass.R;

import java.util.ArrayList;
import java.util.List;

import thunder.network.impl.RpcClientImpl;

/**
 * 药品联想：输入药名，列出药品目录里名字含有它的药。点选的药经 Ring 交给等着它的页面：
 * 用药、急救用药和聊天页收 SELECT_MEDICINE_ASSOCIATION_RING_KEY；"Next" 两种由主界面
 * (CRATE_NEW_MEDICINE_SCHEDULE) 接着打开用药设置页。
 */
public class MedicineAssociationActivity extends EBBaseActivity {
    /**
     * Receivers listen on these exact strings, so a rename must be made on both sides; the
     * spelling is used as it stands.
     */
    private static final String SELECT_MEDICINE_ASSOCIATION_RING_KEY = "SELECT_MEDICINE_ASSOCIATION_RING_KEY";
    private static final String CRATE_NEW_MEDICINE_SCHEDULE = "CRATE_NEW_MEDICINE_SCHEDULE";

    /**
     * Extra keys shared by start, which writes them, and initExtraIntentData, which reads them; a
     * change on one side alone makes the flags fall back to false and the id to null.
     */
    private static final String KEY_URGENT = "urgent";
    private static final String KEY_ADULT = "adult";
    private static final String KEY_IM = "im";
    private static final String KEY_NEXT = "next";
    private static final String KEY_RECOVERY_PLAN_STREAM_FORM_ID = "recoveryPlanStreamFormId";

    private EditText mSearchEt;
    private View mEmptyTv;
    private MedicationCategoryAdapter mAdapter;
    private RpcMedicineApi mRpcMedicineApi;

    /**
     * Filled once from the intent; each flag is false when its extra is missing.
     */
    private boolean mUrgent;
    private boolean mAdult;
    private boolean mIm;
    private boolean mNext;
    private String mRecoveryPlanStreamFormId;
    /**
     * The whole catalogue this screen searches in.
     */
    private List<MedicineCategoryBean> mMedicines = new ArrayList<>();

    public static void startActivityForNormal(Context context, boolean adult) {
        start(context, false, adult, false, false, null);
    }

    public static void startActivityForUrgent(Context context, boolean adult) {
        start(context, true, adult, false, false, null);
    }

    /**
     * From a chat: every medicine, everyday and emergency ones, for everybody.
     */
    public static void startActivityForIm(Context context) {
        start(context, false, false, true, false, null);
    }

    public static void startActivityForNormalNext(Context context, boolean adult, String recoveryPlanStreamFormId) {
        start(context, false, adult, false, true, recoveryPlanStreamFormId);
    }

    public static void startActivityForUrgentNext(Context context, boolean adult, String recoveryPlanStreamFormId) {
        start(context, true, adult, false, true, recoveryPlanStreamFormId);
    }

    /**
     * ActivityHelper adds FLAG_ACTIVITY_NEW_TASK when context is not an Activity.
     * recoveryPlanStreamFormId is null for every start except the two Next ones.
     */
    private static void start(Context context, boolean urgent, boolean adult, boolean im, boolean next, String recoveryPlanStreamFormId) {
        IntentClass intentClass = new IntentClass();
        intentClass.addBoolean(KEY_URGENT, urgent);
        intentClass.addBoolean(KEY_ADULT, adult);
        intentClass.addBoolean(KEY_IM, im);
        intentClass.addBoolean(KEY_NEXT, next);
        intentClass.addString(KEY_RECOVERY_PLAN_STREAM_FORM_ID, recoveryPlanStreamFormId);
        intentClass.bindIntent(context, MedicineAssociationActivity.class);
        ActivityHelper.startActivity(intentClass);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_medicine_association);
        // The client bound to this activity here is released for it in onDestroy.
        mRpcMedicineApi = new RpcMedicineApi_Rpc(this);
        initSteps();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        RpcClientImpl.release(this);
    }

    @Override
    protected void initExtraIntentData() {
        super.initExtraIntentData();
        mUrgent = mIntent.getBooleanExtra(KEY_URGENT, false);
        mAdult = mIntent.getBooleanExtra(KEY_ADULT, false);
        mIm = mIntent.getBooleanExtra(KEY_IM, false);
        mNext = mIntent.getBooleanExtra(KEY_NEXT, false);
        mRecoveryPlanStreamFormId = mIntent.getStringExtra(KEY_RECOVERY_PLAN_STREAM_FORM_ID);
    }

    @Override
    protected View getBackView() {
        return findViewById(R.id.header_left_iv);
    }

    @Override
    protected void initOthers() {
        super.initOthers();
        mSearchEt = (EditText) findViewById(R.id.search_et);
        mEmptyTv = findViewById(R.id.empty_tv);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.medicine_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        mAdapter = new MedicationCategoryAdapter(context);
        recyclerView.setAdapter(mAdapter);
        // Only rows whose view tag holds a MedicineCategoryBean react; any other tag is ignored.
        mAdapter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (view.getTag() instanceof MedicineCategoryBean) {
                    onMedicineSelected((MedicineCategoryBean) view.getTag());
                }
            }
        });
        mSearchEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit rescans the whole of mMedicines, with no delay between keystrokes.
                showMatches(s.toString());
            }
        });
        // The catalogue of the last download is searched at once; without one it is fetched.
        String normal = SettingUtil.getMedicineInfoV27(false);
        String urgent = SettingUtil.getMedicineInfoV27(true);
        // For a chat, a fetch happens only when both cached lists are empty; otherwise only the
        // list for this mode counts. Example: mUrgent true, urgent cache empty and normal cache
        // filled, so loadMedicines runs anyway.
        if (mIm ? TextUtils.isEmpty(normal) && TextUtils.isEmpty(urgent) : TextUtils.isEmpty(mUrgent ? urgent : normal)) {
            loadMedicines();
        } else {
            // Both strings are passed, and setMedicines itself picks the ones this mode needs.
            setMedicines(normal, urgent);
        }
    }

    private void loadMedicines() {
        // The dialog is dismissed in both success and failed.
        showProgressDialog("正在加载药品");
        mRpcMedicineApi.doGetMedicineBaseInfoListV2(SettingUtil.getMedicineBaseInfoVersionv27(), new RpcServiceCallbackAdapter<MedicationBaseInfoResponse>(context) {
            @Override
            public void success(MedicationBaseInfoResponse response) {
                dismissProgressDialog();
                if (response != null) {
                    // Argument order maps medicineBaseInfos to the everyday list and
                    // symptomBaseMedicines to the emergency one. A null response leaves mMedicines
                    // as it was.
                    setMedicines(response.medicineBaseInfos, response.symptomBaseMedicines);
                }
            }

            @Override
            public void failed(String status, String msg) {
                super.failed(status, msg);
                dismissProgressDialog();
            }
        });
    }

    /**
     * Keeps the medicines this screen offers: the everyday or the emergency list, or both for a
     * chat; adults lose those only for children (useObjType 1) and children those only for adults
     * (0).
     */
    private void setMedicines(String normal, String urgent) {
        // Clearing first makes a second load replace the catalogue instead of appending
        // duplicates.
        mMedicines.clear();
        List<String> lists = new ArrayList<>();
        // Trace: chat adds normal then urgent; urgent alone adds only urgent; otherwise only
        // normal.
        if (mIm || !mUrgent) {
            lists.add(normal);
        }
        if (mIm || mUrgent) {
            lists.add(urgent);
        }
        for (String list : lists) {
            // An empty string, such as a list the server left empty, is skipped rather than
            // parsed.
            if (TextUtils.isEmpty(list)) {
                continue;
            }
            for (MedicineCategoryBean bean : JSON.parseArray(list, MedicineCategoryBean.class)) {
                // With mAdult true, beans with useObjType 1 are skipped; with mAdult false, those
                // with 0. Any other useObjType value is kept for both, and a chat keeps every
                // bean.
                if (!mIm && (mAdult ? bean.useObjType == 1 : bean.useObjType == 0)) {
                    continue;
                }
                mMedicines.add(bean);
            }
        }
        // Reapplies whatever the user typed while the catalogue was loading.
        showMatches(mSearchEt.getText().toString());
    }

    /**
     * Lists the medicines whose name holds the text, ignoring case; an empty text lists them all.
     */
    private void showMatches(String text) {
        // An empty or blank key matches every bean with a name, because contains("") is true.
        String key = text.trim().toLowerCase();
        List<MedicineCategoryBean> matches = new ArrayList<>();
        for (MedicineCategoryBean bean : mMedicines) {
            // A bean whose medicineName is null is never listed, whatever the search text.
            if (bean.medicineName != null && bean.medicineName.toLowerCase().contains(key)) {
                matches.add(bean);
            }
        }
        mAdapter.setObject(matches);
        // The empty view also shows when the catalogue itself is empty.
        mEmptyTv.setVisibility(matches.isEmpty() ? View.VISIBLE : View.GONE);
    }

    private void onMedicineSelected(MedicineCategoryBean bean) {
        // Next mode wraps the bean with the context and the form id and posts it under the other
        // key.
        if (mNext) {
            MedicineCallWrapper wrapper = new MedicineCallWrapper();
            wrapper.mContext = context;
            wrapper.mMedicineCategoryBean = bean;
            wrapper.mRecoveryPlanStreamFormId = mRecoveryPlanStreamFormId;
            RingSubscriber.registerWithFilter(CRATE_NEW_MEDICINE_SCHEDULE, wrapper);
        } else {
            RingSubscriber.registerWithFilter(SELECT_MEDICINE_ASSOCIATION_RING_KEY, bean);
        }
        // The screen closes right after the hand-off in both modes.
        finish();
    }
}

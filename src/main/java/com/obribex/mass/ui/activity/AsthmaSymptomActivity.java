/*
 * Screen where the user confirms asthma symptoms for one recovery plan form and date. Launch
 * extras give the form id, an optional date that defaults to today, and a user action id.
 * bindBackButton fetches four option groups (daytime, night, defecation, digestion) and shows each
 * in a four-column grid with its own adapter, hiding the headers of groups that came back empty.
 * Tapping submit gathers the selected option codes from those adapters into one request, and a
 * successful put returns RESULT_OK and closes the screen.
 */
package com.obribex.mass.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.RestService;

import com.obribex.commons.api.AsthmaApi;
import com.obribex.commons.api.handler.ServiceCallbackWithToast;
import com.obribex.commons.entity.AsthmaOption;
import com.obribex.commons.entity.request.AsthmaSymptomRequestBean;
import com.obribex.commons.entity.response.AsthmaSymptomResponseBean;
import com.obribex.commons.manager.ActivityHelper;
import com.obribex.commons.common.IntentClass;
import com.obribex.commons.tools.DateUtil;
import com.obribex.commons.widget.WrapGridLayoutManager;
import com.obribex.commons.ui.EBBaseActivity;
import com.obribex.mass.HomeFragment;
import com.obribex.mass.R;
import com.obribex.mass.ui.adapter.AsthmaSymptomRVAdapter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class AsthmaSymptomActivity extends EBBaseActivity {
    @Bind(R.id.header_left_iv)
    ImageView mHeaderLeftIv;
    @Bind(R.id.header_center_tv)
    TextView mHeaderCenterTv;
    @Bind(R.id.header_right_tv)
    TextView mHeaderRightTv;
    @Bind(R.id.header_right_iv)
    ImageView mHeaderRightIv;
    @Bind(R.id.submit_btn)
    Button mSubmitBtn;
    @Bind(R.id.bottom_ll)
    LinearLayout mBottomLl;
    @Bind(R.id.day_recycler_view)
    RecyclerView mDayRecyclerView;
    @Bind(R.id.night_recycler_view)
    RecyclerView mNightRecyclerView;
    @Bind(R.id.excretion_recycler_view)
    RecyclerView mExcretionRecyclerView;
    @Bind(R.id.title_ll)
    LinearLayout mTitleLl;
    @RestService
    AsthmaApi mAsthmaApi;
    @Bind(R.id.digestive_recycler_view)
    RecyclerView mDigestiveRecyclerView;
    @Bind(R.id.defecation_ll)
    LinearLayout mDefecationLl;
    @Bind(R.id.digestive_ll)
    LinearLayout mDigestiveLl;
    @Bind(R.id.day_title_ll)
    LinearLayout mDayTitleLl;
    @Bind(R.id.night_title_ll)
    LinearLayout mNightTitleLl;
    /**
     * One adapter per option group, created in bindBackButton; onClickSubmitBtn null-checks them
     * because they stay null until that method has run.
     */
    private AsthmaSymptomRVAdapter dayAdapter;
    private AsthmaSymptomRVAdapter nightAdapter;
    private AsthmaSymptomRVAdapter defecationAdapter;
    private AsthmaSymptomRVAdapter digestiveAdapter;
    /**
     * Launch extras from initIntent: recoveryPlanFormId goes into both the load and the submit
     * request, date only into the load, and userActionId only into the submit.
     */
    private String recoveryPlanFormId;
    private String userActionId;
    private String date;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_asthma_symptom);
        // initViews and bindBackButton read the bound views and mAsthmaApi, so neither may run
        // before this bind.
        ButterKnife.bind(this);
        initialize();
    }

    @Override
    protected void initIntent() {
        super.initIntent();
        // The keys match those written by start and startForResult: STRING0 is the date, STRING
        // the form id, and STRING1 the user action id.
        date = intentHelper.getString("STRING0");
        recoveryPlanFormId = intentHelper.getString("STRING");
        userActionId = intentHelper.getString("STRING1");
        // finish only schedules the close, so execution continues and the date default below is
        // still applied.
        if (TextUtils.isEmpty(recoveryPlanFormId)) {
            showToast("暂无康复计划id");
            finish();
        }
        // A missing date becomes the current day in yyyy-MM-dd form, which is what
        // doGetAsthmaSymptoms then receives.
        if (TextUtils.isEmpty(date)) {
            date = DateUtil.dateToString(Calendar.getInstance().getTime(), "yyyy-MM-dd");
        }
    }

    @Override
    protected View getBackView() {
        return mHeaderLeftIv;
    }

    @Override
    protected void initViews() {
        super.initViews();
        mHeaderCenterTv.setText("症状确认");
        mSubmitBtn.setText("确认");
    }

    /**
     * Besides the base behaviour, this builds the four adapters and starts the symptom load; the
     * adapters exist from this point on, even if the request fails.
     */
    @Override
    protected void bindBackButton() {
        super.bindBackButton();
        dayAdapter = new AsthmaSymptomRVAdapter(context);
        nightAdapter = new AsthmaSymptomRVAdapter(context);
        defecationAdapter = new AsthmaSymptomRVAdapter(context);
        digestiveAdapter = new AsthmaSymptomRVAdapter(context);
        // The loading dialog is dismissed on both the success and the failure path of the callback
        // below.
        showLoadingDialog();
        mAsthmaApi.doGetAsthmaSymptoms(recoveryPlanFormId, date, new ServiceCallbackWithToast<AsthmaSymptomResponseBean>(context) {
            @Override
            public void onSuccess(AsthmaSymptomResponseBean data) {
                handleResponse(data);
            }

            public void handleResponse(AsthmaSymptomResponseBean data) {
                dismissLoadingDialog();
                mTitleLl.setVisibility(View.VISIBLE);
                // The daytime and night headers are shown only for a non-empty list; a null or
                // empty list hides them.
                if (data.dayTimeOptionList != null && data.dayTimeOptionList.size() > 0) {
                    mDayTitleLl.setVisibility(View.VISIBLE);
                } else {
                    mDayTitleLl.setVisibility(View.GONE);
                }
                if (data.nightOptionList != null && data.nightOptionList.size() > 0) {
                    mNightTitleLl.setVisibility(View.VISIBLE);
                } else {
                    mNightTitleLl.setVisibility(View.GONE);
                }
                // Each grid's colour offset comes from the size of the group before it. Daytime
                // starts at 0, night at the daytime count, defecation at the night count, and
                // digestion at the defecation count when defecation is shown, otherwise at the
                // night count. With 5 daytime, 3 night, 2 defecation and 4 digestion options, the
                // offsets are 0, 5, 3 and 2.
                setupRecycler(mDayRecyclerView, dayAdapter, data.dayTimeOptionList, 0, false);
                int nightColor;
                if (data.dayTimeOptionList == null) {
                    nightColor = 0;
                } else {
                    nightColor = data.dayTimeOptionList.size();
                }
                setupRecycler(mNightRecyclerView, nightAdapter, data.nightOptionList, nightColor, false);
                int digestiveColor;
                if (data.nightOptionList == null) {
                    digestiveColor = 0;
                } else {
                    digestiveColor = data.nightOptionList.size();
                }
                // Defecation and digestion are set up only when non-empty and with multiSelect
                // true, while daytime and night use false; when there is no defecation group,
                // digestion keeps the night count as its offset.
                if (data.defecateOptionList != null && data.defecateOptionList.size() > 0) {
                    mDefecationLl.setVisibility(View.VISIBLE);
                    setupRecycler(mExcretionRecyclerView, defecationAdapter, data.defecateOptionList, digestiveColor, true);
                    if (data.defecateOptionList == null) {
                        digestiveColor = 0;
                    } else {
                        digestiveColor = data.defecateOptionList.size();
                    }
                } else {
                    mDefecationLl.setVisibility(View.GONE);
                }
                if (data.digestionOptionList != null && data.digestionOptionList.size() > 0) {
                    mDigestiveLl.setVisibility(View.VISIBLE);
                    setupRecycler(mDigestiveRecyclerView, digestiveAdapter, data.digestionOptionList, digestiveColor, true);
                } else {
                    mDigestiveLl.setVisibility(View.GONE);
                }
            }

            // On failure the dialog is closed, no grid gets an adapter, and the title row is not
            // made visible.
            @Override
            public void failed(String errorCode, String errorMessage) {
                super.failed(errorCode, errorMessage);
                dismissLoadingDialog();
            }
        });
    }

    /**
     * A null list leaves the RecyclerView without a layout manager or adapter, while an empty list
     * still attaches the adapter. The adapter gets its selection mode, items and colour offset
     * before setAdapter.
     */
    private void setupRecycler(RecyclerView recyclerView, AsthmaSymptomRVAdapter adapter, List<AsthmaOption> data, int colorOffset, boolean multiSelect) {
        if (data != null) {
            recyclerView.setLayoutManager(new WrapGridLayoutManager(context, 4));
            adapter.setMultiSelect(multiSelect);
            adapter.setItems(data);
            adapter.setColorOffset(colorOffset);
            recyclerView.setAdapter(adapter);
        }
    }

    /**
     * Builds the request from the adapters' current selections. Defecation and digestion are read
     * only while their container is visible, and each contributes a single value: the first
     * selected item with a non-empty code. Daytime and night are read regardless of visibility and
     * contribute every selected non-empty code as a list, which may be empty. A group whose
     * adapter or item list is null leaves its request field unassigned.
     */
    @OnClick(R.id.submit_btn)
    protected void onClickSubmitBtn(View view) {
        AsthmaSymptomRequestBean requestBean = new AsthmaSymptomRequestBean();
        requestBean.recoveryPlanStreamFormId = recoveryPlanFormId;
        if (mDefecationLl.getVisibility() == View.VISIBLE && defecationAdapter != null) {
            List<AsthmaOption> items = defecationAdapter.getItems();
            if (items != null) {
                for (AsthmaOption item : items) {
                    if (item.select && !TextUtils.isEmpty(item.code)) {
                        requestBean.defecateOption = item.code;
                        break;
                    }
                }
            }
        }
        if (mDigestiveLl.getVisibility() == View.VISIBLE && digestiveAdapter != null) {
            List<AsthmaOption> items = digestiveAdapter.getItems();
            if (items != null) {
                for (AsthmaOption item : items) {
                    if (item.select && !TextUtils.isEmpty(item.code)) {
                        requestBean.digestionOption = item.code;
                        break;
                    }
                }
            }
        }
        if (nightAdapter != null) {
            List<AsthmaOption> items = nightAdapter.getItems();
            if (items != null) {
                List<String> options = new ArrayList<>();
                for (AsthmaOption item : items) {
                    if (item.select && !TextUtils.isEmpty(item.code)) {
                        options.add(item.code);
                    }
                }
                requestBean.nightOptionList = options;
            }
        }
        if (dayAdapter != null) {
            List<AsthmaOption> items = dayAdapter.getItems();
            if (items != null) {
                List<String> options = new ArrayList<>();
                for (AsthmaOption item : items) {
                    if (item.select && !TextUtils.isEmpty(item.code)) {
                        options.add(item.code);
                    }
                }
                requestBean.dayTimeOptionList = options;
            }
        }
        requestBean.userActionId = userActionId;
        showProgressDialog("正在提交...");
        // The progress dialog is closed on both success and failure; on failure the screen stays
        // open, so submit can be tapped again.
        mAsthmaApi.doPutAsthmaSymptomRequest(requestBean, new ServiceCallbackWithToast<String>(context) {
            @Override
            public void onSuccess(String data) {
                handleSubmitResult(data);
            }

            public void handleSubmitResult(String data) {
                AsthmaSymptomActivity.this.showToast("提交成功");
                dismissProgressDialog();
                // RESULT_OK reaches the fragment's onActivityResult when the screen was opened
                // through startForResult.
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void failed(String errorCode, String errorMessage) {
                super.failed(errorCode, errorMessage);
                dismissProgressDialog();
            }
        });
    }

    /**
     * Releases the view references that ButterKnife.bind set in onCreate.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    /**
     * Launches through IntentClass and ActivityHelper with the parameters in the order form id,
     * date, user action id, under the same keys that initIntent reads.
     */
    public static void start(Context context, String recoveryPlanFormId, String date, String userActionId) {
        IntentClass intentClass = new IntentClass();
        intentClass.addString("STRING", recoveryPlanFormId);
        intentClass.addString("STRING0", date);
        intentClass.addString("STRING1", userActionId);
        intentClass.bindIntent(context, AsthmaSymptomActivity.class);
        ActivityHelper.startActivity(intentClass);
    }

    /**
     * Launches from the fragment with startActivityForResult, so the fragment receives requestCode
     * and RESULT_OK after a successful submit; requestCode sits between date and userActionId in
     * the parameter list.
     */
    public static void startForResult(HomeFragment fragment, String recoveryPlanFormId, String date, int requestCode, String userActionId) {
        Intent intent = new Intent(fragment.getActivity(), AsthmaSymptomActivity.class);
        intent.putExtra("STRING", recoveryPlanFormId);
        intent.putExtra("STRING0", date);
        intent.putExtra("STRING1", userActionId);
        fragment.startActivityForResult(intent, requestCode);
    }
}

/*
 * Edits the smoking-history part of an AsthmaInitInfoVO passed in through the intent. Each of the
 * two switches is paired with an expandable section, and listeners on both sides keep the pair in
 * step. Saved values prefill the switches and text fields. Submit copies the form back into the
 * same object and sends it through api.setAsthmaInfo, with isSubmit blocking repeat sends until
 * the callback arrives. In edit mode the updated object is returned as the result; otherwise the
 * flow moves on to InducingFactorSettingActivity.
 */
package com.obribex.child.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.obribex.child.R;
import com.obribex.child.api.RpcAsthmaApi;
import com.obribex.child.ui.adapter.RpcServiceMassCallbackAdapter;
import com.obribex.commons.entity.AsthmaInitInfoResultVO;
import com.obribex.commons.common.IntentClass;
import com.obribex.commons.entity.AsthmaInitInfoVO;
import com.obribex.commons.ui.EBBaseActivity;
import com.obribex.commons.util.ActivityHelper;
import com.obribex.commons.widget.ExpandableLayout;
import com.obribex.commons.widget.custom.CustomSwitchView;

import thunder.annotations.RpcService;

public class SmokingHistoryActivity extends EBBaseActivity {


    @RpcService
    RpcAsthmaApi api;

    @BindView(R.id.switch_view_smoking_quit)
    CustomSwitchView switch_view_smoking_quit;
    @BindView(R.id.switch_view_smoking)
    CustomSwitchView switch_view_smoking;

    @BindView(R.id.expandable_smoking_quit)
    ExpandableLayout expandable_smoking_quit;
    @BindView(R.id.expandable_smoking)
    ExpandableLayout expandable_smoking;
    @BindView(R.id.quitSmokingYears)
    EditText quitSmokingYears;
    @BindView(R.id.smokingYears)
    EditText smokingYears;

    @BindView(R.id.cigarettesCountPerDay)
    EditText cigarettesCountPerDay;

    @BindView(R.id.submit_btn)
    Button submit_btn;

    /**
     * Set on the first submit tap and cleared in both success and failure, so only one request is
     * in flight at a time.
     */
    private boolean isSubmit = false;

    /**
     * Only startActivityForResult puts BOOLEAN as true; startActivity leaves it out. It selects
     * both the title and button labels and what happens after a successful save.
     */
    private boolean isEdit = false;

    /**
     * This single instance is prefilled from, mutated on submit, sent to the server and returned
     * to the caller.
     */
    AsthmaInitInfoVO asthmaInitInfoVO;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onCreated(R.layout.activity_smoking_history);
        IntentClass intentClass = new IntentClass(getIntent());
        // The extra has to be present, because the prefill below dereferences the object without a
        // null check.
        asthmaInitInfoVO = (AsthmaInitInfoVO) intentClass.getSerializable("SERIALIZABLE");
        isEdit = intentClass.getBoolean("BOOLEAN");
        if (isEdit) {
            setTitle("吸烟史");
            submit_btn.setText("确定");
        } else {
            submit_btn.setText("下一步");
            setTitle("吸烟史（2/4）");
        }

        // Toggling the switch expands or collapses its section. The section's own listener sets
        // the switch back on show or hide, so the two stay matched whichever side changes.
        switch_view_smoking_quit.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                switch_view_smoking_quit.setChecked(isChecked);
                if (isChecked) {
                    expandable_smoking_quit.show();
                } else {
                    expandable_smoking_quit.hide();
                }
            }
        });

        expandable_smoking_quit.setOnExpandableLayoutChangeListener(new ExpandableLayout.ExpandableLayoutChangeImp() {
            @Override
            public void expandableLayoutShow() {
                switch_view_smoking_quit.setChecked(true);
            }

            @Override
            public void expandableLayoutHide() {
                switch_view_smoking_quit.setChecked(false);
            }
        });

        expandable_smoking.setOnExpandableLayoutChangeListener(new ExpandableLayout.ExpandableLayoutChangeImp() {
            @Override
            public void expandableLayoutShow() {
                switch_view_smoking.setChecked(true);
            }

            @Override
            public void expandableLayoutHide() {
                switch_view_smoking.setChecked(false);
            }
        });

        switch_view_smoking.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                switch_view_smoking.setChecked(isChecked);
                if (isChecked) {
                    expandable_smoking.show();
                } else {
                    expandable_smoking.hide();
                }
            }
        });

        // Only a true flag changes the switch; false leaves the layout's initial state.
        if (asthmaInitInfoVO.hasSmokingHistory) {
            switch_view_smoking.setChecked(true);
        }
        if (asthmaInitInfoVO.hasQuitSmokingHistory) {
            switch_view_smoking_quit.setChecked(true);
        }

        // Empty or null saved values are skipped so the fields keep their layout defaults.
        if (!TextUtils.isEmpty(asthmaInitInfoVO.quitSmokingYears)) {
            quitSmokingYears.setText(asthmaInitInfoVO.quitSmokingYears);
        }
        if (!TextUtils.isEmpty(asthmaInitInfoVO.smokingYears)) {
            smokingYears.setText(asthmaInitInfoVO.smokingYears);
        }
        if (!TextUtils.isEmpty(asthmaInitInfoVO.cigarettesCountPerDay)) {
            cigarettesCountPerDay.setText(asthmaInitInfoVO.cigarettesCountPerDay);
        }
    }

    /**
     * The text fields are copied regardless of the switch states, so text typed in a collapsed
     * section is still sent.
     */
    private void setAsthmaInfo() {
        showProgressDialog("正在提交");
        asthmaInitInfoVO.saveType = 2;
        asthmaInitInfoVO.hasQuitSmokingHistory = switch_view_smoking_quit.isChecked();
        asthmaInitInfoVO.quitSmokingYears = quitSmokingYears.getText().toString();
        asthmaInitInfoVO.hasSmokingHistory = switch_view_smoking.isChecked();
        asthmaInitInfoVO.smokingYears = smokingYears.getText().toString();
        asthmaInitInfoVO.cigarettesCountPerDay = cigarettesCountPerDay.getText().toString();
        api.setAsthmaInfo(asthmaInitInfoVO, new RpcServiceMassCallbackAdapter<AsthmaInitInfoResultVO>(context) {
            @Override
            public void success(AsthmaInitInfoResultVO asthmaInitInfoResultVO) {
                dismissProgressDialog();
                // Cleared before navigating so the button works again if the user comes back to
                // this screen.
                isSubmit = false;
                if (isEdit) {
                    Intent intent = new Intent();
                    intent.putExtra("SERIALIZABLE", asthmaInitInfoVO);
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    // The next step starts on top of this one, which stays open in the back stack.
                    InducingFactorSettingActivity.startActivity(context, null);
                }
            }

            @Override
            public void failed(String resultCode, String detailError) {
                dismissProgressDialog();
                isSubmit = false;
                // The local progress dialog and submit flag are reset before the adapter's default
                // failure handling runs.
                super.failed(resultCode, detailError);
            }
        });
    }

    @OnClick(R.id.submit_btn)
    void submitOnClick(View view) {
        if (!isSubmit) {
            isSubmit = true;
            setAsthmaInfo();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    public static void startActivity(Context context, AsthmaInitInfoVO asthmaInitInfoVO) {
        IntentClass intentClass = new IntentClass();
        intentClass.addSerializable("SERIALIZABLE", asthmaInitInfoVO);
        intentClass.bindIntent(context, SmokingHistoryActivity.class);
        ActivityHelper.startActivity(intentClass);
    }

    /**
     * The caller must match request code 1002 and reads the updated object from the SERIALIZABLE
     * extra of the result.
     */
    public static void startActivityForResult(Context context, AsthmaInitInfoVO asthmaInitInfoVO) {
        IntentClass intentClass = new IntentClass();
        intentClass.addBoolean("BOOLEAN", true);
        intentClass.addSerializable("SERIALIZABLE", asthmaInitInfoVO);
        intentClass.bindIntent(context, SmokingHistoryActivity.class);
        ActivityHelper.startActivityForResult(1002, intentClass);
    }
}

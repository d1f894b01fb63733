/*
 * Lets the user set up initial peak-flow (PEF) values for one plan form and then moves on to the
 * add-or-modify screen. The form's command arrives as an intent extra and is held in pefCommand;
 * the server's estimated PEF is fetched into it when the back button is bound and again after any
 * returned activity result. On submit, the entered personal best and the shown predicted value are
 * checked and, when needed, confirmed. Only then is doPefInit sent, with the submitting flag
 * blocking overlapping requests. On success it opens PefModifyOrAddActivity and closes itself.
 */
package com.obribex.mass.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;
import butterknife.RestService;

import com.obribex.commons.api.PefApi;
import com.obribex.commons.api.handler.ServiceCallbackWithToast;
import com.obribex.commons.entity.request.CreateOrModifyPEFCommand;
import com.obribex.commons.entity.response.PefEstimateBean;
import com.obribex.commons.manager.ActivityHelper;
import com.obribex.commons.common.IntentClass;
import com.obribex.commons.tools.DateUtil;
import com.obribex.commons.widget.ConfirmDialog;
import com.obribex.commons.ui.EBBaseActivity;
import com.obribex.mass.R;
import com.obribex.mass.tools.MsgUtils;

import java.util.Calendar;

public class InitPEFActivity extends EBBaseActivity {
    /**
     * Assigned by the generated binder during ButterKnife.bind in onCreate, so it is null before
     * that call.
     */
    @RestService
    PefApi mPefApi;
    // accepted range for the personal best PEF value
    private final int[] valueBounds = new int[]{50, 600};
    @Bind(R.id.header_center_tv)
    TextView           mHeaderCenterTv;
    @Bind(R.id.header_left_iv)
    ImageView          mHeaderLeftIv;
    @Bind(R.id.best_pef_title_tv)
    TextView           mBestPefTitleTv;
    @Bind(R.id.best_pef_tgb)
    ToggleButton       mBestPefTgb;
    @Bind(R.id.pef_best_tv)
    TextView           mPefBestTv;
    @Bind(R.id.best_pef_icon)
    ImageView          mBestPefIcon;
    @Bind(R.id.pef_value_pre_iv)
    ImageView          mPefValuePreIv;
    @Bind(R.id.pef_value_pre_title_tv)
    TextView           mPefValuePreTitleTv;
    @Bind(R.id.submit_btn)
    Button             mSubmitBtn;
    @Bind(R.id.pef_best_rl)
    RelativeLayout     mPefBestRl;
    @Bind(R.id.pre_pef_tv)
    TextView           mPrePefTv;
    @Bind(R.id.pre_pef_rl)
    RelativeLayout     mPrePefRl;
    @Bind(R.id.male_rl)
    RelativeLayout     mMaleRl;
    @Bind(R.id.age_rl)
    RelativeLayout     mAgeRl;
    @Bind(R.id.height_rl)
    RelativeLayout     mHeightRl;
    /**
     * Read from the "SERIALIZABLE" intent extra in bindBackButton, and null when intentHelper is
     * null. Its estimatePEF is overwritten by the server's estimate once that arrives.
     */
    private CreateOrModifyPEFCommand pefCommand;
    /**
     * Set when doPefInit is sent and cleared in both the success and failure callbacks. While it
     * is true, further submits are ignored.
     */
    private boolean submitting = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_init_pef);
        // Must come after setContentView, because the binder looks up views in the inflated layout
        // and fails if any required id is missing.
        ButterKnife.bind(this);
        initialize();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Refetches the estimate for every result, whatever the request or result code. This
        // covers a return from the profile screen opened by onClickEditBtn, where edits can change
        // the predicted value.
        onReload();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    @Override
    protected void initViews() {
        super.initViews();
        mHeaderCenterTv.setText("初始化PEF值");
        mSubmitBtn.setText("完成");
    }

    @Override
    protected void bindBackButton() {
        super.bindBackButton();
        // When intentHelper is null, pefCommand stays null and the fetch in onReload does nothing.
        if (intentHelper != null) {
            pefCommand = (CreateOrModifyPEFCommand) intentHelper.getSerializable("SERIALIZABLE");
        }
        // Starts with the personal-best toggle on. If this changes its state, the change listener
        // selects the icon and title and shows the best-value row.
        mBestPefTgb.setChecked(true);
        onReload();
    }

    @Override
    protected View getBackView() {
        return mHeaderLeftIv;
    }

    /**
     * Does nothing without a command and a form id. Otherwise it asks the server for the estimate;
     * on success it stores the value in pefCommand and shows it with a unit suffix, so 450 appears
     * as "450L/min". A null bean or null estimate leaves the display unchanged.
     */
    private void resetResourcesConfiguration() {
        if (pefCommand != null && pefCommand.recoveryPlanStreamFormId != null) {
            mPefApi.doGetPefValue(pefCommand.recoveryPlanStreamFormId, new ServiceCallbackWithToast(this) {
                @Override
                public void onSuccess(Object object) {
                    showEstimate((PefEstimateBean) object);
                }

                public void showEstimate(PefEstimateBean bean) {
                    if (bean != null && bean.estimatePEF != null) {
                        pefCommand.estimatePEF = bean.estimatePEF;
                        mPrePefTv.setText(String.format("%dL/min", bean.estimatePEF));
                    }
                }
            });
        }
    }

    /**
     * formId is "" when no command exists, so the call is skipped both then and while a request is
     * still pending. Only maxValue is sent to the server; miniValue is carried forward to the next
     * screen as its estimatePEF.
     */
    private void submitPefInit(CreateOrModifyPEFCommand commandBean, final Integer maxValue, final Integer miniValue) {
        String formId = commandBean != null ? commandBean.recoveryPlanStreamFormId : "";
        if (!TextUtils.isEmpty(formId) && !submitting) {
            submitting = true;
            mPefApi.doPefInit(maxValue, formId, new ServiceCallbackWithToast(this) {
                @Override
                public void onSuccess(Object o) {
                    handleInitSuccess((String) o);
                }

                public void handleInitSuccess(String o) {
                    submitting = false;
                    // Success path: notify, then open the modify screen, which also finishes this
                    // activity.
                    MsgUtils.notifyPefInitialized(InitPEFActivity.this.context);
                    goToModifyPef(miniValue);
                }

                @Override
                public void failed(String message, String code) {
                    // Clearing the flag lets the user press submit again after the toast.
                    submitting = false;
                    Toast.makeText(InitPEFActivity.this.context, "初始化失败，请重试", Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    @Override
    protected void onReload() {
        resetResourcesConfiguration();
    }

    /**
     * Builds a fresh command stamped with the current time in HH:mm form (e.g. "14:05"), with the
     * predicted value as estimatePEF and the form id copied over. It opens the next screen with 1
     * as its second argument and finishes, so Back does not return here.
     */
    private void goToModifyPef(Integer miniValue) {
        CreateOrModifyPEFCommand command = new CreateOrModifyPEFCommand();
        String now = DateUtil.dateToString(Calendar.getInstance().getTime(), "HH:mm");
        command.date = now;
        command.estimatePEF = miniValue;
        command.recoveryPlanStreamFormId = pefCommand != null ? pefCommand.recoveryPlanStreamFormId : "";
        PefModifyOrAddActivity.startActivity(this, 1, command);
        finish();
    }

    @OnCheckedChanged({R.id.best_pef_tgb})
    protected void onPefBestTgbCheckedChanged(CompoundButton bestTgb, boolean checked) {
        mBestPefIcon.setSelected(checked);
        mBestPefTitleTv.setSelected(checked);
        mPefBestRl.setVisibility(checked ? View.VISIBLE : View.GONE);
    }

    @OnCheckedChanged({R.id.pef_pre_tgb})
    protected void onPefPreTgbCheckedChanged(CompoundButton bestTgb, boolean checked) {
        mPefValuePreIv.setSelected(checked);
        mPefValuePreTitleTv.setSelected(checked);
        mAgeRl.setVisibility(checked ? View.GONE : View.VISIBLE);
        mMaleRl.setVisibility(checked ? View.GONE : View.VISIBLE);
        mHeightRl.setVisibility(checked ? View.GONE : View.VISIBLE);
        mPrePefRl.setVisibility(checked ? View.VISIBLE : View.GONE);
    }

    @OnClick({R.id.edit_tv})
    protected void onClickEditBtn(View tv) {
        IntentClass ic = new IntentClass();
        ic.bindIntent(this, ProfileMyDetailActivity.class);
        ActivityHelper.startActivityForResult(ic);
    }

    @OnClick({R.id.submit_btn})
    protected void onClickSubmitBtn(View button) {
        int bestValue = -1;
        if (mBestPefTgb.isChecked()) {
            String bestPef = mPefBestTv.getText().toString();
            if (TextUtils.isEmpty(bestPef)) {
                ConfirmDialog dialog = new ConfirmDialog(this);
                dialog.setTitleContent("你没有填写PEF个人最佳值.");
                dialog.setHiddenCancelBtn(true);
                dialog.setCancelable(false);
                dialog.show();
                return;
            }
            try {
                bestValue = Integer.valueOf(bestPef);
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
        }
        // The suffix added in resetResourcesConfiguration is stripped, so "450L/min" becomes "450"
        // before it is parsed.
        String prePef = mPrePefTv.getText().toString().replace("L/min", "");
        if (TextUtils.isEmpty(prePef)) {
            ConfirmDialog dialog = new ConfirmDialog(this);
            dialog.setTitleContent("你没有填写自己的PEF预测值，不能进行和峰流速仪的相关操作，请点击编辑完善信息。");
            dialog.setHiddenCancelBtn(true);
            dialog.setCancelable(false);
            dialog.show();
        } else if (!TextUtils.isEmpty(prePef)) {
            try {
                // Copied into a final local so the dialog's anonymous listener can use it.
                final int top = bestValue;
                // A non-numeric predicted value throws here, and the catch below only logs it, so
                // nothing is sent.
                int val = Integer.valueOf(prePef);
                // Bounds are inclusive, 50 to 600. With the toggle on, 700 opens a confirm dialog
                // whose button submits 700, while 300 is submitted at once. With the toggle off,
                // -1 falls outside the bounds but skips the dialog and is submitted as is.
                if (bestValue < valueBounds[0] || bestValue > valueBounds[1]) {
                    if (mBestPefTgb.isChecked()) {
                        ConfirmDialog dialog = new ConfirmDialog(this);
                        dialog.setTitleContent(String.format("你填写的PEF个人最佳值为%1$d，你确认此数据是真实数据吗？", bestValue));
                        dialog.setHiddenCancelBtn(true);
                        final int finalVal = val;
                        dialog.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                submitPefInit(pefCommand, top, finalVal);
                            }
                        });
                        dialog.show();
                        return;
                    }
                }
                submitPefInit(pefCommand, bestValue, val);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * When command is null, no extra is added under the key that bindBackButton reads, so the
     * screen has no form id to fetch or submit with.
     */
    public static void startInitPefActivity(Context context, CreateOrModifyPEFCommand command) {
        IntentClass ic = new IntentClass();
        if (command != null) {
            ic.addSerializable("SERIALIZABLE", command);
        }
        ic.bindIntent(context, InitPEFActivity.class);
        ActivityHelper.startActivity(ic);
    }
}

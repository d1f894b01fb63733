/*
 * Records or edits one day's asthma symptoms for a recovery plan form. The form id comes from the
 * intent or the application. With neither, goAtcActivity opens a web page for a result, and on
 * return RESULT_OK reloads while any other result finishes the screen. loadData fetches a
 * SeizureDetailResponseBean whose three option lists back three grids, and tapping an option flips
 * its select flag in that shared list. setRecordRequestBean turns the selected codes and the
 * remark into a SeizureRecordRequestBean on symptomModel after each tap and on pause, and submit
 * sends it.
 */
package com.obribex.child.ui.activity.tools;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obribex.child.EBApplication;
import com.obribex.child.R;
import com.obribex.child.api.AsthmaMassApi;
import com.obribex.child.api.HomeApi;
import com.obribex.child.tools.AppendUrlSuffix;
import com.obribex.child.ui.activity.HTML5WebViewVideoActivity;
import com.obribex.child.ui.activity.launcher.MiddlewareActivity;
import com.obribex.child.ui.adapter.RpcServiceMassCallbackAdapter;
import com.obribex.commons.common.IntentClass;
import com.obribex.commons.datacache.SettingUtil;
import com.obribex.commons.entity.OptionBean;
import com.obribex.commons.entity.request.SeizureDetailResponseBean;
import com.obribex.commons.entity.request.SeizureRecordRequestBean;
import com.obribex.commons.imagepipeline.ImagePipelineConfigFactory;
import com.obribex.commons.model.SymptomModel;
import com.obribex.commons.ui.EBBaseActivity;
import com.obribex.commons.util.ActivityHelper;
import com.obribex.commons.util.ToastUtil;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

import thunder.annotations.RpcService;
import thunder.network.RpcServiceCallback;

public class TodayRecordActivity extends EBBaseActivity {
    /**
     * Both API fields are filled by TodayRecordActivity_Thunder.bind and nulled by its unbind.
     */
    @RpcService
    AsthmaMassApi mAsthmaMassApi;
    @RpcService
    HomeApi homeApi;
    @BindView(R.id.txtTitle)
    TextView txtTitle;
    @BindView(R.id.txtTitleRight)
    RadioButton txtTitleRight;
    @BindView(R.id.symptom_recyclerView)
    RecyclerView symptomRecyclerView;
    @BindView(R.id.dispose_recyclerView)
    RecyclerView disposeRecyclerView;
    @BindView(R.id.reason_recyclerView)
    RecyclerView reasonRecyclerView;
    @BindView(R.id.editText)
    EditText editText;
    /**
     * An empty asthmaPlanDailyDataId gives the new-record title and the history button, and a
     * non-empty one gives the edit title; both ids are copied into every request bean.
     */
    private String recoveryPlanStreamFormId;
    private String asthmaPlanDailyDataId;
    /**
     * Null until a non-null response arrives; its option lists are the same objects that the grid
     * adapters mutate and setRecordRequestBean reads.
     */
    SeizureDetailResponseBean seizureDetailResponseBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_today_record);
        ButterKnife.bind(this);
        initSteps();
        loadData();
        // Created after loadData; setRecordRequestBean writes into it but only runs from clicks
        // and onPause, and it returns early until a response has arrived.
        symptomModel = new SymptomModel(context);
    }

    @Override
    protected void initExtraIntentData() {
        super.initExtraIntentData();
        // The first intent string is the form id and the second the daily-data id, matching the
        // order used by the startActivity overloads.
        recoveryPlanStreamFormId = mIntentClass.getString();
        asthmaPlanDailyDataId = mIntentClass.getString0();
        if (TextUtils.isEmpty(recoveryPlanStreamFormId)) {
            // Falls back to the application-wide form id; only when that is empty too does the
            // screen fetch and open the web page instead of loading symptoms.
            recoveryPlanStreamFormId = EBApplication.getInstance().recoveryPlanStreamFormId;
            if (TextUtils.isEmpty(recoveryPlanStreamFormId)) {
                goAtcActivity();
            }
        }
    }

    public void goAtcActivity() {
        homeApi.queryActExamUrl(new RpcServiceMassCallbackAdapter<String>(context) {
            @Override
            public void success(String url) {
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                // The fetched URL goes through AppendUrlSuffix.append with the key healthplan= and
                // a value of 1 or 0 taken from SettingUtil.getHealthPlanStatus.
                bundle.putString("BUNDLE_SERIALIZABLE", AppendUrlSuffix.append(url, "healthplan=", SettingUtil.getHealthPlanStatus() ? "1" : "0"));
                intent.putExtras(bundle);
                intent.setClass(TodayRecordActivity.this.context, HTML5WebViewVideoActivity.class);
                TodayRecordActivity.this.startActivityForResult(intent, 1);
            }

            @Override
            public void failed(String errorCode, String message) {
                ToastUtil.toastShortShow(TodayRecordActivity.this.context, "请重试");
                super.failed(errorCode, message);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only resultCode decides, and requestCode is not checked: RESULT_OK reloads, while any
        // other result, including a back press from the web page, finishes this activity. loadData
        // still sends no request while recoveryPlanStreamFormId is empty.
        if (resultCode == RESULT_OK) {
            loadData();
        } else {
            finish();
        }
    }

    @Override
    protected void initTopBarViews() {
        super.initTopBarViews();
        if (TextUtils.isEmpty(asthmaPlanDailyDataId)) {
            txtTitle.setText("今日症状");
            txtTitleRight.setText("历史");
        } else {
            txtTitle.setText("编辑记录");
            txtTitleRight.setVisibility(View.GONE);
        }
    }

    private void bindView() {
        // Column count is the option count capped at 4: 6 options give 4 columns, 2 options give
        // 2. Each list must be non-null; an empty list still gets one column, because
        // GridLayoutManager throws for a span count below 1.
        symptomRecyclerView.setLayoutManager(new GridLayoutManager(context, Math.max(1, Math.min(4, seizureDetailResponseBean.nightOptionList.size()))));
        disposeRecyclerView.setLayoutManager(new GridLayoutManager(context, Math.max(1, Math.min(4, seizureDetailResponseBean.disposeOptionList.size()))));
        reasonRecyclerView.setLayoutManager(new GridLayoutManager(context, Math.max(1, Math.min(4, seizureDetailResponseBean.symptomCauseList.size()))));
        // Each adapter keeps the response's own list rather than a copy, so taps change the
        // OptionBeans that setRecordRequestBean later reads.
        symptomRecyclerView.setAdapter(new ItemAdapter(seizureDetailResponseBean.nightOptionList));
        disposeRecyclerView.setAdapter(new ItemAdapter(seizureDetailResponseBean.disposeOptionList));
        reasonRecyclerView.setAdapter(new ItemAdapter(seizureDetailResponseBean.symptomCauseList));
    }

    private void loadData() {
        if (!TextUtils.isEmpty(recoveryPlanStreamFormId)) {
            // The dialog is dismissed on both success and failure; a null success body leaves the
            // previous data and grids unchanged.
            showProgressDialog("请稍等");
            mAsthmaMassApi.doGetAsthmaSymptomDetail(recoveryPlanStreamFormId, asthmaPlanDailyDataId, new RpcServiceMassCallbackAdapter<SeizureDetailResponseBean>(context) {
                @Override
                public void success(SeizureDetailResponseBean seizureDetailResponseBean) {
                    TodayRecordActivity.this.dismissProgressDialog();
                    if (seizureDetailResponseBean != null) {
                        TodayRecordActivity.this.seizureDetailResponseBean = seizureDetailResponseBean;
                        TodayRecordActivity.this.bindView();
                    }
                }

                @Override
                public void failed(String errorCode, String message) {
                    super.failed(errorCode, message);
                    TodayRecordActivity.this.dismissProgressDialog();
                }
            });
        }
    }

    @OnClick(R.id.tv_question)
    void onQuestionClick(View v) {
        if (seizureDetailResponseBean != null) {
            HTML5WebViewVideoActivity.startActivity(context, seizureDetailResponseBean.distinguishSymptomUrl);
        }
    }

    @OnClick(R.id.txtTitleRight)
    void onRightBtnClick(View v) {
        Bundle bundle = new Bundle();
        // Passes the form id under the key STRING, together with the value 1, to
        // MiddlewareActivity.
        bundle.putString("STRING", recoveryPlanStreamFormId);
        MiddlewareActivity.startActivity(context, 1, bundle);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Snapshots the current selections and remark into symptomModel whenever the screen leaves
        // the foreground, so remark text typed since the last tap is captured too.
        setRecordRequestBean();
    }

    @OnClick(R.id.tv_submit)
    void onSubmitClick(View v) {
        // Rebuilds the request first so that remark text typed since the last tap is included; if
        // no response has loaded, symptomModel keeps whatever request it already had.
        setRecordRequestBean();
        showProgressDialog("保存中");
        symptomModel.doPutAsthmaSymptom(new RpcServiceCallback<String>() {
            @Override
            public void onSuccess(String str) {
                dismissProgressDialog();
                finish();
            }

            // On failure the dialog closes and the screen stays open, so the user can submit
            // again.
            @Override
            public void onFailed(String errorCode, String message) {
                dismissProgressDialog();
            }
        });
    }

    /**
     * All three option lists must be non-null, because the loops iterate them directly. A null
     * select counts as unselected. Night options and causes become arrays of the selected codes,
     * and an array is empty when nothing is selected.
     */
    private void setRecordRequestBean() {
        if (seizureDetailResponseBean != null) {
            SeizureRecordRequestBean seizureRecordRequestBean = new SeizureRecordRequestBean();
            seizureRecordRequestBean.symptomId = seizureDetailResponseBean.symptomId;
            seizureRecordRequestBean.asthmaPlanDailyDataId = asthmaPlanDailyDataId;
            seizureRecordRequestBean.recoveryPlanStreamFormId = recoveryPlanStreamFormId;
            String string = editText.getText().toString();
            // An empty remark leaves the remark field unassigned rather than setting it to an
            // empty string.
            if (!TextUtils.isEmpty(string))
                seizureRecordRequestBean.remark = string;
            List<String> temp;
            temp = new ArrayList<String>();
            for (OptionBean optionBean : seizureDetailResponseBean.nightOptionList) {
                if (optionBean.select != null && optionBean.select)
                    temp.add(optionBean.code);
            }
            seizureRecordRequestBean.nightOptionList = temp.toArray(new String[temp.size()]);
            // Dispose options are joined into one string: selected codes a and b give a;b; after
            // the trailing separator is removed, and no selection gives an empty string.
            StringBuilder stringBuilder = new StringBuilder();
            for (OptionBean optionBean : seizureDetailResponseBean.disposeOptionList) {
                if (optionBean.select != null && optionBean.select) {
                    stringBuilder.append(optionBean.code);
                    stringBuilder.append(";");
                }

            }
            String temps = stringBuilder.toString();
            if (temps.endsWith(";"))
                temps = temps.substring(0, temps.length() - 1);
            seizureRecordRequestBean.disposeOption = temps;
            temp = new ArrayList<String>();
            for (OptionBean optionBean : seizureDetailResponseBean.symptomCauseList) {
                if (optionBean.select != null && optionBean.select)
                    temp.add(optionBean.code);
            }
            seizureRecordRequestBean.symptomCauseList = temp.toArray(new String[temp.size()]);
            // Replaces any earlier request; onSubmitClick calls this just before
            // doPutAsthmaSymptom so the stored request matches the screen.
            symptomModel.recordRequestBean = seizureRecordRequestBean;
        }
    }

    /**
     * Opens the screen for a new record: no second string is added, so asthmaPlanDailyDataId stays
     * empty and the new-record title shows.
     */
    public static void startActivity(Context context, String recoveryPlanStreamFormId) {
        IntentClass mIntentClass = new IntentClass();
        mIntentClass.addString(recoveryPlanStreamFormId);
        mIntentClass.bindIntent(context, TodayRecordActivity.class);
        ActivityHelper.startActivity(mIntentClass);
    }

    /**
     * Opens an existing daily record for editing; both ids are added in the order that
     * initExtraIntentData reads them.
     */
    public static void startActivity(Context context, String recoveryPlanStreamFormId, String asthmaPlanDailyDataId) {
        IntentClass mIntentClass = new IntentClass();
        mIntentClass.addString(recoveryPlanStreamFormId);
        mIntentClass.addString0(asthmaPlanDailyDataId);
        mIntentClass.bindIntent(context, TodayRecordActivity.class);
        ActivityHelper.startActivity(mIntentClass);
    }

    SymptomModel symptomModel;

    /**
     * Adapts one option list of the response for a grid; it keeps the caller's list, so changes to
     * items show up in the response bean.
     */
    public class ItemAdapter extends RecyclerView.Adapter<ItemAdapter.ViewHolder> {
        List<OptionBean> list;

        public ItemAdapter(List<OptionBean> list) {
            this.list = list;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.layout_symptom_item, parent, false));
        }

        @Override
        public void onBindViewHolder(final ViewHolder holder, int position) {
            final OptionBean optionBean = list.get(position);
            holder.tvName.setText(optionBean.name);
            // The icon URL is iconUrl plus a state suffix: an iconUrl of icons/cough gives
            // icons/cough-selected.png when select is TRUE, and icons/cough-unselected.png
            // otherwise, including when select is null.
            ImagePipelineConfigFactory.disPlay(holder.simpleDraweeView, Boolean.TRUE.equals(optionBean.select) ? optionBean.iconUrl + "-selected.png" : optionBean.iconUrl + "-unselected.png");
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // an unset selection counts as not selected
                    optionBean.select = !Boolean.TRUE.equals(optionBean.select);
                    // The holder's current layout position is used because the position it was
                    // bound at may be stale when the click comes. Redrawing swaps the icon, and
                    // the request is rebuilt so that symptomModel follows every tap.
                    ItemAdapter.this.notifyItemChanged(holder.getLayoutPosition());
                    setRecordRequestBean();
                }
            });
        }

        @Override
        public int getItemCount() {
            return list.size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            SimpleDraweeView simpleDraweeView;
            TextView tvName;

            public ViewHolder(View itemView) {
                super(itemView);
                simpleDraweeView = (SimpleDraweeView) itemView.findViewById(R.id.iv_icon);
                tvName = (TextView) itemView.findViewById(R.id.tv_name);
            }
        }
    }
}

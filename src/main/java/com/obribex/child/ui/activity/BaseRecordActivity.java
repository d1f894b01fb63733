/*
 * Fetches the user's asthma base record over RPC, keeps it in one shared object and fills four
 * screen sections from it: history, smoking, allergy options and asthma type. Each edit button
 * opens another screen. onActivityResult swaps in any record returned with the result. It then
 * redraws only the section whose request code came back.
 */
package com.obribex.child.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obribex.child.R;
import com.obribex.child.api.RpcAsthmaApi;
import com.obribex.child.ui.activity.record.RecordSelectActivity;
import com.obribex.child.ui.adapter.BaseRecordInducingFactorRVAdapter;
import com.obribex.child.ui.adapter.RpcServiceMassCallbackAdapter;
import com.obribex.commons.common.IntentClass;
import com.obribex.commons.entity.AsthmaInitInfoVO;
import com.obribex.commons.entity.OptionBean;
import com.obribex.commons.manager.FullyGridLayoutManager;
import com.obribex.commons.ui.EBBaseActivity;
import com.obribex.commons.util.ActivityHelper;
import com.obribex.commons.widget.custom.CustomTextView;

import java.util.ArrayList;
import java.util.List;

import thunder.annotations.RpcService;

public class BaseRecordActivity extends EBBaseActivity{
    /**
     * onActivityResult compares requestCode with these values to choose which section to redraw.
     */
    public static final int AsthmaHistoryCode = 1001;
    public static final int SmokingCode = 1002;
    public static final int AllergyCode = 1003;
    public static final int InducingCode = 1004;
    @BindView(R.id.tv_firstInsultusTime)
    CustomTextView tv_firstInsultusTime;
    @BindView(R.id.tv_firstDiagnoseTime)
    CustomTextView tv_firstDiagnoseTime;
    @BindView(R.id.tv_lastYearInsultusCount)
    CustomTextView tv_lastYearInsultusCount;
    @BindView(R.id.tv_lastInsultusTime)
    CustomTextView tv_lastInsultusTime;
    @BindView(R.id.tv_hospitalizationCount)
    CustomTextView tv_hospitalizationCount;
    @BindView(R.id.tv_moreSymptomSeasons)
    CustomTextView tv_moreSymptomSeasons;
    @BindView(R.id.tv_cigarettesCountPerDay)
    CustomTextView tv_cigarettesCountPerDay;
    @BindView(R.id.tv_quitSmokingYears)
    CustomTextView tv_quitSmokingYears;
    @BindView(R.id.tv_smokingYears)
    CustomTextView tv_smokingYears;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    /**
     * BaseRecordActivity_Thunder assigns this in bind and sets it back to null in unbind.
     */
    @RpcService
    RpcAsthmaApi api;
    BaseRecordInducingFactorRVAdapter baseRecordInducingFactorRVAdapter;
    /**
     * Stays null until the first non-null response arrives. Every init method except initInducing
     * reads it without a null check.
     */
    private AsthmaInitInfoVO asthmaInitInfoVO;
    @BindView(R.id.tv_asthmaType)
    TextView tvAsthmaType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onCreated(R.layout.activity_base_record);
        setTitle("基础档案");
        // The sections stay at their layout defaults until the asynchronous request succeeds.
        getBasicDoc();
    }
    private void getBasicDoc(){
        api.getBasicDoc(new RpcServiceMassCallbackAdapter<AsthmaInitInfoVO>(context) {
            @Override
            public void success(AsthmaInitInfoVO infoVO) {
                // A null response is ignored, so the screen keeps whatever it showed before.
                if (infoVO!=null){
                    asthmaInitInfoVO=infoVO;
                    initView();
                }
            }
        });
    }

    private void initView() {
        initAsthmaHistory();
        initSmoking();
        initAllergy();
        // Passing null keeps the asthma type already stored in the record.
        initInducing(null);
    }

    private void initAsthmaHistory() {
        tv_firstInsultusTime.getTipsView().setText(asthmaInitInfoVO.firstInsultusTime);
        tv_firstDiagnoseTime.getTipsView().setText(asthmaInitInfoVO.firstDiagnoseTime);
        // Counts arrive as strings, and a unit is appended only when one is present. For example,
        // "3" is shown as "3次", while an empty value leaves the label unchanged. The time fields
        // are set as they are.
        if (!TextUtils.isEmpty(asthmaInitInfoVO.lastYearInsultusCount))
            tv_lastYearInsultusCount.getTipsView().setText(asthmaInitInfoVO.lastYearInsultusCount+"次");
        tv_lastInsultusTime.getTipsView().setText(asthmaInitInfoVO.lastInsultusTime);
        if (!TextUtils.isEmpty(asthmaInitInfoVO.hospitalizationCount))
            tv_hospitalizationCount.getTipsView().setText(asthmaInitInfoVO.hospitalizationCount+"次");
        tv_moreSymptomSeasons.getTipsView().setText(asthmaInitInfoVO.moreSymptomSeasons);
    }

    private void initSmoking() {
        // The same rule applies here: a number gets a per-day or years unit suffix only when it is
        // non-empty.
        if (!TextUtils.isEmpty(asthmaInitInfoVO.cigarettesCountPerDay))
            tv_cigarettesCountPerDay.getTipsView().setText(asthmaInitInfoVO.cigarettesCountPerDay+"支");
        if (!TextUtils.isEmpty(asthmaInitInfoVO.quitSmokingYears))
            tv_quitSmokingYears.getTipsView().setText(asthmaInitInfoVO.quitSmokingYears+"年");
        if (!TextUtils.isEmpty(asthmaInitInfoVO.smokingYears))
            tv_smokingYears.getTipsView().setText(asthmaInitInfoVO.smokingYears+"年");
    }

    private void initAllergy() {
        // Lays the options out in a grid four columns wide.
        FullyGridLayoutManager manager = new FullyGridLayoutManager(this, 4);
        recyclerView.setLayoutManager(manager);
        // A new adapter is created on every call, so a refresh rebuilds the whole list.
        baseRecordInducingFactorRVAdapter=new BaseRecordInducingFactorRVAdapter(this);
        // only the selected options are shown
        List<OptionBean> allOption=new ArrayList<>();
        for (OptionBean optionBean:asthmaInitInfoVO.targetOptionVOs){
            // select is a Boolean object, and a null value counts as not selected.
            if(optionBean.select!=null&&optionBean.select){
                allOption.add(optionBean);
            }
        }
        baseRecordInducingFactorRVAdapter.setObject(allOption);
        recyclerView.setAdapter(baseRecordInducingFactorRVAdapter);

    }

    private void initInducing(Integer asthmaType) {
        if (asthmaInitInfoVO==null)
            return;
        // A non-null type from a result overwrites the stored field before it is converted to
        // display text.
        if (asthmaType!=null)
            asthmaInitInfoVO.asthmaType=asthmaType;
        // Concatenating with "" produces the String passed to setText.
        tvAsthmaType.setText(""+asthmaInitInfoVO.getAsthmaTypeStr());
    }

    @OnClick({R.id.tv_asthmaEdit})
    void onAsthmaEditOnclick(View v) {
        InputAsthmaHistoryActivity.startActivityForResult(context);
    }
    @OnClick({R.id.tv_smokingEdit})
    void onSmokingEditOnclick(View v) {
        // This is the only editor that receives the current record.
        SmokingHistoryActivity.startActivityForResult(context,asthmaInitInfoVO);
    }
    @OnClick({R.id.tv_allergicHistoryEdit})
    void onAllergyEditOnclick(View v) {
        RecordSelectActivity.startActivityForResult(context);
    }
    @OnClick({R.id.tv_inducingEdit})
    void onInducingEditOnclick(View v) {
        AsthmaTypeActivity.startActivityForResult(context);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results, and results that carry no Intent, redraw nothing.
        if (resultCode==Activity.RESULT_OK&&data!=null){
            IntentClass intent = new IntentClass(data);
            // If a record is returned, it replaces the stored one entirely. If not, the section is
            // redrawn from the previous record.
            AsthmaInitInfoVO asthmaInitInfoVO1= (AsthmaInitInfoVO) intent.getSerializable("SERIALIZABLE");
            if (asthmaInitInfoVO1!=null){
                asthmaInitInfoVO=asthmaInitInfoVO1;
            }
            switch (requestCode){
                case AsthmaHistoryCode:
                    initAsthmaHistory();
                    break;
                case SmokingCode:
                    initSmoking();
                    break;
                case AllergyCode:
                    initAllergy();
                    break;
                case InducingCode:
                    // The type sent back under "INTEGER" may be null, in which case initInducing
                    // keeps the existing type.
                    initInducing(intent.getInteger("INTEGER"));
                    break;
            }


        }
    }

    /**
     * Launches this screen through the shared IntentClass and ActivityHelper path, without a
     * request code.
     */
    public static void startActivity(Context context){
        IntentClass intent = new IntentClass();
        intent.bindIntent(context, BaseRecordActivity.class);
        ActivityHelper.startActivity(intent);
    }
}

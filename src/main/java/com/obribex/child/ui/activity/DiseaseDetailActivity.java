/*
 * Shows one disease's summary list. The intent extra "BUNDLE_SERIALIZABLE" holds either a plain
 * name String or a DiseaseBean. Only a bean with a sickId triggers getDiseaseSummary, whose result
 * fills DiseaseRVAdapter; otherwise the list is hidden and the empty text is shown. The title
 * comes from bean.sick, then the name string, else the placeholder "详情", which the response may
 * later replace. A single click listener, handed to the adapter, routes taps by view id to web
 * pages, doctor search, doctor details and news.
 */
package com.obribex.child.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.obribex.child.R;
import com.obribex.child.ui.adapter.DiseaseRVAdapter;
import com.obribex.child.ui.adapter.RpcServiceMassCallbackAdapter;
import com.obribex.children.ui.hospitalize.doctor.DoctorDetailsTestActivity;
import com.obribex.children.ui.hospitalize.doctor.DoctorSearchActivity;
import com.obribex.commons.api.DiseaseApi;
import com.obribex.commons.common.IntentClass;
import com.obribex.commons.entity.response.DiseaseBean;
import com.obribex.commons.entity.response.DiseaseSummaryBean;
import com.obribex.commons.ui.EBBaseActivity;
import com.obribex.commons.util.ActivityHelper;

import java.io.Serializable;

import thunder.annotations.RpcService;

public class DiseaseDetailActivity extends EBBaseActivity {

    /**
     * Present only when the extra was a DiseaseBean; its sickId decides whether anything loads,
     * and its sick is filled from the response when empty.
     */
    private DiseaseBean mDiseaseBean;
    private String mDisease;
    private static final String BAIKEID = "BAIKE";

    @RpcService
    DiseaseApi mDiseaseApi;

    @BindView(R.id.header_left_iv)
    ImageView mHeaderLeftIv;
    @BindView(R.id.header_center_tv)
    TextView mHeaderCenterTv;
    @BindView(R.id.header_right_tv)
    TextView mHeaderRightTv;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.empty_tv)
    TextView mEmptyTv;

    /**
     * Built in initRecyclerView, which initOthers calls before the request, because the success
     * callback writes into it.
     */
    private DiseaseRVAdapter mDiseaseRVAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_disease_detail);
        initSteps();
    }

    @Override
    protected void initExtraIntentData() {
        Bundle bundle = this.getIntent().getExtras();
        if (bundle != null) {
            Serializable serializable = bundle.getSerializable("BUNDLE_SERIALIZABLE");
            if (serializable != null) {
                // A String fills only mDisease and a DiseaseBean only mDiseaseBean; any other type
                // leaves both null.
                if (serializable instanceof String) {
                    mDisease = (String) serializable;
                } else if (serializable instanceof DiseaseBean) {
                    mDiseaseBean = (DiseaseBean) serializable;
                }
            }
        }
    }

    @Override
    protected void initTopBarViews() {
        super.initTopBarViews();
        if (mDiseaseBean != null && mDiseaseBean.sick != null) {
            mHeaderCenterTv.setText(mDiseaseBean.sick);
        } else if (mDisease != null) {
            mHeaderCenterTv.setText(mDisease);
        } else {
            mHeaderCenterTv.setText("详情");
        }
        // Visibility is decided once from the intent data; a failed request leaves the list
        // visible but empty.
        if (mDiseaseBean != null && mDiseaseBean.sickId != null) {
            mRecyclerView.setVisibility(View.VISIBLE);
            mEmptyTv.setVisibility(View.GONE);
        } else {
            mRecyclerView.setVisibility(View.GONE);
            mEmptyTv.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected View getBackView() {
        return mHeaderLeftIv;
    }

    @Override
    protected void initOthers() {
        super.initOthers();
        initRecyclerView();
        doDiseaseDetailRequest();
    }

    private void doDiseaseDetailRequest() {
        // Without a sickId no request is made and no dialog opens, matching the empty view chosen
        // in initTopBarViews.
        if (mDiseaseBean != null && mDiseaseBean.sickId != null) {
            showProgressDialog("正在加载...");
            mDiseaseApi.getDiseaseSummary(mDiseaseBean.sickId, new RpcServiceMassCallbackAdapter<DiseaseSummaryBean>(context) {
                @Override
                public void success(DiseaseSummaryBean diseaseSummaryBean) {
                    dismissProgressDialog();
                    if (diseaseSummaryBean != null) {
                        String headerTitle = mHeaderCenterTv.getText().toString().trim();
                        // Replaces the title only when it is empty or still the placeholder, so a
                        // name passed in the intent is kept.
                        if ((TextUtils.isEmpty(headerTitle) || headerTitle.equals("详情")) && !TextUtils.isEmpty(diseaseSummaryBean.sick)) {
                            mHeaderCenterTv.setText(diseaseSummaryBean.sick);
                        }
                        mDiseaseRVAdapter.setDiseaseSummaryBean(diseaseSummaryBean);
                        // Copying the name into the bean lets later doctor-search and news clicks
                        // use it; an existing name is never overwritten.
                        if (mDiseaseBean != null) {
                            if (TextUtils.isEmpty(mDiseaseBean.sick)) {
                                if (!TextUtils.isEmpty(diseaseSummaryBean.sick)) {
                                    mDiseaseBean.sick = diseaseSummaryBean.sick;
                                }
                            }
                        }
                    }
                }

                @Override
                public void failed(String errorCode, String message) {
                    super.failed(errorCode, message);
                    dismissProgressDialog();
                }
            });
        }
    }

    private void initRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mDiseaseRVAdapter = new DiseaseRVAdapter(context);
        mDiseaseRVAdapter.setOnClickListener(mOnClickListener);
        mRecyclerView.setAdapter(mDiseaseRVAdapter);
    }

    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The adapter supplies the tag, and each case casts it to the type it expects for that
            // view id.
            Object tag = v.getTag();
            switch (v.getId()) {
                case R.id.disease_brief_rl: //疾病简介
                    {
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("BUNDLE_SERIALIZABLE", (String) tag);
                        // The tag here is the String passed to the web page screen.
                        turnToActivityForResult(HTML5WebViewVideoActivity.class, bundle);
                    }
                    break;
                case R.id.doctor_more_tv: //更多医生
                case R.id.recommend_rl: //推荐医生
                    // The bean's name wins; the summary in the tag is used only when the bean or
                    // its name is missing, and a null tag opens nothing.
                    if (mDiseaseBean != null && mDiseaseBean.sick != null) {
                        DoctorSearchActivity.startActivity(context, mDiseaseBean.sick);
                    } else if (tag != null && tag instanceof DiseaseSummaryBean) {
                        DoctorSearchActivity.startActivity(context, ((DiseaseSummaryBean) tag).sick);
                    }
                    break;
                case R.id.doctor_item_ll:
                    DiseaseSummaryBean.RecommendedBean recommendedBean = (DiseaseSummaryBean.RecommendedBean) tag;
                    // Opens the doctor's details using the doctorId from the tag.
                    DoctorDetailsTestActivity.openDoctorDetail(context,recommendedBean.doctorId);
                    break;
                case R.id.news_rl: //疾病资讯
                    // With no bean the bundle stays empty and NewsActivity gets no name. With a
                    // bean the name falls back from sick to diseaseName to "".
                    Bundle bundle = new Bundle();
                    if (mDiseaseBean != null) {
                        String diseaseName = "";
                        if (!TextUtils.isEmpty(mDiseaseBean.sick)) {
                            diseaseName = mDiseaseBean.sick;
                        } else if (!TextUtils.isEmpty(mDiseaseBean.diseaseName)) {
                            diseaseName = mDiseaseBean.diseaseName;
                        }
                        bundle.putSerializable("BUNDLE_SERIALIZABLE", diseaseName);
                    }
                    Intent intent = new Intent(DiseaseDetailActivity.this, NewsActivity.class);
                    intent.putExtras(bundle);
                    startActivity(intent);
                    break;
                case R.id.news_item_rl:
                    DiseaseSummaryBean.InfoBean infoBean = (DiseaseSummaryBean.InfoBean) tag;
                    Bundle news_bundle = new Bundle();
                    // Opens the news item's detailUrl in the web page screen.
                    news_bundle.putSerializable("BUNDLE_SERIALIZABLE", infoBean.detailUrl);
                    turnToActivityForResult(HTML5WebViewVideoActivity.class, news_bundle);
                    break;
            }
        }
    };

    /**
     * Wraps the id in a DiseaseBean with only sickId set, so the title starts as the placeholder
     * until the response names the disease.
     */
    public static void startActivity(Context context, String baikeId) {
        IntentClass intentClass = new IntentClass();
        DiseaseBean diseaseBean = new DiseaseBean();
        diseaseBean.sickId = baikeId;
        intentClass.addSerializable("BUNDLE_SERIALIZABLE", diseaseBean);
        intentClass.bindIntent(context, DiseaseDetailActivity.class);
        ActivityHelper.startActivity(intentClass);
    }

}

/*
 * Shows a disease detail page. The launching intent carries either a DiseaseBean (startWithSickId)
 * or a disease name, given as a serializable String or under the BAIKE key (startWithBaike). Only
 * a bean with a sickId shows the list and triggers a summary fetch; every other case shows the
 * empty text. bindBackButton creates the adapter before starting the fetch, because the success
 * callback writes the summary straight into diseaseAdapter. Rows in the adapter report clicks to
 * rowClickListener, which uses the clicked view's id and tag to open doctor search, a web page,
 * news or a doctor's details.
 */
package com.obribex.mass.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.RestService;

import com.obribex.commons.api.DiseaseApi;
import com.obribex.commons.api.handler.ServiceCallbackWithToast;
import com.obribex.commons.entity.response.DiseaseBean;
import com.obribex.commons.entity.response.DiseaseSummaryBean;
import com.obribex.commons.entity.response.DoctorDTO;
import com.obribex.commons.manager.ActivityHelper;
import com.obribex.commons.common.IntentClass;
import com.obribex.commons.ui.EBBaseActivity;
import com.obribex.mass.R;
import com.obribex.mass.ui.adapter.DiseaseRVAdapter;

import java.io.Serializable;

public class DiseaseDetailActivity extends EBBaseActivity {

    @Bind(R.id.header_left_iv)
    ImageView mHeaderLeftIv;
    @Bind(R.id.header_center_tv)
    TextView mHeaderCenterTv;
    @Bind(R.id.header_right_tv)
    TextView mHeaderRightTv;
    @Bind(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @Bind(R.id.empty_tv)
    TextView mEmptyTv;
    @RestService
    DiseaseApi mDiseaseApi;

    /**
     * Created in onLayoutChanged, which runs before the summary request, so it is non-null when
     * setSummary is called.
     */
    private DiseaseRVAdapter diseaseAdapter;
    private String diseaseName;
    private DiseaseBean diseaseBean;
    /**
     * Extra key shared by startWithBaike and the fallback in initIntent.
     */
    private static final String BAIKE_KEY = "BAIKE";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_disease_detail);
        ButterKnife.bind(this);
        initialize();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    @Override
    protected void initIntent() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // The runtime type picks the source: a String becomes diseaseName, a DiseaseBean
            // becomes diseaseBean, and any other type is ignored.
            Serializable serializable = bundle.getSerializable("BUNDLE_SERIALIZABLE");
            if (serializable != null) {
                if (serializable instanceof String) {
                    diseaseName = (String) serializable;
                } else if (serializable instanceof DiseaseBean) {
                    diseaseBean = (DiseaseBean) serializable;
                }
            }
            // The BAIKE extra is read only when neither value was found; startWithBaike("X") sets
            // no serializable, so diseaseName becomes "X".
            if (diseaseName == null && diseaseBean == null) {
                diseaseName = bundle.getString(BAIKE_KEY);
            }
        }
    }

    @Override
    protected void initViews() {
        super.initViews();
        // Title priority is the bean's sick name, then diseaseName, then the "详情" placeholder.
        if (diseaseBean != null && diseaseBean.sick != null) {
            mHeaderCenterTv.setText(diseaseBean.sick);
        } else if (diseaseName != null) {
            mHeaderCenterTv.setText(diseaseName);
        } else {
            mHeaderCenterTv.setText("详情");
        }
        // This uses the same condition as resetResourcesConfiguration, so the list is visible only
        // in the case where a summary is actually requested.
        if(diseaseBean!=null&&diseaseBean.sickId!=null){
            mRecyclerView.setVisibility(View.VISIBLE);
            mEmptyTv.setVisibility(View.GONE);
        }else{
            mRecyclerView.setVisibility(View.GONE);
            mEmptyTv.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected View getBackView() {
        return mHeaderLeftIv;
    }

    @Override
    protected void bindBackButton() {
        super.bindBackButton();
        // The adapter must exist before the request is made, since onSuccess calls
        // diseaseAdapter.setSummary.
        onLayoutChanged();
        resetResourcesConfiguration();
    }

    private void resetResourcesConfiguration() {
        if(diseaseBean!=null&&diseaseBean.sickId!=null) {
            showProgressDialog("正在加载...");
            mDiseaseApi.getDiseaseSummary(diseaseBean.sickId, new ServiceCallbackWithToast<DiseaseSummaryBean>(context) {
                @Override
                public void onSuccess(DiseaseSummaryBean data) {
                    dismissProgressDialog();
                    if (data != null) {
                        // The server's name replaces the title only while it is still empty or the
                        // placeholder. A bean from startWithSickId has no sick, so it shows "详情"
                        // until data.sick arrives.
                        String title = mHeaderCenterTv.getText().toString().trim();
                        if ((TextUtils.isEmpty(title) || title.equals("详情")) && !TextUtils.isEmpty(data.sick)) {
                            mHeaderCenterTv.setText(data.sick);
                        }
                        // A null summary leaves the adapter untouched.
                        diseaseAdapter.setSummary(data);
                    }
                }

                @Override
                public void failed(String errorId, String msg) {
                    super.failed(errorId, msg);
                    dismissProgressDialog();
                }
            });
        }
    }

    /**
     * Dispatches on the id of the clicked view. The view's tag carries that row's data, and each
     * case casts it to the type its row is expected to set.
     */
    private View.OnClickListener rowClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Object obj = v.getTag();
            switch (v.getId()) {
                case R.id.recommend_rl: {
                    Bundle bundle = new Bundle();
                    // The launch bean's name and id are preferred. startWithSickId leaves sick
                    // null, so that path falls through to the DiseaseSummaryBean held in the tag.
                    if (diseaseBean != null && diseaseBean.sick != null) {
                        bundle.putString("DefaultkeyWordKeyName", diseaseBean.sick);
                        bundle.putString("DefaultkeyWordKey", diseaseBean.sickId);
                        openActivityForResultWithExtras(DoctorSearchForKeyWordActivity.class, bundle);
                    } else {
                        if (obj != null && obj instanceof DiseaseSummaryBean) {
                            bundle.putString("DefaultkeyWordKeyName", ((DiseaseSummaryBean) obj).sick);
                            bundle.putString("DefaultkeyWordKey", ((DiseaseSummaryBean) obj).sickId);
                            openActivityForResultWithExtras(DoctorSearchForKeyWordActivity.class, bundle);
                        }
                    }
                    break;
                }
                case R.id.disease_brief_rl: {
                    Bundle bundle = new Bundle();
                    // The tag is cast to String, so a non-String tag here throws
                    // ClassCastException.
                    bundle.putSerializable("BUNDLE_SERIALIZABLE", (String) obj);
                    openActivityForResultWithExtras(HTML5WebViewVideoActivity.class, bundle);
                    break;
                }
                case R.id.news_rl: {
                    Bundle bundle = new Bundle();
                    // Keyword order is sick, then diseaseName, then "". Without a bean the news
                    // screen gets an empty bundle, and it is opened with a plain startActivity,
                    // not for a result.
                    if (diseaseBean != null) {
                        String keyWord = "";
                        if (!TextUtils.isEmpty(diseaseBean.sick)) keyWord = diseaseBean.sick;
                        else if (!TextUtils.isEmpty(diseaseBean.diseaseName)) keyWord = diseaseBean.diseaseName;
                        bundle.putSerializable("BUNDLE_SERIALIZABLE", keyWord);
                    }
                    Intent intent = new Intent(DiseaseDetailActivity.this, NewsActivity.class);
                    intent.putExtras(bundle);
                    startActivity(intent);
                    break;
                }
                case R.id.news_item_rl: {
                    // The tag must be an InfoBean; only its detailUrl is passed on.
                    DiseaseSummaryBean.InfoBean infoBean = (DiseaseSummaryBean.InfoBean) obj;
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("BUNDLE_SERIALIZABLE", infoBean.detailUrl);
                    openActivityForResultWithExtras(HTML5WebViewVideoActivity.class, bundle);
                    break;
                }
                case R.id.doctor_item_ll: {
                    DiseaseSummaryBean.RecommendedBean bean = (DiseaseSummaryBean.RecommendedBean) obj;
                    Bundle bundle = new Bundle();
                    // A new DoctorDTO carrying only the doctor id is handed to the details screen.
                    DoctorDTO doctor = new DoctorDTO();
                    doctor.setId(bean.doctorId);
                    bundle.putSerializable("doctor", doctor);
                    openActivityForResultWithExtras(DoctorNewDetailsActivity.class, bundle);
                    break;
                }
                case R.id.doctor_more_tv:{
                    Bundle bundle = new Bundle();
                    // Same name and id fallback as the recommend row.
                    if (diseaseBean != null && diseaseBean.sick != null) {
                        bundle.putString("DefaultkeyWordKeyName", diseaseBean.sick);
                        bundle.putString("DefaultkeyWordKey", diseaseBean.sickId);
                        openActivityForResultWithExtras(DoctorSearchForKeyWordActivity.class, bundle);
                    } else {
                        if (obj != null && obj instanceof DiseaseSummaryBean) {
                            bundle.putString("DefaultkeyWordKeyName", ((DiseaseSummaryBean) obj).sick);
                            bundle.putString("DefaultkeyWordKey", ((DiseaseSummaryBean) obj).sickId);
                            openActivityForResultWithExtras(DoctorSearchForKeyWordActivity.class, bundle);
                        }
                    }
                    break;
                }
            }
        }
    };

    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int pos_series, long id) {
        }
    };

    /**
     * The adapter is rebuilt on each call. setClickListener returns the adapter, which allows the
     * chained setItemClickListener call.
     */
    private void onLayoutChanged() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        diseaseAdapter = new DiseaseRVAdapter(context);
        diseaseAdapter.setClickListener(rowClickListener).setItemClickListener(itemClickListener);
        mRecyclerView.setAdapter(diseaseAdapter);
    }

    public static void startWithSickId(Context context, String sickId) {
        Bundle mExtras = new Bundle();
        // The bean carries only sickId, so the title stays "详情" until the summary supplies a name.
        DiseaseBean diseaseBean = new DiseaseBean();
        diseaseBean.sickId = sickId;
        mExtras.putSerializable("BUNDLE_SERIALIZABLE", diseaseBean);
        Intent intent = new Intent(context, DiseaseDetailActivity.class);
        intent.putExtras(mExtras);
        context.startActivity(intent);
    }

    public static void startWithBaike(Context context, String title) {
        IntentClass intentClass = new IntentClass();
        // Passes only a title under the BAIKE key; with no sickId the screen shows its empty text
        // and requests nothing.
        intentClass.addString(BAIKE_KEY, title).bindIntent(context, DiseaseDetailActivity.class);
        ActivityHelper.startActivity(intentClass);
    }
}

/*
 * Shows a grid of disease entries and opens a detail screen for the one tapped. The list comes
 * from mBundle when it is set, otherwise from the launch extras under DISEASE_KEY, and if neither
 * yields a list it is fetched with DiseaseApi.getDiseaseList. Whatever is loaded is kept in
 * mDiseaseBeans, which both initOthers and onResume consult before querying again. mDiseaseApi is
 * filled by EncyclopediaActivity_Thunder.bind, and the views by EncyclopediaActivity_ViewBinding.
 */
package com.obribex.child.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obribex.child.R;
import com.obribex.child.ui.adapter.RpcServiceMassCallbackAdapter;
import com.obribex.commons.api.DiseaseApi;
import com.obribex.commons.common.IntentClass;
import com.obribex.commons.common.adapter.CommonAdapter;
import com.obribex.commons.common.adapter.ViewHolder;
import com.obribex.commons.entity.response.DiseaseBean;
import com.obribex.commons.ui.EBBaseActivity;
import com.obribex.commons.util.ActivityHelper;

import java.util.ArrayList;
import java.util.List;

import thunder.annotations.RpcService;

public class EncyclopediaActivity extends EBBaseActivity {

    @BindView(R.id.header_left_iv)
    ImageView mHeaderLeftIv;

    @BindView(R.id.header_center_tv)
    TextView mHeaderCenterTv;

    @BindView(R.id.header_right_tv)
    TextView mHeaderRightTv;

    @BindView(R.id.gridview)
    GridView mGridView;
    @RpcService
    DiseaseApi mDiseaseApi;

    /**
     * Null means no list is available yet, and doEncyclopediaQuery and onResume both treat that as
     * a signal to fetch from the server; a failed fetch leaves it null, so the next onResume tries
     * again.
     */
    private List<DiseaseBean> mDiseaseBeans = null;
    /**
     * startActivity writes the list under this key and initExtraIntentData reads it back, so the
     * two must stay equal.
     */
    private final static String DISEASE_KEY = "DISEASE";


    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_encyclopedia);
        initSteps();
    }

    @Override protected void onResume() {
        super.onResume();
        // Skipping the query once a list is held stops every return to this screen from rebuilding
        // the grid or hitting the network.
        if (null == mDiseaseBeans) {
            doEncyclopediaQuery();
        }
    }

    @Override protected void onDestroy() {
        super.onDestroy();
    }

    @Override protected void initTopBarViews() {
        super.initTopBarViews();
        mHeaderCenterTv.setText("疾病百科");
    }


    @Override protected void initExtraIntentData() {
        super.initExtraIntentData();
        // The cast is unchecked, so any non-list value stored under the key would fail only at
        // cast time; a missing entry leaves the field null and triggers a fetch.
        if (mBundle != null) {
            mDiseaseBeans = (List<DiseaseBean>) mBundle.getSerializable("BUNDLE_SERIALIZABLE");
        }
        else {
            mDiseaseBeans = (List<DiseaseBean>) mIntentClass.getSerializable(DISEASE_KEY);
        }
    }

    @Override protected void initOthers() {
        super.initOthers();
        doEncyclopediaQuery();
    }

    @OnClick(R.id.header_left_iv)
    protected void clickHeaderLeftIv(View v) {
        finish();
    }

    /**
     * Reuses the held list when present; otherwise it shows a progress dialog and dismisses it on
     * both success and failure. The grid adapter is set only on success.
     */
    private void doEncyclopediaQuery() {
        if (mDiseaseBeans != null) {
            initGridView(mDiseaseBeans);
        }
        else {
            showProgressDialog("正在查询");
            mDiseaseApi.getDiseaseList(new RpcServiceMassCallbackAdapter<List<DiseaseBean>>(this) {
                @Override public void success(List<DiseaseBean> diseaseBeanList) {
                    mDiseaseBeans = diseaseBeanList;
                    dismissProgressDialog();
                    initGridView(mDiseaseBeans);
                }

                @Override public void failed(String errorCode, String showMessage) {
                    dismissProgressDialog();
                }
            });
        }
    }

    private void initGridView(List<DiseaseBean> list) {
        // Each cell stores its DiseaseBean as the text view's tag on every convert call, so a
        // recycled cell's click opens the bean it currently shows.
        mGridView.setAdapter(new CommonAdapter<DiseaseBean>(this, R.layout.item_encyclopedit_layout, list) {
            @Override protected void convert(ViewHolder holder, final DiseaseBean bean) {
                holder.setText(R.id.disease_tv, bean.sick);
                holder.getView(R.id.disease_tv).setTag(bean);
                holder.setViewOnClickListener(R.id.disease_tv, new View.OnClickListener() {
                    @Override public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("BUNDLE_SERIALIZABLE", (DiseaseBean) v.getTag());
                        // The detail screen receives the single bean under BUNDLE_SERIALIZABLE.
                        turnToActivityForResult(DiseaseDetailActivity.class, bundle);
                    }
                });
            }
        });
    }


    /**
     * Takes an ArrayList so the list can be stored as a Serializable extra under DISEASE_KEY.
     */
    public static void startActivity(Context context, ArrayList<DiseaseBean> diseaseBeans) {
        IntentClass intentClass = new IntentClass();
        intentClass.addSerializable(DISEASE_KEY, diseaseBeans).bindIntent(context, EncyclopediaActivity.class);
        ActivityHelper.startActivity(intentClass);
    }
}

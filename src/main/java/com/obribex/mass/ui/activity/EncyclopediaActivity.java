/*
 * Shows a grid of disease names and opens the detail screen for a tapped name. The list comes from
 * the launching extras, from the intent helper under DISEASE_KEY, or else from the disease API. It
 * is kept in diseaseList so later resumes do not fetch again. startEncyclopediaActivity is the
 * entry point that passes a list in.
 */
package com.obribex.mass.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.RestService;

import com.obribex.commons.api.ClinicApi;
import com.obribex.commons.api.DiseaseApi;
import com.obribex.commons.api.OrderApi;
import com.obribex.commons.api.SearchApi;
import com.obribex.commons.api.handler.ServiceCallbackWithToast;
import com.obribex.commons.common.CommonAdapter;
import com.obribex.commons.common.ViewHolder;
import com.obribex.commons.entity.response.DiseaseBean;
import com.obribex.commons.manager.ActivityHelper;
import com.obribex.commons.common.IntentClass;
import com.obribex.commons.ui.EBBaseActivity;
import com.obribex.mass.R;

import java.util.ArrayList;
import java.util.List;

public class EncyclopediaActivity extends EBBaseActivity {
    /**
     * Key shared by startEncyclopediaActivity and initIntent's fallback read.
     */
    private static final String DISEASE_KEY = "DISEASE";
    @Bind(R.id.header_left_iv)
    ImageView mHeaderLeftIv;
    @Bind(R.id.header_center_tv)
    TextView mHeaderCenterTv;
    @Bind(R.id.header_right_tv)
    TextView mHeaderRightTv;
    @Bind(R.id.gridview)
    GridView mGridView;
    @RestService
    DiseaseApi mDiseaseApi;
    @RestService
    ClinicApi mClinicApi;
    @RestService
    SearchApi mSearchApi;
    @RestService
    OrderApi mOrderApi;
    /**
     * Null means not yet loaded; an empty list from the server is kept and not fetched again.
     */
    private List<DiseaseBean> diseaseList = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_encyclopedia);
        ButterKnife.bind(this);
        initialize();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetches only while nothing is cached, so returning from the detail screen keeps the
        // current grid.
        if (diseaseList == null) {
            resetResourcesConfiguration();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    @Override
    protected void initViews() {
        super.initViews();
        mHeaderCenterTv.setText("疾病百科");
    }


    @Override
    protected void initIntent() {
        super.initIntent();
        // An extras bundle wins over the intent helper; both hold the list as a Serializable.
        if (extras != null) {
            diseaseList = (List<DiseaseBean>) extras.getSerializable("BUNDLE_SERIALIZABLE");
        } else {
            diseaseList = (List<DiseaseBean>) intentHelper.getSerializable(DISEASE_KEY);
        }
    }

    @Override
    protected void bindBackButton() {
        super.bindBackButton();
        // Runs the same show-or-fetch step that onResume runs when the list is null.
        resetResourcesConfiguration();
    }

    @OnClick(R.id.header_left_iv)
    protected void clickHeaderLeftIv(View view) {
        finish();
    }

    private void resetResourcesConfiguration() {
        if (diseaseList != null) {
            showDiseaseList(diseaseList);
        } else {
            showProgressDialog("正在查询");
            mDiseaseApi.getDiseaseList(new ServiceCallbackWithToast<List<DiseaseBean>>(this) {
                @Override
                public void onSuccess(List<DiseaseBean> diseaseBeanList) {
                    // Cached before display so onResume sees a list and skips the request.
                    diseaseList = diseaseBeanList;
                    EncyclopediaActivity.this.dismissProgressDialog();
                    showDiseaseList(diseaseList);
                }

                // On failure only the dialog closes and diseaseList stays null, so the next
                // onResume tries again.
                @Override
                public void failed(String localizedMessage, String message) {
                    EncyclopediaActivity.this.dismissProgressDialog();
                }
            });
        }
    }

    private void showDiseaseList(List<DiseaseBean> diseaseBeanList) {
        // Each call sets a new adapter, replacing any earlier grid contents.
        mGridView.setAdapter(new CommonAdapter<DiseaseBean>(this, R.layout.item_encyclopedit_layout, diseaseBeanList) {

            @Override
            protected void convert(ViewHolder holder, DiseaseBean item) {
                bindItem(holder, item);
            }

            protected void bindItem(ViewHolder holder, final DiseaseBean item) {
                holder.setText(R.id.disease_tv, item.sick);
                // The tag carries the item so the click listener can read back the bean for this
                // row.
                holder.getView(R.id.disease_tv).setTag(item);
                holder.setViewOnClickListener(R.id.disease_tv, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        // The tapped bean goes under BUNDLE_SERIALIZABLE, the same key initIntent
                        // reads from extras.
                        bundle.putSerializable("BUNDLE_SERIALIZABLE", (DiseaseBean) v.getTag());
                        openActivityForResultWithExtras(DiseaseDetailActivity.class, bundle);
                    }
                });
            }

        });
    }

    /**
     * Stores the list under DISEASE_KEY in an IntentClass aimed at this activity and starts it
     * through ActivityHelper; initIntent reads it back when there is no extras bundle.
     */
    public static void startEncyclopediaActivity(Context context, ArrayList<DiseaseBean> diseaseBeanList) {
        IntentClass intentClass = new IntentClass();
        intentClass.addSerializable(DISEASE_KEY, diseaseBeanList).bindIntent(context, EncyclopediaActivity.class);
        ActivityHelper.startActivity(intentClass);
    }
}

/*
 * Lets the user mark which factor options apply, out of a list fetched from the server, and saves
 * that choice. bindBackButton builds a four-column grid whose first item spans the full row, then
 * fetches all options into the adapter. Submit turns each adapter option into an IncentiveBean
 * with an effect type and puts the list to the server. On success, and on the back key, the screen
 * finishes and starts the contact screen again with formId and sourceId.
 */
package com.obribex.mass.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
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
import com.obribex.commons.entity.IncentiveBean;
import com.obribex.commons.entity.OptionBean;
import com.obribex.commons.entity.request.IncentiveInfoBean;
import com.obribex.commons.manager.ActivityHelper;
import com.obribex.commons.common.IntentClass;
import com.obribex.commons.ui.EBBaseActivity;
import com.obribex.mass.R;
import com.obribex.mass.ui.adapter.InducingFactorRVAdapter;

import java.util.ArrayList;
import java.util.List;

public class InducingFactorSettingActivity extends EBBaseActivity{

    @Bind(R.id.header_left_iv)
    ImageView        mHeaderLeftIv;
    @Bind(R.id.header_center_tv)
    TextView         mHeaderCenterTv;
    @Bind(R.id.header_right_tv)
    TextView         mHeaderRightTv;
    @Bind(R.id.header_right_iv)
    ImageView        mHeaderRightIv;
    @Bind(R.id.recycler_view)
    RecyclerView     mRecyclerView;
    @Bind(R.id.submit_btn)
    Button           mSubmitBtn;
    @Bind(R.id.bottom_ll)
    LinearLayout     mBottomLl;

    private InducingFactorRVAdapter factorAdapter;
    /**
     * Holds the last fetched list, the same list that is passed to the adapter.
     */
    private List<OptionBean> selectedOptions;
    private String formId;
    private String sourceId;
    @RestService
    AsthmaApi mAsthmaApi;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recycler_view);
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
        super.initIntent();
        formId = intentHelper.getString("STRING");
        // Both fields read the STRING key, so sourceId equals formId here.
        sourceId = intentHelper.getString("STRING");
    }

    @Override
    protected void initViews() {
        super.initViews();
        mHeaderCenterTv.setText("诱发因素");
        mSubmitBtn.setText("完成");
    }

    @Override
    protected void bindBackButton() {
        super.bindBackButton();
        onLayoutChanged();
        resetResourcesConfiguration();
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed here: after finish, the contact screen is started anew with the same
        // ids.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            InducingFactorContactActivity.start(context,formId,sourceId);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void resetResourcesConfiguration() {
        // There is no progress dialog and no failure override, so errors rely on the toast
        // callback's default handling.
        mAsthmaApi.doGetIncentiveInfoList(new ServiceCallbackWithToast<List<OptionBean>>(this) {
            @Override
            public void onSuccess(List<OptionBean> optionBeanList) {
                selectedOptions = optionBeanList;
                factorAdapter.setObject(optionBeanList);
                factorAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    protected View getBackView() {
        return mHeaderLeftIv;
    }

    private void onLayoutChanged() {
        GridLayoutManager manager = new GridLayoutManager(this, 4);
        mRecyclerView.setLayoutManager(manager);
        factorAdapter = new InducingFactorRVAdapter(this);
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Position 0 fills all four columns; every other item takes one.
                if (position == 0)
                    return 4;
                return 1;
            }
        });
        mRecyclerView.setAdapter(factorAdapter);
    }
    @OnClick(R.id.submit_btn)
    protected void onClickSubmitView(View submitBtn){
        IncentiveInfoBean requestBean = new IncentiveInfoBean();
        // Starts empty, so a missing adapter or list still sends an empty list.
        requestBean.incentiveInfoList = new ArrayList<>();
        if (factorAdapter != null) {
            List<OptionBean> optionBeanList = (List<OptionBean>) factorAdapter.getObject();
            if (optionBeanList!=null){
                boolean iscustomSelect = false;
                for (OptionBean bean : optionBeanList){
                    // Options with exactly this name are left out of the request.
                    if (bean.name.equals("其它")){
                        continue;
                    }
                    // Options with this code are user-created. They are sent only when selected,
                    // with createType 1 and an empty list id; all other options carry createType
                    // null and their own code.
                    boolean iscustom = bean.code.equals("0x2048");
                    iscustomSelect = !iscustomSelect?iscustom:iscustomSelect;//判断如“自定义”是否赋值为true
                    if (iscustom && !bean.select) {
                        continue;
                    }
                    IncentiveBean tmp = new IncentiveBean();
                    tmp.createType = iscustom ? 1 : null;
                    tmp.name = bean.name;
                    // Selected maps to 0 and unselected to 1, and unselected options are sent too.
                    // For example, code c1 selected gives effectType 0 with id c1, and unselected
                    // gives 1.
                    tmp.effectType = bean.select ? 0 : 1;
                    tmp.incentiveInfoListId = iscustom ? "" : bean.code;
                    requestBean.incentiveInfoList.add(tmp);
                }
            }
        }
        mAsthmaApi.doPutAsthmaIncentiveList(requestBean, new ServiceCallbackWithToast<String>(this) {
            @Override
            public void onSuccess(String susseccMsg) {
                showToast("提交成功");
                finish();
                // The contact screen opens fresh with this screen's ids, but no smoking flag extra
                // is passed to it.
                InducingFactorContactActivity.start(context,formId,sourceId);
            }
        });
    }
    public static void start(Context context,String formId) {
        IntentClass intentClass = new IntentClass();
        intentClass.addString("STRING", formId);
        intentClass.bindIntent(context, InducingFactorSettingActivity.class);
        ActivityHelper.startActivity(intentClass);
    }
    /**
     * Same extras as start, but launched through startActivityForResult.
     */
    public static void startForResult(Context context,String formId) {
        IntentClass intentClass = new IntentClass();
        intentClass.addString("STRING", formId);
        intentClass.bindIntent(context, InducingFactorSettingActivity.class);
        ActivityHelper.startActivityForResult(intentClass);
    }
}

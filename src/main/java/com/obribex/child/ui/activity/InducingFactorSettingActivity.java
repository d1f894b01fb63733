/*
 * Shows the selectable trigger options from AsthmaApi in a four-column grid and sends the user's
 * choices back through doPutAsthmaIncentiveList. A boolean extra picks the mode. The plain
 * startActivity entry is a wizard step that moves on to AsthmaTypeActivity after submitting.
 * startActivityForResult sets the flag and passes an AsthmaInitInfoVO, which is updated and
 * returned as the result. The adapter is the only holder of the option list and its selections:
 * the fetch callback fills it and the submit handler reads it back.
 */
package com.obribex.child.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obribex.child.R;
import com.obribex.child.ui.adapter.InducingFactorRVAdapter;
import com.obribex.child.ui.adapter.RpcServiceMassCallbackAdapter;
import com.obribex.commons.api.AsthmaApi;
import com.obribex.commons.common.IntentClass;
import com.obribex.commons.entity.AsthmaInitInfoVO;
import com.obribex.commons.entity.IncentiveBean;
import com.obribex.commons.entity.OptionBean;
import com.obribex.commons.entity.request.IncentiveInfoBean;
import com.obribex.commons.ui.EBBaseActivity;
import com.obribex.commons.util.ActivityHelper;

import java.util.ArrayList;
import java.util.List;

import thunder.annotations.RpcService;

public class InducingFactorSettingActivity extends EBBaseActivity {

    private String mRecoveryPlanStreamFormId;
    private String mActionId;

    @BindView(R.id.header_left_iv)
    ImageView mHeaderLeftIv;

    @BindView(R.id.header_center_tv)
    TextView mHeaderCenterTv;

    @BindView(R.id.header_right_tv)
    TextView mHeaderRightTv;

    @BindView(R.id.header_right_iv)
    ImageView mHeaderRightIv ;

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    @BindView(R.id.submit_btn)
    Button mSubmitBtn;

    @BindView(R.id.bottom_ll)
    LinearLayout mBottomLl;

    /**
     * Set by InducingFactorSettingActivity_Thunder.bind and nulled by its unbind, so API calls are
     * only valid between the two.
     */
    @RpcService
    AsthmaApi mAsthmaApi;

    private List<OptionBean> mIncentiveInfoResponseBeans;
    private InducingFactorRVAdapter mInducingFactorRVAdapter;
    /**
     * Stays false unless the intent carries the boolean extra, which only startActivityForResult
     * adds.
     */
    private boolean isEdit = false;
    /**
     * Only supplied in edit mode; the submit callback touches it only when isEdit is true.
     */
    AsthmaInitInfoVO asthmaInitInfoVO;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recycler_view);
        initSteps();
    }

    @Override
    protected void initExtraIntentData() {
        super.initExtraIntentData();
        mRecoveryPlanStreamFormId = mIntentClass.getString("STRING");
        mActionId = mIntentClass.getString("STRING");
        isEdit= mIntentClass.getBoolean("BOOLEAN");
        asthmaInitInfoVO = (AsthmaInitInfoVO) mIntentClass.getSerializable("SERIALIZABLE");

    }

    @Override
    protected void initTopBarViews() {
        super.initTopBarViews();
        // Relies on isEdit having been read from the intent already, otherwise the wizard-step
        // title and button label would show in edit mode too.
        if (isEdit){
            mHeaderCenterTv.setText("过敏史");
            mSubmitBtn.setText("确定");
        }else{
            mSubmitBtn.setText("下一步");
            mHeaderCenterTv.setText("过敏史（2/3）");
        }
    }

    @Override
    protected void initOthers() {
        super.initOthers();
        // The adapter must exist before the request starts, because the success callback writes
        // straight into it.
        initRecyclerView();
        doGetIncentiveInfoRequest();
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);

    }
    private void doGetIncentiveInfoRequest(){
        mAsthmaApi.doGetIncentiveInfoList(new RpcServiceMassCallbackAdapter<List<OptionBean>>(this){


            @Override
            public void success(List<OptionBean> incentiveInfoResponseBeans) {
                mIncentiveInfoResponseBeans = incentiveInfoResponseBeans;
                // Replaces the adapter's list and redraws the whole grid; the later submit reads
                // selections from the same list through getObject.
                mInducingFactorRVAdapter.setObject(incentiveInfoResponseBeans);
                mInducingFactorRVAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    protected View getBackView() {
        return mHeaderLeftIv;
    }

    private void initRecyclerView(){
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 4);
        mRecyclerView.setLayoutManager(gridLayoutManager);
        mInducingFactorRVAdapter = new InducingFactorRVAdapter(this);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // The first item spans all four columns as a full-width row, and every other item
                // takes one column; with 9 items, item 0 fills row one, items 1–4 fill row two and
                // items 5–8 fill row three.
                return  position == 0 ? 4 : 1;
            }
        });
        mRecyclerView.setAdapter(mInducingFactorRVAdapter);
    }

    @OnClick({R.id.submit_btn})
    protected void onClickSubmitView(View view) {
        IncentiveInfoBean incentiveInfoBean = new IncentiveInfoBean();
        // Starts empty, so if the adapter or its data is null the PUT still goes out with an empty
        // list.
        incentiveInfoBean.incentiveInfoList = new ArrayList<>();
        if (mInducingFactorRVAdapter != null){
            List<OptionBean> incentiveInfos = (List<OptionBean>) mInducingFactorRVAdapter.getObject();
            if (incentiveInfos != null){
                boolean hasAllergy = false;
                for (OptionBean as :incentiveInfos){
                    //显示其他就不处理
                    if (as.name.equals("其它"))
                        continue;
                    // An option counts as an allergy entry only when its code equals this exact
                    // string; every other code is sent as a regular trigger.
                    boolean isAllergy = as.code.equals("0x2048");
                    hasAllergy = !hasAllergy ? isAllergy : hasAllergy;
                    // allergy options are only sent when selected, all other options always
                    if (!isAllergy || Boolean.TRUE.equals(as.select)){
                        IncentiveBean incentiveBean = new IncentiveBean();
                        // Example: a non-allergy option with code "5" and select true is sent with
                        // createType 0, effectType 0 and id "5". A selected allergy option is sent
                        // with createType 1, effectType 0 and an empty id.
                        incentiveBean.createType = isAllergy ? 1 : 0;
                        incentiveBean.name = as.name;
                        // Selected maps to 0 and unselected (or unset) to 1.
                        incentiveBean.effectType = Boolean.TRUE.equals(as.select) ? 0 : 1;
                        incentiveBean.incentiveInfoListId = isAllergy ?   "" : as.code;
                        incentiveInfoBean.incentiveInfoList.add(incentiveBean);
                    }
                }
            }
        }

        mAsthmaApi.doPutAsthmaIncentiveList(incentiveInfoBean, new RpcServiceMassCallbackAdapter<String>(this){
            @Override
            public void success(String ok) {
                showToast("提交成功");
                if (isEdit) {
                    Intent intent=new Intent();
                    // Edit mode hands back the adapter's full option list, including selection
                    // state, inside the same info object it was given, then closes with RESULT_OK.
                    asthmaInitInfoVO.targetOptionVOs = (List) mInducingFactorRVAdapter.getObject();
                    intent.putExtra("SERIALIZABLE", asthmaInitInfoVO);
                    setResult(RESULT_OK, intent);
                    finish();
                    return;
                }
                // Wizard mode does not finish this screen, so it stays on the back stack behind
                // the next step.
                AsthmaTypeActivity.startActivityForResult(context,null,null);
            }
        });

    }
    /**
     * Adds only the id string and no boolean or serializable extra, so the edit flag and info
     * object are never set on this path.
     */
    public static void startActivity(Context context,String recoveryPlanStreamFormId){
        IntentClass intentClass = new IntentClass();
        intentClass.addString("STRING", recoveryPlanStreamFormId);
        intentClass.bindIntent(context,InducingFactorSettingActivity.class);
        ActivityHelper.startActivity(intentClass);
    }
    /**
     * Marks the screen as edit mode and passes the info object that the submit callback updates
     * and returns.
     */
    public static void startActivityForResult(Context context,AsthmaInitInfoVO asthmaInitInfoVO){
        IntentClass intentClass = new IntentClass();
        intentClass.addBoolean("BOOLEAN", true);
        intentClass.addSerializable("SERIALIZABLE",asthmaInitInfoVO);
        intentClass.bindIntent(context,InducingFactorSettingActivity.class);
        ActivityHelper.startActivityForResult(intentClass);
    }
}

/*
 * Edits the causes of one seizure record. It reads a SeizureDetailResponseBean from the launching
 * intent and shows the bean's cold and exercise flags as two pairs of toggle images that act like
 * radio buttons. The incentive options appear in a four-column grid and the remark in a text box.
 * The submit click copies the screen's state back into the same bean, returns it as the RESULT_OK
 * extra under the key SERIALIZABLE and finishes. Every step uses that one bean field, so it must
 * be filled from the intent before initOthers or the submit handler runs.
 */
package com.obribex.child.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obribex.child.R;
import com.obribex.child.ui.adapter.InducingFactorRVAdapter;
import com.obribex.commons.common.IntentClass;
import com.obribex.commons.entity.request.SeizureDetailResponseBean;
import com.obribex.commons.manager.FullyGridLayoutManager;
import com.obribex.commons.ui.EBBaseActivity;
import com.obribex.commons.util.ActivityHelper;
import com.obribex.commons.widget.MyScrollview;
import com.obribex.commons.widget.emoji.EmojiconEditText;

import java.util.List;

public class AsthmaCausesActivity extends EBBaseActivity {
    @BindView(R.id.header_left_iv)
    ImageView headerLeftIv;
    @BindView(R.id.header_center_tv)
    TextView headerCenterTv;
    @BindView(R.id.header_right_tv)
    TextView headerRightTv;
    @BindView(R.id.header_right_iv)
    ImageView headerRightIv;
    @BindView(R.id.cold_positive_iv)
    ImageView coldPositiveIv;
    @BindView(R.id.cold_positive_tv)
    TextView coldPositiveTv;
    @BindView(R.id.cold_negative_iv)
    ImageView coldNegativeIv;
    @BindView(R.id.cold_negative_tv)
    TextView coldNegativeTv;
    @BindView(R.id.motion_positive_iv)
    ImageView motionPositiveIv;
    @BindView(R.id.motion_positive_tv)
    TextView motionPositiveTv;
    @BindView(R.id.motion_negative_iv)
    ImageView motionNegativeIv;
    @BindView(R.id.motion_negative_tv)
    TextView motionNegativeTv;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.submit_btn)
    Button submitBtn;
    @BindView(R.id.advice_et)
    EmojiconEditText adviceEt;
    private InducingFactorRVAdapter mInducingFactorRVAdapter;
    @BindView(R.id.parent_sv)
    MyScrollview parentSv;
    SeizureDetailResponseBean seizureDetailResponseBean;

    @Override
    protected void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_asthma_causes);
        // Views are bound before initSteps because the overridden init hooks below set text and
        // selection on them.
        ButterKnife.bind(this);
        initSteps();
    }


    @Override
    protected void initExtraIntentData() {
        super.initExtraIntentData();
        // This is the same key that startActivityForResult writes and OnSubmitOnClick returns. The
        // extra must be present, because initOthers reads the bean's fields without a null check.
        seizureDetailResponseBean= (SeizureDetailResponseBean) mIntentClass.getSerializable("SERIALIZABLE");
    }

    @Override
    protected void initTopBarViews() {
        super.initTopBarViews();
        headerCenterTv.setText("诱发原因");
    }

    @Override
    protected void initOthers() {
        super.initOthers();
        initRecyclerView();
        // Each flag maps 1 to the positive toggle and 0 to the negative one. Any other value, e.g.
        // 2, leaves both members of the pair unselected, and submit then saves 0.
        coldPositiveIv.setSelected(seizureDetailResponseBean.cold==1);
        coldNegativeIv.setSelected(seizureDetailResponseBean.cold==0);
        motionPositiveIv.setSelected(seizureDetailResponseBean.muchExercise==1);
        motionNegativeIv.setSelected(seizureDetailResponseBean.muchExercise==0);
        adviceEt.setText(seizureDetailResponseBean.remark);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected View getBackView() {
        return headerLeftIv;
    }


    @OnClick(R.id.cold_positive_iv)
    void OnColdPositiveClick(View view){
        // Clicking an already selected toggle does nothing. Once one member of a pair is chosen,
        // clicks cannot return the pair to having neither selected.
        if(!view.isSelected()) {
            view.setSelected(true);
            coldNegativeIv.setSelected(false);
        }
    }

    @OnClick(R.id.cold_negative_iv)
    void OnColdNegativeClick(View view){
        if(!view.isSelected()) {
            view.setSelected(true);
            coldPositiveIv.setSelected(false);
        }
    }

    @OnClick(R.id.motion_positive_iv)
    void OnMotionPositiveClick(View view){
        if(!view.isSelected()) {
            view.setSelected(true);
            motionNegativeIv.setSelected(false);
        }
    }

    @OnClick(R.id.motion_negative_iv)
    void OnMotionNegativeClick(View view){
        if(!view.isSelected()) {
            view.setSelected(true);
            motionPositiveIv.setSelected(false);
        }
    }

    private void initRecyclerView() {
        // The grid has 4 columns. The adapter takes the bean's option list directly, so this needs
        // the bean loaded first.
        FullyGridLayoutManager mManager = new FullyGridLayoutManager(this, 4);
        mRecyclerView.setLayoutManager(mManager);
        mInducingFactorRVAdapter = new InducingFactorRVAdapter(seizureDetailResponseBean.incentiveInfoOptionList,this);
        mInducingFactorRVAdapter.setHasHeader(false);
        mRecyclerView.setAdapter(mInducingFactorRVAdapter);
        // Returns the enclosing scroll view to the top once the grid has its adapter.
        parentSv.smoothScrollTo(0, 0);
    }

    @OnClick(R.id.submit_btn)
    void OnSubmitOnClick(View view){
        // The adapter's current options become the bean's new list. The raw List cast leaves
        // element types unchecked here.
        if (mInducingFactorRVAdapter!=null) {
            seizureDetailResponseBean.incentiveInfoOptionList= (List) mInducingFactorRVAdapter.getObject();
        }
        // Only the positive toggles are read: selected gives 1, otherwise 0. A pair with neither
        // toggle selected is therefore saved as 0.
        seizureDetailResponseBean.cold=coldPositiveIv.isSelected()?1:0;
        seizureDetailResponseBean.muchExercise=motionPositiveIv.isSelected()?1:0;
        seizureDetailResponseBean.remark=adviceEt.getText().toString();
        Intent intent = new Intent();
        // The caller gets the edited bean back in onActivityResult under the same SERIALIZABLE key
        // it passed in.
        intent.putExtra("SERIALIZABLE", seizureDetailResponseBean);
        setResult(RESULT_OK, intent);
        finish();
    }
    /**
     * Launches this screen for a result through ActivityHelper. OnSubmitOnClick is the only place
     * in this class that sets a result.
     */
    public static void startActivityForResult(Context context, SeizureDetailResponseBean seizureDetailResponseBean) {
        IntentClass intentClass = new IntentClass();
        intentClass.addSerializable("SERIALIZABLE", seizureDetailResponseBean);
        intentClass.bindIntent(context, AsthmaCausesActivity.class);
        ActivityHelper.startActivityForResult(intentClass);
    }
}

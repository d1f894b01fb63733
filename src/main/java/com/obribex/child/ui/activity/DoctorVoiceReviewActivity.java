/*
 * Shows a paged list of past doctor voice entries for one session and doctor. startActivity packs
 * the session id and doctor id into an IntentClass, and initExtraIntentData reads them back from
 * the same slots. onCreate binds the views and the RPC field before initSteps. A DossierDataSource
 * asks TodayDoctorVoiceApi for each page, and its callback hands the result to MVCUltraHelper
 * either as a refresh or as an appended page. onResume triggers a refresh until one request has
 * succeeded.
 */
package com.obribex.child.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obribex.child.R;
import com.obribex.child.api.TodayDoctorVoiceApi;
import com.obribex.child.ui.adapter.DoctorVoiceReviewAdapter;
import com.obribex.child.ui.entity.TodayDoctorVoiceList;
import com.obribex.commons.common.IntentClass;
import com.obribex.commons.entity.TodayDoctorVoiceDTO;
import com.obribex.commons.module.proxy.RpcCallbackProxy;
import com.obribex.commons.ui.EBBaseActivity;
import com.obribex.commons.util.ActivityHelper;
import com.obribex.commons.util.PtrFactory;
import com.obribex.commons.util.Utils;
import com.obribex.child.ui.adapter.DossierDataSource;
import com.obribex.commons.widget.zxshizhefei.mvc.MVCUltraHelper;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.util.ArrayList;

import thunder.Thunder;
import thunder.annotations.RpcService;

/**
 * 往期回听
 */
public class DoctorVoiceReviewActivity extends EBBaseActivity {

    /**
     * A reply with fewer items than this is treated as the last page, and the data source's page
     * counter jumps to its maximum.
     */
    protected static final int DEFAULT_PAGE_SIZE           = 10;
    @BindView(R.id.txtTitle)
    TextView                   mTxtTitle;
    @BindView(R.id.recyclerView)
    RecyclerView               mRecyclerView;
    @BindView(R.id.ptr_frame_layout)
    PtrClassicFrameLayout      mPtrFrameLayout;


    /**
     * onResume calls refresh on this helper, so it must already be built by initMVCHelper before
     * the activity first resumes.
     */
    MVCUltraHelper<ArrayList<TodayDoctorVoiceDTO>> mMVCHelper;

    private String mSessionId;
    private String mDoctorId;

    /**
     * Assigned by DoctorVoiceReviewActivity_Thunder.bind and nulled by its unbind; each page
     * request goes through it.
     */
    @RpcService
    TodayDoctorVoiceApi        mDoctorVoiceApi;

    /**
     * Stays false until the first successful reply, so every onResume before then retries a
     * refresh. Nothing sets it back to false.
     */
    private boolean mRequestSuccess = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_doctor_voice_review);
        ButterKnife.bind(this);

        // Runs after ButterKnife.bind, so both the views and mDoctorVoiceApi are set before
        // initSteps.
        Thunder.bind(this);

        initSteps();
    }

    @Override
    protected void initExtraIntentData() {
        super.initExtraIntentData();
        // The slots must match startActivity: addString carries the session id and addString0 the
        // doctor id.
        mSessionId = mIntentClass.getString();
        mDoctorId = mIntentClass.getString0();
    }

    @Override
    protected void initOthers() {
        super.initOthers();
        initRecyclerView();

    }

    @Override
    protected void initTopBarViews() {
        super.initTopBarViews();
        mTxtTitle.setText("往期回顾");
    }

    private void initRecyclerView() {
        // Prepares the pull-to-refresh frame before initMVCHelper builds the helper on that same
        // frame.
        PtrFactory.initRecyclerPtrFrame(context, mRecyclerView, null, mPtrFrameLayout, null);
        initMVCHelper();
    }

    private void initMVCHelper() {
        DoctorVoiceReviewAdapter adapter = new DoctorVoiceReviewAdapter(context);

        final DossierDataSource voiceReviewDataSource = new DossierDataSource<>();

        mMVCHelper = new MVCUltraHelper<>(mPtrFrameLayout);
        mMVCHelper.setEmptyDrawableRes(R.drawable.empty_status_icon);
        mMVCHelper.setAdapter(adapter);
        voiceReviewDataSource.setLoadDatas(new DossierDataSource.IloadDatas() {
            @Override
            public void loadDatas(final int page, final boolean resultRefresh) {
                // Asks for the given page with a size of 10, the same as DEFAULT_PAGE_SIZE, so a
                // full page is exactly 10 items.
                mDoctorVoiceApi.queryTodayDoctorVoiceList(mSessionId, mDoctorId, page, 10, new RpcCallbackProxy<TodayDoctorVoiceList>(context) {
                    @Override
                    public void success(TodayDoctorVoiceList val) {
                        // Set before the list is checked, so even an empty reply stops later
                        // onResume refreshes.
                        mRequestSuccess = true;
                        ArrayList<TodayDoctorVoiceDTO> list;
                        // A null reply or a null list both become an empty list, so on success the
                        // helper always receives a non-null list.
                        if (val == null) {
                            list = new ArrayList<>(0);
                        } else if (val.todayDoctorVoiceList == null) {
                            list = new ArrayList<>(0);
                        } else {
                            list = val.todayDoctorVoiceList;
                        }
                        // Example: a reply of 10 items moves the page counter from its current
                        // value to the next one. A reply of 4 items, or an empty one, sets the
                        // counter to getMaxPage().
                        if (Utils.checkListSize(list) < DEFAULT_PAGE_SIZE) {
                            voiceReviewDataSource.setMpage(voiceReviewDataSource.getMaxPage());
                        } else {
                            voiceReviewDataSource.setMpage(voiceReviewDataSource.getMpage() + 1);
                        }
                        // The flag given by the data source chooses between replacing the list and
                        // appending to it.
                        if (resultRefresh) {
                            mMVCHelper.resultRefresh(list, null);
                        } else {
                            mMVCHelper.resultloadMore(list, null);
                        }
                    }

                    @Override
                    public void failed(String errCode, String errMessage) {
                        super.failed(errCode, errMessage);
                        if (resultRefresh) {
                            // Failure passes null, while success with no data passes an empty
                            // list, so the helper gets two different results. mRequestSuccess is
                            // left unchanged here.
                            mMVCHelper.resultRefresh(null, null);
                        } else {
                            mMVCHelper.resultloadMore(null, null);
                        }
                    }
                });
            }
        });
        mMVCHelper.setDataSource(voiceReviewDataSource);
    }


    @Override
    public void onResume() {
        super.onResume();
        // Example: if the first load failed, the next return to this screen refreshes again. After
        // one success, returning does nothing here.
        if (!mRequestSuccess) {
            mMVCHelper.refresh();
        }
    }

    /**
     * The session id goes in the addString slot and the doctor id in addString0, which is the
     * order initExtraIntentData reads.
     */
    public static void startActivity(Context context, String sessionId, String doctorId) {
        IntentClass intentBean = new IntentClass();
        intentBean.addString(sessionId);
        intentBean.addString0(doctorId);
        intentBean.bindIntent(context, DoctorVoiceReviewActivity.class);
        ActivityHelper.startActivity(intentBean);
    }
}

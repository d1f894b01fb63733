/*
 * Shows the user's past rehabilitation plans as a pull-to-refresh list and opens a chosen plan in
 * RehabilitationProgramActivity. onCreate binds the views and runs initSteps, and the
 * initTopBarViews and initOthers overrides set the title and build the list. A refresh, started
 * once automatically and then by pulling down, calls getHistory. Its asynchronous success callback
 * hands the returned reports to ebRecyclerViewAdapter, which also holds the refresh layout. Each
 * row shows a report's doctor name, avatar and assessment time.
 */
package com.obribex.child.ui.activity.rehabilitation;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obribex.child.R;
import com.obribex.child.api.OutpatientApi;
import com.obribex.child.ui.adapter.RpcServiceMassCallbackAdapter;
import com.obribex.child.ui.entity.RehabilitationProgram.HistoryOutpaitientReportVO;
import com.obribex.commons.adapter3.EBRecyclerViewAdapter;
import com.obribex.commons.common.IntentClass;
import com.obribex.commons.imagepipeline.ImagePipelineConfigFactory;
import com.obribex.commons.ui.EBBaseActivity;
import com.obribex.commons.util.ActivityHelper;
import com.facebook.drawee.view.SimpleDraweeView;

import in.srain.cube.views.ptr.PtrClassicDefaultHeader;
import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.List;

import thunder.annotations.RpcService;

public class RehabilitationProgramHistoryActivity extends EBBaseActivity {
    @BindView(R.id.txtTitle)
    TextView txtTitle;
    @BindView(R.id.txtTitleRight)
    RadioButton txtTitleRight;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerview;
    @BindView(R.id.ptrFrameLayout)
    PtrClassicFrameLayout ptrFrameLayout;
    /**
     * Filled by RehabilitationProgramHistoryActivity_Thunder.bind with an OutpatientApi_Rpc for
     * this activity and nulled by its unbind, so it is only usable between those two calls.
     */
    @RpcService
    OutpatientApi outpatientApi;
    /**
     * Raw-typed; created in initRecyclerView and read by getHistory's success callback, so it must
     * be assigned before any history response arrives.
     */
    EBRecyclerViewAdapter ebRecyclerViewAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rehabilitation_program_history);
        // Views are bound first because txtTitle, recyclerview and ptrFrameLayout stay null until
        // this runs, and the overrides below dereference them.
        ButterKnife.bind(this);
        initSteps();
    }

    @Override
    protected void initExtraIntentData() {
        super.initExtraIntentData();
    }

    @Override
    protected void initTopBarViews() {
        super.initTopBarViews();
        txtTitle.setText("历史方案");
    }

    @Override
    protected void initOthers() {
        super.initOthers();
        initRecyclerView();
    }

    /**
     * Only the pull-to-refresh handler calls this, always with isRefresh true; the flag and the
     * returned list go to onReqSuccess with 0 as the first argument.
     */
    private void getHistory(final boolean isRefresh) {
        outpatientApi.getOutpatientHistory(new RpcServiceMassCallbackAdapter<List<HistoryOutpaitientReportVO>>(context) {
            @Override
            public void success(List<HistoryOutpaitientReportVO> historyOutpaitientReportVOs) {
                ebRecyclerViewAdapter.onReqSuccess(0, historyOutpaitientReportVOs, isRefresh);

            }
        });
    }

    private void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        recyclerview.setLayoutManager(layoutManager);
        final PtrClassicDefaultHeader header = new PtrClassicDefaultHeader(context);
        // Ties the header's last-update time to this activity; the header is also registered as a
        // UI handler so it follows the pull and refresh states.
        header.setLastUpdateTimeRelateObject(this);
        ptrFrameLayout.setDurationToCloseHeader(800);
        ptrFrameLayout.setHeaderView(header);
        ptrFrameLayout.addPtrUIHandler(header);
        ptrFrameLayout.setPtrHandler(new PtrHandler() {

            // Allows a refresh only when the content cannot scroll up any further, so a pull in
            // the middle of the list scrolls instead of refreshing.
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                getHistory(true);
            }
        });
        // Starts the first load without a user pull; onRefreshBegin then calls getHistory(true).
        ptrFrameLayout.autoRefresh();
        ebRecyclerViewAdapter = new EBRecyclerViewAdapter<HistoryOutpaitientReportVO, ItemViewHolder>(context, false, false, false) {
            @Override
            public ItemViewHolder ebCreateViewHolder(ViewGroup parent, int viewType) {
                return new ItemViewHolder(mInflater.inflate(R.layout.item_rehabilitation_history, parent, false));
            }

            @Override
            public void ebBindViewHolder(ItemViewHolder holder, int position) {
                final HistoryOutpaitientReportVO item = getItem(position);
                // String concatenation turns a null serviceDoctorName into the text null rather
                // than throwing.
                holder.tvContent.setText(item.serviceDoctorName + "医生为您提供了康复方案");
                ImagePipelineConfigFactory.disPlay(holder.simpleDraweeView, item.serviceDoctorHeadUrl);
                holder.tvTime.setText(item.assessmentTime);
                // item is captured as final so each row's listener opens the report that row was
                // bound to; a rebound holder gets a fresh listener.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        RehabilitationProgramActivity.startActivity(context, item.outpatientStreamFormId, false);
                    }
                });
            }
        };
        ebRecyclerViewAdapter.setPtrFrameLayout(ptrFrameLayout);
        recyclerview.setAdapter(ebRecyclerViewAdapter);
    }

    public class ItemViewHolder extends EBRecyclerViewAdapter.ViewHolder {
        TextView tvTime;
        TextView tvContent;
        SimpleDraweeView simpleDraweeView;

        public ItemViewHolder(View itemView) {
            super(itemView);
            // Looks the three views up once per inflated row so ebBindViewHolder only has to set
            // their content.
            tvTime = (TextView) itemView.findViewById(R.id.tv_time);
            tvContent = (TextView) itemView.findViewById(R.id.tv_content);
            simpleDraweeView = (SimpleDraweeView) itemView.findViewById(R.id.iv_icon);
        }
    }

    public class NoDataViewHolder extends EBRecyclerViewAdapter.NoDataViewHolder {
        TextView tvBtn;

        public NoDataViewHolder(View itemView) {
            super(itemView);
            tvBtn = (TextView) itemView.findViewById(R.id.tv_btn);
        }
    }

    /**
     * Starts the screen with an empty IntentClass; initExtraIntentData reads no extras, so none
     * are needed.
     */
    public static void startActivity(Context context) {
        IntentClass mIntentClass = new IntentClass();
        mIntentClass.bindIntent(context, RehabilitationProgramHistoryActivity.class);
        ActivityHelper.startActivity(mIntentClass);
    }
}

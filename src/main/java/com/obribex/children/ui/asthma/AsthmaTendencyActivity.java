/*
 * Shows asthma trend data for one period and lets the user step to the previous or next period.
 * onCreate binds the views and then requests the default period with a null end day. Each non-null
 * result is stored in the tendency field and drawn by bindTendency. The back and next taps reload
 * using the neighbouring end days from that stored result, so each reload replaces the period on
 * screen.
 */
package com.obribex.children.ui.asthma;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obribex.commons.api.AsthmaApi;
import com.obribex.commons.api.handler.RpcServiceCallbackAdapter;
import com.obribex.commons.common.IntentClass;
import com.obribex.commons.entity.AsthmaTendencyDTO;
import com.obribex.commons.ui.EBBaseActivity;
import com.obribex.commons.ui.adapter.AsthmaTendencyAdapter;
import com.obribex.commons.util.ActivityHelper;
import com.mingle.headsUp.R;

import thunder.annotations.RpcService;

public class AsthmaTendencyActivity extends EBBaseActivity {

    @BindView(R.id.txtTitle)
    TextView txtTitle;
    @BindView(com.obribex.mass.R.id.txtTitleRight)
    RadioButton txtTitleRight;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.header_layout)
    RelativeLayout header_layout;
    @BindView(com.obribex.mass.R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(com.obribex.mass.R.id.tv_next)
    TextView tvNext;
    /**
     * Set and cleared by AsthmaTendencyActivity_Thunder's bind and unbind.
     */
    @RpcService
    AsthmaApi api;
    /**
     * Created in initOthers, which must have run before a result is bound, since bindTendency
     * passes data to it.
     */
    AsthmaTendencyAdapter adapter;
    /**
     * The last non-null result from the server; the paging taps read their end days from it.
     */
    AsthmaTendencyDTO tendency;

    public static void start(Context context) {
        IntentClass ic = new IntentClass();
        ic.bindIntent(context, AsthmaTendencyActivity.class);
        ActivityHelper.startActivity(ic);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.obribex.mass.R.layout.activity_asthma_tendency);
        ButterKnife.bind(this);
        initSteps();
        loadTendency(null);
    }

    @Override
    protected void initTopBarViews() {
        super.initTopBarViews();
        txtTitle.setText("哮喘趋势");
        txtTitleRight.setText("基本病史");
    }

    @Override
    protected void initOthers() {
        super.initOthers();
        initRecyclerView();
    }

    private void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new AsthmaTendencyAdapter(context);
        recyclerView.setAdapter(adapter);
    }

    /**
     * A null end day asks for the default period; otherwise the period ending on that day is
     * fetched, and the progress dialog stays up until success or failure.
     */
    private void loadTendency(String periodEndDay) {
        showProgressDialog("加载中");
        api.getTendency(null, periodEndDay, new RpcServiceCallbackAdapter() {
            @Override
            public void success(Object obj) {
                // Casts the untyped result; a different object type would throw here.
                handleTendency((AsthmaTendencyDTO) obj);
            }

            public void handleTendency(AsthmaTendencyDTO tendency) {
                dismissProgressDialog();
                // A null result leaves the stored tendency and the views as they were.
                if (tendency != null) {
                    AsthmaTendencyActivity.this.tendency = tendency;
                    bindTendency();
                }
            }

            @Override
            public void failed(String state, String message) {
                super.failed(state, message);
                // Runs the base failure handling first, then removes the progress dialog; the
                // previous tendency stays on screen.
                dismissProgressDialog();
            }
        });
    }

    /**
     * Each paging arrow is visible only when the result gives a neighbouring end day, so the user
     * cannot step past the first or last period.
     */
    private void bindTendency() {
        if (TextUtils.isEmpty(tendency.nextPeriodEndDay)) {
            tvNext.setVisibility(View.GONE);
        } else {
            tvNext.setVisibility(View.VISIBLE);
        }
        if (TextUtils.isEmpty(tendency.prePeriodEndDay)) {
            tvBack.setVisibility(View.GONE);
        } else {
            tvBack.setVisibility(View.VISIBLE);
        }
        header_layout.setVisibility(View.VISIBLE);
        // Drops the first five characters of each day, so a yyyy-MM-dd value shows as MM-dd; both
        // days must be non-null and at least five characters long.
        tvTime.setText(tendency.startDay.substring(5) + " - " + tendency.endDay.substring(5));
        adapter.setObj(tendency);
    }

    @OnClick({com.obribex.mass.R.id.tv_back, com.obribex.mass.R.id.tv_next})
    void onSwitchClick(View view) {
        switch (view.getId()) {
            case com.obribex.mass.R.id.tv_back:
                loadTendency(tendency.prePeriodEndDay);
                break;
            case com.obribex.mass.R.id.tv_next:
                loadTendency(tendency.nextPeriodEndDay);
                break;
        }
    }

    @OnClick(R.id.txtTitleRight)
    void onRightClick(View view) {
    }

}

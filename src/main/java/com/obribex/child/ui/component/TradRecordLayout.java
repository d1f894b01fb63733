/*
 * Shows four account summary figures: the cumulative amount, the number of times, the duration and
 * the consulting doctor count. loadDataFromCache is the entry point. When the user is logged in,
 * it reads the cached summary, displays it, and only then requests fresh data over the network,
 * whose success overwrites the figures. The views are bound in onFinishInflate, so loading assumes
 * the layout was already inflated.
 */
package com.obribex.child.ui.component;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.obribex.child.R;
import com.obribex.child.ui.entity.EBSummaryInfo;
import com.obribex.commons.manager.LoginManager;
import com.obribex.commons.protocol.ReqCallBack;
import com.obribex.commons.protocol.ReqEnum;
import com.obribex.commons.protocol.ReqManager;
import com.obribex.commons.task.CacheStrGetTask;
import com.obribex.commons.task.TaskManager;
import com.obribex.commons.widget.custom.CustomTradRecordView;

public class TradRecordLayout extends LinearLayout {
    /**
     * The cache key is the summary request's action name.
     */
    public static final String cacheName = ReqEnum.QUERYACCOUNTSUMMARYINFO.actionName;
    private CustomTradRecordView money_code_view;
    private CustomTradRecordView count_code_view;
    private CustomTradRecordView time_code_view;
    private CustomTradRecordView praise_code_view;

    private Context context;

    public TradRecordLayout(Context context) {
        super(context);
        this.context = context;
    }

    public TradRecordLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    private void initViews() {
        money_code_view = (CustomTradRecordView) findViewById(R.id.money_code_view);
        count_code_view = (CustomTradRecordView) findViewById(R.id.count_code_view);
        time_code_view = (CustomTradRecordView) findViewById(R.id.time_code_view);
        praise_code_view = (CustomTradRecordView) findViewById(R.id.praise_code_view);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        this.initViews();
    }


    /**
     * A failed request changes nothing on screen, so the cached figures remain.
     */
    private void loadDataFromNet() {
        if (LoginManager.getInstance().isLogin()) {
            ReqManager.getInstance(context).sendRequest(
                    ReqEnum.QUERYACCOUNTSUMMARYINFO,
                    new ReqCallBack<EBSummaryInfo>() {

                        @Override
                        public void onReqSuccess(EBSummaryInfo resp, String msg) {
                            dealData(resp);
                        }

                        @Override
                        public void onReqFailed(String errormsg) {

                        }
                    }, true);
        }
    }

    public void loadDataFromCache() {
        if (LoginManager.getInstance().isLogin()) {
            // The network request is started from inside the cache callback, so a fresh fetch
            // happens only after that callback fires.
            TaskManager.getInstance(context).queryCache(cacheName, new CacheStrGetTask.CacheStringListener<EBSummaryInfo>() {
                @Override
                public void onCacheStringFinish(EBSummaryInfo object) {
                    dealData(object);
                    loadDataFromNet();

                }
            });
        }
    }

    private void dealData(EBSummaryInfo info) {
        // A null summary leaves the current figures in place. The amount is shown with two
        // decimals, for example 12.5 becomes 12.50, while the other three figures are printed as
        // they are.
        if (info != null) {
            money_code_view.getBottomInfoTV().setText(String.format("%.2f", info.getCumulativeAmount()));
            count_code_view.getBottomInfoTV().setText(String.format("%s", info.getNumberTimes()));
            time_code_view.getBottomInfoTV().setText(String.format("%s", info.getDuration()));
            praise_code_view.getBottomInfoTV().setText(String.format("%s", info.getConsultingDoctorNum()));
        }
    }

}

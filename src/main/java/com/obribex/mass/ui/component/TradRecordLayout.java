/*
 * Shows four account summary figures (amount, count, duration, doctor count) for a logged-in user.
 * loadDataFromCache first reads the cached summary stored under cacheName and shows it. It then
 * sends the live summary request, whose successful result overwrites the cached figures. When no
 * user is logged in, neither step runs. The four views are bound in onFinishInflate, so
 * showSummary relies on the layout having been inflated.
 */
package com.obribex.mass.ui.component;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.obribex.commons.manager.LoginManager;
import com.obribex.commons.protocol.ReqCallBack;
import com.obribex.commons.protocol.ReqEnum;
import com.obribex.commons.protocol.ReqManager;
import com.obribex.commons.task.CacheStrGetTask;
import com.obribex.commons.task.TaskManager;
import com.obribex.commons.widget.custom.CustomTradRecordView;
import com.obribex.mass.R;
import com.obribex.mass.ui.entity.EBSummaryInfo;

public class TradRecordLayout extends LinearLayout {

    /**
     * The cache key is the action name of the same summary query that requestSummary sends.
     */
    public static final String cacheName = ReqEnum.QUERYACCOUNTSUMMARYINFO.actionName;

    private CustomTradRecordView moneyView, countView, timeView, praiseView;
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
        moneyView = (CustomTradRecordView) findViewById(R.id.money_code_view);
        countView = (CustomTradRecordView) findViewById(R.id.count_code_view);
        timeView = (CustomTradRecordView) findViewById(R.id.time_code_view);
        praiseView = (CustomTradRecordView) findViewById(R.id.praise_code_view);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        initViews();
    }

    /**
     * Does nothing when logged out; a successful result replaces whatever the cache showed, and a
     * failed request leaves the displayed values unchanged.
     */
    private void requestSummary() {
        if (LoginManager.getInstance().isLogin()) {
            ReqManager.getInstance(context).sendRequest(ReqEnum.QUERYACCOUNTSUMMARYINFO,
                    new ReqCallBack() {
                        @Override
                        public void onReqSuccess(Object result, String tip) {
                            EBSummaryInfo info = (EBSummaryInfo) result;
                            showSummaryInfo(info, tip);
                        }

                        @Override
                        public void onReqFailed(String errMsg) {
                        }

                        public void showSummaryInfo(EBSummaryInfo info, String tip) {
                            showSummary(info);
                        }
                    }, true);
        }
    }

    public void loadDataFromCache() {
        if (LoginManager.getInstance().isLogin())
            TaskManager.getInstance(context).getCacheStr(cacheName, new CacheStrGetTask.CacheStringListener() {

                @Override
                public void onCacheStringFinish(Object result) {
                    // If the cached result is null, showSummary ignores it and the server request
                    // is still sent.
                    EBSummaryInfo info = (EBSummaryInfo) result;
                    showSummaryInfo(info);
                }

                public void showSummaryInfo(EBSummaryInfo info) {
                    showSummary(info);
                    requestSummary();
                }
            });
    }

    private void showSummary(EBSummaryInfo info) {
        if (info != null) {
            // The amount is shown with two decimals, so 12.5 becomes 12.50; the other three
            // figures use their plain string form.
            moneyView.getBottomInfoTV().setText(String.format("%.2f", info.getCumulativeAmount()));
            countView.getBottomInfoTV().setText(String.format("%s", info.getNumberTimes()));
            timeView.getBottomInfoTV().setText(String.format("%s", info.getDuration()));
            praiseView.getBottomInfoTV().setText(String.format("%s", info.getConsultingDoctorNum()));
        }
    }
}

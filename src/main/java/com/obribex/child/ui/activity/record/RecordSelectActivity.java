/*
 * Shows a four-column grid of selectable options and, when closed, returns the current list to the
 * caller. When launched with type 4 and a list, it shows that list under a cause title. Any other
 * type loads its options from SymptomModel through a remote call and shows them under an allergen
 * title. The adapter receives mUpdateHandler: message 2 copies the adapter's data into
 * symptomModel, as plain options for type 4 or as an IncentiveInfoBean otherwise, and message 1
 * saves or uploads that model. finish() posts message 1 before setting the list and the type as
 * the result.
 */
package com.obribex.child.ui.activity.record;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obribex.child.R;
import com.obribex.child.ui.adapter.RpcServiceMassCallbackAdapter;
import com.obribex.child.ui.adapter.record.RecordSelectAdapter;
import com.obribex.commons.common.IntentClass;
import com.obribex.commons.entity.IncentiveBean;
import com.obribex.commons.entity.OptionBean;
import com.obribex.commons.entity.request.IncentiveInfoBean;
import com.obribex.commons.model.SymptomModel;
import com.obribex.commons.ui.EBBaseActivity;
import com.obribex.commons.util.ActivityHelper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class RecordSelectActivity extends EBBaseActivity {
    @BindView(R.id.header_left_iv)
    ImageView mHeaderLeftIv;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.header_center_tv)
    TextView headerCenterTv;
    private RecordSelectAdapter recordSelectAdapter;
    private int mType;
    private List<OptionBean> optionBeanList;
    /**
     * The handler reaches the activity only through a weak reference, so queued messages do not
     * keep a closed activity in memory.
     */
    private Handler mUpdateHandler = new UpdateHandler(RecordSelectActivity.this);



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recycler_view);
        // Bind this activity & butter Knife
        ButterKnife.bind(this);
        initSteps();

    }


    SymptomModel symptomModel;

    @Override
    protected void initExtraIntentData() {
        super.initExtraIntentData();
        // mType picks the title, the adapter's prompt and flag, and the save path. Only the list
        // overload of startActivityForResult sets it to 4.
        mType = mIntentClass.getInteger();
        // Unchecked cast. The list is only used when mType is 4.
        optionBeanList = (List<OptionBean>) mIntentClass.getSerializable();

    }

    @Override
    protected void initTopBarViews() {
        super.initTopBarViews();
        if (mType == 4) {
            headerCenterTv.setText("发病原因");
        } else {
            headerCenterTv.setText("过敏源");
        }
    }

    @Override
    protected void initOthers() {
        super.initOthers();
        symptomModel = new SymptomModel(context);
        initRecyclerView();
        // With type 4 the grid is filled at once from the caller's list. Otherwise it stays empty
        // until the fetch succeeds.
        if (mType == 4) {
            recordSelectAdapter.addAll(optionBeanList);
        } else {
            doGetIncentiveInfoRequest();
        }


    }

    private void doGetIncentiveInfoRequest() {
        symptomModel.doGetIncentiveInfoList(new RpcServiceMassCallbackAdapter<List<OptionBean>>(this) {
            @Override
            public void success(List<OptionBean> optionBeanList) {
                recordSelectAdapter.addAll(optionBeanList);
            }
        });
    }

    @Override
    protected View getBackView() {
        return mHeaderLeftIv;
    }

    private void initRecyclerView() {
        // Four spans per row. The lookup below gives position 0 all four spans, so it fills a row
        // alone. Positions 1 to 4 then take one span each and share the second row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 4);
        mRecyclerView.setLayoutManager(gridLayoutManager);
        mRecyclerView.setHasFixedSize(true);
        if (mType == 4) {
            recordSelectAdapter = new RecordSelectAdapter(this, mUpdateHandler, "如果您并不知道诱发不适的原因，不用选择", false);
        } else {
            recordSelectAdapter = new RecordSelectAdapter(this, mUpdateHandler, "请选择导致发病的过敏源", true);
        }
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return position == 0 ? 4 : 1;
            }
        });
        mRecyclerView.setAdapter(recordSelectAdapter);
    }

    /**
     * Rebuilds symptomModel.incentiveInfoBean from the adapter rows and replaces whatever it held
     * before. Rows named 其它 are skipped, and the row with code "0x2048" is kept only when it is
     * selected. For example, a selected row with code "12" gives createType 0, effectType 0 and id
     * "12". The same row unselected gives effectType 1. A selected "0x2048" row gives createType 1
     * and id "". If getData returns null, an empty list still replaces the old bean.
     */
    public void setIncentiveInfoBean() {

        IncentiveInfoBean incentiveInfoBean = new IncentiveInfoBean();

        incentiveInfoBean.incentiveInfoList = new ArrayList<>();
        List<OptionBean> optionBeans = recordSelectAdapter.getData();
        if (optionBeans != null) {
            boolean isAsthmaSymptom = false;
            for (OptionBean optionBean : optionBeans) {
                if (optionBean.name.equals("其它")) {
                    continue;
                }
                boolean isAsthmaCode = optionBean.code.equals("0x2048");
                isAsthmaSymptom = isAsthmaSymptom || isAsthmaCode;
                if (!isAsthmaCode || optionBean.select) {
                    IncentiveBean incentiveBean = new IncentiveBean();
                    incentiveBean.createType = isAsthmaCode ? 1 : 0;
                    incentiveBean.name = optionBean.name;
                    incentiveBean.effectType = optionBean.select ? 0 : 1;
                    incentiveBean.incentiveInfoListId = isAsthmaCode ? "" : optionBean.code;
                    incentiveInfoBean.incentiveInfoList.add(incentiveBean);
                }
            }
        }
        symptomModel.incentiveInfoBean = incentiveInfoBean;
    }

    /**
     * Used for type 4 when message 2 arrives. It hands the adapter's list to symptomModel.
     */
    public void setAsthmaTypeOptions() {
        symptomModel.asthmaTypeOptions = recordSelectAdapter.getData();
    }

    private static class UpdateHandler extends Handler {
        private WeakReference<Activity> mActivityReference;

        public UpdateHandler(Activity activity) {
            if (activity != null)
                mActivityReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The message is dropped if the activity has already been collected.
            if (mActivityReference.get() == null) {
                return;
            }
            RecordSelectActivity activity = (RecordSelectActivity) mActivityReference.get();
            // Message 1 persists: save(mType) for type 4, otherwise doPutAsthmaIncentiveList.
            // Message 2 refreshes symptomModel from the adapter first. Any other what value does
            // nothing.
            switch (msg.what) {
                case 1:
                    if (activity.mType == 4) {
                        activity.symptomModel.save(activity.mType);
                    } else {
                        activity.symptomModel.doPutAsthmaIncentiveList();
                    }
                    break;
                case 2:
                    if (activity.mType == 4) {
                        activity.setAsthmaTypeOptions();
                    } else {
                        activity.setIncentiveInfoBean();
                    }
                    break;
            }
        }
    }

    @Override
    public void finish() {
        // Clearing any queued message 1 before sending one leaves exactly one pending save after
        // closing. The save runs later on the handler's looper, not inside finish().
        mUpdateHandler.removeMessages(1);
        mUpdateHandler.sendEmptyMessage(1);
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putSerializable("SERIALIZABLE", recordSelectAdapter.getData());
        bundle.putInt("INTEGER", mType);
        intent.putExtras(bundle);
        // The caller reads the list under "SERIALIZABLE" and the type under "INTEGER".
        setResult(RESULT_OK, intent);
        super.finish();
    }


    /**
     * Adds no integer or list to the launch data, unlike the overload below, which sets type 4.
     */
    public static void startActivityForResult(Context context) {
        IntentClass intentClass = new IntentClass();
        intentClass.bindIntent(context, RecordSelectActivity.class);
        ActivityHelper.startActivityForResult(intentClass);
    }

    /**
     * Starts in type 4 mode. The given options become the grid's content as they are, with no
     * fetch.
     */
    public static void startActivityForResult(Context context, ArrayList<OptionBean> optionBeans) {
        IntentClass intentClass = new IntentClass();
        intentClass.addInteger(4);
        intentClass.addSerializable(optionBeans);
        intentClass.bindIntent(context, RecordSelectActivity.class);
        ActivityHelper.startActivityForResult(intentClass);
    }
}

/*
 * Shows one contract's class periods as a vertical list of month calendars. The contract id
 * arrives in the "keyid" extra set by startActivity, and initOthers fetches the contract detail
 * through contractApi. On success, parseData groups each month's periods into maps keyed "yyyy-MM"
 * and finds the earliest and latest months. generateAllMonth then builds the month keys newest
 * first, and getCurrentTime records today. All of these go to a new PeriodCalendarAdapter.
 */
package com.obribex.child.ui.activity.imecanperiod.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obribex.child.R;
import com.obribex.child.api.ContractApi;
import com.obribex.child.ui.activity.imecanperiod.adapter.PeriodCalendarAdapter;
import com.obribex.child.ui.adapter.RpcServiceMassCallbackAdapter;
import com.obribex.child.ui.entity.ContractDetail;
import com.obribex.commons.ui.EBBaseActivity;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

import thunder.Thunder;
import thunder.annotations.RpcService;

public class PeriodDetailActivity extends EBBaseActivity {
    @BindView(R.id.calendar)
    RecyclerView calendar;

    /**
     * Filled by PeriodDetailActivity_Thunder when Thunder.bind runs, and set back to null by its
     * unbind.
     */
    @RpcService
    ContractApi contractApi;

    /**
     * Read from the "keyid" extra and passed unchanged to getContractDetail, so it stays null if
     * the extra is absent.
     */
    private String mContractId = null;
    /**
     * Month keys in "yyyy-MM" form, newest first, rebuilt on every generateAllMonth call; after
     * that call it always holds at least one key.
     */
    private ArrayList<String> allMonthList = new ArrayList<>();
    //每个月里所有的学时状态   2017-09  02    period
    private HashMap<String, HashMap<String, ContractDetail.Period>> allPeriod = new HashMap<>();

    //每个月的学时数  2017-09 8
    private HashMap<String, Integer> monthPeriodNumber = new HashMap<>();

    //最开始的月份
    private ContractDetail.PeriodMonth startMonth;
    //最后的月份
    private ContractDetail.PeriodMonth endMonth;
    /**
     * Built with the same zero padding as the map keys, so the adapter can compare it directly
     * with entries of allMonthList.
     */
    private String currentMonthAndYear;  //当月  2017-09
    private int currentDay;  //当天  12号

    @BindView(R.id.ll_toolbar)
    LinearLayout ll_toolbar;

    @BindView(R.id.iv_back)
    ImageView iv_back;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Assigned before super.onCreate so the flag is already set while the base class's
        // onCreate runs.
        setStatusBar = false;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_period_detail);
        setActivityTranslucent(this);
        // ButterKnife.bind fills calendar, ll_toolbar and iv_back, and Thunder.bind fills
        // contractApi; initOthers and parseData read these fields.
        ButterKnife.bind(this);
        Thunder.bind(this);
        initSteps();
    }

    @Override
    protected void initExtraIntentData() {
        super.initExtraIntentData();
        mContractId = getIntent().getStringExtra("keyid");
    }

    @Override
    protected void initTopBarViews() {
        super.initTopBarViews();
    }

    @Override
    protected void initOthers() {
        super.initOthers();
        // Each row of the list is one month, so a vertical linear layout stacks the months from
        // newest to oldest.
        calendar.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        loadContractDetail();
    }

    @OnClick({R.id.iv_back})
    void click(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    /**
     * Stores the contract id under "keyid", the same key initExtraIntentData reads back.
     */
    public static void startActivity(Context context, String id) {
        Intent intent = new Intent(context, PeriodDetailActivity.class);
        intent.putExtra("keyid", id);
        context.startActivity(intent);
    }


    private void loadContractDetail() {
        // The dialog is dismissed in success, only after parseData has installed the adapter.
        showProgressDialog("加载中...");
        contractApi.getContractDetail(mContractId, new RpcServiceMassCallbackAdapter<ContractDetail>(this) {
            @Override
            public void success(ContractDetail result) {
                parseData(result);
                dismissProgressDialog();
            }
        });
    }

    /**
     * With a null or empty month list nothing is cleared or reassigned, and startMonth and
     * endMonth keep their earlier values; on the first load they are null, so generateAllMonth
     * falls back to the current month.
     */
    private void parseData(ContractDetail contractDetail) {
        if (contractDetail.getMonthClassPeriodList() != null && contractDetail.getMonthClassPeriodList().size() > 0) {
            allPeriod.clear();
            // Both bounds start at the first entry; the loop then moves endMonth to any month
            // comparing greater and startMonth to any month comparing smaller.
            startMonth = contractDetail.getMonthClassPeriodList().get(0);
            endMonth = contractDetail.getMonthClassPeriodList().get(0);
            for (ContractDetail.PeriodMonth periodMonth : contractDetail.getMonthClassPeriodList()) {
                //找到开始时间   和结束时间
                if (periodMonth.compareTo(endMonth) > 0) {
                    endMonth = periodMonth;
                } else if (periodMonth.compareTo(startMonth) < 0) {
                    startMonth = periodMonth;
                }
                //每个月的日历状态集合
                HashMap<String, ContractDetail.Period> periodHashMap = new HashMap<>();
                int periodCount = 0;

                for (ContractDetail.Period period : periodMonth.classPeriodList) {
                    // Periods are looked up by their courseTime value inside each month.
                    periodHashMap.put(period.courseTime, period);
                    // Only positive classPeriodNum values add to the month total, e.g. periods of
                    // 2, 0 and 3 give 5.
                    if (period.classPeriodNum > 0) {
                        periodCount += period.classPeriodNum;
                    }
                }
                // The key pads single-digit months, so year 2017 and month 9 give "2017-09", the
                // same form used by allMonthList and currentMonthAndYear.
                allPeriod.put(periodMonth.year + "-" + (periodMonth.getMonth() < 10 ? "0" + periodMonth.getMonth() : periodMonth.getMonth()), periodHashMap);
                monthPeriodNumber.put(periodMonth.year + "-" + (periodMonth.getMonth() < 10 ? "0" + periodMonth.getMonth() : periodMonth.getMonth()), periodCount);
            }
        }
        // generateAllMonth must follow the loop because it reads the startMonth and endMonth the
        // loop just set, and getCurrentTime fills the two values the adapter needs.
        generateAllMonth();
        getCurrentTime();
        calendar.setAdapter(new PeriodCalendarAdapter(this, allMonthList, allPeriod, currentMonthAndYear, currentDay, monthPeriodNumber,contractDetail));
        // The toolbar is recoloured only when no class periods remain; nothing here resets the
        // colour.
        if (contractDetail.remainClassPeriod <= 0) {
            ll_toolbar.setBackgroundColor(getResources().getColor(R.color.colroThreeLevel));
        }
    }

    //生成所有月份
    private void generateAllMonth() {
        allMonthList.clear();
        // With no bounds the list stays empty, and the block below adds the current month.
        if (startMonth == null || endMonth == null) {

        } else if (startMonth.year < endMonth.year) {
            for (int i = endMonth.month; i >= 1; i--) {
                allMonthList.add(endMonth.year + "-" + (i < 10 ? "0" + i : i));
            }
            if (endMonth.year - startMonth.year > 1) {
                for (int j = endMonth.year - 1; j >= startMonth.year + 1; j--) {
                    for (int k = 12; k >= 1; k--) {
                        allMonthList.add(j + "-" + (k < 10 ? "0" + k : k));
                    }
                }
            }
            for (int x = 12; x >= startMonth.month; x--) {
                allMonthList.add(startMonth.year + "-" + (x < 10 ? "0" + x : x));
            }

        } else if (startMonth.year == endMonth.year) {
            for (int j = endMonth.month; j >= startMonth.month; j--) {
                allMonthList.add(endMonth.year + "-" + (j < 10 ? "0" + j : j));
            }
        }
        //如果一个月的课时都没有，应显示 当月全部课时为空
        if (allMonthList.size() == 0) {
            // Falls back to the current month so the adapter always has at least one month to
            // draw.
            Date date = new Date();
            Calendar ca = Calendar.getInstance();
            ca.setTime(date);
            int year = ca.get(Calendar.YEAR);
            int month = ca.get(Calendar.MONTH) + 1;
            allMonthList.add(year + "-" + (month < 10 ? "0" + month : month));
        }
    }

    /**
     * Calendar.MONTH counts from zero, hence the +1, while Calendar.DATE is the day of the month.
     */
    private void getCurrentTime() {
        Date date = new Date();
        Calendar ca = Calendar.getInstance();
        ca.setTime(date);
        int year = ca.get(Calendar.YEAR);
        int month = ca.get(Calendar.MONTH) + 1;
        currentDay = ca.get(Calendar.DATE);
        currentMonthAndYear = year + "-" + (month < 10 ? "0" + month : month);
    }
}

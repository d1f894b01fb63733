/*
 * Shows a doctor's bookable slots for this week and next week in two pager tabs. It reads the
 * doctor and a flag from the intent, then chains two requests: the remaining-number query sets
 * isMyDoctor, and either outcome starts the outpatient query. The outpatient result is sorted by
 * date and grouped into mapWeek by week number. Each tab's fragment receives the group for the
 * current week plus its tab index. Fragments call back through refresh to reload, after which only
 * the fragment for the requested week gets new data while the adapter stays in place.
 */
package com.obribex.child.ui.activity;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioButton;

import com.obribex.child.R;
import com.obribex.child.ui.entity.AosDTO;
import com.obribex.child.ui.entity.DoctorAosDTO;
import com.obribex.child.ui.fragment.ServiceAddFragmentItem;
import com.obribex.commons.entity.response.DoctorDTO;
import com.obribex.commons.protocol.ReqCallBack;
import com.obribex.commons.protocol.ReqEnum;
import com.obribex.commons.protocol.ReqManager;
import com.obribex.commons.ui.EBBaseActivity;
import com.obribex.commons.util.DateUtil;
import com.obribex.commons.util.LogUtil;
import com.obribex.commons.util.Utils;
import com.obribex.commons.widget.PagerSlidingTabStrip;
import com.lidroid.xutils.http.RequestParams;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ServiceAddActivity extends EBBaseActivity implements View.OnClickListener {

    PagerSlidingTabStrip tabStrip;
    ViewPager pager;

    //页签标题
    List<String> list = new ArrayList<>();
    //将所有Fragment添加入一个Map集合
    Map<Integer, ServiceAddFragmentItem> fMap = new HashMap<>();
    //判断ViewPage是否要刷新
    boolean isRefresh = false;

    /**
     * Slot lists keyed by the week number from Utils.getWeekOfYear, rebuilt on every successful
     * outpatient load.
     */
    Map<Integer, List<DoctorAosDTO>> mapWeek;
    DoctorDTO doctorDTO;

    /**
     * Starts from the intent extra and is overwritten by the remaining-number query when that
     * query succeeds.
     */
    boolean isMyDoctor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before onCreated so that the extras are read before the layout is set up.
        parseIntentBundle();
        onCreated(R.layout.activity_serviceadd);
    }


    private void parseIntentBundle() {
        Intent data = getIntent();
        if (data == null) {
            finish();
        } else {
            // doctorDTO is dereferenced by both requests and by every page, so the doctor extra
            // must be present.
            doctorDTO = (DoctorDTO) data.getSerializableExtra("doctor");
            isMyDoctor = data.getBooleanExtra("isMyDoctor", false);
        }
    }

    @Override
    protected void populateUI() {
        pager = (ViewPager) findViewById(R.id.pager);

    }

    @Override
    protected void bindUI() {
        rightBtn = (RadioButton) findViewById(R.id.txtTitleRight);
        // The two titles fix the page count at two; position 0 is this week and position 1 is next
        // week.
        list.add("本周预约");
        list.add("下周预约");
        setTitle("预约加号");
        setRightBtn("使用必读");
        setRightBtnClickListener(this);

        // The progress dialog stays up until the outpatient query answers, whether it succeeds or
        // fails.
        showProgressDialog("请稍等");

        queryMemberPlusRemainingNumber();

    }

    private void queryMemberPlusRemainingNumber() {
        RequestParams params = new RequestParams();
        params.addRequestParameter("doctorId", doctorDTO.getId());
        ReqManager.getInstance(context).sendRequest(ReqEnum.QUERYMEMBERPLUSREMAININGNUMBER, new ReqCallBack<Integer>() {
            @Override
            public void onReqSuccess(Integer result, String message) {
                // This overwrites the isMyDoctor value from the intent; any remaining count above
                // 0 counts as true. The outpatient query runs after this request completes.
                isMyDoctor = result > 0;
                QueryAppointmentOutpatient();
            }

            @Override
            public void onReqFailed(String errorMsg) {
                QueryAppointmentOutpatient();
            }
        }, params);
    }

    private void QueryAppointmentOutpatient() {
        RequestParams params = new RequestParams();
        params.addRequestParameter("doctorId", doctorDTO.getId());
        ReqManager.getInstance(context).sendRequest(ReqEnum.QUERYAPPOINTMENTOUTPATIENT, new ReqCallBack<AosDTO>() {
            @Override
            public void onReqSuccess(AosDTO result, String message) {
                dismissProgressDialog();
                List<DoctorAosDTO> list = result.getAos();
                if (list != null) {
                    initDate(list);
                    // Pushes the fresh week list to the fragment whose id the last refresh stored;
                    // on the first load no refresh has run, so the lookup uses id 0.
                    refresh.onSuccess();
                    //初始化 第一次才执行 设置适配器
                    if (!isRefresh) {
                        // Only the first load attaches the adapter and tab strip; later loads set
                        // isRefresh beforehand and keep the existing pages.
                        pager.setAdapter(new PagerAdapter(getSupportFragmentManager(), ServiceAddActivity.this.list, result));
                        tabStrip = (PagerSlidingTabStrip) findViewById(R.id.tabs);
                        tabStrip.setViewPager(pager);
                    }
                } else {
                    // A null slot list closes the screen once the dialog is confirmed.
                    showDialog("该医生没有号了", "抱歉", "确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dismissDialog();
                            finish();
                        }
                    }, false);
                }
            }

            @Override
            public void onReqFailed(String errorMsg) {
                dismissProgressDialog();
                // The fragment update still runs on failure, using whatever mapWeek already holds.
                refresh.onSuccess();
            }
        }, params);
    }

    @SuppressLint("UseSparseArrays")
    private void initDate(List<DoctorAosDTO> list) {
        // Sorts ascending by the parsed scheduling date before grouping.
        Collections.sort(list, new Comparator<DoctorAosDTO>() {
            @Override
            public int compare(DoctorAosDTO lhs, DoctorAosDTO rhs) {
                return DateUtil.stringToDate(lhs.getSchedulingDateString()).compareTo(DateUtil.stringToDate(rhs.getSchedulingDateString()));
            }
        });
        mapWeek = new HashMap<>();
        // One timestamp is taken for the whole grouping, so every entry is measured against the
        // same moment.
        final long nowTime = new Date().getTime();
        mapWeek = Utils.group(list, new Utils.GroupBy<Integer>() {
            @Override
            public Integer groupby(Object obj) {
                DoctorAosDTO d = (DoctorAosDTO) obj;
                return Utils.getWeekOfYear(d.getSchedulingDateString(), nowTime);
            }
        });
        // Entries grouped under key -1 are dropped, so no page ever receives them.
        mapWeek.remove(-1);

    }


    public class PagerAdapter extends FragmentPagerAdapter {

        List<String> list;
        AosDTO dto;

        public PagerAdapter(FragmentManager fm, List<String> list, AosDTO dto) {
            super(fm);
            this.list = list;
            this.dto = dto;
            List<DoctorAosDTO> datalist = dto.getAos();
        }

        @Override
        public Fragment getItem(int position) {
            // Week numbering here uses Monday as the first day and needs seven days in the first
            // week. The page key is the current week plus position: in week 10, page 0 gets key 10
            // and page 1 gets key 11, and mapWeek.get returns null when no slots share that key.
            Calendar calendar = Calendar.getInstance();
            calendar.setFirstDayOfWeek(Calendar.MONDAY);
            calendar.setMinimalDaysInFirstWeek(7);

            // Sets the doctor id on the shared AosDTO that each page receives.
            dto.setDoctorId(doctorDTO.getId());
            LogUtil.e("ServiceAddActivity", "millis:" + calendar.getTimeInMillis() + " y:" + calendar.get(Calendar.YEAR) + ", M" + calendar.get(Calendar.WEEK_OF_YEAR) + ",D" + calendar.get(Calendar.DAY_OF_YEAR));
            int id = calendar.get(Calendar.WEEK_OF_YEAR);
            int d = id + position;
            Bundle bundle = new Bundle();
            bundle.putInt("id", d);
            bundle.putSerializable("list", (Serializable) mapWeek.get(d));
            bundle.putSerializable("aosDTO", dto);
            bundle.putBoolean("isMyDoctor", isMyDoctor);
            bundle.putSerializable("doctor", doctorDTO);
            ServiceAddFragmentItem f = new ServiceAddFragmentItem();
            ServiceAddFragmentItem fragment = ServiceAddFragmentItem.newInstance(bundle);
            fragment.setRefresh(refresh);
            // Registers the fragment under its week key so that refresh.onSuccess can find it
            // later.
            fMap.put(d, fragment);
            return fragment;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return list.get(position);
        }


    }

    /**
     * 刷新回调:重新加载数据后更新对应周的Fragment
     */
    ServiceAddFragmentItem.Refresh refresh = new ServiceAddFragmentItem.Refresh() {
        // Week key of the page that last asked for a reload; it is 0 until refresh is first
        // called.
        private int id;

        @Override
        public void refresh(int id) {
            // Setting isRefresh before the query keeps the success handler from recreating the
            // adapter.
            isRefresh = true;
            this.id = id;
            QueryAppointmentOutpatient();

        }

        @Override
        public void onSuccess() {
            ServiceAddFragmentItem fragment = fMap.get(id);
            if (fragment != null) {
                // A week with no slots passes null here.
                fragment.setDate(mapWeek.get(id));
            }
        }
    };

    @Override
    public void onClick(View v) {
        // Only the right title button is handled, and it opens the reading page.
        switch (v.getId()) {
            case R.id.txtTitleRight:
                startActivity(new Intent(this, ServiceAddReadingActivity.class));

                break;
        }
    }
}

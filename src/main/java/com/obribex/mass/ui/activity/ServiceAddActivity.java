/*
 * Lets a user pick appointment slots with one doctor on two tabs, this week and next week. Startup
 * reads the doctor and isMyDoctor extras, then chains two requests: the remaining-number query,
 * which can overwrite isMyDoctor, and then the slot query. Slots are sorted by date and grouped
 * into appointmentsByWeek, keyed by week number. The pager adapter gives each tab the list for its
 * week and records the fragment in fragmentItems. When a page asks to refresh, the slot query runs
 * again and the page receives its week's list through refreshListener.
 */
package com.obribex.mass.ui.activity;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.obribex.commons.entity.response.DoctorDTO;
import com.obribex.commons.protocol.ReqCallBack;
import com.obribex.commons.protocol.ReqEnum;
import com.obribex.commons.protocol.ReqManager;
import com.obribex.commons.tools.DateUtil;
import com.obribex.commons.tools.LogManager;
import com.obribex.commons.tools.Utils;
import com.obribex.commons.widget.PagerSlidingTabStrip;
import com.obribex.commons.ui.EBBaseActivity;
import com.obribex.mass.R;
import com.obribex.mass.ui.entity.AosDTO;
import com.obribex.mass.ui.entity.DoctorAosDTO;
import com.obribex.mass.ui.fragment.ServiceAddFragmentItem;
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

    ViewPager viewPager;

    DoctorDTO doctor;

    /**
     * Maps a week number to that week's slots. It is rebuilt on every successful slot query and
     * read by getItem and refreshListener.
     */
    Map<Integer, List<DoctorAosDTO>> appointmentsByWeek;

    /**
     * Starts as the intent extra, and a successful remaining-number query replaces it before any
     * page exists. Each page receives the value current when getItem creates it.
     */
    boolean isMyDoctor;

    List<String> titles = new ArrayList<>();

    /**
     * Page fragments keyed by the week id that getItem gives them, so refreshListener can find the
     * page that asked for a refresh.
     */
    Map<Integer, ServiceAddFragmentItem> fragmentItems = new HashMap<>();

    /**
     * Set by the first page refresh and never cleared. Only the first successful slot query builds
     * the adapter and tab strip; later ones only update the refreshing page.
     */
    boolean refreshing = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        resetResourcesConfiguration();
        setupLayout(R.layout.activity_serviceadd);
    }

    private void resetResourcesConfiguration() {
        Intent intent = getIntent();
        if (intent == null) finish();
        else {
            doctor = (DoctorDTO) intent.getSerializableExtra("doctor");
            isMyDoctor = intent.getBooleanExtra("isMyDoctor", false);
        }
    }

    @Override
    protected void initWidgets() {
        viewPager = (ViewPager) findViewById(R.id.pager);
    }

    @Override
    protected void initEvents() {
        // These two titles also fix the page count, because getCount returns the size of this
        // list.
        titles.add("本周预约");
        titles.add("下周预约");
        setTitle("预约加号");
        setRightBtn("使用必读");
        setRightBtnClickListener(this);
        // The dialog stays up until the slot query answers, and both of that query's callbacks
        // dismiss it.
        showProgressDialog("请稍等");

        onLayoutChanged();
    }

    /**
     * First request asks for the remaining number. A count above zero replaces the isMyDoctor
     * extra, and then the slot query runs. On failure the slot query runs with the extra as is.
     */
    private void onLayoutChanged() {
        RequestParams globalParams = new RequestParams();
        globalParams.addRequestParameter("doctorId", doctor.getId());
        ReqManager.getInstance(context).sendRequest(ReqEnum.QUERYMEMBERPLUSREMAININGNUMBER, new ReqCallBack<Integer>() {
            @Override
            public void onReqSuccess(Integer result, String requestKey) {
                isMyDoctor = result.intValue()>0;
                getVisibleHeight();
            }

            @Override
            public void onReqFailed(String errorMsg) {
                getVisibleHeight();
            }
        }, globalParams);
    }

    private void getVisibleHeight() {
        RequestParams globalParams = new RequestParams();
        globalParams.addRequestParameter("doctorId", doctor.getId());
        ReqManager.getInstance(context).sendRequest(ReqEnum.QUERYAPPOINTMENTOUTPATIENT, new ReqCallBack<AosDTO>() {
            @Override
            public void onReqSuccess(AosDTO result, String requestKey) {
                dismissProgressDialog();
                List<DoctorAosDTO> aos = result.getAos();
                // A null list means the doctor has no slots, and the dialog's button closes the
                // activity.
                if (aos != null) {
                    groupAppointmentsByWeek(aos);
                    // Pushes the new list to the page that requested the refresh. On the first
                    // load no page is registered yet, so nothing is found.
                    refreshListener.onSuccess();
                    if (!refreshing){
                        viewPager.setAdapter(new PagerAdapter(getSupportFragmentManager(), titles, result));
                        tabStrip = (PagerSlidingTabStrip) findViewById(R.id.tabs);
                        tabStrip.setViewPager(viewPager);
                    }
                } else {
                    showCancelableDialog("该医生没有号了", "抱歉", "确定", new DialogInterface.OnClickListener() {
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
                // On failure the refreshing page is handed the list from the last successful query
                // again, so its refresh still gets an answer.
                refreshListener.onSuccess();
            }
        }, globalParams);
    }

    ServiceAddFragmentItem.Refresh refreshListener = new ServiceAddFragmentItem.Refresh() {
        // Week id of the page that last called refresh. It starts at 0, which no getItem id can
        // equal, because WEEK_OF_YEAR is at least 1.
        private int pageId;

        @Override
        public void refresh(int id) {
            refreshing = true;
            pageId = id;
            getVisibleHeight();
        }

        @Override
        public void onSuccess() {
            ServiceAddFragmentItem fragmentItem = fragmentItems.get(pageId);
            if (fragmentItem != null)
                fragmentItem.setDate(appointmentsByWeek.get(pageId));
        }
    };

    @SuppressLint("UseSparseArrays")
    private void groupAppointmentsByWeek(List<DoctorAosDTO> appointments) {
        // Sorts the list in place by parsed scheduling date, earliest first, before grouping.
        Collections.sort(appointments, new Comparator() {
            @Override
            public int compare(Object object1, Object object2) {
                return compareAppointments((DoctorAosDTO) object1, (DoctorAosDTO) object2);
            }

            public int compareAppointments(DoctorAosDTO one, DoctorAosDTO another) {
                return DateUtil.stringToDate(one.getSchedulingDateString()).compareTo(DateUtil.stringToDate(another.getSchedulingDateString()));
            }
        });

        appointmentsByWeek = new HashMap<>();
        // One timestamp is shared by every grouping call, so all appointments are measured against
        // the same moment.
        final long now = new Date().getTime();
        appointmentsByWeek = Utils.group(appointments, new Utils.GroupBy() {
            @Override
            public Object groupby(Object object) {
                return weekOfYear(object);
            }

            public Integer weekOfYear(Object object) {
                return Utils.getWeekOfYear(((DoctorAosDTO) object).getSchedulingDateString(), now);
            }
        });
        // Appointments for which getWeekOfYear returns -1 are dropped, so no page lists them.
        appointmentsByWeek.remove(-1);
    }

    public class PagerAdapter extends FragmentPagerAdapter {
        List<String> titles;
        AosDTO aosDTO;

        public PagerAdapter(FragmentManager fm, List<String> titles, AosDTO aosDTO) {
            super(fm);
            this.titles = titles;
            this.aosDTO = aosDTO;
            aosDTO.getAos();
        }

        @Override
        public Fragment getItem(int position) {
            // With Monday as the first day and seven minimal days, week 1 is the first full
            // Monday-to-Sunday week of the year.
            Calendar c = Calendar.getInstance();
            c.setFirstDayOfWeek(Calendar.MONDAY);
            c.setMinimalDaysInFirstWeek(7);
            aosDTO.setDoctorId(doctor.getId());
            LogManager.e("ServiceAddActivity", "millis:" + c.getTimeInMillis() + " y:" + c.get(Calendar.YEAR)
                        + ", M" + c.get(Calendar.WEEK_OF_YEAR) + ",D" + c.get(Calendar.DAY_OF_YEAR));
            // Tab ids are consecutive week numbers. If today is in week 20, position 0 gets id 20
            // and position 1 gets id 21. For a week with no slots, appointmentsByWeek.get returns
            // null.
            int id = c.get(Calendar.WEEK_OF_YEAR) + position;// Use week as id
            Bundle args = new Bundle();
            args.putInt("id", id);
            args.putSerializable("list", (Serializable)appointmentsByWeek.get(id));
            args.putSerializable("aosDTO", aosDTO);
            args.putBoolean("isMyDoctor", isMyDoctor);
            args.putSerializable("doctor", doctor);
            ServiceAddFragmentItem fragmentItem = new ServiceAddFragmentItem().newInstance(args);
            fragmentItem.setRefresh(refreshListener);
            // Registering the page under its week id is what lets refreshListener.onSuccess reach
            // it later.
            fragmentItems.put(id, fragmentItem);
            return fragmentItem;
        }

        @Override
        public int getCount() {
            return titles.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Opens the usage-notes screen.
            case R.id.txtTitleRight:
                startActivity(new Intent(this, ServiceAddReadingActivity.class));
                break;
        }
    }
}

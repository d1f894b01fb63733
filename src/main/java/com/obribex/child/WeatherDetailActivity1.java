/*
 * Shows a city's weather-health detail: index, level, temperature, air quality, pressure,
 * humidity, tip, disease chips, a trend chart and advertorial cards. On create it requests a
 * cached WeatherDetailDTO and a fresh one over RPC. Every result, including none, goes through
 * resetWeatherInfo, which rebuilds the whole screen from one DTO. A new city picked in
 * SelectCityActivity is stored in SettingUtil and sets cityIsChange. That flag triggers a network
 * reload on resume and makes leaving the screen return RESULT_OK.
 */
package com.obribex.child;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.obribex.child.api.WeatherApi;
import com.obribex.child.ui.activity.DiseaseDetailActivity;
import com.obribex.child.ui.activity.SelectCityActivity;
import com.obribex.child.ui.adapter.RpcServiceMassCallbackAdapter;
import com.obribex.child.ui.entity.WeatherDetailDTO;
import com.obribex.child.ui.entity.YibenIndexTrendVO;
import com.obribex.commons.datacache.SettingUtil;
import com.obribex.commons.entity.response.CityBean;
import com.obribex.commons.entity.response.DiseaseBean;
import com.obribex.commons.manager.LoginManager;
import com.obribex.commons.task.CacheStrGetTask;
import com.obribex.commons.task.TaskManager;
import com.obribex.commons.ui.EBBaseActivity;
import com.obribex.commons.util.DateUtil;
import com.obribex.commons.util.DisplayUtil;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

import java.util.ArrayList;
import java.util.List;

import thunder.annotations.RpcService;

public class WeatherDetailActivity1 extends EBBaseActivity {
    @BindView(R.id.tv_city)
    TextView cityName;
    @BindView(R.id.tv_ybIndex)
    TextView tv_ybIndex;
    @BindView(R.id.tv_aqi)
    TextView tv_aqi;
    @BindView(R.id.tv_rank)
    TextView tv_rank;
    @BindView(R.id.layout_proneDisease)
    LinearLayout layout_proneDisease;
    @BindView(R.id.tv_yibenTip)
    TextView tv_yibenTip;
    @BindView(R.id.chart1)
    LineChart mChart;
    @BindView(R.id.id_recyclerview)
    RecyclerView recyclerView;
    /**
     * Replaced by a new instance on each resetWeatherInfo call.
     */
    WeatherAdvertorialAdapter adapter;
    /**
     * Assigned by WeatherDetailActivity1_Thunder.bind and set back to null by its unbind.
     */
    @RpcService
    WeatherApi api;
    /**
     * A new popup is built on every tap of the header's right button.
     */
    PopupWindow popupWindow;

    /**
     * Request code that matches a SelectCityActivity result in onActivityResult.
     */
    private final int selectCityCode = 1000;
    /**
     * Same key for saving the network result and reading it back from the cache.
     */
    private final  String cacheName="queryWeather";
    /**
     * DTO currently on screen. It becomes null after a failed city switch.
     */
    WeatherDetailDTO weatherDetail;
    /**
     * Once set to true, the flag stays true, so each later resume reloads and leaving always
     * reports RESULT_OK.
     */
    boolean cityIsChange = false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_weather_detail2);
        setTitle("医本指数");
        // The cache is requested before the network call. A successful network result later
        // overwrites weatherDetail and redraws the screen.
        queryWeatherCache();
        queryWeatherNet();
        initChart();
        cityName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("STRING", LoginManager.getInstance().getCityName());
                // The chosen city comes back through onActivityResult under selectCityCode.
                turnToActivityForResult(SelectCityActivity.class,selectCityCode);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // On return from the city picker, onActivityResult runs before onResume, so a newly set
        // flag triggers the reload here. isChangeCity=true selects the clear-on-failure branch.
        if(cityIsChange) {
            queryWeatherNet(true);
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK&&requestCode==selectCityCode) {
            if(data!=null) {
                CityBean c = (CityBean)data.getSerializableExtra("CITY_KEY");
                // Cities are compared by name only. Choosing the stored city again changes nothing
                // and does not set the flag.
                if(!SettingUtil.getCityName().equals(c.name)) {
                    cityIsChange = true;
                    SettingUtil.setCityName(c.name);
                    SettingUtil.setCityCode(c.id);
                    cityName.setText(c.name);
                }
            }
        }
    }

    @OnClick(R.id.layout_back)
    void backOnclick(View view) {
        if(cityIsChange) {
            setResult(RESULT_OK);
        }
        finish();
    }
    @OnClick(R.id.layout_header_right)
    void levleOnclick(View view) {
        View contentView = LayoutInflater.from(this).inflate(R.layout.popwindow_weather_level,null);
        // Full-screen popup. Because it is focusable and touchable outside, a tap or back press
        // can close it.
        popupWindow = new PopupWindow(contentView,ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        ColorDrawable dw= new ColorDrawable(Color.TRANSPARENT);
        popupWindow.setBackgroundDrawable(dw);
        // This second call replaces the transparent ColorDrawable set just above, so the popup
        // ends up with an empty BitmapDrawable background.
        popupWindow.setBackgroundDrawable(new BitmapDrawable(getResources()));
        if (!popupWindow.isShowing()) {
            View parent = getWindow().getDecorView().findViewById(android.R.id.content);//这个是获取父窗口
            popupWindow.setAnimationStyle(R.style.AnimationPreview);//设置进入动画
            contentView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    popupWindow.dismiss();
                    // Any touch on the content dismisses the popup. Returning false leaves the
                    // event unconsumed.
                    return false;
                }
            });
            popupWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
        }
    }

    /**
     * A null cache result changes nothing. Otherwise the stored city name is stamped onto the
     * cached DTO before it is shown.
     */
    private void queryWeatherCache() {
        TaskManager.getInstance(context).queryCache(cacheName, new CacheStrGetTask.CacheStringListener<WeatherDetailDTO>() {
            @Override
            public void onCacheStringFinish(WeatherDetailDTO data) {
                if(data!=null) {
                    data.cityName = SettingUtil.getCityName();
                    weatherDetail = data;
                    resetWeatherInfo(weatherDetail);
                }
            }
        });
    }

    private void queryWeatherNet() {
        queryWeatherNet(false);
    }
    /**
     * Shows a progress dialog and fetches the detail for LoginManager's city code and name. The
     * dialog is dismissed in both outcomes.
     */
    private void queryWeatherNet(final boolean isChangeCity) {
        showProgressDialog("正在查询");
        api.getWeatherDetail(LoginManager.getInstance().getCityCode(),LoginManager.getInstance().getCityName(),new RpcServiceMassCallbackAdapter<WeatherDetailDTO>(this){
            @Override
            public void success(WeatherDetailDTO weatherDetailDTO) {
                dismissProgressDialog();
                if(weatherDetailDTO!=null) {
                    weatherDetail = weatherDetailDTO;
                    // The DTO is stored as a JSON string under cacheName, which is the entry
                    // queryWeatherCache reads back.
                    TaskManager.getInstance(context).saveCacheStr(cacheName, JSON.toJSON(weatherDetailDTO).toString());
                    resetWeatherInfo(weatherDetail);
                }
            }
            @Override
            public void failed(String errorCode, String errorMsg) {
                // A failed city switch wipes the chart and all fields to placeholders and resets
                // the city label from SettingUtil. Any other failure falls back to the cached
                // copy.
                if(isChangeCity) {
                    showToast("网络错误，切换城市失败");
                    weatherDetail = null;
                    mChart.setData(null);
                    resetWeatherInfo(null);
                    cityName.setText(SettingUtil.getCityName());
                } else {
                    queryWeatherCache();
                }
                dismissProgressDialog();
            }
        });
    }
    /**
     * Null or empty text, or a missing view, leaves the view untouched. For example,
     * setText(R.id.tv_zt, "") keeps the previous date. Six known level labels each pick one of the
     * backgrounds bg_tv_level1 to bg_tv_level6. Any other text keeps the view's current
     * background.
     */
    private void setText(@IdRes int id, String text) {
        TextView tv = (TextView) findViewById(id);
        if(!TextUtils.isEmpty(text)&&tv!=null) {
            if(text.equals("重度影响")){
                tv.setBackgroundResource(R.drawable.bg_tv_level1);
            }else if(text.equals("严重影响")){
                tv.setBackgroundResource(R.drawable.bg_tv_level2);
            }else if(text.equals("中度影响")){
                tv.setBackgroundResource(R.drawable.bg_tv_level3);
            }else if(text.equals("轻度影响")){
                tv.setBackgroundResource(R.drawable.bg_tv_level4);
            }else if(text.equals("良好")){
                tv.setBackgroundResource(R.drawable.bg_tv_level5);
            }else if(text.equals("优")){
                tv.setBackgroundResource(R.drawable.bg_tv_level6);
            }
            tv.setText(text);
        }
    }

    /**
     * Accepts null and then writes a placeholder into every field, for example "-℃" for
     * temperature and "--" for the city. Present values get units appended: a temp of 25 shows
     * "25℃", a hum of 60 shows "60%".
     */
    private void resetWeatherInfo(WeatherDetailDTO weatherDetail) {
        tv_rank.setText("城市排名"+(weatherDetail==null?"?":weatherDetail.rank));
        // The index is shown as its intValue, or 0 when missing.
        tv_ybIndex.setText( (weatherDetail!=null&&weatherDetail.yibenIndex!=null ? weatherDetail.yibenIndex.intValue():0)+"");
        String l = weatherDetail!=null&&weatherDetail.yibenLevel!=null?weatherDetail.yibenLevel:"--";
        setText(R.id.tv_level,l);
        setText(R.id.tv_temp_num,weatherDetail!=null&&weatherDetail.temp!=null?weatherDetail.temp+"℃" : "-℃");
        tv_aqi.setText(weatherDetail!=null&&weatherDetail.pollutionLevel!=null?weatherDetail.pollutionLevel : "-");
        TextView tv_aqi_num = (TextView)findViewById(R.id.tv_aqi_num);
        tv_aqi_num.setText(weatherDetail!=null&&weatherDetail.aqi!=null?String.valueOf(weatherDetail.aqi) : "-");
        setText(R.id.tv_pres_num,weatherDetail!=null&&weatherDetail.pres!=null?weatherDetail.pres+"hPa" : "-hPa");
        setText(R.id.tv_hum_num,weatherDetail!=null&&weatherDetail.hum!=null?weatherDetail.hum+"%" : "-%");
        setText(R.id.tv_yibenTip,weatherDetail!=null&&weatherDetail.tip!=null?weatherDetail.tip : "...");
        setText(R.id.tv_weather,weatherDetail!=null&& weatherDetail.weather!=null?weatherDetail.weather : "-");
        cityName.setText(weatherDetail!=null&& weatherDetail.cityName!=null?weatherDetail.cityName:"--");

        // Old chips are removed first so repeated calls don't stack them.
        layout_proneDisease.removeAllViews();
        if(weatherDetail!=null) {
            if(weatherDetail.extremelyProneDisease!=null) {
                for (final DiseaseBean disease:weatherDetail.extremelyProneDisease) {
                    if(!TextUtils.isEmpty(disease.sick)) {
                        TextView tv = (TextView) LayoutInflater.from(context).inflate(R.layout.tv_prone_disease, null, false);
                        tv.setText(disease.sick);
                        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        lp.setMargins(0, 0, DisplayUtil.dip2px(8), 0);
                        tv.setLayoutParams(lp);
                        tv.setSingleLine();
                        // Only chips from extremelyProneDisease and the placeholder are marked
                        // selected. proneDisease chips are not.
                        tv.setSelected(true);
                        tv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Bundle bundle = new Bundle();
                                // DiseaseDetailActivity gets the tapped DiseaseBean under
                                // "BUNDLE_SERIALIZABLE".
                                bundle.putSerializable("BUNDLE_SERIALIZABLE", disease);
                                turnToNextActivity(DiseaseDetailActivity.class, bundle);
                            }
                        });
                        layout_proneDisease.addView(tv);
                    }
                }
            }

            if(weatherDetail.proneDisease!=null) {
                for (final DiseaseBean disease:weatherDetail.proneDisease) {
                    if(!TextUtils.isEmpty(disease.sick)) {
                        TextView tv = (TextView) LayoutInflater.from(context).inflate(R.layout.tv_prone_disease, null, false);
                        tv.setText(disease.sick);
                        tv.setSingleLine();
                        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        lp.setMargins(0, 0, DisplayUtil.dip2px(8), 0);
                        tv.setLayoutParams(lp);
                        tv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("BUNDLE_SERIALIZABLE", disease);
                                turnToNextActivity(DiseaseDetailActivity.class, bundle);

                            }
                        });
                        layout_proneDisease.addView(tv);
                    }
                }

            }
            // The chart is updated only for a non-null DTO. A null list leaves the previous chart
            // data in place.
            setData(weatherDetail.trendList);
        }
        // The placeholder chip appears only when the DTO or both disease lists are null. Empty
        // lists, or entries with empty names, leave the row blank.
        if(weatherDetail==null||(weatherDetail.proneDisease==null&&weatherDetail.extremelyProneDisease ==null)) {
            TextView tv = (TextView) LayoutInflater.from(context).inflate(R.layout.tv_prone_disease, null, false);
            tv.setText("暂无数据");
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.setMargins(0, 0, DisplayUtil.dip2px(8), 0);
            tv.setLayoutParams(lp);
            tv.setSingleLine();
            tv.setSelected(true);
            layout_proneDisease.addView(tv);
        }

        // Redraws the chart with whatever data setData or the failure path left.
        mChart.invalidate();

        // A new layout manager and adapter are attached on every call. The advertorial section is
        // hidden when there is no DTO or its list is null or empty.
        LinearLayoutManager layoutManager=new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new WeatherAdvertorialAdapter(context);
        if(weatherDetail==null||weatherDetail.advertorialSearchList == null || weatherDetail.advertorialSearchList.isEmpty()){
            findViewById(R.id.layout_advertorial).setVisibility(View.GONE);
        }else{
            findViewById(R.id.layout_advertorial).setVisibility(View.VISIBLE);
            adapter.setDate(weatherDetail.advertorialSearchList);
        }
        recyclerView.setAdapter(adapter);
    }

    /**
     * Sets up a static line chart: no touch, drag, scale, legend, description or right axis. Only
     * horizontal grid lines from the left axis are drawn, and the X values animate in over 400 ms.
     */
    private void initChart() {
        mChart.getDescription().setEnabled(false);
        mChart.setDrawBorders(false);
        mChart.setTouchEnabled(false);
        mChart.setDragEnabled(false);
        mChart.setScaleEnabled(false);
        Legend l = mChart.getLegend();
        l.setEnabled(false);
        mChart.setDrawGridBackground(false);
        mChart.setNoDataText("无数据");
        XAxis xAxis = mChart.getXAxis();
        xAxis.setEnabled(false);
        // Truncates axis values to whole numbers, so 2.0 becomes "2". The X axis itself is
        // disabled.
        xAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                return (int)value+"";
            }
        });
        YAxis leftAxis = mChart.getAxisLeft();
        leftAxis.setDrawLabels(false);
        leftAxis.setDrawGridLines(true);
        leftAxis.setGridColor(getResources().getColor(R.color.colore6e6e6));
        leftAxis.setDrawAxisLine(false);

        YAxis rightAxis = mChart.getAxisRight();
        rightAxis.setEnabled(false);

        Legend legend = mChart.getLegend();
        legend.setForm(Legend.LegendForm.LINE);
        legend.setFormSize(6f);
        mChart.animateX(400);
    }
    /**
     * Plots each trend item at x = its index and y = its yibenIndex. Items 0 to 4 also fill the
     * date labels under the chart, so five items give points x 0 to 4 plus all the labels. Items
     * past index 4 are plotted but get no label. Index 0 gets a fixed day label, and index 1 gets
     * a date but no weekday label.
     */
    private void setData(List<YibenIndexTrendVO> list) {
        if(list!=null) {
            ArrayList<Entry> entriesMale = new ArrayList<>();
            for (int i = 0; i < list.size(); i++) {
                YibenIndexTrendVO vo = list.get(i);
                entriesMale.add(new Entry(i, vo.getYibenIndex().floatValue()));
                switch (i) {
                    case 0:
                        setText(R.id.tv_zt, DateUtil.getData(DateUtil.stringToDate(vo.getDate())));
                        setText(R.id.tv_zt_week, "昨天");
                        break;
                    case 1:
                        setText(R.id.tv_jt, DateUtil.getData(DateUtil.stringToDate(vo.getDate())));
                        break;
                    case 2:
                        setText(R.id.tv_mt, DateUtil.getData(DateUtil.stringToDate(vo.getDate())));
                        setText(R.id.tv_mt_week, vo.getDayOfWeek());
                        break;
                    case 3:
                        setText(R.id.tv_ht, DateUtil.getData(DateUtil.stringToDate(vo.getDate())));
                        setText(R.id.tv_ht_week, vo.getDayOfWeek());
                        break;
                    case 4:
                        setText(R.id.tv_end, DateUtil.getData(DateUtil.stringToDate(vo.getDate())));
                        setText(R.id.tv_end_week, vo.getDayOfWeek());
                        break;
                }
            }
            // The data set has a null label, which is fine because the legend is disabled.
            LineDataSet lineDataSet = new LineDataSet(entriesMale, null);
            lineDataSet.setLineWidth(1.5f);
            lineDataSet.setCircleRadius(4f);
            lineDataSet.setValueTextSize(10f);
            lineDataSet.setColor(getResources().getColor(R.color.top_bar_color));
            lineDataSet.setValueTextColor(getResources().getColor(R.color.top_bar_color));

        LineData lineData = new LineData(lineDataSet);

            mChart.setData(lineData);

        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // When the city changed, back returns RESULT_OK and consumes the key, mirroring
        // backOnclick. Otherwise the default back handling runs.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if(cityIsChange) {
                setResult(RESULT_OK);
                finish();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}

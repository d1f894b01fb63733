/*
 * Shows a city's index screen. On creation it paints the last cached response and requests fresh
 * data for the current city; on success it caches the response as JSON and repaints. On failure it
 * either repaints from the cache or, after a city switch, blanks the screen. showWeatherDetail
 * repaints every field, using setLevelBackground for null-safe text and level colours and
 * setTrendData for the line chart and its date labels. A city picked in SelectCityActivity is
 * stored in SettingUtil and sets cityChanged, which makes onResume reload and makes leaving the
 * screen return RESULT_OK.
 */
package com.obribex.mass;

import com.obribex.commons.ui.EBBaseActivity;
import android.content.Intent;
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
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.RestService;

import com.alibaba.fastjson.JSON;
import com.obribex.commons.api.handler.ServiceCallbackWithToast;
import com.obribex.commons.datacache.SettingUtil;
import com.obribex.commons.entity.response.CityBean;
import com.obribex.commons.entity.response.DiseaseBean;
import com.obribex.commons.manager.LoginManager;
import com.obribex.commons.task.CacheStrGetTask;
import com.obribex.commons.task.TaskManager;
import com.obribex.commons.tools.DateUtil;
import com.obribex.commons.tools.DisplayUtil;
import com.obribex.mass.api.WeatherApi;
import com.obribex.mass.ui.activity.DiseaseDetailActivity;
import com.obribex.mass.ui.activity.SelectCityActivity;
import com.obribex.mass.ui.entity.WeatherDetailDTO;
import com.obribex.mass.ui.entity.YibenIndexTrendVO;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * 医本指数规范
 * <p>
 * <item>重度影响</item>
 * <item>严重影响</item>
 * <item>中度影响</item>
 * <item>轻度影响</item>
 * <item>良好</item>
 * <item>优</item>
 */
public class WeatherDetailActivity1 extends EBBaseActivity {

    @Bind(R.id.tv_ybIndex)
    TextView tv_ybIndex;

    @Bind(R.id.chart1)
    LineChart mChart;
    @Bind(R.id.tv_city)
    TextView cityName;
    @Bind(R.id.tv_aqi)
    TextView tv_aqi;
    @Bind(R.id.id_recyclerview)
    RecyclerView recyclerView;
    /**
     * Recreated on every showWeatherDetail call and handed to recyclerView.
     */
    WeatherAdvertorialAdapter advertorialAdapter;
    @Bind(R.id.tv_yibenTip)
    TextView tv_yibenTip;
    @Bind(R.id.tv_rank)
    TextView tv_rank;
    @Bind(R.id.layout_proneDisease)
    LinearLayout layout_proneDisease;
    @RestService
    WeatherApi api;
    /**
     * Latest response painted on screen, from the cache or the network; set to null when a request
     * after a city switch fails.
     */
    WeatherDetailDTO weatherDetail;
    /**
     * Request code that onActivityResult matches against the SelectCityActivity result.
     */
    private final int cityRequestCode = 1000;
    /**
     * Key under which each successful response is saved as JSON and read back by
     * resetResourcesConfiguration.
     */
    private final String cacheKey = "queryWeather";
    /**
     * Set once the user picks a different city and never cleared in this class. After that, every
     * later onResume requests again and leaving the screen returns RESULT_OK.
     */
    boolean cityChanged = false;
    PopupWindow levelPopup;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be set before ButterKnife.bind, which looks up the bound views in it.
        setContentView(R.layout.activity_weather_detail2);
        ButterKnife.bind(this);
        setTitle("医本指数");
        // Cached data is painted first and the network request is sent next. Both complete
        // asynchronously, and each callback repaints through showWeatherDetail, so whichever runs
        // last decides what is shown.
        resetResourcesConfiguration();
        onLayoutChanged();
        // Only configures the chart's appearance; points arrive later through setTrendData.
        getVisibleHeight();

        cityName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openActivityForRequest(SelectCityActivity.class, cityRequestCode);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onActivityResult runs before onResume, so returning from the city picker with a new city
        // reloads here with mustHasResult true.
        if (cityChanged) {
            requestWeather(true);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a different city name counts as a change. Picking the current city again leaves
        // cityChanged and the stored city untouched.
        if (resultCode == RESULT_OK && requestCode == cityRequestCode&&data!=null) {
            CityBean bean =(CityBean)data.getSerializableExtra("CITY_KEY");
            if (!SettingUtil.getCityName().equals(bean.name)) {
                cityChanged = true;
                SettingUtil.setCityName(bean.name);
                SettingUtil.setCityCode(bean.id);
                cityName.setText(bean.name);
            }
        }
    }

    @OnClick(R.id.btn_back)
    void backOnclick(View v) {
        // RESULT_OK is set only when the city changed; otherwise the result stays as before, which
        // is RESULT_CANCELED by default.
        if (cityChanged) {
            setResult(RESULT_OK);
        }
        finish();
    }

    @OnClick(R.id.iv_level)
    void levleOnclick(View v) {
        // A new popup filling the screen is built on every tap. A touch anywhere on its content
        // dismisses it, and the listener returns false so the touch is not consumed.
        View container = LayoutInflater.from(this).inflate(R.layout.popwindow_weather_level, null);
        levelPopup = new PopupWindow(container, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        levelPopup.setOutsideTouchable(true);
        levelPopup.setFocusable(true);

        ColorDrawable dw = new ColorDrawable(0);
        levelPopup.setBackgroundDrawable(dw);
        levelPopup.setBackgroundDrawable(new BitmapDrawable(getResources()));

        if (!levelPopup.isShowing()) {
            View rootview = getWindow().getDecorView().findViewById(android.R.id.content);
            levelPopup.setAnimationStyle(R.style.AnimationPreview);
            container.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    levelPopup.dismiss();
                    return false;
                }
            });
            levelPopup.showAtLocation(rootview, Gravity.BOTTOM, 0, 0);
        }
    }

    /**
     * Reads the cached response stored under cacheKey; a null result paints nothing. The cached
     * city name is replaced by the one in SettingUtil, so the header shows the stored city rather
     * than the name saved with the cached object.
     */
    private void resetResourcesConfiguration() {
        TaskManager.getInstance(context).getCacheStr(cacheKey, new CacheStrGetTask.CacheStringListener() {
            @Override
            public void onCacheStringFinish(Object result) {
                WeatherDetailDTO cachedObj = (WeatherDetailDTO) result;
                if (cachedObj != null) {
                    cachedObj.cityName = SettingUtil.getCityName();
                    weatherDetail = cachedObj;
                    showWeatherDetail(weatherDetail);
                }
            }
        });
    }

    /**
     * Initial load, where a failure falls back to the cache.
     */
    private void onLayoutChanged() {
        requestWeather(false);
    }

    /**
     * mustHasResult is true after a city switch; a failure then blanks the screen instead of
     * showing cached data. The city code and name sent come from LoginManager, not from
     * SettingUtil, where onActivityResult stores the pick.
     */
    private void requestWeather(final boolean mustHasResult) {
        showProgressDialog("正在查询");
        api.loadWeather(LoginManager.getInstance().getCityCode(), LoginManager.getInstance().getCityName(),
                new ServiceCallbackWithToast<WeatherDetailDTO>(WeatherDetailActivity1.this) {

                    @Override
                    public void onSuccess(WeatherDetailDTO data) {
                        handleWeatherResult(data);
                    }

                    private void handleWeatherResult(WeatherDetailDTO data) {
                        // The dialog is dismissed even for a null body, which leaves the screen
                        // and the cache unchanged.
                        WeatherDetailActivity1.this.dismissProgressDialog();
                        if (data != null) {
                            weatherDetail = data;
                            // Only non-null successes are cached, so the cache holds the last
                            // successful response.
                            TaskManager.getInstance(WeatherDetailActivity1.this.context).saveCacheStr(cacheKey, JSON.toJSON(data).toString());
                            showWeatherDetail(weatherDetail);
                        }
                    }

                    @Override
                    public void failed(String errorCode, String errorMessage) {
                        if (mustHasResult) {
                            WeatherDetailActivity1.this.showToast("网络错误，切换城市失败");
                            // The cache still holds the previous city's data, so the screen is cleared instead.
                            weatherDetail = null;
                            showWeatherDetail(null);
                            cityName.setText(SettingUtil.getCityName());
                        } else {
                            // Falls back to the cached data when the request fails.
                            resetResourcesConfiguration();
                        }
                        // Runs after either failure branch has updated the screen.
                        WeatherDetailActivity1.this.dismissProgressDialog();
                    }
                });
    }

    /**
     * Null-safe setter used for most text views here. When status is empty or the id is not found,
     * the view is left untouched. Only the six level strings from the class comment pick a
     * background, from bg_tv_level1 for 重度影响 down to bg_tv_level6 for 优. Any other text, such as
     * "25℃" or "--", is set with the background unchanged.
     */
    private void setLevelBackground(@IdRes final int textId, String status) {
        TextView textView = (TextView)findViewById(textId);
        if (TextUtils.isEmpty(status) || textView == null) return;
        if (status.equals("重度影响")) {
            textView.setBackgroundResource(R.drawable.bg_tv_level1);
        } else if (status.equals("严重影响")) {
            textView.setBackgroundResource(R.drawable.bg_tv_level2);
        } else if (status.equals("中度影响")) {
            textView.setBackgroundResource(R.drawable.bg_tv_level3);
        } else if (status.equals("轻度影响")) {
            textView.setBackgroundResource(R.drawable.bg_tv_level4);
        }else if (status.equals("良好")) {
            textView.setBackgroundResource(R.drawable.bg_tv_level5);
        }else if (status.equals("优")) {
            textView.setBackgroundResource(R.drawable.bg_tv_level6);
        }
        textView.setText(status);
    }

    private void showWeatherDetail(final WeatherDetailDTO weatherDetail) {

        // Each field falls back to a placeholder when the response or the value is null. For
        // example, a yibenIndex of 72.8 is shown as 72, and a missing one as 0.
        tv_rank.setText("城市排名" + (weatherDetail == null ? "?" : weatherDetail.rank));
        tv_ybIndex.setText((weatherDetail != null && weatherDetail.yibenIndex != null ? weatherDetail.yibenIndex.intValue() : 0)+"");

        setLevelBackground(R.id.tv_level, (weatherDetail != null && weatherDetail.yibenLevel != null ? weatherDetail.yibenLevel : "--"));

        setLevelBackground(R.id.tv_temp_num,weatherDetail != null && weatherDetail.temp != null ? weatherDetail.temp + "℃" : "-℃");
        tv_aqi.setText(weatherDetail != null && weatherDetail.pollutionLevel != null ? weatherDetail.pollutionLevel : "-");
        ((TextView) findViewById(R.id.tv_aqi_num)).setText(weatherDetail != null && weatherDetail.aqi != null ? String.valueOf(weatherDetail.aqi) : "-");
        setLevelBackground(R.id.tv_pres_num, weatherDetail!=null&&weatherDetail.pres!=null?weatherDetail.pres+"/hPa":"-/hPa");
        setLevelBackground(R.id.tv_hum_num, weatherDetail!=null&&weatherDetail.hum!=null?weatherDetail.hum+"%":"-%");

        setLevelBackground(R.id.tv_yibenTip, weatherDetail!=null&&weatherDetail.tip!=null?weatherDetail.tip:"...");
        setLevelBackground(R.id.tv_weather, weatherDetail != null && weatherDetail.weather != null ? weatherDetail.weather : "-");

        cityName.setText(weatherDetail != null && weatherDetail.cityName != null ? weatherDetail.cityName : "--");
        // Chips from the previous paint are removed first, so repaints do not pile up.
        layout_proneDisease.removeAllViews();
        if (weatherDetail != null) {
                // Extremely-prone diseases are added before ordinary prone ones. Entries with an
                // empty sick name are skipped, and each chip opens DiseaseDetailActivity with its
                // own DiseaseBean.
                if (weatherDetail.extremelyProneDisease != null) {
                    for (final DiseaseBean bean : weatherDetail.extremelyProneDisease) {

                        if (TextUtils.isEmpty(bean.sick))
                            continue;
                        TextView tv = (TextView) LayoutInflater.from(context).inflate(R.layout.tv_prone_disease, null, false);
                        tv.setText(bean.sick);
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        params.setMargins(0, 0, DisplayUtil.dip2px(8), 0);
                        tv.setLayoutParams(params);
                        tv.setSingleLine();
                        tv.setSelected(true);
                        tv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("BUNDLE_SERIALIZABLE", bean);
                                openActivityWithExtras(DiseaseDetailActivity.class, bundle);
                            }
                        });
                        layout_proneDisease.addView(tv);
                    }
                }
            if (weatherDetail.proneDisease != null) {
                for (final DiseaseBean bean : weatherDetail.proneDisease) {

                    if (TextUtils.isEmpty(bean.sick))
                        continue;
                    TextView tv = (TextView) LayoutInflater.from(context).inflate(R.layout.tv_prone_disease, null, false);
                    tv.setText(bean.sick);
                    tv.setSingleLine();
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    params.setMargins(0, 0, DisplayUtil.dip2px(8), 0);
                    tv.setLayoutParams(params);
                    tv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("BUNDLE_SERIALIZABLE", bean);
                            openActivityWithExtras(DiseaseDetailActivity.class, bundle);
                        }
                    });
                    layout_proneDisease.addView(tv);
                }
            }
            // With a null response the chart keeps its previous data; only the invalidate below
            // redraws it.
            setTrendData(weatherDetail.trendList);
        }
        // The placeholder appears only when there is no response or both lists are null. Lists
        // that are empty, or that hold only blank names, leave the row empty.
        if (weatherDetail == null || (weatherDetail.proneDisease == null
                && weatherDetail.extremelyProneDisease == null)) {
            TextView tv = (TextView) LayoutInflater.from(context).inflate(R.layout.tv_prone_disease, null, false);
            tv.setText("暂无数据");
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.setMargins(0, 0, DisplayUtil.dip2px(8), 0);
            tv.setLayoutParams(params);
            tv.setSingleLine();
            tv.setSelected(true);
            layout_proneDisease.addView(tv);
        }
        mChart.invalidate();
        // A new layout manager and adapter are created on every paint. The advert section is
        // hidden when the list is null or empty, but the empty adapter is still attached.
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(manager);
        advertorialAdapter = new WeatherAdvertorialAdapter(context);
        if (weatherDetail != null && weatherDetail.advertorialSearchList != null && !weatherDetail.advertorialSearchList.isEmpty()) {
            findViewById(R.id.layout_advertorial).setVisibility(View.VISIBLE);
            advertorialAdapter.setAdvertorials(weatherDetail.advertorialSearchList);
        } else {
            findViewById(R.id.layout_advertorial).setVisibility(View.GONE);
        }
        recyclerView.setAdapter(advertorialAdapter);
    }

    /**
     * Sets the chart up as a static display: no touch, drag or scaling, the x axis hidden, the
     * left axis showing only grid lines, the right axis off, and a 400 ms horizontal animation.
     */
    private void getVisibleHeight() {

        mChart.setDescription("");
        mChart.setDrawBorders(false);
        mChart.setTouchEnabled(false);
        mChart.setDragEnabled(false);
        mChart.setScaleEnabled(false);
        mChart.setDrawGridBackground(false);
        mChart.setNoDataText("无数据");


        XAxis xAxis = mChart.getXAxis();
        xAxis.setEnabled(false);
        YAxis nin=mChart.getAxisLeft();
        nin.setDrawLabels(false);
        nin.setDrawGridLines(true);
        nin.setGridColor(getResources().getColor(R.color.colore6e6e6));
        nin.setDrawAxisLine(false);
        mChart.getAxisRight().setEnabled(false);
        Legend mLegend = mChart.getLegend();
        mLegend.setForm(Legend.LegendForm.LINE);
        mLegend.setFormSize(6f);
        mChart.animateX(400);
    }
    /**
     * 设置趋势折线图
     */
    private void setTrendData(List<YibenIndexTrendVO> trendVOs) {
        // A null list leaves the chart and the date labels unchanged.
        if (trendVOs != null){
            ArrayList<String> xVals = new ArrayList<String>();
            ArrayList<Entry> yNumbers = new ArrayList<>();
            // Each point's x position is its list index, and its label is the item's date. The
            // first five items also fill the date labels: index 0 gets the fixed week label 昨天,
            // index 1 gets no week label, and items from index 5 on are only plotted.
            for (int i = 0; i < trendVOs.size(); i++) {
                YibenIndexTrendVO mData = trendVOs.get(i);
                xVals.add(mData.getDate());
                yNumbers.add(new Entry(mData.getYibenIndex(), i));
                switch (i) {
                    case 0:
                        setLevelBackground(R.id.tv_zt, DateUtil.getData(DateUtil.stringToDate(mData.getDate())));
                        setLevelBackground(R.id.tv_zt_week, "昨天");
                        break;
                    case 1:
                        setLevelBackground(R.id.tv_jt, DateUtil.getData(DateUtil.stringToDate(mData.getDate())));
                        break;
                    case 2:
                        setLevelBackground(R.id.tv_mt, DateUtil.getData(DateUtil.stringToDate(mData.getDate())));
                        setLevelBackground(R.id.tv_mt_week, mData.getDayOfWeek());
                        break;
                    case 3:
                        setLevelBackground(R.id.tv_ht, DateUtil.getData(DateUtil.stringToDate(mData.getDate())));
                        setLevelBackground(R.id.tv_ht_week, mData.getDayOfWeek());
                        break;
                    case 4:
                        setLevelBackground(R.id.tv_end, DateUtil.getData(DateUtil.stringToDate(mData.getDate())));
                        setLevelBackground(R.id.tv_end_week, mData.getDayOfWeek());
                        break;
                }
            }
            LineDataSet set1 = new LineDataSet(yNumbers, "呼吸指数");
            set1.setLineWidth(1.5f);
            set1.setCircleRadius(4f);
            set1.setValueFormatter(new ValueFormatter() {
                @Override
                public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {//数值取整显示
                    // The cast truncates toward zero, so a value of 72.9 is labelled 72.
                    return ((int)value)+"";
                }
            });
            set1.setColor(getResources().getColor(R.color.green_bg));
            set1.b(getResources().getColor(R.color.green_bg));
            // Setting data replaces any earlier trend; the invalidate in showWeatherDetail then
            // redraws the chart.
            LineData data = new LineData(xVals, set1);
            mChart.setData(data);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Mirrors backOnclick for the hardware back key; without a city change the default key
        // handling runs.
        if (keyCode == KeyEvent.KEYCODE_BACK && cityChanged) {
            setResult(RESULT_OK);
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the bound view fields once the activity is destroyed.
        ButterKnife.unbind(this);
    }
}

/*
 * Shows the weather detail screen for the saved city: an index gauge, level texts for temperature,
 * air quality, pressure and humidity, a guidance tip, tappable disease tags, a trend line chart
 * and a horizontal advertorial list. On create it first renders the JSON cached under
 * "queryWeather" and then asks the server for fresh data. A successful response is cached again
 * and rendered through showWeather. A failure falls back to the cache or, after a city change,
 * blanks the screen. Choosing a different city in SelectCityActivity sets cityChanged, which makes
 * onResume refetch and makes leaving the screen report RESULT_OK.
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
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.RestService;

import com.alibaba.fastjson.JSON;
import com.obribex.child.ui.adapter.RpcServiceMassCallbackAdapter;
import com.obribex.commons.datacache.SettingUtil;
import com.obribex.commons.entity.response.CityBean;
import com.obribex.commons.entity.response.DiseaseBean;
import com.obribex.commons.manager.LoginManager;
import com.obribex.commons.task.CacheStrGetTask;
import com.obribex.commons.task.TaskManager;
import com.obribex.commons.util.DateUtil;
import com.obribex.commons.util.DisplayUtil;
import com.obribex.child.api.WeatherApi;
import com.obribex.child.ui.activity.DiseaseDetailActivity;
import com.obribex.child.ui.activity.SelectCityActivity;
import com.obribex.child.ui.entity.WeatherDetailDTO;
import com.obribex.child.ui.entity.YibenIndexTrendVO;
import com.obribex.child.ui.widget.ProgressbarArc;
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
import com.obribex.child.WeatherAdvertorialAdapter;

/**
 * 天气详情
 */
public class WeatherDetailActivity extends EBBaseActivity {

    @Bind(R.id.velocimeterView)
    ProgressbarArc velocimeterView;
    @Bind(R.id.chart1)
    LineChart mChart;
    @Bind(R.id.layout_proneDisease)
    LinearLayout layout_proneDisease;
    @Bind(R.id.tv_city)
    TextView cityName;
    @Bind(R.id.id_recyclerview)
    RecyclerView recyclerView;
    /**
     * A new adapter is created on every showWeather call, not reused.
     */
    WeatherAdvertorialAdapter adapter;
    @Bind(R.id.tv_yibenTip)
    TextView tv_yibenTip;
    @Bind(R.id.tv_yibenIndex)
    TextView tv_yibenIndex;

    /**
     * Rebuilt on every tap of the level button.
     */
    PopupWindow levelPopup;

    /**
     * Last data that was rendered, from cache or network. It is set to null when a request after a
     * city change fails.
     */
    WeatherDetailDTO detail;

    /**
     * Request code for SelectCityActivity. onActivityResult compares its own parameter of the same
     * name against this field through this.requestCode.
     */
    private final int requestCode = 1000;

    @RestService
    WeatherApi api;
    /**
     * Key under which the last successful response is stored as JSON and read back by
     * resetResourcesConfiguration.
     */
    private final String cacheKey = "queryWeather";
    /**
     * Once set it stays true for the life of the activity. Every later onResume therefore
     * refetches with showToast true, and both back paths report RESULT_OK.
     */
    boolean cityChanged = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_weather_detail);
        ButterKnife.bind(this);
        // Writes each value the gauge reports into tv_yibenIndex, cast to int, so 57.8 shows as
        // 57. The null check covers calls that arrive after unbind has cleared the field.
        velocimeterView.setValueChanged(new ProgressbarArc.ValueChanged() {
            @Override
            public void onValueChangedListener(float value) {
                if (tv_yibenIndex != null)
                    tv_yibenIndex.setText("" + (int) value);
            }
        });
        // Gives the gauge a value of 0 before any cached or network data arrive.
        velocimeterView.setValue(0, false);
        // Renders the cached result, then onLayoutChanged starts the network request. Both need
        // the views and api bound just above.
        resetResourcesConfiguration();
        onLayoutChanged();
        // Chart styling is applied once here. Later showTrend calls only replace the data.
        setupChart();
        cityName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The chosen city comes back through onActivityResult.
                openActivityForRequest(SelectCityActivity.class, requestCode);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onActivityResult runs before onResume on the return from SelectCityActivity, so the new
        // city is fetched right away. showToast true makes a failure blank the screen instead of
        // reusing the old city's cache.
        if(cityChanged){
            requestWeather(true);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == this.requestCode) {
                if (data != null) {
                    CityBean cityBean = (CityBean) data.getSerializableExtra("CITY_KEY");
                    // Picking the city that is already saved changes nothing, so no refetch
                    // happens on resume.
                    if (!SettingUtil.getCityName().equals(cityBean.name)) {
                        cityChanged = true;
                        // The new name and code are saved in SettingUtil. The cache rendering and
                        // the failure path read the name back from there.
                        SettingUtil.setCityName(cityBean.name);
                        SettingUtil.setCityCode(cityBean.id);
                        cityName.setText(cityBean.name);
                    }
                }
            }
        }
    }

    @OnClick(R.id.iv_back)
    void backOnclick(View v) {
        // RESULT_OK tells the caller that the city changed. Otherwise no result is set before
        // finishing.
        if (cityChanged) {
            setResult(RESULT_OK);
        }
        finish();
    }

    @OnClick(R.id.iv_level)
    void levleOnclick(View v) {
        View view = LayoutInflater.from(WeatherDetailActivity.this).inflate(R.layout.popwindow_weather_level, null);
        // MATCH_PARENT in both directions makes the popup cover the window, so a touch anywhere on
        // it reaches the touch listener below.
        levelPopup = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        levelPopup.setOutsideTouchable(true);
        // Focusable together with a background drawable lets the back key and outside touches
        // dismiss the popup instead of reaching the activity.
        levelPopup.setFocusable(true);
        ColorDrawable dw = new ColorDrawable(0x00000000);
        levelPopup.setBackgroundDrawable(dw);
        levelPopup.setBackgroundDrawable(new BitmapDrawable(getResources()));
        if (!levelPopup.isShowing()) {
            View v1 = getWindow().getDecorView().findViewById(android.R.id.content);
            levelPopup.setAnimationStyle(R.style.AnimationPreview);
            view.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    levelPopup.dismiss();
                    // Returning false lets the touch still reach the popup's own views after the
                    // dismiss.
                    return false;
                }
            });
            // Anchored to the activity's content view with bottom gravity and no offset.
            levelPopup.showAtLocation(v1, Gravity.BOTTOM, 0, 0);
        }
    }


    private void resetResourcesConfiguration() {
        // Reads the string stored under cacheKey and passes it to the listener. A missing entry
        // (null), as before any successful request, leaves the screen unchanged.
        TaskManager.getInstance(context).getCacheStr(cacheKey, new CacheStrGetTask.CacheStringListener() {
            @Override
            public void onCacheStringFinish(Object cacheData) {
                showWeather(cacheData == null ? null : JSON.parseObject(cacheData.toString(), WeatherDetailDTO.class));
            }

            public void showWeather(WeatherDetailDTO detailDTO) {
                if (detailDTO != null) {
                    // The cached city name is replaced with the saved one, so an old name in the
                    // cache never shows after a city change.
                    detailDTO.cityName = SettingUtil.getCityName();
                    detail = detailDTO;
                    WeatherDetailActivity.this.showWeather(detail);
                }
            }
        });
    }

    private void onLayoutChanged() {
        requestWeather(false);
    }


    private void requestWeather(final boolean showToast) {
        // The dialog is closed on success, whether or not data came back, and on failure.
        showProgressDialog("正在查询");

        // City code and name for the request come from LoginManager, not from the fields updated
        // in onActivityResult.
        api.getWeatherDetail(LoginManager.getInstance().getCityCode(), LoginManager.getInstance().getCityName(), new RpcServiceMassCallbackAdapter(this) {

            @Override
            public void success(Object data) {
                showWeather((WeatherDetailDTO) data);
            }

            public void showWeather(WeatherDetailDTO detailDTO) {
                // Closed before the null check, so an empty response still removes the dialog.
                WeatherDetailActivity.this.dismissProgressDialog();
                if (detailDTO != null) {
                    detail = detailDTO;
                    // The fresh response is stored as JSON under cacheKey. This is what
                    // resetResourcesConfiguration shows on the next start and after a plain
                    // refresh fails.
                    String json = JSON.toJSON(detailDTO).toString();
                    TaskManager.getInstance(WeatherDetailActivity.this.context).saveCacheStr(cacheKey, json);
                    WeatherDetailActivity.this.showWeather(detail);
                }
            }

            @Override
            public void failed(String errorCode, String errorDescription) {
                // On failure the cached weather is shown again, unless the city was just changed,
                // and the dialog is closed.
                if (showToast) {
                    WeatherDetailActivity.this.showToast("网络错误，切换城市失败");
                    detail = null;
                    // Clears the old city's trend from the chart, because showWeather(null) skips
                    // showTrend and would otherwise leave the old data in place.
                    mChart.setData(null);
                    WeatherDetailActivity.this.showWeather(null);
                    // Written after showWeather(null), which had set "--", and restores the newly
                    // saved city name.
                    cityName.setText(SettingUtil.getCityName());
                } else
                    WeatherDetailActivity.this.resetResourcesConfiguration();
                WeatherDetailActivity.this.dismissProgressDialog();
            }
        });
    }

    /**
     * Severe labels such as "严重影响" get the selected state, which the layout can style. Any other
     * text clears it. showWeather substitutes defaults, so levelText is never null when called
     * from there.
     */
    private void setLevelText(@IdRes int id, String levelText) {
        TextView level = (TextView) findViewById(id);
        level.setText(levelText);
        if (levelText.equals("严重影响") || levelText.equals("重度影响") || levelText.equals("重度污染")) {
            level.setSelected(true);
        } else {
            level.setSelected(false);
        }
    }

    private void setNumberText(@IdRes int id, int levelText) {
        TextView level = (TextView) findViewById(id);
        level.setText(levelText + "");
    }

    private void getVisibleHeight() {
        velocimeterView.setValue(detail.yibenIndex.intValue(), true);
        setLevelText(R.id.tv_level, detail.yibenLevel);
        //温度
        setLevelText(R.id.tv_temp_num, detail.temp + "℃");
        setLevelText(R.id.tv_temp, detail.tempLevel);
        //aqi
        setLevelText(R.id.tv_aqi, detail.pollutionLevel);
        setNumberText(R.id.tv_aqi_num, detail.aqi.intValue());
        //压强
        setLevelText(R.id.tv_pres_num, detail.pres + "/hPa");
        setLevelText(R.id.tv_pres, detail.pressureLevel);
        //湿度
        setLevelText(R.id.tv_hum_num, detail.hum + "%");
        setLevelText(R.id.tv_hum, detail.humidityLevel);
        //指导建议
        setLevelText(R.id.tv_yibenTip, detail.tip);
        //城市
        cityName.setText(detail.cityName);
        //疾病易发症状
        layout_proneDisease.removeAllViews();
        for (final DiseaseBean disease : detail.extremelyProneDisease) {
            if (!TextUtils.isEmpty(disease.sick)) {
                TextView view = (TextView) LayoutInflater.from(context).inflate(R.layout.tv_prone_disease, null, false);
                view.setText(disease.sick);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.setMargins(0, 0, DisplayUtil.dip2px(8), 0);
                view.setLayoutParams(params);
                view.setSingleLine();
                view.setSelected(true);
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("BUNDLE_SERIALIZABLE", disease);
                        openActivityWithExtras(DiseaseDetailActivity.class, bundle);
                    }
                });
                layout_proneDisease.addView(view);
            }
        }
        for (final DiseaseBean disease : detail.proneDisease) {
            if (!TextUtils.isEmpty(disease.sick)) {
                TextView view = (TextView) LayoutInflater.from(context).inflate(R.layout.tv_prone_disease, null, false);
                view.setText(disease.sick);
                view.setSingleLine();
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.setMargins(0, 0, DisplayUtil.dip2px(8), 0);
                view.setLayoutParams(params);
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("BUNDLE_SERIALIZABLE", disease);
                        openActivityWithExtras(DiseaseDetailActivity.class, bundle);
                    }
                });
                layout_proneDisease.addView(view);
            }
        }
        //呼吸指数趋势图表
        showTrend(detail.trendList);
        mChart.invalidate();
        //广告推荐
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        adapter = new WeatherAdvertorialAdapter(context);
        adapter.setDate(detail.advertorialSearchList);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Renders one result or, for null, a placeholder state. Each field is null-checked and
     * replaced with dashes, "..." or "--", so partial data from cache or network renders without
     * throwing.
     */
    private void showWeather(WeatherDetailDTO detail) {
        // A missing index puts the gauge at 0.
        velocimeterView.setValue((detail != null && detail.yibenIndex != null) ? detail.yibenIndex.intValue() : 0, true);
        setLevelText(R.id.tv_level, detail != null && detail.yibenLevel != null ? detail.yibenLevel : "--");
        //温度
        setLevelText(R.id.tv_temp_num, detail != null && detail.temp != null ? detail.temp + "℃" : "-℃");
        setLevelText(R.id.tv_temp, detail != null && detail.tempLevel != null ? detail.tempLevel : "-");
        //aqi
        setLevelText(R.id.tv_aqi, detail != null && detail.pollutionLevel != null ? detail.pollutionLevel : "-");
        ((TextView) findViewById(R.id.tv_aqi_num)).setText(detail != null && detail.aqi != null ? String.valueOf(detail.aqi) : "-");
        //压强
        setLevelText(R.id.tv_pres_num, detail != null && detail.pres != null ? detail.pres + "/hPa" : "-/hPa");
        setLevelText(R.id.tv_pres, detail != null && detail.pressureLevel != null ? detail.pressureLevel : "-");
        //湿度
        setLevelText(R.id.tv_hum_num, detail != null && detail.hum != null ? detail.hum + "%" : "-%");
        setLevelText(R.id.tv_hum, detail != null && detail.humidityLevel != null ? detail.humidityLevel : "-");
        //指导建议
        setLevelText(R.id.tv_yibenTip, detail != null && detail.tip != null ? detail.tip : "...");
        //城市
        cityName.setText(detail != null && detail.cityName != null ? detail.cityName : "--");
        //疾病易发症状
        layout_proneDisease.removeAllViews();
        if (detail != null) {
            if (detail.extremelyProneDisease != null) {
                // Extremely prone diseases come first and are marked selected. Ordinary ones
                // follow without selection. Entries with empty sick text get no tag.
                for (final DiseaseBean disease : detail.extremelyProneDisease) {
                    if (!TextUtils.isEmpty(disease.sick)) {
                        TextView view = (TextView) LayoutInflater.from(context).inflate(R.layout.tv_prone_disease, null, false);
                        view.setText(disease.sick);
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        // Only a right margin is set, which spaces the tags along the row.
                        params.setMargins(0, 0, DisplayUtil.dip2px(8), 0);
                        view.setLayoutParams(params);
                        view.setSingleLine();
                        view.setSelected(true);
                        view.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("BUNDLE_SERIALIZABLE", disease);
                                // A tap opens DiseaseDetailActivity with the whole DiseaseBean
                                // under BUNDLE_SERIALIZABLE.
                                openActivityWithExtras(DiseaseDetailActivity.class, bundle);
                            }
                        });
                        layout_proneDisease.addView(view);
                    }
                }
            }
            if (detail.proneDisease != null) {
                for (final DiseaseBean disease : detail.proneDisease) {
                    if (!TextUtils.isEmpty(disease.sick)) {
                        TextView view = (TextView) LayoutInflater.from(context).inflate(R.layout.tv_prone_disease, null, false);
                        view.setText(disease.sick);
                        view.setSingleLine();
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        params.setMargins(0, 0, DisplayUtil.dip2px(8), 0);
                        view.setLayoutParams(params);
                        view.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("BUNDLE_SERIALIZABLE", disease);
                                openActivityWithExtras(DiseaseDetailActivity.class, bundle);
                            }
                        });
                        layout_proneDisease.addView(view);
                    }
                }
            }
            //呼吸指数趋势图表
            showTrend(detail.trendList);
        }
        // The placeholder appears only when detail is null or both lists are null. For example,
        // proneDisease empty and extremelyProneDisease null leaves the row empty with no
        // placeholder.
        if (detail == null || (detail.proneDisease == null && detail.extremelyProneDisease == null)) {
            TextView view = (TextView) LayoutInflater.from(context).inflate(R.layout.tv_prone_disease, null, false);
            view.setText("暂无数据");
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.setMargins(0, 0, DisplayUtil.dip2px(8), 0);
            view.setLayoutParams(params);
            view.setSingleLine();
            view.setSelected(true);
            layout_proneDisease.addView(view);
        }
        // Redraws the chart with whatever data showTrend last set, or with none.
        mChart.invalidate();

        //广告推荐
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        // When there are no advertorials the whole section is hidden, and the new adapter is
        // attached with its initial empty list.
        adapter = new WeatherAdvertorialAdapter(context);
        if (detail == null || detail.advertorialSearchList == null || detail.advertorialSearchList.isEmpty()) {
            findViewById(R.id.layout_advertorial).setVisibility(View.GONE);
        } else {
            findViewById(R.id.layout_advertorial).setVisibility(View.VISIBLE);
            adapter.setDate(detail.advertorialSearchList);
        }
        recyclerView.setAdapter(adapter);
    }

    private void setupChart() {
        mChart.setDescription("");
        mChart.setDrawBorders(false);  // 是否在折线图上添加边框

        // Touch, drag and scale are turned off, so the chart is display only.
        mChart.setTouchEnabled(false);
        mChart.setDragEnabled(false);
        mChart.setScaleEnabled(false);

        // 背景颜色
        mChart.setDrawGridBackground(false);

        // 无数据时的提示文本
        mChart.setNoDataText("无数据");
        XAxis xAxis = mChart.getXAxis();
        // The X axis is hidden. Dates appear in the tv_* labels that showTrend fills instead.
        xAxis.setEnabled(false);

        YAxis axisLeft = mChart.getAxisLeft();
        // The left axis keeps only its grid lines, with no labels and no axis line.
        axisLeft.setDrawLabels(false);
        axisLeft.setDrawGridLines(true);
        axisLeft.setGridColor(getResources().getColor(R.color.colore6e6e6));
        axisLeft.setDrawAxisLine(false);

        YAxis axisRight = mChart.getAxisRight();
        axisRight.setEnabled(false);


        Legend mLegend = mChart.getLegend(); // 设置比例图标示
        mLegend.setForm(Legend.LegendForm.LINE);// 样式
        mLegend.setFormSize(6f);// 图例大小
        // 显示动画
        mChart.animateX(400);//动画显示
    }

    /**
     * Plots the trend list as one line and fills the date labels under it. A null list leaves both
     * the chart data and the labels unchanged.
     */
    private void showTrend(List<YibenIndexTrendVO> list) {
        if (list != null) {
            ArrayList<String> xValues = new ArrayList<String>();
            ArrayList<Entry> yValues = new ArrayList<Entry>();
            for (int i = 0; i < list.size(); ++i) {
                YibenIndexTrendVO trendVO = list.get(i);
                xValues.add(trendVO.getDate());
                // Each entry pairs the index value with x index i, which matches xValues at the
                // same position.
                yValues.add(new Entry(trendVO.getYibenIndex(), i));
                // Only the first five points fill labelled slots. Index 0 is labelled "昨天", index
                // 1 gets only a date, and indices 2 to 4 take the weekday from the data. Any
                // further points are plotted without labels.
                switch (i) {
                    case 0:
                        setLevelText(R.id.tv_zt, DateUtil.getData(DateUtil.stringToDate(trendVO.getDate())));
                        setLevelText(R.id.tv_zt_week, "昨天");
                        break;
                    case 1:
                        setLevelText(R.id.tv_jt, DateUtil.getData(DateUtil.stringToDate(trendVO.getDate())));
                        break;
                    case 2:
                        setLevelText(R.id.tv_mt, DateUtil.getData(DateUtil.stringToDate(trendVO.getDate())));
                        setLevelText(R.id.tv_mt_week, trendVO.getDayOfWeek());
                        break;
                    case 3:
                        setLevelText(R.id.tv_ht, DateUtil.getData(DateUtil.stringToDate(trendVO.getDate())));
                        setLevelText(R.id.tv_ht_week, trendVO.getDayOfWeek());
                        break;
                    case 4:
                        setLevelText(R.id.tv_end, DateUtil.getData(DateUtil.stringToDate(trendVO.getDate())));
                        setLevelText(R.id.tv_end_week, trendVO.getDayOfWeek());
                        break;
                }
            }
            // y轴的数据集合
            LineDataSet lineDataSet = new LineDataSet(yValues, "呼吸指数");
            lineDataSet.setLineWidth(1.5f);//折线宽度
            lineDataSet.setCircleRadius(4f);// 显示的圆形大小
            lineDataSet.setValueFormatter(new ValueFormatter() {
                /**
                 * 自定义显示值
                 *
                 * @param value 假如是y轴，value为每个y的值
                 * @return 格式化后的数值
                 */
                @Override
                public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
                    // Point labels show whole numbers by truncation, so 63.9 shows as 63.
                    return "" + (int) value;
                }
            });

            lineDataSet.setColor(getResources().getColor(R.color.green_bg));
            lineDataSet.b(getResources().getColor(R.color.green_bg));
            // The x labels and the entries line up one to one by index.
            LineData lineData = new LineData(xValues, lineDataSet);
            mChart.setData(lineData);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back after a city change reports RESULT_OK, like the back button does. Otherwise the
        // default key handling applies.
        if (keyCode == KeyEvent.KEYCODE_BACK && cityChanged) {
            setResult(RESULT_OK);
            finish();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the bound view fields. After this, the null check in the gauge listener matters.
        ButterKnife.unbind(this);
    }
}

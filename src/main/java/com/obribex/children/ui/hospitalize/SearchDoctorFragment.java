/*
 * Shows paged doctor search results in a pull-to-refresh list filtered by a region checkbox and a
 * sort checkbox, whose label texts are the filter state itself. initPtrHeader builds the list
 * helper, adapter and DossierDataSource, and setupDataSource installs the loader that turns the
 * two labels into a region string and sort index and calls searchApi.doSearchRequest. Tapping a
 * checkbox opens one shared PipePopupWindow with the province or sort list; picking a province
 * swaps in its cities and keeps the popup open, while a final pick sets the label, closes the
 * popup and refreshes. Province and city data is parsed on a background thread, and hot
 * recommendations are fetched once for the global search screen.
 */
package com.obribex.children.ui.hospitalize;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.DrawableRes;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.obribex.child.api.CodeenTryApi;
import com.obribex.child.ui.adapter.RpcServiceMassCallbackAdapter;
import com.obribex.child.ui.fragment.EBBaseFragment;
import com.obribex.child.ui.widget.PipePopupWindow;
import com.obribex.children.ui.hospitalize.doctor.DoctorDetailsTestActivity;
import com.obribex.children.ui.hospitalize.doctor.DoctorTeamDetailsActivity;
import com.obribex.children.ui.hospitalize.doctor.GlobalSearchForKeyWordActivity;
import com.obribex.commons.api.SearchApi;
import com.obribex.commons.common.adapter.CommonAdapter;
import com.obribex.commons.common.adapter.DoctorRVAdapter;
import com.obribex.commons.common.adapter.ViewHolder;
import com.obribex.commons.entity.CodeEntryVO;
import com.obribex.commons.entity.response.NoteBean;
import com.obribex.commons.entity.response.ProvinceCityBean;
import com.obribex.commons.listener.LiteItemClickListener;
import com.obribex.commons.listener.OnItemClickListener;
import com.obribex.commons.util.DisplayUtil;
import com.obribex.commons.widget.EBRecyclerView2;
import com.obribex.child.ui.adapter.DossierDataSource;
import com.obribex.commons.widget.zxshizhefei.mvc.MVCHelper;
import com.obribex.commons.widget.zxshizhefei.mvc.MVCUltraHelper;
import com.obribex.mass.R;

import in.srain.cube.views.ptr.PtrClassicDefaultHeader;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

import thunder.Thunder;
import thunder.annotations.RpcService;

@Deprecated
public class SearchDoctorFragment extends EBBaseFragment {

    /**
     * Only applied to the helper when non-null, so null keeps the helper's own empty text.
     */
    String emptyText;
    @DrawableRes
    int emptyIconRes = R.drawable.empty_service_status_icon;
    /**
     * Sent unchanged as the keyword argument of every search request.
     */
    private String keyword = null;
    @RpcService
    SearchApi searchApi;

    @RpcService
    CodeenTryApi codeEntryApi;

    @BindView(R.id.province_cb)
    CheckBox mProvinceCb;
    @BindView(R.id.smart_cb)
    CheckBox mSmartCb;
    @BindView(com.mingle.headsUp.R.id.ptrFrameLayout)
    PtrFrameLayout mPtrFrameLayout;
    @BindView(com.mingle.headsUp.R.id.recyclerView)
    EBRecyclerView2 mRecyclerView;
    @BindView(R.id.search_signal)
    ImageView mSearchSignal;
    @BindView(R.id.textView25)
    TextView mTextView25;


    PopupWindow popupWindow;

    private MVCHelper<List<NoteBean.DoctorSearchsBean>> mvcHelper;
    private DossierDataSource<List<NoteBean.DoctorSearchsBean>> dataSource;

    private CommonAdapter<String> provinceAdapter;
    private CommonAdapter<String> cityAdapter;
    private CommonAdapter<String> smartAdapter;
    /**
     * Written by the parsing thread and read on the UI thread when a province is picked, hence
     * volatile; while still null the city step is skipped.
     */
    private volatile ProvinceCityBean provinceCity;
    private PipePopupWindow pipePopup;

    /**
     * The first entry means no region filter, because loadDatas sends no region when the label
     * reads that value.
     */
    final String[] provinces = {"全国", "北京", "天津", "上海", "重庆", "河北", "山西", "内蒙古", "辽宁", "吉林", "黑龙江", "江苏", "浙江", "安徽", "福建", "江西", "山东", "河南", "湖北", "湖南", "广东", "广西", "甘肃", "四川", "贵州", "陕西", "甘肃", "宁夏", "新疆", "海南", "云南", "西藏", "青海"};
    /**
     * Index 0 is the default order; entry i maps to sort category i - 1, so the third entry (index
     * 2) is sent as 1.
     */
    final String[] sortItems = {"智能排序", "价格由高到低", "价格由低到高", "职称", "好评率", "回复速度", "购买数量"};

    /**
     * Row backgrounds in the popups: selected rows use the first color, others the second.
     */
    private int selectedColor = Color.parseColor("#ffffff");
    private int normalColor = Color.parseColor("#fafafa");
    private DoctorRVAdapter doctorAdapter;
    /**
     * Category codes given to the popup with each adapter and passed back in itemClick to tell
     * which list a pick came from.
     */
    private static final int CATEGORY_PROVINCE = 0;
    private static final int CATEGORY_CITY = 1;
    private static final int CATEGORY_SMART = 3;
    private static final int PAGE_SIZE = 20;

    @BindView(R.id.layout_search)
    RelativeLayout mLayoutSearch;

    /**
     * Stays null until the hot recommendation query succeeds; the search screen is then opened
     * without the extra.
     */
    private ArrayList<CodeEntryVO> hotRecommends;


    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_doctormain, container, false);
        bind = ButterKnife.bind(this, view);
        // Thunder.bind runs before the first codeEntryApi call; the @RpcService fields are not
        // assigned anywhere else in this class, and onDestroyView pairs it with unbind.
        Thunder.bind(this);
        initSteps();

        // Fetched once per view creation; the result is cast to a list of CodeEntryVO and only
        // kept for the search click.
        codeEntryApi.queryCodeEntry("hotRecommend", new RpcServiceMassCallbackAdapter(context) {
            @Override
            public void success(Object result) {
                onHotRecommendsLoaded((ArrayList<CodeEntryVO>) result);
            }

            public void onHotRecommendsLoaded(final ArrayList<CodeEntryVO> result) {
                hotRecommends = result;
            }
        });


        return view;

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Thunder.unbind(this);
    }

    @Override
    protected void initOthers() {
        super.initOthers();
        // initPtrHeader creates dataSource and mvcHelper, so it must run before setupDataSource
        // and refresh; reversed, setupDataSource would get null and install no loader.
        initPtrHeader();
        setupDataSource(dataSource);
        mvcHelper.refresh();
        // Reading and parsing the asset runs off the UI thread; a province picked before it
        // finishes shows no city list.
        new Thread(new Runnable() {
            @Override
            public void run() {
                String json = DisplayUtil.getFromAssets(context, "provinceAndCities.json");
                provinceCity = JSON.parseObject(json, ProvinceCityBean.class);
            }
        }).start();
        initCheckBoxes();
        initPopupWindow();

        mLayoutSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(getActivity(), GlobalSearchForKeyWordActivity.class);
                // Hot recommendations ride along under the key "SERIALIZABLE" only when already
                // loaded.
                if (hotRecommends != null) {
                    intent.putParcelableArrayListExtra("SERIALIZABLE", hotRecommends);
                }
                getActivity().startActivity(intent);

                // Passing 0 as the exit animation leaves the current screen without an animation
                // while the new one fades in.
                getActivity().overridePendingTransition(com.mingle.headsUp.R.anim.view_alpha_in, 0);
            }
        });
    }

    private void initPtrHeader() {
        PtrClassicDefaultHeader header = new PtrClassicDefaultHeader(context);
        header.setBackgroundColor(getResources().getColor(com.mingle.headsUp.R.color.background_color));
        mPtrFrameLayout.setHeaderView(header);
        mPtrFrameLayout.addPtrUIHandler(header);
        // The refresh header takes 800 ms to close after a load completes.
        mPtrFrameLayout.setDurationToCloseHeader(800);
        header.setLastUpdateTimeRelateObject(this);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        // The helper drives the pull-to-refresh frame, the doctor adapter and the data source as
        // one paged list.
        mvcHelper = new MVCUltraHelper<>(mPtrFrameLayout);
        mvcHelper.setEmptyDrawableRes(emptyIconRes);
        if (this.emptyText != null) {
            mvcHelper.setEmptyTextString(emptyText);
        }

        doctorAdapter = new DoctorRVAdapter(context, mRecyclerView);
        // No header row, so adapter positions match result items directly.
        doctorAdapter.setHasHeader(false);
        dataSource = new DossierDataSource<>();
        mvcHelper.setAdapter(doctorAdapter);
        mvcHelper.setDataSource(dataSource);


        doctorAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, Object target) {
                onDoctorItemClicked(view, (NoteBean.DoctorSearchsBean) target);
            }

            public void onDoctorItemClicked(View v, NoteBean.DoctorSearchsBean data) {
                // A non-empty team id wins: the row opens team details, and only otherwise doctor
                // details by doctorId.
                if (!TextUtils.isEmpty(data.doctorTeamId)) {
                    DoctorTeamDetailsActivity.open(context, data.doctorTeamId);
                } else {
                    DoctorDetailsTestActivity.openDoctorDetail(context, data.doctorId);
                }
            }
        });
    }

    private void setupDataSource(final DossierDataSource dataSource) {
        // Null guard: called before initPtrHeader, no loader is installed and refreshes load
        // nothing.
        if (dataSource != null) {
            dataSource.setLoadDatas(new DossierDataSource.IloadDatas() {
                @Override
                public void loadDatas(int page, final boolean refresh) {
                    // The labels "全国" and the placeholder "按地区" both mean no region filter; any
                    // other label, a province or a chosen city, is sent as is.
                    String proviceCity = null;
                    if (mProvinceCb != null
                            && !mProvinceCb.getText().toString().equals("全国")
                            && !mProvinceCb.getText().toString().equals("按地区")) {
                        proviceCity = mProvinceCb.getText().toString();
                    }
                    Integer sortCategory = null;
                    // "全部" or the default "智能排序" leave sortCategory null so the server order
                    // applies.
                    if (mSmartCb != null
                            && !mSmartCb.getText().toString().equals("全部")
                            && !mSmartCb.getText().toString().equals("智能排序")) {
                        // Scanning from 1 skips the default item; for the label "职称", i is 3 and
                        // sortCategory becomes 2.
                        for (int i = 1; i < sortItems.length; ++i) {
                            if (mSmartCb.getText().toString().equals(sortItems[i]))
                                sortCategory = i - 1;
                        }
                    }
                    // The page number comes from the data source and each request asks for
                    // PAGE_SIZE doctors.
                    searchApi.doSearchRequest(null, keyword, 4, proviceCity, null, sortCategory, page, PAGE_SIZE, null, null, null, null, null, 0.0, new RpcServiceMassCallbackAdapter(context) {
                        @Override
                        public void success(Object result) {
                            onDoctorsLoaded((List<NoteBean.DoctorSearchsBean>) result);
                        }

                        public void onDoctorsLoaded(final List<NoteBean.DoctorSearchsBean> result) {
                            // A non-empty page advances the page counter by one; a null or empty
                            // result sets it to getMaxPage() instead.
                            if (result != null && result.size() != 0) {
                                dataSource.setMpage(dataSource.getMpage() + 1);//更新页码
                            } else {
                                dataSource.setMpage(dataSource.getMaxPage());
                            }

                            // The refresh flag given to loadDatas picks whether results replace
                            // the list or are appended.
                            if (refresh) {
                                mvcHelper.resultRefresh(result, null);
                            } else {
                                mvcHelper.resultloadMore(result, null);
                            }
                        }

                        @Override
                        public void failed(String errorCode, String message) {
                            // On failure the progress dialog and refresh header are closed and a
                            // null result goes down the same refresh or load-more path.
                            super.failed(errorCode, message);
                            dismissProgressDialog();
                            if (mPtrFrameLayout != null)
                                mPtrFrameLayout.refreshComplete();
                            if (mvcHelper != null) {
                                if (refresh) {
                                    mvcHelper.resultRefresh(null, null);
                                } else {
                                    mvcHelper.resultloadMore(null, null);
                                }
                            }

                        }
                    });
                }
            });
        }
    }

    private void initCheckBoxes() {
        // Starts on the placeholder label, which loadDatas treats as no region filter.
        mProvinceCb.setText("按地区");
        mProvinceCb.setOnClickListener(checkBoxClickListener);
        mSmartCb.setOnClickListener(checkBoxClickListener);
    }

    /**
     * Shared by both checkboxes: the new checked state is read first, then both boxes are cleared
     * and open popups closed, so at most one box is checked and one popup shown; tapping an
     * already checked box just closes everything.
     */
    private View.OnClickListener checkBoxClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            CheckBox checkBox = (CheckBox) v;
            boolean isChecked = checkBox.isChecked();
            mProvinceCb.setChecked(false);
            mSmartCb.setChecked(false);
            if (popupWindow != null && popupWindow.isShowing()) {
                popupWindow.dismiss();
            }
            // pipePopup is used without a null check, so initPopupWindow must have run before the
            // first tap; initOthers creates it right after wiring these listeners.
            if (pipePopup.isShowing()) {
                pipePopup.dismiss();
            }
            if (isChecked) {
                // Re-checks the tapped box, because both were cleared above.
                checkBox.setChecked(true);
                switch (v.getId()) {
                    case R.id.province_cb:
                        showProvincePopup();
                        showPopup(v);
                        break;
                    case R.id.smart_cb:
                        showSmartPopup();
                        showPopup(v);
                        break;
                    default:
                        break;
                }
            }
        }
    };

    private void showProvincePopup() {
        // Built once on first use and reused, since the province list never changes.
        if (provinceAdapter == null) {
            provinceAdapter = new CommonAdapter<String>(context, com.mingle.headsUp.R.layout.popup_item, Arrays.asList(provinces)) {
                @Override
                protected void convert(ViewHolder holder, String item) {
                    bindText(holder, item);
                }

                protected void bindText(ViewHolder holder, String item) {
                    holder.setText(com.mingle.headsUp.R.id.content_tv, item);
                }

                @Override
                protected void invokeSelectedView(ViewHolder holder, boolean isSelectedItem) {
                    // A selected row turns white, shows the marker bar and hides the arrow; other
                    // rows show the reverse.
                    holder.getConvertView().setBackgroundColor(isSelectedItem ? selectedColor : normalColor);
                    holder.setViewVisible(com.mingle.headsUp.R.id.right_iv, isSelectedItem ? View.GONE : View.VISIBLE);
                    holder.setViewVisible(com.mingle.headsUp.R.id.bar_iv, isSelectedItem ? View.VISIBLE : View.GONE);
                }
            };
            provinceAdapter.setCategoryType(CATEGORY_PROVINCE);
        }
        pipePopup.setAdapter(provinceAdapter, CATEGORY_PROVINCE);

    }

    private void showCityPopup() {
        if (cityAdapter == null) {
            // Created with no data; each province pick fills it with that province's cities before
            // it is shown.
            cityAdapter = new CommonAdapter<String>(context, com.mingle.headsUp.R.layout.popup_item) {
                @Override
                protected void convert(ViewHolder holder, String item) {
                    bindText(holder, item);
                }

                protected void bindText(ViewHolder holder, String item) {
                    holder.setText(com.mingle.headsUp.R.id.content_tv, item);
                    holder.setViewVisible(com.mingle.headsUp.R.id.right_iv, View.GONE);
                }
            };
            cityAdapter.setCategoryType(CATEGORY_CITY);
        }
        pipePopup.setAdapter(cityAdapter, CATEGORY_CITY);

    }

    private void showPopup(View view) {
        // Null guard: without a popup or anchor view nothing is shown.
        if(pipePopup!=null&&view!=null){
            pipePopup.showPopupWindow(view);
        }
    }

    private void showSmartPopup() {
        if (smartAdapter == null) {
            // Built once and reused; its rows only change background color on selection.
            smartAdapter = new CommonAdapter<String>(context, R.layout.popup_smart_item, Arrays.asList(sortItems)) {
                @Override
                protected void convert(ViewHolder holder, String item) {
                    bindText(holder, item);
                }

                protected void bindText(ViewHolder holder, String item) {
                    holder.setText(com.mingle.headsUp.R.id.content_tv, item);
                }

                @Override
                protected void invokeSelectedView(ViewHolder holder, boolean isSelectedItem) {
                    holder.getConvertView().setBackgroundColor(isSelectedItem ? selectedColor : normalColor);
                }
            };
            smartAdapter.setCategoryType(CATEGORY_SMART);
        }
        pipePopup.setAdapter(smartAdapter, CATEGORY_PROVINCE);

    }

    private void initPopupWindow() {
        // Created only once per fragment instance; later calls keep the existing popup and its
        // listeners.
        if (pipePopup == null) {
            pipePopup = new PipePopupWindow(getActivity());
            pipePopup.setLiteItemClickListener(new LiteItemClickListener() {
                @Override
                public void itemClick(int category, View v, Object leftTag, Object rightTag) {
                    onItemSelected(category, v, (String) leftTag, (String) rightTag);

                }

                public void onItemSelected(int category, View v, String leftTag, String rightTag) {
                    // Every pick except a province closes the popup and refreshes the list, even
                    // one whose tag is empty. Example: picking 广东 sets the label to 广东 and shows
                    // its cities with the popup still open; then picking a city sets the label to
                    // that city, closes the popup and reloads page one.
                    boolean dismissPopup = true;
                    if (category == CATEGORY_CITY) {
                        if (!TextUtils.isEmpty(rightTag)) {
                            mProvinceCb.setText(rightTag);
                        }
                    } else {
                        if (!TextUtils.isEmpty(leftTag)) {
                            if (category == CATEGORY_PROVINCE) {
                                // Before the asset is parsed, the province label is still set and
                                // the popup stays open, but no city list appears.
                                if (provinceCity != null) {
                                    showCityPopup();
                                    cityAdapter.setData(provinceCity.getTargetCities(leftTag), true);
                                    pipePopup.setAdapter(cityAdapter, CATEGORY_CITY);
                                }
                                mProvinceCb.setText(leftTag);
                                dismissPopup = false;
                            } else if (category == CATEGORY_SMART) {
                                mSmartCb.setText(leftTag);
                            }
                        }
                    }
                    if (dismissPopup) {
                        pipePopup.dismiss();
                        mvcHelper.refresh();
                    }
                }
            });
            pipePopup.setOnDismissListener(dismissListener);

        }
    }

    /**
     * Any dismissal, whether from a pick or from closing the popup some other way, unchecks both
     * boxes so their checked state matches a closed popup.
     */
    BasePopupWindow.OnDismissListener dismissListener = new BasePopupWindow.OnDismissListener() {
        @Override
        public void onDismiss() {
            mSmartCb.setChecked(false);
            mProvinceCb.setChecked(false);
        }
    };
}

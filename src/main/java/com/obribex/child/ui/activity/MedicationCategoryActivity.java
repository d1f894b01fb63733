/*
 * Lets the user pick a medicine from a list grouped by route, then hands the picked item on
 * through RingSubscriber and closes. The list arrives as a JSON string, either from the
 * SettingUtil cache or from a pull-to-refresh RPC call that also rewrites the cache and a stored
 * version; isEmergencyDrug decides which of two lists is used. handleMedicineRecyclerView parses
 * the string, drops items that do not match the user's adult flag, and fills medicineCategoryMap
 * and mMedicineCategory with an all-items group plus one group per known type. A full-screen popup
 * ListView shows the group names; picking one updates the header text and the RecyclerView, and
 * opening or closing it animates the arrow icon.
 */
package com.obribex.child.ui.activity;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.oblaria.ring.RingSubscriber;
import com.obribex.child.R;
import com.obribex.child.ui.adapter.MedicationCategoryAdapter;
import com.obribex.child.ui.adapter.RpcServiceMassCallbackAdapter;
import com.obribex.commons.api.RpcMedicineApi;
import com.obribex.commons.common.IntentClass;
import com.obribex.commons.common.adapter.CommonAdapter;
import com.obribex.commons.common.adapter.ViewHolder;
import com.obribex.commons.datacache.SettingUtil;
import com.obribex.commons.entity.MedicineCategoryBean;
import com.obribex.commons.entity.response.MedicationBaseInfoResponse;
import com.obribex.commons.ui.EBBaseActivity;
import com.obribex.commons.util.ActivityHelper;
import com.nineoldandroids.animation.ObjectAnimator;
import com.nineoldandroids.animation.PropertyValuesHolder;

import in.srain.cube.views.ptr.PtrClassicDefaultHeader;
import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import thunder.annotations.RpcService;

public class MedicationCategoryActivity extends EBBaseActivity {

    @BindView(R.id.header_left_iv)
    ImageView mHeaderLeftIv;
    @BindView(R.id.date_tv)
    TextView mDateTv;
    @BindView(R.id.arrow_iv)
    ImageView mArrowIv;
    @BindView(R.id.health_policy_recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.ptr_frame_layout)
    PtrClassicFrameLayout mPtrFrameLayout;
    @RpcService
    RpcMedicineApi mRpcMedicineApi;

    private MedicationCategoryAdapter mMedicationCategoryAdapter;

    /**
     * Set by the caller; when true, both the cached string and the response field used are the
     * symptom list rather than the base medicine list.
     */
    private boolean isEmergencyDrug;

    private static final int mTextBlue = Color.parseColor("#39bfad");
    private static final int mLineGray = Color.parseColor("#eeeeee");
    private static final int mTextGray = Color.parseColor("#323232");

    /**
     * Group names in display order; index i here is row i of the popup, beginning with the
     * all-items group.
     */
    private List<String> mMedicineCategory = new ArrayList<>();
    /**
     * Maps a group name to its beans. It is cleared together with mMedicineCategory before each
     * rebuild, because handleMedicineRecyclerView only appends.
     */
    Map<String, MedicineCategoryWrapper> medicineCategoryMap = new HashMap<>();

    /**
     * One popup group: the beans shown in the RecyclerView when that group is picked. Only the
     * all-items wrapper sets type.
     */
    private class MedicineCategoryWrapper {
        String type;
        List<MedicineCategoryBean> medicineCategoryInfo;
    }

    //控件
    private ListView mRecordsLv;

    //弹框
    private PopupWindow mPopupWindow;
    private CommonAdapter<String> mPopupAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_medication_storage);
        initSteps();
    }

    @Override
    protected void initExtraIntentData() {
        super.initExtraIntentData();
        // Read without a key, matching the unkeyed addBoolean in startActivity.
        isEmergencyDrug = mIntentClass.getBoolean();
    }

    @Override
    protected void initOthers() {
        super.initOthers();
        // Order matters: initPopupWindow creates mRecordsLv and initCategoryListView gives it
        // mPopupAdapter. Both must exist before handleMedicineRecyclerView calls setData and
        // performItemClick on the cached list.
        initRecyclerView();
        initPopupWindow();
        initCategoryListView();
        String medicineCategoryStr = SettingUtil.getMedicineInfoV27(isEmergencyDrug);
        // With a cached list the screen shows it at once and refreshes only when pulled. With
        // none, the stored version is blanked and the refresh starts automatically.
        if (!TextUtils.isEmpty(medicineCategoryStr)) {
            handleMedicineRecyclerView(medicineCategoryStr, false);
        } else {
            SettingUtil.saveMedicineBaseInfoVersionV27("");
        }
        initPtrClassicFrameLayout(TextUtils.isEmpty(medicineCategoryStr));
    }

    @Override
    protected View getBackView() {
        return mHeaderLeftIv;
    }

    private void initPtrClassicFrameLayout(boolean isAutoRefresh) {
        final PtrClassicDefaultHeader header = new PtrClassicDefaultHeader(context);
        header.setLastUpdateTimeRelateObject(this);
        // After refreshComplete the header takes 800 ms to close. It is also registered as a UI
        // handler so it follows the pull progress.
        mPtrFrameLayout.setDurationToCloseHeader(800);
        mPtrFrameLayout.setHeaderView(header);
        mPtrFrameLayout.addPtrUIHandler(header);
        mPtrFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Allows a pull only when the content is scrolled to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Sends the stored version with the request; initOthers blanks it whenever no
                // cached list exists.
                String medicineBaseInfoVersion = SettingUtil.getMedicineBaseInfoVersionv27();
                mRpcMedicineApi.doGetMedicineBaseInfoListV2(medicineBaseInfoVersion,
                        new RpcServiceMassCallbackAdapter<MedicationBaseInfoResponse>(context) {
                            @Override
                            public void success(MedicationBaseInfoResponse response) {
                                // refreshComplete is called on both success and failure, so the
                                // header closes either way.
                                mPtrFrameLayout.refreshComplete();
                                if (response != null) {
                                    if (!TextUtils.isEmpty(response.version))
                                        SettingUtil.saveMedicineBaseInfoVersionV27(response.version);
                                    // Clearing first keeps groups from doubling, e.g. a second
                                    // all-items row, since the rebuild appends to both structures.
                                    medicineCategoryMap.clear();
                                    mMedicineCategory.clear();
                                    // Only the list matching isEmergencyDrug is rendered, but both
                                    // are cached, so either mode can later start from cache in
                                    // initOthers.
                                    handleMedicineRecyclerView(isEmergencyDrug ? response.symptomBaseMedicines : response.medicineBaseInfos, false);
                                    SettingUtil.saveMedicineInfoV27(response.symptomBaseMedicines, true);
                                    SettingUtil.saveMedicineInfoV27(response.medicineBaseInfos, false);
                                }
                            }

                            @Override
                            public void failed(String sysCode, String errorMsg) {
                                mPtrFrameLayout.refreshComplete();
                                super.failed(sysCode, errorMsg);
                            }
                        });
            }
        });
        if (isAutoRefresh) {
            mPtrFrameLayout.autoRefresh();
        }
    }

    /**
     * Errors are caught and only printed, so unparsable JSON leaves the popup without new groups
     * instead of crashing the screen.
     */
    private void handleMedicineRecyclerView(String medicineCategoryStr, boolean needLoadingMedicineInfo) {
        try {
            MedicineCategoryWrapper categoryWrapper = new MedicineCategoryWrapper();
            // Sorting uses MedicineCategoryBean's natural order, and the groups fill in that
            // order.
            List<MedicineCategoryBean> medicineCategoryInfo = JSON.parseArray(medicineCategoryStr, MedicineCategoryBean.class);
            if (medicineCategoryInfo != null) Collections.sort(medicineCategoryInfo);
            categoryWrapper.type = "全部";
            mMedicineCategory.add(categoryWrapper.type);
            // The all group holds the parsed list itself, not a copy, so iterator.remove below
            // also takes filtered beans out of the all group.
            categoryWrapper.medicineCategoryInfo = medicineCategoryInfo;
            medicineCategoryMap.put(categoryWrapper.type, categoryWrapper);
            if (medicineCategoryInfo != null) {
                for (Iterator<MedicineCategoryBean> iterator = medicineCategoryInfo.iterator(); iterator.hasNext(); ) {
                    MedicineCategoryBean medicineCategoryBean = iterator.next();
                    MedicineCategoryWrapper medicineCategoryWrapper = null;
                    String type = medicineCategoryBean.type;
                    // Adult users lose beans with useObjType 1, other users lose those with 0, and
                    // any other value is kept for both. E.g. for an adult, beans with 0, 1 and 2
                    // leave 0 and 2.
                    if (SettingUtil.getAdultFlagOfUser() && medicineCategoryBean.useObjType == 1 || !SettingUtil.getAdultFlagOfUser() && medicineCategoryBean.useObjType == 0) {
                        iterator.remove();
                        continue;
                    }
                    // A bean with an empty type stays only in the all group.
                    if (!TextUtils.isEmpty(type)) {
                        String medicineCategoryType = null;
                        // Only types "1", "2" and "3" map to a route group. Any other value leaves
                        // medicineCategoryType null, so the bean appears only in the all group.
                        switch (type) {
                            case "1":
                                medicineCategoryType = "雾化";
                                break;
                            case "2":
                                medicineCategoryType = "吸入";
                                break;
                            case "3":
                                medicineCategoryType = "口服";
                                break;
                        }
                        // A group is created the first time its type appears, so popup rows after
                        // the all row follow first appearance in the sorted, filtered list.
                        medicineCategoryWrapper = medicineCategoryMap.get(medicineCategoryType);
                        if (medicineCategoryWrapper == null && medicineCategoryType != null) {
                            mMedicineCategory.add(medicineCategoryType);
                            medicineCategoryWrapper = new MedicineCategoryWrapper();
                            medicineCategoryWrapper.medicineCategoryInfo = new ArrayList<>();
                            medicineCategoryMap.put(medicineCategoryType, medicineCategoryWrapper);
                        }
                        if (medicineCategoryWrapper != null && medicineCategoryWrapper.medicineCategoryInfo != null) {
                            medicineCategoryWrapper.medicineCategoryInfo.add(medicineCategoryBean);
                        }
                    }
                }
                mPopupAdapter.setData(mMedicineCategory);
                // Checked after filtering: if every bean was removed, nothing is auto-selected.
                // Otherwise clicking row 0 through the ListView runs the item listener, which
                // shows the all group and writes its label into mDateTv.
                if (medicineCategoryInfo.size() > 0) {
                    //默认选择第一列
                    mRecordsLv.performItemClick(mRecordsLv.getAdapter().getView(0, null, null), 0, mRecordsLv.getAdapter().getItemId(0));
                }
            } else {
                mPopupAdapter.setData(mMedicineCategory);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initRecyclerView() {
        mMedicationCategoryAdapter = new MedicationCategoryAdapter(context);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(mMedicationCategoryAdapter);
        mMedicationCategoryAdapter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only a MedicineCategoryBean tag is published under the selection key; any tap on
                // a row still closes the screen, with or without a result.
                if (view.getTag() != null && view.getTag() instanceof MedicineCategoryBean) {
                    RingSubscriber.registerWithFilter("SELECTED_MEDICINE_RING_KEY", view.getTag());
                }
                MedicationCategoryActivity.this.finish();
            }
        });
    }

    /**
     * A true tag means the popup is opening and the arrow turns from 0 to 180 degrees; otherwise
     * it turns from 180 to 360, which looks like the start. Over the same 500 ms, alpha and both
     * scales dip to 0.6 and return to 1.
     */
    public void arrowShowWithAnim(View targetView) {
        Object tag = targetView.getTag();
        float value = 0;
        if (tag != null && tag instanceof Boolean && (boolean) tag) {
            value = 0;
        } else {
            value = 180;
        }

        PropertyValuesHolder rotate = PropertyValuesHolder.ofFloat("rotation", value, value + 180);

        ObjectAnimator
                .ofPropertyValuesHolder(targetView,
                        PropertyValuesHolder.ofFloat("alpha", 1, 0.6f, 1),
                        PropertyValuesHolder.ofFloat("scaleX", 1, 0.6f, 1),
                        PropertyValuesHolder.ofFloat("scaleY", 1, 0.6f, 1),
                        rotate
                )
                .setDuration(500).start();
    }


    private void initPopupWindow() {
        if (mPopupWindow == null) {
            View contentView = LayoutInflater.from(this).inflate(R.layout.popwindow_record_layout, null);
            mRecordsLv = (ListView) contentView.findViewById(R.id.lv);
            // The popup is sized to the full screen. Taps on its content outside the list reach
            // contentView and dismiss it.
            contentView.setLayoutParams(new LinearLayout.LayoutParams(0, 0));
            WindowManager windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
            DisplayMetrics outMetrics = new DisplayMetrics();
            windowManager.getDefaultDisplay().getMetrics(outMetrics);
            mPopupWindow = new PopupWindow(contentView, outMetrics.widthPixels, outMetrics.heightPixels);
            mPopupWindow.setFocusable(true);
            mPopupWindow.setTouchable(true);
            mPopupWindow.setAnimationStyle(R.style.popup_anim);
            contentView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mPopupWindow.dismiss();
                }
            });
            // Every dismissal, whether by item choice, outside tap or content click, resets the
            // arrow tag and animates the arrow back.
            mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    mArrowIv.setTag(false);
                    arrowShowWithAnim(mArrowIv);
                }
            });
            mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        }
    }

    @OnClick(R.id.date_tv)
    protected void clickPopWindowView(View selectedView) {
        // The tag is set before arrowShowWithAnim runs, because the animation takes its direction
        // from the tag.
        if (!mPopupWindow.isShowing()) {
            showPopupView(selectedView);
            mArrowIv.setTag(true);
        } else {
            mPopupWindow.dismiss();
            mArrowIv.setTag(false);
        }
        arrowShowWithAnim(mArrowIv);
    }

    public void showPopupView(View anchorView) {
        mPopupWindow.setFocusable(true);
        mPopupWindow.showAsDropDown(anchorView, 0, 1);
    }

    private void initCategoryListView() {
        if (mPopupAdapter == null) {
            mPopupAdapter = new CommonAdapter<String>(this, R.layout.item_recode_layout) {
                @Override
                protected void convert(ViewHolder viewHolder, String item) {
                    // The row at the adapter's selected position gets blue text and a blue line;
                    // every other row is gray. E.g. after row 2 is picked, only row 2 is blue.
                    int pos = getCurrentPosition();
                    int selectPos = getSelectedPosition();
                    viewHolder.setText(R.id.recode_tv, item);
                    if (pos == selectPos) {
                        viewHolder.setTextColor(R.id.recode_tv, mTextBlue);
                        viewHolder.getView(R.id.recode_line).setBackgroundColor(mTextBlue);
                    } else {
                        viewHolder.setTextColor(R.id.recode_tv, mTextGray);
                        viewHolder.getView(R.id.recode_line).setBackgroundColor(mLineGray);
                    }
                }

                @Override
                protected void invokeSelectedView(ViewHolder viewHolder, boolean selected) {
                    super.invokeSelectedView(viewHolder, selected);
                }
            };
            mRecordsLv.setAdapter(mPopupAdapter);
            // Row 0, the all group, starts selected to match the automatic click after loading.
            mPopupAdapter.setSelectedPosition(0);
        }
        mRecordsLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                String category = (String) mPopupAdapter.getItem(position);
                if (!TextUtils.isEmpty(category)) {
                    mDateTv.setText(category);
                    // A name with no map entry changes only the header text; the RecyclerView
                    // keeps its current data.
                    if (medicineCategoryMap.get(category) != null) {
                        mMedicationCategoryAdapter.setObject(medicineCategoryMap.get(category).medicineCategoryInfo);
                    }
                }
                // Storing the position moves the highlight to this row the next time convert binds
                // the rows.
                mPopupAdapter.setSelectedPosition(position);
                mPopupWindow.dismiss();
            }
        });
    }

    /**
     * Opens the base medicine list, not the emergency one.
     */
    public static void startActivity(Context context) {
        startActivity(context, false);
    }

    public static void startActivity(Context context, boolean isEmergencyDrug) {
        IntentClass intentClass = new IntentClass();
        // Stored without a key; initExtraIntentData reads it back with the unkeyed getBoolean.
        intentClass.addBoolean(isEmergencyDrug);
        intentClass.bindIntent(context, MedicationCategoryActivity.class);
        ActivityHelper.startActivity(intentClass);
    }
}

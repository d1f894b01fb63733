/*
 * Shows a paged, pull-to-refresh list of ClinicRecordBean records fetched through mUserApi,
 * filtered by a record type picked from a drop-down popup list. initOthers builds the popup, the
 * refresh frame with its shared MVC helper and adapter, and one DossierDataSource per filter type,
 * then shows the unfiltered list. Picking a popup row maps its position to a type code, swaps that
 * type's data source into the shared helper and refreshes it. Each data source's loader requests
 * one page of PAGE_SIZE records for its type and feeds the helper. Tapping a record opens a screen
 * chosen by its type code, with extras copied from the record's fields.
 */
package com.obribex.child.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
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
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obribex.child.R;
import com.obribex.child.api.UserApi;
import com.obribex.child.ui.activity.rehabilitation.OutpatientStep1Activity;
import com.obribex.child.ui.activity.rehabilitation.RehabilitationProgramActivity;
import com.obribex.child.ui.adapter.DossierDataSource;
import com.obribex.child.ui.adapter.RpcServiceMassCallbackAdapter;
import com.obribex.commons.common.adapter.CommonAdapter;
import com.obribex.commons.common.adapter.RecordRVAdapter;
import com.obribex.commons.common.adapter.ViewHolder;
import com.obribex.commons.entity.response.ClinicRecordBean;
import com.obribex.commons.listener.OnItemClickListener;
import com.obribex.commons.ui.EBBaseActivity;
import com.obribex.commons.widget.zxshizhefei.mvc.MVCHelper;
import com.obribex.commons.widget.zxshizhefei.mvc.MVCUltraHelper;
import com.nineoldandroids.animation.ObjectAnimator;
import com.nineoldandroids.animation.PropertyValuesHolder;

import in.srain.cube.views.ptr.PtrClassicDefaultHeader;
import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import thunder.annotations.RpcService;

public class IConsultation2Activity extends EBBaseActivity {

    private Context mContext = this;
    @BindView(R.id.type_tv)
    TextView typeTv;
    @BindView(R.id.arrow_iv)
    ImageView arrowIv;
    @BindView(R.id.cb_ll)
    LinearLayout cbLl;
    @BindView(R.id.header_left_iv2)
    ImageView headerLeftIv2;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    /**
     * Popup labels. The popup click handler picks the type code by a row's index in this list, not
     * by its text, and index 0 is preselected.
     */
    private static final List<String> mTypes = Arrays.asList("全部", "电话咨询", "在线咨询","随访","义诊","优质就医");
    private MVCHelper<List<ClinicRecordBean>> mRecordMVCHelper;
    private RecordRVAdapter mRecordRVAdapter;
    private PopupWindow mPopupWindow;
    private static final int mTextBlue = Color.parseColor("#2AC28A");
    private static final int mLineGray = Color.parseColor("#eeeeee");
    private static final int mTextGray = Color.parseColor("#323232");
    private ListView mRecordsLv;
    /**
     * Records requested per page. A page holding at least this many records counts as full and
     * advances the page counter.
     */
    private static final int PAGE_SIZE=10;
    private CommonAdapter<String> mPopupAdapter;
    @RpcService
    UserApi mUserApi;
    /**
     * Null means no type filter. It selects mAllRecordsDataSource and is also sent as the type
     * argument of the records request.
     */
    private static final Integer ALL_TAG = null;
    private static final int CALL_TAG = 32;// 电话
    private static final int INQUIRY_TAG = 1;
    private static final int FOLLOWUP_TAG = 3;//随访
    private static final int CLINIC_TAG = 10;//义诊
    private static final int HEALTH_TAG = 13;
    private static final int HELP_TAG = 14;
    private static final int OUTPATIENT_TAG = 17;
    private static final int INQUIRY_HELP_TAG = 18;
    @BindView(R.id.ptr_frame_layout)
    PtrClassicFrameLayout ptrFrameLayout;


    /**
     * Maps a type code to its data source. Null, and any code without a source of its own (such as
     * INQUIRY_TAG, HEALTH_TAG or HELP_TAG), gives mAllRecordsDataSource. Before
     * initDossierDataSource runs, every field is still null, so the result is null.
     */
    private DossierDataSource<List<ClinicRecordBean>> getTargetDossierDataSource(Integer type) {
        DossierDataSource<List<ClinicRecordBean>> resultDataSource = null;
        // Checked before the switch because switching on a null Integer unboxes it and throws
        // NullPointerException.
        if (type == null) {
            resultDataSource = mAllRecordsDataSource;
        } else {
            switch (type) {
                case FOLLOWUP_TAG:
                    resultDataSource = mFollowupDataSource;
                    break;
                case CALL_TAG:
                    resultDataSource = mCallDataSource;
                    break;
                case CLINIC_TAG:
                    resultDataSource = mClinicDataSource;
                    break;
                case OUTPATIENT_TAG:
                    resultDataSource = mOutpatientDataSource;
                    break;
                case INQUIRY_HELP_TAG:
                    resultDataSource = mHelpDataSource;
                    break;
                default:
                    resultDataSource = mAllRecordsDataSource;
                    break;
            }
        }
        return resultDataSource;
    }

    /**
     * Points the one shared helper at the chosen type's data source and notifies the adapter. It
     * then refreshes, so the list reloads from page one of that source. A null source leaves the
     * current list as it is.
     */
    private void switchRecordRecyclerViewWithType(Integer item_type) {
        DossierDataSource<List<ClinicRecordBean>> targetDossierDataSource = getTargetDossierDataSource(item_type);
        if (targetDossierDataSource != null) {
            mRecordMVCHelper.setDataSource(targetDossierDataSource);
            mRecordRVAdapter.notifyDataSetChanged();
            mRecordMVCHelper.refresh();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_consultation_v2);
        ButterKnife.bind(this);
        initSteps();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mPopupWindow != null) {
            mPopupWindow.dismiss();
            mPopupWindow = null;
        }
        mRecordMVCHelper.destory();
    }

    @Override
    protected void initOthers() {
        super.initOthers();
        initPopupWindow();
        initPtrFrameLayout();
        initDossierDataSource();
        switchRecordRecyclerViewWithType(ALL_TAG);
    }

    private void initPtrFrameLayout() {
        // The classic header is set both as the header view and as a UI handler, so it follows the
        // pull state. After a refresh it closes over 800 ms, and its last-update time is tracked
        // per this activity.
        final PtrClassicDefaultHeader header = new PtrClassicDefaultHeader(context);
        ptrFrameLayout.setHeaderView(header);
        ptrFrameLayout.addPtrUIHandler(header);
        ptrFrameLayout.setDurationToCloseHeader(800);
        header.setLastUpdateTimeRelateObject(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // One helper serves every filter. Later filter changes only replace its data source.
        mRecordMVCHelper = new MVCUltraHelper<>(ptrFrameLayout);
        mRecordMVCHelper.setEmptyDrawableRes(R.drawable.empty_status_icon);
        mRecordMVCHelper.setEmptyTextString("暂时还没有信息哦");
        mRecordRVAdapter = new RecordRVAdapter(context, recyclerView);
        mRecordRVAdapter.setPlatform(1);
        mRecordMVCHelper.setAdapter(mRecordRVAdapter);
        mRecordRVAdapter.setOnItemClickListener(mOnItemClickListener);
    }
    /**
     * Opens a screen chosen by item.type. sessionId and senderId go into the bundle first, but the
     * outpatient and estimate branches build their own intents and ignore it. A null item or an
     * unlisted type does nothing.
     */
    private OnItemClickListener<ClinicRecordBean> mOnItemClickListener = new OnItemClickListener<ClinicRecordBean>() {
        @Override
        public void onItemClick(View view, ClinicRecordBean item) {
            if (item != null) {
                Bundle bundle = new Bundle();
                bundle.putString("sessionId", item.id);
                bundle.putString("senderId", item.doctorId);
                switch (item.type) {
                    case FOLLOWUP_TAG:
                        // Example: status 2 gives status 3 and isfinish true. Any other status
                        // gives status 2 and isfinish false.
                        bundle.putInt("status", (item.status == 2) ? 3 : 2);
                        bundle.putBoolean("isfinish", (item.status == 2));
                        bundle.putInt("chatType", FOLLOWUP_TAG);
                        bundle.putString("img_url", item.doctorHeadUrl);
                        bundle.putString("name", item.doctorName);
                        bundle.putString("doctorid", item.id);
                        bundle.putString("mydoctorid", item.doctorId);
                        turnToNextActivity(ChatForFollowupActivity.class, bundle);
                        break;
                    case INQUIRY_TAG:
                    case 2:
                    case 23:
                        bundle.putString("img_url", item.doctorHeadUrl);
                        bundle.putString("name", item.doctorName);
                        bundle.putBoolean("isfinish", (item.status == 3));
                        bundle.putInt("INTEGER", item.status);
                        bundle.putInt("chatType", item.type);
                        bundle.putString("mydoctorid", item.doctorId);
                        bundle.putString("mydoctorteamid", item.doctorTeamId);
                        turnToNextActivity(ChatForInquiryActivity.class, bundle);
                        break;
                    case OUTPATIENT_TAG:
                    case INQUIRY_HELP_TAG:
                    case 19:
                    case 20:
                        // Example: status 2 with sub-status 1 opens the program screen. Status 1
                        // with sub-status 0 opens the step-one screen, passing status 2.
                        if (item.status == 2 && item.sessionSubStatus == 1) {
                            context.startActivity(RehabilitationProgramActivity.createIntent(context, item.id, item.type, item.doctorName));
                        } else {
                            context.startActivity(OutpatientStep1Activity.createIntent(context, item.id, item.status + 1, item.sessionSubStatus));
                        }
                        break;
                    case HELP_TAG:
                    case 16:
                        bundle.putString("img_url", item.doctorHeadUrl);
                        bundle.putString("name", item.doctorName);
                        bundle.putInt("chatType", item.type);
                        bundle.putString("mydoctorid", item.doctorId);
                        bundle.putString("mydoctorteamid", item.doctorTeamId);
                        // Passes the status raised by one, as the outpatient branch does.
                        bundle.putInt("status", item.status + 1);
                        bundle.putString("sessionId", item.id);
                        Intent intent = new Intent(mContext,ChatForRecoveryInquiryActivity.class);
                        intent.putExtras(bundle);
                        mContext.startActivity(intent);
                        break;
                    case CLINIC_TAG://义诊
                        // Status 0 or 1 gives status 2 and isfinish false. Any other status gives
                        // 3 and isfinish true.
                        bundle.putInt("status", item.status == 0 || item.status == 1 ? 2 : 3);
                        bundle.putInt("chatType", CLINIC_TAG);
                        bundle.putBoolean("isfinish", !(item.status == 0 || item.status == 1));
                        bundle.putString("img_url", item.doctorHeadUrl);
                        bundle.putString("name", item.doctorName);
                        bundle.putString("doctorid", item.id);
                        bundle.putString("mydoctorid", item.doctorId);
                        turnToNextActivity(ChatForFollowupActivity.class, bundle);
                        break;
                    case HEALTH_TAG:
                        // HEALTH_TAG passes doctorId with a last argument of 0. Type 15 below
                        // passes doctorTeamId with 1.
                        EstimateDoctorActivity.startActivity(context, item.id, item.doctorId, item.doctorHeadUrl, item.doctorName, 0);
                        break;
                    case 15:
                        EstimateDoctorActivity.startActivity(context, item.id, item.doctorTeamId, item.doctorHeadUrl, item.doctorName, 1);
                        break;
                    default:
                        break;
                }
            }
        }
    };

    /**
     * One data source per filter, created in initDossierDataSource and null until then.
     */
    private DossierDataSource<List<ClinicRecordBean>> mHelpDataSource = null;
    private DossierDataSource<List<ClinicRecordBean>> mCallDataSource = null;
    private DossierDataSource<List<ClinicRecordBean>> mClinicDataSource = null;
    private DossierDataSource<List<ClinicRecordBean>> mFollowupDataSource = null;
    private DossierDataSource<List<ClinicRecordBean>> mOutpatientDataSource = null;
    private DossierDataSource<List<ClinicRecordBean>> mAllRecordsDataSource = null;

    /**
     * 记录列表使用的dataSource
     */
    private void initDossierDataSource() {
        mOutpatientDataSource = new DossierDataSource<>();
        mAllRecordsDataSource = new DossierDataSource<>();
        mFollowupDataSource = new DossierDataSource<>();
        mClinicDataSource = new DossierDataSource<>();
        mHelpDataSource = new DossierDataSource<>();
        mCallDataSource = new DossierDataSource<>();

        // Each call attaches a loader bound to its own type code, and that same code is sent as
        // the request's filter.
        initDataSourceILoad(ALL_TAG);
        initDataSourceILoad(CALL_TAG);
        initDataSourceILoad(OUTPATIENT_TAG);
        initDataSourceILoad(FOLLOWUP_TAG);
        initDataSourceILoad(INQUIRY_HELP_TAG);
        initDataSourceILoad(CLINIC_TAG);
    }

    /**
     * Gives the type's data source a loader that requests page `page` of PAGE_SIZE records for
     * this type. The results go to mRecordMVCHelper as a refresh or as a load-more, depending on
     * resultRefresh. The helper is shared, so results land in whichever list it is showing when
     * the response arrives.
     */
    private void initDataSourceILoad(final Integer type) {
        final DossierDataSource dataSourceILoad = getTargetDossierDataSource(type);
        if(dataSourceILoad!=null) {
            dataSourceILoad.setLoadDatas(new DossierDataSource.IloadDatas() {
                @Override
                public void loadDatas(int page, final boolean resultRefresh) {
                    mUserApi.doGetUserRecordsListRequest(page, PAGE_SIZE, type, new RpcServiceMassCallbackAdapter<List<ClinicRecordBean>>(context) {
                        @Override
                        public void success(List<ClinicRecordBean> result) {
                            // All UI work is skipped once the activity is finishing.
                            if (!isFinishing()) {
                                // Example: 10 records advance the page counter by one. Seven
                                // records, or a null result, move it to getMaxPage().
                                if (result != null && result.size() >= PAGE_SIZE) {
                                    dataSourceILoad.setMpage(dataSourceILoad.getMpage() + 1);
                                } else {
                                    dataSourceILoad.setMpage(dataSourceILoad.getMaxPage());
                                }
                                // On success the helper always receives a list, empty when nothing
                                // came back. On failure below it receives null instead.
                                if (result == null) {
                                    result = new ArrayList<ClinicRecordBean>();
                                }
                                if (resultRefresh) {
                                    mRecordMVCHelper.resultRefresh(result, null);
                                } else {
                                    mRecordMVCHelper.resultloadMore(result, null);
                                }
                            }
                        }

                        @Override
                        public void failed(String errorCode, String errorMessage) {
                            if (!IConsultation2Activity.this.isFinishing()) {
                                // The callback adapter handles the error first. Then any progress
                                // dialog is closed, the refresh animation is ended and the helper
                                // is told the request failed.
                                super.failed(errorCode, errorMessage);
                                dismissProgressDialog();
                                if (ptrFrameLayout != null) {
                                    Log.i(TAG, "failed: mPtrFrameLayout is " + (ptrFrameLayout == null));
                                    ptrFrameLayout.refreshComplete();
                                }
                                if (mRecordMVCHelper != null) {
                                    if (resultRefresh) {
                                        mRecordMVCHelper.resultRefresh(null, null);
                                    } else {
                                        mRecordMVCHelper.resultloadMore(null, null);
                                    }
                                }
                            }
                        }
                    });
                }
            });
        }
    }

    /**
     * Toggles the popup. arrowIv's tag records whether the popup is open, and arrowShowWithAnim
     * reads the tag to choose the arrow's rotation.
     */
    @OnClick(R.id.cb_ll)
    protected void clickPopWindowView(View view) {
        if (!mPopupWindow.isShowing()) {
            showPopupView(view);
            arrowIv.setTag(true);
        } else {
            mPopupWindow.dismiss();
            arrowIv.setTag(false);
        }
        arrowShowWithAnim(arrowIv);
    }

    @Override
    protected View getBackView() {
        return headerLeftIv2;
    }

    /**
     * 显示popupWindow
     *
     * @param view 显示popupWindow的anchor view
     */
    public void showPopupView(View view) {
        mPopupWindow.setFocusable(true);
        // Shows the popup directly below the anchor, offset down by 1 pixel.
        mPopupWindow.showAsDropDown(view, 0, 1);
    }

    /**
     * Builds the popup only once. initRecordsListView still runs on every call.
     */
    private void initPopupWindow() {
        if (mPopupWindow == null) {
            View inflate = LayoutInflater.from(this).inflate(R.layout.popwindow_record_layout, null);
            mRecordsLv = (ListView) inflate.findViewById(R.id.lv);
            inflate.setLayoutParams(new LinearLayout.LayoutParams(0, 0));
            WindowManager windowManager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
            DisplayMetrics dm = new DisplayMetrics();
            windowManager.getDefaultDisplay().getMetrics(dm);
            // Sized to the full screen so the inflated root covers the content under the list. A
            // tap on that root dismisses the popup.
            mPopupWindow = new PopupWindow(inflate, dm.widthPixels, dm.heightPixels);
            mPopupWindow.setFocusable(true);
            mPopupWindow.setTouchable(true);
            mPopupWindow.setAnimationStyle(R.style.popup_anim);
            inflate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mPopupWindow.dismiss();
                }
            });
            // Every dismissal, whether from the root, a list pick or clickPopWindowView, resets
            // the tag to closed and plays the arrow animation.
            mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    arrowIv.setTag(false);
                    arrowShowWithAnim(arrowIv);
                }
            });
            mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        }
        initRecordsListView();
    }

    private void initRecordsListView() {
        if (mPopupAdapter == null) {
            // Draws a label and its line in the highlight color when its row is the selected one,
            // and in gray otherwise.
            mPopupAdapter = new CommonAdapter<String>(this, R.layout.item_recode_layout, mTypes) {
                @Override
                protected void convert(ViewHolder viewHolder, String item) {
                    int currentPosition = getCurrentPosition();
                    int selectedPosition = getSelectedPosition();
                    viewHolder.setText(R.id.recode_tv, item);
                    if (currentPosition == selectedPosition) {
                        viewHolder.setTextColor(R.id.recode_tv, mTextBlue);
                        viewHolder.getView(R.id.recode_line).setBackgroundColor(mTextBlue);
                    } else {
                        viewHolder.setTextColor(R.id.recode_tv, mTextGray);
                        viewHolder.getView(R.id.recode_line).setBackgroundColor(mLineGray);
                    }
                }
            };
            mPopupAdapter.setSelectedPosition(0);
            mRecordsLv.setAdapter(mPopupAdapter);
        }
        // Set on every call, replacing any earlier listener.
        mRecordsLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String item = mPopupAdapter.getItem(position);
                mPopupAdapter.setSelectedPosition(position);
                mPopupWindow.dismiss();
                // When the picked label already matches typeTv, nothing reloads and the pick only
                // closes the popup.
                if (!TextUtils.isEmpty(item) && !typeTv.getText().equals(item)) {
                    typeTv.setText(item);
                    // Example: position 1 selects CALL_TAG, position 2 INQUIRY_HELP_TAG and
                    // position 5 OUTPATIENT_TAG. The mapping goes by index, not by the label text.
                    switch (position) {
                        case 0:
                            switchRecordRecyclerViewWithType(ALL_TAG);
                            break;
                        case 1:
                            switchRecordRecyclerViewWithType(CALL_TAG);
                            break;
                        case 2:
                            switchRecordRecyclerViewWithType(INQUIRY_HELP_TAG);
                            break;
                        case 3:
                            switchRecordRecyclerViewWithType(FOLLOWUP_TAG);
                            break;
                        case 4:
                            switchRecordRecyclerViewWithType(CLINIC_TAG);
                            break;
                        case 5:
                            switchRecordRecyclerViewWithType(OUTPATIENT_TAG);
                            break;
                    }
                }

            }
        });
    }

    /**
     * 箭头头部动画的过渡效果
     */
    public void arrowShowWithAnim(View target) {
        // Alpha and both scales dip to 0.6 and return to 1 during the animation.
        PropertyValuesHolder alphaValuesHolder = PropertyValuesHolder.ofFloat("alpha", new float[]{1.0f, 0.6f, 1.0f});
        PropertyValuesHolder scaleXValuesHolder = PropertyValuesHolder.ofFloat("scaleX", new float[]{1.0f, 0.6f, 1.0f});
        PropertyValuesHolder scaleYValuesHolder = PropertyValuesHolder.ofFloat("scaleY", new float[]{1.0f, 0.6f, 1.0f});
        Object tag = target.getTag();
        float rotationX = 0.0f;
        // A true tag (popup open) rotates the arrow from 0 to 180 degrees. A false or missing tag
        // rotates it from 180 to 360, which ends where 0 does.
        if (tag != null && tag instanceof Boolean) {
            rotationX = ((Boolean) tag).booleanValue() ? 0.0f : 180.0f;
        } else {
            rotationX = 180.0f;
        }
        PropertyValuesHolder rotationXValuesHolder = PropertyValuesHolder.ofFloat("rotation", new float[]{rotationX, rotationX + 180.0f});

        // All four properties animate together over 500 ms.
        ObjectAnimator.ofPropertyValuesHolder(target, alphaValuesHolder, scaleXValuesHolder, scaleYValuesHolder, rotationXValuesHolder).setDuration(500L).start();
    }

}

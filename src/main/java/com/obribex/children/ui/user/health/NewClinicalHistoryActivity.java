/*
 * Shows one clinical-visit record as a header (visit date, doctor and department, hospital) over
 * five sections kept in clinicInfoMap under keys 100 to 104 and drawn by NewClinicAdapter. The
 * "type" extra picks the mode: fill mode reads loose string extras and offers a save button, while
 * view mode unpacks a serialized HistoryCaseDTO and offers delete. Tapping a section opens an
 * editor activity, and onActivityResult writes the returned section back into the shared map. In
 * view mode it also mirrors the change into historyCase. Save turns the map into a
 * HistoryCaseCommand, and delete sends the record id; both go through healthRecordApi, which
 * Thunder sets in onCreate and clears in onDestroy.
 */
package com.obribex.children.ui.user.health;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obribex.child.tools.MsgUtils;
import com.obribex.child.ui.adapter.NewClinicAdapter;
import com.obribex.child.ui.adapter.RpcServiceMassCallbackAdapter;
import com.obribex.children.ui.user.entity.ClinicInformationVO;
import com.obribex.commons.api.HealthRecordApi;
import com.obribex.commons.entity.HistoryCaseCommand;
import com.obribex.commons.entity.HistoryCaseDTO;
import com.obribex.commons.ui.EBBaseActivity;
import com.obribex.commons.util.ToastUtil;
import com.obribex.commons.widget.CustomDialog;
import com.obribex.mass.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import thunder.Thunder;
import thunder.annotations.RpcService;

public class NewClinicalHistoryActivity extends EBBaseActivity {

    public static final int BUSINESS_TYPE_INQUIRY = 1;//问诊
    /**
     * Records of this business type are read-only: the title changes, the action button is hidden
     * and section taps are ignored.
     */
    public static final int BUSINESS_TYPE_PLEASURE = 2;//乐享
    public static final int BUSINTEE_TYPE_HEALTH = 0;//健康档案

    /**
     * Values of the "type" extra; any value other than ENTERANCE_PERFECT_MESSAGE is handled as the
     * view/delete mode, which is also the default when the extra is absent.
     */
    public static final int ENTERANCE_PERFECT_MESSAGE = 1;//完善信息入口
    public static final int ENTERANCE_CHECK_INFO = 2;//信息详情入口
    @RpcService
    HealthRecordApi healthRecordApi;
    @BindView(R.id.rv_record)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_clinic_time)
    TextView mTvTime;
    @BindView(R.id.tv_clinic_name)
    TextView mTvName;
    @BindView(R.id.tv_clinic_hospital)
    TextView mTvHospital;
    @BindView(R.id.main_collapsing)
    CollapsingToolbarLayout mCollapsingToolbarLayout;
    @BindView(R.id.app_bar_layout)
    AppBarLayout mAppBarLayout;
    @BindView(R.id.small_title)
    TextView mSmallTitle;
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_save)
    TextView mTvSave;
    @BindView(R.id.clinic_view)
    View mClinicView;
    @BindView(R.id.clinic_frame)
    FrameLayout mClinicFrame;

    /**
     * Receives the same clinicInfoMap instance, so entries put into the map later show up once the
     * matching item is notified.
     */
    private NewClinicAdapter adapter;
    private int entranceType;
    private String visitTime;
    private String hospitalName;
    private String doctorName;
    private String deptName;
    /**
     * Section key (100 to 104, matching the adapter positions and the editor result codes) to its
     * text and media URLs; in fill mode it starts empty until editors return.
     */
    private HashMap<Integer, ClinicInformationVO> clinicInfoMap = new HashMap<>(10);
    /**
     * Only set in view mode; when present it is passed to the editors and kept in step with edits
     * so later launches see current values.
     */
    private HistoryCaseDTO historyCase;
    /**
     * Only set in fill mode, and only by the starter that passes "keyid"; when non-empty the save
     * links the record to that id and refreshes the inquiry session screen instead of the health
     * screen.
     */
    private String keyId;
    private int businessType = 0;
    private String electronicHealthRecordId;


    /**
     * Scroll fraction (0 to 1) from the previous app bar callback, not pixels; comparing against
     * it tells whether the bar is expanding or collapsing.
     */
    float lastOffset;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setStatusBar = false;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_clinical_history);
        setActivityTranslucent(this);
        // Both bindings come before initSteps so view fields and healthRecordApi are already set
        // for anything that runs from there.
        ButterKnife.bind(this);
        Thunder.bind(this);
        initSteps();
    }

    @Override
    protected void initExtraIntentData() {
        super.initExtraIntentData();
        entranceType = this.mIntent.getIntExtra("type", ENTERANCE_CHECK_INFO);
        if (entranceType == ENTERANCE_PERFECT_MESSAGE) {
            loadInquiryExtras();
        } else {
            loadHistoryExtras();
        }
    }

    /**
     * Visit time arrives here as an already formatted string and is sent back unchanged as
     * selectTime on save.
     */
    private void loadInquiryExtras() {
        this.visitTime = this.mIntent.getStringExtra("time");
        this.hospitalName = this.mIntent.getStringExtra("hosvision");
        this.doctorName = this.mIntent.getStringExtra("doctor");
        this.deptName = this.mIntent.getStringExtra("department");
        this.keyId = this.mIntent.getStringExtra("keyid");
        bindHeaderInfo();
    }

    private void loadHistoryExtras() {
        historyCase = (HistoryCaseDTO) this.mIntent.getSerializableExtra("SERIALIZABLE");
        if (this.historyCase != null) {
            this.businessType = this.historyCase.businessType;
            // selectTime is epoch milliseconds; it becomes a date-only string, so the time of day
            // is dropped.
            this.visitTime = formatDate(this.historyCase.selectTime);
            this.hospitalName = this.historyCase.hospitalName;
            this.doctorName = this.historyCase.doctorName;
            this.deptName = this.historyCase.deptname;
            this.electronicHealthRecordId = this.historyCase.electronicHealthRecordId;
            bindHeaderInfo();
            // Must finish before the adapter is built from clinicInfoMap, otherwise the list would
            // start empty.
            fillClinicInfo(this.historyCase);
            updateTitleView();

        }
    }

    private void updateTitleView() {
        if (this.businessType == BUSINESS_TYPE_PLEASURE) {
            mSmallTitle.setText("档案详情");
            mTvSave.setVisibility(View.GONE);
        } else {
            mSmallTitle.setText("编辑健康档案");
            mTvSave.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Sections map as: 100 complaint text, 101 disease name, 102 report text, 103 disposal text,
     * 104 effect text. Media go by businessSubType 1/2/3/4 to 100/102/103/104; any other subtype,
     * plus every picturesUrl entry, lands in 103. Section 101 never gets an items list.
     */
    private void fillClinicInfo(HistoryCaseDTO recordDTO) {
        ClinicInformationVO clinicInfo_100 = new ClinicInformationVO();
        if (!TextUtils.isEmpty(recordDTO.illnessComplaintText)) {
            clinicInfo_100.setName(recordDTO.illnessComplaintText);
        }
        List<String> items_100 = new ArrayList<>();
        ClinicInformationVO clinicInfo_101 = new ClinicInformationVO();
        if (!TextUtils.isEmpty(recordDTO.diseaseName)) {
            clinicInfo_101.setName(recordDTO.diseaseName);
        }
        ClinicInformationVO clinicInfo_102 = new ClinicInformationVO();
        if (!TextUtils.isEmpty(recordDTO.reportCardText)) {
            clinicInfo_102.setName(recordDTO.reportCardText);
        }
        List<String> items_102 = new ArrayList<>();
        ClinicInformationVO clinicInfo_103 = new ClinicInformationVO();
        if (!TextUtils.isEmpty(recordDTO.disposalMethodText)) {
            clinicInfo_103.setName(recordDTO.disposalMethodText);
        }
        List<String> items_103 = new ArrayList<>();
        ClinicInformationVO clinicInfo_104 = new ClinicInformationVO();
        if (!TextUtils.isEmpty(recordDTO.curativeEffectText)) {
            clinicInfo_104.setName(recordDTO.curativeEffectText);
        }
        List<String> items_104 = new ArrayList<>();

        ArrayList<HistoryCaseDTO.HealthRecordMediaVO> listVO = recordDTO.healthRecordMediaList;
        if (listVO != null && listVO.size() > 0) {
            for (HistoryCaseDTO.HealthRecordMediaVO vo : listVO) {
                if (vo.businessSubType == 1) {
                    items_100.add(vo.originalUrl);
                } else if (vo.businessSubType == 2) {
                    items_102.add(vo.originalUrl);
                } else if (vo.businessSubType == 3) {
                    items_103.add(vo.originalUrl);
                } else if (vo.businessSubType == 4) {
                    items_104.add(vo.originalUrl);
                } else {
                    items_103.add(vo.originalUrl);
                }
            }
        }
        ArrayList<String> picturesUrl = recordDTO.picturesUrl;
        if (picturesUrl != null && picturesUrl.size() > 0) {
            for (String url : picturesUrl) {
                items_103.add(url);
            }
        }

        // A non-empty diseases map overrides diseaseName: non-empty values are joined with "、" in
        // the map's iteration order, then the trailing separator is cut. Example: values "A", "",
        // "B" build "A、B、" and become "A、B". If every value is empty, diseaseName stays.
        if (recordDTO.diseases != null) {
            StringBuilder builder = new StringBuilder();
            for (Map.Entry<String, String> item : recordDTO.diseases.entrySet()) {
                if (!TextUtils.isEmpty(item.getValue())) {
                    builder.append(item.getValue() + "、");
                }

            }
            if (!TextUtils.isEmpty(builder.toString())) {
                clinicInfo_101.setName(builder.substring(0, builder.length() - 1).toString());
            }
        }

        clinicInfo_100.setItems(items_100);
        clinicInfo_102.setItems(items_102);
        clinicInfo_103.setItems(items_103);
        clinicInfo_104.setItems(items_104);

        clinicInfoMap.put(100, clinicInfo_100);
        clinicInfoMap.put(101, clinicInfo_101);
        clinicInfoMap.put(102, clinicInfo_102);
        clinicInfoMap.put(103, clinicInfo_103);
        clinicInfoMap.put(104, clinicInfo_104);
    }

    /**
     * Uses the device default time zone, so the same millisecond value can show a different day on
     * another device.
     */
    private String formatDate(long visitTime) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        return dateFormat.format(new Date(visitTime));
    }

    /**
     * Visit time is set only when non-empty, leaving the layout default otherwise; the doctor line
     * always gets its label. Example: doctor "X" with empty department gives the label plus "X";
     * with both set it gives "X / Y".
     */
    private void bindHeaderInfo() {
        if (!TextUtils.isEmpty(this.visitTime)) {
            this.mTvTime.setText("就诊时间：" + this.visitTime);
        }
        StringBuilder doctorInfo = new StringBuilder();
        doctorInfo.append("医生科室：");
        if (!TextUtils.isEmpty(this.doctorName) && !TextUtils.isEmpty(this.deptName)) {
            doctorInfo.append(this.doctorName);
            doctorInfo.append(" / ");
            doctorInfo.append(this.deptName);
        } else if (!TextUtils.isEmpty(this.doctorName)) {
            doctorInfo.append(this.doctorName);
        } else if (!TextUtils.isEmpty(this.deptName)) {
            doctorInfo.append(this.deptName);
        }
        this.mTvName.setText(doctorInfo.toString());
        if (!TextUtils.isEmpty(this.hospitalName)) {
            this.mTvHospital.setText("医院名称：" + this.hospitalName);
        } else {
            this.mTvHospital.setText("医院名称：");
        }
    }

    @Override
    protected void initTopBarViews() {
        super.initTopBarViews();
        // Fill mode labels the button as save, view mode as delete; onClick branches on the same
        // entranceType.
        this.mTvSave.setText(this.entranceType == ENTERANCE_PERFECT_MESSAGE ? "保存" : "删除");
    }

    @OnClick({R.id.iv_back, R.id.tv_save})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                // Only fill mode asks before leaving, since its edits exist only in memory until
                // saved.
                if (entranceType == ENTERANCE_PERFECT_MESSAGE) {
                    showExitConfirm();
                } else {
                    finish();
                }
                break;
            case R.id.tv_save:
                if (entranceType == ENTERANCE_PERFECT_MESSAGE) {
                    saveHistoryCase();
                } else if (entranceType == ENTERANCE_CHECK_INFO) {
                    showDeleteConfirm();
                }

                break;
        }
    }

    private void saveHistoryCase() {
        // The button stays disabled until the callback, so repeated taps cannot send duplicate
        // posts; both success and failure re-enable it.
        this.mTvSave.setEnabled(false);
        showProgressDialog("保存中");
        HistoryCaseCommand command = new HistoryCaseCommand();
        // businessType 1 with businessTypeId links the new record to the inquiry key; 0 means a
        // standalone record.
        if (!TextUtils.isEmpty(keyId)) {
            command.businessType = 1;
            command.businessTypeId = keyId;
        } else {
            command.businessType = 0;
        }
        ArrayList<HistoryCaseCommand.HealthRecordMediaList> mediaLists = new ArrayList<>();
        // Each section's media become entries tagged with subtype 1, 2, 3 or 4 for keys 100, 102,
        // 103 and 104, reversing the mapping in fillClinicInfo; 101 contributes only its name.
        // Missing or empty sections are skipped, so fields stay unset.
        ClinicInformationVO vo_100 = clinicInfoMap.get(100);
        if (vo_100 != null) {
            if (!TextUtils.isEmpty(vo_100.getName())) {
                command.illnessComplaintText = vo_100.getName();
            }
            if (vo_100.getItems() != null) {
                for (String url : vo_100.getItems()) {
                    mediaLists.add(new HistoryCaseCommand.HealthRecordMediaList(1, url));
                }
            }
        }
        ClinicInformationVO vo101 = clinicInfoMap.get(101);
        if (vo101 != null && !TextUtils.isEmpty(vo101.getName())) {
            command.diseaseName = vo101.getName();
        }
        ClinicInformationVO vo_102 = clinicInfoMap.get(102);
        if (vo_102 != null) {
            if (!TextUtils.isEmpty(vo_102.getName())) {
                command.reportCardText = vo_102.getName();
            }
            if (vo_102.getItems() != null) {
                for (String url : vo_102.getItems()) {
                    mediaLists.add(new HistoryCaseCommand.HealthRecordMediaList(2, url));
                }
            }
        }
        ClinicInformationVO vo_103 = clinicInfoMap.get(103);
        if (vo_103 != null) {
            if (!TextUtils.isEmpty(vo_103.getName())) {
                command.disposalMethodText = vo_103.getName();
            }
            if (vo_103.getItems() != null) {
                for (String url : vo_103.getItems()) {
                    mediaLists.add(new HistoryCaseCommand.HealthRecordMediaList(3, url));
                }
            }
        }
        ClinicInformationVO vo_104 = clinicInfoMap.get(104);
        if (vo_104 != null) {
            if (!TextUtils.isEmpty(vo_104.getName())) {
                command.curativeEffectText = vo_104.getName();
            }
            if (vo_104.getItems() != null) {
                for (String url : vo_104.getItems()) {
                    mediaLists.add(new HistoryCaseCommand.HealthRecordMediaList(4, url));
                }
            }

        }
        command.healthRecordMediaList = mediaLists;
        command.deptname = deptName;
        command.doctorName = doctorName;
        command.hospitalName = hospitalName;
        // visitTime is sent as the display string, which in fill mode is whatever the "time" extra
        // carried.
        command.selectTime = visitTime;
        healthRecordApi.doPostHistoryCase(command, new RpcServiceMassCallbackAdapter(context) {
            @Override
            public void success(Object object) {
                handleSaved((thunder.network.impl.Void) object);
            }

            public void handleSaved(thunder.network.impl.Void id) {
                NewClinicalHistoryActivity.this.dismissProgressDialog();
                NewClinicalHistoryActivity.this.mTvSave.setEnabled(true);
                // Refreshes whichever screen the record belongs to before closing; keyId decides,
                // as it did for businessType above.
                if (!TextUtils.isEmpty(keyId)) {
                    MsgUtils.updateInquirySessionInfoFragment(NewClinicalHistoryActivity.this.context);
                } else {
                    MsgUtils.updateHealthInfoFragment(NewClinicalHistoryActivity.this.context);
                }
                NewClinicalHistoryActivity.this.finish();
            }

            @Override
            public void failed(String errorCode, String errorDesp) {
                super.failed(errorCode, errorDesp);
                mTvSave.setEnabled(true);
                NewClinicalHistoryActivity.this.dismissProgressDialog();
            }
        });
    }

    private void showDeleteConfirm() {
        // The cancel listener does nothing, so the dialog's own dismissal is the whole effect;
        // only confirm triggers the delete request.
        CustomDialog.showDialogWithColor(this, "提示", "删除档案后，将不能被查看！", "取消", getResources().getColor(com.mingle.headsUp.R.color.app_main_color), "确定",
                getResources().getColor(com.mingle.headsUp.R.color.app_main_color), false, true, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        deleteHistoryCase();
                    }
                });

    }

    private void deleteHistoryCase() {
        this.mTvSave.setEnabled(false);
        showProgressDialog("正在删除");
        healthRecordApi.doDeleteHistoryCase(this.electronicHealthRecordId, new RpcServiceMassCallbackAdapter(context) {
            @Override
            public void success(Object object) {
                handleDeleted((String) object);
            }

            public void handleDeleted(String recordId) {
                NewClinicalHistoryActivity.this.dismissProgressDialog();
                // RESULT_OK lets the caller, which started this screen with request code 0x100,
                // know a record was removed and refresh its list.
                NewClinicalHistoryActivity.this.setResult(RESULT_OK);
                NewClinicalHistoryActivity.this.finish();
            }

            @Override
            public void failed(String errorCode, String errorDesp) {
                super.failed(errorCode, errorDesp);
                NewClinicalHistoryActivity.this.mTvSave.setEnabled(true);
                NewClinicalHistoryActivity.this.dismissProgressDialog();
                ToastUtil.toastShortShow(NewClinicalHistoryActivity.this.context, "删除失败");
            }
        });
    }

    private void showExitConfirm() {
        CustomDialog.showDialogWithColor(this, "提示", "信息还没有保存哦，确定离开吗?", "取消", getResources().getColor(com.mingle.headsUp.R.color.app_main_color), "确定",
                getResources().getColor(com.mingle.headsUp.R.color.app_main_color), false, true, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
    }

    @Override
    protected void initOthers() {
        super.initOthers();
        this.mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        this.adapter = new NewClinicAdapter(this, this.businessType);
        this.mRecyclerView.setAdapter(this.adapter);
        // Shares the map by reference; onActivityResult updates it in place and only notifies
        // items.
        this.adapter.setData(this.clinicInfoMap);
        this.mRecyclerView.scrollToPosition(0);
        this.adapter.setOnItemClickListener(new NewClinicAdapter.OnItemClicklistener() {
            @Override
            public void clinicClick(int position) {
                String name = null;
                if (businessType != BUSINESS_TYPE_PLEASURE) {
                    if (position != 101) {
                        HashMap<Integer, ClinicInformationVO> map = adapter.getData();
                        ClinicInformationVO vo = null;
                        if (map != null && map.get(position) != null) {
                            vo = map.get(position);
                        }
                        if (entranceType == ENTERANCE_CHECK_INFO) {
                            FillInformationActivity.startFillInfomationActivity(NewClinicalHistoryActivity.this, position, vo, 2, historyCase);
                        } else {
                            FillInformationActivity.startFillInformationActivity(NewClinicalHistoryActivity.this, position, vo);
                        }
                    } else {
                        ClinicInformationVO vo_101 = clinicInfoMap.get(101);
                        if (vo_101 != null) {
                            name = vo_101.getName();
                        }
                        ClinicSelectedActivity.startSelectedActivityForResult(NewClinicalHistoryActivity.this, name, position, historyCase);
                    }
                }
            }
        });
        mAppBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                int totalscrollRange = appBarLayout.getTotalScrollRange();
                // Fraction of the app bar collapsed. Example: range 400 and offset -300 give 0.75,
                // which switches to the collapsed look with small title, dark back arrow and black
                // button text.
                float currentScroll = Math.abs(verticalOffset) / ((float) totalscrollRange);
                boolean shouldShow = currentScroll >= 0.75 ? true : false;
                mSmallTitle.setVisibility(shouldShow ? View.VISIBLE : View.GONE);
                mIvBack.setImageResource(shouldShow ? com.mingle.headsUp.R.drawable.black_icon_arrow : com.mingle.headsUp.R.drawable.white_icon_arror);
                mTvSave.setTextColor(shouldShow ? getResources().getColor(com.mingle.headsUp.R.color.black) : getResources().getColor(com.mingle.headsUp.R.color.white));
                // When the fraction falls (expanding), the header view and frame stay fully
                // transparent until it drops to 0.49 or below, then fade in as 1 minus the
                // fraction. Example: 0.6 to 0.55 keeps alpha 0, while reaching 0.4 gives alpha
                // 0.6. When collapsing, alpha simply tracks 1 minus the fraction.
                if (lastOffset > currentScroll) {
                    if (currentScroll <= 0.49) {
                        ViewCompat.setAlpha(mClinicView, (1 - currentScroll));
                        ViewCompat.setAlpha(mClinicFrame, (1 - currentScroll));
                    } else {
                        ViewCompat.setAlpha(mClinicView, 0);
                        ViewCompat.setAlpha(mClinicFrame, 0);
                    }
                } else {
                    ViewCompat.setAlpha(mClinicView, (1 - currentScroll));
                    ViewCompat.setAlpha(mClinicFrame, (1 - currentScroll));
                }
                lastOffset = currentScroll;
            }
        });
    }

    /**
     * Fill-mode starter without an inquiry key, so a save made from it is stored as a standalone
     * record.
     */
    public static void startNewClinicalActivity(Context context, String time, String hosvision, String doctor, String department, int type) {
        Intent intent = new Intent(context, NewClinicalHistoryActivity.class);
        intent.putExtra("time", time);
        intent.putExtra("hosvision", hosvision);
        intent.putExtra("doctor", doctor);
        intent.putExtra("department", department);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    /**
     * View-mode starters pass the record as a serializable extra and expect a result under request
     * code 0x100 (256).
     */
    public static void startActivity(Fragment fragment, HistoryCaseDTO historyCase, int type) {
        Intent intent = new Intent(fragment.getActivity(), NewClinicalHistoryActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("SERIALIZABLE", historyCase);
        bundle.putInt("type", type);
        intent.putExtras(bundle);
        fragment.startActivityForResult(intent, 0x100);
    }

    public static void startActivity(Activity activity, HistoryCaseDTO historyCase, int type) {
        Intent intent = new Intent(activity, NewClinicalHistoryActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("SERIALIZABLE", historyCase);
        bundle.putInt("type", type);
        intent.putExtras(bundle);
        activity.startActivityForResult(intent, 0x100);
    }

    /**
     * Fill-mode starter that also passes the inquiry key, so the saved record is linked to it.
     */
    public static void startActivity(Context context, String time, String hosvision, String doctor, String department, int type, String keyId) {
        Intent intent = new Intent(context, NewClinicalHistoryActivity.class);
        intent.putExtra("time", time);
        intent.putExtra("hosvision", hosvision);
        intent.putExtra("doctor", doctor);
        intent.putExtra("department", department);
        intent.putExtra("type", type);
        intent.putExtra("keyid", keyId);
        context.startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the RPC binding made in onCreate; healthRecordApi is null afterwards.
        Thunder.unbind(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result codes 100 to 104 equal the section keys, and data must be non-null on these
        // codes. The returned section replaces the map entry; in view mode its text and media are
        // then copied into historyCase.
        if (resultCode == 100 || resultCode == 103 || resultCode == 104 || resultCode == 102) {
            ClinicInformationVO vo = (ClinicInformationVO) data.getSerializableExtra("BUNDLE_SERIALIZABLE");
            clinicInfoMap.put(resultCode, vo);
            this.adapter.notifyItemChanged(requestCode - 100);
            if (entranceType == ENTERANCE_CHECK_INFO && historyCase != null) {
                if (!TextUtils.isEmpty(vo.getName())) {
                    if (requestCode == 100) {
                        historyCase.illnessComplaintText = vo.getName();
                    } else if (resultCode == 103) {
                        historyCase.disposalMethodText = vo.getName();
                    } else if (resultCode == 104) {
                        historyCase.curativeEffectText = vo.getName();
                    } else if (resultCode == 102) {
                        historyCase.reportCardText = vo.getName();
                    }

                }

                if (requestCode == 100) {
                    syncRecordMedia(1, vo);
                } else if (resultCode == 103) {
                    syncRecordMedia(3, vo);
                } else if (resultCode == 104) {
                    syncRecordMedia(4, vo);
                } else if (resultCode == 102) {
                    syncRecordMedia(2, vo);
                }
            }

        } else if (resultCode == 101) {
            // The selection screen returns only a name, so an existing entry is reused to keep
            // everything but its name.
            String name = data.getStringExtra("name");
            ClinicInformationVO vo_101 = clinicInfoMap.get(101);
            if (vo_101 == null) {
                vo_101 = new ClinicInformationVO();
            }
            vo_101.setName(name);
            clinicInfoMap.put(101, vo_101);
            this.adapter.notifyItemChanged(requestCode - 100);
            if (entranceType == ENTERANCE_CHECK_INFO && historyCase != null && !TextUtils.isEmpty(vo_101.getName())) {
                historyCase.diseaseName = vo_101.getName();
            }

        }
    }

    /**
     * Walks backward so removing an entry does not shift one that is still to be checked. Entries
     * of the given subtype are removed, and for subtype 3 those with subtype 0 too, before the
     * section's URLs are appended. Example: subtypes [1,3,0,2] synced as 3 with two URLs become
     * [1,2,3,3]. Needs historyCase non-null.
     */
    private void syncRecordMedia(int businessSubType, ClinicInformationVO vo) {
        ArrayList<HistoryCaseDTO.HealthRecordMediaVO> mediaVOs = historyCase.healthRecordMediaList;
        if(mediaVOs != null && mediaVOs.size() > 0){
            for (int i = mediaVOs.size() - 1;i>= 0;i--){
                if(mediaVOs.get(i).businessSubType == businessSubType){
                    mediaVOs.remove(i);
                }else if(businessSubType == 3 && mediaVOs.get(i).businessSubType == 0){
                    mediaVOs.remove(i);
                }
            }
        }
        if(vo.getItems() != null && vo.getItems().size() > 0){
            ArrayList<HistoryCaseDTO.HealthRecordMediaVO> mediaVOs_new = mediaVOs;
            // A record that had no media list gets a new one attached, so the added entries are
            // kept with historyCase.
            if(mediaVOs_new == null){
                mediaVOs_new = new ArrayList<>();
                historyCase.healthRecordMediaList = mediaVOs_new;
            }
            for (String url:vo.getItems()) {
                HistoryCaseDTO.HealthRecordMediaVO mediaVO = new HistoryCaseDTO.HealthRecordMediaVO();
                mediaVO.originalUrl = url;
                mediaVO.businessSubType = businessSubType;
                mediaVOs_new.add(mediaVO);
            }
        }
    }
}

/*
 * Lets the user write text and attach images for one section of a clinic visit record, picked by
 * the int extra "data": complaint, report, doctor's disposal or curative effect. The static
 * starters put the section code, the value object and, for editing, the entrance mode and a
 * HistoryCaseDTO into the intent, and initExtraIntentData reads them back. When the title bar's
 * right button is pressed, the activity first waits for any running image upload. It then either
 * returns the text and pictures to the caller, or rebuilds the whole record as a
 * HistoryCaseCommand, posts it through healthRecordApi and returns the result on success.
 */
package com.obribex.children.ui.user.health;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obribex.child.tools.MsgUtils;
import com.obribex.child.ui.adapter.ClinicSelectedImageAdapter;
import com.obribex.child.ui.adapter.RpcServiceMassCallbackAdapter;
import com.obribex.child.ui.entity.EBUploadFile;
import com.obribex.child.ui.entity.From;
import com.obribex.children.ui.user.entity.ClinicInformationVO;
import com.obribex.commons.api.HealthRecordApi;
import com.obribex.commons.entity.HistoryCaseCommand;
import com.obribex.commons.entity.HistoryCaseDTO;
import com.obribex.commons.ui.EBBaseActivity;
import com.obribex.commons.widget.custom.CustomTitleBar;
import com.obribex.commons.widget.emoji.EmojiconEditText;
import com.obribex.mass.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import thunder.Thunder;
import thunder.annotations.RpcService;
import thunder.network.impl.Void;

public class FillInformationActivity extends EBBaseActivity {
    /**
     * Section codes are also the request code passed to startActivityForResult and the result code
     * set in returnResult; submitHistoryCase maps 100, 102, 103 and 104 to media subtypes 1 to 4.
     */
    public static final int CODE_TYPRINCIPLE_ACTION = 100;//主诉标识符
    public static final int CODE_REPORT = 102;//报告单标识符
    public static final int CODE_DISPOSAL_CONCEPT = 103;//处理
    public static final int CODE_CURATIVE_EFFECT = 104;//疗效
    /**
     * Entrance modes come from the "INTEGER" extra; any value other than 2 makes the confirm
     * button return the result with no network call.
     */
    public static final int ENTERANCE_PERFECT_MESSAGE = 1;//完善信息，结果返回给调用方
    public static final int ENTERANCE_CHECK_INFO = 2;//重新编辑修改、新增就诊信息
    /**
     * Set by Thunder.bind in onCreate and nulled by Thunder.unbind in onDestroy.
     */
    @RpcService
    HealthRecordApi healthRecordApi;
    @BindView(R.id.ctb_title)
    CustomTitleBar mCustomTitleBar;
    @BindView(R.id.et_message)
    EmojiconEditText mMessage;
    @BindView(R.id.rv_img)
    RecyclerView mRecyclerView;
    @BindView(R.id.image_desc_text)
    LinearLayout mImageDescText;
    @BindView(R.id.text_top)
    TextView mTextTop;
    @BindView(R.id.text_bottom)
    TextView mTextBottom;
    private ClinicInformationVO clinicInformation;
    private ClinicSelectedImageAdapter imageAdapter;
    private int type;
    private int entranceType;
    private HistoryCaseDTO historyCase;
    /**
     * Name of the photo file, restored from saved state and handed to the adapter when it is
     * built, so the adapter has it again after the activity is recreated.
     */
    private String fileName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fill_information);
        ButterKnife.bind(this);
        Thunder.bind(this);
        // Restored before initSteps so that fileName is in place when initRecyclerView reads it;
        // the key is absent when nothing was saved, which leaves fileName null.
        if (savedInstanceState != null) {
            fileName = savedInstanceState.getString("filename");
        }
        initSteps();
    }

    /**
     * 保存拍照图片的文件名，以便页面重建时恢复。
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The null check covers state being saved before initRecyclerView has built the adapter;
        // an empty name is not written, so onCreate then restores null.
        if (null != imageAdapter) {
            String filename = imageAdapter.getFileName();
            if (!TextUtils.isEmpty(filename)) {
                outState.putString("filename", filename);
            }
        }
    }

    /**
     * 保存拍照图片的文件名，以便页面重建时恢复。
     */
    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        super.onSaveInstanceState(outState, outPersistentState);
        // Same logic as the one-argument overload, so the name is kept whichever overload the
        // system calls.
        if (null != imageAdapter) {
            String filename = imageAdapter.getFileName();
            if (!TextUtils.isEmpty(filename)) {
                outState.putString("filename", filename);
            }
        }
    }

    /**
     * 取出页面传过来的值做初始化处理
     */
    @Override
    protected void initExtraIntentData() {
        super.initExtraIntentData();
        clinicInformation = (ClinicInformationVO) mIntent.getSerializableExtra("BUNDLE_SERIALIZABLE");
        type = mIntent.getIntExtra("data", 0);
        // Defaults to ENTERANCE_PERFECT_MESSAGE, which is what startFillInformationActivity gives
        // because it puts no "INTEGER" extra.
        entranceType = mIntent.getIntExtra("INTEGER", ENTERANCE_PERFECT_MESSAGE);
        // historyCase is only read for the edit entrance; otherwise it stays null.
        if (entranceType == ENTERANCE_CHECK_INFO) {
            historyCase = (HistoryCaseDTO) mIntent.getSerializableExtra("SERIALIZABLE");
        }
    }

    /**
     * 初始化图片列表并填入已有的文字和图片
     */
    @Override
    protected void initOthers() {
        super.initOthers();
        // The adapter has to exist before the stored pictures are added to it below.
        initRecyclerView();
        if (clinicInformation != null) {
            if (!TextUtils.isEmpty(clinicInformation.getName())) {
                mMessage.setText(clinicInformation.getName());
            }
            List<EBUploadFile> items = new ArrayList<>();
            List<String> picture = clinicInformation.getItems();
            if (null != picture) {
                // Each stored picture string serves as both file id and file path, with status 0.
                for (String str : picture) {
                    EBUploadFile file = new EBUploadFile();
                    file.setFileId(str);
                    file.setFilePath(str);
                    file.status = 0;
                    items.add(file);
                }
                // A non-empty list hides the image description block; an empty list leaves it
                // visible.
                setDescTextVisible(items.size() > 0);
                imageAdapter.addAll(items);
            }
        }
    }

    public RecyclerView getRecyclerView() {
        return mRecyclerView;
    }

    private void initRecyclerView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        From from = new From();
        imageAdapter = new ClinicSelectedImageAdapter(this, 0, from, "");
        if (!TextUtils.isEmpty(fileName)) {
            imageAdapter.setFileName(fileName);
        }
        // Example: type 103 allows nine images, which matches the top caption set in
        // initTopBarViews; every other type allows four.
        if (type == CODE_DISPOSAL_CONCEPT) {
            imageAdapter.setMaxNum(9);
        } else {
            imageAdapter.setMaxNum(4);
        }
        mRecyclerView.setAdapter(imageAdapter);
    }

    @Override
    protected void initTopBarViews() {
        super.initTopBarViews();
        // Title, hint and captions depend on the section code; an unknown code leaves them as the
        // layout sets them.
        if (type == CODE_TYPRINCIPLE_ACTION) {//主诉
            mCustomTitleBar.setTitle("主诉");
            mMessage.setHint("请描述就诊人的病情信息，如发病时间、发病症状、治疗经过、目前状况等（200字以内）");
        } else if (type == CODE_REPORT) {//报告单
            mCustomTitleBar.setTitle("报告单");
            mMessage.setHint("请填写报告单结果信息（200字以内）");
            mTextBottom.setText("报告单检查图片，方便医生确认");
        } else if (type == CODE_DISPOSAL_CONCEPT) {//处理方案
            mCustomTitleBar.setTitle("医生处置方案");
            mMessage.setHint("请详细填写医嘱信息（200字以内）");
            mTextTop.setText("添加图片（最多九张）");
            mTextBottom.setText("医嘱、用药、处方等");
        } else if (type == CODE_CURATIVE_EFFECT) {//疗效
            mCustomTitleBar.setTitle("疗效");
            mMessage.setHint("简单描述疗效，如诊后变化情况等（200字以内）");
            mTextBottom.setText("诊前诊后对比图");
        }
        mCustomTitleBar.getB_right().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // While an upload is running, finishing is left to the adapter's listener;
                // otherwise the page finishes at once.
                if (imageAdapter != null && imageAdapter.checkIsUpLoading()) {
                    imageAdapter.setImageUploadListener(new ClinicSelectedImageAdapter.ImageUploadListener() {
                        @Override
                        public void upload() {
                            // Each upload() callback checks again: while still uploading it keeps
                            // the progress dialog up, otherwise it closes the dialog and takes the
                            // same branch as the direct path.
                            if (imageAdapter != null && imageAdapter.checkIsUpLoading()) {
                                showProgressDialog();
                            } else {
                                dismissProgressDialog();
                                if (entranceType == ENTERANCE_CHECK_INFO) {
                                    submitHistoryCase();
                                } else {
                                    returnResult();
                                }
                            }
                        }
                    });
                } else {
                    if (entranceType == ENTERANCE_CHECK_INFO) {
                        submitHistoryCase();
                    } else {
                        returnResult();
                    }
                }
            }
        });
    }

    private void returnResult() {
        // Creates a value object when the caller passed none, so the result always carries one.
        if (null == clinicInformation) {
            clinicInformation = new ClinicInformationVO();
        }
        String string = mMessage.getText().toString();
        clinicInformation.setName(string);
        clinicInformation.setItems(imageAdapter.getIllnessPictures());
        // Reuses the launching intent, so its other extras go back with the updated object.
        Intent intent = getIntent();
        intent.putExtra("BUNDLE_SERIALIZABLE", clinicInformation);
        // The result code is the section code rather than RESULT_OK, so the caller can tell the
        // sections apart by it.
        setResult(type, intent);
        finish();
    }

    private void submitHistoryCase() {
        if (null != historyCase) {
            showProgressDialog("保存中");
            // For the current section the typed text replaces the stored text, and that section's
            // old media are removed, so the pictures added below replace them rather than adding
            // to them.
            if (type == CODE_TYPRINCIPLE_ACTION) {
                historyCase.illnessComplaintText = mMessage.getText().toString();
                removeMediaByType(1);
            }
            if (type == CODE_REPORT) {
                historyCase.reportCardText = mMessage.getText().toString();
                removeMediaByType(2);
            }
            if (type == CODE_DISPOSAL_CONCEPT) {
                historyCase.disposalMethodText = mMessage.getText().toString();
                removeMediaByType(3);
            }
            if (type == CODE_CURATIVE_EFFECT) {
                historyCase.curativeEffectText = mMessage.getText().toString();
                removeMediaByType(4);
            }
            // The other sections' text and media are copied from historyCase unchanged.
            HistoryCaseCommand command = new HistoryCaseCommand();
            command.curativeEffectText = historyCase.curativeEffectText;
            command.deptname = historyCase.deptname;
            command.diseaseName = historyCase.diseaseName;
            command.disposalMethodText = historyCase.disposalMethodText;
            command.doctorName = historyCase.doctorName;
            command.electronicHealthRecordId = historyCase.electronicHealthRecordId;
            ArrayList<HistoryCaseDTO.HealthRecordMediaVO> healthRecordMediaList = historyCase.healthRecordMediaList;
            List<String> picture = imageAdapter.getIllnessPictures();
            if (null != picture && picture.size() > 0) {
                // When historyCase has no media list, a new local list holds the pictures; it is
                // not stored back on historyCase.
                if (null == healthRecordMediaList) {
                    healthRecordMediaList = new ArrayList<>();
                }
                // Empty strings are skipped. Example: stored subtypes [1, 2, 2] with type 102
                // become [1] after removal, then three pictures add three subtype-2 entries, so
                // the command gets four.
                for (String str : picture) {
                    if (!TextUtils.isEmpty(str)) {
                        HistoryCaseDTO.HealthRecordMediaVO mediaVO = new HistoryCaseDTO.HealthRecordMediaVO();
                        mediaVO.originalUrl = str;
                        if (type == CODE_TYPRINCIPLE_ACTION) {
                            mediaVO.businessSubType = 1;
                        } else if (type == CODE_REPORT) {
                            mediaVO.businessSubType = 2;
                        } else if (type == CODE_DISPOSAL_CONCEPT) {
                            mediaVO.businessSubType = 3;
                        } else if (type == CODE_CURATIVE_EFFECT) {
                            mediaVO.businessSubType = 4;
                        }
                        healthRecordMediaList.add(mediaVO);
                    }
                }
            }
            // When there is no media at all, command.healthRecordMediaList is left unset.
            if (null != healthRecordMediaList && healthRecordMediaList.size() > 0) {
                ArrayList<HistoryCaseCommand.HealthRecordMediaList> lists = new ArrayList<>();
                for (HistoryCaseDTO.HealthRecordMediaVO vo : healthRecordMediaList) {
                    HistoryCaseCommand.HealthRecordMediaList media = new HistoryCaseCommand.HealthRecordMediaList(vo.businessSubType, vo.originalUrl);
                    lists.add(media);
                }
                command.healthRecordMediaList = lists;
            }
            command.hospitalName = historyCase.hospitalName;
            command.illnessComplaintText = historyCase.illnessComplaintText;
            command.reportCardText = historyCase.reportCardText;
            command.selectTime = formatDate(historyCase.selectTime);
            healthRecordApi.doPostHistoryCase(command, new RpcServiceMassCallbackAdapter<Void>(context) {
                @Override
                public void success(Void mBeans) {
                    onSubmitSuccess(mBeans);
                }

                // Closes the dialog and calls MsgUtils.updateHealthInfoFragment, then returnResult
                // sends the edited text and pictures back and finishes.
                public void onSubmitSuccess(Void voidPostResult) {
                    dismissProgressDialog();
                    MsgUtils.updateHealthInfoFragment(context);
                    returnResult();
                }

                @Override
                public void failed(String code, String errMsg) {
                    // On failure only the dialog is closed; the page stays open with its edits.
                    super.failed(code, errMsg);
                    dismissProgressDialog();
                }
            });
        }
    }

    private void removeMediaByType(int businessSubType) {
        if (null != historyCase.healthRecordMediaList && historyCase.healthRecordMediaList.size() > 0) {
            // Walks backwards so that removing an entry does not shift the indices still to be
            // visited.
            for (int i = historyCase.healthRecordMediaList.size() - 1; i >= 0; i--) {
                if (historyCase.healthRecordMediaList.get(i).businessSubType == businessSubType) {
                    historyCase.healthRecordMediaList.remove(i);
                }
            }
        }
    }

    /**
     * Uses the device's default time zone; for example, 0 gives "1970-01-01" when that zone is
     * UTC.
     */
    private String formatDate(long millseconds) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(new Date(millseconds));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the RPC client and nulls healthRecordApi.
        Thunder.unbind(this);
        dismissProgressDialog();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Dispatches on the request code alone; the adapter handles the photo taken or the album
        // pick.
        if (requestCode == ClinicSelectedImageAdapter.RETURN_IMAGE_FROM_CAMERA) {
            imageAdapter.dealPhotoScan();
        } else if (requestCode == ClinicSelectedImageAdapter.RETURN_IMAGE_FROM_ALBUM) {
            imageAdapter.dealChoosedPic(data);
        }
    }

    /**
     * Result entrance: no "INTEGER" or "SERIALIZABLE" extra is put, so the page returns its result
     * without posting.
     */
    public static void startFillInformationActivity(Activity activity, int type, ClinicInformationVO vo) {
        Intent intent = new Intent(activity, FillInformationActivity.class);
        intent.putExtra("data", type);
        intent.putExtra("BUNDLE_SERIALIZABLE", vo);
        activity.startActivityForResult(intent, type);
    }

    /**
     * Used for the edit entrance when entrance is ENTERANCE_CHECK_INFO; here too the request code
     * is the section code.
     */
    public static void startFillInfomationActivity(Activity activity, int type, ClinicInformationVO vo, int entrance, HistoryCaseDTO historyCase) {
        Intent intent = new Intent(activity, FillInformationActivity.class);
        intent.putExtra("data", type);
        intent.putExtra("BUNDLE_SERIALIZABLE", vo);
        intent.putExtra("SERIALIZABLE", historyCase);
        intent.putExtra("INTEGER", entrance);
        activity.startActivityForResult(intent, type);
    }

    /**
     * true hides the image description block and false shows it.
     */
    public void setDescTextVisible(boolean flag) {
        mImageDescText.setVisibility(flag ? View.GONE : View.VISIBLE);
    }
}

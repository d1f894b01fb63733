/*
 * Shows the symptoms chosen on the previous screen, one FirstInquiryFragment page per symptom in a
 * ViewPager. With more than one symptom, the right button moves on to FirstVisitSubActivity. With
 * exactly one, it submits the form after a confirm dialog. On submit, the answers are collected
 * from the From tree by getValues and merged with the inquiry id, the type and an optional
 * purpose. The result is turned into a ModifyFirstInquiryFormCommand and sent through mInquiryApi,
 * and the reply leads either to PaymentActivity or to a confirmation dialog. Camera and album
 * results go either to the current page's AdviceForDoctorLayout or, for this activity's own
 * pickers, to the callback given through setCallback.
 */
package com.obribex.child.ui.activity;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import com.alibaba.fastjson.JSONObject;
import com.obribex.child.R;
import com.obribex.child.api.InquiryApi;
import com.obribex.child.tools.MsgUtils;
import com.obribex.child.ui.adapter.RpcServiceMassCallbackAdapter;
import com.obribex.child.ui.component.AdviceForDoctorLayout;
import com.obribex.child.ui.entity.From;
import com.obribex.child.ui.entity.inquiry.ModifyFirstInquiryFormCommand;
import com.obribex.child.ui.entity.inquiry.PurposeDTO;
import com.obribex.child.ui.fragment.FirstInquiryFragment;
import com.obribex.child.ui.widget.iter.OnActivityResult;
import com.obribex.children.ui.home.Main3Activity;
import com.obribex.commons.datacache.CacheFileUtils;
import com.obribex.commons.entity.CreateOrderDto;
import com.obribex.commons.entity.request.SessionParamEntity;
import com.obribex.commons.entity.response.VoucherInfo;
import com.obribex.commons.manager.LoginManager;
import com.obribex.commons.task.TaskManager;
import com.obribex.commons.ui.EBBaseActivity;
import com.obribex.commons.util.BitmapUtils;
import com.obribex.commons.util.LogUtil;
import com.obribex.commons.util.Utils;
import com.obribex.commons.widget.OkDialogFragment;
import com.obribex.commons.widget.PagerSlidingTabStrip;
import com.imhuayou.task.Task;
import com.imhuayou.task.TaskPriority;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import thunder.annotations.RpcService;

public class FirstVisitActivity extends EBBaseActivity {
    /**
     * These request codes and AdviceForDoctorLayout's two codes are case labels of one switch in
     * onActivityResult, so all four must differ.
     */
    private static final int RETURN_IMAGE_FROM_CAMERA = 1008;
    private static final int RETURN_IMAGE_FROM_ALBUM = 1009;
    ViewPager pager;
    PagerSlidingTabStrip tabStrip;
    PagerAdapter adapter;

    List<From> list;
    private String inquiryId;
    private String mDoctorId;
    private String mDoctorName;
    /**
     * goTakePhoto sets this to the camera output path, and the processing tasks overwrite it with
     * their result string.
     */
    private String fileName;
    /**
     * Holds the path part, before "|", of the last picture that passed every check; it is cleared
     * when the camera file is missing.
     */
    private String tempFileName;
    /**
     * Receives tempFileName once a picked or captured picture is accepted; it is set only through
     * setCallback.
     */
    OnActivityResult callback;

    /**
     * Filled at submit time from the suggestion layout and sent as "purpose" when not null.
     */
    PurposeDTO mPurposeDTO;
    private Integer mServiceClass;
    private String mServiceName;

    /**
     * FirstVisitActivity_Thunder.bind assigns this field and unbind sets it back to null.
     */
    @RpcService
    InquiryApi mInquiryApi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Parsed before onCreated, so list is filled before populateUI and bindUI read its size.
        parseIntentBundle();
        onCreated(R.layout.activity_first_visit);
        // Paired with unregisterLayoutChangeListener in onDestroy.
        registerLayoutChangeListener();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterLayoutChangeListener();
    }

    private void parseIntentBundle() {
        Intent intent = getIntent();
        if (intent != null) {
            // "list" holds the checked symptoms from FirstInquiryActivity. mDoctorName is later
            // passed to PaymentActivity. inquiryId is sent as inquiryStreamFormId and given to
            // each page fragment as "id".
            list = (List<From>) getIntent().getSerializableExtra("list");
            mDoctorName = intent.getStringExtra("STRING");
            inquiryId = intent.getStringExtra("STRING0");
            if (list == null)
                finish();
        }
    }

    @Override
    protected void populateUI() {
        pager = (ViewPager) findViewById(R.id.pager);
        // The offscreen limit equals the page count, so every symptom page stays attached while
        // the user swipes between tabs.
        pager.setOffscreenPageLimit(list.size());
    }

    @Override
    protected void bindUI() {
        int count = list.size();

        rightBtn = (RadioButton) findViewById(R.id.txtTitleRight);
        adapter = new PagerAdapter(getSupportFragmentManager(), list);
        pager.setAdapter(adapter);

        tabStrip = (PagerSlidingTabStrip) findViewById(R.id.tabs);
        tabStrip.setTextColor(getResources().getColor(R.color.titlesecond));
        tabStrip.setTextSize(Utils.dpToPx(getResources(), 18));
        // With one symptom the tab strip is hidden and no ViewPager is attached to it. An extra
        // From item is appended to that symptom's sub-list, which is the list getItem hands to the
        // page fragment.
        if (count > 1) {
            tabStrip.setViewPager(pager);
        } else {
            tabStrip.setVisibility(View.GONE);
            List<From> subList = list.get(0).getFromList();
            From item = new From();
            item.setName("咨询目的");
            item.setHeaderId(3);
            item.setTitle("如果您还有其他问题，可在此补充说明");
            item.setTypeId(1004);
            subList.add(item);
        }
        if (count > 1) {
            setTitle("症状详情");
            setRightBtn("下一步");
            setRightBtnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Several symptoms: the next screen gets this activity's incoming extras.
                    turnToNextActivity(FirstVisitSubActivity.class, getIntent().getExtras());
                }
            });
        } else {
            setTitle(list.get(0).getName() + "详情");
            rightBtn.setText("提交");
            rightBtn.setOnClickListener(new View.OnClickListener() {
                @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
                @Override
                public void onClick(final View view) {
                    // Disabled while the confirm dialog is up to block repeat taps. The dismiss
                    // listener re-enables it unless the submission was confirmed.
                    rightBtn.setEnabled(false);
                    AlertDialog.Builder builder = null;
                    // The two-argument, themed AlertDialog.Builder constructor exists only from
                    // API 11, so older devices use the plain one.
                    if (Build.VERSION.SDK_INT > 10) {
                        builder = new AlertDialog.Builder(context, R.style.transparentDialog);
                    } else {
                        builder = new AlertDialog.Builder(context);
                    }
                    Dialog dialog = builder.setTitle("提示").setMessage("确定发送!").setCancelable(false).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            ((Dialog) dialog).setOnDismissListener(null);
                            doPostFirstInquiryAction(view);
                            dialog.dismiss();


                        }
                    }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            rightBtn.setEnabled(true);
                        }
                    }).create();
                    // This overrides the builder's setCancelable(false), so the back key can
                    // cancel the dialog; that dismiss runs the listener and re-enables the button.
                    dialog.setCancelable(true);
                    dialog.show();
                }

            });
        }

        // The title-bar back button asks for the same confirmation as the hardware back key in
        // onKeyDown.
        findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialog("确认放弃此次问诊?", "提示", "确认", "取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                }, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dismissDialog();
                    }
                }, true);
            }
        });

    }

    private void doPostFirstInquiryAction(final View view) {
        // A page with a suggestion layout blocks the submit until its images have finished
        // uploading; the button is re-enabled so the user can try again.
        AdviceForDoctorLayout suggestionView = getSuggestionLayout();
        if (suggestionView != null) {
            if (suggestionView.isUpLoaded()) {
                mPurposeDTO = suggestionView.getPurposeDTO();
            } else {
                showToast("正在上传图片，请稍等");
                rightBtn.setEnabled(true);
                return;
            }
        }

        // The clicked view stays disabled for the whole request; both success and failed re-enable
        // it.
        view.setEnabled(false);
        showProgressDialog("正在提交...");
        List<From> list = adapter.getList();
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("inquiryStreamFormId", inquiryId);
        jsonObject.put("inquiryType", "1");
        // Without a suggestion layout, mPurposeDTO keeps any value from an earlier submit attempt.
        if (mPurposeDTO != null) {
            jsonObject.put("purpose", mPurposeDTO);
        }
        // symptomName lists only the top-level key of each symptom, one entry per pager page.
        List<String> symptomNames = new ArrayList<>();
        for (int i = 0; i < list.size(); ++i) {
            From from = list.get(i);
            String symptomName = from.getKey();
            symptomNames.add(symptomName);
        }
        jsonObject.put("symptomName", symptomNames);
        JSONObject jsonObject1 = getValues(list);
        JSONObject jsonObject2 = new JSONObject();
        // The base fields go in first and the answers second, so an answer with the same key
        // replaces a base field. For example, an answer keyed "inquiryType" would overwrite "1".
        jsonObject2.putAll(jsonObject);
        jsonObject2.putAll(jsonObject1);
        LogUtil.e("FirstVisitActivity",jsonObject2.toString());
        // fastjson maps the merged keys onto the fields of ModifyFirstInquiryFormCommand.
        ModifyFirstInquiryFormCommand inquiryCommand = jsonObject2.toJavaObject(ModifyFirstInquiryFormCommand.class);
        mInquiryApi.doPostInquiryFirstRequest(inquiryCommand, new RpcServiceMassCallbackAdapter<CreateOrderDto>(context) {
            @Override
            public void success(CreateOrderDto createOrderDto) {
                view.setEnabled(true);
                dismissProgressDialog();
                if (createOrderDto != null) {
                    // needPay equal to 1 leads to payment; any other value shows the sent
                    // confirmation, and a null reply does nothing.
                    if (createOrderDto.needPay == 1) {
                        SessionParamEntity imParam = new SessionParamEntity();
                        imParam.senderHeaderUrl = LoginManager.getInstance().getHeadUrl();
                        imParam.senderName = LoginManager.getInstance().getUserName();
                        imParam.senderId = LoginManager.getInstance().getUserId();
                        imParam.sessionId = createOrderDto.id;
                        imParam.sessionStatus = 1;
                        Intent intent = getIntent();
                        String headUrl = intent.getStringExtra("STRING2");
                        // A missing INTEGER extra reads as -1 and is turned into null, so
                        // PaymentActivity then gets no price value.
                        Integer priceValue = intent.getIntExtra("INTEGER", -1);
                        VoucherInfo voucherInfo = (VoucherInfo) intent.getParcelableExtra("PARCELABLE");
                        if(priceValue.intValue()==-1){
                            priceValue = null;
                        }
                        PaymentActivity.startActivity(context, mDoctorName, "在线咨询", inquiryId, createOrderDto.price, createOrderDto.orderGroupId, headUrl, null, priceValue, null, false, voucherInfo, createOrderDto.orderGroupNo);
                    } else {
                        // Pressing OK in the dialog opens Main3Activity and closes this screen.
                        final OkDialogFragment fragment = new OkDialogFragment(context, "你的问诊咨询已成功发送给医生，医生会在12小时内尽快回复您的问诊意见，如需帮助，可联系客服！", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                nativeStartActivity(Main3Activity.class);
                                finish();
                            }
                        });
                        MsgUtils.updateHomeFragmentXiaoXi(context);
                        fragment.show(((FragmentActivity)context).getSupportFragmentManager(),"");
                    }


                }
            }

            @Override
            public void failed(String errorCode, String errorMessage) {
                view.setEnabled(true);
                dismissProgressDialog();
                // The dialog and view cleanup comes first, then the adapter's own failure handling
                // runs.
                super.failed(errorCode, errorMessage);
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-enables the submit button whenever the screen returns to the foreground, for example
        // coming back from PaymentActivity.
        rightBtn.setEnabled(true);
    }

    /**
     * Walks the From tree recursively. An item with a non-empty key and value adds key:value. An
     * item with a key but an empty value adds a nested object of its children, and only when that
     * object is not empty. An item without a key merges its children's pairs into the current
     * level. Example: [{key a, value 1}, {key b, children [{key c, value 2}]}, {children [{key d,
     * value 3}]}] gives {"a":"1","b":{"c":"2"},"d":"3"}. A null list gives {}, null items are
     * skipped, and a repeated key keeps the last value.
     */
    private JSONObject getValues(List<From> list) {
        JSONObject jsonObject = new JSONObject();
        if (list == null) {
            return jsonObject;
        }
        for (int i = 0; i < list.size(); i++) {
            From item = list.get(i);
            if (item != null) {
                List<From> list1 = item.getFromList();
                if (!TextUtils.isEmpty(item.getKey())) {
                    if (!TextUtils.isEmpty(item.getValue())) {
                        jsonObject.put(item.getKey(), item.getValue());
                    } else {
                        JSONObject json = getValues(list1);
                        // An empty nested result prints as "{}" and is left out, so a key with no
                        // answers below it is not sent.
                        if (!json.toString().equals("{}")) {
                            jsonObject.put(item.getKey(), json);
                        }

                    }
                } else if (list1 != null) {
                    jsonObject.putAll(getValues(list1));
                }
            }

        }
        return jsonObject;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Returning true consumes the back key, so the activity closes only through the
            // dialog's confirm button.
            showDialog("确认放弃此次问诊?", "提示", "确认", "取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    finish();
                }
            }, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dismissDialog();
                }
            }, true);
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled.
        if (resultCode == RESULT_OK) {
            // Only the four known request codes are handled; any other result is ignored here.
            switch (requestCode) {
                case AdviceForDoctorLayout.RETURN_IMAGE_FROM_CAMERA:
                    getSuggestionLayout().dealPhotoScan();
                    break;
                case AdviceForDoctorLayout.RETURN_IMAGE_FROM_ALBUM:
                    getSuggestionLayout().dealChoosedPic(data);
                    break;
                case RETURN_IMAGE_FROM_CAMERA:
                    dealPhotoScan();
                    break;
                case RETURN_IMAGE_FROM_ALBUM:
                    dealChoosedPic(data);
                    break;
            }
        }
    }


    public void goChoosePics() {
        try {
            Intent i = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            // The result comes back to onActivityResult as RETURN_IMAGE_FROM_ALBUM. If no picker
            // can be started, the exception is only printed.
            startActivityForResult(i, RETURN_IMAGE_FROM_ALBUM);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void goTakePhoto() {
        try {
            Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
            // The output path is kept in fileName so that dealPhotoScan can find the captured file
            // after the camera returns.
            fileName = CacheFileUtils.getUpLoadPhotosPath();
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(fileName)));
            intent.putExtra("orientation", 0);
            startActivityForResult(intent, RETURN_IMAGE_FROM_CAMERA);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void dealChoosedPic(Intent data) {
        final Uri selectedImage = data.getData();
        Task<Object, Object, String> task = new Task<Object, Object, String>() {

            @Override
            protected String doInBackground(Object... params) {
                // The real file path is resolved off the main thread. onPostExecute then reads the
                // result: "-1" is reported as a width under 480 pixels, and "-2" as a
                // height-to-width ratio outside 0.5 to 2. Any other result is a path optionally
                // followed by "|" and more text.
                return Utils.getRealImagePath((Activity) context, selectedImage);
            }

            @Override
            protected void onPostExecute(String result) {
                super.onPostExecute(result);
                fileName = result;
                if ("-1".equals(fileName)) {
                    Utils.showToast(context, "图片宽度不能小于480像素");
                } else if ("-2".equals(fileName)) {
                    Utils.showToast(context, "图片高与宽比例须在<=2且＞=0.5之间");
                } else if (fileName == null || !CacheFileUtils.isExists(fileName.split("\\|")[0])) {
                    Utils.showToast(context, "图片不存在~");
                } else {
                    String[] split = fileName.split("\\|");
                    // Only the part before the first "|" is kept. For example, "a.jpg|x" gives
                    // tempFileName "a.jpg".
                    tempFileName = split[0];
                    if (CacheFileUtils.isExists(tempFileName)) {
                        callback.onActivityResult(tempFileName);
                    }
                }
            }
        };
        // The task runs on TaskManager's executor at UI_TOP priority.
        task.setPriority(TaskPriority.UI_TOP);
        task.executeOnExecutor(TaskManager.getExecutor());
    }

    private void dealPhotoScan() {
        // fileName still holds the path goTakePhoto passed to the camera. If the camera wrote no
        // file there, the previous picture is dropped.
        if (!CacheFileUtils.isExists(fileName)) {
            tempFileName = null;
            Utils.showToast(this, "图片不存在~");
        } else {
            Task<Object, Object, String> task = new Task<Object, Object, String>() {

                @Override
                protected String doInBackground(Object... params) {
                    // The captured photo is processed off the main thread. Its result goes through
                    // the same "-1", "-2" and "path|..." checks as an album pick.
                    return BitmapUtils.getAvatarPhotos(fileName, true);
                }

                @Override
                protected void onPostExecute(String result) {
                    super.onPostExecute(result);
                    fileName = result;


                    if ("-1".equals(fileName)) {
                        Utils.showToast(context, "图片宽度不能小于480像素");
                    } else if ("-2".equals(fileName)) {
                        Utils.showToast(context, "图片高与宽比例须在<=2且＞=0.5之间");
                    } else if (fileName == null || !CacheFileUtils.isExists(fileName.split("\\|")[0])) {
                        Utils.showToast(context, "图片不存在~");
                    } else {
                        String[] split = fileName.split("\\|");
                        tempFileName = split[0];
                        if (CacheFileUtils.isExists(tempFileName)) {
                            callback.onActivityResult(tempFileName);
                        }
                    }


                }
            };
            task.setPriority(TaskPriority.UI_TOP);
            task.executeOnExecutor(TaskManager.getExecutor());
        }
    }

    /**
     * Must be set before an own-picker result arrives, because both processing paths call callback
     * directly.
     */
    public void setCallback(OnActivityResult callback) {
        this.callback = callback;
    }

    @SuppressLint("UseSparseArrays")
    public class PagerAdapter extends FragmentPagerAdapter {
        /**
         * Filled in getItem and instantiateItem, so only pages already created or restored have an
         * entry. getFragment returns null for any other position.
         */
        Map<Integer, FirstInquiryFragment> map = new HashMap<Integer, FirstInquiryFragment>();
        List<From> mFormList;

        public PagerAdapter(FragmentManager fm, List<From> list) {
            super(fm);
            mFormList = list;
        }

        public List<From> getList() {
            return mFormList;
        }

        @Override
        public Fragment getItem(int position) {
            Bundle b = new Bundle();
            // Each page gets its symptom's sub-list and the inquiry id.
            b.putSerializable("list", (Serializable) mFormList.get(position).getFromList());
            b.putString("id", inquiryId);
            FirstInquiryFragment fragment = FirstInquiryFragment.newInstance(b);
            map.put(position, fragment);
            return fragment;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Restored pages skip getItem, so they are recorded here as well.
            Object item = super.instantiateItem(container, position);
            map.put(position, (FirstInquiryFragment) item);
            return item;
        }

        @Override
        public int getCount() {
            return mFormList.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // The tab title is the symptom's name.
            return mFormList.get(position).getName();

        }

        public FirstInquiryFragment getFragment(int position) {
            return map.get(position);
        }
    }

    public AdviceForDoctorLayout getSuggestionLayout() {
        // Uses the tab strip's selected position to pick the page fragment.
        return adapter.getFragment(tabStrip.getSelectedPosition()).getSuggestionLayout();
    }
}

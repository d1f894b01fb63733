/*
 * Shows the inquiry forms passed in the intent extras, one ViewPager page per top-level From, and
 * either forwards to a follow-up screen or submits the answers. initData must fill formList and
 * inquiry before initWidgets and initEvents read them. On submit, the purpose is taken from the
 * selected page's suggestion layout. buildRequestParams then flattens the pager's form tree into
 * one JSON body for MODIFYFIRSTINQUIRYFORM, and the response either starts an order or shows a
 * confirmation. Camera and gallery results go through background tasks that share photoPath and
 * picturePath and pass a checked image path to resultListener.
 */
package com.obribex.mass.ui.activity;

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

import com.alibaba.fastjson.JSONObject;
import com.obribex.commons.datacache.CacheFileUtils;
import com.obribex.commons.entity.EBPayed;
import com.obribex.commons.entity.response.ServicePriceDTO;
import com.obribex.commons.protocol.ReqCallBack;
import com.obribex.commons.protocol.ReqEnum;
import com.obribex.commons.protocol.ReqManager;
import com.obribex.commons.task.TaskManager;
import com.obribex.commons.tools.BitmapUtils;
import com.obribex.commons.tools.LogManager;
import com.obribex.commons.tools.Utils;
import com.obribex.commons.widget.OkDialogFragment;
import com.obribex.commons.widget.PagerSlidingTabStrip;
import com.obribex.commons.ui.EBBaseActivity;
import com.obribex.mass.EBMainActivity;
import com.obribex.mass.R;
import com.obribex.mass.tools.MsgUtils;
import com.obribex.mass.tools.OrdersUtils;
import com.obribex.mass.tools.ServiceEnum;
import com.obribex.mass.ui.component.AdviceForDoctorLayout;
import com.obribex.mass.ui.entity.From;
import com.obribex.mass.ui.entity.InquiryDTO;
import com.obribex.mass.ui.entity.PurposeDTO;
import com.obribex.mass.ui.fragment.FirstInquiryFragment;
import com.obribex.mass.ui.widget.iter.OnActivityResult;
import com.imhuayou.task.Task;
import com.imhuayou.task.TaskPriority;
import com.lidroid.xutils.http.RequestParams;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FirstVisitActivity extends EBBaseActivity{

    /**
     * Top-level forms from the "list" extra; each one becomes a pager page and a tab, and the
     * adapter holds the same list that is later serialized.
     */
    List<From> formList;
    ViewPager viewPager;
    PagerAdapter pagerAdapter;
    PagerSlidingTabStrip tabStrip;
    /**
     * Optional price from the extras; when present it chooses the CreateOrders overload that takes
     * a price.
     */
    ServicePriceDTO servicePrice;
    int index = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initData();
        setupLayout(R.layout.activity_first_visit);
        registerLayoutChangeListener();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        unregisterLayoutChangeListener();
    }

    /**
     * Inquiry from the extras; its id goes into every page fragment's arguments and into the
     * request body.
     */
    InquiryDTO inquiry;
    private void initData() {
        Intent it = getIntent();
        if(it != null) {
            formList = (List<From>) getIntent().getSerializableExtra("list");
            inquiry = (InquiryDTO) it.getSerializableExtra("inquiry");
            servicePrice = (ServicePriceDTO) it.getSerializableExtra("servicePriceDTO");
            // Both extras are required; without either one the activity is finished right away.
            if(formList == null || inquiry == null) finish();
        }
    }

    @Override
    protected void initWidgets() {
        viewPager = (ViewPager) findViewById(R.id.pager);
        // The offscreen limit equals the page count, so every page's fragment stays alive and
        // getFragment can still return it after the user swipes away.
        viewPager.setOffscreenPageLimit(formList.size());
    }
    @Override
    protected void initEvents() {
        final int size = formList.size();
        pagerAdapter = new PagerAdapter(getSupportFragmentManager(), formList);

        viewPager.setAdapter(pagerAdapter);

        tabStrip = (PagerSlidingTabStrip) findViewById(R.id.tabs);
        tabStrip.setTextColor(getResources().getColor(R.color.titlesecond));
        tabStrip.setTextSize(Utils.dpToPx(getResources(), 18));
        // Tabs only make sense for several forms; with a single form the strip is hidden and a
        // purpose entry is appended to that form's sub-list.
        if (size > 1) {
            tabStrip.setViewPager(viewPager);
        } else {
            tabStrip.setVisibility(View.GONE);

            List<From> subForms = formList.get(0).getFromList();

            // The appended entry uses typeId 1004 and headerId 3, and goes into the list that
            // getItem later bundles into the page fragment's arguments.
            From visitPurpose = new From();
            visitPurpose.setName("咨询目的");
            visitPurpose.setHeaderId(3);
            visitPurpose.setTitle("如果您还有其他问题，可在此补充说明");
            visitPurpose.setTypeId(1004);
            subForms.add(visitPurpose);


            // 添加询问目的
        }
        // With several forms this screen does not submit; "next step" passes this activity's
        // extras unchanged to FirstVisitSubActivity.
        if (size > 1) {
            setTitle("症状详情");
            setRightBtn("下一步");
            setRightBtnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openActivityWithExtras(FirstVisitSubActivity.class, FirstVisitActivity.this.getIntent().getExtras());
                }
            });
        } else {
            setTitle(formList.get(0).getName() + "详情");
            rightBtn.setText("提交");
            rightBtn.setOnClickListener(new View.OnClickListener() {
                @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
                @Override
                public void onClick(View v) {
                    // The button is disabled while the confirm dialog is open and re-enabled by
                    // the dismiss listener, whichever way the dialog closes.
                    rightBtn.setEnabled(false);
                    AlertDialog.Builder builder = null;
                    // The two-argument theme constructor exists only from API 11, so older devices
                    // get the default dialog style.
                    if(Build.VERSION.SDK_INT>10)
                        builder = new AlertDialog.Builder(context, R.style.transparentDialog);
                    else
                        builder = new AlertDialog.Builder(context);
                    Dialog dialog = builder.setTitle("提示").setMessage("确定发送!").setCancelable(false)
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    submitInquiry();
                                    dialogInterface.dismiss();
                                }
                            })
                            .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    dialogInterface.dismiss();
                                }
                            }).setOnDismissListener(new DialogInterface.OnDismissListener() {
                                @Override
                                public void onDismiss(DialogInterface dialog) {
                                    rightBtn.setEnabled(true);
                                }
                            }).create();
                    // This overrides the builder's setCancelable(false), so back or an outside tap
                    // can close the dialog, and that still runs the dismiss listener.
                    dialog.setCancelable(true);
                    dialog.show();
                }
            });
        }
        findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Confirmation before abandoning the inquiry; the same dialog is shown by
                // onKeyDown for the hardware back key.
                showDialog("确认放弃此次问诊?", "提示", "确认", "取消", new DialogInterface.OnClickListener()
                {
                    @Override
                    public void onClick(DialogInterface dialog, int which)
                    {
                        finish();
                    }
                }, new DialogInterface.OnClickListener()
                {
                    @Override
                    public void onClick(DialogInterface dialog, int which)
                    {
                        dismissDialog();
                    }
                }, true);
            }
        });
    }

    /**
     * Sends the current answers. It stops early if the selected page still has images uploading,
     * and it stores that page's purpose for buildRequestParams.
     */
    private void submitInquiry() {
        AdviceForDoctorLayout suggestionLayout = getSuggestionLayout();
        if (suggestionLayout != null)
        {
            if (!suggestionLayout.isUpLoaded()) {
                // Aborting here leaves no dialog open, so the button is re-enabled directly.
                showToast("正在上传图片，请稍等");
                rightBtn.setEnabled(true);
                return;
            }
            purpose = suggestionLayout.getPurposeDTO();
        }
        showProgressDialog("正在提交");
        ReqManager.getInstance(context).sendRequest(ReqEnum.MODIFYFIRSTINQUIRYFORM, new ReqCallBack() {
            @Override
            public void onReqSuccess(Object o, String methodName) {
                handleSubmitResult((EBPayed) o, methodName);
            }
            // The pay flag decides the path. When true, the extras plus the inquiry and a service
            // label go to OrdersUtils to create an order. When false, the inquiry is already sent,
            // and a dialog leads back to the main activity.
            public void handleSubmitResult(EBPayed o, String methodName) {
                dismissProgressDialog();
                if (o.pay) {
                    Bundle extras = getIntent().getExtras();
                    // getExtras can return null, so a fresh Bundle is used and the order data
                    // still travels.
                    if(null == extras) extras = new Bundle();
                    extras.putSerializable("inquiryDTO", inquiry);
                    extras.putSerializable("serviceDetails", "初诊");
                    OrdersUtils utils = new OrdersUtils(context, extras, ServiceEnum.PBConsultation);
                    if (servicePrice != null) {
                        utils.CreateOrders(servicePrice);
                    } else {
                        utils.CreateOrders();
                    }
                } else {
                    OkDialogFragment ok = new OkDialogFragment(context, "你的问诊咨询已成功发送给医生，医生会在12小时内尽快回复您的问诊意见，如需帮助，可联系示例小秘书！", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            openActivitySimple(EBMainActivity.class);
                            finish();
                        }
                    });
                    // Record listeners are notified before the dialog shows, so the main screen
                    // sees the new inquiry once the user returns.
                    MsgUtils.notifyRecordChanged(context);
                    // The dialog is shown through context cast to FragmentActivity; the context
                    // must be this activity.
                    ok.show(((FragmentActivity) context).getSupportFragmentManager(), "");
                }
            }
            @Override
            public void onReqFailed(String errorMsg) {
                // On failure the error is shown and the button is re-enabled, so the user can
                // submit again.
                showMessage(errorMsg);
                dismissProgressDialog();
                rightBtn.setEnabled(true);
            }
        }, buildRequestParams());
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Coming back from the order flow or the follow-up screen must leave the submit button
        // usable.
        rightBtn.setEnabled(true);

    }

    /**
     * Builds the body in two parts. The head holds the inquiry id, the fixed inquiryType "1", the
     * optional purpose, and a symptomName array of every top-level form key. The second part is
     * the flattened form JSON. For forms keyed "cough" and "fever", symptomName is
     * ["cough","fever"].
     */
    private RequestParams buildRequestParams() {
        List<From> fromList = pagerAdapter.getForms();
        com.alibaba.fastjson.JSONObject head = new com.alibaba.fastjson.JSONObject();
        head.put("inquiryStreamFormId", inquiry.getId());
        head.put("inquiryType", "1");
        if(purpose != null) head.put("purpose", purpose);
        List<String> symptomNames = new ArrayList<>();
        for(int i = 0; i < fromList.size(); i++) {
            symptomNames.add(fromList.get(i).getKey());
        }
        head.put("symptomName", symptomNames);
        JSONObject jsonObject = buildFormJson(fromList);
        JSONObject merge = new JSONObject();
        // The head is added first, so a form key that equals a head key such as "purpose"
        // overwrites the head value.
        merge.putAll(head);
        merge.putAll(jsonObject);
        LogManager.e("FirstVisitActivity", merge.toString());
        RequestParams r = new RequestParams();
        // The whole merged JSON is sent as the string body, not as separate form fields.
        r.setStringParams(merge.toString());
        return r;
    }

    /**
     * Recursively turns the From tree into JSON, and null entries are skipped. A keyed From with a
     * value gives key:value. A keyed From without a value gives key mapped to an object built from
     * its children. An unkeyed From merges its children's entries into the current level. For
     * example, {key "fever", value ""} with children {key "temp", value "38"} and an unkeyed
     * {children [{key "days", value "2"}]} yields {"fever":{"temp":"38","days":"2"}}.
     */
    private JSONObject buildFormJson(List<From> forms) {
        JSONObject json = new JSONObject();
        if(forms == null) return json;
        for(int i = 0; i < forms.size(); i++) {
            From from = forms.get(i);
            if(from == null) continue;
            List<From> subForms = from.getFromList();
            if(!TextUtils.isEmpty(from.getKey())) {
                if(!TextUtils.isEmpty(from.getValue())) {
                    json.put(from.getKey(), from.getValue());
                    continue;
                } else {
                    JSONObject jo = buildFormJson(subForms);
                    // An empty child object is dropped, so a keyed From whose children are
                    // unanswered or null is left out of the body.
                    if(!jo.toString().equals("{}"))
                        json.put(from.getKey(), jo);
                }
            } else if(subForms != null){
                // Merged children can overwrite an earlier key at this level when the keys match.
                json.putAll(buildFormJson(subForms));
            }
        }

        return json;
    }
    /**
     * Purpose taken from the suggestion layout during submitInquiry; it stays null when the
     * selected page has no such layout.
     */
    PurposeDTO purpose;
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed by returning true, so the activity closes only if the user
        // confirms.
        if (keyCode == KeyEvent.KEYCODE_BACK)
        {
            showDialog("确认放弃此次问诊?", "提示", "确认", "取消", new DialogInterface.OnClickListener()
            {
                @Override
                public void onClick(DialogInterface dialog, int which)
                {
                    finish();
                }
            }, new DialogInterface.OnClickListener()
            {
                @Override
                public void onClick(DialogInterface dialog, int which)
                {
                    dismissDialog();
                }
            }, true);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * Request codes for this activity's own camera and gallery launches; results for 1001 and 1002
     * go to the selected page's suggestion layout instead.
     */
    private static final int REQUEST_CAPTURE = 1008;
    private static final int REQUEST_PICK = 1009;
    private String photoPath;
    private String picturePath;



    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled or failed results are ignored, so photoPath keeps whatever value it had.
        if (resultCode == Activity.RESULT_OK)
        {
            switch (requestCode)
            {
                case REQUEST_PICK:
                    handlePickedImage(data);
                    break;

                case REQUEST_CAPTURE:
                    handleCapturedImage();
                    break;

                case 1001:
                    getSuggestionLayout().dealPhotoScan();
                    break;

                case 1002:
                    getSuggestionLayout().dealChoosedPic(data);
                    break;

            }
        }
    }

    /**
     * Opens the system image picker; any launch failure is only printed, and the result returns as
     * REQUEST_PICK.
     */
    public void openGallery()
    {
        try
        {
            Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            startActivityForResult(intent, REQUEST_PICK);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * photoPath is set to a new upload path before launch, because the camera writes there and
     * handleCapturedImage checks that file afterwards.
     */
    public void openCamera()
    {
        try
        {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            photoPath = CacheFileUtils.getUpLoadPhotosPath();
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(photoPath)));
            intent.putExtra("orientation", 0);
            startActivityForResult(intent, REQUEST_CAPTURE);

        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Resolves the picked image's file path in the task's background step, then checks the result
     * and hands a usable path to resultListener. "-1" means the image is narrower than 480 px and
     * "-2" means its height-to-width ratio is outside 0.5 to 2, each shown as a toast. The path
     * may carry extra fields after "|", so only the first segment is tested and used.
     * resultListener must be set before a pick completes.
     */
    private void handlePickedImage(Intent data)
    {

        // A RESULT_OK pick is expected to carry data with an image URI.
        final Uri uri = data.getData();
        final Task<Object, Object, String> task = new Task()
        {
            @Override
            protected Object doInBackground(Object[] params)
            {
                return resolvePath(params);
            }

            @Override
            protected void onPostExecute(Object o)
            {
                onPathResolved((String) o);
            }

            protected String resolvePath(Object... path)
            {
                return Utils.getRealImagePath((Activity) context, uri);
            }

            protected void onPathResolved(String path)
            {
                // photoPath is overwritten with the resolved value, including the error codes, so
                // a later capture check reads whatever was stored last.
                super.onPostExecute(path);
                photoPath = path;
                if ("-1".equals(photoPath))
                {
                    Utils.showToast(context, "图片宽度不能小于480像素");
                }
                else if ("-2".equals(photoPath))
                {
                    Utils.showToast(context, "图片高与宽比例须在<=2且＞=0.5之间");
                }
                else if (photoPath == null || !CacheFileUtils.isExists(photoPath.split("\\|")[0]))
                {
                    Utils.showToast(context, "图片不存在~");
                }
                else
                {
                    // the path may carry extra fields after '|'
                    String[] temp = photoPath.split("\\|");
                    picturePath = temp[0];
                    if (CacheFileUtils.isExists(picturePath))
                    {
                        resultListener.onResultReceived(picturePath);
                    }
                }

            }

        };
        // UI_TOP priority on the shared executor lets this run ahead of other queued tasks.
        task.setPriority(TaskPriority.UI_TOP);
        task.executeOnExecutor(TaskManager.getExecutor());
    }

    /**
     * Checks the file that openCamera asked the camera to write. If it is missing, picturePath is
     * cleared and a toast is shown. Otherwise BitmapUtils processes the file in the background,
     * and the result goes through the same "-1", "-2" and "|"-split checks as a picked image.
     */
    private void handleCapturedImage()
    {
        if (!CacheFileUtils.isExists(photoPath))
        {
            picturePath = null;
            Utils.showToast(this, "图片不存在~");
        }
        else
        {
            final Task<Object, Object, String> task = new Task()
            {
                @Override
                protected Object doInBackground(Object[] params)
                {
                    return resolveAvatarPath(params);
                }

                @Override
                protected void onPostExecute(Object o)
                {
                    onPathResolved((String) o);
                }

                protected String resolveAvatarPath(Object... path)
                {

                    return BitmapUtils.getAvatarPhotos(photoPath, true);
                }

                protected void onPathResolved(String path)
                {
                    super.onPostExecute(path);
                    // The processed result replaces photoPath, so photoPath only matches the
                    // camera target until this point.
                    photoPath = path;

                    if ("-1".equals(photoPath))
                    {
                        Utils.showToast(context, "图片宽度不能小于480像素");
                    }
                    else if ("-2".equals(photoPath))
                    {
                        Utils.showToast(context, "图片高与宽比例须在<=2且＞=0.5之间");
                    }
                    else if (photoPath == null || !CacheFileUtils.isExists(photoPath.split("\\|")[0]))
                    {
                        Utils.showToast(context, "图片不存在~");
                    }
                    else
                    {
                        String[] temp = photoPath.split("\\|");
                        picturePath = temp[0];
                        if (CacheFileUtils.isExists(picturePath))
                        {
                            // Only an existing first path segment reaches the listener; each
                            // failure path ends with a toast.
                            resultListener.onResultReceived(picturePath);
                        }
                    }

                }

            };
            task.setPriority(TaskPriority.UI_TOP);
            task.executeOnExecutor(TaskManager.getExecutor());

        }
    }


    /**
     * Receives the file path of each accepted image; it is set from outside through
     * setResultListener.
     */
    OnActivityResult resultListener;

    public void setResultListener(OnActivityResult resultListener)
    {
        this.resultListener = resultListener;
    }

    /**
     * @return the suggestion layout of the currently selected page
     */
    public AdviceForDoctorLayout getSuggestionLayout() {
        // The lookup uses the tab strip's selected position. It yields null if no fragment has
        // been instantiated for that page.
        return pagerAdapter.getFragment(tabStrip.getSelectedPosition()).getSuggestionLayout();
    }

    /**
     * Creates one FirstInquiryFragment per top-level form and keeps a position-keyed map of them,
     * so getSuggestionLayout can reach the live fragment of the selected tab.
     */
    public class PagerAdapter extends FragmentPagerAdapter {
        List<From> forms;
        @SuppressLint("UseSparseArrays")
        Map<Integer, FirstInquiryFragment> fragments = new HashMap<>();

        /**
         * Returns the same list given to the constructor, which buildRequestParams serializes
         * after the pages have edited its entries.
         */
        public List<From> getForms() {
            return forms;
        }

        public PagerAdapter(FragmentManager fm, List<From> forms) {
            super(fm);
            this.forms = forms;
        }

        @Override
        public Fragment getItem(int position) {
            Bundle dts = new Bundle();
            // Each page gets its form's sub-list and the inquiry id; the cast requires the
            // sub-list to be Serializable for the Bundle.
            dts.putSerializable("list", (Serializable)forms.get(position).getFromList());
            dts.putString("id", inquiry.getId());
            Fragment fragment = FirstInquiryFragment.newInstance(dts);
            // getItem runs only when the fragment manager has no fragment for the position.
            // Restored fragments are recorded in instantiateItem, keyed by page position.
            fragments.put(position, (FirstInquiryFragment)fragment);

            return fragment;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            Object item = super.instantiateItem(container, position);
            // Records the fragment on every instantiation, whether created by getItem or
            // reattached by the FragmentManager after a restore.
            fragments.put(position, (FirstInquiryFragment) item);
            return item;
        }

        @Override
        public int getCount() {
            return forms.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // The form name becomes the tab label, which is shown only when there are several
            // forms.
            return forms.get(position).getName();
        }

        public FirstInquiryFragment getFragment(int indx) {
            return fragments.get(indx);
        }
    }
}

/*
 * Runs the screen where the user writes the purpose of a follow-up inquiry, submits it, and is
 * then sent to payment or to the chat session. onCreate reads the inquiry id, doctor, type, text
 * and voucher from the Intent into fields and seeds the AdviceForDoctorLayout. The title-bar
 * submit button checks the text, asks for confirmation and calls commit(), which posts getBody()
 * through mInquiryApi. Depending on the reply, the flow opens PaymentActivity or calls
 * loadSessionFormNet. The static overloads of that method sync unreceived messages, find the
 * session in the local database and open it, or fall back to Main3Activity.
 */
package com.obribex.child.ui.activity;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.obribex.child.EBAppHelper;
import com.obribex.child.R;
import com.obribex.child.api.InquiryApi;
import com.obribex.child.ui.adapter.RpcServiceMassCallbackAdapter;
import com.obribex.child.ui.component.AdviceForDoctorLayout;
import com.obribex.child.ui.entity.ModifyInquiryPurposeVO;
import com.obribex.child.ui.entity.inquiry.ConfirmCreateSubsequentVisitCommand;
import com.obribex.child.ui.manager.ActivityManager;
import com.obribex.child.ui.manager.SessionManager;
import com.obribex.children.ui.home.Main3Activity;
import com.obribex.commons.common.IntentClass;
import com.obribex.commons.database.EBDBManager;
import com.obribex.commons.database.SessionInfo;
import com.obribex.commons.entity.BusinessDataBean;
import com.obribex.commons.entity.response.VoucherInfo;
import com.obribex.commons.protocol.ReqCallBack;
import com.obribex.commons.task.TaskManager;
import com.obribex.commons.ui.EBBaseActivity;
import com.obribex.commons.util.ActivityHelper;
import com.obribex.commons.util.Statistic;
import com.obribex.commons.widget.BtnBack;
import com.obribex.commons.widget.emoji.EmojiconEditText;
import com.imhuayou.task.Task;
import com.imhuayou.task.TaskPriority;

import thunder.annotations.RpcService;

/**
 * Extends EBBaseActivity, which supplies onCreated, the dialog helpers, rightBtn, context and view
 * used below, since none of these are declared here.
 */
public class XiaochuanInquiryActivity extends EBBaseActivity {


    @BindView(R.id.btn_back)
    BtnBack btnBack;
    @BindView(R.id.txtTitle)
    TextView          txtTitle;
    @BindView(R.id.custom_todolsit_top_info)
    TextView          customTodolsitTopInfo;
    @BindView(R.id.custom_todolsit_bottom_info)
    TextView          customTodolsitBottomInfo;
    @BindView(R.id.title)
    RelativeLayout    title;
    @BindView(R.id.txtTitleRight)
    RadioButton       txtTitleRight;
    @BindView(R.id.advice_et)
    EmojiconEditText  adviceEt;
    @BindView(R.id.inquirySuggestionLayout)
    AdviceForDoctorLayout inquirySuggestionLayout;
    @BindView(R.id.pic_tips_layout)
    LinearLayout picTipsLayout;

    /**
     * Form id of the inquiry. It is given to the layout, sent in the request body, and put into
     * the payment's business data.
     */
    String inquiryStreamFormId;
    String doctorName;
    /**
     * Voucher read from the Intent. It is used only to forward to PaymentActivity.
     */
    VoucherInfo data;
    /**
     * Doctor id, read from the "STRING" extra. It is forwarded to PaymentActivity.
     */
    private String mDoctorId;
    /**
     * Inquiry type sent in the request body. It is 13 when the Intent has no "INTEGER" extra.
     */
    private int inquiryType;
    private String content;
    /**
     * The same view as inquirySuggestionLayout, fetched by id in onCreate. It holds the entered
     * text and the upload state, and it builds the purpose DTO sent by getBody().
     */
    private AdviceForDoctorLayout suggestionLayout;

    @RpcService
    InquiryApi mInquiryApi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onCreated(R.layout.activity_xiaochuan_inquiry);
        inquiryStreamFormId = getIntent().getStringExtra("InquiryStreamFormId");
        doctorName = getIntent().getStringExtra("doctorName");
        // Doctor id, type and voucher are read under the generic keys "STRING", "INTEGER" and
        // "PARCELABLE". In startActivity these values are added without named keys.
        inquiryType = getIntent().getIntExtra("INTEGER",13);
        mDoctorId=getIntent().getStringExtra("STRING");
        content = getIntent().getStringExtra("content");
        data = getIntent().getParcelableExtra("PARCELABLE");
        suggestionLayout=(AdviceForDoctorLayout)findViewById(R.id.inquirySuggestionLayout);
        suggestionLayout.setInquiryStreamFormId(inquiryStreamFormId);
        // TextUtils.isEmpty is true for both null and "". A missing content extra therefore starts
        // the editor with "" rather than passing null.
        if (TextUtils.isEmpty(content)) {
            suggestionLayout.setInPutTextStr("");
        } else {
            suggestionLayout.setInPutTextStr(content);
        }
        suggestionLayout.setiScence(3);
        suggestionLayout.setvScence(5);
    }

    @Override
    protected void bindListener() {
        super.bindListener();
        // The title back button asks before finishing. Choosing cancel only dismisses the dialog
        // and keeps the entered text.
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
        setRightBtnClickListener(new View.OnClickListener() {
            @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
            @Override
            public void onClick(View v) {
                // The text is trimmed before counting, so surrounding spaces do not count. For
                // example, "  headache  " is 8 characters after trimming and is rejected with the
                // 10-character message.
                if (suggestionLayout.getInPutTextStr().trim().length() < 10) {
                    showMessage("请详细填写病情，不少于10个字");
                } else {
                    // The button is disabled while the confirmation is showing, so a second tap
                    // cannot open another dialog. The dismiss listener below turns it back on
                    // however the dialog closes.
                    rightBtn.setEnabled(false);
                    AlertDialog.Builder alertDialogBuilder;
                    // The themed Builder constructor exists only from API 11, so older devices get
                    // a dialog in the default style.
                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD_MR1) {
                        alertDialogBuilder = new AlertDialog.Builder(context, R.style.transparentDialog);
                    } else {
                        alertDialogBuilder = new AlertDialog.Builder(context);
                    }
                    AlertDialog alertDialog = alertDialogBuilder
                            .setTitle("提示")
                            .setMessage("确定发送!")
                            .setCancelable(false)
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int whichButton) {
                                    // commit() starts the request before dismiss() runs. The
                                    // dismiss listener then re-enables the button after the submit
                                    // has already begun.
                                    commit();
                                    dialog.dismiss();
                                }
                            })
                            .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int whichButton) {
                                    dialog.dismiss();
                                }
                            })
                            .setOnDismissListener(new DialogInterface.OnDismissListener() {
                                @Override
                                public void onDismiss(DialogInterface dlg) {
                                    rightBtn.setEnabled(true);
                                }
                            })
                            .create();
                    // This later call overrides the builder's setCancelable(false), so the back
                    // key can cancel the dialog. Cancelling still dismisses it, which re-enables
                    // the button.
                    alertDialog.setCancelable(true);
                    alertDialog.show();

                }
            }

        });
    }

    @Override
    protected void bindUI() {
        // rightBtn must be assigned here because onResume and the submit handler both use it.
        rightBtn = (RadioButton) findViewById(R.id.txtTitleRight);
        setTitle("问诊目的");
        setRightBtn("提交");
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Re-enables submit every time the screen returns to the foreground. A disable that was
        // not undone before leaving therefore does not carry over.
        rightBtn.setEnabled(true);
    }
    /**
     * Submits the purpose. While the layout reports isUpLoaded() as false, it only shows a toast
     * and returns, without a progress dialog or request. Otherwise it shows a progress dialog, and
     * the callback branches below decide how that dialog is closed.
     */
    private void commit() {

        //不可提交
        if(suggestionLayout!=null&&!suggestionLayout.isUpLoaded()){
                showToast("正在上传图片，请稍等");
            return;
    }
        showProgressDialog("正在提交");
        Statistic.onEvent(context, "consultObjectiveFinishConfirm");

        //确认提交并支付
        mInquiryApi.doPostInquirySubsequentRequest(getBody(), new RpcServiceMassCallbackAdapter<ModifyInquiryPurposeVO>(context) {

            @Override
            public void success(ModifyInquiryPurposeVO vo) {

                XiaochuanInquiryActivity.this.view.setEnabled(true);
                Statistic.onEvent(XiaochuanInquiryActivity.this.context, "consultObjectiveFinishClick",true);
                // There are three outcomes. An order with needPay 1 opens PaymentActivity with the
                // order's price, group id and group number, the new session id and this screen's
                // voucher. An order with any other needPay value opens the session through
                // loadSessionFormNet, which dismisses the progress dialog when it finishes. No
                // order at all just closes the progress dialog.
                if(vo.createOrder!=null){
                       if(vo.createOrder.needPay==1) {
                           PaymentActivity.startActivity(XiaochuanInquiryActivity.this.context, doctorName, PaymentActivity.ONLINECONSULTATION,
                                   vo.createOrder.price,
                                   vo.createOrder.orderGroupId, mDoctorId,
                                   null, 0, false, false,
                                   new BusinessDataBean(inquiryStreamFormId, null, vo.sessionId, vo.createOrder.confirmPayment.orderId), null,
                                   data,vo.createOrder.orderGroupNo,vo.baseOpenInfos);
                       }else{//支付完成
                           loadSessionFormNet(XiaochuanInquiryActivity.this,vo.sessionId);
                   }
                }else{
                      XiaochuanInquiryActivity.this.dismissProgressDialog();
                }
            }

            @Override
            public void failed(String statusCode, String message) {
                // On failure the inherited view is disabled, and the progress dialog is closed
                // before the adapter's default failure handling runs. The click is then logged as
                // unsuccessful.
                XiaochuanInquiryActivity.this.view.setEnabled(false);
                XiaochuanInquiryActivity.this.dismissProgressDialog();
                super.failed(statusCode, message);
                Statistic.onEvent(XiaochuanInquiryActivity.this.context, "consultObjectiveFinishClick",false);
            }
        });

    }




    /**
     * Opens the session with this id after a message sync. Once the session is shown, other
     * activities are cleared.
     */
    public static void loadSessionFormNet(final EBBaseActivity context,
                                          final String mInquiryId) {
        loadSessionFormNet( context, mInquiryId,null,null,true);
    }

    /**
     * Same as the overload above, but it finds the friend session by doctor and team instead of by
     * session id.
     */
    public static void loadSessionFormNet(final EBBaseActivity context, String doctorId, String fromDoctorTeamId) {
        loadSessionFormNet( context, null,doctorId,fromDoctorTeamId,true);
    }
    /**
     * 直接从本地加载session
     */
    public static void loadSessionFormDB(final Context context, String doctorId, String fromDoctorTeamId){
        // Tries the local database first, without a message sync. Only when no session is stored
        // for this doctor and team does it fall back to the network path, with clearActivity false
        // so the back stack is kept.
        SessionInfo sessionInfo = EBDBManager.getInstance(context).getFriendSessionInfoByDoctorId(doctorId, fromDoctorTeamId);
        if(sessionInfo!=null) {
            SessionManager sessionManager = new SessionManager(context);
            sessionManager.startActivity(sessionInfo);

        }else{
            loadSessionFormNet( context, null,doctorId,fromDoctorTeamId,false);
        }
    }

    /**
     * 直接从本地加载session
     */
    public static void loadSessionFormDB(final Context context, String doctorId, String fromDoctorTeamId ,int doctorClass){
        // Same local-first lookup. The difference is that doctorClass is passed to SessionManager
        // and to the network fallback.
        SessionInfo sessionInfo = EBDBManager.getInstance(context).getFriendSessionInfoByDoctorId(doctorId, fromDoctorTeamId);
        if(sessionInfo!=null) {
            SessionManager sessionManager = new SessionManager(context,doctorClass);
            sessionManager.startActivity(sessionInfo);
        }else{
            loadSessionFormNet( context, null,doctorId,fromDoctorTeamId,false,doctorClass);
        }
    }

    /**
     * Syncs messages, then opens the matching session. A background task reads the last modify
     * time from the database. onPostExecute then asks EBAppHelper for messages since that time. On
     * success the session is looked up and, if found, opened; when clearActivity is true,
     * destoryActivitiesWithOutSessionActivity is also called. If no session is found, an
     * EBBaseActivity caller is sent to Main3Activity and finished, unless the caller already is
     * Main3Activity.
     */
    public static void loadSessionFormNet(final Context context,
                                          final String mInquiryId, final String doctorId, final String fromDoctorTeamId
            ,final boolean clearActivity) {


        Task<Object, String, Long> getAllFriendTask = new Task<Object, String, Long>() {
            @Override
            protected Long doInBackground(Object... values) {
                // The database read runs off the UI thread. Its result is the start point for the
                // message query.
                return  EBDBManager.getInstance(context).getLastModifyTime();

            }

            @Override
            protected void onPostExecute(final Long lastModifyTime) {
                super.onPostExecute(lastModifyTime);
                EBAppHelper.getInstance(context).queryUnReceiveMessage(lastModifyTime,new ReqCallBack(){
                    @Override
                    public void onReqSuccess(Object result, String given) {
                        SessionInfo sessionInfo;
                        // mInquiryId takes priority. When it is set, doctorId and fromDoctorTeamId
                        // are ignored.
                        if(mInquiryId!=null){
                            sessionInfo = EBDBManager.getInstance(context).getSessionInfoBySId(mInquiryId);
                        }else{
                            sessionInfo = EBDBManager.getInstance(context).getFriendSessionInfoByDoctorId(doctorId, fromDoctorTeamId);
                        }
                        if (sessionInfo != null) {

                            SessionManager sessionManager = new SessionManager(context);
                            sessionManager.startActivity(sessionInfo);
                            // The progress dialog and navigation are handled only when context is
                            // an EBBaseActivity. A plain Context still gets the session opened,
                            // but nothing else happens.
                            if(context instanceof  EBBaseActivity){
                                ((EBBaseActivity) context).dismissProgressDialog();
                            }

                            if(clearActivity){
                                ActivityManager.destoryActivitiesWithOutSessionActivity();

                            }
                        } else {

                            if(context instanceof  EBBaseActivity){
                                ((EBBaseActivity) context).dismissProgressDialog();
                            }

                            // Skipping this when the caller is Main3Activity avoids starting the
                            // home screen over itself and then finishing it.
                            if(!(context instanceof Main3Activity)) {
                                if(context instanceof  EBBaseActivity) {
                                    ((EBBaseActivity) context).nativeStartActivity(Main3Activity.class);
                                    ((EBBaseActivity) context).finish();
                                }
                            }
                        }
                    }

                    @Override
                    public void onReqFailed(String errString) {
                        // On a failed query, a plain thread polls EBAppHelper's isLoadingSession
                        // flag once a second and waits until it is false before reading the
                        // database. An interrupt is printed, and the loop keeps waiting.
                        Thread thread = new Thread(new Runnable() {
                            @Override
                            public void run() {
                                while (EBAppHelper.getInstance(context).isLoadingSession) {
                                    try {
                                        Thread.sleep(1000);
                                    } catch (InterruptedException e) {
                                        e.printStackTrace();
                                    }
                                }
                                SessionInfo sessionInfo;
                                if(mInquiryId!=null){
                                    sessionInfo = EBDBManager.getInstance(context).getSessionInfoBySId(mInquiryId);
                                }else{
                                    sessionInfo = EBDBManager.getInstance(context).getFriendSessionInfoByDoctorId(doctorId, fromDoctorTeamId);
                                }
                                // The result is handed back with runOnUiThread, which needs an
                                // Activity. For any other Context the lookup result is dropped,
                                // and neither a session nor Main3Activity is opened.
                                if(context instanceof  EBBaseActivity) {
                                    final SessionInfo finalSessionInfo = sessionInfo;
                                    ((EBBaseActivity) context).runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (finalSessionInfo != null) {
                                                ((EBBaseActivity) context).dismissProgressDialog();
                                                SessionManager sessionManager = new SessionManager(context);
                                                sessionManager.startActivity(finalSessionInfo);

                                                if(clearActivity){
                                                    ActivityManager.destoryActivitiesWithOutSessionActivity();

                                                }
                                            } else {
                                                ((EBBaseActivity) context).dismissProgressDialog();

                                                if(!(context instanceof Main3Activity)) {
                                                    ((EBBaseActivity) context).nativeStartActivity(Main3Activity.class);
                                                    ((EBBaseActivity) context).finish();
                                                }
                                            }
                                        }
                                    });
                                }
                            }
                        });
                        thread.start();
                    }
                });
            }
        };
        getAllFriendTask.setPriority(TaskPriority.UI_TOP);
        getAllFriendTask.executeOnExecutor(TaskManager.getExecutor());
    }

    /**
     * Same flow as the five-argument version, except that the success path builds SessionManager
     * with doctorClass.
     */
    public static void loadSessionFormNet(final Context context,
                                          final String mInquiryId, final String doctorId, final String fromDoctorTeamId
            ,final boolean clearActivity,final int doctorClass) {

        Task<Object, String, Long> getAllFriendTask = new Task<Object, String, Long>() {
            @Override
            protected Long doInBackground(Object... values) {
                return  EBDBManager.getInstance(context).getLastModifyTime();

            }

            @Override
            protected void onPostExecute(final Long lastModifyTime) {
                super.onPostExecute(lastModifyTime);
                EBAppHelper.getInstance(context).queryUnReceiveMessage(lastModifyTime,new ReqCallBack(){
                    @Override
                    public void onReqSuccess(Object result, String given) {
                        SessionInfo sessionInfo;
                        if(mInquiryId!=null){
                            sessionInfo = EBDBManager.getInstance(context).getSessionInfoBySId(mInquiryId);
                        }else{
                            sessionInfo = EBDBManager.getInstance(context).getFriendSessionInfoByDoctorId(doctorId, fromDoctorTeamId);
                        }
                        if (sessionInfo != null) {

                            SessionManager sessionManager = new SessionManager(context,doctorClass);
                            sessionManager.startActivity(sessionInfo);
                            if(context instanceof  EBBaseActivity){
                                ((EBBaseActivity) context).dismissProgressDialog();
                            }

                            if(clearActivity){
                                ActivityManager.destoryActivitiesWithOutSessionActivity();

                            }
                        } else {

                            if(context instanceof  EBBaseActivity){
                                ((EBBaseActivity) context).dismissProgressDialog();
                            }

                            if(!(context instanceof Main3Activity)) {
                                if(context instanceof  EBBaseActivity) {
                                    ((EBBaseActivity) context).nativeStartActivity(Main3Activity.class);
                                    ((EBBaseActivity) context).finish();
                                }
                            }
                        }
                    }

                    @Override
                    public void onReqFailed(String errString) {
                        Thread thread = new Thread(new Runnable() {
                            @Override
                            public void run() {
                                while (EBAppHelper.getInstance(context).isLoadingSession) {
                                    try {
                                        Thread.sleep(1000);
                                    } catch (InterruptedException e) {
                                        e.printStackTrace();
                                    }
                                }
                                SessionInfo sessionInfo;
                                if(mInquiryId!=null){
                                    sessionInfo = EBDBManager.getInstance(context).getSessionInfoBySId(mInquiryId);
                                }else{
                                    sessionInfo = EBDBManager.getInstance(context).getFriendSessionInfoByDoctorId(doctorId, fromDoctorTeamId);
                                }
                                if(context instanceof  EBBaseActivity) {
                                    final SessionInfo finalSessionInfo = sessionInfo;
                                    ((EBBaseActivity) context).runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (finalSessionInfo != null) {
                                                ((EBBaseActivity) context).dismissProgressDialog();
                                                SessionManager sessionManager = new SessionManager(context);
                                                sessionManager.startActivity(finalSessionInfo);

                                                if(clearActivity){
                                                    ActivityManager.destoryActivitiesWithOutSessionActivity();

                                                }
                                            } else {
                                                ((EBBaseActivity) context).dismissProgressDialog();

                                                if(!(context instanceof Main3Activity)) {
                                                    ((EBBaseActivity) context).nativeStartActivity(Main3Activity.class);
                                                    ((EBBaseActivity) context).finish();
                                                }
                                            }
                                        }
                                    });
                                }
                            }
                        });
                        thread.start();
                    }
                });
            }
        };
        getAllFriendTask.setPriority(TaskPriority.UI_TOP);
        getAllFriendTask.executeOnExecutor(TaskManager.getExecutor());
    }

    /**
     * Builds the request from the id and type taken from the Intent. purpose stays unset when
     * suggestionLayout is null.
     */
    private ConfirmCreateSubsequentVisitCommand getBody() {
        ConfirmCreateSubsequentVisitCommand body=new ConfirmCreateSubsequentVisitCommand();
        body.inquiryStreamFormId=inquiryStreamFormId;
        body.inquiryType=inquiryType;
        if(suggestionLayout!=null){
            body.purpose=suggestionLayout.getPurposeDTO();
        }
        return body;
    }

    /**
     * 重写按键事件
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        /** 退出按钮的实现 */
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Returning true below consumes the back key, so the activity closes only through the
            // dialog's confirm action. Other keys go to the default handling.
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
        // Cancelled or failed results are ignored.
        if (resultCode != RESULT_OK) {
            return;
        }
        // Camera results are handled without the returned Intent. Album results pass the Intent to
        // the layout so it can read the chosen picture. Other request codes are ignored, as are
        // results that are not RESULT_OK.
        switch (requestCode) {
            case AdviceForDoctorLayout.RETURN_IMAGE_FROM_CAMERA:
                suggestionLayout.dealPhotoScan();
                break;
            case AdviceForDoctorLayout.RETURN_IMAGE_FROM_ALBUM:
                suggestionLayout.dealChoosedPic(data);
                break;
            default:
                break;
        }
    }




    /**
     * Builds the Intent that onCreate reads: three extras with named keys, plus the doctor id,
     * voucher and inquiry type added without keys, which onCreate reads under "STRING",
     * "PARCELABLE" and "INTEGER".
     */
    public static void startActivity(Context context,String inquiryStreamFormId,String doctorName,String content,String mDoctorId,int inquiryType,VoucherInfo data){
        IntentClass mIntent = new IntentClass();
        mIntent
                .addString("InquiryStreamFormId", inquiryStreamFormId)
                .addString("doctorName", doctorName)
                .addString("content", content)
                .addString(mDoctorId)
                .addParcelable(data)
                .addInteger(inquiryType)
                .bindIntent(context, XiaochuanInquiryActivity.class);
        ActivityHelper.startActivity(mIntent);
    }
}

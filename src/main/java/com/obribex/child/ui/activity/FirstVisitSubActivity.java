/*
 * Shows the first-inquiry purpose screen and submits it. The intent supplies a list of From form
 * nodes and an inquiry id, and AdviceForDoctorLayout collects the purpose data and images. On
 * submit, the button is disabled and a confirmation dialog opens. conmmit then waits for image
 * uploads, merges fixed fields, symptom names and the flattened node values from getValues into
 * one JSON object, converts it to ModifyFirstInquiryFormCommand and posts it through mInquiryApi.
 * Both the back button and the hardware back key ask for confirmation before finishing. Camera and
 * album results are passed on to the layout.
 */
package com.obribex.child.ui.activity;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.obribex.child.R;
import com.obribex.child.api.InquiryApi;
import com.obribex.child.tools.MsgUtils;
import com.obribex.child.ui.adapter.RpcServiceMassCallbackAdapter;
import com.obribex.child.ui.component.AdviceForDoctorLayout;
import com.obribex.child.ui.entity.From;
import com.obribex.child.ui.entity.inquiry.ModifyFirstInquiryFormCommand;
import com.obribex.child.ui.entity.inquiry.PurposeDTO;
import com.obribex.children.ui.home.Main3Activity;
import com.obribex.commons.entity.CreateOrderDto;
import com.obribex.commons.entity.request.SessionParamEntity;
import com.obribex.commons.manager.LoginManager;
import com.obribex.commons.ui.EBBaseActivity;
import com.obribex.commons.widget.OkDialogFragment;
import com.lidroid.xutils.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

import thunder.annotations.RpcService;

/**
 * Description：第一次问诊
 */
public class FirstVisitSubActivity extends EBBaseActivity {
    /**
     * mInquiryId comes from the "STRING0" extra; it is sent as inquiryStreamFormId and handed to
     * the layout. mDoctorName is read from the "STRING" extra.
     */
    private String mInquiryId, mDoctorName;
    /**
     * Top-level form nodes from the "list" extra; conmmit and getBody dereference it without a
     * null check.
     */
    List<From> list;
    /**
     * Stays null until conmmit reads it from the layout once uploads are done; "purpose" is only
     * sent when it is non-null.
     */
    PurposeDTO mPurposeDTO;
    /**
     * FirstVisitSubActivity_Thunder.bind assigns this; unbind calls RpcClientImpl.release and then
     * sets it to null.
     */
    @RpcService
    InquiryApi mInquiryApi;
    AdviceForDoctorLayout adviceForDoctorLayout;

    /**
     * The intent is parsed before the layout receives mInquiryId, so the layout gets the id from
     * the extras rather than null.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onCreated(R.layout.activity_firstvisit_sub);
        parseIntentBundle();
        adviceForDoctorLayout = (AdviceForDoctorLayout) findViewById(R.id.inquirySuggestionLayout);
        adviceForDoctorLayout.setiScence(3);
        adviceForDoctorLayout.setvScence(5);
        adviceForDoctorLayout.setInquiryStreamFormId(mInquiryId);
        setTitle("问诊目的");
        rightBtn.setText("提交");
        rightBtn.setOnClickListener(new View.OnClickListener() {
            @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
            @Override
            public void onClick(View v) {
                // Disabling blocks a second dialog from a double tap. The button is enabled again
                // on dialog dismiss, in onResume, or when conmmit stops for pending uploads.
                rightBtn.setEnabled(false);
                // The builder constructor that takes a theme exists from API 11, so older systems
                // get the plain builder.
                Dialog dialog = (android.os.Build.VERSION.SDK_INT > 10 ? new AlertDialog.Builder(context, R.style.transparentDialog) : new AlertDialog.Builder(context))
                        .setTitle("提示")
                        .setMessage("确定发送!")
                        .setCancelable(false)

                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // conmmit runs first; the dismiss that follows fires the listener
                                // that re-enables the button.
                                conmmit();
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
                        }).setOnDismissListener(new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialog) {
                                rightBtn.setEnabled(true);
                            }
                        })
                        .create();
                // This overrides the builder's setCancelable(false), so the back key can cancel
                // the dialog, and cancelling still dismisses it and re-enables the button.
                dialog.setCancelable(true);
                dialog.show();
            }
        });
        // The on-screen back button asks the same confirmation as the hardware back key in
        // onKeyDown.
        findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialog(
                        "确认放弃此次问诊?", "提示", "确认", "取消", new DialogInterface.OnClickListener() {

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

    /**
     * Sends the first-inquiry form. It returns early with a toast while the layout still has
     * images uploading. Otherwise it shows progress and posts the merged payload, and the callback
     * hides progress on both success and failure.
     */
    private void conmmit() {
        if (null != adviceForDoctorLayout) {
            if (!adviceForDoctorLayout.isUpLoaded()) {
                showToast("正在上传图片，请稍等");
                rightBtn.setEnabled(true);
                return;
            } else {
                mPurposeDTO = adviceForDoctorLayout.getPurposeDTO();
            }
        }
        showProgressDialog("正在提交");
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("inquiryStreamFormId", mInquiryId);
        jsonObject.put("inquiryType", "1");
        if (null != mPurposeDTO)
            jsonObject.put("purpose", mPurposeDTO);

        // Every top-level node adds its key in list order, even an empty one; nodes keyed "a", "",
        // "b" give ["a","","b"].
        List<String> symptomName = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            symptomName.add(list.get(i).getKey());
        }
        jsonObject.put("symptomName", symptomName);
        JSONObject jsonObject1 = getValues(list);

        // jsonObject1 is added last, so a form node key equal to a fixed field such as
        // "inquiryType" replaces that field's value.
        JSONObject o = new JSONObject();
        o.putAll(jsonObject);
        o.putAll(jsonObject1);

        ModifyFirstInquiryFormCommand job = o.toJavaObject(ModifyFirstInquiryFormCommand.class);
        mInquiryApi.doPostInquiryFirstRequest(job, new RpcServiceMassCallbackAdapter<CreateOrderDto>(context) {
            @Override
            public void success(CreateOrderDto orderDto) {
                view.setEnabled(true);
                dismissProgressDialog();
                // A null order only clears the progress dialog; nothing further is shown.
                if (null != orderDto) {
                    if (orderDto.needPay == 1) {
                        SessionParamEntity entity = new SessionParamEntity();
                        entity.senderHeaderUrl = LoginManager.getInstance().getHeadUrl();
                        entity.senderName = LoginManager.getInstance().getUserName();
                        entity.senderId = LoginManager.getInstance().getUserId();
                        entity.sessionId = orderDto.id;
                        entity.sessionStatus = 1;
                    } else {
                        // Any needPay other than 1 shows the confirmation fragment, and tapping it
                        // opens Main3Activity and closes this screen.
                        OkDialogFragment fragment = new OkDialogFragment(context,
                                "你的问诊咨询已成功发送给医生，医生会在12小时内尽快回复您的问诊意见，如需帮助，可联系客服！",
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        nativeStartActivity(Main3Activity.class);
                                        finish();
                                    }
                                });
                        MsgUtils.updateHomeFragmentXiaoXi(context);
                        // The cast needs context to be a FragmentActivity to get a support
                        // fragment manager.
                        fragment.show(((FragmentActivity) context).getSupportFragmentManager(), "");
                    }
                }
            }

            // The UI is restored before the adapter's default failure handling in super.failed
            // runs.
            @Override
            public void failed(String errorCode, String errorMessage) {
                view.setEnabled(true);
                dismissProgressDialog();
                super.failed(errorCode, errorMessage);
            }
        });
    }

    /**
     * Reads the node list and ids from the extras. A missing list calls finish(), which only
     * schedules closing, so onCreate still runs to its end.
     */
    private void parseIntentBundle() {
        Intent intent = getIntent();
        // With no intent or no extras, every field stays null.
        if (null != intent) {
            Bundle bun = intent.getExtras();
            if (null != bun) {
                list = (List<From>) bun.getSerializable("list");
                mDoctorName = intent.getStringExtra("STRING");
                mInquiryId = intent.getStringExtra("STRING0");
                if (null == list) {
                    finish();
                }

            }
        }
    }

    /**
     * Re-enables submit each time the screen returns to the foreground, for example after the
     * camera or album.
     */
    @Override
    protected void onResume() {
        super.onResume();
        rightBtn.setEnabled(true);
    }

    /**
     * Builds the same merged payload as conmmit, but as a string request body. It uses whatever
     * mPurposeDTO the last conmmit stored.
     */
    private RequestParams getBody() {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("inquiryStreamFormId", mInquiryId);
        jsonObject.put("inquiryType", "1");
        if (null != mPurposeDTO)
            jsonObject.put("purpose", mPurposeDTO);

        List<String> symptomName = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            symptomName.add(list.get(i).getKey());
        }
        jsonObject.put("symptomName", symptomName);
        JSONObject jsonObject1 = getValues(list);

        JSONObject o = new JSONObject();
        o.putAll(jsonObject);
        o.putAll(jsonObject1);
        RequestParams params = new RequestParams();
        params.setStringParams(o.toString());
        return params;
    }

    /**
     * 遍历所有的结点
     */
    private JSONObject getValues(List<From> data) {
        // Flattens the node tree recursively. For example, [{key "a", value "1"}, {key "b",
        // children [{key "c", value "2"}]}, {no key, children [{key "d", value "3"}]}] gives
        // {"a":"1","b":{"c":"2"},"d":"3"}. A later duplicate key overwrites an earlier one.
        JSONObject obj = new JSONObject();
        if (null != data) {
            for (int i = 0; i < data.size(); i++) {
                From froms = data.get(i);
                if (null != froms) {
                    List<From> list = froms.getFromList();
                    if (!TextUtils.isEmpty(froms.getKey())) {
                        // A non-empty value takes priority, and that node's children are then
                        // ignored.
                        if (!TextUtils.isEmpty(froms.getValue())) {
                            obj.put(froms.getKey(), froms.getValue());
                        } else {
                            JSONObject object = getValues(list);
                            // A keyed node whose children yield nothing, or that has null
                            // children, is left out rather than written as an empty object.
                            if (!object.toString().equals("{}")) {
                                obj.put(froms.getKey(), object);
                            }
                        }
                    } else {
                        // The result for a keyless node's children is merged, so their keys
                        // go straight into obj.
                        if (null != list)
                            obj.putAll(getValues(list));
                    }

                }
            }
        }
        return obj;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean n;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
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
            // Returning true consumes the back key, so the activity only closes through the
            // dialog's confirm button.
            n = true;
        } else {
            n = super.onKeyDown(keyCode, event);
        }

        return n;

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results are handled. The layout's codes are passed on to it, and
        // anything else is ignored.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // The camera result is handled without the returned intent, while the album result
                // needs data for the chosen picture.
                case AdviceForDoctorLayout.RETURN_IMAGE_FROM_CAMERA:
                    adviceForDoctorLayout.dealPhotoScan();
                    break;
                case AdviceForDoctorLayout.RETURN_IMAGE_FROM_ALBUM:
                    adviceForDoctorLayout.dealChoosedPic(data);
                    break;
                default:
                    break;
            }
        }

    }

}

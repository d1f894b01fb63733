package com.obribex.mass.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.obribex.commons.database.EBDBManager;
import com.obribex.commons.database.MsgInfo;
import com.obribex.commons.entity.TextMsgBody;
import com.obribex.commons.manager.LoginManager;
import com.obribex.commons.protocol.ReqCallBack;
import com.obribex.commons.protocol.ReqEnum;
import com.obribex.commons.protocol.ReqManager;
import com.obribex.commons.task.TaskManager;
import com.obribex.commons.ui.EBBaseActivity;
import com.obribex.child.EBMainActivity;
import com.obribex.mass.R;
import com.obribex.child.ui.adapter.MessageCenterListAdapter;
import com.obribex.child.ui.entity.RecordDTO;
import com.obribex.commons.ui.EBPushMsgMananger;
import com.imhuayou.task.Task;
import com.imhuayou.task.TaskPriority;
import com.lidroid.xutils.http.RequestParams;

import in.srain.cube.views.ptr.PtrClassicDefaultHeader;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * @Package: com.obribex.mass.ui.activity
 * @ClassName: Useless_MessageCenterActivity
 * @Description: 消息中心
 */
public class Useless_MessageCenterActivity extends EBBaseActivity implements View.OnClickListener, EBPushMsgMananger.ReceiveMsgListener {
    /**
     * Field initializer holding the activity itself, used wherever a Context is needed, including
     * inside the anonymous callbacks.
     */
    private Context messageContext = this;
    private ArrayList<RecordDTO> messageList = new ArrayList<>();
    private MessageCenterListAdapter messageAdapter;
    private PtrFrameLayout ptrFrameLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupLayout(R.layout.activity_message_center);
    }

    /**
     * 查询未读消息
     */
    private void resetResourcesConfiguration() {
        RequestParams requestParams = new RequestParams();
        requestParams.addRequestParameter("userUnread", "true");
        requestParams.addRequestParameter("doctorUnread", "false");
        ReqManager.getInstance(messageContext).sendRequest(ReqEnum.QUERYUNREADMESSAGE, new ReqCallBack<ArrayList<RecordDTO>>() {
            @Override
            public void onReqSuccess(ArrayList<RecordDTO> result, String tag) {
                processRecords(result, tag);
            }

            public void processRecords(ArrayList<RecordDTO> result, String tag) {
                ptrFrameLayout.refreshComplete();
                // Ordering comes from RecordDTO's own compareTo and happens before the unread
                // counts are filled in.
                Collections.sort(result);
                // An empty result clears the list, because isOnLoad is true. A non-empty result
                // replaces the list once the counts are loaded.
                refreshList(result, true, false);
            }

            @Override
            public void onReqFailed(String errMsg) {
                ptrFrameLayout.refreshComplete();
            }
        }, requestParams);
    }

    @Override
    protected void initWidgets() {
        PtrClassicDefaultHeader header = new PtrClassicDefaultHeader(messageContext);
        header.setLastUpdateTimeRelateObject(this);

        ptrFrameLayout = (PtrFrameLayout) findViewById(R.id.ptrFrameLayout);
        ptrFrameLayout.setDurationToCloseHeader(800);
        ptrFrameLayout.setHeaderView(header);
        ptrFrameLayout.addPtrUIHandler(header);

        ptrFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                resetResourcesConfiguration();
            }
        });
        // Starts the first refresh through onRefreshBegin, so the list is fetched without a pull
        // gesture.
        ptrFrameLayout.autoRefresh();
        findViewById(R.id.btn_back).setOnClickListener(this);

        onLayoutChanged();
    }

    /**
     * 创建列表适配器
     */
    private void onLayoutChanged() {
        messageAdapter = new MessageCenterListAdapter(messageContext, messageList);
    }


    private void removeMessage(RecordDTO recordDTO) {
        RequestParams requestParams = new RequestParams();
        requestParams.addRequestParameter("recordId", recordDTO.getId());
        // The server type is one less than the record type; a record of type 2 is sent as "1".
        requestParams.addRequestParameter("type", (recordDTO.getType() - 1) + "");

        ReqManager.getInstance(messageContext).sendRequest(ReqEnum.RemoveMessage, new ReqCallBack<ArrayList<RecordDTO>>() {
            @Override
            public void onReqSuccess(ArrayList<RecordDTO> result, String tag) {

                processRemoveResult(result, tag);
            }

            public void processRemoveResult(ArrayList<RecordDTO> result, String tag) {

            }

            @Override
            public void onReqFailed(String errMsg) {

            }
        }, requestParams);
    }

    @Override
    protected void initEvents() {
        super.initEvents();
        this.setTitle("消息中心");
    }

    @Override
    protected void initExtras() {
        super.initExtras();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                startActivityAndFinish(EBMainActivity.class);
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (event.KEYCODE_BACK == keyCode) {
            startActivityAndFinish(EBMainActivity.class);
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registered in onResume and removed in onPause, so push messages only update the list
        // while the screen is in front.
        EBPushMsgMananger.getInstance(this).registerReceiveMsgListener(this);
        // Only recounts unread messages for records already shown. It returns at once while the
        // list is still empty.
        refreshList(null, true, true);
    }

    @Override
    public void onPause() {
        super.onPause();
        EBPushMsgMananger.getInstance(this).unRegisterReceiveMsgListener(this);
    }

    /**
     * Does nothing unless logged in. With isOnResume false, a null or empty records list clears
     * the list when isOnLoad is set and otherwise changes nothing. A non-empty list replaces the
     * current items when isOnLoad is set and is appended when it is not. With isOnResume true,
     * records is ignored and the current items are recounted.
     */
    private void refreshList(final List<RecordDTO> records, final boolean isOnLoad, final boolean isOnResume) {
        if (LoginManager.getInstance().isLogin()) {
            if (!isOnResume) {
                if (records == null || records.isEmpty()) {
                    if (isOnLoad) {
                        messageList.clear();
                        messageAdapter.notifyDataSetChanged();
                    }
                    return;
                }
            } else {
                if (messageList == null || messageList.isEmpty()) {
                    return;
                }
            }

            // Unread counts are read from the local database in doInBackground. messageList itself
            // is only replaced or extended in onPostExecute.
            Task<Object, String, ReqCallBack.Void> task = new Task<Object, String, ReqCallBack.Void>() {
                @Override
                protected ReqCallBack.Void doInBackground(Object... params) {
                    EBDBManager ebdbManager = EBDBManager.getInstance(messageContext);
                    if (!isOnResume) {
                        for (RecordDTO recordDTO : records) {
                            recordDTO.setCount(ebdbManager.queryUnReadMsgCount(recordDTO.getId()));
                        }
                    } else {
                        for (RecordDTO recordDTO : messageList) {
                            recordDTO.setCount(ebdbManager.queryUnReadMsgCount(recordDTO.getId()));
                        }
                    }
                    return null;
                }

                @Override
                protected void onPostExecute(ReqCallBack.Void aVoid) {
                    super.onPostExecute(aVoid);
                    if (!isOnResume) {
                        if (isOnLoad) {
                            messageList.clear();
                        }
                        messageList.addAll(records);
                    }
                    messageAdapter.notifyDataSetChanged();
                }
            };
            task.setPriority(TaskPriority.UI_TOP);
            task.executeOnExecutor(TaskManager.getExecutor());
        }
    }

    @Override
    public void onReceiveMsg(MsgInfo msgInfo) {
        // Only the first record whose id matches the message's toId is updated. The count rises by
        // one for any type, while the preview text changes only for types 0 to 2. The adapter is
        // refreshed even when no record matches.
        if (msgInfo != null && messageList != null && !messageList.isEmpty()) {
            for (RecordDTO recordDTO : messageList) {
                if (!recordDTO.getId().equals(msgInfo.getToId())) {
                    continue;
                }

                recordDTO.setCount(recordDTO.getCount() + 1);

                switch (msgInfo.getType()) {
                    case 0: // 文本
                        // Type 0 relies on the body being a TextMsgBody; any other body makes this
                        // cast throw.
                        recordDTO.setMessageContent(((TextMsgBody) msgInfo.getBaseMsg()).getText());
                        break;
                    case 1: // 图片
                        recordDTO.setMessageContent("[图片]");
                        break;
                    case 2: // 语音
                        recordDTO.setMessageContent("[语音]");
                        break;
                }
                break;
            }
            messageAdapter.notifyDataSetChanged();
        }
    }
}

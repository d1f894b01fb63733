/*
 * Fetches the inquiry messages a session has not yet stored locally and reports the form status
 * through a FactoryCallBack. getMsg chooses one of two request paths by session type, and both
 * send the last modify time that EBDBManager holds for the form. Any returned messages are sorted,
 * converted by TaskManager, written to the database in a task and then confirmed as received. The
 * shared instance keeps the callback and session type of the latest getMsg call, and the later
 * steps read them from those fields.
 */
package com.obribex.child.ui.fragment.inquiry;

import android.content.Context;

import com.obribex.child.api.RecoveryMassApi;
import com.obribex.child.ui.adapter.RpcServiceMassCallbackAdapter;
import com.obribex.commons.database.EBDBManager;
import com.obribex.commons.database.MsgInfo;
import com.obribex.commons.entity.InquiryRecordDTO;
import com.obribex.commons.entity.PushMsg;
import com.obribex.commons.protocol.ReqCallBack;
import com.obribex.commons.protocol.ReqEnum;
import com.obribex.commons.protocol.ReqManager;
import com.obribex.commons.task.TaskManager;
import com.imhuayou.task.Task;
import com.imhuayou.task.TaskPriority;
import com.lidroid.xutils.http.RequestParams;

import java.util.Collections;
import java.util.List;

import thunder.Thunder;
import thunder.annotations.RpcService;

public class InquiryFactory {


    /**
     * Created on the first getInstance call and reused by every later call.
     */
    private static InquiryFactory inquiryFactory;
    /**
     * Overwritten by each getMsg call, so an earlier request still in flight reports to whichever
     * callback the latest call set.
     */
    private FactoryCallBack mCallBack;
    private int mSessionType;

    @RpcService
    RecoveryMassApi api;

    public static InquiryFactory getInstance() {
        if (inquiryFactory == null) {
            inquiryFactory = new InquiryFactory();
        }
        return inquiryFactory;
    }

    public void getMsg(final Context context, int sessionType, String formId, FactoryCallBack
            factoryCallBack) {
        mSessionType = sessionType;
        mCallBack = factoryCallBack;
        // api is assigned only by a bind (InquiryFactory_Thunder.bind sets it), so this must run
        // before the RPC branch uses it.
        Thunder.bind(this);
        // These session types are served by the RPC recovery API, all others by the legacy request
        if (sessionType == 11
                || sessionType == 12
                || sessionType == 16
                || sessionType == 14) {

            api.getRecoveryInquiryUserDetail(formId, null, false, EBDBManager.getInstance(context).getLastModifyTimeById(formId), new RpcServiceMassCallbackAdapter<InquiryRecordDTO>(context) {
                @Override
                public void success(InquiryRecordDTO t) {
                    // A null DTO counts as failure, while a DTO with an empty or null list still
                    // reaches dealUnReceiveMessage, which then reports success with its form
                    // status.
                    if (t != null) {
                        dealUnReceiveMessage(context, t.getRecordDetailList(), t.getFormStatus());
                    } else {
                        mCallBack.onFailed();
                    }
                }

                @Override
                public void failed(String errorCode, String errorMessage) {
                    // The adapter's own failure handling runs first, and then the factory reports
                    // failure.
                    super.failed(errorCode, errorMessage);
                    mCallBack.onFailed();
                }
            });

        } else {
            // The legacy path sends the same inputs as query strings: InquiryId, all=false, and
            // the modify time as text, so a stored value of 1500 becomes "1500".
            RequestParams param = new RequestParams();
            param.addQueryStringParameter("InquiryId", formId);
            param.addQueryStringParameter("all", "false");
            long lastModifyTime = EBDBManager.getInstance(context).getLastModifyTimeById(formId);
            param.addQueryStringParameter("lastModifyTime", "" + lastModifyTime);
            ReqManager.getInstance(context).sendRequest(ReqEnum.QUERYINQUIRYRECORDDETAIL, new
                    ReqCallBack<InquiryRecordDTO>() {
                @Override
                public void onReqSuccess(InquiryRecordDTO result, String msg) {
                    List<PushMsg> pushlist = result.getRecordDetailList();
                    // An empty or null list skips conversion and reports the form status at once.
                    if (pushlist != null && pushlist.size() > 0) {
                        dealUnReceiveMessage(context, result.getRecordDetailList(), result.getFormStatus());
                    } else {
                        mCallBack.onSuccess(result.getFormStatus());
                    }
                }

                @Override
                public void onReqFailed(String errorMsg) {
                    mCallBack.onFailed();
                }

            }, param);
        }
    }

    /**
     * Sorts the list in place by PushMsg's natural order, which reorders the DTO's own list, and
     * then lets TaskManager turn it into MsgInfo rows. Success is reported directly when either
     * list is null or empty; otherwise it is reported only after the database insert.
     */
    private void dealUnReceiveMessage(Context context, List<PushMsg> pushMsgList, int status) {
        if (pushMsgList != null && pushMsgList.size() > 0) {
            List<MsgInfo> msgInfos = null;
            Collections.sort(pushMsgList);
            TaskManager taskManager = TaskManager.getInstance(context);
            msgInfos = taskManager.dealUnReceiveMessage(pushMsgList);

            if (msgInfos != null && !msgInfos.isEmpty()) {
                insertMsgToDB(context, msgInfos, status);
            } else {
                mCallBack.onSuccess(status);
            }
        } else {
            mCallBack.onSuccess(status);
        }
    }

    private void insertMsgToDB(final Context context, final List<MsgInfo> msgInfoList, final
    int status) {
        // doInBackground stores all rows and then calls onSuccess. onPostExecute confirms the same
        // list using mSessionType as read at that moment, so a newer getMsg call can change the
        // type it uses.
        Task<Object, String, List<MsgInfo>> task = new Task<Object, String, List<MsgInfo>>() {
            @Override
            protected List<MsgInfo> doInBackground(Object... params) {
                EBDBManager.getInstance(context).insertMsgInfoList(msgInfoList);
                mCallBack.onSuccess(status);
                return null;
            }

            @Override
            protected void onPostExecute(List<MsgInfo> msgInfos) {
                TaskManager taskManager = TaskManager.getInstance(context);
                taskManager.confirmReceiveMsgInfo(msgInfoList, mSessionType);
            }
        };
        // Queued on TaskManager's shared executor with UI_TOP priority.
        task.setPriority(TaskPriority.UI_TOP);
        task.executeOnExecutor(TaskManager.getExecutor());
    }

    /**
     * Implemented by callers of getMsg: onSuccess carries the form status from the reply, and
     * onFailed carries no details.
     */
    interface FactoryCallBack {

        void onSuccess(int status);

        void onFailed();

    }
}

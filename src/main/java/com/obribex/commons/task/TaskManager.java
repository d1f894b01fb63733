/*
 * Runs the app's background jobs and chat-message bookkeeping through one shared instance and one
 * shared five-thread TaskExecutor. Cache strings are read and written under keys built from a
 * request path plus the user id, and files, bitmaps, error logs and photos are handed to dedicated
 * task classes. For chat, server PushMsg records are turned into MsgInfo rows, stored with their
 * sessions through EBDBManager, and confirmed as received or read through ReqManager. Outgoing
 * messages pass through status 1, then 0 or 2, reporting each step to a listener. Voice and video
 * downloads reuse files recorded in a cache table keyed by the MD5 of the URL, and trigger cleanup
 * when the cache grows too large or free space runs low.
 */
package com.obribex.commons.task;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.obribex.commons.database.EBDBManager;
import com.obribex.commons.database.EBVoiceCache;
import com.obribex.commons.database.MsgInfo;
import com.obribex.commons.database.MsgInfoFactory;
import com.obribex.commons.database.SessionInfo;
import com.obribex.commons.datacache.CacheFileUtils;
import com.obribex.commons.datacache.SettingUtil;
import com.obribex.commons.entity.ActivityMsgBody;
import com.obribex.commons.entity.CardMsgBody;
import com.obribex.commons.entity.EBUserAdvice;
import com.obribex.commons.entity.ImageMsgBody;
import com.obribex.commons.entity.MsgBodyExt;
import com.obribex.commons.entity.PromotionCoachMsgBody;
import com.obribex.commons.entity.PromotionDoctorMsgBody;
import com.obribex.commons.entity.PromotionDoctorServiceMsgBody;
import com.obribex.commons.entity.PromotionServiceMsgBody;
import com.obribex.commons.entity.PushMsg;
import com.obribex.commons.entity.SessionParamDTO;
import com.obribex.commons.entity.ShareMsgBody;
import com.obribex.commons.entity.TextMsgBody;
import com.obribex.commons.entity.VideoMsgBody;
import com.obribex.commons.entity.VoiceMsgBody;
import com.obribex.commons.manager.ConfigManager;
import com.obribex.commons.manager.LoginManager;
import com.obribex.commons.protocol.ReqCallBack;
import com.obribex.commons.protocol.ReqEnum;
import com.obribex.commons.protocol.ReqManager;
import com.obribex.commons.util.JsonUtils;
import com.obribex.commons.util.MD5Utils;
import com.obribex.commons.util.ToastUtil;
import com.obribex.commons.util.Utils;
import com.obribex.commons.widget.emoji.MedicineEditTextV2;
import com.imhuayou.task.Task;
import com.imhuayou.task.TaskExecutor;
import com.imhuayou.task.TaskPriority;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class TaskManager {
    /**
     * Compared with CacheFileUtils.freeSpaceOnSd() in isNeedCleanCache; free space at or below
     * this value triggers cleanup. It is public and mutable, so changing it changes the threshold
     * for every later check.
     */
    public static int MIN_SDCARD_CACHE_SPACE = 50;
    /**
     * Compared in isNeedCleanCache with the number of entries in the image cache root directory;
     * more entries than this triggers cleanup.
     */
    public static int MAX_VOICE_CACHE_COUNT = 500;
    /**
     * Volatile so the double-checked locking in getInstance publishes a fully built instance to
     * other threads.
     */
    public static volatile TaskManager INSTANCE;
    /**
     * Filled by dealSessionInfo during the background step of insertSessionListAndConfirmReceive,
     * then copied and emptied before its onPostExecute sends the copy.
     */
    List<SessionParamDTO> params = new ArrayList<>();
    /**
     * Thread count of EXECUTOR, which runs every task started by this class, including the
     * anonymous ones.
     */
    private static final int DEFAULT_POOL_SIZE = 5;
    // 变量
    private Context context;
    private String sessionId;

    /**
     * The context given here is kept for the whole life of the singleton and used by every
     * database, request and toast call below.
     */
    private TaskManager(Context context) {
        this.context = context;
    }

    /**
     * Double-checked locking creates the instance once. Later calls ignore their context argument,
     * so the context passed on the first call is the one all later work uses.
     */
    public static TaskManager getInstance(Context context) {
        if (INSTANCE == null) {
            synchronized (TaskManager.class) {
                if (INSTANCE == null) {
                    INSTANCE = new TaskManager(context);
                }
            }
        }
        return INSTANCE;
    }

    /**
     * 此任务使用的线程池
     */
    private static final TaskExecutor EXECUTOR = new TaskExecutor(DEFAULT_POOL_SIZE);

    /**
     * 获得默认使用的线程池
     *
     * @return 线程池
     */
    public static TaskExecutor getExecutor() {
        return EXECUTOR;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }


    /************************************************************************/
    /** ************************无网络请求任务开始*************************** */

    /**
     * 查询缓存
     *
     * @param path
     * @param listener
     */
    public <T> void queryCache(String path, CacheStrGetTask.CacheStringListener<T> listener) {
        // Defaults isAddTOken to true.
        queryCache(path, listener, true);
    }

    /**
     * 查询缓存
     *
     * @param path
     * @param listener
     * @param isAddTOken
     */
    public <T> void queryCache(String path, CacheStrGetTask.CacheStringListener<T> listener, boolean isAddTOken) {
        String userId = LoginManager.getInstance().getUserId();
        CacheStrGetTask<T> task = null;
        // QUERYHOSPITAL data is stored under the bare path and shared by all users. Any other path
        // gets the user id appended, so path "p" for user "42" reads key "p42", the same key
        // saveCacheStr writes.
        if (path.equals(ReqEnum.QUERYHOSPITAL.actionName)) {
            task = new CacheStrGetTask<T>(path, listener, isAddTOken);
        } else {
            task = new CacheStrGetTask<T>(path + userId, listener, isAddTOken);
        }
        // The lookup runs off the calling thread; CacheStrGetTask delivers the result to the
        // listener.
        task.executeOnExecutor(EXECUTOR);
    }

    /**
     * The older screens' name for queryCache(path, listener).
     */
    public <T> void getCacheStr(String path, CacheStrGetTask.CacheStringListener<T> listener) {
        // Same behaviour as queryCache(path, listener), including the user-id suffix and
        // isAddTOken set to true.
        queryCache(path, listener);
    }

    public static <T> void queryCache(Context context, String path, CacheStrGetTask.CacheStringListener<T> listener, boolean isAddTOken) {
        // Static form that goes through the singleton; the context only matters if no instance
        // exists yet.
        TaskManager.getInstance(context).queryCache(path, listener, isAddTOken);
    }

    /**
     * 保存缓存
     *
     * @param path
     * @param value
     */
    public <T> void saveCacheStr(String path, String value) {
        // Defaults isAddTOken to true.
        saveCacheStr(path, value, true);
    }

    /**
     * 保存缓存
     *
     * @param path
     * @param value
     * @param isAddTOken
     */
    public <T> void saveCacheStr(String path, String value, boolean isAddTOken) {
        // When the SD card is unavailable the value is dropped silently; there is no callback to
        // report it.
        if (CacheFileUtils.isSDCardAvaiable()) {
            String userId = LoginManager.getInstance().getUserId();
            CacheStrSetTask<T> task = null;
            // Uses the same key rule as queryCache, so a value saved here is found by a later read
            // with the same path and user.
            if (path.equals(ReqEnum.QUERYHOSPITAL.actionName)) {
                task = new CacheStrSetTask<T>(path, value, isAddTOken);
            } else {
                task = new CacheStrSetTask<T>(path + userId, value, isAddTOken);
            }
            // The write happens asynchronously; a queryCache issued right after this call may run
            // before the write finishes.
            task.executeOnExecutor(EXECUTOR);
        }
    }

    public static <T> void saveCache(Context context, String path, String value, boolean isAddTOken) {
        TaskManager.getInstance(context).saveCacheStr(path, value, isAddTOken);
    }

    /**
     * 删除图片任务
     */
    public <T> void deleteImages() {
        String rootPath = CacheFileUtils.getUpLoadPhotosRootPath();
        // Deletion of the upload-photo root runs asynchronously through deleteFiles.
        deleteFiles(rootPath);
    }

    /**
     * 删除图片缓存任务
     */
    public <T> void deleteImageCaches() {
        String rootPath = CacheFileUtils.getCacheImageRootPath();
        // Deletion of the image cache root runs asynchronously through deleteFiles.
        deleteFiles(rootPath);
    }

    /**
     * 删除文件
     */
    public <T> void deleteFiles(String filePath) {
        // Each call queues its own DeleteFileTask; nothing is returned and nothing reports
        // completion.
        DeleteFileTask<T> task = new DeleteFileTask<T>(filePath);
        task.executeOnExecutor(EXECUTOR);
    }

    /**
     * 保存图片
     *
     * @param path
     * @param bitmap
     * @param listener
     */
    public <T> void saveBitmap(String path, Bitmap bitmap, SaveBitmapTask.SaveBitmapListener listener) {
        // Saving runs on the shared executor, and the outcome goes to the listener through
        // SaveBitmapTask.
        SaveBitmapTask<T> task = new SaveBitmapTask<T>(path, bitmap, listener);
        task.executeOnExecutor(EXECUTOR);
    }

    /**
     * 保存Tag日志
     *
     * @param throwable
     */
    public <T> void saveErrorLog(Throwable throwable) {
        // Uses the singleton's stored context, not the caller's.
        SaveErrorTask<T> task = new SaveErrorTask<T>(context, throwable);
        task.executeOnExecutor(EXECUTOR);
    }

    /**
     * 上传Tag日志
     *
     * @param throwable
     * @param uploadType
     */
    public <T> void updateErrorLog(Throwable throwable, String uploadType) {
        // Uses the singleton's stored context; uploadType is passed through unchanged.
        UploadErrorLogTask<T> task = new UploadErrorLogTask<T>(context, throwable, uploadType);
        task.executeOnExecutor(EXECUTOR);
    }

    public <T> void updateErrorLog(Throwable throwable) {
        // Uploads with an empty upload type.
        updateErrorLog(throwable, "");
    }

    /**
     * 处理图片任务
     *
     * @param photoType    头像or其他
     * @param path
     * @param isCompressed 是否压缩
     * @param listener
     */
    public <T> void dealPhoto(PhotoFileTask.PhotoEnum photoType, String path, boolean isCompressed, PhotoFileTask.DealPhotoListener listener) {
        // Processing, including the optional compression, runs on the shared executor, and the
        // result goes to the listener.
        PhotoFileTask<T> task = new PhotoFileTask<T>(photoType, path, isCompressed, listener);
        task.executeOnExecutor(EXECUTOR);
    }

    /** ************************无网络请求任务结束*************************** */
    /** **************************sdk对话任务开始***************************** */

    public interface SendMsgListener {
        /**
         * For one send this fires with status 1 before the request, then again after the reply.
         * errorMsg is null on success and carries the failure text after status 2. It never fires
         * when a text message is rejected as blank.
         */
        void onSendMsgCallback(MsgInfo mgInfo, String errorMsg);
    }

    public interface SendGroupMsgListener {
        /**
         * Fires only after a successful send, and only when sendMsg was given a non-null group
         * listener.
         */
        void onSendMsgCallback(MsgInfo mgInfo);
    }

    /**
     * 插入Msg并上报已收到
     *
     * @param msgInfo
     * @param callBack
     */
    public void insertMsgInfoAndConfirm(final MsgInfo msgInfo, final ReqCallBack callBack) {
        // updateSession, the message insert and the receipt confirmation all run in the
        // background. The callback runs in onPostExecute with the outcome.
        Task<Object, String, Boolean> task = new Task<Object, String, Boolean>() {
            @Override
            protected Boolean doInBackground(Object... voids) {
                // updateSession returns the session type, or Integer.MIN_VALUE when the session is
                // missing or could not be saved. Any session type, -1 included, stores and
                // confirms the message.
                int uiFlag = updateSession(msgInfo);
                if (uiFlag != Integer.MIN_VALUE) {
                    // 保存消息
                    EBDBManager.getInstance(context).insertMsgInfo(msgInfo);
                    // 确认收到任务
                    confirmReceiveMsgInfo(msgInfo, uiFlag);
                    return true;
                }
                return false;
            }

            @Override
            protected void onPostExecute(Boolean b) {
                super.onPostExecute(b);
                // On success the callback gets the same msgInfo. When no matching session exists,
                // or it could not be saved, the message is not stored and onReqFailed(null) is
                // called.
                if (b) {
                    callBack.onReqSuccess(msgInfo, null);
                } else {
                    callBack.onReqFailed(null);
                }
            }
        };
        // Normal UI priority on the shared executor.
        task.setPriority(TaskPriority.UI_NORMAL);
        task.executeOnExecutor(TaskManager.getExecutor());
    }

    public void insertSessionListAndConfirmReceive(final List<SessionInfo> sessionInfos, final ReqCallBack callBack) {
        Task<Object, String, List<MsgInfo>> task = new Task<Object, String, List<MsgInfo>>() {
            // Snapshot of params, taken while the lock is held, so onPostExecute can send the
            // confirmations after the shared list has been cleared for the next run.
            private List<SessionParamDTO> batch;

            @Override
            protected List<MsgInfo> doInBackground(Object... voids) {
                // Nothing assigns this, so onReqSuccess receives null as its data.
                List<MsgInfo> msgInfos = null;
                // params is one list shared by every run of this task on the pool, and
                // dealSessionInfo appends to it. All filling, copying and clearing therefore
                // happens under this lock so concurrent batches do not mix.
                synchronized (params) {
                // Drops anything left from an earlier run before this batch adds its entries.
                params.clear();
                ArrayList<SessionInfo> insertList = new ArrayList<>();
                ArrayList<SessionInfo> deleteList = new ArrayList<>();
                for (SessionInfo sessionInfo : sessionInfos) {
                    dealSessionInfo(sessionInfo, insertList, deleteList);
                    ArrayList<SessionInfo> children = sessionInfo.getChildren();
                    // A team session (type -1) that has children sets the team-point flag and
                    // processes each child after the parent. Each child gets its own receipt
                    // entry, its stored messages and its insert or delete decision.
                    if(sessionInfo.getSessionType() == -1 && children != null && children.size() > 0){
                        SettingUtil.saveShowteampoint(true);
                        for (SessionInfo child : children) {
                            dealSessionInfo(child, insertList, deleteList);
                        }
                    }
                }
                // Both database writes happen once, after every session and child is sorted into
                // the lists, with the inserts before the deletes.
                EBDBManager.getInstance(context).insertSessionInfoLists(insertList);
                EBDBManager.getInstance(context).deleteSessionInfoList(deleteList);
                // Copy, then clear, so the shared list is empty when the lock is released.
                batch = new ArrayList<>(params);
                params.clear();
                }
                return msgInfos;
            }

            @Override
            protected void onPostExecute(List<MsgInfo> msgInfos) {
                // The callback fires before the session confirmation request goes out. An empty
                // batch sends no request.
                callBack.onReqSuccess(msgInfos, null);
                if (batch != null && !batch.isEmpty()) {
                    confirmSessionReceive(batch);
                }
            }
        };
        // Top UI priority, ahead of the normal-priority tasks queued in this class.
        task.setPriority(TaskPriority.UI_TOP);
        task.executeOnExecutor(TaskManager.getExecutor());
    }

    /**
     * Handles one session. It queues a "receive" confirmation entry, converts, stores and confirms
     * its pending messages, then chooses whether to insert the session, delete it, or do neither.
     * It appends to the shared params, so the caller must hold the params lock.
     */
    private void dealSessionInfo(SessionInfo sessionInfo, ArrayList<SessionInfo> insertList, ArrayList<SessionInfo> deleteList) {
        SessionParamDTO paramDTO = new SessionParamDTO();
        String sessionId = sessionInfo.getSessionId();
        paramDTO.setSessionId(sessionId);
        long lastModifyTime = sessionInfo.getLastModifyTime();
        paramDTO.setLastModifyTime(lastModifyTime);
        int sessionType = sessionInfo.getSessionType();
        paramDTO.setType(sessionType);
        paramDTO.setModifyType("receive");
        params.add(paramDTO);

        List<PushMsg> detailDTOList = sessionInfo.getDetailDTOList();
        //处理消息列表
        if (detailDTOList != null && !detailDTOList.isEmpty()) {
            //类型16且当前用户不是服务医生时，消息不标记为本人发送
            if (sessionType == 16) {
                // Clearing doctorTeamMeSend matters on client key "d": dealUnReceiveMessage then
                // builds these team records with status 4 instead of 0.
                if (!SettingUtil.getUserId().equals(sessionInfo.getServiceDoctorId())) {
                    for (PushMsg pushMsg : detailDTOList) {
                        pushMsg.setDoctorTeamMeSend(false);
                    }
                }
            }
            //对消息排序
            Collections.sort(detailDTOList);
            // 处理sessionInfo中消息列表中的数据
            List<MsgInfo> msgInfos = TaskManager.getInstance(context).dealUnReceiveMessage(detailDTOList, sessionInfo);
            // 保存消息列表中的消息
            EBDBManager.getInstance(context).insertMsgInfoList(msgInfos);
            // 确认消息已收到
            TaskManager.getInstance(context).confirmReceiveMsgInfo(msgInfos, sessionInfo.getSessionType());
        }

        //这些会话类型直接置顶保存
        if (sessionType == 5 || sessionType == 7 || sessionType == 6 || sessionType == -1) {
            // Types 5, 6, 7 and -1 are always inserted with priority 100, whatever their operation
            // type, so they never reach the delete list.
            sessionInfo.setPriority(100);
            insertList.add(sessionInfo);
            return;
        }

        int operationType = sessionInfo.getOperationType();
        int sessionStatus = sessionInfo.getSessionStatus();
        // Operation types 1 and 2 insert the session and 3 deletes it. Any other value adds it to
        // neither list, although its confirmation entry and messages were already handled above.
        // Example: operation 2, status 8, type 4 gives priority 100, while the same operation and
        // status with type 3 gives 0.
        switch (operationType) {
            case 1:
            case 2:
                if (sessionStatus == 2) {
                    sessionInfo.setPriority(100);
                } else if (sessionStatus == 1 || sessionStatus == -1) {
                    sessionInfo.setPriority(100);
                } else if (sessionType == 4 && (sessionStatus == 9 || sessionStatus == 5 || sessionStatus == 8)) {
                    sessionInfo.setPriority(100);
                } else {
                    sessionInfo.setPriority(0);
                }
                insertList.add(sessionInfo);
                break;
            case 3:
                deleteList.add(sessionInfo);
                break;
        }
    }

    /**
     * 确认会话已收到（无信息）
     */
    public void confirmSessionReceive(List<SessionParamDTO> list) {
        // The whole list is sent as one JSON string body with no callback, so a failed request
        // goes unnoticed.
        RequestParams params = new RequestParams();
        params.setStringParams(JsonUtils.objectToJson(list));
        ReqManager.getInstance(context).sendRequest(ReqEnum.CONFIRMSESSIONRECEIVE, null, params);
    }

    /**
     * 更新会话
     */
    public int updateSession(MsgInfo msgInfo) {
        // Uses the singleton's stored context.
        return updateSession(context, msgInfo);
    }

    /**
     * 更新会话
     */
    public static int updateSession(Context context, MsgInfo msgInfo) {
        // Starts at Integer.MIN_VALUE, which no session type takes (team sessions are -1), and is
        // returned when no session matches msgInfo's toId.
        int messageCaseFlag = Integer.MIN_VALUE;
        // A message belongs to the session whose id equals the message's toId.
        SessionInfo sessionInfo = EBDBManager.getInstance(context).getSessionInfoBySId(msgInfo.getToId());
        if (sessionInfo != null) {
            // Sets the session preview text. Types not listed, such as 5, 8 or 13, leave the
            // previous preview in place.
            switch (msgInfo.getType()) {
                case 0: // text
                    // Text bodies must be a JSON object with a "text" field; the preview shows the
                    // raw text.
                    String text = JSON.parseObject(msgInfo.getBody()).getString("text");
                    //如果是服务群，需要判断内容是否有@我们的字段
                    if (sessionInfo.getSessionType() == 29) {
                        // Type 29 sessions also scan the text for mentions, passing the sender
                        // name.
                        MedicineEditTextV2.setAtContentSession(text, sessionInfo, msgInfo.senderName);
                    }
                    sessionInfo.setContent(text);
                    break;
                case 1: // image
                    sessionInfo.setContent("[图片]");
                    break;
                case 2: // voice
                    sessionInfo.setContent("[语音]");
                    break;
                case 4: // voucher
                    sessionInfo.setContent("[代金券]");
                    break;
                case 3: // video
                    sessionInfo.setContent("[视频]");
                    break;
                case 6:// 推荐服务
                    sessionInfo.setContent("[推荐服务]");
                    break;
                case 7:// 推荐医生
                    sessionInfo.setContent("[推荐医生]");
                    break;
                case 9:
                    sessionInfo.setContent("[今日医声]");
                    break;
                case 10:
                    sessionInfo.setContent("[资讯分享]");
                    break;
                case 11:
                    sessionInfo.setContent("[小视频分享]");
                    break;
                case 12:
                    sessionInfo.setContent("[微课堂分享]");
                    break;
                case 14:
                    sessionInfo.setContent("[活动分享]");
                    break;
                case 15:
                    sessionInfo.setContent("[推荐教练]");
                    break;
            }
            // If the session is already as new as the message or newer, nothing is saved, but the
            // session type is still returned so the message is treated as accepted.
            if (sessionInfo.getLastModifyTime() >= msgInfo.getTime()) {
                messageCaseFlag = sessionInfo.getSessionType();
            } else {
                //更新Session
                sessionInfo.setLastModifyTime(msgInfo.getTime());
                //保存更新后的会话
                if (EBDBManager.getInstance(context).saveSessionInfo(sessionInfo) > 0) {
                    messageCaseFlag = sessionInfo.getSessionType();
                }
            }
        }
        return messageCaseFlag;
    }

    /**
     * 更新消息读取状态
     **/
    public void updateMsgReadStatus(final List<EBUserAdvice> advices) {
        // new Handler() binds to the calling thread's Looper, so this must be called from a thread
        // that has one, such as the main thread. After 500 ms the database update is queued on the
        // executor.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Task<Object, String, ReqCallBack.Void> task = new Task<Object, String, ReqCallBack.Void>() {
                    @Override
                    protected ReqCallBack.Void doInBackground(Object... voids) {
                        EBDBManager.getInstance(context).updateMsgInfos(advices);
                        return null;
                    }
                };
                task.setPriority(TaskPriority.UI_NORMAL);
                task.executeOnExecutor(TaskManager.getExecutor());
            }
        }, 500);
    }

    /**
     * 包装消息
     *
     * @param contentList
     * @param sessionId
     */
    public List<MsgInfo> wrapperMessage(List<PushMsg> contentList, String sessionId) {
        // Returns null for a null or empty list. Otherwise every converted message gets infoListId
        // set to the given session id.
        List<MsgInfo> msgInfos = null;
        msgInfos = dealUnReceiveMessage(contentList);
        if (msgInfos == null) {
            return null;
        }
        for (MsgInfo msgInfo : msgInfos) {
            msgInfo.infoListId = sessionId;
        }
        return msgInfos;
    }

    public List<MsgInfo> dealUnReceiveMessage(List<PushMsg> contentList) {
        // Converts without a session, so no mention scan is done for text.
        return dealUnReceiveMessage(contentList, null);
    }

    /**
     * 处理sessionInfo中消息列表中的数据
     */
    public List<MsgInfo> dealUnReceiveMessage(List<PushMsg> contentList, SessionInfo sessionInfo) {
        // Returns null for a null or empty input. Otherwise it returns a list, possibly empty,
        // holding one MsgInfo for each PushMsg that survives the checks below.
        List<MsgInfo> msgInfos = null;
        if (contentList != null && !contentList.isEmpty()) {
            msgInfos = new ArrayList<MsgInfo>();
            String userId = LoginManager.getInstance().getUserId();
            for (PushMsg content : contentList) {
                // Entries with no content type are skipped; the switch below unboxes type and
                // relies on this check.
                if (content == null || content.getContentType() == null) {
                    continue;
                }


                String senderId = content.getSenderId();
                // Entries without a sender are skipped because direction is decided from the
                // sender.
                if(TextUtils.isEmpty(senderId)){
                    continue;
                }
                MsgInfo msgInfo = null;
                Integer type = content.getContentType();

                // A message counts as outgoing (direct 0) when the current user sent it, or, on
                // client key "d", when it is a team record. The fourth factory argument is the
                // status: 4 for team records on "d" not sent by me, otherwise 0. Incoming messages
                // (direct 1) get status 4 if unread and 3 if read.
                if (senderId.equals(userId) || (ConfigManager.getClientKey().equals("d") && content.isDoctorTeamSendRecord())) {
                    if (ConfigManager.getClientKey().equals("d") && content.isDoctorTeamSendRecord() && !content.isDoctorTeamMeSend()) {
                        msgInfo = MsgInfoFactory.creatMsgInfo(content.getRecordId(), type, 0, 4, content.getRecordType());
                    } else {
                        msgInfo = MsgInfoFactory.creatMsgInfo(content.getRecordId(), type, 0, 0, content.getRecordType());
                    }
                } else {
                    if (!content.isReadFlag()) {
                        msgInfo = MsgInfoFactory.creatMsgInfo(content.getRecordId(), type, 1, 4, content.getRecordType());
                    } else {
                        msgInfo = MsgInfoFactory.creatMsgInfo(content.getRecordId(), type, 1, 3, content.getRecordType());
                    }
                }

                msgInfo.setTime(content.getSendDate());
                msgInfo.setMsgId(content.getId());
                msgInfo.setMsgType(content.getMessageType());
                msgInfo.setSenderPhotoUrl(content.getSenderPhotoUrl());
                // toId is set to the record id; updateSession looks sessions up by this value and
                // confirmations send it as sessionId.
                msgInfo.setToId(content.getRecordId());
                msgInfo.setMessageNo(content.getMessageNo());
                // 1 marks a team record, 0 anything else.
                msgInfo.setIsTeam(content.isDoctorTeamSendRecord() ? 1 : 0);//是否团队留言

                msgInfo.senderId = content.getSenderId();
                msgInfo.senderClientKey = content.senderClientKey;
                msgInfo.senderName = content.getSenderName();
                msgInfo.doctorClass = content.doctorClass;
                msgInfo.remarkName = content.remarkName;


                // Builds the typed body from the content string. Some types keep content as a path
                // or URL, while JSON types are parsed into body classes.
                switch (type) {
                    case 0: // text
                        TextMsgBody body = new TextMsgBody();
                        String text = content.getContent();
                        //如果是服务群，需要判断内容是否有@我们的字段
                        if (sessionInfo != null && sessionInfo.getSessionType() == 29) {
                            MedicineEditTextV2.setAtContentSession(text, sessionInfo, msgInfo.senderName);
                        }
                        body.setText(text);
                        msgInfo.setBodyForBaseMsg(body);
                        break;
                    case 1: // image
                        ImageMsgBody imageMsg = new ImageMsgBody();
                        imageMsg.setImageFilePath(content.getContent());
                        msgInfo.setBodyForBaseMsg(imageMsg);
                        break;
                    case 2: // voice
                    // Type 9 is stored with the same voice body as type 2.
                    case 9://医生服务【今日医声】
                        VoiceMsgBody voiceMsg = new VoiceMsgBody();
                        voiceMsg.setTime(content.getVoiceLength());
                        voiceMsg.setVoiceFilePath(content.getContent());
                        // A voice message counts as already played when the server marks it read.
                        voiceMsg.setPlay(content.isReadFlag());
                        msgInfo.setBodyForBaseMsg(voiceMsg);
                        break;
                    case 3: // video
                        VideoMsgBody videoMsgBody = new VideoMsgBody();
                        videoMsgBody.imageFilePath = content.getContent();
                        msgInfo.setBodyForBaseMsg(videoMsgBody);
                        break;
                    case 4:
                        // A parse failure skips only this message via continue; it is never added
                        // to the result, while the rest of the list is still processed.
                        try {
                            CardMsgBody cardMsg = JSONObject.parseObject(content.getContent(), CardMsgBody.class);
                            msgInfo.setBodyForBaseMsg(cardMsg);
                        } catch (Exception e) {
                            // 解析失败的消息跳过
                            continue;
                        }
                        break;
                    case 6:// 推荐服务
                        try {
                            PromotionServiceMsgBody promotionServiceMsgBody = JSONObject.parseObject(content.getContent(), PromotionServiceMsgBody.class);
                            msgInfo.setBodyForBaseMsg(promotionServiceMsgBody);
                        } catch (Exception e) {
                            continue;
                        }
                        break;
                    case 7:// 推荐医生
                        try {
                            PromotionDoctorMsgBody promotionDoctorMsgBody = JSONObject.parseObject(content.getContent(), PromotionDoctorMsgBody.class);
                            msgInfo.setBodyForBaseMsg(promotionDoctorMsgBody);
                        } catch (Exception e) {
                            continue;
                        }
                        break;
                    case 8: // 推荐过的服务
                        try {
                            PromotionDoctorServiceMsgBody promotionDoctorServiceMsgBody = JSONObject.parseObject(content.getContent(), PromotionDoctorServiceMsgBody.class);
                            msgInfo.setBodyForBaseMsg(promotionDoctorServiceMsgBody);
                        } catch (Exception e) {
                            continue;
                        }
                        break;
                    case 10: // 资讯分享
                        // Types 10, 11, 12 and 14 also skip only this message on a parse failure.
                        try {
                            msgInfo.setBodyForBaseMsg(JSONObject.parseObject(content.getContent(), ShareMsgBody.class));
                        } catch (Exception e) {
                            continue;
                        }
                        break;
                    case 11: // 小视频分享
                        try {
                            msgInfo.setBodyForBaseMsg(JSONObject.parseObject(content.getContent(), ShareMsgBody.class));
                        } catch (Exception e) {
                            continue;
                        }
                        break;
                    case 12: // 微课堂
                        try {
                            msgInfo.setBodyForBaseMsg(JSONObject.parseObject(content.getContent(), ShareMsgBody.class));
                        } catch (Exception e) {
                            continue;
                        }
                        break;
                    case 14: // 活动分享
                        try {
                            msgInfo.setBodyForBaseMsg(JSONObject.parseObject(content.getContent(), ActivityMsgBody.class));
                        } catch (Exception e) {
                            continue;
                        }
                        break;
                    case 15:// 推荐教练
                        try {
                            PromotionCoachMsgBody promotionCoachMsgBody = JSONObject.parseObject(content.getContent(), PromotionCoachMsgBody.class);
                            msgInfo.setBodyForBaseMsg(promotionCoachMsgBody);
                        } catch (Exception e) {
                            continue;
                        }
                        break;
                    // Other types, such as 5 or 13, are added with no body set.
                    default:
                        break;
                }
                msgInfos.add(msgInfo);
            }
        }
        return msgInfos;
    }

    /**
     * 发送消息
     *
     * @param listen
     * @param msgInfo
     * @param path
     */
    public void sendMsg(SendMsgListener listen, MsgInfo msgInfo, String path) {
        // Sends without a group listener.
        sendMsg(listen, msgInfo, path, null);
    }

    /**
     * 发送消息
     *
     * @param listen
     * @param msgInfo
     * @param path
     */
    public void sendMsg(SendMsgListener listen, MsgInfo msgInfo, String path, SendGroupMsgListener listenForGroup) {
        // Blank or whitespace-only text shows a toast and returns before any listener call or
        // request. The cast assumes type-0 messages carry a TextMsgBody.
        if (msgInfo.getType() == 0) {
            String content = ((TextMsgBody)msgInfo.getBaseMsg()).getText();
            if (TextUtils.isEmpty(content) || content.trim().isEmpty()) {
                ToastUtil.toastShortShow(context, "你想说点啥呢？");
                return;
            }
        }

        int contentType = msgInfo.getType();

        // id carries the path argument; contentType and recordType are sent as strings.
        RequestParams params = new RequestParams();
        params.addRequestParameter("id", path);
        params.addRequestParameter("contentType", String.valueOf(contentType));
        params.addRequestParameter("recordType", String.valueOf(msgInfo.getRecordType()));
        MsgBodyExt baseMsg = msgInfo.getBaseMsg();
        switch (contentType) {
            case 0: // 文本消息
                params.addRequestParameter("content", ((TextMsgBody)baseMsg).getText());
                break;
            case 1: // 图片消息
                // Image, voice and video content are uploaded as files from their local paths, so
                // those files must exist at send time.
                params.addBodyParameter("content", new File(((ImageMsgBody)baseMsg).getImageFilePath()));
                break;
            case 2: // 语音消息
                params.addBodyParameter("content", new File(((VoiceMsgBody)baseMsg).getVoiceFilePath()));
                params.addRequestParameter("voiceLength", ((VoiceMsgBody)baseMsg).getTime() + "");
                break;
            case 3: // 视频消息
                // The local video file is uploaded, not the thumbnail path.
                params.addBodyParameter("content", new File(((VideoMsgBody)baseMsg).videoLocalFilePath));
                break;
            case 6: // 推荐服务
            case 7: // 推荐医生
                // These types send the message's serialized body string as content.
                params.addRequestParameter("content", msgInfo.getBody());
                break;
            case 10: // 资讯分享
            case 11: //小视频
            case 12: //微课堂分享
            case 14: //活动分享
            case 15: //推荐教练
                params.addRequestParameter("content", msgInfo.getBody());
                break;
            // Other types, such as 4, 8 or 9, are sent without a content parameter.
            default:
                break;
        }
        // 先显示，再发送请求
        msgInfo.setStatus(1);
        listen.onSendMsgCallback(msgInfo, null);
        ReqManager.getInstance(context).sendRequest(ReqEnum.RECORDDETAILCREATE, new ReqCallBack<PushMsg>() {
            @Override
            public void onReqSuccess(PushMsg content, String info) {
                // On success the status becomes 0, and the server's messageNo and send time
                // replace the local ones before the listener and the database update.
                msgInfo.setStatus(0);
                Long messageNo = content.getMessageNo();
                msgInfo.setMessageNo(messageNo);
                msgInfo.setTime(content.getSendDate());
                listen.onSendMsgCallback(msgInfo, null);

                // 构造消息的具体内容
                TaskManager.getInstance(context).dealMsgInfo(content, msgInfo);

                if (listenForGroup != null){
                    listenForGroup.onSendMsgCallback(msgInfo);
                }

            }

            @Override
            public void onReqFailed(String info) {
                // On failure the status becomes 2. For group sends only, a non-null messageNo
                // other than 1 is decremented, so 5 becomes 4. The failed state is then saved
                // under the message's msgId.
                msgInfo.setStatus(2);
                Long messageNo = msgInfo.getMessageNo();
                if (listenForGroup != null && messageNo != null && messageNo != 1){
                    msgInfo.setMessageNo(messageNo -1);
                }
                listen.onSendMsgCallback(msgInfo, info);
                // 保存发送失败的状态
                EBDBManager.getInstance(context).updateMsgInfo(msgInfo, msgInfo.getMsgId());
            }

        }, params);

    }

    /**
     * 更新消息的信息
     *
     * @param content
     */
    private void dealMsgInfo(PushMsg content, MsgInfo msgInfo) {
        // A null reply does nothing. Otherwise a fresh MsgInfo copies toId, type, direct, status
        // (0 by now), recordType and the local id from the sent message, and takes msgId, time,
        // sender and messageNo from the reply.
        if (content != null) {
            MsgInfo msgInfo1 = MsgInfoFactory.creatMsgInfo(msgInfo.getToId(), msgInfo.getType(), msgInfo.getDirect(), msgInfo.getStatus(), msgInfo.getRecordType());
            msgInfo1.setId(msgInfo.getId());
            msgInfo1.setMsgId(content.getId());
            msgInfo1.setTime(content.getSendDate());
            msgInfo1.senderId = content.getSenderId();
            msgInfo1.senderName = content.getSenderName();
            msgInfo1.setMessageNo(content.getMessageNo());
            switch (content.getContentType()) {
                case 0: // text
                    TextMsgBody body = new TextMsgBody();

                    body.setText(content.getContent());
                    msgInfo1.setBodyForBaseMsg(body);
                    break;
                case 1: // image
                    ImageMsgBody imageMsg = new ImageMsgBody();
                    imageMsg.setImageFilePath(content.getContent());
                    msgInfo1.setBodyForBaseMsg(imageMsg);
                    break;
                case 2: // voice
                case 9:
                    VoiceMsgBody voiceMsg = new VoiceMsgBody();
                    voiceMsg.setTime(content.getVoiceLength());
                    voiceMsg.setVoiceFilePath(content.getContent());
                    msgInfo1.setBodyForBaseMsg(voiceMsg);
                    break;
                case 3: // video
                    // Video reuses the sent message's body object and only replaces imageFilePath
                    // from the reply, keeping the local video path.
                    VideoMsgBody videoMsgBody = (VideoMsgBody)msgInfo.getBaseMsg();
                    videoMsgBody.imageFilePath = content.getContent();
                    msgInfo1.setBodyForBaseMsg(videoMsgBody);
                    break;
                case 6:// 推荐服务
                    // These parses are not wrapped in try/catch, unlike in dealUnReceiveMessage,
                    // so an exception propagates out of the request callback.
                    PromotionServiceMsgBody promotionServiceMsgBody = JSONObject.parseObject(content.getContent(), PromotionServiceMsgBody.class);
                    msgInfo1.setBodyForBaseMsg(promotionServiceMsgBody);
                    break;
                case 7:// 推荐医生
                    PromotionDoctorMsgBody promotionDoctorMsgBody = JSONObject.parseObject(content.getContent(), PromotionDoctorMsgBody.class);
                    msgInfo1.setBodyForBaseMsg(promotionDoctorMsgBody);
                    break;
                case 15: //推荐教练
                    PromotionCoachMsgBody promotionCoachMsgBody = JSONObject.parseObject(content.getContent(), PromotionCoachMsgBody.class);
                    msgInfo1.setBodyForBaseMsg(promotionCoachMsgBody);
                    break;
                // Types such as 4, 10, 11, 12 and 14 get no rebuilt body here.
                default:
                    break;
            }
            // 更新列表信息
            updateSession(msgInfo1);
            EBDBManager.getInstance(context).updateMsgInfo(msgInfo1);
        }
    }

    /**
     * Called for both voice and video downloads. It receives either a local file path or the
     * original URL when no local copy can be used.
     */
    public static interface DownLoadVoiceListener {
        void onDownLoadOk(String voicePath);
    }

    /**
     * 缓存清理规则
     * 1. 缓存目录文件数超过 MAX_VOICE_CACHE_COUNT
     * 2. SD卡剩余空间不足 (freeSpaceOnSd()<=MIN_SDCARD_CACHE_SPACE)
     *
     * @return true 执行清理
     */
    public boolean isNeedCleanCache() {
        String rootPath = CacheFileUtils.getCacheImageRootPath();
        // list() returns null when the directory is missing, which counts as zero entries.
        String[] ss = new File(rootPath).list();
        int cacheSize = ss != null ? ss.length : 0;
        // SD卡剩余空间
        long freeSDCardSpace = CacheFileUtils.freeSpaceOnSd();
        // For example, 501 entries gives true; 500 entries gives true only when free space is at
        // or below MIN_SDCARD_CACHE_SPACE.
        boolean result = freeSDCardSpace <= MIN_SDCARD_CACHE_SPACE || cacheSize > MAX_VOICE_CACHE_COUNT;
        return result;
    }

    /**
     * 下载语音文件
     *
     * @param url
     */
    public void downLoadVoiceFile(final String url, final DownLoadVoiceListener downLoadVoiceListener) {
        //SD卡不可用
        if (!CacheFileUtils.isSDCardAvaiable()) {
            // Without an SD card the listener gets the original URL, so the caller can use the
            // remote file.
            downLoadVoiceListener.onDownLoadOk(url);
            return;
        }
        // 获取Voice Md5值
        final String voiceMd5Str = MD5Utils.md5(Utils.replaceUrl(url).trim());
        if (TextUtils.isEmpty(voiceMd5Str)) {
            // An empty hash returns without calling the listener.
            return;
        }
        //获取语音缓存
        EBVoiceCache ebVoiceCache = EBDBManager.getInstance(context).queryVoiceCache(voiceMd5Str);
        String voicePath = null;
        if (ebVoiceCache != null) {
            voicePath = ebVoiceCache.getVoicePath();
        }
        //缓存清理
        cleanOld();
        //文件存在
        if (!TextUtils.isEmpty(voicePath) && CacheFileUtils.isExists(voicePath)) {
            //更新md5
            saveVoice(voiceMd5Str, voicePath, false);
            downLoadVoiceListener.onDownLoadOk(voicePath);
        } else {//文件不存在
            // On a miss the file is downloaded to a path derived from the hash. Success reports
            // the path and then records a new cache row; failure reports the original URL.
            final String filePath = CacheFileUtils.getVoiceCachePath(voiceMd5Str);
            ReqManager.getInstance(context).loadFile(url, filePath, false, new RequestCallBack<File>() {
                @Override
                public void onSuccess(ResponseInfo<File> responseInfo) {
                    downLoadVoiceListener.onDownLoadOk(filePath);
                    //保存md5等信息
                    saveVoice(voiceMd5Str, filePath, true);
                }

                @Override
                public void onFailure(HttpException e, String s) {
                    downLoadVoiceListener.onDownLoadOk(url);
                }
            });
        }

    }

    public void downLoadVideoFile(final String url, final String fileName, final DownLoadVoiceListener downLoadVoiceListener) {
        //SD卡不可用
        if (!CacheFileUtils.isSDCardAvaiable()) {
            downLoadVoiceListener.onDownLoadOk(url);
            return;
        }
        // 获取Md5值
        final String voiceMd5Str = MD5Utils.md5(Utils.replaceUrl(url).trim());
        if (TextUtils.isEmpty(voiceMd5Str)) {
            return;
        }
        //获取缓存
        EBVoiceCache ebVoiceCache = EBDBManager.getInstance(context).queryVoiceCache(voiceMd5Str);
        String voicePath = null;
        if (ebVoiceCache != null) {
            voicePath = ebVoiceCache.getVoicePath();
        }
        //缓存清理
        cleanOld();
        //文件存在
        if (!TextUtils.isEmpty(voicePath) && CacheFileUtils.isExists(voicePath)) {
            //更新md5
            saveVoice(voiceMd5Str, voicePath, false);
            downLoadVoiceListener.onDownLoadOk(voicePath);
        } else {//文件不存在
            // Downloads go to the video root under the caller's file name, not a hash-based name.
            final String filePath = CacheFileUtils.getVideoCacheRootPath() + File.separator + fileName;
            ReqManager.getInstance(context).loadFile(url, filePath, false, new RequestCallBack<File>() {
                @Override
                public void onSuccess(ResponseInfo<File> responseInfo) {
                    // Unlike the voice download, success records no cache row, so a later lookup
                    // finds nothing from this method.
                    downLoadVoiceListener.onDownLoadOk(filePath);
                }

                @Override
                public void onFailure(HttpException e, String s) {
                    downLoadVoiceListener.onDownLoadOk(url);
                }
            });
        }

    }

    /**
     * 添加或更新语音缓存信息
     *
     * @param md5
     * @param path
     */
    public void saveVoice(String md5, String path, boolean insert) {
        // insert=true adds a row with the hash, path and current time, but ignores an empty path.
        // insert=false only refreshes the time of the row with this hash.
        if (insert) {
            if (!TextUtils.isEmpty(path)) {
                EBVoiceCache c = new EBVoiceCache();
                c.setVoiceMd5(md5);
                c.setVoicePath(path);
                c.setCurrentTime(Utils.getCurrentIntTime());
                EBDBManager.getInstance(context).saveCacheVoice(c);
            }
        } else {
            // 更新语音时间
            EBDBManager.getInstance(context).updateVoiceCacheByMd5(md5);
        }
    }

    public <T> void cleanOld() {
        // 缓存满了或者SDCard空间不足时进行清理
        if (isNeedCleanCache()) {
            //缓存清理
            CleanCacheTask<T> cleanCacheTask = new CleanCacheTask<T>(context);
            cleanCacheTask.setPriority(TaskPriority.UI_NORMAL);
            cleanCacheTask.executeOnExecutor(TaskManager.getExecutor());
        }
    }

    /**
     * 更新消息已读从网络和数据库
     */
    public void updateMsgReadFromNETAndDB(final String sessionId, final int type) {
        Task<Object, String, List<MsgInfo>> task = new Task<Object, String, List<MsgInfo>>() {
            @Override
            protected List<MsgInfo> doInBackground(Object... voids) {
                // 更新本地未读消息
                List<MsgInfo> msgInfoList = EBDBManager.getInstance(context).getUnReadMsgListById(sessionId);
                EBDBManager.getInstance(context).updateMsgInfos(sessionId);
                return msgInfoList;
            }

            @Override
            protected void onPostExecute(List<MsgInfo> msgInfoList) {
                super.onPostExecute(msgInfoList);
                // The read confirmation is built after the background step; confirmReadMsgInfo
                // ignores an empty list.
                if (msgInfoList != null) {
                    confirmReadMsgInfo(msgInfoList, type);
                }
            }
        };
        task.setPriority(TaskPriority.UI_NORMAL);
        task.executeOnExecutor(TaskManager.getExecutor());
    }

    /**
     * 更新消息已读从网络和数据库(健管中心)
     */
    public void updateSecMsgReadFromNETAndDB(final int type) {
        Task<Object, String, List<MsgInfo>> task = new Task<Object, String, List<MsgInfo>>() {
            @Override
            protected List<MsgInfo> doInBackground(Object... voids) {
                // 更新本地未读消息
                List<MsgInfo> msgInfoList = null;
                // With no such session id, nothing is updated and no confirmation is sent.
                String secSessionId = EBDBManager.getInstance(context).querySecSessionId();
                if (secSessionId != null) {
                    msgInfoList = EBDBManager.getInstance(context).getUnReadMsgListById(secSessionId);
                    EBDBManager.getInstance(context).updateMsgInfos(secSessionId);
                }
                return msgInfoList;
            }

            @Override
            protected void onPostExecute(List<MsgInfo> msgInfoList) {
                super.onPostExecute(msgInfoList);
                if (msgInfoList != null) {
                    confirmReadMsgInfo(msgInfoList, type);
                }
            }
        };
        task.setPriority(TaskPriority.UI_NORMAL);
        task.executeOnExecutor(TaskManager.getExecutor());
    }


    /**
     * 发送已读消息已收到的通知
     */
    public void confirmReadMsgInfo(List<MsgInfo> msgInfoList, int type) {
        if (msgInfoList != null && !msgInfoList.isEmpty()) {
            // Sends "read" with the time of the list's first element as the last-modified time.
            confirmReceiveMsgInfo(msgInfoList, type, msgInfoList.get(0).getTime(), "read");
        }
    }

    /**
     * 确认消息已收到
     *
     * @param msgInfo
     */
    public void confirmReceiveMsgInfo(MsgInfo msgInfo, int type) {
        // Wraps one message in a list; null is ignored.
        if (msgInfo != null) {
            List<MsgInfo> msgInfoList = new ArrayList<MsgInfo>();
            msgInfoList.add(msgInfo);
            TaskManager.getInstance(context).confirmReceiveMsgInfo(msgInfoList, type);
        }
    }

    /**
     * 确认消息已收到
     *
     * @param msgInfoList
     */
    public void confirmReceiveMsgInfo(List<MsgInfo> msgInfoList, int type) {
        if (msgInfoList != null && !msgInfoList.isEmpty()) {
            // Sends "receive" with the time of the list's first element. dealSessionInfo sorts its
            // list before calling this.
            confirmReceiveMsgInfo(msgInfoList, type, msgInfoList.get(0).getTime(), "receive");
        }
    }

    /**
     * 确认消息已收到
     *
     * @param msgInfoList     消息列表
     * @param time            确认最后消息的时间
     * @param confirmModiType 类型 receive 或 read
     */
    private void confirmReceiveMsgInfo(List<MsgInfo> msgInfoList, int type, long time, String confirmModiType) {
        // Voice messages are not ignored on this path.
        confirmReceiveMsgInfo(msgInfoList, type, time, confirmModiType, false);
    }

    /**
     * 确认消息已收到
     *
     * @param msgInfoListT     消息列表
     * @param time             确认最后消息的时间
     * @param confirmModiTypeT 类型 receive 或 read
     */
    private void confirmReceiveMsgInfo(final List<MsgInfo> msgInfoListT, final int type, final long time, final String confirmModiTypeT, final boolean isIgnoreVoice) {
        final String[] str = new String[msgInfoListT.size()];
        // The first message's toId becomes the sessionId for the whole request, so all messages
        // are expected to share one session.
        final MsgInfo modle = msgInfoListT.get(0);
        Task<Object, String, ReqCallBack.Void> task = new Task<Object, String, ReqCallBack.Void>() {
            @Override
            protected ReqCallBack.Void doInBackground(Object... voids) {
                int index = 0;
                for (int i = 0; i < msgInfoListT.size(); i++) {
                    MsgInfo msgInfo = msgInfoListT.get(i);
                    if (isIgnoreVoice && msgInfo.getMsgType() == 2 && "read".equals(confirmModiTypeT)) {
                        continue;
                    }
                    str[index] = msgInfo.getMsgId();
                    index++;
                }
                return null;
            }

            @Override
            protected void onPostExecute(ReqCallBack.Void aVoid) {
                super.onPostExecute(aVoid);
                // The request is built in onPostExecute and carries lastModifyTime, sessionId,
                // modifyType ("receive" or "read") and the session type.
                RequestParams params = new RequestParams();
                params.addRequestParameter("lastModifyTime", time);
                params.addRequestParameter("sessionId", modle.getToId());
                params.addRequestParameter("modifyType", confirmModiTypeT);
                params.addRequestParameter("type", type);
                // 确认收到消息
                ReqManager.getInstance(context).sendRequest(ReqEnum.CONFIRMMESSAGERECEIVE, new ReqCallBack<ReqCallBack.Void>() {
                    @Override
                    public void onReqSuccess(ReqCallBack.Void data, String info) {

                    }

                    @Override
                    public void onReqFailed(String info) {

                    }
                }, params);
            }
        };
        // Normal UI priority on the shared executor.
        task.setPriority(TaskPriority.UI_NORMAL);
        task.executeOnExecutor(TaskManager.getExecutor());
    }

    /** **************************sdk对话任务结束***************************** */

}

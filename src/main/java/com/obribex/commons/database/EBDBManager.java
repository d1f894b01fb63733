package com.obribex.commons.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.obribex.commons.database.SessionInfoFactory.SessionType;
import com.obribex.commons.entity.EBUserAdvice;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The app's local database (SQLite): the sessions (through the greenDAO SessionInfoDao), their
 * messages, the system messages and the voice cache. Messages of a session are found by
 * toId = sessionId; a message with status 4 is unread.
 */
public class EBDBManager {
    private static final String DB_NAME = "eb_child.db";
    private static final int DB_VERSION = 1;

    private static final String MSG_TABLE = "MsgInfos";
    private static final String SYSTEM_TABLE = "EBSystemCaches";
    private static final String VOICE_TABLE = "EBVoiceCaches";
    private static final int STATUS_READ = 3;
    private static final int STATUS_UNREAD = 4;
    /**
     * Sessions of the growth coaches (the Imecan list) carry doctorClass 1; the others make the
     * main message list.
     */
    private static final int DOCTOR_CLASS_IMECAN = 1;

    private static EBDBManager instance;

    private final SQLiteDatabase db;
    private final SessionInfoDao sessionInfoDao;

    private EBDBManager(Context context) {
        db = new OpenHelper(context.getApplicationContext() != null ? context.getApplicationContext() : context)
                .getWritableDatabase();
        StandardDatabase database = new StandardDatabase(db);
        Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> configs = new HashMap<>();
        configs.put(SessionInfoDao.class, new DaoConfig(database, SessionInfoDao.class));
        sessionInfoDao = new DaoSession(database, IdentityScopeType.None, configs).getSessionInfoDao();
    }

    public static EBDBManager getInstance(Context context) {
        if (instance == null) {
            synchronized (EBDBManager.class) {
                if (instance == null) {
                    instance = new EBDBManager(context);
                }
            }
        }
        return instance;
    }

    private static class OpenHelper extends SQLiteOpenHelper {
        OpenHelper(Context context) {
            super(context, DB_NAME, null, DB_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            SessionInfoDao.createTable(db, true);
            db.execSQL("CREATE TABLE IF NOT EXISTS " + MSG_TABLE + " (_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                    + " MSG_ID TEXT, TO_ID TEXT, TYPE INTEGER, DIRECT INTEGER, STATUS INTEGER, RECORD_TYPE INTEGER,"
                    + " TIME INTEGER, MSG_TYPE INTEGER, SENDER_PHOTO_URL TEXT, MESSAGE_NO INTEGER, IS_TEAM INTEGER,"
                    + " BODY TEXT, SENDER_ID TEXT, SENDER_NAME TEXT, SENDER_CLIENT_KEY TEXT, DOCTOR_CLASS INTEGER,"
                    + " REMARK_NAME TEXT, BUSINESS_DATA_1 TEXT, INFO_LIST_ID TEXT)");
            db.execSQL("CREATE INDEX IF NOT EXISTS IDX_MSG_TO_ID ON " + MSG_TABLE + " (TO_ID)");
            db.execSQL("CREATE TABLE IF NOT EXISTS " + SYSTEM_TABLE + " (SYS_MSG_ID TEXT PRIMARY KEY,"
                    + " SYS_MSG_TITLE TEXT, SYS_MSG_CONTENT TEXT, SEND_TIME INTEGER, MSG_TYPE INTEGER, STATUS INTEGER)");
            db.execSQL("CREATE TABLE IF NOT EXISTS " + VOICE_TABLE + " (VOICE_MD5 TEXT PRIMARY KEY,"
                    + " VOICE_PATH TEXT, CURRENT_TIME INTEGER)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }

    // ---- sessions ----

    /**
     * Counts the unread messages of each session into its unReadNum.
     */
    private <T extends List<SessionInfo>> T withUnread(T sessions) {
        for (SessionInfo session : sessions) {
            withUnread(session);
        }
        return sessions;
    }

    private SessionInfo withUnread(SessionInfo session) {
        if (session != null) {
            session.setUnReadNum((int) queryUnReadMsgCount(session.getSessionId()));
        }
        return session;
    }

    private List<SessionInfo> querySessions(String where, String... args) {
        return withUnread(sessionInfoDao.queryRaw(where + " ORDER BY T." + SessionInfoDao.Properties.Priority.columnName
                + " DESC, T." + SessionInfoDao.Properties.LastModifyTime.columnName + " DESC", args));
    }

    private SessionInfo firstSession(String where, String... args) {
        List<SessionInfo> sessions = querySessions(where, args);
        return sessions.isEmpty() ? null : sessions.get(0);
    }

    public SessionInfo getSessionInfoBySId(String sessionId) {
        if (sessionId == null) {
            return null;
        }
        return withUnread(sessionInfoDao.load(sessionId));
    }

    public long saveSessionInfo(SessionInfo sessionInfo) {
        return sessionInfoDao.insertOrReplace(sessionInfo);
    }

    public void insertSessionInfo(SessionInfo sessionInfo) {
        sessionInfoDao.insertOrReplace(sessionInfo);
    }

    public void insertSessionInfoLists(ArrayList<SessionInfo> sessionInfos) {
        if (sessionInfos != null && !sessionInfos.isEmpty()) {
            sessionInfoDao.insertOrReplaceInTx(sessionInfos);
        }
    }

    public void updateSessionInfo(SessionInfo sessionInfo) {
        sessionInfoDao.insertOrReplace(sessionInfo);
    }

    public void updateSessionInfoStatus(String sessionId, int status) {
        SessionInfo sessionInfo = getSessionInfoBySId(sessionId);
        if (sessionInfo != null) {
            sessionInfo.setSessionStatus(status);
            sessionInfoDao.update(sessionInfo);
        }
    }

    public void deleteSessionInfo(SessionInfo sessionInfo) {
        if (sessionInfo != null && sessionInfo.getSessionId() != null) {
            sessionInfoDao.deleteByKey(sessionInfo.getSessionId());
        }
    }

    public void deleteSessionInfoList(ArrayList<SessionInfo> sessionInfos) {
        if (sessionInfos != null && !sessionInfos.isEmpty()) {
            sessionInfoDao.deleteInTx(sessionInfos);
        }
    }

    /**
     * All sessions, the most important and the latest first.
     */
    public List<SessionInfo> querySessionList() {
        return querySessions("");
    }

    /**
     * The sessions of the main message list (all but the growth coaches').
     */
    public List<SessionInfo> querySessionListMass() {
        return querySessions("WHERE T.DOCTOR_CLASS IS NULL OR T.DOCTOR_CLASS <> ?", String.valueOf(DOCTOR_CLASS_IMECAN));
    }

    /**
     * The sessions with the growth coaches.
     */
    public List<SessionInfo> querySessionListImecan() {
        return querySessions("WHERE T.DOCTOR_CLASS = ?", String.valueOf(DOCTOR_CLASS_IMECAN));
    }

    /**
     * How many sessions of the main list have something new: unread messages, or (for sessions
     * that carry no messages) an unreceived count.
     */
    public long queryUnReadSessionListSize() {
        long size = 0;
        for (SessionInfo session : querySessionListMass()) {
            Integer unReceiveNum = session.getUnReceiveNum();
            boolean unReceived = session.getSessionType() != null && SessionType.isMsgIsNull(session.getSessionType())
                    && unReceiveNum != null && unReceiveNum > 0;
            if (unReceived || session.getUnReadNum() > 0) {
                size++;
            }
        }
        return size;
    }

    /**
     * The latest change of any session: where the next fetch of unreceived messages starts.
     */
    public long getLastModifyTime() {
        Cursor cursor = db.rawQuery("SELECT MAX(" + SessionInfoDao.Properties.LastModifyTime.columnName + ") FROM "
                + SessionInfoDao.TABLENAME, null);
        try {
            return cursor.moveToFirst() && !cursor.isNull(0) ? cursor.getLong(0) : 0L;
        } finally {
            cursor.close();
        }
    }

    public long getLastModifyTimeById(String sessionId) {
        SessionInfo sessionInfo = getSessionInfoBySId(sessionId);
        return sessionInfo != null && sessionInfo.getLastModifyTime() != null ? sessionInfo.getLastModifyTime() : 0L;
    }

    /**
     * The session with the secretary (the IM session).
     */
    public SessionInfo querySecSession() {
        return querySecSession(SessionType.IM);
    }

    /**
     * The (first) session of an assistant's scene: scene 1 (客服) is the IM session, 35 and 36 the
     * sessions of those types.
     */
    public SessionInfo querySecSession(int scene) {
        return firstSession("WHERE T.SESSION_TYPE = ?", String.valueOf(scene == 1 ? SessionType.IM : scene));
    }

    public String querySecSessionId() {
        SessionInfo sessionInfo = querySecSession();
        return sessionInfo != null ? sessionInfo.getSessionId() : null;
    }

    /**
     * The session with the doctor's helper.
     */
    public SessionInfo queryHelperSession() {
        return querySecSession(SessionType.DOCTOR_HELPER);
    }

    /**
     * The doctor's (or doctor team's) friends circle: the moments session with that doctor.
     */
    public SessionInfo getFriendSessionInfoByDoctorId(String doctorId, String doctorTeamId) {
        if (doctorTeamId == null || doctorTeamId.isEmpty()) {
            return firstSession("WHERE T.SESSION_TYPE = ? AND T.SENDER_ID = ? AND (T.DOCTOR_TEAM_ID IS NULL OR T.DOCTOR_TEAM_ID = '')",
                    String.valueOf(SessionType.MOMENTS), String.valueOf(doctorId));
        }
        return firstSession("WHERE T.SESSION_TYPE = ? AND T.SENDER_ID = ? AND T.DOCTOR_TEAM_ID = ?",
                String.valueOf(SessionType.MOMENTS), String.valueOf(doctorId), doctorTeamId);
    }

    public int getFriendSessionInfoUnreadNumByDoctorId(String doctorId, String doctorTeamId) {
        SessionInfo sessionInfo = getFriendSessionInfoByDoctorId(doctorId, doctorTeamId);
        if (sessionInfo == null) {
            return 0;
        }
        Integer unReceiveNum = sessionInfo.getUnReceiveNum();
        return sessionInfo.getUnReadNum() + (unReceiveNum != null ? unReceiveNum : 0);
    }

    // ---- messages ----

    private static ContentValues values(MsgInfo msgInfo) {
        ContentValues values = new ContentValues();
        values.put("MSG_ID", msgInfo.getMsgId());
        values.put("TO_ID", msgInfo.getToId());
        values.put("TYPE", msgInfo.getType());
        values.put("DIRECT", msgInfo.getDirect());
        values.put("STATUS", msgInfo.getStatus());
        values.put("RECORD_TYPE", msgInfo.getRecordType());
        values.put("TIME", msgInfo.getTime());
        values.put("MSG_TYPE", msgInfo.getMsgType());
        values.put("SENDER_PHOTO_URL", msgInfo.getSenderPhotoUrl());
        values.put("MESSAGE_NO", msgInfo.getMessageNo());
        values.put("IS_TEAM", msgInfo.getIsTeam());
        values.put("BODY", msgInfo.getBody());
        values.put("SENDER_ID", msgInfo.senderId);
        values.put("SENDER_NAME", msgInfo.senderName);
        values.put("SENDER_CLIENT_KEY", msgInfo.senderClientKey);
        values.put("DOCTOR_CLASS", msgInfo.doctorClass);
        values.put("REMARK_NAME", msgInfo.remarkName);
        values.put("BUSINESS_DATA_1", msgInfo.businessData1);
        values.put("INFO_LIST_ID", msgInfo.infoListId);
        return values;
    }

    private static MsgInfo readMsgInfo(Cursor cursor) {
        MsgInfo msgInfo = new MsgInfo();
        msgInfo.setId(cursor.getLong(cursor.getColumnIndexOrThrow("_id")));
        msgInfo.setMsgId(string(cursor, "MSG_ID"));
        msgInfo.setToId(string(cursor, "TO_ID"));
        msgInfo.setType(cursor.getInt(cursor.getColumnIndexOrThrow("TYPE")));
        msgInfo.setDirect(cursor.getInt(cursor.getColumnIndexOrThrow("DIRECT")));
        msgInfo.setStatus(cursor.getInt(cursor.getColumnIndexOrThrow("STATUS")));
        msgInfo.setRecordType(cursor.getInt(cursor.getColumnIndexOrThrow("RECORD_TYPE")));
        int time = cursor.getColumnIndexOrThrow("TIME");
        msgInfo.setTime(cursor.isNull(time) ? null : cursor.getLong(time));
        msgInfo.setMsgType(cursor.getInt(cursor.getColumnIndexOrThrow("MSG_TYPE")));
        msgInfo.setSenderPhotoUrl(string(cursor, "SENDER_PHOTO_URL"));
        msgInfo.setMessageNo(cursor.getLong(cursor.getColumnIndexOrThrow("MESSAGE_NO")));
        msgInfo.setIsTeam(cursor.getInt(cursor.getColumnIndexOrThrow("IS_TEAM")));
        msgInfo.setBody(string(cursor, "BODY"));
        msgInfo.senderId = string(cursor, "SENDER_ID");
        msgInfo.senderName = string(cursor, "SENDER_NAME");
        msgInfo.senderClientKey = string(cursor, "SENDER_CLIENT_KEY");
        int doctorClass = cursor.getColumnIndexOrThrow("DOCTOR_CLASS");
        msgInfo.doctorClass = cursor.isNull(doctorClass) ? null : cursor.getInt(doctorClass);
        msgInfo.remarkName = string(cursor, "REMARK_NAME");
        msgInfo.businessData1 = string(cursor, "BUSINESS_DATA_1");
        msgInfo.infoListId = string(cursor, "INFO_LIST_ID");
        return msgInfo;
    }

    private static String string(Cursor cursor, String column) {
        int index = cursor.getColumnIndexOrThrow(column);
        return cursor.isNull(index) ? null : cursor.getString(index);
    }

    private List<MsgInfo> queryMessages(String selection, String[] args, String orderBy, String limit) {
        List<MsgInfo> msgInfos = new ArrayList<>();
        Cursor cursor = db.query(MSG_TABLE, null, selection, args, null, null, orderBy, limit);
        try {
            while (cursor.moveToNext()) {
                msgInfos.add(readMsgInfo(cursor));
            }
        } finally {
            cursor.close();
        }
        return msgInfos;
    }

    /**
     * A page of messages, the newest page first (page 0, or -1), oldest first within the page.
     */
    private List<MsgInfo> queryPage(String selection, String[] args, int page, int pageSize) {
        int offset = Math.max(page, 0) * pageSize;
        List<MsgInfo> msgInfos = queryMessages(selection, args, "TIME DESC, _id DESC", offset + "," + pageSize);
        Collections.reverse(msgInfos);
        return msgInfos;
    }

    /**
     * Keeps a message; one with the msgId of a kept message replaces it.
     */
    public long insertMsgInfo(MsgInfo msgInfo) {
        if (msgInfo == null) {
            return -1;
        }
        ContentValues values = values(msgInfo);
        if (msgInfo.getMsgId() != null
                && db.update(MSG_TABLE, values, "MSG_ID = ?", new String[]{msgInfo.getMsgId()}) > 0) {
            Cursor cursor = db.query(MSG_TABLE, new String[]{"_id"}, "MSG_ID = ?", new String[]{msgInfo.getMsgId()},
                    null, null, "_id ASC", "1");
            try {
                if (cursor.moveToFirst()) {
                    msgInfo.setId(cursor.getLong(0));
                }
            } finally {
                cursor.close();
            }
            return msgInfo.getId();
        }
        msgInfo.setId(db.insert(MSG_TABLE, null, values));
        return msgInfo.getId();
    }

    public void insertMsgInfoList(List<MsgInfo> msgInfos) {
        if (msgInfos == null || msgInfos.isEmpty()) {
            return;
        }
        db.beginTransaction();
        try {
            for (MsgInfo msgInfo : msgInfos) {
                insertMsgInfo(msgInfo);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Writes the message over its kept row (by row id, else by msgId).
     */
    public void updateMsgInfo(MsgInfo msgInfo) {
        if (msgInfo.getId() > 0) {
            db.update(MSG_TABLE, values(msgInfo), "_id = ?", new String[]{String.valueOf(msgInfo.getId())});
        } else if (msgInfo.getMsgId() != null) {
            db.update(MSG_TABLE, values(msgInfo), "MSG_ID = ?", new String[]{msgInfo.getMsgId()});
        }
    }

    /**
     * Writes the message over the row kept under msgId (the id it had before it was sent).
     */
    public void updateMsgInfo(MsgInfo msgInfo, String msgId) {
        if (msgId == null) {
            updateMsgInfo(msgInfo);
            return;
        }
        db.update(MSG_TABLE, values(msgInfo), "MSG_ID = ?", new String[]{msgId});
    }

    /**
     * Marks the session's unread messages read.
     */
    public void updateMsgInfos(String sessionId) {
        ContentValues values = new ContentValues();
        values.put("STATUS", STATUS_READ);
        db.update(MSG_TABLE, values, "TO_ID = ? AND STATUS = ?", new String[]{String.valueOf(sessionId), String.valueOf(STATUS_UNREAD)});
    }

    /**
     * The read receipts of the user's advices. EBUserAdvice names no message, so there is no kept
     * message to mark.
     */
    public void updateMsgInfos(List<EBUserAdvice> advices) {
    }

    public List<MsgInfo> getUnReadMsgListById(String sessionId) {
        return queryMessages("TO_ID = ? AND STATUS = ?", new String[]{String.valueOf(sessionId), String.valueOf(STATUS_UNREAD)},
                "TIME ASC, _id ASC", null);
    }

    public long queryUnReadMsgCount(String sessionId) {
        Cursor cursor = db.rawQuery("SELECT COUNT(*) FROM " + MSG_TABLE + " WHERE TO_ID = ? AND STATUS = ?",
                new String[]{String.valueOf(sessionId), String.valueOf(STATUS_UNREAD)});
        try {
            return cursor.moveToFirst() ? cursor.getLong(0) : 0L;
        } finally {
            cursor.close();
        }
    }

    /**
     * A page of a session's messages.
     */
    public List<MsgInfo> queryMsgInfos(String toId, int page, int pageSize) {
        return queryPage("TO_ID = ?", new String[]{String.valueOf(toId)}, page, pageSize);
    }

    /**
     * A page of the messages of one record type, whatever session holds them.
     */
    public List<MsgInfo> queryNickMsgInfos(int recordType, int page, int pageSize) {
        return queryPage("RECORD_TYPE = ?", new String[]{String.valueOf(recordType)}, page, pageSize);
    }

    /**
     * A group chat's messages by their number: the latest pageSize (messageNo -1), or the
     * pageSize before messageNo; oldest first.
     */
    public List<MsgInfo> queryGroupInfos(String toId, int pageSize, long messageNo) {
        List<MsgInfo> msgInfos;
        if (messageNo < 0) {
            msgInfos = queryMessages("TO_ID = ?", new String[]{String.valueOf(toId)}, "MESSAGE_NO DESC, _id DESC", String.valueOf(pageSize));
        } else {
            msgInfos = queryMessages("TO_ID = ? AND MESSAGE_NO < ?", new String[]{String.valueOf(toId), String.valueOf(messageNo)},
                    "MESSAGE_NO DESC, _id DESC", String.valueOf(pageSize));
        }
        Collections.reverse(msgInfos);
        return msgInfos;
    }

    // ---- system messages ----

    public void saveSystemCacheLists(List<EBSystemCache> caches) {
        if (caches == null) {
            return;
        }
        db.beginTransaction();
        try {
            for (EBSystemCache cache : caches) {
                ContentValues values = new ContentValues();
                values.put("SYS_MSG_ID", cache.getSysMsgId());
                values.put("SYS_MSG_TITLE", cache.getSysMsgTitle());
                values.put("SYS_MSG_CONTENT", cache.getSysMsgContent());
                values.put("SEND_TIME", cache.getSendTime());
                values.put("MSG_TYPE", cache.getMsgType());
                values.put("STATUS", cache.getStatus());
                db.insertWithOnConflict(SYSTEM_TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * The kept system messages, the latest first.
     */
    public List<EBSystemCache> queryAllSystemCacheLists() {
        List<EBSystemCache> caches = new ArrayList<>();
        Cursor cursor = db.query(SYSTEM_TABLE, null, null, null, null, null, "SEND_TIME DESC");
        try {
            while (cursor.moveToNext()) {
                EBSystemCache cache = new EBSystemCache();
                cache.setSysMsgId(string(cursor, "SYS_MSG_ID"));
                cache.setSysMsgTitle(string(cursor, "SYS_MSG_TITLE"));
                cache.setSysMsgContent(string(cursor, "SYS_MSG_CONTENT"));
                int sendTime = cursor.getColumnIndexOrThrow("SEND_TIME");
                cache.setSendTime(cursor.isNull(sendTime) ? null : cursor.getLong(sendTime));
                int msgType = cursor.getColumnIndexOrThrow("MSG_TYPE");
                cache.setMsgType(cursor.isNull(msgType) ? null : cursor.getInt(msgType));
                int status = cursor.getColumnIndexOrThrow("STATUS");
                cache.setStatus(cursor.isNull(status) ? null : cursor.getInt(status));
                caches.add(cache);
            }
        } finally {
            cursor.close();
        }
        return caches;
    }

    // ---- voice cache ----

    public EBVoiceCache queryVoiceCache(String voiceMd5) {
        Cursor cursor = db.query(VOICE_TABLE, null, "VOICE_MD5 = ?", new String[]{String.valueOf(voiceMd5)}, null, null, null);
        try {
            if (!cursor.moveToFirst()) {
                return null;
            }
            EBVoiceCache cache = new EBVoiceCache();
            cache.setVoiceMd5(string(cursor, "VOICE_MD5"));
            cache.setVoicePath(string(cursor, "VOICE_PATH"));
            cache.setCurrentTime(cursor.getInt(cursor.getColumnIndexOrThrow("CURRENT_TIME")));
            return cache;
        } finally {
            cursor.close();
        }
    }

    public void saveCacheVoice(EBVoiceCache cache) {
        ContentValues values = new ContentValues();
        values.put("VOICE_MD5", cache.getVoiceMd5());
        values.put("VOICE_PATH", cache.getVoicePath());
        values.put("CURRENT_TIME", cache.getCurrentTime());
        db.insertWithOnConflict(VOICE_TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /**
     * Stamps the cached voice as used now (seconds).
     */
    public void updateVoiceCacheByMd5(String voiceMd5) {
        ContentValues values = new ContentValues();
        values.put("CURRENT_TIME", (int) (System.currentTimeMillis() / 1000));
        db.update(VOICE_TABLE, values, "VOICE_MD5 = ?", new String[]{String.valueOf(voiceMd5)});
    }
}

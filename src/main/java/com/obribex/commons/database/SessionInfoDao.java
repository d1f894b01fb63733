/*
 * Stores SessionInfo objects as rows of the SQLite table SessionInfos through greenDAO's
 * AbstractDao, keyed by the text column SESSION_ID rather than by a rowid. createTable builds the
 * table from a template whose %s slot takes the optional IF NOT EXISTS clause, and dropTable
 * removes it. bindValues writes entity fields into statement parameters 1 to 23, while readEntity
 * and readKey read them back from a cursor starting at a caller-supplied offset. The Properties
 * ordinals, the bind indexes (ordinal plus one) and the cursor offsets (offset plus ordinal) share
 * one column order, so all three must change together with the table template.
 */
package com.obribex.commons.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.util.Log;

import com.obribex.commons.entity.PushMsg;
import com.obribex.commons.util.JsonUtils;

import java.util.List;
import java.util.Locale;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class SessionInfoDao extends AbstractDao<SessionInfo, String> {
    /**
     * Template with 21 columns ending at BUSINESS_DATE_1; the %s between CREATE TABLE and the
     * table name receives either an empty string or an IF NOT EXISTS clause.
     */
    private static final String CREATE_TABLE_T_SQL_19 = "CREATE TABLE %s 'SessionInfos' ('_id' INTEGER,'CONTENT' TEXT,'DETAIL_DTO_LIST' TEXT,'LAST_MODIFY_TIME' INTEGER,'OPERATION_TYPE' INTEGER,'RECEIVER_ID' TEXT,'SENDER_HEAD_URL' TEXT,'SENDER_ID' TEXT,'SENDER_NAME' TEXT,'SESSION_ID' TEXT PRIMARY KEY NOT NULL ,'SESSION_STATUS' INTEGER,'SESSION_TYPE' INTEGER,'TITLE' TEXT,'UN_RECEIVE_NUM' INTEGER,'USER_ID' TEXT,'PRIORITY' INTEGER,'DOCTOR_TEAM_ID' TEXT,'SERVICE_DOCTOR_ID' TEXT,'SERVICE_DOCTOR_NAME' TEXT,'SESSION_SUB_STATUS' INTEGER, 'BUSINESS_DATE_1' TEXT);";
    /**
     * Fixed statement with 19 columns ending at SERVICE_DOCTOR_NAME; it has no %s slot, so it can
     * never carry IF NOT EXISTS.
     */
    public static final String CREATE_TABLESQL_14 = "CREATE TABLE 'SessionInfos' ('_id' INTEGER,'CONTENT' TEXT,'DETAIL_DTO_LIST' TEXT,'LAST_MODIFY_TIME' INTEGER,'OPERATION_TYPE' INTEGER,'RECEIVER_ID' TEXT,'SENDER_HEAD_URL' TEXT,'SENDER_ID' TEXT,'SENDER_NAME' TEXT,'SESSION_ID' TEXT PRIMARY KEY NOT NULL ,'SESSION_STATUS' INTEGER,'SESSION_TYPE' INTEGER,'TITLE' TEXT,'UN_RECEIVE_NUM' INTEGER,'USER_ID' TEXT,'PRIORITY' INTEGER,'DOCTOR_TEAM_ID' TEXT,'SERVICE_DOCTOR_ID' TEXT,'SERVICE_DOCTOR_NAME' TEXT);";
    /**
     * Same as CREATE_TABLESQL_14 plus SESSION_SUB_STATUS, giving 20 columns.
     */
    public static final String CREATE_TABLESQL_16 = "CREATE TABLE 'SessionInfos' ('_id' INTEGER,'CONTENT' TEXT,'DETAIL_DTO_LIST' TEXT,'LAST_MODIFY_TIME' INTEGER,'OPERATION_TYPE' INTEGER,'RECEIVER_ID' TEXT,'SENDER_HEAD_URL' TEXT,'SENDER_ID' TEXT,'SENDER_NAME' TEXT,'SESSION_ID' TEXT PRIMARY KEY NOT NULL ,'SESSION_STATUS' INTEGER,'SESSION_TYPE' INTEGER,'TITLE' TEXT,'UN_RECEIVE_NUM' INTEGER,'USER_ID' TEXT,'PRIORITY' INTEGER,'DOCTOR_TEAM_ID' TEXT,'SERVICE_DOCTOR_ID' TEXT,'SERVICE_DOCTOR_NAME' TEXT,'SESSION_SUB_STATUS' INTEGER);";
    /**
     * The 23-column template that createTable uses; its column order matches Properties ordinals 0
     * to 22 and the bind indexes 1 to 23 below.
     */
    private static final String CREATE_TABLE_T_SQL_20 = "CREATE TABLE %s 'SessionInfos' ('_id' INTEGER,'CONTENT' TEXT,'DETAIL_DTO_LIST' TEXT,'LAST_MODIFY_TIME' INTEGER,'OPERATION_TYPE' INTEGER,'RECEIVER_ID' TEXT,'SENDER_HEAD_URL' TEXT,'SENDER_ID' TEXT,'SENDER_NAME' TEXT,'SESSION_ID' TEXT PRIMARY KEY NOT NULL ,'SESSION_STATUS' INTEGER,'SESSION_TYPE' INTEGER,'TITLE' TEXT,'UN_RECEIVE_NUM' INTEGER,'USER_ID' TEXT,'PRIORITY' INTEGER,'DOCTOR_TEAM_ID' TEXT,'SERVICE_DOCTOR_ID' TEXT,'SERVICE_DOCTOR_NAME' TEXT,'SESSION_SUB_STATUS' INTEGER, 'BUSINESS_DATE_1' TEXT, 'DOCTOR_CLASS' INTEGER, 'REMARKNAME' STRING);";
    /**
     * Formatting with an empty string removes the slot, leaving CREATE TABLE followed by two
     * spaces before the name, which SQLite accepts. The locale has no effect because the only
     * specifier is %s.
     */
    public static final String CREATE_TABLE_SQL_19 = String.format(Locale.getDefault(), CREATE_TABLE_T_SQL_19, "");
    public static final String CREATE_TABLE_SQL_20 = String.format(Locale.getDefault(), CREATE_TABLE_T_SQL_20, "");
    /**
     * Only dropTable reads this constant; the templates spell the table name literally, so
     * changing it here alone would not rename the created table.
     */
    public static final String TABLENAME = "SessionInfos";
    private static final String TAG = "SessionInfoDao";
    /**
     * Properties of entity SessionInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the ordinal: readEntity reads it at offset plus ordinal, and
         * bindValues binds it at ordinal plus one. Id is not flagged as the primary key even
         * though its column is _id.
         */
        public final static Property Id = new Property(0, Long.class, "id", false, "_id");
        public final static Property Content = new Property(1, String.class, "content", false, "CONTENT");
        public final static Property DetailDTOList = new Property(2, String.class, "detailDTOList", false, "DETAIL_DTO_LIST");
        public final static Property LastModifyTime = new Property(3, Long.class, "lastModifyTime", false, "LAST_MODIFY_TIME");
        public final static Property OperationType = new Property(4, Integer.class, "operationType", false, "OPERATION_TYPE");
        public final static Property ReceiverId = new Property(5, String.class, "receiverId", false, "RECEIVER_ID");
        public final static Property SenderHeadUrl = new Property(6, String.class, "senderHeadUrl", false, "SENDER_HEAD_URL");
        public final static Property SenderId = new Property(7, String.class, "senderId", false, "SENDER_ID");
        public final static Property SenderName = new Property(8, String.class, "senderName", false, "SENDER_NAME");
        /**
         * The only property flagged true as the primary key, matching SESSION_ID TEXT PRIMARY KEY
         * NOT NULL and the offset + 9 used in readKey.
         */
        public final static Property SessionId = new Property(9, String.class, "sessionId", true, "SESSION_ID");
        public final static Property SessionStatus = new Property(10, Integer.class, "sessionStatus", false, "SESSION_STATUS");
        public final static Property SessionType = new Property(11, Integer.class, "sessionType", false, "SESSION_TYPE");
        public final static Property Title = new Property(12, String.class, "title", false, "TITLE");
        public final static Property UnReceiveNum = new Property(13, Integer.class, "unReceiveNum", false, "UN_RECEIVE_NUM");
        public final static Property UserId = new Property(14, String.class, "userId", false, "USER_ID");
        public final static Property Priority = new Property(15, Integer.class, "priority", false, "PRIORITY");
        public final static Property DoctorTeamId = new Property(16, String.class, "doctorTeamId", false, "DOCTOR_TEAM_ID");
        public final static Property ServiceDoctorId = new Property(17, String.class, "serviceDoctorId", false, "SERVICE_DOCTOR_ID");
        public final static Property ServiceDoctorName = new Property(18, String.class, "serviceDoctorName", false, "SERVICE_DOCTOR_NAME");
        public final static Property SessionSubStatus = new Property(19, Integer.class, "sessionSubStatus", false, "SESSION_SUB_STATUS");
        /**
         * Maps the entity field businessData1 to the column BUSINESS_DATE_1, the name both
         * templates use.
         */
        public final static Property BUSINESS_DATA_1 = new Property(20, String.class, "businessData1", false, "BUSINESS_DATE_1");
        /**
         * Ordinals 21 and 22 exist only in CREATE_TABLE_T_SQL_20. A table built from any of the
         * shorter statements lacks these columns, so binding index 22 or 23 and reading offset 21
         * or 22 need the full 23-column table.
         */
        public final static Property DoctorClass = new Property(21, Integer.class, "doctorClass", false, "DOCTOR_CLASS");
        public final static Property REMARKNAME = new Property(22, Integer.class, "remarkName", false, "REMARKNAME");
    }

    /**
     * Builds the DAO from the table metadata in config alone, with no DaoSession attached.
     */
    public SessionInfoDao(DaoConfig config) {
        super(config);
    }

    /**
     * Also hands the DaoSession to AbstractDao, which keeps it alongside the DAO.
     */
    public SessionInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true, the statement reads CREATE TABLE IF NOT EXISTS followed by the
        // name and columns. With false, execSQL throws an SQLException if SessionInfos already
        // exists.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        String sql = String.format(Locale.getDefault(), CREATE_TABLE_T_SQL_20, constraint);
        // Logs the complete generated statement at info level before running it.
        Log.i(TAG, "createTable: " + sql);
        db.execSQL(sql);
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // For ifExists true this gives DROP TABLE IF EXISTS 'SessionInfos'. With false, a missing
        // table makes execSQL throw.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'" + TABLENAME + "'";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, SessionInfo entity) {
        // The statement is reused across entities, and each null field below is skipped rather
        // than bound. Clearing first makes every skipped parameter NULL instead of keeping the
        // previous entity's value.
        stmt.clearBindings();

        // Each parameter index is the property ordinal plus one. Integer fields are widened to
        // long through bindLong.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(2, content);
        }

        // The list is written into parameter 3 as the String its toString() returns; readEntity
        // parses column 2 back into PushMsg objects with JsonUtils.jsonToList.
        List<PushMsg> detailDTOList = entity.getDetailDTOList();
        if (detailDTOList != null) {
            stmt.bindString(3, detailDTOList.toString());
        }

        Long lastModifyTime = entity.getLastModifyTime();
        if (lastModifyTime != null) {
            stmt.bindLong(4, lastModifyTime);
        }

        Integer operationType = entity.getOperationType();
        if (operationType != null) {
            stmt.bindLong(5, operationType);
        }

        String receiverId = entity.getReceiverId();
        if (receiverId != null) {
            stmt.bindString(6, receiverId);
        }

        String senderHeadUrl = entity.getSenderHeadUrl();
        if (senderHeadUrl != null) {
            stmt.bindString(7, senderHeadUrl);
        }

        String senderId = entity.getSenderId();
        if (senderId != null) {
            stmt.bindString(8, senderId);
        }

        String senderName = entity.getSenderName();
        if (senderName != null) {
            stmt.bindString(9, senderName);
        }

        // SESSION_ID is declared NOT NULL, so an entity with a null sessionId leaves this
        // parameter NULL and SQLite rejects the row with a constraint error.
        String sessionId = entity.getSessionId();
        if (sessionId != null) {
            stmt.bindString(10, sessionId);
        }

        Integer sessionStatus = entity.getSessionStatus();
        if (sessionStatus != null) {
            stmt.bindLong(11, sessionStatus);
        }

        Integer sessionType = entity.getSessionType();
        if (sessionType != null) {
            stmt.bindLong(12, sessionType);
        }

        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(13, title);
        }

        Integer unReceiveNum = entity.getUnReceiveNum();
        if (unReceiveNum != null) {
            stmt.bindLong(14, unReceiveNum);
        }

        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(15, userId);
        }

        Integer priority = entity.getPriority();
        if (priority != null) {
            stmt.bindLong(16, priority);
        }

        String doctorTeamId = entity.getDoctorTeamId();
        if (doctorTeamId != null) {
            stmt.bindString(17, doctorTeamId);
        }

        String serviceDoctorId = entity.getServiceDoctorId();
        if (serviceDoctorId != null) {
            stmt.bindString(18, serviceDoctorId);
        }

        String serviceDoctorName = entity.getServiceDoctorName();
        if (serviceDoctorName != null) {
            stmt.bindString(19, serviceDoctorName);
        }

        Integer sessionSubStatus = entity.getSessionSubStatus();
        if (sessionSubStatus != null) {
            stmt.bindLong(20, sessionSubStatus);
        }
        // These three values are read directly from public fields rather than through getters, and
        // fill parameters 21 to 23.
        if (entity.businessData1 != null) {
            stmt.bindString(21, entity.businessData1);
        }
        if (entity.doctorClass != null) {
            stmt.bindLong(22, entity.doctorClass);
        }
        if (entity.remarkName != null) {
            stmt.bindString(23, entity.remarkName);
        }
    }

    /**
     * Same binding as the SQLiteStatement overload, but through greenDAO's DatabaseStatement
     * wrapper; AbstractDao calls this one, so the two overloads must stay identical in order and
     * indexes.
     */
    @Override
    protected void bindValues(DatabaseStatement stmt, SessionInfo entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(2, content);
        }

        List<PushMsg> detailDTOList = entity.getDetailDTOList();
        if (detailDTOList != null) {
            stmt.bindString(3, detailDTOList.toString());
        }

        Long lastModifyTime = entity.getLastModifyTime();
        if (lastModifyTime != null) {
            stmt.bindLong(4, lastModifyTime);
        }

        Integer operationType = entity.getOperationType();
        if (operationType != null) {
            stmt.bindLong(5, operationType);
        }

        String receiverId = entity.getReceiverId();
        if (receiverId != null) {
            stmt.bindString(6, receiverId);
        }

        String senderHeadUrl = entity.getSenderHeadUrl();
        if (senderHeadUrl != null) {
            stmt.bindString(7, senderHeadUrl);
        }

        String senderId = entity.getSenderId();
        if (senderId != null) {
            stmt.bindString(8, senderId);
        }

        String senderName = entity.getSenderName();
        if (senderName != null) {
            stmt.bindString(9, senderName);
        }

        String sessionId = entity.getSessionId();
        if (sessionId != null) {
            stmt.bindString(10, sessionId);
        }

        Integer sessionStatus = entity.getSessionStatus();
        if (sessionStatus != null) {
            stmt.bindLong(11, sessionStatus);
        }

        Integer sessionType = entity.getSessionType();
        if (sessionType != null) {
            stmt.bindLong(12, sessionType);
        }

        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(13, title);
        }

        Integer unReceiveNum = entity.getUnReceiveNum();
        if (unReceiveNum != null) {
            stmt.bindLong(14, unReceiveNum);
        }

        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(15, userId);
        }

        Integer priority = entity.getPriority();
        if (priority != null) {
            stmt.bindLong(16, priority);
        }

        String doctorTeamId = entity.getDoctorTeamId();
        if (doctorTeamId != null) {
            stmt.bindString(17, doctorTeamId);
        }

        String serviceDoctorId = entity.getServiceDoctorId();
        if (serviceDoctorId != null) {
            stmt.bindString(18, serviceDoctorId);
        }

        String serviceDoctorName = entity.getServiceDoctorName();
        if (serviceDoctorName != null) {
            stmt.bindString(19, serviceDoctorName);
        }

        Integer sessionSubStatus = entity.getSessionSubStatus();
        if (sessionSubStatus != null) {
            stmt.bindLong(20, sessionSubStatus);
        }
        // Parameters 21 to 23 again come from the fields, exactly as in the other overload.
        if (entity.businessData1 != null) {
            stmt.bindString(21, entity.businessData1);
        }
        if (entity.doctorClass != null) {
            stmt.bindLong(22, entity.doctorClass);
        }
        if (entity.remarkName != null) {
            stmt.bindString(23, entity.remarkName);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key sits at ordinal 9 (SESSION_ID). At offset 0 it reads cursor column 9; if this
        // entity's columns start at offset 5 in a wider result, it reads column 14. A NULL column
        // yields a null key.
        return cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9);
    }

    /**
     * @inheritdoc
     */
    @Override
    public SessionInfo readEntity(Cursor cursor, int offset) {
        // The constructor takes ordinals 0 to 19 positionally, so the argument order must match
        // both the constructor signature and the column order. Each value becomes null when its
        // column is SQL NULL, not 0 or an empty string.
        SessionInfo entity = new SessionInfo(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // content
                cursor.isNull(offset + 2) ? null : JsonUtils.jsonToList(cursor.getString(offset + 2), PushMsg.class), // detailDTOList
                (cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3)), // lastModifyTime
                (cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4)), // operationType
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // receiverId
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // senderHeadUrl
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // senderId
                cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // senderName
                cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // sessionId
                (cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10)), // sessionStatus
                (cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11)), // sessionType
                cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // title
                (cursor.isNull(offset + 13) ? null : cursor.getInt(offset + 13)), // unReceiveNum
                cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // userId
                (cursor.isNull(offset + 15) ? null : cursor.getInt(offset + 15)), // priority
                cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // doctorTeamId
                cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // serviceDoctorId
                cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // serviceDoctorName
                (cursor.isNull(offset + 19) ? null : cursor.getInt(offset + 19)) // sessionSubStatus
        );
        // The constructor covers only the first 20 columns, so ordinals 20 to 22 are assigned
        // directly to the fields after construction.
        entity.businessData1 = cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20);
        entity.doctorClass = cursor.isNull(offset + 21) ? null : cursor.getInt(offset + 21);
        entity.remarkName = cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22);
        return entity;
    }

    /**
     * @inheritdoc
     */
    @Override
    public void readEntity(Cursor cursor, SessionInfo entity, int offset) {
        // Fills an existing instance instead of allocating a new one, using the same offsets as
        // the constructing overload; every field is overwritten, including with null for NULL
        // columns.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setContent(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setDetailDTOList(cursor.isNull(offset + 2) ? null : JsonUtils.jsonToList(cursor.getString(offset + 2), PushMsg.class));
        entity.setLastModifyTime(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setOperationType(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setReceiverId(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setSenderHeadUrl(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setSenderId(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setSenderName(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setSessionId(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setSessionStatus(cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10));
        entity.setSessionType(cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11));
        entity.setTitle(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setUnReceiveNum(cursor.isNull(offset + 13) ? null : cursor.getInt(offset + 13));
        entity.setUserId(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setPriority(cursor.isNull(offset + 15) ? null : cursor.getInt(offset + 15));
        entity.setDoctorTeamId(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setServiceDoctorId(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setServiceDoctorName(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setSessionSubStatus(cursor.isNull(offset + 19) ? null : cursor.getInt(offset + 19));
        // As in the constructing overload, ordinals 20 to 22 go straight into the public fields.
        entity.businessData1 = cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20);
        entity.doctorClass = cursor.isNull(offset + 21) ? null : cursor.getInt(offset + 21);
        entity.remarkName = cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22);
    }

    @Override
    protected String updateKeyAfterInsert(SessionInfo entity, long rowId) {
        // The key is the entity's own sessionId, not the SQLite rowid. rowId is ignored because
        // the primary key is the text column SESSION_ID.
        return entity.getSessionId();
    }

    /**
     * @inheritdoc
     */
    @Override
    public String getKey(SessionInfo entity) {
        // A null entity yields a null key instead of throwing.
        if (entity != null) {
            return entity.getSessionId();
        } else {
            return null;
        }
    }

    /**
     * @inheritdoc
     */
    @Override
    protected boolean isEntityUpdateable() {
        // Returning true lets AbstractDao run update statements against these entities, using the
        // SESSION_ID key from getKey to find the row.
        return true;
    }
}

package com.obribex.commons.database;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Map;

/**
 * The greenDAO session of the app's database: the DAOs EBDBManager works through.
 */
public class DaoSession extends AbstractDaoSession {
    private final DaoConfig sessionInfoDaoConfig;
    private final SessionInfoDao sessionInfoDao;

    public DaoSession(Database db, IdentityScopeType type,
                      Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);
        sessionInfoDaoConfig = daoConfigMap.get(SessionInfoDao.class).clone();
        sessionInfoDaoConfig.initIdentityScope(type);
        sessionInfoDao = new SessionInfoDao(sessionInfoDaoConfig, this);
        registerDao(SessionInfo.class, sessionInfoDao);
    }

    public SessionInfoDao getSessionInfoDao() {
        return sessionInfoDao;
    }
}

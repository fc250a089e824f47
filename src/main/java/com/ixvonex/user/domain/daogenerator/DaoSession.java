/*
 * Session type that DaoMaster.newSession returns; it passes only the database to
 * AbstractDaoSession, registers no DAOs, and clear has nothing to reset.
 */
package com.ixvonex.user.domain.daogenerator;

import android.database.sqlite.SQLiteDatabase;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.internal.DaoConfig;

import java.util.Map;

public class DaoSession extends AbstractDaoSession {

    public DaoSession(SQLiteDatabase db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);
    }

    public void clear() {
    }

}

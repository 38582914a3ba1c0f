/*
 * Holds one FileModel DAO for a greenDAO session: the constructor copies its config, applies the
 * identity scope, builds the DAO and registers it for FileModel entities.
 */
package com.selmero.leopardkit.db.dao;

import android.database.sqlite.SQLiteDatabase;

import com.selmero.leopardkit.db.FileModel;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.internal.DaoConfig;

import java.util.Map;

public class DaoSession extends AbstractDaoSession {

    private final DaoConfig fileModelDaoConfig;

    private final FileModelDao fileModelDao;

    public DaoSession(SQLiteDatabase db, IdentityScopeType type,
                      Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);

        // The map's config is cloned so the identity scope set next belongs to this session only.
        fileModelDaoConfig = daoConfigMap.get(FileModelDao.class).clone();
        fileModelDaoConfig.initIdentityScope(type);

        fileModelDao = new FileModelDao(fileModelDaoConfig, this);

        registerDao(FileModel.class, fileModelDao);
    }

    /**
     * Drops the cached FileModel instances held by this session's identity scope.
     */
    public void clear() {
        fileModelDaoConfig.getIdentityScope().clear();
    }

    public FileModelDao getFileModelDao() {
        return fileModelDao;
    }

}

/*
 * Maps FileModel to the FILE_MODEL table for greenDAO, whose one column _id is the primary key.
 * Writes bind the id at parameter 1, or leave it unbound when null so SQLite can assign a row id.
 * That id is then written back into the entity. Reads build or refill an entity from the column at
 * the given cursor offset, turning SQL NULL into a null id.
 */
package com.selmero.leopardkit.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.selmero.leopardkit.db.FileModel;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table FILE_MODEL. DaoConfig reads TABLENAME and Properties by reflection.
 */
public class FileModelDao extends AbstractDao<FileModel, Long> {

    public static final String TABLENAME = "FILE_MODEL";

    public static class Properties {
        /**
         * Ordinal 0, Java type Long, property "id", primary key true, column "_id"; readKey's
         * offset points at this column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
    }

    public FileModelDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, FileModel entity) {
        // Statements are reused, so old bindings are cleared first; a null id then leaves
        // parameter 1 as NULL.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
    }

    @Override
    protected Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    @Override
    protected FileModel readEntity(Cursor cursor, int offset) {
        return new FileModel(readKey(cursor, offset));
    }

    @Override
    protected void readEntity(Cursor cursor, FileModel entity, int offset) {
        entity.setId(readKey(cursor, offset));
    }

    @Override
    protected Long updateKeyAfterInsert(FileModel entity, long rowId) {
        // Stores the row id that SQLite assigned, so the entity has its key after insert.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    protected Long getKey(FileModel entity) {
        // A null entity gives a null key instead of an exception.
        return entity != null ? entity.getId() : null;
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }
}

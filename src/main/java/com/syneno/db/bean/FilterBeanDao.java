/*
 * Maps FilterBean to the FILTER_BEAN SQLite table for greenDAO's AbstractDao, with a Long primary
 * key. createTable defines 22 columns, and the same order is used in three other places: the
 * Properties ordinals, the 1-based bind indexes in bindValues and the 0-based cursor offsets in
 * both readEntity methods. Adding, removing or reordering a field means changing all four places
 * together. On insert, bindValues writes the entity and updateKeyAfterInsert copies the generated
 * row id back into it. On load, readEntity builds a new bean or refills an existing one from the
 * cursor row.
 */
package com.syneno.db.bean;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;

/** 
 * DAO for table "FILTER_BEAN".
*/
public class FilterBeanDao extends AbstractDao<FilterBean, Long> {

    public static final String TABLENAME = "FILTER_BEAN";

    /**
     * Properties of entity FilterBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each ordinal is both the column's position in createTable and its cursor offset in
         * readEntity; its bind index is the ordinal plus one, because SQLite parameters start at
         * 1. For example, name has ordinal 1, is read at offset + 1 and is bound at index 2. Only
         * id has the primary-key flag, and it maps to the _id column.
         */
        public final static Property id = new Property(0, Long.class, "id", true, "_id");
        public final static Property name = new Property(1, String.class, "name", false, "NAME");
        public final static Property type = new Property(2, int.class, "type", false, "TYPE");
        public final static Property checked = new Property(3, boolean.class, "checked", false, "CHECKED");
        public final static Property unLock = new Property(4, int.class, "unLock", false, "UN_LOCK");
        public final static Property color = new Property(5, int.class, "color", false, "COLOR");
        public final static Property status = new Property(6, int.class, "status", false, "STATUS");
        public final static Property localIndex = new Property(7, int.class, "localIndex", false, "LOCAL_INDEX");
        public final static Property imageUrl = new Property(8, String.class, "imageUrl", false, "IMAGE_URL");
        public final static Property packageName = new Property(9, String.class, "packageName", false, "PACKAGE_NAME");
        public final static Property downloadUrl = new Property(10, String.class, "downloadUrl", false, "DOWNLOAD_URL");
        public final static Property size = new Property(11, String.class, "size", false, "SIZE");
        public final static Property categoryId = new Property(12, String.class, "categoryId", false, "CATEGORY_ID");
        public final static Property apkUri = new Property(13, String.class, "apkUri", false, "APK_URI");
        public final static Property moduleId = new Property(14, String.class, "moduleId", false, "MODULE_ID");
        public final static Property story = new Property(15, String.class, "story", false, "STORY");
        public final static Property icon = new Property(16, String.class, "icon", false, "ICON");
        public final static Property preview = new Property(17, String.class, "preview", false, "PREVIEW");
        public final static Property lastupdate = new Property(18, String.class, "lastupdate", false, "LASTUPDATE");
        public final static Property versionCode = new Property(19, int.class, "versionCode", false, "VERSION_CODE");
        public final static Property author = new Property(20, String.class, "author", false, "AUTHOR");
        public final static Property authorUrl = new Property(21, String.class, "authorUrl", false, "AUTHOR_URL");
    }

    public FilterBeanDao(DaoConfig config) {
        super(config);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, the statement becomes CREATE TABLE IF NOT EXISTS, so calling it
        // again on an existing table does nothing; with false, a second call fails because the
        // table already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"FILTER_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"NAME\" TEXT," + // 1: name
                "\"TYPE\" INTEGER NOT NULL ," + // 2: type
                "\"CHECKED\" INTEGER NOT NULL ," + // 3: checked
                "\"UN_LOCK\" INTEGER NOT NULL ," + // 4: unLock
                "\"COLOR\" INTEGER NOT NULL ," + // 5: color
                "\"STATUS\" INTEGER NOT NULL ," + // 6: status
                "\"LOCAL_INDEX\" INTEGER NOT NULL ," + // 7: localIndex
                "\"IMAGE_URL\" TEXT," + // 8: imageUrl
                "\"PACKAGE_NAME\" TEXT," + // 9: packageName
                "\"DOWNLOAD_URL\" TEXT," + // 10: downloadUrl
                "\"SIZE\" TEXT," + // 11: size
                "\"CATEGORY_ID\" TEXT," + // 12: categoryId
                "\"APK_URI\" TEXT," + // 13: apkUri
                "\"MODULE_ID\" TEXT," + // 14: moduleId
                "\"STORY\" TEXT," + // 15: story
                "\"ICON\" TEXT," + // 16: icon
                "\"PREVIEW\" TEXT," + // 17: preview
                "\"LASTUPDATE\" TEXT," + // 18: lastupdate
                "\"VERSION_CODE\" INTEGER NOT NULL ," + // 19: versionCode
                "\"AUTHOR\" TEXT," + // 20: author
                "\"AUTHOR_URL\" TEXT);"); // 21: authorUrl
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, FilterBean entity) {
        // The statement may be reused for many entities, so it is cleared first; without this, a
        // null field would keep the previous entity's bound value instead of being written as
        // NULL.
        stmt.clearBindings();

        // A null id is left unbound, so _id is inserted as NULL and SQLite's AUTOINCREMENT assigns
        // a new key; a set id is written explicitly.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
        // Primitive fields are always bound, which matches the NOT NULL constraint on their
        // columns.
        stmt.bindLong(3, entity.getType());
        // The boolean is stored as 1 or 0, because SQLite has no boolean type; readEntity turns
        // any non-zero value back into true.
        stmt.bindLong(4, entity.getChecked() ? 1L: 0L);
        stmt.bindLong(5, entity.getUnLock());
        stmt.bindLong(6, entity.getColor());
        stmt.bindLong(7, entity.getStatus());
        stmt.bindLong(8, entity.getLocalIndex());

        String imageUrl = entity.getImageUrl();
        if (imageUrl != null) {
            stmt.bindString(9, imageUrl);
        }

        String packageName = entity.getPackageName();
        if (packageName != null) {
            stmt.bindString(10, packageName);
        }

        String downloadUrl = entity.getDownloadUrl();
        if (downloadUrl != null) {
            stmt.bindString(11, downloadUrl);
        }

        String size = entity.getSize();
        if (size != null) {
            stmt.bindString(12, size);
        }

        String categoryId = entity.getCategoryId();
        if (categoryId != null) {
            stmt.bindString(13, categoryId);
        }

        String apkUri = entity.getApkUri();
        if (apkUri != null) {
            stmt.bindString(14, apkUri);
        }

        String moduleId = entity.getModuleId();
        if (moduleId != null) {
            stmt.bindString(15, moduleId);
        }

        String story = entity.getStory();
        if (story != null) {
            stmt.bindString(16, story);
        }

        String icon = entity.getIcon();
        if (icon != null) {
            stmt.bindString(17, icon);
        }

        String preview = entity.getPreview();
        if (preview != null) {
            stmt.bindString(18, preview);
        }

        String lastupdate = entity.getLastupdate();
        if (lastupdate != null) {
            stmt.bindString(19, lastupdate);
        }
        // versionCode has ordinal 19, so it binds at index 20; it is a primitive column and is
        // always written.
        stmt.bindLong(20, entity.getVersionCode());

        String author = entity.getAuthor();
        if (author != null) {
            stmt.bindString(21, author);
        }

        String authorUrl = entity.getAuthorUrl();
        if (authorUrl != null) {
            // authorUrl is the last column, ordinal 21, bound at index 22.
            stmt.bindString(22, authorUrl);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, FilterBean entity) {
        // Wraps the platform statement so that both overloads share the single binding routine
        // above.
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is added to every column index, so the entity's columns can start anywhere in the
        // cursor row; a NULL _id gives null rather than the 0 that getLong would return.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public FilterBean readEntity(Cursor cursor, int offset) {
        // Nullable columns are checked with isNull, so a NULL key stays null instead of becoming
        // 0. NOT NULL primitive columns are read directly. Arguments must follow the 22-argument
        // constructor's order, with versionCode at offset + 19.
        FilterBean entity = new FilterBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
            cursor.getInt(offset + 2), // type
            cursor.getShort(offset + 3) != 0, // checked
            cursor.getInt(offset + 4), // unLock
            cursor.getInt(offset + 5), // color
            cursor.getInt(offset + 6), // status
            cursor.getInt(offset + 7), // localIndex
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // imageUrl
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // packageName
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // downloadUrl
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // size
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // categoryId
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // apkUri
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // moduleId
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // story
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // icon
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // preview
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // lastupdate
            cursor.getInt(offset + 19), // versionCode
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // author
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21) // authorUrl
        );
        // The returned bean is new; unlike the method below, it does not reuse any caller-supplied
        // instance.
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, FilterBean entity, int offset) {
        // Overwrites every persisted field of an existing instance, including id, so that the
        // object mirrors the row exactly; fields that are not columns are left untouched.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setType(cursor.getInt(offset + 2));
        // Any non-zero value in CHECKED reads as true, which mirrors the 1/0 written by
        // bindValues.
        entity.setChecked(cursor.getShort(offset + 3) != 0);
        entity.setUnLock(cursor.getInt(offset + 4));
        entity.setColor(cursor.getInt(offset + 5));
        entity.setStatus(cursor.getInt(offset + 6));
        entity.setLocalIndex(cursor.getInt(offset + 7));
        entity.setImageUrl(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setPackageName(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setDownloadUrl(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setSize(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setCategoryId(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setApkUri(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setModuleId(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setStory(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setIcon(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setPreview(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setLastupdate(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setVersionCode(cursor.getInt(offset + 19));
        entity.setAuthor(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setAuthorUrl(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
    }

    @Override
    protected final Long updateKeyAfterInsert(FilterBean entity, long rowId) {
        // Stores the generated key in the entity, so that later getKey or hasKey calls see it as
        // persisted. For example, the first insert into an empty table returns rowId 1, and getId
        // then returns 1.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(FilterBean entity) {
        // Null-safe, so a null entity yields a null key instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(FilterBean entity) {
        // True only after an id has been assigned, either by updateKeyAfterInsert or when the bean
        // was read from a row.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Reports FilterBean as mutable, which updateKeyAfterInsert and the in-place readEntity
        // depend on, since both write into an existing instance.
        return true;
    }

}

package com.syneno.db.bean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;

/** 
 * DAO for table "FILTER_CATEGORY_BEAN".
*/
public class FilterCategoryBeanDao extends AbstractDao<FilterCategoryBean, Long> {

    /**
     * Table name as stored in the database; changing it points the DAO at a different table.
     */
    public static final String TABLENAME = "FILTER_CATEGORY_BEAN";

    /**
     * Properties of entity FilterCategoryBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Primary key, mapped to "_id"; Long, so it is null before a row id exists.
         */
        public final static Property id = new Property(0, Long.class, "id", true, "_id");
        public final static Property categoryId = new Property(1, String.class, "categoryId", false, "CATEGORY_ID");
        public final static Property name = new Property(2, String.class, "name", false, "NAME");
        public final static Property type = new Property(3, int.class, "type", false, "TYPE");
        public final static Property story = new Property(4, String.class, "story", false, "STORY");
        public final static Property author = new Property(5, String.class, "author", false, "AUTHOR");
        public final static Property authorUrl = new Property(6, String.class, "authorUrl", false, "AUTHOR_URL");
        public final static Property banner = new Property(7, String.class, "banner", false, "BANNER");
        public final static Property iconResId = new Property(8, int.class, "iconResId", false, "ICON_RES_ID");
        public final static Property iconUrl = new Property(9, String.class, "iconUrl", false, "ICON_URL");
        public final static Property lastUpdate = new Property(10, String.class, "lastUpdate", false, "LAST_UPDATE");
        public final static Property style = new Property(11, String.class, "style", false, "STYLE");
        public final static Property additional = new Property(12, String.class, "additional", false, "ADDITIONAL");
        public final static Property usable = new Property(13, boolean.class, "usable", false, "USABLE");
        public final static Property localIndex = new Property(14, int.class, "localIndex", false, "LOCAL_INDEX");
        /**
         * Ordinals 15 to 17 are filled only by the 18-argument FilterCategoryBean constructor.
         */
        public final static Property firstFilterId = new Property(15, String.class, "firstFilterId", false, "FIRST_FILTER_ID");
        public final static Property pkgName = new Property(16, String.class, "pkgName", false, "PKG_NAME");
        /**
         * The only boxed non-key column here, so a NULL in the column reads back as null instead
         * of a default false.
         */
        public final static Property isDownloadOnGP = new Property(17, Boolean.class, "isDownloadOnGP", false, "IS_DOWNLOAD_ON_GP");
    }

}

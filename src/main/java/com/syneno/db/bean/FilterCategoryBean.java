/*
 * Serializable data holder for one filter category: FilterCategoryBeanDao in this package stores
 * it as a FILTER_CATEGORY_BEAN row. Most fields map one-to-one to columns through the getters and
 * setters. selFilterBean holds an attached FilterBean in memory and has no column. isDownloadOnGP
 * is a nullable Boolean with two views: a raw getter that can return null, and a boolean accessor
 * that treats null as false.
 */
package com.syneno.db.bean;

import java.io.Serializable;

public class FilterCategoryBean implements Serializable {
    public static final int BUILDIN_CATEGORY_ID_MAX = 4000;
    private static final long serialVersionUID = 1L;
    /**
     * Null until FilterCategoryBeanDao inserts the row and writes the generated key back.
     */
    private Long id;

    private String categoryId;
    private String name;

    private int type;
    private String story;

    private String author;
    private String authorUrl;

    private String banner;
    private int iconResId;
    private String iconUrl;


    private String lastUpdate;
    private String style;

    /**
     * Has no column in FilterCategoryBeanDao, so it is never saved to the table; readEntity builds
     * a fresh bean where it is null. It is still carried by Java serialization, since FilterBean
     * is Serializable.
     */
    private FilterBean selFilterBean;
    private String additional;



    /**
     * Primitive, so it defaults to false and is stored in a NOT NULL column as 1 or 0.
     */
    private boolean usable;
    private int localIndex;
    private String firstFilterId;
    private String pkgName;
    /**
     * Three-state value: null when it was never set, when the 15-argument constructor was used, or
     * when the stored column is NULL.
     */
    private Boolean isDownloadOnGP;


    public FilterCategoryBean() {
    }

    /**
     * Shorter constructor; it leaves firstFilterId, pkgName and isDownloadOnGP null, and
     * selFilterBean is also null.
     */
    public FilterCategoryBean(Long id, String categoryId, String name, int type, String story, String author, String authorUrl, String banner, int iconResId, String iconUrl, String lastUpdate, String style, String additional, boolean usable, int localIndex) {
        this.id = id;
        this.categoryId = categoryId;
        this.name = name;
        this.type = type;
        this.story = story;
        this.author = author;
        this.authorUrl = authorUrl;
        this.banner = banner;
        this.iconResId = iconResId;
        this.iconUrl = iconUrl;
        this.lastUpdate = lastUpdate;
        this.style = style;
        this.additional = additional;
        this.usable = usable;
        this.localIndex = localIndex;
    }

    /**
     * The DAO calls this constructor; its parameter order must match the column order read in
     * FilterCategoryBeanDao.readEntity.
     */
    public FilterCategoryBean(Long id, String categoryId, String name, int type, String story, String author, String authorUrl, String banner, int iconResId, String iconUrl, String lastUpdate, String style, String additional, boolean usable, int localIndex, String firstFilterId, String pkgName, Boolean isDownloadOnGP) {
        this.id = id;
        this.categoryId = categoryId;
        this.name = name;
        this.type = type;
        this.story = story;
        this.author = author;
        this.authorUrl = authorUrl;
        this.banner = banner;
        this.iconResId = iconResId;
        this.iconUrl = iconUrl;
        this.lastUpdate = lastUpdate;
        this.style = style;
        this.additional = additional;
        this.usable = usable;
        this.localIndex = localIndex;
        this.firstFilterId = firstFilterId;
        this.pkgName = pkgName;
        this.isDownloadOnGP = isDownloadOnGP;
    }

    public FilterBean getSelFilterBean() {
        return selFilterBean;
    }

    public void setSelFilterBean(FilterBean selFilterBean) {
        this.selFilterBean = selFilterBean;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getIconResId() {
        return iconResId;
    }

    public void setIconResId(int iconResId) {
        this.iconResId = iconResId;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public boolean getUsable() {
        return usable;
    }

    public void setUsable(boolean usable) {
        this.usable = usable;
    }

    public int getLocalIndex() {
        return localIndex;
    }

    public void setLocalIndex(int localIndex) {
        this.localIndex = localIndex;
    }

    public String getStory() {
        return story;
    }

    public void setStory(String story) {
        this.story = story;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getAuthorUrl() {
        return authorUrl;
    }

    public void setAuthorUrl(String authorUrl) {
        this.authorUrl = authorUrl;
    }

    public String getBanner() {
        return banner;
    }

    public void setBanner(String banner) {
        this.banner = banner;
    }

    public String getLastUpdate() {
        return lastUpdate;
    }

    public void setLastUpdate(String lastUpdate) {
        this.lastUpdate = lastUpdate;
    }

    public String getStyle() {
        return style;
    }

    public void setStyle(String style) {
        this.style = style;
    }

    public String getAdditional() {
        return additional;
    }

    public void setAdditional(String additional) {
        this.additional = additional;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getFirstFilterId() {
        return firstFilterId;
    }

    public void setFirstFilterId(String firstFilterId) {
        this.firstFilterId = firstFilterId;
    }

    public String getPkgName() {
        return pkgName;
    }

    public void setPkgName(String pkgName) {
        this.pkgName = pkgName;
    }

    /**
     * Collapses null into false, so callers cannot tell "unset" from "false" here;
     * getIsDownloadOnGP returns the raw value for that.
     */
    public boolean isDownloadOnGP() {
        if (isDownloadOnGP == null) {
            return false;
        }
        return isDownloadOnGP;
    }

    /**
     * The primitive argument is autoboxed, so after this call the field is never null; only
     * setIsDownloadOnGP can set it back to null.
     */
    public void setDownloadOnGP(boolean isDownloadOnGP) {
        this.isDownloadOnGP = isDownloadOnGP;
    }

    /**
     * The DAO binds and reads through this raw accessor, so that a NULL column survives a save and
     * reload.
     */
    public Boolean getIsDownloadOnGP() {
        return isDownloadOnGP;
    }

    public void setIsDownloadOnGP(Boolean isDownloadOnGP) {
        this.isDownloadOnGP = isDownloadOnGP;
    }
}

/*
 * Serializable data holder for one filter entry: the FilterBeanDao in this package reads and
 * writes it, one FILTER_BEAN row per instance, through its getters and setters. Numeric and
 * boolean fields are primitives, so they are never null and map to NOT NULL columns. String fields
 * may be null. The id stays null until the DAO stores the row and writes the generated key back
 * through setId.
 */
package com.syneno.db.bean;

import java.io.Serializable;

public class FilterBean implements Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * Starts at 1 and keeps that value after the no-arg and the 12-argument constructors; only the
     * 22-argument constructor or setVersionCode changes it.
     */
    private int versionCode = 1;

    /**
     * Boxed so that null can mean "not stored yet"; FilterBeanDao.updateKeyAfterInsert fills it
     * with the SQLite row id after an insert.
     */
    private Long id;

    private String name;

    private int type;

    /**
     * Defaults to false; the 12-argument constructor does not set it, so entries built that way
     * start unchecked.
     */
    private boolean checked;

    private int unLock;
    private int color;

    private int status;

    private int localIndex;

    private String imageUrl;
    private String packageName;

    private String downloadUrl;


    private String size;
    private String categoryId;

    private String apkUri;


    private String moduleId;
    private String story;
    private String icon;
    private String preview;
    private String lastupdate;

    private String author;
    private String authorUrl;

    
    public FilterBean() {
    }

    /**
     * Parameter order follows the column order that FilterBeanDao.readEntity passes, with
     * versionCode after lastupdate rather than in field order, so any change to the parameters
     * must be mirrored in that call.
     */
    public FilterBean(Long id, String name, int type, boolean checked, int unLock, int color, int status, int localIndex, String imageUrl, String packageName, String downloadUrl, String size, String categoryId, String apkUri, String moduleId, String story, String icon, String preview, String lastupdate, int versionCode, String author, String authorUrl) {
        this.id = id;
        this.name = name;
        this.type = type;
        this.checked = checked;
        this.unLock = unLock;
        this.color = color;
        this.status = status;
        this.localIndex = localIndex;
        this.imageUrl = imageUrl;
        this.packageName = packageName;
        this.downloadUrl = downloadUrl;
        this.size = size;
        this.categoryId = categoryId;
        this.apkUri = apkUri;
        this.moduleId = moduleId;
        this.story = story;
        this.icon = icon;
        this.preview = preview;
        this.lastupdate = lastupdate;
        this.versionCode = versionCode;
        this.author = author;
        this.authorUrl = authorUrl;
    }

    /**
     * Partial constructor with no id. It leaves id, moduleId, story, icon, preview, lastupdate,
     * author and authorUrl null, checked false and versionCode 1, so saving the result through the
     * DAO creates a new row.
     */
    public FilterBean(String categoryId, String name, int type, int unLock, int color, int status, int localIndex, String imageUrl, String packageName, String downloadUrl, String size, String apkUri) {
        this.categoryId = categoryId;
        this.name = name;
        this.type = type;
        this.unLock = unLock;
        this.color = color;
        this.status = status;
        this.localIndex = localIndex;
        this.imageUrl = imageUrl;
        this.packageName = packageName;
        this.downloadUrl = downloadUrl;
        this.size = size;
        this.apkUri = apkUri;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getUnLock() {
        return unLock;
    }

    public void setUnLock(int unLock) {
        this.unLock = unLock;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getLocalIndex() {
        return localIndex;
    }

    public void setLocalIndex(int localIndex) {
        this.localIndex = localIndex;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public String getApkUri() {
        return apkUri;
    }

    public void setApkUri(String apkUri) {
        this.apkUri = apkUri;
    }


    public String getModuleId() {
        return moduleId;
    }

    public void setModuleId(String moduleId) {
        this.moduleId = moduleId;
    }

    public String getStory() {
        return story;
    }

    public void setStory(String story) {
        this.story = story;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getPreview() {
        return preview;
    }

    public void setPreview(String preview) {
        this.preview = preview;
    }

    public String getLastupdate() {
        return lastupdate;
    }

    public void setLastupdate(String lastupdate) {
        this.lastupdate = lastupdate;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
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

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    /**
     * Same value as getChecked below; FilterBeanDao binds through getChecked, so both must keep
     * reading the same field.
     */
    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public boolean getChecked() {
        return this.checked;
    }


}

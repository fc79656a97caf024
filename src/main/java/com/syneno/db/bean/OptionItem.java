/*
 * List option with a static factory: create sets every field through its setter. Identity for
 * equals is the pair of name and mode only. isEnabled reads a nullable Boolean as false when it is
 * unset.
 */
package com.syneno.db.bean;

public class OptionItem {


    private String name;
    private String title;
    private String tag;
    private Boolean enabled;
    /**
     * Boxed but starts at 0; setCount takes an int, so after that it is never null.
     */
    private Integer count = 0;
    private int position;
    private boolean visible;
    private int level = 1;
    private int mode = 0;

    /**
     * Sets all nine fields in one call; enabled is passed as a primitive, so items built here
     * always have a non-null enabled value.
     */
    public static OptionItem create(String title, String name, int position, int count, boolean visible, int level, int mode, String tag, boolean enabled) {
        OptionItem optionItem = new OptionItem();
        optionItem.setTitle(title);
        optionItem.setName(name);
        optionItem.setPosition(position);
        optionItem.setCount(count);
        optionItem.setVisible(visible);
        optionItem.setLevel(level);
        optionItem.setMode(mode);
        optionItem.setTag(tag);
        optionItem.setEnabled(enabled);
        return optionItem;
    }

    @Override
    public boolean equals(Object o) {
        if (null == o || !(o instanceof OptionItem))
            return false;
        OptionItem item = (OptionItem) o;
        // Only name and mode count for equality; title, tag, position, count, visible, level and
        // enabled are ignored. For example, two items named "a" with mode 0 are equal even if
        // their titles differ.
        return item.getName().equals(getName()) && item.getMode() == getMode();
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public boolean matchesPosition(int position) {
        return position == this.position;
    }

    public boolean matchesMode(int mode) {
        return this.mode == mode;
    }

    public boolean isEnabled() {
        // A null enabled, as on an item that was never given one, reads as false.
        return null != enabled && enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setCount(int count) {
        this.count = count;
    }
}

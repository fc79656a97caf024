/*
 * Plain holder with boxed fields; only rank and level have setters, and no other field of the
 * class has a setter.
 */
package com.syneno.db.bean;

public class ItemBean {
    private Long id;
    private String name;
    private String title;
    private Integer rank;
    private Integer count;

    private Integer level;
    /**
     * Starts at 1; every other field starts at null.
     */
    private Integer mode = 1;

    public Long getId() {
        return id;
    }

    public Integer getRank() {
        return rank;
    }

    public void setRank(Integer rank) {
        this.rank = rank;
    }

    public String getName() {
        return name;
    }


    public String getTitle() {
        return title;
    }

    public Integer getCount() {
        return count;
    }

    public Integer getLevel() {
        return level;
    }

    public void setLevel(Integer level) {
        this.level = level;
    }
}

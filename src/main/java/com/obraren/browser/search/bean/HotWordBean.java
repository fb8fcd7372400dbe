package com.obraren.browser.search.bean;

/**
 * One hot search word: its rank, its title and how many people search it.
 */
public class HotWordBean {
    private int rank;
    private String title;
    private int hotCount;

    public HotWordBean(int rank, String title, int hotCount) {
        this.rank = rank;
        this.title = title;
        this.hotCount = hotCount;
    }

    public int getRank() {
        return rank;
    }

    public String getTitle() {
        return title;
    }

    public int getHotCount() {
        return hotCount;
    }
}

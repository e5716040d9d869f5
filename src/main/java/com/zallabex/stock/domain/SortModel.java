/*
 * Pairs a name with its sort letters; both are plain strings that are set and read without checks.
 */
package com.zallabex.stock.domain;

public class SortModel {
    private String name;
    private String sortLetters;

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSortLetters() {
        return this.sortLetters;
    }

    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }

}

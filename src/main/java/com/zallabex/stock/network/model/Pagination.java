/*
 * Paging metadata: the current page, the page size from per_page and the page count from
 * total_pages.
 */
package com.zallabex.stock.network.model;

import com.google.gson.annotations.SerializedName;

public class Pagination {
    public int page;

    @SerializedName("per_page")
    public int perPage;

    @SerializedName("total_pages")
    public int totalPages;
}

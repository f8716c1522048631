/*
 * Paging data for list replies: current page, page size, total items, page count, whether more
 * follow and the next page number.
 */
package com.lorvivan.ysjt.needdoctor.doc.type.common;

import com.google.gson.annotations.SerializedName;

public class Pagination {

    public int page;
    public int size;
    public long total;
    public int pages;
    @SerializedName("has_more")
    public boolean hasMore;
    @SerializedName("next_page")
    public int nextPage;

    /**
     * Returns the parsed has_more flag unchanged.
     */
    public boolean hasMore() {
        return hasMore;
    }
}

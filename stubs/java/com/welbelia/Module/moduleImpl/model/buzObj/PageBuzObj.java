// Stand-in for the maker's Module library (model): an item of a paged list.
package com.welbelia.Module.moduleImpl.model.buzObj;

public interface PageBuzObj {
    int getPagination();

    void setPagination(int pagination);

    int getRowNumber();

    void setRowNumber(int rowNumber);

    /** The server time of the first page, sent again when the next page is asked for. */
    String getStartTag();

    String getIdStr();
}

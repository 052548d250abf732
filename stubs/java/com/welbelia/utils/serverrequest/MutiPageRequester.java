// Stand-in for the maker's utils library (serverrequest): a paged request (page number + list start time).
package com.welbelia.utils.serverrequest;

public abstract class MutiPageRequester implements HttpRequestable {
    protected long page;
    protected String dtNow;

    protected MutiPageRequester(long page, String dtNow) {
        this.page = page;
        this.dtNow = dtNow;
    }

    public long getPage() {
        return page;
    }

    public void setPage(long page) {
        this.page = page;
    }

    public String getDtNow() {
        return dtNow;
    }

    public void setDtNow(String dtNow) {
        this.dtNow = dtNow;
    }
}

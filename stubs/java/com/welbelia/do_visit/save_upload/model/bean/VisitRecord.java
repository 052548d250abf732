// Stand-in for the maker's visit-record library: one screen visit kept in the database until it is uploaded.
package com.welbelia.do_visit.save_upload.model.bean;

import org.litepal.crud.DataSupport;

public class VisitRecord extends DataSupport {
    /** The screen's class name. */
    private String PageName;
    /** When the screen came to the front (ms since 1970). */
    private long VisitTime;
    /** How long it stayed in front, in ms. */
    private long Duration;

    VisitRecord() {
    }

    public VisitRecord(String pageName, long visitTime, long duration) {
        PageName = pageName;
        VisitTime = visitTime;
        Duration = duration;
    }
}

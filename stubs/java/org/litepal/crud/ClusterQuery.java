// Stand-in for LitePal (org.litepal.android:core 1.x): the query that DataSupport.where(...) starts.
package org.litepal.crud;

import java.util.List;

public class ClusterQuery {

    private final String[] mConditions;

    ClusterQuery(String[] conditions) {
        mConditions = conditions;
    }

    public <T> List<T> find(Class<T> modelClass) {
        return DataSupport.query(modelClass, DataSupport.clause(mConditions), DataSupport.values(mConditions));
    }
}

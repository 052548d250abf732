// Stand-in for LitePal (org.litepal.android:core 1.x): keeps the context the ORM opens its database with.
package org.litepal;

import android.content.Context;

import org.litepal.crud.DataSupport;

public class LitePalApplication {

    private static Context sContext;

    public static void initialize(Context context) {
        sContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        DataSupport.closeDatabase();
    }

    public static Context getContext() {
        if (sContext == null) {
            throw new IllegalStateException("LitePalApplication.initialize(context) first");
        }
        return sContext;
    }
}

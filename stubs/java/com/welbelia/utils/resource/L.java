// Stand-in for the maker's utils library (resource): logging helper.
package com.welbelia.utils.resource;

import android.util.Log;

public class L {
    /** The tag may be a String, a Throwable (logged with its stack trace) or any object (its class name). */
    public static void e(Object tag, String msg) {
        if (tag instanceof Throwable) {
            Log.e("L", msg, (Throwable) tag);
        } else if (tag instanceof String) {
            Log.e((String) tag, msg);
        } else {
            Log.e(tag == null ? "L" : tag.getClass().getSimpleName(), msg);
        }
    }
}

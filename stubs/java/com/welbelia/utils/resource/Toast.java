// Stand-in for the maker's utils library (resource): short toast helper.
package com.welbelia.utils.resource;

import android.content.Context;

public class Toast {
    public static void Short(Context context, String text) {
        android.widget.Toast.makeText(context, text, android.widget.Toast.LENGTH_SHORT).show();
    }

    public static void Short(Context context, int textRes) {
        android.widget.Toast.makeText(context, textRes, android.widget.Toast.LENGTH_SHORT).show();
    }
}

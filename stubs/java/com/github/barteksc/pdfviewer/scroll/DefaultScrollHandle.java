// Stand-in for android-pdf-viewer 2.x (barteksc): the page scroll handle (nothing is drawn here).
package com.github.barteksc.pdfviewer.scroll;

import android.content.Context;

public class DefaultScrollHandle {

    public DefaultScrollHandle(Context context) {
    }
}

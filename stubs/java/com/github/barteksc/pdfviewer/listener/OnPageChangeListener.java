// Stand-in for android-pdf-viewer 2.x (barteksc): told when the shown page changes.
package com.github.barteksc.pdfviewer.listener;

public interface OnPageChangeListener {
    void onPageChanged(int page, int pageCount);
}

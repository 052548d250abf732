// Stand-in for the maker's utils library (qrscanner): opens the scanner screen and emits the text it read.
package com.welbelia.utils.qrscanner;

import android.app.Activity;
import android.content.Intent;

import rx.Observable;
import rx_activity_result.RxActivityResult;

/**
 * The camera is a device this host does not have: QrScannerActivity reads the text given to
 * feed(). A cancelled scan emits nothing.
 */
public class QrScanner {

    public static final String EXTRA_RESULT = "qr_result";

    private static String sNextScan;

    /** What the next scan reads (the code held in front of the camera). */
    public static void feed(String text) {
        sNextScan = text;
    }

    static String takeNextScan() {
        String text = sNextScan;
        sNextScan = null;
        return text;
    }

    /** option: a setting of the maker's camera screen; the stand-in has none. */
    public static Observable<String> start(Activity activity, boolean option) {
        return RxActivityResult.on(activity).startIntent(new Intent(activity, QrScannerActivity.class))
                .filter(result -> result.resultCode() == Activity.RESULT_OK && result.data() != null)
                .map(result -> result.data().getStringExtra(EXTRA_RESULT));
    }
}

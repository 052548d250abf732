// Stand-in for the maker's utils library (qrscanner): the camera screen, which returns the text given to QrScanner.feed, or cancels when none was.
package com.welbelia.utils.qrscanner;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class QrScannerActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String text = QrScanner.takeNextScan();
        if (text != null) {
            setResult(RESULT_OK, new Intent().putExtra(QrScanner.EXTRA_RESULT, text));
        } else {
            setResult(RESULT_CANCELED);
        }
        finish();
    }
}

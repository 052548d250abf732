// Stand-in for the maker's utils library (serverrequest): the dialog shown while a request runs.
package com.welbelia.utils.serverrequest;

import android.app.ProgressDialog;
import android.content.Context;

public class TranProgressDialog extends ProgressDialog {
    public TranProgressDialog(Context context) {
        super(context);
        setCancelable(false);
    }
}

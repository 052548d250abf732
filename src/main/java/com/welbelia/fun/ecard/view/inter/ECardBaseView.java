package com.welbelia.fun.ecard.view.inter;

import android.content.Intent;

/**
 * A page of the e-card module as its host activity sees it: offered the back key first and given
 * the activity results.
 */
public interface ECardBaseView {
    /** @return true when the page took the back press itself */
    boolean onBackPressed();

    void onActivityResult(int requestCode, int resultCode, Intent data);
}

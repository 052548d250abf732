// Stand-in for the maker's Module library (base screens): the activity every screen of the app extends.
package com.welbelia.Module.moduleImpl.view.base;

import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;

import com.welbelia.Module.moduleImpl.model.BaseAppConfiguration;
import com.welbelia.utils.resource.Toast;
import com.welbelia.utils.serverrequest.TranProgressDialog;

import java.util.Locale;

public abstract class CaBaseActivity extends AppCompatActivity {
    private TranProgressDialog mLoadingDialog;

    /** Shows the screen in the language chosen in the app's settings. */
    @Override
    protected void attachBaseContext(Context newBase) {
        Locale languageMode = BaseAppConfiguration.peekLanguageMode();
        super.attachBaseContext(languageMode == null ? newBase
                : BaseAppConfiguration.createNewLanguageConfigurationContext(newBase, languageMode));
    }

    public Context getContext() {
        return this;
    }

    public void showInfo(String info) {
        Toast.Short(this, info);
    }

    public void showInfo(int infoRes) {
        Toast.Short(this, infoRes);
    }

    public String getResourceString(int resId) {
        return getString(resId);
    }

    public void showDialog(AlertDialog.Builder builder) {
        builder.show();
    }

    public void showLoadingDialog(boolean cancelable) {
        mLoadingDialog = CaBaseScreens.showLoadingDialog(this, mLoadingDialog, cancelable);
    }

    public void dismissLoadingDialog() {
        CaBaseScreens.dismissLoadingDialog(mLoadingDialog);
    }

    public void callPhone(String phoneNumber) {
        CaBaseScreens.callPhone(this, phoneNumber);
    }

    @Override
    protected void onDestroy() {
        dismissLoadingDialog();
        super.onDestroy();
    }
}

/*
 * Hosts the settings fragment inside the shared base layout. It sets a toolbar with a back icon
 * and the settings title, then places a new SettingFragmentV2 into the fragment container.
 */
package com.welbelia.cic_masterpiece.fun.setting;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.welbelia.basic.pub.view.base.AppBaseActivity;
import com.welbelia.cic_masterpiece.R;
import com.welbelia.utils.view.OnDebouncedClickListener;

/**
 * <pre>
 * @description: 设置页面
 * </pre>
 */

public class SettingActivityV2 extends AppBaseActivity {

    public static void start(Context activity) {
        Intent intent = new Intent(activity, SettingActivityV2.class);
        // Android needs FLAG_ACTIVITY_NEW_TASK to start an activity from a context that is not an
        // activity.
        if (!(activity instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.base_activity);
        Toolbar mToolbar = findViewById(R.id.my_toolbar);
        mToolbar.setNavigationIcon(R.drawable.btn_back);
        // The click is debounced, so quick repeated taps on the back icon give one back press
        // instead of several.
        mToolbar.setNavigationOnClickListener(new OnDebouncedClickListener() {
            @Override
            public void onDebouncedClick(View view) {
                super.showMethodPathInLogCat();
                onBackPressed();
            }
        });
        ((TextView) findViewById(R.id.app_title)).setText(R.string.hkUtils_home_title_setting);
        SettingFragmentV2 CustomerServiceListFragment = new SettingFragmentV2();
        // After re-creation, replace swaps out the restored fragment for the new one rather than
        // stacking both in the container.
        getFragmentManager().beginTransaction().replace(R.id.container_fragment, CustomerServiceListFragment).commit();
    }
}

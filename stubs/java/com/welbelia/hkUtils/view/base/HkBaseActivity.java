// Stand-in for the maker's hkUtils library (views): base activity of its plain pages.
package com.welbelia.hkUtils.view.base;

import android.support.v7.app.AppCompatActivity;

public abstract class HkBaseActivity extends AppCompatActivity {
}

// Stand-in for the maker's inboxMsg library: the host's title bar with back arrow, title, and Edit / Done on the right.
package com.welbelia.fun.inboxMsg.view.base;

import android.app.Activity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welbelia.Module.moduleImpl.view.base.TitleBarActions;
import com.welbelia.fun.inboxMsg.R;

public class InboxMsgToolBarManager {
    private final Toolbar mToolbar;
    private final TextView mTitleTv;
    private final TextView mEditionTv;
    private final TextView mFinishTv;

    public InboxMsgToolBarManager(final Activity activity, Toolbar toolbar) {
        mToolbar = toolbar;
        mTitleTv = (TextView) toolbar.findViewById(R.id.app_title);
        LinearLayout actions = TitleBarActions.addRow(activity, toolbar);
        mEditionTv = TitleBarActions.add(actions, R.string.inbox_msg_edit);
        mFinishTv = TitleBarActions.add(actions, R.string.inbox_msg_finish);
        mToolbar.setNavigationIcon(R.drawable.abc_ic_ab_back_material);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.onBackPressed();
            }
        });
        showEdition(false).showFinish(false);
    }

    public InboxMsgToolBarManager setTitle(int titleRes) {
        mTitleTv.setText(titleRes);
        return this;
    }

    public InboxMsgToolBarManager showEdition(boolean show) {
        mEditionTv.setVisibility(show ? View.VISIBLE : View.GONE);
        return this;
    }

    public InboxMsgToolBarManager showFinish(boolean show) {
        mFinishTv.setVisibility(show ? View.VISIBLE : View.GONE);
        return this;
    }

    public InboxMsgToolBarManager clickEdition(View.OnClickListener listener) {
        mEditionTv.setOnClickListener(listener);
        return this;
    }

    public InboxMsgToolBarManager clickFinish(View.OnClickListener listener) {
        mFinishTv.setOnClickListener(listener);
        return this;
    }
}

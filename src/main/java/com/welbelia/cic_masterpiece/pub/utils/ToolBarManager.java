package com.welbelia.cic_masterpiece.pub.utils;

import android.app.Activity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welbelia.Module.moduleImpl.view.base.TitleBarActions;
import com.welbelia.cic_masterpiece.R;

/**
 * The host activity's title bar, lent to its pages: back arrow, title, and on the right the
 * actions a page may show (rules, course records, delete, favourite), which it adds to the
 * Toolbar itself. init() and renew() hide the actions again; removeToolBarManager() hides the bar.
 */
public class ToolBarManager {
    private final Toolbar mToolbar;
    /** The bar's own title view (id app_title, as in base_activity); without one, the Toolbar's title. */
    private final TextView mTitleTv;
    private final TextView mIntegerRuleTv;
    private final TextView mInterestClassRecordTv;
    private final TextView mDeleteTv;
    private final CheckBox mFavorCb;

    public ToolBarManager(final Activity activity, Toolbar toolbar) {
        mToolbar = toolbar;
        mTitleTv = (TextView) toolbar.findViewById(R.id.app_title);
        LinearLayout actions = TitleBarActions.addRow(activity, toolbar);
        mIntegerRuleTv = TitleBarActions.add(actions, R.string.base_toolbar_rule);
        mInterestClassRecordTv = TitleBarActions.add(actions, R.string.base_toolbar_record);
        mDeleteTv = TitleBarActions.add(actions, R.string.base_toolbar_delete);
        // the bar's own (dark) theme draws the box light; the end padding keeps the label off the edge
        mFavorCb = new CheckBox(toolbar.getContext());
        mFavorCb.setText(R.string.base_toolbar_favourite);
        mFavorCb.setTextColor(activity.getResources().getColor(R.color.white));
        mFavorCb.setPadding(mFavorCb.getPaddingLeft(), 0, (int) (12 * activity.getResources().getDisplayMetrics().density), 0);
        actions.addView(mFavorCb);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.onBackPressed();
            }
        });
    }

    /** The back arrow, unless the bar already shows a back image of its own (module_activity's back_img). */
    public ToolBarManager init() {
        View backImg = mToolbar.findViewById(R.id.back_img);
        if (backImg != null && backImg.getVisibility() == View.VISIBLE) {
            mToolbar.setNavigationIcon(null);
        } else {
            mToolbar.setNavigationIcon(R.drawable.abc_ic_ab_back_material);
        }
        renew();
        return this;
    }

    /** Shows the bar again with no actions (and no tap on the bar itself), as a page found it. */
    public ToolBarManager renew() {
        mToolbar.setVisibility(View.VISIBLE);
        mToolbar.setOnClickListener(null);
        showIntegerRuleImg(false).clickIntegerRuleImg(null);
        showInterestClassRecord(false).clickInterestClassRecord(null);
        showDeleteImg(false).clickDeleteImg(null);
        mFavorCb.setOnCheckedChangeListener(null);
        mFavorCb.setVisibility(View.GONE);
        return this;
    }

    /** Hides the whole bar, for a page that shows none. */
    public void removeToolBarManager() {
        mToolbar.setVisibility(View.GONE);
    }

    public Toolbar getToolbar() {
        return mToolbar;
    }

    public ToolBarManager setTitle(int titleRes) {
        return setTitle(mToolbar.getContext().getString(titleRes));
    }

    public ToolBarManager setTitle(String title) {
        if (mTitleTv != null) {
            mTitleTv.setText(title);
        } else {
            mToolbar.setTitle(title);
        }
        return this;
    }

    public ToolBarManager showIntegerRuleImg(boolean show) {
        mIntegerRuleTv.setVisibility(show ? View.VISIBLE : View.GONE);
        return this;
    }

    public ToolBarManager clickIntegerRuleImg(View.OnClickListener listener) {
        mIntegerRuleTv.setOnClickListener(listener);
        return this;
    }

    public ToolBarManager showInterestClassRecord(boolean show) {
        mInterestClassRecordTv.setVisibility(show ? View.VISIBLE : View.GONE);
        return this;
    }

    public ToolBarManager clickInterestClassRecord(View.OnClickListener listener) {
        mInterestClassRecordTv.setOnClickListener(listener);
        return this;
    }

    public ToolBarManager showDeleteImg(boolean show) {
        mDeleteTv.setVisibility(show ? View.VISIBLE : View.GONE);
        return this;
    }

    public ToolBarManager clickDeleteImg(View.OnClickListener listener) {
        mDeleteTv.setOnClickListener(listener);
        return this;
    }

    /** Shows the favourite check box, checked when the item is already a favourite. */
    public ToolBarManager showFavor(boolean favored) {
        mFavorCb.setChecked(favored);
        mFavorCb.setVisibility(View.VISIBLE);
        return this;
    }

    public ToolBarManager setChecked(boolean checked) {
        mFavorCb.setChecked(checked);
        return this;
    }

    public ToolBarManager setOnCheckedChangeListener(CompoundButton.OnCheckedChangeListener listener) {
        mFavorCb.setOnCheckedChangeListener(listener);
        return this;
    }
}

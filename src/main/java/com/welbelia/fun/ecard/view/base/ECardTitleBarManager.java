/*
 * Wraps a toolbar and three views found inside it by id (a title text, a save text and an e-card
 * button), giving chainable setters for their text, visibility and click listeners. Call init once
 * after construction: it sets a white title colour and then calls renew, which puts back the
 * back-arrow icon and hides the save button. renew can be called again on its own to reset those
 * two items. Most setters return the manager itself, but showECard and clickECard return the
 * interface type, so a chain continuing after them sees only interface methods.
 */
package com.welbelia.fun.ecard.view.base;

import android.content.Context;
import android.support.annotation.StringRes;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.welbelia.fun.ecard.impl.R;
import com.welbelia.fun.ecard.view.inter.ECardTitleBarView;

public class ECardTitleBarManager implements ECardTitleBarView {
    private Context mContext;

    private Toolbar mToolbar;
    TextView mTitleTv;
    TextView mSave;
    View mECard;

    /**
     * The toolbar's layout must contain all three ids; a missing one leaves its field null, and
     * the first call that touches it throws a NullPointerException.
     */
    public ECardTitleBarManager(Context context, Toolbar toolbar) {
        mContext = context;
        mToolbar = toolbar;
        mTitleTv = (TextView) toolbar.findViewById(R.id.titleTv_ecard_title_bar);
        mSave = (TextView) toolbar.findViewById(R.id.saveTv_ecard_title_bar);
        mECard = toolbar.findViewById(R.id.ECard_ecard_title_bar);
    }


    @Override
    public ECardTitleBarManager init() {
        mToolbar.setTitleTextColor(mContext.getResources().getColor(android.R.color.white));
        renew();
        return this;
    }

    @Override
    public void renew() {
        mToolbar.setNavigationIcon(R.drawable.btn_back);
        // Hiding save here means every init or renew starts with the button gone until a page
        // calls showSave(true).
        showSave(false);
    }



    @Override
    public Toolbar getToolbar() {
        return mToolbar;
    }

    @Override
    public TextView getTitleView() {
        return mTitleTv;
    }

    @Override
    public void showToolBarView() {
        mToolbar.setVisibility(View.VISIBLE);
    }

    @Override
    public void dismissToolBarView() {
        mToolbar.setVisibility(View.GONE);
    }

    @Override
    public ECardTitleBarManager setTitle(@StringRes int titleRes) {
        // getString always yields a non-null string, so a resource title always goes down the
        // visible branch of the String overload.
        return setTitle(mContext.getString(titleRes));
    }

    @Override
    public ECardTitleBarManager setTitle(String title) {
        // A null title hides the view completely, while an empty string keeps it visible with no
        // text.
        if (title == null) {
            mTitleTv.setVisibility(View.GONE);
        } else {
            mTitleTv.setVisibility(View.VISIBLE);
            mTitleTv.setText(title);
        }

        return this;
    }

    @Override
    public ECardTitleBarManager clickTitle(View.OnClickListener onClickListener) {
        mTitleTv.setOnClickListener(onClickListener);
        return this;
    }

    @Override
    public ECardTitleBarManager showSave(boolean show) {
        // GONE rather than INVISIBLE, so a hidden save button gives up its space in the toolbar.
        mSave.setVisibility(show ? View.VISIBLE : View.GONE);
        return this;
    }

    @Override
    public ECardTitleBarManager clickSave(View.OnClickListener onClickListener) {
        mSave.setOnClickListener(onClickListener);
        return this;
    }

    @Override
    public ECardTitleBarView showECard(boolean show) {
        mECard.setVisibility(show ? View.VISIBLE : View.GONE);
        return this;
    }

    @Override
    public ECardTitleBarView clickECard(View.OnClickListener onClickListener) {
        mECard.setOnClickListener(onClickListener);
        return this;
    }


}

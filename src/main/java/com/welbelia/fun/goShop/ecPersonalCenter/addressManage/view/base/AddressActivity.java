/*
 * Runs the address pages inside base_activity. onCreate sets up the toolbar and, on a fresh start,
 * waits for ECommerce.requireUser before showing AddressListFragment, closing if that fails. Pages
 * register through setCurrentFragment and get first say on back presses; pageBack pops the back
 * stack or finishes. The UserBadAuthorityView callbacks show the server's message and close, and
 * getUser_2 reads the user from ECommerce.
 */
package com.welbelia.fun.goShop.ecPersonalCenter.addressManage.view.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welbelia.Module.bean.UserInterface;
import com.welbelia.Module.moduleImpl.model.exception.UserNotLoginException;
import com.welbelia.Module.moduleImpl.view.base.CaBaseActivity;
import com.welbelia.Module.moduleImpl.view.base.TitleBarActions;
import com.welbelia.ecommerce.function.addressManager.model.bean.AddressBean;
import com.welbelia.ecommerce.function.e_commerce.ECommerce;
import com.welbelia.fun.goShop.R;
import com.welbelia.fun.goShop.ecPersonalCenter.addressManage.view.inter.AddressContainerView;
import com.welbelia.fun.goShop.ecPersonalCenter.addressManage.view.inter.AddressTitleBarView;
import com.welbelia.fun.goShop.ecPersonalCenter.addressManage.view.page.AddressListFragment;

import rx.Observable;

/**
 * Host of the address pages: opens the list for choosing the delivery address once the user is
 * known (after the login page if needed). Back leaves the top page; the last one closes the host.
 */
public class AddressActivity extends CaBaseActivity implements AddressContainerView {
    /**
     * Last page that registered; onBackPressed consults it only while it is still the fragment in
     * container_fragment.
     */
    private AddressBaseFragment mCurrentFragment;
    private AddressToolBar mToolBar;

    public static void start(Context context) {
        Intent intent = new Intent(context, AddressActivity.class);
        // A non-Activity context, such as an Application, cannot start an activity without
        // FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.base_activity);
        mToolBar = new AddressToolBar((Toolbar) findViewById(R.id.my_toolbar));
        mToolBar.init();
        // After a recreation the FragmentManager restores the pages itself, so the list is shown
        // only on a first start.
        if (savedInstanceState == null) {
            // Any error from requireUser closes the host before a page is shown.
            ECommerce.getInstance().requireUser(this).subscribe(
                    user -> new AddressListFragment.Builder(this).display(), e -> finish());
        }
    }

    @Override
    public void onBackPressed() {
        // The identity check skips a page that registered but has since been replaced in the
        // container.
        if (mCurrentFragment != null && mCurrentFragment == getSupportFragmentManager().findFragmentById(R.id.container_fragment)
                && mCurrentFragment.onBackPressed()) {
            return;
        }
        pageBack();
    }

    @Override
    public void pageBack() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        // With one back-stack entry or none, the host finishes instead of popping, so the bottom
        // page is never removed from a host that stays open.
        if (fragmentManager.getBackStackEntryCount() > 1) {
            fragmentManager.popBackStack();
        } else {
            finish();
        }
    }

    @Override
    public void setCurrentFragment(AddressBaseFragment fragment) {
        mCurrentFragment = fragment;
    }

    @Override
    public AddressTitleBarView getAddressToolBarView() {
        return mToolBar;
    }

    @Override
    public void afterAddressSelected(AddressBean addressBean) {
        // The list has put the choice into AddressDataManager.sCache, where the page that opened
        // this host reads it on resume.
    }

    @Override
    public UserInterface getUser_2() throws UserNotLoginException {
        // A missing user becomes UserNotLoginException for callers that expect the exception.
        UserInterface user = ECommerce.getInstance().getUser();
        if (user == null) {
            throw new UserNotLoginException("");
        }
        return user;
    }

    @Override
    public void showKickOutUiAction(String errorMsgStr) {
        // Kick-out, lost permission and invalid identity are handled alike: the message, then
        // close.
        showInfo(errorMsgStr);
        finish();
    }

    @Override
    public void showPermissionRejectUiAction(String errorMsgStr) {
        showInfo(errorMsgStr);
        finish();
    }

    @Override
    public void showIdentityInvalidationUiAction(String errorMsgStr) {
        showInfo(errorMsgStr);
        finish();
    }

    @Override
    public Observable<UserInterface> showUserLoginUiAction() {
        // The same login flow as at start; the caller gets the user from the Observable.
        return ECommerce.getInstance().requireUser(this);
    }

    @Override
    public void showUserNoExistUiAction() {
        // A missing user account closes the host without a message.
        finish();
    }

    /** base_activity's bar with the title in app_title and text actions on the right. */
    private class AddressToolBar implements AddressTitleBarView {
        private final Toolbar mToolbar;
        private final TextView mTitleTv;
        private final TextView mSaveTv;
        private final TextView mManagerTv;

        AddressToolBar(Toolbar toolbar) {
            mToolbar = toolbar;
            mTitleTv = (TextView) toolbar.findViewById(R.id.app_title);
            // The save and manager actions sit in a row that TitleBarActions adds to the toolbar;
            // the title text goes to app_title.
            LinearLayout actions = TitleBarActions.addRow(AddressActivity.this, toolbar);
            mSaveTv = TitleBarActions.add(actions, R.string.AddrManager_save);
            mManagerTv = TitleBarActions.add(actions, R.string.AddrManager_manager);
        }

        @Override
        public AddressTitleBarView init() {
            mToolbar.setNavigationIcon(R.drawable.abc_ic_ab_back_material);
            // The arrow goes through onBackPressed, so the current page gets the same first
            // refusal as the hardware key.
            mToolbar.setNavigationOnClickListener(v -> onBackPressed());
            renew();
            return this;
        }

        @Override
        public void renew() {
            // Hides both actions and drops their listeners, so one page's actions do not stay
            // after another page takes the bar.
            showSave(false).clickSave(null);
            showManager(false).clickManager(null);
        }

        @Override
        public AddressTitleBarView setTitle(int titleRes) {
            // Resolves the resource with the activity's getString and reuses the String overload.
            return setTitle(getString(titleRes));
        }

        @Override
        public AddressTitleBarView setTitle(String title) {
            mTitleTv.setText(title);
            return this;
        }

        @Override
        public AddressTitleBarView showSave(boolean show) {
            mSaveTv.setVisibility(show ? View.VISIBLE : View.GONE);
            return this;
        }

        @Override
        public AddressTitleBarView clickSave(View.OnClickListener clickListener) {
            mSaveTv.setOnClickListener(clickListener);
            return this;
        }

        @Override
        public AddressTitleBarView showManager(boolean show) {
            mManagerTv.setVisibility(show ? View.VISIBLE : View.GONE);
            return this;
        }

        /** The list page has its own add button (add_layout_address_manager_fragment_list). */
        @Override
        public AddressTitleBarView showAdd(boolean show) {
            return this;
        }

        @Override
        public AddressTitleBarView clickManager(View.OnClickListener clickListener) {
            mManagerTv.setOnClickListener(clickListener);
            return this;
        }
    }
}

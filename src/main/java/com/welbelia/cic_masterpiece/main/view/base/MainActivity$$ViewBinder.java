/*
 * Fills MainActivity's drawer, side-menu and inbox view fields by finding each id in the source
 * and casting it to the field's declared type, and unbind clears the same nineteen fields. bind
 * has to run after the activity's content view is set, because every lookup is required;
 * MainActivity calls ButterKnife.bind(this) right after setContentView. The string passed with
 * each lookup names the field, so a missing id or a wrong view type can be traced to the field
 * that needs it.
 */
package com.welbelia.cic_masterpiece.main.view.base;

import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welbelia.cic_masterpiece.R;

/**
 *  ButterKnife 的 ViewBinder
 */
public class MainActivity$$ViewBinder<T extends MainActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Each pair of lines finds a view by id in source and then casts it onto the target field. The
     * third argument only feeds the error raised when the id is absent or the view has another
     * type, so renaming a field means changing both of its description strings as well as the
     * assignment.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {

        View viewById = finder.findRequiredView(source, R.id.drawer_layout, "field 'mDrawerLayout'");
        target.mDrawerLayout = finder.castView(viewById, R.id.drawer_layout, "field 'mDrawerLayout'");
        // The layout id is spelled main_frgment while the field is main_fragment; the id has to
        // match R as it stands and the field name has to match MainActivity.
        View viewById1 = finder.findRequiredView(source, R.id.main_frgment, "field 'main_fragment'");
        target.main_fragment = finder.castView(viewById1, R.id.main_frgment, "field 'main_fragment'");
        View viewById2 = finder.findRequiredView(source, R.id.home_ic_pull_side_btn, "field 'mHomePullSide'");
        target.mHomePullSide = finder.castView(viewById2, R.id.home_ic_pull_side_btn, "field 'mHomePullSide'");
        View viewById3 = finder.findRequiredView(source, R.id.contact_us, "field 'mContactUs'");
        target.mContactUs = finder.castView(viewById3, R.id.contact_us, "field 'mContactUs'");
        View viewById4 = finder.findRequiredView(source, R.id.user_picture_menu, "field 'mUserImage'");
        target.mUserImage = finder.castView(viewById4, R.id.user_picture_menu, "field 'mUserImage'");
        View viewById5 = finder.findRequiredView(source, R.id.user_name, "field 'mUserName'");
        target.mUserName = finder.castView(viewById5, R.id.user_name, "field 'mUserName'");
        View viewById6 = finder.findRequiredView(source, R.id.logoutOrLogin, "field 'mLogoutOrLogin'");
        target.mLogoutOrLogin = finder.castView(viewById6, R.id.logoutOrLogin, "field 'mLogoutOrLogin'");
        View viewById7 = finder.findRequiredView(source, R.id.shop_cart_ry, "field 'mShopCartRy'");
        target.mShopCartRy = finder.castView(viewById7, R.id.shop_cart_ry, "field 'mShopCartRy'");
        View viewById8 = finder.findRequiredView(source, R.id.ecard_ry, "field 'ecard_ry'");
        target.ecard_ry = finder.castView(viewById8, R.id.ecard_ry, "field 'ecard_ry'");
        View viewById9 = finder.findRequiredView(source, R.id.my_order_ry, "field 'mMyOrderRy'");
        target.mMyOrderRy = finder.castView(viewById9, R.id.my_order_ry, "field 'mMyOrderRy'");
        View viewById10 = finder.findRequiredView(source, R.id.cic_coin_ry, "field 'mCicCoinRy'");
        target.mCicCoinRy = finder.castView(viewById10, R.id.cic_coin_ry, "field 'mCicCoinRy'");
        View viewById11 = finder.findRequiredView(source, R.id.voucher_ry, "field 'mVoucherRy'");
        target.mVoucherRy = finder.castView(viewById11, R.id.voucher_ry, "field 'mVoucherRy'");
        View viewById12 = finder.findRequiredView(source, R.id.favor_box, "field 'mFavorBox'");
        target.mFavorBox = finder.castView(viewById12, R.id.favor_box, "field 'mFavorBox'");
        View viewById13 = finder.findRequiredView(source, R.id.booking_record, "field 'mBookingRecord'");
        target.mBookingRecord = finder.castView(viewById13, R.id.booking_record, "field 'mBookingRecord'");
        View viewById14 = finder.findRequiredView(source, R.id.setting, "field 'mSetting'");
        target.mSetting = finder.castView(viewById14, R.id.setting, "field 'mSetting'");
        View viewById15 = finder.findRequiredView(source, R.id.inbox, "field 'mInbox'");
        target.mInbox = finder.castView(viewById15, R.id.inbox, "field 'mInbox'");
        // These three inbox-message views are bound while MainActivity.onCreate is still running,
        // before initUi displays HomeFragment. So their ids must already be in the view tree that
        // activity_main inflates, or this required lookup fails.
        View viewById16 = finder.findRequiredView(source, R.id.InboxMsgRl_main_fragment_home, "field 'mInboxMsgLl'");
        target.mInboxMsgLl = finder.castView(viewById16, R.id.InboxMsgRl_main_fragment_home, "field 'mInboxMsgLl'");
        View viewById17 = finder.findRequiredView(source, R.id.InboxMsgCountRl_main_fragment_home, "field 'mInmInboxMsgCountRlbox'");
        target.mInmInboxMsgCountRlbox = finder.castView(viewById17, R.id.InboxMsgCountRl_main_fragment_home, "field 'mInmInboxMsgCountRlbox'");
        View viewById18 = finder.findRequiredView(source, R.id.InboxMsgTv_main_fragment_home, "field 'mInboxMsgTv'");
        target.mInboxMsgTv = finder.castView(viewById18, R.id.InboxMsgTv_main_fragment_home, "field 'mInboxMsgTv'");
    }

    /**
     * Nulls every field that bind assigned, so the activity holds no view references after
     * unbinding; any field added to bind needs a matching line here.
     */
    @Override
    public void unbind(T target) {
        target.mDrawerLayout = null;
        target.main_fragment = null;
        target.mHomePullSide = null;
        target.mContactUs = null;
        target.mUserImage = null;
        target.mUserName = null;
        target.mLogoutOrLogin = null;
        target.mShopCartRy = null;
        target.ecard_ry = null;
        target.mMyOrderRy = null;
        target.mCicCoinRy = null;
        target.mVoucherRy = null;
        target.mFavorBox = null;
        target.mBookingRecord = null;
        target.mSetting = null;
        target.mInbox = null;
        target.mInboxMsgLl = null;
        target.mInmInboxMsgCountRlbox = null;
        target.mInboxMsgTv = null;
    }
}

/*
 * Shows one home card from the HomeBean in its arguments and opens the matching page on a tap. The
 * host calls showImageAnimation on the card in front and clearImageAnimation when it leaves the
 * front. These helpers act only while a view exists, because onDestroyView drops the image
 * reference. Tapping a clubhouse or course card first goes through the login gate.
 */
package com.welbelia.cic_masterpiece.main.view.page;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.welbelia.cic_masterpiece.AppConfiguration;
import com.welbelia.cic_masterpiece.R;
import com.welbelia.cic_masterpiece.fun.clubhouse_booking.view.base.ClubHouseBookingActivity;
import com.welbelia.cic_masterpiece.fun.easy_living.LifeActivity;
import com.welbelia.cic_masterpiece.fun.estate_info.view.base.AnnounceActivity;
import com.welbelia.cic_masterpiece.fun.login.view.base.LoginActivity;
import com.welbelia.cic_masterpiece.fun.login.view.page.LoginFragment;
import com.welbelia.cic_masterpiece.main.model.bean.HomeBean;
import com.welbelia.ecommerce.function.e_commerce.ECommerce;
import com.welbelia.fun.appPage.presenter.AppPageStarterPresenter;
import com.welbelia.fun.appPage.router.RouterManger;
import com.welbelia.utils.resource.Toast;
import com.welbelia.utils.view.OnDebouncedClickListener;

/**
 * One home card (args "fragment.image_url": its HomeBean, "fragment.small.text": its position): the
 * picture and both texts; a tap opens the page of the card's type. $1 SHOP, K11 and the centre card
 * name no page, so they open nothing.
 */
public class ImageViewFragment extends Fragment {
    private ImageView mImageView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.main_item_home_card, container, false);
        // Whoever creates the fragment must put the HomeBean under this key; the position key
        // named in the class comment is not read here.
        final HomeBean homeBean = (HomeBean) getArguments().getSerializable("fragment.image_url");
        mImageView = (ImageView) view.findViewById(R.id.item_image);
        mImageView.setImageResource(homeBean.getImg());
        ((TextView) view.findViewById(R.id.big_text_main_item_home_card)).setText(homeBean.getBigText());
        ((TextView) view.findViewById(R.id.small_text_main_item_home_card)).setText(homeBean.getSmallText());
        view.setOnClickListener(new OnDebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                // getActivity() is read at tap time, not at view creation, so the tap uses the
                // activity the fragment is attached to then.
                openPage(getActivity(), homeBean.getType());
            }
        });
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the reference makes both animation helpers do nothing between onDestroyView and
        // the next onCreateView, instead of touching a detached view.
        mImageView = null;
    }

    /**
     * Static and given the activity, so it reads no fragment state; the type alone picks the page,
     * and types with no case fall to default and open nothing.
     */
    private static void openPage(Activity activity, int type) {
        switch (type) {
            case HomeBean.TYPE_EASY_LIVING:
                LifeActivity.start(activity);
                break;
            case HomeBean.TYPE_SERVICE:
                RouterManger.MerchantModuleAppPage.Merchant.routerNavigation();
                break;
            case HomeBean.TYPE_SHOPPING:
                ECommerce.getInstance().openGoShopModule(activity,
                        new AppPageStarterPresenter().getAppUriBuilder().appendPath("goShopEcommerce").build());
                break;
            case HomeBean.TYPE_ESTATE_INFO:
                AnnounceActivity.startClassList(activity);
                break;
            // Clubhouse facilities and courses need a logged-in user; when there is none,
            // isLoggedIn shows its toast and login page and no booking page opens.
            case HomeBean.TYPE_CLUBHOUSE_BOOKING:
                if (isLoggedIn(activity)) {
                    ClubHouseBookingActivity.startClubHouseBookingFacilityPage(activity);
                }
                break;
            case HomeBean.TYPE_COURSE_BOOKING:
                if (isLoggedIn(activity)) {
                    ClubHouseBookingActivity.startClubHouseBookingCoursePage(activity);
                }
                break;
            default:
                break;
        }
    }

    /** The drawer's login gate: not logged in → a toast and the login page. */
    private static boolean isLoggedIn(Activity activity) {
        // Reads the login flag from AppConfiguration each time, so a login made in between counts
        // on the next tap.
        if (AppConfiguration.getInstance().ifIsLogin()) {
            return true;
        }
        Toast.Short(activity, R.string.please_login);
        LoginActivity.start(activity, LoginFragment.PAGE_TAG);
        return false;
    }

    /** The card in front: its picture grows a little. */
    public void showImageAnimation() {
        if (mImageView != null) {
            // Grows from 1 to 1.05 on both axes around the view's centre (pivot 0.5, 0.5 relative
            // to itself), so a 300 px wide picture ends about 315 px wide, spreading evenly left
            // and right.
            ScaleAnimation animation = new ScaleAnimation(1f, 1.05f, 1f, 1.05f,
                    Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            animation.setDuration(600);
            // fillAfter keeps the picture at the larger size after the 600 ms run, until
            // clearImageAnimation removes it.
            animation.setFillAfter(true);
            mImageView.startAnimation(animation);
        }
    }

    /**
     * Clearing the animation also drops the kept fill, so the picture goes back to its normal
     * size.
     */
    public void clearImageAnimation() {
        if (mImageView != null) {
            mImageView.clearAnimation();
        }
    }
}

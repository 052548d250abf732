/*
 * Holds one home-screen entry: a type code from the constants below, an image value and two texts.
 * All are set in the constructor and read through getters. It is Serializable so that a whole bean
 * can be put in a Bundle, as ImageViewPagerAdapter does.
 */
package com.welbelia.cic_masterpiece.main.model.bean;

import com.welbelia.cic_masterpiece.main.view.page.HomeFragment;

import java.io.Serializable;

public class HomeBean implements Serializable {

    /**
     * This is the simple name of HomeFragment's class, not of this class.
     */
    public static final String PAGE_TAG = HomeFragment.class.getSimpleName();

    /**
     * The type codes run from 1 to 10, and the constructor does no range check, so any int is
     * accepted as a type.
     */
    public static final int TYPE_EASY_LIVING = 1;
    public static final int TYPE_SERVICE = 2;
    public static final int TYPE_FOOD_BEVERAGE = 3;
    public static final int TYPE_SHOPPING = 4;
    public static final int TYPE_CENTER = 5;

    public static final int TYPE_ESTATE_INFO = 6;
    public static final int TYPE_CLUBHOUSE_BOOKING = 7;

    public static final int TYPE_ONE_DOLLAR_SHOP = 8;
    public static final int TYPE_K11 = 9;
    public static final int TYPE_COURSE_BOOKING = 10;

    private final int mType;
    /**
     * Unlike mType, these fields are neither final nor private, so classes in this package can
     * change them after construction.
     */
    int mImg;
    String mBigText;
    String mSmallText;

    public HomeBean(int type, int img, String bigText, String smallText) {
        mType = type;
        mImg = img;
        mBigText = bigText;
        mSmallText = smallText;
    }

    public int getType() {
        return mType;
    }

    public int getImg() {
        return mImg;
    }

    public String getBigText() {
        return mBigText;
    }

    public String getSmallText() {
        return mSmallText;
    }
}

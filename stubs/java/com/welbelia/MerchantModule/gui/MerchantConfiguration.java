// Stand-in for the maker's MerchantModule library (gui): the settings a merchant page hands the host's factories.
package com.welbelia.MerchantModule.gui;

import com.welbelia.MerchantModule.bean.MerchantClass;

import java.util.Locale;

public class MerchantConfiguration {
    private final Locale mLanguageMode;
    private final MerchantClass mMerchantClass;

    public MerchantConfiguration(Locale languageMode, MerchantClass merchantClass) {
        mLanguageMode = languageMode;
        mMerchantClass = merchantClass;
    }

    public Locale getCurrentLanguageMode() {
        return mLanguageMode;
    }

    /** The class whose page this is (an empty one for a merchant opened by its id alone). */
    public MerchantClass getMerchantClass2show() {
        return mMerchantClass;
    }
}

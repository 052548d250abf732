// Stand-in for the maker's NecessityModule library: the settings the module hands the host's page factories.
package com.welbelia.NecessityModule;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.util.Locale;

public class NecessityConfiguration {
    private final Locale mLanguageMode;
    private final DisplayImageOptions mDisplayImageOptions;

    NecessityConfiguration(Locale languageMode, DisplayImageOptions displayImageOptions) {
        mLanguageMode = languageMode;
        mDisplayImageOptions = displayImageOptions;
    }

    public Locale getCurrentLanguageMode() {
        return mLanguageMode;
    }

    public DisplayImageOptions getDefaultDisplayImageOptions() {
        return mDisplayImageOptions;
    }
}

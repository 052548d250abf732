// Stand-in for the maker's NecessityModule library (beans): one info line of an offer (a name, or a name and a value).
package com.welbelia.NecessityModule.bean;

import com.welbelia.utils.resource.LanguageHelper;

import java.io.Serializable;
import java.util.Locale;

public class NecessityInfo implements Serializable {
    private String OneChi;
    private String OneEng;
    private String OneSimChi;
    private String TwoChi;
    private String TwoEng;
    private String TwoSimChi;
    private boolean IsOnlyOne;

    public String getOne(Locale languageMode) {
        return LanguageHelper.chooseContentAccordingToLanguageMode(languageMode, OneSimChi, OneChi, OneEng, OneEng);
    }

    public String getTwo(Locale languageMode) {
        return LanguageHelper.chooseContentAccordingToLanguageMode(languageMode, TwoSimChi, TwoChi, TwoEng, TwoEng);
    }

    public boolean isOnlyOne() {
        return IsOnlyOne;
    }
}

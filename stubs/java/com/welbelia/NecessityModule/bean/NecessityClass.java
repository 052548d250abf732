// Stand-in for the maker's NecessityModule library (beans): one easy-living class (laundry, taxi, water ...).
package com.welbelia.NecessityModule.bean;

import com.welbelia.utils.resource.LanguageHelper;

import java.io.Serializable;
import java.util.Locale;

public class NecessityClass implements Serializable {
    private long NecessityClassId;
    private String ChiName;
    private String EngName;
    private String SimChiName;
    private String NecessityClassImage;

    public long getNecessityClassId() {
        return NecessityClassId;
    }

    public String getNecessityClassImage() {
        return NecessityClassImage;
    }

    public String getNecessityClassName(Locale languageMode) {
        return LanguageHelper.chooseContentAccordingToLanguageMode(languageMode, SimChiName, ChiName, EngName, EngName);
    }
}

// Stand-in for the maker's NecessityModule library (beans): one priced offer of a supplier, with its info lines.
package com.welbelia.NecessityModule.bean;

import com.welbelia.utils.resource.LanguageHelper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class NecessityList implements Serializable {
    private String ChiName;
    private String EngName;
    private String SimChiName;
    private String Price;
    private ArrayList<NecessityInfo> NecessityInfo;

    public String getName(Locale languageMode) {
        return LanguageHelper.chooseContentAccordingToLanguageMode(languageMode, SimChiName, ChiName, EngName, EngName);
    }

    public String getPrice() {
        return Price;
    }

    public List<NecessityInfo> getNecessityInfo() {
        return NecessityInfo != null ? NecessityInfo : new ArrayList<NecessityInfo>();
    }
}

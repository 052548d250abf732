// Stand-in for the maker's NecessityModule library (beans): one supplier of a class, with its price lists once its detail is loaded.
package com.welbelia.NecessityModule.bean;

import com.welbelia.utils.resource.LanguageHelper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Locale;

public class NecessityItem implements Serializable {
    private long NecessityId;
    private long NecessityClassId;
    private int Type;
    private String NecessityChiName;
    private String NecessityEngName;
    private String NecessitySimChiName;
    private String NecessityImage;
    /** "lat,lng" */
    private String Location;
    private ArrayList<NecessityList> NecessityList;

    public int getType() {
        return Type;
    }

    public long getNecessityId() {
        return NecessityId;
    }

    public long getNecessityClassId() {
        return NecessityClassId;
    }

    public String getLocation() {
        return Location;
    }

    public String getNecessityChiName() {
        return NecessityChiName;
    }

    public String getNecessityEngName() {
        return NecessityEngName;
    }

    public String getNecessityName(Locale languageMode) {
        return LanguageHelper.chooseContentAccordingToLanguageMode(languageMode, NecessitySimChiName, NecessityChiName,
                NecessityEngName, NecessityEngName);
    }

    public String getNecessityImage() {
        return NecessityImage;
    }

    /** Filled by the detail request only. */
    public ArrayList<NecessityList> getNecessityList() {
        return NecessityList;
    }
}

// Stand-in for the maker's MerchantModule library (beans): one merchant class (food, shopping, service ...).
package com.welbelia.MerchantModule.bean;

import com.welbelia.utils.resource.LanguageHelper;

import java.io.Serializable;
import java.util.Locale;

public class MerchantClass implements Serializable {
    private long ClassId;
    private String ClassChiName;
    private String ClassEngName;
    private String ClassSimChiName;
    private String ClassImage;

    public long getClassId() {
        return ClassId;
    }

    public String getClassEngName() {
        return ClassEngName;
    }

    public void setClassEngName(String classEngName) {
        ClassEngName = classEngName;
    }

    public String getClassImage() {
        return ClassImage;
    }

    public String getClassName(Locale languageMode) {
        return LanguageHelper.chooseContentAccordingToLanguageMode(languageMode, ClassSimChiName, ClassChiName,
                ClassEngName, ClassEngName);
    }
}

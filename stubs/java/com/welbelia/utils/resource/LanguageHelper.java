// Stand-in for the maker's utils library (resource): picks the content of the app's language.
package com.welbelia.utils.resource;

import java.util.Locale;

public class LanguageHelper {
    /**
     * Chinese of mainland China or Singapore (or Hans script) gives the simplified value, other
     * Chinese the traditional one, English the English one; anything else, or no locale, the fallback.
     */
    public static <T> T chooseContentAccordingToLanguageMode(Locale languageMode, T simplifiedChinese,
                                                             T traditionalChinese, T english, T fallback) {
        if (languageMode == null) {
            return fallback;
        }
        String language = languageMode.getLanguage();
        if ("zh".equals(language)) {
            String country = languageMode.getCountry();
            boolean simplified = "CN".equals(country) || "SG".equals(country) || "Hans".equals(languageMode.getScript());
            return simplified ? simplifiedChinese : traditionalChinese;
        }
        return "en".equals(language) ? english : fallback;
    }
}

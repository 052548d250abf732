package com.welbelia.basic.fun.skin.loader;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * The app's skin-support loader strategy ("prefix built-in" skins): the drawables to tint and the
 * accent colour of the tinted selectors. Kept in static state, since the skin manager of this
 * build (a plain stand-in) applies no skin and AppApplication keeps no loader instance.
 */
public class CaSkinPrefixBuildInLoader {

    private static final Set<String> sTintDrawableResNames = new LinkedHashSet<>();
    private static String sColorAccent;

    /** resName: a drawable's resource name, e.g. "main_shape_circle". */
    public void addTintDrawableResId(String resName) {
        sTintDrawableResNames.add(resName);
    }

    /** colorStr: e.g. "#AC9456". */
    public static void setColorStrSelectorDrawableColorAccent(String colorStr) {
        sColorAccent = colorStr;
    }
}

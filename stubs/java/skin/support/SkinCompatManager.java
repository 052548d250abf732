// Stand-in for skin-support (ximsfei): keeps the chosen skin; views keep the app's own resources.
package skin.support;

import android.app.Application;

import skin.support.app.SkinLayoutInflater;

public class SkinCompatManager {

    private String mSkinName = "";

    public static SkinCompatManager withoutActivity(Application application) {
        return new SkinCompatManager();
    }

    public SkinCompatManager addInflater(SkinLayoutInflater inflater) {
        return this;
    }

    public SkinCompatManager setSkinStatusBarColorEnable(boolean enable) {
        return this;
    }

    public SkinCompatManager setSkinWindowBackgroundEnable(boolean enable) {
        return this;
    }

    /**
     * This stores the name only. Skin-support would load that skin and restyle the views.
     */
    public void loadSkin(String skinName, int strategy) {
        mSkinName = skinName;
    }

    public String getCurSkinName() {
        return mSkinName;
    }
}

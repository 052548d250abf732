// Stand-in for skin-support-design (ximsfei): material views inflater; skins are not applied here.
package skin.support.design.app;

import skin.support.app.SkinLayoutInflater;

public class SkinMaterialViewInflater implements SkinLayoutInflater {
}

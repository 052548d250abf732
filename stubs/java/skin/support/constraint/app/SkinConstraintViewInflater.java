// Stand-in for skin-support-constraint-layout (ximsfei): ConstraintLayout inflater; skins are not applied here.
package skin.support.constraint.app;

import skin.support.app.SkinLayoutInflater;

public class SkinConstraintViewInflater implements SkinLayoutInflater {
}

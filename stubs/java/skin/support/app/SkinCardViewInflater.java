// Stand-in for skin-support-cardview (ximsfei): CardView inflater; skins are not applied here.
package skin.support.app;

public class SkinCardViewInflater implements SkinLayoutInflater {
}

// Stand-in for skin-support (ximsfei): the type of the view inflaters added to SkinCompatManager.
package skin.support.app;

public interface SkinLayoutInflater {
}

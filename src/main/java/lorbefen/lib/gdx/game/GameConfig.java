/*
 * Holds two shared, mutable switches that choose where the atlas and the fonts are loaded from.
 */
package lorbefen.lib.gdx.game;

public class GameConfig {
    /**
     * On: the atlas is loaded as shipped, without the AtlasSource that hides the art.
     */
    public static boolean useRawAssets = true;

    /**
     * On: fonts come from the desktop raw-assets folder instead of the packaged font folder.
     */
    public static boolean useRawFonts = false;
}

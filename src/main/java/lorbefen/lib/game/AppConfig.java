/*
 * Holds one shared, mutable switch for how atlases are read.
 */
package lorbefen.lib.game;

public class AppConfig {
    /**
     * On: atlases are read as plain TextureAtlases, not through an AtlasSource.
     */
    public static boolean useStandardAtlas = true;
}

package lorbefen.lib.gdx.game.tools;

/**
 * Marks the ad-free build: its AdVariant implements this.
 */
public interface AdFreeMarker {
}

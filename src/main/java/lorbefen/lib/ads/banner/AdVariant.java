package lorbefen.lib.ads.banner;

/**
 * The ad variant this build is made as: with banners. The ad-free build's AdVariant implements
 * AdFreeMarker.
 */
public final class AdVariant {
}

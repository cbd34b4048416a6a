/*
 * Holds one process-wide flag that starts on and that only disableAds turns off. matches tells
 * whether a build variant class is the marker type or a subtype of it.
 */
package lorbefen.lib.ads.common;

/**
 * Whether this app shows ads.
 */
public class AdManager {
    private static final AdManager instance = new AdManager();

    private boolean adsEnabled = true;

    public static AdManager getInstance() {
        return instance;
    }

    /**
     * @return Whether the variant is marked with the marker type.
     */
    public static boolean matches(Class<?> variant, Class<?> marker) {
        return marker.isAssignableFrom(variant);
    }

    public void disableAds() {
        adsEnabled = false;
    }

    public boolean isAdsEnabled() {
        return adsEnabled;
    }
}

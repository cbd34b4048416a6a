/*
 * Persists the sound and music switches in the libGDX Preferences store named by the subclass. The
 * constructor loads the saved flags, and each setter updates the in-memory flag, writes it back
 * and flushes.
 */
package lorbefen.lib.game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

public abstract class AudioSettings {
    private boolean soundOn;
    private boolean musicOn;
    private boolean dontShowTutorial;
    protected final Preferences prefs;

    public boolean isSoundOn() {
        return soundOn;
    }

    public boolean isMusicOn() {
        return musicOn;
    }

    public AudioSettings(String prefName) {
        prefs = Gdx.app.getPreferences(prefName);
        // Sound and music default to on when nothing has been stored yet.
        soundOn = prefs.getBoolean("IsSoundOn", true);
        musicOn = prefs.getBoolean("IsMusicOn", true);
        dontShowTutorial = prefs.getBoolean("DontShowTutorial", false);
    }

    public void setSoundOn(boolean value) {
        soundOn = value;
        prefs.putBoolean("IsSoundOn", soundOn);
        // Flushing on every change writes the preference out at once instead of waiting for a
        // later flush.
        prefs.flush();
    }

    public void setMusicOn(boolean value) {
        musicOn = value;
        prefs.putBoolean("IsMusicOn", musicOn);
        prefs.flush();
    }
}

/*
 * Keeps music and sound effects in maps keyed by int ids, plus an optional skin for drawables and
 * texture regions. A subclass fills the maps through loadMusic and loadSound and sets the skin
 * through loadSkin. Playback reads the current sound or music flag from BaseGame.getSettings() on
 * every call. dispose() releases every loaded clip and the skin.
 */
package lorbefen.lib.game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.texture.atlas.SourceTextureAtlas;
import com.texture.atlas.source.AtlasSource;

import java.util.HashMap;
import java.util.Map;

public abstract class SoundManager {
    private Map<Integer, Music> musics;
    private Map<Integer, Sound> sounds;
    protected Skin skin;

    public SoundManager() {
        // The maps start empty. Lookups for ids that were never loaded return null, and the play
        // and stop methods ignore those ids.
        musics = new HashMap<Integer, Music>();
        sounds = new HashMap<Integer, Sound>();
    }

    public void dispose() {
        for (Music music : musics.values()) {
            music.dispose();
        }
        for (Sound sound : sounds.values()) {
            sound.dispose();
        }

        // skin stays null unless loadSkin has been called.
        if (skin != null) {
            skin.dispose();
        }
    }

    public Music getMusic(int id) {
        return musics.get(id);
    }

    // region module control
    public void playSound(int id) {
        // The flag is checked on every call, so turning sound off silences later plays but not
        // sounds already playing.
        if (BaseGame.getSettings().isSoundOn()) {
            Sound sound = sounds.get(id);
            if (sound != null) {
                sound.play();
            }
        }
    }

    /**
     * A loaded track does not play while music is off. Calling this again after music is turned
     * back on starts it.
     */
    public void playMusic(int id) {
        if (BaseGame.getSettings().isMusicOn()) {
            Music music = musics.get(id);
            if (music != null) {
                music.play();
            }
        }
    }

    /**
     * Stopping is not gated by the music flag, so it also works after music has been switched off.
     */
    public void stopMusic(int id) {
        Music music = musics.get(id);
        if (music != null) {
            music.stop();
        }
    }

    public void stopSound() {
        for (Sound sound : sounds.values()) {
            sound.stop();
        }
    }

    public void stopMusic() {
        for (Music music : musics.values()) {
            music.stop();
        }
    }

    protected void loadMusic(int id, String path) {
        // Loading again under an existing id replaces the map entry.
        musics.put(id, Gdx.audio.newMusic(Gdx.files.internal(path)));
    }

    protected void loadSound(int id, String path) {
        sounds.put(id, Gdx.audio.newSound(Gdx.files.internal(path)));
    }
    //endregion

    public Drawable getDrawable(String name) {
        // Requires loadSkin to have run first, because skin is null before that.
        return skin.getDrawable(name);
    }

    public TextureRegion findRegion(String name) {
        // Reads from the same skin as getDrawable.
        return skin.getRegion(name);
    }

    /**
     * With an AtlasSource, the skin is built on a SourceTextureAtlas, otherwise on a plain
     * TextureAtlas. Any earlier skin is replaced.
     */
    protected void loadSkin(String fileName, AtlasSource source) {
        if (source != null) {
            skin = new Skin(new SourceTextureAtlas(source, Gdx.files.internal(fileName)));
        } else {
            skin = new Skin(new TextureAtlas(Gdx.files.internal(fileName)));
        }
    }
}

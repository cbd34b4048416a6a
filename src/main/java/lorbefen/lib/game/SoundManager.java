package lorbefen.lib.game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.b.a_2;
import com.badlogic.gdx.b.b;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.j;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.texture.atlas.SourceTextureAtlas;
import com.texture.atlas.source.AtlasSource;

import java.util.HashMap;
import java.util.Map;

/**
 * Sounds and music are keyed by ids the caller chooses. Loading an id again replaces the earlier
 * map entry.
 */
public abstract class SoundManager {
    private Map<Integer, a_2> sounds;
    private Map<Integer, b> musics;
    protected Skin scene;

    public SoundManager() {
        sounds = new HashMap<Integer, a_2>();
        musics = new HashMap<Integer, b>();
    }

    public void dispose() {
        for (a_2 sound : sounds.values()) {
            sound.c();
        }
        for (b music : musics.values()) {
            music.c();
        }

        // scene stays null unless loadScene has been called.
        if (scene != null) {
            scene.dispose();
        }
    }

    /**
     * Returns null for an id that was never loaded.
     */
    public a_2 getSound(int id) {
        return sounds.get(id);
    }

    // region module control
    public void playSound(int id) {
        if (BaseGame.getSettings().isSoundOn()) {
            b music = musics.get(id);
            // An id that was never loaded is ignored without error.
            if (music != null) {
                music.a();
            }
        }
    }

    public void playMusic(int id) {
        if (BaseGame.getSettings().isMusicOn()) {
            a_2 sound = sounds.get(id);
            if (sound != null) {
                sound.a();
            }
        }
    }

    public void stopSound(int id) {
        a_2 sound = sounds.get(id);
        if (sound != null) {
            sound.b();
        }
    }

    public void stopSound() {
        for (b music : musics.values()) {
            music.b();
        }
    }

    public void stopMusic() {
        for (a_2 sound : sounds.values()) {
            sound.b();
        }
    }

    protected void loadSound(int id, String path) {
        sounds.put(id, new a_2(Gdx.audio.newMusic(Gdx.files.internal(path))));
    }

    protected void loadMusic(int id, String path) {
        musics.put(id, new b(Gdx.audio.newSound(Gdx.files.internal(path))));
    }
    //endregion

    public Drawable getDrawable(String name) {
        // Requires loadScene to have run first, because scene is null before that.
        return scene.getDrawable(name);
    }

    public j findRegion(String name) {
        return new j(scene.getRegion(name));
    }

    /**
     * With an AtlasSource, the skin is built on a SourceTextureAtlas, otherwise on a plain
     * TextureAtlas. Any earlier skin is replaced.
     */
    protected void loadScene(String fileName, AtlasSource atlas) {
        if (atlas != null) {
            scene = new Skin(new SourceTextureAtlas(atlas, Gdx.files.internal(fileName)));
        } else {
            scene = new Skin(new TextureAtlas(Gdx.files.internal(fileName)));
        }
    }
}

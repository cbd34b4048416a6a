/*
 * Tests GameData and SoundManager against fake libGDX statics built from dynamic proxies. Gdx.app
 * only serves preferences, backed by Robolectric's SharedPreferences, so saved data can be read
 * back and also written around GameData. In the sound test, Gdx.files and Gdx.audio hand out proxy
 * clips that record every call, and BaseGame's static settings are replaced by reflection so the
 * sound and music switches can be flipped.
 */
package lorbefen.lib.game;

import static org.junit.Assert.assertEquals;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Audio;
import com.badlogic.gdx.Files;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.backends.android.AndroidPreferences;
import com.badlogic.gdx.files.FileHandle;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LibDataRulesTest {
    /**
     * Each clip proxy adds "path method" here in call order. The list is cleared halfway so the
     * second half is checked alone.
     */
    private final List<String> played = new ArrayList<>();

    @Before
    public void setUp() {
        // Only getPreferences is answered, with real AndroidPreferences over the SharedPreferences
        // of that name. This is the same store the test later writes into directly. Every other
        // Application call gives null.
        Gdx.app = (Application) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[]{Application.class},
                (proxy, method, args) -> method.getName().equals("getPreferences")
                        ? new AndroidPreferences(RuntimeEnvironment.getApplication().getSharedPreferences((String) args[0], 0))
                        : null);
    }

    private static class Scores extends GameData {
        Scores() {
            super("scores", "old");
            // Loading in the constructor makes each new Scores a fresh read of what the last
            // saveToPrefs stored.
            loadFromPrefs();
        }
    }

    @Test
    public void gameDataStoresFlaggedValuesAndSkipsCorruptEntries() {
        Scores scores = new Scores();
        scores.setInt("best", 1234);
        // setBoolean(true) on best flags it for storing. temp gets false instead and reads back as
        // 0, like a key that was never stored.
        scores.setBoolean("best", true);
        scores.setInt("temp", 7);
        scores.setBoolean("temp", false);
        scores.saveToPrefs();
        // Right length, but the copies disagree: deinterleave rejects it.
        RuntimeEnvironment.getApplication().getSharedPreferences("scores", 0).edit()
                .putString("broken", "100000200000").commit();

        Scores reloaded = new Scores();
        assertEquals(1234, reloaded.getInt("best"));
        assertEquals(0, reloaded.getInt("temp"));
        // The rejected entry is skipped rather than failing the whole load, and reads back as 0.
        assertEquals(0, reloaded.getInt("broken"));
    }

    private static AudioSettings settings() {
        return new AudioSettings("audio") {
        };
    }

    private Object clip(String path, Class<?> type) {
        return Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            played.add(path + " " + method.getName());
            // Sound.play returns a long id, and a handler's null for a primitive return would
            // throw, so long-returning calls get 0.
            return method.getReturnType() == long.class ? 0L : null;
        });
    }

    @Test
    public void soundManagerReachesTheClipEachIdWasLoadedAs() throws Exception {
        // Every Files call returns a FileHandle on its first argument, so each clip's path is the
        // name given to loadMusic or loadSound.
        Gdx.files = (Files) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[]{Files.class},
                (proxy, method, args) -> new FileHandle((String) args[0]));
        // newMusic gets a Music proxy and any other Audio call a Sound proxy. This shows in played
        // which kind of clip each id was loaded as.
        Gdx.audio = (Audio) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[]{Audio.class},
                (proxy, method, args) -> clip(((FileHandle) args[0]).path(),
                        method.getName().equals("newMusic") ? Music.class : Sound.class));
        AudioSettings settings = settings();
        Field field = BaseGame.class.getDeclaredField("settings");
        field.setAccessible(true);
        // Static, so SoundManager finds these settings through BaseGame. It is set before the
        // manager is built.
        field.set(null, settings);
        SoundManager manager = new SoundManager() {
            {
                loadMusic(1, "music");
                loadSound(2, "jump");
            }
        };

        manager.playSound(2);
        manager.playMusic(1);
        manager.stopSound();
        manager.stopMusic();
        // Each call reaches the clip loaded for its id: id 2 the jump Sound, id 1 the music Music,
        // and each stop reaches the clip of its kind.
        assertEquals(List.of("jump play", "music play", "jump stop", "music stop"), played);

        played.clear();
        settings.setSoundOn(false);
        manager.playSound(2);
        manager.playMusic(1);
        settings.setMusicOn(false);
        manager.playMusic(1);
        // Turning sound off mutes only playSound, so music still plays until its own switch is
        // off, leaving a single music play.
        assertEquals(List.of("music play"), played);
    }
}

package com.badlogic.gdx.b;

import com.badlogic.gdx.audio.Sound;

/**
 * Stand-in for the ProGuard name of libGDX's Sound (an interface the backend implements): wraps
 * the Sound that Gdx.audio made.
 */
public class b {
    private final Sound sound;

    public b(Sound sound) {
        this.sound = sound;
    }

    public long a() {
        return sound.play();
    }

    public void b() {
        sound.stop();
    }

    public void c() {
        sound.dispose();
    }
}

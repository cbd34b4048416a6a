package com.badlogic.gdx.b;

import com.badlogic.gdx.audio.Music;

/**
 * Stand-in for the ProGuard name of libGDX's Music (an interface the backend implements): wraps
 * the Music that Gdx.audio made.
 */
public class a_2 {
    private final Music music;

    public a_2(Music music) {
        this.music = music;
    }

    public void a(boolean looping) {
        music.setLooping(looping);
    }

    public void a() {
        music.play();
    }

    public void b() {
        music.stop();
    }

    public void c() {
        music.dispose();
    }
}

package com.badlogic.gdx;

import com.badlogic.gdx.files.FileHandle;

/**
 * Stand-in for the ProGuard name of libGDX's Gdx: its fields graphics (b) and files (e), each with
 * the one-letter members the game calls, forwarding to the real Gdx.graphics and Gdx.files.
 */
public class g {
    public static final GraphicsNames b = new GraphicsNames();
    public static final FilesNames e = new FilesNames();

    public static class GraphicsNames {
        public float e() {
            return Gdx.graphics.getDeltaTime();
        }

        public int f() {
            return Gdx.graphics.getFramesPerSecond();
        }
    }

    public static class FilesNames {
        public FileHandle b(String path) {
            return Gdx.files.internal(path);
        }

        public FileHandle c(String path) {
            return Gdx.files.local(path);
        }
    }
}

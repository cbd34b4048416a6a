/*
 * Font manager rooted at font/; when GameConfig.useRawFonts is set it also adds CarterOne from a
 * local TTF path.
 */
package com.lorbefen.supertroll.game;

import com.badlogic.gdx.Gdx;

import lorbefen.lib.gdx.game.GameConfig;
import lorbefen.lib.gdx.game.font.FontManager;

public class FontAssetLoader extends FontManager {
    public FontAssetLoader() {
        super("font/");
        if (GameConfig.useRawFonts)
            addFont("CarterOne", Gdx.files.local("../../core/assets-raw/font/CarterOne.ttf"));
    }
}

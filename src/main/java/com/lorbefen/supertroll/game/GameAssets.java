/*
 * Loads the game's skin atlas, one looping music track and seven sound effects, and builds a label
 * style with the CarterOne font at size 80.
 */
package com.lorbefen.supertroll.game;

import com.a.a.a.b;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.texture.atlas.source.AtlasSource;

import lorbefen.lib.game.BaseGame;
import lorbefen.lib.gdx.game.GameConfig;
import lorbefen.lib.game.SoundManager;

public class GameAssets extends SoundManager {
    public final AtlasSource defaultAtlasSource = new b((byte) (0x7b));
    public final TextButton.TextButtonStyle labelStyle;

    public GameAssets() {
        // Raw assets load the atlas with a null source; otherwise defaultAtlasSource is passed.
        if (GameConfig.useRawAssets)
            loadSkin("texture/supertroll.atlas", null);
        else
            loadSkin("texture/supertroll.atlas", defaultAtlasSource);

        // Id 1 is the only clip loaded with loadMusic.
        loadMusic(1, "audio/background_music.mp3");
        getMusic(1).setLooping(true);

        loadSound(2, "audio/jump.mp3");
        loadSound(3, "audio/increase_score.mp3");
        loadSound(4, "audio/dying.mp3");
        loadSound(5, "audio/tap.mp3");
        loadSound(6, "audio/hit_roof.mp3");
        loadSound(7, "audio/hit_hammer.mp3");
        loadSound(8, "audio/levelup.mp3");

        labelStyle = new TextButton.TextButtonStyle();
        // Needs BaseGame's font manager to exist when this constructor runs.
        labelStyle.font = BaseGame.getFontManager().getFont("CarterOne", 80);
        // Text is yellow and turns white while pressed.
        labelStyle.downFontColor = Color.WHITE;
        labelStyle.fontColor = Color.YELLOW;
    }
}

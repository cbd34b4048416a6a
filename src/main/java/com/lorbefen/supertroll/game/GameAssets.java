package com.lorbefen.supertroll.game;

import com.a.a.a.b;
import com.badlogic.gdx.e.a.b.i;

import lorbefen.lib.game.BaseGame;
import lorbefen.lib.gdx.game.GameConfig;
import lorbefen.lib.game.SoundManager;

public class GameAssets extends SoundManager {
    public final com.a.a.a.a_2 defaultAtlasSource = new b((byte) (0x7b));
    public final i.a_2 labelStyle;

    public GameAssets() {
        // Raw assets load the atlas without a source object; otherwise defaultAtlasSource is
        // passed.
        if (GameConfig.useRawAssets)
            loadScene("texture/supertroll.atlas", null);
        else
            loadScene("texture/supertroll.atlas", defaultAtlasSource);

        // Id 1 is the only clip loaded with loadSound.
        loadSound(1, "audio/background_music.mp3");
        getSound(1).a(true);

        loadMusic(2, "audio/jump.mp3");
        loadMusic(3, "audio/increase_score.mp3");
        loadMusic(4, "audio/dying.mp3");
        loadMusic(5, "audio/tap.mp3");
        loadMusic(6, "audio/hit_roof.mp3");
        loadMusic(7, "audio/hit_hammer.mp3");
        loadMusic(8, "audio/levelup.mp3");

        labelStyle = new i.a_2();
        // The name must match the font FontAssetLoader registers; 80 is the requested size.
        labelStyle.font = BaseGame.getFontManager().getFont("CarterOne", 80);
        labelStyle.downFontColor = com.badlogic.gdx.graphics.b.c;
        labelStyle.fontColor = com.badlogic.gdx.graphics.b.s;
    }
}

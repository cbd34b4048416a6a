package com.texture.atlas;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.texture.atlas.source.AtlasSource;

/**
 * Stands for the outside library's atlas that reads its pages through an AtlasSource. With no
 * decoder written (see AtlasSource), the pack and its pages are read as they are.
 */
public class SourceTextureAtlas extends TextureAtlas {
    public SourceTextureAtlas(AtlasSource source, FileHandle packFile) {
        super(packFile);
    }
}

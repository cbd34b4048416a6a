package com.texture.atlas.source;

/**
 * Stands for the outside library's source of hidden atlas art. No decoder is written: the game
 * ships its art as plain files and reads it without a source (GameConfig.useRawAssets,
 * AppConfig.useStandardAtlas), so this type only has to exist.
 */
public interface AtlasSource {
}

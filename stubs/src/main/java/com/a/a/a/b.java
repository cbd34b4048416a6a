package com.a.a.a;

import com.texture.atlas.source.AtlasSource;

/**
 * Stand-in for the ProGuard name of the outside library's AtlasSource made from a byte key. No
 * decoder is written (see AtlasSource), so the key is not used.
 */
public class b implements AtlasSource {
    public b(byte key) {
    }
}

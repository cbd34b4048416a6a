package com.a.a.a;

import com.texture.atlas.source.AtlasSource;

/**
 * Stand-in for the ProGuard name of the outside library's AtlasSource type (see AtlasSource: no
 * decoder).
 */
public abstract class a_2 implements AtlasSource {
}

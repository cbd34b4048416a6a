package com.a.a.a;

/**
 * Stand-in for the ProGuard name of the outside library's AtlasSource made from a byte key. No
 * decoder is written (see AtlasSource), so the key is not used.
 */
public class b extends a_2 {
    public b(byte key) {
    }
}

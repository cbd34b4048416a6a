package com.badlogic.gdx.graphics;

/**
 * Stand-in for the ProGuard name of libGDX's Camera: the camera of every viewport stand-in
 * (com.badlogic.gdx.utils.c.c), which the Stage stand-in hands out from k(). The code reads its
 * fields by their real names.
 */
public class a_2 extends OrthographicCamera {
}

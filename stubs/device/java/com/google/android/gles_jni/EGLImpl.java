/*
 * Every EGL10 call reports success and hands back one shared display and config, or the no-context
 * and no-surface constants.
 */
package com.google.android.gles_jni;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.egl.EGLSurface;

/**
 * Stand-in for the platform's native EGL binding (device part): Robolectric has no EGL, and
 * android-all's own class needs native code. One display and one config; no surfaces or contexts.
 */
public class EGLImpl implements EGL10 {
    private final EGLDisplay display = new EGLDisplay() {
    };
    private final EGLConfig config = new EGLConfig() {
    };

    /**
     * The attributes are ignored and one config is always offered, where real EGL offers only the
     * configs that match.
     */
    public boolean eglChooseConfig(EGLDisplay d, int[] attribs, EGLConfig[] configs, int size, int[] count) {
        if (configs != null && configs.length > 0) configs[0] = config;
        if (count != null) count[0] = 1;
        return true;
    }

    public boolean eglGetConfigs(EGLDisplay d, EGLConfig[] configs, int size, int[] count) {
        return eglChooseConfig(d, null, configs, size, count);
    }

    /**
     * Always false with value left untouched, where real EGL fills in value for a known attribute.
     */
    public boolean eglGetConfigAttrib(EGLDisplay d, EGLConfig c, int attribute, int[] value) {
        return false;
    }

    public EGLContext eglGetCurrentContext() {
        return EGL_NO_CONTEXT;
    }

    public EGLDisplay eglGetCurrentDisplay() {
        return display;
    }

    public EGLDisplay eglGetDisplay(Object nativeDisplay) {
        return display;
    }

    public EGLSurface eglGetCurrentSurface(int readdraw) {
        return EGL_NO_SURFACE;
    }

    public int eglGetError() {
        return EGL_SUCCESS;
    }

    public EGLContext eglCreateContext(EGLDisplay d, EGLConfig c, EGLContext share, int[] attribs) {
        return EGL_NO_CONTEXT;
    }

    public EGLSurface eglCreatePbufferSurface(EGLDisplay d, EGLConfig c, int[] attribs) {
        return EGL_NO_SURFACE;
    }

    public EGLSurface eglCreatePixmapSurface(EGLDisplay d, EGLConfig c, Object pixmap, int[] attribs) {
        return EGL_NO_SURFACE;
    }

    public EGLSurface eglCreateWindowSurface(EGLDisplay d, EGLConfig c, Object window, int[] attribs) {
        return EGL_NO_SURFACE;
    }

    public String eglQueryString(EGLDisplay d, int name) {
        return "";
    }

    public boolean eglCopyBuffers(EGLDisplay d, EGLSurface s, Object pixmap) {
        return true;
    }

    public boolean eglDestroyContext(EGLDisplay d, EGLContext c) {
        return true;
    }

    public boolean eglDestroySurface(EGLDisplay d, EGLSurface s) {
        return true;
    }

    public boolean eglInitialize(EGLDisplay d, int[] version) {
        return true;
    }

    public boolean eglMakeCurrent(EGLDisplay d, EGLSurface draw, EGLSurface read, EGLContext c) {
        return true;
    }

    public boolean eglQueryContext(EGLDisplay d, EGLContext c, int attribute, int[] value) {
        return true;
    }

    public boolean eglQuerySurface(EGLDisplay d, EGLSurface s, int attribute, int[] value) {
        return true;
    }

    public boolean eglReleaseThread() {
        return true;
    }

    public boolean eglSwapBuffers(EGLDisplay d, EGLSurface s) {
        return true;
    }

    public boolean eglTerminate(EGLDisplay d) {
        return true;
    }

    public boolean eglWaitGL() {
        return true;
    }

    public boolean eglWaitNative(int engine, Object bindTarget) {
        return true;
    }
}

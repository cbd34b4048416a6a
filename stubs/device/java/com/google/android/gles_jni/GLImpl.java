package com.google.android.gles_jni;

import javax.microedition.khronos.opengles.GL;

/**
 * Stand-in for the platform's native GL binding (device part): Robolectric has no GPU, and
 * android-all's own class needs native code. The GL calls go to {@link lorbefen.device.GlStandIn}.
 */
public class GLImpl implements GL {
}

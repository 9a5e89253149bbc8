// Stand-in for the framework's EGL context on the plain class path, where Robolectric loads javax.microedition.khronos: no GL behind it.
package com.google.android.gles_jni;

import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.opengles.GL;

public class EGLContextImpl extends EGLContext {
	long mEGLContext;

	public EGLContextImpl(long ctx) {
		mEGLContext = ctx;
	}

	@Override
	public GL getGL() {
		// Always null here; the framework's context returns its GL wrapper.
		return null;
	}
}

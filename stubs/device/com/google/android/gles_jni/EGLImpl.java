// Stand-in for the framework's EGL on the plain class path, where Robolectric loads javax.microedition.khronos: one display, one config, and a window surface while the window's surface is valid.
package com.google.android.gles_jni;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.egl.EGLSurface;

public class EGLImpl implements EGL10 {
	private static final EGLDisplay DISPLAY = new EGLDisplayImpl(1);

	public EGLDisplay eglGetDisplay(Object display) {
		return DISPLAY;
	}

	public boolean eglInitialize(EGLDisplay display, int[] version) {
		version[0] = 1;
		version[1] = 4;
		return display == DISPLAY;
	}

	/**
	 * The attribute list is ignored and one config is always offered, whatever was asked for,
	 * where real EGL may match none.
	 */
	public boolean eglChooseConfig(EGLDisplay display, int[] attributes, EGLConfig[] configs, int size, int[] count) {
		if (configs != null && size > 0) {
			configs[0] = new EGLConfigImpl(1);
		}
		count[0] = 1;
		return true;
	}

	public EGLContext eglCreateContext(EGLDisplay display, EGLConfig config, EGLContext share, int[] attributes) {
		return new EGLContextImpl(1);
	}

	/** The window is a SurfaceHolder or Surface of the Robolectric sandbox, so it is read reflectively. */
	public EGLSurface eglCreateWindowSurface(EGLDisplay display, EGLConfig config, Object window, int[] attributes) {
		try {
			Object surface = window.getClass().getName().equals("android.view.Surface") ? window
					: window.getClass().getMethod("getSurface").invoke(window);
			if (surface != null && Boolean.TRUE.equals(surface.getClass().getMethod("isValid").invoke(surface))) {
				return new EGLSurfaceImpl(1);
			}
		} catch (ReflectiveOperationException e) {
			throw new UnsupportedOperationException(e);
		}
		return EGL_NO_SURFACE;
	}

	/**
	 * Binds nothing, so the eglGetCurrent methods keep returning the EGL_NO_ values afterwards,
	 * unlike real EGL, which reports what was made current.
	 */
	public boolean eglMakeCurrent(EGLDisplay display, EGLSurface draw, EGLSurface read, EGLContext context) {
		return true;
	}

	public EGLContext eglGetCurrentContext() {
		return EGL_NO_CONTEXT;
	}

	public EGLDisplay eglGetCurrentDisplay() {
		return EGL_NO_DISPLAY;
	}

	public EGLSurface eglGetCurrentSurface(int readdraw) {
		return EGL_NO_SURFACE;
	}

	public boolean eglSwapBuffers(EGLDisplay display, EGLSurface surface) {
		return surface != EGL_NO_SURFACE;
	}

	public boolean eglDestroyContext(EGLDisplay display, EGLContext context) {
		return true;
	}

	public boolean eglDestroySurface(EGLDisplay display, EGLSurface surface) {
		return true;
	}

	public boolean eglTerminate(EGLDisplay display) {
		return true;
	}

	/**
	 * Always EGL_SUCCESS, even after a failed call such as eglCreateWindowSurface on an invalid
	 * window.
	 */
	public int eglGetError() {
		return EGL_SUCCESS;
	}

	public boolean eglCopyBuffers(EGLDisplay display, EGLSurface surface, Object pixmap) {
		return false;
	}

	public EGLSurface eglCreatePbufferSurface(EGLDisplay display, EGLConfig config, int[] attributes) {
		return EGL_NO_SURFACE;
	}

	public EGLSurface eglCreatePixmapSurface(EGLDisplay display, EGLConfig config, Object pixmap, int[] attributes) {
		return EGL_NO_SURFACE;
	}

	public boolean eglGetConfigAttrib(EGLDisplay display, EGLConfig config, int attribute, int[] value) {
		return false;
	}

	public boolean eglGetConfigs(EGLDisplay display, EGLConfig[] configs, int size, int[] count) {
		return eglChooseConfig(display, null, configs, size, count);
	}

	public boolean eglQueryContext(EGLDisplay display, EGLContext context, int attribute, int[] value) {
		return false;
	}

	public String eglQueryString(EGLDisplay display, int name) {
		return "";
	}

	public boolean eglQuerySurface(EGLDisplay display, EGLSurface surface, int attribute, int[] value) {
		return false;
	}

	public boolean eglReleaseThread() {
		return true;
	}

	public boolean eglWaitGL() {
		return true;
	}

	public boolean eglWaitNative(int engine, Object bindTarget) {
		return true;
	}
}

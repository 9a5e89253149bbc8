/*
 * Sets up and tears down an EGL display, config, context and window surface for OpenGL ES 1.x or 2
 * on an Android surface. initialize goes through these steps in order: get the display, initialize
 * EGL, choose a config, create the context, create the window surface, then call eglMakeCurrent.
 * If a step fails after EGL is obtained, it calls release, so the fields are nulled before it
 * returns false. The context is made current on the calling thread, so rendering must happen on
 * that thread. The five fields are shared by both methods and are complete only after initialize
 * returns true.
 */
package com.eldanex.player;

import android.opengl.EGL14;
import android.view.SurfaceHolder;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.egl.EGLSurface;

public class EglHelper {
	private EGL10 egl;
	private EGLDisplay display;
	private EGLSurface surface;
	private EGLConfig config;
	private EGLContext context;

	/**
	 * glVersion must be 1 or 2, or IllegalArgumentException is thrown. Any failure returns false
	 * after the fields are cleared, so a retry starts from nothing.
	 */
	public boolean initialize(SurfaceHolder holder, int glVersion) {
		boolean result = true;
		if ((1 == glVersion) || (2 == glVersion)) {
			// getEGL returns the process-wide EGL10 implementation. It is kept in a field so
			// release can use it later.
			EGL10 egl10 = (EGL10) EGLContext.getEGL();
			this.egl = egl10;
			if (this.egl == null) {
				GLLog.error("EGLHelper >>>", "Cannot believe it! EGL not usable");
				return false;
			}

			this.display = egl10.eglGetDisplay(EGL10.EGL_DEFAULT_DISPLAY);
			if (this.display == null
					|| EGL10.EGL_NO_DISPLAY == this.display) {
				GLLog.error("EGLHelper >>>", "Error fetching default display");
				release();
				result = false;
			} else {
				int[] version = new int[2];
				// eglInitialize puts the major version at index 0 of the array and the minor
				// version at index 1.
				if (egl10.eglInitialize(this.display, version)) {
					GLLog.info("EGLHelper >>>", "EGL version: " + version[0]
							+ "." + version[1]);
					// ES 1.x: window surface, RGB 888, 16-bit depth;
					// ES 2: RGB 444 with the ES2 renderable type
					int[] attribList = 1 == glVersion ? new int[] {
							EGL10.EGL_SURFACE_TYPE,
							EGL10.EGL_WINDOW_BIT,
							EGL10.EGL_RED_SIZE, 8, EGL10.EGL_GREEN_SIZE,
							8, EGL10.EGL_BLUE_SIZE, 8, EGL10.EGL_DEPTH_SIZE,
							16, EGL10.EGL_NONE } : new int[] {
							EGL10.EGL_RED_SIZE, 4, EGL10.EGL_GREEN_SIZE, 4, EGL10.EGL_BLUE_SIZE, 4, EGL10.EGL_RENDERABLE_TYPE, EGL14.EGL_OPENGL_ES2_BIT, EGL10.EGL_NONE };
					EGLConfig[] configs = new EGLConfig[1];
					int[] configCount = new int[1];
					// Only one config is requested, and any count other than exactly one counts as
					// failure. On success, configs[0] is the match for the attribute list.
					if ((!egl10.eglChooseConfig(this.display, attribList,
							configs, 1, configCount))
							|| (1 != configCount[0])) {
						GLLog.error("EGLHelper >>>", "Choosing EGLConfig failed, error code = " + this.egl.eglGetError());
						release();
						result = false;
					} else {
						this.config = configs[0];
						// client version 2 for ES 2 contexts
						int[] contextAttrib = 1 == glVersion ? null
								: new int[] { EGL14.EGL_CONTEXT_CLIENT_VERSION, 2, EGL10.EGL_NONE };
						// A null attribute list for ES 1.x leaves the client version at its
						// default. EGL_NO_CONTEXT means the new context shares objects with no
						// other context.
						this.context = egl10.eglCreateContext(this.display,
								this.config, EGL10.EGL_NO_CONTEXT,
								contextAttrib);
						if (this.context != null
								&& EGL10.EGL_NO_CONTEXT != this.context) {

							try {
								// The SurfaceHolder is passed as the native window. Any exception
								// from this call is caught below and turned into a cleaned-up
								// false return.
								this.surface = egl10.eglCreateWindowSurface(
										this.display, this.config, holder,
										null);
								if (this.surface == null
										|| EGL10.EGL_NO_SURFACE == this.surface) {
									GLLog.error("EGLHelper >>>", "Error creating window surface");
									release();
									return false;
								}
							} catch (Exception e) {
								release();
								GLLog.error(e);
								return false;
							}
							
							if (!egl10.eglMakeCurrent(this.display,
									this.surface, this.surface, this.context)) {
								GLLog.error("EGLHelper >>>", "Error binding context to surface");
								release();
								result = false;
							}
						} else {
							GLLog.error("EGLHelper >>>", "Error creating context");
							release();
							result = false;
						}
					}
				} else {
					GLLog.error("EGLHelper >>>", "Error initializing EGL");
					release();
					result = false;
				}
			}
		} else {
			throw new IllegalArgumentException(
					"GL ES version has to be one of 1 and 2");
		}
		return result;
	}

	public void release() {
		if (this.egl != null) {
			if (this.display != null && EGL10.EGL_NO_DISPLAY != this.display) {
				// Unbinding first means the surface and context are no longer current on this
				// thread when they are destroyed.
				this.egl.eglMakeCurrent(this.display, EGL10.EGL_NO_SURFACE,
						EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_CONTEXT);
				if (this.surface != null
						&& EGL10.EGL_NO_SURFACE != this.surface) {
					this.egl.eglDestroySurface(this.display, this.surface);
				}
				if (this.context != null
						&& EGL10.EGL_NO_CONTEXT != this.context) {
					this.egl.eglDestroyContext(this.display, this.context);
				}
				this.egl.eglTerminate(this.display);
			}

			// The fields are nulled only when egl was set, so calling release a second time, or
			// before initialize, does nothing.
			this.display = null;
			this.surface = null;
			this.context = null;
			this.config = null;
			this.egl = null;
		}
	}
}

/*
 * Surface view that keeps one render thread for a StreamingPlayer while its surface exists.
 * surfaceCreated marks the view ready and, once a player is set, calls setMuted(true) on it and
 * starts the thread; setPlayer starts the thread at once if the surface already exists.
 * surfaceDestroyed marks it not ready and drops the thread reference, and surfaceChanged passes
 * the new size to the player.
 */
package com.eldanex.player;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.SurfaceHolder;

import com.letv.player.BaseSurfaceView;

public class StreamVideoSurfaceView extends BaseSurfaceView implements
		SurfaceHolder.Callback {

	private GlRunnable glThread;
	private StreamingPlayer player = null;

	private boolean surfaceReady = false;

	public StreamVideoSurfaceView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Overlay order and self-registration as callback happen at construction, so surface
		// events reach this view before any player is set.
		surfaceView.setZOrderMediaOverlay(true);
		surfaceView.getHolder().addCallback(this);
	}

	public void setPlayer(StreamingPlayer player) {
		this.player = player;
		if (isCreated()) {
			ensureGLThread();
		}
	}

	public void ensureGLThread() {
		Log.e("libMediaPlayer", "ensureGLThread [address]" + glThread);
		// At most one thread is started per held reference; a call while one is held only logs.
		if (glThread == null) {
			glThread = new GlRunnable(StreamVideoSurfaceView.this, player);
			Thread t = new Thread(glThread, "GL_Thread");
			t.start();
		} else {
			Log.e("libMediaPlayer", "runnable is not null");
		}
	}

	@Override
	public boolean isCreated() {
		return surfaceReady;
	}

	// 当SurfaceView创建的时候，调用此函数
	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		logSurface("surfaceCreated ");
		surfaceReady = true;
		restoreVideoResource();
	}

	// 当SurfaceView视图消失的时候，调用此函数
	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		logSurface("surface destory");
		surfaceReady = false;
		stopWithCause("cause by ssurface Destroyed");
	}

	// 当SurfaceView的视图发生改变的时候，调用此函数
	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {
		logSurface("surfaceChanged w = " + width + ", h = " + height);
		if (player != null) {
			player.setSurfaceSize(width, height);
		}
	}

	public void restoreVideoResource() {
		logSurface("restoreVideoResource");
		if (null != player) {
			player.setMuted(true);
		}
		if (null != player) {
			ensureGLThread();
		}
	}

	public void stopWithCause(String cause) {
		releaseGLThread(cause);
	}

	/**
	 * glThread is null after every call, whether or not the thread has finished.
	 */
	public void releaseGLThread(String caller) {
		if (glThread != null) {
			if (glThread.isFinished()) {
				glThread = null;
			}
		}
		glThread = null;
	}

	final void logSurface(String message) {
		Logger.log("libMediaPlayer", "[surfaceView]" + message);
	}
}

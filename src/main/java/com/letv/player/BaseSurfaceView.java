/*
 * Hosts one full-size SurfaceView inside a RelativeLayout and tracks whether its drawing surface
 * exists. The constructor and recreateSurfaceView build the child the same way: they clear the
 * layout so the new view is its only child, and they register this object as the holder callback.
 * surfaceCreated and surfaceDestroyed set the flag that isCreated reports. setSurfaceSize fixes
 * the buffer size and records it in the public fields.
 */
package com.letv.player;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.RelativeLayout;

import com.eldanex.player.GLLog;

public class BaseSurfaceView extends RelativeLayout implements
		SurfaceHolder.Callback {
	public SurfaceView surfaceView;
	private Context context;
	private boolean created = false;

	public int surfaceWidth = 0;
	public int surfaceHeight = 0;

	public BaseSurfaceView(Context context, AttributeSet ats) {
		super(context, ats);
		this.context = context;
		surfaceView = new SurfaceView(context);
		// Media-overlay ordering places this surface above another regular SurfaceView's surface,
		// but still behind the window itself.
		surfaceView.setZOrderMediaOverlay(true);
		surfaceView.getHolder().addCallback(this);
		this.removeAllViews();
		this.addView(surfaceView, new RelativeLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}
	
	/**
	 * Sets the fixed size of the surface buffer and remembers it.<br/>
	 * @param w
	 * @param h
	 */
	public void setSurfaceSize(int w, int h) {
		surfaceView.getHolder().setFixedSize(w, h);
		// Recorded only here, because surfaceChanged does not update them, so they hold the last
		// requested size, or 0 before any call.
		surfaceWidth = w;
		surfaceHeight = h;
	}
	
	public SurfaceView getSurfaceView() {
		return surfaceView;
	}

	/**
	 * Callers holding the old view must switch to the returned one. The created flag is changed
	 * only by the surface callbacks, not here.
	 */
	public SurfaceView recreateSurfaceView() {
		surfaceView = new SurfaceView(context);
		surfaceView.setZOrderMediaOverlay(true);
		surfaceView.getHolder().addCallback(this);
		this.removeAllViews();
		this.addView(surfaceView, new RelativeLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		return surfaceView;
	}

	public boolean isCreated() {
		return created;
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		logEvent("surfaceCreated ");
		created = true;
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		logEvent("surface destory");
		created = false;
	}

	private void logEvent(String msg) {
		GLLog.info("libMediaPlayer", "[surfaceView]" + msg);
	}

}

/*
 * Java front end for a native player: a static block loads ffmpeg and ggmedia and initializes the
 * native side once per class load, and most MediaPlayerBase methods forward to native methods.
 * handle gates native calls: start2 and renderFrame reach native code only while it is not -1, and
 * stop sets it to -1 after _stop, so later calls return false or -1. The player is attached to a
 * StreamVideoSurfaceView, which manages the render thread.
 */
package com.eldanex.player;

import com.letv.player.BaseSurfaceView;
import com.letv.player.MediaPlayerBase;
import com.letv.player.PlayerListener;

public class StreamingPlayer extends MediaPlayerBase {
	public boolean glThreadStopped;
	private int handle;
	private int playerId;
	private boolean started;
	private boolean stopped;

	private PlayerListener listener;
	StreamVideoSurfaceView surfaceView;

	static {
		// Both libraries load before native_initialize runs; a missing library makes class
		// initialization fail.
		System.loadLibrary("ffmpeg");
		System.loadLibrary("ggmedia");
		native_initialize();
	}
	
	public int getPlayerId() {
		return this.playerId;
	}

	@Override
	public boolean start2() {
		if (this.handle != -1) {
			_play();
			this.started = false;
			return true;
		}
		return false;
	}

	@Override
	public void stop() {
		this.stopped = true;
		// stop also detaches the status listener; setStatusListener must be called again to get
		// one back.
		this.listener = null;
		if (this.handle != -1) {
			_stop();
			this.handle = -1;
		}
	}

	@Override
	public void forceStop() {
		// surfaceView must already be set by attachSurfaceView, or this line throws; the thread
		// reference is dropped before the stop task is handed to ExecutorHolder's executor.
		surfaceView.releaseGLThread("cause by forceStop");
		ExecutorHolder.getExecutor().execute(new ForceStopTask(StreamingPlayer.this));
	}

	public int renderFrame() {
		if (this.handle != -1) {
			return _renderVideo();
		}
		return -1;
	}

	public void release() {
		this.listener = null;
		_release();
	}

	@Override
	public void setStatusListener(PlayerListener listener) {
		this.listener = listener;
	}

	@Override
	public void attachSurfaceView(BaseSurfaceView view) {
		if (view != null) {
			// The cast means only a StreamVideoSurfaceView can be attached; a null view is
			// ignored.
			this.surfaceView = (StreamVideoSurfaceView) view;
			this.surfaceView.setPlayer(this);
		}
	}

	@Override
	public void pause2() {
		pause();
	}

	@Override
	public void resume2() {
		resume();
	}

	@Override
	public float getCurrentPosition2() {
		return getCurrentPosition();
	}

	@Override
	public long getDuration() {
		return getTotalDuration();
	}

	@Override
	public void seekTo(float position) {
		_seekToPosition(position);
	}

	@Override
	public int getBufferPercent() {
		return (int) _GetBufferedPercent();
	}

	@Override
	protected void finalize() {
		native_finalize();
	}

	public boolean isStopped() {
		return this.stopped;
	}

	private void logMessage(String msg) {
		Logger.log("StreamingPlayer", "player-" + getPlayerId() + " " + msg);
	}

	private native void _play();

	private native void _stop();

	public native boolean _enableVideoChannel(boolean mute);

	public native boolean _enableAudioChannel(boolean mute);

	private native int _renderVideo();

	private native void _seekToPosition(float progress);

	private native void _release();

	public native void pause();

	public native void resume();

	private native float _GetBufferedPercent();

	private native float _GetActualVideoWidth();

	private native float _GetActualVideoHeight();

	@Override
	public void setMuted(boolean silent) {
		_enableVideoChannel(silent);
	}

	@Override
	public void setLooping(boolean value) {
		this._enableAudioChannel(value);
	}

	@Override
	public void setSurfaceSize(int width, int height) {
		this._setViewSize(width, height);
	}

	/**
	 * Only stop changes this result; pause and resume go straight to native code and leave stopped
	 * as it is.
	 */
	@Override
	public boolean isPlaying() {
		return !this.stopped;
	}

	@Override
	public float getVideoWidth() {
		return this._GetActualVideoWidth();
	}

	@Override
	public float getVideoHeight() {
		return this._GetActualVideoHeight();
	}

	private native float getCurrentPosition();

	public native void _setViewSize(int width, int height);

	private native long getTotalDuration();

	private final native void native_finalize();

	private final static native void native_initialize();
}

/*
 * Native-backed player that owns its render thread and surface callback itself, where
 * StreamingPlayer leaves the thread to its view. The constructor passes a weak reference to
 * itself, the URL and stream settings to native_setup and keeps the returned handle; start2 and
 * renderFrame reach native code only while that handle is not -1, and stop sets it to -1.
 * attachSurfaceView registers a SurfaceHolder callback and starts a RenderThread if the surface
 * already exists. forceStop sends code 19, drops the thread and hands a stop task to a shared
 * executor.
 */
package com.eldanex.player;

import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.SurfaceHolder;

import com.letv.player.BaseSurfaceView;
import com.letv.player.MediaPlayerBase;
import com.letv.player.PlayerListener;

import java.lang.ref.WeakReference;

public class StreamingPlayer2 extends MediaPlayerBase {
	private boolean enableAudio;
	private boolean enableVideo;

	/**
	 * Field initializers, including those declared below, run before this body, so playerId, url
	 * and nativeHandle set here are not overwritten afterwards.
	 */
	public StreamingPlayer2(String s, int id, int port, int colorDepth, int width, int height, int extraPort,
			String pasterAddr, String pushStreamId) {
		glThreadStopped = false;
		// playerId is set before logDebug because the log line includes getPlayerId().
		this.playerId = id;
		logDebug((new StringBuilder()).append("StreamingPlayer, url = ").append(s).toString());
		// An empty or null URL becomes the text "no url", which is what reaches native_setup, and
		// noUrl is true whenever the final URL equals that text.
		if (TextUtils.isEmpty(s))
			s = "no url";
		url = s;
		enableVideo = true;
		enableAudio = true;
		// The WeakReference lets native code refer back to this object without keeping it
		// reachable.
		nativeHandle = native_setup(new WeakReference<StreamingPlayer2>(this), url, enableVideo, enableAudio, port,
				colorDepth, width, height, extraPort, pasterAddr, pushStreamId);
		currentUrl = s;
		if (TextUtils.equals(s, "no url"))
			noUrl = true;
	}

	public int getPlayerId() {
		return this.playerId;
	}

	private boolean initialized = false;
	private int status = 1;
	private int playerId = -1;

	private RenderThread glThread;
	private PlayerListener listener;
	private int nativeHandle = -1;
	private boolean paused = false;
	private boolean stopped = false;
	private boolean stopping = false;
	
	BaseSurfaceView surfaceView;
	
	public boolean glThreadStopped = false;
	
	private boolean autoPlay = true;
	private int errorCode = -2;
	private boolean noUrl = false;
	/**
	 * Handler() binds to the Looper of the constructing thread, so this player must be created on
	 * a thread that has one.
	 */
	public Handler handler = new Handler();
	private boolean suspended = false;
	private String url;
	private String currentUrl = "no url";

	private final native void native_finalize();

	private final native int native_setup(Object weakThis, String sceneId, boolean enableVideo, boolean enableAudio, int port, int colordepth, int width, int height, int extraPort, String pasterAddr, String pushStreamId);

	private static final native void native_initialize();

	private native float getCurrentPosition();

	private native long getTotalDuration();

	private native void _play();

	private native void _stop();

	private native void _seekToPosition(float progress);

	private native void _release();

	public native boolean _enableVideoChannel(boolean mute);

	public native boolean _enableAudioChannel(boolean mute);

	public native void _setViewSize(int width, int height);

	private native float _GetBufferedPercent();

	private native float _GetActualVideoWidth();

	private native float _GetActualVideoHeight();

	private native int _renderVideo();

	public native void pause();

	public native void resume();

	static {
		// Both libraries load before native_initialize, once per class load; a missing library
		// fails class initialization.
		System.loadLibrary("ffmpeg");
		System.loadLibrary("ggmedia");
		native_initialize();
		
	}

	@Override
	public boolean start2() {
		if (nativeHandle != -1) {
			_play();
			suspended = false;
			return true;
		}
		return false;
	}

	@Override
	public void stop() {
		stopped = true;
		// stop also detaches the listener, so a forceStop after stop sends no code 19.
		listener = null;
		if (nativeHandle != -1) {
			_stop();
			nativeHandle = -1;
		}
	}

	@Override
	public void forceStop() {
		// Code 19 is sent before anything is released, while the listener is still attached.
		if (listener != null) {
			listener.videoStatus(19, 0, 0);
			Log.e("StreamingPlayer", "[stop check] forceStop callback");
		}
		releaseGLThread("cause by forceStop");
		
		Log.e("StreamingPlayer", "[stop check] forceStop");

		// The stop work is handed to ExecutorHolder's executor rather than run inline.
		ExecutorHolder.getExecutor().execute(new StopTimeoutTask(StreamingPlayer2.this));

		Log.e("StreamingPlayer", "[forstop]=== ok!");
	}

	public int renderFrame() {
		if (nativeHandle != -1)
			return _renderVideo();
		return -1;
	}

	public void release() {
		listener = null;
		_release();
	}

	@Override
	public void setStatusListener(PlayerListener listener) {
		this.listener = listener;
	}

	@Override
	public void attachSurfaceView(BaseSurfaceView view) {
		
		if (null != view) {
            this.surfaceView = view;
            this.surfaceView.getSurfaceView().getHolder().addCallback(surfaceCallback);
            // Only an already-created surface starts the render thread here.
            if (this.surfaceView.isCreated())
            	ensureGLThread();
		}
	}

	@Override
	public void pause2() {
		
		pause();
		paused = true;
	}

	@Override
	public void resume2() {
		resume();
		paused = false;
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
		return stopped;
	}

	final void logDebug(String msg) {
		Log.d("StreamingPlayer", "player-" + getPlayerId() + " " + msg);
	}

	@Override
	public void setMuted(boolean muted) {
		_enableVideoChannel(muted);
	}

	@Override
	public void setLooping(boolean looping) {
		_enableAudioChannel(looping);
	}

	@Override
	public void setSurfaceSize(int width, int height) {
		_setViewSize(width, height);
	}

	@Override
	public boolean isPlaying() {
		// Either a pause or a stop makes this false; resume2 clears paused, but nothing here
		// clears stopped.
		return !paused && !stopped;
	}

	@Override
	public float getVideoWidth() {
		return _GetActualVideoWidth();
	}

	@Override
	public float getVideoHeight() {
		return _GetActualVideoHeight();
	}

	public void releaseGLThread(String caller) {
		Log.d("StreamingPlayer", caller);

		// The reference is dropped in every case. With no thread held, glThreadStopped is set
		// instead.
		if (glThread != null) {
			if (glThread.requestExit()) {
				glThread = null;
			}
		} else {
			glThreadStopped = true;
		}
		glThread = null;
	}

	public void ensureGLThread() {
		Log.e("StreamingPlayer", "ensureGLThread [address]" + glThread);
		// Only one RenderThread is kept: while glThread is set, further calls just log.
		if (glThread == null) {
			glThread = new RenderThread(this, this);
			Thread t = new Thread(glThread, "GL_Thread");
			t.start();
		} else {
			Log.e("StreamingPlayer", "runnable is not null");
		}
	}
	
	 public void restoreVideoResource()
	  {
	    logDebug("restoreVideoResource");
	    // setMuted(true) calls _enableVideoChannel(true) before the thread starts.
	    setMuted(true);
	    ensureGLThread();
	    
	  }
	 
	 public void stopWithCause(String cause)
	  {
	    releaseGLThread(cause);
	  }
	
	/**
	 * Built with this object during field initialization, so it exists before attachSurfaceView
	 * registers it.
	 */
	private SurfaceHolder.Callback surfaceCallback = new SurfaceCallback2(this);
	
}

/*
 * Adapts android.media.MediaPlayer to MediaPlayerBase, playing one data source string and
 * reporting progress to a PlayerListener as integer status codes. Playback does not begin at
 * construction. attachSurfaceView, or a later surfaceCreated, calls initPlayer once a surface is
 * valid, and initPlayer prepares asynchronously. onPrepared then starts playback or, when a
 * position was saved earlier, seeks back to it. The control methods and the MediaPlayer callbacks
 * share the playbackState integer, the saved millisecond position and the surfaceInit and
 * renderReady flags to decide which calls take effect.
 */
package com.letv.player;

import android.annotation.SuppressLint;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.io.IOException;

public class LocalMediaPlayer extends MediaPlayerBase implements MediaPlayer.OnBufferingUpdateListener, MediaPlayer.OnCompletionListener,
		MediaPlayer.OnPreparedListener, MediaPlayer.OnVideoSizeChangedListener, MediaPlayer.OnSeekCompleteListener,
		MediaPlayer.OnErrorListener, MediaPlayer.OnInfoListener, SurfaceHolder.Callback {
	
	public MediaPlayer player;
	
	SurfaceView surfaceView;
	
	SurfaceHolder surfaceHolder;
	
	/**
	 * Passed to setDataSource on every initPlayer run, and set once from the constructor's first
	 * argument.
	 */
	String dataSource;
	
	/**
	 * Set in onPrepared when the prepared video reports a nonzero size; with videoSizeKnown it
	 * decides whether onPrepared starts playback or stops at state 20.
	 */
	boolean videoSizeValid;
	
	/**
	 * Set by onVideoSizeChanged on a nonzero size and never cleared in this class.
	 */
	boolean videoSizeKnown;
	
	int videoWidth;
	
	int videoHeight;

	PlayerListener listener;
	 
	int bufferPercent = 0;
	
	/**
	 * Milliseconds captured by stop, pause2 and releasePlayer; a nonzero value sends onPrepared
	 * down the seek-back path instead of the first-start path.
	 */
	int savedPosition = 0;
	 
	/**
	 * True once initPlayer has been triggered for the current surface; releasePlayer and
	 * onPrepared on an invalid surface clear it so a later surface can prepare again.
	 */
	boolean surfaceInit = false;
	
	// -1 idle, 0 preparing, 1 error, 11 stopped, 12 released, 13 completed,
	// 20 prepared, 21 playing, 22 paused
	private  int playbackState = -1;

	/**
	 * prepared with a valid surface
	 */
	private boolean renderReady = false;
	
	/**
	 * Seconds recorded by seekTo while renderReady is false, reset to 0 by a seek that is applied.
	 */
	private float pendingSeek = 0;

	
	public LocalMediaPlayer(String videoPlayHost, int viewId, int viewWidth, int viewHeight, int lowMinIndex,
			int highMinIndex, int plat, String imei, String mmsid) {
		// Only videoPlayHost is read; the other parameters are not stored. No data source is set
		// until initPlayer.
		this.dataSource = videoPlayHost;
		playbackState = -1;
		bufferPercent = 0;
		savedPosition = 0;
		player = null;
		surfaceView = null;
		surfaceHolder = null;
		
		if (player != null) {
			forceStop();
		}
		player = new MediaPlayer();
	}

	// initialize the player and start preparing it asynchronously
	@SuppressWarnings("deprecation")
	private void initPlayer() {
		Log.i("NativeStreamingPlayer","[LocalPlayer] [initPlayer]");
		if (player == null) {
			player = new MediaPlayer();
		}
		// reset puts a reused player back in the idle state, so setDataSource is legal even after
		// an earlier prepare.
		player.reset();
		player.setAudioStreamType(AudioManager.STREAM_MUSIC);
		try {
			player.setDataSource(this.dataSource);
			player.setOnPreparedListener(this);
			player.setOnCompletionListener(this);
			player.setOnErrorListener(this);
			player.setOnSeekCompleteListener(this);
			player.setOnVideoSizeChangedListener(this);
			player.setOnBufferingUpdateListener(this);
			player.setOnInfoListener(this);
			player.setDisplay(surfaceHolder);
			player.setScreenOnWhilePlaying(true);
			// Returns at once with onPrepared or onError to follow, so state 0 marks preparation
			// in flight for onError and surfaceCreated.
			player.prepareAsync();
			playbackState = 0;
			Log.d("NativeStreamingPlayer", "[LocalPlayer] [initPlayer], player is prepare");
			if (listener != null) {
				listener.videoStatus(2, 0, 0);
			}
		} catch (IOException e) {
			// An unopenable source reports -1 and leaves playbackState as it was.
			if (listener != null) {
				listener.videoStatus(-1, 0, 0);
			}
			e.printStackTrace();
		}
	}


	
	
	/**
	 * Starts only from state 20 or above (prepared, playing, paused); in lower states it does
	 * nothing yet still returns true. false means only that no player exists.
	 */
	@Override
	public boolean start2() {
		boolean result = true;
			if (player != null) {
				if (playbackState >= 20) {
					Log.d("NativeStreamingPlayer", "[LocalPlayer] player start");
					player.start();
					playbackState = 21;
				}
			} else {
				result = false;
			}
		return result;
	}

	@Override
	public boolean isPlaying() {
		if (player != null) {
			return player.isPlaying();
		}
		return false;
	}

	 
	@Override
	public void stop() {
			// Saves the position first so getCurrentPosition2 keeps reporting it in state 11; the
			// player is stopped, not released.
			if (player != null){ 
				Log.d("NativeStreamingPlayer", "[LocalPlayer] [stop] player stop");
				savedPosition = player.getCurrentPosition();
				player.stop();
				playbackState = 11;
			}
	}

	/**
	 * Release the player
	 */
	@Override
	public void forceStop() {
			// releasePlayer stores the last position. The surface references are then dropped and
			// this callback unregistered, so the old holder no longer calls back here. Nothing
			// happens if the player is already null, as after surfaceDestroyed.
			if (player != null){
				releasePlayer();
				Log.d("NativeStreamingPlayer", "[LocalPlayer] [forceStop] player get last currenDuration:" + savedPosition);
				// 如果确认使用完了旧的player，那么就可以彻底退出了
				surfaceView = null;
				if (surfaceHolder != null) {
					surfaceHolder.removeCallback(this);
				}
				surfaceHolder = null;
				playbackState = 11;
				if (listener != null) {
					listener.videoStatus(19, 0, 0);
				}
				Log.d("NativeStreamingPlayer", "[LocalPlayer] [forceStop] player release");
		}
	}


	@Override
	public void seekTo(float progress) {
			if (player != null){
				// A seek is applied only after onPrepared has seen a valid surface.
				if (renderReady) {
					Log.d("NativeStreamingPlayer", "[LocalPlayer] [playerSeekToPosition] get seek:" + progress);
					// Multiplied before the cast, so 2.7 seeks to 2700 ms.
					player.seekTo((int) (progress * 1000));
					pendingSeek = 0;
				} else {
					Log.w("NativeStreamingPlayer", "[LocalPlayer] [playerSeekToPosition] first render is not ready");
					pendingSeek = progress;
				}
		}
	}

	@Override
	public float getCurrentPosition2() {
		float result = 0;
		// Paused or stopped reads the position saved at that moment, in seconds with the fraction
		// kept, so 2500 ms is 2.5.
		if (playbackState == 22 || playbackState == 11) {
			result = savedPosition / 1000f;
		} else if (player != null && playbackState >= 20) {
			result = player.getCurrentPosition() / 1000f;
		}
		return result;
	}

	@Override
	public long getDuration() {
		long result = 0L;
		if (player != null && playbackState >= 20) {
			// Integer division truncates, so 125900 ms is reported as 125 seconds.
			result = player.getDuration() / 1000;
		}
		return result;
	}
	

	@Override
	public float getVideoWidth() {
		float result = 0;
		// Read live from the player rather than from the cached videoWidth field.
		if (player != null){
			Log.d("NativeStreamingPlayer", "[LocalPlayer] [GetActualVideoWidth] get videoWidth");
			result = player.getVideoWidth();
		}
		return result;
	}

	@Override
	public float getVideoHeight() {
		float result = 0;
		if (player != null){
			result = player.getVideoHeight();
		}
		return result;
	}

	@Override
	public void attachSurfaceView(BaseSurfaceView baseSurfaceView) {
		Log.i("NativeStreamingPlayer", "[LocalPlayer] [attachSurfaceView] view:" + baseSurfaceView + "isSurfaceInit:" + surfaceInit);
		if (player != null){
			SurfaceView surfaceView = baseSurfaceView.getSurfaceView();
			SurfaceHolder surfaceHolder = surfaceView.getHolder();
			// Removing before adding keeps this object registered once even when the same view is
			// attached again.
			surfaceHolder.removeCallback(this);
			surfaceHolder.addCallback(this);
			this.surfaceHolder = surfaceHolder;
			this.surfaceView = surfaceView;
			// Prepares only on the first attach whose surface already exists; otherwise the
			// callback registered above lets surfaceCreated start preparation when the surface
			// appears.
			if (surfaceHolder != null && !surfaceInit && surfaceHolder.getSurface().isValid()) {
				surfaceInit = true;
				initPlayer();
			} else {
				Log.w("NativeStreamingPlayer", "[LocalPlayer][attachSurfaceView] surface is no valid!");
			}
		}
	}

	@Override
	public void setStatusListener(PlayerListener statusListener) {
		
		listener = statusListener;
		
	}

	@Override
	public void setSurfaceSize(int width, int height) {
		if (player != null) {
			surfaceHolder.setFixedSize(width, height);
			// Asks the view to lay out again with the new fixed buffer size.
			surfaceView.requestLayout();
		}
	}

	@Override
	public void setLooping(boolean looping) {
	}


	@Override
	public void setMuted(boolean muted) {
		
	}

	@Override
	public void resume2() {
			// Only a paused player restarts. In state 12 a fresh MediaPlayer is created but not
			// prepared; the next surfaceCreated runs initPlayer, which resets and reuses it.
			if (player != null && playbackState == 22) {
				Log.v("NativeStreamingPlayer", "[LocalPlayer] [playerResume] player resume,normal start");
				player.start();
				playbackState = 21;
			} else if (playbackState == 12) {
				Log.v("NativeStreamingPlayer", "[LocalPlayer] [playerResume] player resume,new init");
				player = new MediaPlayer();
			}
	}

	@Override
	public void pause2() {
			if (player != null){
				// Below state 20 this only logs, so a pause during preparation does not keep
				// onPrepared from starting playback.
				if (playbackState >= 20) {
					savedPosition = player.getCurrentPosition();
					Log.v("NativeStreamingPlayer", "[LocalPlayer] [playerPause] player pause currentDuration:" + savedPosition);
					player.pause();
					playbackState = 22;
				}
				Log.d("NativeStreamingPlayer", "[LocalPlayer][playerPause] currentStatus:" + playbackState);
		}
	}
 
	@Override
	public void onPrepared(MediaPlayer mp) {
		// A surface lost during preparation leaves renderReady false and clears surfaceInit so the
		// next surfaceCreated prepares again; nothing starts.
		if (!surfaceView.getHolder().getSurface().isValid()) {
			surfaceInit = false;
			Log.e("NativeStreamingPlayer", "[LocalPlayer][onPrepared] currentView is not valid");
		} else {
			renderReady = true;
			if (savedPosition == 0) {
				Log.d("NativeStreamingPlayer", "[LocalPlayer] [onPrepared] ready to play");
				if (listener != null) {
					listener.videoStatus(3, 0, 0);
				}
				if (listener != null) {
					listener.videoStatus(5, 0, 0);
					listener.videoStatus(99, 0, 0);
				}
				// set mHeight and mWidth
				videoHeight = mp.getVideoHeight();
				videoWidth = mp.getVideoWidth();

				// Playback starts now only if onVideoSizeChanged already reported a nonzero size;
				// otherwise state 20 waits for start2. With a zero size, or with no listener,
				// playback starts at once without code 14.
				if (listener != null && videoHeight != 0 && videoWidth != 0) {
					listener.videoStatus(14, 0, 0);
					videoSizeValid = true;
					if (videoSizeValid && videoSizeKnown) {

						startPlayback();
					} else {
						playbackState = 20;
					}
				} else {
					Log.w("NativeStreamingPlayer",
							"[LocalPlayer] [onPrepared] video width and height is not known! but we still start");
					startPlayback();

				}

				Log.d("NativeStreamingPlayer", "[LocalPlayer] [onPrepared] mWidth:" + videoWidth + ",mHeight:" + videoHeight);
			} else {
				Log.d("NativeStreamingPlayer", "[LocalPlayer] [onPrepared] resume to play"); 
				Log.d("VODActivity", "这里又设置了一次值"+savedPosition/1000); 
				// Milliseconds to seconds, which seekTo turns back into milliseconds.
				seekTo(savedPosition/1000f);
				// renderReady was set above, so the seek is applied rather than stored. For
				// example, 2500 ms becomes 2.5 and then 2500 ms again. Playback starts without
				// waiting for onSeekComplete.
				player.start();
				playbackState = 21;
			}
		}
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		// State 13 is below 20, so afterwards start2 does nothing, and getCurrentPosition2 and
		// getDuration return 0.
		if (listener != null) {
			listener.videoStatus(18, 0, 0);
		}
		playbackState = 13;
	}

	@Override
	public boolean onError(MediaPlayer mp, int what, int extra) {
		boolean result = true;
		Log.w("NativeStreamingPlayer", "[LocalPlayer] player is error what:" + what + ",extra:" + extra);
		// Errors while preparing are reported to the listener and handled.
		if (playbackState == 0) {
			Log.e("NativeStreamingPlayer", "[LocalPlayer] player is not prepare done what:" + what + ",extra:" + extra);
			if (listener != null) {
				listener.videoStatus(-1, 0, 0);
			}
			playbackState = 1;
		} else if (what == -38) {
		} else {
			// Error -38 is treated as handled by the empty branch above, with no state change.
			// Other errors are reported only when playing or paused (above 20). In other states
			// false is returned, which makes MediaPlayer call onCompletion next.
			if (listener != null && playbackState > 20) {
				Log.e("NativeStreamingPlayer", "[LocalPlayer] player is error:" + what + ",extra:" + extra);
				listener.videoStatus(-1, 0, 0);
				playbackState = 1;
			} else {
				result = false;
			}
		}
		return result;
	}

	@Override
	public void onSeekComplete(MediaPlayer mp) {
		// Without a listener the state is left alone. With one, a seek while paused stays in 22,
		// and any other state becomes 21.
		if (listener != null) {
			Log.d("NativeStreamingPlayer", "[LocalPlayer] [onSeekComplete] player is onSeekComplete");
			listener.videoStatus(3, 0, 0);
			listener.videoStatus(17, 0, 0);
			if (playbackState != 22) {
				playbackState = 21;
			}
		}
	}

	@Override
	public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
		// Only records the size and does not start playback, so state 20 set by onPrepared stays
		// until start2.
		if (width != 0 && height != 0) {
			Log.d("NativeStreamingPlayer", "[LocalPlayer] [onVideoSizeChanged] player videoSize width:" + width + " ,height" + height + "mp:"
					+ mp);
			videoHeight = height;
			videoWidth = width; 
			videoSizeKnown = true;
		} else {
			Log.e("NativeStreamingPlayer", "[LocalPlayer] [onVideoSizeChanged] invalid video width(" + width + ") or height(" + height + ")");
		}
	}

	/**
	 * Start playing on receiving a onPrepared callback
	 */
	private void startPlayback() {
		Log.d("NativeStreamingPlayer", "[LocalPlayer] [startVideoPlayback] player start");
		player.start();
		playbackState = 21;
		if (listener != null) {
			listener.videoStatus(8, 0, 0);
		}
	}

	@Override
	public void onBufferingUpdate(MediaPlayer mp, int percent) {
		bufferPercent = percent;
	}

	@Override
	public int getBufferPercent() {
		// The stored percent survives release, but 0 is reported while player is null.
		if (player != null){
			return bufferPercent;
		}
		return 0;
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		Log.d("NativeStreamingPlayer", "[LocalPlayer] [surfaceCreated] " + " ============================== ,holder:" +holder+",isSurfaceInit:" + surfaceInit);
		// Skipped while a prepare is in flight (state 0) or after this surface already triggered
		// one. A surface that returns after being destroyed prepares again because releasePlayer
		// cleared surfaceInit.
		if (!surfaceInit && playbackState != 0) {
			surfaceHolder = holder;
			surfaceInit = true;
			initPlayer();
		}

	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
		Log.d("NativeStreamingPlayer", "[LocalPlayer] [surfaceChanged] " + "width:" + width + ",height:" + height);
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		Log.d("NativeStreamingPlayer", "[LocalPlayer] [surfaceDestroyed] " + "log1 currentStatus:" + playbackState+",holder:"+holder);
		// Any player is released; state 12 is set regardless so resume2 can tell.
		if (player != null) {
			releasePlayer();
		}
		Log.d("NativeStreamingPlayer", "[LocalPlayer] [surfaceDestroyed] " + "log2 currentDuration:" + savedPosition);
		playbackState = 12;
	}
 

	@SuppressWarnings("deprecation")
	private void releasePlayer() {
		if (player != null) {
			// Read while the player still holds its position; a nonzero value makes the next
			// onPrepared seek back to it.
			savedPosition = player.getCurrentPosition();
			if (player.isPlaying()) {
				player.stop();
			}
			// Clearing both flags lets the next surface prepare again, and seeks are held until
			// the new player is prepared.
			surfaceInit = false;
			renderReady = false;
			player.reset();
			player.release();
			// The control methods that check player then do nothing until initPlayer or resume2
			// creates a new one.
			player = null;
			Log.d("NativeStreamingPlayer", "[LocalPlayer][release] release ok!");
		}
	}


	@SuppressLint("NewApi")
	@Override
	public boolean onInfo(MediaPlayer mp, int what, int extra) {
			boolean result = true;
			Log.d("NativeStreamingPlayer", "[LocalPlayer] [onInfo] what:" + what + ",extra:" + extra);
			// Buffering start and end become codes 2 and 3. The other listed codes are only logged
			// but still count as handled, and unlisted codes return false.
			switch (what) {
			case MediaPlayer.MEDIA_INFO_BUFFERING_START:
				Log.d("NativeStreamingPlayer", "[LocalPlayer] [onInfo] buffer start");
				if (listener != null) {
					listener.videoStatus(2, 0, 0);
				}
				break;
			case MediaPlayer.MEDIA_INFO_BUFFERING_END:
				if (listener != null) {
					listener.videoStatus(3, 0, 0);
				}
				Log.d("NativeStreamingPlayer", "[LocalPlayer] [onInfo] buffer end");
				break;
			case MediaPlayer.MEDIA_INFO_NOT_SEEKABLE:
				Log.d("NativeStreamingPlayer", "[LocalPlayer] [onInfo] no seekable");
				break;
			case MediaPlayer.MEDIA_INFO_UNKNOWN:
				Log.d("NativeStreamingPlayer", "[LocalPlayer] [onInfo] media unknnown");
				break;
			case 700:
				Log.d("NativeStreamingPlayer", "[LocalPlayer] [onInfo] media too complex");
				break;
			default:
				result = false;
				break;
		}
		return result;
	}
	

}

/*
 * Plays a URL through IjkPlayer on a SurfaceView and reports progress to a status listener as
 * numeric codes. A player object is created up front, but preparation waits for a valid surface:
 * attachSurfaceView, or a later surfaceCreated through SurfaceCallback and resumeInternal, calls
 * initPlayer, which sets options, listeners and data source and calls prepareAsync. The listener
 * objects in the fields at the end write straight into this object's package-private fields, so
 * status is shared with them, SurfaceCallback and StopTask. status is -1 on reset, 0 after
 * prepareAsync, 20 in onPrepared, 21 once started, 22 on pause, 11 on stop, 12 when the surface is
 * destroyed and 13 on completion.
 */
package com.eldanex.player;

import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.letv.player.BaseSurfaceView;
import com.letv.player.MediaPlayerBase;
import com.letv.player.PlayerListener;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;
import tv.danmaku.ijk.media.player.option.AvFourCC;
import tv.danmaku.ijk.media.player.option.format.AvFormatOption_HttpDetectRangeSupport;

public class IjkStreamingPlayer extends MediaPlayerBase {
    /**
     * Null between releasePlayer and the next createPlayer; every public method that uses it
     * checks it first.
     */
    IjkMediaPlayer mediaPlayer;

    /**
     * Set by stop so that releasePlayer does not call stop a second time.
     */
    private boolean released;
    boolean surfaceInit;

    int status;
    private SurfaceView surfaceView;
    PlayerListener listener;
    SurfaceHolder surfaceHolder;
    /**
     * Set by surfaceDestroyed when it releases a started player, and consumed by the next
     * surfaceCreated to rebuild it.
     */
    volatile boolean pendingRestore;

    protected int videoWidth;
    protected int videoHeight;
    protected int bufferPercent;

    volatile String url;
    /**
     * Gates the rebuild in surfaceCreated; resume2 sets it back to true after an immediate
     * resumeInternal.
     */
    boolean autoResume;

	public IjkStreamingPlayer(String url,int startFrame, int port, int extraPort,int colorDepth,int width,int height,String sceneId,String pasterAddr) {
		released = false;
        surfaceInit = false;
        status = -1;
        pendingRestore = false;
        autoResume = true;

        this.url = url;
        status = -1;

        // The player exists from construction because attachSurfaceView does nothing while
        // mediaPlayer is null.
        mediaPlayer = createPlayer();
	}

    /**
     * Returns to the pre-surface state, so the next valid surface runs initPlayer again.
     */
    final void resetState() {
        surfaceInit = false;
        status = -1;
        bufferPercent = 0;
    }

    private void initPlayer() {
        Log.i("BjnStreamingPlayer","[bjnPlayer] [initPlayer]");
        if (mediaPlayer == null) {
            mediaPlayer = createPlayer();
        }
        mediaPlayer.reset();
        try {
            mediaPlayer.setAvOption(AvFormatOption_HttpDetectRangeSupport.Disable);
            mediaPlayer.setAvOption(AvFormatOption_HttpDetectRangeSupport.Disable);
            mediaPlayer.setOverlayFormat(AvFourCC.SDL_FCC_RV32);
            mediaPlayer.setAvCodecOption("skip_loop_filter", "48");
            mediaPlayer.setFrameDrop(12);
            mediaPlayer.setOnPreparedListener(preparedListener);
            mediaPlayer.setOnVideoSizeChangedListener(videoSizeListener);
            mediaPlayer.setOnCompletionListener(completionListener);
            mediaPlayer.setOnErrorListener(errorListener);
            mediaPlayer.setOnBufferingUpdateListener(bufferingListener);
            mediaPlayer.setOnInfoListener(infoListener);
            mediaPlayer.setOnSeekCompleteListener(seekCompleteListener);
            mediaPlayer.setDataSource(url);
            mediaPlayer.setDisplay(surfaceHolder);
            mediaPlayer.setScreenOnWhilePlaying(true);
            mediaPlayer.prepareAsync();
            // 0 marks a pending prepare; resumeInternal skips initPlayer while status is 0, so a
            // second surface event does not restart it.
            status = 0;
        } catch (Exception e) {
            if (listener != null)
              listener.videoStatus(-1, 0, 0);
        }
    }

    @Override
	public boolean start2() {
        if ((mediaPlayer != null) && (status >= 20)) {
            Log.d("BjnStreamingPlayer","[bjnPlayer] player start");
            mediaPlayer.start();
            status = 21;
        }
        return false;
    }
    
    @Override
	public boolean isPlaying() {
        return (mediaPlayer != null) ? mediaPlayer.isPlaying() : false;
    }

    @Override
	public void stop() {
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            released = true;
            status = 11;
        }
    }
    
    @Override
	public void forceStop() {
    	if (mediaPlayer != null) {
    		new StopTask(this).execute();
    		Log.d("BjnStreamingPlayer","[bjnPlayer] [forceStop] player release");
    	}
    	
    }

    /**
     * Order matters: stop first, then resetState and release, then the reference is nulled so
     * later calls see no player.
     */
    final void releasePlayer() {
        if (!released) {
            stop();
        }

        resetState();
        
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        mediaPlayer = null;

        Log.v("BjnStreamingPlayer","[bjnPlayer][release] release ok!");
    }
 
    /**
     * Two paths: a paused player (status 22) restarts through startPlayback; with no player and
     * status 12, which surfaceDestroyed sets, a new player is built.
     */
    @Override
	public void resume2() {
    	Log.v("BjnStreamingPlayer","[bjnPlayer] [playerResume] player resume,currentStatus:"+ status);
        if (mediaPlayer != null) {
            if (status == 22) {	
            	Log.v("BjnStreamingPlayer","[bjnPlayer] [playerResume] player resume,normal start");
                startPlayback();
            } 
        } else {
	         if (status == 12) {	
	        	 Log.v("BjnStreamingPlayer","[bjnPlayer] [playerResume] player resume,new init");
	             mediaPlayer = createPlayer();
	             
	             // With autoResume off, preparation starts here instead of waiting for
	             // surfaceCreated, and autoResume is turned back on.
	             if (!autoResume) {
	            	 resumeInternal();
	            	 autoResume =  true;
	             }
	         }
	 	}
    }
    
	public IjkMediaPlayer createPlayer() {
        return new IjkMediaPlayer();
    }

	@Override
	public void pause2() {
        if (mediaPlayer != null) {
            // A pause before onPrepared is ignored; afterwards status becomes 22 and code 15 is
            // sent.
            if (status >= 20) {
                status = 22;
                mediaPlayer.pause();
                if (listener != null)
                	listener.videoStatus(15, 0, 0);
            }
            Log.d("BjnStreamingPlayer","[bjnPlayer][playerPause] currentStatus:" + status);
        }
    }

	@Override
	public void seekTo(float position) {
        // Seconds to milliseconds before the cast, so 12.7 becomes 12700 ms.
        if (mediaPlayer != null)
            mediaPlayer.seekTo((long) (position * 1000));

    }

	@Override
	public float getCurrentPosition2() {
        // Milliseconds to seconds with the fraction kept: 12750 gives 12.75.
        return (mediaPlayer != null) ? mediaPlayer.getCurrentPosition() / 1000f : 0;
    }

	@Override
	public long getDuration() {
        // Integer division drops the fraction: a duration of 125900 ms gives 125 seconds.
        return (mediaPlayer != null) ? (long) ((int) mediaPlayer.getDuration() / 1000) : 0;
    }

    /**
     * Does nothing while mediaPlayer is null, so it must follow construction or a resume2 that
     * built a player.
     */
    @Override
    public void attachSurfaceView(BaseSurfaceView surfaceView) {
        if (mediaPlayer != null) {
            Log.i("BjnStreamingPlayer","[bjnPlayer] [attachSurfaceView] view:" + surfaceView + "isSurfaceInit:" + surfaceInit);
            surfaceHolder = surfaceView.getSurfaceView().getHolder();
            this.surfaceView = surfaceView.getSurfaceView();
            // Removing before adding keeps a single registration when the same view is attached
            // again.
            surfaceHolder.removeCallback(surfaceCallback);
            surfaceHolder.addCallback(surfaceCallback);

            // With a valid surface, preparation starts now and code 1 is sent; otherwise a later
            // surfaceCreated may call resumeInternal.
            if ((surfaceHolder != null) && (!surfaceInit)
                    && (surfaceHolder.getSurface().isValid())) {
                surfaceInit = true;
                initPlayer();

                if (listener != null)
                	listener.videoStatus(1, 0, 0);
            } else if (!surfaceHolder.getSurface().isValid()) {
                surfaceInit = false;
                Log.w("BjnStreamingPlayer","[bjnPlayer][attachSurfaceView] surface is no valid!");
            }
        }
    }

	@Override
	public void setSurfaceSize(int width, int height) {
    }

	@Override
	public void setMuted(boolean muted) {
    }

	@Override
	public void setLooping(boolean looping) {
        Log.e("BjnStreamingPlayer","enableAudioChannel:" + looping);
        if (looping && mediaPlayer != null) {
            mediaPlayer.setVolume(0f, 0f);
        }
    }

    public void setVolume(float leftVolume, float rightVolume) {
        if (mediaPlayer != null) {
            mediaPlayer.setVolume(leftVolume, rightVolume);
            Log.e("BjnStreamingPlayer","setVolume:" + leftVolume + "," + rightVolume);
        }
    }

	@Override
	public int getBufferPercent() {
        return mediaPlayer != null ? bufferPercent : 0;
    }

	@Override
	public float getVideoWidth() {
        return mediaPlayer != null ? mediaPlayer.getVideoWidth() : 0;
    }

	@Override
	public float getVideoHeight() {
        return mediaPlayer != null ? mediaPlayer.getVideoHeight() : 0;
    }
	
	@Override
	public void setStatusListener(PlayerListener listener) {
        this.listener = listener;
    }
	
	/**
	 * Callers reach this with status 20 (onPrepared) or 22 (resume2), both of which let start2
	 * start the player; status then becomes 21 and code 8 is sent.
	 */
	final void startPlayback() {
        start2();
        status = 21;
        if (listener != null)
        	listener.videoStatus(8, 0, 0);
    }

    final void resumeInternal() {
        Log.d("BjnStreamingPlayer","[bjnPlayer] resumeInternal currentStatus:" + status + ",isSurfaceInit:" + surfaceInit);
        // Skips when preparation already began for this surface or a prepare is pending (status
        // 0).
        if ((!surfaceInit) && (status != 0)) {
            surfaceInit = true;
            initPlayer();
        }
    }

   /**
    * Field initializers run before the constructor body, so these exist when initPlayer registers
    * them; each keeps this player and writes its fields directly.
    */
   IMediaPlayer.OnPreparedListener preparedListener = new PreparedListener(this);
   IMediaPlayer.OnVideoSizeChangedListener videoSizeListener = new VideoSizeListener(this);
   IMediaPlayer.OnCompletionListener completionListener = new CompletionListener(this);
   IMediaPlayer.OnErrorListener errorListener = new ErrorListener(this);
   IMediaPlayer.OnBufferingUpdateListener bufferingListener = new BufferingListener(this);
   IMediaPlayer.OnInfoListener infoListener = new InfoListener(this);
   IMediaPlayer.OnSeekCompleteListener seekCompleteListener = new SeekCompleteListener(this);
   SurfaceHolder.Callback surfaceCallback = new SurfaceCallback(this);
}

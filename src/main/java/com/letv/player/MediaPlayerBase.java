/*
 * Abstract contract for a video player that draws into a BaseSurfaceView and reports to a
 * PlayerListener, covering playback control and state queries. LocalMediaPlayer implements it with
 * android.media.MediaPlayer, taking seek targets and positions as float seconds and giving
 * duration in whole seconds.
 */
package com.letv.player;

public abstract class  MediaPlayerBase {


    public abstract void attachSurfaceView(BaseSurfaceView baseSurfaceView);

    public abstract void setStatusListener(PlayerListener statusListener);

    public abstract void setSurfaceSize(int width, int height);

    public abstract boolean start2();

    public abstract void setLooping(boolean looping);

    public abstract boolean isPlaying();

    public abstract void stop();

    public abstract void forceStop();

    public abstract void seekTo(float position);

    public abstract void resume2();

    public abstract void pause2();

    public abstract float getCurrentPosition2();

    public abstract long getDuration();

    public abstract int getBufferPercent();

    public abstract void setMuted(boolean muted);

    public abstract float getVideoWidth();

    public abstract float getVideoHeight();
    
}

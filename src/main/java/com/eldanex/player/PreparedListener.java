/*
 * Starts playback once IjkPlayer finishes preparing, but only if the owner's surface is still
 * valid.
 */
package com.eldanex.player;

import android.util.Log;

import tv.danmaku.ijk.media.player.IMediaPlayer;

class PreparedListener implements IMediaPlayer.OnPreparedListener {
   final IjkStreamingPlayer owner;

   PreparedListener(IjkStreamingPlayer player) {
       this.owner = player;
   }

   @Override
   public void onPrepared(IMediaPlayer mp) {
       if ((owner.surfaceHolder != null)
               && (owner.surfaceHolder.getSurface().isValid())) {
           Log.d("BjnStreamingPlayer","[bjnPlayer] [onPrepared] ready to play");
           if (owner.listener != null)
	               owner.listener.videoStatus(3, 0, 0);
           if (owner.listener != null)
	               owner.listener.videoStatus(5, 0, 0);
           // status must be 20 before startPlayback, because start2 only calls start when status
           // is at least 20.
           owner.status = 20;
           owner.startPlayback();
       } else {
           // Clearing surfaceInit lets attachSurfaceView run initPlayer again once a valid surface
           // is attached.
           owner.surfaceInit = false;
           Log.e("BjnStreamingPlayer","[bjnPlayer][onPrepared] currentView is not valid");
       }
   }
}

/*
 * Turns IjkPlayer errors into code -1 for the owner's status listener and sets the owner's status
 * to 1.
 */
package com.eldanex.player;

import android.util.Log;

import tv.danmaku.ijk.media.player.IMediaPlayer;

class ErrorListener implements IMediaPlayer.OnErrorListener {
   final IjkStreamingPlayer owner;

   ErrorListener(IjkStreamingPlayer player) {
       owner = player;
   }

   /**
    * Returns true only when a listener is set; with none, nothing is reported and status keeps its
    * value.
    */
   @Override
   public boolean onError(IMediaPlayer mp, int what, int extra) {
       if (owner.listener != null) {
           Log.e("BjnStreamingPlayer","[bjnPlayer] player is error:" + what + ",extra:" + extra);
	           owner.listener.videoStatus(-1, 0, 0);
           owner.status = 1;
           return true;
       }
       return false;
   }
}

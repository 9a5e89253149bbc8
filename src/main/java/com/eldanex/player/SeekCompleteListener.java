/*
 * After a seek, sends code 17 when a listener is set and marks the owner as started.
 */
package com.eldanex.player;

import android.util.Log;

import tv.danmaku.ijk.media.player.IMediaPlayer;

class SeekCompleteListener implements IMediaPlayer.OnSeekCompleteListener {
   final IjkStreamingPlayer owner;

   SeekCompleteListener(IjkStreamingPlayer player) {
       this.owner = player;
   }

   @Override
   public void onSeekComplete(IMediaPlayer mp) {
       if (owner.listener != null) {
           Log.d("BjnStreamingPlayer","[bjnPlayer] [onSeekComplete] player is onSeekComplete");
           owner.listener.videoStatus(17, 0, 0);
       }
       // A seek done while paused (status 22, set by pause2) keeps status 22, so the pause
       // survives.
       if (owner.status != 22)
           owner.status = 21;
   }
}

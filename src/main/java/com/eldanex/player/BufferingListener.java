/*
 * Stores each buffering percentage IjkPlayer reports on the owning player, where getBufferPercent
 * reads it back while a player exists.
 */
package com.eldanex.player;

import tv.danmaku.ijk.media.player.IMediaPlayer;

class BufferingListener implements IMediaPlayer.OnBufferingUpdateListener {
   final IjkStreamingPlayer owner;

   BufferingListener(IjkStreamingPlayer player) {
       this.owner = player;
   }

   @Override
   public void onBufferingUpdate(IMediaPlayer mp, int percent) {
       owner.bufferPercent = percent;
   }
}

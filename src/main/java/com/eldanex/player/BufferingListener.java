package com.eldanex.player;

import tv.danmaku.ijk.media.player.IMediaPlayer;

class BufferingListener implements IMediaPlayer.OnBufferingUpdateListener {
   final IjkStreamingPlayer owner;

   BufferingListener(IjkStreamingPlayer paramBjnPlayer) {
       this.owner = paramBjnPlayer;
   }

   @Override
   public void onBufferingUpdate(IMediaPlayer paramIMediaPlayer, int paramInt) {
       owner.bufferPercent = paramInt;
   }
}

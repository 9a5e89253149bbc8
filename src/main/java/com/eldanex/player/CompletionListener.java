package com.eldanex.player;

import tv.danmaku.ijk.media.player.IMediaPlayer;

class CompletionListener implements IMediaPlayer.OnCompletionListener {
   final IjkStreamingPlayer owner;

   CompletionListener(IjkStreamingPlayer paramBjnPlayer) {
       this.owner = paramBjnPlayer;
   }

   @Override
   public void onCompletion(IMediaPlayer paramIMediaPlayer) {
       if (owner.listener != null)
	               owner.listener.videoStatus(18, 0, 0);
       owner.status = 13;
   }
}

/*
 * When playback ends, sends code 18 to the owner's status listener if one is set, then sets the
 * owner's status to 13.
 */
package com.eldanex.player;

import tv.danmaku.ijk.media.player.IMediaPlayer;

class CompletionListener implements IMediaPlayer.OnCompletionListener {
   final IjkStreamingPlayer owner;

   CompletionListener(IjkStreamingPlayer player) {
       this.owner = player;
   }

   @Override
   public void onCompletion(IMediaPlayer mp) {
       if (owner.listener != null)
	               owner.listener.videoStatus(18, 0, 0);
       owner.status = 13;
   }
}

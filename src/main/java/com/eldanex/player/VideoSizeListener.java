/*
 * Records the video size IjkPlayer reports into the owner's videoWidth and videoHeight, then sends
 * code 14 to the status listener if one is set.
 */
package com.eldanex.player;

import android.util.Log;

import tv.danmaku.ijk.media.player.IMediaPlayer;

class VideoSizeListener implements IMediaPlayer.OnVideoSizeChangedListener {
   final IjkStreamingPlayer owner;

   VideoSizeListener(IjkStreamingPlayer player) {
       this.owner = player;
   }

   @Override
   public void onVideoSizeChanged(IMediaPlayer mp, int width,
                                  int height, int sarNum, int sarDen) {
       // getVideoWidth and getVideoHeight ask the player directly, so these fields are a separate
       // cached copy.
       owner.videoWidth = width;
       owner.videoHeight = height;
       Log.d("BjnStreamingPlayer","[bjnPlayer] [onVideoSizeChanged] player videoSize width:" + width + " ,height" + height);

       if (owner.listener != null)
                   owner.listener.videoStatus(14, 0, 0);
   }
}

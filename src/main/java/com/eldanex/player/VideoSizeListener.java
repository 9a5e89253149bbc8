package com.eldanex.player;

import android.util.Log;

import tv.danmaku.ijk.media.player.IMediaPlayer;

class VideoSizeListener implements IMediaPlayer.OnVideoSizeChangedListener {
   final IjkStreamingPlayer owner;

   VideoSizeListener(IjkStreamingPlayer paramBjnPlayer) {
       this.owner = paramBjnPlayer;
   }

   @Override
   public void onVideoSizeChanged(IMediaPlayer paramIMediaPlayer, int paramInt1,
                                  int paramInt2, int paramInt3, int paramInt4) {
       owner.videoWidth = paramInt1;
       owner.videoHeight = paramInt2;
       Log.d("BjnStreamingPlayer","[bjnPlayer] [onVideoSizeChanged] player videoSize width:" + paramInt1 + " ,height" + paramInt2);

       if (owner.listener != null)
                   owner.listener.videoStatus(14, 0, 0);
   }
}

package com.eldanex.player;

import android.util.Log;

import tv.danmaku.ijk.media.player.IMediaPlayer;

class ErrorListener implements IMediaPlayer.OnErrorListener {
   final IjkStreamingPlayer owner;

   ErrorListener(IjkStreamingPlayer paramBjnPlayer) {
       owner = paramBjnPlayer;
   }

   @Override
   public boolean onError(IMediaPlayer paramIMediaPlayer, int paramInt1, int paramInt2) {
       if (owner.listener != null) {
           Log.e("BjnStreamingPlayer","[bjnPlayer] player is error:" + paramInt1 + ",extra:" + paramInt2);
	           owner.listener.videoStatus(-1, 0, 0);
           owner.status = 1;
           return true;
       }
       return false;
   }
}

/*
 * Maps three IjkPlayer info events to status-listener codes: 3 becomes 10, 701 becomes 2 and 702
 * becomes 3, the same code PreparedListener sends; every other event is only logged.
 */
package com.eldanex.player;

import android.util.Log;

import tv.danmaku.ijk.media.player.IMediaPlayer;

class InfoListener implements IMediaPlayer.OnInfoListener {
   final IjkStreamingPlayer owner;

   InfoListener(IjkStreamingPlayer player) {
       this.owner = player;
   }

   @Override
   public boolean onInfo(IMediaPlayer mp, int what, int extra) {
       Log.d("BjnStreamingPlayer","[bjnPlayer] [onInfo] what:" + what + ",extra:" + extra);

       switch (what) {
       case 3: // rendering start
           Log.v("BjnStreamingPlayer","[bjnPlayer] [onInfo] first render");
           if (owner.listener != null)
	               owner.listener.videoStatus(10, 0, 0);
           break;

       case 701: // buffering start
           if (owner.listener != null)
	               owner.listener.videoStatus(2, 0, 0);
           break;

       case 702: // buffering end
           if (owner.listener != null)
		           owner.listener.videoStatus(3, 0, 0);
           break;

       default:
           break;
       }

       // true is returned for every event, including ignored ones, so all info events count as
       // handled.
       return true;
   }
}

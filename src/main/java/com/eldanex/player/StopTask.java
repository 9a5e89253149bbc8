/*
 * Releases the owner's IjkPlayer on a worker thread in doInBackground, then sends code 19 from
 * onPostExecute, which AsyncTask runs on the main thread.
 */
package com.eldanex.player;

import android.os.AsyncTask;

class StopTask extends AsyncTask<Void, Void, Void> {
   final IjkStreamingPlayer owner;

   StopTask(IjkStreamingPlayer player) {
       this.owner = player;
   }

   protected Void stopPlayer(Void[] params) {
       owner.releasePlayer();
       owner.status = 11;
       owner.resetState();
       return null;
   }

   protected void notifyStopped(Void result) {
       if (owner.listener != null)
           owner.listener.videoStatus(19, 0, 0);
   }

   @Override
   protected Void doInBackground(Void[] params) {
       return stopPlayer(params);
   }

   @Override
   protected void onPostExecute(Void result) {
       notifyStopped(result);
   }
}

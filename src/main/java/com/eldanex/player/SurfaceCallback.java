/*
 * Ties an IjkStreamingPlayer to its surface's lifecycle: a destroyed surface releases a started
 * player, and a new surface prepares it again.
 */
package com.eldanex.player;

import android.util.Log;
import android.view.SurfaceHolder;

class SurfaceCallback implements SurfaceHolder.Callback {
	final IjkStreamingPlayer owner;

	SurfaceCallback(IjkStreamingPlayer player) {
		this.owner = player;
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		Log.d("BjnStreamingPlayer", "[bjnPlayer] surfaceCreated currentStatus:"
				+ this.owner.status + ",isSurfaceInit:"
				+ this.owner.surfaceInit);
		this.owner.surfaceHolder = holder;

		// Rebuilds only with autoResume on, a URL set, and either a player object or a pending
		// restore; pendingRestore is cleared first, so one destroy gives at most one restore.
		if ((this.owner.autoResume) && (this.owner.url != null)
				&& ((this.owner.mediaPlayer != null) || (this.owner.pendingRestore))) {
			this.owner.pendingRestore = false;
			// After a destroy, releasePlayer left surfaceInit false and status ended at 12, not 0,
			// so resumeInternal runs initPlayer, which creates a new player.
			this.owner.resumeInternal();
		}
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
		Log.d("BjnStreamingPlayer", "[bjnPlayer] surfaceChanged"+ "width:"+width+",height:"+height);
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		Log.d("BjnStreamingPlayer",
				"[bjnPlayer] surfaceDestroyed currentStatus:" + owner.status);
		
		if (owner.status >= 20) {
			owner.pendingRestore = true;
			owner.releasePlayer();
		}   
		// Status ends at 12 in every case; resume2 uses 12 with a null player to build a new one.
		owner.status = 12;
	}
}

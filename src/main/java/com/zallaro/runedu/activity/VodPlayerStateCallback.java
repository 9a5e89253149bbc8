/*
 * Reacts to player state codes. Codes 2, 3, 6 and 7 are logged with their labels, and other codes
 * do nothing. On code 6 it also seeks to 0 and plays the same video again using the activity's
 * uuid and videoId, so playback loops.
 */
package com.zallaro.runedu.activity;

import com.lecloud.common.base.util.Logger;
import com.lecloud.skin.PlayerStateCallback;

//进行播放状态控制
class VodPlayerStateCallback implements PlayerStateCallback {
    final VODActivity activity;
    VodPlayerStateCallback(VODActivity vodActivity) {
        this.activity = vodActivity;

    }

    @Override
    public void onStateChange(int state, Object... objects) {
        if (state == 3) {
            Logger.e("onStateChange", "PLAYER_VIDEO_PAUSE");
        } else if (state == 2) {
            Logger.e("onStateChange", "PLAYER_VIDEO_PLAY");
        } else if (state == 7) {
            Logger.e("onStateChange", "PLAYER_VIDEO_RESUME");
        } else if (state == 6) {
            Logger.e("onStateChange", "PLAYER_STOP");
            //播放停止后从头重新播放
            activity.player.seekTo(0);
            // The third and fourth arguments are passed as empty strings, and the last is a fixed
            // title.
            activity.player.playVideo(activity.uuid, activity.videoId, "", "", "节目");
        }
    }
}

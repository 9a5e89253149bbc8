/*
 * Demo activity that plays a local stream in one surface view and, on demand, a streaming player
 * in a second view. Its buttons are wired to listeners that call the players' stop, release,
 * enable and resume methods. onCreate starts the local player and binds the buttons,
 * startStreamingPlayer builds and starts the streaming player, and onDestroy force-stops whichever
 * players exist. Status callbacks from the players are only logged. Of the surface callbacks, only
 * surfaceChanged acts, by resuming the local player.
 */
package com.eldanex.playerdemo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.SurfaceHolder;
import android.widget.Button;

import com.eldanex.player.StreamingPlayer2;
import com.letv.player.BaseSurfaceView;
import com.letv.player.LocalMediaPlayer;
import com.letv.player.PlayerListener;

public class StreamVideoActivity2 extends Activity implements SurfaceHolder.Callback, PlayerListener{
	private String url;
	private BaseSurfaceView surfaceView;
	private BaseSurfaceView streamView;
	/**
	 * Package-private so the button listeners can read it. It stays null until
	 * startStreamingPlayer runs, which is why the listeners check for null.
	 */
	StreamingPlayer2 player;
	com.letv.player.MediaPlayerBase localPlayer;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.stream_video_activity);
		surfaceView = (BaseSurfaceView) findViewById(R.id.surfaceview);
		startLocalPlayer();
		bindButtons();
	}
	
	private void startLocalPlayer() {
		url = "http://203.0.113.10/vod/stream.m3u8?key=YOUR_KEY";
		localPlayer = new LocalMediaPlayer(url, 0, 0, 0, 0, 0, 0, "", "");
		localPlayer.setStatusListener(this);
		// The view is attached before start2 is called, the same order startStreamingPlayer uses.
		localPlayer.attachSurfaceView(surfaceView);
		localPlayer.start2();
	}

	private void bindButtons() {
		Button enable_video_stopRender = (Button) findViewById(R.id.btn_enable_video_stopRender);
		enable_video_stopRender.setOnClickListener(new StopRenderListener(this));
		
		Button release = (Button) findViewById(R.id.btn_enable_video_release);
		Button justStop = (Button) findViewById(R.id.btn_enable_video_justStop);
		
		release.setOnClickListener(new ReleasePlayerListener(this));
		justStop.setOnClickListener(new JustStopListener(this));
		
		Button restart = (Button) findViewById(R.id.btn_enable_video_restart);
		restart.setOnClickListener(new RestartListener(this));

		Button streamVideo = (Button) findViewById(R.id.btn_enable_video_create);
		streamVideo.setOnClickListener(new CreatePlayerListener(this));
		
		Button actualForceStop = (Button) findViewById(R.id.btn_enable_video_stopPlayer);
		actualForceStop.setOnClickListener(new ForceStopListener(this));
		
		Button enableTrue = (Button) findViewById(R.id.btn_enable_video_true);
		enableTrue.setOnClickListener(new EnableTrueListener(this));

		Button enableFalse = (Button) findViewById(R.id.btn_enable_video_false);
		enableFalse.setOnClickListener(new EnableFalseListener(this));
		
		Button pause = (Button) findViewById(R.id.btn_local_pause);
		pause.setOnClickListener(new PauseLocalListener(this));
		
		Button start = (Button) findViewById(R.id.btn_local_start);
		start.setOnClickListener(new StartLocalListener(this));
		
		Button stop = (Button) findViewById(R.id.btn_local_stop);
		stop.setOnClickListener(new StopLocalListener(this));
		
		Button prepare = (Button) findViewById(R.id.btn_local_prepare);
		prepare.setOnClickListener(new PrepareLocalListener(this));
	}

	/**
	 * Only this method assigns player.
	 */
	final void startStreamingPlayer() {
		Intent intent = getIntent();
		 url = intent.getStringExtra("url");
		streamView = (BaseSurfaceView) findViewById(R.id.streamVideoView);
		url = "http://k.youku.com/player/getFlvPath/sid/YOUR_SID/st/mp4/fileid/03002001005187BA198F6F0230E416AB237B8B-4D0C-7D2A-0E75-2CF3633882E3?K=YOUR_KEY&hd=0&ymovie=1&myp=0&ts=445&ypp=2&ctype=12&ev=1&token=YOUR_TOKEN&oip=YOUR_OIP&ep=YOUR_EP";
		player = new StreamingPlayer2(url, 1, 2,
				48000, 10, 320, 240, "", "");
		player.setStatusListener(this);
		// The surface buffer is fixed to the view's current size. getWidth and getHeight return 0
		// if the view has not been laid out yet, and requestLayout asks for a new layout pass
		// afterwards.
		streamView.getSurfaceView().getHolder().setFixedSize(streamView.getWidth(), streamView.getHeight());
				streamView.requestLayout();
		player.attachSurfaceView(streamView);
		player.start2();
	}

	protected void onPause() {
		super.onPause();
	}

	protected void onDestroy() {
		// Both players are force-stopped before super.onDestroy, and only if they were created.
		if (player != null)
			player.forceStop();
		if (localPlayer != null) {
			localPlayer.forceStop();
		}
		super.onDestroy();
	}


	/**
	 * The extra argument is not used.
	 */
	public void videoStatus(int status, int flag, int extra) {
		Log.d("StreamVideoActivity2", "flag:" + flag + " status:" + status);
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format,
			int width, int height) {
		// This runs on every size or format change of the surface, so the local player may be
		// resumed several times.
		if (localPlayer != null)
			localPlayer.resume2();
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
	}
	
}

/*
 * Drives the demo activity under Robolectric, clicking its buttons and firing surface callbacks,
 * then checks the local and streaming players and the statuses the activity logs under the
 * StreamVideoActivity2 tag. Each test starts from a freshly set-up activity after one prepare
 * wait, and the activity is torn down afterwards. Main-looper time moves only through idle, while
 * the streaming checks poll in real time through await.
 */
package com.eldanex.playerdemo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.SurfaceView;

import com.eldanex.player.StreamingPlayer2;
import com.letv.player.BaseSurfaceView;
import com.letv.player.LocalMediaPlayer;
import com.zallaro.runedu.PlayerDevice;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

/** The player demo: its buttons on the local player and on the streaming player over the native stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class PlayerDemoTest {
	private ActivityController<StreamVideoActivity2> controller;
	private StreamVideoActivity2 activity;

	@Before
	public void open() {
		// setup() takes the activity through create, start, resume and visible, so its views and
		// players exist before any test step.
		controller = Robolectric.buildActivity(StreamVideoActivity2.class).setup();
		activity = controller.get();
		// Advancing the looper by the prepare time lets the local player's prepare complete, which
		// is why tests see it already playing.
		idle(PlayerDevice.MEDIA_PREPARE);
	}

	@After
	public void close() {
		controller.pause().stop().destroy();
	}

	private static void idle(long millis) {
		// Moves the main looper's clock forward and runs each task due within that span; work on
		// other threads is not waited for.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	/** The statuses the screen received, in order. */
	private static List<Integer> statuses() {
		List<Integer> statuses = new ArrayList<Integer>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("StreamVideoActivity2")) {
			// Takes the text after "status:" as an int, e.g. a message ending in "status:10" gives
			// 10.
			statuses.add(Integer.valueOf(item.msg.substring(item.msg.indexOf("status:") + 7)));
		}
		return statuses;
	}

	/**
	 * Rescans the whole log on each call, so it counts every matching status logged so far.
	 */
	private static int countOf(int status) {
		int count = 0;
		for (Integer value : statuses()) {
			count += value == status ? 1 : 0;
		}
		return count;
	}

	private void click(int id) {
		activity.findViewById(id).performClick();
	}

	private LocalMediaPlayer local() {
		return (LocalMediaPlayer) activity.localPlayer;
	}

	private PlayerDevice.Surfaces surface(int id) {
		// The cast treats the shadow Robolectric attached to the SurfaceView as
		// PlayerDevice.Surfaces, which lets tests fire create and destroy and read the registered
		// callbacks.
		SurfaceView view = ((BaseSurfaceView) activity.findViewById(id)).getSurfaceView();
		return (PlayerDevice.Surfaces) Shadow.extract(view);
	}

	private StreamingPlayer2 create() throws Exception {
		click(R.id.btn_enable_video_create);
		// Returns only after at least one status 10 is logged, so the player field is read after
		// that point.
		await(() -> countOf(10) >= 1);
		return activity.player;
	}

	private static void await(Callable<Boolean> condition) throws Exception {
		// Polls up to 300 times, 10 ms apart, about three seconds in all, then asserts once more
		// so a condition still false fails the test.
		for (int i = 0; i < 300 && !condition.call(); i++) {
			Thread.sleep(10);
		}
		assertTrue(condition.call());
	}

	@Test
	public void localPlayerStartsWithTheScreen() {
		// Exactly these five statuses, in this order, arrive by the end of setup and the prepare
		// wait.
		assertEquals(Arrays.asList(2, 3, 5, 99, 8), statuses());
		assertTrue(local().isPlaying());
		// MEDIA_DURATION is also fed to idle as milliseconds; dividing by 1000 compares it in
		// seconds, e.g. 60000 would give 60.
		assertEquals(PlayerDevice.MEDIA_DURATION / 1000, local().getDuration());
	}

	@Test
	public void localPauseHoldsThePosition() {
		idle(3000);
		click(R.id.btn_local_pause);
		idle(5000);
		assertFalse(local().isPlaying());
		// After 3000 ms of play and 5000 ms paused the position is still 3 s, so paused time is
		// not counted.
		assertEquals(3f, local().getCurrentPosition2(), 0f);
	}

	@Test
	public void localStartResumesAfterPause() {
		click(R.id.btn_local_pause);
		click(R.id.btn_local_start);
		idle(2000);
		assertTrue(local().isPlaying());
		// Pausing at 0 s and resuming for 2000 ms gives exactly 2 s.
		assertEquals(2f, local().getCurrentPosition2(), 0f);
	}

	@Test
	public void localStopStopsTheMediaPlayer() {
		idle(4000);
		click(R.id.btn_local_stop);
		assertFalse(local().isPlaying());
		// STOPPED rather than END shows that stop was called without a release, and the position
		// stays at the 4 s reached.
		assertEquals(ShadowMediaPlayer.State.STOPPED, shadowOf(local().player).getState());
		assertEquals(4f, local().getCurrentPosition2(), 0f);
	}

	@Test
	public void localPrepareKeepsOnePreparedPlayer() {
		click(R.id.btn_local_prepare);
		idle(PlayerDevice.MEDIA_PREPARE);
		// Only one status 2 appears in all, even after a second prepare, and the surface ends with
		// exactly two callbacks.
		assertEquals(1, countOf(2));
		assertEquals(2, surface(R.id.surfaceview).callbacks().size());
		assertTrue(local().isPlaying());
	}

	@Test
	public void localPlayerReportsTheEnd() {
		idle(PlayerDevice.MEDIA_DURATION);
		// After idling for the full media length, the last status logged is 18.
		assertEquals(18, (int) statuses().get(statuses().size() - 1));
	}

	@Test
	public void lostSurfaceReleasesAndReturningSurfaceResumesWhereItWas() {
		idle(5000);
		// Destroying the surface must release the player and null the field; recreating it must
		// prepare again and play on from the 5 s reached, with status 5 still logged only once.
		surface(R.id.surfaceview).destroy();
		assertEquals(null, local().player);
		surface(R.id.surfaceview).create();
		idle(PlayerDevice.MEDIA_PREPARE);
		assertTrue(local().isPlaying());
		assertEquals(5f, local().getCurrentPosition2(), 0f);
		assertEquals(1, countOf(5));
	}

	@Test
	public void localPlayerLostWhilePreparingIsReleased() {
		surface(R.id.surfaceview).destroy();
		surface(R.id.surfaceview).create();
		android.media.MediaPlayer preparing = local().player;
		// Destroying the surface again mid-prepare must move that MediaPlayer to END; a start
		// click before the next create must not stop the new one from playing once prepared.
		surface(R.id.surfaceview).destroy();
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(preparing).getState());
		click(R.id.btn_local_start);
		surface(R.id.surfaceview).create();
		idle(PlayerDevice.MEDIA_PREPARE);
		assertTrue(local().isPlaying());
	}

	@Test
	public void localErrorsReachTheScreenWhilePreparingAndAfterASizedStart() {
		surface(R.id.surfaceview).destroy();
		surface(R.id.surfaceview).create();
		// An error raised during prepare must be logged as status -1.
		shadowOf(local().player).invokeErrorListener(1, -1004);
		assertEquals(-1, (int) statuses().get(statuses().size() - 1));

		surface(R.id.surfaceview).destroy();
		surface(R.id.surfaceview).create();
		// The decoder learns the picture size while preparing.
		ReflectionHelpers.setField(shadowOf(local().player), "videoWidth", 640);
		ReflectionHelpers.setField(shadowOf(local().player), "videoHeight", 360);
		// The size callback is invoked directly before prepare ends, so the error below follows a
		// start with a known picture size.
		local().onVideoSizeChanged(local().player, 640, 360);
		idle(PlayerDevice.MEDIA_PREPARE);
		assertTrue(local().isPlaying());
		shadowOf(local().player).invokeErrorListener(1, 0);
		assertEquals(-1, (int) statuses().get(statuses().size() - 1));
	}

	@Test
	public void localForceStopBeforeAnySurfaceReleases() {
		// Built with no activity or surface; forceStop must still move the MediaPlayer it created
		// to END.
		LocalMediaPlayer fresh = new LocalMediaPlayer("http://localhost/a.m3u8", 0, 0, 0, 0, 0, 0, "", "");
		android.media.MediaPlayer media = fresh.player;
		fresh.forceStop();
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(media).getState());
	}

	@Test
	public void streamButtonsBeforeCreateDoNotCrash() {
		// Each of these five stream buttons is pressed before any create; none may throw, and
		// player stays null.
		for (int id : new int[]{R.id.btn_enable_video_stopRender, R.id.btn_enable_video_justStop, R.id.btn_enable_video_release,
				R.id.btn_enable_video_stopPlayer, R.id.btn_enable_video_restart}) {
			click(id);
		}
		assertEquals(null, activity.player);
	}

	@Test
	public void createStartsTheStreamAndRendersFrames() throws Exception {
		StreamingPlayer2 player = create();
		assertTrue(player.isPlaying());
		// The three statuses after the five from setup must be 2, 3 and 10.
		assertEquals(Arrays.asList(2, 3, 10), statuses().subList(5, 8));
	}

	@Test
	public void disableStopsFramesAndEnableBringsThemBack() throws Exception {
		StreamingPlayer2 player = create();
		click(R.id.btn_enable_video_false);
		// Once disabled, renderFrame returns -1 at once, and after 100 ms of real time no second
		// status 10 has been logged; enabling brings one within the await limit.
		assertEquals(-1, player.renderFrame());
		Thread.sleep(100);
		assertEquals(1, countOf(10));
		click(R.id.btn_enable_video_true);
		await(() -> countOf(10) >= 2);
	}

	@Test
	public void stopRenderEndsTheRenderThread() throws Exception {
		final StreamingPlayer2 player = create();
		click(R.id.btn_enable_video_stopRender);
		// The render thread stops on its own schedule, so the flag is polled; playback itself goes
		// on.
		await(() -> player.glThreadStopped);
		assertTrue(player.isPlaying());
	}

	@Test
	public void justStopStopsAndDropsTheListener() throws Exception {
		StreamingPlayer2 player = create();
		click(R.id.btn_enable_video_justStop);
		// Records the log size so that pause2 can be shown to add no status after justStop.
		int received = statuses().size();
		player.pause2();
		assertTrue(player.isStopped());
		assertFalse(player.isPlaying());
		assertEquals(received, statuses().size());
	}

	@Test
	public void forceStopReportsAndReleasesAfterTheRenderThreadEnds() throws Exception {
		final StreamingPlayer2 player = create();
		click(R.id.btn_enable_video_stopPlayer);
		// Status 19 must be the last one logged right after the click; the await then waits until
		// the player reports stopped and refuses to enable video.
		assertEquals(19, (int) statuses().get(statuses().size() - 1));
		await(() -> player.isStopped() && !player._enableVideoChannel(true));
	}

	@Test
	public void restartMakesANewPlayer() throws Exception {
		final StreamingPlayer2 first = create();
		click(R.id.btn_enable_video_restart);
		// Runs main-looper tasks due within 800 ms before checking that player now refers to a
		// different object.
		idle(800);
		assertNotSame(first, activity.player);
		await(() -> countOf(10) >= 2);
		// The old player must also end up stopped and refuse to enable video.
		await(() -> first.isStopped() && !first._enableVideoChannel(true));
	}

	@Test
	public void releaseFreesTheNativePlayer() throws Exception {
		StreamingPlayer2 player = create();
		click(R.id.btn_enable_video_release);
		// Right after the click, with no waiting, enabling video returns false and renderFrame
		// returns -1.
		assertFalse(player._enableVideoChannel(true));
		assertEquals(-1, player.renderFrame());
	}
}

/*
 * Exercises the teacher's user-centre screens end to end under Robolectric. Each test starts the
 * servers and logs in through Screens, then drives real activities by clicks, month-picker popups
 * and dialog buttons. Results are checked in three places: the texts and toasts on screen, the
 * server's profile read back by server(), and the profile JSON cached in preferences read by
 * cached(). Picture tests make real JPEG files with jpeg() and hand them over as activity results
 * or through the MediaRows content provider. Screens post work to the main looper, so each step is
 * followed by frames(), Screens.settle or Screens.until before anything is asserted.
 */
package com.zallaro.runedu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.TabHost;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.zallaro.runedu.activity.AboutusActivity;
import com.zallaro.runedu.activity.AlbumListActivity;
import com.zallaro.runedu.activity.AlbumSelectActivity;
import com.zallaro.runedu.activity.EditNicknameActivity;
import com.zallaro.runedu.activity.EditSignActivity;
import com.zallaro.runedu.activity.ExperienceEditActivity;
import com.zallaro.runedu.activity.ExperienceListActivity;
import com.zallaro.runedu.activity.ExperienceShowActivity;
import com.zallaro.runedu.activity.FeedbackActivity;
import com.zallaro.runedu.activity.FindingEditActivity;
import com.zallaro.runedu.activity.FindingListActivity;
import com.zallaro.runedu.activity.FindingShowActivity;
import com.zallaro.runedu.activity.LoginActivity;
import com.zallaro.runedu.activity.MainTabActivity;
import com.zallaro.runedu.activity.PersonalProfileEditActivity;
import com.zallaro.runedu.activity.RegistInfoActivity;
import com.zallaro.runedu.activity.ShowImgActivity;
import com.zallaro.runedu.activity.ShowPersonalProfileActivity;
import com.zallaro.runedu.activity.TeacherInfoActivity;
import com.zallaro.runedu.utils.JsonUtils;
import com.zallaro.runedu.utils.PreferenceUtils;
import com.zallaro.runedu.utils.StorageUtils;
import com.zallaro.runedu.vo.DescriptionItemModel;
import com.zallaro.runedu.vo.TeacherModel;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.URL;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.imageio.ImageIO;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/** User Center and About jobs (issue 7) against the replacement servers, logged in as the data file's teacher. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class UserCenterTest {
	/**
	 * Application context, set in login() before any test body runs. cached(), the preference
	 * calls and the system services all go through it.
	 */
	private Context app;

	@Before
	public void login() throws Exception {
		// Servers are started before Screens.logIn, so the login requests have something to answer
		// them.
		Screens.startServers();
		app = RuntimeEnvironment.getApplication();
		Screens.logIn();
	}

	// ---- 1. profile header and rows ----

	@Test
	public void userCenterShowsProfileAndOpensEachRow() throws Exception {
		// Tab index 2 is the user-centre page. tab() has already let its loading settle, so the
		// header texts are in place.
		Activity tabs = tab(2);
		assertTrue(Screens.texts(tabs).containsAll(Arrays.asList("个人中心", "王老师", "13800138000")));
		// Each pair holds a layout id name and the simple name of the activity its click must
		// start. The ids are resolved by name at run time through getIdentifier.
		String[][] rows = { { "rl_profile", "PersonalProfileEditActivity" }, { "ll_authinfo", "RegistInfoActivity" },
				{ "ll_wallet", "MyWalletActivity" }, { "ll_account_security", "AccountSecurityActivity" },
				{ "ll_feedback", "FeedbackActivity" } };
		for (String[] row : rows) {
			tabs.findViewById(tabs.getResources().getIdentifier(row[0], "id", tabs.getPackageName())).performClick();
			// getNextStartedActivity pops the intent it returns, so each row's check sees only the
			// activity its own click started.
			assertEquals("com.zallaro.runedu.activity." + row[1], shadowOf(tabs).getNextStartedActivity().getComponent().getClassName());
		}
	}

	@Test
	public void statisticsRowShowsTheServersFiguresAndCountsAConfirmedClass() throws Exception {
		Activity tabs = tab(2);
		// The figures are read from the server first, so the screen is compared with whatever the
		// server holds and not with fixed numbers.
		JsonObject stat = Screens.call("GET", "/info/stat", "").getAsJsonObject("b");
		int[] ids = { R.id.tv_order_count, R.id.tv_class_finished, R.id.tv_earn };
		String[] keys = { "orderCount", "classFinished", "earn" };
		for (int i = 0; i < ids.length; i++) {
			assertEquals(stat.get(keys[i]).getAsString(), ((TextView) tabs.findViewById(ids[i])).getText().toString());
		}
		TabHost tabHost = (TabHost) tabs.findViewById(android.R.id.tabhost);
		// Tab 0 holds the order list. OrdersTest.row finds the row for order 501 there, and its
		// confirm button is clicked.
		tabHost.setCurrentTab(0);
		Screens.settle(1000);
		OrdersTest.row(tabs, 501).findViewById(R.id.item_my_order_confirm).performClick();
		// Clicking the dialog's dialog_message_button_cancel button carries the confirmation
		// through: the finished count checked below rises by one.
		ShadowDialog.getLatestDialog().findViewById(R.id.dialog_message_button_cancel).performClick();
		frames();
		Screens.settle(1000);
		tabHost.setCurrentTab(2);
		Screens.settle(1000);
		// Coming back to tab 2 must show the server's classFinished plus one. For example, 12
		// before confirming must read 13.
		assertEquals(stat.get("classFinished").getAsInt() + 1,
				Integer.parseInt(((TextView) tabs.findViewById(R.id.tv_class_finished)).getText().toString()));
	}

	@Test
	public void userCenterFetchesTheProfileWhenNoneIsCached() throws Exception {
		// Without the cached profile the user centre has to fetch it. Afterwards the cache must
		// hold the fetched profile, whose name differs from the nickname shown.
		PreferenceUtils.remove(app, "com.key.personInfo");
		Activity tabs = tab(2);
		assertTrue(Screens.texts(tabs).containsAll(Arrays.asList("王老师", "13800138000")));
		assertEquals("王晓明", cached().getName());
	}

	// ---- 2. avatar ----

	@Test
	public void avatarFromTheAlbumIsUploadedAndLoadedBack() throws Exception {
		// The 640 width is what later tells the uploaded picture apart once it is loaded back into
		// the avatar view.
		File picture = jpeg("avatar", 640, 480, Color.ORANGE);
		Activity edit = Screens.open(PersonalProfileEditActivity.class);
		edit.findViewById(R.id.image_upload).performClick();
		clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "从相册选择");
		Intent pick = shadowOf(edit).getNextStartedActivityForResult().intent;
		assertEquals(AlbumSelectActivity.class.getName(), pick.getComponent().getClassName());
		// The avatar asks the picker for MODEL 0. The album test below instead passes a MAX limit.
		assertEquals(0, pick.getIntExtra("MODEL", -1));
		// The picker's answer is a file path under the "data" extra, just as AlbumSelectActivity
		// itself returns it.
		shadowOf(edit).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("data", picture.getPath()));
		final ImageView avatar = (ImageView) edit.findViewById(R.id.image_avatar);
		// Waits for both the shown bitmap, 640 pixels wide, and a non-empty cached profileImg,
		// since the upload and the reload finish at different times.
		Screens.until(() -> avatar.getDrawable() instanceof BitmapDrawable && ((BitmapDrawable) avatar.getDrawable()).getBitmap().getWidth() == 640
				&& !cached().getProfileImg().isEmpty());

		String url = server().get("profileImg").getAsString();
		assertTrue(url, url.startsWith("https://www.api-prod.example/files/"));
		assertEquals(url, cached().getProfileImg());
		// The log line names the file by the last path segment of the URL. For example, an URL
		// ending in abc.jpg must show a GET of files/abc.jpg answered 200, which proves the avatar
		// was loaded back from the server.
		assertTrue(Screens.serverLog().contains("GET www.api-prod.example/files/" + url.substring(url.lastIndexOf('/') + 1) + " -> 200"));
		assertEquals(640, ((BitmapDrawable) avatar.getDrawable()).getBitmap().getWidth());

		Screens.quiet();
		edit.findViewById(R.id.image_upload).performClick();
		clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "从相册选择");
		pick = shadowOf(edit).getNextStartedActivityForResult().intent;
		// gone.jpg does not exist in the temp folder, so the upload cannot read it and the failure
		// toast must appear.
		shadowOf(edit).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("data", new File(picture.getParent(), "gone.jpg").getPath()));
		Screens.until(() -> Screens.toast() != null && Screens.toast().startsWith("头像上传失败"));
		assertTrue(Screens.toast(), Screens.toast().startsWith("头像上传失败"));
	}

	@Test
	public void avatarFromTheCameraIsUploaded() throws Exception {
		// Registering MediaRows under the "media" authority lets the camera's output address and
		// the file scan resolve to real files.
		Robolectric.setupContentProvider(MediaRows.class, "media");
		Activity edit = Screens.open(PersonalProfileEditActivity.class);
		edit.findViewById(R.id.image_upload).performClick();
		clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "拍照");
		Intent capture = shadowOf(edit).getNextStartedActivityForResult().intent;
		assertEquals("android.media.action.IMAGE_CAPTURE", capture.getAction());
		// The test plays the camera: it writes a JPEG through the output Uri the activity put in
		// the capture intent.
		try (OutputStream out = app.getContentResolver().openOutputStream((Uri) capture.getParcelableExtra("output"))) {
			Files.copy(jpeg("camera", 480, 640, Color.CYAN).toPath(), out);
		}
		// The result intent is empty because a camera delivers its picture through the output Uri,
		// not in the result.
		shadowOf(edit).receiveResult(capture, Activity.RESULT_OK, new Intent());
		Screens.until(() -> !cached().getProfileImg().isEmpty());
		String url = server().get("profileImg").getAsString();
		assertTrue(url, url.startsWith("https://www.api-prod.example/files/"));
		assertEquals(url, cached().getProfileImg());
	}

	// ---- 3. preview ----

	@Test
	public void previewShowsTheProfileCoursesAndDescriptions() throws Exception {
		Activity show = Screens.open(ShowPersonalProfileActivity.class);
		frames();
		List<String> texts = Screens.texts(show);
		assertTrue(texts.toString(), texts.containsAll(Arrays.asList("预览个人主页", "王老师", "让每个孩子爱上数学", "奥数思维提升",
				"2008年09月—2012年06月", "华南师范大学数学系本科", "2014年06月", "指导学生获市数学竞赛一等奖")));
		assertFalse(texts.contains("还没有发布课程"));

		// With no active network, opening the preview must produce only the network-unavailable
		// toast.
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		Screens.open(ShowPersonalProfileActivity.class);
		assertEquals(app.getString(R.string.network_unavailable), Screens.toast());
	}

	// ---- 4. nickname and signature ----

	@Test
	public void nicknameLosesItsSpacesAndIsKept() throws Exception {
		Activity edit = Screens.open(EditNicknameActivity.class);
		EditText input = (EditText) edit.findViewById(R.id.nickname_input);
		assertEquals("王老师", input.getText().toString());
		input.setText("李 老 师");
		// Spaces are dropped as the text is set, so three characters with two spaces between them
		// come back as three characters.
		assertEquals("李老师", input.getText().toString());
		assertEquals("昵称修改成功", Screens.clickForToast(edit.findViewById(R.id.function_button)));
		assertEquals("李老师", server().get("nickName").getAsString());
		assertEquals("李老师", cached().getNickName());
		assertTrue(edit.isFinishing());
	}

	@Test
	public void signatureIsKept() throws Exception {
		Activity edit = Screens.open(EditSignActivity.class);
		EditText input = (EditText) edit.findViewById(R.id.description_input);
		assertEquals("让每个孩子爱上数学", input.getText().toString());
		input.setText("快乐学数学");
		assertEquals("简介修改成功", Screens.clickForToast(edit.findViewById(R.id.save_button)));
		assertEquals("快乐学数学", server().get("sign").getAsString());
		assertEquals("快乐学数学", cached().getSign());
	}

	@Test
	public void nicknameLengthAndEmptySignatureAreRefused() throws Exception {
		Activity edit = Screens.open(EditNicknameActivity.class);
		((EditText) edit.findViewById(R.id.nickname_input)).setText("李");
		// Both one character and 21 characters get the same refusal, which bounds the accepted
		// length at 2 to 20.
		assertEquals("昵称长度为:2-20个字长", Screens.clickForToast(edit.findViewById(R.id.function_button)));
		((EditText) edit.findViewById(R.id.nickname_input)).setText(repeat('李', 21));
		assertEquals("昵称长度为:2-20个字长", Screens.clickForToast(edit.findViewById(R.id.function_button)));
		Activity sign = Screens.open(EditSignActivity.class);
		((EditText) sign.findViewById(R.id.description_input)).setText("");
		assertEquals("内容不能为空", Screens.clickForToast(sign.findViewById(R.id.save_button)));
		// Neither refused save reached the server: nickname and signature still hold the logged-in
		// teacher's values.
		assertEquals("王老师", server().get("nickName").getAsString());
		assertEquals("让每个孩子爱上数学", server().get("sign").getAsString());
	}

	// ---- 5. experiences ----

	@Test
	public void experienceIsAddedEditedAndDeleted() throws Exception {
		Activity list = Screens.open(ExperienceListActivity.class);
		frames();
		assertTrue(Screens.texts(list).contains("华南师范大学数学系本科"));
		list.findViewById(R.id.add_experience_button2).performClick();
		Activity edit = Screens.launch(shadowOf(list).getNextStartedActivity(), 300);
		assertEquals(ExperienceEditActivity.class, edit.getClass());
		pickMonth(edit.findViewById(R.id.start_date), 2012, 9);
		pickMonth(edit.findViewById(R.id.end_date), 2015, 7);
		((EditText) edit.findViewById(R.id.description_input)).setText("深圳实验学校数学老师");
		assertEquals("添加成功", Screens.clickForToast(edit.findViewById(R.id.save_button)));
		// The server appends the new experience after the one it already had, at index 1. The
		// picked months arrive as the first day at midnight, e.g. 2012 and 9 become 2012-09-01
		// 00:00:00.
		JsonObject added = server().getAsJsonObject("teacherDes").getAsJsonArray("experience").get(1).getAsJsonObject();
		assertEquals("2012-09-01 00:00:00", added.get("startTime").getAsString());
		assertEquals("2015-07-01 00:00:00", added.get("endTime").getAsString());
		// The cache lists experiences the other way round: the newest is at index 0. Its id must
		// match the server's.
		DescriptionItemModel item = cached().getTeacherDes().getExperience().get(0);
		assertEquals(added.get("id").getAsString(), item.getId());

		// ExperienceShowActivity takes the item to show from the "content" extra.
		Activity show = Screens.launch(new Intent(app, ExperienceShowActivity.class).putExtra("content", item), 300);
		assertTrue(Screens.texts(show).contains("2012年09月—2015年07月"));
		show.findViewById(R.id.function_button).performClick();
		clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "编辑");
		edit = Screens.launch(shadowOf(show).getNextStartedActivity(), 300);
		EditText description = (EditText) edit.findViewById(R.id.description_input);
		assertEquals("深圳实验学校数学老师", description.getText().toString());
		description.setText("深圳实验学校数学组长");
		assertEquals("修改成功", Screens.clickForToast(edit.findViewById(R.id.save_button)));
		assertEquals("深圳实验学校数学组长", server().getAsJsonObject("teacherDes").getAsJsonArray("experience").get(1)
				.getAsJsonObject().get("description").getAsString());

		// The edit rewrote the cache, so the item is read again before the show screen is reopened
		// for the delete.
		item = cached().getTeacherDes().getExperience().get(0);
		assertEquals("深圳实验学校数学组长", item.getDescription());
		show = Screens.launch(new Intent(app, ExperienceShowActivity.class).putExtra("content", item), 300);
		show.findViewById(R.id.function_button).performClick();
		clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "删除");
		// Gives the delete's round trip time to update both server and cache before the counts are
		// checked.
		Screens.settle(1500);
		assertEquals(1, server().getAsJsonObject("teacherDes").getAsJsonArray("experience").size());
		assertEquals(1, cached().getTeacherDes().getExperience().size());
		assertTrue(show.isFinishing());
	}

	@Test
	public void experienceDatesAndTextAreChecked() throws Exception {
		Activity edit = Screens.open(ExperienceEditActivity.class);
		View save = edit.findViewById(R.id.save_button);
		// The checks run in order: start date, end date, end before start, description, length.
		// Each toast shows the first rule that fails.
		assertEquals("请选择开始时间", Screens.clickForToast(save));
		pickMonth(edit.findViewById(R.id.start_date), 2014, 3);
		assertEquals("请选择结束时间", Screens.clickForToast(save));
		// March 2013 is before March 2014, so the end-before-start rule fires. Picking the same
		// month next passes the date checks.
		pickMonth(edit.findViewById(R.id.end_date), 2013, 3);
		assertEquals("结束时间不能早于开始时间", Screens.clickForToast(save));
		pickMonth(edit.findViewById(R.id.end_date), 2014, 3);
		assertEquals("请填写描述", Screens.clickForToast(save));
		((EditText) edit.findViewById(R.id.description_input)).setText(repeat('字', 201));
		// 201 characters exceed the 200 limit. None of the refused saves may reach the server,
		// whose list stays at one.
		assertEquals("描述不能超过200字", Screens.clickForToast(save));
		assertEquals(1, server().getAsJsonObject("teacherDes").getAsJsonArray("experience").size());
	}

	// ---- 6. achievements ----

	@Test
	public void achievementIsAddedAndDeleted() throws Exception {
		Activity list = Screens.open(FindingListActivity.class);
		frames();
		assertTrue(Screens.texts(list).contains("指导学生获市数学竞赛一等奖"));
		list.findViewById(R.id.button_add).performClick();
		Activity edit = Screens.launch(shadowOf(list).getNextStartedActivity(), 300);
		assertEquals(FindingEditActivity.class, edit.getClass());
		pickMonth(edit.findViewById(R.id.start_date), 2015, 5);
		((EditText) edit.findViewById(R.id.description_input)).setText("区优秀教师");
		assertEquals("添加成功", Screens.clickForToast(edit.findViewById(R.id.save_button)));
		JsonArray achievements = server().getAsJsonObject("teacherDes").getAsJsonArray("achievement");
		assertEquals("区优秀教师", achievements.get(1).getAsJsonObject().get("description").getAsString());
		// An achievement has only a start month, so the server stores its endTime as an empty
		// string.
		assertEquals("", achievements.get(1).getAsJsonObject().get("endTime").getAsString());

		// As with experiences, the newest cached achievement is at index 0.
		DescriptionItemModel item = cached().getTeacherDes().getAchievement().get(0);
		Activity show = Screens.launch(new Intent(app, FindingShowActivity.class).putExtra("content", item), 300);
		assertTrue(Screens.texts(show).containsAll(Arrays.asList("2015年05月", "区优秀教师")));
		show.findViewById(R.id.button_about).performClick();
		clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "删除");
		Screens.settle(1500);
		assertEquals(1, server().getAsJsonObject("teacherDes").getAsJsonArray("achievement").size());
		assertEquals(1, cached().getTeacherDes().getAchievement().size());
	}

	@Test
	public void achievementDateAndLengthAreChecked() throws Exception {
		Activity edit = Screens.open(FindingEditActivity.class);
		View save = edit.findViewById(R.id.save_button);
		((EditText) edit.findViewById(R.id.description_input)).setText("区优秀教师");
		assertEquals("请选择开始时间", Screens.clickForToast(save));
		pickMonth(edit.findViewById(R.id.start_date), 2015, 5);
		((EditText) edit.findViewById(R.id.description_input)).setText(repeat('字', 501));
		assertEquals("教学成果不能超过500字", Screens.clickForToast(save));
		((EditText) edit.findViewById(R.id.description_input)).setText(repeat('字', 500));
		// Exactly 500 characters pass, while 501 are refused: the limit includes 500.
		assertEquals("添加成功", Screens.clickForToast(save));
	}

	// ---- 7. photo album ----

	@Test
	public void albumPicturesAreUploadedViewedDeletedAndSaved() throws Exception {
		Activity album = Screens.open(AlbumListActivity.class);
		// An empty album shows 0 of 10, and the picker request below carries the 10 free places as
		// MAX.
		assertTrue(Screens.texts(album).contains("相册（0/10）"));
		album.findViewById(R.id.f3_tv_comment).performClick();
		clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "从相册选择");
		Intent pick = shadowOf(album).getNextStartedActivityForResult().intent;
		assertEquals(AlbumSelectActivity.class.getName(), pick.getComponent().getClassName());
		assertEquals(10, pick.getIntExtra("MAX", 0));
		ArrayList<CharSequence> paths = new ArrayList<CharSequence>();
		paths.add(jpeg("red", 320, 240, Color.RED).getPath());
		paths.add(jpeg("blue", 300, 200, Color.BLUE).getPath());
		paths.add(jpeg("green", 200, 300, Color.GREEN).getPath());
		// Several pictures come back as a CharSequence list under "data", unlike the single path
		// the avatar receives.
		shadowOf(album).receiveResult(pick, Activity.RESULT_OK, new Intent().putCharSequenceArrayListExtra("data", paths));
		final ViewGroup grid = (ViewGroup) album.findViewById(R.id.f3_gridview);
		// The three pictures give the grid four children. The wait also lasts until no uploading
		// text remains.
		Screens.until(() -> grid.getChildCount() == 4 && !Screens.texts(album).contains("正在上传"));
		assertTrue(Screens.texts(album).contains("相册（3/10）"));
		assertFalse(Screens.texts(album).contains("上传失败"));

		grid.getChildAt(0).performClick();
		Intent view = shadowOf(album).getNextStartedActivityForResult().intent;
		assertEquals(ShowImgActivity.class.getName(), view.getComponent().getClassName());
		Activity viewer = Screens.launch(view, 300);
		// The viewer opens on the first of three. Its right button deletes the current picture,
		// leaving the first of two.
		assertTrue(Screens.texts(viewer).contains("1/3"));
		viewer.findViewById(R.id.base_right_btn).performClick();
		assertTrue(Screens.texts(viewer).contains("1/2"));
		viewer.findViewById(R.id.base_back_btn).performClick();
		// Going back returns the deleted picture's URL in "DEL". The test then hands that result
		// to the album itself.
		ArrayList<CharSequence> deleted = shadowOf(viewer).getResultIntent().getCharSequenceArrayListExtra("DEL");
		assertEquals(1, deleted.size());
		shadowOf(album).receiveResult(view, Activity.RESULT_OK, shadowOf(viewer).getResultIntent());
		frames();
		assertTrue(Screens.texts(album).contains("相册（2/10）"));

		Screens.quiet();
		// The right button saves the album. Screens.settle gives the save time to reach the server
		// before the toast and counts are read.
		album.findViewById(R.id.base_right_btn).performClick();
		Screens.settle(1500);
		assertEquals("相册保存成功", Screens.toast());
		JsonArray pics = server().getAsJsonArray("pics");
		assertEquals(2, pics.size());
		assertEquals(2, cached().getPics().size());
		for (JsonElement pic : pics) {
			assertFalse(deleted.get(0).toString().equals(pic.getAsJsonObject().get("url").getAsString()));
			// Each kept picture must have been fetched from the server by its URL path, and none
			// may be the deleted one.
			assertTrue(Screens.serverLog().contains("GET www.api-prod.example" + new URL(pic.getAsJsonObject().get("url").getAsString()).getPath() + " -> 200"));
		}
		assertTrue(album.isFinishing());
	}

	@Test
	public void albumSelectShowsTheGalleryAndReturnsTheChosenPictures() throws Exception {
		// Three gallery files. MediaRows.paths must be set before the provider is queried.
		MediaRows.paths = Arrays.asList(jpeg("gallery-a", 200, 200, Color.RED).getPath(), jpeg("gallery-b", 200, 200, Color.BLUE).getPath(),
				jpeg("gallery-c", 200, 200, Color.GREEN).getPath());
		Robolectric.setupContentProvider(MediaRows.class, "media");
		// MODEL 1 with MAX 2 asks for a multiple choice of at most two pictures.
		Activity select = Screens.launch(new Intent(app, AlbumSelectActivity.class).putExtra("MODEL", 1).putExtra("MAX", 2), 300);
		// Releases the latch, so the provider's query answers only after the activity has been
		// created.
		MediaRows.ready.countDown();
		Screens.settle(2000);
		frames();
		GridView grid = (GridView) select.findViewById(R.id.grv_album);
		assertEquals(3, grid.getChildCount());
		for (int i = 0; i < 3; i++) {
			// Three clicks with a limit of two: only the first two stay chosen, and the count
			// button reads two.
			grid.getChildAt(i).performClick();
		}
		frames();
		assertTrue(Screens.texts(select).containsAll(Arrays.asList("取消", "完成(2)")));
		// The thumbnail's drawable class name must come from Glide, showing the grid loads its
		// images through it.
		assertTrue(((ImageView) grid.getChildAt(0).findViewById(R.id.view_person_picturew_item_image)).getDrawable().getClass().getName().contains("Glide"));
		select.findViewById(R.id.txv_album_selected_count).performClick();
		// The result lists the chosen paths in the order they were clicked: the first two gallery
		// files.
		assertEquals(MediaRows.paths.subList(0, 2), stringList(shadowOf(select).getResultIntent().getCharSequenceArrayListExtra("data")));
		assertTrue(select.isFinishing());
	}

	@Test
	public void albumSelectRecreatedKeepsOneGridWithItsOptions() throws Exception {
		ActivityController<AlbumSelectActivity> controller = Robolectric.buildActivity(AlbumSelectActivity.class,
				new Intent(app, AlbumSelectActivity.class).putExtra("MODEL", 1).putExtra("MAX", 2)).setup();
		// After recreate the activity must still hold exactly one GridView, and its bottom bar
		// must stay visible.
		controller.recreate();
		Activity select = controller.get();
		assertEquals(1, Screens.views(select.getWindow().getDecorView(), GridView.class).size());
		assertEquals(View.VISIBLE, select.findViewById(R.id.v_album_bottom).getVisibility());
	}

	// ---- 8. registration info ----

	@Test
	public void registrationInfoShowsTheServerProfile() throws Exception {
		Activity info = Screens.open(RegistInfoActivity.class);
		assertTrue(Screens.texts(info).toString(), Screens.texts(info).containsAll(Arrays.asList("入驻资料", "13800138000", "王晓明", "男",
				"440305198501011234", "80%", "数学 英语 ", "8年", "研究生", "华南师范大学", "数学与应用数学", "小学奥数", "2015-03-01")));
	}

	// ---- 9. teacher info ----

	@Test
	public void teacherInfoShowsTheHandedTeacherAndLogsOut() throws Exception {
		// The teacher is handed over as the cached TeacherModel under the same key the cache uses.
		Activity info = Screens.launch(new Intent(app, TeacherInfoActivity.class).putExtra("com.key.personInfo", cached()), 300);
		assertTrue(Screens.texts(info).toString(),
				Screens.texts(info).containsAll(Arrays.asList("王晓明", "13800138000", "深圳市南山区", "男", "大学", "数学", "英语")));
		info.findViewById(R.id.quite_button).performClick();
		assertEquals(LoginActivity.class.getName(), shadowOf(info).getNextStartedActivity().getComponent().getClassName());
		// Quitting empties the stored token and clears the logged-in flag, besides starting the
		// login screen.
		assertEquals("", PreferenceUtils.getString(app, "com.key.token"));
		assertFalse(MyApp.getInstance().isLoggedIn());
	}

	// ---- 10. feedback ----

	@Test
	public void feedbackIsRefusedWhenEmptyAndKeptOtherwise() throws Exception {
		Activity feedback = Screens.open(FeedbackActivity.class);
		EditText input = (EditText) feedback.findViewById(R.id.feedback_input);
		input.setText("   ");
		// Text of only spaces counts as empty, and the server log shows no feedback request.
		assertEquals("内容不能为空", Screens.clickForToast(feedback.findViewById(R.id.submit_button)));
		assertFalse(Screens.serverLog().contains("/feedback"));
		input.setText(" 希望能导出课表 ");
		assertEquals("您的每一个意见我们都很重视，感谢您的反馈", Screens.clickForToast(feedback.findViewById(R.id.submit_button)));
		// The text is trimmed before it is sent, so the surrounding spaces are not in the posted
		// content.
		assertTrue(Screens.serverLog().contains("POST /api/teacher/v2/feedback {content=希望能导出课表} -> 200"));
		assertTrue(feedback.isFinishing());
	}

	// ---- 11. clear the cache ----

	@Test
	public void clearingTheCacheEmptiesTheFolder() throws Exception {
		File cache = StorageUtils.getExternalOrCacheDir(app, "/Runedu/cache/");
		cache.mkdirs();
		// 3 << 20 is 3,145,728 bytes, 3 MB of zeros, so the shown size cannot read 0M before
		// clearing.
		Files.write(new File(cache, "a.jpg").toPath(), new byte[3 << 20]);
		Activity tabs = tab(2);
		TextView size = (TextView) tabs.findViewById(R.id.tv_cacheSize);
		assertFalse(size.getText().toString(), "0M".equals(size.getText().toString()));
		tabs.findViewById(R.id.ll_clear_cache).performClick();
		// This dialog button confirms the clearing: afterwards the file is gone and the size reads
		// 0M.
		ShadowDialog.getLatestDialog().findViewById(R.id.dialog_message_button_cancel).performClick();
		frames();
		assertFalse(new File(cache, "a.jpg").exists());
		assertEquals("0M", size.getText().toString());
	}

	// ---- 12. about ----

	@Test
	public void aboutShowsTheVersionDialsAndCopiesTheHotline() throws Exception {
		Activity tabs = tab(3);
		assertTrue(Screens.texts(tabs).contains("当前版本：1.0"));
		tabs.findViewById(R.id.phone_row).performClick();
		Intent dial = shadowOf(tabs).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		// The phone row only opens the dialler with the hotline as a tel: URI. It does not place a
		// call.
		assertEquals("tel:4000-000-000", dial.getData().toString());
		Screens.quiet();
		tabs.findViewById(R.id.feedback_row).performClick();
		Dialog sheet = ShadowDialog.getLatestDialog();
		sheet.findViewById(R.id.photo_first).performClick();
		// The copy item puts the hotline on the clipboard as digits only, without the dashes of
		// the dial URI, then closes the sheet with a toast.
		assertEquals("4000000000", ((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText());
		assertEquals("已复制到剪切板", Screens.toast());
		assertFalse(sheet.isShowing());

		Activity about = Screens.launch(new Intent(app, AboutusActivity.class), 300);
		assertTrue(Screens.texts(about).contains("关于我们"));
		about.findViewById(R.id.back_button).performClick();
		assertTrue(about.isFinishing());
	}

	// ---- helpers ----

	private Activity tab(int index) throws Exception {
		// Launches a new MainTabActivity on every call, then selects the tab and lets its loading
		// and layout finish before the caller looks at it.
		Activity tabs = Screens.launch(new Intent(app, MainTabActivity.class), 300);
		((TabHost) tabs.findViewById(android.R.id.tabhost)).setCurrentTab(index);
		Screens.settle(1000);
		frames();
		return tabs;
	}

	/** Lets posted frames and delayed runnables (dialog callbacks, list layout) run. */
	private static void frames() {
		// Advances the main looper's clock by 500 ms, so runnables posted up to that delay run.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
	}

	/** Opens the date field's month picker, sets year and month and confirms. */
	private void pickMonth(View dateEdit, int year, int month) {
		dateEdit.performClick();
		// The month picker is a PopupWindow, not a dialog, so it is found as the application's
		// latest popup.
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		List<NumberPicker> pickers = Screens.views(popup.getContentView(), NumberPicker.class);
		// The first NumberPicker holds the year and the second the month, which counts from 1. The
		// first Button in the popup confirms.
		pickers.get(0).setValue(year);
		pickers.get(1).setValue(month);
		Screens.views(popup.getContentView(), Button.class).get(0).performClick();
	}

	private static void clickText(View root, String text) throws Exception {
		View view = Screens.find(root, text);
		// The searched text is the failure message, so a missing option names itself.
		assertNotNull(text, view);
		view.performClick();
		// Settling after the click lets any request or dialog it started finish before the caller
		// goes on.
		Screens.settle(300);
	}

	private static String repeat(char c, int n) {
		char[] chars = new char[n];
		Arrays.fill(chars, c);
		return new String(chars);
	}

	/** A real JPEG file of one colour, as a camera or the gallery would hand over. */
	private static File jpeg(String name, int width, int height, Color color) throws Exception {
		// Every pixel gets the same colour, so the picture's only telling traits are its size and
		// its colour.
		BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
		for (int x = 0; x < width; x++) {
			for (int y = 0; y < height; y++) {
				image.setRGB(x, y, color.getRGB());
			}
		}
		// The name is only the temp file's prefix, and the JPEG stays in the system's temp folder.
		File file = File.createTempFile(name, ".jpg");
		try (OutputStream out = new FileOutputStream(file)) {
			ImageIO.write(image, "jpg", out);
		}
		return file;
	}

	private static List<String> stringList(List<CharSequence> list) {
		List<String> out = new ArrayList<String>();
		for (CharSequence c : list) {
			out.add(c.toString());
		}
		return out;
	}

	/** The device's media store, holding the pictures a test puts in the gallery. */
	public static class MediaRows extends ContentProvider {
		/**
		 * Set by a test before the provider is queried. query() reads it on every call.
		 */
		static List<String> paths;
		/**
		 * A single count: query() blocks on it until a test counts it down, or for at most 10
		 * seconds.
		 */
		static final CountDownLatch ready = new CountDownLatch(1);
		/**
		 * Files scanned so far. A file's position plus one becomes the id at the end of its
		 * content address.
		 */
		static final List<String> scanned = new ArrayList<String>();

		@Override
		public boolean onCreate() {
			return true;
		}

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			// rows come when the test lets them, after the grid has been laid out, as on a device
			try {
				// The await's result is ignored. After 10 seconds the rows are returned anyway, so
				// a test that never releases the latch is only slowed down.
				ready.await(10, TimeUnit.SECONDS);
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
			// date_added falls as 1000 - i, so the first path is the newest. _id counts from 1.
			MatrixCursor cursor = new MatrixCursor(new String[] { "_data", "_display_name", "date_added", "_id" });
			for (int i = 0; i < paths.size(); i++) {
				cursor.addRow(new Object[] { paths.get(i), new File(paths.get(i)).getName(), 1000 - i, i + 1 });
			}
			return cursor;
		}

		/** Scanning a file (as the framework does for a camera's output file) gives its content address. */
		@Override
		public Bundle call(String method, String arg, Bundle extras) {
			scanned.add(arg);
			Bundle out = new Bundle();
			// The address ends in the scan count. For example, the second scanned file gets id 2.
			out.putParcelable(Intent.EXTRA_STREAM, Uri.parse("content://media/external/images/media/" + scanned.size()));
			return out;
		}

		@Override
		public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
			// Turns the id back into a list index: id 2 opens scanned.get(1), the file scanned
			// second.
			File file = new File(scanned.get(Integer.parseInt(uri.getLastPathSegment()) - 1));
			return ParcelFileDescriptor.open(file, ParcelFileDescriptor.parseMode(mode));
		}

		@Override
		public String getType(Uri uri) {
			return "image/jpeg";
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		@Override
		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}

	private TeacherModel cached() {
		// Parses the profile JSON that the app keeps in preferences under com.key.personInfo.
		return JsonUtils.fromJson(PreferenceUtils.getString(app, "com.key.personInfo"), TeacherModel.class);
	}

	private JsonObject server() throws Exception {
		JsonObject reply = Screens.call("GET", "/info", "");
		// Fails the test unless the reply's header code is 200, then returns only the body object
		// "b".
		assertEquals(200, reply.getAsJsonObject("h").get("code").getAsInt());
		return reply.getAsJsonObject("b");
	}
}

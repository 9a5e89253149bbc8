/*
 * Walks the courses tab end to end: listing and paging, two-step publishing with picker popups and
 * a map point, the detail screen and its menu actions, and modifying a course. coursesTab logs in,
 * switches to tab 1 and waits for the expected number of courses, so each test starts from a known
 * list. submit taps a screen's submit button, checks the message dialog and dismisses it. What the
 * server keeps is read back with course, and activity results are passed between screens by hand
 * with receiveResult.
 */
package com.zallaro.runedu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTabHost;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.zallaro.runedu.activity.AddCourseActivity;
import com.zallaro.runedu.activity.AddCourseInfoActivity;
import com.zallaro.runedu.activity.BaiduMapActivity;
import com.zallaro.runedu.activity.LoginActivity;
import com.zallaro.runedu.activity.MainTabActivity;
import com.zallaro.runedu.activity.ModifCourseActivity;
import com.zallaro.runedu.activity.PersonalProfileEditActivity;
import com.zallaro.runedu.activity.ScheduleDetailsActivity;
import com.zallaro.runedu.activity.WriteFeatureActivity;
import com.zallaro.runedu.utils.PreferenceUtils;
import com.zallaro.runedu.view.pull.PullToRefreshListView;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Courses tab: list, publish in two steps with the map point, view, pause/resume/delete, modify. */
@RunWith(RobolectricTestRunner.class)
public class CoursesTest {

	@Before
	public void servers() throws Exception {
		// Only the servers start here; tests log in through coursesTab, and the logged-out test
		// depends on not doing so.
		Screens.startServers();
	}

	@Test
	public void courseListShowsTheTeachersCourses() throws Exception {
		// The first account has two courses, one one-to-one and published, one large class and
		// paused, each with its order count.
		FragmentActivity tab = coursesTab("13800138000", 2);
		List<String> texts = Screens.texts(tab);
		for (String t : new String[]{"我的课程", "发布", "小学数学", "奥数思维提升", "一对一", "已发布", "少儿英语", "自然拼读", "大课", "已暂停", "3个订单", "2个订单"}) {
			assertTrue(t + " in " + texts, texts.contains(t));
		}
		courses(tab).performItemClick(null, 1, 1);
		Intent next = shadowOf(tab).getNextStartedActivity();
		assertEquals(ScheduleDetailsActivity.class.getName(), next.getComponent().getClassName());
		assertEquals(301, next.getIntExtra("scheduleid", 0));

		// A pull refresh reloads the same two courses without duplicating them.
		PullToRefreshListView pull = (PullToRefreshListView) tab.findViewById(R.id.pullrefresh);
		pull.setRefreshing();
		Screens.until(() -> !pull.isRefreshing());
		assertEquals(2, courses(tab).getAdapter().getCount());
		// Scrolls to the end, waits until the last row's bottom is inside the list, then drags
		// upward from y 400 to 50 to load more. The server has no more courses, so a
		// no-more-content toast appears and the count stays two.
		Screens.quiet();
		courses(tab).setSelection(1);
		Screens.until(() -> courses(tab).getChildAt(courses(tab).getChildCount() - 1).getBottom() <= courses(tab).getHeight());
		long t = SystemClock.uptimeMillis();
		pull.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 400, 0));
		pull.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 100, 250, 0));
		pull.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 100, 50, 0));
		pull.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, 100, 50, 0));
		Screens.until(() -> "没有更多加载内容".equals(Screens.toast()));
		assertEquals("没有更多加载内容", Screens.toast());
		assertEquals(2, courses(tab).getAdapter().getCount());
	}

	@Test
	public void publishStepOneAsksForEachFieldInOrder() throws Exception {
		FragmentActivity tab = coursesTab("13800138000", 2);
		// The publish button first shows a dialog. Its positive button opens the add-course screen
		// and its negative button opens profile editing. Both paths are taken before the saved
		// add-course intent is launched.
		view(tab, "Schedule").findViewById(R.id.base_right_btn).performClick();
		Screens.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.dialog_message_button_positive) != null);
		Dialog prompt = ShadowDialog.getLatestDialog();
		assertEquals("继续发布课程", text(prompt.findViewById(R.id.dialog_message_button_positive)));
		prompt.findViewById(R.id.dialog_message_button_positive).performClick();
		Intent next = shadowOf(tab).getNextStartedActivity();
		assertEquals(AddCourseActivity.class.getName(), next.getComponent().getClassName());
		view(tab, "Schedule").findViewById(R.id.base_right_btn).performClick();
		// The wait requires a dialog other than the first prompt, so that prompt cannot satisfy
		// it.
		Screens.until(() -> ShadowDialog.getLatestDialog() != prompt && ShadowDialog.getLatestDialog().findViewById(R.id.dialog_message_button_negative) != null);
		ShadowDialog.getLatestDialog().findViewById(R.id.dialog_message_button_negative).performClick();
		assertEquals(PersonalProfileEditActivity.class.getName(), shadowOf(tab).getNextStartedActivity().getComponent().getClassName());
		Activity add = Screens.launch(next, 300);
		Screens.until(() -> true);

		// Each submit stops at the first missing field; picking subject and level fills three info
		// lines from the server's course template.
		submit(add, "请选择科目");
		pickSingle(add, R.id.add_course_subject_layout, "数学");
		submit(add, "请选择课程类型");
		pickSingle(add, R.id.add_course_course_type_layout, "初级");
		Screens.until(() -> "应用题与几何初步".equals(text(add.findViewById(R.id.add_course_info_text3))));
		assertEquals("小学数学", text(add.findViewById(R.id.add_course_info_text1)));
		assertEquals("4-6年级学生", text(add.findViewById(R.id.add_course_info_text2)));
		submit(add, "请选择商圈");
		add.findViewById(R.id.add_course_shangquan_layout).performClick();
		Screens.until(() -> popup() != null && popup().isShowing());
		// The area popup has two wheels. setValue does not fire the change listener, so the
		// listener is called by hand to load the streets of the district at index 1.
		NumberPicker[] wheels = wheels(popup().getContentView());
		wheels[0].setValue(1);
		shadowOf(wheels[0]).getOnValueChangeListener().onValueChange(wheels[0], 0, 1);
		assertEquals("香蜜湖街道", wheels[1].getDisplayedValues()[1]);
		wheels[1].setValue(1);
		confirm(popup());
		assertEquals("福田区 香蜜湖街道", text(add.findViewById(R.id.add_course_shangquan)));
		// Next come the detailed address and then the map point, in that order.
		submit(add, "请填写详细地址");
		((EditText) add.findViewById(R.id.add_course_address)).setText("香蜜湖文化中心");
		submit(add, "请选择地图坐标");

		// Choosing mode 3, which step two receives as the teacher-visits label, replaces the
		// map-point check with a visit-area check.
		add.findViewById(R.id.add_course_mode3).performClick();
		submit(add, "请选择上门区域");
		add.findViewById(R.id.add_course_area_layout).performClick();
		Screens.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.area_select_gridview) != null);
		Dialog areas = ShadowDialog.getLatestDialog();
		GridView grid = (GridView) areas.findViewById(R.id.area_select_gridview);
		// The area grid has four cells. Cell 0 is checked and unchecked, then cells 1 and 3 are
		// checked, and the summary joins their names in grid order.
		assertEquals(4, grid.getAdapter().getCount());
		CheckBox all = (CheckBox) grid.getAdapter().getView(0, null, grid).findViewById(R.id.chk_area_item_select);
		all.setChecked(true);
		all.setChecked(false);
		((CheckBox) grid.getAdapter().getView(1, null, grid).findViewById(R.id.chk_area_item_select)).setChecked(true);
		((CheckBox) grid.getAdapter().getView(3, null, grid).findViewById(R.id.chk_area_item_select)).setChecked(true);
		areas.findViewById(R.id.area_select_ok_button).performClick();
		assertEquals("南山区、罗湖区", text(add.findViewById(R.id.add_course_area)));
		add.findViewById(R.id.btn_add_course_submit).performClick();
		Intent info = shadowOf(add).getNextStartedActivity();
		assertEquals(AddCourseInfoActivity.class.getName(), info.getComponent().getClassName());
		// Step two gets the mode label, the two area codes joined by a comma, and the area summary
		// under the adress key.
		assertEquals("老师上门", info.getStringExtra("SCHEDULEMODE"));
		assertEquals("440305,440303", info.getStringExtra("shangquan"));
		assertEquals("南山区、罗湖区", info.getStringExtra("adress"));
	}

	@Test
	public void mapPointAndSearchReturnCoordinates() throws Exception {
		coursesTab("13800138000", 2);
		Activity add = Screens.launch(new Intent(RuntimeEnvironment.getApplication(), AddCourseActivity.class), 300);
		add.findViewById(R.id.add_course_shangquan_layout).performClick();
		Screens.until(() -> popup() != null && popup().isShowing());
		// Confirming without turning a wheel keeps the first district and street, which the map
		// intent then carries as AREA.
		confirm(popup());
		((EditText) add.findViewById(R.id.add_course_address)).setText("科技园南区");
		add.findViewById(R.id.add_course_map_layout).performClick();
		Intent mapIntent = shadowOf(add).getNextStartedActivity();
		assertEquals("南山区 粤海街道", mapIntent.getStringExtra("AREA"));
		Activity map = Screens.launch(mapIntent, 300);
		ListView results = (ListView) map.findViewById(R.id.result_list_view);
		Screens.until(() -> results.getAdapter().getCount() > 0);
		assertTrue(Screens.texts(map).toString(), Screens.texts(map).toString().contains("粤海街道"));

		// Picking the first search result finishes the search screen and records the pick in a
		// history file on external storage.
		map.findViewById(R.id.search_layout).performClick();
		Intent searchIntent = shadowOf(map).getNextStartedActivity();
		Activity search = Screens.launch(searchIntent, 300);
		((EditText) search.findViewById(R.id.keyword_search)).setText("华强");
		ListView found = (ListView) search.findViewById(R.id.result_list_view);
		Screens.until(() -> found.getAdapter().getCount() > 0);
		String picked = text(found.getAdapter().getView(0, null, found).findViewById(R.id.txt_title));
		found.performItemClick(null, 0, 0);
		assertTrue(search.isFinishing());
		File history = new File(android.os.Environment.getExternalStorageDirectory(), "Runedu/json/serch.json");
		assertTrue(new String(Files.readAllBytes(history.toPath()), "UTF-8").contains(picked));
		// The search result goes back to the map by hand, and the map then lists the picked place
		// first.
		shadowOf(map).receiveResult(searchIntent, Activity.RESULT_OK,
				shadowOf(search).getResultIntent());
		Screens.until(() -> results.getAdapter().getCount() > 0 && text(row(results, 0).findViewById(R.id.text_sigin_item_name)).contains(picked));

		// The chosen row returns its coordinates as strings, checked within 0.2. Passing them to
		// the add-course screen marks the place as set.
		row(results, 0).findViewById(R.id.text_sigin_item_select).performClick();
		assertEquals(Activity.RESULT_OK, shadowOf(map).getResultCode());
		Intent point = shadowOf(map).getResultIntent();
		assertEquals(22.5, Double.parseDouble(point.getStringExtra("Latitude")), 0.2);
		assertEquals(114.0, Double.parseDouble(point.getStringExtra("Longitude")), 0.2);
		shadowOf(add).receiveResult(mapIntent, Activity.RESULT_OK, point);
		assertEquals("已标注上课地点", text(add.findViewById(R.id.add_course_map_status)));
	}

	@Test
	public void publishStepTwoAddsTheCourse() throws Exception {
		FragmentActivity tab = coursesTab("13800138000", 2);
		Activity info = stepTwo(tab);
		// The info screen loads the template for the subject and level picked in stepTwo; its
		// trial line and dialog show the duration and mode.
		Screens.until(() -> "提供50元试听课".equals(text(info.findViewById(R.id.course_trial))));
		assertEquals("少儿英语", text(info.findViewById(R.id.course_name)));
		info.findViewById(R.id.price).performClick();
		Dialog template = ShadowDialog.getLatestDialog();
		assertEquals("60分钟", text(template.findViewById(R.id.dialog_schedule_details_time)));
		assertEquals("大课", text(template.findViewById(R.id.dialog_schedule_details_mode)));
		template.findViewById(R.id.dialog_schedule_details_close).performClick();
		assertTrue(!template.isShowing());
		((EditText) info.findViewById(R.id.add_subtitle_edit)).setText("英语启蒙班");
		((EditText) info.findViewById(R.id.add_schedule_time)).setText("每周三晚上7点");
		((EditText) info.findViewById(R.id.price_detail)).setText("120");
		((EditText) info.findViewById(R.id.class_num)).setText("10");
		// The first package total fills itself as price times count: 120 × 10 = 1200.0.
		assertEquals("1200.0", text(info.findViewById(R.id.prepay_amount_total)));
		// The mode row adds a second package. Its total keeps two decimals by cutting the rest, so
		// 2200.456 becomes 2200.45, not 2200.46.
		info.findViewById(R.id.rl_mode).performClick();
		View second = ((ViewGroup) info.findViewById(R.id.container_package)).getChildAt(1);
		((EditText) second.findViewById(R.id.class_num)).setText("20");
		((EditText) second.findViewById(R.id.prepay_amount_total)).setText("2200.456");
		assertEquals("2200.45", text(second.findViewById(R.id.prepay_amount_total)));

		info.findViewById(R.id.ll_feature).performClick();
		Intent write = shadowOf(info).getNextStartedActivity();
		assertEquals(WriteFeatureActivity.class.getName(), write.getComponent().getClassName());
		Activity feature = Screens.launch(write, 300);
		feature.findViewById(R.id.base_right_btn).performClick();
		// Saving an empty feature shows a not-filled dialog. The result of the second save is
		// passed back by hand, and schooltime holds the class time typed earlier.
		assertEquals("教学特色还未填写", text(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_message_message)));
		((EditText) feature.findViewById(R.id.feature_input)).setText("小班互动教学");
		feature.findViewById(R.id.base_right_btn).performClick();
		shadowOf(info).receiveResult(write, shadowOf(feature).getResultCode(), shadowOf(feature).getResultIntent());
		assertEquals("小班互动教学", text(info.findViewById(R.id.feature)));
		assertEquals("每周三晚上7点", PreferenceUtils.getString(info, "schooltime"));

		Screens.quiet();
		info.findViewById(R.id.submit).performClick();
		// After the submit the screen finishes and the tab reloads to three courses, with the new
		// one first and under review.
		Screens.until(() -> info.isFinishing());
		assertEquals("提交成功，请耐心等待系统审核", Screens.toast());
		Screens.until(() -> courses(tab).getAdapter().getCount() == 3);
		List<String> texts = Screens.texts(tab);
		assertTrue(texts.toString(), texts.contains("英语启蒙班") && texts.contains("审核中"));
		JsonObject course = course(((com.zallaro.runedu.vo.ScheduleHomeInfo) courses(tab).getAdapter().getItem(0)).id);
		// The server keeps the price with two decimals, the stored area name joined to the
		// address, and both packages.
		assertEquals("120.00", course.get("classPrice").getAsString());
		assertEquals("南山区 粤海街道科技园南区", course.get("teachPlace").getAsString());
		JsonArray packs = course.getAsJsonArray("classPacks");
		assertEquals(2, packs.size());
		assertEquals("2200.45", packs.get(1).getAsJsonObject().get("prepayAmountPrice").getAsString());
	}

	@Test
	public void publishStepTwoChecksFieldsAndPricesInOrder() throws Exception {
		Activity info = stepTwo(coursesTab("13800138000", 2));
		// Checks run in order: class time, price and package count, then price validity. 0 and a
		// lone dot are invalid, 5000.5 is over 5000, 501 sessions is over 500, and an empty
		// package total is refused.
		submit(info, "请填写上课时间");
		((EditText) info.findViewById(R.id.add_schedule_time)).setText("每周三晚上7点");
		submit(info, "请填写课时价格");
		((EditText) info.findViewById(R.id.price_detail)).setText("0");
		submit(info, "请填写课时包上课次数");
		((EditText) info.findViewById(R.id.class_num)).setText("10");
		submit(info, "请输入正确的单价");
		((EditText) info.findViewById(R.id.price_detail)).setText(".");
		submit(info, "请输入正确的单价");
		((EditText) info.findViewById(R.id.price_detail)).setText("5000.5");
		submit(info, "单价不能超过5000");
		((EditText) info.findViewById(R.id.price_detail)).setText("80");
		((EditText) info.findViewById(R.id.class_num)).setText("501");
		submit(info, "上课次数不能超过500");
		((EditText) info.findViewById(R.id.class_num)).setText("5");
		((EditText) info.findViewById(R.id.prepay_amount_total)).setText("");
		submit(info, "请填写优惠总价");
		((EditText) info.findViewById(R.id.prepay_amount_total)).setText("380");
		// A second package is checked the same way; removing it leaves one package, and the form
		// submits.
		info.findViewById(R.id.rl_mode).performClick();
		submit(info, "请填写课时包上课次数");
		View second = ((ViewGroup) info.findViewById(R.id.container_package)).getChildAt(1);
		((EditText) second.findViewById(R.id.class_num)).setText("600");
		submit(info, "上课次数不能超过500");
		second.findViewById(R.id.remove).performClick();
		assertEquals(1, ((ViewGroup) info.findViewById(R.id.container_package)).getChildCount());
		Screens.quiet();
		info.findViewById(R.id.submit).performClick();
		Screens.until(() -> info.isFinishing());
		assertEquals("提交成功，请耐心等待系统审核", Screens.toast());
	}

	@Test
	public void viewCourseDetails() throws Exception {
		// Course 301's detail lists its fields, and the first package shows its total with two
		// decimals and its class count.
		Activity detail = details(coursesTab("13800138000", 2), 301);
		List<String> texts = Screens.texts(detail);
		for (String t : new String[]{"课程详情", "更多", "小学数学", "奥数思维提升", "已发布", "一对一", "粤海街道科技园南区", "150.00元/节",
				"启发式教学", "每周六上午9点"}) {
			assertTrue(t + " in " + texts, texts.contains(t));
		}
		GridView grid = (GridView) detail.findViewById(R.id.package_grid);
		assertEquals("1400.00元", text(grid.getAdapter().getView(0, null, grid).findViewById(R.id.package_item_price)).trim());
		assertEquals("10节课", text(grid.getAdapter().getView(0, null, grid).findViewById(R.id.package_items_class)));
		// The order-operate text opens the template dialog with level and target students.
		detail.findViewById(R.id.schedule_details_order_operate_textview).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertEquals("初级", text(dialog.findViewById(R.id.dialog_schedule_details_level)));
		assertEquals("4-6年级学生", text(dialog.findViewById(R.id.dialog_schedule_details_person)));
		dialog.findViewById(R.id.dialog_schedule_details_close).performClick();
		assertTrue(!dialog.isShowing());
	}

	@Test
	public void pauseResumeAndDeleteFromTheMenu() throws Exception {
		FragmentActivity tab = coursesTab("13800138000", 2);
		Activity detail = details(tab, 301);
		Dialog menu = menu(detail);
		// For a published course the menu action pauses. The confirm dialog's button with the
		// cancel id carries out the action. Afterwards the detail closes, the server status is 3
		// and the list no longer shows published.
		assertEquals("暂停课程", text(menu.findViewById(R.id.dialog_course_operate_action_title)));
		menu.findViewById(R.id.dialog_course_operate_action).performClick();
		Dialog confirm = ShadowDialog.getLatestDialog();
		assertEquals("确定暂停课程吗?", text(confirm.findViewById(R.id.dialog_message_message)));
		confirm.findViewById(R.id.dialog_message_button_cancel).performClick();
		Screens.until(() -> detail.isFinishing());
		assertEquals(3, course(301).get("status").getAsInt());
		Screens.until(() -> !Screens.texts(tab).contains("已发布"));
		assertTrue(Screens.texts(tab).toString(), !Screens.texts(tab).contains("已发布"));

		// For paused course 302 the action resumes it without a confirm dialog, and its status
		// becomes 4.
		Activity paused = details(tab, 302);
		menu = menu(paused);
		assertEquals("恢复课程", text(menu.findViewById(R.id.dialog_course_operate_action_title)));
		menu.findViewById(R.id.dialog_course_operate_action).performClick();
		Screens.until(() -> paused.isFinishing());
		assertEquals(4, course(302).get("status").getAsInt());

		Activity busy = details(tab, 302);
		Screens.quiet();
		// Deleting 302 is refused while it has active orders; a toast says so and the detail stays
		// open.
		menu(busy).findViewById(R.id.dialog_course_operate_delete).performClick();
		confirm = ShadowDialog.getLatestDialog();
		assertEquals("确定删除课程吗?", text(confirm.findViewById(R.id.dialog_message_message)));
		confirm.findViewById(R.id.dialog_message_button_cancel).performClick();
		Screens.until(() -> "该课程还有进行中的订单，不能删除".equals(Screens.toast()));
		assertTrue(!busy.isFinishing());
	}

	@Test
	public void deleteACourseWithOnlyEndedOrders() throws Exception {
		// The second account has one course, 303, whose orders have all ended. Deleting it closes
		// the detail, and the tab shows its empty state.
		FragmentActivity tab = coursesTab("13800138002", 1);
		Activity detail = details(tab, 303);
		menu(detail).findViewById(R.id.dialog_course_operate_delete).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.dialog_message_button_cancel).performClick();
		Screens.until(() -> detail.isFinishing());
		Screens.until(() -> "目前还没有发布任何课程".equals(text(tab.findViewById(R.id.emptyText))));
		assertEquals(View.VISIBLE, tab.findViewById(R.id.layout_empty).getVisibility());
	}

	@Test
	public void modifyACourse() throws Exception {
		FragmentActivity tab = coursesTab("13800138000", 2);
		Activity detail = details(tab, 301);
		menu(detail).findViewById(R.id.dialog_course_operate_edit).performClick();
		Intent next = shadowOf(detail).getNextStartedActivity();
		assertEquals(ModifCourseActivity.class.getName(), next.getComponent().getClassName());
		Activity modif = Screens.launch(next, 300);
		// The edit screen opens filled with the current title and price.
		assertEquals("奥数思维提升", text(modif.findViewById(R.id.suggessCourse)));
		assertEquals("150.00", text(modif.findViewById(R.id.price)));
		((EditText) modif.findViewById(R.id.price)).setText("0");
		submit(modif, "请输入正确的单价");
		((EditText) modif.findViewById(R.id.price)).setText("5001");
		submit(modif, "单价不能超过5000");
		((EditText) modif.findViewById(R.id.price)).setText("160.505");
		assertEquals("160.50", text(modif.findViewById(R.id.price)));
		// A new package needs a class count; with 5 classes its offer shows 160.5 × 5 = 802.5.
		modif.findViewById(R.id.course_add_layout).performClick();
		submit(modif, "请填写课时包上课次数");
		View added = ((ViewGroup) modif.findViewById(R.id.packages_layout)).getChildAt(1);
		((EditText) added.findViewById(R.id.total)).setText("5");
		assertEquals("802.5", text(added.findViewById(R.id.offer2)));
		((EditText) modif.findViewById(R.id.suggessCourse)).setText("奥数思维提升班");
		Screens.quiet();
		// Submitting closes both the edit and detail screens. The server keeps the new price,
		// title and two packages, and the list shows the new title under review.
		modif.findViewById(R.id.mydetails).performClick();
		Screens.until(() -> modif.isFinishing() && detail.isFinishing());
		assertEquals("提交成功，请耐心等待系统审核", Screens.toast());
		JsonObject course = course(301);
		assertEquals("160.50", course.get("classPrice").getAsString());
		assertEquals("奥数思维提升班", course.get("title").getAsString());
		assertEquals(2, course.getAsJsonArray("classPacks").size());
		Screens.until(() -> Screens.texts(tab).contains("奥数思维提升班"));
		assertTrue(Screens.texts(tab).contains("审核中"));
	}

	@Test
	public void publishWhileLoggedOutOpensLoginAndCloses() throws Exception {
		// Built without a login, the add-course screen opens login and finishes during setup.
		Activity add = Robolectric.buildActivity(AddCourseActivity.class).setup().get();
		assertEquals(LoginActivity.class.getName(), shadowOf(add).getNextStartedActivity().getComponent().getClassName());
		assertTrue(add.isFinishing());
	}

	@Test
	public void mapForAnAreaWithNoPlacesSaysSo() throws Exception {
		// An AREA with no places ends in a no-related-results toast.
		Screens.launch(new Intent(RuntimeEnvironment.getApplication(), BaiduMapActivity.class).putExtra("AREA", "火星"), 300);
		Screens.until(() -> "未找到关联结果".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("未找到关联结果", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void mapStartsAtTheDeviceLocationAndATapListsPlacesNearby() throws Exception {
		// Without AREA the map starts at the device location. A tap at the map's centre lists
		// places near that point, and picking the first returns its latitude as text.
		Activity map = Screens.launch(new Intent(RuntimeEnvironment.getApplication(), BaiduMapActivity.class), 300);
		ListView results = (ListView) map.findViewById(R.id.result_list_view);
		Screens.until(() -> results.getAdapter().getCount() > 1);
		assertEquals("深圳市福田区福中三路市民中心", text(row(results, 0).findViewById(R.id.text_sigin_item_name)));
		View mapView = map.findViewById(R.id.bmapView);
		long t = SystemClock.uptimeMillis();
		mapView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, mapView.getWidth() / 2f, mapView.getHeight() / 2f, 0));
		mapView.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_UP, mapView.getWidth() / 2f, mapView.getHeight() / 2f, 0));
		Screens.until(() -> "深圳市民中心".equals(text(row(results, 0).findViewById(R.id.text_sigin_item_name))));
		assertEquals("福中三路市民中心", text(row(results, 0).findViewById(R.id.text_sigin_item_state)));
		row(results, 0).findViewById(R.id.text_sigin_item_select).performClick();
		assertEquals("22.5433", shadowOf(map).getResultIntent().getStringExtra("Latitude"));
	}

	// ---- helpers ----

	private FragmentActivity coursesTab(String mobile, int count) throws Exception {
		// Logs in with abc123. The pull list exists only once tab 1 shows, so the wait checks for
		// it before counting the courses the caller expects.
		MainTabActivity tab = Screens.tabs(mobile, "abc123").get();
		((FragmentTabHost) tab.findViewById(android.R.id.tabhost)).setCurrentTab(1);
		Screens.until(() -> tab.findViewById(R.id.pullrefresh) != null && courses(tab).getAdapter().getCount() == count);
		return tab;
	}

	/** Publish step 1 with the last teaching place kept from an earlier course, subject 英语 and level 初级. */
	private static Activity stepTwo(FragmentActivity tab) throws Exception {
		PreferenceUtils.put(tab, "shangquanName", "南山区 粤海街道");
		PreferenceUtils.put(tab, "shangquan", "440305001");
		PreferenceUtils.put(tab, "adress", "科技园南区");
		PreferenceUtils.put(tab, "Longitude", "113.9443");
		PreferenceUtils.put(tab, "Latitude", "22.5226");
		Activity add = Screens.launch(new Intent(tab, AddCourseActivity.class), 300);
		// Because of the stored place, the map status reads as marked as soon as the screen opens.
		assertEquals("已标注上课地点", text(add.findViewById(R.id.add_course_map_status)));
		Screens.until(() -> true);
		pickSingle(add, R.id.add_course_subject_layout, "英语");
		pickSingle(add, R.id.add_course_course_type_layout, "初级");
		// Waiting for the template's third line proves the template arrived before the submit; the
		// mode passed on is large class.
		Screens.until(() -> "阅读与写作入门".equals(text(add.findViewById(R.id.add_course_info_text3))));
		add.findViewById(R.id.btn_add_course_submit).performClick();
		Intent next = shadowOf(add).getNextStartedActivity();
		assertEquals("大课", next.getStringExtra("SCHEDULEMODE"));
		return Screens.launch(next, 300);
	}

	/** Opens the course's detail screen from its row and waits for the details. */
	private static Activity details(FragmentActivity tab, int id) throws Exception {
		ListView list = courses(tab);
		// Clicks the row whose item id matches. If none matches, no activity is started and the
		// test fails on the null intent.
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			if (((com.zallaro.runedu.vo.ScheduleHomeInfo) list.getAdapter().getItem(i)).id == id) {
				list.performItemClick(null, i, i);
			}
		}
		Intent next = shadowOf(tab).getNextStartedActivity();
		assertEquals(ScheduleDetailsActivity.class.getName(), next.getComponent().getClassName());
		Activity detail = Screens.launch(next, 300);
		// The order-operate text becomes visible once the details have loaded, so it marks the
		// screen as ready.
		Screens.until(() -> detail.findViewById(R.id.schedule_details_order_operate_textview).getVisibility() == View.VISIBLE);
		return detail;
	}

	private static Dialog menu(Activity detail) {
		// The top-right button opens the course menu, which is then the newest dialog.
		detail.findViewById(R.id.base_right_btn).performClick();
		return ShadowDialog.getLatestDialog();
	}

	/** The course as the replacement server holds it. */
	private static JsonObject course(int csid) throws Exception {
		// The course is the b object of the detail reply.
		return Screens.call("GET", "/course/service/detail", "csid=" + csid).getAsJsonObject("b");
	}

	private static ListView courses(Activity tab) {
		return ((PullToRefreshListView) tab.findViewById(R.id.pullrefresh)).getRefreshableView();
	}

	private static View view(FragmentActivity tab, String fragment) {
		// Fragments are found by tag; the publish button lives in the Schedule fragment's view.
		return tab.getSupportFragmentManager().findFragmentByTag(fragment).getView();
	}

	private static View row(ListView list, int i) {
		// Builds a fresh row from the adapter, so a row can be read even when it is not laid out
		// on screen.
		return list.getAdapter().getView(i, null, list);
	}

	private static PopupWindow popup() {
		// The newest popup the application has shown.
		return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
	}

	private static NumberPicker[] wheels(View root) {
		return Screens.views(root, NumberPicker.class).toArray(new NumberPicker[0]);
	}

	private static void confirm(PopupWindow popup) {
		// The first Button in the popup's view tree confirms it.
		Screens.views(popup.getContentView(), Button.class).get(0).performClick();
	}

	/** Opens a one-column picker and confirms the entry with this text. */
	private static void pickSingle(Activity screen, int row, String item) throws Exception {
		screen.findViewById(row).performClick();
		Screens.until(() -> popup() != null && popup().isShowing());
		NumberPicker wheel = wheels(popup().getContentView())[0];
		// The wheel value is the index of the wanted text among the displayed values.
		wheel.setValue(java.util.Arrays.asList(wheel.getDisplayedValues()).indexOf(item));
		confirm(popup());
	}

	/** Presses submit and checks the alert it shows. */
	private static void submit(Activity screen, String alert) throws Exception {
		// Each screen has its own submit id. The alert is read from the newest dialog and
		// dismissed with its cancel button so the next submit starts clean.
		int id = screen instanceof AddCourseActivity ? R.id.btn_add_course_submit
				: screen instanceof ModifCourseActivity ? R.id.mydetails : R.id.submit;
		screen.findViewById(id).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertEquals(alert, text(dialog.findViewById(R.id.dialog_message_message)));
		dialog.findViewById(R.id.dialog_message_button_cancel).performClick();
		Screens.until(() -> true);
	}

	private static String text(View view) {
		return ((TextView) view).getText().toString();
	}
}

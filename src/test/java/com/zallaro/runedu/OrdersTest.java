/*
 * Drives the Orders tab and the screens it opens under Robolectric against stub servers. Each test
 * logs in through login(), which keeps the ActivityController in main so that tests can later call
 * pause().resume() and then wait for the list to show changes made on a child screen. Rows are
 * inspected by asking the list adapter to draw them (row, rowTexts), so rows that are off screen
 * count as well. Network and server work finishes asynchronously, so every check that follows a
 * click first polls with Screens.until. The filter and pull helpers, pick and pull, simulate
 * dropdown picks and drag gestures.
 */
package com.zallaro.runedu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.SystemClock;
import android.support.v4.app.FragmentTabHost;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.zallaro.runedu.activity.ClassPlanActivity;
import com.zallaro.runedu.activity.MainTabActivity;
import com.zallaro.runedu.activity.OrderDetailsActivity;
import com.zallaro.runedu.activity.RetireClassActivity;
import com.zallaro.runedu.activity.ScheduleDetailsActivity;
import com.zallaro.runedu.activity.StudentInfoActivity;
import com.zallaro.runedu.view.pull.PullToRefreshListView;
import com.zallaro.runedu.vo.ScheduleHomeInfo;
import com.zallaro.runedu.vo.order.OrderModel;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** Orders tab: browse, confirm a class, order detail, drop a student, jump from a course. */
@RunWith(RobolectricTestRunner.class)
public class OrdersTest {
	/**
	 * Set by login; null until a test has logged in.
	 */
	private ActivityController<MainTabActivity> main;

	@Before
	public void servers() throws Exception {
		Screens.startServers();
	}

	@Test
	public void browseOrdersWithFiltersAndErrorView() throws Exception {
		Activity tab = login("13800138000");
		List<String> texts = Screens.texts(tab);
		// Adds the texts of every row as the adapter draws it, whether or not that row is laid out
		// on screen.
		texts.addAll(rowTexts(tab));
		for (String t : new String[]{"我的订单", "全部课程", "全部", "学员:李小华", "进行中", "退课中", "已结束", "奥数思维提升",
				"一对一", "大课", "预付费", "后付费", "第4节课已经上完"}) {
			assertTrue(t + " in " + texts, texts.contains(t));
		}
		// The 13800138000 account has 5 orders in the stubs. A course filter narrows this to 2,
		// going back to all courses restores 5, and the finished filter leaves the single order
		// 503.
		assertEquals(5, orders(tab).getAdapter().getCount());

		tab.findViewById(R.id.course_frameLayout).performClick();
		pick(tab, "少儿英语", 2);
		assertEquals("少儿英语", label(tab, R.id.course_text));
		assertEquals(2, orders(tab).getAdapter().getCount());
		tab.findViewById(R.id.status_frameLayout).performClick();
		pick(tab, "正在进行", 2);
		assertEquals("正在进行", label(tab, R.id.status_text));
		tab.findViewById(R.id.course_frameLayout).performClick();
		pick(tab, "全部课程", 5);
		tab.findViewById(R.id.status_frameLayout).performClick();
		pick(tab, "已结束", 1);
		assertEquals(1, orders(tab).getAdapter().getCount());
		assertEquals(503, ((OrderModel) orders(tab).getAdapter().getItem(0)).getId());

		ConnectivityManager cm = (ConnectivityManager) tab.getSystemService(Context.CONNECTIVITY_SERVICE);
		android.net.NetworkInfo network = cm.getActiveNetworkInfo();
		// With no active network, a pull-down refresh must show the error view instead of the
		// list.
		shadowOf(cm).setActiveNetworkInfo(null);
		pull(tab, true);
		assertEquals(View.VISIBLE, tab.findViewById(R.id.order_error_llt).getVisibility());
		shadowOf(cm).setActiveNetworkInfo(network);
		View error = tab.findViewById(R.id.order_error_llt);
		// Only an ACTION_DOWN is sent; the test expects the error view to reload on that alone
		// once the network is back.
		error.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
		// The reload must bring the list back with all 5 orders, which also shows that the filters
		// were reset.
		Screens.until(() -> orders(tab).isShown() && orders(tab).getAdapter().getCount() == 5);
		assertEquals(View.GONE, tab.findViewById(R.id.order_error_llt).getVisibility());
	}

	@Test
	public void avatarOpensStudentInfo() throws Exception {
		Activity tab = login("13800138000");
		row(tab, 502).findViewById(R.id.item_my_order_avatar).performClick();
		Intent next = shadowOf(tab).getNextStartedActivity();
		assertEquals(StudentInfoActivity.class.getName(), next.getComponent().getClassName());
		Activity info = Screens.launch(next, 300);
		List<String> texts = Screens.texts(info);
		assertTrue(texts.toString(), texts.contains("张明"));
		assertTrue(texts.toString(), texts.contains(info.getString(R.string.text_male)));
		assertTrue(texts.toString(), texts.contains("数学"));
	}

	@Test
	public void confirmLaterClassFromRowThroughDialog() throws Exception {
		Activity tab = login("13800138000");
		// Order 501 has class 4 done, so its row asks about class 4.
		row(tab, 501).findViewById(R.id.item_my_order_confirm).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertEquals("确认第4节课是否已上完?", ((TextView) dialog.findViewById(R.id.dialog_message_message)).getText().toString());
		// The button with id dialog_message_button_cancel is the one the test expects to carry out
		// the confirm: afterwards the row reports class 5 as done.
		dialog.findViewById(R.id.dialog_message_button_cancel).performClick();
		Screens.until(() -> rowTexts(tab).contains("第5节课已经上完"));
		assertTrue(rowTexts(tab).contains("第5节课已经上完"));
	}

	@Test
	public void firstClassOfMultiClassOrderNeedsClassPlan() throws Exception {
		Activity tab = login("13800138000");
		// For order 505 the confirm opens ClassPlanActivity for class 1 instead of a dialog.
		row(tab, 505).findViewById(R.id.item_my_order_confirm).performClick();
		Intent next = shadowOf(tab).getNextStartedActivity();
		assertEquals(ClassPlanActivity.class.getName(), next.getComponent().getClassName());
		assertEquals(505, next.getIntExtra("orderId", 0));
		assertEquals(1, next.getIntExtra("classNo", 0));
		Activity plan = Screens.launch(next, 300);
		Screens.quiet();
		plan.findViewById(R.id.confirm_button).performClick();
		// An empty plan is refused with a toast and the screen stays open.
		assertEquals("请填写上课时间", Screens.toast());
		assertFalse(plan.isFinishing());
		((EditText) plan.findViewById(R.id.plan_input)).setText("每周日下午2点，先练字母发音");
		plan.findViewById(R.id.confirm_button).performClick();
		Screens.until(plan::isFinishing);
		assertTrue(plan.isFinishing());
		// Pausing and resuming the tab, then polling, lets the list pick up the confirmed class.
		main.pause().resume();
		Screens.until(() -> rowTexts(tab).contains("第2节课已经上完"));
		assertTrue(rowTexts(tab).contains("第2节课已经上完"));
	}

	@Test
	public void orderDetailShowsFeeProgressAndClasses() throws Exception {
		Activity tab = login("13800138000");
		ConnectivityManager cm = (ConnectivityManager) tab.getSystemService(Context.CONNECTIVITY_SERVICE);
		android.net.NetworkInfo network = cm.getActiveNetworkInfo();
		shadowOf(cm).setActiveNetworkInfo(null);
		// Built directly while offline, so neither button on the detail screen may start anything.
		Activity early = Robolectric.buildActivity(OrderDetailsActivity.class, new Intent(tab, OrderDetailsActivity.class).putExtra("orderId", 501))
				.setup().get();
		early.findViewById(R.id.confirm_button).performClick();
		early.findViewById(R.id.schedule_detail).performClick();
		assertEquals(null, shadowOf(early).getNextStartedActivity());
		shadowOf(cm).setActiveNetworkInfo(network);
		// With the network back, the detail is opened from the list row as a user would.
		Activity detail = detail(tab, 501);
		List<String> texts = Screens.texts(detail);
		for (String t : new String[]{"订单详情", "进行中", "学员:李小华", "小学数学", "奥数思维提升", "一对一", "预付费", "10节课1400.00元",
				"第4节课已经上完", "第1节课", "已支付", "2016-01-16 11:00:00"}) {
			assertTrue(t + " in " + texts, texts.contains(t));
		}
		detail.findViewById(R.id.schedule_detail).performClick();
		Intent next = shadowOf(detail).getNextStartedActivity();
		assertEquals(ScheduleDetailsActivity.class.getName(), next.getComponent().getClassName());
		// Order 501's schedule link carries schedule id 301.
		assertEquals(301, next.getIntExtra("scheduleid", 0));
	}

	@Test
	public void confirmFromDetailOfPostpaidOrderWaitsForPayment() throws Exception {
		Activity tab = login("13800138000");
		Activity detail = detail(tab, 502);
		// Postpaid order 502 shows the confirm block before the class is confirmed.
		assertTrue(detail.findViewById(R.id.confirm_layout).isShown());
		detail.findViewById(R.id.confirm_button).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertEquals("确认第2节课是否已上完?", ((TextView) dialog.findViewById(R.id.dialog_message_message)).getText().toString());
		dialog.findViewById(R.id.dialog_message_button_cancel).performClick();
		// After confirming, the detail must wait for payment and hide the confirm block. The list
		// row must then show the waiting state without a visible confirm button.
		Screens.until(() -> Screens.texts(detail).contains("等待学员支付"));
		assertTrue(Screens.texts(detail).contains("第3节课已经上完"));
		assertFalse(detail.findViewById(R.id.confirm_layout).isShown());
		main.pause().resume();
		Screens.until(() -> rowTexts(tab).contains("第2节课已经上完,等待学员支付"));
		assertFalse(row(tab, 502).findViewById(R.id.item_my_order_confirm).getVisibility() == View.VISIBLE);
	}

	@Test
	public void dropStudentWithReason() throws Exception {
		Activity tab = login("13800138000");
		Activity detail = detail(tab, 501);
		detail.findViewById(R.id.retire_button).performClick();
		// The drop screen is started for a result, so the Intent is taken from the
		// started-for-result record.
		Intent next = shadowOf(detail).getNextStartedActivityForResult().intent;
		Activity retire = Screens.launch(next, 300);
		assertEquals(RetireClassActivity.class, retire.getClass());
		for (String reason : RetireClassActivity.reasonTexts) {
			// Each reason is drawn with two leading spaces.
			assertTrue(reason, Screens.texts(retire).contains("  " + reason));
		}
		((RadioButton) retire.findViewById(R.id.my_class_details_order_reason_radiobutton_f)).setChecked(true);
		retire.findViewById(R.id.my_class_details_submit_button).performClick();
		assertEquals(10000, shadowOf(retire).getResultCode());
		// Robolectric does not route the result between these separately built activities, so
		// result code 10000 and its Intent are handed to the detail screen by hand.
		shadowOf(detail).receiveResult(next, 10000, shadowOf(retire).getResultIntent());
		Screens.until(() -> Screens.texts(detail).contains("等待退课"));
		assertTrue(Screens.texts(detail).contains("退课原因:其他原因"));
		main.pause().resume();
		// row returns null while order 501 is missing from the reloaded list, so that case is
		// checked before its status is read.
		Screens.until(() -> row(tab, 501) != null
				&& "退课中".equals(((TextView) row(tab, 501).findViewById(R.id.item_my_order_status)).getText().toString()));
		assertEquals("退课中", ((TextView) row(tab, 501).findViewById(R.id.item_my_order_status)).getText().toString());
	}

	@Test
	public void ordersOfACourseFromTheCourseList() throws Exception {
		Activity tab = login("13800138000");
		FragmentTabHost tabs = (FragmentTabHost) tab.findViewById(android.R.id.tabhost);
		// Tab 1 is the course list, read from the pullrefresh view.
		tabs.setCurrentTab(1);
		Screens.until(() -> tab.findViewById(R.id.pullrefresh) != null && courses(tab).getAdapter() != null
				&& courses(tab).getAdapter().getCount() > 0);
		ListView courses = courses(tab);
		View count = null;
		for (int i = 0; i < courses.getAdapter().getCount(); i++) {
			if (((ScheduleHomeInfo) courses.getAdapter().getItem(i)).id == 302) {
				count = courses.getAdapter().getView(i, null, courses).findViewById(R.id.item_schedule_order_count);
			}
		}
		// Course 302 shows 2 orders. Clicking that count must switch to tab 0 with the course
		// filter set to that course and 2 rows.
		assertEquals("2个订单", ((TextView) count).getText().toString());
		count.performClick();
		Screens.until(() -> tabs.getCurrentTab() == 0 && tab.findViewById(R.id.order_list) != null
				&& "少儿英语".equals(label(tab, R.id.course_text)) && orders(tab).getAdapter().getCount() == 2);
		assertEquals("少儿英语", label(tab, R.id.course_text));
		assertEquals(2, orders(tab).getAdapter().getCount());
	}

	@Test
	public void pullUpLoadsNextPageAndPullDownStartsOver() throws Exception {
		// The 13800138002 account holds more orders than one page: the first page shows 15, a
		// pull-up adds 2 to make 17, and a pull-down starts over at 15.
		Activity tab = login("13800138002");
		assertEquals(15, orders(tab).getAdapter().getCount());
		pull(tab, false);
		Screens.until(() -> orders(tab).getAdapter().getCount() == 17);
		assertEquals(17, orders(tab).getAdapter().getCount());
		pull(tab, true);
		Screens.until(() -> orders(tab).getAdapter().getCount() == 15);
		assertEquals(15, orders(tab).getAdapter().getCount());
	}

	/**
	 * Returns only when the order list exists and holds at least one row, so callers can look rows
	 * up at once.
	 */
	private Activity login(String mobile) throws Exception {
		main = Screens.tabs(mobile, "abc123");
		MainTabActivity tab = main.get();
		Screens.until(() -> tab.findViewById(R.id.order_list) != null && orders(tab).getAdapter().getCount() > 0);
		return tab;
	}

	private Activity detail(Activity tab, int orderId) throws Exception {
		row(tab, orderId).findViewById(R.id.item_my_order_details_layout).performClick();
		Intent next = shadowOf(tab).getNextStartedActivity();
		assertEquals(OrderDetailsActivity.class.getName(), next.getComponent().getClassName());
		Activity detail = Screens.launch(next, 300);
		// The student name is read from the list's own model for that order, so no test data is
		// written out here.
		Screens.until(() -> Screens.texts(detail).contains("订单详情") && Screens.texts(detail).contains("学员:"
				+ ((OrderModel) orders(tab).getAdapter().getItem(position(tab, orderId))).getStudent().getName()));
		return detail;
	}

	private static ListView orders(Activity tab) {
		return ((PullToRefreshListView) tab.findViewById(R.id.order_list)).getRefreshableView();
	}

	private static ListView courses(Activity tab) {
		return ((PullToRefreshListView) tab.findViewById(R.id.pullrefresh)).getRefreshableView();
	}

	private static int position(Activity tab, int orderId) {
		ListView list = orders(tab);
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			if (((OrderModel) list.getAdapter().getItem(i)).getId() == orderId) {
				return i;
			}
		}
		// -1 means the order is not in the adapter; row turns this into null.
		return -1;
	}

	/** The row of the order as the list's adapter draws it. */
	static View row(Activity tab, int orderId) {
		ListView list = orders(tab);
		int i = position(tab, orderId);
		// A null convertView makes the adapter draw a fresh row from its current data.
		return i < 0 ? null : list.getAdapter().getView(i, null, list);
	}

	/** The visible texts of every row of the order list, as its adapter draws them. */
	private static List<String> rowTexts(Activity tab) {
		List<String> texts = new ArrayList<String>();
		ListView list = orders(tab);
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			texts.addAll(Screens.texts(list.getAdapter().getView(i, null, list)));
		}
		return texts;
	}

	private static String label(Activity tab, int id) {
		return ((TextView) tab.findViewById(id)).getText().toString();
	}

	/** Picks an entry of the open filter dropdown and waits until the list holds the orders it selects. */
	private static void pick(Activity tab, String name, int orders) throws Exception {
		// The open dropdown is the first child of maskLlt. If no entry matches name, nothing is
		// clicked and the wait below depends on the count alone.
		ListView dropdown = (ListView) ((android.view.ViewGroup) tab.findViewById(R.id.maskLlt)).getChildAt(0);
		for (int i = 0; i < dropdown.getAdapter().getCount(); i++) {
			View item = dropdown.getAdapter().getView(i, null, dropdown);
			if (name.equals(text(item))) {
				dropdown.performItemClick(item, i, i);
				break;
			}
		}
		Screens.until(() -> orders(tab).getAdapter().getCount() == orders);
	}

	/**
	 * Depth first, it returns the text of the first TextView found, or null when the view holds
	 * none.
	 */
	private static String text(View view) {
		if (view instanceof TextView) {
			return ((TextView) view).getText().toString();
		}
		if (view instanceof android.view.ViewGroup) {
			for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
				String t = text(((android.view.ViewGroup) view).getChildAt(i));
				if (t != null) {
					return t;
				}
			}
		}
		return null;
	}

	/** Drags the order list down from its top (refresh) or up from its end (next page). */
	private static void pull(Activity tab, boolean down) throws Exception {
		PullToRefreshListView pull = (PullToRefreshListView) tab.findViewById(R.id.order_list);
		// The target is row 0 for a pull-down and the last row for a pull-up; on an empty list the
		// pull-up target is -1.
		int end = down ? 0 : orders(tab).getAdapter().getCount() - 1;
		orders(tab).setSelection(end);
		// The drag only works from the list edge, so it waits until that row is visible, or until
		// the list has no children at all.
		Screens.until(() -> orders(tab).getChildCount() == 0
				|| (down ? orders(tab).getFirstVisiblePosition() : orders(tab).getLastVisiblePosition()) == end);
		// A pull-down starts at y 50 and moves to 200 and then 500. A pull-up starts at 600 and
		// moves to 450 and then 150, which is 450 pixels of travel either way.
		float from = down ? 50 : 600;
		float step = down ? 150 : -150;
		long t = SystemClock.uptimeMillis();
		pull.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, from, 0));
		pull.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 100, from + step, 0));
		pull.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 100, from + 3 * step, 0));
		pull.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, 100, from + 3 * step, 0));
		// Returns once the refresh or load the gesture started has finished.
		Screens.until(() -> !pull.isRefreshing());
	}
}

/*
 * Renders orders as list rows and routes each row's taps to small listener classes in this
 * package. getView fills an OrderViewHolder per recycled row, then branches on displayStatus.
 * Status 1 shows progress and, when allowed, a confirm button wired to ConfirmClickListener, while
 * 2 and any other value hide the actions. A confirm tap ends in confirmClass, which posts the next
 * class number and hands the reply to ConfirmResponseHandler. That handler calls the fragment's
 * onUpdate on success. addOrders appends orders or replaces them.
 */
package com.zallaro.runedu.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zallaro.runedu.R;
import com.zallaro.runedu.fragment.OrderUpdateListener;
import com.zallaro.runedu.upload.ApiRequester;
import com.zallaro.runedu.vo.TeacherModel;
import com.zallaro.runedu.vo.order.OrderModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OrderListAdapter extends BaseAdapter {

	/**
	 * Package-visible so the listener and response classes can start activities and show toasts
	 * with it.
	 */
	Context context;

	private List<OrderModel> orders;

	private LayoutInflater inflater;

	private TeacherModel teacher;

	/**
	 * Notified through onUpdate after a successful class confirmation so the list can be reloaded.
	 */
	OrderUpdateListener fragment;

	public OrderListAdapter(Context context, List<OrderModel> orders,
			TeacherModel teacher, OrderUpdateListener fragment) {
		super();
		this.context = context;
		this.orders = orders;
		// The cast requires context to be an Activity, and any other Context throws
		// ClassCastException here.
		this.inflater = ((Activity) context).getLayoutInflater();

		// A null list is replaced by an empty one, so getCount returns 0 and addOrders has a list
		// to add to.
		if (orders == null) {
			this.orders = new ArrayList<OrderModel>();
		}

		this.teacher = teacher;
		this.fragment = fragment;
	}

	@Override
	public int getCount() {
		return orders == null ? 0 : orders.size();
	}

	@Override
	public Object getItem(int position) {
		return getOrder(position);
	}

	public OrderModel getOrder(int position) {
		return orders.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressWarnings("deprecation")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		final OrderModel orderModel = orders.get(position);
		OrderViewHolder holder;

		// Views are found once per inflated row and come back through the tag afterwards.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_my_order, null);
			holder = new OrderViewHolder();

			holder.studentName = (TextView) convertView
					.findViewById(R.id.item_my_order_student_name);
			holder.avatar = (ImageView) convertView
					.findViewById(R.id.item_my_order_avatar);
			holder.statusText = (TextView) convertView
					.findViewById(R.id.item_my_order_status);
			holder.courseName = (TextView) convertView
					.findViewById(R.id.item_my_order_course_title);
			holder.courseTitle = (TextView) convertView
					.findViewById(R.id.item_my_order_course_name);
			holder.teachModeText = (TextView) convertView
					.findViewById(R.id.item_my_order_course_teach_mode);
			holder.payTypeText = (TextView) convertView
					.findViewById(R.id.item_my_order_pay_type);
			holder.progressText = (TextView) convertView
					.findViewById(R.id.item_my_order_progress);
			holder.confirmButton = (Button) convertView
					.findViewById(R.id.item_my_order_confirm);
			holder.detailsLayout = (LinearLayout) convertView
					.findViewById(R.id.item_my_order_details_layout);
			holder.actionLayout = (LinearLayout) convertView
					.findViewById(R.id.item_my_order_action_layout);
			convertView.setTag(holder);
		} else {
			holder = (OrderViewHolder) convertView.getTag();
		}

		if (orderModel != null) {
			// Without a student this prefix is shown as is. With a student, an empty name falls
			// back to the 暂无 label.
			String studentNamePrefix = "学员：";
			if (orderModel.getStudent() != null) {
				String studentName = TextUtils.isEmpty(orderModel.getStudent()
						.getName()) ? "暂无" : orderModel.getStudent().getName();
				studentNamePrefix = "学员:" + studentName;
			}
			holder.studentName.setText(studentNamePrefix);

			// Listeners are replaced on every bind so that a recycled row acts on the order it now
			// shows.
			holder.avatar.setOnClickListener(new AvatarClickListener(this,
					orderModel));

			if (orderModel.getDisplayStatus() == 1) {
				holder.actionLayout.setVisibility(View.VISIBLE);

				holder.statusText.setText("进行中");
				holder.statusText
						.setTextColor(context.getResources().getColor(
								R.color.theme_color));

				// The default progress text names the next class, confirmedClassNum + 1, with the
				// number wrapped in a font tag for Html.fromHtml.
				String text = "第<font color='#E57F11'>"
						+ (orderModel.getConfirmedClassNum() + 1)
						+ "</font>节课已经上完";
				// A postpaid order whose closed count differs from its confirmed count names the
				// confirmed class and offers no confirm button, so confirmed 2 and closed 1 shows
				// class 2 awaiting payment. A prepaid order, or one with equal counts such as 2
				// and 2, shows class 3 with the button.
				if (!orderModel.isPrepay()
						&& orderModel.getClosedClassNum() != orderModel
								.getConfirmedClassNum()) {
					text = "第<font color='#E57F11'>"
							+ orderModel.getConfirmedClassNum()
							+ "</font>节课已经上完,等待学员支付";
					holder.progressText.setText(Html.fromHtml(text));
					holder.progressText.setVisibility(View.VISIBLE);
					holder.confirmButton.setVisibility(View.GONE);
				} else {
					holder.progressText.setText(Html.fromHtml(text));
					holder.progressText.setVisibility(View.VISIBLE);
					holder.confirmButton.setVisibility(View.VISIBLE);
					holder.confirmButton
							.setOnClickListener(new ConfirmClickListener(this,
									orderModel));
				}
			} else if (orderModel.getDisplayStatus() == 2) {
				holder.statusText.setText("退课中");
				holder.statusText
						.setTextColor(context.getResources().getColor(
								R.color.orange));
				holder.progressText.setText("");
				holder.confirmButton.setVisibility(View.GONE);
				holder.actionLayout.setVisibility(View.GONE);
			} else {
				holder.statusText.setText("已结束");
				holder.progressText.setVisibility(View.GONE);
				holder.actionLayout.setVisibility(View.GONE);
				holder.statusText
						.setTextColor(context.getResources().getColor(
								R.color.orange));
				holder.confirmButton.setVisibility(View.GONE);
			}

			// A missing course shows the 待定 name, an empty title and teach mode 0, which
			// getTeachModeText maps to its default label.
			holder.courseName
					.setText(orderModel.getCourse() == null ? "待定" : orderModel
							.getCourse().getName());

			holder.courseTitle.setText(orderModel.getCourse() == null ? ""
					: orderModel.getCourse().getTitle());
			holder.teachModeText.setText(getTeachModeText(orderModel
					.getCourse() == null ? 0 : orderModel.getCourse()
					.getTeachMode()));
			holder.payTypeText
					.setText(orderModel.isPrepay() ? "预付费" : "后付费");

			holder.detailsLayout
					.setOnClickListener(new OrderDetailsClickListener(this,
							orderModel));
		}
		return convertView;
	}

	/**
	 * With isRefresh the current rows are cleared first, and otherwise the new orders are appended
	 * after the existing ones. The orders argument must not be null, since addAll is called on it.
	 */
	public void addOrders(List<OrderModel> orders, boolean isRefresh) {
		if (this.orders == null) {
			this.orders = new ArrayList<OrderModel>();
		}
		if (isRefresh) {
			this.orders.clear();
		}
		this.orders.addAll(orders);
		notifyDataSetChanged();
	}

	/**
	 * Maps teach modes 1, 2 and 3 to their labels. Any other value, including the 0 passed for a
	 * missing course, returns 待定.
	 */
	public static String getTeachModeText(int teachMode) {
		String text = "待定";
		switch (teachMode) {
		case 1:
			text = "大课";
			break;
		case 2:
			text = "一对一";
			break;
		case 3:
			text = "老师上门";
			break;
		default:
			break;
		}
		return text;
	}

	/**
	 * Posts orderId and classNo = confirmedClassNum + 1 to /order/class/confirm, so an order with
	 * 0 confirmed classes posts classNo 1.
	 */
	void confirmClass(OrderModel orderModel) {
		Map<String, String> bodyMap = new HashMap<String, String>();
		bodyMap.put("orderId", orderModel.getId() + "");
		bodyMap.put("classNo", (orderModel.getConfirmedClassNum() + 1) + "");

		ApiRequester requester = new ApiRequester();
		requester.requestHttp(context, 0, 0, "/order/class/confirm", bodyMap,
				"confirm", true);

		requester.setCallback(new ConfirmResponseHandler(this));
	}
}

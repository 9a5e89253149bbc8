/*
 * Shows one order to the signed-in teacher and lets them confirm classes, open the course or apply
 * to withdraw. onCreate needs an orderId extra and a cached teacher profile, and finishes the
 * activity without either. It then calls loadOrderDetail, which posts to /order/detail with an
 * OrderDetailCallback. refreshOrder draws whatever is in the order field, and stays blank while
 * that field is null. The retire button opens RetireClassActivity under request code 10000.
 * onActivityResult passes the chosen reason index to applyRefund, which posts it to
 * /order/refund/apply. confirmClass posts the next class number to /order/class/confirm.
 */
package com.zallaro.runedu.activity;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zallaro.runedu.R;
import com.zallaro.runedu.adapter.ClassConfirmAdapter;
import com.zallaro.runedu.adapter.OrderListAdapter;
import com.zallaro.runedu.base.TopBaseActivity;
import com.zallaro.runedu.upload.ApiRequester;
import com.zallaro.runedu.utils.JsonUtils;
import com.zallaro.runedu.utils.PreferenceUtils;
import com.zallaro.runedu.view.DialogHelper;
import com.zallaro.runedu.vo.TeacherModel;
import com.zallaro.runedu.vo.order.ClassConfirmModel;
import com.zallaro.runedu.vo.order.OrderDetail;
import com.zallaro.runedu.vo.order.RefundInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 订单详情
 */
public class OrderDetailsActivity extends TopBaseActivity implements
        View.OnClickListener {

    /**
     * Built again on every refreshOrder over the order's class confirmations, then set on
     * classListView.
     */
    private ClassConfirmAdapter classAdapter;

    /**
     * Package-visible and never set by this class. While it is null, refreshOrder draws nothing
     * and the confirm and schedule clicks do nothing. confirmClass and applyRefund dereference it
     * without a check.
     */
    OrderDetail order;
    private TextView refundReasonView;
    private TextView studentView;
    private ImageView phoneIcon;
    private TextView statusView;
    private TextView courseNameView;
    private TextView courseTitleView;
    private TextView teachModeView;
    private TextView feeView;
    private TextView payTypeView;
    private TextView progressView;
    private Button confirmButton;
    private ListView classListView;
    private LinearLayout confirmLayout;
    private Button retireButton;
    private RelativeLayout payLayout;
    private LinearLayout scheduleLayout;
    /**
     * -1 means no id. An extra that really equals -1 is also treated as missing, and the activity
     * finishes.
     */
    private int orderId = -1;
    /**
     * Parsed from the profile JSON cached under com.key.personInfo. Here it is only used to finish
     * the activity when no profile is cached.
     */
    private TeacherModel teacher;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_details);
        Intent intent = getIntent();
        // The same extra is read twice: once to test it and once to store it.
        if (intent == null || intent.getIntExtra("orderId", -1) == -1) {
            finish();
        } else {
            orderId = intent.getIntExtra("orderId", -1);
            // Views must be bound before loadOrderDetail, so the response has fields to draw into.
            bindViews();
            teacher = JsonUtils.fromJson(PreferenceUtils.getString(this, "com.key.personInfo"), TeacherModel.class);
            if (teacher == null) {
                finish();
            } else {
                loadOrderDetail();
            }
        }
    }

    /**
     * Only three click targets are wired here. The student photo gets its listener in
     * refreshOrder, so it reacts only after an order has been drawn.
     */
    private void bindViews() {
        showBackButton();
        setTitleText("订单详情");
        refundReasonView = (TextView) findViewById(R.id.refund_reason);
        studentView = (TextView) findViewById(R.id.student_name);
        phoneIcon = (ImageView) findViewById(R.id.student_photo);
        statusView = (TextView) findViewById(R.id.order_status);
        courseNameView = (TextView) findViewById(R.id.course_name);
        courseTitleView = (TextView) findViewById(R.id.course_title);
        teachModeView = (TextView) findViewById(R.id.teach_mode);
        feeView = (TextView) findViewById(R.id.course_fee);
        payTypeView = (TextView) findViewById(R.id.pay_type);
        progressView = (TextView) findViewById(R.id.class_progress);
        confirmButton = (Button) findViewById(R.id.confirm_button);
        classListView = (ListView) findViewById(R.id.class_list);
        retireButton = (Button) findViewById(R.id.retire_button);
        confirmLayout = (LinearLayout) findViewById(R.id.confirm_layout);
        payLayout = (RelativeLayout) findViewById(R.id.layout_pay);
        scheduleLayout = (LinearLayout) findViewById(R.id.schedule_detail);
        confirmButton.setOnClickListener(this);
        retireButton.setOnClickListener(this);
        scheduleLayout.setOnClickListener(this);
    }

    /**
     * 刷新订单信息
     */
    final void refreshOrder() {
        // With no order loaded, every view keeps its layout default.
        if (order != null) {

            // Prepaid orders show the prepaid amount; other orders show the total amount.
            String fee = order.isPrepay() ? order.getPrepayAmountPrice() : order.getAmountPrice();
            // Shows the confirmed count plus one, coloured. For example, 2 confirmed classes gives
            // "第<font>3</font>节课已经上完".
            String progress = "第" + "<font color='#E57F11'>" + (order.getConfirmedClassNum() + 1) + "</font>" +
                    "节课已经上完";

            // colour the text
            String feeText = order.getClassNum()
                    + "节课" + "<font color='#E57F11'>"
                    + fee + "</font>"
                    + "元";
            // colour the price text; an order without a course shows 待定 as the price
            String price = "<font color='#E57F11'>"
                    + (order.getCourse() == null ? "待定" : order.getCourse().getClassPrice())
                    + "元/节</font>";
            // A prepaid order with 10 classes at 500 shows "10节课500元", with the amount coloured. A
            // postpaid order shows the per-class price, or 待定 when there is no course, with the
            // base text set to black.
            if (order.isPrepay()) {
                feeView.setText(Html.fromHtml(feeText));
            } else {
                feeView.setTextColor(getResources().getColor(R.color.text_black));
                feeView.setText(Html.fromHtml(price));
            }
            // Display status 1 is in progress, 2 is waiting for withdrawal, and any other value is
            // shown as finished.
            if (order.getDisplayStatus() == 1) {
                statusView.setText("进行中");
                statusView.setTextColor(getResources().getColor(R.color.text_green));
                progressView.setText(Html.fromHtml(progress));
                ArrayList<ClassConfirmModel> confirms = order.getClassConfirms();
                confirmLayout.setVisibility(View.VISIBLE);
                // first class confirmation in status 3 or 4: show the pay layout instead of the confirm layout
                if (confirms != null && confirms.size() > 0
                        && (confirms.get(0).getStatus() == 3
                        || confirms.get(0).getStatus() == 4)
                        ) {
                    payLayout.setVisibility(View.VISIBLE);
                    confirmLayout.setVisibility(View.GONE);
                }
                // The confirm layout is visible only when the confirmed and closed counts match.
                // For example, 3 and 3 shows it, while 3 and 2 hides it.
                if (order.getConfirmedClassNum() == order.getClosedClassNum()) {
                    confirmLayout.setVisibility(View.VISIBLE);
                } else {
                    confirmLayout.setVisibility(View.GONE);
                }
                // The pay layout shows for any prepaid order. A postpaid order shows it only when
                // the two counts match. With 3 confirmed and 2 closed, a postpaid order hides both
                // layouts.
                if (order.isPrepay() || order.getClosedClassNum() == order.getConfirmedClassNum()) {
                    payLayout.setVisibility(View.VISIBLE);
                } else {
                    payLayout.setVisibility(View.GONE);
                }
            } else if (order.getDisplayStatus() == 2) {
                refundReasonView.setVisibility(View.VISIBLE);
                statusView.setText("等待退课");
                confirmLayout.setVisibility(View.GONE);
                payLayout.setVisibility(View.GONE);
                // Without refund info, the reason view is shown but keeps whatever text it already
                // had.
                RefundInfo refundInfo = order.getRefundInfo();
                if (refundInfo != null) {
                    if (refundInfo.isStuApply()) {
                        refundReasonView.setText("学员退课原因:" + refundInfo.getCause());
                    } else {
                        refundReasonView.setText("退课原因:" + refundInfo.getCause());
                    }
                }
            } else {
                RefundInfo refundInfo = order.getRefundInfo();
                // The reason appears only when there is refund info with a non-empty cause and a
                // refund status other than 3. Otherwise it is hidden.
                if (refundInfo != null && !TextUtils.isEmpty(refundInfo.getCause()) && refundInfo.getStatus() != 3) {
                    refundReasonView.setVisibility(View.VISIBLE);
                    if (refundInfo.isStuApply()) {
                        refundReasonView.setText("学员退课原因:" + refundInfo.getCause());
                    } else {
                        refundReasonView.setText("退课原因:" + refundInfo.getCause());
                    }
                } else {
                    refundReasonView.setVisibility(View.GONE);
                }
                statusView.setText("已结束");
                confirmLayout.setVisibility(View.GONE);
                payLayout.setVisibility(View.GONE);
            }
            studentView.setText(order.getStudent() != null ? "学员:"
                    + order.getStudent().getName() : "学员：");
            // The photo click handler reads order.getStudent() without a null check on order, and
            // that check is not needed because this listener is attached only here.
            phoneIcon.setOnClickListener(this);
            courseNameView.setText(order.getCourse() == null ? "待定" : order
                    .getCourse().getName());
            courseTitleView.setText(order.getCourse() == null ? "" : order.getCourse().getTitle());
            // Teach mode 0 is passed when the order has no course.
            teachModeView.setText(OrderListAdapter.getTeachModeText(order.getCourse() == null ? 0 : order
                    .getCourse().getTeachMode()));
            payTypeView.setText(order.isPrepay() ? "预付费" : "后付费");
            classAdapter = new ClassConfirmAdapter(this,
                    order.getClassConfirms());
            classListView.setAdapter(classAdapter);

            // An empty or null confirmation list gets a grey background so the empty area stands
            // out; a non-empty list gets white.
            if (order.getClassConfirms() == null
                    || order.getClassConfirms().size() == 0) {
                classListView.setBackgroundColor(Color.parseColor("#EDEDED"));
            } else {
                classListView.setBackgroundColor(Color.parseColor("#FFFFFF"));
            }
        }
    }

    @Override
    public void onClick(View v) {
        Intent intent = null;
        switch (v.getId()) {
            case R.id.confirm_button:
                // Nothing happens until the order detail has arrived.
                if (order == null) {
                    break;
                }
                // A multi-class order with nothing confirmed yet opens ClassPlanActivity for class
                // closed+1. Any other order asks whether class confirmed+1 is finished. For
                // example, 10 classes with 0 confirmed and 0 closed opens the plan for class 1. A
                // single-class order goes to the dialog for class 1.
                if (order.getConfirmedClassNum() == 0 && order.getClassNum() != 1) {
                    intent = new Intent(OrderDetailsActivity.this,
                            ClassPlanActivity.class);
                    intent.putExtra("orderId", order.getId());
                    intent.putExtra("classNo",
                            order.getClosedClassNum() + 1);
                    startActivity(intent);
                } else {
                    DialogHelper.showSingleButtonDialog(OrderDetailsActivity.this,
                            "确认第" + (order.getConfirmedClassNum() + 1) + "节课是否已上完?",
                            new OrderCancelListener(this));
                }
                break;
            case R.id.retire_button:
                intent = new Intent(this, RetireClassActivity.class);
                // onActivityResult responds only when both this request code and the result code
                // are 10000.
                startActivityForResult(intent, 10000);
                break;
            case R.id.student_photo:
                // ACTION_DIAL only opens the dialer with the number filled in; it does not place
                // the call. An order without a student has no number to dial.
                if (order.getStudent() != null) {
                    intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:"
                            + order.getStudent().getMobile()));
                    startActivity(intent);
                }
                break;
            case R.id.schedule_detail:
                // Opens the course once the order and its course have arrived.
                if (order != null && order.getCourse() != null) {
                    startActivity(new Intent(this, ScheduleDetailsActivity.class).putExtra("scheduleid", order.getCourse().getId()));
                }
                break;
            default:
                break;
        }
    }

    /**
     * 获取订单详情
     */
    final void loadOrderDetail() {
        ApiRequester requester = new ApiRequester();
        Map<String, String> params = new HashMap<>();
        params.put("orderId", orderId + "");
        requester.setCallback(new OrderDetailCallback(this));
        requester.requestHttp(this,
                0,
                0,
                "/order/detail",
                params,
                "info");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A result without data, or with any other code, is ignored. A missing reason extra
        // becomes -1, which applyRefund skips.
        if (requestCode == 10000 && resultCode == 10000 && data != null) {
            int pos = data.getIntExtra(RetireClassActivity.reasonExtraKey, -1);
            applyRefund(pos);
        }
    }

    /**
     * 确认上课
     */
    void confirmClass(String desc) {
        ApiRequester requester = new ApiRequester();
        Map<String, String> params = new HashMap<String, String>();
        params.put("orderId", "" + order.getId());
        params.put("classNo", "" + (order.getConfirmedClassNum() + 1));
        if (!TextUtils.isEmpty(desc)) {
            params.put("classplan", desc);
        }
        requester.requestHttp(this,
                0,
                0,
                "/order/class/confirm",
                params,
                "confirm");
        requester.setCallback(new ConfirmClassCallback(this));
    }

    /**
     * 申请退课
     */
    private void applyRefund(int pos) {
        if (pos != -1) {
            ApiRequester requester = new ApiRequester();
            Map<String, String> params = new HashMap<String, String>();
            params.put("orderId", "" + order.getId());
            params.put("cause", RetireClassActivity.reasonTexts[pos]);
            requester.setCallback(new RefundApplyCallback(this));
            requester.requestHttp(this,
                    0,
                    1,
                    "/order/refund/apply",
                    params,
                    "apply");
        }
    }
}

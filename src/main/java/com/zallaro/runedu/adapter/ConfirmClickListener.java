/*
 * Handles a tap on an order's confirm button, which either opens the class-plan screen or asks in
 * a dialog whether the next class is finished.
 */
package com.zallaro.runedu.adapter;

import android.content.Intent;
import android.view.View;

import com.zallaro.runedu.activity.ClassPlanActivity;
import com.zallaro.runedu.view.DialogHelper;
import com.zallaro.runedu.vo.order.OrderModel;

class ConfirmClickListener implements View.OnClickListener {

    private final OrderModel order;
    final OrderListAdapter adapter;

    ConfirmClickListener(OrderListAdapter adapter, OrderModel order) {
        this.adapter = adapter;
        this.order = order;
    }

    @Override
    public void onClick(View v) {
        // If no class is confirmed yet and the order has more than one class, the plan screen
        // opens for class closedClassNum + 1 (0 closed gives class 1). Otherwise a one-button
        // dialog asks about class confirmedClassNum + 1, so 2 confirmed asks about class 3.
        if (order.getConfirmedClassNum() == 0 && order.getClassNum() != 1) {

            Intent intent = new Intent(adapter.context, ClassPlanActivity.class);
            intent.putExtra("orderId", order.getId());
            intent.putExtra("classNo", order.getClosedClassNum() + 1);
            adapter.context.startActivity(intent);
        } else {
            DialogHelper.showSingleButtonDialog(adapter.context, "确认第" + (order.getConfirmedClassNum() + 1) + "节课是否已上完?", new ConfirmDialogCallback(this, order));
        }
    }
}

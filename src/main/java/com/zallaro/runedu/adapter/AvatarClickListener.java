/*
 * Created per row with that row's OrderModel. A tap starts StudentInfoActivity through the
 * adapter's context and passes the order's student under "com.key.studentInfo".
 */
package com.zallaro.runedu.adapter;

import android.content.Intent;
import android.view.View;

import com.zallaro.runedu.activity.StudentInfoActivity;
import com.zallaro.runedu.vo.order.OrderModel;

/**
 * Opens the student info screen for the student of the tapped row.
 */
class AvatarClickListener implements View.OnClickListener {

    private final OrderModel order;
    final OrderListAdapter adapter;

    AvatarClickListener(OrderListAdapter adapter, OrderModel order) {
        this.adapter = adapter;
        this.order = order;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.context, StudentInfoActivity.class);
        // The student is read at tap time from the order captured when the listener was made.
        intent.putExtra("com.key.studentInfo", order.getStudent());
        adapter.context.startActivity(intent);
    }
}

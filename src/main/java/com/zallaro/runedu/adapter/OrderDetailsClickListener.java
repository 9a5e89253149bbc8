/*
 * Opens OrderDetailsActivity for one order when its details area is tapped, passing the order id
 * under the orderId extra. The adapter reference is kept only for its context, which starts the
 * activity.
 */
package com.zallaro.runedu.adapter;

import android.content.Intent;
import android.view.View;

import com.zallaro.runedu.activity.OrderDetailsActivity;
import com.zallaro.runedu.vo.order.OrderModel;

class OrderDetailsClickListener implements View.OnClickListener {

    private final OrderModel order;
    final OrderListAdapter adapter;

    OrderDetailsClickListener(OrderListAdapter adapter, OrderModel order) {
        this.adapter = adapter;
        this.order = order;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.context, OrderDetailsActivity.class);
        intent.putExtra("orderId", order.getId());
        adapter.context.startActivity(intent);
    }
}

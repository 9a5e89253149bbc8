/*
 * Links the confirm dialog back to the order list. When onBegin is invoked, the owning adapter
 * sends the class confirmation for this order, and onEnd does nothing.
 */
package com.zallaro.runedu.adapter;

import com.zallaro.runedu.view.LifecycleCallback;
import com.zallaro.runedu.vo.order.OrderModel;

class ConfirmDialogCallback implements LifecycleCallback {
    final ConfirmClickListener parent;
    private final OrderModel order;

    ConfirmDialogCallback(ConfirmClickListener parent, OrderModel order) {
        this.parent = parent;
        this.order = order;
    }

    @Override
    public void onBegin() {
        parent.adapter.confirmClass(order);
    }

    @Override
    public void onEnd() {
    }
}

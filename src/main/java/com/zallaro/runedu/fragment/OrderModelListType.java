/*
 * Gson type token that captures ArrayList<OrderModel>, so the reply's "data" string deserializes
 * into typed OrderModel elements.
 */
package com.zallaro.runedu.fragment;

import com.google.gson.reflect.TypeToken;
import com.zallaro.runedu.vo.order.OrderModel;

import java.util.ArrayList;

class OrderModelListType extends TypeToken<ArrayList<OrderModel>> {
	final OrderListCallback outerCallback;

	OrderModelListType(OrderListCallback outerCallback) {
		this.outerCallback = outerCallback;
	}
}

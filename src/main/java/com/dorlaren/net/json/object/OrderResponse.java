/*
 * Order reply holding only the order id string.
 */
package com.dorlaren.net.json.object;

import com.dorlaren.net.model.ResultBase;

public class OrderResponse extends ResultBase {
	public String orderId;
}

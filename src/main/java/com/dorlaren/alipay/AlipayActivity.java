package com.dorlaren.alipay;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.dorlaren.main.App;
import com.dorlaren.main.api.ActivityUtils;
import com.dorlaren.net.json.object.OrderResponse;

/**
 * The Alipay payment of App.course: the server's order (401), Alipay's payment, then the payment
 * reported to the server (402). RESULT_OK only when the server took it.
 */
public class AlipayActivity extends Activity {
	final Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == 401 && msg.obj instanceof OrderResponse) {
				String orderId = ((OrderResponse) msg.obj).orderId;
				String tradeId = AlipayPayment.pay(orderId);
				if (tradeId != null) {
					ActivityUtils.reportPayment(this, App.getInstance().course.id, orderId, tradeId, "alipay");
					return;
				}
			} else if (msg.what == 402 && msg.obj instanceof OrderResponse) {
				setResult(RESULT_OK);
			}
			finish();
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ActivityUtils.requestOrder(handler, App.getInstance().course.id);
	}
}

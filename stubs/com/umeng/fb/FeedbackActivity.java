/*
 * Stand-in for the Umeng feedback SDK (its service cannot be had here): a plain feedback
 * screen with an input, a send button and a back button, which calls the listener the app
 * registers and hands the text to the app's server (stubs/server).
 */
package com.umeng.fb;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorlaren.main.R;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;

public class FeedbackActivity extends Activity implements View.OnClickListener {
	public EditText input;
	public Button send;
	TextView back;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LinearLayout root = new LinearLayout(this);
		root.setOrientation(LinearLayout.VERTICAL);
		back = new TextView(this);
		back.setId(R.id.umeng_fb_goback_btn);
		back.setText("返回");
		back.setBackgroundColor(0xff4a6fa5);
		back.setVisibility(b_2.goBackVisible ? View.VISIBLE : View.GONE);
		back.setOnClickListener(this);
		root.addView(back, new LinearLayout.LayoutParams(-2, -2));
		input = new EditText(this);
		input.setHint("意见反馈");
		root.addView(input, new LinearLayout.LayoutParams(-1, -2));
		send = new Button(this);
		send.setText("发送");
		send.setOnClickListener(this);
		root.addView(send, new LinearLayout.LayoutParams(-2, -2));
		setContentView(root);
		if (b_2.listener != null) {
			b_2.listener.a(this, new HashMap(), new HashMap());
		}
	}

	public void onClick(View v) {
		if (v == back) {
			finish();
			return;
		}
		if (b_2.listener != null) {
			b_2.listener.a(this);
		}
		final String text = input.getText().toString();
		final String url = getString(R.string.base_url_fork) + "feedback";
		new Thread(new Runnable() {
			public void run() {
				try {
					HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
					conn.setDoOutput(true);
					OutputStream out = conn.getOutputStream();
					out.write(text.getBytes("UTF-8"));
					out.close();
					conn.getResponseCode();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}).start();
		input.setText("");
	}
}

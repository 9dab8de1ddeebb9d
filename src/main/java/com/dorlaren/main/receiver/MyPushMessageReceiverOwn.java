/*
 * BroadcastReceiver that sorts push-service intents by action into a pass-through message, a
 * method result or a notification click, and for each only reads the matching extras and logs
 * them. Intents with any other action are logged on arrival and then ignored.
 */
package com.dorlaren.main.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.dorlaren.download.Logger;

/**
 * 推送消息的receiver.
 *         '百度推送消息的类：百度推送服务传送消息
 *
 */
public class MyPushMessageReceiverOwn extends BroadcastReceiver {/** TAG to Log */
    private final String tag = getClass().getName();

    /**
     * @Title: onReceive
     * @Description: 接收分发上来的Intent消息
     * @param context
     *            上下文
     * @param intent
     *            分发上来的实际的intent,不同的Action对应不同的功能
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        Logger.logDebug(tag, ">>> Receive intent: \r\n" + intent);

        if (intent.getAction().equals(
                "com.baidu.android.pushservice.action.MESSAGE")) {
            // Read through getExtras(), unlike the other extras here.
            String message = intent.getExtras().getString("message_string");
            Logger.logInfo(tag, "onMessage: "+message);
            String extra = intent
                    .getStringExtra("extra_extra_custom_content");
            Logger.logDebug(tag, "EXTRA_EXTRA = " + extra);        }
        else if (intent.getAction().equals(
                "com.baidu.android.pushservice.action.RECEIVE")) {
            String method = intent.getStringExtra("method");
            // An absent error_msg extra defaults to 0, which reads the same as a successful call.
            int result = intent.getIntExtra("error_msg", 0); // 如果返回结果为0，那么表示调用成功，否则表示调用失败

            String content = "";
            // content arrives as bytes and is decoded with the platform default charset; without
            // it the log shows an empty string.
            if (intent.getByteArrayExtra("content") != null) {
                content = new String(intent.getByteArrayExtra("content"));
            }
            Logger.logDebug(tag, "onMessage: method : " + method);
            Logger.logDebug(tag, "onMessage: result : " + result);
            Logger.logDebug(tag, "onMessage: content : " + content);
        }

        else if (intent.getAction().equals(
                "com.baidu.android.pushservice.action.notification.CLICK")) {

            // toUri(0) renders the action, data and extras into one loggable string.
            Logger.logDebug(tag, "intent=" + intent.toUri(0));
            // 自定义内容获取方式，mykey和myvalue对应通知推送时自定义内容中设置的键和值
            String extra = intent.getStringExtra("extra_extra_custom_content");
            Logger.logDebug(tag, "EXTRA_EXTRA = " + extra);

        }
    }
}

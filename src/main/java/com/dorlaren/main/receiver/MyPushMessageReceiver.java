/*
 * Receives push SDK callbacks for bind, unbind, pass-through messages, notification clicks and tag
 * operations, builds a text line from each callback's arguments, logs it and passes it to
 * updateContent. A successful bind records the bind flag through PackageUtils and submits the user
 * and channel ids via ActivityUtils together with the handler field, whose ReceiverHandler logs
 * messages with what 110; a successful unbind clears that flag. Custom content on messages and
 * clicks is parsed as JSON and probed for mykey.
 */
package com.dorlaren.main.receiver;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.baidu.frontia.api.FrontiaPushMessageReceiver;
import com.dorlaren.download.Logger;
import com.dorlaren.download.PackageUtils;
import com.dorlaren.main.api.ActivityUtils;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 *
 * @ClassName: MyPushMessageReceiver
 * @Description: 推送消息的receiver. '百度推送消息的类：百度推送callback
 */
public class MyPushMessageReceiver extends FrontiaPushMessageReceiver {/** TAG to Log */
    /**
     * Log tag taken from the runtime class name; it must stay at least package-visible because
     * ReceiverHandler reads it through its receiver reference.
     */
    final String tag = getClass().getName();

    @SuppressLint("HandlerLeak")
    private Handler handler = new    ReceiverHandler(this);

    /**
     * Final step of every callback, each time given the same string that was just logged.
     */
    private void updateContent(Context context, String content) {
        Logger.logDebug(tag, "updateContent");
    }

    /**
     * 调用PushManager.startWork后，sdk将对push
     * server发起绑定请求，这个过程是异步的。绑定请求的结果通过onBind返回。 如果您需要用单播推送，需要把这里获取的channel
     * id和user id上传到应用server中，再调用server接口用channel id和user id给单个手机或者用户推送。
     *
     * @param context
     *            BroadcastReceiver的执行Context
     * @param errorCode
     *            绑定接口返回值，0 - 成功
     * @param appid
     *            应用id。errorCode非0时为null
     * @param userId
     *            应用user id。errorCode非0时为null
     * @param channelId
     *            应用channel id。errorCode非0时为null
     * @param requestId
     *            向服务端发起的请求id。在追查问题时有用；
     */
    @Override
    public void onBind(Context context, int errorCode, String appid, String userId, String channelId,
                       String requestId) {
        String responseString = "onBind errorCode=" + errorCode + " appid="
                + appid + " userId=" + userId + " channelId=" + channelId
                + " requestId=" + requestId;
        Logger.logDebug(tag, responseString);
        //接口调用是否成功
        if (errorCode == 0) {
            // Set only when errorCode is 0; onUnbind clears it only on its own errorCode 0, so a
            // failed unbind leaves the flag true.
            PackageUtils.setBindFlag(context,true);
            // Submission happens only after a successful bind, passing the handler so a reply can
            // come back to ReceiverHandler.
            ActivityUtils.submitPushId(handler,userId, channelId);
        }
        updateContent(context, responseString);
    }

    /**
     * 接收透传消息的函数。
     *
     * @param context
     *            上下文
     * @param message
     *            推送的消息
     * @param customContentString
     *            自定义内容,为空或者json字符串
     */
    @Override
    public void onMessage(Context context, String message,
                          String customContentString) {
        String messageString = "透传消息 message=\"" + message
                + "\" customContentString=" + customContentString;
        Logger.logDebug(tag, messageString);
        //自定义内容获取方式，mykey和myvalue对应透传消息推送时自定义内容中设置的键和值
        if (customContentString != null && !TextUtils.isEmpty(customContentString)) {
            try {
                JSONObject customJson = new JSONObject(customContentString);
                // isNull is true for a missing key as well as a JSON null, so getString is never
                // reached for an absent mykey.
                if (!customJson.isNull("mykey")) {
                    customJson.getString("mykey");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
        updateContent(context, messageString);
    }

    /**
     * 接收通知点击的函数。
     *
     * @param context
     *            上下文
     * @param title
     *            推送的通知的标题
     * @param description
     *            推送的通知的描述
     * @param customContentString
     *            自定义内容，为空或者json字符串
     */
    @Override
    public void onNotificationClicked(Context context, String title,
                                      String description, String customContentString) {
        String notifyString = "通知点击 title=\"" + title + "\" description=\""
                + description + "\" customContent=" + customContentString;
        Logger.logDebug(tag, notifyString);

        // 自定义内容获取方式，mykey和myvalue对应通知推送时自定义内容中设置的键和值
        if (customContentString != null && !TextUtils.isEmpty(customContentString)) {
            // Same parsing rule as onMessage: a JSONException here is printed and does not stop
            // the log or the updateContent call.
            try {
                JSONObject customJson = new JSONObject(customContentString);
                if (!customJson.isNull("mykey")) {
                    customJson.getString("mykey");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
        updateContent(context, notifyString);
    }

    @Override
    public void onDelTags(Context context, int errorCode, List<String> sucessTags,
                          List<String> failTags, String requestId) {
        // The lists are joined through their toString, and a null list prints as null.
        String responseString = "onDelTags errorCode=" + errorCode + " sucessTags="
                + sucessTags + " failTags=" + failTags + " requestId=" + requestId;
        Logger.logDebug(tag, responseString);

        updateContent(context, responseString);

    }

    @Override
    public void onListTags(Context context, int errorCode, List<String> tags, String requestId) {
        String responseString = "onListTags errorCode=" + errorCode + " tags=" + tags;
        Logger.logDebug(tag, responseString);
        updateContent(context, responseString);
    }

    /**
     * setTags() 的回调函数。
     *
     * @param context
     *            上下文
     * @param errorCode
     *            错误码。0表示某些tag已经设置成功；非0表示所有tag的设置均失败。
     * @param sucessTags
     *            设置成功的tag
     * @param failTags
     *            设置失败的tag
     * @param requestId
     *            分配给对云推送的请求的id
     */

    @Override
    public void onSetTags(Context context, int errorCode,
                          List<String> sucessTags, List<String> failTags, String requestId) {
        String responseString = "onSetTags errorCode=" + errorCode
                + " sucessTags=" + sucessTags + " failTags=" + failTags
                + " requestId=" + requestId;
        Logger.logDebug(tag, responseString);
        updateContent(context, responseString);
    }

    /**
     * 调用PushManager.stopWork() 后，sdk将对push Server发起解绑请求。 解绑请求的结果通过onUnbind()返回。
     *
     * @param context
     *            上下文
     * @param errorCode
     *            错误码。0表示从云推送解绑定成功；非0表示失败。
     * @param requestId
     *            分配给对云推送的请求的id
     */
    @Override
    public void onUnbind(Context context, int errorCode, String requestId) {
        String responseString = "onUnbind errorCode=" + errorCode
                + " requestId = " + requestId;
        Logger.logDebug(tag, responseString);

        // Only a successful unbind clears the bind flag that onBind set.
        if (errorCode == 0) {PackageUtils.setBindFlag(context,false);
        }
        updateContent(context, responseString);    }
}

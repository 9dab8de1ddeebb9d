/*
 * Handler owned by MyPushMessageReceiver that logs, under the receiver's tag, the object carried
 * by a message whose what is 110; messages with any other what are ignored.
 */
package com.dorlaren.main.receiver;

import android.os.Handler;
import android.os.Message;

import com.dorlaren.download.Logger;

/**
 * @ClassName: ReceiverHandler
 * @Description: 处理各种类型的消息
 */
class ReceiverHandler extends Handler {
    final MyPushMessageReceiver receiver;

    ReceiverHandler(final MyPushMessageReceiver receiver) {
        this.receiver = receiver;
    }

    @Override
    public void handleMessage(final Message message) {
        switch (message.what) {
            case 110: {
                Logger.logDebug(this.receiver.tag, "提交pushId返回-->> msg.obj:" + message.obj);
                return;
            }
        }
    }
}

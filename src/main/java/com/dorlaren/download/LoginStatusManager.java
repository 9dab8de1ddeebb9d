/*
 * Keeps the stored login status in step with server responses and broadcasts an action whenever it
 * changes. It works through a single instance created on first use.
 */
package com.dorlaren.download;

import android.content.Intent;

import com.dorlaren.main.App;

import org.json.JSONObject;

public class LoginStatusManager {
    private LoginStatusManager() {
    }

    private static LoginStatusManager instance = null;

    public static LoginStatusManager getInstance() {
        if (null == instance) {
            instance = new LoginStatusManager();
        }
        return instance;
    }

    /**
     * data must not be null. optInt gives 0 when login_status is absent, so a missing key is
     * stored as 0 and counts as a change if the old value was nonzero.
     */
    public void updateLoginStatus(JSONObject data) {
        // 新的status
        int status = data.optInt("login_status");
        // 老的status
        int oldStatus = ChannelUtils.getInt("login_status");
        // 更新status值
        ChannelUtils.putInt("login_status", status);
        if (status != oldStatus) {
            Intent intent = new Intent();
            intent.setAction("com.dorlaren.main.loginoutstatus");
            App.getInstance().sendBroadcast(intent);
        }
    }
}

/*
 * Reads package facts from the PackageManager (version code, manifest meta-data strings) and keeps
 * a bind flag in the default shared preferences.
 */
package com.dorlaren.download;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.preference.PreferenceManager;

public class PackageUtils {
    public static String defaultText = "";

    /** 获取 versionCode 版本号 */
    public static int getVersionCode(Context context) {
        int versionCode = 0;
        try {
            // 0 if the package lookup fails, which can't be told apart from a real versionCode of
            // 0.
            versionCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    /** 获取Metadata**/
    public static String getMetaDataString(Context context, String key) {
        // Null for a null context or key, an absent meta-data bundle, a missing key, or a value
        // that isn't a string: Bundle.getString gives null for other types, so numeric meta-data
        // reads as null.
        String value = null;
        if((context==null)||(key==null))
            return value;
        try {
            ApplicationInfo appInfo =
                    context.getPackageManager().getApplicationInfo(context.getPackageName(),
                            PackageManager.GET_META_DATA);

            Bundle bundle =appInfo!=null? appInfo.metaData:null;

            if(bundle!=null)
                value = bundle.getString(key);

        } catch (PackageManager.NameNotFoundException e) {
        }
        return value;
    }


    public static void setBindFlag(Context context, boolean bound) {
        // Stored as the string "ok" or "not"; commit writes synchronously, and its result is
        // ignored.
        String flag = bound ? "ok" : "not";
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        editor.putString("bind_flag", flag);
        editor.commit();
    }

    public static boolean isBindFlagSet(Context context) {
        // Case-insensitive match on "ok"; an unset flag defaults to "" and reads as false.
        return "ok".equalsIgnoreCase(PreferenceManager.getDefaultSharedPreferences(context).getString("bind_flag", ""));
    }
}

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
        // Returns 0 when the package lookup fails.
        int i = 0;
        try {
            i = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return i;
    }

    /** 获取Metadata**/
    public static String getMetaDataString(Context paramContext, String paramString) {
        String str = null;
        // Null for null arguments, no meta-data or a missing key; Bundle.getString also gives null
        // for a non-string value such as a number.
        if((paramContext==null)||(paramString==null))
            return str;
        try {
            ApplicationInfo paramContextMeta =
                    paramContext.getPackageManager().getApplicationInfo(paramContext.getPackageName(),
                            PackageManager.GET_META_DATA);

            Bundle bundle =paramContextMeta!=null? paramContextMeta.metaData:null;

            if(bundle!=null)
                str = bundle.getString(paramString);

        } catch (PackageManager.NameNotFoundException localNameNotFoundException) {
        }
        return str;
    }


    public static void setBindFlag(Context context, boolean paramBoolean) {
        // Stored as the text "ok" or "not"; commit() writes synchronously before returning.
        String str = paramBoolean ? "ok" : "not";
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        editor.putString("bind_flag", str);
        editor.commit();
    }

    public static boolean isBindFlagSet(Context context) {
        // Case-insensitive; a missing key reads as "" and so counts as not set.
        return "ok".equalsIgnoreCase(PreferenceManager.getDefaultSharedPreferences(context).getString("bind_flag", ""));
    }
}

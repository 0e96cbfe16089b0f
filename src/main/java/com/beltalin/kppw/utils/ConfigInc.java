/*
 * Gathers app configuration: version strings from AppApi, plus the service address and database
 * name from string resources. checkVersion combines the server and client versions into one update
 * decision. getWebURL reduces the service address to its host, and getCreateDB opens the local
 * FinalDb store.
 */
package com.beltalin.kppw.utils;

import android.content.Context;
import android.util.Log;

import com.beltalin.kppw.api.AppApi;
import com.yiqisheying.R;

import java.net.MalformedURLException;
import java.net.URL;

import net.tsz.afinal.FinalDb;

public class ConfigInc {


    /**
     * 获取服务器版本
     */
    public static String getServiceVersion(Context context) {
        return AppApi.getServiceVersion(context);
    }

    /**
     * 获取版本更新的URL
     */
    public static String getVersionDownloadUrl(Context context) {
        return AppApi.getVersionUrl(context);
    }

    /**
     * 获取app版本
     */
    public static String getVersion(Context context) {
        return AppApi.getClientVersion(context);
    }

    /**
     * 检查服务器版本是否与本地版本不同
     */
    public static boolean checkVersion(Context context) {
        String serverVersion = AppApi.getServiceVersion(context);
        String localVersion = AppApi.getClientVersion(context);
        Log.e("serviceVersion", String.valueOf(serverVersion));
        Log.e("clientVersion", localVersion);
        // True only when the server version is non-empty, non-null and different from the local
        // one. The "".equals test cannot throw on null, so running it first is harmless.
        return (!"".equals(serverVersion) && serverVersion != null && !localVersion.equals(serverVersion));
    }

    /**
     * 获取Service链接
     */
    public static String getServiceAdress(Context context) {
        return context.getResources().getString(R.string.service_url);
    }

    /**
     * 获取Service链接的主机名
     */
    public static String getWebURL(Context context) {
        URL url = null;
        try {
            url = new URL(context.getResources().getString(R.string.service_url));
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        // getHost drops scheme, port and path, keeping only the host name.
        return url.getHost();
    }

    /**
     * 获取DB对象
     */
    public static FinalDb getCreateDB(Context context) {
        // Each call asks FinalDb.create for a handle to the database named in resources.
        return FinalDb.create(context, context.getResources().getString(R.string.db_name));
    }
}

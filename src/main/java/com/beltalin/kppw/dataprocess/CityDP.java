package com.beltalin.kppw.dataprocess;

import android.content.Context;

import com.beltalin.kppw.api.DistrictApi;

import java.util.ArrayList;

/**
 * 城市联动
 */

public class CityDP {
    /**
     * 城市数据库
     */
    public static void getCity(Context mContext) {
        // Returns no value, so the caller gets nothing back from this sync.
        DistrictApi.syncDistricts(mContext);
    }

    /**
     * 获取所有父id为pid的城市
     */
    public static ArrayList getCityByPid(String upid, Context mContext) {
        // upid is handed on as the parent id for the child lookup.
        return DistrictApi.listChildDistricts(upid, mContext);
    }
}

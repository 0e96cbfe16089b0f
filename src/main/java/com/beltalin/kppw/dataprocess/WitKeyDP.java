package com.beltalin.kppw.dataprocess;

import android.content.Context;

import com.beltalin.kppw.api.WorkerApi;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/*
 * 威客方面数据处理
 */
public class WitKeyDP {
    /*
     * 获取威客详情
     */
    public static Map getWitkeyDetails(String userId, Context context) {
        Map map = WorkerApi.getWorkerDetail(userId, context);
        return map;
    }

    /*
     * 获取威客详情中成功案例列表
     */
    public static ArrayList getMySuccessfulCase(String json) {
        // Unlike getWitkeyDetails, the case and tag lookups take no Context; they parse JSON text
        // the caller already holds.
        ArrayList list = WorkerApi.parseCaseList(json);
        return list;
    }

    /*
     * 获取标签列表
     */
    public static List getMyTag(String json) {
        List list = WorkerApi.parseTagList(json);
        return list;
    }
}

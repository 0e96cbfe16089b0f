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
        return WorkerApi.getWorkerDetail(userId, context);
    }

    /*
     * 获取威客详情中成功案例列表
     */
    public static ArrayList getMySuccessfulCase(String json) {
        // Unlike getWitkeyDetails, the case and tag lookups take no Context; they parse JSON text
        // the caller already holds.
        return WorkerApi.parseCaseList(json);
    }

    /*
     * 获取标签列表
     */
    public static List getMyTag(String json) {
        return WorkerApi.parseTagList(json);
    }
}
